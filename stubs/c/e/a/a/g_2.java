// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// BillingResult: response code a (0 OK, 1 user cancelled, ...) and debug message b.
package c.e.a.a;

public class g_2 {
    public int a;
    public String b;

    public g_2() {
    }

    g_2(int code, String message) {
        a = code;
        b = message;
    }
}

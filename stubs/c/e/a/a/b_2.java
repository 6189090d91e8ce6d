// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// AcknowledgePurchaseResponseListener.
package c.e.a.a;

public interface b_2 {
    void a(g_2 billingResult);
}

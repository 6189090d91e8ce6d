// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// BillingClientStateListener: told when the connection is set up.
package c.e.a.a;

public interface e_2 {
    void a(g_2 billingResult);
}

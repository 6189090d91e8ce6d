// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// PurchasesUpdatedListener.
package c.e.a.a;

import java.util.List;

public interface i_2 {
    void a(g_2 billingResult, List<h_2> purchases);
}

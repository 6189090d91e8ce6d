// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// BillingClient. a(type) = queryPurchases: the stand-in store holds no purchase, so the app is unpaid.
package c.e.a.a;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2 {
    public static class PurchasesResult {
        public final List<h_2> a = new ArrayList<>();
    }

    /**
     * Always empty, where Play Billing returns the purchases the user owns.
     */
    public PurchasesResult a(String skuType) {
        return new PurchasesResult();
    }
}

// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// SkuDetailsResponseListener.
package c.e.a.a;

import java.util.List;

public interface k_2 {
    void a(g_2 billingResult, List list);
}

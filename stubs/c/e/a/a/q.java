// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// A SKU asked for in a details query.
package c.e.a.a;

public class q {
    public final String a;

    public q(String sku) {
        a = sku;
    }
}

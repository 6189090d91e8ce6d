// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// AcknowledgePurchaseParams: the purchase token a.
package c.e.a.a;

public class a_2 {
    public String a;
}

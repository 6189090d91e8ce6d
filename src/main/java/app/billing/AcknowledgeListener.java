/*
 * One shared instance that hands each acknowledgement result to PurchaseHelper.logAcknowledgement.
 */
package app.billing;

import c.e.a.a.g_2;

public final class AcknowledgeListener implements c.e.a.a.b_2 {
    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    private AcknowledgeListener() {
    }

    @Override
    public final void a(g_2 billingResult) {
        PurchaseHelper.logAcknowledgement(billingResult);
    }
}

/*
 * Passes each billing result and its list straight to launchBillingFlow on the PurchaseHelper
 * given at construction.
 */
package app.billing;

import c.e.a.a.g_2;
import c.e.a.a.k_2;

import java.util.List;

public final class PurchaseUpdateForwarder implements k_2 {
    public final PurchaseHelper manager;

    public PurchaseUpdateForwarder(PurchaseHelper manager) {
        this.manager = manager;
    }

    @Override
    public final void a(g_2 billingResult, List list) {
        manager.launchBillingFlow(billingResult, list);
    }
}

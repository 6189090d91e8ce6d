/*
 * Feeds four store answers in turn to PurchaseHelper's update handler and records every success
 * flag its callback reports, then checks the list.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import c.e.a.a.g_2;
import c.e.a.a.h_2;
import c.e.a.a.p;

/** Which store answers count as a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {
    @Test
    public void onlyACompletedPurchaseCounts() throws Exception {
        AppHost.install();
        // Flags are collected in the order the callback receives them.
        List<Boolean> results = new ArrayList<>();
        // onAcknowledged is left empty, so only purchase results are recorded.
        PurchaseHelper helper = new PurchaseHelper(Robolectric.buildActivity(MainActivity.class).get(), new PurchaseHelper.PurchaseCallback() {
            @Override
            public void onPurchaseResult(boolean success) {
                results.add(success);
            }

            @Override
            public void onAcknowledged(boolean success) {
            }
        });
        g_2 cancelled = new g_2();
        cancelled.a = 1;
        helper.onPurchasesUpdated(helper.listener, cancelled, null);
        helper.onPurchasesUpdated(helper.listener, p.c, null);
        // pending (state 4) is not bought yet
        helper.onPurchasesUpdated(helper.listener, p.k, Arrays.asList(new h_2("{\"purchaseState\":4}")));
        helper.onPurchasesUpdated(helper.listener, p.k, Arrays.asList(new h_2("{\"purchaseState\":1}")));
        // Four answers give three flags in call order, so one answer reports nothing and exactly
        // one reports true.
        assertEquals(Arrays.asList(false, false, true), results);
        // A reported purchase alone doesn't make hasSubscriptions true in this setup.
        assertEquals(false, helper.hasSubscriptions());
    }
}

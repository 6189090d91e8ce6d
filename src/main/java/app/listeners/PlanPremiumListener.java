/*
 * Handles a purchase result from PurchaseHelper on the plan screen. A completed purchase sets
 * is_premium to true in premiumPrefs, closes every activity in the task's affinity and starts
 * Splash_Activity, so the app restarts from the splash screen. A failed purchase and the
 * acknowledgement callback do nothing.
 */
package app.listeners;

import android.content.Intent;

import app.billing.PurchaseHelper;

import com.lorbera.cbphotoeditornew.activity.PlanSelectActivity;
import com.lorbera.cbphotoeditornew.activity.Splash_Activity;

//region *********************************************************** CLASS HIERARCHY ***********************************************************

public class PlanPremiumListener implements PurchaseHelper.PurchaseCallback {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final PlanSelectActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public PlanPremiumListener(PlanSelectActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onPurchaseResult(boolean isPurchased) {
        if (isPurchased) {
            // Save in pref
            activity.premiumPrefs.editor.putBoolean("is_premium", true);
            // With SharedPreferences, apply updates the in-memory value at once and writes to disk
            // in the background, so the flag is already set before the restart below.
            activity.premiumPrefs.editor.apply();

            // Open splash activity to close and open again
            activity.finishAffinity();
            Intent intent = new Intent(activity, Splash_Activity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Left empty, so acknowledgement has no effect on this screen.
     */
    @Override
    public void onAcknowledged(boolean isPurchased) {

    }
    //endregion
}
//endregion

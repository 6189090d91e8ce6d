/*
 * Handles a purchase result from PurchaseHelper for MainActivity. A completed purchase sets
 * is_premium to true through prefManager's editor, closes every activity in the task's affinity
 * and starts Splash_Activity to bring the app up again. A failed purchase and the acknowledgement
 * callback do nothing.
 */
package app.listeners;

import android.content.Intent;

import app.billing.PurchaseHelper;

import com.lorbera.cbphotoeditornew.activity.MainActivity;
import com.lorbera.cbphotoeditornew.activity.Splash_Activity;

//region *********************************************************** CLASS HIERARCHY ***********************************************************

public class PremiumPurchaseListener implements PurchaseHelper.PurchaseCallback {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final MainActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public PremiumPurchaseListener(MainActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onPurchaseResult(boolean isPurchased) {
        if (isPurchased) {
            // Save in pref
            activity.prefManager.editor.putBoolean("is_premium", true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the flag is set before the restart.
            activity.prefManager.editor.apply();

            // Open splash activity to close and open again
            activity.finishAffinity();
            // Started from the same activity right after finishAffinity, so the splash screen is
            // the only one left running.
            Intent intent = new Intent(activity, Splash_Activity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAcknowledged(boolean isPurchased) {

    }
    //endregion
}
//endregion

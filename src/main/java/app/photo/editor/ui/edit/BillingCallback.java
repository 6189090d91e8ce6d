/*
 * Stores a premium flag in the activity's preferences when a purchase succeeds; a failed purchase
 * and an acknowledgement result change nothing.
 */
package app.photo.editor.ui.edit;

import app.billing.PurchaseHelper;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * Billing results for the editor: a completed purchase makes the user premium.
 */
public class BillingCallback implements PurchaseHelper.PurchaseCallback {
    public final EditImageActivity activity;

    public BillingCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseResult(boolean success) {
        if (success) {
            // Written under the key "is_premium" and applied at once. This class only ever writes
            // true and never clears it.
            activity.appPrefs.editor.putBoolean("is_premium", true);
            activity.appPrefs.editor.apply();
        }
    }

    @Override
    public void onAcknowledged(boolean success) {
    }
}

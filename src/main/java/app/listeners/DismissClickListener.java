/*
 * Dismisses MainActivity's exit dialog when the view it is attached to is clicked, whichever view
 * that is.
 */
package app.listeners;

import android.view.View;

import com.lorbera.cbphotoeditornew.activity.MainActivity;

public class DismissClickListener implements View.OnClickListener {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final MainActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onClick(View v) {
        // exitDialog is read from the activity at click time, not at construction, so it must be
        // non-null by the first click. If the dialog is replaced later, the current one is
        // dismissed.
        activity.exitDialog.dismiss();
    }
    //endregion
}

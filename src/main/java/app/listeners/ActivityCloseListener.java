/*
 * Closes the MainActivity given at construction when the view it is attached to is clicked;
 * onClick calls finish on that activity.
 */
package app.listeners;

import android.view.View;

import com.lorbera.cbphotoeditornew.activity.MainActivity;

public class ActivityCloseListener implements View.OnClickListener {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final MainActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public ActivityCloseListener(MainActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so one instance can be set on several views and any of them
        // finishes the same activity.
        activity.finish();
    }
    //endregion
}

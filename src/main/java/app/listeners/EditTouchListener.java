/*
 * Shared touch listener for the edit screen that keeps no state. The single INSTANCE passes each
 * touch event to Edit_activity.logTouchAction and never consumes it.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.lorbera.cbphotoeditornew.activity.Edit_activity;

//region *********************************************************** CLASS HIERARCHY ***********************************************************

public final class EditTouchListener implements View.OnTouchListener {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public static final EditTouchListener INSTANCE = new EditTouchListener();
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    private EditTouchListener() {

    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Edit_activity.logTouchAction(v, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still run after the log call.
        return false;
    }
    //endregion
}
//endregion

/*
 * Sizes the activity's canvas layout to the banner image once the banner has been measured. As a
 * global layout listener, it copies the banner's measured width and height into the canvas layout
 * params on the first layout pass.
 */
package app.listeners;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lorbera.cbphotoeditornew.activity.Edit_activity;

public class EditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final Edit_activity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public EditLayoutListener(Edit_activity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onGlobalLayout() {
        // Unregisters itself before resizing so the resize runs only once; otherwise every later
        // layout pass, including the one setLayoutParams causes, would call back again.
        activity.bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ViewGroup.LayoutParams params = activity.canvasLayout.getLayoutParams();
        // Measured sizes are only available after layout, which is why they are read in this
        // callback.
        params.height = activity.bannerImage.getMeasuredHeight();
        params.width = activity.bannerImage.getMeasuredWidth();
        activity.canvasLayout.setLayoutParams(params);
    }
    //endregion
}

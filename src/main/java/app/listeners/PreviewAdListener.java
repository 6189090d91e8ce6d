/*
 * Ad listener for PreviewFrameActivity that only logs failed loads, with the error code, under the
 * ContentValues tag. Every other ad event keeps AdListener's default behavior.
 */
package app.listeners;

import android.util.Log;

import com.lorbera.cbphotoeditornew.activity.PreviewFrameActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class PreviewAdListener extends AdListener {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final PreviewFrameActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public PreviewAdListener(PreviewFrameActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Only logs. The error code is appended straight after the text with no separator, so code
        // 3 ends the message with "another.3".
        Log.e("ContentValues", "The previous native ad failed to load. Attempting to load another." + error.getCode());
    }
    //endregion
}

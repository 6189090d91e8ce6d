/*
 * Logs each scan result; when the owner is a PreviewFrameActivity it also posts its saved toast to
 * the UI thread.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.lorbera.cbphotoeditornew.activity.PreviewFrameActivity;

/**
 * Told when the media scanner has indexed a saved image. For PreviewFrameActivity it shows the
 * "saved" toast on the UI thread (the scanner calls back on another thread); for other owners it
 * only logs.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Any object; only a PreviewFrameActivity gets more than the log line.
     */
    public final Object owner;

    public MediaScanCompletedListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScan", "Scanned " + path + " -> " + uri);
        if (owner instanceof PreviewFrameActivity) {
            PreviewFrameActivity activity = (PreviewFrameActivity) owner;
            activity.runOnUiThread(() -> PreviewFrameActivity.showToast(activity));
        }
    }
}

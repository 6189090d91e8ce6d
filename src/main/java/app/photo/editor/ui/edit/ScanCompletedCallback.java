/*
 * Receives the media scanner's completion for a saved file and writes one debug log line with its
 * path and the resulting content uri.
 */
package app.photo.editor.ui.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * Logs the media scan of a saved image.
 */
public class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final EditImageActivity.SaveImageTask task;

    public ScanCompletedCallback(EditImageActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Logged under the tag "EditImageActivity".
        Log.d("EditImageActivity", "Scanned " + path + " as " + uri);
    }
}

/*
 * A single-method callback, so each capturer can pass its bitmap on as a lambda.
 */
package common.design.app.core.editor.layer;

import android.graphics.Bitmap;

/**
 * Receives a captured bitmap: the GL output (PhotoEditorView.captureImage), the flattened stickers
 * (PhotoEditor.saveAsBitmap) and the deform result (BitmapSlotCallback).
 */
public interface LayerSnapshotListener {
    void onBitmap(Bitmap bitmap);
}

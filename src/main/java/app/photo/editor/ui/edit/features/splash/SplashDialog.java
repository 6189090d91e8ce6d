/*
 * Fills the brush-mask dialog's hooks: blurBitmap is shown first and bitmap is revealed where the
 * user brushes. The class has no factory, so whoever creates it sets the public fields before
 * showing it.
 */
package app.photo.editor.ui.edit.features.splash;

import android.graphics.Bitmap;

import app.photo.editor.ui.edit.features.BrushMaskDialog;

/**
 * Splash: the picture is shown blurred, and the user brushes the sharp picture back where wanted.
 */
public class SplashDialog extends BrushMaskDialog {

    public interface SplashListener {
        void onSaved(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public SplashListener listener;

    @Override
    protected Bitmap baseBitmap() {
        return blurBitmap;
    }

    @Override
    protected Bitmap brushBitmap() {
        return bitmap;
    }

    @Override
    protected void deliver(Bitmap result) {
        // Without a listener the result is dropped.
        if (listener != null) {
            listener.onSaved(result);
        }
    }
}

/*
 * Supplies the two layers and the result callback to the shared brush-mask dialog. baseBitmap is
 * the picture shown first, and brushBitmap is what the brush reveals. The static show fills every
 * field before the dialog is shown, and isSplash picks which bitmaps play which role.
 */
package app.photo.editor.ui.edit.features.effect;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.editor.ui.edit.features.BrushMaskDialog;

/**
 * Grey splash (isSplash): the picture is shown grey and the user brushes its colour back. Blur:
 * the picture is shown as it is and the user brushes the blur on.
 */
public class BlurSplashDialog extends BrushMaskDialog {

    public interface BlurSplashListener {
        void onSaved(Bitmap bitmap);
    }

    public Bitmap original;
    public Bitmap blur;
    public Bitmap grey;
    public boolean isSplash;
    public BlurSplashListener listener;

    public static BlurSplashDialog show(AppCompatActivity activity, Bitmap original, Bitmap blur, Bitmap grey,
                                        BlurSplashListener listener, boolean isSplash) {
        BlurSplashDialog dialog = new BlurSplashDialog();
        dialog.original = original;
        dialog.blur = blur;
        dialog.grey = grey;
        dialog.listener = listener;
        dialog.isSplash = isSplash;
        dialog.show(activity.getSupportFragmentManager(), "BlurSplashDialog");
        return dialog;
    }

    @Override
    protected Bitmap baseBitmap() {
        // Splash uses grey as the base and brushes the original in; blur uses the original as the
        // base and brushes the blur in.
        return isSplash ? grey : original;
    }

    @Override
    protected Bitmap brushBitmap() {
        return isSplash ? original : blur;
    }

    @Override
    protected void deliver(Bitmap result) {
        // Without a listener the result is dropped.
        if (listener != null) {
            listener.onSaved(result);
        }
    }
}

/*
 * Supplies a desaturated version of bitmap as the base and the original as the brushed picture,
 * and passes the result to the listener when one is set.
 */
package app.photo.editor.ui.edit.features;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGEImageHandler;

import app.photo.editor.ui.edit.features.splash.SplashDialog;

/**
 * Colour splash: the picture is shown grey and the user brushes its colour back.
 */
public class ColorSplashDialog extends BrushMaskDialog {
    public Bitmap bitmap;
    public SplashDialog.SplashListener listener;
    private Bitmap grey;

    @Override
    protected Bitmap baseBitmap() {
        // Computed once and cached; bitmap must be set before the dialog's view is created.
        if (grey == null) {
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(bitmap);
            handler.setFilterWithConfig("@adjust saturation 0");
            grey = handler.getResultBitmap();
        }
        return grey;
    }

    @Override
    protected Bitmap brushBitmap() {
        return bitmap;
    }

    @Override
    protected void deliver(Bitmap result) {
        // Without a listener, the result is dropped.
        if (listener != null) {
            listener.onSaved(result);
        }
    }
}

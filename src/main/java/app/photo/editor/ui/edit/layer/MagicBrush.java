/*
 * Holds one fixed stamp bitmap; the reference is final and set only by the constructor.
 */
package app.photo.editor.ui.edit.layer;

import android.graphics.Bitmap;

/**
 * A brush that stamps a picture along the stroke instead of drawing a line.
 */
public class MagicBrush {
    public final Bitmap stamp;

    public MagicBrush(Bitmap stamp) {
        this.stamp = stamp;
    }
}

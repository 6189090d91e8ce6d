/*
 * Wraps a drawable as a sticker sized by the drawable's intrinsic size and draws it into a
 * rectangle of that size at the origin of the canvas it is given.
 */
package app.photo.editor.ui.edit.features.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.editor.sticker.Sticker;

/**
 * A picture sticker.
 */
public class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // Drawables with no intrinsic size report -1, and the floor of 1 keeps the sticker at
        // least one pixel wide and high.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}

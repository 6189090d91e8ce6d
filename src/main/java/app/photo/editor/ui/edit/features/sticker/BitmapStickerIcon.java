/*
 * Holds one handle's drawable, corner index and tag, and draws the drawable as a square of side 2
 * times radius centred on the given point. iconEvent is not set by the constructor, so it stays
 * null until assigned.
 */
package app.photo.editor.ui.edit.features.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.photo.editor.ui.edit.features.sticker.event.StickerIconEvent;

/**
 * A handle drawn at one corner of the selected sticker (position 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom); touching it runs iconEvent. tag names the handle.
 */
public class BitmapStickerIcon {
    public final Drawable drawable;
    public final int position;
    public final String tag;
    public StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public void draw(Canvas canvas, float x, float y, float radius) {
        // Bounds are rounded to whole pixels; for example, x 100.4 with radius 30 gives left 70
        // and right 130.
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }
}

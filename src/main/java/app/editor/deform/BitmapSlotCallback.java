package app.editor.deform;

import android.graphics.Bitmap;

import app.layer.BitmapCallback;

/**
 * Puts the delivered bitmap into element 0 of the caller's array; an empty array throws.
 */
public class BitmapSlotCallback implements BitmapCallback {
    public final Bitmap[] bitmapSlot;

    public BitmapSlotCallback(DeformFragment.DeformRenderHost host, Bitmap[] bitmapSlot) {
        this.bitmapSlot = bitmapSlot;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        bitmapSlot[0] = bitmap;
    }
}

/*
 * Receives a layer snapshot and stores it in the first cell of a one-element array owned by the
 * caller, so the caller can read the bitmap after the callback runs.
 */
package app.editor.deform;

import android.graphics.Bitmap;

import common.design.app.core.editor.layer.LayerSnapshotListener;

public class BitmapSlotCallback implements LayerSnapshotListener {
    public final Bitmap[] bitmapSlot;

    public BitmapSlotCallback(DeformFragment.DeformRenderHost host, Bitmap[] bitmapSlot) {
        this.bitmapSlot = bitmapSlot;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        bitmapSlot[0] = bitmap;
    }
}

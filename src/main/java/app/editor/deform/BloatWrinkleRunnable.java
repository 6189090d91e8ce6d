/*
 * Rebuilds the bloat or wrinkle effect from scratch. It restores the deform filter to its
 * undeformed state, then deforms the image at each sticker's center with a radius of half the
 * sticker's size and a strength of 0.03.
 */
package app.editor.deform;

import android.graphics.PointF;
import android.util.Log;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.editor.sticker.Sticker;
import app.editor.sticker.StickerItem;

public class BloatWrinkleRunnable implements Runnable {
    public final DeformFragment.DeformStep step;
    public final float dx;
    public final float dy;

    public BloatWrinkleRunnable(DeformFragment.DeformStep step, float dx, float dy) {
        this.step = step;
        this.dx = dx;
        this.dy = dy;
    }

    @Override public final void run() {
        CGEDeformFilterWrapper bloat = this.step.owner.deformFilter;
        if (bloat != null) {
            // Restoring first keeps repeated runs from stacking on top of earlier results.
            bloat.restore();
            for (Sticker point : this.step.owner.stickerView.getStickers()) {
                PointF p = ((StickerItem) point).center;
                Log.i("CURRENT",  this.step.owner.deformMode + "");
                // The sign of deformMode picks bloat (positive) or wrinkle (negative), and its
                // magnitude is the repeat count; for example -3 applies three wrinkles per sticker
                // and 0 applies none.
                for (int i = 0; i < Math.abs(this.step.owner.deformMode); i++) {
                    if (this.step.owner.deformMode > 0) {
                        this.step.owner.deformFilter.bloatDeform(p.x, p.y, this.dx, this.dy, point.getSize() / 2, 0.03f);
                    } else if (this.step.owner.deformMode < 0) {
                        this.step.owner.deformFilter.wrinkleDeform(p.x, p.y, this.dx, this.dy, point.getSize() / 2, 0.03f);
                    }
                }
            }
        }
    }
}

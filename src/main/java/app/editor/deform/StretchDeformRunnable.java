/*
 * Rebuilds a horizontal stretch for each sticker. It restores the filter and maps the sticker's
 * bounds through its matrix to get an on-screen rectangle. Then, on the row of the sticker's
 * center, it drags both the left and the right edge of that rectangle, repeating the pair
 * |strength| times with a weight of 0.01.
 */
package app.editor.deform;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.editor.sticker.StickerItem;

public class StretchDeformRunnable implements Runnable {
    public final DeformFragment.DeformStep step;
    public final float radiusX;
    public final float radiusY;
    public final int strength;

    public StretchDeformRunnable(DeformFragment.DeformStep step, int strength, float radiusX, float radiusY) {
        this.step = step;
        this.strength = strength;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    public void run() {
        CGEDeformFilterWrapper bloat = this.step.owner.deformFilter;
        if (bloat != null) {
            // Restoring first makes each run start from the undeformed image, so repeated runs do
            // not accumulate.
            bloat.restore();
            for (StickerItem point : (List<StickerItem>) (List) this.step.owner.stickerView.getStickers()) {
                PointF p = point.center;
                RectF rect = new RectF();
                // mapRect fills rect with the axis-aligned box around the transformed bounds, so
                // the edges follow the sticker's current position and scale.
                point.matrix.mapRect(rect, point.getBounds());
                // A strength of 0 runs no iterations and leaves only the restored image.
                for (int i = 0; i < Math.abs(this.strength); i++) {
                    // Positive strength drags each edge outward by 40 px; for example, right=200
                    // moves 180 to 220. Negative strength drags inward. Both pass the canvas size
                    // radiusX x radiusY.
                    if (this.strength > 0) {
                        this.step.owner.deformFilter.forwardDeform(rect.right - 20.0f, p.y, rect.right + 20.0f, p.y, this.radiusX, this.radiusY, point.size, 0.01f);
                        this.step.owner.deformFilter.forwardDeform(rect.left + 20.0f, p.y, rect.left - 20.0f, p.y, this.radiusX, this.radiusY, point.size, 0.01f);
                    } else {
                        this.step.owner.deformFilter.forwardDeform(rect.right + 20.0f, p.y, rect.right - 20.0f, p.y, this.radiusX, this.radiusY, point.size, 0.01f);
                        this.step.owner.deformFilter.forwardDeform(rect.left - 20.0f, p.y, rect.left + 20.0f, p.y, this.radiusX, this.radiusY, point.size, 0.01f);
                    }
                }
            }
        }
    }
}

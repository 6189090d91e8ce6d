/*
 * Rebuilds a slimming deformation for each sticker. After restoring the filter, it maps the
 * sticker's bounds through its matrix to get an on-screen rectangle. It then drags six points on
 * that rectangle's left and right sides horizontally, inward for a positive strength and outward
 * for a negative one. The absolute value of strength is the repeat count, and radiusX and radiusY
 * are passed unchanged to every forwardDeform call.
 */
package app.editor.deform;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.editor.sticker.StickerItem;

public class SlimDeformRunnable implements Runnable {
    public final DeformFragment.DeformStep step;
    public final float radiusX;
    public final float radiusY;
    public final int strength;
    
    public SlimDeformRunnable(DeformFragment.DeformStep step, int strength, float radiusX, float radiusY) {
        this.step = step;
        this.strength = strength;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }
    
    @Override
    public void run() {
        if (this.step.owner.deformFilter != null) {
            this.step.owner.deformFilter.restore();
            for (StickerItem point : (List<StickerItem>) (List) this.step.owner.stickerView.getStickers()) {
                PointF center = point.center;
                RectF rect = new RectF();
                // mapRect fills rect with the axis-aligned box around the bounds after the
                // sticker's matrix is applied, so the points follow the sticker's current position
                // and scale.
                point.matrix.mapRect(rect, point.getBounds());
                // Each point is dragged by half the sticker size; integer division, so a size of
                // 101 gives 50.
                int size = point.size / 2;
                // Anchor points halfway and a quarter of the way between each side and the center
                float left = rect.left;
                float centerX = center.x;
                float leftMid = (left + centerX) / 2.0f;
                // With left=100 and centerX=200, leftMid is 150 and leftQuarter is 125; the right
                // side mirrors this, so right=300 gives rightMid 250 and rightQuarter 275.
                float leftQuarter = left + (leftMid - left) / 2.0f;
                float bottom = rect.bottom;
                float top = rect.top;
                float midY = (bottom + top) / 2.0f;
                // upperY sits halfway between top and midY, so top=0 and bottom=400 give midY 200
                // and upperY 100.
                float upperY = (midY - top) / 2.0f + top;
                float right = rect.right;
                float rightMid = (centerX + right) / 2.0f;
                float rightQuarter = right - (right - rightMid) / 2.0f;
                // A strength of 0 runs no iterations and leaves only the restored, undeformed
                // image.
                for (int i = 0; i < Math.abs(this.strength); i++) {
                    if (this.strength > 0) {
                        // Each side gets three drags: the top corner, the quarter point at upperY
                        // and the half point at midY. The last argument grows from 0.002 to 0.005
                        // to 0.007 in that order.
                        this.step.owner.deformFilter.forwardDeform(rect.right, rect.top,  rect.right -  size, rect.top, this.radiusX, this.radiusY, point.size, 0.002f);
                        this.step.owner.deformFilter.forwardDeform(rightQuarter, upperY, rightQuarter - size, upperY, this.radiusX, this.radiusY, point.size, 0.005f);
                        this.step.owner.deformFilter.forwardDeform(rightMid, midY, rightMid - size, midY, this.radiusX, this.radiusY, point.size, 0.007f);
                        this.step.owner.deformFilter.forwardDeform(rect.left, rect.top,  rect.left +  size, rect.top, this.radiusX, this.radiusY, point.size, 0.002f);
                        this.step.owner.deformFilter.forwardDeform(leftQuarter, upperY, leftQuarter +  size, upperY, this.radiusX, this.radiusY, point.size, 0.005f);
                        this.step.owner.deformFilter.forwardDeform(leftMid, midY, leftMid +  size, midY, this.radiusX, this.radiusY, point.size, 0.007f);
                    } else {
                        // Same points and weights with the direction flipped, so each side is
                        // dragged outward by size instead of inward.
                        this.step.owner.deformFilter.forwardDeform(rect.right, rect.top,  rect.right +  size, rect.top, this.radiusX, this.radiusY, point.size, 0.002f);
                        this.step.owner.deformFilter.forwardDeform(rightQuarter, upperY, rightQuarter +  size, upperY, this.radiusX, this.radiusY, point.size, 0.005f);
                        this.step.owner.deformFilter.forwardDeform(rightMid, midY, rightMid +  size, midY, this.radiusX, this.radiusY, point.size, 0.007f);
                        this.step.owner.deformFilter.forwardDeform(rect.left, rect.top,  rect.left -  size, rect.top, this.radiusX, this.radiusY, point.size, 0.002f);
                        this.step.owner.deformFilter.forwardDeform(leftQuarter, upperY, leftQuarter -  size, upperY, this.radiusX, this.radiusY, point.size, 0.005f);
                        this.step.owner.deformFilter.forwardDeform(leftMid, midY, leftMid -  size, midY, this.radiusX, this.radiusY, point.size, 0.007f);
                    }
                }
            }
        }
    }
}

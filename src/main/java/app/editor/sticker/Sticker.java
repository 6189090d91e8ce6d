/*
 * Base for overlays: subclasses give a size and draw in their own 0..width, 0..height box, and the
 * shared matrix maps that box to the view for drawing, hit tests, centre and corners.
 */
package app.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Something drawn over the photo by EditorBaseLayout: its content in its own bounds, placed by
 * matrix, drawn at alpha (0-255).
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public int alpha = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas);

    // Only editable stickers (text) get the EDIT handle; the others get FLIP.
    public boolean isEditable() {
        return false;
    }

    // Called by EditorBaseLayout after the matrix has changed.
    public void update() {
    }

    public RectF getBounds() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    // The width as drawn.
    public float getSize() {
        RectF mapped = new RectF();
        matrix.mapRect(mapped, getBounds());
        // Width of the mapped bounding box, so rotation enlarges it: a 100-wide sticker at scale 2
        // gives 200; a 100 square turned 45 degrees gives about 141.
        return mapped.width();
    }

    public PointF getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    // Corners in view coordinates: left-top, right-top, left-bottom, right-bottom.
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, and such a sticker is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return getBounds().contains(point[0], point[1]);
    }

    public void draw(Canvas canvas) {
        // Below full alpha the content goes into an offscreen layer so overlapping strokes fade as
        // one; otherwise a plain save is enough.
        int saved = alpha < 255 ? canvas.saveLayerAlpha(null, alpha) : canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restoreToCount(saved);
    }
}

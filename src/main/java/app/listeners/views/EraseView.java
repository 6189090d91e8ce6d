/*
 * A view sized to its bitmap that edits a mutable copy in place while the finger moves. Each
 * stroke keeps its own mode, radius, threshold and start colour, so updateBitmap() can replay it
 * with the settings it was drawn with. A finished stroke cuts off any strokes after currentIndex,
 * becomes the newest history entry and tells undoRedoListener that undo is possible and redo not.
 * baseBitmap is the reference for restore and for the start colour.
 */
package app.listeners.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Erases a bitmap under the finger. Modes: 0 none (the view takes no touches), 1 manual erase
 * (clears a round brush along the stroke), 2 auto erase (clears, within the brush, the pixels whose
 * colour is within threshold of the original colour where the stroke began), 4 restore (paints
 * the original back), 5 preview (shows the bitmap faintly, no editing). The brush centre is offset
 * px above the finger. Each finished stroke goes into history; currentIndex is the last one shown,
 * and updateBitmap() applies history[0..currentIndex] to the shown bitmap.
 */
public class EraseView extends View {

    public interface UndoRedoListener {
        void onRedoAvailable(boolean available);

        void onUndoAvailable(boolean available);
    }

    /**
     * One finger stroke: settings captured at ACTION_DOWN and brush centres in bitmap pixels.
     */
    private static class Stroke {
        final int mode, radius, threshold, color;
        final List<PointF> points = new ArrayList<>();

        Stroke(int mode, int radius, int threshold, int color) {
            this.mode = mode;
            this.radius = radius;
            this.threshold = threshold;
            this.color = color;
        }
    }

    public Bitmap baseBitmap;
    /**
     * Entries after currentIndex are not applied by updateBitmap() and are dropped when a new
     * stroke ends; -1 means none is applied.
     */
    public List<Stroke> history = new ArrayList<>();
    public int currentIndex = -1;
    public UndoRedoListener undoRedoListener;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int mode, offset, radius = 28, threshold = 30;
    private boolean touchEnabled;
    /**
     * Non-null only while a finger is down; onDraw uses it to decide whether to show the cursor.
     */
    private Stroke stroke;
    private float fingerX, fingerY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursor = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        cursor.setStyle(Paint.Style.STROKE);
        cursor.setStrokeWidth(3);
        cursor.setColor(Color.RED);
    }

    /** Shows a copy of image; the first image given is kept as baseBitmap, the original. */
    public void setImageBitmap(Bitmap image) {
        // Only the first image becomes the original; later calls replace just the shown copy.
        if (baseBitmap == null) {
            baseBitmap = image.copy(Bitmap.Config.ARGB_8888, false);
        }
        // A mutable copy, so edits never touch the caller's bitmap.
        bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        requestLayout();
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void updateBitmap() {
        // Draws onto the current bitmap without resetting it first; each point is applied in
        // order, as it was while drawing.
        for (int i = 0; i <= currentIndex && i < history.size(); i++) {
            Stroke s = history.get(i);
            for (int j = 0; j < s.points.size(); j++) {
                apply(s, j);
            }
        }
        invalidate();
    }

    /** Applies point j of a stroke: the segment from the point before it, or a dot for the first. */
    private void apply(Stroke s, int j) {
        PointF p = s.points.get(j);
        // Auto erase ignores the brush paint and works on pixels directly.
        if (s.mode == 2) {
            autoErase(s, p);
            return;
        }
        // Width twice the radius with round caps makes a disc of the radius at each point.
        brush.setStrokeWidth(s.radius * 2);
        if (s.mode == 4) {
            // Restore paints the original's own pixels at the same spot: the shader sits in bitmap
            // coordinates, and SRC replaces rather than blends, so erased alpha comes back.
            brush.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            brush.setShader(null);
            brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (j == 0) {
            bitmapCanvas.drawPoint(p.x, p.y, brush);
        } else {
            PointF from = s.points.get(j - 1);
            bitmapCanvas.drawLine(from.x, from.y, p.x, p.y, brush);
        }
    }

    private void autoErase(Stroke s, PointF p) {
        // Square around the brush, clamped to the bitmap; +1 makes the right and bottom edges
        // inclusive. At (10, 10) with radius 28 this is 0..39 both ways.
        int left = Math.max(0, (int) (p.x - s.radius)), top = Math.max(0, (int) (p.y - s.radius));
        int right = Math.min(bitmap.getWidth(), (int) (p.x + s.radius) + 1);
        int bottom = Math.min(bitmap.getHeight(), (int) (p.y + s.radius) + 1);
        if (right <= left || bottom <= top) {
            return;
        }
        int w = right - left, h = bottom - top;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Only pixels inside the circle, still visible, and within threshold on each of red,
            // green and blue; with threshold 30, a red of 200 matches 170 to 230.
            if (Math.hypot(left + i % w - p.x, top + i / w - p.y) <= s.radius && Color.alpha(c) != 0
                    && Math.abs(Color.red(c) - Color.red(s.color)) <= s.threshold
                    && Math.abs(Color.green(c) - Color.green(s.color)) <= s.threshold
                    && Math.abs(Color.blue(c) - Color.blue(s.color)) <= s.threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, w, left, top, w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the bitmap's size, whatever the parent offers; zero before a bitmap is set.
        setMeasuredDimension(bitmap != null ? bitmap.getWidth() : 0, bitmap != null ? bitmap.getHeight() : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        paint.setAlpha(mode == 5 ? 90 : 255);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (stroke != null) {
            // Cursor ring at the brush centre, joined by a line to the finger.
            canvas.drawCircle(fingerX, fingerY - offset, radius, cursor);
            canvas.drawLine(fingerX, fingerY, fingerX, fingerY - offset, cursor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches fall through when disabled, with no bitmap, or in modes 0
        // and 5.
        if (!touchEnabled || bitmap == null || (mode != 1 && mode != 2 && mode != 4)) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        // The brush works offset pixels above the finger, so the finger does not hide it.
        PointF p = new PointF(fingerX, fingerY - offset);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Clamped so a brush above or beside the bitmap still samples a valid pixel for the
            // start colour.
            int x = Math.max(0, Math.min(baseBitmap.getWidth() - 1, (int) p.x));
            int y = Math.max(0, Math.min(baseBitmap.getHeight() - 1, (int) p.y));
            stroke = new Stroke(mode, radius, threshold, baseBitmap.getPixel(x, y));
        }
        if (stroke != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            stroke.points.add(p);
            apply(stroke, stroke.points.size() - 1);
        } else if (stroke != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // a new stroke drops the strokes that were undone
            while (history.size() > currentIndex + 1) {
                // With 5 strokes and currentIndex 2, strokes 3 and 4 go and the new one becomes
                // index 3.
                history.remove(history.size() - 1);
            }
            history.add(stroke);
            currentIndex = history.size() - 1;
            stroke = null;
            if (undoRedoListener != null) {
                undoRedoListener.onUndoAvailable(true);
                undoRedoListener.onRedoAvailable(false);
            }
        }
        invalidate();
        return true;
    }
}

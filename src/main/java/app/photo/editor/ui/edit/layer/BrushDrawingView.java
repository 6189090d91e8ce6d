/*
 * A touch gesture runs down, move, up. Down opens a new stroke list and erases, stamps or starts a
 * path. Each move extends that action. Up pushes the stroke onto undoStack only if it gained
 * items, clearing redoStack and notifying the listener. drawItems is what onDraw paints, bottom to
 * top, and it is the only list the eraser edits. Setting a draw mode or a colour turns the eraser
 * off, while the size setters leave it unchanged.
 */
package app.photo.editor.ui.edit.layer;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The brush layer over the photo. Each stroke adds draw items (a line path, or stamped bitmaps for
 * the magic brush) to drawItems and is pushed on undoStack as one group. Draw mode 1 draws a solid
 * line, 2 a soft-edged line, 3 stamps the current magic brush. The eraser removes the line strokes
 * whose line it comes within reach of (its radius plus half the stroke's width) and the stamps
 * whose rectangle it touches.
 */
public class BrushDrawingView extends View {
    /**
     * Each entry holds one stroke's items in the order they were added; the same DrawItem objects
     * also sit in drawItems.
     */
    public final Stack<List<DrawItem>> undoStack = new Stack<>();
    public final Stack<List<DrawItem>> redoStack = new Stack<>();
    /**
     * Paint order: index 0 is drawn first, so later items cover earlier ones.
     */
    public final Stack<DrawItem> drawItems = new Stack<>();
    public BrushViewChangeListener brushViewChangeListener;
    /**
     * onDraw reuses this rectangle for every stamp instead of allocating one per item.
     */
    public final RectF dstRect = new RectF();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * 1 is a solid line, 2 a soft line and 3 magic stamps. Only 2 and 3 are tested, so any other
     * value draws like 1.
     */
    private int drawMode = 1;
    private boolean eraser;
    private MagicBrush magicBrush;
    private int brushColor = Color.BLACK;
    /**
     * Brush size is a line's stroke width and half of a stamp's side.
     */
    private float brushSize = 20;
    /**
     * Eraser size is the diameter of the eraser circle.
     */
    private float eraserSize = 20;
    /**
     * Non-null only between down and up, so moves and ups that arrive without a down are ignored.
     */
    private List<DrawItem> stroke;
    private LinePath linePath;
    private float lastX;
    private float lastY;

    public static class BitmapItem {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;
        public final Bitmap bitmap;

        public BitmapItem(float left, float top, float right, float bottom, Bitmap bitmap) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.bitmap = bitmap;
        }
    }

    public static class LinePath {
        public final Path path;
        public final Paint paint;

        public LinePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * This class always sets exactly one of bitmapItem and linePath.
     */
    public static class DrawItem {
        public BitmapItem bitmapItem;
        public LinePath linePath;
    }

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setDrawMode(int drawMode) {
        // Choosing a mode also leaves eraser mode.
        this.drawMode = drawMode;
        eraser = false;
    }

    public void setCurrentMagicBrush(MagicBrush magicBrush) {
        this.magicBrush = magicBrush;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        eraser = false;
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public void brushEraser() {
        eraser = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawItem item : drawItems) {
            if (item.bitmapItem != null) {
                dstRect.set(item.bitmapItem.left, item.bitmapItem.top, item.bitmapItem.right, item.bitmapItem.bottom);
                canvas.drawBitmap(item.bitmapItem.bitmap, null, dstRect, bitmapPaint);
            } else if (item.linePath != null) {
                canvas.drawPath(item.linePath.path, item.linePath.paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so the touch goes on to the views below.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture gets its own list, so a single undo entry covers the whole stroke.
                stroke = new ArrayList<>();
                if (eraser) {
                    erase(x, y);
                } else if (drawMode == 3) {
                    stamp(x, y);
                } else {
                    Path path = new Path();
                    path.moveTo(x, y);
                    // Each stroke gets its own paint, so later colour or size changes leave lines
                    // already drawn as they are.
                    linePath = new LinePath(path, newPaint());
                    DrawItem item = new DrawItem();
                    item.linePath = linePath;
                    add(item);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke == null) {
                    return false;
                }
                if (eraser) {
                    erase(x, y);
                } else if (drawMode == 3) {
                    // Stamps are spaced at least 1.5 times brushSize apart; size 20 needs 30 px of
                    // travel. Returning early keeps lastX and lastY at the last stamp, so small
                    // moves add up until one passes that distance.
                    if (Math.hypot(x - lastX, y - lastY) < brushSize * 1.5f) {
                        return true;
                    }
                    stamp(x, y);
                } else {
                    // Curves to the midpoint of the previous and current points with the previous
                    // point as the control, which smooths the line between touch samples.
                    linePath.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stroke == null) {
                    return false;
                }
                // Ends the path at the lift point; linePath is null when the gesture began as an
                // eraser or stamp gesture.
                if (linePath != null && !eraser && drawMode != 3) {
                    linePath.path.lineTo(x, y);
                }
                // An eraser gesture, or a stamp gesture with no magic brush, adds nothing, so no
                // undo entry is made and redoStack is kept.
                if (!stroke.isEmpty()) {
                    undoStack.push(stroke);
                    redoStack.clear();
                    if (brushViewChangeListener != null) {
                        brushViewChangeListener.onViewAdd(this);
                    }
                }
                stroke = null;
                linePath = null;
                break;
            // Other actions, such as extra pointers, are consumed without a redraw.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setColor(brushColor);
        if (drawMode == 2) {
            // The blur radius is half the brush size and at least 1; size 20 gives radius 10.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(1, brushSize / 2), BlurMaskFilter.Blur.NORMAL));
        }
        return paint;
    }

    private void stamp(float x, float y) {
        if (magicBrush == null) {
            return;
        }
        DrawItem item = new DrawItem();
        // A square of side 2 times brushSize centred on the touch; size 20 at (100, 100) spans 80
        // to 120 on both axes.
        item.bitmapItem = new BitmapItem(x - brushSize, y - brushSize, x + brushSize, y + brushSize, magicBrush.stamp);
        add(item);
    }

    private void add(DrawItem item) {
        drawItems.push(item);
        stroke.add(item);
    }

    private void erase(float x, float y) {
        // eraserSize is a diameter, so 20 gives radius 10.
        float r = eraserSize / 2;
        RectF bounds = new RectF();
        // Walking from the top down keeps the indices still to be visited valid while items are
        // removed.
        for (int i = drawItems.size() - 1; i >= 0; i--) {
            DrawItem item = drawItems.get(i);
            if (item.bitmapItem != null) {
                bounds.set(item.bitmapItem.left, item.bitmapItem.top, item.bitmapItem.right, item.bitmapItem.bottom);
                // A stamp is hit when it overlaps the eraser's square bounding box, not its
                // circle.
                if (RectF.intersects(bounds, new RectF(x - r, y - r, x + r, y + r))) {
                    // Only drawItems loses the item; the undo and redo stacks keep their
                    // references to it.
                    drawItems.remove(i);
                }
            } else if (reaches(item.linePath, x, y, r)) {
                drawItems.remove(i);
            }
        }
    }

    /** Whether a circle of radius r at x, y comes within half the stroke's width of its line. */
    private static boolean reaches(LinePath line, float x, float y, float r) {
        RectF bounds = new RectF();
        // The exact bounds of the path's points.
        line.path.computeBounds(bounds, true);
        // a dot has no length to measure: its one point is its bounds' corner
        float[] pos = {bounds.left, bounds.top};
        PathMeasure measure = new PathMeasure(line.path, false);
        float length = measure.getLength();
        // For example, eraser radius 10 and stroke width 20 give a reach of 20.
        float reach = r + line.paint.getStrokeWidth() / 2;
        // Takes one sample per pixel of length and clamps the last to the end point; a length of
        // 3.5 samples 0, 1, 2, 3 and 3.5.
        for (float d = 0; d < length + 1; d++) {
            // Passing null skips computing the tangent.
            measure.getPosTan(Math.min(d, length), pos, null);
            if (Math.hypot(pos[0] - x, pos[1] - y) <= reach) {
                return true;
            }
        }
        return false;
    }
}

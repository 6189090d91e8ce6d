/*
 * Keeps the sticker's placement in one Matrix from bitmap to view coordinates. Drawing, handle
 * hit-tests and image hit-tests all map through it, so gestures only ever edit that matrix. The
 * matrix is set lazily on the first draw after setBitmap, because the view's size is unknown
 * before layout. Touch handling decides on ACTION_DOWN what the gesture is and stores it in
 * touchMode; later MOVE events apply it as relative changes from the previous event. Horizontal
 * mirroring is kept apart in flipped and applied only at draw time.
 */
package app.prefs.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable image layer the size of its parent. Dragging the image moves it; in edit mode a frame
 * is drawn with four handles: delete (top left), to front (top right), flip (bottom left) and
 * rotate-and-scale (bottom right). Touches outside the image and its handles are left to the views
 * below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onSelected(StickerView stickerView);

        void onDeleted();

        void onStickerChanged(StickerView stickerView);
    }

    /**
     * Gesture modes held in touchMode between ACTION_DOWN and ACTION_UP or ACTION_CANCEL.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE_SCALE = 2;
    /**
     * Shared by the bitmap, frame and handle drawing; onDraw sets its style and colour again each
     * time it draws the frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * 14 dp in pixels, e.g. 28 px at density 2; touches count within 1.5 times this.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * False until onDraw has fitted a new bitmap. setBitmap clears it, so each new bitmap is
     * re-centred and loses its earlier position, scale and rotation.
     */
    private boolean placed;
    private boolean inEdit;
    private boolean flipped;
    private OperationListener listener;
    private int touchMode = NONE;
    /**
     * Previous pointer position and, while rotating, the previous distance and angle from the
     * centre; each MOVE applies only the change since these.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /** The image's corners on screen: top left, top right, bottom left, bottom right. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Order matters: index i here is handle i in onDraw and handleAt, so the top left corner
        // is delete and the bottom right is rotate-and-scale.
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    private PointF center() {
        // The mapped centre is the pivot for rotating and scaling, which keeps the sticker on the
        // same spot while it turns or grows.
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Width is zero before layout, so fitting waits for a later draw.
        if (!placed && getWidth() > 0) {
            // start centred, at most half the view's size
            float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
        // the flip only mirrors the picture; the frame and its handles keep their places
        Matrix shown = new Matrix(matrix);
        if (flipped) {
            // preScale works in bitmap coordinates, mirroring about the bitmap's own centre before
            // placement, so the mirrored picture fills the same frame.
            shown.preScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        canvas.drawBitmap(bitmap, shown, paint);
        if (inEdit) {
            float[] c = corners();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            // Edges run top left, top right, bottom right, bottom left and back to top left; the
            // corners are stored in row order, so the bottom pair is crossed over.
            canvas.drawLine(c[0], c[1], c[2], c[3], paint);
            canvas.drawLine(c[2], c[3], c[6], c[7], paint);
            canvas.drawLine(c[6], c[7], c[4], c[5], paint);
            canvas.drawLine(c[4], c[5], c[0], c[1], paint);
            paint.setStyle(Paint.Style.FILL);
            int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.BLACK};
            for (int i = 0; i < 4; i++) {
                paint.setColor(colors[i]);
                // Handle i sits on corner i, in the same order that handleAt reports.
                canvas.drawCircle(c[2 * i], c[2 * i + 1], handleRadius, paint);
            }
        }
    }

    /** Index of the edit handle under (x, y), or -1. */
    private int handleAt(float x, float y) {
        // Handles exist only while the frame is drawn.
        if (!inEdit) {
            return -1;
        }
        float[] c = corners();
        for (int i = 0; i < 4; i++) {
            // Hit area is 1.5 times the drawn radius, e.g. 42 px around each corner at density 2;
            // where areas overlap, the lowest index wins.
            if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= handleRadius * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap coordinates, so the test follows rotation and scale. The
        // flip is left out because it mirrors within the same bounds.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap the event is declined and passes to the views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the image, so a corner handle overlapping the picture
                // takes the touch.
                int handle = handleAt(x, y);
                PointF c = center();
                touchMode = NONE;
                // Delete, change and flip act once on the press; touchMode stays NONE, so the
                // following moves only redraw.
                if (handle == 0) {
                    if (listener != null) {
                        listener.onDeleted();
                    }
                } else if (handle == 1) {
                    if (listener != null) {
                        listener.onStickerChanged(this);
                    }
                } else if (handle == 2) {
                    // Toggles, so a second tap on this handle restores the original orientation.
                    flipped = !flipped;
                } else if (handle == 3) {
                    touchMode = ROTATE_SCALE;
                    // Starting distance and angle from the centre; MOVE events scale and rotate by
                    // their change from these.
                    lastDistance = (float) Math.hypot(x - c.x, y - c.y);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
                } else if (onImage(x, y)) {
                    touchMode = DRAG;
                    if (listener != null) {
                        listener.onSelected(this);
                    }
                } else {
                    // Returning false on ACTION_DOWN leaves the whole gesture to the views below,
                    // and this view gets no further events from it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    // Delta from the previous event, since lastX and lastY are refreshed after
                    // every event, including the DOWN.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == ROTATE_SCALE) {
                    PointF center = center();
                    float distance = (float) Math.hypot(x - center.x, y - center.y);
                    float angle = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
                    // Scale factor is the distance ratio, e.g. 100 to 150 px gives 1.5. Within
                    // handleRadius of the centre, scaling is skipped, so a tiny distance cannot
                    // shrink the sticker to almost nothing.
                    if (lastDistance > 0 && distance > handleRadius) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, center.x, center.y);
                    }
                    // Rotates by the angle change, e.g. 30 to 45 degrees turns the sticker 15
                    // degrees about its centre; a jump across ±180 gives a 360-degree difference,
                    // which is the same rotation.
                    matrix.postRotate(angle - lastAngle, center.x, center.y);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Every event after an accepted DOWN is consumed, keeping the rest of the gesture here.
        return true;
    }
}

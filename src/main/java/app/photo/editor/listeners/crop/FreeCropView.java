/*
 * points is static, so the outline outlives the view and other code can read it after the view is
 * gone; each new view clears it. onTouchEvent adds clamped finger positions, and onDraw draws the
 * bitmap and a dashed path through points, closed once the finger lifts.
 */
package app.photo.editor.listeners.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bitmap at its own size and lets the finger trace an outline over it. The outline's
 * points (bitmap coordinates) are kept in the static points list; a new view or a new stroke
 * starts a new outline, and lifting the finger closes it (a tap leaves no outline).
 */
public class FreeCropView extends View {
    public static List<Point> points = new ArrayList<>();

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean closed;

    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // Clears any outline left by an earlier view, since the list is shared.
        points.clear();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the bitmap's size, so touch and bitmap coordinates match.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        // The path starts at the first point; the loop repeats it as a zero-length segment.
        path.moveTo(points.get(0).x, points.get(0).y);
        for (Point point : points) {
            path.lineTo(point.x, point.y);
        }
        if (closed) {
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..width inclusive, so a finger outside the view still adds an edge point.
        int x = Math.max(0, Math.min(bitmap.getWidth(), (int) event.getX()));
        int y = Math.max(0, Math.min(bitmap.getHeight(), (int) event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                closed = false;
                points.add(new Point(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                points.add(new Point(x, y));
                break;
            case MotionEvent.ACTION_UP:
                points.add(new Point(x, y));
                closed = true;
                // A tap gives only the down and up points, two in all, so it is cleared.
                if (points.size() < 3) {
                    // a tap encloses nothing: no outline
                    points.clear();
                }
                break;
            default:
                // Other actions, such as a cancel, change nothing, and an outline cut off this way
                // stays open.
                return true;
        }
        invalidate();
        return true;
    }
}

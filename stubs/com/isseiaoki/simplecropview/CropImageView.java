// Stand-in for com.isseiaoki.simplecropview.CropImageView of SimpleCropView (not served). It shows the
// bitmap fitted in the view with a crop frame over it: free, or locked to a custom x:y ratio. Dragging
// inside the frame moves it, dragging near a corner resizes it. rotateImage turns the image 90 degrees
// clockwise; getCroppedBitmap returns the frame's part of the (turned) bitmap at full resolution.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropMode {
        FREE
    }

    public enum RotateDegrees {
        ROTATE_90D
    }

    private Bitmap bitmap;
    // The crop frame, in bitmap pixels.
    private final RectF frame = new RectF();
    private final RectF shown = new RectF();
    private int ratioX;
    private int ratioY;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private int corner = -1;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * XML attributes are ignored here, while SimpleCropView reads its crop mode, colours and
     * handle sizes from them.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        ratioX = 0;
        ratioY = 0;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetFrame();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    // The whole image when free, else the largest centred frame of the ratio.
    private void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                float fw = Math.min(w, h * ratioX / ratioY);
                float fh = fw * ratioY / ratioX;
                frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
            } else {
                frame.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, shown, paint);
        canvas.drawRect(left + frame.left * scale, top + frame.top * scale,
                left + frame.right * scale, top + frame.bottom * scale, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // touch position in bitmap pixels
        float x = (event.getX() - shown.left) / scale;
        float y = (event.getY() - shown.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = nearCorner(x, y, 40 / scale);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    resize(x, y);
                } else if (frame.contains(lastX, lastY)) {
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                corner = -1;
                return true;
        }
    }

    // 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom, -1 none
    private int nearCorner(float x, float y, float reach) {
        for (int i = 0; i < 4; i++) {
            float cx = i % 2 == 0 ? frame.left : frame.right;
            float cy = i < 2 ? frame.top : frame.bottom;
            if (Math.abs(x - cx) <= reach && Math.abs(y - cy) <= reach) {
                return i;
            }
        }
        return -1;
    }

    // Moves the grabbed corner; the opposite corner stays, the frame keeps the ratio when locked.
    private void resize(float x, float y) {
        float fixedX = corner % 2 == 0 ? frame.right : frame.left;
        float fixedY = corner < 2 ? frame.bottom : frame.top;
        x = Math.max(0, Math.min(bitmap.getWidth(), x));
        y = Math.max(0, Math.min(bitmap.getHeight(), y));
        float w = Math.max(20, Math.abs(x - fixedX));
        float h = Math.max(20, Math.abs(y - fixedY));
        if (ratioX > 0 && ratioY > 0) {
            h = w * ratioY / ratioX;
            float maxH = corner < 2 ? fixedY : bitmap.getHeight() - fixedY;
            if (h > maxH) {
                h = maxH;
                w = h * ratioX / ratioY;
            }
        }
        float left = corner % 2 == 0 ? fixedX - w : fixedX;
        float top = corner < 2 ? fixedY - h : fixedY;
        frame.set(Math.max(0, left), Math.max(0, top), Math.min(bitmap.getWidth(), left + w),
                Math.min(bitmap.getHeight(), top + h));
    }
}

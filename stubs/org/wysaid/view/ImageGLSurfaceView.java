// Stand-in for org.wysaid.view.ImageGLSurfaceView of the wysaid CGE library (native GL, not served).
// A plain View: its CGEImageHandler makes the filtered image on the CPU and onDraw shows it fitted
// inside the view (aspect fit). There is no GL surface to wait for, so the surface-created callback
// and queued events run at once on the calling thread.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends View {

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    private final CGEImageHandler imageHandler = new CGEImageHandler();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF frame = new RectF();

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Aspect fit is the only mode the app uses, and it is what onDraw does.
    public void setDisplayMode(DisplayMode mode) {
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        if (callback != null) {
            callback.surfaceCreated();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageHandler.initWithBitmap(bitmap);
        requestRender();
    }

    public void setFilterWithConfig(String config) {
        imageHandler.setFilterWithConfig(config);
        requestRender();
    }

    public void setFilterIntensity(float intensity) {
        imageHandler.setFilterIntensity(intensity);
        requestRender();
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public void requestRender() {
        // Only schedules onDraw through postInvalidate, where GLSurfaceView.requestRender asks its
        // GL thread to draw a frame.
        postInvalidate();
    }

    /**
     * Calls back at once on the calling thread with the handler's current result, which may be
     * null; the library's view answers later from its GL thread.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(imageHandler.getResultBitmap());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = imageHandler.getResultBitmap();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, frame, paint);
    }
}

/*
 * Binds to the brush, GL and background views of one PhotoEditorView at construction and registers
 * itself as the brush view's stroke listener, so every finished stroke lands in onViewAdd. Strokes
 * are tracked in addedViews, whose size is reported to onPhotoEditorListener. clearBrushAllViews
 * empties both the brush view's own stacks and these lists. saveAsBitmap is separate: it draws the
 * stickers onto a copy of the current bitmap on the UI thread and hands that copy to a snapshot
 * listener.
 */
package app.photo.editor.ui.edit.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorbera.cbphotoeditornew.activity.edit.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.editor.layer.LayerType;
import common.design.app.core.editor.layer.LayerSnapshotListener;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Drives the layers of a PhotoEditorView: the brush layer (drawing mode, eraser, added views for
 * undo/redo), the GL filter view, and the flattening of the stickers into the image.
 */
public class PhotoEditor implements BrushViewChangeListener {
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushDrawingView;
    public final ImageGLSurfaceView imageGLSurfaceView;
    /**
     * Holds the brush view once per finished stroke, so its size counts strokes rather than
     * distinct views.
     */
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();
    /**
     * Optional; while null, added layers are not reported.
     */
    public OnPhotoEditorListener onPhotoEditorListener;

    public static class Builder {
        public final PhotoEditorView parentView;
        public boolean pinchTextScalable;

        public Builder(Context context, PhotoEditorView parentView) {
            this.parentView = parentView;
        }
    }

    public PhotoEditor(Builder builder) {
        parentView = builder.parentView;
        brushDrawingView = parentView.getBrushDrawingView();
        // Registering here means strokes are reported from construction on.
        brushDrawingView.brushViewChangeListener = this;
        imageGLSurfaceView = parentView.getGLSurfaceView();
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        if (brushDrawingMode) {
            brushDrawingView.setVisibility(View.VISIBLE);
        }
        // Turning the mode off only disables input; the view stays visible, so existing strokes
        // remain shown.
        brushDrawingView.setEnabled(brushDrawingMode);
    }

    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    public void clearBrushAllViews() {
        brushDrawingView.drawItems.clear();
        brushDrawingView.undoStack.clear();
        brushDrawingView.redoStack.clear();
        brushDrawingView.invalidate();
        // removeAll with a singleton drops every occurrence of the brush view, so three recorded
        // strokes leave no entry, while any other views in the list remain.
        addedViews.removeAll(Collections.singleton(brushDrawingView));
        redoViews.clear();
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        // A new stroke discards one pending redo entry, the most recent, before recording itself.
        if (!redoViews.isEmpty()) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(brushDrawingView);
        if (onPhotoEditorListener != null) {
            // Example: the third stroke since the last clear reports BRUSH_DRAWING with a count of
            // 3.
            onPhotoEditorListener.onAddViewListener(LayerType.BRUSH_DRAWING, addedViews.size());
        }
    }

    /**
     * Draws the stickers over the current image at the image's resolution and delivers the result
     * on the UI thread (callers may wait on another thread). If drawing fails, the image comes back
     * unchanged.
     */
    public void saveAsBitmap(LayerSnapshotListener listener) {
        // Posting moves the drawing onto the UI thread, where the views' sizes and the stickers
        // are read.
        parentView.post(() -> {
            Bitmap source = parentView.getCurrentBitmap();
            try {
                // Works on a mutable ARGB_8888 copy, so the displayed bitmap is left untouched.
                Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(result);
                View shown = parentView.backgroundView;
                // Before layout the sizes are zero; the stickers are then drawn unscaled instead
                // of dividing by zero.
                if (shown.getWidth() > 0 && shown.getHeight() > 0) {
                    // Maps view coordinates to bitmap pixels: a 2000-pixel-wide image shown 1000
                    // pixels wide gives an x scale of 2. The translate is applied before that
                    // scale, so a sticker point at the background's left + 10 lands on pixel 20.
                    canvas.scale(result.getWidth() / (float) shown.getWidth(), result.getHeight() / (float) shown.getHeight());
                    canvas.translate(-shown.getLeft(), -shown.getTop());
                }
                parentView.drawStickers(canvas);
                listener.onBitmap(result);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // On failure the listener still gets exactly one callback, with the unmodified
                // source.
                listener.onBitmap(source);
            }
        });
    }
}

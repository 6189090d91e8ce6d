// Stand-in for photoeditorsdk's PhotoEditorSDK and its PhotoEditorSDKBuilder (not served): the
// fields the app's inlined addText/addImage use (context, parentView, imageView, deleteView,
// brushDrawingView, addedViews, onPhotoEditorSDKListener, addTextRootView). Removes a layer dropped
// on the delete view.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditorSDK implements MultiTouchListener.OnMultiTouchListener {
    public Context context;
    public RelativeLayout parentView;
    public ImageView imageView;
    public View deleteView;
    public BrushDrawingView brushDrawingView;
    public List<View> addedViews = new ArrayList<>();
    public OnPhotoEditorSDKListener onPhotoEditorSDKListener;
    public View addTextRootView;

    private PhotoEditorSDK(PhotoEditorSDKBuilder builder) {
        context = builder.context;
        parentView = builder.parentView;
        imageView = builder.imageView;
        deleteView = builder.deleteView;
        brushDrawingView = builder.brushDrawingView;
    }

    /**
     * Detaches the layer from whatever parent holds it and drops it from addedViews without
     * telling onPhotoEditorSDKListener, which the library notifies of each removal.
     */
    @Override
    public void onRemoveViewListener(View removedView) {
        ((ViewGroup) removedView.getParent()).removeView(removedView);
        addedViews.remove(removedView);
    }

    public static class PhotoEditorSDKBuilder {
        private final Context context;
        private RelativeLayout parentView;
        private ImageView imageView;
        private View deleteView;
        private BrushDrawingView brushDrawingView;

        public PhotoEditorSDKBuilder(Context context) {
            this.context = context;
        }

        public PhotoEditorSDKBuilder parentView(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        public PhotoEditorSDKBuilder childView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public PhotoEditorSDKBuilder deleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }

        public PhotoEditorSDKBuilder brushDrawingView(BrushDrawingView brushDrawingView) {
            this.brushDrawingView = brushDrawingView;
            return this;
        }

        public PhotoEditorSDK buildPhotoEditorSDK() {
            return new PhotoEditorSDK(this);
        }
    }
}

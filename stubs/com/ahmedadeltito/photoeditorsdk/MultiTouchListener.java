// Stand-in for photoeditorsdk's MultiTouchListener (not served): drags, pinch-scales and turns the
// touched layer and brings it to the front; deleteView is shown while touching and a layer released
// over it is removed through the OnMultiTouchListener; on release the host listener gets
// onStopViewChangeListener. position = the layer's index in the editor's list.
package com.ahmedadeltito.photoeditorsdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbera.cbphotoeditornew.R;

public class MultiTouchListener extends app.listeners.views.MultiTouchListener {

    public interface OnMultiTouchListener {
        void onRemoveViewListener(View removedView);
    }

    private OnMultiTouchListener onMultiTouchListener;
    public int position;
    private final View deleteView;
    private final OnPhotoEditorSDKListener listener;

    public MultiTouchListener(View deleteView, RelativeLayout parentView, ImageView photoEditImageView, OnPhotoEditorSDKListener listener) {
        this.deleteView = deleteView;
        this.listener = listener;
        rotate = true;
    }

    public void setOnMultiTouchListener(OnMultiTouchListener onMultiTouchListener) {
        this.onMultiTouchListener = onMultiTouchListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        super.onTouch(view, event);
        // On press the deleteView is shown and the layer raised, but no start callback is sent,
        // unlike the library, which calls onStartViewChangeListener.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (deleteView != null) {
                deleteView.setVisibility(View.VISIBLE);
            }
            view.bringToFront();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (deleteView != null) {
                int[] at = new int[2];
                deleteView.getLocationOnScreen(at);
                float x = event.getRawX(), y = event.getRawY();
                if (onMultiTouchListener != null && x >= at[0] && x < at[0] + deleteView.getWidth()
                        && y >= at[1] && y < at[1] + deleteView.getHeight()) {
                    onMultiTouchListener.onRemoveViewListener(view);
                }
                deleteView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onStopViewChangeListener(view.findViewById(R.id.photo_editor_sdk_text_tv) != null ? ViewType.TEXT : ViewType.IMAGE);
            }
        }
        return true;
    }
}

/*
 * Hands the whole drag to the layout: the press calls startZoomAndRotate, each move calls
 * zoomAndRotateCurrentSticker, and the release does nothing. The layout therefore keeps whatever
 * state the gesture needs between calls.
 */
package app.photo.editor.ui.edit.features.sticker.event;

import android.view.MotionEvent;

import common.design.app.core.editor.base.layout.EditorBaseLayout;

/**
 * Dragging the handle scales and turns the selected sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(EditorBaseLayout layout, MotionEvent event) {
        layout.startZoomAndRotate(event);
    }

    @Override
    public void onActionMove(EditorBaseLayout layout, MotionEvent event) {
        layout.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(EditorBaseLayout layout, MotionEvent event) {
    }
}

/*
 * Ignores press and drag and calls the layout's removeCurrentSticker only when the touch lifts
 * from the handle.
 */
package app.photo.editor.ui.edit.features.sticker.event;

import android.view.MotionEvent;

import common.design.app.core.editor.base.layout.EditorBaseLayout;

/**
 * Removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(EditorBaseLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(EditorBaseLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(EditorBaseLayout layout, MotionEvent event) {
        layout.removeCurrentSticker();
    }
}

/*
 * Waits for the touch to lift and then calls the layout's editCurrentSticker; press and move do
 * nothing.
 */
package app.photo.editor.ui.edit.features.sticker.event;

import android.view.MotionEvent;

import common.design.app.core.editor.base.layout.EditorBaseLayout;

/**
 * Asks the operation listener to edit the selected sticker.
 */
public class EditIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(EditorBaseLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(EditorBaseLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(EditorBaseLayout layout, MotionEvent event) {
        layout.editCurrentSticker();
    }
}

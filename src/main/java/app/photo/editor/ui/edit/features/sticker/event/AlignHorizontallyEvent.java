/*
 * Acts only when the touch lifts, so pressing and dragging on the handle do nothing; the layout's
 * alignCurrentStickerHorizontally does the centring.
 */
package app.photo.editor.ui.edit.features.sticker.event;

import android.view.MotionEvent;

import common.design.app.core.editor.base.layout.EditorBaseLayout;

/**
 * Centres the selected sticker horizontally.
 */
public class AlignHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(EditorBaseLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionMove(EditorBaseLayout layout, MotionEvent event) {
    }

    @Override
    public void onActionUp(EditorBaseLayout layout, MotionEvent event) {
        layout.alignCurrentStickerHorizontally();
    }
}

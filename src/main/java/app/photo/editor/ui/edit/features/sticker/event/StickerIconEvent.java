/*
 * The callbacks a handle's event receives for the down, move and up of one touch. Each receives
 * the layout that owns the stickers, so the event can act on its current sticker.
 */
package app.photo.editor.ui.edit.features.sticker.event;

import android.view.MotionEvent;

import common.design.app.core.editor.base.layout.EditorBaseLayout;

/**
 * What a sticker handle does with the touch that started on it.
 */
public interface StickerIconEvent {
    void onActionDown(EditorBaseLayout layout, MotionEvent event);

    void onActionMove(EditorBaseLayout layout, MotionEvent event);

    void onActionUp(EditorBaseLayout layout, MotionEvent event);
}

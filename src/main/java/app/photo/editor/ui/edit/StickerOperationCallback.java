/*
 * Reacts to the photo editor's sticker events by driving the opacity bar and the text editor
 * dialog. The bar's own listener then applies alpha changes, and a TextEditorCallback carrying the
 * sticker applies edited text.
 */
package app.photo.editor.ui.edit;

import android.view.View;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

import app.editor.sticker.Sticker;
import app.photo.editor.ui.edit.features.sticker.TextSticker;
import app.photo.editor.ui.edit.features.text.TextEditorDialogFragment;
import app.photo.editor.ui.edit.features.tools.ToolType;
import common.design.app.core.editor.base.layout.EditorBaseLayout;

/**
 * Sticker operations on the photo: in sticker mode a selected sticker shows the opacity bar at its
 * alpha, and the bar hides when the last sticker is deleted; editing a text sticker reopens the
 * text editor with its text and colour.
 */
public class StickerOperationCallback implements EditorBaseLayout.OnStickerOperationListener {
    public final EditImageActivity activity;

    public StickerOperationCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        // Outside the sticker tool, a selection leaves the bar as it is.
        if (activity.currentTool == ToolType.STICKER) {
            activity.stickerAlphaBar.setVisibility(View.VISIBLE);
            // setProgress calls the bar's change listener with fromUser false when the value
            // differs.
            activity.stickerAlphaBar.setProgress(sticker.alpha);
        }
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Checked after the deletion, so the bar stays visible while any sticker remains.
        if (activity.photoEditor.getStickers().isEmpty()) {
            activity.stickerAlphaBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        // Other kinds of sticker ignore the edit request.
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            TextEditorDialogFragment dialog = TextEditorDialogFragment.show(activity);
            dialog.text = textSticker.text;
            dialog.color = textSticker.color;
            TextEditorCallback callback = new TextEditorCallback(activity);
            // With target set, onDone replaces this sticker's text and colour instead of adding a
            // new sticker.
            callback.target = textSticker;
            dialog.textEditor = callback;
        }
    }
}

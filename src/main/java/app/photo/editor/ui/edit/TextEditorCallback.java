/*
 * One instance is made per dialog. target stays null for a new text, or is set before the dialog
 * returns so that an existing text is edited.
 */
package app.photo.editor.ui.edit;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

import app.photo.editor.ui.edit.features.sticker.TextSticker;
import app.photo.editor.ui.edit.features.text.TextEditorDialogFragment;

/**
 * Takes the text editor's result: blank text changes nothing; otherwise the text replaces the one in
 * target (when a placed text is being edited) or is added as a new text sticker.
 */
public class TextEditorCallback implements TextEditorDialogFragment.TextEditor {
    public final EditImageActivity activity;
    public TextSticker target;

    public TextEditorCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String text, int color) {
        // Whitespace-only text such as "  " is ignored, so clearing an edited text leaves the old
        // sticker unchanged.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        if (target != null) {
            target.setText(text, color);
            // The sticker is changed in place, so only a redraw is needed.
            activity.photoEditor.invalidate();
        } else {
            activity.photoEditor.addSticker(new TextSticker(text, color));
        }
    }
}

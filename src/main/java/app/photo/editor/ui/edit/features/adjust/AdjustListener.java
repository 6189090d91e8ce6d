/*
 * AdjustAdapter calls this after updating its selection index and highlight.
 */
package app.photo.editor.ui.edit.features.adjust;

/**
 * Told which adjustment the user picked.
 */
public interface AdjustListener {
    void onAdjustSelected(AdjustAdapter.AdjustModel model);
}

/*
 * A single callback whose only argument is the chosen MagicBrush.
 */
package app.photo.editor.ui.edit.features.brush;

import app.photo.editor.ui.edit.layer.MagicBrush;

/**
 * Told the magic brush the user picked.
 */
public interface BrushMagicListener {
    void onMagicBrushSelected(MagicBrush brush);
}

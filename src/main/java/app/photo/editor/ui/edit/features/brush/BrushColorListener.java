/*
 * ColorPickerAdapter calls this after updating its selected swatch and rings.
 */
package app.photo.editor.ui.edit.features.brush;

/**
 * Told the colour the user picked, as "#RRGGBB".
 */
public interface BrushColorListener {
    void onColorSelected(String color);
}

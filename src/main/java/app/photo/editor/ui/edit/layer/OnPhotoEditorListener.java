/*
 * Callback contract carrying the added layer's type and the running count of added views.
 */
package app.photo.editor.ui.edit.layer;

import app.editor.layer.LayerType;

/**
 * Told by PhotoEditor when a layer has been added.
 */
public interface OnPhotoEditorListener {
    void onAddViewListener(LayerType viewType, int numberOfAddedViews);
}

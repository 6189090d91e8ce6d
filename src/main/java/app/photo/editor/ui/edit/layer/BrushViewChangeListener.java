/*
 * Callback contract: PhotoEditor implements it and receives the drawing view after each stroke.
 */
package app.photo.editor.ui.edit.layer;

/**
 * Told by BrushDrawingView when a finished stroke has been added.
 */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
}

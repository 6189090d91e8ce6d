/*
 * Works like the brush size bar but sets the eraser width; programmatic bar changes are forwarded
 * too.
 */
package app.photo.editor.ui.edit;

import android.widget.SeekBar;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * The eraser size bar sets the eraser width.
 */
public class EraseSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public EraseSizeChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Clamped to at least 1, so a bar at 0 still gives an eraser 1 unit wide.
        activity.brushManager.brushDrawingView.setBrushEraserSize(Math.max(1, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

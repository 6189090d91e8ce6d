/*
 * Forwards every bar change straight to the brush drawing view, including programmatic ones, since
 * fromUser is not checked.
 */
package app.photo.editor.ui.edit;

import android.widget.SeekBar;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * The brush size bar sets the stroke width (or stamp size) of the brush.
 */
public class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushSizeChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Clamped to at least 1, so a bar at 0 gives a brush size of 1 rather than 0.
        activity.brushManager.brushDrawingView.setBrushSize(Math.max(1, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

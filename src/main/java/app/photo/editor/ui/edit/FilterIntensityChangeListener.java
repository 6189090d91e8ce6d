/*
 * Turns bar progress into a 0-1 fraction and passes it to the photo editor on every change,
 * whoever made it.
 */
package app.photo.editor.ui.edit;

import android.widget.SeekBar;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * The filter and overlay bars (0-100) set the intensity of the previewed filter.
 */
public class FilterIntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public FilterIntensityChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 40 gives 0.4. The divisor is fixed at 100 and is not read from the
        // bar.
        activity.photoEditor.setFilterIntensity(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

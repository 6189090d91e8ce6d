/*
 * Maps a bar position onto the selected AdjustModel's range, then rebuilds the whole adjust rule
 * from all four models, so adjustments left untouched keep their values in the preview.
 */
package app.photo.editor.ui.edit;

import android.widget.SeekBar;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

import java.text.MessageFormat;
import java.util.List;

import app.photo.editor.ui.edit.features.adjust.AdjustAdapter;

/**
 * The adjust bar sets the selected adjustment (its bar fraction and value in the model's range),
 * then previews all four adjustments together.
 */
public class AdjustLevelChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public AdjustLevelChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AdjustAdapter adapter = activity.adjustAdapter;
        AdjustAdapter.AdjustModel model = adapter.adjustModels.get(adapter.selectedIndex);
        // Dividing by the bar's own max makes the fraction independent of the bar's scale.
        model.seekbarIntensity = progress / (float) seekBar.getMax();
        // Example: with max 100 and progress 75 on Contrast (0.5 to 1.5), the fraction is 0.75 and
        // the intensity is 0.5 + 1.0 * 0.75 = 1.25.
        model.intensity = model.min + (model.max - model.min) * model.seekbarIntensity;
        List<AdjustAdapter.AdjustModel> models = adapter.adjustModels;
        // Placeholders {0} to {3} take the models in list order, so that order must match
        // filterConfig. This also runs for programmatic progress changes, because fromUser is
        // ignored.
        activity.brushManager.imageGLSurfaceView.setFilterWithConfig(MessageFormat.format(adapter.filterConfig,
                "" + models.get(0).intensity, "" + models.get(1).intensity,
                "" + models.get(2).intensity, "" + models.get(3).intensity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

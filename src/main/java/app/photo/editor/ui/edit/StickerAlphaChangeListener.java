/*
 * Writes bar progress straight into the selected sticker's alpha and requests a redraw, so the
 * change shows at once.
 */
package app.photo.editor.ui.edit;

import android.widget.SeekBar;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * The opacity bar (0-255) sets the alpha of the selected sticker.
 */
public class StickerAlphaChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerAlphaChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no selected sticker, the change is dropped and the bar keeps its position.
        if (activity.photoEditor.handlingSticker != null) {
            // Progress is used unscaled, so the bar's range must be 0-255 to match the alpha
            // field.
            activity.photoEditor.handlingSticker.alpha = progress;
            activity.photoEditor.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

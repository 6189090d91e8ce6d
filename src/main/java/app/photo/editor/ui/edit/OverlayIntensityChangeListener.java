/*
 * A subclass that adds nothing: overlay bar progress from 0 to 100 goes through the same
 * setFilterIntensity call.
 */
package app.photo.editor.ui.edit;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

/**
 * The overlay bar works as the filter bar does.
 */
public class OverlayIntensityChangeListener extends FilterIntensityChangeListener {
    public OverlayIntensityChangeListener(EditImageActivity activity) {
        super(activity);
    }
}

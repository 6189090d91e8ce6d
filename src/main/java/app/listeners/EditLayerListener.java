package app.listeners;

import app.prefs.sticker.StickerView;

import com.lorbera.cbphotoeditornew.activity.Edit_activity;

/**
 * Sticker listener tied to one layer. Delete removes that layer, while edit acts on the sticker
 * passed in.
 */
public class EditLayerListener implements StickerView.OperationListener {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final Edit_activity activity;
    public final StickerView layer;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public EditLayerListener(Edit_activity activity, StickerView layer) {
        this.activity = activity;
        this.layer = layer;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onSelected(StickerView stickerView) {
        // Keeps at most one sticker in edit mode: the text sticker and the old active sticker are
        // cleared before the new one is set. currentSticker must be non-null here.
        if (activity.textSticker != null) {
            activity.textSticker.setInEdit(false);
        }
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = stickerView;
        activity.currentSticker.setInEdit(true);
    }

    @Override
    public void onDeleted() {
        // Removed from both the tracking list and the layout so the two stay in step.
        activity.stickerViews.remove(layer);
        activity.inflateLayout.removeView(layer);
    }

    @Override
    public void onStickerChanged(StickerView stickerView) {
        activity.stickerViews.indexOf(stickerView);
        activity.stickerViews.size();
    }
    //endregion
}

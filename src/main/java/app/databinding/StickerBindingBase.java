/*
 * Holds the sticker's ImageView as a public final field, assigned once in the constructor after
 * ViewDataBinding is set up with the root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StickerBindingBase extends ViewDataBinding {
    public final ImageView stickerImage;

    public StickerBindingBase(Object dataBindingComponent, View root,
                              int localFieldCount, ImageView stickerImage) {
        super(dataBindingComponent, root, localFieldCount);
        this.stickerImage = stickerImage;
    }
}

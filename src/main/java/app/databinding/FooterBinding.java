/*
 * Holds two linear layouts, a frame layout and two text views of one bound layout in final public
 * fields. The fields are assigned once by the constructor, after ViewDataBinding receives the
 * component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final FrameLayout adFrame;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Position alone decides which field gets which view: leftLayout and rightLayout share a type,
     * as do titleText and subtitleText, so a subclass passing either pair swapped still compiles.
     */
    public FooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout leftLayout
            , LinearLayout rightLayout
            , FrameLayout adFrame
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.adFrame = adFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

/*
 * Holds the go-pro row and the watch-ads row as public final fields, assigned once in the
 * constructor after ViewDataBinding gets the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WatchAdsBindingBase extends ViewDataBinding {
    public final LinearLayout goProLayout;
    public final LinearLayout watchAdsLayout;

    public WatchAdsBindingBase(Object dataBindingComponent, View root, int localFieldCount,
                               LinearLayout goProLayout, LinearLayout watchAdsLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.goProLayout = goProLayout;
        this.watchAdsLayout = watchAdsLayout;
    }
}

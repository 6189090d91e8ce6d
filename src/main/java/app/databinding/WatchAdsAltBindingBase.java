/*
 * Holds the go-pro row and the watch-ads row as public final fields, each set once in the
 * constructor after ViewDataBinding receives the component, root view and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WatchAdsAltBindingBase extends ViewDataBinding {
    public final LinearLayout goProLayout;
    public final LinearLayout watchAdsLayout;

    public WatchAdsAltBindingBase(Object dataBindingComponent, View root, int localFieldCount,
                                  LinearLayout goProLayout, LinearLayout watchAdsLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.goProLayout = goProLayout;
        this.watchAdsLayout = watchAdsLayout;
    }
}

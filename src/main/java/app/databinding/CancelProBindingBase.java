/*
 * Holds the cancel row and the go-pro row of a layout as public final fields, each assigned once
 * by the constructor after ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CancelProBindingBase extends ViewDataBinding {
    public final LinearLayout cancelLayout;
    public final LinearLayout goProLayout;

    /**
     * Argument order matters: cancel row first, go-pro row second, since both are LinearLayout and
     * a swap would still compile.
     */
    public CancelProBindingBase(Object dataBindingComponent, View root,
                                int localFieldCount, LinearLayout cancelLayout, LinearLayout goProLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.cancelLayout = cancelLayout;
        this.goProLayout = goProLayout;
    }
}

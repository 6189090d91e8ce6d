/*
 * Exposes a binding's RecyclerView as a public final field, assigned once in the constructor after
 * ViewDataBinding is given the component, root view and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object dataBindingComponent, View root,
                               int localFieldCount, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}

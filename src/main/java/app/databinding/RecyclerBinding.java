/*
 * Binds a layout made of a single RecyclerView root and declares no data variables. mapBindings is
 * asked for one slot with no id table, so slot 0 holds the root, and the base class keeps it as
 * recyclerView. dirtyFlags, guarded by this object's lock, stays nonzero until executeBindings
 * runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public class RecyclerBinding extends RecyclerBindingBase {
    public long dirtyFlags = -1;

    public RecyclerBinding(DataBindingComponent component, View root) {
        // The root is the only view looked up, so a layout whose root is any other type fails here
        // with ClassCastException.
        super(component, root, 0, (RecyclerView) ViewDataBinding.mapBindings(
                component, root, 1, null, null)[0]);
        // Clears the root's lookup tag; setRootTag then records this binding on the root view.
        recyclerView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Nonzero so hasPendingBindings() is true until executeBindings() runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

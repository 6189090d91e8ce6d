/*
 * Binds a layout whose root is itself the loading indicator. Mapping one slot with no id table
 * fills only slot 0, which is cast and passed straight into LoadingBinding. The dirty flag tracks
 * only whether a pass is pending, since the layout binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public class LoadingBindingImpl extends LoadingBinding {

    public long mDirtyFlags = -1L;

    public LoadingBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // The mapped array is used inline at index 0; with a null id table, the root view found
        // there is the only view that can be bound.
        super(_bindingComponent, _root, 0
                , (AVLoadingIndicatorView) ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null)[0]
        );
        // The root and the indicator are the same view, so this clears the root's mapping tag.
        this.loadingIndicator.setTag(null);
        setRootTag(_root);
        synchronized(this) {
            // Replaces the starting -1 with a single pending bit before requestRebind() runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no values to push into the
            // indicator.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so it returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

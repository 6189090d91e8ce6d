/*
 * Finds the close image and login button of one layout in a single mapping pass and hands them to
 * DialogBinding. The public constructor maps three slots, the private one casts them, clears the
 * root's tag and schedules a first pass. With no variables to apply, the dirty flag is only raised
 * by the constructor or invalidateAll() and lowered by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

public class DialogBindingImpl extends DialogBinding {

    /**
     * btn_close fills slot 1, which is cast to ImageView, and btn_login fills slot 2; slot 0 is
     * the root LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.btn_close, 1);
        VIEW_IDS.put(R.id.btn_login, 2);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public DialogBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // A slot count of 3 covers indexes 0 to 2, the highest index in VIEW_IDS.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private DialogBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root layout in slot 0.
        this.rootLayout.setTag(null);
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
            // There are no values to write into the views, so finishing a pass just means clearing
            // the flag.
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
        // Accepts no variable id, so callers always receive false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change can request a rebind.
        return false;
    }
}

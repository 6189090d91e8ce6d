/*
 * Binds a dialog layout holding a message text, an ad placeholder frame, two button rows and a
 * second text, and declares no data variables. The public constructor has mapBindings sort the
 * inflated views into a six-slot array by the ids in viewIdMap. The private constructor casts the
 * slots, passes five of them up to FooterBinding and keeps slot 0 as the root. dirtyFlags, written
 * under this object's lock, records whether a rebind is pending: the constructor and invalidateAll
 * raise it and request a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

import androidx.databinding.DataBindingComponent;

public class AdDialogBinding extends FooterBinding {
    /**
     * Shared by every instance, this table maps a view id to its slot; slot 0 is left for the
     * root, so the largest index, 5, must stay below the slot count of 6 requested below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; the constructor overwrites the -1 start value with 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tv_msg, 1);
        viewIdMap.put(R.id.fl_adplaceholder, 2);
        viewIdMap.put(R.id.btn_yes, 3);
        viewIdMap.put(R.id.tv_positive, 4);
        viewIdMap.put(R.id.btn_no, 5);
    }

    public AdDialogBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 6, null, viewIdMap));
    }

    private AdDialogBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slots go to FooterBinding in its parameter order, not slot order: 5 (btn_no), 3
        // (btn_yes), 2 (fl_adplaceholder), 1 (tv_msg), 4 (tv_positive); the 0 is the local field
        // count, since nothing is observed.
        super(component, root, 0
                , (LinearLayout) objects[5]
                , (LinearLayout) objects[3]
                , (FrameLayout) objects[2]
                , (TextView) objects[1]
                , (TextView) objects[4]
        );
        rootLayout = (LinearLayout) objects[0];
        // Drops the tag mapBindings used to locate the root, then setRootTag stores this binding
        // on the root view so it can be fetched from that view later.
        rootLayout.setTag(null);
        setRootTag(root);

        synchronized (this) {
            // Left nonzero so hasPendingBindings() is true until executeBindings() runs.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

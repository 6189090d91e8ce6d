/*
 * Binds a layout with a go-pro row and a cancel row under a LinearLayout root, and declares no
 * data variables. mapBindings fills a three-slot array from viewIdMap, and the private constructor
 * casts the slots and passes the two rows to CancelProBindingBase. dirtyFlags, written under this
 * object's lock, tracks whether executeBindings still has to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

import androidx.databinding.DataBindingComponent;

public class ProCancelBinding extends CancelProBindingBase {
    /**
     * Shared id-to-slot table; slot 0 is the root, so the three slots requested below cover
     * indexes 0 to 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.lnr_go_pro, 1);
        viewIdMap.put(R.id.lnr_cancel, 2);
    }

    public ProCancelBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null,
                viewIdMap));
    }

    private ProCancelBinding(DataBindingComponent component, View root, Object[] o) {
        // The order is swapped against the slot numbers: cancelLayout takes o[2] (lnr_cancel) and
        // goProLayout takes o[1] (lnr_go_pro).
        super(component, root, 0,
                (LinearLayout) o[2], (LinearLayout) o[1]);
        rootLayout = (LinearLayout) o[0];
        // Clears the lookup tag on the root, then setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Starts nonzero so hasPendingBindings() is true until executeBindings() clears it.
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
        // The flag is raised before requestRebind, so the scheduled pass finds a pending binding
        // and executeBindings can reset it to 0.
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

/*
 * Binding for the effect item layout: it finds the root, the surface view and the name label once
 * and hands them to EffectBindingBase. No variables or observable fields are bound, so a rebind
 * only clears dirtyFlags; the flag still tracks whether a rebind is pending, as ViewDataBinding
 * expects.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

import androidx.databinding.DataBindingComponent;

public class EffectItemBinding extends EffectBindingBase {
    /**
     * Maps view ids to slots in the array mapBindings fills; the root takes slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits set until the constructor sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.effectView, 1);
        viewIdMap.put(R.id.effectName, 2);
    }

    public EffectItemBinding(DataBindingComponent component, View root) {
        // 3 slots: the root at 0, effectView at 1 and effectName at 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null,
                viewIdMap));
    }

    private EffectItemBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slot 2 goes first because the base takes the name label before the surface view. Slot 0
        // fills the inherited rootLayout.
        super(component, root, 0
                , (TextView) objects[2], (GLSurfaceView) objects[1]
                , (LinearLayout) objects[0]);
        // rootLayout is the inherited field, already set by the base constructor above.
        rootLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);

        synchronized (this) {
            // Nonzero so hasPendingBindings() is true until executeBindings() clears it.
            dirtyFlags = 1;
        }
        // Schedules executeBindings, which clears the flag.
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

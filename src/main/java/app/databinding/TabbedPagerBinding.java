/*
 * Binds a tabbed pager layout with a close image, a SmartTabLayout, a ViewPager and a progress bar
 * inside a RelativeLayout root, and declares no variables. mapBindings fills five slots from
 * viewIdMap, and the private constructor hands slots 1 to 4 to TabbedPagerBindingBase and keeps
 * slot 0 as rootLayout. dirtyFlags, guarded by this object's lock, marks a pending rebind; the
 * constructor and invalidateAll raise it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.cbphotoeditornew.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.databinding.DataBindingComponent;

public class TabbedPagerBinding extends TabbedPagerBindingBase {
    /**
     * One table for all instances, mapping a view id to its slot; slot 0 is the root, so the
     * largest index, 4, fits the five requested slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.tablayout, 2);
        viewIdMap.put(R.id.view_pager, 3);
        // The layout's progress bar must carry this same id for the map to find it.
        viewIdMap.put(R.id.progress_bar, 4);
    }

    public TabbedPagerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null,
                viewIdMap));
    }

    private TabbedPagerBinding(DataBindingComponent component, View root, Object[] objects) {
        // The casts follow the base parameter order rather than slot order: 1 (close image), 4
        // (progress bar), 2 (tab layout), 3 (view pager).
        super(component, root, 0
                , (ImageView) objects[1], (ProgressBar) objects[4],
                (SmartTabLayout) objects[2],
                (ViewPager) objects[3]);
        rootLayout = (RelativeLayout) objects[0];
        // Removes the lookup tag from the root before setRootTag records this binding on it.
        rootLayout.setTag(null);
        setRootTag(root);

        synchronized (this) {
            // Nonzero so hasPendingBindings() is true until executeBindings() sets it to 0.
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
        // Raises the flag first, so hasPendingBindings is true while the requested rebind waits to
        // run.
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

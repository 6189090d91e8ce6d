/*
 * Finds five id-tagged views and the root of one layout and hands the five to
 * PurchaseHistoryBinding. The public constructor maps six slots. The private one casts each slot
 * to its view type, clears the root's tag and schedules a first pass. With no variables bound, the
 * dirty flag only records a pending pass, raised by the constructor or invalidateAll() and cleared
 * by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PurchaseHistoryBindingImpl extends PurchaseHistoryBinding{

    /**
     * relative_header goes to slot 1, tv_catname to 2, img_back to 3, rv_purchase_history to 4 and
     * loading to 5. The root RelativeLayout takes slot 0.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.relative_header, 1);
        VIEW_IDS.put(R.id.tv_catname, 2);
        VIEW_IDS.put(R.id.img_back, 3);
        VIEW_IDS.put(R.id.rv_purchase_history, 4);
        VIEW_IDS.put(R.id.loading, 5);
    }
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public PurchaseHistoryBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Six slots cover the root plus the five ids mapped to slots 1 to 5.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private PurchaseHistoryBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Example trace: img_back sits in slot 3 and is passed first as backImage, while
        // tv_catname in slot 2 is passed last as titleText.
        super(_bindingComponent, _root, 0
                , (ImageView) bindings[3]
                , (AVLoadingIndicatorView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to place the root in slot 0.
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
            // Nothing is bound to the views, so the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Re-raises the single bit, making hasPendingBindings() true until the requested pass
            // runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

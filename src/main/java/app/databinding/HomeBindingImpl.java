/*
 * Finds six id-tagged views plus the root of one layout and hands the six to HistoryBinding. The
 * public constructor maps seven slots. The private one casts each slot to its type, clears the
 * root's tag and schedules a first pass. The layout binds no variables, so the dirty flag only
 * records that a pass is pending, and executeBindings() just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

public class HomeBindingImpl extends HistoryBinding{

    /**
     * Example of the id-to-slot route: ads_container lands in slot 3 and becomes containerLayout,
     * tv_coin lands in slot 4 and becomes coinText, and card_reward lands in slot 6 and becomes
     * cardReward.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.image_back, 1);
        VIEW_IDS.put(R.id.iv_history, 2);
        VIEW_IDS.put(R.id.ads_container, 3);
        VIEW_IDS.put(R.id.tv_coin, 4);
        VIEW_IDS.put(R.id.rv_packages, 5);
        VIEW_IDS.put(R.id.card_reward, 6);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public HomeBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Seven slots cover index 0 for the root plus the six ids mapped to slots 1 to 6.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private HomeBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments follow HistoryBinding's parameter order, not slot order; slot 3 comes first
        // because containerLayout is the first view parameter.
        super(_bindingComponent, _root, 0
                , (LinearLayout) bindings[3]
                , (CardView) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Replaces the starting -1 with a single pending bit before requestRebind() runs.
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the single pending bit and requests a pass; calling it twice before the
            // pass runs still leaves one pass to do.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so it reports every id as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this is never asked to
        // react.
        return false;
    }
}

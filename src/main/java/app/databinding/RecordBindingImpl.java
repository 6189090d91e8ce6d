/*
 * Binds a layout of a root card and four text views. The public constructor maps five slots, and
 * the private one passes four of them to RecordBinding in its parameter order. The card from slot
 * 0 is kept here with its tag cleared. The dirty flag only records a pending pass, since nothing
 * is bound to the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

public class RecordBindingImpl extends RecordBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // tv_id goes to slot 1, tv_time to 2, tv_remark to 3 and tv_amount to 4; slot 0 holds the
        // root card.
        VIEW_IDS.put(R.id.tv_id, 1);
        VIEW_IDS.put(R.id.tv_time, 2);
        VIEW_IDS.put(R.id.tv_remark, 3);
        VIEW_IDS.put(R.id.tv_amount, 4);
    }

    public final CardView cardView;
    public long mDirtyFlags = -1L;

    public RecordBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private RecordBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots are passed as 4, 1, 3, 2 to match amountText, idText, remarkText and timeText.
        // Since all four are TextView, a wrong index here would compile and fill the wrong field.
        super(_bindingComponent, _root, 0, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        cardView = (CardView) bindings[0];
        // Removes the mapping tag from the root card in slot 0.
        cardView.setTag(null);
        setRootTag(_root);
        synchronized (this) {
            // Replaces the starting -1 with a single pending bit before requestRebind() runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no values to write, so the pass just clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Re-raises the pending bit and asks for a pass to clear it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

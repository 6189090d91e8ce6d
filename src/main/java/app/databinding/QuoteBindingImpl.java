/*
 * Binds a layout of a root card and one text view. Two slots are mapped, slot 1 is handed to
 * QuoteBinding, and the card from slot 0 is kept here. The dirty flag only records that a pass is
 * pending, since no variables exist to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

public class QuoteBindingImpl extends QuoteBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // tv_quote lands in slot 1; the card root takes slot 0 without an entry.
        VIEW_IDS.put(R.id.tv_quote, 1);
    }

    public final CardView cardView;
    public long mDirtyFlags = -1L;

    public QuoteBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private QuoteBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (TextView) bindings[1]);
        cardView = (CardView) bindings[0];
        // Clears the tag that let mapBindings place the card in slot 0.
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
            // Zeroing the flag completes the pass, because there is nothing to write into the text
            // view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit and requests a pass that will clear it again.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as this binding has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

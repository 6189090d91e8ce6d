/*
 * Finds the views of one layout in a single pass and exposes them through BuyBinding. The layout
 * binds no variables, so the only state is a dirty flag. The public constructor maps the layout
 * into four slots, and the private one casts those slots to views and schedules a first pass. That
 * pass, executeBindings(), only zeroes the flag, which is all hasPendingBindings() reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

public class BuyBindingImpl extends BuyBinding{

    /**
     * Maps a layout id to its slot in the mapped array: price text to slot 1, coins text to slot
     * 2, buy button to slot 3. Slot 0 holds the root card, which needs no entry here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_price, 1);
        VIEW_IDS.put(R.id.tv_coins, 2);
        VIEW_IDS.put(R.id.btn_buy, 3);
    }
    public long mDirtyFlags = -1L;
    public final CardView buyCard;

    public BuyBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private BuyBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Argument order is not slot order: buyButton comes from slot 3 and priceText from slot 1,
        // so this call must change whenever VIEW_IDS does.
        super(_bindingComponent, _root, 0
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        buyCard = (CardView) bindings[0];
        // Drops the tag that mapBindings used to place the card in slot 0.
        this.buyCard.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from that
        // view.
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
            // Sets the single bit again, so hasPendingBindings() reports true until the requested
            // pass clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist, so every id gets false, meaning the value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

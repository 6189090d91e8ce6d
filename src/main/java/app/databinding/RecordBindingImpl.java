package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

public class RecordBindingImpl extends RecordBinding {

    /**
     * Slot 0 is the card root and these ids fill slots 1–4, so 5 slots are requested.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_id, 1);
        VIEW_IDS.put(R.id.tv_time, 2);
        VIEW_IDS.put(R.id.tv_remark, 3);
        VIEW_IDS.put(R.id.tv_amount, 4);
    }

    public final CardView cardView;
    public long mDirtyFlags = -1L;

    public RecordBindingImpl(b.m.d_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.h(_bindingComponent, _root, 5, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private RecordBindingImpl(b.m.d_2 _bindingComponent, View _root, Object[] bindings) {
        // Slots 4, 1, 3 and 2 are passed to fit the base order: amount, id, remark, time.
        super(_bindingComponent, _root, 0, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        _root.setTag(b.m.g.a_2.dataBinding, this);
        synchronized (this) {
            // Replaces the starting value of -1 with a single pending bit before j() is called.
            this.mDirtyFlags = 0x1L;
        }
        j();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}

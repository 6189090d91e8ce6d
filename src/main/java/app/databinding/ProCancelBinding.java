package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

import b.m.d_2;

public class ProCancelBinding extends CancelProBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.lnr_go_pro, 1);
        viewIdMap.put(R.id.lnr_cancel, 2);
    }

    public ProCancelBinding(d_2 component, View root) {
        // 3 slots: the root at 0, lnr_go_pro at 1 and lnr_cancel at 2.
        this(component, root, ViewDataBinding.h(component, root, 3,
                viewIdMap));
    }

    private ProCancelBinding(d_2 component, View root, Object[] o) {
        // Slot 2 (lnr_cancel) is passed first because the base takes cancel before go-pro.
        // Swapping the two would still compile but bind the wrong layouts.
        super(component, root, 0,
                (LinearLayout) o[2], (LinearLayout) o[1]);
        rootLayout = (LinearLayout) o[0];
        rootLayout.setTag(null);
        root.setTag(b.m.g.a_2.dataBinding, this);
        synchronized (this) {
            // Starts nonzero so e() returns true until b() clears it.
            dirtyFlags = 1;
        }
        j();
    }

    @Override
    public void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}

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

import b.m.d_2;

public class TabbedPagerBinding extends TabbedPagerBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;
    static {
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.tablayout, 2);
        viewIdMap.put(R.id.view_pager, 3);
        // This id comes from another package's R class, not the app's. The layout's progress bar
        // must carry this same id for the map to find it.
        viewIdMap.put(com.mopub.mobileads.R.id.progress_bar, 4);
    }

    public TabbedPagerBinding(d_2 component, View root) {
        // 5 slots: the root at 0, then the close button, tabs, pager and progress bar at 1 to 4.
        this(component, root, ViewDataBinding.h(component, root, 5,
                viewIdMap));
    }

    private TabbedPagerBinding(d_2 component, View root, Object[] objects) {
        // Slot 4 is passed second because the base takes the progress bar right after the close
        // button.
        super(component, root, 0
                , (ImageView) objects[1], (ProgressBar) objects[4],
                (SmartTabLayout) objects[2],
                (ViewPager) objects[3]);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        root.setTag(b.m.g.a_2.dataBinding, this);

        synchronized (this) {
            // Nonzero so e() reports pending work until b() sets it to 0.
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

/*
 * Holds a tabbed pager's close ImageView, ProgressBar, SmartTabLayout and ViewPager as public
 * final fields, giving callers direct access to them. The constructor passes component, root and
 * field count to ViewDataBinding, then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabbedPagerAltBindingBase extends ViewDataBinding {
    public final ImageView closeButton;
    public final ProgressBar progressBar;
    public final SmartTabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * The parameter order is close image, progress bar, tab layout, view pager; the subclass must
     * cast its slots to match.
     */
    public TabbedPagerAltBindingBase(Object dataBindingComponent, View root, int localFieldCount,
                                     ImageView closeButton, ProgressBar progressBar,
                                     SmartTabLayout tabLayout, ViewPager viewPager) {
        super(dataBindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}

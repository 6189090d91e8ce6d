package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public class LoadingBindingImpl extends LoadingBinding {

    public long mDirtyFlags = -1L;

    /**
     * Requests a one-slot array with no id map, and slot 0 becomes the indicator.
     */
    public LoadingBindingImpl(b.m.d_2 _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0
                , (AVLoadingIndicatorView) ViewDataBinding.h(_bindingComponent, _root, 1, null)[0]
        );
        this.loadingIndicator.setTag(null);
        _root.setTag(b.m.g.a_2.dataBinding, this);
        synchronized(this) {
            // Replaces the starting value of -1 with a single pending bit before j() is called.
            this.mDirtyFlags = 0x1L;
        }
        j();
    }

    /**
     * Reports pending work while any dirty bit is set, reading under the same lock that writes the
     * flags.
     */
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

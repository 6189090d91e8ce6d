/*
 * Holds one AVLoadingIndicatorView in a final field, set once by the constructor after
 * ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView loadingIndicator;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AVLoadingIndicatorView loadingIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
    }
}

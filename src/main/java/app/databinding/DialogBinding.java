/*
 * Keeps an image view and a button from one bound layout in final fields, set once by the
 * constructor after ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public final ImageView closeImage;
    public final Button loginButton;

    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeImage
            , Button loginButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.loginButton = loginButton;
    }
}

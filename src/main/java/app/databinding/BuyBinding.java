/*
 * Keeps a button and two text views from one bound layout in final public fields. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding, then stores
 * the views that the subclass has already found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BuyBinding extends ViewDataBinding {
    public final Button buyButton;
    public final TextView coinsText;
    public final TextView priceText;

    public BuyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button buyButton
            , TextView coinsText
            , TextView priceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
        this.coinsText = coinsText;
        this.priceText = priceText;
    }
}

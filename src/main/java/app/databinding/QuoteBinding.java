/*
 * Holds one TextView in a final field, set once by the constructor after ViewDataBinding receives
 * the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuoteBinding extends ViewDataBinding {
    public final TextView quoteText;

    public QuoteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView quoteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quoteText = quoteText;
    }
}

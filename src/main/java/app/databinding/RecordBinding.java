/*
 * Holds four text views of one bound layout in final public fields, set once by the constructor.
 * All four parameters share the TextView type, so only argument order decides which field receives
 * which view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView idText;
    public final TextView remarkText;
    public final TextView timeText;

    public RecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amountText
            , TextView idText
            , TextView remarkText
            , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.idText = idText;
        this.remarkText = remarkText;
        this.timeText = timeText;
    }
}

/*
 * Holds a layout, a card, two image views, a list and a text view of one bound layout in final
 * public fields. The fields are set once by the constructor. HomeBindingImpl extends this class
 * and fills all six fields from a mapped slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final CardView cardReward;
    public final ImageView backImage;
    public final ImageView historyImage;
    public final RecyclerView packagesList;
    public final TextView coinText;

    /**
     * backImage and historyImage are both ImageView, so a subclass must keep their argument order;
     * swapping them would compile and silently exchange the two fields.
     */
    public HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout containerLayout
            , CardView cardReward
            , ImageView backImage
            , ImageView historyImage
            , RecyclerView packagesList
            , TextView coinText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.cardReward = cardReward;
        this.backImage = backImage;
        this.historyImage = historyImage;
        this.packagesList = packagesList;
        this.coinText = coinText;
    }
}

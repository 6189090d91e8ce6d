/*
 * Holds a back image, a loading indicator, a header layout, a list and a title text of one bound
 * layout in final public fields. The fields are set once by the constructor after ViewDataBinding
 * receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class PurchaseHistoryBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RelativeLayout headerLayout;
    public final RecyclerView purchaseList;
    public final TextView titleText;

    /**
     * Fields take views by position only. PurchaseHistoryBindingImpl fills them from slots 3, 5,
     * 1, 4 and 2 in that order, so reordering these parameters means reordering that call.
     */
    public PurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backImage
            , AVLoadingIndicatorView loadingIndicator
            , RelativeLayout headerLayout
            , RecyclerView purchaseList
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.loadingIndicator = loadingIndicator;
        this.headerLayout = headerLayout;
        this.purchaseList = purchaseList;
        this.titleText = titleText;
    }
}

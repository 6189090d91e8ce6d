/*
 * Declares the views and click listeners of one layout for a concrete subclass to fill. The
 * constructor takes 27 views that have already been found and stores each in a final field. The
 * six listener fields stay null until the matching abstract setters store them. The subclass's
 * binding pass then hands those listeners to their views; nothing in this class touches the views
 * or listeners itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PricingBinding extends ViewDataBinding {
    /**
     * These hold the last listener given to each setter, read by the subclass during a binding
     * pass. The fields are public, so assigning one directly raises no dirty bit. A listener set
     * that way is applied only when a later pass runs with its own bit or the full-pass bit set.
     */
    public View.OnClickListener mOnYearPlanClick;
    public View.OnClickListener mOnMonthPlanClick;
    public View.OnClickListener mOnYearCardClick;
    public View.OnClickListener mOnMonthCardClick;
    public View.OnClickListener mOnBuyButtonClick;
    public View.OnClickListener mOnBuyTextClick;
    /**
     * Each view field below is assigned exactly once, in the constructor, and is never replaced.
     */
    public final Button buyButton;
    /**
     * Six image views stored in the order of their parameters; PricingBindingImpl fills dotImage1
     * from the img_dot id and dotImage6 from img_dot6.
     */
    public final ImageView dotImage1;
    public final ImageView dotImage2;
    public final ImageView dotImage3;
    public final ImageView dotImage4;
    public final ImageView dotImage5;
    public final ImageView dotImage6;
    public final RelativeLayout monthPlanLayout;
    public final LinearLayout featuresLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout yearPlanLayout;
    public final RelativeLayout bannerLayout;
    public final LinearLayout plansLayout;
    public final RelativeLayout yearLayout;
    public final TextView monthPriceText;
    public final TextView yearPriceText;
    public final TextView discountText;
    public final TextView ledgeText;
    public final TextView monthFreeText;
    public final TextView monthlyTitleText;
    public final TextView perMonthText;
    public final TextView perYearText;
    public final TextView proText;
    public final TextView yearFreeText;
    public final TextView yearlyTitleText;

    /**
     * Many parameters share a type (eleven TextView, six ImageView, five RelativeLayout, three
     * LinearLayout), so a subclass passing two of them swapped still compiles. Only their position
     * decides which field each view lands in.
     */
    public PricingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button buyButton
            , ImageView dotImage1
            , ImageView dotImage2
            , ImageView dotImage3
            , ImageView dotImage4
            , ImageView dotImage5
            , ImageView dotImage6
            , RelativeLayout monthPlanLayout
            , LinearLayout featuresLayout
            , LinearLayout footerLayout
            , RelativeLayout headerLayout
            , RelativeLayout yearPlanLayout
            , RelativeLayout bannerLayout
            , LinearLayout plansLayout
            , RelativeLayout yearLayout
            , TextView monthPriceText
            , TextView yearPriceText
            , TextView discountText
            , TextView ledgeText
            , TextView monthFreeText
            , TextView monthlyTitleText
            , TextView perMonthText
            , TextView perYearText
            , TextView proText
            , TextView yearFreeText
            , TextView yearlyTitleText
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
        this.dotImage1 = dotImage1;
        this.dotImage2 = dotImage2;
        this.dotImage3 = dotImage3;
        this.dotImage4 = dotImage4;
        this.dotImage5 = dotImage5;
        this.dotImage6 = dotImage6;
        this.monthPlanLayout = monthPlanLayout;
        this.featuresLayout = featuresLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.yearPlanLayout = yearPlanLayout;
        this.bannerLayout = bannerLayout;
        this.plansLayout = plansLayout;
        this.yearLayout = yearLayout;
        this.monthPriceText = monthPriceText;
        this.yearPriceText = yearPriceText;
        this.discountText = discountText;
        this.ledgeText = ledgeText;
        this.monthFreeText = monthFreeText;
        this.monthlyTitleText = monthlyTitleText;
        this.perMonthText = perMonthText;
        this.perYearText = perYearText;
        this.proText = proText;
        this.yearFreeText = yearFreeText;
        this.yearlyTitleText = yearlyTitleText;
        this.divider = divider;
    }
    /**
     * Typed as plain View, so any view class can fill it. It is declared after the constructor but
     * still assigned there, since Java lets a final field be set in the constructor wherever the
     * field is declared.
     */
    public final View divider;
    /**
     * In PricingBindingImpl, each setter stores its listener in the matching field, raises one
     * dirty bit, notifies one property id and requests a rebind.
     */
    public abstract void setOnMonthCardClickListener(View.OnClickListener onMonthCardClick);
    public abstract void setOnYearCardClickListener(View.OnClickListener onYearCardClick);
    public abstract void setOnBuyButtonClickListener(View.OnClickListener onBuyButtonClick);
    public abstract void setOnMonthPlanClickListener(View.OnClickListener onMonthPlanClick);
    public abstract void setOnBuyTextClickListener(View.OnClickListener onBuyTextClick);
    public abstract void setOnYearPlanClickListener(View.OnClickListener onYearPlanClick);


}

/*
 * Binds 31 mapped views, six click listeners and two fixed price strings for one layout. The
 * public constructor maps the layout into slots 0 to 30. The private one hands 27 of them to
 * PricingBinding, keeps four itself, clears the mapping tags and marks a first pass. Each setter
 * stores its listener, raises one bit of mDirtyFlags and requests a rebind. executeBindings() then
 * takes all bits at once and applies only the listeners whose own bit, or the first-pass bit, is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

public class PricingBindingImpl extends PricingBinding{

    /**
     * Ids with fixed slots 9 to 30. Slots 0 to 8 have no entry here, so mapBindings places those
     * views by their binding tags, and exactly those nine views get setTag(null) below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.lout_head, 9);
        VIEW_IDS.put(R.id.tv_ledge, 10);
        VIEW_IDS.put(R.id.tv_pro, 11);
        VIEW_IDS.put(R.id.view_line, 12);
        VIEW_IDS.put(R.id.lout_features, 13);
        VIEW_IDS.put(R.id.img_dot, 14);
        VIEW_IDS.put(R.id.img_dot6, 15);
        VIEW_IDS.put(R.id.img_dot2, 16);
        VIEW_IDS.put(R.id.img_dot3, 17);
        VIEW_IDS.put(R.id.img_dot4, 18);
        VIEW_IDS.put(R.id.img_dot5, 19);
        VIEW_IDS.put(R.id.lout_plans, 20);
        VIEW_IDS.put(R.id.lout_year, 21);
        VIEW_IDS.put(R.id.tv_yearly, 22);
        VIEW_IDS.put(R.id.tv_perYear, 23);
        VIEW_IDS.put(R.id.tv_year_free, 24);
        VIEW_IDS.put(R.id.tv_dis, 25);
        VIEW_IDS.put(R.id.lout_month, 26);
        VIEW_IDS.put(R.id.tv_monthly, 27);
        VIEW_IDS.put(R.id.tv_perMonth, 28);
        VIEW_IDS.put(R.id.tv_month_free, 29);
        VIEW_IDS.put(R.id.lout_footer, 30);
    }
    /**
     * Bits 0x1 to 0x20 mark one listener each and 0x40 marks a full pass; 0 means nothing is
     * pending. Every write after construction happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * These four views come from slots 0, 8, 5 and 3 and are kept here rather than in
     * PricingBinding.
     */
    public final RelativeLayout rootLayout;
    public final TextView buyText;
    public final CardView monthCard;
    public final CardView yearCard;

    public PricingBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 31 slots means indexes 0 to 30, matching the highest slot in VIEW_IDS.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 31, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private PricingBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots go to parameters by layout id, not by number: dotImage1 takes slot 14 (img_dot),
        // dotImage6 takes slot 15 (img_dot6), bannerLayout takes slot 26 (lout_month),
        // yearPlanLayout takes slot 1 and monthPlanLayout takes slot 2.
        super(_bindingComponent, _root, 0
                , (Button) bindings[7]
                , (ImageView) bindings[14]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[30]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[26]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[21]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[25]
                , (TextView) bindings[10]
                , (TextView) bindings[29]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[23]
                , (TextView) bindings[11]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (View) bindings[12]
        );
        // Each view in slots 0 to 8 gets its tag cleared once across this block, and the views
        // found through VIEW_IDS are left as they are.
        buyButton.setTag(null);
        monthPlanLayout.setTag(null);
        yearPlanLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        yearCard = (CardView) bindings[3];
        this.yearCard.setTag(null);
        monthCard = (CardView) bindings[5];
        this.monthCard.setTag(null);
        buyText = (TextView) bindings[8];
        this.buyText.setTag(null);
        this.monthPriceText.setTag(null);
        this.yearPriceText.setTag(null);
        // Lets the binding be looked up later from its root view.
        setRootTag(_root);
        synchronized(this) {
            // Bit 0x40 marks the first pass, and bits 0x1–0x20 belong to the six listeners.
            // Starting at 0x40 makes every mask in executeBindings() match once.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any listener bit or the first-pass bit is still waiting for
            // executeBindings().
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs while views are
        // being updated raises a fresh bit for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener fields are read after the lock is released. A setter racing this pass may have
        // its listener applied now and then again on its own next pass, which is harmless.
        android.view.View.OnClickListener onMonthCardClickListener = mOnMonthCardClick;
        android.view.View.OnClickListener onYearCardClickListener = mOnYearCardClick;
        android.view.View.OnClickListener onBuyButtonClickListener = mOnBuyButtonClick;
        android.view.View.OnClickListener onMonthPlanClickListener = mOnMonthPlanClick;
        android.view.View.OnClickListener onBuyTextClickListener = mOnBuyTextClick;
        android.view.View.OnClickListener onYearPlanClickListener = mOnYearPlanClick;

        // Each mask pairs one listener's bit with 0x40. Example: after only
        // setOnYearCardClickListener the flags are 0x2. Then 0x2 & 0x42 = 0x2 applies the year
        // card listener, 0x2 & 0x41 = 0 skips the month card, and the 0x40 price check fails.
        long flags_onMonthCard = dirtyFlags & 0x41L;
        long flags_onYearCard = dirtyFlags & 0x42L;
        long flags_onBuyButton = dirtyFlags & 0x44L;
        long flags_onMonthPlan = dirtyFlags & 0x48L;

        long flags_onBuyText = dirtyFlags & 0x50L;
        long flags_onYearPlan = dirtyFlags & 0x60L;

        // Listeners are handed over exactly as stored, so a null passed to a setter replaces any
        // listener the view held before.
        if (flags_onBuyButton != 0L) {
            this.buyButton.setOnClickListener(onBuyButtonClickListener);
        }
        if (flags_onMonthPlan != 0L) {
            this.monthPlanLayout.setOnClickListener(onMonthPlanClickListener);
        }
        if (flags_onYearPlan != 0L) {
            this.yearPlanLayout.setOnClickListener(onYearPlanClickListener);
        }
        if (flags_onYearCard != 0L) {
            this.yearCard.setOnClickListener(onYearCardClickListener);
        }
        if (flags_onMonthCard != 0L) {
            this.monthCard.setOnClickListener(onMonthCardClickListener);
        }
        if (flags_onBuyText != 0L) {
            this.buyText.setOnClickListener(onBuyTextClickListener);
        }
        // The fixed price texts are only written on the initial binding pass.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.monthPriceText.setText("₹49");
            this.yearPriceText.setText("₹299");
        }
    }
    @Override
    public void setOnMonthCardClickListener(View.OnClickListener OnMonthCardClick) {
        // The field is assigned before bit 0x1 is raised under the lock. Whenever
        // executeBindings() sees that bit, it therefore also sees the new listener.
        mOnMonthCardClick = OnMonthCardClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 5, the same id that setVariable() routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setOnYearCardClickListener(View.OnClickListener OnYearCardClick) {
        mOnYearCardClick = OnYearCardClick;
        synchronized(this) {
            // Bit 0x2 is matched only by the 0x42 mask, so this change redraws just the year
            // card's listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setOnBuyButtonClickListener(View.OnClickListener OnBuyButtonClick) {
        mOnBuyButtonClick = OnBuyButtonClick;
        synchronized(this) {
            // Bit 0x4 is picked up by the 0x44 mask, the buy button's check; property id 3
            // follows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setOnMonthPlanClickListener(View.OnClickListener OnMonthPlanClick) {
        mOnMonthPlanClick = OnMonthPlanClick;
        synchronized(this) {
            // Bit 0x8 is matched by the 0x48 mask for the month plan layout; property id 2.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setOnBuyTextClickListener(View.OnClickListener OnBuyTextClick) {
        mOnBuyTextClick = OnBuyTextClick;
        synchronized(this) {
            // Bit 0x10 is matched by the 0x50 mask for the buy text; property id 1.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setOnYearPlanClickListener(View.OnClickListener OnYearPlanClick) {
        mOnYearPlanClick = OnYearPlanClick;
        synchronized(this) {
            // Bit 0x20 is matched by the 0x60 mask for the year plan layout; property id 4.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing. 0x40 alone matches every mask, so all six listeners and
            // both price texts are reapplied and no earlier pending bit is lost.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // Variable ids: buy text 1, month plan 2, buy button 3, year plan 4, month card 5, year card 6.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast runs before the id is checked, so the value must be a View.OnClickListener or
        // null whatever the id.
        View.OnClickListener listener = (View.OnClickListener) variable;
        switch (variableId) {
            case 1: setOnBuyTextClickListener(listener); return true;
            case 2: setOnMonthPlanClickListener(listener); return true;
            case 3: setOnBuyButtonClickListener(listener); return true;
            case 4: setOnYearPlanClickListener(listener); return true;
            case 5: setOnMonthCardClickListener(listener); return true;
            case 6: setOnYearCardClickListener(listener); return true;
        }
        // Any id outside 1 to 6 returns false and leaves every listener unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change can start a pass.
        return false;
    }
}

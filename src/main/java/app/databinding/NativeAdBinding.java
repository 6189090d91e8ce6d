/*
 * Binds a native ad card layout that declares no data variables. The public constructor has
 * mapBindings place ten ad views plus the CardView root into an eleven-slot array. The private
 * constructor casts each slot to its widget type and passes ten of them to NativeAdBindingBase.
 * dirtyFlags, changed only under this object's lock, marks a pending rebind: invalidateAll sets it
 * and asks for a rebind, and executeBindings clears it. setVariable and onFieldChange reject every
 * input, so nothing else triggers work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;
import com.facebook.ads.MediaView;

import androidx.databinding.DataBindingComponent;

public class NativeAdBinding extends NativeAdBindingBase {
    /**
     * Id-to-slot table shared by all instances; the indexes run from 1 to 10, with slot 0 for the
     * card root, which is why 11 slots are requested.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CardView cardRoot;
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.ad_unit, 1);
        viewIdMap.put(R.id.native_ad_media, 2);
        viewIdMap.put(R.id.native_ad_icon, 3);
        viewIdMap.put(R.id.adheader, 4);
        viewIdMap.put(R.id.native_ad_title, 5);
        viewIdMap.put(R.id.native_ad_sponsored_label, 6);
        viewIdMap.put(R.id.ad_choices_container, 7);
        viewIdMap.put(R.id.native_ad_social_context, 8);
        viewIdMap.put(R.id.native_ad_body, 9);
        viewIdMap.put(R.id.native_ad_call_to_action, 10);
    }

    public NativeAdBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null,
                viewIdMap));
    }

    private NativeAdBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slots follow the base constructor's parameter order, not slot order; for example, slot 3
        // (native_ad_icon) becomes iconMedia and slot 2 (native_ad_media) becomes mediaView, both
        // typed MediaView.
        super(component, root, 0
                , (LinearLayout) objects[7]
                , (RelativeLayout) objects[1]
                , (LinearLayout) objects[4]
                , (TextView) objects[9], (Button) objects[10]
                , (MediaView) objects[3], (MediaView) objects[2]
                , (TextView) objects[8], (TextView) objects[6]
                , (TextView) objects[5]);
        cardRoot = (CardView) objects[0];
        // Drops the lookup tag from the card root, then setRootTag links the root view back to
        // this binding.
        cardRoot.setTag(null);
        setRootTag(root);

        synchronized (this) {
            // Nonzero so hasPendingBindings() is true until executeBindings() clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, matching the local field count of 0
        // passed to super.
        return false;
    }
}

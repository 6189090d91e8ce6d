/*
 * Lets the data binding library turn an inflated layout into its generated binding class. A layout
 * is known either by its resource id or by the tag on its root view. getLayoutId turns a tag into
 * an id through LayoutIds.tagToLayoutId. getDataBinder turns an id into a case number through
 * layoutIdLookup, checks that the view's tag is exactly the one expected for that layout, and
 * builds the binding. Unknown ids and tags give null or 0. A known layout with no tag throws
 * RuntimeException, and one with the wrong tag throws IllegalArgumentException. Both tables are
 * static and filled once, so an instance holds no state of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AdDialogBinding;
import app.databinding.BuyBindingImpl;
import app.databinding.DialogBindingImpl;
import app.databinding.EffectItemBinding;
import app.databinding.EffectBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.LoadingBindingImpl;
import app.databinding.NativeAdBinding;
import app.databinding.PricingBindingImpl;
import app.databinding.ProCancelBinding;
import app.databinding.PurchaseHistoryBindingImpl;
import app.databinding.QuoteBindingImpl;
import app.databinding.RecordBindingImpl;
import app.databinding.RecyclerAltBinding;
import app.databinding.RecyclerBinding;
import app.databinding.StickerBinding;
import app.databinding.TabbedPagerAltBinding;
import app.databinding.TabbedPagerBinding;
import app.databinding.WatchAdsAltBinding;
import app.databinding.WatchAdsBinding;

import com.lorbera.cbphotoeditornew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout resource and its root-view tag to a binding class. Each of the 20 layouts
 * appears in three places that must agree: the tag map, layoutIdLookup and getDataBinder's switch.
 * Adding or renaming a layout means changing all three together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nested so that its map is filled by this class's static initializer the first time
     * getLayoutId reads tagToLayoutId, not when the outer class loads.
     */
    public static class LayoutIds {
        /**
         * Maps a root-view tag such as "layout/item_quote_0" to its layout resource id, and is
         * read only by getLayoutId(). A capacity of 20 makes a table of 32 slots with a resize
         * threshold of 24, so all 20 entries fit without a rehash.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(20);

        static {

            // Each tag is "layout/" plus the layout name plus "_0", the same string that
            // getDataBinder compares in that layout's case. Example:
            // getLayoutId("layout/item_sticker_0") returns R.layout.item_sticker, layoutIdLookup
            // turns that into 19, and case 19 builds a StickerBinding.
            tagToLayoutId.put("layout/activity_coin_0", R.layout.activity_coin);
            tagToLayoutId.put("layout/activity_filter_0", R.layout.activity_filter);
            tagToLayoutId.put("layout/activity_plan_select_0", R.layout.activity_plan_select);
            tagToLayoutId.put("layout/activity_purchase_history_0", R.layout.activity_purchase_history);
            tagToLayoutId.put("layout/alert_native_lout_0", R.layout.alert_native_lout);
            tagToLayoutId.put("layout/dailog_ask_premium_0", R.layout.dailog_ask_premium);
            tagToLayoutId.put("layout/dailog_logout_0", R.layout.dailog_logout);
            tagToLayoutId.put("layout/dailog_premium_0", R.layout.dailog_premium);
            tagToLayoutId.put("layout/fragment_quote_0", R.layout.fragment_quote);
            tagToLayoutId.put("layout/fragment_quote_cat_0", R.layout.fragment_quote_cat);
            tagToLayoutId.put("layout/fragment_sticker_0", R.layout.fragment_sticker);
            tagToLayoutId.put("layout/fragment_sticker_cat_0", R.layout.fragment_sticker_cat);
            tagToLayoutId.put("layout/item_filter_0", R.layout.item_filter);
            tagToLayoutId.put("layout/item_loader_0", R.layout.item_loader);
            tagToLayoutId.put("layout/item_login_0", R.layout.item_login);
            tagToLayoutId.put("layout/item_packages_0", R.layout.item_packages);
            tagToLayoutId.put("layout/item_purchase_history_0", R.layout.item_purchase_history);
            tagToLayoutId.put("layout/item_quote_0", R.layout.item_quote);
            tagToLayoutId.put("layout/item_sticker_0", R.layout.item_sticker);
            tagToLayoutId.put("layout/native_ad_unit_small_0", R.layout.native_ad_unit_small);
        }
    }

    /**
     * The values 1..20 must stay positive and unique. SparseIntArray.get returns 0 for an absent
     * key, and both getDataBinder methods treat 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(20);

    // Maps each layout resource to its position in the binding switch
    static {
        // The numbers follow the same order as the tag map. A layout added here without a matching
        // case would pass the localizedLayoutId > 0 test, match no case and get null.
        layoutIdLookup.put(R.layout.activity_coin, 1);
        layoutIdLookup.put(R.layout.activity_filter, 2);
        layoutIdLookup.put(R.layout.activity_plan_select, 3);
        layoutIdLookup.put(R.layout.activity_purchase_history, 4);
        layoutIdLookup.put(R.layout.alert_native_lout, 5);
        layoutIdLookup.put(R.layout.dailog_ask_premium, 6);
        layoutIdLookup.put(R.layout.dailog_logout, 7);
        layoutIdLookup.put(R.layout.dailog_premium, 8);
        layoutIdLookup.put(R.layout.fragment_quote, 9);
        layoutIdLookup.put(R.layout.fragment_quote_cat, 10);
        layoutIdLookup.put(R.layout.fragment_sticker, 11);
        layoutIdLookup.put(R.layout.fragment_sticker_cat, 12);
        layoutIdLookup.put(R.layout.item_filter, 13);
        layoutIdLookup.put(R.layout.item_loader, 14);
        layoutIdLookup.put(R.layout.item_login, 15);
        layoutIdLookup.put(R.layout.item_packages, 16);
        layoutIdLookup.put(R.layout.item_purchase_history, 17);
        layoutIdLookup.put(R.layout.item_quote, 18);
        layoutIdLookup.put(R.layout.item_sticker, 19);
        layoutIdLookup.put(R.layout.native_ad_unit_small, 20);
    }


    /**
     * Nothing to set up, since both tables are static.
     */
    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns an empty list, so this mapper names no other mappers to consult.
        return new ArrayList<DataBinderMapper>(1);
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // layoutIdLookup.get gives 0 for a layout id it does not hold, so the test below sends
        // every unknown layout straight to the final return null without reading the tag.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag throws instead of returning null, so such
            // a view fails at once rather than getting no binding.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag and otherwise throws IllegalArgumentException
            // naming the layout and the tag received. Example: R.layout.dailog_logout maps to 7; a
            // view tagged "layout/dailog_logout_0" gets a WatchAdsBinding, while one tagged
            // "layout/dailog_premium_0" throws.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_coin_0".equals(tag)) {
                        // Binding class names do not follow layout names (activity_coin builds
                        // HomeBindingImpl), so each pair has to be read from this switch and
                        // cannot be inferred from the layout name.
                        return new HomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_coin is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_filter_0".equals(tag)) {
                        return new EffectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_plan_select_0".equals(tag)) {
                        return new PricingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_select is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_purchase_history_0".equals(tag)) {
                        return new PurchaseHistoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_purchase_history is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/alert_native_lout_0".equals(tag)) {
                        return new AdDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_native_lout is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/dailog_ask_premium_0".equals(tag)) {
                        return new ProCancelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dailog_ask_premium is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/dailog_logout_0".equals(tag)) {
                        return new WatchAdsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dailog_logout is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/dailog_premium_0".equals(tag)) {
                        return new WatchAdsAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dailog_premium is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_quote_0".equals(tag)) {
                        return new RecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_quote is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_quote_cat_0".equals(tag)) {
                        return new TabbedPagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_quote_cat is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_sticker_0".equals(tag)) {
                        return new RecyclerAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_sticker_cat_0".equals(tag)) {
                        return new TabbedPagerAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sticker_cat is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/item_filter_0".equals(tag)) {
                        return new EffectItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/item_loader_0".equals(tag)) {
                        return new LoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loader is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/item_login_0".equals(tag)) {
                        return new DialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_login is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/item_packages_0".equals(tag)) {
                        return new BuyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_packages is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_purchase_history_0".equals(tag)) {
                        return new RecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_purchase_history is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_quote_0".equals(tag)) {
                        return new QuoteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_quote is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_sticker_0".equals(tag)) {
                        return new StickerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/native_ad_unit_small_0".equals(tag)) {
                        return new NativeAdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_unit_small is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when localizedLayoutId is 0, since every case either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup is made.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a known layout only views[0] is checked, and a missing tag there throws. With a tag
        // present the method still returns null, because it builds no binding from several root
        // views.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as a tag the map does not hold; 0 is the value
        // Android uses for no resource.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
        // The Integer from the map is unboxed only when present; a missing key gives null, which
        // becomes 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    // The layouts bind no variables by name.
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

/*
 * Shows one quote category as a list of texts inside a pager page, and lets a tap place the chosen
 * text in the editor. The category comes from the constructor or, when the system re-creates the
 * page, from the JSON kept in its arguments. onActivityCreated then fills the adapter, starts ad
 * loading that calls back into insertAd, and sets the tap listener. Ads are spliced into the same
 * item list that holds the texts.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapter.MixedContentAdapter;
import app.databinding.RecyclerBindingBase;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;


import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.quote.Quote;
import com.lorbera.cbphotoeditornew.utils.ads.MultipleCustomNativeAds;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragment extends Fragment {

    public RecyclerBindingBase binding;

    public Quote.Datum datum;
    /**
     * Created with the fragment, so insertAd and onActivityCreated work on the same adapter
     * instance; its item list is replaced when the page is filled.
     */
    public MixedContentAdapter adapter = new MixedContentAdapter();

    public QuoteFragment() {
    }

    public QuoteFragment(Quote.Datum datum) {
        this.datum = datum;
        // kept in the arguments too, for the page the system re-creates (rotation, process death)
        setArguments(new Bundle());
        getArguments().putString("datum", new Gson().toJson(datum));

    }

    // Inserts an ad item at the given position of a non-empty list; returns whether the position lies inside the list
    public boolean insertAd(Object object, int index) {
        if (adapter != null) {
            if (object instanceof com.google.android.gms.ads.nativead.NativeAd) {
                com.google.android.gms.ads.nativead.NativeAd admobAd = (com.google.android.gms.ads.nativead.NativeAd) object;
                if (!adapter.items.isEmpty() && index < adapter.items.size()) {
                    adapter.items.add(index, admobAd);
                    adapter.notifyItemInserted(index);
                }
            } else if (object instanceof NativeAd) {
                NativeAd facebookAd = (NativeAd) object;
                if (!adapter.items.isEmpty() && index < adapter.items.size()) {
                    adapter.items.add(index, facebookAd);
                    adapter.notifyItemInserted(index);
                }
            } else if (object instanceof Campaign.Data) {
                Campaign.Data crossAd = (Campaign.Data) object;
                if (!adapter.items.isEmpty() && index < adapter.items.size() && crossAd != null) {
                    adapter.items.add(index, crossAd);
                    adapter.notifyItemInserted(index);
                }
            }
            // The size is read after any insertion, so a slot inside the list reports true. With
            // 10 items, index 6 inserts and returns true, while index 10 inserts nothing and
            // returns false, as does any index on an empty list.
            return index < adapter.items.size();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quote, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read only when the field is still null, as after re-creation, where the
        // empty constructor is used.
        if (datum == null && getArguments() != null) {
            datum = new Gson().fromJson(getArguments().getString("datum"), Quote.Datum.class);
        }

        // Without an activity the adapter is not attached or filled, and no ads or tap listener are
        // set up.
        if (getActivity() == null) {
            return;
        }

        binding.recyclerView.setAdapter(adapter);

        SharedPreferences pref = getActivity().getSharedPreferences("com.lorbera.cbphotoeditornew", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        List<Quote.QuoteCategoryText> quoteCategoryText = datum.getQuoteCategoryText();
        (adapter.items = new ArrayList<>()).addAll(quoteCategoryText);
        // The list is replaced with a new one, so running this again drops any texts and ads
        // placed before.
        adapter.notifyDataSetChanged();
        // insertAd is passed as the callback that places loaded ads. Ad loading starts only after
        // the texts are in, because insertAd adds nothing to an empty list.
        new MultipleCustomNativeAds(getActivity(), this::insertAd, 6);

        // A tap adds the text to the editor in black with the bundled font, centred, then goes
        // back to leave the picker. In any other activity a tap does nothing.
        adapter.listener = text -> {
            if (getActivity() instanceof Edit_activity) {
                Edit_activity activity = (Edit_activity) getActivity();
                activity.addOrUpdateText(
                        text,
                        ContextCompat.getColor(getActivity(), R.color.black),
                        Typeface.createFromAsset(getActivity().getAssets(), "fonts/f2.otf"),
                        Gravity.CENTER,
                        true
                );
                getActivity().onBackPressed();
            }
        };

    }

}

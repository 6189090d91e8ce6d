/*
 * Shows one sticker category as a grid and lets a tap place the chosen sticker on the editor
 * image. The category arrives through the constructor or, after the system re-creates the page,
 * from the JSON kept in its arguments. onActivityCreated fills the adapter, starts ad loading that
 * calls back into insertAd, sets the tap listener, and sets grid cell widths so ads stand apart
 * from stickers.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.StickerAdapter;
import app.databinding.RecyclerAltBindingBase;

import androidx.databinding.DataBindingUtil;

import app.common.code.helpers.CodeShortcuts;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.sticker.Sticker;
import com.lorbera.cbphotoeditornew.utils.ads.MultipleCustomNativeAds;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment {

    public RecyclerAltBindingBase binding;
    public StickerAdapter adapter = new StickerAdapter();

    /**
     * Only the span lookup's log line reads this; the span sizes returned do not depend on it.
     */
    public int spanCount = 12;

    public Sticker.Datum datum;

    public StickerFragment() {
    }

    public StickerFragment(Sticker.Datum datum) {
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
            // The size is read after any insertion. With 30 stickers, index 21 inserts and returns
            // true, while index 30, or any index on an empty list, adds nothing and returns false.
            return index < adapter.items.size();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (datum == null && getArguments() != null) {
            datum = new Gson().fromJson(getArguments().getString("datum"), Sticker.Datum.class);
        }

        // A page without a category, such as one built with the empty constructor and no
        // arguments, stays empty and gets no ads or listeners.
        if (getActivity() == null || datum == null) {
            return;
        }

        binding.recyclerView.setAdapter(adapter);

        SharedPreferences pref = getActivity().getSharedPreferences("com.lorbera.cbphotoeditornew", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        List<Sticker.StickerCategoryImage> stickerCategoryImage = datum.getStickerCategoryImage();
        (adapter.items = new ArrayList<>()).addAll(stickerCategoryImage);
        // The list was replaced just above, so ads inserted by an earlier pass are gone.
        adapter.notifyDataSetChanged();
        if (getActivity() != null) {
            // Ad loading starts only after the stickers are in, because insertAd adds nothing to
            // an empty list; insertAd is the callback that places each loaded ad.
            new MultipleCustomNativeAds(getActivity(), this::insertAd, 21);
        }

        // The adapter hands over a bitmap, which becomes a sticker in Edit_activity before going
        // back closes the picker. In any other activity a tap does nothing.
        adapter.listener = bitmap -> {
            if (getActivity() instanceof Edit_activity) {
                Edit_activity activity = (Edit_activity) getActivity();
                activity.addBitmapSticker(bitmap);
                getActivity().onBackPressed();
            }
        };

        // ad items span 4 columns, stickers a single one
        final GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The lookup reads adapter.items on every call, so ads inserted later also get their
            // wider cells. If the RecyclerView has no layout manager, no lookup is installed.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Log.e(
                        "TAG", CodeShortcuts.builderOf("getSpanSize: ").append(spanCount).toString()
                            );
                    return (
                            (adapter.items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) ||
                            (adapter.items.get(position) instanceof Campaign.Data) ||
                            (adapter.items.get(position) instanceof NativeAd)
                    ) ? 4 : 1;
                }
            });
        }

    }

}

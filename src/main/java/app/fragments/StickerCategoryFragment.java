/*
 * Shows sticker categories in a bottom sheet as tabbed pages. The view is inflated in
 * onCreateView. Only in onActivityCreated, once that binding exists, are the pager adapter
 * attached and the category request sent. StickerCategoryCallback later fills the adapter and
 * binds the tabs.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.StickerPagerAdapter;
import app.databinding.TabbedPagerAltBindingBase;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;

public class StickerCategoryFragment extends BottomSheetDialogFragment {

    public TabbedPagerAltBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker_cat, container, false);
        // the close button leaves the picker the way the back key does
        binding.closeButton.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StickerPagerAdapter adapter = new StickerPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current one alive, so neighbouring sticker grids are
        // not rebuilt on every swipe.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
        RetrofitClient.getService()
                .getStickerCategoryList("YOUR_API_KEY")
                .enqueue(new StickerCategoryCallback(this, adapter));
    }

}

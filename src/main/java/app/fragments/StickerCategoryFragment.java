package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.StickerPagerAdapter;
import app.databinding.TabbedPagerAltBindingBase;

import c.i.b.e.r.d_2;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;

public class StickerCategoryFragment extends d_2 {

    public TabbedPagerAltBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = b.m.e_2.d(inflater, R.layout.fragment_sticker_cat, container, false);
        return binding.d;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding exists before the callback writes to it. Each call
        // creates a new adapter and sends a new request.
        StickerPagerAdapter adapter = new StickerPagerAdapter(x());
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
        RetrofitClient.getService()
                .getStickerCategoryList("YOUR_API_KEY")
                .s(new StickerCategoryCallback(this, adapter));
    }

}

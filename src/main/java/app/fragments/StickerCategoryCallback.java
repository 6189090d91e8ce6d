package app.fragments;

import android.view.View;

import app.adapter.StickerPagerAdapter;

import com.lorbera.cbphotoeditornew.model.sticker.Sticker;

import java.util.ArrayList;

import k.d_2;
import k.e0;

public class StickerCategoryCallback implements k.f_2<Sticker> {

    public final StickerCategoryFragment fragment;
    public final StickerPagerAdapter adapter;

    public StickerCategoryCallback(StickerCategoryFragment fragment, StickerPagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void b(d_2<Sticker> call, e0<Sticker> response) {
        Sticker sticker = response.b;
        // A null body changes nothing, so the progress bar stays shown and no tabs are bound.
        if (sticker != null) {
            fragment.binding.progressBar.setVisibility(View.GONE);
            adapter.categories = (ArrayList) sticker.getData();
            adapter.g();
            // Bound only after the categories are assigned, so the tabs match the new pages.
            fragment.binding.tabLayout.setViewPager(fragment.binding.viewPager);
        }
    }

    @Override
    public void a(d_2<Sticker> call, Throwable t) {
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}

/*
 * Receives the sticker category reply requested by StickerCategoryFragment and turns it into that
 * sheet's pager pages. A reply with a body replaces the StickerPagerAdapter's list, refreshes it
 * and binds the tabs. Every outcome, including a failed call, hides the progress bar.
 */
package app.fragments;

import android.view.View;

import app.adapter.StickerPagerAdapter;

import com.lorbera.cbphotoeditornew.model.sticker.Sticker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickerCategoryCallback implements Callback<Sticker> {

    public final StickerCategoryFragment fragment;
    public final StickerPagerAdapter adapter;

    public StickerCategoryCallback(StickerCategoryFragment fragment, StickerPagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<Sticker> call, Response<Sticker> response) {
        Sticker sticker = response.body();
        // A null body (an HTTP error) binds no tabs.
        fragment.binding.progressBar.setVisibility(View.GONE);
        if (sticker != null) {
            adapter.stickers = (ArrayList) sticker.getData();
            // Refreshing before the tabs are bound lets the tab strip read the new page count.
            adapter.notifyDataSetChanged();
            fragment.binding.tabLayout.setViewPager(fragment.binding.viewPager);
        }
    }

    @Override
    public void onFailure(Call<Sticker> call, Throwable t) {
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}

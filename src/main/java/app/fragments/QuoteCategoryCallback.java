/*
 * Receives the quote category reply that QuoteCategoryFragment requests and fills that fragment's
 * pager with it. When the reply has a body, its categories become the pages of the shared
 * QuotePagerAdapter and the tab strip is bound to the pager. Whatever the outcome, the progress
 * bar is hidden.
 */
package app.fragments;

import android.view.View;

import app.adapter.QuotePagerAdapter;

import com.lorbera.cbphotoeditornew.model.quote.Quote;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteCategoryCallback implements Callback<Quote> {

    public final QuoteCategoryFragment fragment;
    public final QuotePagerAdapter adapter;

    public QuoteCategoryCallback(QuoteCategoryFragment fragment, QuotePagerAdapter adapter) {

        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<Quote> call, Response<Quote> response) {
        Quote quote = response.body();
        // A null body (an HTTP error) leaves the tabs unbound.
        fragment.binding.progressBar.setVisibility(View.GONE);
        if (quote != null) {
            // The page list is replaced rather than merged, so a second reply shows only its own
            // categories.
            adapter.quotes = (ArrayList) quote.getData();
            adapter.notifyDataSetChanged();
            fragment
                    .binding
                    .tabLayout
                    .setViewPager(fragment.binding.viewPager);
        }
    }

    @Override
    public void onFailure(Call<Quote> call, Throwable t) {
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}

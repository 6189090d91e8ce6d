package app.fragments;

import android.view.View;

import app.adapter.QuotePagerAdapter;

import com.lorbera.cbphotoeditornew.model.quote.Quote;

import java.util.ArrayList;

import k.d_2;
import k.e0;

/**
 * Neither path below retries; to run the request again the fragment must issue a new call.
 */
public class QuoteCategoryCallback implements k.f_2<Quote> {

    public final QuoteCategoryFragment fragment;
    public final QuotePagerAdapter adapter;

    public QuoteCategoryCallback(QuoteCategoryFragment fragment, QuotePagerAdapter adapter) {

        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void b(d_2<Quote> call, e0<Quote> response) {
        Quote quote = response.b;
        // A null body changes nothing, so the progress bar stays shown and the tabs stay unbound.
        if (quote != null) {
            fragment.binding.progressBar.setVisibility(View.GONE);
            adapter.categories = (ArrayList) quote.getData();
            adapter.g();
            // Tabs are bound only after the categories are assigned, so they see the new pages.
            fragment
                    .binding
                    .tabLayout
                    .setViewPager(fragment.binding.viewPager);
        }
    }

    @Override
    public void a(d_2<Quote> call, Throwable t) {
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}

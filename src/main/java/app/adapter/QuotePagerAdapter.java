package app.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragments.QuoteFragment;
import b.p.a.FragmentManager;
import common.utils.AppUtils;

import com.lorbera.cbphotoeditornew.model.quote.Quote;

import java.util.ArrayList;

/**
 * One page per quote category, titled by the category name. Each call to l builds a new
 * QuoteFragment for that category.
 */
public class QuotePagerAdapter extends b.p.a.o {


    /**
     * The page count is quotes.size(), so an empty list gives no pages.
     */
    public ArrayList<Quote.Datum> quotes = new ArrayList<>();

    public QuotePagerAdapter(@NonNull FragmentManager fm) {
        // 0: legacy user-visible-hint behavior
        super(fm, 0);
    }

    @Override
    public int c() {
        return quotes.size();
    }

    @Nullable
    @Override
    public CharSequence d(int position) {

        // position must be below quotes.size(), or get throws IndexOutOfBoundsException.
        Log.d("TAG", AppUtils.stringBuilder("getPageTitle: ").append(quotes.get(position).getName()).toString());
        return quotes.get(position).getName();


    }

    @NonNull
    @Override
    public Fragment l(int position) {

        Quote.Datum category = quotes.get(position);
        QuoteFragment quoteFragment = new QuoteFragment(category);
        return quoteFragment;
    }
}

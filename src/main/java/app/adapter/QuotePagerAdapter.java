/*
 * Feeds a ViewPager from the public quotes list of categories. getCount, getPageTitle and getItem
 * all read the same index, so positions stay below the list size and the list must not change
 * without notifying the adapter. As a FragmentStatePagerAdapter, it may drop pages that are out of
 * view and call getItem again to rebuild them.
 */
package app.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragments.QuoteFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.common.code.helpers.CodeShortcuts;

import com.lorbera.cbphotoeditornew.model.quote.Quote;

import java.util.ArrayList;

/**
 * One page per quote category, titled by the category name. Each call to getItem builds a new
 * QuoteFragment for that category.
 */
public class QuotePagerAdapter extends FragmentStatePagerAdapter {


    public ArrayList<Quote.Datum> quotes = new ArrayList<>();

    public QuotePagerAdapter(@NonNull FragmentManager fm) {
        // 0: legacy user-visible-hint behavior
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Every title request is logged under the tag TAG, and the same name is then returned.
        Log.d("TAG", CodeShortcuts.builderOf("getPageTitle: ").append(quotes.get(position).getName()).toString());
        return quotes.get(position).getName();


    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Quote.Datum category = quotes.get(position);
        return new QuoteFragment(category);
    }
}

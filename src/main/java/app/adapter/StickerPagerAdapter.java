/*
 * Supplies ViewPager pages from the public stickers list of sticker categories. getCount,
 * getPageTitle and getItem all index that list, so every position must be below its size and the
 * list must not change without the pager being notified. Pages that are out of view may be
 * destroyed and rebuilt through getItem.
 */
package app.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragments.StickerFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.common.code.helpers.CodeShortcuts;

import com.lorbera.cbphotoeditornew.model.sticker.Sticker;

import java.util.ArrayList;

/**
 * One page per sticker category, titled by the category name. Each call to getItem builds a new
 * StickerFragment for that category.
 */
public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public StickerPagerAdapter(@NonNull FragmentManager fm) {
        // 0: legacy user-visible-hint behavior
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public ArrayList<Sticker.Datum> stickers = new ArrayList<>();

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every title request is logged under the tag TAG before the same name is returned, so
        // getName is read twice per call.
        Log.d("TAG", CodeShortcuts.builderOf("getPageTitle: ").append(stickers.get(position).getName()).toString());
        return stickers.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Sticker.Datum category = stickers.get(position);
        return new StickerFragment(category);
    }
}

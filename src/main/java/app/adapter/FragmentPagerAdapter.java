/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager, by position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
{

    /**
     * Both lists must be assigned before the pager asks for pages, and they must line up by index,
     * with titles holding at least as many entries as fragments.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;
    public FragmentPagerAdapter(androidx.fragment.app.FragmentManager fm)
    {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

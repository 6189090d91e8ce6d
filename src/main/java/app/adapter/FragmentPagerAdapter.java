package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentPagerAdapter extends b.p.a.o
{

    /**
     * The constructor leaves both lists null. Assign them, index-aligned and equal in size, before
     * the pager queries the adapter.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;
    public FragmentPagerAdapter(b.p.a.i_2 fm)
    {
        super(fm, 0);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment l(int position) {
        return fragments.get(position);
    }
}

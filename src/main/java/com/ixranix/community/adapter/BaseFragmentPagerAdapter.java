/*
 * Serves a fixed set of fragments and their tab titles to a view pager by position.
 */
package com.ixranix.community.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with titles (for a tab layout); the number of pages is fixed when it is made.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragmentList;
    protected List<String> titles;
    /**
     * The number of pages reported to the pager; both lists must hold at least this many entries,
     * or getItem and getPageTitle throw IndexOutOfBoundsException for the last positions.
     */
    private final int count;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> titles, int count) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in the list, so the same fragment object is given for a
        // position each time.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

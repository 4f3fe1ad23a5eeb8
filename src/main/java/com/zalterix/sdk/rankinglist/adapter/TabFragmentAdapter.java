package com.zalterix.sdk.rankinglist.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragments and titles are paired by index from the caller's lists. The title list must be at
 * least as long as the fragment list.
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fmList;
    private List<String> titileList;

    public TabFragmentAdapter(FragmentManager fm, Context mContext, List<Fragment> list, List<String> mTitileList) {
        super(fm);
        this.fmList = list;
        this.titileList = mTitileList;
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        return fmList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager and does not throw.
        return fmList == null ? 0 : fmList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titileList.get(position);
    }

    /**
     * 返回POSITION_NONE，数据刷新时重建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

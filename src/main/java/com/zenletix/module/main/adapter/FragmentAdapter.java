package com.zenletix.module.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalterix.base.frame.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a replaceable list of fragments.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> framents = new ArrayList<>();
    private final FragmentManager mFragmentManager;

    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
    }

    /**
     * The list is kept by reference, so later edits to it need another notifyDataSetChanged to
     * show.
     */
    public void setFragments(List<BaseFragment> list) {
        this.framents = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return framents.get(position);
    }

    @Override
    public int getCount() {
        return framents.size();
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged, so a replaced
     * list shows its new fragments.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
      return POSITION_NONE;
    }

}

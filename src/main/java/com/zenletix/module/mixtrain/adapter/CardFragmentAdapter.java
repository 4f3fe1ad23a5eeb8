package com.zenletix.module.mixtrain.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenletix.module.mixtrain.fragment.MixTrainCardFragment;

import java.util.List;

public class CardFragmentAdapter extends FragmentStatePagerAdapter {
    private List<MixTrainCardFragment> mixTrainCardFragments;

    public CardFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setMixTrainCardFragments(List<MixTrainCardFragment> mixTrainCardFragments) {
        this.mixTrainCardFragments = mixTrainCardFragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands out the stored fragment instance itself, so each list entry backs exactly one
        // page.
        return mixTrainCardFragments.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero until a list is set, so getItem is never reached while the list is null.
        return mixTrainCardFragments == null ? 0 : mixTrainCardFragments.size();
    }

    @Override
    public int getItemPosition( Object object) {
        // POSITION_NONE makes every page rebuild after notifyDataSetChanged, so a replaced list
        // shows.
        return POSITION_NONE;
    }
}

package com.zalterix.sdk.live.pull.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalterix.sdk.live.lib.log.LiveLog;
import com.zalterix.sdk.live.pull.ui.fragment.LiveEmptyFragment;
import com.zalterix.sdk.live.pull.ui.fragment.LivePullUIFragment;

/**
 * @des 直播页面视图适配器
 */
public class LiveUIAdapter extends FragmentPagerAdapter {

    private IFragmentListener listener;

    public LiveUIAdapter(FragmentManager fm, IFragmentListener listener) {
        super(fm);
        this.listener = listener;
    }

    /**
     * This also runs when the pager reattaches an existing fragment. The listener is told about
     * the player page each time, not only when it is first created.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof LivePullUIFragment) {
            LiveLog.d("fragment","LivePullUIFragment");
            if (listener != null) {
                listener.updateFragment((LivePullUIFragment) fragment);
            }
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 is an empty placeholder and page 1 is the player UI. getCount keeps positions to
        // these two.
        switch (position) {
            case 0: {
                return new LiveEmptyFragment();
            }
            case 1: {
                return new LivePullUIFragment();
            }
        }
        return new LivePullUIFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    public interface IFragmentListener {
        void updateFragment(LivePullUIFragment fragment);
    }
}

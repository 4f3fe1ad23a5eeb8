package com.zenletix.module.community;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.ixranix.community.fragment.CommunityFragment;
import com.zalterix.base.frame.base.BaseFragment;

public class CommunityWrapperFragment extends BaseFragment {
    @BindView(R.id.app_community_container)
    RelativeLayout container;
    @BindView(R.id.community_rootview)
    LinearLayout rootView;
    CommunityFragment momentFragment;

    /**
     * Community config is set up on every call, before the fragment is created.
     */
    public static CommunityWrapperFragment newInstance() {
        UtilsMain.initCommunityConfig();
        Bundle args = new Bundle();
        CommunityWrapperFragment instance = new CommunityWrapperFragment();

        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_community;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        reloadStatusBar();
        showMoreImg(R.drawable.img_moment_publish,true);
    }

    @Override
    public void onLazyInitView() {
        // Reuse the child found by tag so a recreated wrapper does not stack a second
        // CommunityFragment in the container.
        FragmentManager fragmentManager = getChildFragmentManager();
        momentFragment = (CommunityFragment) fragmentManager.findFragmentByTag("CommunityFragment");
        if (momentFragment == null) {
            momentFragment = CommunityFragment.newInstance(false);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.app_community_container, momentFragment, "CommunityFragment");
            fragmentTransaction.commit();
            // Runs the add at once, so momentFragment is attached when this method returns.
            fragmentManager.executePendingTransactions();

        } else {
            momentFragment.onResume();
        }
    }

    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
        setStatusBarView(getArguments(), rootView, container);
        // Null until onLazyInitView has run.
        if(momentFragment != null){
            momentFragment.onResume();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

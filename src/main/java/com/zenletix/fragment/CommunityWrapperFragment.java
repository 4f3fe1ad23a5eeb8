package com.zenletix.fragment;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.ixranix.community.fragment.CommunityFragment;
import com.zalterix.base.frame.base.BaseFragment;

/**
 * Hosts the community screen as a child fragment under a status-bar spacer view.
 */
public class CommunityWrapperFragment extends BaseFragment {
    @BindView(R.id.commmunity_status_view)
    View communityStatusView;

    public static CommunityWrapperFragment newInstance() {
        // Community configuration is set up before the fragment exists, so it is in place when the
        // child fragment is first created.
        UtilsMain.initCommunityConfig();
        Bundle args = new Bundle();
        CommunityWrapperFragment fragment = new CommunityWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // Called while the base class asks for the layout, so the status flag is set before the
        // view is built.
        setSetStatus(false);
        return R.layout.fragment_layout_community;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        communityStatusView.setLayoutParams(layoutParams);
        showMoreImg(R.drawable.img_moment_publish, true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            communityStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLazyInitView() {
        // Reuses a child already restored under the same tag, so a lazy re-init never stacks a
        // second instance.
        FragmentManager fm = getChildFragmentManager();
        CommunityFragment momentFragment = (CommunityFragment) fm.findFragmentByTag("CommunityFragment");
        if (momentFragment == null) {
            momentFragment = new CommunityFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.app_community_container, momentFragment, "CommunityFragment");
            ft.commit();
            // Runs the add at once, so the child is attached before this method returns.
            fm.executePendingTransactions();
        } else {
            // An existing child is only resumed by hand here; it is not re-added.
            momentFragment.onResume();
        }
    }
}

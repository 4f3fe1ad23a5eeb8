package com.zenletix.fragment;

import android.content.Intent;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ixranix.justmoment.activity.MomentPublishActivity;
import com.ixranix.justmoment.fragment.MomentFragment;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.utils.MessageCenterUtils;

/**
 * Hosts the moment feed as a child fragment with a publish button in the toolbar.
 */
@NBSInstrumented
public class MomentWrapperFragment extends BaseFragment {

    @BindView(R.id.app_status_view)
    View appStatusView;


    MomentFragment momentFragment;
    String title;

    public static MomentWrapperFragment newInstance(String title) {
        // Moments set up before the fragment is created.
        UtilsMain.initMoments();
        Bundle args = new Bundle();
        args.putString("title", title);

        MomentWrapperFragment fragment = new MomentWrapperFragment();
        fragment.setArguments(args);
        // Title is kept in the arguments as well as the field, so it is restored if the system
        // re-creates the fragment.
        fragment.title = title;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_moment;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title", title);
        }
        setToolbarTitle(title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        appStatusView.setLayoutParams(layoutParams);
        showMoreImg(R.drawable.img_moment_publish, true);
        hideBackImg();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            appStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void onLazyInitView() {
        FragmentManager fm = getChildFragmentManager();
        // Reuses a restored child by tag instead of adding another.
        momentFragment = (MomentFragment) fm.findFragmentByTag("MomentFragment");
        if (momentFragment == null) {
            momentFragment = new MomentFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.app_moment_container, momentFragment, "MomentFragment");
            ft.commit();
            // Runs the add at once, so momentFragment is attached before the calls below.
            fm.executePendingTransactions();
        } else {
            momentFragment.onResume();
        }
        // Name and callback are set again on every lazy init, also for a reused child.
        momentFragment.setMomentName(AppManager.getAppManager().getAppContext(), title);
        // The key is the user id followed by "moment", e.g. user 42 gives "42moment".
        momentFragment.setIMomentMsgCallBack(() -> MessageCenterUtils.getInstance().cleanMsg(ZenletixDbUtils.getInstance().getUserId() + "moment"));
        setSetStatus(false);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        // The right toolbar button opens the publish screen.
        if (view.getId() == R.id.nav_toolbar_right2_btn) {
            startActivity(new Intent(mbContext, MomentPublishActivity.class));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        // momentFragment is set only in onLazyInitView, so this event needs the lazy init to have
        // run.
        if (event instanceof String && ((String) event).equals("MOMENT_EVENT_INDEX_REFRESH_DATA")) {
            momentFragment.refreshData();
        }
    }
}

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
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.bean.event.EventMeetingFinish;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.meeting.fragment.NativeZoomFragment;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;

/**
 * Wraps the native Zoom meeting screen as a child fragment, with toolbar management and help
 * buttons.
 */
@NBSInstrumented
public class MeetingFragment extends BaseFragment {

    @BindView(R.id.meeting_status_view)
    View statusView;

    private NativeZoomFragment rootFragmentZoom;

    public static MeetingFragment newInstance() {
        Bundle args = new Bundle();
        MeetingFragment fragment = new MeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays true until the first lazy init, so visibility callbacks before the child exists leave
     * the refresh flag alone.
     */
    private boolean isFirst = true;

    @Override
    public int getLayout() {
        return R.layout.fragment_meeting;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.common_title_zoom));
        showBackBtn(getResources().getString(R.string.common_label_management), true);
        showMoreImg(R.drawable.skin_common_introduce_android, true);
        hideBackImg();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        statusView.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLazyInitView() {
        FragmentManager fm = getChildFragmentManager();
        // The tag must match the one used in add, or a restored child is missed and a duplicate
        // added.
        rootFragmentZoom = (NativeZoomFragment) fm.findFragmentByTag("MeetingFragment");
        if (rootFragmentZoom == null) {
            rootFragmentZoom = new NativeZoomFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.app_meeting_container, rootFragmentZoom, "MeetingFragment");
            ft.commit();
            // Runs the add at once, so rootFragmentZoom is attached before the buttons can use it.
            fm.executePendingTransactions();
        } else {
            rootFragmentZoom.onResume();
        }
        // Cleared only after the child is found or created.
        isFirst = false;
    }

    @Override
    public void onSupportVisible() {
        if (!isFirst) {
            // Refresh is allowed only while this tab is visible; the child is resumed to pick up
            // changes.
            ConstantsZoomData.getIns().setCanRefresh(true);
            if (rootFragmentZoom != null) {
                rootFragmentZoom.onResume();
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        if (!isFirst) {
            // Turns refresh off while hidden, once initialised.
            ConstantsZoomData.getIns().setCanRefresh(false);
        }
    }

    @Override
    public void onEventBase(Object event) {
        if (event instanceof EventMeetingFinish) {
            Log.w("收到付完款协议");
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.nav_toolbar_back_text_back://左边管理
                // Management and help need a validated mobile (value 1); otherwise the user is
                // asked to bind a phone.
                if (ZenletixDbUtils.getInstance().getMobileValidate() == 1) {
                    // rootFragmentZoom is set only by onLazyInitView, so this needs the lazy init
                    // to have run.
                    rootFragmentZoom.guanli();
                } else {
                    bingPhone();
                }
                break;
            case R.id.nav_toolbar_right2_btn://右边帮助
                if (ZenletixDbUtils.getInstance().getMobileValidate() == 1) {
                    rootFragmentZoom.helpList();
                } else {
                    bingPhone();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Two-button alert; only the right button acts, opening the bind-phone web page.
     */
    private void bingPhone() {
        Alert.getInstance().showTwo(getString(R.string.huiyi_tips), getString(R.string.bind_now),
                getString(R.string.talk_later),
                getString(R.string.bind_now),
                new AlertBackLinstenerImpl() {
                    @Override
                    public void rightBtn() {
                        Intent intent = new Intent();
                        intent.setClass(mbContext, InnerWebViewActivity.class);
                        intent.putExtra("url", ConstantsData.DEFAULT_BASE_WEB + "#/my/bindphone");
                        activity.startActivity(intent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves refresh on after the view is gone, so the shared flag is not left false.
        ConstantsZoomData.getIns().setCanRefresh(true);
    }
}

package com.garriVex.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.chat.fragment.ChatFragment;
import com.garriVex.ui.contact.activity.GroupDetailActivity;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.common.util.InputMethodUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class ChatActivity extends ParentActivity {
    public static final String EXTRA_START_MSG_ID = "start_msg_id";
    public static final String EXTRA_START_MSG_TIME = "start_msg_time";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public NBSTraceUnit _nbs_trace;
    /**
     * Empty until initData reads the extra. onNewIntent compares the incoming userId against it.
     */
    private String peerID = "";
    private int peerType = -1;  //联系人或者群组 1表示联系人,2表示群组
    private ChatFragment chatFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_garrivex_activity_chat);
        // Order matters. The bar must be bound before initView sets its listeners and the fragment
        // updates the title.
        initNavBar();
        initData();
        initView();
        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_CHAT_DETAIL);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String peerId = intent.getStringExtra(EXTRA_USER_ID);
        // The same peer reuses this screen. A different or missing userId finishes this screen and
        // relaunches with the new intent, so the new screen reads its own extras.
        if (peerID.equals(peerId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (chatFragment != null) {
            chatFragment.refreshList();
        }
        updateView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initData() {
        peerID = BundleUtil.getString(ChatActivity.EXTRA_USER_ID, "", getIntent().getExtras());
        peerType = BundleUtil.getInt(ChatActivity.EXTRA_CHAT_TYPE, -1, getIntent().getExtras());
    }

    private void initView() {
        String tag = "chatFragment";
        // After recreation the fragment manager restores the fragment under this tag. A new one is
        // added only when none exists, which avoids two stacked chat fragments.
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container, chatFragment, tag);
        }

        chatFragment.setActivityListener(new ChatFragment.IActivityListener() {
            @Override
            public void updateChatTitle(String title) {
                // View updates are posted to the UI thread, so these callbacks can be invoked from
                // any thread.
                UiThreadUtil.post(() -> {
                    ChatActivity.this.setTitle(title);
                });
            }

            @Override
            public void canShowPeerDetail(boolean isShow) {
                UiThreadUtil.post(() -> {
                    ChatActivity.this.showRightButton2(isShow);
                });
            }
        });

        setLeftBtnClickListener(v -> goBack());
        setRightBtnListener2(v -> {
            // Any type other than 1, including the default -1, opens the group detail screen.
            if (peerType == 1) {
                Intent intent = new Intent(this, MemberChatSettingActivity.class);
                intent.putExtra("extra_uid", peerID);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra("extra_group_id", peerID);
                startActivity(intent);
            }
        });
    }

    private void updateView() {
        // Types other than 1 and 2 leave the right icon unchanged.
        if (peerType == 1) {
            setRightIcon2(IMSkinRes.SKIN_NAV_BAR_MEMBER_DETAIL_ICON);
        } else if (peerType == 2) {
            setRightIcon2(IMSkinRes.SKIN_NAV_BAR_GROUP_DETAIL_ICON);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        chatFragment.onBackPressed();
        // Hides the keyboard for whichever view currently has focus.
        InputMethodUtil.hideInputMethod(getCurrentFocus());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

package com.zenletix.module.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.privalio.ui.contact.activity.CreateConversationActivity;
import com.elteVia.ui.home.HomePresenter;
import com.elteVia.ui.login.ConnectPresenter;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.msg.adapter.MessageVpAdapter;
import com.zenletix.module.msg.bean.NoticeUnReadNumEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;

import skin.support.content.res.SkinCompatResources;

public class MessageActivity extends BaseActivity {

    /**
     * Tab values are used directly as ViewPager page indices, so the adapter's page order must
     * match 0 = notices, 1 = messages.
     */
    public static final String EXTRA_SELECT_TAB = "extra_select_tab";
    public static final int SELECT_NOTICE_TAB = 0;
    public static final int SELECT_MSG_TAB = 1;

    public NBSTraceUnit _nbs_trace;

    private ConnectPresenter imConnectPresenter;
    private HomePresenter imPresenter;

    @BindView(R.id.notice_tab)
    RelativeLayout noticeTabRl;

    @BindView(R.id.notice_tab_title)
    TextView noticeTitleTv;

    @BindView(R.id.notice_under_line)
    ImageView noticeUnderLineIv;

    @BindView(R.id.msg_tab)
    RelativeLayout msgTabRl;

    @BindView(R.id.msg_tab_title)
    TextView msgTitleTv;

    @BindView(R.id.msg_under_line)
    ImageView msgUnderLineIv;

    @BindView(R.id.container_vp)
    ViewPager containerVp;

    private int currentTab = SELECT_NOTICE_TAB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra(EXTRA_SELECT_TAB)){
                // Any int is accepted. A value other than 0 or 1 leaves the tab styling unchanged,
                // and ViewPager clamps the page.
                currentTab = intent.getIntExtra(EXTRA_SELECT_TAB, SELECT_NOTICE_TAB);
            }
        }

        // Views must be set up before styling the tabs, and the adapter must be set before
        // setCurrentItem.
        initView();
        initIMPresenter();
        // Called explicitly because setCurrentItem(0) on a fresh pager does not fire
        // onPageSelected, so the notice tab would stay unstyled.
        updateSelectTab();
        containerVp.setCurrentItem(currentTab);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // The unread count is refreshed only while the IM client is connected; otherwise the title
        // keeps its last text.
        if (null != imPresenter) {
            if (EMClient.getInstance().isConnected()) {
                imPresenter.updateBottomUnreadNum();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != imPresenter) {
            // Both presenters are released on destroy, each only if it was created.
            imPresenter.onDestroy();
        }

        if (null != imConnectPresenter) {
            imConnectPresenter.onDestroy();
        }
    }

    private void initView() {
        setToolbarTitle(getString(R.string.common_title_msg));

        MessageVpAdapter adapter = new MessageVpAdapter(getSupportFragmentManager());
        containerVp.setAdapter(adapter);

        noticeTabRl.setOnClickListener((v) -> {
            containerVp.setCurrentItem(SELECT_NOTICE_TAB);

        });

        msgTabRl.setOnClickListener((v) -> {
            containerVp.setCurrentItem(SELECT_MSG_TAB);

        });

        containerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentTab = position;
                updateSelectTab();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void updateSelectTab(){
        switch (currentTab){
            case SELECT_NOTICE_TAB:
                noticeTitleTv.setTextColor(SkinCompatResources.getColorStateList(this, R.color.skin_main_color));
                msgTitleTv.setTextColor(0xFF1E1E1E);
                noticeUnderLineIv.setVisibility(View.VISIBLE);
                msgUnderLineIv.setVisibility(View.GONE);
                // The notice tab has no action button; the message tab shows the add button unless
                // the org code is "sgm" or the per-user "ImHiddenAddBtn" flag is set.
                hideMoreImg();
                break;
            case SELECT_MSG_TAB:
                noticeTitleTv.setTextColor(0xFF1E1E1E);
                msgTitleTv.setTextColor(SkinCompatResources.getColorStateList(this, R.color.skin_main_color));
                noticeUnderLineIv.setVisibility(View.GONE);
                msgUnderLineIv.setVisibility(View.VISIBLE);
                boolean isShenGongMing = ZenletixDbUtils.getInstance().getLocalOrgCode().equals("sgm");
                if(!isShenGongMing && !LocalDataTool.getInstance().getBoolean("ImHiddenAddBtn" + ZenletixDbUtils.getInstance().getUserId())){
                    showMoreImg(IMSkinRes.SKIN_NAV_BAR_ADD_ICON, "conversation_add");
                }
                break;
        }
    }

    /**
     * imPresenter is created before imConnectPresenter because onConnect calls it.
     */
    private void initIMPresenter() {
        String imTitle = getResources().getString(R.string.commom_imcommunication_title);
        imPresenter = new HomePresenter(unReadNum -> {
            if(EMClient.getInstance().isConnected()){
                // Title changes are posted so the views are touched on the UI thread. A count of 3
                // shows "title(3)", and zero or less shows the bare title.
                UiThreadUtil.post(() -> {
                    if (unReadNum > 0) {
                        msgTitleTv.setText(imTitle + "(" + unReadNum + ")");
                    } else {
                        msgTitleTv.setText(imTitle);
                    }
                });
            }else{
                UiThreadUtil.post(()->{
                    msgTitleTv.setText(imTitle + "(" + getString(R.string.im_unconnected) + ")");
                });
            }
        });
        imPresenter.updateBottomUnreadNum();

        // On reconnect the unread count is requeried; on disconnect the tab shows the unconnected
        // label.
        imConnectPresenter =  new ConnectPresenter(new ConnectPresenter.IViewListener() {
            @Override
            public void onConnect() {
                imPresenter.updateBottomUnreadNum();
            }

            @Override
            public void onDisconnect() {
                UiThreadUtil.post(()->{
                    msgTitleTv.setText(imTitle + "(" + getString(R.string.im_unconnected) + ")");
                });
            }
        });
    }

    @Override
    public void moreImgClick(String event, View v) {
        // This event string must match the one passed to showMoreImg in updateSelectTab.
        if("conversation_add".equals(event)){
            Intent intent = new Intent(this, CreateConversationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if(event instanceof NoticeUnReadNumEvent){
            NoticeUnReadNumEvent unReadNumEvent = (NoticeUnReadNumEvent) event;
            // The same format as the message tab: a positive count is appended in parentheses, and
            // otherwise the plain notice label is shown.
            if(unReadNumEvent.getNum() > 0){
                noticeTitleTv.setText(getResources().getString(R.string.common_notice) + "(" + unReadNumEvent.getNum() + ")");
            }else{
                noticeTitleTv.setText(getResources().getString(R.string.common_notice));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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

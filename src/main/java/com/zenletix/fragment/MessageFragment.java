package com.zenletix.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garriVex.common.util.DisplayUtil;
import com.privalio.ui.contact.activity.CreateConversationActivity;
import com.garriVex.ui.conversation.fragment.ConversationListFragment;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.ui.login.ConnectPresenter;
import com.elteVia.ui.login.LoginPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;

/**
 * 消息fragment
 */
@NBSInstrumented
public class MessageFragment extends BaseFragment implements
        LoginPresenter.IViewListener,
        ConnectPresenter.IViewListener {

    @BindView(R.id.fragment_layout)
    RelativeLayout fragmentParentLayout;//fragment 的父layout
    @BindView(R.id.common_toolbar_loading_icon)
    ImageView titleLoadingIcon;
    @BindView(R.id.msg_status_view)
    View msgStatusView;//状态栏占位
    @BindView(R.id.conversation_empty)
    LinearLayout emptyLayout;
    private ConversationListFragment rootFragmentConversation;
    private LoginPresenter loginPresenter;
    private ConnectPresenter connectPresenter;
    private String title;
    private Animation loadingAnimation = null;
    private boolean isLoadingAnimationRunning = false;//标识loading动画是否运行

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Failures here are ignored so a layout without the toolbar button still opens.
        // MATCH_PARENT height plus left padding widens the button's touch area.
        try {
            //调整toolbar右边的按钮的位置和范围
            View imageView = view.findViewById(R.id.common_toolbar_more_img);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            int paddingLeft = DisplayUtil.dip2px(getContext(), 12);
            imageView.setPadding(paddingLeft, 0, 0, 0);
            imageView.setLayoutParams(lp);
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        //4.4以下版本隐藏状态栏占位
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            msgStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onLazyInitView has run, so a resume before first display skips the refresh.
        if (connectPresenter != null) {
            connectPresenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        if (connectPresenter != null) {
            connectPresenter.onDestroy();
        }
    }

    /**
     * Order matters: initView loads loadingAnimation before updateView may start it, and
     * loginPresenter must exist before updateView calls login().
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        //UI初始化
        initView();

        //P层实例化
        loginPresenter = new LoginPresenter(this);
        //P层实例化
        connectPresenter = new ConnectPresenter(this);

        updateView();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.common_toolbar_more_img) {
            //发起聊天按钮,跳转到创建聊天
            Intent intent = new Intent(mbContext, CreateConversationActivity.class);
            this.startActivity(intent);

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        FragmentManager mgr = this.getChildFragmentManager();
        // Reuses the child fragment restored under this tag, so recreation does not add a second
        // conversation list.
        rootFragmentConversation = (ConversationListFragment) mgr.findFragmentByTag("ConversationFragment");
        if (rootFragmentConversation == null) {
            rootFragmentConversation = new ConversationListFragment();
            FragmentTransaction trans = mgr.beginTransaction();
            trans.add(R.id.fragment_layout, rootFragmentConversation, "ConversationFragment");
            trans.commit();
            // Runs the add immediately so the child exists before setEmptyView is called on it.
            mgr.executePendingTransactions();
        }
        rootFragmentConversation.setEmptyView(emptyLayout);

        setToolbarTitle(getString(R.string.common_menu_chat));

        //显示右上角的发起聊天
        showMoreImg(R.drawable.im_title_bar_add_icon_normal);
        //连接状态的动画初始化
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.im_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
    }

    /**
     * 界面更新
     */
    private void updateView() {
        title = getString(R.string.common_menu_chat);
        setToolbarTitle(title);

        hideBackBtn();
        hideBackImg();

        if (EMManager.hasLogin()) {//已经是登陆状态
            showContentView();
        } else {//非登陆状态
            showLoginView();
            loginPresenter.login();
        }
    }

    /**
     * 显示登录的界面和title{正在连接}
     */
    private void showLoginView() {
        hideMoreImg();
        fragmentParentLayout.setVisibility(View.GONE);
        titleLoadingIcon.setVisibility(View.VISIBLE);
        // The flag stops the animation restarting while it is already running. The callbacks below
        // clear it once the connection state is known.
        if (!isLoadingAnimationRunning) {
            titleLoadingIcon.startAnimation(loadingAnimation);
            isLoadingAnimationRunning = true;
        }
        // isAdded guards getString and the title update, since this also runs when the fragment
        // may already be detached.
        if (isAdded())
            setToolbarTitle(title + "(" + getString(R.string.im_connecting) + ")");
    }

    /**
     * 显示内容界面和title
     */
    private void showContentView() {
        setToolbarTitle(title);
        //显示右上角的发起聊天
        showMoreImg(R.drawable.im_title_bar_add_icon_normal);
        fragmentParentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter callbacks may arrive off the UI thread, so view changes are posted to it. Only a
     * logged-in state changes the title.
     */
    @Override
    public void onConnect() {
        if (EMManager.hasLogin()) {//已经是登陆状态
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    loadingAnimation.cancel();
                    titleLoadingIcon.clearAnimation();//清除动画
                    titleLoadingIcon.setVisibility(View.GONE);
                    isLoadingAnimationRunning = false;
                    if (isAdded())
                        setToolbarTitle(title);
                }
            });
        }
    }

    @Override
    public void onDisconnect() {
        if (EMManager.hasLogin()) {//已经是登陆状态
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    loadingAnimation.cancel();
                    titleLoadingIcon.clearAnimation();//清除动画
                    titleLoadingIcon.setVisibility(View.GONE);
                    isLoadingAnimationRunning = false;
                    if (isAdded())
                        setToolbarTitle(title + "(" + getString(R.string.im_unconnected) + ")");
                }
            });
        }
    }

    @Override
    public void onLogin() {
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                showContentView();
            }
        });
    }
}

package com.zenletix.ui.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privalio.ui.contact.activity.CreateConversationActivity;
import com.garriVex.ui.conversation.fragment.ConversationListFragment;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.ui.login.ConnectPresenter;
import com.elteVia.ui.login.LoginPresenter;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.msg.activity.MessageActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;

@NBSInstrumented
public class MessageFragment extends BaseFragment implements LoginPresenter.IViewListener, ConnectPresenter.IViewListener {
    @BindView(R.id.fragment_layout)
    RelativeLayout fragmentParentLayout;
    @BindView(R.id.conversation_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.nav_toolbar_loading_icon)
    ImageView titleLoadingIcon;
    @BindView(R.id.msg_status_view)
    View msgStatusView;
    private String title;
    private ConversationListFragment rootFragmentConversation; //主界面,消息列表
    private LoginPresenter loginPresenter;
    private ConnectPresenter connectPresenter;
    private Animation loadingAnimation = null;
    /**
     * Tracks whether the loading icon is spinning, so that repeated calls to showLoginView do not
     * restart the animation.
     */
    private boolean isLoadingAnimationRunning = false;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // Sizes the status view to the status bar height so the content starts below it. Below
        // KitKat the view is hidden instead.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        msgStatusView.setLayoutParams(layoutParams);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT ){
            msgStatusView.setVisibility(View.GONE);
        }
        // initView must run before the presenters are created, because their callbacks use
        // loadingAnimation and the views that initView sets up.
        initView();
        loginPresenter = new LoginPresenter(this);
        connectPresenter = new ConnectPresenter(this);
        updateView();


    }

    @Override
    public void onResume() {
        super.onResume();
        // This is null-checked because onResume can run before initEventAndData has created the
        // presenter.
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

    @Override
    public void onConnect() {
        // Connection changes before login are ignored, so the "connecting" title set by
        // showLoginView stays until the login completes.
        if (!EMManager.hasLogin()) return;
        // Callbacks may arrive off the main thread, so all view changes are posted to the UI
        // thread.
        UiThreadUtil.post(() -> {
            loadingAnimation.cancel();
            titleLoadingIcon.clearAnimation();
            titleLoadingIcon.setVisibility(View.GONE);
            isLoadingAnimationRunning = false;
            // The post can run after the fragment is detached, and getString or the toolbar would
            // then fail.
            if (isAdded()) {
                setToolbarTitle(title);
            }
        });
    }

    @Override
    public void onDisconnect() {
        if (!EMManager.hasLogin()) return;
        UiThreadUtil.post(() -> {
            loadingAnimation.cancel();
            titleLoadingIcon.clearAnimation();
            titleLoadingIcon.setVisibility(View.GONE);
            isLoadingAnimationRunning = false;
            if (isAdded()) {
                // The title suffix marks the chat as offline, for example "Chat(unconnected)".
                setToolbarTitle(title + "(" + getString(R.string.im_unconnected) + ")");
            }
        });

    }

    @Override
    public void onLogin() {
        // onLogin only reveals the list. The spinner and the connecting title are cleared later,
        // by onConnect or onDisconnect.
        UiThreadUtil.post(() -> showContentView());

    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The right-hand toolbar button, shown as the add icon, opens the screen for starting a
        // new conversation.
        if (view.getId() == R.id.nav_toolbar_right2_btn) {
            Intent intent = new Intent(mbContext, CreateConversationActivity.class);
            startActivity(intent);
        }
        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 初始化view
     */
    private void initView() {
        FragmentManager fm = getChildFragmentManager();
        // After recreation the child manager may already hold the list fragment under this tag.
        // Reusing it avoids adding a second copy.
        rootFragmentConversation = (ConversationListFragment) fm.findFragmentByTag("ConversationFragment");
        if (rootFragmentConversation == null) {
            rootFragmentConversation = new ConversationListFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_layout, rootFragmentConversation, "ConversationFragment");
            // The add is allowed to happen after state save, and it is executed immediately so the
            // fragment exists before setEmptyView is called below.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        rootFragmentConversation.setEmptyView(emptyLayout);
        // The back arrow is shown only when this fragment is hosted by MessageActivity.
        if (activity instanceof MessageActivity) {
            showBackImg();
        } else {
            hideBackImg();
        }
        setToolbarTitle(getString(R.string.common_menu_chat));
        showMoreImg(IMSkinRes.SKIN_NAV_BAR_ADD_ICON, true);

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.im_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spinning icon at a constant speed with no easing.
        loadingAnimation.setInterpolator(lin);
    }

    /**
     * 更新view
     */
    private void updateView() {
        title = getString(R.string.common_menu_chat);
        setToolbarTitle(title);
        if (EMManager.hasLogin()) {
            showContentView();
        } else {
            showLoginView();
            // The loading view is shown first, and the login result then arrives through onLogin.
            loginPresenter.login();
        }
    }

    /**
     * 显示链接view
     */
    private void showLoginView() {
        // The list stays hidden until login succeeds.
        fragmentParentLayout.setVisibility(View.GONE);
        titleLoadingIcon.setVisibility(View.VISIBLE);
        if(!isLoadingAnimationRunning) {
            titleLoadingIcon.startAnimation(loadingAnimation);
            isLoadingAnimationRunning = true;
        }
        if (isAdded()) {
            setToolbarTitle(title + "(" + getString(R.string.im_connecting) + ")");
        }

    }

    /**
     * 显示消息列表view
     */
    private void showContentView() {
        setToolbarTitle(title);
        showMoreImg(IMSkinRes.SKIN_NAV_BAR_ADD_ICON, true);
        fragmentParentLayout.setVisibility(View.VISIBLE);
    }
}

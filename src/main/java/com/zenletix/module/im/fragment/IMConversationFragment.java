package com.zenletix.module.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;

/**
 * Description: 环信的聊天列表Fragment
 */

public class IMConversationFragment extends BaseFragment implements LoginPresenter.IViewListener, ConnectPresenter.IViewListener {

    @BindView(R.id.fragment_layout)
    RelativeLayout fragmentParentLayout;
    @BindView(R.id.conversation_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.nav_toolbar_loading_icon)
    ImageView titleLoadingIcon;

    @BindView(R.id.message_rootview)
    LinearLayout rootView;
    @BindView(R.id.message_toolbar)
    View toolbar;

    private LoginPresenter loginPresenter;
    private ConnectPresenter connectPresenter;
    private String title;

    private Animation loadingAnimation = null;
    private boolean isLoadingAnimationRunning = false;

    /**
     * The bundle passed here is read back by getArguments in reloadStatusBar to lay out the status
     * bar.
     */
    public static IMConversationFragment newInstance(int origin) {
        Bundle arguments = new Bundle();
        arguments.putInt("origin", origin);
        IMConversationFragment fragment = new IMConversationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_im_message;
    }

    /**
     * Order matters. initView creates loadingAnimation and the list fragment. updateView needs
     * both of those and loginPresenter.
     */
    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState){
        reloadStatusBar();
        initView();
        loginPresenter = new LoginPresenter(this);
        connectPresenter = new ConnectPresenter(this);
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null before initEventAndData. Each resume refreshes the connection
        // state in the title.
        if (null != connectPresenter) {
            connectPresenter.refresh();
        }
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        setStatusBarWhiteTextFull();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loginPresenter) {
            loginPresenter.onDestroy();
        }
        if (null != connectPresenter) {
            connectPresenter.onDestroy();
        }
    }

    /**
     * Reacts only when already logged in. UI work is posted to the UI thread and relies on
     * initView having set loadingAnimation. isAdded guards setToolbarTitle after detach.
     */
    @Override
    public void onConnect() {
        if (EMManager.hasLogin()) {
            UiThreadUtil.post(() ->{
                loadingAnimation.cancel();
                titleLoadingIcon.clearAnimation();
                titleLoadingIcon.setVisibility(View.GONE);
                isLoadingAnimationRunning = false;

                if(isAdded()==true){
                    setToolbarTitle(title);
                }
            });
        }
    }

    @Override
    public void onDisconnect() {
        // Same as onConnect, but the title gets the unconnected suffix. getString needs the
        // fragment attached, hence the isAdded check.
        if (EMManager.hasLogin()) {
            UiThreadUtil.post(()->{
                loadingAnimation.cancel();
                titleLoadingIcon.clearAnimation();
                titleLoadingIcon.setVisibility(View.GONE);
                isLoadingAnimationRunning = false;
                if(isAdded()==true){
                    setToolbarTitle(title+"("+getString(R.string.im_unconnected)+")");
                }
            });
        }
    }

    @Override
    public void onLogin() {
        UiThreadUtil.post(() -> showContentView());
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the add button is handled here. Every click still reaches super.
        if(view.getId() == R.id.nav_toolbar_right2_btn){
            //启动新增页面
            Intent intent =new Intent(mbContext, CreateConversationActivity.class);
            startActivity(intent);
        }

        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initView() {
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Reuses the list restored under this tag, so recreation does not add a second copy. The
        // commit is allowed after the state is saved, and pending transactions run at once so the
        // list exists before setEmptyView.
        ConversationListFragment listFragment = (ConversationListFragment) childFragmentManager.findFragmentByTag("ConversationFragment");
        if(null == listFragment){
            listFragment = new ConversationListFragment();
            FragmentTransaction mFragmentTransaction = childFragmentManager.beginTransaction();
            mFragmentTransaction.add(R.id.fragment_layout, listFragment,"ConversationFragment");

            mFragmentTransaction.commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
        }
        //设置空白页面
        listFragment.setEmptyView(emptyLayout);

        // Inside MessageActivity the whole toolbar is hidden. Elsewhere only the back button is.
        if(this.activity instanceof MessageActivity){
            hideToolbar();
        }else{
            hideBackImg();
        }
        setToolbarTitle(getString(R.string.commom_imcommunication_title));

        // 指定机构或已配置隐藏时不显示+号
        if (!ZenletixDbUtils.getInstance().getLocalOrgCode().equals("sgm")
                && !LocalDataTool.getInstance().getBoolean("ImHiddenAddBtn" + ZenletixDbUtils.getInstance().getUserId())) {
            showMoreImg(IMSkinRes.SKIN_NAV_BAR_ADD_ICON,true);
        }

        //初始化动画
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.im_loading_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(interpolator);
    }

    private void updateView() {
        title = getString(R.string.commom_imcommunication_title);
        setToolbarTitle(title);

        // When not logged in, the loading spinner shows and login starts. onLogin later swaps in
        // the content.
        if(EMManager.hasLogin()==true){
            showContentView();
        }else{
            showLoginView();
            loginPresenter.login();
        }
    }


    private void showLoginView(){
        fragmentParentLayout.setVisibility(View.GONE);

        //打开菊花动画
        titleLoadingIcon.setVisibility(View.VISIBLE);
        // The flag stops the spinner from restarting. onConnect and onDisconnect clear it.
        if (!isLoadingAnimationRunning) {
            titleLoadingIcon.startAnimation(loadingAnimation);
            isLoadingAnimationRunning = true;
        }

        if(isAdded()==true){
            setToolbarTitle(title+"("+getString(R.string.im_connecting)+")");
        }
    }

    private void showContentView(){
        setToolbarTitle(title);

        // 指定机构或已配置隐藏时不显示+号
        if (!ZenletixDbUtils.getInstance().getLocalOrgCode().equals("sgm")
                && !LocalDataTool.getInstance().getBoolean("ImHiddenAddBtn" + ZenletixDbUtils.getInstance().getUserId())) {
            showMoreImg(IMSkinRes.SKIN_NAV_BAR_ADD_ICON,true);
        }

        fragmentParentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
        setStatusBarView(getArguments(),rootView,toolbar);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}

package com.zenletix.ui.cardstudy.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.zenletix.R;
import com.zenletix.presenter.CardStudyPresenter;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zenletix.ui.cardstudy.listener.OnDeleteSuccessListener;
import com.zenletix.view.CardStudyView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.StatusBarUtil;

import java.util.List;

/**
 * 卡片（乐学）包装的fragment
 * 主要用于切换列表和卡片两种模式
 */

@NBSInstrumented
public class CardStudyWrapperFragment extends BaseFragment implements CardStudyView, OnDeleteSuccessListener {

    /**
     * Fragments are created only when their mode is first shown, so either field can still be
     * null.
     */
    private CardStudyFragment cardStudyFragment;
    private CardStudyListFragment cardStudyListFragment;
    private CardStudyPresenter cardStudyPresenter;
    private List<CardStudyBean> newList;
    private boolean isListNeedRefresh;//列表模式是否需要更新
    private boolean isCardNeedRefresh;//卡片模式是否需要更新
    /**
     * 0 is card mode and 1 is list mode.
     */
    private int currentShowPage = 0;   //记录当前显示的是第几页
    /**
     * True while a request is in flight, which stops duplicate requests. It is cleared only by
     * getDataSuccess or getDataNoNeedRefresh.
     */
    private boolean isRefreshList;

    public static CardStudyWrapperFragment newInstance() {
        Bundle args = new Bundle();
        CardStudyWrapperFragment fragment = new CardStudyWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_wrapper_layout;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        cardStudyPresenter = new CardStudyPresenter(this);
        // The saved mode decides which child is added first.
        if (!LocalDataTool.getInstance().isLexueListMode()) {   //如果是卡片模式
            currentShowPage = 0;
            initCardStudyFragment();    //加卡片模式的fragment
        } else {      //如果是列表模式
            currentShowPage = 1;
            initCardListStudyFragment();    //加列表模式的fragment
        }

    }

    @Override
    public void onLazyInitView() {
        resumeRefreshData();
        resumeRefresh();
        super.onLazyInitView();
    }

    private void resumeRefresh() {
        if (currentShowPage == 0 && cardStudyFragment != null) {
            cardStudyFragment.resumeRefresh();//刷新卡片模式
        } else if (currentShowPage == 1 && cardStudyListFragment != null) {
            cardStudyListFragment.resumeRefresh();//刷新列表模式
        }
    }

    /**
     * 请求接口获取数据，请求未返回前不重复请求
     */
    private void resumeRefreshData() {
        if (!isRefreshList) {
            isRefreshList = true;
            cardStudyPresenter.getCardStudyList();
        }
    }

    /**
     * 初始化列表模式数据
     */
    private void initCardListStudyFragment() {
        FragmentManager mSupportFragmentManager = getChildFragmentManager();
        // The child is looked up by tag first so a fragment restored by the system is reused and
        // not added twice.
        cardStudyListFragment = (CardStudyListFragment) mSupportFragmentManager.findFragmentByTag("CardStudyListFragment");
        if (cardStudyListFragment == null) {
            cardStudyListFragment = CardStudyListFragment.newInstance();
            FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_wrapper_root, cardStudyListFragment, "CardStudyListFragment");
            fragmentTransaction.commit();
        }
        // The listener is set again on every call because a restored instance has lost it.
        cardStudyListFragment.setOnClickListener(this);
    }

    /**
     * 初始化卡片模式数据
     */
    private void initCardStudyFragment() {
        FragmentManager mSupportFragmentManager = getChildFragmentManager();
        cardStudyFragment = (CardStudyFragment) mSupportFragmentManager.findFragmentByTag("CardStudyFragment");
        if (cardStudyFragment == null) {
            FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
            cardStudyFragment = CardStudyFragment.newInstance();
            fragmentTransaction.add(R.id.fragment_wrapper_root, cardStudyFragment, "CardStudyFragment");
            fragmentTransaction.commit();
        }
        cardStudyFragment.setOnClickListener(this);
        cardStudyFragment.setOnDeleteSuccessListener(this);
    }

    private void switchContent(Fragment from, Fragment to, boolean tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hide and show keep both children alive. State loss is allowed because this can run after
        // onSaveInstanceState. It relies on from and to being non-null, which holds once both
        // modes have been created.
        transaction.hide(from).show(to).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.card_study_menu:     //列表模式
                initCardListStudyFragment();
                StatusBarUtil.StatusBarDarkModeOnly(activity);
                // initCardListStudyFragment runs before the switch so the target fragment exists.
                switchContent(cardStudyFragment, cardStudyListFragment, true);
                LocalDataTool.getInstance().setLexueListMode(true);
                currentShowPage = 1;
                // The list is reloaded only if data arrived while card mode was shown.
                if (isListNeedRefresh) {
                    cardStudyListFragment.loadData(newList);
                    isListNeedRefresh = false;
                }
                resumeRefresh();
                break;
            // The toolbar's second right button in the list fragment switches back to card mode.
            case R.id.nav_toolbar_right2_btn:      //卡片模式
                initCardStudyFragment();
                StatusBarUtil.StatusBarLightMode(activity);
                switchContent(cardStudyListFragment, cardStudyFragment, false);
                LocalDataTool.getInstance().setLexueListMode(false);
                currentShowPage = 0;
                if (isCardNeedRefresh) {
                    cardStudyFragment.loadData(newList);
                    isCardNeedRefresh = false;
                }
                resumeRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        resumeRefreshData();

        resumeRefresh();
    }

    @Override
    public void getDataSuccess(List<CardStudyBean> newList) {
        this.newList = newList;
        isRefreshList = false;
        // Only the visible mode is loaded; the other is flagged so it is reloaded from newList
        // when switched to.
        if (currentShowPage == 0 && cardStudyFragment != null) {
            isListNeedRefresh = true;
            cardStudyFragment.loadData(newList);//刷新卡片模式
        } else if (currentShowPage == 1 && cardStudyListFragment != null) {
            cardStudyListFragment.loadData(newList);//刷新列表模式
            isCardNeedRefresh = true;
        }
    }

    @Override
    public void deleteCardSuccess() {
    }

    @Override
    public void deleteSuccess() {
        // Data is fetched again after a delete so both modes reflect it.
        resumeRefreshData();
    }

    public int nowType() {
        return currentShowPage;
    }

    @Override
    public void getDataNoNeedRefresh() {
        // Lets the next resume request again when the presenter decides no refresh is needed.
        isRefreshList=false;
    }
}

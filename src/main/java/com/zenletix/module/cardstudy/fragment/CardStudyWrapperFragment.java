package com.zenletix.module.cardstudy.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zenletix.ui.cardstudy.listener.OnDeleteSuccessListener;
import com.zenletix.module.cardstudy.presenter.CardStudyPresenter;
import com.zenletix.module.cardstudy.view.CardStudyView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.alert.Alert;

import java.util.List;

/**
 * Hosts the card page (0) and the list page (1) as child fragments and switches between them with
 * hide/show. It also owns the presenter that loads and deletes cards.
 */
public class CardStudyWrapperFragment extends BaseFragment implements CardStudyView, OnDeleteSuccessListener, CardStudyListFragment.ItemDeleteListener {

    public static CardStudyWrapperFragment newInstance() {
        Bundle args = new Bundle();
        CardStudyWrapperFragment fragment = new CardStudyWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 0 is the card page and 1 is the list page. The choice is saved through setLexueListMode so
     * the next start opens the same page.
     */
    private int currentShowPage = 0;
    private CardStudyFragment cardStudyFragment;
    private CardStudyListFragment cardStudyListFragment;

    /**
     * Blocks overlapping list requests. Only getDataSuccess and getDataNoNeedRefresh clear it.
     */
    private boolean isRefreshList = false;
    /**
     * Marks the hidden page as stale after data is loaded into the visible one. The flag is
     * consumed on the next switch.
     */
    private boolean isCardNeedRefresh = false;
    private boolean isListNeedRefresh = false;
    private List<CardStudyBean> newList;
    private CardStudyPresenter cardStudyPresenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_wrapper_layout;
    }

    @Override
    protected void initEventAndData(View view, Bundle arguments) {
        cardStudyPresenter = new CardStudyPresenter(this);
        // Only the saved page is created at start. The other page is created on its first switch.
        if (!LocalDataTool.getInstance().isLexueListMode()) {
            currentShowPage = 0;
            initCardStudyFragment();
        } else {
            currentShowPage = 1;
            initCardListStudyFragment();
        }
    }

    /**
     * The data fetch and page refresh run before super on first visibility.
     */
    @Override
    public void onLazyInitView() {
        resumeRefreshData();
        resumeRefresh();
        super.onLazyInitView();

    }

    private void resumeRefresh() {

        if (currentShowPage == 0 && cardStudyFragment != null) {
            cardStudyFragment.resumeRefresh();
            setStatusBarBlackTextFull();
        }
        if (currentShowPage == 1 && cardStudyListFragment != null) {
            cardStudyListFragment.resumeRefresh();
            setStatusBarWhiteTextFull();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        setStatusBarWhiteTextFull();
    }

    private void resumeRefreshData() {
        if (!isRefreshList) {
            isRefreshList = true;
            cardStudyPresenter.getCardStudyList();
        }
    }

    private void initCardListStudyFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Lookup by tag reuses a fragment the manager restored, which avoids adding a duplicate.
        // Listeners are set again on every call because a restored instance does not keep them.
        cardStudyListFragment = (CardStudyListFragment) childFragmentManager.findFragmentByTag("CardStudyListFragment");
        if (cardStudyListFragment == null) {
            cardStudyListFragment = CardStudyListFragment.newInstance();
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment_wrapper_root, cardStudyListFragment, "CardStudyListFragment");
            beginTransaction.commit();
        }
        cardStudyListFragment.setOnClickListener(this);
        cardStudyListFragment.setItemDeleteListener(this);
    }

    private void initCardStudyFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        cardStudyFragment = (CardStudyFragment) childFragmentManager.findFragmentByTag("CardStudyFragment");
        if (cardStudyFragment == null) {
            cardStudyFragment = CardStudyFragment.newInstance();
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment_wrapper_root, cardStudyFragment, "CardStudyFragment");
            beginTransaction.commit();
        }
        cardStudyFragment.setOnClickListener(this);
        cardStudyFragment.setOnDeleteSuccessListener(this);
    }

    private void switchContent(Fragment from, Fragment to) {
        FragmentManager childId = getChildFragmentManager();
        // commitAllowingStateLoss keeps a switch made after state saving from throwing. hide/show
        // keeps both pages alive.
        childId.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            // The target page is created before the switch. currentShowPage is set before
            // resumeRefresh so the log and status bar match the new page.
            case R.id.card_study_menu:
                initCardListStudyFragment();
                setStatusBarBlackText();
                switchContent(cardStudyFragment, cardStudyListFragment);
                LocalDataTool.getInstance().setLexueListMode(true);
                currentShowPage = 1;
                if (isListNeedRefresh) {
                    cardStudyListFragment.loadData(newList);
                    isListNeedRefresh = false;
                }
                resumeRefresh();
                break;
            case R.id.nav_toolbar_right2_btn:
                initCardStudyFragment();
                setStatusBarWhiteText();
                switchContent(cardStudyListFragment, cardStudyFragment);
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
    public void getDataSuccess(List<CardStudyBean> beans) {
        // Only the visible page is loaded now. The hidden page is flagged to load newList when
        // shown.
        Alert.getInstance().hideDialog();
        this.newList = beans;
        isRefreshList = false;
        if (currentShowPage == 0 && cardStudyFragment != null) {
            isListNeedRefresh = true;
            cardStudyFragment.loadData(newList);
            return;
        }
        if (currentShowPage == 1 && cardStudyListFragment != null) {
            cardStudyListFragment.loadData(newList);
            isCardNeedRefresh = true;
        }
    }

    @Override
    public void getDataNoNeedRefresh() {
        isRefreshList = false;
    }

    @Override
    public void deleteCardSuccess() {
        // Only list deletes are handled here. The card page reports deletes through deleteSuccess.
        if (currentShowPage == 1) {
            deleteSuccess();
        }
    }

    @Override
    public void onItemDeleteClick(String id, int type) {
        cardStudyPresenter.deleteCardItem(id, type);
    }

    @Override
    public void deleteSuccess() {
        resumeRefreshData();
    }

    public int nowType() {
        return currentShowPage;
    }

    /**
     * Forwards only to the list page.
     */
    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
        if (null != cardStudyListFragment) {
            cardStudyListFragment.reloadStatusBar();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

package com.zenletix.module.enterpriseKnowledge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.presenter.enterpriseKnowledge.MoreKnowledgePresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Full-screen list of knowledge items for one category and column id, with pull-to-refresh and
 * paging. The presenter loads the data and reports back through IViewListener.
 */
public class MoreKnowledgeFragment extends BaseFragment
    implements BaseQuickAdapter.OnItemClickListener, MoreKnowledgePresenter.IViewListener {

  public static final String EXTRA_MORE_KNOWLEDGE_CATEGORY = "extra_category";
  public static final String EXTRA_MORE_KNOWLEDGE_COLUMN_ID = "extra_column_id";
  public static final String EXTRA_MORE_KNOWLEDGE_TITLE = "extra_title";
  /**
   * Category values read from EXTRA_MORE_KNOWLEDGE_CATEGORY. A missing extra falls back to
   * EXTRA_MORE_NEW (0).
   */
  public static final int EXTRA_MORE_NEW = 0;
  public static final int EXTRA_MORE_HOT = 1;
  public static final int EXTRA_MORE_TJ = 2;

  public NBSTraceUnit _nbs_trace;

  @BindView(R.id.fragment_layout_root)
  AutoRelativeLayout layoutRoot;
  @BindView(R.id.swipeLayout)
  PtrClassicFrameLayout ptrClassicFrameLayout;
  @BindView(R.id.knowledge_list)
  RecyclerView knowledgeList;
  @BindView(R.id.error_layout)
  View errorLayout;

  private MoreKnowledgePresenter presenter;
  private EnterpriseKnowledgeListAdapter knowledgeAdapter;
  private String title;

  @Override
  protected int getLayout() {
    return R.layout.fragment_more_knowledge;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mbContext = context;
    // The cast assumes the host is an AppCompatActivity. Any other host throws ClassCastException
    // on attach.
    this.activity = (AppCompatActivity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment",container);
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // A new presenter is built on every view creation, because onDestroyView discards the previous
    // one.
    presenter = new MoreKnowledgePresenter(this);
    // Saved state takes precedence over arguments. title is only ever read from the arguments,
    // never from saved state.
    if (savedInstanceState != null) {
      presenter.restoreState(savedInstanceState);
      if (getArguments() != null) {
        title = getArguments().getString(EXTRA_MORE_KNOWLEDGE_TITLE, "最新知识");
      }
    } else if (getArguments() != null) {
      // Missing extras fall back to category 0, an empty column id and a fixed default title.
      int category = getArguments().getInt(EXTRA_MORE_KNOWLEDGE_CATEGORY, 0);
      String columnID = getArguments().getString(EXTRA_MORE_KNOWLEDGE_COLUMN_ID, "");
      title = getArguments().getString(EXTRA_MORE_KNOWLEDGE_TITLE, "最新知识");
      presenter.setCategory(category);
      presenter.setColumnID(columnID);
    }
    // The loading overlay stays up until updateKnowledgeList or updateFail hides it.
    showImageLoading(layoutRoot);
    presenter.doRefresh();
    NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment");
    return rootView;
  }

  @Override
  protected void initEventAndData(View view, @Nullable Bundle savedInstanceState) {
    initView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter lives only as long as the view. After this, onSaveInstanceState sees null and
    // skips saving.
    presenter.onDestroy();
    presenter = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // the presenter is gone while the view is destroyed (e.g. on the back stack)
    if (presenter != null) {
      presenter.saveState(outState);
    }
    super.onSaveInstanceState(outState);
  }

  private void initView() {
    showToolbar();
    showBackImg();
    hideMoreImg();
    hideMoreBtn();
    setToolbarTitle(title);
    // Ties the header's last-update time record to this fragment.
    ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
    ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests knowledgeList instead of the frame's content view, so a pull only starts a refresh
        // when the list itself is scrolled to the top.
        return super.checkCanDoRefresh(frame, knowledgeList, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.doRefresh();
      }
    });
    knowledgeAdapter = new EnterpriseKnowledgeListAdapter(activity);
    knowledgeAdapter.setIsShowUpdateTime(true);
    knowledgeAdapter.setOnItemClickListener(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
    linearLayoutManager.setSmoothScrollbarEnabled(true);
    linearLayoutManager.setAutoMeasureEnabled(true);
    knowledgeList.setLayoutManager(linearLayoutManager);
    knowledgeList.setAdapter(knowledgeAdapter);
    knowledgeAdapter.setLoadMoreView(new CustomLoadMoreView());
    // Reaching the end of the list asks the presenter for the next page. Results come back through
    // addKnowledgeList and the loadMore callbacks below.
    knowledgeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        presenter.loadMore();
      }
    }, knowledgeList);
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    super.onClick(v);
    switch (v.getId()) {
    }
    super.onClick(v);
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes the adapter data directly. The cast assumes every item is a DatasBean.
    final EnterpriseKnowledgeBean.DatasBean datasBean =
        (EnterpriseKnowledgeBean.DatasBean) adapter.getData().get(position);
    // On mobile data, and only while Utils.needShowNetwork() is true, the user must confirm first.
    // Continue records the choice through Utils.updateShowNetwork() and opens the item; cancel
    // opens nothing.
    if (Utils.needShowNetwork()
        && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext())
        .nowNetStatus(AppManager.getAppManager().getNowContext())
        == CommitteeNetworkStatus.MOBILE) {
      Alert.getInstance().showTwo(getString(R.string.knowledge_downloadselectlist_msg_wwantip),
          getString(R.string.common_msg_prompt1), getString(R.string.common_cancel),
          getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
            @Override public void rightBtn() {
              super.rightBtn();
              Utils.updateShowNetwork();
              OpenMedia.enterpriseKnowledgeOpen(datasBean);
            }
          });
      // Skips the direct open, so in this case the item opens only from the dialog's continue
      // button.
      return;
    }
    OpenMedia.enterpriseKnowledgeOpen(datasBean);
  }

  @Override public void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datasBeans) {
    errorLayout.setVisibility(View.GONE);
    hideImageLoading();
    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
    // A non-empty result replaces the list and jumps to the top. disableLoadMoreIfNotFullPage
    // turns paging off when the first page does not fill the screen.
    if (datasBeans != null && datasBeans.size() > 0) {
      knowledgeAdapter.setNewData(datasBeans);
      knowledgeAdapter.disableLoadMoreIfNotFullPage();
      knowledgeList.scrollToPosition(0);
    } else {
      // A null or empty result clears the list and shows the empty view instead.
      knowledgeAdapter.setNewData(null);
      knowledgeAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
    }
    // Ends the pull-to-refresh animation in both branches.
    ptrClassicFrameLayout.refreshComplete();
  }

  @Override public void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datasBeans) {
    // A null page is ignored, while an empty list is passed through.
    if (datasBeans != null) {
      knowledgeAdapter.addData(datasBeans);
    }
  }

  @Override public void loadMoreComplete() {
    knowledgeAdapter.loadMoreComplete();
  }

  @Override public void loadMoreEnd() {
    knowledgeAdapter.loadMoreEnd();
  }

  @Override public void loadMoreFail() {
    knowledgeAdapter.loadMoreFail();
    // A failed page also ends any running pull-to-refresh and keeps the list visible.
    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
    ptrClassicFrameLayout.refreshComplete();
  }

  @Override public void updateFail() {
    // Posted so that the view changes run on the UI thread, whatever thread this is called from.
    UiThreadUtil.post(new Runnable() {
      @Override public void run() {
        hideImageLoading();
        errorLayout.setVisibility(View.VISIBLE);
        // Tapping the error view hides it, shows the loading overlay again and reloads the first
        // page through doRefresh.
        errorLayout.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            errorLayout.setVisibility(View.GONE);
            showImageLoading(layoutRoot);
            presenter.doRefresh();
            NBSActionInstrumentation.onClickEventExit();
          }
        });
      }
    });
  }
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Instrumentation calls around each lifecycle super call record when that step begins and
    // ends.
    NBSTraceEngine.startTracingInFragment(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName()
                                                                  ,isVisible());
    super.onPause();
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment");
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
    super.setUserVisibleHint(isVisibleToUser);
  }
}

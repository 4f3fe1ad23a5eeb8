package com.zenletix.module.simpleKnowledge.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.simpleKnowledge.adapter.SimpleKnowledgeAdapter;
import com.zenletix.module.simpleKnowledge.bean.CatalogListBean;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeEvent;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.zenletix.module.simpleKnowledge.presenter.SimpleKnowledgePresenter;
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
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 简单知识
 */

public class SimpleKnowledgeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SimpleKnowledgePresenter.ISimpleKnowledgeListener {

    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout examLayoutRoot;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.exam_list)
    RecyclerView examList;
    @BindView(R.id.error_layout)
    View errorLayout;

    private String sort = "title";// 排序字段
    private final String sortType = "desc";

    private String knowledgeCatalogId;
    private String title;
    private SimpleKnowledgeAdapter simpleKnowledgeAdapter;
    private SimpleKnowledgePresenter presenter;

    Map<String, Object> map = new HashMap<>();

    /**
     * Stores the caller's value under "origin"; the catalog and its filter are not set here and
     * come only from setParams.
     */
    public static SimpleKnowledgeFragment newInstance(int addKnowledge) {
        Bundle params = new Bundle();
        params.putInt("origin", addKnowledge);
        SimpleKnowledgeFragment simpleKnowledge = new SimpleKnowledgeFragment();
        simpleKnowledge.setArguments(params);
        return simpleKnowledge;
    }

    /**
     * Must be called before the view is created, because initView reads knowledgeCatalogId and
     * every later request sends this map.
     */
    public void setParams(String title, String knowledgeCatalogId, int isOnlyNowCatalog) {
        this.title = title;
        this.knowledgeCatalogId = knowledgeCatalogId;
        // The same map goes to refresh, load-more and retry, so all pages are fetched with the
        // same catalog filter.
        map.put("knowledgeCatalogId", knowledgeCatalogId);
        // The flag is inverted: passing 0 sends 1, and any other value (1, 2, -1) sends 0.
        map.put("isOnlyNowCatalog", isOnlyNowCatalog == 0 ? 1 : 0);
    }

    @Subscribe()
    public void onEventMainThread(SimpleKnowledgeEvent simpleKnowledgeEvent) {
        if (simpleKnowledgeEvent instanceof SimpleKnowledgeEvent) {
            // A new sort order reloads from the first page; sortType always stays "desc".
            sort = presenter.getOrderTypeStr(simpleKnowledgeEvent.getSortType());
            presenter.doRefresh(sort, sortType, map);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // Assumes the host is an AppCompatActivity; any other host throws ClassCastException here.
        activity = (AppCompatActivity) mbContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter lives from view creation to view destruction, so refresh, load-more, retry
        // and event handlers all expect the view to exist.
        presenter = new SimpleKnowledgePresenter(this);
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        // The loading image stays until updateKnowledgeList or updateFail hides it.
        showImageLoading(examLayoutRoot);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment");
        return view;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        reloadStatusBar();
        initView();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();

    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is shut down before the reference is dropped; onSaveInstanceState checks
        // for null afterwards.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // the presenter is gone once the view has been destroyed
        if (presenter != null) {
            presenter.saveState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    private void initView() {
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes examList instead of content, so pulling only starts a refresh when the
                // list itself is scrolled to the top.
                return super.checkCanDoRefresh(frame, examList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh(sort, sortType, map);
            }
        });
        simpleKnowledgeAdapter = new SimpleKnowledgeAdapter(activity);
        simpleKnowledgeAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        examList.setLayoutManager(linearLayoutManager);
        examList.setAdapter(simpleKnowledgeAdapter);
        simpleKnowledgeAdapter.setLoadMoreView(new CustomLoadMoreView());
        simpleKnowledgeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the same sort and filter as the last refresh, so appended pages keep the
                // same order.
                presenter.loadMore(sort, sortType, map);
            }
        }, examList);
        // The first load happens here indirectly: the list is fetched only when
        // getDefaultOrderType receives the catalog's default order.
        presenter.getCatalogDefaultOrderType(knowledgeCatalogId);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {

        }
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleKnowledgeListBean.DatasBean datasBean = simpleKnowledgeAdapter.getItem(position);
        // On mobile data, with the network prompt turned on, the user must confirm before the item
        // opens. Cancel leaves it closed.
        if (Utils.needShowNetwork() && NetWorkUtils.getInstance(AppManager.getAppManager()
                .getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) ==
                CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(getString(R.string.knowledge_downloadselectlist_msg_wwantip),
                    getString(R.string.common_msg_prompt1), getString(R.string.common_cancel),
                    getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            super.rightBtn();
                            // Mobile playback is allowed before the item opens, so the player
                            // accepts the mobile network.
                            PlaymoduleLogic.getIns().getPlayerSession().setAllowMobilePlay(true);
                            Utils.updateShowNetwork();
                            OpenMedia.openKnowledge(mbContext, datasBean.getFileType(), datasBean.getKnowledgeType(), datasBean.getId(), "", "", 1);
                        }
                    });

        } else {
            OpenMedia.openKnowledge(mbContext, datasBean.getFileType(), datasBean.getKnowledgeType(), datasBean.getId(), "", "", 1);
        }
    }

    @Override
    public void updateKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> data) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // A non-empty result replaces the list and turns off load-more if it does not fill the
        // screen. A null or empty result clears the list and shows the empty view. Both cases end
        // the pull-to-refresh animation.
        if (data != null && data.size() > 0) {
            simpleKnowledgeAdapter.setNewData(data);
            simpleKnowledgeAdapter.disableLoadMoreIfNotFullPage();
            examList.scrollToPosition(0);
        } else {
            simpleKnowledgeAdapter.setNewData(null);
            simpleKnowledgeAdapter.setEmptyView(new UIEmptyBaseView(mbContext,
                    R.drawable.common_comment_nodate,
                    R.string.common_nodata).getEmptyView());
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> data) {
        // A null page is ignored; load-more completion is reported separately through
        // loadMoreComplete or loadMoreEnd.
        if (data != null) {
            simpleKnowledgeAdapter.addData(data);
        }
    }

    @Override
    public void loadMoreComplete() {
        simpleKnowledgeAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        simpleKnowledgeAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        simpleKnowledgeAdapter.loadMoreFail();
    }

    @Override
    public void updateFail(int code) {
        // The error view replaces the list. Tapping it brings back the loading image and repeats
        // the refresh with the current sort and filter.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                hideImageLoading();
                ptrClassicFrameLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        errorLayout.setVisibility(View.GONE);
                        showImageLoading(examLayoutRoot);
                        presenter.doRefresh(sort, sortType, map);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    @Override
    public void showProcessingDialog(boolean b) {
        if (b) {
            Alert.getInstance().showDialog();
        } else {
            Alert.getInstance().hideDialog();
        }
    }

    @Override
    public void showAlert(String errcode) {
        // A null code is ignored, and so is every code except permission-denied.
        if (null == errcode) {
            return;
        }
        switch (errcode) {
            case "common_tip_permissiondenied":
                Alert.getInstance().showOne(mbContext.getString(R.string.exam_examlist_nopermission));
                break;
        }
    }

    @Override
    public void route(Bundle bundle) {
        // The bundle is passed through unchanged under "extra_params".
        Intent intent = new Intent(mbContext, ExamDetailActivity.class);
        intent.putExtra("extra_params", bundle);
        mbContext.startActivity(intent);
    }

    @Override
    public void getDefaultOrderType(int orderType) {
        // The default order replaces the initial "title" sort, and this triggers the first list
        // load.
        sort = presenter.getOrderTypeStr(orderType);
        presenter.doRefresh(sort, sortType, map);
    }

    @Override
    public void getDatas(List<CatalogListBean.DatasBean> list) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_simple_knowledge;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the whole creation is
        // measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());

        super.onPause();
    }

    @Override
    public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment");

        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment");

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());

        super.setUserVisibleHint(isVisibleToUser);
    }
}

package com.zenletix.ui.enterpriseKnowledge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.presenter.enterpriseKnowledge.MoreKnowledgePresenter;
import com.zenletix.ui.enterpriseKnowledge.adapter.EnterpriseKnowledgeListAdapter;
import com.zenletix.utils.OpenMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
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
 * Shows one paged knowledge list for a category and column, with pull-to-refresh, load-more and an
 * error view you can tap to retry. The presenter owns the paging state and reports back through
 * the IViewListener callbacks.
 */
@NBSInstrumented
public class MoreKnowledgeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,MoreKnowledgePresenter.IViewListener {
    public static final String EXTRA_MORE_KNOWLEDGE_CATEGORY = "extra_category";
    public static final String EXTRA_MORE_KNOWLEDGE_COLUMN_ID = "extra_column_id";
    public static final String EXTRA_MORE_KNOWLEDGE_TITLE = "extra_title";
    /**
     * Category values passed through EXTRA_MORE_KNOWLEDGE_CATEGORY. A missing category falls back
     * to EXTRA_MORE_NEW.
     */
    public static final int EXTRA_MORE_NEW = 0;
    public static final int EXTRA_MORE_HOT = 1;
    public static final int EXTRA_MORE_TJ = 2;

    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout layoutRoot;

    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.knowledge_list)
    RecyclerView knowledgeList;
    @BindView(R.id.error_layout)
    View errorLayout;

    private EnterpriseKnowledgeListAdapter knowledgeAdapter;
    private MoreKnowledgePresenter presenter;
    private String title;

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_more_knowledge;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context before any view work so that initView and the empty view can use
        // mbContext. The cast means the host must be an AppCompatActivity, or attach throws
        // ClassCastException.
        mbContext = context;
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new MoreKnowledgePresenter(this);
        // After recreation the presenter takes its state from the bundle instead of the arguments.
        // The title is always read from the arguments.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
            if (getArguments() != null) {
                title = getArguments().getString(EXTRA_MORE_KNOWLEDGE_TITLE, "最新知识");
            }
        } else {
            if (getArguments() != null) {
                int category = getArguments().getInt(EXTRA_MORE_KNOWLEDGE_CATEGORY, EXTRA_MORE_NEW);
                String columnID = getArguments().getString(EXTRA_MORE_KNOWLEDGE_COLUMN_ID, "");
                title = getArguments().getString(EXTRA_MORE_KNOWLEDGE_TITLE, "最新知识");
                presenter.setCategory(category);
                presenter.setColumnID(columnID);
            }
        }
        // The first load starts here, right after the view is created. Results may therefore
        // arrive before or after initView has set up the adapter.
        showImageLoading(layoutRoot);
        presenter.doRefresh();
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view. Callbacks or clicks that come after this point
        // would hit a null presenter.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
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
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes knowledgeList instead of the content view, so a pull starts a refresh
                // only when the list itself is scrolled to the top.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        knowledgeList.setLayoutManager(layoutManager);
        knowledgeList.setAdapter(knowledgeAdapter);

        knowledgeAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is tied to knowledgeList, and the adapter fires it when the list nears its
        // end. Each request must be answered with loadMoreComplete, loadMoreEnd or loadMoreFail.
        knowledgeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        },knowledgeList);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // super.onClick runs both before and after the empty switch, so the base handler is called
        // twice for each click.
        super.onClick(v);
        switch (v.getId()) {
        }
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final EnterpriseKnowledgeBean.DatasBean datasBean = (EnterpriseKnowledgeBean.DatasBean) adapter.getData().get(position);
        // On a mobile connection, when the utility reports that the network prompt is due, the
        // user must confirm in a dialog before media opens. Confirming calls updateShowNetwork and
        // then opens the item. Cancel does nothing.
        if(Utils.needShowNetwork() &&( NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE)){
            Alert.getInstance().showTwo(getString(R.string.common_msg_wwantip), getString(R.string.common_label_tip), getString(R.string.cancel), getString(R.string.common_msg_watch), new AlertBackLinstenerImpl(){
                @Override
                public void rightBtn() {
                    super.rightBtn();
                    Utils.updateShowNetwork();
                    OpenMedia.enterpriseKnowledgeOpen(datasBean);
                }
            });
        }else{
            OpenMedia.enterpriseKnowledgeOpen(datasBean);
        }


    }
    @Override
    public void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> data) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // A non-empty page replaces the list and jumps back to the top.
        // disableLoadMoreIfNotFullPage stops the load-more trigger when the first page does not
        // fill the screen.
        if (data != null && data.size()>0) {
            knowledgeAdapter.setNewData(data);
            knowledgeAdapter.disableLoadMoreIfNotFullPage();
            knowledgeList.scrollToPosition(0);
        }else{
            // A null or empty result clears the list and shows the shared empty view in place of
            // the rows.
            knowledgeAdapter.setNewData(null);
            knowledgeAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
        }
        // Always ends the pull-to-refresh animation, whether data came back or not.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> data) {
        // A null page is ignored. Ending load-more is left to the separate loadMoreEnd or
        // loadMoreComplete callbacks.
        if (data != null) {
            knowledgeAdapter.addData(data);
        }
    }

    @Override
    public void loadMoreComplete() {
        knowledgeAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        knowledgeAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        knowledgeAdapter.loadMoreFail();
        // Also ends any pull-refresh in progress, so the header does not stay stuck after a
        // failure.
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread because the failure may be reported from a background thread.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                hideImageLoading();
                errorLayout.setVisibility(View.VISIBLE);
                // Tapping the error view hides it, shows the loader and retries a full refresh.
                // The listener is set again on every failure, which replaces the previous one.
                errorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

}

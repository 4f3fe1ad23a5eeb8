package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.my.adapter.MyShareAdapter;
import com.zenletix.module.my.bean.MyShareBean;
import com.zenletix.module.my.contract.MyShareContract;
import com.zenletix.module.my.presenter.MySharePresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's shares with pull-to-refresh and paged loading. The presenter fetches the data
 * and reports back through the MyShareContract.View callbacks.
 */
public class MyShareActivity extends BaseActivity implements MyShareContract.View, BaseQuickAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.study_history_recycler)
    RecyclerView studyHistoryRecycler;
    @BindView(R.id.study_history_ptrclassicframeLayout)
    PtrClassicFrameLayout studyHistoryPtrclassicframeLayout;
    @BindView(R.id.study_history_rootview)
    AutoRelativeLayout studyHistoryRootview;

    private MyShareContract.Presenter presenter;
    private MyShareAdapter adapter;

    @Override
    public void setPresenter(MyShareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end mark comes last, so the whole creation
        // is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_myshare);

        initDataAndEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initDataAndEvent() {
        // The loading overlay stays up until the first result reaches updateMyShareDataSuccess.
        showImageLoading(studyHistoryRootview);
        // the presenter registers itself through setPresenter
        new MySharePresenter(this);
        setToolbarTitle(getString(R.string.common_my_share));
        studyHistoryPtrclassicframeLayout.setLastUpdateTimeRelateObject(true);
        studyHistoryPtrclassicframeLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the recycler instead of the given content view, so a pull starts a
                // refresh only when the list itself is at its top.
                return super.checkCanDoRefresh(frame, studyHistoryRecycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    presenter.doRefresh();
                }
            }
        });
        adapter = new MyShareAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyShareActivity.this);
        layoutManager.setAutoMeasureEnabled(true);
        studyHistoryRecycler.setLayoutManager(layoutManager);
        studyHistoryRecycler.setHasFixedSize(true);
        studyHistoryRecycler.setAdapter(adapter);
        // Load more fires when the user is two items from the end of the list.
        adapter.setPreLoadNumber(2);
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> {
            if (presenter != null) {
                presenter.loadMore();
            }
        }, studyHistoryRecycler);
        // Relies on the presenter registered during construction above. It is called last so the
        // adapter and listeners exist before any result comes back.
        presenter.start();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Logs a page access on every resume, not only the first.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_SHAREING);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void updateMyShareDataSuccess(List<MyShareBean.DatasBean> datasBeans) {
        hideImageLoading();
        // Both branches end the refresh so the pull header never stays open. Null or empty data
        // shows the empty view instead.
        if (datasBeans != null && datasBeans.size() > 0) {
            adapter.setNewData(datasBeans);
            // Keeps load more from firing at once when the first page does not fill the screen.
            adapter.disableLoadMoreIfNotFullPage();
            studyHistoryPtrclassicframeLayout.refreshComplete();
        } else {
            // Old rows are cleared before the empty view is set, so it also shows after a refresh
            // that returns nothing.
            adapter.setNewData(new ArrayList<>());
            UIEmptyBaseView uiEmptyBaseView = new UIEmptyBaseView(MyShareActivity.this);
            adapter.setEmptyView(uiEmptyBaseView.getEmptyView());
            studyHistoryPtrclassicframeLayout.refreshComplete();
        }
    }

    @Override
    public void addMyShareDataSuccess(List<MyShareBean.DatasBean> datasBeans) {
        // Null or empty pages add nothing. The paging state is set separately by loadMoreComplete,
        // loadFailure or loadMoreEnd.
        if (datasBeans != null && datasBeans.size() > 0) {
            adapter.addData(datasBeans);
        }
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadFailure() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field. Items are assumed to be MyShareBean.DatasBean.
        MyShareBean.DatasBean datasBean = (MyShareBean.DatasBean) adapter.getData().get(position);

        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        knowDetailFromH5.setId(datasBean.getId());
        knowDetailFromH5.setT("0");
        knowDetailFromH5.setType(datasBean.getFileType());

        ExamBean examBean = new ExamBean();

        NativeKnowledgeWrapperBean bean = new NativeKnowledgeWrapperBean();
        bean.setKnowledgeType(datasBean.getKnowledgeType());
        bean.setFileType(datasBean.getFileType());
        // Only the value 1 counts as app-supported; any other value gives false.
        bean.setSupportApp(datasBean.getIsSupportApp() == 1);
        bean.setKnowDetailFromH5(knowDetailFromH5);
        bean.setExamBean(examBean);

        OpenMedia.openNativeKnowledge(bean);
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

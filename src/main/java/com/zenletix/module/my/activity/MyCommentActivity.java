package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.my.adapter.MyCommentAdapter;
import com.zenletix.module.my.bean.MyCommentBean;
import com.zenletix.module.my.contract.MyCommentContract;
import com.zenletix.module.my.presenter.MyCommentPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's comments with pull-to-refresh and paged load-more.
 */
public class MyCommentActivity extends BaseActivity implements MyCommentContract.View {

    @BindView(R.id.mycomment_ptrclassicframlayout)
    PtrClassicFrameLayout commentPtrClassicFrameLayout;

    @BindView(R.id.rv_my_comment)
    RecyclerView myComment;


    private MyCommentAdapter myCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_my_comment);
        showToolbar();
        setToolbarTitle(getString(R.string.common_mycomments));
        showBackImg();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MYCOMMENT_DETAIL);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initEvent() {
        new MyCommentPresenter(this);
        commentPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        commentPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView, so a refresh starts only when the list is at its top.
                return super.checkCanDoRefresh(frame, myComment, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                myCommentPresenter.doRefresh();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myComment.setLayoutManager(manager);
        myCommentAdapter = new MyCommentAdapter();
        myComment.setAdapter(myCommentAdapter);
        myCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Null-checks the presenter because onDestroy clears it.
        myCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (myCommentPresenter != null) {
                    myCommentPresenter.loadMore();
                }
            }
        }, myComment);
        // myCommentPresenter is assigned only through setPresenter. This call has no null check,
        // so the constructor above must already have set it.
        myCommentPresenter.start();
    }

    @Override
    public void loadMoreComplete() {
        myCommentAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        myCommentAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        myCommentAdapter.loadMoreFail();
    }

    @Override
    public void refreshComments(List<MyCommentBean.DatasBean> comments) {
        hideImageLoading();
        // Made visible on every result, empty or not.
        commentPtrClassicFrameLayout.setVisibility(View.VISIBLE);
        if (comments != null && comments.size() > 0) {
            myCommentAdapter.setNewData(comments);
            // Turns load-more off when the first page does not fill the screen.
            myCommentAdapter.disableLoadMoreIfNotFullPage();
        } else {
            myCommentAdapter.setNewData(new ArrayList<>());
            myCommentAdapter.setEmptyView(new UIEmptyBaseView(this, R.drawable.common_comment_nodate, R.string.common_nodata).getEmptyView());
        }
        // Runs on both paths, so the refresh header always collapses.
        commentPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void loadMoreComments(List<MyCommentBean.DatasBean> comments) {
        if (comments != null) {
            if (comments.size() > 0) myCommentAdapter.addData(comments);
        }
    }

    private MyCommentContract.Presenter myCommentPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. The load-more listener checks for null before using it.
        myCommentPresenter = null;
    }

    @Override
    public void setPresenter(MyCommentContract.Presenter presenter) {
        myCommentPresenter = presenter;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

package com.zenletix.module.exams.fragment;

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
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.exams.adapter.ExamListAdapter;
import com.zenletix.module.exams.bean.ExamListBean;
import com.zenletix.presenter.examCenter.ExamPresenter;
import com.zenletix.module.exams.widget.ExamTypeSelectView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 在线考试Fragment
 */

public class ExamFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ExamPresenter.IViewListener {
    /**
     * These fields are set by ExamFragment_ViewBinding and cleared by its unbind().
     */
    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout examLayoutRoot;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.exam_list)
    RecyclerView examList;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.tool_bar)
    View toolbar;
    @BindView(R.id.exam_select)
    ExamTypeSelectView examSelect;

    private ExamPresenter presenter;
    private ExamListAdapter examAdapter;

    /**
     * The origin goes into the arguments under "origin". reloadStatusBar later hands these
     * arguments to setStatusBarView.
     */
    public static ExamFragment newInstance(int origin) {
        Bundle args = new Bundle();
        args.putInt("origin", origin);
        ExamFragment fragment = new ExamFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mbContext and activity are kept for inflating the adapter, resources and starting
        // activities. The host must be an AppCompatActivity, or this cast throws.
        mbContext = context;
        activity = (AppCompatActivity) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end tracing calls bracket the whole method, so they must stay first and
        // last.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.exams.fragment.ExamFragment", container);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is created with each view. Saved state is restored into it only when the
        // fragment is being recreated.
        presenter = new ExamPresenter(this);
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        // examLayoutRoot is used only after super.onCreateView has returned.
        showImageLoading(examLayoutRoot);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.exams.fragment.ExamFragment");
        return v;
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
        setStatusBarView(getArguments(), examLayoutRoot,toolbar);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null from here on. Callbacks that can still fire, such as
        // onSelectIndex, must check it before use.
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

    /**
     * Closes the type selector and resets the toolbar arrow to its closed state.
     */
    private void hidePopupWindow() {
        examSelect.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }

    private void initView() {
        showToolbar();
        showBackImg();
        hideMoreImg();
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        setToolbarTitle(mbContext.getResources().getString(R.string.exam_waitfor_exam));
        // The toolbar title toggles the type selector, and the arrow icon mirrors whether it is
        // open.
        setToolbarTitleOnClick(view -> {
            if (examSelect.getVisibility() == View.VISIBLE) {
                hidePopupWindow();
            } else {
                showTaskSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes examList instead of content, so a pull starts a refresh only when the
                // list cannot scroll further up.
                return super.checkCanDoRefresh(frame, examList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });

        examAdapter = new ExamListAdapter(activity);
        examAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        // 滑动顺畅设置
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        examList.setLayoutManager(layoutManager);
        examList.setAdapter(examAdapter);

        // Load more is driven by scrolling examList and asks the presenter for the next page.
        examAdapter.setLoadMoreView(new CustomLoadMoreView());
        examAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        }, examList);

        // The first page loads as soon as the view is set up.
        presenter.doRefresh();
    }

    private void showTaskSelectPopupWindow() {
        // Marks the presenter's current type as selected before the selector is shown.
        examSelect.setSelect(presenter.getCurrentType());
        examSelect.setViewListener(new ExamTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int index, String content) {
                hidePopupWindow();
                setToolbarTitle(content);
                // Picking the type already shown, or picking one after the view is destroyed, only
                // closes the selector and renames the title.
                if (presenter == null || index == presenter.getCurrentType()) return;
                // The list stays hidden behind the loading image until updateExamList or
                // updateFail shows a result.
                showImageLoading(examLayoutRoot);
                ptrClassicFrameLayout.setVisibility(View.GONE);
                presenter.setCurrentType(index);
                presenter.doRefresh();
                // Index 0 logs the in-progress click, and every other index logs the completed
                // click.
                if(index==0){
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_PROGRESSING);
                }else if(index==1){
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_COMPLETED);
                }else{
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_COMPLETED);
                }
            }
        });
        examSelect.setVisibility(View.VISIBLE);
        examSelect.updateView();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        view.getId();
        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, so such clicks are ignored.
        ExamListBean.DatasBean item = examAdapter.getItem(position);
        if (item != null) {
            presenter.showPreview(item);
        }
    }

    @Override
    public void updateExamList(List<ExamListBean.DatasBean> list) {
        // On success the error and loading views go away and the list is shown again, even after a
        // failure.
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // A non-empty page replaces the data and jumps to the top. Load more is turned off if that
        // page does not fill the screen.
        if (list != null && list.size() > 0) {
            examAdapter.setNewData(list);
            examAdapter.disableLoadMoreIfNotFullPage();
            examList.scrollToPosition(0);
        } else {
            // A null or empty list clears the data and shows the empty view instead.
            examAdapter.setNewData(null);
            examAdapter.setEmptyView(new UIEmptyBaseView(mbContext, R.drawable.common_exam_empty, R.string.tools_ui_blank_msg_date).getEmptyView());
        }
        // Runs in both branches, so the pull-to-refresh header always closes.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addExamList(List<ExamListBean.DatasBean> list) {
        // A null page is ignored. The load-more state is set separately through loadMoreComplete,
        // loadMoreEnd or loadMoreFail.
        if (list != null) {
            examAdapter.addData(list);
        }
    }

    @Override
    public void loadMoreComplete() {
        examAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        examAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        examAdapter.loadMoreFail();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread so it may be called from a background callback. The other view
        // callbacks change views directly and must run on the main thread.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                hideImageLoading();
                ptrClassicFrameLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                // Tapping the error view retries a full refresh with the loading image shown.
                errorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        errorLayout.setVisibility(View.GONE);
                        showImageLoading(examLayoutRoot);

                        presenter.doRefresh();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    @Override
    public void showProcessingDialog(boolean isShow) {
        if (isShow) {
            Alert.getInstance().showDialog();
        } else {
            Alert.getInstance().hideDialog();
        }
    }

    @Override
    public void showAlert(String code) {
        // A null code is ignored. Only the permission-denied code shows an alert, and any other
        // code does nothing.
        if (code == null) return;
        switch (code) {
            case "common_tip_permissiondenied":
                Alert.getInstance().showOne(mbContext.getString(R.string.exam_examlist_nopermission));
                break;
            default:
        }
    }

    @Override
    public void route(Bundle bundle) {
        // The detail screen receives the presenter's bundle under "extra_params".
        Intent intent = new Intent(mbContext, ExamDetailActivity.class);
        intent.putExtra("extra_params", bundle);
        mbContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam;
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation step is covered.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.exams.fragment.ExamFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.exams.fragment.ExamFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.exams.fragment.ExamFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.exams.fragment.ExamFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}

package com.zenletix.ui.task.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.presenter.task.TaskListPresenter;
import com.zenletix.ui.task.adapter.StudyTaskAdapter;
import com.zenletix.ui.task.bean.TaskListBean;
import com.zenletix.ui.task.view.TaskTypeSelectView;
import com.zenletix.utils.OpenMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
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
 * Task list screen with a pull-to-refresh list and a toolbar drop-down that switches between two
 * task types; index 0 and 1 follow the order of TaskTypeSelectView.getTypes().
 */
public class StudyTaskFragment extends BaseFragment implements TaskListPresenter.IViewListener, BaseQuickAdapter.OnItemClickListener {

    public final static String TASK_DETAIL = "task_detail";

    @BindView(R.id.study_task_list)
    RecyclerView studyTaskList;
    @BindView(R.id.study_task_ptrclassicframeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private StudyTaskAdapter taskAdapter;
    private TaskListPresenter presenter;
    @BindView(R.id.study_task_select)
    TaskTypeSelectView studyTaskSelect;
    @BindView(R.id.study_task_layout_root)
    AutoRelativeLayout studyTaskLayoutRoot;

    public static StudyTaskFragment newInstance() {
        Bundle args = new Bundle();
        StudyTaskFragment fragment = new StudyTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // Runs before the layout is inflated, so the status bar setting is in place when the base
        // class builds the view.
        setSetStatus(false);
        return R.layout.fragment_study_task;
    }

    @Override
    protected void initEventAndData(View v, Bundle savedInstanceState) {
        presenter = new TaskListPresenter(this);
        // Restore before initView, because the toolbar title below reads
        // presenter.getCurrentType().
        if (savedInstanceState!=null) {
            presenter.restoreState(savedInstanceState);
        }
        initView();
        // The loading overlay covers the root until updateTaskList hides it.
        showImageLoading(studyTaskLayoutRoot);
        presenter.doRefresh();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_LIST_INDEX);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_LIST_INDEX);
    }

    private void initView() {
        showToolbar();
        showBackImg();
        hideMoreImg();
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        setToolbarTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (studyTaskSelect.getVisibility() == View.VISIBLE) {
                    hidePopupWindow();
                } else {
                    showTaskSelectPopupWindow();
                    showDropDownImg(R.drawable.common_tool_bar_drop_up);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Only type 0 maps to the first label; any other value shows the second.
        setToolbarTitle(presenter.getCurrentType() == 0 ? studyTaskSelect.getTypes()[0] : studyTaskSelect.getTypes()[1]);
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is decided by whether the RecyclerView can scroll up, not the content
                // view passed in, so a pull only starts a refresh when the list is at its top.
                return super.checkCanDoRefresh(frame, studyTaskList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
        taskAdapter = new StudyTaskAdapter(new ArrayList<>(), mbContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        studyTaskList.setLayoutManager(layoutManager);
        studyTaskList.setAdapter(taskAdapter);
        taskAdapter.setLoadMoreView(new CustomLoadMoreView());
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // presenter is nulled in onDestroyView, and load-more can still fire after that.
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        }, studyTaskList);
        taskAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Presenter state is written before super so it is part of the saved bundle.
        if (presenter != null) {
            presenter.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    private void showTaskSelectPopupWindow() {
        // Mark the current type before updateView colours the entries.
        studyTaskSelect.setSelect(presenter.getCurrentType());
        studyTaskSelect.setViewListener(new TaskTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int index, String tip) {
                hidePopupWindow();
                setToolbarTitle(tip);
                // The adapter type is set even when the same type is picked again; only a changed
                // type triggers a reload.
                if (taskAdapter != null) {
                    taskAdapter.setType(index);
                }
                if (presenter != null && index != presenter.getCurrentType()) {
                    showImageLoading(studyTaskLayoutRoot);
                    // The list is hidden while the other type loads; updateTaskList shows it
                    // again.
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    // The type must be set before doRefresh so the request uses the new type.
                    presenter.setCurrentType(index);
                    presenter.doRefresh();
                    if(index == 0){
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_PROGRESSING);
                    } else {
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_COMPLETED);
                    }
                }
            }
        });
        studyTaskSelect.setVisibility(View.VISIBLE);
        studyTaskSelect.updateView();
    }

    private void hidePopupWindow() {
        studyTaskSelect.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }

    @Override
    public void updateTaskList(List<TaskListBean.DatasBean> datasBeans) {
        // The overlay is hidden and the list shown on every result, including an empty or null
        // list.
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        if (datasBeans != null && datasBeans.size() > 0) {
            taskAdapter.setNewData(datasBeans);
            // When the first page does not fill the screen, load-more is turned off so it does not
            // trigger at once.
            taskAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Clearing the data makes the adapter show the empty view, which differs for type 0
            // and the other type.
            taskAdapter.setNewData(new ArrayList<TaskListBean.DatasBean>());
            taskAdapter.setEmptyView(new UIEmptyBaseView(mbContext, presenter.getCurrentType() == 0 ? R.drawable.common_task_process_empty : R.drawable.base_empty_data, (presenter.getCurrentType() == 0) ? R.string.common_label_tasknodriecte : R.string.common_label_taskend).getEmptyView());
        }
        // Ends the pull-to-refresh animation for both the initial load and a pull.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addTaskList(List<TaskListBean.DatasBean> datasBeans) {
        // A null or empty page adds nothing; the end of paging is signalled through loadMoreEnd.
        if (datasBeans != null && datasBeans.size() > 0) {
            taskAdapter.addData(datasBeans);
        }
    }

    @Override
    public void loadMoreComplete() {
        taskAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        taskAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        taskAdapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's data, so this assumes no header items come before the
        // tasks.
        OpenMedia.openPlanDetail(((TaskListBean.DatasBean) adapter.getData().get(position)).getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Accessing presenter after this line throws; callbacks that can run later check for null.
        presenter.onDestroy();
        presenter = null;
    }
}

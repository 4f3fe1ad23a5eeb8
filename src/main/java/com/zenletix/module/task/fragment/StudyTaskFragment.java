package com.zenletix.module.task.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.ui.task.adapter.StudyTaskAdapter;
import com.zenletix.ui.task.bean.TaskListBean;
import com.zenletix.module.task.presenter.TaskListPresenter;
import com.zenletix.module.task.widget.TaskTypeSelectView;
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
 * 乐才_学习任务列表入口
 */
public class StudyTaskFragment extends BaseFragment implements TaskListPresenter.IViewListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Public key constant for task detail arguments.
     */
    public static final String TASK_DETAIL = "task_detail";
    @BindView(R.id.study_task_layout_root)
    AutoRelativeLayout studyTaskLayoutRoot;
    @BindView(R.id.study_task_list)
    RecyclerView studyTaskList;
    @BindView(R.id.study_task_ptrclassicframeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.study_task_select)
    TaskTypeSelectView studyTaskSelect;
    @BindView(R.id.study_task_tool_bar)
    View toolbar;
    private TaskListPresenter presenter;
    private StudyTaskAdapter taskAdapter;


    /**
     * The frame value is stored under "origin"; reloadStatusBar passes these arguments to
     * setStatusBarView.
     */
    public static StudyTaskFragment newInstance(int frame) {
        Bundle args = new Bundle();
        args.putInt("origin", frame);
        StudyTaskFragment fragment = new StudyTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_study_task;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        reloadStatusBar();
        presenter = new TaskListPresenter(this);
        // Restore the list type before initView, because initView reads it to choose the toolbar
        // title.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        initView();
        // The loading image stays up until updateTaskList hides it after the first response.
        showImageLoading(studyTaskLayoutRoot);
        presenter.doRefresh();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first lazy show and each later visible resume log the same page access.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_LIST_INDEX);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_LIST_INDEX);
    }

    @Override
    public void reloadStatusBar() {
        super.reloadStatusBar();
        setStatusBarView(getArguments(), studyTaskLayoutRoot, toolbar);
    }

    private void initView() {
        showToolbar();
        showBackImg();
        hideMoreImg();
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        studyTaskSelect.setSelectType(0);
        setToolbarTitleOnClick(view -> {
            if (studyTaskSelect.getVisibility() == View.VISIBLE) {
                hidePopupWindow();
            } else {
                showTaskSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });
        // Types 0 and 1 get their own labels; any other type falls through to the third label.
        setToolbarTitle(presenter.getCurrentType() == 0 ?
                studyTaskSelect.getTypes()[0] : (presenter.getCurrentType() == 1 ?
                studyTaskSelect.getTypes()[1] : studyTaskSelect.getTypes()[2]));
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list is passed instead of the content view, so the pull check is made
                // against the list itself.
                return super.checkCanDoRefresh(frame, studyTaskList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
        // Starts empty; the first page arrives through updateTaskList.
        taskAdapter = new StudyTaskAdapter(new ArrayList<>(), mbContext);
        LinearLayoutManager manage = new LinearLayoutManager(mbContext);
        studyTaskList.setLayoutManager(manage);
        studyTaskList.setAdapter(taskAdapter);
        taskAdapter.setLoadMoreView(new CustomLoadMoreView());
        taskAdapter.setOnLoadMoreListener(() -> {
            // presenter is null after onDestroyView, so a late load-more request is dropped there.
            if (presenter != null) {
                presenter.loadMore();
            }
        }, studyTaskList);
        taskAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            presenter.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示popupwindow
     */
    private void showTaskSelectPopupWindow() {
        // Preselect the current type so the popup opens on the list being shown.
        studyTaskSelect.setSelect(presenter.getCurrentType());
        studyTaskSelect.setViewListener(new TaskTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int index, String type) {
                hidePopupWindow();
                setToolbarTitle(type);
                if (taskAdapter != null) {
                    // The adapter type is updated even when the same entry is picked again.
                    taskAdapter.setType(index);
                }
                // Picking the current type again only closes the popup and does not reload.
                if (presenter != null && index != presenter.getCurrentType()) {
                    showImageLoading(studyTaskLayoutRoot);
                    // The list stays hidden until updateTaskList makes it visible again.
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    // The type must be set before doRefresh, which reads it to choose the status
                    // filter.
                    presenter.setCurrentType(index);
                    presenter.doRefresh();

                    if (index == 0){
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_PROGRESSING);
                    }else if (index == 1){
                        LogSubmit.getInstance().setLogBody(LogEnum.STY_PLAN_CLICK_COMPLETED);
                    }else {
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
    public void updateTaskList(List<TaskListBean.DatasBean> datas) {
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        if (datas != null && datas.size() > 0) {
            taskAdapter.setNewData(datas);
            // Turns load-more off when the first page does not fill the screen.
            taskAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Null or empty data clears the list and shows an empty view. Only the processing type
            // gets its own icon, but each type gets its own text.
            taskAdapter.setNewData(new ArrayList<>());
            UIEmptyBaseView emptyBaseView = new UIEmptyBaseView(mbContext,
                    presenter.getCurrentType() == 0 ? R.drawable.common_task_process_empty : R.drawable.base_empty_data,
                    presenter.getCurrentType() == 0 ? R.string.studyplan_notask :
                            (presenter.getCurrentType() == 1 ?
                                    R.string.study_nocomplete : R.string.studyplan_noarchivedtask));
            taskAdapter.setEmptyView(emptyBaseView.getEmptyView());
        }
        // Ends the pull-to-refresh animation in both branches.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addTaskList(List<TaskListBean.DatasBean> datas) {
        // Null or empty pages add nothing; paging state stays with the presenter.
        if (datas != null && datas.size() > 0) {
            taskAdapter.addData(datas);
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
        // position indexes the adapter data, which holds only DatasBean items.
        String id = ((TaskListBean.DatasBean) adapter.getData().get(position)).getId();
        OpenMedia.openPlanDetail(id);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁相关监听事件
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}

package com.zenletix.ui.mixtrain.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.ui.mixtrain.activity.MixTrainCancelDetailActivity;
import com.zenletix.module.mixtrain.activity.MixTrainDetailActivity;
import com.zenletix.ui.mixtrain.adapter.MixTrainListAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zenletix.ui.mixtrain.contract.MixTrainListContract;
import com.zenletix.ui.mixtrain.util.MixTrainUtils;
import com.zenletix.ui.task.view.TaskTypeSelectView;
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
 * List of mixed-training tasks with two tabs chosen from the toolbar title: type 0 is ongoing and
 * any other type is the second tab. The presenter loads the data and calls back through the
 * Contract.View methods.
 */
public class MixTrainListFragment extends BaseFragment implements MixTrainListContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mixtrain_list_recycler)
    RecyclerView mixtrainListRecycler;
    @BindView(R.id.mixtrain_list_ptrclassicframeLayout)
    PtrClassicFrameLayout mixtrainListPtrclassicframeLayout;
    @BindView(R.id.mixtrain_list_select)
    TaskTypeSelectView mixtrainListSelect;
    @BindView(R.id.mixtrain_list_layout_root)
    AutoRelativeLayout mixTrainListLayoutRoot;

    private MixTrainListContract.Presenter presenter;
    private MixTrainListAdapter mixTrainListAdapter;

    public static MixTrainListFragment newInstance() {

        return new MixTrainListFragment();
    }

    @Override
    public void setPresenter(MixTrainListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayout() {
        // This runs before the layout is inflated, so the status setting is in place before the
        // view exists.
        setSetStatus(false);
        return R.layout.fragment_layout_mixtrain_list;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // Restore the presenter's state before initView, because initView reads getCurrentType to
        // pick the toolbar title.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        initView();
        // The loading image stays until updateMixTrainList hides it.
        showImageLoading(mixTrainListLayoutRoot);
        presenter.start();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Logs the page access for the current tab. The presenter may not be set yet, so it is
        // null-checked. A type other than 0 or 1 logs nothing.
        if (null != presenter && presenter.getCurrentType() == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_ONGOING);
        } else if (null != presenter && presenter.getCurrentType() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_COMPLETE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }


    @Override
    public void visibleResume() {
        super.visibleResume();
        refreshData();
    }

    /**
     * Despite its name, this only re-logs the page access for the current tab. No data is reloaded
     * here.
     */
    private void refreshData() {
        if (null != presenter && presenter.getCurrentType() == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_ONGOING);
        } else if (null != presenter && presenter.getCurrentType() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_COMPLETE);
        }
    }

    private void initView() {
        // Index 0 is ongoing and index 1 is the second tab. This order must match the type values
        // the presenter uses.
        mixtrainListSelect.setTypes(new String[]{getString(R.string.mixtrain_btn_ongoing), getString(R.string.mixtrain_btn_cancel)});
        showToolbar();
        showBackImg();
        hideMoreImg();
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        // Tapping the title toggles the type selector. The arrow icon switches between up and down
        // to show whether the selector is open.
        setToolbarTitleOnClick(view -> {
            if (mixtrainListSelect.getVisibility() == View.VISIBLE) {
                hidePopupWindow();
            } else {
                showMixTrainSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });
        setToolbarTitle(presenter.getCurrentType() == 0 ?
                mixtrainListSelect.getTypes()[0] : mixtrainListSelect.getTypes()[1]);
        // Keys the "last updated" time to this fragment instance.
        mixtrainListPtrclassicframeLayout.setLastUpdateTimeRelateObject(this);
        mixtrainListPtrclassicframeLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is decided by the list's scroll position
                return super.checkCanDoRefresh(frame, mixtrainListRecycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from the first page for the current type.
                presenter.start();
            }
        });
        mixTrainListAdapter = new MixTrainListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        mixtrainListRecycler.setLayoutManager(layoutManager);
        mixtrainListRecycler.setAdapter(mixTrainListAdapter);

        mixTrainListAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Load-more is tied to the recycler's scrolling. When it finishes, the presenter reports
        // back through loadMoreComplete, loadMoreEnd or loadMoreFail.
        mixTrainListAdapter.setOnLoadMoreListener(() -> {
            if (null != presenter) {
                presenter.loadMore();
            }
        }, mixtrainListRecycler);
        mixTrainListAdapter.setOnItemClickListener(this);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter saves its state, including the current type, before the superclass saves.
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void showMixTrainSelectPopupWindow() {
        mixtrainListSelect.setSelect(presenter.getCurrentType());
        mixtrainListSelect.setViewListener(new TaskTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(int index, String tip) {
                hidePopupWindow();
                setToolbarTitle(tip);
                // The title is updated even when the tab does not change. Choosing the tab already
                // shown only closes the selector and does not reload.
                if (null == mixTrainListAdapter || null == presenter
                        || index == presenter.getCurrentType()) {
                    return;
                }

                showImageLoading(mixTrainListLayoutRoot);
                // The list is hidden while the new type loads and is shown again in
                // updateMixTrainList.
                mixtrainListPtrclassicframeLayout.setVisibility(View.GONE);
                presenter.setCurrentType(index);
                presenter.start();
                if (index == 0) {
                    LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_ONGOING);
                } else {
                    LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_COMPLETE);
                }
            }
        });
        mixtrainListSelect.setVisibility(View.VISIBLE);
        mixtrainListSelect.updateView();
    }

    private void hidePopupWindow() {
        mixtrainListSelect.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }


    @Override
    public void updateMixTrainList(List<MixTrainListBean.DatasBean> datasBeans) {
        hideImageLoading();
        mixtrainListPtrclassicframeLayout.setVisibility(View.VISIBLE);
        // A null or empty result clears the list and shows the empty view. Pull-to-refresh is
        // always ended on both paths.
        if (null != datasBeans && datasBeans.size() > 0) {
            mixTrainListAdapter.setNewData(datasBeans);
            // A first page too short to fill the screen turns off load-more, so no page-2 request
            // fires on its own.
            mixTrainListAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mixTrainListAdapter.setNewData(new ArrayList<MixTrainListBean.DatasBean>());
            mixTrainListAdapter.setEmptyView(new UIEmptyBaseView(mbContext,
                    R.drawable.mixtrain_list_empty, R.string.mixtrain_label_emptytip).getEmptyView());
        }
        mixtrainListPtrclassicframeLayout.refreshComplete();
    }

    @Override
    public void addMixTrainList(List<MixTrainListBean.DatasBean> datasBeans) {
        // An empty page adds nothing. Ending load-more is left to the presenter's loadMoreEnd or
        // loadMoreComplete.
        if (null != datasBeans && datasBeans.size() > 0) {
            mixTrainListAdapter.addData(datasBeans);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is replaced whenever the tab
        // changes.
        MixTrainListBean.DatasBean bean = (MixTrainListBean.DatasBean) adapter.getData().get(position);
        // Ongoing items open through MixTrainUtils. Items in the other tab open the cancel-detail
        // screen with the completed status and the extras below.
        if (presenter.getCurrentType() == 0) {
            MixTrainUtils.openMixDetail(bean.getId());
        } else {
            Intent intent = new Intent(activity, MixTrainCancelDetailActivity.class);
            intent.putExtra(MIX_TRAIN_TASK_ID, bean.getId());
            intent.putExtra(MIX_TRAIN_TASK_GROUP_ID, bean.getOrgGroupId());
            intent.putExtra(MIX_TRAIN_TASK_DESC, bean.getDescription());
            intent.putExtra(MIX_TRAIN_TASK_STATUS, MixTrainDetailActivity.MIX_TRAIN_DETAIL_COMPLETED);
            startActivity(intent);
        }
    }

    @Override
    public void loadMoreComplete() {
        mixTrainListAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mixTrainListAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        mixTrainListAdapter.loadMoreFail();
    }

    /**
     * These are the Intent extra keys shared with the detail screens. The string values must match
     * on the side that reads them.
     */
    public static final String MIX_TRAIN_TASK_STATUS = "taskStatus";
    public static final String MIX_TRAIN_TASK_ID = "taskId";
    public static final String MIX_TRAIN_TASK_GROUP_ID = "groupId";
    public static final String MIX_TRAIN_TASK_NAME = "taskName";
    public static final String MIX_TRAIN_TASK_TIME = "startTime";
    public static final String MIX_TRAIN_TASK_SCENE_ICON = "sceneIco";
    public static final String MIX_TRAIN_TASK_SCENE_TYPE = "sceneType";
    public static final String MIX_TRAIN_TASK_PERIOD_ORDER = "periodSkipped";
    public static final String MIX_TRAIN_TASK_CHAT_ID = "chatId";
    public static final String MIX_TRAIN_TASK_DESC = "description";
}

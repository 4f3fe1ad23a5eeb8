package com.zenletix.module.mixtrain.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenletix.R;
import com.zenletix.databinding.FragmentLayoutMixtrainListBinding;
import com.zenletix.module.mixtrain.adapter.MixTrainListAdapter;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zenletix.module.mixtrain.contract.MixTrainListContract;
import com.zenletix.module.mixtrain.presenter.MixTrainListPresenter;
import com.zenletix.module.task.widget.TaskTypeSelectView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合式培训列表Fragment
 */
public class MixTrainListFragment extends BaseFragment implements MixTrainListContract.View {

    /**
     * Injected through setPresenter. Most methods dereference it without a null check, so it must
     * be set before initEventAndData runs.
     */
    private MixTrainListContract.Presenter presenter;

    private FragmentLayoutMixtrainListBinding listBinding;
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
        setUseDataBinding(true);
        return R.layout.fragment_layout_mixtrain_list;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // Restore before initView, because initView reads getCurrentType() to pick the toolbar
        // title.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        initView();

        // The loading overlay stays until updateMixTrainList hides it.
        showImageLoading(listBinding.mixtrainListLayoutRoot);

        presenter.start();


    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Type 0 is ongoing and 1 is finished; any other value logs nothing.
        if (presenter != null && presenter.getCurrentType() == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_ONGOING);
        } else if (presenter != null && presenter.getCurrentType() == 1) {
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
     * Despite its name, this only records the access log for the current type. It does not reload
     * the list.
     */
    private void refreshData() {
        if (presenter != null && presenter.getCurrentType() == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_ONGOING);
        } else if (presenter != null && presenter.getCurrentType() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_COMPLETE);
        }
    }

    private void initView() {
        listBinding = (FragmentLayoutMixtrainListBinding) binding;
        listBinding.mixtrainListSelect.setSelectType(1);
        // Order must match the type index (0 ongoing, 1 finished). The toolbar title and
        // onSelectIndex both rely on it.
        listBinding.mixtrainListSelect.setTypes(new String[]{
                getString(R.string.common_ongoing), getString(R.string.common_finished)
        });

        showToolbar();
        showBackImg();
        hideMoreImg();

        showDropDownImg(R.drawable.common_tool_bar_drop_down);
        setToolbarTitleOnClick(v -> {
            // The select view's visibility is the popup's open state, and the arrow icon follows
            // it.
            if (listBinding.mixtrainListSelect.getVisibility() == View.VISIBLE) {
                hidePopupWindow();
            } else {
                showMixTrainSelectPopupWindow();
                showDropDownImg(R.drawable.common_tool_bar_drop_up);
            }
        });

        setToolbarTitle(presenter.getCurrentType() == 0 ?
                listBinding.mixtrainListSelect.getTypes()[0] : listBinding.mixtrainListSelect.getTypes()[1]);


        listBinding.mixtrainListPtrclassicframeLayout.setLastUpdateTimeRelateObject(this);
        listBinding.mixtrainListPtrclassicframeLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed based on the recycler's scroll position rather than
                // the content view that is passed in.
                return super.checkCanDoRefresh(frame, listBinding.mixtrainListRecycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.start();
            }
        });

        mixTrainListAdapter = new MixTrainListAdapter();
        listBinding.setAdapter(mixTrainListAdapter);
        // The binding needs the concrete presenter, so injecting any other Contract.Presenter
        // implementation throws ClassCastException here.
        listBinding.setPresenter((MixTrainListPresenter) presenter);

        presenter.getHonorSetting();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved into outState before super runs.
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void showMixTrainSelectPopupWindow() {
        listBinding.mixtrainListSelect.setSelect(presenter.getCurrentType());
        listBinding.mixtrainListSelect.setViewListener(new TaskTypeSelectView.IViewListener() {
            @Override
            public void onCancel() {
                hidePopupWindow();
            }

            @Override
            public void onSelectIndex(final int index, String val) {
                hidePopupWindow();
                setToolbarTitle(val);

                // Picking the type already shown only closes the popup and resets the title, with
                // no reload. Otherwise the list stays hidden under the loading view until
                // updateMixTrainList shows it again.
                if (mixTrainListAdapter != null && presenter != null && index != presenter.getCurrentType()) {
                    showImageLoading(listBinding.mixtrainListLayoutRoot);
                    listBinding.mixtrainListPtrclassicframeLayout.setVisibility(View.GONE);
                    // The new type is set before start() so the load uses it.
                    presenter.setCurrentType(index);
                    presenter.start();

                    if (index == 0) {
                        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_ONGOING);
                    } else {
                        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_LIST_COMPLETE);
                    }
                }

            }
        });
        listBinding.mixtrainListSelect.setVisibility(View.VISIBLE);
        listBinding.mixtrainListSelect.updateView();
    }

    private void hidePopupWindow() {
        listBinding.mixtrainListSelect.setVisibility(View.GONE);
        showDropDownImg(R.drawable.common_tool_bar_drop_down);
    }

    @Override
    public void updateMixTrainList(List<MixTrainListBean.DatasBean> datasBeans) {
        hideImageLoading();
        listBinding.mixtrainListPtrclassicframeLayout.setVisibility(View.VISIBLE);

        // A null or empty result clears the list and shows the empty view.
        if (datasBeans != null && datasBeans.size() > 0) {
            mixTrainListAdapter.setNewData(datasBeans);
            mixTrainListAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mixTrainListAdapter.setNewData(new ArrayList<>());
            mixTrainListAdapter.setEmptyView(new UIEmptyBaseView(mbContext,
                    R.drawable.mixtrain_list_empty, R.string.mix_list_emptyhybird).getEmptyView());
        }
        // Ends the pull-to-refresh indicator in both branches, including the empty one.
        listBinding.mixtrainListPtrclassicframeLayout.refreshComplete();
    }

    @Override
    public void addMixTrainList(List<MixTrainListBean.DatasBean> datasBeans) {
        // Empty pages add nothing; ending load-more is left to loadMoreEnd.
        if (datasBeans != null && datasBeans.size() > 0) {
            mixTrainListAdapter.addData(datasBeans);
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

    @Override
    public void currentHonorSetting(String settings) {

    }

}

package com.zenletix.ui.xuanke.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.bean.event.EventXuankeCreated;
import com.zenletix.presenter.xuanke.XuankeMyPresenter;
import com.zenletix.ui.xuanke.adapter.XuankeSquareMineAdapter;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueFirstEvent;
import com.zalterix.sdk.xuanke.utils.WorkDetailUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment listing the current user's own xuanke items with pull-to-refresh and paged load-more;
 * tapping an item fetches its detail before opening it.
 */
public class XuankeMyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, XuankeMyPresenter.IViewListener {
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.xuanke_square_mine_new)
    RecyclerView xuankeSquareMineRv;
    @BindView(R.id.refresh_xuanke_square_new)
    PtrClassicFrameLayout refreshXuankeFrameLayout;
    @BindView(R.id.whole_layout)
    ViewGroup wholeLayout;
    private XuankeSquareMineAdapter xuankeSquareMineAdapter;
    private XuankeMyPresenter presenter;
    private static final int SHARE_TYPE_NOT_SHARE = 0;//未分享
    private static final int SHARE_TYPE_SHARE_KNOWLEDGE = 1;//开放到知识库
    private static final int SHARE_TYPE_SHARE_COMMUNITY = 2;//开放到社区
    private static final int SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY = 3;//开放知识库和社区

    @Override
    protected int getLayout() {
        // Called while the layout id is requested, so the status setting is in place before the
        // base class inflates the view.
        setSetStatus(false);
        return R.layout.fragment_xuanke_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates and binds views here, so wholeLayout exists only after this
        // call; the presenter and loading view must come after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new XuankeMyPresenter(this);
        showImageLoading(wholeLayout);
        // The first page is requested as soon as the view is created, without waiting for a pull
        // gesture.
        presenter.doRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released and cleared with the view, so any later callback that reaches
        // presenter after this point would hit null.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.my_xk));

        xuankeSquareMineAdapter = new XuankeSquareMineAdapter(activity);
        xuankeSquareMineAdapter.setOnItemClickListener(this);
        LinearLayoutManager mineLayoutManager = new LinearLayoutManager(mbContext);
        // Auto-measure lets the list size itself to its content inside the pull-to-refresh
        // container.
        mineLayoutManager.setAutoMeasureEnabled(true);
        xuankeSquareMineRv.setLayoutManager(mineLayoutManager);
        xuankeSquareMineRv.setHasFixedSize(true);
        xuankeSquareMineRv.setAdapter(xuankeSquareMineAdapter);
        xuankeSquareMineAdapter.setLoadMoreView(new CustomLoadMoreView());
        refreshXuankeFrameLayout.setLastUpdateTimeRelateObject(this);
        refreshXuankeFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top, so that
                // pulling mid-list still scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, xuankeSquareMineRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
        // Load-more is tied to this RecyclerView, and the adapter calls it when the last row comes
        // into view.
        xuankeSquareMineAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), xuankeSquareMineRv);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position is taken from the adapter's current data, so it must match the list that is
        // shown.
        XuankeSquareBean.DatasBean xuanke = (XuankeSquareBean.DatasBean) baseQuickAdapter.getData().get(i);
        openXuankeDetail(activity, xuanke);
    }

    /**
     * Builds the action buttons from share type and check status, chooses the open type, then
     * loads the detail and opens it; the dialog shown here is hidden in both callbacks.
     */
    public void openXuankeDetail(final Activity activity, final XuankeSquareBean.DatasBean xuanke) {
        Alert.getInstance().showDialog();
        // Open type "2" is used for items not opened to the knowledge base, and "3" for those that
        // are (types 1 and 3).
        String openType = "2";
        List<ButtonBean> buttonBeanList = new ArrayList<>();
        // An unknown share type adds no buttons and keeps open type "2".
        switch (xuanke.getShareType()) {
            case SHARE_TYPE_NOT_SHARE:
                openType = "2";
                // A rejected item keeps only the delete button, because it may not be shared.
                if (xuanke.getCheckStatus() == 3) {//3为审核不通过，不可分享
                    buttonBeanList.clear();
                    ButtonBean mButtonBeanDelete = new ButtonBean();
                    mButtonBeanDelete.setType("delete");
                    mButtonBeanDelete.setBtnName(getResources().getString(R.string.comment_label_delete));
                    mButtonBeanDelete.setBtnPic("2130839704");
                    buttonBeanList.add(mButtonBeanDelete);
                    UtilsMain.initXuanKeButton(buttonBeanList);
                } else {
                    buttonBeanList.clear();
                    ButtonBean mButtonBeanDelete = new ButtonBean();
                    mButtonBeanDelete.setType("delete");
                    mButtonBeanDelete.setBtnName(getResources().getString(R.string.comment_label_delete));
                    mButtonBeanDelete.setBtnPic("2130839704");
                    buttonBeanList.add(mButtonBeanDelete);
                    ButtonBean mButtonBeanShare = new ButtonBean();
                    mButtonBeanShare.setBtnName(getResources().getString(R.string.share));
                    mButtonBeanShare.setBtnPic("2130839722");
                    mButtonBeanShare.setType("share");
                    buttonBeanList.add(mButtonBeanShare);
                    UtilsMain.initXuanKeButton(buttonBeanList);
                }
                break;
            case SHARE_TYPE_SHARE_KNOWLEDGE:
                openType = "3";
                // For knowledge-base items that were rejected, no buttons are set up at all, so
                // initXuanKeButton is not called on this path.
                if (xuanke.getCheckStatus() == 3) {//3为审核不通过，不可分享
                } else {
                    buttonBeanList.clear();
                    ButtonBean mButtonBeanShare = new ButtonBean();
                    mButtonBeanShare.setType("share");
                    mButtonBeanShare.setBtnName(getResources().getString(R.string.share));
                    mButtonBeanShare.setBtnPic("2130839722");
                    buttonBeanList.add(mButtonBeanShare);
                    UtilsMain.initXuanKeButton(buttonBeanList);
                }
                break;
            case SHARE_TYPE_SHARE_COMMUNITY:
                openType = "2";
                if (xuanke.getCheckStatus() == 3) {//3为审核不通过，不可分享
                    buttonBeanList.clear();
                    ButtonBean mButtonBeanDelete = new ButtonBean();
                    mButtonBeanDelete.setType("delete");
                    mButtonBeanDelete.setBtnName(getResources().getString(R.string.comment_label_delete));
                    mButtonBeanDelete.setBtnPic("2130839704");
                    buttonBeanList.add(mButtonBeanDelete);
                    UtilsMain.initXuanKeButton(buttonBeanList);
                } else {
                    buttonBeanList.clear();
                    ButtonBean mButtonBeanDelete = new ButtonBean();
                    mButtonBeanDelete.setType("delete");
                    mButtonBeanDelete.setBtnName(getResources().getString(R.string.comment_label_delete));
                    mButtonBeanDelete.setBtnPic("2130839704");
                    buttonBeanList.add(mButtonBeanDelete);
                    ButtonBean mButtonBeanShare = new ButtonBean();
                    mButtonBeanShare.setType("share");
                    mButtonBeanShare.setBtnName(getResources().getString(R.string.share));
                    mButtonBeanShare.setBtnPic("2130839722");
                    buttonBeanList.add(mButtonBeanShare);
                    UtilsMain.initXuanKeButton(buttonBeanList);
                }
                break;
            case SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY:
                openType = "3";
                // This is the same rule as the knowledge-only case: a rejected item gets no
                // buttons.
                if (xuanke.getCheckStatus() == 3) {//3为审核不通过，不可分享
                } else {
                    buttonBeanList.clear();
                    ButtonBean mButtonBeanShare = new ButtonBean();
                    mButtonBeanShare.setBtnName(getResources().getString(R.string.share));
                    mButtonBeanShare.setBtnPic("2130839722");
                    mButtonBeanShare.setType("share");
                    buttonBeanList.add(mButtonBeanShare);
                    UtilsMain.initXuanKeButton(buttonBeanList);
                }
                break;
        }
        // A lambda or anonymous class can read only final or effectively final locals, so the open
        // type is copied into a final variable.
        final String lock = openType;
        presenter.getXuankeDetail(xuanke.getWorkId(), new XuankeMyPresenter.ICallBack() {
            @Override
            public void onSuccess(@NotNull XuankeDetail xuankeDetail) {
                Alert.getInstance().hideDialog();
                // The detail is stored as JSON under "xuankeDetail" before the detail screen
                // opens, which then reads that saved copy.
                String xuankeDetailStr = GSONUtil.getGSON().toJson(xuankeDetail);//存储选课详情
                LocalDataTool.getInstance().putString("xuankeDetail", xuankeDetailStr);
                WorkDetailUtil.getInstance().getWorkDetail(activity, xuanke.getWorkId(), "mine", lock);
            }

            @Override
            public void onFailed() {
                // On failure the dialog is closed and nothing opens, and no message is shown.
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * Replaces the whole list after a refresh; an empty result clears the data and shows the
     * no-data view.
     */
    @Override
    public void updateList(@NonNull List<? extends XuankeSquareBean.DatasBean> datas) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        refreshXuankeFrameLayout.setVisibility(View.VISIBLE);
        if (datas.size() > 0) {
            // The list is copied, so the adapter owns its own list and the caller's list is not
            // changed.
            xuankeSquareMineAdapter.setNewData(new ArrayList<>(datas));
            // When the first page does not fill the screen, load-more is turned off so it does not
            // fire at once.
            xuankeSquareMineAdapter.disableLoadMoreIfNotFullPage();
            xuankeSquareMineRv.scrollToPosition(0);
        } else {
            xuankeSquareMineAdapter.setNewData(null);
            xuankeSquareMineAdapter.setEmptyView(new UIEmptyBaseView(mbContext, 0, R.string.common_label_coursepackage_nodata).getEmptyView());
        }
        // The pull header is always closed, whether the result is empty or not.
        refreshXuankeFrameLayout.refreshComplete();
    }

    @Override
    public void addList(@NonNull List<? extends XuankeSquareBean.DatasBean> datas) {
        // Appends a page; this class makes no null check here, so it relies on the @NonNull
        // contract.
        xuankeSquareMineAdapter.addData(new ArrayList<>(datas));
    }

    @Override
    public void loadMoreComplete() {
        xuankeSquareMineAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        xuankeSquareMineAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        xuankeSquareMineAdapter.loadMoreFail();
        // The list is made visible and the header closed, so a failed page does not leave the
        // refresh spinner running.
        refreshXuankeFrameLayout.setVisibility(View.VISIBLE);
        refreshXuankeFrameLayout.refreshComplete();

    }

    @Override
    public void updateFail() {
        // Posted to the UI thread because the presenter may report failure from a background
        // thread.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            refreshXuankeFrameLayout.refreshComplete();
            errorLayout.setVisibility(View.VISIBLE);
            // Tapping the error view hides it and retries the first page.
            errorLayout.setOnClickListener((v) -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(wholeLayout);
                presenter.doRefresh();
            });
        });
    }

    /**
     * Refreshes the list when an item is created, or when a DaXueFirstEvent of type "DaXueDelete"
     * arrives.
     */
    @Override
    public void onEventBase(Object object) {
        if (object instanceof EventXuankeCreated) {
            presenter.doRefresh();
        }if (object instanceof DaXueFirstEvent) {
			DaXueFirstEvent daXueFirstEvent = (DaXueFirstEvent)object;
			// A null event type would throw here, since equals is called on getType().
			if (daXueFirstEvent.getType().equals("DaXueDelete")){
				presenter.doRefresh();
			}
		}
    }
}

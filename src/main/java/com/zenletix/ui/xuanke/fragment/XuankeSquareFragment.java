package com.zenletix.ui.xuanke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.presenter.xuanke.XuankeSquareListPresenter;
import com.zenletix.ui.xuanke.adapter.XuankeSquareAdapter;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment that shows the xuanke square in a three-column grid for one category type; tapping an
 * item opens its page in a web view.
 */
public class XuankeSquareFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        XuankeSquareListPresenter.IViewListener {
    /**
     * The type may be set before the presenter exists; onCreateView then passes it on.
     */
    private int type = 0;

    @BindView(R.id.fragment_xuanke_square)
    RecyclerView xuankeSquareListRv;
    @BindView(R.id.fragment_refresh_xuanke_square)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private XuankeSquareAdapter xuankeSquareAdapter;
    private XuankeSquareListPresenter presenter;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.xuanke_square_layout)
    ViewGroup wholeLayout;

    public void setType(int type) {
        this.type = type;
        // Once the presenter exists, it gets the new type at once; the list is not refreshed here.
        if (presenter != null) {
            presenter.setType(type);
        }
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_xuanke_square;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new XuankeSquareListPresenter(this);
        // The type must be set before the first refresh, or page one would load under the old
        // type.
        presenter.setType(type);
        showImageLoading(wholeLayout);
        presenter.doRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        hideToolbar();
        xuankeSquareAdapter = new XuankeSquareAdapter(mbContext);
        xuankeSquareAdapter.setOnItemClickListener(this);
        // The grid has 3 columns, so for example a page of 7 items fills three rows, with one item
        // on the last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mbContext, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        xuankeSquareListRv.setLayoutManager(gridLayoutManager);
        xuankeSquareListRv.setHasFixedSize(true);
        xuankeSquareListRv.setAdapter(xuankeSquareAdapter);
        xuankeSquareAdapter.setLoadMoreView(new CustomLoadMoreView());
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, xuankeSquareListRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
        xuankeSquareAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), xuankeSquareListRv);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        XuankeSquareBean.DatasBean xuanke = (XuankeSquareBean.DatasBean) baseQuickAdapter.getData().get(i);
        openXuankeDetail(activity, xuanke);
    }

    public void openXuankeDetail(final Activity activity, final XuankeSquareBean.DatasBean xuanke) {
        Alert.getInstance().showDialog();
        String shareId = xuanke.getId();
        // Square items are always requested with share type "3", and the item id is used as the
        // share id.
        String shareType = "3";
        // On success, the page opens from "workUrl" with an empty title; a missing key gives an
        // empty url. No failure handler is given here, so this class does not hide the dialog.
        HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, xuanke.getWorkId(), shareType, shareId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Intent intent = new Intent();
                intent.setClass(mbContext, OutLinkWebViewActivity.class);
                intent.putExtra("url", response.optString("workUrl"));
                intent.putExtra("isXuanke", true);
                intent.putExtra("title", "");
                mbContext.startActivity(intent);
            }
        });
    }

    @Override
    public void updateList(List<? extends XuankeSquareBean.DatasBean> datas) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // Unlike the mine list, this one also accepts a null list and treats it as empty.
        if (datas != null && datas.size() > 0) {
            xuankeSquareAdapter.setNewData(new ArrayList<>(datas));
            xuankeSquareAdapter.disableLoadMoreIfNotFullPage();
            xuankeSquareListRv.scrollToPosition(0);
        } else {
            xuankeSquareAdapter.setNewData(null);
            xuankeSquareAdapter.setEmptyView(new UIEmptyBaseView(mbContext, 0,
                    R.string.common_label_coursepackage_nodata).getEmptyView());
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addList(List<? extends XuankeSquareBean.DatasBean> datas) {
        // A null page is ignored, and the list stays as it is.
        if (datas != null) {
            xuankeSquareAdapter.addData(new ArrayList<>(datas));
        }
    }

    @Override
    public void loadMoreComplete() {
        xuankeSquareAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        xuankeSquareAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        xuankeSquareAdapter.loadMoreFail();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        ptrClassicFrameLayout.refreshComplete();

    }

    @Override
    public void updateFail() {
        // The UI work is posted to the main thread, because failure may be reported off it.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener((v) -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(wholeLayout);
                presenter.doRefresh();
            });
        });
    }
}

package com.zenletix.ui.richscan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.richscan.bean.KnowledgeDiscoverBean;
import com.zenletix.presenter.smartScan.SmartScanFindPresenter;
import com.zenletix.ui.richscan.adapter.SmartScanFindAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Discovery list page. Items load through SmartScanFindPresenter with pull to refresh and load
 * more, in a two-column grid.
 */
@NBSInstrumented
public class SmartScanFindFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener,
        SmartScanFindPresenter.IViewListener {

    @BindView(R.id.fragment_layout_root)
    AutoRelativeLayout layoutRoot;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.item_list)
    RecyclerView itemList;
    @BindView(R.id.error_layout)
    View errorLayout;

    private SmartScanFindAdapter findAdapter;
    private SmartScanFindPresenter presenter;
    private View headView;
    private TextView headTipTv;


    public static SmartScanFindFragment newInstance() {
        Bundle args = new Bundle();
        SmartScanFindFragment fragment = new SmartScanFindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_smart_scan_find;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // The hosting context must be an AppCompatActivity; it also backs the adapter made in
        // initView.
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new SmartScanFindPresenter(this);
        // The first load starts with the view, before initView builds the adapter; it is assumed
        // the presenter's result arrives later.
        showImageLoading(layoutRoot);
        presenter.doRefresh();
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCAN_PHOTO_DISCOVERY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released and cleared here; a load callback or error retry that comes
        // after this finds it null.
        super.onDestroyView();
        presenter.onDestroy();
        presenter = null;
    }

    private void initView() {
        showToolbar();
        showBackImg();
        hideMoreImg();
        setToolbarTitle(getString(R.string.smart_scan_title_discovery));
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the list, not the passed content view, to decide whether the list is at its
                // top and a pull may refresh.
                return super.checkCanDoRefresh(frame, itemList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.doRefresh();
            }
        });
        findAdapter = new SmartScanFindAdapter(activity);
        findAdapter.setOnItemClickListener(this);
        // Two columns; this matches the adapter's even/odd spacer on the right.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mbContext, 2);
        itemList.setLayoutManager(gridLayoutManager);
        itemList.setAdapter(findAdapter);
        // The header is inflated once and only attached when data is present; it is reused on each
        // refresh.
        headView = getLayoutInflater().inflate(R.layout.layout_knowldege_discover_head, (ViewGroup) itemList.getParent(), false);
        headTipTv = headView.findViewById(com.zenletix.comment.R.id.tip);
        findAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), itemList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void updateItemList(List<KnowledgeDiscoverBean.Data> dataList, int findAllCount) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        // The header is removed first so that a refresh never adds it twice.
        findAdapter.removeAllHeaderView();
        // With null or empty data, the list is cleared and the empty view is shown with no header.
        if (dataList == null || dataList.size() <= 0) {
            findAdapter.setNewData(null);
            findAdapter.setEmptyView(new UIEmptyBaseView(mbContext).getEmptyView());
        } else {
            findAdapter.setNewData(dataList);
            findAdapter.addHeaderView(headView);
            // The count shown is the server total, findAllCount, not the size of this page.
            headTipTv.setText(String.format(getString(R.string.smart_scan_label_discovery_tip), "" + findAllCount));
        }
        // Called on both branches so the pull-to-refresh header always closes.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void addItemList(List<KnowledgeDiscoverBean.Data> dataList) {
        // A null page adds nothing; ending load more is left to the other callbacks.
        if (dataList != null) {
            findAdapter.addData(dataList);
        }
    }

    @Override
    public void loadMoreComplete() {
        findAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        findAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        findAdapter.loadMoreFail();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread, so this callback may be called from any thread.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            ptrClassicFrameLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the error view retries the full first load, with the loading view
                    // shown again.
                    errorLayout.setVisibility(View.GONE);
                    showImageLoading(layoutRoot);
                    presenter.doRefresh();
                }
            });
        });
    }
}

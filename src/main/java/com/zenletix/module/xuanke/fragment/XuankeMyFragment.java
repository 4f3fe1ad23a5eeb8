package com.zenletix.module.xuanke.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventXuankeCreated;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.xuanke.adapter.XuankeSquareMineAdapter;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.module.xuanke.presenter.XuankeMyPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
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

/**
 * Screen listing the current user's own xuanke items, with pull-to-refresh, paged load-more, and
 * per-item action buttons chosen by share state.
 */
public class XuankeMyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, XuankeMyPresenter.IViewListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.whole_layout)
    ViewGroup wholeLayout;

    @BindView(R.id.xuanke_square_mine_new)
    RecyclerView xuankeSquareMineRv;
    @BindView(R.id.refresh_xuanke_square_new)
    PtrClassicFrameLayout refreshXuankeFrameLayout;
    @BindView(R.id.error_layout)
    View errorLayout;



    private XuankeSquareMineAdapter xuankeSquareMineAdapter;

    /**
     * These values are matched against getShareType() in openXuankeDetail; any other value takes
     * the default branch.
     */
    private static final int SHARE_TYPE_NOT_SHARE = 0;//未分享
    private static final int SHARE_TYPE_SHARE_KNOWLEDGE = 1;//分享知识库
    private static final int SHARE_TYPE_SHARE_COMMUNITY = 2;//分享社区
    private static final int SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY = 3;//分享知识库和社区

    private XuankeMyPresenter presenter;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeMyFragment", container);
        // The presenter is created after the base view is set up. The loading overlay on
        // wholeLayout stays until updateList or updateFail hides it.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new XuankeMyPresenter(this);
        showImageLoading(wholeLayout);
        presenter.doRefresh();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeMyFragment");
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view and rebuilt on the next onCreateView.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {

        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.weike_expandmenu_item_lab_mine));

        xuankeSquareMineAdapter = new XuankeSquareMineAdapter(activity);
        xuankeSquareMineAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        // The list is measured by its content, and item changes are not expected to resize the
        // RecyclerView itself.
        linearLayoutManager.setAutoMeasureEnabled(true);

        xuankeSquareMineRv.setLayoutManager(linearLayoutManager);
        xuankeSquareMineRv.setHasFixedSize(true);
        xuankeSquareMineRv.setAdapter(xuankeSquareMineAdapter);
        xuankeSquareMineAdapter.setLoadMoreView(new CustomLoadMoreView());


        refreshXuankeFrameLayout.setLastUpdateTimeRelateObject(XuankeMyFragment.this);
        refreshXuankeFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content argument, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, xuankeSquareMineRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                presenter.doRefresh();
            }
        });


        // Load-more is tied to this RecyclerView. The presenter reports the outcome through
        // loadMoreComplete, loadMoreEnd or loadMoreFail.
        xuankeSquareMineAdapter.setOnLoadMoreListener(() -> presenter.loadMore(), xuankeSquareMineRv);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_xuanke_my;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter only ever receives DatasBean items, from updateList and addList, so this
        // cast holds.
        openXuankeDetail(activity, (XuankeSquareBean.DatasBean) adapter.getData().get(position));
    }

    /**
     * Builds the action buttons from the item's share type, then fetches the detail before opening
     * it. The dialog is hidden on both success and failure.
     */
    public void openXuankeDetail(Activity activity, XuankeSquareBean.DatasBean xuanke) {
        Alert.getInstance().showDialog();

        List<ButtonBean> mButtonBean = new ArrayList<>();
        // Stays "3" for types 1 and 3; types 0, 2 and unknown set it to "2".
        String whereXuankeIn = "3";
        // button icons are passed as drawable resource ids in string form
        switch (xuanke.getShareType()) {
            case SHARE_TYPE_SHARE_KNOWLEDGE: {
                // 分享了知识库
                mButtonBean.clear();
                ButtonBean share = new ButtonBean();
                share.setType("share");
                share.setBtnName(getResources().getString(R.string.common_share));
                share.setBtnPic("2131233598");
                mButtonBean.add(share);
                UtilsMain.initXuanKeButton(mButtonBean, xuanke.getId());
                whereXuankeIn = "3";
                break;
            }
            case SHARE_TYPE_NOT_SHARE:
                // 没有分享
                if (xuanke.getCheckStatus() == 3) {
                    mButtonBean.clear();
                    if (xuanke.getIsUpdate() == 0) {
                        ButtonBean classi = new ButtonBean();
                        classi.setBtnName(getResources().getString(R.string.xuanke_classi));
                        classi.setBtnPic("2131231868");
                        classi.setType("classi");
                        mButtonBean.add(classi);
                    }
                    ButtonBean delete = new ButtonBean();
                    delete.setType("delete");
                    delete.setBtnName(getResources().getString(R.string.common_delete));
                    delete.setBtnPic("2131233579");
                    mButtonBean.add(delete);

                    UtilsMain.initXuanKeButton(mButtonBean, xuanke.getId());
                } else {
                    mButtonBean.clear();
                    ButtonBean delete = new ButtonBean();
                    delete.setType("delete");
                    delete.setBtnName(getResources().getString(R.string.common_delete));
                    delete.setBtnPic("2131233579");
                    mButtonBean.add(delete);
                    if (xuanke.getIsUpdate() == 0) {
                        ButtonBean classi = new ButtonBean();
                        classi.setBtnName(getResources().getString(R.string.xuanke_classi));
                        classi.setBtnPic("2131231868");
                        classi.setType("classi");
                        mButtonBean.add(classi);
                    }
                    ButtonBean share = new ButtonBean();
                    share.setType("share");
                    share.setBtnName(getResources().getString(R.string.common_share));
                    share.setBtnPic("2131233598");
                    mButtonBean.add(share);

                    UtilsMain.initXuanKeButton(mButtonBean, xuanke.getId());


                }
                whereXuankeIn = "2";

                break;
            case SHARE_TYPE_SHARE_COMMUNITY:
                // 分享了社区
                if (xuanke.getCheckStatus() == 3) {
                    mButtonBean.clear();
                    ButtonBean delete = new ButtonBean();
                    delete.setType("delete");
                    delete.setBtnName(getResources().getString(R.string.common_delete));
                    delete.setBtnPic("2131233579");
                    mButtonBean.add(delete);
                    if (xuanke.getIsUpdate() == 0) {
                        ButtonBean classi = new ButtonBean();
                        classi.setBtnName(getResources().getString(R.string.xuanke_classi));
                        classi.setBtnPic("2131231868");
                        classi.setType("classi");
                        mButtonBean.add(classi);
                    }
                    UtilsMain.initXuanKeButton(mButtonBean, xuanke.getId());

                } else {
                    mButtonBean.clear();
                    ButtonBean delete = new ButtonBean();
                    delete.setType("delete");
                    delete.setBtnName(getResources().getString(R.string.common_delete));
                    delete.setBtnPic("2131233579");
                    mButtonBean.add(delete);

                    if (xuanke.getIsUpdate() == 0) {
                        ButtonBean classi = new ButtonBean();
                        classi.setBtnName(getResources().getString(R.string.xuanke_classi));
                        classi.setBtnPic("2131231868");
                        classi.setType("classi");
                        mButtonBean.add(classi);
                    }
                    ButtonBean share = new ButtonBean();
                    share.setType("share");
                    share.setBtnName(getResources().getString(R.string.common_share));
                    share.setBtnPic("2131233598");
                    mButtonBean.add(share);

                    UtilsMain.initXuanKeButton(mButtonBean, xuanke.getId());
                }
                whereXuankeIn = "2";

                break;
            // whereXuankeIn is not reassigned here, so it keeps its initial "3".
            case SHARE_TYPE_SHARE_KNOWLEDGE_COMMUNITY: {
                // 两个都分享了
                mButtonBean.clear();
                ButtonBean share = new ButtonBean();
                share.setBtnName(getResources().getString(R.string.common_share));
                share.setBtnPic("2131233598");
                share.setType("share");
                mButtonBean.add(share);
                UtilsMain.initXuanKeButton(mButtonBean, xuanke.getId());

                break;
            }
            // Unknown share types add no buttons and skip initXuanKeButton.
            default:
                whereXuankeIn = "2";
                break;
        }

        // An effectively final copy, so the anonymous callback can capture it.
        String lock = whereXuankeIn;
        presenter.getXuankeDetail(xuanke.getWorkId(), new XuankeMyPresenter.ICallBack() {
            @Override
            public void onSuccess(XuankeDetail mXuankeDetail) {
                Alert.getInstance().hideDialog();
                Gson gson = GSONUtil.getGSON();
                String xuankeDetailJson = !(gson instanceof Gson) ? gson.toJson(mXuankeDetail)
                        : NBSGsonInstrumentation.toJson(gson, mXuankeDetail);
                // The detail JSON is stored under "xuankeDetail" before getWorkDetail is called,
                // so it is already saved when the detail opens.
                LocalDataTool.getInstance().putString("xuankeDetail", xuankeDetailJson);
                WorkDetailUtil.getInstance().getWorkDetail(activity, xuanke.getWorkId(), "mine", lock);
            }

            @Override
            public void onFailed() {
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void updateList(List<? extends XuankeSquareBean.DatasBean> xuankeBeanList) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        refreshXuankeFrameLayout.setVisibility(View.VISIBLE);

        if (!xuankeBeanList.isEmpty()) {
            // Copies into a fresh ArrayList, so later adapter edits never touch the presenter's
            // list.
            xuankeSquareMineAdapter.setNewData(new ArrayList(xuankeBeanList));
            // If the first page does not fill the screen, load-more is turned off so it does not
            // fire at once.
            xuankeSquareMineAdapter.disableLoadMoreIfNotFullPage();
            //只有在刷新的时候说明有更新才会上升到顶部，
            xuankeSquareMineRv.scrollToPosition(0);
        } else {
            // An empty result clears old rows and shows the no-data view instead.
            xuankeSquareMineAdapter.setNewData(null);
            xuankeSquareMineAdapter.setEmptyView(new UIEmptyBaseView(mbContext, 0, R.string.common_nodata).getEmptyView());
        }
        // Ends the pull indicator on both the empty and non-empty paths.
        refreshXuankeFrameLayout.refreshComplete();
    }

    @Override
    public void addList(List<? extends XuankeSquareBean.DatasBean> list) {
        // Appends a copy, like updateList.
        xuankeSquareMineAdapter.addData(new ArrayList<XuankeSquareBean.DatasBean>(list));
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
        // Also ends any pull refresh, since a failed load-more leaves the list visible.
        refreshXuankeFrameLayout.setVisibility(View.VISIBLE);
        refreshXuankeFrameLayout.refreshComplete();
    }

    @Override
    public void updateFail() {
        // Posted to the UI thread, so the presenter may report this failure from another thread.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            refreshXuankeFrameLayout.refreshComplete();
            errorLayout.setVisibility(View.VISIBLE);
            // Tapping the error view repeats the initial load: hide the error, show the loading
            // overlay, refresh.
            errorLayout.setOnClickListener(view -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(wholeLayout);
                presenter.doRefresh();
            });
        });
    }

    @Override
    public void onEventBase(Object eventBean) {
        if (eventBean instanceof EventXuankeCreated) {
            presenter.doRefresh();
        } else if (eventBean instanceof DaXueFirstEvent && ((DaXueFirstEvent) eventBean).getType().equals("DaXueDelete")) {
            presenter.doRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // base class's work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super, so the resume timing covers it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeMyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeMyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeMyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.xuanke.fragment.XuankeMyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

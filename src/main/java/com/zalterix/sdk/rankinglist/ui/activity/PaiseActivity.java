package com.zalterix.sdk.rankinglist.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.base.AutoBaseViewHolder;
import com.zalterix.sdk.rankinglist.base.BaseActivity;
import com.zalterix.sdk.rankinglist.bean.PaiseBean;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.util.RankingListLogActionEnum;
import com.zalterix.sdk.rankinglist.util.UtilsCommon;
import com.blankj.utilcode.util.GsonUtils;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinCompatImageView;

/**
 * des   点赞名单
 */
public class PaiseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView paise_list;
    private BaseQuickAdapter<PaiseBean.DatasBean, AutoBaseViewHolder> paiseAdapter;
    private YXTRefreshLayout mRefreshLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_paise;
    }

    private ImageView ivError;
    private View emptyView = null;
    private TextView tvErrorMsg;
    private int thumbsType;

    /**
     * Page size. The offset sent is currentPage * limit, e.g. page 2 with limit 10 requests offset
     * 20.
     */
    int limit = 10;
    /**
     * Zero-based page index. At 0 a response replaces the list and may show the empty view; above
     * 0 it appends.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it after setup, so
        // together they bracket the whole creation. The other lifecycle overrides keep the same
        // begin, super, end order.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the caller passes no "thumbsType" extra. The same value goes into
        // both the URL path and the query.
        thumbsType = getIntent().getIntExtra("thumbsType", 1);
        initView();
        initAdapter();
        initData();
        UtilsCommon.logInfoUp(this, RankingListLogActionEnum.RankingList_parise.positionid,
                RankingListLogActionEnum.RankingList_parise.positionid, "", RankingListLogActionEnum.RankingList_parise.method,
                RankingListLogActionEnum.RankingList_parise.logtitle, RankingListLogActionEnum.RankingList_parise.logcontent,
                RankingListLogActionEnum.RankingList_parise.description);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {

        // The URL is rebuilt on every call, so a base address changed through init takes effect on
        // the next refresh or page.
        getThumbsuplist(ConstantHelper.getIns().getThumsupList(PaiseActivity.this, thumbsType));
    }

    private void initView() {
        setTVTitle(getResources().getString(R.string.rank_title_who_liked));
        mRefreshLayout = findViewById(R.id.paiseLayout);
        // Pull-up loading on the refresh layout stays off. Paging runs through the adapter's
        // load-more listener set in initAdapter.
        mRefreshLayout.setEnableLoadMore(false);
        paise_list = findViewById(R.id.paise_list);
        paise_list.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent with attach false, so layout params resolve without
        // adding it to the hierarchy. The adapter receives it only in setEmptyView.
        emptyView = LayoutInflater.from(PaiseActivity.this).inflate(R.layout.empty_view, (ViewGroup) paise_list.getParent(), false);
        ivError = emptyView.findViewById(R.id.iv_error);
        tvErrorMsg = emptyView.findViewById(R.id.tv_error_msg);
        TextView tvErrorMsg1 = emptyView.findViewById(R.id.tv_error_msg1);
        tvErrorMsg1.setText("");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 makes the next response replace the adapter data instead of
                // appending to it.
                currentPage = 0;
                initData();
            }
        });
    }

    /**
     * Paging parameters are read from the fields at call time, so currentPage must already hold
     * the wanted page before calling.
     */
    public void getThumbsuplist(final String url) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("limit", String.valueOf(limit));
        paramsMap.put("offset", String.valueOf(currentPage * limit));
        paramsMap.put("thumbsType", String.valueOf(thumbsType));
        OKHttpUtil.getInstance().get(this, CacheType.ONLY_NETWORK, url, paramsMap,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseStr, String localfilePath) {
                        super.onSuccess(statusCode, info, responseStr, localfilePath);
                        // Only status 200 bodies are parsed. Any other status in onSuccess leaves
                        // the list unchanged.
                        if (statusCode == 200) {
                            // A parse failure, or a missing datas or paging field, falls into the
                            // catch, which only logs, so the current list stays as it is.
                            try {
                                PaiseBean mPaiseBean = GsonUtils.fromJson(responseStr, PaiseBean.class);
                                if (mPaiseBean != null && !mPaiseBean.equals("")) {
                                    if (mPaiseBean.getDatas().isEmpty() || mPaiseBean.getDatas().size() <= 0) {
                                        setEmptyView();
                                    }
                                    if (currentPage == 0) {
                                        paiseAdapter.setNewData(mPaiseBean.getDatas());
                                    } else {
                                        paiseAdapter.addData(mPaiseBean.getDatas());
                                    }
                                    mRefreshLayout.setEnableRefresh(true);
                                    paiseAdapter.loadMoreComplete();
                                    // Load-more is ended once the reported page count is no
                                    // greater than the pages loaded.
                                    if (mPaiseBean.getPaging().getPages() <= currentPage + 1) {
                                        paiseAdapter.loadMoreEnd();
                                    }
                                    if (currentPage == 0) {
                                        setEmptyView();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoading(mRefreshLayout);
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseStr, Throwable throwable) {
                        super.onFailure(statusCode, info, responseStr, throwable);
                        // Shows the offline or blank message chosen by setEmptyView, then ends the
                        // refresh and load-more states.
                        setEmptyView();
                        finishLoading(mRefreshLayout);
                    }
                }
        );

    }

    /**
     * Static and acts only on the given layout. It leaves refresh enabled and pull-up load-more
     * disabled, matching initView.
     */
    public static void finishLoading(YXTRefreshLayout layout) {
        layout.finishRefresh();
        layout.finishLoadMore();
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(false);
    }

    /**
     * 初始化点赞人列表适配器
     */
    private void initAdapter() {
        // Starts with null data. Items arrive only through getThumbsuplist.
        paiseAdapter = new BaseQuickAdapter<PaiseBean.DatasBean, AutoBaseViewHolder>(R.layout.rankingparise_item, null) {
            @Override
            protected void convert(AutoBaseViewHolder helper, PaiseBean.DatasBean item) {
                helper.setText(R.id.ranking_list_name, item.getCreateUserName())
                        .setText(R.id.ranking_list_depart, TextUtils.isEmpty(item.getCreateDepartmentName()) ? "" : item.getCreateDepartmentName())
                        .addOnClickListener(R.id.ranking_praise_img);

                SkinCompatImageView headImg = (SkinCompatImageView) helper.getView(R.id.ranking_list_head);
                // Avatar is circle-cropped, with the default header picture shown while loading.
                Glide.with(PaiseActivity.this).load(item.getCreateHeadPictureUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.common_my_default_header_pic)).into(headImg);

            }
        };
        paiseAdapter.openLoadAnimation();
        paise_list.setAdapter(paiseAdapter);
        paise_list.setLayoutManager(new LinearLayoutManager(this));
        paise_list.setNestedScrollingEnabled(false);
        // Registers this activity for load-more on paise_list. Each trigger advances exactly one
        // page.
        paiseAdapter.setOnLoadMoreListener(this, paise_list);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so that the offset points at the next page.
        currentPage++;
        initData();
    }

    private void setEmptyView() {
        // The offline message and tap-to-retry apply only on the first page. Every other case
        // shows the blank-ranking prompt.
        if (!NetworkUtils.isConnected() && currentPage == 0) {
            ivError.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.drawable.common_error_icon);
            tvErrorMsg.setText(getResources().getString(R.string.common_loadfail2));
            ToastUtils.showShort(R.string.common_msg_netbreak);
            // Tapping the empty view retries from page 0.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    currentPage = 0;
                    initData();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            ivError.setVisibility(View.VISIBLE);
            ivError.setImageResource(R.drawable.ranking_empty);
            tvErrorMsg.setText(getResources().getString(R.string.rank_blank_prompt));
        }
        paiseAdapter.setEmptyView(emptyView);
    }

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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

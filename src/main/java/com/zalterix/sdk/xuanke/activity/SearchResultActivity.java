package com.zalterix.sdk.xuanke.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.chat.utils.ScreenUtil;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.refreshlayout.BGANormalRefreshViewHolder;
import com.zalterix.sdk.refreshlayout.BGARefreshLayout;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.MyAdapter;
import com.zalterix.sdk.xuanke.bean.SquareListBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.DisplayUtils;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果界面
 */

public class SearchResultActivity extends BaseActivity implements
        View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    public NBSTraceUnit _nbs_trace;
    private RelativeLayout backzone;
    private TextView tv_next;
    private ImageView nextIcon;
    private TextView title;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView squareRv;
    private MyAdapter myAdapter;
    private List<SquareListBean.OneData.TwoData.ThreeData> list;
    private Map<String, String> map;
    private String keyWord = "";
    private RelativeLayout nullLayout;
    /**
     * Sent as pageNumber. It starts at 0, is set back to 0 on pull-down refresh, and goes up by
     * one before each load-more request.
     */
    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchresult_xk_yxtsdk);

        // 改变背景颜色
        RelativeLayout xk_actionbar_layout = (RelativeLayout) findViewById(R.id.xk_actionbar_layout);
        xk_actionbar_layout.setBackgroundColor(AppContext.title_bar_color);

        initView();
        initData();

        Utils.logInfoUpData("991986",
                "ACCESS广场搜索结果页面",
                "搜索信息：" + keyWord,
                "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        backzone = (RelativeLayout) findViewById(R.id.xk_actionbar_left_icon);
        backzone.setOnClickListener(this);

        tv_next = (TextView) findViewById(R.id.xk_actionbar_right_text);
        tv_next.setVisibility(View.GONE);

        title = (TextView) findViewById(R.id.xk_actionbar_title);

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        squareRv = (RecyclerView) findViewById(R.id.data);
        // A two-column grid. Every cell gets 5dp on each side, so neighbouring cells sit 10dp
        // apart and the outer edges get 5dp.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        squareRv.setLayoutManager(gridLayoutManager);
        SpacesItemDecorations deco = new SpacesItemDecorations(
                DisplayUtils.dip2px(this, 5.0F));
        squareRv.addItemDecoration(deco);

        // 设置下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(
                this, true);
        // The time is read once, when the view is built, and later refreshes keep showing it.
        refreshViewHolder.setPullDownRefreshText("下拉可以刷新" + "\n\n最后更新："
                + ScreenUtil.getOpenXuanKeData());
        refreshViewHolder.setReleaseRefreshText("松开立即刷新" + "\n\n最后更新："
                + ScreenUtil.getOpenXuanKeData());
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setDelegate(this);

        nullLayout = (RelativeLayout) findViewById(R.id.null_layout);

    }

    private void initData() {
        list = new ArrayList<>();

        myAdapter = new MyAdapter(this, list, "square");
        squareRv.setAdapter(myAdapter);

        // This is null when the extra is missing. The title then keeps its layout text, while null
        // is still sent as searchInfo and "null" is logged.
        keyWord = getIntent().getStringExtra("search_tag");

        if (keyWord != null) {
            title.setText(keyWord);
        }

        getData(0);
    }

    /**
     * loadType 0 is used only for the first load and empties the list before the request goes out.
     * Refresh and load-more pass 1, and getShowData later decides from page whether old rows are
     * dropped.
     */
    private void getData(final int loadType) {
        map = new HashMap<String, String>();
        if (loadType == 0) {
            if (list != null) {
                list.clear();
            }
        }
        map.put("searchInfo", keyWord);
        map.put("pageNumber", String.valueOf(page));
        // 设置每页的固定大小
        int pageSize = 10;
        map.put("pageSize", String.valueOf(pageSize));

        // Only content is parsed; cacheContent is not read in this handler.
        OKHttpUtil
                .getInstance()
                .get(this, CacheType.NETWORK_FAIL_ELSE_CACHED, ConstURL.SEARCHWORK, map, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info,
                                          String content, String cacheContent) {
                        super.onSuccess(statusCode, info, content, cacheContent);

                        try {
                            SquareListBean data = (SquareListBean) HttpJsonCommonParser.getResponse(
                                    content, SquareListBean.class);
                            // A non-200 status passes null, which keeps the current rows and only
                            // updates the empty view. A parse error or a missing field is caught
                            // and leaves the list unchanged.
                            int statusLogin = Integer.parseInt(data.getStatus());
                            if (200 == statusLogin) {
                                // This local list holds the fetched page and shadows the field.
                                List<SquareListBean.OneData.TwoData.ThreeData> list = data.getData().getResult().getDatas();
                                getShowData(list, loadType);
                            } else {
                                getShowData(null, loadType);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs after success or failure, so both indicators stop whichever
                        // one started the request.
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String content,
                                          Throwable error) {
                        super.onFailure(statusCode, info, content, error);
                        if (page > 0) {
                            page--;
                        }
                    }

                });
    }

    private void setRefresh() {
        page = 0;
    }

    /**
     * Appends the page to the same list instance the adapter was built with; when page is 0, the
     * rows are replaced instead. Visibility then follows the list, so an empty result also hides
     * the refresh layout, and pull-down cannot be reached from the empty view.
     */
    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> data, int loadType) {
        if (data != null) {
            if (page == 0) {
                list.clear();
            }

            list.addAll(data);
            myAdapter.setData(list);
            myAdapter.notifyDataSetChanged();
        }
        if (list != null && list.size() > 0) {
            nullLayout.setVisibility(View.GONE);
            squareRv.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
            squareRv.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);

        if (arg0.getId() == R.id.xk_actionbar_left_icon) {

            finish();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // ---------------------下拉刷新实现开始------------------------
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page advances before the request and is set back if the request fails. For example,
        // after two load-mores pageNumber is 2, with pageSize 10.
        page++;
        getData(1);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 点击刷新，下标重新赋值为0
        setRefresh();
        // Old rows stay on screen until the response arrives, because getShowData clears them only
        // when page is 0 and data is non-null.
        getData(1);

    }

    // ---------------------下拉刷新实现结束-----------------------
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

    private class SpacesItemDecorations extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecorations(int space) {
            this.space = space;
        }

        // 每个条目四周留出相同的间距
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The same space on all four sides is what gives the 10dp gap between cells and 5dp at
            // the edges.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}

/*
 * Shows one tab of a paged, two-column grid of square works and loads it from the server ten at a
 * time. The "square" argument picks the endpoint and level in onCreate, and initView builds the
 * grid, refresh layout and adapter before the first request. Pull-down refresh resets page to 0
 * and the response replaces the list. Load-more raises page and the response adds to the list. A
 * failed request rolls the page back. Lifecycle overrides wrap the super calls in tracing hooks.
 */
package com.zalterix.sdk.xuanke.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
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
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SquareData;
import com.zalterix.sdk.xuanke.utils.DisplayUtils;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 片段:广场item
 */
public class SquareItemFragment extends BaseFragment implements
        View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    public NBSTraceUnit _nbs_trace;
    /**
     * Kept after the first onCreateView, so later calls return the same view and initView,
     * including its first request, runs once per fragment instance.
     */
    private View contentView = null;
    private String url = null;

    private String daohangTitle;
    /**
     * Resolved from the "square" argument through SquareData, and read only by geturl to choose
     * the endpoint.
     */
    private int daohangtype;

    /**
     * Rebuilt on every getData call, so each request carries the page and level current at that
     * moment.
     */
    private Map<String, String> map;
    /**
     * 刷新layout
     */
    private BGARefreshLayout mRefreshLayout;
    private MyAdapter myAdapter;
    private RecyclerView squareRv;
    /**
     * 页面
     */
    private int page = 0;
    /**
     * The same list object is handed to the adapter and shared with it. Pages are appended to it,
     * and it is cleared only when a page-0 response brings non-empty content.
     */
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;

    /**
     * 广场页 对应的数据 级别
     */
    private String level = "001";

    /**
     * 广场 类型
     */
    private String squareType = "999999";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        daohangTitle = bundle.getString("square");
        daohangtype = SquareData.getSquareType(getActivity(), daohangTitle);
        // Must run after daohangtype is resolved, because geturl also sets level and squareType as
        // side effects.
        url = geturl();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Maps the type to an endpoint. For example, type 0 gives COMMENDWORK with level "001" and
     * type 5 gives COMMENDWORK with level "004". Type 1 leaves level at its current value. Any
     * type other than 0, 1, 2 or 5 returns null.
     */
    private String geturl() {
        String url = null;
        switch (daohangtype) {
            case 0:
                url = ConstURL.COMMENDWORK;
                level = "001";
                squareType = "999999";
                Utils.logInfoUpData("999999", "ACCESS浏览作品列表", "浏览广场最新作品列表", "List", "", "", "");
                break;
            case 1:
                url = ConstURL.RECENTWORK;
                squareType = "999999";
                Utils.logInfoUpData("999999", "ACCESS浏览作品列表", "浏览广场最新作品列表", "List", "", "", "");
                break;
            case 2:
                url = ConstURL.HOTWORK;
                level = "001";
                squareType = "999998";
                Utils.logInfoUpData("999999", "ACCESS浏览作品列表", "浏览广场最热作品列表", "List", "", "", "");
                break;
            case 5:
                url = ConstURL.COMMENDWORK;
                level = "004";
                squareType = "999997";
                Utils.logInfoUpData("999999", "ACCESS浏览作品列表", "浏览广场版权作品列表", "List", "", "", "");
                break;
        }
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareItemFragment", container);
        if (contentView == null) {
            contentView = initView(inflater);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareItemFragment");
        return contentView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Inflates without a parent and sets up a two-column grid with 5dp of spacing converted to
     * pixels. The refresh layout and adapter must exist before getData, because its callbacks use
     * both.
     */
    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(
                R.layout.square_item_frament_xk_yxtsdk, null, false);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        squareRv = view.findViewById(R.id.data);
        squareRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtils.dip2px(getActivity(), 5.0F), 0);
        squareRv.addItemDecoration(decoration);
        initRefreshLayout(mRefreshLayout);
        myAdapter = new MyAdapter(getActivity(), list, "square");
        squareRv.setAdapter(myAdapter);
        getData();
        return view;
    }

    private void initRefreshLayout(BGARefreshLayout mRefreshLayout) {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // The "last updated" text is read once when the refresh layout is set up and is not
        // changed by later loads.
        refreshViewHolder.setPullDownRefreshText("下拉可以刷新" + "\n\n" + "最后更新：" + (ScreenUtil.getOpenXuanKeData()));
        refreshViewHolder.setReleaseRefreshText("松开立即刷新" + "\n\n" + "最后更新：" + (ScreenUtil.getOpenXuanKeData()));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setDelegate(this);
    }

    /**
     * Makes the list-view log fire only once per instance, on the first page-0 response that
     * parses.
     */
    private boolean firstGetData = true;

    /**
     * Requests the current page with a page size of 10 and the current level. Results reach the
     * grid only through getShowData.
     */
    private void getData() {
        map = new HashMap<String, String>();
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("belongs", "xkapp");
        map.put("level", this.level);

        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED, url, map, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure and ends both indicators, so whichever gesture
                // started the load is always closed.
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String body) {
                super.onSuccess(statusCode, info, responseString, body);
                try {
                    SquareListBean listbean = (SquareListBean) HttpJsonCommonParser.getResponse(responseString, SquareListBean.class);
                    // Parsing the status string or reading nested data can throw. The catch below
                    // swallows that, and the list stays as it was.
                    if (200 == Integer.parseInt(listbean.getStatus())) {
                        getShowData(listbean.getData().getResult().getContent());
                    }
                    if (page == 0 && firstGetData) {
                        firstGetData = false;
                        Utils.logInfoUpData("999997", "ACTION浏览作品列表", "浏览作品列表", "List", "999", "", "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                super.onFailure(statusCode, info, msg, t);
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page again. For example, if page 3 fails, page drops to 2, and the next
                // load-more asks for 3 again. Page 0 stays 0.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    /**
     * Ignores null or empty content completely, so an empty refresh keeps the old items. After an
     * empty later page, page is not rolled back, and the next load-more asks for the page after
     * it.
     */
    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> content) {

        if (content != null && content.size() > 0) {
            // A refresh replaces the items, while any later page is appended to them.
            if (page == 0) {
                list.clear();
            }
            list.addAll(content);
            myAdapter.setData(list);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The increment comes before the request, and onFailure reverses it if the request fails.
        page = page + 1;
        getData();
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Page must be 0 before the request, so getShowData clears the list instead of appending
        // to it.
        setRefresh();
        getData();

    }

    private void setRefresh() {
        page = 0;
    }

    /**
     * Gives each grid cell margins in pixels. Type 0 puts the same space on all four sides. Any
     * other type gives position 0 only a bottom margin, then alternates double margins by odd or
     * even position. For example, with space 10, position 1 gets left 20 and right 10, and
     * position 2 gets left 10 and right 20.
     */
    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int type;

        public SpacesItemDecoration(int space, int type) {
            this.space = space;
            this.type = type;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (type == 0) {
                // Each cell has space on both sides, so two neighbouring cells are 2×space apart,
                // while the grid's outer edge gets a single space.
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                outRect.top = space;
            } else {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = space;
                } else {
                    // 不是第一个的格子按奇偶位置设置左右间距，并设上下间距
                    if (parent.getChildAdapterPosition(view) % 2 != 0) {
                        outRect.left = space * 2;
                        outRect.right = space;
                    } else {
                        outRect.left = space;
                        outRect.right = space * 2;
                    }
                    // Non-first cells get the same top and bottom space, so rows stand 2×space
                    // apart.
                    outRect.bottom = space;
                    outRect.top = space;
                }
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.SquareItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SquareItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.SquareItemFragment");
    }

    /**
     * Passes the visibility change to the tracing session before the base class handles it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}

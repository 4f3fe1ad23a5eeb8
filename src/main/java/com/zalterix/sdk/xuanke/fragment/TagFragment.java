package com.zalterix.sdk.xuanke.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.zalterix.sdk.xuanke.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加标签，按照标签显示对应内容 3级推荐列表
 */
public class TagFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Trace handle kept on the fragment for the NBS instrumentation calls below.
     */
    public NBSTraceUnit _nbs_trace;
    private View contentView;
    private RecyclerView squareRv;
    private RelativeLayout nullLayout;
    private String url = null;
    private BGARefreshLayout mRefreshLayout;
    private MyAdapter myAdapter;
    private Map<String, String> map;
    //请求的分页 page 起始0
    private int page = 0;
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;
    //标签名字
    private String tag = "";
    //请求的地址 标志
    private String flag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // Both arguments must be set by the creator; "flag" must be non-null because geturl calls
        // equals on it.
        tag = getArguments().getString("tag");
        flag = getArguments().getString("flag");
        // The URL is fixed once here, so a later change to flag has no effect.
        url = geturl();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Only "tag" and "search" map to an endpoint; any other flag leaves the URL null.
     */
    private String geturl() {
        String url = null;
        if (flag.equals("tag")) {
            url = ConstURL.TAG_WORK_LIST;
        } else if (flag.equals("search")) {
            url = ConstURL.SEARCHWORK;
        }
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.TagFragment", container);
        // The view is built once and reused, so initView and its first request run only once per
        // fragment instance.
        if (null == contentView) {
            contentView = initView(inflater);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.TagFragment");
        return contentView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private View initView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.tag_fragment_xk_yxtsdk, null, false);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refreshLayout);
        squareRv = (RecyclerView) view.findViewById(R.id.data);
        nullLayout = (RelativeLayout) view.findViewById(R.id.null_layout);
        // Two-column grid with a 5dp inset on every side of every cell, so adjacent cells sit 10dp
        // apart.
        squareRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        SearchFragment.SpacesItemDecoration decoration = new SearchFragment.SpacesItemDecoration(DisplayUtils.dip2px(getActivity(), 5.0F));
        squareRv.addItemDecoration(decoration);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownRefreshText("下拉可以刷新\n\n最后更新：" + ScreenUtil.getOpenXuanKeData());
        refreshViewHolder.setReleaseRefreshText("松开立即刷新\n\n最后更新：" + ScreenUtil.getOpenXuanKeData());
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setDelegate(this);
        //获取数据
        myAdapter = new MyAdapter(getActivity(), list, "square");
        squareRv.setAdapter(myAdapter);
        // The first request comes after the adapter is attached, so its result has somewhere to
        // show.
        getData();
        return view;
    }

    /********************************************************数据请求开始***********************************************************************/
    private void getData() {
        map = new HashMap<String, String>();
        map.put("tag", tag);
        map.put("pageNumber", String.valueOf(page));
        // The page index is zero-based with 10 items per page; for example, page 2 asks for items
        // 20 to 29.
        map.put("pageSize", String.valueOf(10));
        // When the network request fails, the cached response is used instead.
        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED, url, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String content, String url) {
                super.onSuccess(statusCode, info, content, url);
                try {
                    SquareListBean bean = (SquareListBean) HttpJsonCommonParser.getResponse(content, SquareListBean.class);
                    // The status arrives as a string; any non-200 value leaves the list untouched.
                    if (200 == Integer.parseInt(bean.getStatus())) {
                        getShowData(bean.getData().getResult().getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Both states are closed on every outcome, because either a refresh or a load-more
                // may have started this request.
                super.onFinish();
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> data) {
        if (null != data) {
            // Page 0 replaces the list; later pages append to it.
            if (page == 0) { //刷新首页就清空
                this.list.clear();
            }
            this.list.addAll(data);
            myAdapter.setData(list);
            myAdapter.notifyDataSetChanged();
        }
        // This check also runs when data is null, so the empty view reflects whatever is already
        // loaded.
        if (list != null && list.size() > 0) {
            nullLayout.setVisibility(View.GONE);
            squareRv.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
            squareRv.setVisibility(View.GONE);
        }
    }
    /********************************************************数据请求结束***********************************************************************/

    /*********************************************** 刷新相关回调开始****************************************************************/
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The page is advanced before the request, so the request asks for the next page.
        page++;
        getData();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        setRefresh();
        getData();
    }

    /**
     * 设置下拉刷新
     */
    private void setRefresh() {
        // Resetting to 0 makes the next result replace the list instead of appending to it.
        page = 0;
    }

    /*********************************************** 刷新相关回调结束****************************************************************/
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.TagFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.TagFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.TagFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.TagFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Applies the same space on all four sides of each item.
     */
    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}

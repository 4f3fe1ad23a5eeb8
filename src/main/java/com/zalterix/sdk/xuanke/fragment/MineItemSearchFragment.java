package com.zalterix.sdk.xuanke.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.adapter.MineWorksAdapter;
import com.zalterix.sdk.xuanke.bean.FirstEvent;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.SquareListBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;
import com.zalterix.sdk.xuanke.data.SquareData;
import com.zalterix.sdk.xuanke.recyclerview.EmptyRecyclerView;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.DisplayUtils;
import com.zalterix.sdk.xuanke.utils.LogUtils;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * name:根据作品类型查询作品列表（我的作品）
 *
 */
public class MineItemSearchFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    private View contentView;
    private String url = null;
    private int page = 0;
    private EmptyRecyclerView mDataRv; // 作品展示
    private MineWorksAdapter myAdapter = null; // 作品展示-adapter
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;
    private String daohangTitle; // 栏目名称
    private int daohangtype;
    private String workTypeCode;
    private boolean isRefresh = false; // 是否是刷新执行的加载数据
    private boolean hasTokenRefresh = true;

    private boolean firstGetData = true;

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event instanceof FirstEvent) {
            if (event.getIsPullOrRefresh() == 1) {
                // Several instances share the EventBus, and each reacts only to events tagged with
                // its own workTypeCode.
                if (workTypeCode.equals(event.getThum())) {
                    //加载更多
                    this.onBGARefreshLayoutBeginLoadingMore();
                }
            } else if (event.getIsPullOrRefresh() == 0) {
                if (workTypeCode.equals(event.getThum())) {
                    //刷新
                    this.onBGARefreshLayoutBeginRefreshing();
                }
            }
        }
    }

    FirstEvent event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();

        Bundle bundle = this.getArguments();
        LogUtils.e("bundle", bundle + "");
        daohangTitle = bundle.getString("mine");
        daohangtype = SquareData.getSquareType(getActivity(), daohangTitle);
        workTypeCode = bundle.getString("workTypeCode");
        // "myAll" shows the locally stored works at once, before any server data arrives.
        if ("myAll".equals(workTypeCode)) {
            //我发布的
            list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));//查询
        }
        Log.e("bundle", workTypeCode);

        // Only the collection tab uses the collection endpoint; every other code uses the general
        // work list.
        if ("myCollection".equals(workTypeCode)) {
            //我的收藏请求得到url
            url = ConstURL.WORKLISTCOLLECT;
        }else {
            url = ConstURL.WORKLIST;
        }

        getData();

        Utils.logInfoUpData("991993", "ACCESS" + "我的作品列表页面", "我的作品列表页面", "Single", "", "", "");

        // Registration lasts from onCreate until onDestroy, matching the unregister there.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.MineItemSearchFragment", container);
        // The inflated view is kept and reused, so the list and adapter survive the view being
        // recreated.
        if (contentView == null) {
            contentView = initView(inflater);
        }
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.MineItemSearchFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.MineItemSearchFragment");
        super.onResume();
        // Flag 1 refreshes and keeps the local "myAll" items. Flag 2 refreshes without them,
        // because hasTokenRefresh is set false before the request. The flag is reset so returning
        // to the fragment does not refetch.
        if (AppContext.flag == 1) {
            setRefresh();
            getData();
            AppContext.flag = 0;
            // This is set after getData(), but the response is handled asynchronously and so still
            // sees true.
            hasTokenRefresh = true;
        } else if (AppContext.flag == 2) {
            hasTokenRefresh = false;
            setRefresh();
            getData();
            AppContext.flag = 0;
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zalterix.sdk.xuanke.fragment.MineItemSearchFragment");
    }

    /***
     * 初始化视图
     */
    private View initView(LayoutInflater inflater) {
        View mView = inflater.inflate(R.layout.mine_item_search_frament_xk_yxtsdk, null, false);
        mDataRv = (EmptyRecyclerView) mView.findViewById(R.id.rv_recyclerview_data);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtils.dip2px(getActivity(), 5), 0);
        mDataRv.addItemDecoration(decoration);
        mDataRv.setLayoutManager(new WrapGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        myAdapter = new MineWorksAdapter(getActivity(), list, "mine");
        mDataRv.setAdapter(myAdapter);
        mDataRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isLastReflash;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上滑
                if (dy > 0) {
                    isLastReflash = true;
                } else {
                    isLastReflash = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLastReflash) {
                    // The list is at the bottom when extent plus offset reaches the range. Only
                    // then is 0 posted; every other idle state posts 1.
                    if (mDataRv.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {//已滑到底部
                        FirstEvent event = new FirstEvent();
                        event.setIsCanLoadMore(0);//0不能，1能
                        // Pull-or-refresh 9 is neither 0 nor 1, so onEventMainThread in this class
                        // ignores these events. They only report the load-more state.
                        event.setIsPullOrRefresh(9);//0刷新，1加载,9默认
                        event.setThum(workTypeCode);
                        EventBus.getDefault().post(event);
                    } else {
                        FirstEvent event = new FirstEvent();
                        event.setIsCanLoadMore(1);//0不能，1能
                        event.setIsPullOrRefresh(9);//0刷新，1加载,9默认
                        event.setThum(workTypeCode);
                        EventBus.getDefault().post(event);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLastReflash) {
                    FirstEvent event = new FirstEvent();
                    event.setIsCanLoadMore(1);//0不能，1能
                    event.setIsPullOrRefresh(9);//0刷新，1加载,9默认
                    event.setThum(workTypeCode);
                    EventBus.getDefault().post(event);

                }
            }
        });


        return mView;
    }


    /***
     * 获取我的作品列表
     */
    private Map<String, String> map;

    private void getData() {
        Utils.logInfoUpData("991993", "ACTION" + "获取我的作品列表操作", "获取我的作品列表成功", "Single", LogMoudleType.YXTXKMethodMineWorks, "", "");
        map = new HashMap<>();
        if (AppContext.loginBean != null) {
            map.put("token", AppContext.loginBean.getData().getResult().getToken());
        } else {
            map.put("token", "");
        }
        // The workType filter is sent only for real work types. "myAll", "myCollection" and an
        // empty code query without it.
        if (!TextUtils.isEmpty(workTypeCode) && !"myAll".equals(workTypeCode) && !"myCollection".equals(workTypeCode)) {
            map.put("workType", workTypeCode);
        }
        // Pages start at 0 and hold 10 items each, so page 2 asks for items 20 to 29.
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("allowDefault", "true");
        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED, url, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String xmlString) {
                super.onSuccess(statusCode, info, responseString, xmlString);
                try {
                    SquareListBean mBean = (SquareListBean) HttpJsonCommonParser.getResponse(responseString, SquareListBean.class);
                    // The collection tab shows the no-data background when the response has no
                    // result. Line 290 clears it to transparent once the list has items.
                    if ((mBean == null || mBean.getData() == null || mBean.getData().getResult() == null) && "myCollection".equals(workTypeCode)) {
                        mDataRv.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.yxtsdk_xk_recy_no_data));
                    }
                    if (200 == Integer.parseInt(mBean.getStatus())) {
                        getShowData(mBean.getData().getResult().getContent());
                    }
                    // The first-page usage log is sent only once per fragment instance;
                    // firstGetData stays false afterwards, so later first-page refreshes do not
                    // log again.
                    if (page == 0 && firstGetData) {
                        firstGetData = false;
                        Utils.logInfoUseXuanKe(getActivity(), "997999", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish resets the shared flag again once any request ends, whether it
                // succeeded or failed.
                AppContext.flag = 0;
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                if (page > 0) {
                    page--;
                }
                Utils.logInfoUpData("991993", "ACTION" + "获取我的作品列表操作", "获取我的作品列表失败", "Single", LogMoudleType.YXTXKMethodMineWorks, "", "");
            }
        });
    }

    /**
     * 加载数据
     */
    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> mDatas) {
        // A refresh clears the old items only when its response arrives, so the current list stays
        // on screen while the request is in flight.
        if (isRefresh) {
            if (null != myAdapter) {
                list.clear();
                myAdapter.clearData();
                myAdapter.notifyDataSetChanged();
                page = 0;
            }
            // For "myAll" the locally stored works are put back at the head of the list before the
            // server page is appended. This is skipped when the resume came with AppContext.flag
            // 2, or when AppContext.token is null.
            if (hasTokenRefresh) {
                if ("myAll".equals(workTypeCode) && AppContext.token != null) {
                    list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));
                }
            }
            // The flag is consumed here, so later load-more responses append instead of clearing.
            isRefresh = false;
        }

        // An empty or null page leaves the list unchanged, so paging past the end adds nothing.
        if (mDatas != null && mDatas.size() > 0) {
            list.addAll(mDatas);
            myAdapter.setData(list);
            myAdapter.notifyDataSetChanged();
        }
        if (list != null && list.size() > 0) {
            mDataRv.setBackgroundColor(getActivity().getResources()
                    .getColor(R.color.transparent));
        }
    }


    public void onBGARefreshLayoutBeginRefreshing() {

        if (CommonUtil.isNetWork(getActivity())) {
            setRefresh();
            getData();
        }

    }


    public void onBGARefreshLayoutBeginLoadingMore() {

        if (CommonUtil.isNetWork(getActivity())) {
            // The page is advanced before the request reads it. Offline, neither happens, so the
            // next attempt asks for the same page.
            page++;
            getData();
        }

    }

    /**
     * 设置加载新数据标志位
     */
    private void setRefresh() {
        isRefresh = true;
        // Resetting to 0 makes the next request fetch the first page again.
        page = 0;
    }

    /**
     * recyclerview间距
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
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                // Positions 0 and 1 form the first row of the two-column grid and get no top gap.
                // Every other cell gets space on top, for example 5dp converted to pixels.
                if (parent.getChildAdapterPosition(view) != 0 && parent.getChildAdapterPosition(view) != 1)
                    outRect.top = space;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemSearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemSearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

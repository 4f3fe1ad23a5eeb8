package com.ixranix.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.adapter.CommunityAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityModule;
import com.ixranix.community.event.RefreshDataEvent;
import com.ixranix.community.iView.ICommunityAllPostPresent;
import com.ixranix.community.presenter.CommunityAllPresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.widget.ViewPagerForScrollView;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：全部 贴框
 */
public class CommunityAllPostsFragment extends Fragment implements ICommunityAllPostPresent {

    private static final String TAG = "CommunityAllPostsFragment";
    public NBSTraceUnit _nbs_trace;
    private LinearLayout ll_empty;
    private int offset;
    private String sortBy;
    private CommunityAllPresent communityAllPresent;
    private ArrayList<CommunityModule.DatasBean> communityModules;
    private CommunityAdapter communityAdapter;
    private int TOTAL_COUNTER;
    private boolean isLoadMore = false;
    private boolean isVisiable;
    private LRecyclerView lr_com_post;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View bottomView;
    private ViewPagerForScrollView pagerForScrollView;
    private static final int REQUEST_SUCCESS = 1;

    /**
     * Used by the framework when it re-creates the fragment; the pager is then null and initView
     * skips registering this page.
     */
    public CommunityAllPostsFragment() {
    }

    /**
     * initView registers this page with the pager at position 0 when the pager is set.
     */
    public CommunityAllPostsFragment(ViewPagerForScrollView pagerForScrollView) {
        this.pagerForScrollView = pagerForScrollView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        Log.e(TAG, "CommunityAllPostsFragment-----isVisibleToUser-----" + isVisibleToUser);
        // onRefreshDate checks this flag, so only the tab the user is looking at reloads on a
        // refresh event.
        isVisiable = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Hiding the tab clears load-more mode, so the next response replaces the list instead
            // of appending to it.
            isLoadMore = false;
        }
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixranix.community.fragment.CommunityAllPostsFragment");
        super.onResume();
        // ll_empty is null until onCreateView has run; afterwards a visible placeholder means the
        // last load was empty, so retry with the default sort.
        if (ll_empty != null) {
            if (ll_empty.getVisibility() == View.VISIBLE) {
                loadDate(true);
            }
        }
        /**上报社区模块-全部页面事件 */
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_ALL);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixranix.community.fragment.CommunityAllPostsFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixranix.community.fragment.CommunityAllPostsFragment", container);
        View view = inflater.inflate(R.layout.fragment_all_posts, null);
        Log.e("CommunityAllPostsFragment:", "onCreateView");
        initView(view);
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixranix.community.fragment.CommunityAllPostsFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private void initView(View view) {
        // Index 0 is this tab's slot in the pager; the essence tab uses 1.
        if (pagerForScrollView != null) {
            pagerForScrollView.setObjectForPosition(view, 0);
        }
        ll_empty = view.findViewById(R.id.ll_community_post_no_content_tips);
        lr_com_post = view.findViewById(R.id.lrv_community_all);
    }

    private void initData() {
        communityModules = new ArrayList<>();
        communityAllPresent = new CommunityAllPresent(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        communityAdapter = new CommunityAdapter(getActivity());
        lr_com_post.setHasFixedSize(true);
        lr_com_post.setLayoutManager(linearLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(communityAdapter);
        lr_com_post.setAdapter(mLRecyclerViewAdapter);
        lr_com_post.setNestedScrollingEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes communityModules, which notifyDataSetChanged copies into the
                // adapter in the same order.
                if (communityModules.isEmpty()) return;
                Intent intent = new Intent(getActivity(), CommunityWebViewActivity.class);
                //普通帖子   type 0:文章 1小视频 postsType 0：文字/位置/语音 1图片 2视频
                String url;
                if (communityModules.get(position).getType() == 0) {
                    url = CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/"
                            .replaceFirst("\\*", "?t=" + System.currentTimeMillis()) +
                            communityModules.get(position).getPid();
                } else if (communityModules.get(position).getPostsType() == 2) {
                    //视频帖子
                    url = CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" +
                            communityModules.get(position).getPid();
                } else {
                    //普通帖子
                    url = CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" +
                            communityModules.get(position).getPid();
                }
                intent.putExtra("COMMUNITY_WEBVIEW_URL", url);
                startActivity(intent);
            }
        });

        // With pull refresh and load-more off, new data arrives only through loadDate.
        lr_com_post.setPullRefreshEnabled(false);
        lr_com_post.setLoadMoreEnabled(false);

        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more_layout, null);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is added once here. getAllPost and notifyDataSetChanged may remove it.
        mLRecyclerViewAdapter.addFooterView(bottomView);

        //加载数据
        loadDate(true);
    }

    /**
     * true resets the sort to "createDate". false keeps the sortBy the caller has already set, as
     * onRefreshDate does. Either way the list restarts from offset 0.
     */
    public void loadDate(boolean hasDate) {
        offset = 0;
        sortBy = hasDate ? "createDate" : sortBy;
        isLoadMore = false;
        lr_com_post.setNoMore(false);
        communityAllPresent.getAllPost(offset, 0, sortBy);
    }

    /**
     * 接收RefreshDataEvent事件刷新数据
     *
     * @param refreshDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDate(RefreshDataEvent refreshDataEvent) {
        if (!isVisiable) return;
        if (refreshDataEvent != null) {
            // An empty or null sort type falls back to the default sort.
            if (!TextUtils.isEmpty(refreshDataEvent.getSortType())) {
                sortBy = refreshDataEvent.getSortType();
                loadDate(false);
            } else {
                loadDate(true);
            }
        }
    }

    @Override
    public void getAllPost(List<CommunityModule.DatasBean> datasBeans, int total, boolean isComplete) {
        // datasBeans must be non-null. An empty page during a fresh load clears the list and shows
        // the placeholder. An empty page while loading more leaves the list unchanged.
        if (!datasBeans.isEmpty()) {
            ll_empty.setVisibility(View.GONE);
            TOTAL_COUNTER = total;
            if (!isLoadMore) {
                communityModules.clear();
            }
            managerShowList(datasBeans);
        } else {
            if (!isLoadMore) {
                communityModules.clear();
                communityAdapter.clear();
                mLRecyclerViewAdapter.removeFooterView();
                notifyDataSetChanged();
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 按类型设置条目类型并加入列表
     *
     * @param datasBeans
     */
    private void managerShowList(List<CommunityModule.DatasBean> datasBeans) {
        int size;
        // On a fresh load, items whose type is neither 0 nor 1 keep their existing item type. When
        // loading more, every type other than 0 becomes 1. The beans are changed in place.
        if (!isLoadMore) {
            if (!datasBeans.isEmpty()) {
                size = datasBeans.size();
                for (int i = 0; i < size; i++) {
                    if (datasBeans.get(i).getType() == 0) { //帖子
                        datasBeans.get(i).setItemType(0);
                    } else if (datasBeans.get(i).getType() == 1) { //小视频
                        datasBeans.get(i).setItemType(1);
                    }
                }
                communityModules.addAll(datasBeans);
            }
        } else {
            size = datasBeans.size();
            for (int i = 0; i < size; i++) {
                if (datasBeans.get(i).getType() == 0) {
                    datasBeans.get(i).setItemType(0);
                } else {
                    datasBeans.get(i).setItemType(1);
                }
                communityModules.add(datasBeans.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    private void notifyDataSetChanged() {
        communityAdapter.clear();
        communityAdapter.addAll(communityModules);
        // The next offset equals the number of items held. For example, after 20 items the next
        // request would start at 20.
        offset = communityModules.size();
        lr_com_post.refreshComplete(20);
        // A total below one page of 20, for example 12, means everything is already shown, so the
        // loading footer goes.
        if (TOTAL_COUNTER < 20) {
            mLRecyclerViewAdapter.removeFooterView();
        }

        //非加载更多时滚动到顶部
        if (!isLoadMore) {
            lr_com_post.smoothScrollToPosition(0);
        }
        Log.e(TAG, "REQUEST_SUCCESS:" + offset + "----offset:" + communityModules.size());
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The adapter registers itself when it is made, so it is let go with this screen.
        if (EventBus.getDefault().isRegistered(communityAdapter)) {
            EventBus.getDefault().unregister(communityAdapter);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ixranix.community.fragment.CommunityAllPostsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixranix.community.fragment.CommunityAllPostsFragment");
    }
}

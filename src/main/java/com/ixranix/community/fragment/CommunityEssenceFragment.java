package com.ixranix.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ixranix.community.adapter.CommunityEssenceAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityEssence;
import com.ixranix.community.event.RefreshDataEvent;
import com.ixranix.community.iView.ICommunityEssencePresent;
import com.ixranix.community.presenter.CommunityEssencePresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.widget.ViewPagerForScrollView;
import com.zalterix.sdk.logger.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：精华 贴框
 */
public class CommunityEssenceFragment extends Fragment implements ICommunityEssencePresent {

    private static final String TAG = "CommunityEssenceFragment";
    public NBSTraceUnit _nbs_trace;
    private LinearLayout ll_empty;
    private int offset;
    private String sortBy;
    private CommunityEssencePresent communityEssencePresent;
    private ArrayList<CommunityEssence.DatasBean> communityEssenceModules;
    private CommunityEssenceAdapter communityEssenceAdapter;
    private int TOTAL_COUNTER;
    private boolean isLoadMore = false;
    private boolean isVisiable;
    private LRecyclerView lr_com_post;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View bottomView;
    private ViewPagerForScrollView pagerForScrollView;
    /**
     * The handler binds to the looper of the thread that constructs the fragment. It runs the list
     * rebuild from that queue.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private static final int REQUEST_SUCCESS = 1;

    public CommunityEssenceFragment() {
    }

    public CommunityEssenceFragment(ViewPagerForScrollView pagerForScrollView) {
        this.pagerForScrollView = pagerForScrollView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixranix.community.fragment.CommunityEssenceFragment", container);
        View view = inflater.inflate(R.layout.fragment_essence_posts, null);
        Log.e("CommunityAllPostsFragment:", "onCreateView");
        initView(view);
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixranix.community.fragment.CommunityEssenceFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration of the same subscriber. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private void initView(View view) {
        // Index 1 is this tab's slot in the pager; the all-posts tab uses 0.
        if (pagerForScrollView != null) {
            pagerForScrollView.setObjectForPosition(view, 1);
        }
        ll_empty = view.findViewById(R.id.ll_community_post_no_content_tips);
        lr_com_post = view.findViewById(R.id.lrv_community_all);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        Log.e(TAG, "CommunityEssenceFragment-----isVisibleToUser-----" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // onRefreshDate checks this flag, so only the visible tab reloads when a refresh event
        // arrives.
        isVisiable = isVisibleToUser;
        if (!isVisibleToUser) {
            // Leaving the tab clears load-more mode, so the next response replaces rather than
            // appends.
            isLoadMore = false;
        }
    }

    private void initData() {
        communityEssenceModules = new ArrayList<>();
        communityEssencePresent = new CommunityEssencePresent(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        communityEssenceAdapter = new CommunityEssenceAdapter(getActivity());
        lr_com_post.setHasFixedSize(true);
        lr_com_post.setLayoutManager(linearLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(communityEssenceAdapter);
        lr_com_post.setAdapter(mLRecyclerViewAdapter);
        lr_com_post.setNestedScrollingEnabled(false);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 位置为5的条目不跳转
                if (communityEssenceModules.isEmpty() || position == 5) return;
                Intent intent = new Intent(getActivity(), CommunityWebViewActivity.class);
                //普通帖子   type 0:文章 1小视频 postsType 0：文字/位置/语音 1图片 2视频
                String url;
                // Video posts (postsType 2) and other posts currently resolve to the same posts
                // URL.
                if (communityEssenceModules.get(position).getPostsType() == 2) {
                    //视频帖子
                    url = CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" +
                            communityEssenceModules.get(position).getPid();
                } else {
                    //普通帖子
                    url = CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" +
                            communityEssenceModules.get(position).getPid();
                }
                intent.putExtra("COMMUNITY_WEBVIEW_URL", url);
                startActivity(intent);
            }
        });

        // With both gestures off, only loadDate fetches, and it always starts from offset 0.
        lr_com_post.setPullRefreshEnabled(false);
        lr_com_post.setLoadMoreEnabled(false);

        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more_layout, null);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLRecyclerViewAdapter.addFooterView(bottomView);

        //加载数据
        loadDate(true);
    }

    /**
     * true forces "createDate". false keeps whatever sortBy onRefreshDate has just stored.
     */
    public void loadDate(boolean hasDate) {
        offset = 0;
        sortBy = hasDate ? "createDate" : sortBy;
        isLoadMore = false;
        lr_com_post.setNoMore(false);
        communityEssencePresent.getAllEssencePost(offset, sortBy);
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixranix.community.fragment.CommunityEssenceFragment");
        super.onResume();
        // ll_empty exists only after onCreateView. A visible placeholder means the last load was
        // empty, so retry with the default sort.
        if (ll_empty != null) {
            if (ll_empty.getVisibility() == View.VISIBLE) {
                loadDate(true);
            }
        }
        /**上报社区模块-全部页面事件 */
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_ALL);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixranix.community.fragment.CommunityEssenceFragment");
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
            // A null or empty sort type reloads with the default sort.
            if (!TextUtils.isEmpty(refreshDataEvent.getSortType())) {
                sortBy = refreshDataEvent.getSortType();
                loadDate(false);
            } else {
                loadDate(true);
            }
        }
    }

    @Override
    public void getAllEssencePost(List<CommunityEssence.DatasBean> datasBeans, int total) {
        // datasBeans must be non-null. The data list is updated right away, but the adapter is
        // refilled later by the handler message.
        if (!datasBeans.isEmpty()) {
            ll_empty.setVisibility(View.GONE);
            TOTAL_COUNTER = total;
            if (!isLoadMore) {
                communityEssenceModules.clear();
            }
            communityEssenceModules.addAll(datasBeans);
            mHandler.sendEmptyMessage(REQUEST_SUCCESS);
        } else {
            // An empty page clears everything only on a fresh load. While loading more it leaves
            // the current list as is.
            if (!isLoadMore) {
                communityEssenceModules.clear();
                communityEssenceAdapter.clear();
                mLRecyclerViewAdapter.removeFooterView();
                notifyDataSetChanged();
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新数据
     */
    private void notifyDataSetChanged() {
        // This only notifies the wrapper. The adapter contents are refilled in PreviewHandler
        // before this call.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 处理异步消息
     */
    private class PreviewHandler extends Handler {
        private WeakReference<CommunityEssenceFragment> ref;

        PreviewHandler(CommunityEssenceFragment activityThen) {
            ref = new WeakReference<>(activityThen);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityEssenceFragment communityEssenceFragment = ref.get();
            // Once the weak reference is cleared, the message is dropped and nothing is rebuilt.
            if (communityEssenceFragment == null) {
                return;
            }
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    Log.e(TAG, "REQUEST_SUCCESS");
                    communityEssenceAdapter.clear();
                    communityEssenceAdapter.addAll(communityEssenceModules);
                    // The offset becomes the count of items held. For example, 20 loaded items
                    // gives a next offset of 20.
                    offset = communityEssenceModules.size();
                    communityEssenceFragment.lr_com_post.refreshComplete(20);
                    // A total under the page size of 20 fits on one page, so the loading footer is
                    // removed.
                    if (TOTAL_COUNTER < 20) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }

                    //非加载更多时滚动到顶部
                    if (!isLoadMore) {
                        lr_com_post.smoothScrollToPosition(0);
                    }
                    notifyDataSetChanged();
                    break;
            }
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
                "com.ixranix.community.fragment.CommunityEssenceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixranix.community.fragment.CommunityEssenceFragment");
    }
}

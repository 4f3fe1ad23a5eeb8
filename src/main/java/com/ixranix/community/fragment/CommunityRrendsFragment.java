package com.ixranix.community.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityPublishAskActivity;
import com.ixranix.community.activity.CommunityPublishWordAndPicActivity;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.adapter.CommunityAdapter;
import com.ixranix.community.adapter.CommunityTrendsTopAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityBanner;
import com.ixranix.community.entity.CommunityEssence;
import com.ixranix.community.entity.CommunityModule;
import com.ixranix.community.entity.CommunityQaModule;
import com.ixranix.community.event.GonePublishViewEvent;
import com.ixranix.community.event.IndexMessageVisiableEvent;
import com.ixranix.community.event.PraiseEvent;
import com.ixranix.community.event.RefreshDataEvent;
import com.ixranix.community.iView.ICommunityAllPostPresent;
import com.ixranix.community.iView.ICommunityAskPresent;
import com.ixranix.community.iView.ICommunityBannerPresent;
import com.ixranix.community.iView.ICommunityEssencePresent;
import com.ixranix.community.presenter.CommunityAllPresent;
import com.ixranix.community.presenter.CommunityAskPresent;
import com.ixranix.community.presenter.CommunityBannerPresent;
import com.ixranix.community.presenter.CommunityEssencePresent;
import com.ixranix.community.utils.CommunityBannerImageLoader;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.community.widget.MaterialRefreshLayout.MaterialRefreshLayout;
import com.ixranix.community.widget.MaterialRefreshLayout.MaterialRefreshListener;
import com.ixranix.community.widget.MyLRecyclerView;
import com.ixranix.community.widget.PublishCommunityPopuWindow;
import com.ixranix.community.widget.ScalePageTransformer;
import com.ixranix.community.widget.ShadowLayout;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.upgrade.ThreadUtils;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Shows one of three sources of posts chosen by trendsType: 0 all, 1 essence, 2 questions. The
 * list has a header holding the banner, pinned posts and a sort bar, plus a floating sort bar that
 * appears once the header scrolls away.
 */
public class CommunityRrendsFragment extends Fragment implements ICommunityAllPostPresent, ICommunityBannerPresent, ICommunityEssencePresent, ICommunityAskPresent, OnBannerListener {
    private final static String TAG = CommunityRrendsFragment.class.getSimpleName();
    private MaterialRefreshLayout materialRefreshLayout;
    private LRecyclerView trendsRecyclerView;
    private LinearLayoutManager trendslinearLayoutManager;
    private LRecyclerViewAdapter trendsLRecyclerViewAdapter;
    private ShadowLayout bbsPublish;
    private LinearLayout llEmpty;
    private View bottomView;
    private boolean isLoadMore, isRefresh;
    private int offset, TOTAL_COUNTER, trendsType;
    private CommunityAllPresent communityAllPresent;
    private CommunityBannerPresent communityBannerPresent;
    private CommunityEssencePresent communityEssencePresent;
    private CommunityAskPresent communityAskPresent;
    /*Headview*/
    private View headView;
    private TextView tvSortType, tvFloatSort;
    private LinearLayout llMsgTips;
    private Banner trendsBanner;
    private View viewBlank;
    private RelativeLayout relSort, relFloatSort;
    private boolean isBannerVisible = false, isFloatVisiable = false;
    private List<CommunityBanner.DatasBean> bannerList;
    /*Adapter*/
    private CommunityAdapter communityAdapter;
    private CommunityTrendsTopAdapter communityTrendsTopAdapter;
    private List<CommunityModule.DatasBean> communityModules, trendsTops;
    private SharedPreferencesUtil spf;
    private Map<Integer, Integer> sortMap = new HashMap<>();
    private int sortType;
    private MyLRecyclerView lrTrendsTop;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /*点赞控件*/
    private ImageView imgPraise;
    private LinearLayout llPraise;
    private TextView tvPraiseCount;
    private int position;
    private ScalePageTransformer scalePageTransformer;
    private boolean isShowMessageTips = false;

    public static CommunityRrendsFragment newInstance() {
        return new CommunityRrendsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trends_community, null);
        // initView must run first, because initData uses the views it looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events still arrive while the view
        // is hidden. The guard avoids registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay resumes only once banner data has arrived; emptyBanner clears the flag.
        if (isBannerVisible) {
            trendsBanner.startAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before onCreateView has set trendsBanner, so a null banner just
            // skips starting autoplay.
            if (trendsBanner == null) {
                return;
            }
            if (isBannerVisible)
                trendsBanner.startAutoPlay();
        } else {
            if (trendsBanner != null)
                trendsBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageInfo();
    }

    private void initView(View view) {
        trendsRecyclerView = (LRecyclerView) view.findViewById(R.id.lrv_community_trends);
        materialRefreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.mr_refresh);
        relFloatSort = (RelativeLayout) view.findViewById(R.id.rel_sort_float);
        tvFloatSort = (TextView) view.findViewById(R.id.trends_sort_type_float);
        bbsPublish = (ShadowLayout) view.findViewById(R.id.bbs_publish);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_community_no_content_tips);
        view.findViewById(R.id.img_community_publish_posts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CommunityPublishWordAndPicActivity.class));
            }
        });
        view.findViewById(R.id.img_community_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PublishCommunityPopuWindow(getActivity(), view);
            }
        });
        view.findViewById(R.id.img_community_publish_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CommunityPublishAskActivity.class));
            }
        });
        view.findViewById(R.id.trends_sort_float).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPpwindow();
            }
        });
        initTrendsHeadView();
        if (CommunityConstantsData.ISSHOWPUBLISH) {
            bbsPublish.setVisibility(View.VISIBLE);
        } else {
            bbsPublish.setVisibility(View.GONE);
        }
    }

    private void initTrendsHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.community_trends_banner_layout, null);
        lrTrendsTop = (MyLRecyclerView) headView.findViewById(R.id.lr_community_trends_top);
        trendsBanner = (Banner) headView.findViewById(R.id.banner_trends);
        viewBlank = headView.findViewById(R.id.view_blank);
        tvSortType = (TextView) headView.findViewById(R.id.trends_sort_type);
        relSort = (RelativeLayout) headView.findViewById(R.id.rel_sort);
        llMsgTips = (LinearLayout) headView.findViewById(R.id.ll_msg_tips);
        llMsgTips.setBackgroundDrawable(CommunityUtils.setViewBackgroundFill(getActivity(), 19f, getResources().getColor(R.color.color_99000000)));
        // The transformer must exist before reflectBanner, which hands it to the banner's
        // ViewPager.
        scalePageTransformer = new ScalePageTransformer(false);
        reflectBanner(trendsBanner);
        headView.findViewById(R.id.trends_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPpwindow();
            }
        });
        llMsgTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMsgTips.setVisibility(View.GONE);
                // The key is prefixed with BBS_USERID, so the read state is kept per user.
                spf.putBoolean(CommunityConstantsData.BBS_USERID + "isReadMessageTips", true);
                startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                        .putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url + "bbs/#/message"));
            }
        });
    }

    /**
     * 反射修改banner 属性
     */
    private void reflectBanner(Banner banner) {
        try {
            Class bannerClass = banner.getClass();
            // The private field "viewPager" is read by name. If it cannot be found or read, the
            // exception is logged and the banner keeps its default paging.
            Field viewPager = bannerClass.getDeclaredField("viewPager");
            viewPager.setAccessible(true);
            if (viewPager != null) {
                ViewPager view = (ViewPager) viewPager.get(banner);
                // 16 dp padding on each side with clipToPadding false leaves the neighbouring
                // pages visible at the edges. The 4 dp margin separates them.
                view.setPadding(Utils.dip2px(getActivity(), 16), 0, Utils.dip2px(getActivity(), 16), 0);
                view.setPageMargin(Utils.dip2px(getActivity(), 4));
                view.setClipToPadding(false);
                view.setPageTransformer(true, scalePageTransformer);
                viewPager.set(banner, view);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void initData() {
        trendsTops = new ArrayList<>();
        bannerList = new ArrayList<>();
        communityModules = new ArrayList<>();
        communityAllPresent = new CommunityAllPresent(getActivity(), this);
        communityBannerPresent = new CommunityBannerPresent(getActivity(), this);
        communityEssencePresent = new CommunityEssencePresent(getActivity(), this);
        communityAskPresent = new CommunityAskPresent(this, getActivity());
        spf = new SharedPreferencesUtil(getActivity());
        tvSortType.setText(getString(R.string.community_sort_time));
        tvFloatSort.setText(getString(R.string.community_sort_time));
        // All three source types are preset to sort 0. sortMap.get is unboxed to int in
        // type2String and showSortPpwindow, so a missing key would throw.
        sortMap.put(0, 0);//全部、精华，问题
        sortMap.put(1, 0);//全部、精华，问题
        sortMap.put(2, 0);//全部、精华，问题
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        communityTrendsTopAdapter = new CommunityTrendsTopAdapter(getActivity());
        lrTrendsTop.setHasFixedSize(true);
        lrTrendsTop.setLayoutManager(linearLayoutManager);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(communityTrendsTopAdapter);
        lrTrendsTop.setAdapter(lRecyclerViewAdapter);
        lrTrendsTop.setPullRefreshEnabled(false);
        lrTrendsTop.setLoadMoreEnabled(false);
        // Nested scrolling is off so the pinned list inside the header scrolls with the outer
        // list.
        lrTrendsTop.setNestedScrollingEnabled(false);
        trendslinearLayoutManager = new LinearLayoutManager(getActivity());
        communityAdapter = new CommunityAdapter(getActivity());
        trendsRecyclerView.setLayoutManager(trendslinearLayoutManager);
        trendsLRecyclerViewAdapter = new LRecyclerViewAdapter(communityAdapter);
        trendsRecyclerView.setAdapter(trendsLRecyclerViewAdapter);
        // Pull-to-refresh is handled by the outer MaterialRefreshLayout, so the list's own refresh
        // header stays off.
        trendsRecyclerView.setPullRefreshEnabled(false);
        trendsLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {//item点击事件
                // These views and the position are kept in fields so that a later PraiseEvent can
                // update this item's praise state.
                imgPraise = view.findViewById(R.id.img_com_post_praise);
                llPraise = view.findViewById(R.id.ll_praise);
                tvPraiseCount = view.findViewById(R.id.tv_com_post_praise);
                position = i;
                onItemClick4Type(i);
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks before any pinned data has arrived are ignored.
                if (trendsTops.isEmpty()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), CommunityWebViewActivity.class);
                intent.putExtra("COMMUNITY_WEBVIEW_URL",trendsTops.get(position).getType() == 0 ? CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/".
                        replaceFirst("\\*", "?t=" + System.currentTimeMillis()) + trendsTops.get(position).getPid() : trendsTops.get(position).getPostsType() == 2 ? CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" + trendsTops.get(position).getPid() :
                        CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" + trendsTops.get(position).getPid());
                startActivity(intent);
            }
        });
        //初始化loading more
        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more_layout, null, false);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        materialRefreshLayout.setArrowStyle(true);
        trendsLRecyclerViewAdapter.addHeaderView(headView);
        trendsLRecyclerViewAdapter.addFooterView(bottomView);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                CommunityUtils.getBbsConfig();
                getMessageInfo();
                loadData();
                // The spinner stops after a fixed 1000 ms, whatever the state of the requests
                // started above.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        trendsRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isLoadMore tells the three result callbacks to append to communityModules
                // instead of clearing it. The footer is added again here because
                // notifyDataSetChanged and showEmpty may have removed it.
                if (offset < TOTAL_COUNTER) {
                    isLoadMore = true;
                    Log.e(TAG, "当前数量：" + offset + "--总数：" + TOTAL_COUNTER);
                    getDataFromType();
                    trendsLRecyclerViewAdapter.addFooterView(bottomView);
                } else {
                    isLoadMore = false;
                    trendsRecyclerView.setNoMore(true);
                    trendsLRecyclerViewAdapter.removeFooterView();
                }
            }
        });
        trendsRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            boolean isUp;

            @Override
            public void onScrollUp() {
                isUp = true;
            }

            @Override
            public void onScrollDown() {
                isUp = false;
            }

            @Override
            public void onScrolled(int dx, int dy) {
                int top = 0;// 第一个条目目前距离顶部的距离
                if (trendsRecyclerView != null && trendsRecyclerView.getChildCount() != 0) {
                    top = trendsRecyclerView.getChildAt(0).getTop();
                }
                Log.e(TAG, "toPRowVerticalPosition:" + top + "----distanceY:" + dy);
                // Pull-to-refresh is enabled only when the first child's top is at or below the
                // list top, that is, when the list is scrolled fully up. Otherwise the refresh
                // gesture would compete with normal scrolling.
                materialRefreshLayout.setEnabled(top >= 0);
                Log.e(TAG, "materialRefreshLayout:" + materialRefreshLayout.isEnabled());
                int firstVisiblePosition, lastVisiblePosition;
                firstVisiblePosition = trendslinearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = trendslinearLayoutManager.findLastVisibleItemPosition();
                Log.e(TAG, "firstVisiblePosition:" + firstVisiblePosition + "----lastVisiblePosition:" + lastVisiblePosition);
                if (isUp) {//上划时，可见一二个item才显示
                    // Per the existing comments, position 1 is the header view. Once the first
                    // visible position passes it while scrolling up, the floating sort bar takes
                    // over from the header's sort bar.
                    if (firstVisiblePosition > 1) {
                        relFloatSort.setVisibility(View.VISIBLE);
                        tvFloatSort.setText(type2String());
                        isFloatVisiable = true;
                        // While the floating bar is shown, the message tip in the header is
                        // hidden, but only while the per-user read flag is still false.
                        if (isShowMessageTips) {
                            if (!spf.getBoolean(CommunityConstantsData.BBS_USERID + "isReadMessageTips", false)) {
                                llMsgTips.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {//下划时，首个item为headview才显示
                    // When scrolling down, the floating bar is hidden again only when the header
                    // is back as the first visible item.
                    if (firstVisiblePosition == 1) {
                        relFloatSort.setVisibility(View.GONE);
                        isFloatVisiable = false;
                        if (isShowMessageTips) {
                            if (!spf.getBoolean(CommunityConstantsData.BBS_USERID + "isReadMessageTips", false)) {
                                llMsgTips.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            /**
             * @param state 0: RecyclerView已经停止滚动，
             *              1: RecyclerView正在被外部拖拽,一般为用户正在用手指滚动,
             *              2: RecyclerView自动滚动
             */
            @Override
            public void onScrollStateChanged(int state) {
            }
        });
        loadData();
    }

    /**
     * 根据上次请求的数据源处理加载更多的动作
     */
    private void getDataFromType() {
        // Any trendsType other than 0, 1 or 2 sends no request.
        if (trendsType == 0) {
            communityAllPresent.getAllPost(offset, 0, type2Param());
        } else if (trendsType == 1) {
            communityEssencePresent.getAllEssencePost(offset, type2Param());
        } else if (trendsType == 2) {
            communityAskPresent.getCommunityAskList("", offset, type2Param());
        }
    }

    private void onItemClick4Type(int position) {
        Intent intent = new Intent(getActivity(), CommunityWebViewActivity.class);
        // The URL depends on the current source. For trendsType 0 it follows the item's type, 1
        // always opens a posts page, and 2 always opens a question page. Any other trendsType
        // gives an empty URL.
        intent.putExtra("COMMUNITY_WEBVIEW_URL", trendsType == 0 ? (communityModules.get(position).getType() == 0 ? CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/".
                replaceFirst("\\*", "?t=" + System.currentTimeMillis()) + communityModules.get(position).getPid() : communityModules.get(position).getPostsType() == 2 ? CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" + communityModules.get(position).getPid() :
                CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" + communityModules.get(position).getPid()) :
                trendsType == 1 ? (communityModules.get(position).getPostsType() == 2 ? CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" + communityModules.get(position).getPid() : CommunityConstantsData.Base_Community_H5_Url + "bbs/#/posts/" + communityModules.get(position).getPid())
                        : trendsType == 2 ? CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/".replaceFirst("\\*", "?t=" + System.currentTimeMillis()) + communityModules.get(position).getPid() : "");
        startActivity(intent);
    }

    /**
     * 根据type设置请求参数
     */
    private String type2Param() {
        // Any sortType other than 0 or 1 sorts by reply count.
        return sortType == 0 ? "createDate" : sortType == 1 ? "commentTime" : "replyCount";
    }

    /**
     * 根据sortType转换排序字符串
     */
    private String type2String() {
        return sortMap.get(trendsType) == 0 ? getString(R.string.community_sort_time) :
                sortMap.get(trendsType) == 1 ? getString(R.string.community_sort_comment_time) : getString(R.string.community_sort_comment_count);
    }

    public void loadData() {
        offset = 0;
        isLoadMore = false;
        trendsRecyclerView.setNoMore(false);
        // The sort resets to time only when isRefresh is set; otherwise the current sort is kept.
        sortType = isRefresh ? 0 : sortType;
        // This request's flag differs from the list request's 0 in getDataFromType. Results
        // reported with isTop go to setTopData rather than replacing the list.
        communityAllPresent.getAllPost(offset, 1, type2Param());
        communityBannerPresent.getAllBanner();
        // The list for the current source is then reloaded from offset 0.
        getDataFromType();
    }

    /*
     * 排序弹框*/
    private void showSortPpwindow() {
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_ALL_SORT);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_style1);
        //填充对话框的布局
        dialog.setContentView(R.layout.popuwindow_sort_layout);
        LinearLayout ll_content = dialog.findViewById(R.id.ll_content);
        Window window = dialog.getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        int[] location = new int[2];
        // The dialog is anchored to whichever sort bar is on screen: the floating one or the one
        // in the header.
        if (isFloatVisiable) {
            relFloatSort.getLocationInWindow(location);
        } else {
            relSort.getLocationInWindow(location);
        }
        Log.e("getLocationInWindow:" + location[0] + "," + location[1]);
        // With Gravity.RIGHT, x is measured from the right edge and y from the top. Example: at
        // density 3, x is 27 px and y is the sort bar's window y plus 18 px.
        attributes.x = (int) (9 * CommunityUtils.getScreenDensity(getActivity()));
        attributes.y = location[1] + (int) (6 * CommunityUtils.getScreenDensity(getActivity()));
        window.setAttributes(attributes);
        dialog.show();
        TextView sort_time = dialog.findViewById(R.id.sort_time);
        TextView sort_comment_time = dialog.findViewById(R.id.sort_comment_time);
        TextView sort_comment_count = dialog.findViewById(R.id.sort_comment_count);
        // The highlighted option comes from sortMap for the current trendsType, not from the
        // sortType field.
        sort_time.setTextColor(sortMap.get(trendsType) == 0 ? SkinCompatResources.getColor(getActivity(), R.color.skin_main_color) : getResources().getColor(R.color.color_333333));
        sort_comment_time.setTextColor(sortMap.get(trendsType) == 1 ? SkinCompatResources.getColor(getActivity(), R.color.skin_main_color) : getResources().getColor(R.color.color_333333));
        sort_comment_count.setTextColor(sortMap.get(trendsType) == 2 ? SkinCompatResources.getColor(getActivity(), R.color.skin_main_color) : getResources().getColor(R.color.color_333333));
        sort_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortType.setText(getString(R.string.community_sort_time));
                tvFloatSort.setText(getString(R.string.community_sort_time));
                // sortType must be set before reSetData4Type, because type2Param reads it to build
                // the request. sortMap is updated afterwards for the label and the highlight.
                sortType = 0;
                reSetData4Type();
                sortMap.put(trendsType, sortType);
                sortLog();
                dialog.dismiss();
            }
        });
        sort_comment_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortType.setText(getString(R.string.community_sort_comment_time));
                tvFloatSort.setText(getString(R.string.community_sort_comment_time));
                sortType = 1;
                reSetData4Type();
                sortMap.put(trendsType, sortType);
                sortLog();
                dialog.dismiss();
            }
        });
        sort_comment_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSortType.setText(getString(R.string.community_sort_comment_count));
                tvFloatSort.setText(getString(R.string.community_sort_comment_count));
                sortType = 2;
                reSetData4Type();
                sortMap.put(trendsType, sortType);
                sortLog();
                dialog.dismiss();
            }
        });
    }

    /**
     * 排序埋点
     */
    private void sortLog(){
        if (trendsType == 0) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_ALL_SORT);
        } else if (trendsType == 1) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_ESSENCE_SORT);
        } else if (trendsType == 2) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_QUESTION_SORT);
        }
    }

    /**
     * 重置数据请求数源
     */
    private void reSetData4Type() {
        offset = 0;
        isLoadMore = false;
        getDataFromType();
    }

    @Override
    public void publishSuc() {
    }

    @Override
    public void getAllPost(List<CommunityModule.DatasBean> datas, int total, boolean isTop) {
        if (isTop) {
            setTopData(datas);
        } else {
            setAllData(datas, total);
        }

    }

    /**
     * 设置头部置顶数据
     */
    private void setTopData(List<CommunityModule.DatasBean> datas) {
        if (!datas.isEmpty()) {
            lrTrendsTop.setVisibility(View.VISIBLE);
            trendsTops.clear();
            trendsTops.addAll(datas);
            communityTrendsTopAdapter.clear();
            communityTrendsTopAdapter.addAll(trendsTops);
            lRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            trendsTops.clear();
            lrTrendsTop.setVisibility(View.GONE);
        }
        showViewBlank();
    }

    /**
     * 动态判断是否显示headview 的viewblank
     */
    private void showViewBlank() {
        // The blank spacer in the header shows only when there is a banner or at least one pinned
        // post.
        if (!isBannerVisible && trendsTops.isEmpty()) {
            viewBlank.setVisibility(View.GONE);
        } else {
            if (viewBlank.getVisibility() == View.GONE) {
                viewBlank.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示无内容界面
     */
    private void showEmpty() {
        // The empty view also hides the header's sort bar; it reappears when setAllData receives
        // data.
        relSort.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        communityModules.clear();
        communityAdapter.clear();
        trendsLRecyclerViewAdapter.removeFooterView();
        notifyDataSetChanged();
    }

    /**
     * 设置全部动态数据
     */
    private void setAllData(List<CommunityModule.DatasBean> datas, int total) {
        // An empty page during load-more leaves the list unchanged. An empty first page shows the
        // empty view. TOTAL_COUNTER is only updated when data arrives.
        if (!datas.isEmpty()) {
            llEmpty.setVisibility(View.GONE);
            TOTAL_COUNTER = total;
            if (!isLoadMore) {
                communityModules.clear();
            }
            relSort.setVisibility(View.VISIBLE);
            managerShowList(datas);
        } else {
            if (!isLoadMore) {
                showEmpty();
            }
        }
    }

    /**
     * 对返回的新数据进行处理并添加到Adapter集合中
     *
     * @param datas 返回的新数据
     */
    private void managerShowList(List<CommunityModule.DatasBean> datas) {
        if (!isLoadMore) {
            if (!datas.isEmpty()) {
                int size = datas.size();
                // On a first page, only types 0 and 1 get an itemType; other values keep whatever
                // itemType the bean already has.
                for (int i = 0; i < size; i++) {//区分数据，主要是给返回的saatatype赋值，以便区分点击条目跳转H5的url，type为1是文章type为0是问答
                    if (datas.get(i).getType() == 0) {//问答
                        datas.get(i).setItemType(0);
                    } else if (datas.get(i).getType() == 1) {//文章
                        datas.get(i).setItemType(1);
                    }
                }
                communityModules.addAll(datas);
            }
        } else {
            int size = datas.size();
            // On load-more, any type other than 0 is given itemType 1.
            for (int i = 0; i < size; i++) {//区分数据，主要是给返回的saatatype赋值，以便区分点击条目跳转H5的url，type为1是文章type为0是问答
                if (datas.get(i).getType() == 0) {//问答
                    datas.get(i).setItemType(0);
                } else {//文章
                    datas.get(i).setItemType(1);
                }
                communityModules.add(datas.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置精华数据，并进行字段转换
     */
    @Override
    public void getAllEssencePost(List<CommunityEssence.DatasBean> datas, int total) {
        if (!datas.isEmpty()) {
            llEmpty.setVisibility(View.GONE);
            TOTAL_COUNTER = total;
            if (!isLoadMore) {
                communityModules.clear();
            }
            managerEssenceData(datas);
            notifyDataSetChanged();
        } else {
            if (!isLoadMore) {
                showEmpty();
            }
        }
    }

    /**
     * 对精华数据进行字段映射
     */
    private void managerEssenceData(List<CommunityEssence.DatasBean> datas) {
        for (CommunityEssence.DatasBean datasBean : datas) {
            // Fields not copied here keep the defaults of the new bean.
            CommunityModule.DatasBean bean = new CommunityModule.DatasBean(1);
            bean.setCatalogId(datasBean.getCatalogId());//字段对应
            bean.setCatalogName(datasBean.getCatalogName());
            bean.setIsPraised(datasBean.getIsPraised());
            bean.setPraiseCount(datasBean.getPraiseCount());
            bean.setCommentCount(datasBean.getCommentCount());
            bean.setContent(datasBean.getContent());
            bean.setCreateDate(datasBean.getCreateDate());
            bean.setDepartmentName(datasBean.getDepartmentName());
            bean.setIsEssence(datasBean.getIsEssence());
            bean.setImageUrl(datasBean.getImageUrl());
            bean.setImages(datasBean.getImages());
            bean.setCreateUserName(datasBean.getCreateUserName());
            bean.setDescription(datasBean.getDescription());
            bean.setIsAnonymous(datasBean.getIsAnonymous());
            bean.setPostsType(datasBean.getPostsType());
            bean.setReplyCount(datasBean.getReplyCount());
            bean.setViewCount(datasBean.getViewCount());
            bean.setPid(datasBean.getPid());
            communityModules.add(bean);
        }
    }

    /**
     * 设置问答数据，并对字段进行映射
     */
    @Override
    public void getAskList(List<CommunityQaModule.DatasBean> datas, int total) {
        if (!datas.isEmpty()) {
            llEmpty.setVisibility(View.GONE);
            TOTAL_COUNTER = total;
            if (!isLoadMore) {
                communityModules.clear();
            }
            managerAskData(datas);
            notifyDataSetChanged();
        } else {
            if (!isLoadMore) {
                showEmpty();
            }
        }

    }

    /**
     * 对问答数据进行字段映射
     */
    private void managerAskData(List<CommunityQaModule.DatasBean> datas) {
        for (CommunityQaModule.DatasBean datasBean : datas) {
            CommunityModule.DatasBean bean = new CommunityModule.DatasBean(0);
            bean.setCatalogId(datasBean.getCatalogId());//字段对应
            bean.setCatalogName(datasBean.getCatalogName());
            bean.setContent(datasBean.getContent());
            bean.setCreateDate(datasBean.getCreateDate());
            bean.setDepartmentName(datasBean.getCreateUserDepartmentName());
            bean.setImageUrl(datasBean.getImageUrl());
            bean.setImages(datasBean.getImages());
            bean.setCreateUserName(datasBean.getCreateUserName());
            bean.setDescription(datasBean.getDescription());
            bean.setIsAnonymous(datasBean.getIsAnonymous());
            bean.setReplyCount(datasBean.getReplyCount());
            bean.setViewCount(datasBean.getViewCount());
            bean.setQuestionStatus(datasBean.getStatus());
            // Only the presence of a best answer is carried over, as an empty AnswerBeanBean; its
            // content is not copied.
            bean.setAnswerBean(datasBean.getBestAnswer()==null?null:new CommunityModule.DatasBean.AnswerBeanBean());
            // questionId becomes pid, which onItemClick4Type puts into the question URL.
            bean.setPid(datasBean.getQuestionId());
            bean.setRewardPoint(datasBean.getRewardPoint());
            communityModules.add(bean);
        }
    }

    /**
     * 刷新列表
     */
    private void notifyDataSetChanged() {
        communityAdapter.clear();
        communityAdapter.addAll(communityModules);
        // The paging offset is simply the number of items held so far. Every request uses it as
        // its start, and load-more compares it with TOTAL_COUNTER. Example: 20 items loaded with a
        // total of 45 means the next request starts at 20, and a further 20 gives offset 40.
        offset = communityModules.size();
        trendsRecyclerView.refreshComplete(20);
        // 20 matches the value passed to refreshComplete above. A list shorter than that is
        // treated as the only page, so the loading-more footer is removed.
        if (communityModules.size() < 20) {
            trendsLRecyclerViewAdapter.removeFooterView();
        }
        trendsLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getExchangePoint(int total) {
    }

    /**
     * 获取到banner数据
     */
    @Override
    public void getAllBanner(List<CommunityBanner.DatasBean> datas) {
        bannerList.clear();
        bannerList.addAll(datas);
        isBannerVisible = true;
        trendsBanner.setVisibility(View.VISIBLE);
        List<String> images = new ArrayList();
        List<String> titles = new ArrayList();
        for (CommunityBanner.DatasBean datasBean : datas) {
            images.add(datasBean.getBannerImageUrl());
        }
        // Banner setup is posted to the UI thread. The titles list is left empty, so no titles are
        // shown.
        ThreadUtils.runOnUIThread(() -> {
            try {
                trendsBanner.setImages(images)
                        .setBannerTitles(titles)
                        .setImageLoader(new CommunityBannerImageLoader())
                        .setOnBannerListener(this)
                        .start();
            } catch (Exception e) {
                Log.e("Banner Exception:", e.getMessage());
            }
        });
        showViewBlank();
    }

    /**
     * banner回空处理
     */
    @Override
    public void emptyBanner() {
        isBannerVisible = false;
        trendsBanner.setVisibility(View.GONE);
        showViewBlank();
    }

    /**
     * banner点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        // A banner without a topic id does nothing on click.
        if (TextUtils.isEmpty(bannerList.get(position).getTopicId())) {
            return;
        }
        // The current millisecond time goes after "?t=" at the end, for example
        // ".../newPublish?t=123".
        String url = String.format(CommunityConstantsData.Base_Community_H5_Url + "bbs/#/topic/%s/newPublish?t=", bannerList.get(position).getTopicId()) + System.currentTimeMillis();
        startActivity(new Intent(getActivity(), CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDate(Object callEvent) {
        // Subscribing to Object means every posted event arrives here, so dispatch is by
        // instanceof.
        if(callEvent instanceof RefreshDataEvent&&callEvent!=null){
            isLoadMore = false;
            offset = 0;
            // Switching source restarts paging at 0. The label is taken from sortMap for the new
            // type. The floating bar is hidden, so the header's bar is used again.
            trendsType = ((RefreshDataEvent) callEvent).getType();
            sortType = sortMap.get(trendsType);
            relFloatSort.setVisibility(View.GONE);
            tvSortType.setText(type2String());
            getDataFromType();
        }else if(callEvent instanceof PraiseEvent){
            // This uses the praise views and position saved by the last list item click, so it
            // updates whichever item was opened most recently.
            communityAdapter.refreshPraise(llPraise,imgPraise,tvPraiseCount,position);
        }else if(callEvent instanceof GonePublishViewEvent){
            if(((GonePublishViewEvent) callEvent).isShow()){
                bbsPublish.setVisibility(View.VISIBLE);
            }else {
                bbsPublish.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        trendsBanner.stopAutoPlay();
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

    /**
     * 消息红点请求
     */
    private void getMessageInfo(){
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + "bbs/users/visits/info" , new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, ">>>>getMessageInfo>>>" + response.toString());
                int new4Answer = response.optInt("new4Answer");//查看是否有回答了我的提问
                int new4Invite = response.optInt("new4Invite");//查看是否有邀请我回答问题
                int new4Comment = response.optInt("new4Comment");//查看是否有评论了我的文章
                int new4Praise = response.optInt("new4Praise");//查看是否有赞了我的文章或回答
                boolean showExpert = response.optBoolean("existedExpert");//是否显示  "我的邀请" 标签
                boolean showMessage = new4Answer == 1 || new4Comment == 1 || new4Praise == 1;//是否显示消息标签
                IndexMessageVisiableEvent event = new IndexMessageVisiableEvent();
                event.setExpert(showExpert);
                // The tip shows if any of answer, comment or praise is 1. An invite counts only
                // when existedExpert is true. Example: new4Invite 1 with existedExpert false hides
                // the tip. Missing keys read as 0 or false.
                if (!(showMessage || (showExpert && new4Invite == 1))) {
                    isShowMessageTips = false;
                    llMsgTips.setVisibility(View.GONE);
                } else {
                    isShowMessageTips = true;
                    llMsgTips.setVisibility(View.VISIBLE);
                    // New messages reset the per-user read flag. Clicking the tip sets it true
                    // again.
                    spf.putBoolean(CommunityConstantsData.BBS_USERID + "isReadMessageTips", false);
                }
                // The event is posted whether the tip is shown or not, so listeners always get the
                // current expert flag.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}

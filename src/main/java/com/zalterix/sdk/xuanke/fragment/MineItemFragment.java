package com.zalterix.sdk.xuanke.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.chat.utils.ScreenUtil;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.refreshlayout.BGANormalRefreshViewHolder;
import com.zalterix.sdk.refreshlayout.BGARefreshLayout;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.activity.InfomationActivity;
import com.zalterix.sdk.xuanke.activity.LoginActivity;
import com.zalterix.sdk.xuanke.activity.SettingActivity;
import com.zalterix.sdk.xuanke.adapter.MyAdapter;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.SquareListBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;
import com.zalterix.sdk.xuanke.data.SquareData;
import com.zalterix.sdk.xuanke.matchHeader.HeaderAndFooterWrapper;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.DisplayUtils;
import com.zalterix.sdk.xuanke.utils.ImageLoadUtil;
import com.zalterix.sdk.xuanke.utils.LogUtils;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.CircleBitmapDisplayer;
import com.zalterix.sdk.xuanke.view.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineItemFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private View view;
    private View contentView;
    private View headerView;
    private LayoutInflater inflater;


    private String daohangTitle;//导航标题
    private int daohangtype;//导航类型
    private String url = null, workUrl = "",iconURl="";

    private int page = 0;//请求数据页数


    private MyAdapter myAdapter = null;//Recylerview的Adapter
    private Map<String, String> map;// Map 请求数据
    private BGARefreshLayout mRefreshLayout;//上拉加载
    private RecyclerView mDataRv;//作品列表
    private List<SquareListBean.OneData.TwoData.ThreeData> list = null;
    private boolean isRefresh = false;//是否刷新
    private boolean hasTokenRefresh = true;//刷新时是否添加本地相册
    private boolean firstGetData = true; //首次拉取数据

    private RelativeLayout titlebar;

    private DisplayImageOptions options;

    private LinearLayout barSettingTV;
    private ImageView btnBarSettingIV;
    private TextView barTitleTV;

    //header开始
    private TextView name;
    private TextView remark;
    private ImageView icon;
    private TextView workCount_tv;
    private LinearLayout loginLL; //按钮
    private LinearLayout setting_layout;
    private LinearLayout barSettingLL;
    private ImageView barSettingIV;//右边设置按钮

    private LinearLayout loginBtn;//登录按钮
    private LinearLayout myWorkLL;//我的作品
    //header结束

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start and the create-end call bracket onCreate for the performance agent. The
        // other lifecycle overrides pair their begin and end calls the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();
        list = new ArrayList<>();
        // Locally stored items are loaded before the first request, so they appear ahead of the
        // first server page.
        list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));
        Bundle bundle;
        bundle = getArguments();
        LogUtils.e("bundle", bundle + "");
        // The "mine" argument picks the navigation type. Only types 3 and 4 map to a list URL, and
        // any other type leaves url null.
        daohangTitle = bundle.getString("mine");
        daohangtype = SquareData.getSquareType(getActivity(), daohangTitle);
        LogUtils.e("bundle", "==" + daohangtype);
        url = geturl();
        getData();


        Utils.logInfoUpData("991993", "ACCESS我的作品列表页面", "我的作品列表页面", "Single", "", "", "");


        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    /**
     * 根据导航栏判断请求类型
     */
    private String geturl() {
        switch (daohangtype) {
            case 3:
                return ConstURL.WORKLIST;
            case 4:
                return ConstURL.OTHERWORKLIST;
            default:
                return null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemFragment", container);
        // The inflated views are kept across view recreation, so the header and list keep their
        // state. The header is built first because the list setup does not need it, but
        // getShowData adds it later.
        if (contentView == null) {
            this.inflater = inflater;
            headerView = initHeaderView(inflater);
            contentView = initView(inflater);
            getShowData(null);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemFragment");
        return contentView;


    }

    @Override

    public void onClick(View v) {
        // These enter and exit calls bracket every click handler for click tracking. This handler
        // does nothing else.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemFragment");
        super.onResume();


        if (AppContext.loginBean != null) {
            //刷新用户信息
            Map<String, String> map = new HashMap<>();
            map.put("userId", AppContext.loginBean.getData().getResult().getId());

            getUserInfo(map);

            //刷新作品数量
            Map<String, String> map1 = new HashMap<>();
            map1.put("token", AppContext.loginBean.getData().getResult().getToken());
            map1.put("isPrivate", "0");

            getUserInfoAll(map1);
        } else {
            setUserInfoLogout();
        }

        // Flag 1 refreshes and puts the locally stored items back at the top. Flag 2 refreshes
        // without them. hasTokenRefresh is read only in the getData response callback, not inside
        // getData itself.
        if (AppContext.flag == 1) {//更新数据
            setRefresh();
            getData();

            AppContext.flag = 0;
            hasTokenRefresh = true;
        } else if (AppContext.flag == 2) {
            setRefresh();
            getData();
            AppContext.flag = 0;
            hasTokenRefresh = false;
        }

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemFragment");
    }

    /**
     * 获取作品数量
     */
    private void getUserInfoAll(Map<String, String> map) {

        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED, ConstURL.WORKDATA, map, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String throwable) {
                super.onSuccess(statusCode, info, responseString, throwable);
                try {
                    UserInfoBean userInfoBean = (UserInfoBean) HttpJsonCommonParser.getResponse(responseString, UserInfoBean.class);
                    // status arrives as a string. A non-numeric value throws in parseInt, and the
                    // catch below leaves the count unchanged.
                    if (200 == Integer.parseInt(userInfoBean.getStatus())) {
                        workCount_tv.setText(userInfoBean.getData().getResult().getWorkCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable error) {
                super.onFailure(statusCode, info, responseString, error);
            }

        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(Map<String, String> map) {

        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED, ConstURL.USERINFO, map, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String throwable) {
                super.onSuccess(statusCode, info, responseString, throwable);
                try {
                    UserInfoBean userInfoBean = (UserInfoBean) HttpJsonCommonParser.getResponse(responseString, UserInfoBean.class);
                    if (200 == Integer.parseInt(userInfoBean.getStatus())) {
                        // The profile is stored in AppContext and its logo URL in UrlData, so
                        // other screens can read them after this response.
                        AppContext.userInfoBean = userInfoBean;
                        setUserInfo(AppContext.userInfoBean);
                        UrlData.headUrl = userInfoBean.getData().getResult().getLogoURL();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable error) {
                super.onFailure(statusCode, info, responseString, error);
            }

        });
    }

    /**
     * 登录后  设置用户信息
     *
     * @param userInfo
     */
    private void setUserInfo(UserInfoBean userInfo) {
        myWorkLL.setVisibility(View.VISIBLE);//设置我的作品的显示
        remark.setVisibility(View.VISIBLE);
        name.setText(userInfo.getData().getResult().getNickName());
        remark.setText(userInfo.getData().getResult().getSelfSign());
        remark.setEnabled(false);
        loginBtn.setVisibility(View.GONE);
        iconURl = userInfo.getData().getResult().getLogoURL();
        new ImageLoadUtil().LoadImgOption(icon,iconURl,options);
        //信息点击跳转事件
        loginLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                startActivity(new Intent(getActivity(), InfomationActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //设置点击跳转事件
        setting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                startActivity(new Intent(getActivity(), InfomationActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * 未登录时设置用户信息
     */
    private void setUserInfoLogout() {
        remark.setVisibility(View.GONE);
        name.setText(getString(R.string.user_xk));
        remark.setText(getString(R.string.logout_xk));
        remark.setEnabled(true);
        remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                startActivity(new Intent(getActivity(), LoginActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        loginBtn.setVisibility(View.VISIBLE);//登录按钮显示
        myWorkLL.setVisibility(View.GONE);//隐藏我的作品
        icon.setImageResource(R.drawable.yxtsdk_xk_login_off);
        //信息点击跳转事件
        loginLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);//埋点
                startActivity(new Intent(getActivity(), LoginActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //设置点击跳转事件
        setting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                startActivity(new Intent(getActivity(), LoginActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The work count falls back to "0" on logout, because getUserInfoAll is not called without
        // a login.
        workCount_tv.setText("0");

    }


    /**
     * 用户信息头部
     *
     * @param inflater
     * @return
     */
    private View initHeaderView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.mine_header_fragment_xk_yxtsdk, null, false);

        name = (TextView) view.findViewById(R.id.name);

        remark = (TextView) view.findViewById(R.id.remark);

        icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.yxtsdk_xk_login_off);

        workCount_tv = (TextView) view.findViewById(R.id.workCount_tv);

        loginLL = (LinearLayout) view.findViewById(R.id.login_ll);

        setting_layout = (LinearLayout) view.findViewById(R.id.setting_layout);

        barSettingLL = (LinearLayout) view.findViewById(R.id.btn_bar_setting_one);
        barSettingLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                startActivity(new Intent(getActivity(), SettingActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        barSettingIV = (ImageView) view.findViewById(R.id.btn_bar_setting_one_iv);

        loginBtn = (LinearLayout) view.findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                // The login state is checked when the button is tapped, not when the listener is
                // set up.
                if (AppContext.loginBean == null)
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        myWorkLL = (LinearLayout) view.findViewById(R.id.my_work_ll);

        return view;
    }

    /**
     * 初始化布局
     *
     * @param inflater
     * @return
     */
    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.mine_item_frament_xk_yxtsdk, null, false);

        barTitleTV = (TextView) view.findViewById(R.id.bar_title_tv);

        barSettingTV = (LinearLayout) view.findViewById(R.id.btn_bar_setting);
        barSettingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);//埋点
                startActivity(new Intent(getActivity(), SettingActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btnBarSettingIV = (ImageView) view.findViewById(R.id.btn_bar_setting_iv);

        mRefreshLayout = view.findViewById(R.id.rl_recyclerview_refresh);
        mDataRv = view.findViewById(R.id.rv_recyclerview_data);

        titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);

        // This must run after titlebar, barTitleTV, barSettingTV and btnBarSettingIV are looked
        // up. It starts the bar fully transparent, with the title and setting button hidden.
        setSystemBarAlpha(0);

        mDataRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mDistance = 0;
            int maxDistance = 255;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The title bar fades in with scrolling. mDistance adds up every dy, and
                // maxDistance is 255, so alpha equals the scrolled pixels: 128 px gives deg 0.502
                // and alpha 128. Scrolling back up lowers it again.
                Log.e("onScrollChange", recyclerView.computeVerticalScrollOffset() + "");
                mDistance += dy;
                float deg = 1.0f * mDistance / maxDistance;

                int alpha = (int) (255 * deg);
                Log.e("onScrollChange", mDistance + "::" + dx + ":" + dy + ":" + deg + ":" + alpha);
                setSystemBarAlpha(alpha);
            }
        });


        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownRefreshText("下拉可以刷新\n\n最后更新：" + ScreenUtil.getOpenXuanKeData());
        refreshViewHolder.setReleaseRefreshText("松开立即刷新\n\n最后更新：" + ScreenUtil.getOpenXuanKeData());

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // This local is the pull-to-refresh header from the view holder. It shadows the headerView
        // field, which holds the user-info header.
        View headerView = refreshViewHolder.getRefreshHeaderView();
        ImageView iv_normal_refresh_arrow = headerView.findViewById(com.zalterix.sdk.chat.R.id.iv_normal_refresh_header_arrow);
        iv_normal_refresh_arrow.setColorFilter(getResources().getColor(com.zalterix.sdk.chat.R.color.white));

        TextView tv_normal_refresh_status = (TextView) headerView.findViewById(com.zalterix.sdk.chat.R.id.tv_normal_refresh_header_status);
        tv_normal_refresh_status.setTextColor(getResources().getColor(com.zalterix.sdk.chat.R.color.white));

        headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom of 0 means the refresh header is collapsed. The header's own setting
                // icon shows only then and is hidden while the user is pulling down.
                if (bottom == 0) {
                    barSettingIV.setVisibility(View.VISIBLE);
                } else {
                    barSettingIV.setVisibility(View.GONE);
                }
            }
        });

        //Recyclerview适配
        mRefreshLayout.setDelegate(this);
        // This gives 5 dp spacing between cards in the two-column grid set below.
        RecyclerView.ItemDecoration itemDecoration = new SquareItemFragment.SpacesItemDecoration(DisplayUtils.dip2px(getActivity(), 5), 1);
        mDataRv.addItemDecoration(itemDecoration);

        mDataRv.setLayoutManager(new WrapGridLayoutManager(getActivity(), 2, WrapGridLayoutManager.VERTICAL, false));


        // The adapter shares this fragment's list instance. It is attached to the RecyclerView
        // only through the header wrapper in getShowData.
        myAdapter = new MyAdapter(getActivity(), list, "mine");

        return view;
    }


    /**
     * Only the upper bound is clamped to 255. Below 10 the title and the setting button are
     * hidden, while their colour and alpha are still updated.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha >= 255) {
            alpha = 255;
        }

        if (alpha >= 10) {
            barTitleTV.setVisibility(View.VISIBLE);
            barSettingTV.setVisibility(View.VISIBLE);

            barTitleTV.setTextColor(Color.argb(alpha, 255, 255, 255));
            // mutate() gives this view its own drawable state, so the alpha change does not reach
            // other views that use the same drawable resource.
            btnBarSettingIV.getBackground().mutate().setAlpha(alpha);
        } else {
            barTitleTV.setVisibility(View.GONE);
            barSettingTV.setVisibility(View.GONE);

            barTitleTV.setTextColor(Color.argb(alpha, 255, 255, 255));
            btnBarSettingIV.getBackground().mutate().setAlpha(alpha);
        }
        titlebar.getBackground().mutate().setAlpha(alpha);
    }


    //网路请求
    private void getData() {

        Utils.logInfoUpData("991993", "ACTION获取我的作品列表操作", "获取我的作品列表成功", "Single", LogMoudleType.YXTXKMethodMineWorks, "", "");

        map = new HashMap<String, String>();
        if (AppContext.loginBean != null) {
            map.put("token", AppContext.loginBean.getData().getResult().getToken());
        } else {
            map.put("token", "");
        }

        // pageNumber is zero-based, so the first page is 0 and load-more sends 1, 2 and so on, 10
        // items each. Without a login the token is sent as an empty string.
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("allowDefault", "true");
        //请求

        OKHttpUtil.getInstance().get(getActivity(), CacheType.NETWORK_FAIL_ELSE_CACHED, url, map, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();

                // Every finished list request resets the shared flag, success or failure, so a
                // later onResume does not refresh again.
                AppContext.flag = 0;
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String throwable) {
                super.onSuccess(statusCode, info, responseString, throwable);
                try {

                    //刷新重置数据
                    if (isRefresh) {
                        if (myAdapter != null) {
                            list.clear();
                            myAdapter.clearData();
                            myAdapter.notifyDataSetChanged();
                            page = 0;
                        }
                        if (headerAndFooterWrapper != null) {
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }

                        if (hasTokenRefresh) {//token失效不显示
                            //添加首页相册
                            list.addAll(SharedpreferenceLocal.getLocalList(getActivity()));
                        }

                        isRefresh = false;
                    }
                    SquareListBean listBean = (SquareListBean) HttpJsonCommonParser.getResponse(responseString, SquareListBean.class);
                    if (200 == Integer.parseInt(listBean.getStatus())) {

                        getShowData(listBean.getData().getResult().getContent());
                    }

                    // The usage event is logged once, on the first response received while page is
                    // 0.
                    if (page == 0 && firstGetData) {
                        firstGetData = false;
                        Utils.logInfoUseXuanKe(getActivity(), "997999", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable error) {
                super.onFailure(statusCode, info, responseString, error);
                if (page > 0) {
                    page--;
                }

                Utils.logInfoUpData("991993", "ACTION获取我的作品列表操作", "获取我的作品列表失败", "Single", LogMoudleType.YXTXKMethodMineWorks, "", "");
            }

        });

    }

    private HeaderAndFooterWrapper headerAndFooterWrapper = null;

    /**
     * The parameter shadows the field, so this.list is the list the adapter shows. The header
     * wrapper is created and set on the RecyclerView on the first call. A null
     * or empty page adds nothing and triggers no redraw.
     */
    private void getShowData(List<SquareListBean.OneData.TwoData.ThreeData> list) {


        if (headerAndFooterWrapper == null) {
            headerAndFooterWrapper = new HeaderAndFooterWrapper(myAdapter);
            headerAndFooterWrapper.addHeaderView(headerView);
            mDataRv.setAdapter(headerAndFooterWrapper);
        }
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            myAdapter.setData(this.list);
            myAdapter.notifyDataSetChanged();
            // The wrapper is notified as well as the inner adapter because the RecyclerView holds
            // the wrapper, not myAdapter.
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (CommonUtil.isNetWork(getActivity())) {


            setRefresh();


            getData();

        } else {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();

        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (CommonUtil.isNetWork(getActivity())) {
            // The page advances only when a network is present, so offline attempts skip no page
            // numbers.
            page++;
            getData();
        }
        return false;
    }

    /**
     * This only marks the next response as a refresh and resets the page. The caller still has to
     * call getData, and the list is cleared in the response callback. Logged-in users also get
     * their profile and work count reloaded.
     */
    private void setRefresh() {
        isRefresh = true;
        page = 0;

        if (AppContext.loginBean != null) {
            //刷新用户信息
            Map<String, String> map = new HashMap<>();
            map.put("userId", AppContext.loginBean.getData().getResult().getId());

            getUserInfo(map);

            //刷新作品数量
            Map<String, String> map1 = new HashMap<>();
            map1.put("token", AppContext.loginBean.getData().getResult().getToken());
            map1.put("isPrivate", "0");

            getUserInfoAll(map1);
        }


    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.xuanke.fragment.MineItemFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

package com.ixranix.community.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityPlateListWithShareActivity;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.adapter.BaseFragmentPagerAdapter;
import com.ixranix.community.common.CommunityConfigManager;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.event.IndexMessageVisiableEvent;
import com.ixranix.community.event.KngShareBean;
import com.ixranix.community.event.RefreshDataEvent;
import com.ixranix.community.event.ResetIndexEvent;
import com.ixranix.community.event.SwichTabEvent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.utils.Utils_String;
import com.privalio.ui.customize.CircleImageView;
import com.ixranix.community.widget.CustomDrawerLayout;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.activity.WorkChoiseActivity;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * Community home screen. It holds a side drawer of personal-centre links, a tab bar over a
 * ViewPager, and a sort popup on the first tab. It stays registered on the default EventBus from
 * onCreate to onDestroy.
 */
public class CommunityFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "CommunityFragment";
    public NBSTraceUnit _nbs_trace;
    private CustomDrawerLayout comDrawerlayout;
    private TabLayout comTabLayout;
    private ViewPager comViewPager;
    private CircleImageView cirCommunityHead,cirDlDomHead;
    private TextView  tvComName;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommunityPagerAdapter communityPagerAdapter;

    private int headColor;
    private int tabTextColor;
    private int tabSelectColor;
    private UILImageLoader uilImageLoader;
    /**
     * Current sort filter: 0 all, 1 essence, 2 questions. It is set from the sort popup and posted
     * with SwichTabEvent and RefreshDataEvent.
     */
    private int type;
    /**
     * Decides which side the drawer uses: RIGHT when true, LEFT when false. initView (layout
     * gravity) and onClick (open/close) both read it, so they always agree.
     */
    private boolean isNine = false;
    private ImageView imgSearch;
    private LinearLayout layoutDrawer;
    /**
     * Static, so all instances share the value from the most recent newInstance call. It is not
     * put into the fragment arguments. showSortDialog reads it to offset the popup.
     */
    private static boolean hasToolbar;
    private SharedPreferencesUtil spf;
    private RelativeLayout bbsTips;
    private RelativeLayout layoutIndexHead;
    private View vieDiv;


    private LinearLayout llExpertInvitation;

    public static CommunityFragment newInstance(boolean hasToolbar) {
        CommunityFragment.hasToolbar = hasToolbar;
        CommunityFragment communityFragment = new CommunityFragment();
        return communityFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Once a work has been chosen, this callback opens the publish-with-share screen and
        // prefills the work's title, thumbnail, id and resource URL.
        WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
            @Override
            public void workBean(String userId, WorkResBean resBean, String workUrl) {
                startActivity( new Intent(getActivity(), CommunityPlateListWithShareActivity.class)
                        .putExtra("KEY_PUBLISH_TITLE", resBean.getData().getResult().getTitle())
                        .putExtra("KEY_PUBLISH_IMAGEURL", resBean.getData().getResult().getSmallThumbnailUrl())
                        .putExtra("KEY_PUBLISH_WORKID",resBean.getData().getResult().getId())
                        .putExtra("KEY_PUBLISH_LINKURL",resBean.getData().getResult().getResourceUrl()));
                Log.e("QuPaiMainActivity.this",resBean.getData().getResult().getWorkUrl()+" : "+workUrl);            }

            @Override
            public void workRes(String resultUrl) {

            }
        });
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Subscribe
    public void onEventMainThread(FirstEvent firstEvent){
        // Only messages tagged "community" are handled. videoSource is set before the video screen
        // is started.
        if ("community".equals(firstEvent.getMsg())){
            AppContext.videoSource = "community";
            VideoCourseActivity.startActivity(getActivity(), firstEvent);
        }
    }

    @Subscribe
    public void onEventMainThread(KngShareBean shareBean){
        // Unlike the work callback, this one sets an explicit publish type and passes the
        // knowledge JSON as the link extra.
        startActivity( new Intent(getActivity(), CommunityPlateListWithShareActivity.class)
                .putExtra("KEY_PUBLISH_TITLE", shareBean.getTitle())
                .putExtra("KEY_PUBLISH_IMAGEURL", shareBean.getImageUrl())
                .putExtra("KEY_PUBLISH_TYPE","5")
                .putExtra("KEY_PUBLISH_LINKURL",shareBean.getKngJson()));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Handlers can therefore run for as long as the
        // fragment exists, not only while its view does.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ixranix.community.fragment.CommunityFragment",container);
        View view = inflater.inflate(R.layout.fragment_main_community,null);
        // Both are created before initView, because initView reads spf and uses the loader
        // straight away.
        uilImageLoader  = new UILImageLoader();
        spf = new SharedPreferencesUtil(getActivity());
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ixranix.community.fragment.CommunityFragment");
        return view;
    }
    private void initView(View view) {
        comDrawerlayout = view.findViewById(R.id.dl_community);
        cirCommunityHead = view.findViewById(R.id.img_community_head);
        comTabLayout = view.findViewById(R.id.tab_community);
        comViewPager = view.findViewById(R.id.vp_community);
        tvComName = view.findViewById(R.id.tv_community_name);
        cirDlDomHead = view.findViewById(R.id.im_community_head);
        vieDiv = view.findViewById(R.id.tab_div);
        imgSearch = view.findViewById(R.id.img_bbs_search);
        layoutDrawer = view.findViewById(R.id.ll_drawer);
        layoutIndexHead = view.findViewById(R.id.rel_index_head);
        //bbs
        bbsTips = view.findViewById(R.id.bbs_tip_layout);

        // The drawer panel's gravity must match the side that onClick opens and closes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        if (isNine) {
            layoutParams.gravity = Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.LEFT;
        }
        layoutDrawer.setLayoutParams(layoutParams);
        // Must run before the tabs are built. changeTab below colours them from tabSelectColor and
        // tabTextColor, which this call fills in.
        changColor();

        cirCommunityHead.setOnClickListener(this);
        tvComName.setText(CommunityConstantsData.BBS_USERNAME);
        uilImageLoader.displayImageView(getActivity(),CommunityConstantsData.BBS_IMAGEURL,cirCommunityHead,R.drawable.img_community_head);
        uilImageLoader.displayImageView(getActivity(),CommunityConstantsData.BBS_IMAGEURL,cirDlDomHead,R.drawable.img_community_head);

        llExpertInvitation = view.findViewById(R.id.ll_com_invitation);
        view.findViewById(R.id.ll_com_publish).setOnClickListener(this);
        view.findViewById(R.id.ll_com_fav).setOnClickListener(this);
        view.findViewById(R.id.ll_com_ask_answer).setOnClickListener(this);
        view.findViewById(R.id.ll_com_attention).setOnClickListener(this);
        view.findViewById(R.id.ll_com_comment).setOnClickListener(this);
        view.findViewById(R.id.ll_com_praise).setOnClickListener(this);

        llExpertInvitation.setOnClickListener(this);
        view.findViewById(R.id.ll_com_answer_tome).setOnClickListener(this);

        view.findViewById(R.id.bbs_tips_iknow).setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        //判断是否显示bbs tips
        if(spf.getBoolean("isVisiableTips"+CommunityConstantsData.BBS_USERID,false)){
            bbsTips.setVisibility(View.GONE);
        }


        // The built-in indicator is hidden. Each custom tab view draws its own underline
        // (trends_tab_line) in changeTab.
        comTabLayout.setSelectedTabIndicatorHeight(0);
        comTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("onTabSelected");
                changeTab(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("onTabUnselected");
                changeTab(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("onTabReselected");
                // Only the first tab carries the dropdown icon, so reselecting it opens the sort
                // popup.
                if(tab.getPosition() == 0){
                    showSortDialog();
                }
            }
        });

        // Starts with a single tab. initViewPager switches to two tabs later if ResetIndexEvent
        // arrives with the catalog enabled.
        titles.clear();
        fragmentList.clear();
        titles.add(getString(R.string.community_community));
        fragmentList.add(CommunityRrendsFragment.newInstance());

        communityPagerAdapter = new CommunityPagerAdapter(getChildFragmentManager(),
                fragmentList,titles);
        comViewPager.setOffscreenPageLimit(1);
        comViewPager.setAdapter(communityPagerAdapter);
        comTabLayout.setupWithViewPager(comViewPager);

        // Custom views must be set after setupWithViewPager, because that call rebuilds every tab
        // from the adapter and drops earlier custom views.
        for (int i = 0; i < comTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = comTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(communityPagerAdapter.getTabView(i));
            }
        }

        comViewPager.setCurrentItem(0);

        // Tab 0 was selected before its custom view existed, so changeTab skipped it then. It is
        // coloured explicitly here.
        changeTab(comTabLayout.getTabAt(0),true);

        CommunityUtils.getBbsConfig();

    }

    /**
     * Rebuilds the tabs only when the catalog switch no longer matches the tab count. Example: 1
     * title with ISENABLECATLOG true becomes 2 tabs (trends and all sections) with offscreen limit
     * 2. 2 titles with the flag false becomes 1 tab. Any other count leaves everything as it is.
     */
    private void initViewPager() {

        //目录开关变化时重建标签
        int oldSize;//表示以前启用了几个
        int newSize;//表示目前启用的个数
        if(titles.size() == 2 && !CommunityConstantsData.ISENABLECATLOG){
            oldSize = 2; newSize = 1;
        }else if(titles.size() == 1 && CommunityConstantsData.ISENABLECATLOG){
            oldSize = 1; newSize = 2;
        }else {
            oldSize = 1; newSize = 1;
        }

        if(oldSize != newSize){
            titles.clear();
            fragmentList.clear();
            // Old tabs and lists are cleared first, so the new adapter and tabs start from the new
            // titles only.
            comTabLayout.removeAllTabs();
            if(CommunityConstantsData.ISENABLECATLOG){
                titles.add(getString(R.string.community_trends));
                titles.add(getString(R.string.community_all_section));
                fragmentList.add(CommunityRrendsFragment.newInstance());
                fragmentList.add(CommunityPlateFragment.newInstance());

            }else {
                titles.add(getString(R.string.community_community));
                fragmentList.add(CommunityRrendsFragment.newInstance());
            }

            communityPagerAdapter = new CommunityPagerAdapter(getChildFragmentManager(),
                    fragmentList,titles);
            // Keeps every page alive: 2 pages with the catalog, 1 without.
            comViewPager.setOffscreenPageLimit(CommunityConstantsData.ISENABLECATLOG?2:1);
            comViewPager.setAdapter(communityPagerAdapter);
            comTabLayout.setupWithViewPager(comViewPager);


            for (int i = 0; i < comTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = comTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(communityPagerAdapter.getTabView(i));
                }
            }
            // 默认显示第1个
            comViewPager.setCurrentItem(CommunityConstantsData.DEFAULTHOME4APP?0:1);
            // With DEFAULTHOME4APP false and the catalog off, there is only one tab. getTabAt(1)
            // then returns null, and changeTab ignores it.
            changeTab(comTabLayout.getTabAt(CommunityConstantsData.DEFAULTHOME4APP?0:1),true);
            // The other tab is coloured unselected explicitly, because its selection change may
            // have fired before its custom view was attached.
            changeTab(comTabLayout.getTabAt(CommunityConstantsData.DEFAULTHOME4APP?1:0),false);

        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int id = v.getId();
        if (id == R.id.img_community_head) {
            // Uses the same side as the drawer panel's gravity set in initView.
            if(comDrawerlayout.isDrawerOpen(isNine?Gravity.RIGHT:Gravity.LEFT)){
                comDrawerlayout.closeDrawers();
            }else {
                comDrawerlayout.openDrawer(isNine?Gravity.RIGHT:Gravity.LEFT);
            }
        } else if (id == R.id.ll_com_publish) {//个人中心，我的发布
            // Each drawer entry opens an H5 route under Base_Community_H5_Url in the web view
            // screen, then closes the drawer.
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url+"bbs/#/my/publish"));
            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_fav) {//个人中心，我的收藏
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url+"bbs/#/my/fav"));
            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_ask_answer) { //个人中心，我的提问和解答
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url+"bbs/#/my/question"));
            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_attention) {//个人中心，我关注的
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url+"bbs/#/my/follow"));
            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_comment) {//个人中心，评论消息
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url+"bbs/#/message/comment"));

            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_praise) {//个人中心，点赞消息
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL",CommunityConstantsData.Base_Community_H5_Url+"bbs/#/message/praise"));

            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_invitation) {//个人中心，专家邀请
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL",CommunityConstantsData.Base_Community_H5_Url+"bbs/#/message/invitation"));
            comDrawerlayout.closeDrawers();
        } else if (id == R.id.ll_com_answer_tome) {//个人中心，系统回复消息
            startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                    .putExtra("COMMUNITY_WEBVIEW_URL",CommunityConstantsData.Base_Community_H5_Url+"bbs/#/message/reply"));
            comDrawerlayout.closeDrawers();
        } else if (id == R.id.img_bbs_search) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_SEARCH);
            comDrawerlayout.closeDrawers();
            // With no share-post hook configured, the click only logs and closes the drawer.
            if (CommunityConfigManager.getInstance().getiCommunitySharePost() != null){
                // A true result means the host handled the search itself. Only false falls through
                // to the built-in search page.
                if (CommunityConfigManager.getInstance().getiCommunitySharePost().bbsSearch(getActivity())){
                    //如果外部处理 就不在继续
                }else {//跳转内部搜索
                    startActivity(new Intent(getActivity(), CommunityWebViewActivity.class)
                            .putExtra("COMMUNITY_WEBVIEW_URL",CommunityConstantsData.Base_Community_H5_Url+"bbs/#/search"));
                }
            }
        } else if (id == R.id.bbs_tips_iknow) {
            // Stored under the same per-user key that initView reads, so the tip stays hidden on
            // later visits.
            spf.putBoolean("isVisiableTips"+CommunityConstantsData.BBS_USERID,true);
            bbsTips.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();

    }


    private void switchData(){
        // Subscribers reload their data for the current filter.
        EventBus.getDefault().post(new RefreshDataEvent(type));
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ixranix.community.fragment.CommunityFragment");
        super.onResume();
        // Colours are re-read on every resume, so a skin change made elsewhere shows when the user
        // returns.
        comDrawerlayout.closeDrawers();
        changColor();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.ixranix.community.fragment.CommunityFragment");
    }

    // 换肤
    private void changColor() {
        // An empty skin name means the default skin, which uses fixed colours. Otherwise colours
        // come from the active skin's resources.
        if (Utils_String.isEmpty(SkinCompatManager.getInstance().getCurSkinName())) {
            headColor = getResources().getColor(R.color.color_ffffff);
            tabTextColor = getResources().getColor(R.color.color_333333);
            tabSelectColor = getResources().getColor(R.color.color_1a81d1);
            layoutIndexHead.setBackgroundColor(headColor);
            // The custom tab views are not recoloured here. They pick up the new colours on their
            // next changeTab call.
            comTabLayout.setTabTextColors(tabTextColor, tabSelectColor);
            imgSearch.setImageResource(R.drawable.img_community_search);
        } else {
            headColor = SkinCompatResources.getColor(getActivity(), R.color.skin_main_color);
            tabTextColor = SkinCompatResources.getColor(getActivity(), R.color.community_ffffff);
            tabSelectColor = SkinCompatResources.getColor(getActivity(), R.color.skin_nav_title_color);
            layoutIndexHead.setBackgroundColor(headColor);
            comTabLayout.setTabTextColors(tabTextColor, tabSelectColor);
            imgSearch.setImageResource(R.drawable.img_bbs_search_white);
        }
    }

    //弹出PopWindown
    private void showSortDialog() {
        // Full-screen focusable popup. Touches outside the option buttons land on ll_root, which
        // dismisses it.
        View view =  LayoutInflater.from(getActivity()).inflate(R.layout.community_trends_module_layout,null,false);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        window.setBackgroundDrawable(null);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1A000000")));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setClippingEnabled(false);//让整个布局覆盖住NavBar
        //有ToolBar的时候
        int resultY;
        if(hasToolbar){
             // Places the popup just below the tab divider. With a toolbar it adds 48dp for the
             // toolbar. Example: divider y 100, status bar 60, density 3 gives 100 + 60 + 144 =
             // 304. Without a toolbar it is 100 + 60 + 2 = 162.
             resultY = (int) vieDiv.getY() + CommunityUtils.getStatusBarHeight(getContext()) + (int)(48 * CommunityUtils.getScreenDensity(getActivity()));
        }else {//没有ToolBar的时候
             resultY = (int) vieDiv.getY() + CommunityUtils.getStatusBarHeight(getContext())+2;
        }
        window.showAtLocation(vieDiv, Gravity.TOP,0, resultY);

        TextView trendsAll = view.findViewById(R.id.trends_all);
        TextView trendsEssence = view.findViewById(R.id.trends_essence);
        TextView trendsAsk = view.findViewById(R.id.trends_ask);
        // Highlights the option that matches the current filter.
        setSelectColor(type == 0,trendsAll);
        setSelectColor(type == 1,trendsEssence);
        setSelectColor(type == 2,trendsAsk);
        trendsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                // type must be set before switchTab, which reads it for the event, the log and the
                // tab title.
                type = 0;
                switchTab();
                window.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        trendsEssence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                type = 1;
                switchTab();;
                window.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        trendsAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                type = 2;
                switchTab();;
                window.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Tapping the backdrop closes the popup without changing the filter.
        view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                window.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setSelectColor(boolean isSelect,TextView tvTrends){
        if(isSelect){
            tvTrends.setTextColor(getResources().getColor(R.color.color_ffffff));
            // Selected options use the skin main colour as a rounded fill with a radius of 14.
            tvTrends.setBackgroundDrawable(CommunityUtils.setViewBackgroundFill(getActivity(),14f,
                    SkinCompatResources.getColor(getActivity(),R.color.skin_main_color)));
        }else {
            tvTrends.setTextColor(getResources().getColor(R.color.color_343d4a));
            tvTrends.setBackgroundDrawable(CommunityUtils.setViewBackgroundFill(getActivity(),14f,
                    getResources().getColor(R.color.color_edeff2)));
        }
    }
    /**
     * Posts the tab switch, logs the choice and renames the first tab, then posts the data
     * refresh. A type outside 0 to 2 only posts the two events.
     */
    private void switchTab() {
        EventBus.getDefault().post(new SwichTabEvent(type));
        if(type == 0){
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_ALL);
            // "All" restores the first tab's default title, which depends on the catalog flag.
            communityPagerAdapter.setTabContent(getFirstTab());
        }else if(type == 1){
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_ESSENCE);
            communityPagerAdapter.setTabContent(getString(R.string.community_essence));
        }else if(type == 2){
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_QUESTION);
            communityPagerAdapter.setTabContent(getString(R.string.community_all_question));
        }
        switchData();
    }

    private String getFirstTab() {
        if (CommunityConstantsData.ISENABLECATLOG) {
            return getResources().getString(R.string.community_trends);
        }else {
            return getResources().getString(R.string.community_community);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void resetEvent(Object event){
        if (event instanceof ResetIndexEvent){
            // Rebuilds the tabs only if the catalog switch changed since the last build.
            initViewPager();
        }else if (event instanceof IndexMessageVisiableEvent){
            if (((IndexMessageVisiableEvent) event).isExpert())
                llExpertInvitation.setVisibility(View.VISIBLE);
            else
                llExpertInvitation.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null tab or a tab without a custom view.
     */
    private void changeTab(TabLayout.Tab tab,boolean isSelect){
        if(tab != null && tab.getCustomView() != null){
            View v = tab.getCustomView();
            TextView tvTabText = v.findViewById(R.id.tv_bbs_tab_text);
            ImageView imgTab = v.findViewById(R.id.img_bbs_tab);
            View tabLine = v.findViewById(R.id.trends_tab_line);
            if(isSelect){
                tvTabText.setTextColor(tabSelectColor);
                imgTab.setColorFilter(tabSelectColor);
                    tabLine.setVisibility(View.VISIBLE);
                    tabLine.setBackgroundDrawable(CommunityUtils.setViewBackgroundFill(getActivity(), 5f, tabSelectColor));


            }else {
                tvTabText.setTextColor(tabTextColor);
                imgTab.setColorFilter(tabTextColor);
                // INVISIBLE keeps the underline's space, so the tab does not change height when
                // selection moves.
                tabLine.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Inner class: it uses the fragment's activity and comTabLayout. A new instance is built
     * whenever the title and fragment lists are rebuilt.
     */
    class CommunityPagerAdapter extends BaseFragmentPagerAdapter {

        public CommunityPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> titles) {
            // The page count is fixed at titles.size() when the adapter is constructed.
            super(fragmentManager, fragmentList,titles,  titles.size());
        }

        public View getTabView(int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.community_tablayout_tabview_layout, null);
            TextView tvTabText = view.findViewById(R.id.tv_bbs_tab_text);
            ImageView imgTab = view.findViewById(R.id.img_bbs_tab);
            tvTabText.setText(titles.get(position));
            // Only the first tab shows the dropdown icon. This matches onTabReselected, which
            // opens the sort popup for position 0 only.
            if(position == 0){
                imgTab.setVisibility(View.VISIBLE);
            }else {
                imgTab.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * The title changes only while tab 0 is selected. Otherwise the call is ignored. It relies
         * on tab 0 having a custom view from getTabView.
         */
        public void setTabContent(String title){
            if(comTabLayout.getSelectedTabPosition() == 0 ){
                TextView tvTabText = (TextView)comTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_bbs_tab_text);
                tvTabText.setText(title);
            }
        }


    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ixranix.community.fragment.CommunityFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ixranix.community.fragment.CommunityFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint( isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}

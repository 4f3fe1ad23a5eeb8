package com.zalterix.sdk.rankinglist.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.adapter.TabFragmentAdapter;
import com.zalterix.sdk.rankinglist.base.BaseActivity;
import com.zalterix.sdk.rankinglist.bean.EventShare;
import com.zalterix.sdk.rankinglist.bean.OrgSettingBean;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.ui.fragment.RankingListHourFragment;
import com.zalterix.sdk.rankinglist.ui.fragment.RankingListPointFragment;
import com.zalterix.sdk.rankinglist.ui.fragment.RankingListScoreFragment;
import com.zalterix.sdk.rankinglist.util.NavgationDrownPopup;
import com.zalterix.sdk.rankinglist.util.PopupDownBean;
import com.zalterix.sdk.rankinglist.util.RankingListLogActionEnum;
import com.zalterix.sdk.rankinglist.util.Utils;
import com.zalterix.sdk.rankinglist.util.UtilsCommon;
import com.zalterix.sdk.rankinglist.view.NoSrcollViewPage;
import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class RankingListActivity extends BaseActivity implements NavgationDrownPopup.OnPopupItemClickListener {

    public NBSTraceUnit _nbs_trace;

    private String title;
    private OrgSettingBean orgSettingBean;

    private NavgationDrownPopup drownPopup;
    private List<PopupDownBean> dropList = new ArrayList<>();

    private RankingListScoreFragment rankingListScoreFragment1 = null;
    private RankingListScoreFragment rankingListScoreFragment2 = null;
    private RankingListScoreFragment rankingListScoreFragment3 = null;

    private RankingListHourFragment rankingListHourFragment1 = null;
    private RankingListHourFragment rankingListHourFragment2 = null;
    private RankingListHourFragment rankingListHourFragment3 = null;

    private RankingListPointFragment rankingListPointFragment1 = null;
    private RankingListPointFragment rankingListPointFragment2 = null;

    private TabLayout tabLayout;
    private NoSrcollViewPage mViewPager;
    private TabFragmentAdapter mTabFragmentAdapter;
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private int type = 0;   // 0: credits, 1: points, 2: periods
    private int subType = 0;
    private String key = "CreditRankingRules";

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is not built here. initView and showTitle run only from the org-setting request
        // callbacks, so tabLayout, mViewPager and drownPopup stay null until a response or failure
        // arrives.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Utils.getInstance().init(this);
        // type and subType default to 0, the first credits tab, when the extras are absent.
        type = getIntent().getIntExtra("type",0);
        subType = getIntent().getIntExtra("subtype",0);
        // key names the credit ranking rules setting that decides which credits title is shown.
        getOrgSetting(ConstantHelper.getIns().getSystemOrgsetting(RankingListActivity.this, key));
        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListActivity.positionid, RankingListLogActionEnum.RankingListActivity.positionid, "", RankingListLogActionEnum.RankingListActivity.method, RankingListLogActionEnum.RankingListActivity.logtitle, RankingListLogActionEnum.RankingListActivity.logcontent, RankingListLogActionEnum.RankingListActivity.description);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ranking_list;
    }

    private void show(String title, int pos) {
        setTVTitle(title);
        // setFragment must run before setCurrentItem below. It ends in setCheckType, which resets
        // the pager to item 0 and would undo an earlier selection. It also resets subType to 0;
        // selecting pos 1 or 2 below sets subType again through the tab listener.
        setFragment(title);

        // Uses type as rewritten by setFragment. This lines up with the drop-down because dropList
        // holds credits, points and periods at indices 0, 1 and 2, the same values type takes.
        drownPopup.setCurronPos(type);
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Shows the ranking list and tab selected by type and subType.
     */
    public void showTitle(int type, int subType) {
        // A type or subType outside the listed cases leaves the screen as it is. Points has only
        // subTypes 0 and 1.
        if (type == 0) {
            switch (subType) {
                case 0:
                    show(ShowTitle(orgSettingBean), 0);
                    break;
                case 1:
                    show(ShowTitle(orgSettingBean), 1);
                    break;
                case 2:
                    show(ShowTitle(orgSettingBean), 2);
                    break;
            }
        } else if (type == 1) {
            switch (subType) {
                case 0:
                    show(getString(R.string.common_points), 0);
                    break;
                case 1:
                    show(getString(R.string.common_points), 1);
                    break;
            }
        } else if(type==2){
            switch (subType) {
                case 0:
                    show(getString(R.string.common_periods), 0);
                    break;
                case 1:
                    show(getString(R.string.common_periods), 1);
                    break;
                case 2:
                    show(getString(R.string.common_periods), 2);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each field is null-checked because the view is built only after the org-setting
        // response, which may not have arrived when the activity closes.
        if (titleList != null && titleList.size() > 0)
            titleList.clear();
        if (fragmentsList != null && fragmentsList.size() > 0)
            fragmentsList.clear();
        if (drownPopup != null) {
            drownPopup.destroy();
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        }
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
    }

    /**
     * Appends three entries to dropList on every call.
     */
    private void initView(String title) {

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(SkinCompatResources.getColor(this, R.color.item_333333), SkinCompatResources.getColor(this, R.color.skin_main_color));
        tabLayout.setSelectedTabIndicatorColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
        mViewPager = (NoSrcollViewPage) findViewById(R.id.vPager);

        setToolBarRightText(getResources().getString(R.string.rank_btn_show), R.color.skin_nav_normal_color);
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Shares the current type and subType as strings. subType stays current only
                // because the tab listener updates it on each tab change.
                EventShare evpara = new EventShare();
                evpara.setType(String.valueOf(type));
                evpara.setSubType(String.valueOf(subType));
                EventBus.getDefault().post(evpara);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setToolBarText(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Drawable drawable = SkinCompatResources.getDrawable(RankingListActivity.this, R.drawable.common_tool_bar_drop_up);
                nav_toolbar_drop_down.setImageDrawable(drawable);
                // Shows the up arrow while the popup is open; onDimiss restores the down arrow.
                drownPopup.showTipPopupWindow(dropList, toolbar_line_top);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, true);
        drownPopup = new NavgationDrownPopup();
        drownPopup.setListener(this);
        PopupDownBean popupDownBean = new PopupDownBean(getString(R.string.common_credits), true);
        PopupDownBean popupDownBean2 = new PopupDownBean(getString(R.string.common_points), true);
        PopupDownBean popupDownBean3 = new PopupDownBean(getString(R.string.common_periods), true);
        dropList.add(popupDownBean);
        dropList.add(popupDownBean2);
        dropList.add(popupDownBean3);
        // Builds tabs for the type from the intent. show later rebuilds them through setFragment,
        // which clears the lists first.
        setCheckType(type, getResources().getString(R.string.rank_title_week), getResources().getString(R.string.rank_title_month), getResources().getString(R.string.rank_title_total));


    }

    /**
     * Maps PARAMETERVALUE to the credits title in the same way as getOrgSetting. With a null bean
     * the stored title is returned unchanged, which is null if no title has been set yet.
     */
    public String ShowTitle(OrgSettingBean orgSettingBean) {
        if (orgSettingBean != null) {
            if ("0".equals(orgSettingBean.getPARAMETERVALUE())) {
                title = getResources().getString(R.string.common_credits);
            } else if ("1".equals(orgSettingBean.getPARAMETERVALUE())) {
                title = getResources().getString(R.string.rank_title_elective_credits);
            } else if ("2".equals(orgSettingBean.getPARAMETERVALUE())) {
                title = getResources().getString(R.string.rank_title_compulsory_credits);
            } else {
                title = getResources().getString(R.string.common_credits);
            }
        }
        return title;
    }


    /**
     * Loads the organisation setting that decides which credits title is shown.
     */
    public void getOrgSetting(String url) {
        HashMap<String, String> ParamsMap = new HashMap<>();
        // ONLY_NETWORK means no cached setting is used, so every creation waits on this request
        // before any tab appears. The parameter map is sent empty.
        OKHttpUtil.getInstance().get(this, CacheType.ONLY_NETWORK, url, ParamsMap, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String message) {
                super.onSuccess(statusCode, info, responseString, message);
                if (statusCode == 200) {
                    Gson gson = GsonUtils.getGson();
                    orgSettingBean = (!(gson instanceof Gson)
                            ? gson.fromJson(responseString, OrgSettingBean.class)
                            : NBSGsonInstrumentation.fromJson(gson, responseString, OrgSettingBean.class));
                    if (orgSettingBean != null) {
                        // PARAMETERVALUE "1" gives the elective title and "2" the compulsory
                        // title. "0", null or any other value gives the plain credits title.
                        // ShowTitle and onItemClick use the same mapping.
                        if ("0".equals(orgSettingBean.getPARAMETERVALUE())) {
                            title = getResources().getString(R.string.common_credits);
                        } else if ("1".equals(orgSettingBean.getPARAMETERVALUE())) {
                            title = getResources().getString(R.string.rank_title_elective_credits);
                        } else if ("2".equals(orgSettingBean.getPARAMETERVALUE())) {
                            title = getResources().getString(R.string.rank_title_compulsory_credits);
                        } else {
                            title = getResources().getString(R.string.common_credits);
                        }
                        initView(title);
                        showTitle(type, subType);
                    } else {
                        title = getResources().getString(R.string.common_credits);
                        initView(title);
                        showTitle(type, subType);
                    }
                } else {
                    // A non-200 status falls back to the plain credits title so the screen is
                    // still built.
                    title = getResources().getString(R.string.common_credits);
                    initView(title);
                    showTitle(type, subType);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                // A failed request also builds the screen with the plain credits title.
                title = getResources().getString(R.string.common_credits);
                initView(title);
                showTitle(type, subType);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any dialog shown through Utils, which was bound to this activity in onCreate.
        Utils.getInstance().hideDialog();
    }

    /**
     * Builds the tab fragments and titles for the given ranking type.
     */
    public void setCheckType(final int type, final String t1, final String t2, final String t3) {

        // Titles are paired by index with the fragments. Points uses only t1 and t2, so t3 is
        // ignored for it. Both lists are appended to, so callers clear them first, as setFragment
        // does. The adapter receives these same list objects.
        if (type == 0) {
            rankingListScoreFragment1 = RankingListScoreFragment.newInstance(type, 0);
            rankingListScoreFragment2 = RankingListScoreFragment.newInstance(type, 1);
            rankingListScoreFragment3 = RankingListScoreFragment.newInstance(type, 2);

            fragmentsList.add(rankingListScoreFragment1);
            fragmentsList.add(rankingListScoreFragment2);
            fragmentsList.add(rankingListScoreFragment3);

            titleList.add(t1);
            titleList.add(t2);
            titleList.add(t3);
        } else if (type == 1) {
            // For points, the first tab (available points) is built with sub-index 1 and the
            // second with 0. The tab listener reports the first tab as subType 0, so the fragment
            // argument order and the reported subType differ for this type.
            rankingListPointFragment1 = RankingListPointFragment.newInstance(type, 1);
            rankingListPointFragment2 = RankingListPointFragment.newInstance(type, 0);

            fragmentsList.add(rankingListPointFragment1);
            fragmentsList.add(rankingListPointFragment2);
            titleList.add(t1);
            titleList.add(t2);
        } else if (type == 2) {
            rankingListHourFragment1 = RankingListHourFragment.newInstance(type, 0);
            rankingListHourFragment2 = RankingListHourFragment.newInstance(type, 1);
            rankingListHourFragment3 = RankingListHourFragment.newInstance(type, 2);

            fragmentsList.add(rankingListHourFragment1);
            fragmentsList.add(rankingListHourFragment2);
            fragmentsList.add(rankingListHourFragment3);

            titleList.add(t1);
            titleList.add(t2);
            titleList.add(t3);
        }
        mViewPager.setScanScroll(true);
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
        tabLayout.setVisibility(View.VISIBLE);
        mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), this, fragmentsList, titleList);
        mViewPager.setAdapter(mTabFragmentAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Every rebuild starts on the first tab. Callers that want another tab select it
        // afterwards, as show does.
        mViewPager.setCurrentItem(0);
        // A limit of 2 keeps every page alive. With at most three tabs, any page is within two
        // positions of the others, so no page is torn down while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        reflex(tabLayout);
    }

    /**
     * Sizes each tab to its text width so the indicator matches the text.
     */
    public void reflex(final TabLayout tabLayout) {
        // Posted so it runs after the tabs are laid out and their text views have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // the first child of TabLayout holds the tab views
                    LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);

                    int left = Utils.dip2px(RankingListActivity.this, 35.0F);
                    int right = Utils.dip2px(RankingListActivity.this, 35.0F);

                    // Each tab ends as wide as its text, with 35dp of margin on each side; for
                    // example, 60dp of text takes 130dp in all.
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        // read the tab's private text view to get its width
                        Field mTextView = child.getClass().getDeclaredField("textView");
                        mTextView.setAccessible(true);
                        TextView mView = (TextView) mTextView.get(child);
                        // Padding is cleared so the width set below equals the text width.
                        child.setPadding(0, 0, 0, 0);
                        int width = mView.getWidth();
                        // A zero width means the text view has not been laid out yet. measure(0,
                        // 0) passes UNSPECIFIED specs, so it reports the natural text width.
                        if (width == 0) {
                            mView.measure(0, 0);
                            width = mView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = left;
                        params.rightMargin = right;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs are matched by their text rather than their position. Credits and periods share
            // the week, month and total titles, and points uses its own two. A text matching none
            // of them leaves subType unchanged.
            switch (type) {
                case 0:
                    type = 0;
                    if (tab.getText().toString().equals(getResources().getString(R.string.rank_title_week))) {
                        subType = 0;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListScoreFragment1.positionid, RankingListLogActionEnum.RankingListScoreFragment1.positionid, "", RankingListLogActionEnum.RankingListScoreFragment1.method, RankingListLogActionEnum.RankingListScoreFragment1.logtitle, RankingListLogActionEnum.RankingListScoreFragment1.logcontent, RankingListLogActionEnum.RankingListScoreFragment1.description);
                    } else if (tab.getText().toString().equals(getResources().getString(R.string.rank_title_month))) {
                        subType = 1;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListScoreFragment2.positionid, RankingListLogActionEnum.RankingListScoreFragment2.positionid, "", RankingListLogActionEnum.RankingListScoreFragment2.method, RankingListLogActionEnum.RankingListScoreFragment2.logtitle, RankingListLogActionEnum.RankingListScoreFragment2.logcontent, RankingListLogActionEnum.RankingListScoreFragment2.description);
                    } else if (tab.getText().toString().equals(getResources().getString(R.string.rank_title_total))) {
                        subType = 2;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListScoreFragment3.positionid, RankingListLogActionEnum.RankingListScoreFragment3.positionid, "", RankingListLogActionEnum.RankingListScoreFragment3.method, RankingListLogActionEnum.RankingListScoreFragment3.logtitle, RankingListLogActionEnum.RankingListScoreFragment3.logcontent, RankingListLogActionEnum.RankingListScoreFragment3.description);
                    }
                    break;
                case 1:
                    type = 1;
                    if (tab.getText().toString().equals(getResources().getString(R.string.rank_point_available))) {
                        subType = 0;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListPointFragment1.positionid, RankingListLogActionEnum.RankingListPointFragment1.positionid, "", RankingListLogActionEnum.RankingListPointFragment1.method, RankingListLogActionEnum.RankingListPointFragment1.logtitle, RankingListLogActionEnum.RankingListPointFragment1.logcontent, RankingListLogActionEnum.RankingListPointFragment1.description);
                    } else if (tab.getText().toString().equals(getResources().getString(R.string.rank_points_level))) {
                        subType = 1;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListPointFragment2.positionid, RankingListLogActionEnum.RankingListPointFragment2.positionid, "", RankingListLogActionEnum.RankingListPointFragment2.method, RankingListLogActionEnum.RankingListPointFragment2.logtitle, RankingListLogActionEnum.RankingListPointFragment2.logcontent, RankingListLogActionEnum.RankingListPointFragment2.description);
                    }
                    break;
                case 2:
                    type = 2;
                    if (tab.getText().toString().equals(getResources().getString(R.string.rank_title_week))) {
                        subType = 0;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListHourFragment1.positionid, RankingListLogActionEnum.RankingListHourFragment1.positionid, "", RankingListLogActionEnum.RankingListHourFragment1.method, RankingListLogActionEnum.RankingListHourFragment1.logtitle, RankingListLogActionEnum.RankingListHourFragment1.logcontent, RankingListLogActionEnum.RankingListHourFragment1.description);
                    } else if (tab.getText().toString().equals(getResources().getString(R.string.rank_title_month))) {
                        subType = 1;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListHourFragment2.positionid, RankingListLogActionEnum.RankingListHourFragment2.positionid, "", RankingListLogActionEnum.RankingListHourFragment2.method, RankingListLogActionEnum.RankingListHourFragment2.logtitle, RankingListLogActionEnum.RankingListHourFragment2.logcontent, RankingListLogActionEnum.RankingListHourFragment2.description);
                    } else if (tab.getText().toString().equals(getResources().getString(R.string.rank_title_total))) {
                        subType = 2;
                        UtilsCommon.logInfoUp(RankingListActivity.this, RankingListLogActionEnum.RankingListHourFragment3.positionid, RankingListLogActionEnum.RankingListHourFragment3.positionid, "", RankingListLogActionEnum.RankingListHourFragment3.method, RankingListLogActionEnum.RankingListHourFragment3.logtitle, RankingListLogActionEnum.RankingListHourFragment3.logcontent, RankingListLogActionEnum.RankingListHourFragment3.description);
                    }

                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onItemClick(int position) {
        // Position 0 shows the org-setting credits title. If the setting or its value is null, the
        // previously stored title is shown.
        if (position == 0) {
            if (orgSettingBean != null) {
                if (orgSettingBean.getPARAMETERVALUE() != null) {
                    if (orgSettingBean.getPARAMETERVALUE().equals("0")) {
                        title = getResources().getString(R.string.common_credits);
                    } else if (orgSettingBean.getPARAMETERVALUE().equals("1")) {
                        title = getResources().getString(R.string.rank_title_elective_credits);
                    } else if (orgSettingBean.getPARAMETERVALUE().equals("2")) {
                        title = getResources().getString(R.string.rank_title_compulsory_credits);
                    } else {
                        title = getResources().getString(R.string.common_credits);
                    }
                }
            }
            setTVTitle(title);

        } else {
            setTVTitle(dropList.get(position).getName());
        }
        // The tabs are rebuilt from the drop-down entry's own name, so position 0 always gives
        // credits type 0 whatever title is shown.
        setFragment(dropList.get(position).getName());
    }

    @Override
    public void onDimiss() {
        Drawable drawable = SkinCompatResources.getDrawable(RankingListActivity.this, R.drawable.common_tool_bar_drop_down);
        nav_toolbar_drop_down.setImageDrawable(drawable);
    }

    /**
     * Clears both lists before setCheckType appends new ones. All three credits titles give type
     * 0, and subType always restarts at 0. A title matching none of the names leaves both lists
     * empty with no rebuild.
     */
    public void setFragment(String title) {
        if (titleList != null && titleList.size() > 0)
            titleList.clear();
        if (fragmentsList != null && fragmentsList.size() > 0)
            fragmentsList.clear();
        if (title.equals(getResources().getString(R.string.common_credits)) || title.equals(getResources().getString(R.string.rank_title_compulsory_credits)) || title.equals(getResources().getString(R.string.rank_title_elective_credits))) {
            type = 0;
            subType = 0;
            setCheckType(type, getResources().getString(R.string.rank_title_week), getResources().getString(R.string.rank_title_month), getResources().getString(R.string.rank_title_total));
        } else if (title.equals(getResources().getString(R.string.common_periods))) {
            type = 2;
            subType = 0;
            setCheckType(type, getResources().getString(R.string.rank_title_week), getResources().getString(R.string.rank_title_month), getResources().getString(R.string.rank_title_total));
        } else if (title.equals(getResources().getString(R.string.common_points))) {
            type = 1;
            subType = 0;
            // Points has two tabs, so the third title is passed as an empty string and not used.
            setCheckType(type, getResources().getString(R.string.rank_point_available), getResources().getString(R.string.rank_points_level), "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

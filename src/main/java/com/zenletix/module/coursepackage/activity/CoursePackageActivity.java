package com.zenletix.module.coursepackage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zenletix.R;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.comment.bean.EventMainComment;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.fragment.CourseCommentFragment;
import com.zenletix.module.coursepackage.fragment.CourseListFragment;
import com.zenletix.module.coursepackage.fragment.CourseSummaryFragment;
import com.zenletix.module.download.activity.DownLoadCacheActivity;
import com.zenletix.download.entity.Course;
import com.zenletix.module.login.event.CloseForceBindEvent;
import com.zenletix.module.play.presenter.KnowledgeAutoPlayPresenter;
import com.zenletix.module.special.widget.ModifyTabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.common.CommunityConfigManager;
import com.ixranix.community.event.KngShareBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.design.widget.SkinMaterialTabLayout;
import skin.support.widget.SkinCompatTextView;

public class CoursePackageActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Non-null after onCreate passes its checks; the rest of the class dereferences it without
     * checking.
     */
    private CoursePackageDetail packageDetail;
    /**
     * Set only from the pager adapter's getItem; may be null until that page is created.
     */
    private CourseListFragment courseListFragment;
    private CourseSummaryFragment courseSummaryFragment;
    private CourseCommentFragment courseCommentFragment;
    /**
     * 是否需要购买
     */
    private boolean needPurchase = false;
    /**
     * 是否开启人脸识别
     */
    private boolean isOpenFace = false;
    /**
     * 检查绑定手机
     */
    private boolean isCheckUnBoundPhone = false;

    @BindView(R.id.course_package_collapse_status)
    View statusView;
    @BindView(R.id.course_package_appbar)
    AppBarLayout coursePackageAppbar;
    @BindView(R.id.course_package_image)
    ImageView coursePackageImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_top)
    AutoRelativeLayout topView;
    @BindView(R.id.course_package_toolbar_title)
    SkinCompatTextView coursePackageToolbarTitle;
    @BindView(R.id.course_package_layout)
    CoordinatorLayout coursePackageLayout;
    @BindView(R.id.course_package_play)
    TextView coursePackagePlay;
    @BindView(R.id.course_package_title)
    TextView coursePackageTitle;
    @BindView(R.id.course_package_value)
    TextView coursePackageValue;
    @BindView(R.id.special_tablayout)
    ModifyTabLayout coursePackageTabLayout;
    @BindView(R.id.course_package_viewpager)
    ViewPager coursePackageViewpager;
    @BindView(R.id.course_package_purchase_layout)
    AutoLinearLayout coursePackagePurchaseLayout;
    @BindView(R.id.course_package_purchase_line)
    View coursePackagePurchaseLine;
    @BindView(R.id.course_package_purchase)
    CButton coursePackagePurchase;
    @BindView(R.id.img_more)
    ImageView moreImage;
    /**
     * The number of entries sets the page count: three for the user's own org, two for a group
     * package.
     */
    private String[] titles;
    private boolean isGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing is closed by activityCreateEndIns on every exit path, including both early
        // returns below.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Alert is bound to this activity before anything below can show a dialog.
        Alert.getInstance().init(this);

        setContentView(R.layout.activity_course_package);

        // initView touches only bound views, not packageDetail, so it can run before the extras
        // are checked.
        initView();

        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        packageDetail = (CoursePackageDetail) getIntent().getSerializableExtra("packageDetail");
        if (packageDetail == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initData();
        //检查绑定手机
        if (!isCheckUnBoundPhone) {
            // The flag is set on the first create and never cleared, so onResume repeats this
            // check on every resume, including the first one.
            isCheckUnBoundPhone = true;
            OpenMedia.jumpUnBoundPhone(this, packageDetail.getNeedMobile());
        }
        // True only when the package has a non-empty orgId that differs from the user's orgId. A
        // package with an empty orgId counts as the user's own.
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(packageDetail.getOrgId()) && !TextUtils.isEmpty(packageDetail.getOrgId());
        //判断是否超过有效期
        if (packageDetail.getIsExpired() == 1) {
            coursePackageLayout.setVisibility(View.GONE);
            //弹窗提示
            Alert.getInstance().showOne(getString(R.string.course_courseexpired), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    CoursePackageActivity.this.finish();
                }
            });
        } else {
            //初始化界面
            initEvent();
        }

        // Message 1 fires after 1000 ms, even when the package is expired. The more menu it draws
        // reads needPurchase and isOpenFace as they are when the message is handled. A purchase
        // response that arrives later only shows up in the menu after a collect or uncollect event
        // redraws it.
        handler.sendEmptyMessageDelayed(1, 1000);
        // Group packages never show the more button; the menu redraws below are skipped for them
        // as well.
        if (isGroup) {
            moreImage.setVisibility(View.GONE);
        }
        Log.w("进入的课程包id:" + packageDetail.getId());
        // The extra defaults to false, so no prompt is shown unless the caller sets it.
        if (getIntent().getBooleanExtra("isNoPermission", false)) {
            UtilsMain.showNoPeemission(CoursePackageActivity.this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        //将工具栏的触摸事件转发给展开区域
        toolbar.setOnTouchListener((v, event) -> findView(R.id.course_package_expand).dispatchTouchEvent(event));
        coursePackageAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int offset = Math.abs(verticalOffset);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Offset runs from 0 (expanded) to totalScrollRange (collapsed), so alpha runs from 0
            // to 255. With a range of 300 and an offset of 150, (1 - 150/300) * 255 gives 127.
            // mutate() keeps the alpha change on this view's drawable instead of on the shared
            // drawable state.
            topView.getBackground().mutate().setAlpha((int) ((1 - (float) (totalScrollRange - offset) / totalScrollRange) * 255));
            //滚动未超过三分之一时隐藏标题
            if (offset <= totalScrollRange / 3) {
                coursePackageToolbarTitle.setVisibility(View.GONE);
            } else {
                coursePackageToolbarTitle.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        packageDetail = (CoursePackageDetail) getIntent().getSerializableExtra("packageDetail");
    }

    @OnClick(R.id.navigation_back_img)
    public void backClick() {
        backImgClick("back");
    }

    @OnClick(R.id.img_more)
    public void moreClick() {
        moreImgClick("more", moreImage);
    }

    @Override
    public void backImgClick(String tag) {
        // Auto-play state is cleared before super handles the back action.
        KnowledgeAutoPlayPresenter.INSTANCE.clear();
        super.backImgClick(tag);
    }

    private void initEvent() {
        // The status bar is drawn over the content (see onResume), so this view reserves exactly
        // the status bar height at the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getInstance().getStatusBarHeight());
        statusView.setLayoutParams(params);
        Utils.loadImg(this, packageDetail.getPhotoUrl(), coursePackageImage,
                null, R.drawable.knowledge_course_package, R.drawable.knowledge_course_package, null);
        coursePackageToolbarTitle.setText(packageDetail.getTitle());
        // "#0" prints a whole number. A fractional value is rounded half-even, so 12.5 gives "12"
        // and 12.6 gives "13".
        coursePackageValue.setText(new DecimalFormat("#0").format(packageDetail.getIntegral()) + " " + getString(R.string.common_points));
        // Group packages drop the comment tab. getCount follows titles.length, so position 2 is
        // never requested for them.
        if (!isGroup) {
            titles = new String[]{getString(R.string.course_package_detail_contents), getString(R.string.common_introduction), getString(R.string.common_comment)};
        } else {
            titles = new String[]{getString(R.string.course_package_detail_contents), getString(R.string.common_introduction)};
        }
        coursePackageViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Each call builds a new fragment and overwrites the field. FragmentPagerAdapter
                // calls getItem only when the fragment manager has no fragment for that position,
                // so after the activity is recreated the restored fragments are reused and these
                // fields can stay null. That is why every use elsewhere checks for null.
                switch (position) {
                    case 0:
                        courseListFragment = CourseListFragment.newInstance(packageDetail);
                        return courseListFragment;
                    case 1:
                        courseSummaryFragment = CourseSummaryFragment.newInstance(packageDetail);
                        return courseSummaryFragment;
                    case 2:
                        courseCommentFragment = CourseCommentFragment.newInstance(packageDetail);
                        return courseCommentFragment;
                }
                // Reached only for positions above 2, which getCount never produces.
                return null;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        coursePackageTabLayout.setViewHeight(Utils.dip2px(45));
        coursePackageTabLayout.setBottomLineWidth(53);
        coursePackageTabLayout.setBottomLineHeight(10);
        coursePackageTabLayout.setNeedEqual(true, 1080);//按比例占据整屏
        coursePackageTabLayout.setBottomLineHeightBgResId(R.drawable.tablayout_item_bg);
        coursePackageTabLayout.setmTextColorSelect(SkinCompatResources.getColor(this, R.color.skin_main_color));
        coursePackageTabLayout.setmTextColorUnSelect(Color.parseColor("#333333"));
        coursePackageTabLayout.setTextSelectSize(46);
        coursePackageTabLayout.setTextUnSelectSize(40);
        coursePackageTabLayout.setupWithViewPager(coursePackageViewpager);
        // A limit of 2 on each side keeps all pages of this pager (at most three) alive once
        // created, so the fragment fields are not dropped when the user switches tabs.
        coursePackageViewpager.setOffscreenPageLimit(2);
        coursePackageTabLayout.setupWithViewPager(coursePackageViewpager);
        //分割线
        View view = new View(this);
        view.setBackgroundResource(R.color.color_E6E6E6);

        checkVersion();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // The purchase check runs only when T is "0". For any other value the purchase bar keeps
        // its layout default. Because it runs on every resume, coming back from
        // CoursePurchaseActivity re-queries it.
        if ("0".equals(packageDetail.getKnowDetailFromH5().getT())) {
            checkIsShowPurchase();
        }

        // 沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 透明状态栏
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The resume key is the package id followed by the user id, for example "p1" and "u9" give
        // "p1u9". A non-empty value is the sourceId of the last item studied, which onViewClicked
        // reopens. The matching title is stored under "lastCourseknowledgeTitle" plus the same two
        // ids.
        if (!Utils.isEmpty(LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId()))) {
            coursePackagePlay.setText(getResources().getString(R.string.common_resumestudy));
            coursePackageTitle.setText("最近学到：" + LocalDataTool.getInstance().getString("lastCourseknowledgeTitle" + packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId()));
        } else {
            coursePackageTitle.setText(packageDetail.getTitle());
        }
        //检查绑定手机
        if (isCheckUnBoundPhone) {
            OpenMedia.jumpUnBoundPhone(this, packageDetail.getNeedMobile());
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    //检查是否需要展示购买按钮
    private void checkIsShowPurchase() {
        HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGER_PURCHASE_CHECK,
                packageDetail.getId(), packageDetail.getSourceId()), new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int code, JSONObject result) {
                super.onSuccessJSONObject(code, result);
                // A response without "needPurchase" reads as false and hides the bar. Fragments
                // get the value only if the pager has already created them.
                needPurchase = result.optBoolean("needPurchase");
                if (courseListFragment != null) {
                    courseListFragment.setNeedPurchase(needPurchase);
                }
                if (courseCommentFragment != null) {
                    courseCommentFragment.setNeedPurchase(needPurchase);
                }
                if (needPurchase) {
                    coursePackagePurchaseLine.setVisibility(View.VISIBLE);
                    coursePackagePurchaseLayout.setVisibility(View.VISIBLE);
                } else {
                    coursePackagePurchaseLine.setVisibility(View.GONE);
                    coursePackagePurchaseLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.course_package_play)
    public void onViewClicked() {
        // With a saved sourceId, study resumes through the list fragment. If that fragment has not
        // been created yet, the click does nothing. Without a saved value, a QUICKOPENKNOWLEDGE
        // event is posted on the default EventBus and the play is logged.
        if (!Utils.isEmpty(LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId()))) {
            String sourceId = LocalDataTool.getInstance().getString(packageDetail.getId() + ZenletixDbUtils.getInstance().getUserId());
            if (courseListFragment != null)
                courseListFragment.openKnowledge(sourceId);
        } else {
            EventBus.getDefault().post(new CoursePackageEvent(CoursePackageEvent.Type.QUICKOPENKNOWLEDGE.getType()));
            //日志
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_PLAY, packageDetail.getId());
        }
    }

    @OnClick(R.id.course_package_purchase)
    public void onPurchaseClicked() {
        // The raw JSON string of the response is handed to CoursePurchaseActivity. The purchase
        // log below is written on the click itself, not on the response.
        HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGER_PURCHASE_DETAIL, packageDetail.getId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject result) {
                super.onSuccessJSONObject(code, result);
                if (!Utils.isEmpty(result.toString())) {
                    Intent intent = new Intent(CoursePackageActivity.this, CoursePurchaseActivity.class);
                    intent.putExtra("PURCHASE_DETAIL", result.toString());
                    startActivity(intent);
                }
            }
        });
        //日志
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_KNOWLEDGE_PURCHASE, packageDetail.getId());
    }

    /**
     * 设置下标宽度
     */
    private void setIndicator(SkinMaterialTabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");

            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);

            int left = (int) (Utils.getDisplayMetrics(this).density * leftDip);
            int right = (int) (Utils.getDisplayMetrics(this).density * rightDip);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }


    @Override
    public void onItemClick(String str) {
        switch (str) {
            case "collection":
                if (courseCommentFragment == null) {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CourseCommentFragment) {
                            courseCommentFragment = (CourseCommentFragment) fragment;
                        }
                    }
                }
                if (courseCommentFragment != null) {
                    courseCommentFragment.collection();
                }
                break;
            case "share":
                // The share log is written only when sharing is allowed (1), but the share window
                // is shown either way.
                if (packageDetail.getIsAllowtoShare() == 1) {
                    //日志
                    LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_KNOWLEDGE_SHARE);
                }
                // "haveIm" adds the XIAOXI target and "OpenKngShareToCommunity" adds OTHER_2,
                // giving four target sets. An empty title falls back to "详情". Every branch shares
                // the same web link built from the main domain, with kt, ft, id, sid, an empty
                // isapp, c, isScan=2 and orgid. The STY_KNOWLEDGE_COURSE_SHARE log is written as
                // soon as the window opens, before a target is picked.
                if (LocalDataTool.getInstance().getBoolean("haveIm")) {
                    if (LocalDataTool.getInstance().getBoolean("OpenKngShareToCommunity")) {
                        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.XIAOXI, SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.OTHER_2}, packageDetail.getPhotoUrl(), Utils.isEmpty(packageDetail.getTitle()) ? "详情" : packageDetail.getTitle(), packageDetail.getSummary(),
                                ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), new ShareCallBack() {
                            @Override
                            public void onResult(SHARE_TYPE share_type) {
                                Log.w("分享返回:" + share_type.get_name());
                            }

                            @Override
                            public void onSuccess(SHARE_TYPE share_type) {
                                Log.w("分享成功:" + share_type.get_name());
                            }

                            @Override
                            public void onError(SHARE_TYPE share_type, Throwable throwable) {
                                Log.w("分享错误:" + share_type.get_name());
                            }

                            @Override
                            public void onCancel(SHARE_TYPE share_type) {
                                Log.w("分享取消:" + share_type.get_name());
                            }

                            @Override
                            public void onclick(int index, SHARE_TYPE share_type) {
                                Log.w("分享点击:" + share_type.get_name());
                                // WEIXIN and WEIXIN_CIRCLE both check for SHARE_MEDIA.WEIXIN. If
                                // the needed app is missing, a toast is shown and the return skips
                                // the per-channel log below.
                                if (share_type == SHARE_TYPE.WEIXIN || share_type == SHARE_TYPE.WEIXIN_CIRCLE) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.WEIXIN)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_weixinuninstall));
                                        return;
                                    }
                                } else if (share_type == SHARE_TYPE.QQ) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.QQ)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_qquninstall));
                                        return;
                                    }
                                }
                                // XIAOXI sends the same link through Utils.shareIM. OTHER_2 first
                                // initialises the community config, then opens the community share
                                // view with the H5 short URL.
                                if (share_type == SHARE_TYPE.XIAOXI) {
                                    Utils.shareIM(getMActivity(), ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), "", packageDetail.getTitle(), packageDetail.getSummary(), packageDetail.getPhotoUrl(), "", 1);
                                }
                                if (share_type == SHARE_TYPE.OTHER_2) {
                                    UtilsMain.initCommunityConfig();
                                    KngShareBean mKngShareBean = new KngShareBean();
                                    mKngShareBean.setTitle(Utils.isEmpty(packageDetail.getTitle()) ? "详情" : packageDetail.getTitle());
                                    mKngShareBean.setImageUrl(packageDetail.getPhotoUrl() + "");
                                    mKngShareBean.setKngJson(packageDetail.getH5PlayShortUrl());
                                    CommunityConfigManager.getInstance().kngOpenShareView(CoursePackageActivity.this, mKngShareBean);
                                }


                                // Only the three external channels get their own log entry; XIAOXI
                                // and OTHER_2 do not.
                                switch (share_type) {
                                    case WEIXIN_CIRCLE:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_CIRCLE, packageDetail.getId());
                                        break;
                                    case WEIXIN:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_WECHAT, packageDetail.getId());
                                        break;
                                    case QQ:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_QQ, packageDetail.getId());
                                        break;

                                }

                            }
                        });
                    } else {
                        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.XIAOXI, SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ}, packageDetail.getPhotoUrl(), Utils.isEmpty(packageDetail.getTitle()) ? "详情" : packageDetail.getTitle(), packageDetail.getSummary(),
                                ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), new ShareCallBack() {
                            @Override
                            public void onResult(SHARE_TYPE share_type) {
                                Log.w("分享返回:" + share_type.get_name());
                            }

                            @Override
                            public void onSuccess(SHARE_TYPE share_type) {
                                Log.w("分享成功:" + share_type.get_name());
                            }

                            @Override
                            public void onError(SHARE_TYPE share_type, Throwable throwable) {
                                Log.w("分享错误:" + share_type.get_name());
                            }

                            @Override
                            public void onCancel(SHARE_TYPE share_type) {
                                Log.w("分享取消:" + share_type.get_name());
                            }

                            @Override
                            public void onclick(int index, SHARE_TYPE share_type) {
                                Log.w("分享点击:" + share_type.get_name());
                                if (share_type == SHARE_TYPE.WEIXIN || share_type == SHARE_TYPE.WEIXIN_CIRCLE) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.WEIXIN)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_weixinuninstall));
                                        return;
                                    }
                                } else if (share_type == SHARE_TYPE.QQ) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.QQ)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_qquninstall));
                                        return;
                                    }
                                }
                                if (share_type == SHARE_TYPE.XIAOXI) {
                                    Utils.shareIM(getMActivity(), ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), "", packageDetail.getTitle(), packageDetail.getSummary(), packageDetail.getPhotoUrl(), "", 1);
                                }

                                switch (share_type) {
                                    case WEIXIN_CIRCLE:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_CIRCLE, packageDetail.getId());
                                        break;
                                    case WEIXIN:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_WECHAT, packageDetail.getId());
                                        break;
                                    case QQ:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_QQ, packageDetail.getId());
                                        break;

                                }

                            }
                        });
                    }
                } else {
                    if (LocalDataTool.getInstance().getBoolean("OpenKngShareToCommunity")) {
                        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.OTHER_2}, packageDetail.getPhotoUrl(), Utils.isEmpty(packageDetail.getTitle()) ? "详情" : packageDetail.getTitle(), packageDetail.getSummary(),
                                ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), new ShareCallBack() {
                            @Override
                            public void onResult(SHARE_TYPE share_type) {
                                Log.w("分享返回:" + share_type.get_name());
                            }

                            @Override
                            public void onSuccess(SHARE_TYPE share_type) {
                                Log.w("分享成功:" + share_type.get_name());
                            }

                            @Override
                            public void onError(SHARE_TYPE share_type, Throwable throwable) {
                                Log.w("分享错误:" + share_type.get_name());
                            }

                            @Override
                            public void onCancel(SHARE_TYPE share_type) {
                                Log.w("分享取消:" + share_type.get_name());
                            }

                            @Override
                            public void onclick(int index, SHARE_TYPE share_type) {
                                Log.w("分享点击:" + share_type.get_name());
                                if (share_type == SHARE_TYPE.WEIXIN || share_type == SHARE_TYPE.WEIXIN_CIRCLE) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.WEIXIN)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_weixinuninstall));
                                        return;
                                    }
                                } else if (share_type == SHARE_TYPE.QQ) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.QQ)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_qquninstall));
                                        return;
                                    }
                                }
                                if (share_type == SHARE_TYPE.XIAOXI) {
                                    Utils.shareIM(getMActivity(), ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), "", packageDetail.getTitle(), packageDetail.getSummary(), packageDetail.getPhotoUrl(), "", 1);
                                }
                                if (share_type == SHARE_TYPE.OTHER_2) {
                                    UtilsMain.initCommunityConfig();
                                    KngShareBean mKngShareBean = new KngShareBean();
                                    mKngShareBean.setTitle(Utils.isEmpty(packageDetail.getTitle()) ? "详情" : packageDetail.getTitle());
                                    mKngShareBean.setImageUrl(packageDetail.getPhotoUrl() + "");
                                    mKngShareBean.setKngJson(packageDetail.getH5PlayShortUrl());
                                    CommunityConfigManager.getInstance().kngOpenShareView(CoursePackageActivity.this, mKngShareBean);
                                }


                                switch (share_type) {
                                    case WEIXIN_CIRCLE:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_CIRCLE, packageDetail.getId());
                                        break;
                                    case WEIXIN:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_WECHAT, packageDetail.getId());
                                        break;
                                    case QQ:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_QQ, packageDetail.getId());
                                        break;

                                }

                            }
                        });
                    } else {
                        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ}, packageDetail.getPhotoUrl(), Utils.isEmpty(packageDetail.getTitle()) ? "详情" : packageDetail.getTitle(), packageDetail.getSummary(),
                                ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), new ShareCallBack() {
                            @Override
                            public void onResult(SHARE_TYPE share_type) {
                                Log.w("分享返回:" + share_type.get_name());
                            }

                            @Override
                            public void onSuccess(SHARE_TYPE share_type) {
                                Log.w("分享成功:" + share_type.get_name());
                            }

                            @Override
                            public void onError(SHARE_TYPE share_type, Throwable throwable) {
                                Log.w("分享错误:" + share_type.get_name());
                            }

                            @Override
                            public void onCancel(SHARE_TYPE share_type) {
                                Log.w("分享取消:" + share_type.get_name());
                            }

                            @Override
                            public void onclick(int index, SHARE_TYPE share_type) {
                                Log.w("分享点击:" + share_type.get_name());
                                if (share_type == SHARE_TYPE.WEIXIN || share_type == SHARE_TYPE.WEIXIN_CIRCLE) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.WEIXIN)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_weixinuninstall));
                                        return;
                                    }
                                } else if (share_type == SHARE_TYPE.QQ) {
                                    if (!UMShareAPI.get(getMActivity())
                                            .isInstall(getMActivity(), SHARE_MEDIA.QQ)) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.common_qquninstall));
                                        return;
                                    }
                                }
                                if (share_type == SHARE_TYPE.XIAOXI) {
                                    Utils.shareIM(getMActivity(), ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?kt=" + packageDetail.getKnowledgeType() + "&ft=" + packageDetail.getFileType() + "&id=" + packageDetail.getKnowDetailFromH5().getId() + "&sid=" + packageDetail.getSourceId() + "&isapp=" + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId(), "", packageDetail.getTitle(), packageDetail.getSummary(), packageDetail.getPhotoUrl(), "", 1);
                                }

                                switch (share_type) {
                                    case WEIXIN_CIRCLE:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_CIRCLE, packageDetail.getId());
                                        break;
                                    case WEIXIN:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_WECHAT, packageDetail.getId());
                                        break;
                                    case QQ:
                                        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_SHARE_PACKAGE_SHARE_QQ, packageDetail.getId());
                                        break;

                                }

                            }
                        });
                    }

                }
                //日志
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_SHARE, packageDetail.getId());
                break;
            case "download":

                // On mobile data the download starts only from the dialog's right button; cancel
                // does nothing.
                if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(this) == CommitteeNetworkStatus.MOBILE) {
                    //提示
                    Alert.getInstance().showTwo(getString(R.string.common_netstatus), getString(R.string.common_btn_cancel), getString(R.string.knowledge_downloadselectlist_btn_continue_download), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            downloadPackage();
                        }
                    });
                } else {
                    downloadPackage();
                }

                break;

        }
    }

    private void downloadPackage() {
        // Builds the download entry from the package: id is the sourceId, planId is the pid and
        // packageId is the package id. T must be an empty string or an integer string, for example
        // "2" gives 2 and "" gives 0.
        Course course = new Course();
        course.setId(packageDetail.getSourceId());
        course.setLogoUrl(packageDetail.getPhotoUrl());
        course.setCourse(true);
        course.setTitle(packageDetail.getTitle());
        course.setPlanId(packageDetail.getKnowDetailFromH5().getPid());
        course.setSourceType("".equals(packageDetail.getKnowDetailFromH5().getT()) ? 0 : Integer.parseInt(packageDetail.getKnowDetailFromH5().getT()));
        course.setMasterId(packageDetail.getMasterId());
        course.setPackageId(packageDetail.getId());
        // The download log uses the sourceId, while the other logs here use the package id.
        startActivity(new Intent(CoursePackageActivity.this, DownLoadCacheActivity.class).putExtra("course", course));
        //日志
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_COURSE_DOWNLOAD, packageDetail.getSourceId());
    }


    @Override
    public void onEventBase(Object event) {
        // Collect and uncollect events update isFav and redraw the more menu with the new
        // favourite state; group packages get no redraw. CloseForceBindEvent closes this activity.
        super.onEventBase(event);
        if (event instanceof CoursePackageEvent) {
            CoursePackageEvent resumeEvent = (CoursePackageEvent) event;
            if (resumeEvent.getType() == CoursePackageEvent.Type.USERSCORED.getType()) {
                packageDetail.getTotalCommentScoreCount();
                packageDetail.getAverageCommentScore();
                packageDetail.getTotalCommentScoreCount();
                resumeEvent.getScore();
            }
        } else if (event instanceof EventMainComment) {
            EventMainComment eventMainComment = (EventMainComment) event;
            if (eventMainComment.getType() == EventMainComment.Type.CommentCollect.getIntType()) {
                packageDetail.setIsFav(1);
            } else if (eventMainComment.getType() == EventMainComment.Type.UnCommentCollect.getIntType()) {
                packageDetail.setIsFav(0);
            }

            if (!isGroup) {
                // The download entry is offered only when kngDownVideo is 1, no purchase is needed
                // and face check is off. The same expression appears in handleMessage and
                // getPlanDetail; keep all three in step.
                showMoreImg(moreImage, packageDetail.getKngDownVideo() == 1 && !needPurchase && !isOpenFace, true, packageDetail.getIsFav() == 1, packageDetail.getIsAllowtoShare());
            }
        } else if (event instanceof CloseForceBindEvent){
            finish();
        }
    }

    private void checkVersion() {
        // A response without "hasNewVersion" reads as false. Otherwise KnowledgeUpdateActivity
        // opens with the same packageDetail.
        HttpUtil.get(String.format(ApiSuffix.CHECK_KNOWLEDGE_VERSION, packageDetail.getSourceId(), packageDetail.getKnowDetailFromH5().getPid(), Utils.ChangeTypeToString(packageDetail.getKnowDetailFromH5().getT())), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject result) {
                super.onSuccessJSONObject(code, result);
                if (result.optBoolean("hasNewVersion", false)) {
                    Intent intent = new Intent(getMbContext(), KnowledgeUpdateActivity.class);
                    intent.putExtra("packageDetail", packageDetail);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //销毁
        if (courseListFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(courseListFragment);
            // With the fields nulled, late network callbacks that null-check them skip the
            // fragments.
            courseListFragment = null;
        }
        if (courseSummaryFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(courseSummaryFragment);
            courseSummaryFragment = null;
        }
        if (courseCommentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(courseCommentFragment);
            courseCommentFragment = null;
        }
        // The auto-play state is cleared both here and on the back button.
        KnowledgeAutoPlayPresenter.INSTANCE.clear();
    }

    /**
     * Built during construction, so it runs on the main thread's looper. Only message 1 is
     * handled, and returning false lets the message continue normally.
     */
    private Handler handler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // With a pid, the menu is drawn after the face-check request in getPlanDetail.
                // Without one, it is drawn immediately.
                if (!Utils.isEmpty(packageDetail.getKnowDetailFromH5().getPid())) {
                    getPlanDetail();
                } else {
                    if (!isGroup) {
                        showMoreImg(moreImage, packageDetail.getKngDownVideo() == 1 && !needPurchase && !isOpenFace, true, packageDetail.getIsFav() == 1, packageDetail.getIsAllowtoShare());
                    }

                }


            }
            return false;
        }
    });

    private void getPlanDetail() {
        // When face check is on, isOpenFace turns true and stays true, hiding download in the
        // menu. The match degree is stored, defaulting to 0 when the response lacks it. onFinish
        // redraws the menu for non-group packages.
        HttpUtil.get(String.format(ApiSuffix.TASK_ISOPENFACEID, packageDetail.getKnowDetailFromH5().getPid()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject result) {
                super.onSuccessJSONObject(code, result);
                if (result.optBoolean("isOpenFaceId")) {
                    isOpenFace = true;
                    LocalDataTool.getInstance().putInt("facecode_match_degree", result.optInt("kngFaceMatchDegree"));
                    LocalDataTool.getInstance().putInt("facecode_time", 2);
                }
            }

            @Override
            public void onFailure(int requestCode, String content) {
                super.onFailure(requestCode, content);
                Alert.getInstance().hideDialog();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isGroup) {
                    showMoreImg(moreImage, packageDetail.getKngDownVideo() == 1 && !needPurchase && !isOpenFace, true, packageDetail.getIsFav() == 1, packageDetail.getIsAllowtoShare());
                }
            }
        });
    }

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
}

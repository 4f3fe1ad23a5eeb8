package com.zenletix.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.home.HomePresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.community.CommunityActivity;
import com.zenletix.activity.MeetingActivity;
import com.zenletix.adapter.IndexColumnAdapter;
import com.zenletix.adapter.IndexFunctionsAdapter;
import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.module.index.bean.ColumnBeans;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.bean.event.EventNewIndex;
import com.zenletix.bean.event.EventScan;
import com.zenletix.bean.event.EventStartScan;
import com.zenletix.bean.event.EventSystemNotice;
import com.zenletix.manager.OrgSettingManager;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.presenter.StudyFragmentPresenter;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.activity.KnowledgeSearchActivity;
import com.zenletix.module.exams.activity.ExamActivity;
import com.zenletix.module.findKnowledge.activity.FindKnowledgeActivity;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.mixtrain.activity.MixTrainListActivity;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.PDFViewActivity;
import com.zenletix.module.play.activity.PdfPicReaderActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.positionmap.activity.PositionMapActivity;
import com.zenletix.module.richscan.activity.RichScanActivity;
import com.zenletix.module.task.activity.StudyTaskActivity;
import com.zenletix.utils.BannerImageLoader;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.utils.VersionControlUtils;
import com.zenletix.view.IStudyFragmentView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.event.EventSkinChange;
import com.zalterix.base.frame.bean.event.EventXiaLaUp;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrHandler;
import com.zalterix.base.frame.pulltorefresh.header.LottieHeader;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.MarqueTextView;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebViewNew;
import com.zalterix.webview.utils.MyWebViewClient;
import com.zalterix.webview.utils.ShimmerFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 首页Fragment
 */
@NBSInstrumented
public class StudyFragment extends BaseFragment implements IStudyFragmentView, OnBannerListener, BaseQuickAdapter.OnItemClickListener, View.OnTouchListener {
    @BindView(R.id.img_record)
    AutoRelativeLayout img_record;
    @BindView(R.id.msg_icon)
    ImageView msgIcon;

    @BindView(R.id.index_system_notice)
    MarqueTextView indexSystemNotice;
    @BindView(R.id.system_notice)
    RelativeLayout systemNotice;

    @BindView(R.id.shimmer_view_container_main)
    ShimmerFrameLayout shimmer_view_container_main;

    // 最近学习
    @BindView(R.id.study_last_course)
    TextView studyLastCourse;

    @BindView(R.id.last_course_name)
    TextView lastCourseName;

    @BindView(R.id.last_course_root)
    AutoRelativeLayout lastCourseRoot;

    @BindView(R.id.close_last_course)
    RelativeLayout closeLastCourse;

    //九宫格adapter
    private IndexFunctionsAdapter mAdapter;

    private GridLayoutManager functionsLayoutManager;


    private StudyFragmentPresenter studyFragmentPresenter;
    private boolean isReceived = false;
    private String scanResult;

    @BindView(R.id.banner_main)
    Banner bannerMain;

    private List<CarouselsBean> carouselsBeanList = new ArrayList<>();
    private IndexColumnAdapter columnAdapter;

    @BindView(R.id.index_functions)
    RecyclerView indexFunctions;

    @BindView(R.id.index_column)
    RecyclerView indexColumn;

    //老版客户所用
    @BindView(R.id.old_index)
    RelativeLayout oldIndex;
    @BindView(R.id.old_webview)
    RefreshWebViewNew oldRefreshWebView;

    //新版
    // 刷新控件
    @BindView(R.id.rotate_header_web_view_frame)
    PtrFrameLayout indexPtrFrame;
    @BindView(R.id.index_scrollview)
    NestedScrollView indexScrollview;
    @BindView(R.id.new_index)
    LinearLayout newIndex;
    @BindView(R.id.study_head_status_color)
    View statusView;

    private MyWebView oldWebView;
    private HomePresenter imPresenter;
    private QBadgeView badgeView;

    @BindView(R.id.over_list)
    ListView overList;



    /**
     * 控制是能否下拉刷新
     */
    private boolean isAllowRefresh = false;


    private String systemNoticeId = "";
    private String lastNoticeId = "";
    private long lastSysTime;


    public static StudyFragment newInstance() {
        Bundle args = new Bundle();
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {

        // The record entry is shown for these org codes here, but onLazyInitView later sets its
        // visibility again from isYXTOnly.
        if (ZenletixDbUtils.getInstance().getOrgCode().equals("my") ||
                ZenletixDbUtils.getInstance().getOrgCode().equals("newhealth") ||
                ZenletixDbUtils.getInstance().getOrgCode().equals("test20141031")) {
            rootView.findViewById(R.id.img_record).setVisibility(View.VISIBLE);
        }

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        studyFragmentPresenter = new StudyFragmentPresenter(this, mbContext);
        hideToolbar();
        //中间的状态栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusView.setVisibility(View.GONE);
        }

        badgeView = new QBadgeView(mbContext);
        badgeView
                .bindTarget(msgIcon)
                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
        badgeView.setGravityOffset(1, 2, true);
        // The callback may arrive off the main thread, so the badge is updated through
        // UiThreadUtil.post. A count of -1 shows a dot with no number, and 0 hides the badge.
        imPresenter = new HomePresenter(unReadNum -> {
            Log.w("未读消息:" + unReadNum + "条");
            UiThreadUtil.post(() -> {
                if (unReadNum > 0) {
                    badgeView.setBadgeNumber(-1);
                } else {
                    badgeView.setBadgeNumber(0);
                }
            });
        });
        imPresenter.updateBottomUnreadNum();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLazyInitView() {
        showImageLoading(newIndex);
        // The span count starts at 1 and is replaced in indexInfo once the item count is known.
        // Nested scrolling is off, so the outer NestedScrollView does all the scrolling.
        functionsLayoutManager = new GridLayoutManager(activity, 1);
        functionsLayoutManager.setAutoMeasureEnabled(true);
        indexFunctions.setLayoutManager(functionsLayoutManager);
        indexFunctions.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        columnAdapter = new IndexColumnAdapter();
        indexColumn.setLayoutManager(layoutManager);
        indexColumn.setAdapter(columnAdapter);
        indexColumn.setNestedScrollingEnabled(false);
        initIndex();

        UtilsMain.getSystemNotice();

        showLearnHistory();
        if (ConstantsData.isYXTOnly) {
            img_record.setVisibility(View.GONE);
        } else {
            img_record.setVisibility(View.VISIBLE);
        }

        hideImageLoading();

        super.onLazyInitView();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerMain.startAutoPlay();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        bannerMain.startAutoPlay();
        if (indexSystemNotice != null) {
            indexSystemNotice.startScroll();
            indexSystemNotice.setVisibility(View.VISIBLE);
        }
        showLearnHistory();
        if (imPresenter != null) {
            imPresenter.updateBottomUnreadNum();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        if (indexSystemNotice != null) {
            indexSystemNotice.stopScroll();
            indexSystemNotice.setVisibility(View.GONE);
        }
        bannerMain.stopAutoPlay();
    }

    private void showLearnHistory() {
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_INDEX);
        String lastknowledge = LocalDataTool.getInstance().getString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId());
        // The last-course bar needs both a stored record and the haveLastKnowledge flag; both keys
        // are scoped by user id.
        if (!TextUtils.isEmpty(lastknowledge) && LocalDataTool.getInstance().getBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId())) {
            Animation goup = AnimationUtils.loadAnimation(mbContext, R.anim.goup);
            Log.d(goup.getStartOffset());
            lastCourseRoot.setAnimation(goup);
            lastCourseName.setText(LocalDataTool.getInstance().getString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId()));
            lastCourseRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (indexSystemNotice != null) {
            indexSystemNotice.stopScroll();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        bannerMain.stopAutoPlay();
    }

    @OnClick({R.id.search_layout, R.id.index_system_notice, R.id.notice_close, R.id.study_scan, R.id.notice_layout, R.id.img_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //知识库 搜索

            case R.id.search_layout:
                // Search opens only while Constants.isRecordInited is false.
                if (!Constants.isRecordInited) {
                    startActivity(new Intent(mbContext, KnowledgeSearchActivity.class));
                }
                break;
            //系统消息
            case R.id.index_system_notice:

                studyFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + "#/my/msg?t=0");

                break;

            //系统消息关闭按钮
            case R.id.notice_close:
                indexSystemNotice.stopScroll();
                indexSystemNotice.setVisibility(View.GONE);
                systemNotice.setVisibility(View.GONE);

                // These three values are the ones the EventSystemNotice branch compares against to
                // decide whether to show the bar again.
                LocalDataTool.getInstance().putString("lastNotice", systemNoticeId);
                LocalDataTool.getInstance().putString("lastEditNotice", lastNoticeId);
                LocalDataTool.getInstance().putLong("lastSysTimeEquals", lastSysTime);
                //关闭消息后提交日志
                LogSubmit.getInstance().setLogBody(LogEnum.STY_INDEX_CLOSE_POST);
                break;
            case R.id.study_scan:
                scan();
                break;
            case R.id.notice_layout:
                Intent intent = new Intent(getContext(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.img_record:
                EventBus.getDefault().post("openXiaoLe");

                break;

            default:
                break;
        }
    }

    private YXTPermissionsBuilder permissionsBuilder;

    /** This tab's message dot follows the IM unread count (HomePresenter), not these counts. */
    @Override
    public void count(int favCount, int commentCount, int shareCount, int msgCount) {
    }

    @Override
    public void scan() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> {
                    isReceived = false;
                    mbContext.startActivity(new Intent(mbContext, RichScanActivity.class));

                }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.commom_msg_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.commom_msg_camera), getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 230 matches the code set in scan(); other codes are left to the superclass.
        if (requestCode == 230) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onEventBase(Object object) {
        super.onEventBase(object);
        if (object instanceof EventScan && !isReceived) {
            // isReceived latches after the first EventScan, so duplicate scan events are dropped
            // until scan() is granted camera access again and resets it to false.
            isReceived = true;
            scanResult = ((EventScan) object).getUrl();
            Log.w("扫描结果" + scanResult);
            Alert.getInstance().init(activity);
            // Only links on the listed short-link hosts are expanded by fetching "<link>/url";
            // every other result is passed to doScan unchanged as both arguments.
            if (scanResult.contains("short.learnco.example") || scanResult.contains("short.learnco-cn.example") || scanResult.contains("short.lc.example")) {
                Alert.getInstance().showDialog();
                HttpUtil.get(scanResult + "/url", new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.w("扫描还原后的地址:" + scanResult);
                        // The scanned link and the expanded "url" field go to the presenter
                        // together; optString yields an empty string when the field is absent.
                        studyFragmentPresenter.doScan(scanResult, response.optString("url"));
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        // On failure the loading dialog is hidden here and the HTTP status code is
                        // shown in the toast; isReceived stays true.
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().showToast("二维码还原失败(" + statusCode + ")");

                    }
                });
            } else {
                studyFragmentPresenter.doScan(scanResult, scanResult);
            }
        } else if (object instanceof EventSystemNotice) {
            EventSystemNotice eventSystemNotice = (EventSystemNotice) object;
            systemNoticeId = eventSystemNotice.getId();
            lastNoticeId = eventSystemNotice.getLastId();
            lastSysTime = eventSystemNotice.getLastSysNoticeTime();

            // A notice counts as new when its id differs from the id stored when the user last
            // closed the bar; with nothing stored the stored id reads as an empty string.
            boolean isNewSys = !LocalDataTool.getInstance().getString("lastNotice", "").equals(systemNoticeId);
            if (isNewSys && !Utils.isEmpty(eventSystemNotice.getMsg())) {
                initNotice(eventSystemNotice.getMsg());
            } else {
                // A notice with an id the user already closed stays hidden only if both its
                // last-edit id and its time match the values stored on close, so an edited notice
                // shows again.
                boolean isLast1 = LocalDataTool.getInstance().getString("lastEditNotice", "").equals(lastNoticeId);
                boolean isLast2 = LocalDataTool.getInstance().getLong("lastSysTimeEquals", 0L) == lastSysTime;
                // && binds tighter than ||, so an empty message always hides the bar whatever the
                // stored values are.
                if (isLast1 && isLast2 || Utils.isEmpty(eventSystemNotice.getMsg())) {
                    systemNotice.setVisibility(View.GONE);
                } else {
                    initNotice(eventSystemNotice.getMsg());
                }
            }
        } else if (object instanceof EventStartScan) {
            scan();
        } else if (object instanceof EventXiaLaUp) {
            EventXiaLaUp eventXiaLaUp = (EventXiaLaUp) object;
            if (eventXiaLaUp.isCan()) {
                isAllowRefresh = true;
            } else {
                isAllowRefresh = false;
            }
            oldRefreshWebView.setAllowRefresh(isAllowRefresh);
        } else if (object instanceof EventNewIndex) {
            initIndex();
        } else if (object instanceof EventSkinChange) {
            // With the default skin the badge turns red; with any other skin it is white, the same
            // colour set at init.
            badgeView.setBadgeBackgroundColor(getResources().getColor(Utils.isDefaultSkin() ? R.color.red : R.color.white));
        }

        //九宫格点击事件
        else if (object instanceof FunctionsBean) {
            clickFunction((FunctionsBean) object);

        }
    }

    private void initNotice(String msg) {
        systemNotice.setVisibility(View.VISIBLE);
        indexSystemNotice.setVisibility(View.VISIBLE);
        indexSystemNotice.setText(Html.fromHtml(msg));
    }

    @Override
    public void indexInfo() {
        ThreadUtils.run(() -> {
            long iniTime = System.currentTimeMillis();
            long tmpTime = System.currentTimeMillis();
            List<String> list = new ArrayList<>();
            List<String> list1 = new ArrayList<>();
            // The query string is built by concatenating the user id; results are ordered by
            // orderIndex, so the grid follows the server-defined order.
            List<FunctionsBean> functionsBeanList = ZenletixDbUtils.getInstance().query(FunctionsBean.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "' order by orderIndex");
            Log.w("获取九宫格数据用时:" + (System.currentTimeMillis() - tmpTime));
            tmpTime = System.currentTimeMillis();
            List<CarouselsBean> carouselsBeanList = ZenletixDbUtils.getInstance().query(CarouselsBean.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "' order by orderIndex");
            Log.w("获取轮播图数据用时:" + (System.currentTimeMillis() - tmpTime));
            tmpTime = System.currentTimeMillis();
            // Carousel and grid data load on a worker thread; every view change is posted back to
            // the UI thread.
            if (carouselsBeanList != null) {
                // The field list is refilled so OnBannerClick positions line up with the images
                // handed to the banner.
                this.carouselsBeanList.clear();
                for (CarouselsBean carouselsBean : carouselsBeanList) {
                    this.carouselsBeanList.add(carouselsBean);
                    list.add(carouselsBean.getTopimgurl());
                    // One empty title per image keeps the titles list the same length as the
                    // images list.
                    list1.add("");
                }
                ThreadUtils.runOnUIThread(() -> bannerMain.setImages(list)
                        .setBannerTitles(list1)
                        .setImageLoader(new BannerImageLoader())
                        .setOnBannerListener(this)
                        .start());

                Log.w("处理轮播图数据用时:" + (System.currentTimeMillis() - tmpTime));
            }
            if (functionsBeanList != null) {
                // Column count by item count: 1–3 and 6 give 3 columns, 4, 7 and 8 give 4, and 5,
                // 9, 10 or more give 5. For example, 7 items become a 4 + 3 layout instead of one
                // full row of 5 and a row of 2.
                int span = 0;
                switch (functionsBeanList.size()) {
                    case 1:
                    case 2:
                    case 3:
                        span = 3;
                        break;
                    case 4:
                        span = 4;
                        break;
                    case 5:
                        span = 5;
                        break;
                    case 6:
                        span = 3;
                        break;
                    case 7:
                    case 8:
                        span = 4;
                        break;
                    case 9:
                    case 10:
                        span = 5;
                        break;
                    default:
                        span = 5;
                        break;
                }
                long functionsTime = System.currentTimeMillis();
                int finalSpan = span;
                ThreadUtils.runOnUIThread(() -> {
                    // A 3-column grid gets a 5dp left margin converted to pixels; at density 3.0
                    // that is 15px.
                    if (finalSpan == 3) {
                        DisplayMetrics dm = new DisplayMetrics();
                        //取得窗口属性
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                        //左边距5dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indexFunctions.getLayoutParams();
                        params.leftMargin = (int) (5 * dm.density);
                        indexFunctions.setLayoutParams(params);
                    }
                    functionsLayoutManager.setSpanCount(finalSpan);
                    Log.w("处理九宫格数据用时:" + (System.currentTimeMillis() - functionsTime));
                    // mAdapter is created in initIndex before indexInfo is first called, so it is
                    // non-null here on the new-index path.
                    mAdapter.setNewData(functionsBeanList);
                });
                tmpTime = System.currentTimeMillis();
                // Columns are read only when the function list query returned non-null; otherwise
                // the column adapter is left unchanged.
                List<ColumnBeans> columnList = ZenletixDbUtils.getInstance().query(ColumnBeans.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "' order by orderIndex");
                Log.w("获取栏目数据用时:" + (System.currentTimeMillis() - tmpTime));
                tmpTime = System.currentTimeMillis();
                if (columnList != null) {
                    for (int i = 0; i < columnList.size(); i++) {
                        ColumnBeans columnBeans = columnList.get(i);
                        List<ColumnItemsBean> columnItemsBeans = ZenletixDbUtils.getInstance().query(ColumnItemsBean.class, "1=1 and selectId='" + columnBeans.getId() + "' order by orderIndex");
                        List<CourseItemsBean> courseItemsBeans = null;
                        // Template 4 columns keep at most 8 course items; other templates load all
                        // of them.
                        if (columnBeans.getTemplate() == 4) {
                            courseItemsBeans = ZenletixDbUtils.getInstance().query(CourseItemsBean.class, "1=1 and selectId='" + columnBeans.getId() + "' limit 8");
                        } else {
                            courseItemsBeans = ZenletixDbUtils.getInstance().query(CourseItemsBean.class, "1=1 and selectId='" + columnBeans.getId() + "'");
                        }
                        columnBeans.setColumnItems(columnItemsBeans);
                        columnBeans.setCourseItems(courseItemsBeans);
                    }
                }
                Log.w("处理栏目数据用时:" + (System.currentTimeMillis() - tmpTime));
                ThreadUtils.runOnUIThread(() -> {
                    columnAdapter.setNewData(columnList);
                    Log.w("加载首页数据用时:" + (System.currentTimeMillis() - iniTime));
                });

            }

        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FunctionsBean functionsBeanNow = (FunctionsBean) adapter.getData().get(position);
        clickFunction(functionsBeanNow);
    }

    /**
     * The position indexes carouselsBeanList, which indexInfo fills in the same order as the
     * banner images.
     */
    @Override
    public void OnBannerClick(int position) {
        studyFragmentPresenter.openKng(carouselsBeanList.get(position));
    }

    private void initIndex() {
        // isNewIndex of 0, the default, selects the web home page; any other value selects the
        // native home page. Each path is built only once, guarded by oldWebView or mAdapter being
        // null.
        if (LocalDataTool.getInstance().getInt("isNewIndex", 0) == 0) {
            if (oldWebView == null) {
                newIndex.setVisibility(View.GONE);
                oldIndex.setVisibility(View.VISIBLE);
                oldWebView = oldRefreshWebView.getMyWebView();
                oldWebView.loadUrl(ConstantsData.DEFAULT_BASE_WEB + "#/index");
                studyFragmentPresenter.addWebViewListener(oldWebView, activity);
                oldWebView.setWebViewClient(new MyWebViewClient(mbContext) {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        oldRefreshWebView.refreshComplete();
                        super.onPageFinished(webView, s);
                    }

                });
            }
        } else {
            if (mAdapter == null) {
                //新版首页
                newIndex.setVisibility(View.VISIBLE);
                oldIndex.setVisibility(View.GONE);

                mAdapter = new IndexFunctionsAdapter();

                indexFunctions.setAdapter(mAdapter);
                indexFunctions.setItemAnimator(new DefaultItemAnimator());

                mAdapter.setOnItemClickListener(this);
                indexInfo();

                LottieHeader lottieHeader = new LottieHeader(mbContext);
                indexPtrFrame.setHeaderView(lottieHeader);
                indexPtrFrame.addPtrUIHandler(lottieHeader);
                indexPtrFrame.setPtrHandler(new PtrHandler() {

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // Pull to refresh needs both the scroll view at its top and
                        // isAllowRefresh, which only EventXiaLaUp sets.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, indexScrollview, lottieHeader) && isAllowRefresh;
                    }

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        UtilsMain.getControlAppVersion();
                        UtilsMain.getSystemNotice();
                        UtilsMain.getMarqueeInfo();
                        studyFragmentPresenter.getBanner(true);

                        // The header is dismissed after a fixed 500 ms rather than when the
                        // requests finish; the null check covers a view that has been torn down in
                        // the meantime.
                        indexPtrFrame.postDelayed(() -> {
                            if (indexPtrFrame != null) {
                                indexPtrFrame.refreshComplete();

                            }
                            UtilsMain.getUserScheme(false);

                        }, 500);


                    }
                });
                studyFragmentPresenter.getBanner(false);
            }

        }
    }

    @Override
    public void onDestroyView() {
        // The web view is resumed before it is detached and destroyed, so destroy() runs on a live
        // instance.
        if (oldWebView != null) {
            oldWebView.onResume();
            oldWebView.resumeTimers();
            ViewGroup parent = (ViewGroup) oldWebView.getParent();
            if (parent != null) {
                parent.removeView(oldWebView);
            }
            oldWebView.removeAllViews();
            oldWebView.destroy();
        }
        if (imPresenter != null) {
            imPresenter.onDestroy();
        }

        super.onDestroyView();
    }


    @OnClick(R.id.close_last_course)
    public void onCloseLastCourseClicked() {
        LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), false);
        Animation godown = AnimationUtils.loadAnimation(mbContext, R.anim.godown);
        lastCourseRoot.setAnimation(godown);
        lastCourseRoot.setVisibility(View.GONE);
    }


    @OnClick(R.id.study_last_course)
    public void onStudyLastCourseClicked() {
        String lastknowledge = LocalDataTool.getInstance().getString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId());
        if (!TextUtils.isEmpty(lastknowledge) && LocalDataTool.getInstance().getBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId())) {
            // The stored JSON is parsed back into KnowDetailFromApi. The lastType values are 1 for
            // image, 2 for video, 3 for document and 4 for the native load page.
            KnowDetailFromApi knowDetailFromApi = HttpUtil.getGson().fromJson(lastknowledge, KnowDetailFromApi.class);
            int lastType = LocalDataTool.getInstance().getInt("lastType" + ZenletixDbUtils.getInstance().getUserId());
            boolean lastIsLocal = LocalDataTool.getInstance().getBoolean("lastIsLocal" + ZenletixDbUtils.getInstance().getUserId());
            String lastPdfUrl = LocalDataTool.getInstance().getString("lastPdfUrl" + ZenletixDbUtils.getInstance().getUserId());
            long lastCurrent = LocalDataTool.getInstance().getLong("lastCurrent" + ZenletixDbUtils.getInstance().getUserId());

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("current", lastCurrent);
            intent.putExtra("url", lastPdfUrl);
            bundle.putBoolean("isLocal", lastIsLocal);

            // The dialog is shown before either the local or the OpenMedia path runs; this method
            // never hides it.
            Alert.getInstance().showDialog();

            switch (lastType) {
                case 1:
                    //图片
                    if (lastIsLocal) {
                        String lastImgLists = LocalDataTool.getInstance().getString("lastImgLists" + ZenletixDbUtils.getInstance().getUserId());
                        bundle.putSerializable("docInfo", knowDetailFromApi);
                        bundle.putSerializable("urls", HttpUtil.getGson().fromJson(lastImgLists, ArrayList.class));
                        intent.putExtra("host", LocalDataTool.getInstance().getString("lastHost" + ZenletixDbUtils.getInstance().getUserId()));
                        intent.putExtra("token", LocalDataTool.getInstance().getString("lastToken" + ZenletixDbUtils.getInstance().getUserId()));
                        intent.putExtra("filePath", LocalDataTool.getInstance().getString("lastFilePath" + ZenletixDbUtils.getInstance().getUserId()));
                        intent.putExtra("totalPage", LocalDataTool.getInstance().getInt("lastTotalPage" + ZenletixDbUtils.getInstance().getUserId()));
                        intent.setClass(mbContext, PdfPicReaderActivity.class);
                    } else {
                        OpenMedia.openDoc(knowDetailFromApi.getKnowDetailFromH5());
                    }

                    break;
                case 2:
                    //视频
                    if (lastIsLocal) {
                        bundle.putSerializable("videoInfo", knowDetailFromApi);

                        PlaymoduleLogic.getIns(mbContext).getPlayerSession().setShowBackBtn(true);
                        intent.setClass(mbContext, NewVideoPlayActivity.class);
                    } else {
                        OpenMedia.openVideo(knowDetailFromApi.getKnowDetailFromH5());
                    }

                    break;
                case 3:
                    //文档
                    if (lastIsLocal) {
                        bundle.putSerializable("docInfo", knowDetailFromApi);
                        intent.setClass(mbContext, PDFViewActivity.class);
                    } else {
                        OpenMedia.openDoc(knowDetailFromApi.getKnowDetailFromH5());
                    }
                    break;
                case 4:
                    //NativeLoadActivity
                    if (lastIsLocal) {
                        bundle.putSerializable("picArticleInfo", knowDetailFromApi);
                        intent.setClass(mbContext, NativeLoadActivity.class);
                    } else {
                        try {
                            OpenMedia.loadActivity(knowDetailFromApi.getKnowDetailFromH5(), knowDetailFromApi.getFileType()
                                    , NBSJSONObjectInstrumentation.init(HttpUtil.getGson().toJson(knowDetailFromApi.getKnowDetailFromH5())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                default:
                    break;
            }

            // Only local content is started here; remote content was already opened by OpenMedia
            // inside the switch. The bar is hidden in both cases.
            if (lastIsLocal) {
                intent.putExtras(bundle);
                startActivity(intent);
            }
            Animation godown = AnimationUtils.loadAnimation(mbContext, R.anim.godown);
            lastCourseRoot.setAnimation(godown);
            lastCourseRoot.setVisibility(View.GONE);
        }

    }

    //点击事件控制在父容器还是子容器拦截
    private float startX, startY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is stopped from intercepting at touch down. On move, the parent takes
                // the gesture back only when vertical travel is at least horizontal travel, so
                // horizontal drags stay with the child view and vertical drags scroll the page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(event.getY() - startY);
                if (dx > dy) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

    private void clickFunction(FunctionsBean functionsBeanNow) {
        String language;
        // Language precedence is the stored setting first, then "en" for any other system
        // language, then the app's current language. zh_CN selects name, a value containing "en"
        // selects enName, and anything else selects trCnName.
        if (!"".equals(LocalDataTool.getInstance().getLanguage())) {
            language = LocalDataTool.getInstance().getLanguage();
        } else if (LanguageUtils.isOtherLanguage()) {
            language = "en";
        } else {
            language = LanguageUtils.getAppCurrentLanguage(true);
        }
        String showName;
        if (language.contains("zh_CN")) {
            showName = functionsBeanNow.getName();
        } else if (language.contains("en")) {
            showName = functionsBeanNow.getEnName();
        } else {
            showName = functionsBeanNow.getTrCnName();
        }
        // getViewCode() is called without a null check on every branch.
        if (functionsBeanNow.getViewCode().equals("didi") ||
                functionsBeanNow.getViewCode().equals("yxcs") ||
                functionsBeanNow.getViewCode().equals("mall") ||
                functionsBeanNow.getViewCode().equals("aries") ||
                functionsBeanNow.getViewCode().equals("gemini") ||
                functionsBeanNow.getViewCode().equals("CRM")
        ) {
            if (functionsBeanNow.getViewCode().equals("yxcs")) {
                studyFragmentPresenter.loadOut(functionsBeanNow.getFunctionUrl(), showName, true);
            } else {
                studyFragmentPresenter.loadOut(functionsBeanNow.getFunctionUrl(), showName);
            }

        } else if (functionsBeanNow.getViewCode().equals("xuanyecenter")) {
            //在线选课
            UtilsMain.initXuanKe();
            // Both module codes are set before the module opens.
            LogMoudleType.YXTMoudle = "023";
            ConfigData.YXTMoudle = "023";
            studyFragmentPresenter.openXuankeSquare(showName);

        } else if (functionsBeanNow.getViewCode().equals("community")) {
            //社区
            UtilsMain.initCommunityConfig();
            LogMoudleType.YXTMoudle = "008";
            ConfigData.YXTMoudle = "008";
            Intent i = new Intent(mbContext, CommunityActivity.class);
            i.putExtra("title", showName);
            startActivity(i);

        } else if (functionsBeanNow.getViewCode().equals("meeting")) {
            //会议
            Intent i = new Intent(mbContext, MeetingActivity.class);
            i.putExtra("title", showName);
            startActivity(i);
        } else if (functionsBeanNow.getViewCode().equals("mixed")) {
            //混合
            Intent intent = new Intent(getContext(), MixTrainListActivity.class);
            startActivity(intent);

        } else if (functionsBeanNow.getViewCode().equals("knowledges")) {
            //知识库
            //从functionBean得到knowledge 的id
            String cid = null;
            Pattern pattern = Pattern.compile("cid=([a-zA-Z0-9-]+)");
            if(functionsBeanNow.getFunctionUrl() != null) {
                Matcher matcher = pattern.matcher(functionsBeanNow.getFunctionUrl());
                if (matcher.find()) {
                    cid = matcher.group(1);
                }
            }

            // With the new knowledge page enabled, FindKnowledgeActivity is used only when
            // CommonUtil.isValid(cid) is false; a valid cid always goes to
            // EnterpriseKnowledgeActivity.
            if(OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(cid)) {
                Intent intent = new Intent(mbContext, FindKnowledgeActivity.class);
                if(cid != null) {
                    intent.putExtra("extra_preset_dir_id", cid);
                }
                intent.putExtra("extra_title", showName);
                startActivity(intent);
            }else {
                Intent intent = new Intent(mbContext, EnterpriseKnowledgeActivity.class);
                if(cid != null) {
                    intent.putExtra("extra_pre_path_list", cid);
                }
                intent.putExtra("extra_title", showName);
                startActivity(intent);
            }
        } else if (functionsBeanNow.getViewCode().equals("exams")) {
            //考试
            Intent intent = new Intent(mbContext, ExamActivity.class);
            startActivity(intent);
        } else if (functionsBeanNow.getViewCode().equals("plans")) {
            //学习任务
            Intent intent = new Intent(mbContext, StudyTaskActivity.class);
            startActivity(intent);
        } else if (functionsBeanNow.getViewCode().equals("mentoringTeacher")) {
            Intent intent = new Intent(mbContext, TutorListActivity.class);
            startActivity(intent);
        } else if (functionsBeanNow.getViewCode().equals("mentoringStudent")) {
            Intent intent = new Intent(mbContext, ApprenticeListActivity.class);
            startActivity(intent);
        } else if (functionsBeanNow.getViewCode().equals("positions")) {
            //职位地图
            Intent intent = new Intent(mbContext, PositionMapActivity.class);
            startActivity(intent);
        } else {
            // The fallback branch opens the URL only when no upgrade is required for it.
            if (!VersionControlUtils.getInstance().isNeedUpgrade(functionsBeanNow.getFunctionUrl())) {
                String url;
                // funtitle is appended with & or ? depending on whether the URL already has a
                // query; an empty name yields "funtitle=".
                if (functionsBeanNow.getFunctionUrl().contains("?")) {
                    url = functionsBeanNow.getFunctionUrl() + "&funtitle=" + ((Utils.isEmpty(showName)) ? "" : URLEncoder.encode(showName));
                } else {
                    url = functionsBeanNow.getFunctionUrl() + "?funtitle=" + ((Utils.isEmpty(showName)) ? "" : URLEncoder.encode(showName));
                }

                // With no appType, a URL starting with "http" is used as is and anything else is
                // prefixed with the base web address. appType "1" is always used as is, appType
                // "0" is always prefixed, and any other value opens nothing.
                if (functionsBeanNow.getAppType() == null) {

                    if (functionsBeanNow.getFunctionUrl().startsWith("http")) {
                        studyFragmentPresenter.loadInner(url);
                    } else {
                        studyFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + url);
                    }
                } else if (functionsBeanNow.getAppType().equals("1")) {
                    studyFragmentPresenter.loadInner(url);

                } else if (functionsBeanNow.getAppType().equals("0")) {
                    studyFragmentPresenter.loadInner(ConstantsData.DEFAULT_BASE_WEB + url);
                }
            }

        }
    }
}

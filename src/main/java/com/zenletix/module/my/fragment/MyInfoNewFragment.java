package com.zenletix.module.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zenletix.R;
import com.zenletix.bean.event.EventHeadPic;
import com.zenletix.bean.event.EventMyRedTip;
import com.zenletix.bean.event.EventSign;
import com.zenletix.bean.event.EventUserInfoChanged;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.ValueFormatter;
import com.zenletix.databinding.FragmentMyinfoNewBinding;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.accountManagement.activity.AccountManagementSelectActivity;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.facecode.activity.FaceCodeReadyCheckActivity;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.meeting.MeetingActivity;
import com.zenletix.module.my.activity.MyCollectionActivity;
import com.zenletix.module.my.activity.MyCommentActivity;
import com.zenletix.module.my.activity.MyInfoCardManagerActivity;
import com.zenletix.module.my.activity.MyInfoDetailActivity;
import com.zenletix.module.my.activity.MySettingActivity;
import com.zenletix.module.my.activity.MyShareActivity;
import com.zenletix.module.my.activity.StudyHistoryActivity;
import com.zenletix.module.my.adapter.MyInfoBuyCourseAdapter;
import com.zenletix.module.my.adapter.MyInfoCacheAdapter;
import com.zenletix.module.my.adapter.MyInfoFavAdapter;
import com.zenletix.module.my.adapter.MyInfoMallCourseAdapter;
import com.zenletix.module.my.adapter.MyItemAdapter;
import com.zenletix.module.my.adapter.MyPointMallAdapter;
import com.zenletix.module.my.bean.BuyCourses;
import com.zenletix.module.my.bean.MyAries;
import com.zenletix.module.my.bean.MyCard;
import com.zenletix.module.my.bean.MyCollectionBean;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.MyMallCourse;
import com.zenletix.module.my.bean.MyPointMall;
import com.zenletix.module.my.bean.MyStudyTime;
import com.zenletix.module.my.bean.ProjectInfoBean;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zenletix.module.my.contract.MyInfoContract;
import com.zenletix.module.my.presenter.MyInfoPresenter;
import com.zenletix.module.my.widget.SpaceItemDecorationMy;
import com.zenletix.module.special.activity.FlowLabelLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.course.download.bean.DownloadItemInfo;
import com.zalterix.sdk.course.download.iview.DownloadItemIView;
import com.zalterix.sdk.course.download.presenter.DownloadItemPresenter;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.ui.layout.ShapeUtils;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.zalterix.sdk.badgeview.QBadgeView;

import skin.support.content.res.SkinCompatResources;

/**
 * This is the "my" page. It shows the header, a grid of entries and optional cards for study,
 * point mall, favorites, downloads, mall courses, bought courses and project Q&A. Each card
 * appears only when both the item list and the card list enable it.
 */
public class MyInfoNewFragment extends BaseFragment implements HeadViewClick, MyInfoContract.View, BaseQuickAdapter.OnItemClickListener, DownloadItemIView {
    private FragmentMyinfoNewBinding myHeaderBinding;
    private MyItemAdapter myInfoAdapter;
    private SpaceItemDecorationMy spaceItemDecorationMy;
    private MyInfoContract.Presenter myInfoFragmentPresenter;
    private MyPointMallAdapter myPointMallAdapter;
    private MyInfoFavAdapter myInfoFavAdapter;
    private MyInfoCacheAdapter myInfoCacheAdapter;
    private MyInfoMallCourseAdapter myInfoMallCourseAdapter;
    private MyInfoBuyCourseAdapter myInfoBuyCourseAdapter;
    private QBadgeView badgeView;
    private List<MyCard.DatasBean> cardList;
    private String signUrl;
    private boolean isHaveSign;
    private int connectedNum;
    private boolean needShowComment = false;
    private boolean needShowNote = false;
    private boolean needShowPointMall = false;
    private boolean needShowNewMall = false;
    private boolean needShowOldMall = false;
    private boolean needShowMallCourse = false;
    private boolean needShowCourse = false;
    private boolean needShowFav = false;
    private boolean needShowCache = false;
    private boolean needShowMyLearn = false;
    private boolean needShowProject = false;
    private boolean canShowProject = false; // 在有项目问答路由的情况下才显示
    private String mallCourseName;
    private String pointMallName;
    private String buyCourseName;
    private String courseUrl;
    private boolean hasPointMall = false;
    private boolean hasMallCourse = false;
    private boolean hasCourse = false;
    private String jumpUrl = "";
    private String projectUrl = "";
    private boolean isViewInit;
    /******************************图表*************************************/
    private YAxis leftAxis;
    private XAxis xAxis;
    private LineDataSet myStudyTimeLine;
    private LineData data;
    private ArrayList<Entry> entries;
    private List<Integer> max;
    private List<String> timeList;
    private List<MyStudyTime.DataBean> myStudyTimes;
    private View.OnClickListener onClickListener;
    private LottieAnimationView animationFaceCode;
    private String language;

    /**
     * The argument bundle is always empty.
     */
    public static MyInfoNewFragment newInstance() {
        Bundle args = new Bundle();
        MyInfoNewFragment fragment = new MyInfoNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(MyInfoContract.Presenter presenter) {
        myInfoFragmentPresenter = presenter;
    }

    @Override
    public void onHeadViewClick(View view) {
        switch (view.getId()) {
            case R.id.my_info_head_pic:
                startActivity(new Intent(activity, MyInfoDetailActivity.class));
                break;
            case R.id.myinfo_point_btn:
                myHeaderBinding.myinfoPointTipLayout.setVisibility(View.GONE);
                LocalDataTool.getInstance().setIsShowPointGuide(true);
                break;
            case R.id.my_info_set_reback:
                startActivity(new Intent(activity, MySettingActivity.class));
                break;
            case R.id.myinfo_add_card:
                // The card manager gets every feature flag and display name, so it can offer only
                // the cards that are enabled.
                startActivity(new Intent(activity, MyInfoCardManagerActivity.class)
                        .putExtra("pointsmall", hasPointMall)
                        .putExtra("mallcourse", hasMallCourse)
                        .putExtra("courses", hasCourse)
                        .putExtra("pointMallName", pointMallName)
                        .putExtra("buyCourseName", buyCourseName)
                        .putExtra("needShowProject", canShowProject)
                        .putExtra("mallCourseName", mallCourseName));
                break;
            case R.id.myinfo_points:
                OpenMedia.loadInner("#/my/myintegral",true);
                break;
            case R.id.myinfo_study_comment:
                startActivity(new Intent(activity, MyCommentActivity.class));
                break;
            case R.id.myinfo_study_note:
                OpenMedia.loadInner("#/my/notelist",true);
                break;
            case R.id.myinfo_study_share:
                startActivity(new Intent(activity, MyShareActivity.class));
                break;
            case R.id.myinfo_level:

                OpenMedia.loadInner("#/my/integrallevel",true);
                break;
            case R.id.myinfo_year_hour:
                OpenMedia.loadInner("#/my/yearperiod",true);
                break;
            case R.id.myinfo_year_point:
                OpenMedia.loadInner("#/my/yearscore",true);
                break;
            case R.id.myinfo_year_require_point:
                OpenMedia.loadInner("#/my/requiredscore",true);
                break;
            case R.id.tv_myinfo_fav:
                startActivity(new Intent(activity, MyCollectionActivity.class));
                break;
            case R.id.tv_myinfo_mall:
                // "https" also starts with "http", so the first test already catches both.
                // Absolute links open outside, and relative routes load inside.
                if (jumpUrl.startsWith("http") || jumpUrl.startsWith("https"))
                    OpenMedia.loadOut(jumpUrl,getString(R.string.mine_pointmall));
                else
                    OpenMedia.loadInner(jumpUrl,true);
                break;
            case R.id.tv_myinfo_mallcourse:
                OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+"y/apps/mall/#/",getString(R.string.mine_seacourse));
                break;
            case R.id.tv_myinfo_cache:
                myInfoFragmentPresenter.openDownload();
                break;
            case R.id.tv_myinfo_course:
                OpenMedia.loadInner(courseUrl,true);
                break;
            case R.id.tv_face_code:
                // The face-code screen is started from the app's current context, not this
                // fragment, with facecode_type set to 3.
                Intent intent = new Intent();
                intent.putExtra("facecode_type", 3);
                intent.setClass(AppManager.getAppManager().getNowContext(), FaceCodeReadyCheckActivity.class);
                AppManager.getAppManager().getNowContext().startActivity(intent);
                break;
            case R.id.tv_my_info_project_answer:
                // An absolute http(s) link is passed with false as the second argument, and a
                // relative route with true.
                OpenMedia.loadInner(projectUrl,!projectUrl.startsWith("http"));
                break;
        }
    }


    @Override
    protected int getLayout() {
        // The layout is inflated through data binding. initEventAndData casts the binding to
        // FragmentMyinfoNewBinding.
        setUseDataBinding(true);
        return R.layout.fragment_myinfo_new;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        // myInfoFragmentPresenter is assigned only through setPresenter. Code that uses it before
        // that checks for null.
        new MyInfoPresenter(this, mbContext);
        myHeaderBinding = (FragmentMyinfoNewBinding) binding;
        myHeaderBinding.setOnHeadViewClick(this);
        myHeaderBinding.includeHeader.setOnHeadViewClick(this);
        myHeaderBinding.includeStudy.setOnHeadViewClick(this);
        myHeaderBinding.includePointmall.setOnHeadViewClick(this);
        myHeaderBinding.includeFav.setOnHeadViewClick(this);
        myHeaderBinding.includeCache.setOnHeadViewClick(this);
        myHeaderBinding.includeMallCourse.setOnHeadViewClick(this);
        myHeaderBinding.includeCourse.setOnHeadViewClick(this);
        myHeaderBinding.includeProjectAnswer.setOnHeadViewClick(this);
        // The listener is read only at this moment, so setOnClickListener must be called before
        // the view is created for the bench switch to react.
        myHeaderBinding.includeHeader.myInfoSwitchBench.setOnClickListener(onClickListener);
        myHeaderBinding.includeStudy.layoutMystudyRoot.setVisibility(View.GONE);
        myHeaderBinding.includePointmall.layoutPointmallRoot.setVisibility(View.GONE);
        myHeaderBinding.includeFav.layoutMyfavRoot.setVisibility(View.GONE);
        myHeaderBinding.includeCache.layoutCacheRoot.setVisibility(View.GONE);
        myHeaderBinding.includeMallCourse.layoutMallcourseRoot.setVisibility(View.GONE);
        myHeaderBinding.includeCourse.layoutCourseRoot.setVisibility(View.GONE);
        animationFaceCode=myHeaderBinding.getRoot().findViewById(R.id.tv_face_code);
        showBenchEntrance(LocalDataTool.getInstance().isShowBench());
        spaceItemDecorationMy = new SpaceItemDecorationMy(4, 24);
        //初始化语言。优先取本地保存的语言
        language = !"".equals(LocalDataTool.getInstance().getLanguage()) ? LocalDataTool.getInstance().getLanguage() : (LanguageUtils.isOtherLanguage() ? "en" : LanguageUtils.getAppCurrentLanguage(true));

        badgeView = new QBadgeView(activity);
        badgeView.bindTarget(myHeaderBinding.includeHeader.myInfoSetReback).setBadgePadding(3, true).setBadgeGravity(Gravity.TOP | Gravity.END).setShowShadow(false);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
        badgeView.setBadgeTextColor(getResources().getColor(R.color.white));
        badgeView.setGravityOffset(-1f, -2f, true).setBadgeTextSize(5f, true);
        // A dot is shown on the settings icon only when the stored version number is greater than
        // the app's base version code.
        if (LocalDataTool.getInstance().getAppVersionNum() > Utils.getAppBaseVersionCode()) {
            badgeView.setBadgeNumber(1);
        } else {
            badgeView.setBadgeNumber(0);
        }
        initChart();
        // Marks the view as ready before the first refresh, so that later visibleResume calls also
        // refresh.
        isViewInit = true;
        initData();
    }

    private void initData() {
        resumeRefresh();
    }

    public void showBenchEntrance(boolean isShow) {
        // Returns quietly when the binding has no bench switch.
        if (myHeaderBinding.includeHeader.myInfoSwitchBench == null) {
            return;
        }
        if (isShow) {
            myHeaderBinding.includeHeader.myInfoSwitchBench.setVisibility(View.VISIBLE);
        } else {
            myHeaderBinding.includeHeader.myInfoSwitchBench.setVisibility(View.GONE);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void showItemList() {
        // A new adapter with only the default entries is created on every refresh. The server list
        // replaces them later through showMyItem.
        myInfoAdapter = new MyItemAdapter(mbContext, getDefaultItem());
        myInfoAdapter.setOnItemClickListener(this);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 4);
        mGridLayoutManager.setAutoMeasureEnabled(true);
        myHeaderBinding.includeList.myinfoItemList.setLayoutManager(mGridLayoutManager);
        myHeaderBinding.includeList.myinfoItemList.setNestedScrollingEnabled(false);
        // Removing the decoration first keeps repeated refreshes from stacking spacing.
        // showItemList runs on every resume, and the same decoration instance is re-added each
        // time.
        myHeaderBinding.includeList.myinfoItemList.removeItemDecoration(spaceItemDecorationMy);
        myHeaderBinding.includeList.myinfoItemList.addItemDecoration(spaceItemDecorationMy);
        myHeaderBinding.includeList.myinfoItemList.setAdapter(myInfoAdapter);
        myInfoFragmentPresenter.getMyItemDetails();
    }

    private void initChart() {
        myStudyTimes = new ArrayList<>();
        entries = new ArrayList<>();
        max = new ArrayList<>();
        timeList = new ArrayList<>();
        cardList = new ArrayList<>();
        // The chart is display only: touch, drag, scaling and zoom are all off, and the axis
        // lines, grid, legend and right axis are hidden.
        myHeaderBinding.includeStudy.myStudyChart.setDrawGridBackground(false);
        myHeaderBinding.includeStudy.myStudyChart.getDescription().setEnabled(false);
        myHeaderBinding.includeStudy.myStudyChart.setTouchEnabled(false);
        myHeaderBinding.includeStudy.myStudyChart.setDragEnabled(false);
        myHeaderBinding.includeStudy.myStudyChart.setScaleEnabled(false);
        myHeaderBinding.includeStudy.myStudyChart.setPinchZoom(false);

        xAxis = myHeaderBinding.includeStudy.myStudyChart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        // Starts the x-axis at the first day's index.
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        leftAxis = myHeaderBinding.includeStudy.myStudyChart.getAxisLeft();
        leftAxis.setInverted(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        leftAxis.setTextColor(getResources().getColor(R.color.c_999999));

        myHeaderBinding.includeStudy.myStudyChart.getAxisRight().setEnabled(false);
        myHeaderBinding.includeStudy.myStudyChart.getLegend().setEnabled(false);
    }

    private void setLineData() {
        // The chart needs entries in ascending x order. Sorting keeps that true however the
        // entries were built.
        Collections.sort(entries, new EntryXComparator());
        myStudyTimeLine = new LineDataSet(entries, "");
        myStudyTimeLine.setLineWidth(2f);
        myStudyTimeLine.setCircleRadius(5f);
        myStudyTimeLine.setCubicIntensity(0.2f);
        myStudyTimeLine.setValueTextColor(Color.parseColor("#333333"));
        myStudyTimeLine.setValueTextSize(9f);
        myStudyTimeLine.setColor(Color.parseColor("#489af3"));
        myStudyTimeLine.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        myStudyTimeLine.setDrawCircleHole(true);
        myStudyTimeLine.setCircleColor(Color.WHITE);
        myStudyTimeLine.setCircleHoleColor(Color.parseColor("#489af3"));
        myStudyTimeLine.setCircleHoleRadius(3f);
        // "#" formats to a whole number before the minutes unit is appended, so 12.6 becomes "13".
        final DecimalFormat mFormat = new DecimalFormat("#");
        myStudyTimeLine.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value)+getString(R.string.common_min);
            }
        });
        data = new LineData(myStudyTimeLine);
        myHeaderBinding.includeStudy.myStudyChart.setData(data);
        // set a custom value formatter
        xAxis.setValueFormatter(new ValueFormatter() {
            // Maps an x value on the axis to its day label. The modulo keeps the index inside
            // timeList even when the chart asks for a value past the last day; with seven labels,
            // x = 7 gives index 0. timeList must not be empty here, or the modulo divides by zero.
            // initEmptyStudyTimeData always fills it with seven labels before the study time is
            // requested.
            @Override
            public String getFormattedValue(float v) {
                //如果今天到最后一天每天有数据的话，则不能直接取值，否则集合会越界，以如下方式获取
                return timeList.get((int) v % timeList.size());
            }
        });
        // Pads the hidden left axis by 20% of the largest value on both sides so the line and its
        // value labels are not clipped. For a peak of 50 the axis runs from -10 to 60.
        // Collections.max throws on an empty list, so max must hold the seven values that
        // showStudyTime adds just before this call.
        leftAxis.setAxisMinimum(-(float) (Collections.max(max) * 0.2));
        leftAxis.setAxisMaximum(Collections.max(max) + (float) (Collections.max(max) * 0.2));
        myHeaderBinding.includeStudy.myStudyChart.invalidate();
    }

    //我的学习
    private void showMyLearn() {
        // Resets the chart window to seven zero days before requesting data, so the chart has a
        // full week even if the request returns nothing.
        if (needShowMyLearn) {
            myHeaderBinding.includeStudy.layoutMystudyRoot.setVisibility(View.VISIBLE);
            initEmptyStudyTimeData();
            myInfoFragmentPresenter.getStudyTime();
            myInfoFragmentPresenter.getStudyCount();
        } else {
            myHeaderBinding.includeStudy.layoutMystudyRoot.setVisibility(View.GONE);
        }
    }

    //积分商城
    private void showPointMall() {
        if (needShowPointMall) {
            myHeaderBinding.includePointmall.pointmallName.setText(pointMallName);
            // English uses a fixed label. Other languages join a prefix with the configured mall
            // name.
            if(language.equals("en")){
                myHeaderBinding.includePointmall.tvMyinfoMall.setText(getString(R.string.mine_enter_mall));
            }else{
                myHeaderBinding.includePointmall.tvMyinfoMall.setText(getString(R.string.common_access) + pointMallName);
            }
            // The new mall takes precedence when both codes are present. If neither mall kind was
            // flagged, the root's visibility is left as it was.
            if (needShowNewMall) {
                myHeaderBinding.includePointmall.layoutPointmallRoot.setVisibility(View.VISIBLE);
                myInfoFragmentPresenter.getPointMallNew();
            } else if (needShowOldMall) {
                myHeaderBinding.includePointmall.layoutPointmallRoot.setVisibility(View.VISIBLE);
                myInfoFragmentPresenter.getPointMallOld();
            }
        } else {
            myHeaderBinding.includePointmall.layoutPointmallRoot.setVisibility(View.GONE);
        }
        myHeaderBinding.includePointmall.tvMyinfoMall.setBackgroundDrawable(ImageUtils.setViewBackground(mbContext, 45, getResources().getColor(R.color.c_ff5611), 1));
    }

    //我的收藏
    private void showMyFav() {
        if (needShowFav) {
            myHeaderBinding.includeFav.layoutMyfavRoot.setVisibility(View.VISIBLE);
            myInfoFragmentPresenter.getMyFav();
            myHeaderBinding.includeFav.tvMyinfoFav.setBackgroundDrawable(ImageUtils.setViewBackground(mbContext, 44, getResources().getColor(R.color.c_23beae), 1));
        } else {
            myHeaderBinding.includeFav.layoutMyfavRoot.setVisibility(View.GONE);
        }
    }


    //我的下载
    private void showMyCache() {
        if (needShowCache) {
            // Resets the cache section to its content state before loading, so an earlier empty
            // view does not linger.
            myHeaderBinding.includeCache.layoutCacheRoot.setVisibility(View.VISIBLE);
            myHeaderBinding.includeCache.myinfoCacheLayout.setVisibility(View.VISIBLE);
            myHeaderBinding.includeCache.myCacheEmpty.setVisibility(View.GONE);
            myHeaderBinding.includeCache.tvMyinfoCache.setBackgroundDrawable(ImageUtils.setViewBackground(mbContext, 44, getResources().getColor(R.color.c_ff5253), 1));
            myInfoCacheAdapter = new MyInfoCacheAdapter();
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 3);
            mGridLayoutManager.setAutoMeasureEnabled(true);
            myHeaderBinding.includeCache.gvMyinfoCache.setLayoutManager(mGridLayoutManager);
            myHeaderBinding.includeCache.gvMyinfoCache.setNestedScrollingEnabled(false);
            myHeaderBinding.includeCache.gvMyinfoCache.setAdapter(myInfoCacheAdapter);
            // A new download presenter is created every time the cache section is shown. Its list
            // comes back through onBackDownloadList.
            downloadItemPresenter = new DownloadItemPresenter(mbContext, this);
            downloadItemPresenter.getDataList();
            myInfoCacheAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<DownloadItemInfo> list = adapter.getData();
                    DownloadItemInfo downloadInfo = list.get(position);
                    downloadItemPresenter.onItemDownLoadClick(downloadInfo);
                }
            });
        } else {
            myHeaderBinding.includeCache.layoutCacheRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void getProjectAsk(ProjectInfoBean bean) {
        // An empty answer list still shows the section, but only with its empty view. Only the
        // first two entries are ever shown, in project_item1 and project_item2.
        if (bean.getDatas().isEmpty()) {
            myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.setVisibility(View.VISIBLE);
            myHeaderBinding.includeProjectAnswer.myInfoProjectAnswerEmpty.setVisibility(View.VISIBLE);
            myHeaderBinding.includeProjectAnswer.myinfoProjectAnswerLayout.setVisibility(View.GONE);
            return;
        }

        StateListDrawable drawableList= ShapeUtils.getDrawableList(2,6,getResources().getColor(R.color.skin_main_color)
        ,mbContext.getResources().getColor(R.color.transparent));

        myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.setVisibility(View.VISIBLE);
        myHeaderBinding.includeProjectAnswer.myInfoProjectAnswerEmpty.setVisibility(View.GONE);
        myHeaderBinding.includeProjectAnswer.myinfoProjectAnswerLayout.setVisibility(View.VISIBLE);
        myHeaderBinding.includeProjectAnswer.tvMyInfoProjectAnswer.setBackground(drawableList);
        View itemView = myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.findViewById(R.id.project_item1);
        View itemView1 = myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.findViewById(R.id.project_item2);
        //布局1
        TextView empName = itemView.findViewById(R.id.my_info_project_answer_emp_name);
        TextView date = itemView.findViewById(R.id.my_info_project_answer_date);
        TextView num = itemView.findViewById(R.id.my_info_project_answer_num);
        TextView content = itemView.findViewById(R.id.my_info_project_answer_name);
        //发布时间的宽度
        date.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                date.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dateWidth = date.getMeasuredWidth();
                projectDateLayoutCount++;
                if (projectDateLayoutCount == 2) {
                    //不能再xml里面限制，否则可能有两行
                    empName.setMaxWidth(Utils.dip2px(Utils.px2dip(Utils.getScreenWidth() - dateWidth - numWidth - 172)));
                    empName.setVisibility(View.VISIBLE);
                }
            }
        });
        //回答个数的宽度
        num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                num.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                numWidth = num.getMeasuredWidth();
                projectDateLayoutCount++;
                if (projectDateLayoutCount == 2) {
                    //不能再xml里面限制，否则可能有两行
                    empName.setMaxWidth(Utils.dip2px(Utils.px2dip(Utils.getScreenWidth() - dateWidth - numWidth - 172)));
                    empName.setVisibility(View.VISIBLE);
                }
            }
        });
        itemView.setOnClickListener(v -> {
            OpenMedia.loadInner("mit/#/app/questionDetail/" + bean.getDatas().get(0).getId() + "/" + bean.getDatas().get(0).getProjectId(), true);
        });
        empName.setText(bean.getDatas().get(0).getProjectName());
        String time = bean.getDatas().get(0).getCreateDate();
        if (!Utils.isEmpty(time)) {
            // Keeps only the part before the first space, which drops a time that follows a date.
            // A null or empty value becomes "".
            int index = time.indexOf(" ");
            if (index > -1) {
                time = time.substring(0, time.indexOf(" "));
            }
        } else {
            time = "";
        }
        date.setText(" · " + time);
        num.setText(bean.getDatas().get(0).getReplyCount() + "个回答");
        content.setText(bean.getDatas().get(0).getContent());
        FlowLabelLayout label = itemView.findViewById(R.id.my_info_project_answer_label);
        if (bean.getDatas().get(0).getQuestionLableList() == null || bean.getDatas().get(0).getQuestionLableList().isEmpty()) {
            label.setVisibility(View.GONE);
        } else {
            List<String> labels = new ArrayList<>();
            for (int j = 0; j < bean.getDatas().get(0).getQuestionLableList().size(); j++) {
                labels.add(bean.getDatas().get(0).getQuestionLableList().get(j).getContent());
            }
            label.setMaxLines(1);
            label.setLabelTextPadding(29, 6, 29, 6);
            label.showTag(labels, null);
        }
        // With exactly one entry, the second item and the divider are hidden and nothing more is
        // bound.
        if (bean.getDatas().size() == 1) {
            itemView1.setVisibility(View.GONE);
            View fengexian = myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.findViewById(R.id.project_fengexian);
            fengexian.setVisibility(View.GONE);
            return;
        }
        TextView empName1 = itemView1.findViewById(R.id.my_info_project_answer_emp_name);
        TextView date1 = itemView1.findViewById(R.id.my_info_project_answer_date);
        TextView num1 = itemView1.findViewById(R.id.my_info_project_answer_num);
        TextView content1 = itemView1.findViewById(R.id.my_info_project_answer_name);
        //发布时间的宽度
        date1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                date1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dateWidth1 = date1.getMeasuredWidth();
                projectSecondLayoutCount++;
                if (projectSecondLayoutCount == 2) {
                    //不能再xml里面限制，否则可能有两行
                    empName1.setMaxWidth(Utils.dip2px(Utils.px2dip(Utils.getScreenWidth() - dateWidth1 - numWidth1 - 172)));
                    empName1.setVisibility(View.VISIBLE);
                }
            }
        });
        //回答个数的宽度
        num1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                num1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                numWidth1 = num1.getMeasuredWidth();
                projectSecondLayoutCount++;
                if (projectSecondLayoutCount == 2) {
                    //不能再xml里面限制，否则可能有两行
                    empName1.setMaxWidth(Utils.dip2px(Utils.px2dip(Utils.getScreenWidth() - dateWidth1 - numWidth1 - 172)));
                    empName1.setVisibility(View.VISIBLE);
                }
            }
        });
        itemView1.setOnClickListener(v -> {
            OpenMedia.loadInner("mit/#/app/questionDetail/" + bean.getDatas().get(1).getId() + "/" + bean.getDatas().get(1).getProjectId(), true);
        });
        empName1.setText(bean.getDatas().get(1).getProjectName());
        String time1 = bean.getDatas().get(1).getCreateDate();
        if (!Utils.isEmpty(time1)) {
            int index = time1.indexOf(" ");
            if (index > -1) {
                time1 = time1.substring(0, time1.indexOf(" "));
            }
        } else {
            time1 = "";
        }
        date1.setText("· " + time1);
        num1.setText(bean.getDatas().get(1).getReplyCount() + "个回答");
        content1.setText(bean.getDatas().get(1).getContent());
        FlowLabelLayout label1 = itemView1.findViewById(R.id.my_info_project_answer_label);
        if (bean.getDatas().get(1).getQuestionLableList() == null || bean.getDatas().get(1).getQuestionLableList().isEmpty()) {
            label1.setVisibility(View.GONE);
        } else {
            List<String> labels1 = new ArrayList<>();
            for (int j = 0; j < bean.getDatas().get(1).getQuestionLableList().size(); j++) {
                labels1.add(bean.getDatas().get(1).getQuestionLableList().get(j).getContent());
            }
            label1.setMaxLines(1);
            label1.setLabelTextPadding(29, 6, 29, 6);
            label1.showTag(labels1, null);
        }
    }

    /**
     * These are shared state for the layout listeners in getProjectAsk. The two counters track how
     * many widths of the first and second items have been measured. The four widths hold those
     * measurements in pixels.
     */
    int projectDateLayoutCount = 0;
    int projectSecondLayoutCount = 0;
    int dateWidth = 0;
    int numWidth = 0;
    int dateWidth1 = 0;
    int numWidth1 = 0;

    private void showProjectAnswer() {
        if (needShowProject) {
            myInfoFragmentPresenter.getProjectAsk();
        } else {
            myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackDownloadList(List<DownloadItemInfo> downloadItemInfos) {
        // An empty download list shows the empty view. Otherwise at most three items are shown.
        if (downloadItemInfos.size() == 0) {
            showMyCacheEmpty();
        } else {
            myInfoCacheAdapter.setNewData(getDownloadList(downloadItemInfos, 3));
        }
    }

    /**
     * Lists of three or fewer are returned as the same instance. Longer ones are copied down to
     * their first three entries.
     */
    private List<DownloadItemInfo> getDownloadList(List<DownloadItemInfo> downloadItemInfos, int length) {
        if (downloadItemInfos.size() <= 3) {
            return downloadItemInfos;
        }
        return getFixList(downloadItemInfos, 3);
    }

    private void showMyCacheEmpty() {
        myHeaderBinding.includeCache.myinfoCacheLayout.setVisibility(View.GONE);
        myHeaderBinding.includeCache.myCacheEmpty.setVisibility(View.VISIBLE);
    }

    //商城课程
    private void showMallCourse() {
        if (needShowMallCourse) {
            myHeaderBinding.includeMallCourse.mallcourseName.setText(mallCourseName);
            if(language.equals("en")){
                myHeaderBinding.includeMallCourse.tvMyinfoMallcourse.setText(getString(R.string.mine_morecourse));
            }else{
                myHeaderBinding.includeMallCourse.tvMyinfoMallcourse.setText(getString(R.string.common_view) + mallCourseName);
            }
            myInfoFragmentPresenter.getMallCourse();
            myHeaderBinding.includeMallCourse.layoutMallcourseRoot.setVisibility(View.VISIBLE);
            myHeaderBinding.includeMallCourse.tvMyinfoMallcourse.setBackgroundDrawable(ImageUtils.setViewBackground(mbContext, 44, getResources().getColor(R.color.c_42a4f8), 1));
        } else {
            myHeaderBinding.includeMallCourse.layoutMallcourseRoot.setVisibility(View.GONE);
        }
    }

    //购买课程
    private void showBuyCourses() {
        if (needShowCourse) {
            myHeaderBinding.includeCourse.buycourseName.setText(buyCourseName);
            if(language.equals("en")){
                myHeaderBinding.includeCourse.tvMyinfoCourse.setText(getString(R.string.mine_card_view_buy_course));
            }else{
                myHeaderBinding.includeCourse.tvMyinfoCourse.setText(getString(R.string.common_view) + buyCourseName);
            }
            myInfoFragmentPresenter.getCourse();
            myHeaderBinding.includeCourse.layoutCourseRoot.setVisibility(View.VISIBLE);
            myHeaderBinding.includeCourse.tvMyinfoCourse.setBackgroundDrawable(ImageUtils.setViewBackground(mbContext, 44, getResources().getColor(R.color.c_e94562), 1));
        } else {
            myHeaderBinding.includeCourse.layoutCourseRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE);
        // visibleResume can arrive before the views are bound. Those early calls return, since
        // initEventAndData refreshes on its own once the views exist.
        if (!isViewInit) {
            return;
        }
        resumeRefresh();
        // Sign points are re-requested on resume only after a "sign" item has been seen in the
        // item list.
        if (isHaveSign) {
            myInfoFragmentPresenter.getSignPoint();
        }
    }

    private void resumeRefresh() {
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE);
        Utils.loadImg(mbContext, ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl(), myHeaderBinding.includeHeader.myInfoHeadPic, true);
        // Tints a wrapped copy of the drawable with the current skin color on every refresh, so a
        // skin change also shows on the add-card icon.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mbContext, R.drawable.img_mine_add_card_add));
        DrawableCompat.setTint(drawable, SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
        myHeaderBinding.addCard.setImageDrawable(drawable);
        if (myInfoFragmentPresenter != null) {
            myInfoFragmentPresenter.isShowDownloadVideo();
            myInfoFragmentPresenter.getPersonalStudyInfo();
            showItemList();
            myInfoFragmentPresenter.getCardList();
        }

        if (LocalDataTool.getInstance().getAuditAreaIsShowRed()) {
            myInfoAdapter.setNewReview(true);
        }
        if (LocalDataTool.getInstance().getSurveyIsShowRed()) {
            myInfoAdapter.setNewSurvey(true);
        }
        if (LocalDataTool.getInstance().isBirthDay()) {//今天是否生日
            myHeaderBinding.includeHeader.myInfoBirthTag.setVisibility(View.VISIBLE);
        } else {
            myHeaderBinding.includeHeader.myInfoBirthTag.setVisibility(View.GONE);
        }
        // The face-entry animation takes two org settings. PlanIsFaceMatch must be 1, then
        // checkAIHead checks the second setting and whether a face photo exists. Only success
        // callbacks are handled, so a failed request leaves the animation's visibility unchanged.
        HttpUtil.get(String.format(ApiSuffix.ORG_SETTING_INFO, ZenletixDbUtils.getInstance().getOrgCode(), "PlanIsFaceMatch"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if(response!=null&&response.optInt("PARAMETERVALUE")==1){
                    checkAIHead();
                }else{
                    animationFaceCode.setVisibility(View.GONE);
                }
            }
        });

    }

    private void checkAIHead(){
        HttpUtil.get(String.format(ApiSuffix.ORG_SETTING_INFO, ZenletixDbUtils.getInstance().getOrgCode(), "openApppOrtraitCollection"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Only when this setting is 1 is the face-exist check posted, with an empty
                // parameter map.
                if(response!=null&&response.optInt("PARAMETERVALUE")==1){//参数为1的话则判断有没有AI图
                    HashMap<String, Object> parames = new HashMap<>();
                    HttpUtil.post(ApiSuffix.COMMON_FACE_EXIST, parames, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            // exist == 0 means no original photo has been entered yet. Only in
                            // that case is the animation shown and restarted from frame 0.
                            if(response.optInt("exist")==0){//是否已录入原始照片 0:没有
                                animationFaceCode.setVisibility(View.VISIBLE);
                                // The order of checks matters: "zh_CN" is tested before "en". Any
                                // other language uses the hk assets.
                                if(language.contains("zh_CN")){
                                    animationFaceCode.setImageAssetsFolder("lottie_resources/face_entry/");
                                    animationFaceCode.setAnimation("lottie_json/face_entry.json");
                                }else if(language.contains("en")){
                                    animationFaceCode.setImageAssetsFolder("lottie_resources/face_entry_en/");
                                    animationFaceCode.setAnimation("lottie_json/face_entry_en.json");
                                }else{
                                    animationFaceCode.setImageAssetsFolder("lottie_resources/face_entry_hk/");
                                    animationFaceCode.setAnimation("lottie_json/face_entry_hk.json");
                                }
                                animationFaceCode.setProgress(0);
                                animationFaceCode.playAnimation();
                            }else{
                                animationFaceCode.setVisibility(View.GONE);
                            }
                        }
                    });
                }else{
                    animationFaceCode.setVisibility(View.GONE);
                }
            }
        });
    }


    //积分引导
    private void isShowPointGuide() {
        if (!LocalDataTool.getInstance().isShowPointGuide()) {
            myHeaderBinding.myinfoPointTipLayout.setVisibility(View.VISIBLE);
        } else {
            myHeaderBinding.myinfoPointTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPersonalInfo(String studyTime, String studyScore, String totalScore,
                                 String points, int totalScoreLevel, String fullName) {
        myHeaderBinding.includeHeader.myInfoPersonalStudyTime.setText(studyTime + "");
        myHeaderBinding.includeHeader.myInfoPersonalStudyScore.setText(studyScore + "");
        myHeaderBinding.includeHeader.myInfoPersonalTotalScore.setText(totalScore + "");
        myHeaderBinding.includeHeader.myInfoPersonalPoints.setText(points + "");
        myHeaderBinding.includeHeader.myinfoName.setText(fullName);
        // Points arrive as text and are truncated to an int before being stored, so "12.8" becomes
        // 12. A non-numeric value throws a NumberFormatException here.
        int pointInt = (int) Double.parseDouble(points);
        LocalDataTool.getInstance().setUserAvalablePoints(pointInt + "");

        // 处理分数的等级
        if (Utils.isEmpty(ZenletixDbUtils.getInstance().getUser().getUserClassLevelName())) {
            myHeaderBinding.includeHeader.myinfoLevel.setVisibility(View.GONE);
        } else {
            myHeaderBinding.includeHeader.myinfoLevel.setVisibility(View.VISIBLE);
            // Shown as "LV." plus the level number and the user's class level name. The tag is
            // hidden when that name is empty.
            myHeaderBinding.includeHeader.myinfoLevel.setText("LV." + totalScoreLevel + " " + ZenletixDbUtils.getInstance().getUser().getUserClassLevelName());
        }

    }

    @Override
    public void isShowDownloadBtn(String val) {
        // Only the exact string "1" enables downloads. Any other value, including null, disables
        // them.
        if ("1".equals(val)) {
            LocalDataTool.getInstance().setNeedShowDownload(true);
        } else {
            LocalDataTool.getInstance().setNeedShowDownload(false);
        }
    }

    /**
     * Posts a cleared tip only when both the audit and survey red flags are off. Clearing one
     * while the other is still on posts nothing.
     */
    private void isShowBottomTips() {
        if (!LocalDataTool.getInstance().getAuditAreaIsShowRed() && !LocalDataTool.getInstance().getSurveyIsShowRed()) {
            EventMyRedTip eventMyRedTip = new EventMyRedTip(false);
            EventBus.getDefault().post(eventMyRedTip);
        }
    }

    /**
     * Posts the tip only when a red flag is set and its item is also enabled in the current item
     * list.
     */
    private void showRedTips() {
        if ((LocalDataTool.getInstance().getSurveyIsShowRed() && UtilsMain.isNeedShowSurvey())
                || (LocalDataTool.getInstance().getAuditAreaIsShowRed() && UtilsMain.isNeedShowAuditList())) {
            EventMyRedTip eventMyRedTip = new EventMyRedTip(true);
            EventBus.getDefault().post(eventMyRedTip);
        }
    }

    @Override
    public void showMyItem(List<MyItemBean> itemList) {
        // Clears every section flag that this list decides before parsing, so an item the server
        // no longer returns hides its section. hasPointMall, hasMallCourse, hasCourse,
        // canShowProject and isHaveSign are not cleared here. Once set, they stay true for the
        // life of the fragment.
        needShowComment = false;
        needShowNote = false;
        UtilsMain.setNeedShowAuditList(false);
        UtilsMain.setNeedShowSurvey(false);
        needShowMallCourse = false;
        needShowNewMall = false;
        needShowOldMall = false;
        needShowFav = false;
        needShowMyLearn = false;
        needShowCourse = false;
        needShowProject = false;
        List<MyItemBean> list = new ArrayList<>();
        // The study-path entry is always placed first, whatever the server returns.
        list.add(new MyItemBean(getString(R.string.mine_studypath),getString(R.string.mine_studypath),getString(R.string.mine_studypath),"studyPath"));
        for (MyItemBean item : itemList) {
            // A sign item records its URL and requests the sign points right away. It is also kept
            // in the grid.
            if ("sign".equals(item.getCode())) {
                isHaveSign = true;
                signUrl = item.getAppUrl();
                if (myInfoFragmentPresenter != null)
                    myInfoFragmentPresenter.getSignPoint();
                list.add(item);
            } else if ("surveys".equals(item.getCode())) {
                UtilsMain.setNeedShowSurvey(true);
                list.add(item);
            }else if("certificate".equals(item.getCode())){
                list.add(item);
            }
            else if ("ranklist".equals(item.getCode())) {
                list.add(item);
            } else if ("mentoringStudent".equals(item.getCode())) {
                list.add(item);
            } else if("archives".equals(item.getCode())){
                list.add(item);
            } else if ("comment".equals(item.getCode())) {
                needShowComment = true;
            } else if ("notelist".equals(item.getCode())) {
                needShowNote = true;
            } else if ("auditlist".equals(item.getCode())) {
                UtilsMain.setNeedShowAuditList(true);
            } else if("mall".equals(item.getCode())) {
                hasMallCourse = true;
                mallCourseName = getName(item);
            } else if("courses".equals(item.getCode())){
                hasCourse = true;
                courseUrl = item.getAppUrl();
                buyCourseName = getName(item);
            } else if("projectQA".equals(item.getCode())) {
                canShowProject = true;
                projectUrl = item.getAppUrl();
            } else if (isShowMall(item.getCode())) { //检测是否显示积分商城
                hasPointMall = true;
                jumpUrl = item.getAppUrl();
                pointMallName = getName(item);
            }
        }
        // 未开启客服设置时插入智能客服入口，条目多于4个时放在第5位
        if (!LocalDataTool.getInstance().getBoolean("IsOpenCustomerService" + ZenletixDbUtils.getInstance().getUserId())) {
            if (list.size() > 4) {
                list.add(4, new MyItemBean(getString(R.string.mine_Intelligent), getString(R.string.mine_Intelligent), getString(R.string.mine_Intelligent), "intelligentService"));
            } else {
                list.add(new MyItemBean(getString(R.string.mine_Intelligent), getString(R.string.mine_Intelligent), getString(R.string.mine_Intelligent), "intelligentService"));
            }
        }
        // Shows at most 8 entries. Inserting the service entry at index 4 keeps it inside that
        // cap. With 9 server-derived items the list grows to 10 and the first 8 are shown, the
        // service entry included.
        myInfoAdapter.setNewData(getFixList(list, 8));

    }

    private String getName(MyItemBean myItemBean) {
        String name = myItemBean.getDefinename();
        if (language.contains("zh_CN")) {
            name = myItemBean.getDefinename();
        } else if (language.contains("en")) {
            name = myItemBean.getEnName();
        } else {
            name = myItemBean.getTrCnName();
        }
        return name;
    }

    /**
     * Besides answering whether the code is a mall, this sets needShowNewMall for "aries" and
     * needShowOldMall for "pointsmall". Both can end up true if both codes are in the list.
     */
    private boolean isShowMall(String code) {
        if ("aries".equals(code)) {
            needShowNewMall = true;
        } else if ("pointsmall".equals(code)) {
            needShowOldMall = true;
        }
        if ("aries".equals(code) || "pointsmall".equals(code)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getMyItemFailure() {
        // Retries while connectedNum is 0 to 3, so at most four retries happen. The counter is
        // never reset, so the limit covers the whole life of the fragment. Each retry reruns the
        // full refresh, not just the item request.
        if (connectedNum > 3) {
            return;
        }
        connectedNum++;
        if (myInfoFragmentPresenter != null)
            initData();
    }

    @Override
    public void showStudyTime(List<MyStudyTime.DataBean> dataBeanList, int totalCount) {
        entries.clear();
        max.clear();
        // Merges the server rows into the fixed seven-day window by exact date-string match. Days
        // with no row keep their zero. Rows outside the window are ignored. If two rows share a
        // date, the later one wins.
        for (int i = 0; i < dataBeanList.size(); i++) {
            for (int j = 0; j < myStudyTimes.size(); j++) {
                if (dataBeanList.get(i).getStudyDate().equals(myStudyTimes.get(j).getStudyDate())) {
                    myStudyTimes.get(j).setStudyHours(dataBeanList.get(i).getStudyHours());
                }
            }
        }
        // Builds one entry per day. x equals the list index, so it lines up with the same index in
        // timeList that the x-axis formatter reads.
        for (int i = 0; i < myStudyTimes.size(); i++) {
            Entry entry = new Entry();
            entry.setX(i);
            entry.setY(myStudyTimes.get(i).getStudyHours());
            entries.add(entry);
            max.add(myStudyTimes.get(i).getStudyHours());
        }
        myHeaderBinding.includeStudy.myStudyTotalTime.setText(totalCount + "");
        setLineData();
    }

    private void initEmptyStudyTimeData() {
        myStudyTimes.clear();
        entries.clear();
        max.clear();
        timeList.clear();
        // Builds the window from six days ago to today, oldest first, each with zero hours.
        // Today's label is the localized "today" string. Any other day drops everything up to the
        // first '-' and turns the remaining dashes into dots, so "YYYY-MM-DD" becomes "MM.DD".
        for (int i = -6; i <= 0; i++) {
            MyStudyTime.DataBean dataBean = new MyStudyTime.DataBean(UtilsMain.getOldDate(i, UtilsMain.getYMD()), 0);
            myStudyTimes.add(dataBean);
            String date = i == 0 ? getResources().getString(R.string.common_today) : dataBean.getStudyDate().substring(dataBean.getStudyDate().indexOf("-") + 1).replace("-", ".");
            timeList.add(date);
        }
    }

    @Override
    public void showStudyCount(int commentCount, int shareCount, int noterCount) {
        if (needShowComment) {
            myHeaderBinding.includeStudy.myinfoStudyComment.setVisibility(View.VISIBLE);
            myHeaderBinding.includeStudy.myCommentCount.setText(commentCount + "");
        } else {
            myHeaderBinding.includeStudy.myinfoStudyComment.setVisibility(View.GONE);
        }
        if (needShowNote) {
            myHeaderBinding.includeStudy.myinfoStudyNote.setVisibility(View.VISIBLE);
            myHeaderBinding.includeStudy.myNoteCount.setText(noterCount + "");
        } else {
            myHeaderBinding.includeStudy.myinfoStudyNote.setVisibility(View.GONE);
        }
        myHeaderBinding.includeStudy.myShareCount.setText(shareCount + "");
    }

    //积分商城
    @Override
    public void showPointMallOld(final List<MyPointMall.DatasBean> dataBeanList) {
        myHeaderBinding.includePointmall.myinfoPointmallLayout.setVisibility(View.VISIBLE);
        myHeaderBinding.includePointmall.myPointmallEmpty.setVisibility(View.GONE);
        myPointMallAdapter = new MyPointMallAdapter(mbContext, getFixList(dataBeanList, 3), false);
        myHeaderBinding.includePointmall.gvMyinfoMall.setHorizontalSpacing(Utils.px2dip(39));
        myHeaderBinding.includePointmall.gvMyinfoMall.setAdapter(myPointMallAdapter);
        myHeaderBinding.includePointmall.gvMyinfoMall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The product's H5 link is relative and is appended to the main web domain.
                // position indexes the full list, which holds the same first three entries the
                // adapter shows.
                OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + dataBeanList.get(position).getProductLinkH5(),dataBeanList.get(position).getProductName());
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    //积分商城
    @Override
    public void showPointMallNew(final List<MyAries.DatasBean> dataBeanList) {
        myHeaderBinding.includePointmall.myinfoPointmallLayout.setVisibility(View.VISIBLE);
        myHeaderBinding.includePointmall.myPointmallEmpty.setVisibility(View.GONE);
        myPointMallAdapter = new MyPointMallAdapter(mbContext, getFixList(dataBeanList, 3), true);
        myHeaderBinding.includePointmall.gvMyinfoMall.setHorizontalSpacing(Utils.px2dip(39));
        myHeaderBinding.includePointmall.gvMyinfoMall.setAdapter(myPointMallAdapter);
        myHeaderBinding.includePointmall.gvMyinfoMall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + dataBeanList.get(position).getProductLinkH5(),dataBeanList.get(position).getProductName());
                NBSActionInstrumentation.onItemClickExit();
            }
        });

    }

    @Override
    public void showEmptyMall() {
        myHeaderBinding.includePointmall.myinfoPointmallLayout.setVisibility(View.GONE);
        myHeaderBinding.includePointmall.myPointmallEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMyFav(List<MyCollectionBean.DatasBean> dataBeanList) {
        myHeaderBinding.includeFav.myinfoFavLayout.setVisibility(View.VISIBLE);
        myHeaderBinding.includeFav.myFavEmpty.setVisibility(View.GONE);
        myInfoFavAdapter = new MyInfoFavAdapter(mbContext, dataBeanList);
        myHeaderBinding.includeFav.gvMyinfoFav.setHorizontalSpacing(Utils.px2dip(39));
        myHeaderBinding.includeFav.gvMyinfoFav.setAdapter(myInfoFavAdapter);
        myHeaderBinding.includeFav.gvMyinfoFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                MyCollectionBean.DatasBean bean = dataBeanList.get(position);
                KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                knowDetailFromH5.setCid(bean.getPackageId());
                knowDetailFromH5.setPid(bean.getPlanId());
                knowDetailFromH5.setId(bean.getKnowledgeId());

                // An empty source type counts as "SingleStudy". Matching is case-insensitive:
                // DistributePlan maps to "1", Position to "2", mit to "3" and PostStudy to "4".
                // Anything else, SingleStudy included, maps to "0".
                String sourceType = Utils.isEmpty(bean.getSourceType()) ? "SingleStudy" : bean.getSourceType();
                knowDetailFromH5.setT("DistributePlan".equalsIgnoreCase(sourceType.toLowerCase()) ? "1" :
                        ("Position".equalsIgnoreCase(sourceType.toLowerCase()) ? "2" :
                                ("PostStudy".equalsIgnoreCase(sourceType.toLowerCase()) ? "4" :
                                        ("mit".equalsIgnoreCase(sourceType.toLowerCase()) ? "3" : "0")))
                );

                knowDetailFromH5.setType(bean.getFileType()); //把文件类型传递
                knowDetailFromH5.setUpid(bean.getUserPlanId());
                ExamBean examBean = new ExamBean();
                NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                nativeKnowledgeWrapperBean.setKnowledgeType(bean.getKnowledgeType());
                nativeKnowledgeWrapperBean.setFileType(bean.getFileType());
                // Only the value 1 means app support. Any other number is treated as unsupported.
                nativeKnowledgeWrapperBean.setSupportApp(bean.getIsSupportApp() == 1);
                nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
                nativeKnowledgeWrapperBean.setExamBean(examBean);
                OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void showEmptyFav() {
        myHeaderBinding.includeFav.myinfoFavLayout.setVisibility(View.GONE);
        myHeaderBinding.includeFav.myFavEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMallCourse(final List<MyMallCourse.DatasBean> datasBeans) {
        myInfoMallCourseAdapter = new MyInfoMallCourseAdapter(mbContext, getFixList(datasBeans, 3));
        myHeaderBinding.includeMallCourse.gvMyinfoMallCourse.setHorizontalSpacing(Utils.px2dip(39));
        myHeaderBinding.includeMallCourse.gvMyinfoMallCourse.setAdapter(myInfoMallCourseAdapter);
        myHeaderBinding.includeMallCourse.gvMyinfoMallCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + datasBeans.get(position).getProductLinkH5(),datasBeans.get(position).getProductName());
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void showCourse(final List<BuyCourses.DatasBean> buyCourses) {
        myHeaderBinding.includeCourse.myinfoCourseLayout.setVisibility(View.VISIBLE);
        myHeaderBinding.includeCourse.myCourseEmpty.setVisibility(View.GONE);
        myInfoBuyCourseAdapter = new MyInfoBuyCourseAdapter(mbContext, getFixList(buyCourses, 3));
        myHeaderBinding.includeCourse.gvMyinfoCourse.setHorizontalSpacing(Utils.px2dip(39));
        myHeaderBinding.includeCourse.gvMyinfoCourse.setAdapter(myInfoBuyCourseAdapter);
        myHeaderBinding.includeCourse.gvMyinfoCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                BuyCourses.DatasBean bean = buyCourses.get(position);
                NativeKnowledgeWrapperBean knowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                knowDetailFromH5.setId(bean.getKnowledgeid());
                // Bought courses always use type "0" and carry no package or plan ids.
                knowDetailFromH5.setT("0");
                knowDetailFromH5.setType(bean.getFiletype());
                knowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
                knowledgeWrapperBean.setKnowledgeType(bean.getKnowledgetype());
                knowledgeWrapperBean.setFileType(bean.getFiletype());
                knowledgeWrapperBean.setSupportApp(bean.getIssupportapp() == 1);
                OpenMedia.openNativeKnowledge(knowledgeWrapperBean);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void showEmptyCourse() {
        myHeaderBinding.includeCourse.myinfoCourseLayout.setVisibility(View.GONE);
        myHeaderBinding.includeCourse.myCourseEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCardList(List<MyCard.DatasBean> list) {
        cardList.clear();
        List<MyCard.DatasBean> listShow = new ArrayList<>();
        needShowCache = false;
        // Card types 1, 3, 4 and 5 are kept only when their feature is enabled. That depends on
        // the has* flags set in showMyItem and on the stored download flag. Every other type
        // passes through unchanged. needShowCache is decided only here, while needShowMallCourse
        // and needShowCourse are set here and cleared in showMyItem.
        for (MyCard.DatasBean bean : list) {
            if (bean.getType() == 1) {
                if (hasPointMall)
                    listShow.add(bean);
            } else if (bean.getType() == 3) {
                if (LocalDataTool.getInstance().isNeedShowDownload()) {
                    needShowCache = true;
                    listShow.add(bean);
                }
            } else if(bean.getType() == 4){ //商城课程
                if(hasMallCourse){
                    needShowMallCourse = true;
                    listShow.add(bean);
                }
            } else if (bean.getType() == 5){//已购课程
                if(hasCourse){
                    needShowCourse = true;
                    listShow.add(bean);
                }
            } else {
                listShow.add(bean);
            }
        }
        cardList.addAll(listShow);
        showCard();
    }

    /**
     * Recomputes the section flags for types 0, 1, 2 and 6 from the filtered cards, then shows or
     * hides each section. A type 6 card counts only when a project Q&A route was found in the item
     * list.
     */
    private void showCard() {
        needShowMyLearn = false;
        needShowFav = false;
        needShowPointMall = false;
        needShowProject = false;
        for (MyCard.DatasBean bean : cardList) {
            if (bean.getType() == 0) {
                needShowMyLearn = true;
            } else if (bean.getType() == 1) {
                needShowPointMall = true;
            } else if (bean.getType() == 2) {
                needShowFav = true;
            } else if (bean.getType() == 6) {
                needShowProject = true;
                // A project card without a Q&A route from the item list is ignored.
                if (!canShowProject) { // 没有项目问答路由，则不使用那个
                    needShowProject = false;
                }
            }
        }
        // Each show method either reveals its section and requests its data, or hides it. Every
        // section is therefore refreshed on each card list.
        showPointMall();
        showMyLearn();
        showMyFav();
        showMyCache();
        showMallCourse();
        showBuyCourses();
        showProjectAnswer();
    }

    @Override
    public void count(int favCount, int commentCount, int shareCount, int msgCount) {
    }

    @Override
    public void loadEmpty() {
        // Hides every card section at once.
        myHeaderBinding.includeStudy.layoutMystudyRoot.setVisibility(View.GONE);
        myHeaderBinding.includePointmall.layoutPointmallRoot.setVisibility(View.GONE);
        myHeaderBinding.includeFav.layoutMyfavRoot.setVisibility(View.GONE);
        myHeaderBinding.includeCache.layoutCacheRoot.setVisibility(View.GONE);
        myHeaderBinding.includeMallCourse.layoutMallcourseRoot.setVisibility(View.GONE);
        myHeaderBinding.includeCourse.layoutCourseRoot.setVisibility(View.GONE);
        myHeaderBinding.includeProjectAnswer.layoutProjectAnswerRoot.setVisibility(View.GONE);
    }


    /**
     * Returns a new list holding the first min(size, length) entries of allList, in order. An
     * empty input gives an empty list. A list of 10 with length 3 gives entries 0 to 2.
     */
    private List getFixList(List allList, int length) {
        List fixList = new ArrayList();
        if (allList.size() <= length) {
            length = allList.size();
        }
        for (int i = 0; i < length; i++) {
            fixList.add(allList.get(i));
        }
        return fixList;
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventHeadPic) {
            String headPicUrl = ((EventHeadPic) event).getNewHeadPic();
            Utils.loadImg(mbContext, headPicUrl, myHeaderBinding.includeHeader.myInfoHeadPic, true);
            // Rebuilds the login and user-info beans in AppContext from the stored user, so other
            // screens get the current name and picture. The same token fills both token fields,
            // and the work count is fixed at "0".
            LoginBean.OneData.TwoData thisuser = new LoginBean.OneData.TwoData();
            thisuser.setToken(ZenletixDbUtils.getInstance().getToken());
            thisuser.setkToken(ZenletixDbUtils.getInstance().getToken());
            thisuser.setNickName(ZenletixDbUtils.getInstance().getUser().getFullName());
            thisuser.setLogoURL(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl());
            LoginBean.OneData datas = new LoginBean.OneData();
            datas.setResult(thisuser);
            LoginBean page = new LoginBean();
            page.setData(datas);
            AppContext.loginBean = page;
            UserInfoBean.OneData.TwoData user_two = new UserInfoBean.OneData.TwoData();
            user_two.setNickName(ZenletixDbUtils.getInstance().getUser().getFullName());
            user_two.setLogoURL(ZenletixDbUtils.getInstance().getUser().getHeadPictureUrl());
            user_two.setPhoneNumber(ZenletixDbUtils.getInstance().getUser().getMobile());
            user_two.setSelfSign(ZenletixDbUtils.getInstance().getUser().getUserName());
            user_two.setWorkCount("0");
            UserInfoBean.OneData user_one = new UserInfoBean.OneData();
            user_one.setResult(user_two);
            UserInfoBean user = new UserInfoBean();
            user.setData(user_one);
            AppContext.userInfoBean = user;
        } else if (event instanceof EventSign) {
            // sign events need no handling here
        } else if (event instanceof EventUserInfoChanged) {
            resumeRefresh();
        } else if (event instanceof String) {
            // Only the personal study numbers are reloaded for this string event, not the whole
            // page.
            if ("refreshPersonalInfo".equals(event)) {
                if (myInfoFragmentPresenter != null) {
                    myInfoFragmentPresenter.getPersonalStudyInfo();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items with an empty code do nothing when tapped.
        MyItemBean myItemBean = (MyItemBean) adapter.getData().get(position);
        if (Utils.isEmpty(myItemBean.getCode())) {
            return;
        }
        String code = myItemBean.getCode();
        switch (code) {
            case "studyPath"://学习轨迹
                startActivity(new Intent(activity, StudyHistoryActivity.class));
                break;
            case "intelligentService":
                OpenMedia.loadOut("https://chat.sobot.com/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&channelid=2",getString(R.string.mine_Intelligent));
                break;
            case "ranklist":
                // When the ranking has an H5 URL it opens inside the app. Without one, either an
                // app upgrade is requested or the native ranking screen is initialized with the
                // main API domain and opened.
                if (UtilsMain.isOpenH5("rank")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("rank"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("rank"), true);
                    } else {
                        if (UtilsMain.isNeedUpgrade("rank")) {
                            UtilsMain.checkUpdate(mbContext, true, true);
                        } else {
                            ConstantHelper.getIns().init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
                            ConstantHelper.getIns().goRanklistActivity(activity);
                        }
                    }
                } else {
                    if (UtilsMain.isNeedUpgrade("rank")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        ConstantHelper.getIns().init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
                        ConstantHelper.getIns().goRanklistActivity(activity);
                    }
                }
                break;
            case "comment": //我的评论
                startActivity(new Intent(activity, MyCommentActivity.class));
                break;
            case "mentoringStudent"://我是带教师傅
                // Follows the same order as the ranking: H5 URL, then upgrade check, then the
                // native screen.
                if (UtilsMain.isOpenH5("mentoringStudent")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mentoringStudent"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("mentoringStudent"),true);
                    } else if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                        //需要升级
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        //未开通H5化
                        startActivity(new Intent(activity, ApprenticeListActivity.class));
                    }
                } else if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                } else {
                    startActivity(new Intent(activity, ApprenticeListActivity.class));
                }

                break;
            case "mentoringTeacher"://我是徒弟
                if (UtilsMain.isOpenH5("mentoringTeacher")) {
                    if (!Utils.isEmpty(UtilsMain.getH5Url("mentoringTeacher"))) {
                        OpenMedia.loadInner(UtilsMain.getH5Url("mentoringTeacher"),true);
                    } else if (UtilsMain.isNeedUpgrade("mentoringTeacher")) {
                        UtilsMain.checkUpdate(mbContext, true, true);
                    } else {
                        startActivity(new Intent(activity, TutorListActivity.class));
                    }
                } else if (UtilsMain.isNeedUpgrade("mentoringTeacher")) {
                    UtilsMain.checkUpdate(mbContext, true, true);
                } else {
                    startActivity(new Intent(activity, TutorListActivity.class));
                }

                break;
            case "meeting":
                startActivity(new Intent(activity, MeetingActivity.class));
                break;
            case "account"://账号管理
                startActivity(new Intent(activity, AccountManagementSelectActivity.class));
                break;
            case "sign":
                OpenMedia.loadInner(signUrl,true);
                break;
            case "surveys":
                // Opening surveys clears the stored red flag and the adapter's dot, then may clear
                // the bottom tip.
                OpenMedia.openUrl(myItemBean);
                LocalDataTool.getInstance().setSurveyIsShowRed(false);
                myInfoAdapter.setNewSurvey(false);
                isShowBottomTips();
                break;
            case "archives":
                OpenMedia.openUrl(myItemBean);
                break;
            case "auditlist":
                // The audit list clears its red state the same way surveys do.
                OpenMedia.openUrl(myItemBean);
                LocalDataTool.getInstance().setAuditAreaIsShowRed(false);
                myInfoAdapter.setNewReview(false);
                isShowBottomTips();
                break;
            default:
                OpenMedia.openUrl(myItemBean);
                break;
        }
    }

    /**
     * This is the placeholder grid shown until the server's item list arrives.
     */
    private List<MyItemBean> getDefaultItem() {
        List<MyItemBean> list = new ArrayList<>();
        list.add(new MyItemBean(getString(R.string.mine_studypath),getString(R.string.mine_studypath),getString(R.string.mine_studypath),"studyPath"));
        list.add(new MyItemBean(getString(R.string.mine_Intelligent),getString(R.string.mine_Intelligent),getString(R.string.mine_Intelligent),"intelligentService"));
        return list;
    }

    @Override
    public void showSignPoint(int point, int signFlag) {

    }

    @Override
    public void showEmptyStudyTime() {

    }

    @Override
    public void onDestroyView() {
        // downloadItemPresenter exists only after showMyCache has run with the cache section
        // enabled. Any exception here, including one from a null presenter, is dropped so that
        // super.onDestroyView always runs.
        try {
            // This releases the download presenter that showMyCache created.
            downloadItemPresenter.onDestroy();
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    private DownloadItemPresenter downloadItemPresenter;

}

package com.zenletix.module.play.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.comment.activity.RewardListActivity;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.comment.bean.EventMainComment;
import com.zenletix.comment.bean.EventReward;
import com.zenletix.comment.bean.NoteUpload;
import com.zenletix.bean.event.EventFaceFail;
import com.zenletix.bean.event.EventFacePass;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.ShareUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.recommendlog.RecommendLogManager;
import com.zenletix.common.widget.DocumentActionView;
import com.zalterix.sdk.course.PicBrowseViewer.PhotoPreviewBrowserAdapter;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseRefresh;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStudyBackEvent;
import com.zenletix.module.login.event.BindPhoneSuccessEvent;
import com.zenletix.module.login.event.CloseForceBindEvent;
import com.zenletix.module.play.adapter.PdfVerticalAdapter;
import com.zenletix.module.play.bean.EventDirList;
import com.zenletix.module.play.bean.PlayWatermakEntity;
import com.zenletix.module.play.utils.ContentDialogUtils;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.play.utils.TimerSocreUtils;
import com.zenletix.module.play.utils.WatermarkUtils;
import com.zenletix.module.play.widget.ContentInputDialog;
import com.zenletix.module.play.widget.DocLearnProgressTipView;
import com.zenletix.module.play.widget.DocWaterMarkBg;
import com.zenletix.module.play.widget.VerticalViewPager;
import com.zenletix.offline.utils.TopLinearSmoothScroller;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.comment.bean.EventComment;
import com.zalterix.sdk.comment.bean.KType;
import com.zalterix.sdk.comment.fragment.CommentFragment;
import com.zalterix.sdk.course.bplayer.widege.MarqueeVieww;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.blankj.utilcode.util.SpanUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 使用recyclerview和viewpager实现pdf的纵向阅读
 */
public class PdfVerticalReaderActivity extends BaseActivity
        implements DocumentActionView.IViewListener, DownLoadLogic.RefreshCompleteUIListener {
    //图片的路径数组
    public ArrayList<String> imgLists = new ArrayList<String>();
    private PdfVerticalAdapter pdfVerticalAdapter;
    private RecyclerView pdfImages;
    /**
     * 上次阅读的位置
     */
    private int lastPageIndex = 1;
    /**
     * 总页数
     */
    private int totalSize = 0;
    /**
     * 滑动到的最大页码，用于提交学时
     */
    private int maxPage = 0;
    private String pdfFileName;
    /**
     * 显示的页码数
     */
    private TextView appPhotoPage, pdf_photo_max_page;
    /**
     * 底部的滑动条
     */
    private SeekBar appPhotoSeekBar;
    //触发的索引
    private int pageNumber = 0;
    //手势控制时实时的索引
    private int nowIndex = 0;
    public NBSTraceUnit _nbs_trace;
    //评论区
    private CommentFragment layoutComment;
    private ContentInputDialog contentInputDialog;
    private String pid, cid, knowledgeId, fileType;
    private boolean isShop;
    protected boolean isLecture;
    private boolean isGroup;
    private String marqueeText;
    private String textColor;
    private float textAlpha;
    private int textSize;
    private DocLearnProgressTipView docLearnProgressTipView;
    private LinearLayout appPhotoSeekBarLayout;
    private LinearLayout operateRootLayout;
    private DocumentActionView documentActionView;
    private LinearLayout docOperateLayout;
    private RelativeLayout documentSummaryLayoutRoot;
    private MarqueeVieww appPhotoMarqueeview;
    private KnowDetailFromApi knowDetailFromApi;
    private int standardStudyHours;
    private NestedScrollView documentSummaryScrollview;
    private TextView documentHeadTitle;
    private RelativeLayout documentGxzRoot;
    private TextView documentGxzName;
    private TextView documentGxzDes;
    private ImageView documentGxzHead;
    private RelativeLayout pdfNewRoot;
    private RelativeLayout pdfDetail;
    private VerticalViewPager pdf_verticalviewpager;
    //下载状态
    private int downloadStatus = 0;
    //是否正在手势拖动
    private boolean isDragging = false;
    //是否需要展示简介内容
    private boolean needShowSummary = true;
    private boolean isFaceBack = false;//是否人脸回退
    private boolean isOpenFace = false;
    private int faceRecognizeMaxvalue = 0;
    private int faceRecognizeMinvalue = 0;
    //现所查看的资源类型
    protected int sourceType;
    //打开笔记编辑界面
    private boolean isOpenNoteView = false;
    private boolean isRecommend = false;
    private RecommendLogManager recommendLogManager = new RecommendLogManager();
    protected boolean isLocal;
    private CoursePackageDetail coursePackageDetail;
    private boolean isCheckUnBoundPhone = false;//是否已检查过未绑定手机
    private boolean isFaced = false;//是否已开始获取人脸配置
    /**
     * All are milliseconds except totalStudyTime, which is seconds. currentEnterTime marks the
     * start of the current counted span. currentEnterTimeAll is the total stay, and
     * currentEnterTimeAllTmp is where its current span began.
     */
    private long totalStudyTime = 0L, currentEnterTime = 0L, currentEnterTimeAll = 0L, currentEnterTimeAllTmp = 0;//这次停留总学时，就是这次学时
    private boolean isQuit = false;//是否正在退出
    private boolean isPauseTimeSaved = false;
    private boolean isNeedSubmitStudy = true;//是否需要进行提交学时
    private boolean isSummary = false;//是否显示简介
    private boolean isWater = false;//是否使用了背景水印
    private RelativeLayout.LayoutParams layoutParamsTou;//标题布局的params
    private float ComparedX, ComparedY, X1, X2, Y1, Y2;
    private int touGaoFinal = 0;//标题最终高度
    private int lastH;
    private int lastW;
    private boolean isUpScroll;
    private boolean isChangedUp = false;//是否已变动了手势
    private boolean isChangedDown = false;
    private boolean isMovedUp = false;
    private boolean isMoveDown = false;
    private boolean isChangedLayout = false;//标题布局是否已收起
    private boolean isUped = false;//滑动到顶部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_pdf_vertical);
        initAll(getIntent());
        // Applies the orientation layout once at start, so a document opened in landscape starts
        // full screen. It relies on the views found in initView, so it is skipped when initAll
        // finished the activity without a document.
        if (knowDetailFromApi != null)
            this.onConfigurationChanged(getResources().getConfiguration());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the reader for the document in the intent. Without an intent or a "docInfo" extra, it
     * finishes instead.
     */
    void initAll(Intent intent) {
        // Per-document state is reset because initAll also runs from onNewIntent on an existing
        // instance.
        totalStudyTime = 0L;
        currentEnterTime = 0L;
        currentEnterTimeAll = 0L;
        currentEnterTimeAllTmp = 0;
        isQuit = false;
        isNeedSubmitStudy = true;
        isSummary = false;
        isWater = false;
        isFaced = false;
        isCheckUnBoundPhone = false;
        maxPage = 0;
        pageNumber = 0;
        isFaceBack = false;
        isOpenFace = false;
        if (intent == null) {
            finish();
            return;
        }
        knowDetailFromApi = (KnowDetailFromApi) intent.getSerializableExtra("docInfo");
        if (knowDetailFromApi == null) {
            finish();
            return;
        }
        initData(intent);
        initView();
        initEvent();
        currentEnterTime = System.currentTimeMillis();//开始记录当前学时
        currentEnterTimeAllTmp = System.currentTimeMillis();
        pdfImages.scrollToPosition(lastPageIndex);
        // Names longer than 8 characters keep their first 7 and get "...". For example,
        // "QuarterlyReport" on page 3 of 10 shows "Quarter... (3/10)". The page is shown 1-based.
        setToolbarTitle(String.format("%s (%s/%s)", pdfFileName.length() > 8 ? pdfFileName.substring(0, 7) + "..." : pdfFileName, lastPageIndex + 1, totalSize), false);
        appPhotoPage.setText((lastPageIndex + 1) + "/" + totalSize);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Settles study time for the document being left before initAll replaces its ids and
        // resets the timers.
        study();
        initAll(intent);
    }

    /**
     * 查看资源时进行判断
     *
     * @param intent
     */
    private void initData(Intent intent) {
        // The T value is used only when it parses as an integer; otherwise sourceType stays 0.
        int tt = 0;
        knowDetailFromApi = (KnowDetailFromApi) intent.getSerializableExtra("docInfo");
        pid = knowDetailFromApi.getKnowDetailFromH5().getPid();
        cid = knowDetailFromApi.getKnowDetailFromH5().getCid();
        fileType = knowDetailFromApi.getFileType();
        knowledgeId = knowDetailFromApi.getKnowDetailFromH5().getId();
        isShop = knowDetailFromApi.getKnowDetailFromH5().isShop();
        isLecture = knowDetailFromApi.getKnowDetailFromH5().isLecture();
        isLocal = intent.getBooleanExtra("isLocal", false);
        pdfFileName = knowDetailFromApi.getTitle();
        standardStudyHours = knowDetailFromApi.getStandardStudyHours();
        if (Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT()))
            tt = Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT());

        sourceType = tt;
        // 获取上次阅读的页码
        lastPageIndex = (int) StudyUtils.getKnowledgeHistoryPosition(cid, knowledgeId, sourceType, pid);
        //知识所属机构与当前机构不同时视为团队资源
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());
        needShowSummary = knowDetailFromApi.getKnowDetailFromH5().isShowSummary();
        isNeedSubmitStudy = knowDetailFromApi.getKnowDetailFromH5().isNeedSubmitStudy();
        // This uses the shared list itself, not a copy. The adapter and the image viewer read from
        // it too.
        imgLists = ConstantsData.imgLists;
        if (imgLists == null) {
            imgLists = new ArrayList<String>();
        }
        Log.w("知识详情的课程包id:" + knowDetailFromApi.getKnowDetailFromH5().getPackageId());
        // Data for resuming the last knowledge is stored per user; the user id is appended to
        // every key.
        if (!isShop && !isLecture) {//直播不保存最近学习的知识
            if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                LocalDataTool.getInstance().putString(knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getKnowDetailFromH5().getId());
                LocalDataTool.getInstance().putString("lastCourseknowledgeTitle" + knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
                EventBus.getDefault().post(new CourseRefresh());
            }
            LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            LocalDataTool.getInstance().putString("lastImgLists" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(imgLists));
            LocalDataTool.getInstance().putString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
            LocalDataTool.getInstance().putString("lastHost" + ZenletixDbUtils.getInstance().getUserId(), intent.getStringExtra("host"));
            LocalDataTool.getInstance().putString("lastToken" + ZenletixDbUtils.getInstance().getUserId(), intent.getStringExtra("token"));
            LocalDataTool.getInstance().putString("lastFilePath" + ZenletixDbUtils.getInstance().getUserId(), intent.getStringExtra("filePath"));
            LocalDataTool.getInstance().putInt("lastTotalPage" + ZenletixDbUtils.getInstance().getUserId(), intent.getIntExtra("totalPage", 0));
            LocalDataTool.getInstance().putBoolean("lastIsLocal" + ZenletixDbUtils.getInstance().getUserId(), isLocal);
            LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), true);
            LocalDataTool.getInstance().putInt("lastType" + ZenletixDbUtils.getInstance().getUserId(), 1);
        }
        //记录当前资源文件地址，便于崩溃时排查
        NBSAppAgent.setUserCrashMessage("pdfUrl", knowDetailFromApi.getKnowledgeFileUrl() + "******" + knowDetailFromApi.getFileid());
        initContentInputDialog();
        //显示返回按钮
        showBackImg();

        //是否需要显示简介按钮
        if (needShowSummary && !isLecture && !isLocal) {
            showMoreBtn(getString(R.string.common_introduction));
        }
        if (knowDetailFromApi != null && knowDetailFromApi.getKnowDetailFromH5() != null)
            isRecommend = knowDetailFromApi.getKnowDetailFromH5().isRecommend();
        if (isRecommend) {//初始化推荐日志统计
            recommendLogManager.init(this, knowDetailFromApi.getKnowDetailFromH5().getLogVersion(), knowDetailFromApi.getKnowDetailFromH5().getLogExtend(), knowDetailFromApi.getKnowDetailFromH5().getLogId(), knowDetailFromApi.getKnowDetailFromH5().getLogPolicyId());
            if (totalSize == 1 && isRecommend && recommendLogManager != null) {//一页的时候，直接结束
                recommendLogManager.playOver();
            }
        }
        //未绑定手机时先去绑定，否则开始获取人脸配置
        if (!isCheckUnBoundPhone) {
            isCheckUnBoundPhone = true;
            if (!OpenMedia.jumpUnBoundPhone(getMbContext(), knowDetailFromApi.getNeedMobile())) {
                if (!isFaced) {
                    isFaced = true;
                    // Message 1, after 1 s, either queries the face settings or sets up the action
                    // buttons directly.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }

        //如果是权限问题，就将界面隐藏显示权限不足
        if (intent.getBooleanExtra("isNoPermission", false)) {
            UtilsMain.showNoPeemission(this);
        }
        if (!isLocal)
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_WORD_BROWSE, knowledgeId, knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
    }

    private void initView() {
        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_comment);
        pdfImages = (RecyclerView) findViewById(R.id.pdf_images);
        appPhotoSeekBar = (SeekBar) findViewById(R.id.pdf_photo_seekBar);
        appPhotoPage = (TextView) findViewById(R.id.pdf_photo_page);
        docLearnProgressTipView = (DocLearnProgressTipView) findViewById(R.id.pdf_progress_tip);
        operateRootLayout = (LinearLayout) findViewById(R.id.pdf_operate_root_layout);
        appPhotoSeekBarLayout = (LinearLayout) findViewById(R.id.pdf_photo_seekBar_layout);
        documentActionView = (DocumentActionView) findViewById(R.id.pdf_action_view);
        docOperateLayout = (LinearLayout) findViewById(R.id.pdf_operate_layout);
        documentSummaryLayoutRoot = (RelativeLayout) findViewById(R.id.pdf_summary_layout_root);
        appPhotoMarqueeview = (MarqueeVieww) findViewById(R.id.pdf_photo_marqueeview);
        documentSummaryScrollview = (NestedScrollView) findViewById(R.id.document_summary_scrollview);
        documentHeadTitle = (TextView) findViewById(R.id.document_head_title);
        documentGxzRoot = (RelativeLayout) findViewById(R.id.document_gxz_root);
        documentGxzName = (TextView) findViewById(R.id.document_gxz_name);
        documentGxzDes = (TextView) findViewById(R.id.document_gxz_des);
        documentGxzHead = (ImageView) findViewById(R.id.document_gxz_head);
        pdfNewRoot = (RelativeLayout) findViewById(R.id.pdf_new_root);
        pdfDetail = (RelativeLayout) findViewById(R.id.pdf_detail);
        pdf_verticalviewpager = (VerticalViewPager) findViewById(R.id.pdf_verticalviewpager);
        pdf_photo_max_page = (TextView) findViewById(R.id.pdf_photo_max_page);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pdfNewRoot.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Local documents use the full height. Others keep a bottom margin, which the landscape
        // branch sets to 0.
        layoutParams.setMargins(0, 0, 0, isLocal ? 0 : 129);
        pdfNewRoot.setLayoutParams(layoutParams);
        findViewById(R.id.document_summary_tou).setOnClickListener((View view) -> {

        });
        ((TextView) findViewById(R.id.document_head_title)).setText(knowDetailFromApi.getTitle());
        ((TextView) findViewById(R.id.document_head_summary)).setText(Utils.isEmpty(knowDetailFromApi.getSummary()) ? getResources().getString(R.string.common_nointroduction) : ("" + knowDetailFromApi.getSummary()));
        findViewById(R.id.document_head_close).setOnClickListener((View view) -> {
            isSummary = false;
            documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
            documentSummaryLayoutRoot.setVisibility(View.GONE);
            if (appPhotoMarqueeview.getVisibility() == View.GONE)//如果原本没显示水印，这里需要判断
                if (!isWater)
                    appPhotoMarqueeview.setVisibility(View.VISIBLE);
        });
        //平滑滚动时将目标页滚动到顶部
        pdfImages.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                TopLinearSmoothScroller topSmoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
                topSmoothScroller.setTargetPosition(position);
                startSmoothScroll(topSmoothScroller);
            }
        });
        pdfImages.setFitsSystemWindows(true);
        pdfImages.setHasFixedSize(true);
        pdfVerticalAdapter = new PdfVerticalAdapter(R.layout.activity_layout_pdf_vertical_item);
        pdfVerticalAdapter.setNewData(imgLists);
        // The page count comes from the image list; an empty list gives 0 pages.
        totalSize = imgLists.size();
        pdfImages.setAdapter(pdfVerticalAdapter);
        setPicMarquee(LocalDataTool.getInstance().getIsDocMaquee());
        if (!isShop && !isLecture) {
            docLearnProgressTipView.setKnowledgeDetail(knowDetailFromApi, iDocViewListener);
            docLearnProgressTipView.doUpdate(standardStudyHours);
        } else {//直播隐藏进度条
            docLearnProgressTipView.setVisibility(View.GONE);
        }
        if (isLocal) {
            docLearnProgressTipView.setVisibility(View.GONE);
        }
        layoutComment.setVisibility(View.GONE);
        docOperateLayout.setVisibility(View.GONE);
        if (!isLocal && !isShop && !isLecture && !isGroup) {
            boolean isOpen = LocalDataTool.getInstance().getBoolean("OpenMultiEvaluation", false);//是否开启多元评价
            layoutComment.initData(knowledgeId, cid, isOpen, KType.Other);
            layoutComment.setVisibility(View.VISIBLE);
            //设置more是进行动画的显示、隐藏
            layoutComment.setMoreBtn(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewAnimation();
                }
            });
            docOperateLayout.setVisibility(View.VISIBLE);
            if (knowDetailFromApi.getIsAllowToShare() == 1) {
                layoutComment.setShareBtn(true, (View v) -> {
                    ShareUtils.share(getMActivity(), knowDetailFromApi);
                });
            } else {
                layoutComment.setShareBtn(false, null);
            }
        }
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            hideToolbar();
            if (layoutComment != null) {
                layoutComment.setVisibility(View.GONE);
                docOperateLayout.setVisibility(View.GONE);
            }
            if (isSummary) {
                isSummary = false;
                documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
                documentSummaryLayoutRoot.setVisibility(View.GONE);
                if (appPhotoMarqueeview.getVisibility() == View.GONE)//如果原本没显示水印，这里需要判断
                    if (!isWater)
                        appPhotoMarqueeview.setVisibility(View.VISIBLE);
            }
            if (pdfImages != null) {
                if (pdfVerticalAdapter != null)
                    pdfVerticalAdapter.notifyDataSetChanged();
            }
            // The adapter's loaded flag is cleared after a layout change so pages are handled as
            // not yet loaded.
            pdfVerticalAdapter.setLoaded(false);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) pdfNewRoot.getLayoutParams();
            if (layoutParams1 == null) {
                layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams1.setMargins(0, 0, 0, 0);
            pdfNewRoot.setLayoutParams(layoutParams1);
        }
        Utils.loadImg(getMbContext(), knowDetailFromApi.getLecturesTeacherAvator(), documentGxzHead, true);
        documentGxzName.setText(knowDetailFromApi.getLecturesTeacherUserName());
        documentGxzDes.setText(Utils.isEmpty(knowDetailFromApi.getLecturesTeacherDescription()) ? getResources().getString(R.string.common_nointroduction) : ("" + knowDetailFromApi.getLecturesTeacherDescription()));
        documentGxzRoot.setVisibility(View.VISIBLE);
        findViewById(R.id.document_summary_tou).setOnClickListener((View view) -> {

        });
        //延时2秒执行操作栏的显示、隐藏动画
        if (!isLocal)
            handler.sendEmptyMessageDelayed(0, 2000);
        Log.w("-------------" + pdfImages.getLayoutParams());
        // Clears scroll listeners left from an earlier initAll before initEvent installs its
        // listener.
        pdfImages.clearOnScrollListeners();
    }

    private void initEvent() {
        appPhotoSeekBar.setPadding(0, 0, 0, 0);
        appPhotoSeekBar.setThumbOffset(0);
        documentActionView.setViewListener(this);
        pdfImages.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll state change while the progress tip is shown hides the bars.
                if (docLearnProgressTipView.getVisibility() != View.GONE) {
                    viewAnimation();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //正在查看大图时不处理
                if (pdfDetail.getVisibility() == View.VISIBLE) {
                    return;
                }
                //recyclerview自己的滚动获取当前页
                if (dy > 0) {
                    //向下
                    isUpScroll = true;
                } else if (dy < 0) {
                    //向上
                    isUpScroll = false;
                }
                // The current page is taken from the last child the layout manager holds, so a
                // page counts as reached as soon as its top edge scrolls into view.
                View lastView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastViewPos = recyclerView.getLayoutManager().getPosition(lastView);
                pageNumber = lastViewPos;
                // maxPage only grows. It feeds the page count saved with study time, where 0 is
                // replaced by 1.
                if (pageNumber > maxPage) {
                    maxPage = (pageNumber);
                }
                if (nowIndex != pageNumber) {//页码变化时更新标题和进度
                    nowIndex = pageNumber;
                    Log.w("当前第" + pageNumber + "页");
                    setToolbarTitle(String.format("%s (%s/%s)", pdfFileName.length() > 8 ? pdfFileName.substring(0, 7) + "..." : pdfFileName, (pageNumber + 1), totalSize), false);
                    appPhotoSeekBar.setProgress(pageNumber);
                    appPhotoPage.setText((pageNumber + 1) + "/" + totalSize);
                }
            }
        });
        pdfVerticalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.w("点击了图片");
                // While the bars are shown, the first tap only hides them. The viewer opens on the
                // next tap.
                if (docLearnProgressTipView.getVisibility() != View.GONE) {
                    viewAnimation();
                    return;
                }
                SpanUtils.with(pdf_photo_max_page)
                        .append((position + 1) + "").setFontSize(16, true)
                        .append("/" + imgLists.size()).setFontSize(13, true)
                        .create();
                setToolbarTitle(String.format("%s (%s/%s)", pdfFileName.length() > 8 ? pdfFileName.substring(0, 7) + "..." : pdfFileName, (position + 1), totalSize), false);

                // The viewer gets a fresh adapter over the same image list on every open.
                PhotoPreviewBrowserAdapter photoPreviewBrowserAdapter = new PhotoPreviewBrowserAdapter(PdfVerticalReaderActivity.this, imgLists);
                pdf_verticalviewpager.setAdapter(photoPreviewBrowserAdapter);
                pdf_verticalviewpager.setCurrentItem(position);
                pdf_verticalviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        SpanUtils.with(pdf_photo_max_page)
                                .append((position + 1) + "").setFontSize(16, true)
                                .append("/" + imgLists.size()).setFontSize(13, true)
                                .create();
                        setToolbarTitle(String.format("%s (%s/%s)", pdfFileName.length() > 8 ? pdfFileName.substring(0, 7) + "..." : pdfFileName, (position + 1), totalSize), false);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                pdfDetail.setVisibility(View.VISIBLE);
                Alert.getInstance().hideDialog();
            }
        });
        pdfDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfDetail.setVisibility(View.GONE);
                // On closing the viewer, the list jumps to the page last shown there.
                pdfImages.scrollToPosition(pdf_verticalviewpager.getCurrentItem());
            }
        });
        //进度条滑动的监听,设置标题滑动详情
        appPhotoSeekBar.setMax(totalSize == 1 ? totalSize : totalSize - 1);
        appPhotoSeekBar.setProgress(totalSize == 1 ? 1 : lastPageIndex);
        appPhotoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Set to the current page when a drag starts and changed only while the user drags.
            // Because of that, the setProgress calls made from onScrolled do not move it.
            int currentPosition = pageNumber;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isDragging) currentPosition = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                currentPosition = pageNumber;
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Scrolls only when the dragged-to page differs from the current one. Progress
                // values are 0-based item positions.
                if (currentPosition != pageNumber) {
                    //拖拽确定页面
                    pdfImages.scrollToPosition(currentPosition);
                }
                isDragging = false;
            }
        });


        findViewById(R.id.document_summary_tou).setOnClickListener((View view) -> {

        });

        //这个地方隐藏相应的标题
        documentSummaryScrollview.setOnTouchListener((View v, MotionEvent event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //保存x1,y1的坐标
                    X1 = event.getX();
                    Y1 = event.getY();
                    isChangedLayout = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    //判断用户是向上滑动还是向下滑动
                    X2 = event.getX();
                    Y2 = event.getY();
                    ComparedX = X2 - X1;
                    ComparedY = Y2 - Y1;
                    // Only mainly vertical moves change the title state.
                    if (Math.abs(ComparedX) < Math.abs(ComparedY)) {
                        if (ComparedY > 0) {

                            // isMoveDown and isMovedUp latch per gesture so each direction acts
                            // once until ACTION_UP clears them.
                            if (!isMoveDown) {//向下滑动
                                isChangedUp = false;
                                isChangedDown = true;
                                isMoveDown = true;
                                //恢复原状
                                if (isUped) {
                                    layoutParamsTou.height = touGaoFinal;
                                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                                    documentHeadTitle.setSingleLine(false);
                                }
                            }
                        } else {
                            //向上滑动
                            if (!isMovedUp) {
                                isChangedUp = true;
                                isMovedUp = true;
                                isChangedDown = false;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isMoveDown = false;
                    isMovedUp = false;
                    break;
            }
            // Returns false so the scroll view still scrolls.
            return false;
        });
        //这个地方隐藏相应的标题
        documentSummaryScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // layoutParamsTou and touGaoFinal are set in moreBtnClick, which runs before the
            // summary is shown.
            if (scrollY < oldScrollY) {//这是是上滑动
                if (!isChangedUp && !isMovedUp) {
                    // Back at the top, the title returns to its measured full height and may wrap.
                    if (scrollY == 0) {//滚动到顶部，展现内容
                        isChangedUp = true;
                        isUped = true;
                        isChangedDown = false;
                        Log.w("touGaoFinal:" + touGaoFinal);
                        layoutParamsTou.height = touGaoFinal;// 指定高度
                        documentHeadTitle.setLayoutParams(layoutParamsTou);
                        documentHeadTitle.setSingleLine(false);
                    }
                }
            } else if (scrollY > oldScrollY) {//向下滑动
                // Scrolling down collapses the title to 38 dp on one ellipsized line, once per
                // gesture.
                if (!isChangedDown && !isChangedLayout && !isMoveDown) {
                    isChangedUp = false;
                    isUped = false;
                    isChangedDown = true;
                    layoutParamsTou.height = Utils.dip2px(38);// 指定高度
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(true);
                    documentHeadTitle.setEllipsize(TextUtils.TruncateAt.END);
                    isChangedLayout = true;
                }
            }
        });
    }

    /**
     * 进行动画效果
     */
    private void viewAnimation() {
        Log.w("5button动画事件");
        if (docLearnProgressTipView.getVisibility() == View.GONE) {//没有显示
            if (!isShop && !isLocal && !isLecture) {
                //需要判断动画是否已经结束
                if (com.zalterix.base.frame.utils.AnimationUtils.viewEnd) {
                    docLearnProgressTipView.setVisibility(View.VISIBLE);
                    docLearnProgressTipView.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewBottom());
                }
            }
        } else {
            docLearnProgressTipView.setVisibility(View.GONE);
            docLearnProgressTipView.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewTop());
        }
        if (operateRootLayout.getVisibility() == View.GONE) {
            //需要判断动画是否已经结束
            if (!isShop && !isLocal && com.zalterix.base.frame.utils.AnimationUtils.viewEnd) {
                operateRootLayout.setVisibility(View.VISIBLE);
                operateRootLayout.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewLocation());
            } else {
                if (isLocal)
                    if (com.zalterix.base.frame.utils.AnimationUtils.viewEnd) {
                        operateRootLayout.setVisibility(View.VISIBLE);
                        operateRootLayout.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewLocation());
                    }
                appPhotoSeekBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            operateRootLayout.setVisibility(View.GONE);
            operateRootLayout.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewHide());
        }
    }

    @Override
    public void onPraiseClick() {
        // isSupport 1 means this user already praised it.
        if (knowDetailFromApi.getIsSupport() != 1) {
            UtilsMain.support(knowDetailFromApi.getKnowDetailFromH5().getId());
        } else {
            Alert.getInstance().showToast(getString(R.string.course_package_detail_likedalready));
        }
    }

    @Override
    public void onRewardClick() {
        // Users cannot reward their own contribution.
        if (null != knowDetailFromApi.getContributorsId() && knowDetailFromApi.getContributorsId().equals(ZenletixDbUtils.getInstance().getUserId())) {
            Alert.getInstance().showToast(getString(R.string.comment_notrewardforyourself));
            return;
        }
        Alert.getInstance().showDialog();
        // Existing rewarders open the list; otherwise the contributor is requested.
        if (knowDetailFromApi.getRewardPersonsCount() > 0) {
            Intent intent = new Intent();
            intent.putExtra("knowledgeId", knowDetailFromApi.getKnowDetailFromH5().getId());
            intent.setClass(getMbContext(), RewardListActivity.class);
            startActivity(intent);
        } else {
            UtilsMain.getContributor(knowDetailFromApi.getKnowDetailFromH5().getId());
        }
    }

    @Override
    public void onNoteClick() {
        contentInputDialog.showDialog();
    }

    @Override
    public void onCollectClick() {
        if (knowDetailFromApi.getIsFav() == 1) {
            UtilsMain.unCollection(knowDetailFromApi.getKnowDetailFromH5().getId());
        } else {
            UtilsMain.collection(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getId(), knowDetailFromApi.getKnowDetailFromH5().getPid(), sourceType);
        }
    }

    @Override
    public void onDownloadClick() {
        // Download is offered only when there is no course id.
        if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid())) {
            return;
        }
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        documentActionView.isDownloaded(downloadStatus == 0 ? 3 : downloadStatus);
        downloadPDF();
    }


    /**
     * The handler handles message 0 (toggle the bars) and message 1 (face settings or action
     * buttons).
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    viewAnimation();
                    break;

                case 1://获取数据
                    // When the plan has study hours (or sourceType 4), button setup waits for the
                    // face settings request. Otherwise it runs right away.
                    if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid()) && (standardStudyHours > 0 || sourceType == 4)) {
                        getPlanDetail();
                    } else {
                        if (!fileType.toLowerCase().equals("txt".toLowerCase())) {
                            if (!isLocal && !isShop) {
                                if (layoutComment != null) {
                                    if (!isGroup) {
                                        // The download button is hidden when face recognition is
                                        // enabled.
                                        show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                                    }
                                } else if (!isGroup)
                                    documentActionView.isHideDownload(true);
                            }
                        } else {
                            if (!isLocal && !isShop && layoutComment != null && !isGroup) {
                                show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onTaskComplete(String taskId, String taskInfo) {
        documentActionView.isDownloaded(2);
    }

    /**
     * 设置是否下载与收藏
     *
     * @param isShowDownload
     * @param isShowCollection
     * @param isCollection
     */
    private void show5Button(boolean isShowDownload, boolean isShowCollection, boolean isCollection, int isShare) {
        documentActionView.isHideCollect(!isShowCollection);
        documentActionView.isCollected(isCollection, true);
        documentActionView.isHideDownload(!isShowDownload);
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        documentActionView.isDownloaded(downloadStatus);
        DownLoadLogic.getIns().registerRefreshCompleteUI(this);
        documentActionView.isPraised(knowDetailFromApi.getIsSupport() == 1, true);
        documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
        documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
    }

    /**
     * 笔记弹框初始化
     */
    private void initContentInputDialog() {
        this.contentInputDialog = new ContentInputDialog(getMbContext(), 1, (NoteUpload noteUpload) -> {
            Log.e(noteUpload.getNoteContents());
            ContentDialogUtils contentDialogUtils = new ContentDialogUtils(() -> {
                Alert.getInstance().showToast(getResources().getString(R.string.course_knowledge_notes_saved));
                Alert.getInstance().hideDialog();
                contentInputDialog.dissmissDialog();
            });
            noteUpload.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
            contentDialogUtils.commitNote(noteUpload);
        }, knowDetailFromApi.getKnowledgeType(), knowDetailFromApi.getFileType());
        // Opening the note editor pauses timing and closing it resumes it. isOpenNoteView keeps
        // onPause and onResume from repeating that.
        contentInputDialog.setOnDismissListener((DialogInterface dialog) -> {
            Log.e("关闭笔记编辑界面", true);
            this.isOpenNoteView = false;
            onResumeFun();
        });
        contentInputDialog.setOnShowListener((DialogInterface dialog) -> {
            Log.e("显示笔记编辑界面", true);
            this.isOpenNoteView = true;
            onPauseFun();
        });
    }

    @Override
    public void moreBtnClick(String text) {
        if (!isSummary) {
            isSummary = true;
            documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.goupview));
            documentSummaryLayoutRoot.setVisibility(View.VISIBLE);
            if (appPhotoMarqueeview.getVisibility() == View.VISIBLE)//如果原本显示水印，这里需要判断
                if (!isWater)
                    appPhotoMarqueeview.setVisibility(View.GONE);
            // Measures the title's full height on the next draw, then removes itself so later
            // collapses do not overwrite it.
            documentHeadTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    documentHeadTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    touGaoFinal = documentHeadTitle.getHeight();//标题的最终高度
                    return true;
                }
            });
            layoutParamsTou = (RelativeLayout.LayoutParams) documentHeadTitle.getLayoutParams();
            if (layoutParamsTou == null) {
                layoutParamsTou = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void backImgClick(String text) {
        goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onResumeFun() {
        if (isRecommend && recommendLogManager != null)
            recommendLogManager.onStart();
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));//通知恢复界面
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        // The phone-binding check runs again on every resume once it was done at start.
        if (isCheckUnBoundPhone)
            OpenMedia.jumpUnBoundPhone(getMbContext(), knowDetailFromApi.getNeedMobile());
        // While the note editor is open, the timer is not restarted.
        if (!isOpenNoteView) {
            isPauseTimeSaved = false;
            currentEnterTime = System.currentTimeMillis();//开始记录当前学时
            currentEnterTimeAllTmp = System.currentTimeMillis();
            // The previous span was already saved in onPauseFun, so timing starts from zero.
            totalStudyTime = 0L;
            fileType.toLowerCase().equals("txt".toLowerCase());
            docLearnProgressTipView.onResume();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        onResumeFun();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void onPauseFun() {
        if (knowDetailFromApi != null) {
            if (isRecommend && recommendLogManager != null)
                recommendLogManager.onPause();
            EventBus.getDefault().post(new FaceCodeStateControlEvent(true));//通知暂停界面
            saveStudyTime();
            if (!isShop) {//商城资源不保存阅读位置
                // The saved position is 0-based, and reaching the last page saves 0 so the next
                // opening starts from the top. For example, with 10 pages, pageNumber 9 saves 0
                // and pageNumber 4 saves 4.
                StudyUtils.saveKnowledgeHistoryPosition(cid, knowledgeId, pageNumber + 1 == totalSize ? 0 : pageNumber, sourceType, pid);
            }
        }
        docLearnProgressTipView.onPause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isOpenNoteView) {
            onPauseFun();
        }
    }


    private void saveStudyTime() {
        // The whole stay is accumulated in milliseconds, whether or not it is saved below.
        currentEnterTimeAll += (System.currentTimeMillis() - currentEnterTimeAllTmp);
        currentEnterTimeAllTmp = System.currentTimeMillis();
        // On a deliberate exit, goBack sets isQuit, so the onPause that follows skips the database
        // write. onDestroy then calls study(), which handles the same span from currentEnterTime,
        // so it is recorded once.
        if (!isQuit) {
            if (!isShop && !isLecture && (standardStudyHours > 0 || sourceType == 4) && isNeedSubmitStudy) {
                // Milliseconds are truncated to whole seconds; for example, 61999 ms gives 61.
                totalStudyTime = (long) ((System.currentTimeMillis() - currentEnterTime) / 1000.0);
                Log.e("百度文档暂停存数据库" + totalStudyTime, true);
                // Time already written to the local database is taken back out of the running
                // total here. study() later adds the database total back through
                // getStudyLocalTime, so the same seconds are not counted twice. For example, after
                // a 60 s stay, line 924 adds 60000 ms, 60 s goes to the database, and this line
                // subtracts 60000 ms again.
                currentEnterTimeAll = currentEnterTimeAll - totalStudyTime * 1000;
                StudyUtils.saveDB(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
                // The saved span ends here, so the next one starts now.
                currentEnterTime = System.currentTimeMillis();
                isPauseTimeSaved = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRecommend && recommendLogManager != null) {
            recommendLogManager.onDestroy();
        }
        // imgLists in this activity is the same list object, so this also empties the adapter's
        // data.
        if (ConstantsData.imgLists != null)
            ConstantsData.imgLists.clear();
        //清除水印的留存
        Utils.content = "";
        Utils.color_2 = "";
        Utils.textSize = 0F;
        Utils.alpha = 1F;
        Utils.w = 0;
        Utils.h = 0;
        Log.e("销毁百度文档播放页", true);
        if (docLearnProgressTipView != null) {
            docLearnProgressTipView.onDestroy();
        }
        if (appPhotoMarqueeview != null) {
            appPhotoMarqueeview.stopScroll();
        }
        // Pending message 0 or 1 must not run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        study();
        Glide.get(this).clearMemory();//释放掉glide的图片
        // Matches the registration in show5Button.
        DownLoadLogic.getIns().unregisterRefreshCompleteUI(this);
        EventBus.getDefault().post(new FaceCodeClose());//销毁布局
        LogSubmit.getInstance().setLogBody(LogEnum.LEAVE_DOCUMENT_VC, knowledgeId);
    }


    /**
     * 学时上传
     */
    protected void study() {
        if (knowDetailFromApi != null && !isShop && !isLecture && isNeedSubmitStudy) {
            // Only the span since the last resume or save counts here, or nothing when
            // saveStudyTime has already saved it at a pause. Earlier spans were saved by
            // saveStudyTime.
            totalStudyTime = isPauseTimeSaved ? 0L : (long) ((System.currentTimeMillis() - currentEnterTime) / 1000.0);
            currentEnterTimeAll += StudyUtils.getStudyLocalTime(knowledgeId, pid, cid, sourceType);
            Log.e("开始处理学时数据:" + currentEnterTimeAll, true);
            // Online submission needs a plan with study hours (or sourceType 4) and at least 15 s
            // of combined stay in milliseconds. That combined stay is this visit plus the locally
            // stored time. For example, 8 s now plus 9000 ms stored gives 17000 ms, which is
            // submitted. 8 s with nothing stored is only kept in the database.
            if (!(standardStudyHours > 0 || sourceType == 4) || currentEnterTimeAll < 15 * 1000) {//不满足提交条件
                if (totalStudyTime > 0 && (standardStudyHours > 0 || sourceType == 4) && !isFaceBack) {
                    Log.e("不满足提交条件,存储本地数据库学时" + totalStudyTime, true);
                    StudyUtils.saveDB(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
                }
            } else {
                Log.w("totalStudyTime:" + totalStudyTime + " currentEnterTime:" + currentEnterTime);
                Log.e("提交百度文档在线学时", true);
                // The page sent online is pageNumber + 1, with the last page sent as 0. For
                // example, with 10 pages, pageNumber 4 sends 5 and pageNumber 9 sends 0.
                StudyUtils.submitKnowledgeOnline(knowledgeId, totalStudyTime, pageNumber + 1 == totalSize ? 0 : pageNumber + 1, totalSize, pid, cid, sourceType, 1, isLocal, knowDetailFromApi.getTitle(), String.valueOf(standardStudyHours));
            }
            // Documents with no standard hours inside a course notify the course package.
            if (standardStudyHours == 0 && cid != null) {
                EventBus.getDefault().post(new CoursePackageEvent(knowledgeId));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The viewer is rebuilt on rotation and kept on the same page.
        if (pdfDetail.getVisibility() == View.VISIBLE) {
            int position = pdf_verticalviewpager.getCurrentItem();
            PhotoPreviewBrowserAdapter photoPreviewBrowserAdapter = new PhotoPreviewBrowserAdapter(this, imgLists);
            pdf_verticalviewpager.setAdapter(photoPreviewBrowserAdapter);
            pdf_verticalviewpager.setCurrentItem(position);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showToolbar();
            if (layoutComment != null) {
                if (!isLocal && !isShop && !isLecture && !isGroup) {
                    layoutComment.setVisibility(View.VISIBLE);
                    docOperateLayout.setVisibility(View.VISIBLE);
                }
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (pdfImages != null) {
                if (pdfVerticalAdapter != null)
                    pdfVerticalAdapter.notifyDataSetChanged();
            }
            pdfVerticalAdapter.setLoaded(false);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) pdfNewRoot.getLayoutParams();
            if (layoutParams1 == null) {
                layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams1.setMargins(0, 0, 0, isLocal ? 0 : 129);
            pdfNewRoot.setLayoutParams(layoutParams1);
            if (isLocal) {
                operateRootLayout.setVisibility(View.VISIBLE);
            }
        } else {
            hideToolbar();
            if (layoutComment != null) {
                layoutComment.setVisibility(View.GONE);
                docOperateLayout.setVisibility(View.GONE);
            }
            if (isSummary) {
                isSummary = false;
                documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
                documentSummaryLayoutRoot.setVisibility(View.GONE);
                if (appPhotoMarqueeview.getVisibility() == View.GONE)//如果原本没显示水印，这里需要判断
                    if (!isWater)
                        appPhotoMarqueeview.setVisibility(View.VISIBLE);
            }
            pdfVerticalAdapter.setLoaded(false);
            EventComment eventComment = new EventComment();
            // Landscape hides the comment input.
            eventComment.setType(EventComment.Type.CommentHideInputView.getIntType());
            EventBus.getDefault().post(eventComment);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (pdfImages != null) {
                if (pdfVerticalAdapter != null)
                    pdfVerticalAdapter.notifyDataSetChanged();
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pdfNewRoot.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.setMargins(0, 0, 0, 0);
            pdfNewRoot.setLayoutParams(layoutParams);
            if (isLocal) {
                operateRootLayout.setVisibility(View.GONE);
            }
        }
    }

    //下载PDF
    public void downloadPDF() {
        // The fixed course id matches the one used by checkExist in onDownloadClick and
        // show5Button.
        knowDetailFromApi.setCourseId("download_default_course_id");
        knowDetailFromApi.setDownloadType(2);
        DownloadUtils.downloadKnowledge1(this, knowDetailFromApi);
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_WORD_DOWNLOAD, knowledgeId);
    }

    private DocLearnProgressTipView.IDocViewListener iDocViewListener = new DocLearnProgressTipView.IDocViewListener() {
        @Override
        public void onDocTimeBack(long progress, long total) {
            int lastTime = (int) progress;
            // When the tip view reports a submission point, the current span is saved and then
            // submitted. Reading goes on, so the span from here on counts again.
            TimerSocreUtils.checkSumit(lastTime, lastTime, knowDetailFromApi, () -> {
                saveStudyTime();
                study();
                isPauseTimeSaved = false;
            });
        }
    };


    /**
     * Back closes the summary first, then the viewer, and only then exits with isQuit set.
     */
    private void goBack() {
        if (isSummary) {
            isSummary = false;
            documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
            documentSummaryLayoutRoot.setVisibility(View.GONE);
            if (appPhotoMarqueeview.getVisibility() == View.GONE)//如果原本没显示水印，这里需要判断
                if (!isWater)
                    appPhotoMarqueeview.setVisibility(View.VISIBLE);
        } else {
            if (pdfDetail.getVisibility() == View.VISIBLE)
                pdfDetail.setVisibility(View.GONE);
            else {
                isQuit = true;
                finish();
            }
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventMainComment) {
            EventMainComment eventMainComment = (EventMainComment) event;
            if (eventMainComment.getType() == EventMainComment.Type.CommentSaveLocal.getIntType()) {
                // Keeps the stored last-knowledge record in step with the changed object.
                LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentCollect.getIntType()) {
                if (!isLocal && !isShop && !isGroup)
                    documentActionView.isHideCollect(false);
                documentActionView.isCollected(true, false);
                knowDetailFromApi.setIsFav(1);
            } else if (eventMainComment.getType() == EventMainComment.Type.UnCommentCollect.getIntType()) {
                if (!isLocal && !isShop && !isGroup)
                    documentActionView.isHideCollect(false);
                documentActionView.isCollected(false, false);
                knowDetailFromApi.setIsFav(0);
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentPraise.getIntType()) {
                // Praise is counted locally so the view updates without reloading.
                knowDetailFromApi.setSupportCount(knowDetailFromApi.getSupportCount() + 1);
                knowDetailFromApi.setIsSupport(1);
                if (documentActionView != null) {
                    documentActionView.isPraised(true, false);
                    documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
                }
            }
            return;
        }
        if (event instanceof EventFacePass) {//人脸识别通过，打开人脸比对界面
            Intent intent = new Intent(getMbContext(), FaceCodeContrastActivity.class);
            intent.putExtra("facecode_type", 1);
            intent.putExtra("masterId", knowDetailFromApi.getUserKnowledgeId());
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            startActivity(intent);
            return;
        }
        if (event instanceof EventFaceFail) {
            Alert.getInstance().showOne(getResources().getString(R.string.face_progress_recognitionfailnetnormal), "", getResources().getString(R.string.common_retry), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    // 重新获取人脸配置
                    getPlanDetail();
                }
            });
            return;
        }
        if (event instanceof FaceCodeStudyBackEvent) {//人脸回退，需要重新收集当前学时
            int progress = ((FaceCodeStudyBackEvent) event).getMsg();
            Log.w("收到回退信息,回退学时:" + progress);
            // A rollback cannot remove more seconds than are stored locally. For example, a
            // rollback of 120 with 90000 ms stored saves -90.
            long localProgress = StudyUtils.getStudyLocalTime(knowledgeId, pid, cid, sourceType) / 1000L;
            progress = progress > localProgress ? (int) localProgress : progress;
            LogSubmit.getInstance().setLogBodyForKng(LogEnum.ROLLBACK_STUDY_TIME, knowledgeId, "文档 回滚时间： " + (-progress));
            //重新收集时间
            StudyUtils.saveDB(knowledgeId, -progress, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
            // After a rollback, study() no longer writes leftover time to the local database.
            isFaceBack = true;
            return;
        }
        if (event instanceof FaceCodeCloseViewEvent) {
            Log.d("人脸文档FaceCodeCloseViewEvent");
            // After the face view closes, timing restarts; a message of 0 also leaves the reader.
            currentEnterTime = System.currentTimeMillis();//开始记录当前学时
            totalStudyTime = 0L;
            if (((FaceCodeCloseViewEvent) event).getMsg() == 0) {
                finish();
            }
            return;
        }
        if (event instanceof EventReward) {
            if (((EventReward) event).getType() == 1) {
                knowDetailFromApi.setRewardPersonsCount(knowDetailFromApi.getRewardPersonsCount() + 1);
                documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
            }
            return;
        }
        if (event instanceof CloseForceBindEvent) {
            finish();
            return;
        }
        if (event instanceof BindPhoneSuccessEvent) {
            //直接开始进行人脸识别
            if (!isFaced) {
                isFaced = true;
                handler.sendEmptyMessageDelayed(1, 0);
            }
            return;
        }
        if (event instanceof String) {
            // A plain "closePdfDetail" string closes the viewer and syncs the list position.
            if ("closePdfDetail".equals((String) event)) {
                pdfDetail.setVisibility(View.GONE);
                pdfImages.scrollToPosition(pdf_verticalviewpager.getCurrentItem());
            }
            return;
        }
        if (event instanceof EventDirList) {
            coursePackageDetail = ((EventDirList) event).getCoursePackageDetail();
            return;
        }

    }

    /**
     * 申请相机权限后开始人脸识别
     */
    private void getFaceConfig(int maxvalue, int minvalue) {
        // The face check starts only when camera permission is granted; a denial closes the face
        // view and the reader.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, grantedPermissions) -> {
                    UtilsMain.faceCodeCheck(1, knowDetailFromApi.getUserKnowledgeId(), "", "", "", "", "", maxvalue, minvalue);
                })
                .setOnDeniedAgainListener((dialog, which) -> {
                    EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                    finish();
                })
                .setOnDeniedListener(new OnPermissionsDeniedListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        finish();
                        showToast(String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)));
                    }
                })//弹框的显示
                .isCustom(true).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)))
                .setRequestCode(230).build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }


    private void getPlanDetail() {//查询是否开启人脸识别
        String pidUrl = String.format(ApiSuffix.TASK_ISOPENFACEID, knowDetailFromApi.getKnowDetailFromH5().getPid());
        HttpUtil.get(pidUrl, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int i, JSONObject jsonObject) {
                super.onSuccessJSONObject(i, jsonObject);
                // Face settings are kept for FaceCodeContrastActivity and for the camera check.
                if (jsonObject.optBoolean("isOpenFaceId")) {
                    isOpenFace = true;
                    faceRecognizeMaxvalue = jsonObject.optInt("faceRecognizeMaxValue");
                    faceRecognizeMinvalue = jsonObject.optInt("faceRecognizeMinValue");
                    LocalDataTool.getInstance().putInt("facecode_match_degree", jsonObject.optInt("kngFaceMatchDegree"));
                    LocalDataTool.getInstance().putInt("facecode_time", 2);
                    getFaceConfig(faceRecognizeMaxvalue, faceRecognizeMinvalue);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                Alert.getInstance().hideDialog();
            }

            // Button setup here mirrors the direct path in the handler's message 1.
            @Override
            public void onFinish() {
                super.onFinish();
                if (!fileType.toLowerCase().equals("txt".toLowerCase())) {
                    if (!isLocal && !isShop) {
                        if (layoutComment != null) {
                            if (!isGroup)
                                show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                        } else if (!isGroup)
                            documentActionView.isHideDownload(true);
                    }
                } else {
                    if (!isLocal && !isShop && layoutComment != null && !isGroup) {
                        show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                    }
                }
            }
        });

    }

    public void setPicMarquee(String isMarquee) {

        // An online document flagged with watermark "1" gets no watermark from this method.
        if ("1".equals(knowDetailFromApi.getHasWatermark()) & !isLocal) {
            return;
        }
        PlayWatermakEntity entity = WatermarkUtils.getWatermark(knowDetailFromApi.getWaterMarkBean(), true);
        //获得水印数据，优先判断是否开启了水印，是否有水印内容
        if (entity != null && entity.isEnable()) {
            if (entity != null && entity.isEnable()) {
                this.marqueeText = entity.getWatermarkContent();
                this.textColor = entity.getTextColorStr();
                this.textAlpha = entity.getTextAlpa();
                this.textSize = entity.getTextSize();
                if (entity.getType() == 0) {
                    isWater = false;
                    try {
                        appPhotoMarqueeview.setText(marqueeText, Color.parseColor(textColor), textSize, 40);
                        appPhotoMarqueeview.getTextPaint().setColor(Color.parseColor(textColor));
                        // Alpha is a 0..1 fraction scaled to the paint's 0..255 range; for
                        // example, 0.25 gives 63.
                        appPhotoMarqueeview.getTextPaint().setAlpha((int) (textAlpha * 255));
                        appPhotoMarqueeview.getTextPaint().setMaskFilter(null);

                        appPhotoMarqueeview.setOnMargueeListener(new MarqueeVieww.OnMargueeListener() {
                            public void onRollOver() {
                                if (appPhotoMarqueeview != null) {
                                    int scrHeight = PdfVerticalReaderActivity.this.getResources().getDisplayMetrics().heightPixels;
                                    int currentOrientation = PdfVerticalReaderActivity.this.getResources().getConfiguration().orientation;
                                    AutoRelativeLayout.LayoutParams viewParams = (AutoRelativeLayout.LayoutParams) appPhotoMarqueeview.getLayoutParams();
                                    int margin;
                                    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        // getNextDouble is in [0,1), so the factor is in (-1,1],
                                        // and the top padding lands anywhere within ± (screen
                                        // height − reserve). For example, with a 1920 px height
                                        // and a 180 dp reserve of 540 px, a draw of 0.25 gives 0.5
                                        // × 1380 = 690 px.
                                        margin = (int) ((1.0 - new SecureRandom().nextDouble() * 2.0) * (scrHeight - MarqueeVieww.dip2px(PdfVerticalReaderActivity.this.getMbContext(), 65.0f)));
                                    } else {
                                        margin = (int) ((1.0 - new SecureRandom().nextDouble() * 2.0) * (scrHeight - MarqueeVieww.dip2px(PdfVerticalReaderActivity.this.getMbContext(), 180.0f)));
                                    }
                                    // The view is made screen-tall and the random top padding
                                    // moves the text vertically on each roll-over.
                                    viewParams.height = scrHeight;
                                    appPhotoMarqueeview.setPadding(0, margin, 0, 0);
                                    appPhotoMarqueeview.setLayoutParams(viewParams);
                                }
                            }
                        });
                        appPhotoMarqueeview.setVisibility(View.VISIBLE);
                        appPhotoMarqueeview.startScroll();

                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                } else if (entity.getType() == 1) {
                    // The background watermark is also kept in static fields of Utils. onDestroy
                    // resets them so the next document does not inherit them.
                    Utils.isImageShuiyin = false;
                    isWater = true;
                    Utils.content = marqueeText;
                    Utils.color_2 = textColor;
                    Utils.textSize = textSize;
                    Utils.alpha = textAlpha;
                    pdfVerticalAdapter.setSy(new DocWaterMarkBg(marqueeText, textSize, Color.parseColor(textColor), (int) (textAlpha * 255), 0, 0));

                }
            }
            // When the server's watermark config is enabled it wins, and the local setting below
            // is never read.
            return;
        }
        // "0" turns the local watermark off entirely.
        if ("0".equals(isMarquee)) {
            return;
        }
        // The local setting is comma-separated: mode, then optional colour, size and alpha. For
        // example, "1,#FF0000,30,0.5" gives a marquee in red at size 30 and half alpha. Missing
        // parts keep the defaults below. Size must parse as an integer and alpha as a float.
        String[] strings = isMarquee.split(",");
        marqueeText = LocalDataTool.getInstance().getString("watermarkContent", "");
        if (marqueeText == null || TextUtils.isEmpty(marqueeText))
            return;
        textColor = "#A9A9A9";
        textAlpha = 0.25F;
        textSize = 39;
        if (strings.length >= 2)
            textColor = Utils.isEmpty(strings[1].trim()) ? "#A9A9A9" : strings[1].trim();
        if (strings.length >= 3)
            textSize = Utils.isEmpty(strings[2].trim()) ? 39 : Integer.parseInt(strings[2].trim());
        if (strings.length == 4)
            textAlpha = Utils.isEmpty(strings[3].trim()) ? 0.25F : Float.parseFloat(strings[3].trim());
        // Mode "1" scrolls a marquee over the pages. Mode "2" draws the text into the page
        // background through the adapter.
        if ("1".equals(strings[0])) {
            isWater = false;
            try {
                appPhotoMarqueeview.setText(marqueeText, Color.parseColor(textColor), textSize, 40);
                appPhotoMarqueeview.getTextPaint().setColor(Color.parseColor(textColor));
                appPhotoMarqueeview.getTextPaint().setAlpha((int) (textAlpha * 255));
                appPhotoMarqueeview.getTextPaint().setMaskFilter(null);

                appPhotoMarqueeview.setOnMargueeListener(new MarqueeVieww.OnMargueeListener() {
                    public void onRollOver() {
                        if (appPhotoMarqueeview != null) {
                            int scrHeight = PdfVerticalReaderActivity.this.getResources().getDisplayMetrics().heightPixels;
                            int currentOrientation = PdfVerticalReaderActivity.this.getResources().getConfiguration().orientation;
                            AutoRelativeLayout.LayoutParams viewParams = (AutoRelativeLayout.LayoutParams) appPhotoMarqueeview.getLayoutParams();
                            int margin;
                            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                margin = (int) ((1.0 - new SecureRandom().nextDouble() * 2.0) * (scrHeight - MarqueeVieww.dip2px(PdfVerticalReaderActivity.this.getMbContext(), 65.0f)));
                            } else {
                                // Same random vertical placement as the server-watermark branch
                                // above: the reserve is 65 dp in landscape and 180 dp otherwise.
                                margin = (int) ((1.0 - new SecureRandom().nextDouble() * 2.0) * (scrHeight - MarqueeVieww.dip2px(PdfVerticalReaderActivity.this.getMbContext(), 180.0f)));
                            }
                            viewParams.height = scrHeight;
                            appPhotoMarqueeview.setPadding(0, margin, 0, 0);
                            appPhotoMarqueeview.setLayoutParams(viewParams);
                        }
                    }
                });
                appPhotoMarqueeview.setVisibility(View.VISIBLE);
                appPhotoMarqueeview.startScroll();

            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        } else if ("2".equals(strings[0])) {
            Utils.isImageShuiyin = false;
            isWater = true;
            Utils.content = marqueeText;
            Utils.color_2 = textColor;
            Utils.textSize = textSize;
            Utils.alpha = textAlpha;
            pdfVerticalAdapter.setSy(new DocWaterMarkBg(marqueeText, textSize, Color.parseColor(textColor), (int) (textAlpha * 255), 0, 0));
        }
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

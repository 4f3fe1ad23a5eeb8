package com.zenletix.module.play.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.comment.activity.RewardListActivity;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.comment.bean.EventMainComment;
import com.zenletix.comment.bean.EventReward;
import com.zenletix.bean.event.EventFaceFail;
import com.zenletix.bean.event.EventFacePass;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.ShareUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.recommendlog.RecommendLogManager;
import com.zenletix.common.widget.DocumentActionView;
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
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.play.PlayerService;
import com.zenletix.module.play.adapter.AudioAdapter;
import com.zenletix.module.play.adapter.RecommendVideoAdapter;
import com.zenletix.module.play.bean.EventAudioAndVideoAutoPlay;
import com.zenletix.module.play.bean.EventDirList;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zenletix.module.play.presenter.KnowledgeAutoPlayPresenter;
import com.zenletix.module.play.presenter.VideoPlayPresenter;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.play.utils.TimerSocreUtils;
import com.zenletix.module.play.utils.TimerTaskUtils;
import com.zenletix.module.play.view.VideoPlayView;
import com.zenletix.module.play.widget.ContentInputDialog;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.base.frame.bean.event.EventStudySubmitCallback;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.NotchUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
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
import com.zalterix.sdk.comment.utils.CommentUtils;
import com.zalterix.sdk.course.bplayer.OnClickPlayerLastNextListener;
import com.zalterix.sdk.course.bplayer.PlayerStatusListener;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bplayermodulely.MplayerMp3NewView;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content: 音频页面
 */
public class AudioPlayActivity extends BaseActivity implements VideoPlayView,
        BaseQuickAdapter.OnItemClickListener,
        DocumentActionView.IViewListener, DownLoadLogic.RefreshCompleteUIListener,
        TimerTaskUtils.OnTimeScore2MinuteCallBack {

    public NBSTraceUnit _nbs_trace;
    private CoursePackageDetail coursePackageDetail;
    private AudioAdapter audioAdapter;
    @BindView(R.id.audio_container_layout)
    RecyclerView mPlayerViewLayout;
    private MplayerMp3NewView mPlayerView;
    private VideoPlayPresenter mPresenter;
    private DocumentActionView documentActionView;
    private boolean isOpenFace = false;//人脸是否正常开启
    private KnowDetailFromApi knowDetailFromApi;//音频实体
    private KnowDetailFromH5 shangyige;
    private KnowDetailFromH5 xiayige;
    private DownloadTaskInfo shangyigeLocal;
    private DownloadTaskInfo xiayigeLocal;
    private boolean isLocal = false;
    private boolean isFinished = false;
    private boolean isLectureStop = false;    //是否是视频导致的停止
    private boolean isShop;
    private String videoPid;
    private String videoCid;
    private String videoId;
    private int current;
    private boolean isStudyTimeAlreadySubmit = false;

    private boolean isTuiJian = false;
    private Timer mTimer;
    private TimerTask mTimerTask;
    TimerTaskUtils taskUtils;
    private boolean isOpenFZB;
    private boolean isFaced = false;
    private boolean isHasSuccess = false;
    private boolean isOpenSuccess = false;
    private boolean isActivityPause = false;
    private boolean isPauseSave = false;
    private boolean isViewPauseSave = false;
    private boolean isEvent = false;
    private boolean isSummary = false;
    private boolean isNeedSubmitStudy = true;
    private int standardStudyHours;
    private int touGao = 0;
    private int touGaoFinal = 0;
    private int FZBTime = 5;
    private boolean isFaceBack = false;
    private int downloadStatus;
    int faceRecognizeMaxvalue = 0;
    int faceRecognizeMinvalue = 0;
    private boolean isChangedUp = false;
    private boolean isChangedDown = false;
    private boolean isMovedUp = false;
    private boolean isMoveDown = false;
    private boolean isUped = false;
    private boolean isChangedLayout = false;
    private AutoLinearLayout videoDoc;
    private CommentFragment layoutComment;
    private String lectureId;
    private int dp = 28;
    private boolean isCheckUnBoundPhone = false;
    private int sourceType;//来源，1：云课堂课程、2：考试、3：培训计划、4：知识库、5：直播云课程、6：社区、其他直接填上自己需要的值
    private String fileType;//知识的文件类型
    private boolean isRecommend = false;//是否推荐
    private RecommendLogManager recommendLogManager = new RecommendLogManager();
    private boolean isGoBackFinish = false;
    private boolean isLastAudio = false;
    private ContentInputDialog contentInputDialog;
    private boolean isFromDir = false;
    private boolean is15sSubmit = false;
    boolean isOpenMultiEvaluation;
    private boolean isGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        needChangeStatusColor=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_acivity);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to play and the activity finishes.
        if (bundle != null) {
            knowDetailFromApi = (KnowDetailFromApi) bundle.getSerializable("videoInfo");
            if (knowDetailFromApi != null && knowDetailFromApi.getKnowDetailFromH5() != null) {
                isRecommend = knowDetailFromApi.getKnowDetailFromH5().isRecommend();
            }
            isLocal = bundle.getBoolean("isLocal", false);
            current = (int) bundle.getLong("current", 0L);
            // Must exist before inits and startPlay, because the player's start callback uses it.
            taskUtils = new TimerTaskUtils(this);
            inits();
            startPlay();
            if (isRecommend) {
                recommendLogManager.init(this, knowDetailFromApi.getKnowDetailFromH5().getLogVersion(),
                        knowDetailFromApi.getKnowDetailFromH5().getLogExtend(),
                        knowDetailFromApi.getKnowDetailFromH5().getLogId(),
                        knowDetailFromApi.getKnowDetailFromH5().getLogPolicyId());
            }
            int statusBarHeight = UIUtils.getInstance().getStatusBarHeight();
            double statusBarHeight1 = UIUtils.getInstance().getStatusBarHeight();
            // Status bar height plus 30% of it, truncated. Example: 60 gives 60 + 18 = 78.
            dp = statusBarHeight + ((int) (statusBarHeight1 * 0.3));
            Log.w("状态栏高:" + dp);
            startService(new Intent(this, PlayerService.class));
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    private void inits() {
        initData();
        initPlayer();
        initView();
        initEvent();
        initContentInputDialog();
        // Neighbours are looked up only when the item belongs to a course (videoCid non-empty).
        // Otherwise both buttons stay disabled, as set in initPlayer.
        if (!Utils.isEmpty(videoCid)) {
            initSX();
        }
    }

    public void initSX() {
        // For downloaded items, neighbours come from the finished downloads of package videoCid,
        // in list order. A neighbour is kept only if it is audio, so a non-audio neighbour leaves
        // that button disabled.
        if (isLocal) {
            shangyigeLocal = null;
            xiayigeLocal = null;
            DownloadManager downloadManager = DownloadManager.getInstance(this, ZenletixDbUtils.getInstance().getUserId(), 4);
            List<DownloadTaskInfo> downloadTaskInfoList = downloadManager.getDownloadFinishedKngsByPackageId(videoCid);
            if (downloadTaskInfoList != null && downloadTaskInfoList.size() > 0) {
                for (int i = 0; i < downloadTaskInfoList.size(); i++) {
                    KnowDetailFromApi bean = JsonToBean.getBean(downloadTaskInfoList.get(i).getJson(), KnowDetailFromApi.class);
                    // The first downloaded entry whose id matches videoId is used. The first entry
                    // has no previous item and the last has no next one.
                    if (bean.getKnowDetailFromH5().getId().equals(videoId)) {
                        if (i > 0) {
                            DownloadTaskInfo downloadTaskInfoShangGe = downloadTaskInfoList.get(i - 1);
                            KnowDetailFromApi bean1 = JsonToBean.getBean(downloadTaskInfoShangGe.getJson(), KnowDetailFromApi.class);
                            if (bean1.getFileType().equalsIgnoreCase("audio"))
                                shangyigeLocal = downloadTaskInfoShangGe;
                        }
                        if (i < downloadTaskInfoList.size() - 1) {
                            DownloadTaskInfo downloadTaskInfoXiaGe = downloadTaskInfoList.get(i + 1);
                            KnowDetailFromApi bean1 = JsonToBean.getBean(downloadTaskInfoXiaGe.getJson(), KnowDetailFromApi.class);
                            if (bean1.getFileType().equalsIgnoreCase("audio"))
                                xiayigeLocal = downloadTaskInfoXiaGe;
                        }
                        break;
                    }
                }
            }
            if (shangyigeLocal != null) {
                Log.w(shangyigeLocal.getTitle());
                mPlayerView.setLastEnabled(true);
            } else {
                Log.w("没有上一个");
                mPlayerView.setLastEnabled(false);
            }
            if (xiayigeLocal != null) {
                Log.w(xiayigeLocal.getTitle());
                mPlayerView.setNextEnabled(true);
            } else {
                Log.w("没有下一个");
                mPlayerView.setNextEnabled(false);
            }
        } else {
            // Online neighbours come from KnowledgeAutoPlayPresenter and are used only when they
            // are audio. The current packageId is copied onto them so the opened item stays in the
            // same package.
            shangyige = KnowledgeAutoPlayPresenter.INSTANCE.getShangYiGe(videoId);
            xiayige = KnowledgeAutoPlayPresenter.INSTANCE.getXiaYiGe(videoId);
            if (shangyige != null && shangyige.getFileType().equalsIgnoreCase("audio")) {
                Log.w(shangyige.getTitle());
                if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                    shangyige.setPackageId(knowDetailFromApi.getKnowDetailFromH5().getPackageId());
                }
                mPlayerView.setLastEnabled(true);
            } else {
                Log.w("没有上一个");
                mPlayerView.setLastEnabled(false);
            }
            if (xiayige != null && xiayige.getFileType().equalsIgnoreCase("audio")) {
                Log.w(xiayige.getTitle());
                if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                    xiayige.setPackageId(knowDetailFromApi.getKnowDetailFromH5().getPackageId());
                }
                mPlayerView.setNextEnabled(true);
            } else {
                Log.w("没有下一个");
                mPlayerView.setNextEnabled(false);
            }
        }
    }

    private void initData() {
        getFZB();
        int position = 0;
        // viewSchedule is parsed as a double and truncated toward zero. A non-numeric value throws
        // here.
        if (!Utils.isEmpty(knowDetailFromApi.getViewSchedule())) {
            double temp = Double.parseDouble(knowDetailFromApi.getViewSchedule());
            position = (int) temp;
        }
        Log.e("音频(" + knowDetailFromApi.getTitle() + ")页面打开initData，播放记录 本地：" + current + "网络：" + position, true);
        // The later of the local and server positions wins. Example: local 30000 and server
        // "12000.7" give 30000. A result of 1 is treated as 0, so playback starts from the
        // beginning.
        current = current > position ? current : position;
        //如果为1的情况，当成是0
        current = (current == 1) ? 0 : current;
        isShop = knowDetailFromApi.getKnowDetailFromH5().isShop();
        isNeedSubmitStudy = knowDetailFromApi.getKnowDetailFromH5().isNeedSubmitStudy();
        videoId = knowDetailFromApi.getKnowDetailFromH5().getId();
        videoPid = knowDetailFromApi.getKnowDetailFromH5().getPid();
        videoCid = knowDetailFromApi.getKnowDetailFromH5().getCid();
        // A non-integer T gives sourceType 0.
        sourceType = Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT()) ? Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()) : 0;
        standardStudyHours = knowDetailFromApi.getStandardStudyHours();
        fileType = knowDetailFromApi.getFileType();//Audio
        is15sSubmit = false;
        // The per-user keys written below feed "continue learning". They are never written for
        // shop items. The package-level keys are written only when a packageId exists.
        if (!isShop) {
            if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                LocalDataTool.getInstance().putString(knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getKnowDetailFromH5().getId());
                LocalDataTool.getInstance().putString("lastCourseknowledgeTitle" + knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
                EventBus.getDefault().post(new CourseRefresh());
            }
            LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            LocalDataTool.getInstance().putString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
            LocalDataTool.getInstance().putBoolean("lastIsLocal" + ZenletixDbUtils.getInstance().getUserId(), isLocal);
            LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), true);
            LocalDataTool.getInstance().putInt("lastType" + ZenletixDbUtils.getInstance().getUserId(), 5);
        }
        isOpenMultiEvaluation = LocalDataTool.getInstance().getBoolean("OpenMultiEvaluation", false);
        mPresenter = new VideoPlayPresenter(this, this);
        NBSAppAgent.setUserCrashMessage("audioUrl", knowDetailFromApi.getKnowledgeFileUrl() + "******" + videoId);
        UtilsMain.updateProgress(knowDetailFromApi.getSourceId(), knowDetailFromApi.getMasterId(), knowDetailFromApi.getKnowDetailFromH5().getT());
        // isGroup is true only when the item carries a non-empty orgId that differs from the
        // user's org. Comments, actions and recommendations are then hidden.
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());
        // The browse log is sent only for online playback.
        if (!isLocal) {
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_BROWSE, videoId, knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
        }
    }


    private RelativeLayout documentSummaryLayoutRoot;

    private void initView() {
        showToolbar();
        hideFengexian();
        documentSummaryLayoutRoot = (RelativeLayout) findViewById(R.id.document_summary_layout_root);
        if (isLocal) {
            documentSummaryLayoutRoot.setVisibility(View.GONE);
        } else {
            showMoreBtn(getString(R.string.common_introduction));
        }
        ((TextView) findViewById(R.id.document_head_title)).setText(knowDetailFromApi.getTitle());
        TextView documentHeadSummary = (TextView) findViewById(R.id.document_head_summary);
        documentHeadSummary.setText(Utils.isEmpty(knowDetailFromApi.getSummary()) ? getResources().getString(R.string.common_nointroduction) : "" + knowDetailFromApi.getSummary());
        setToolbarTitle(knowDetailFromApi.getTitle());
        Utils.loadImg(mPlayerView.getCenterImageView(), knowDetailFromApi.getPhotoUrl());
        //评论
        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.audio_layout_comment);
        mPlayerViewLayout.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new AudioAdapter();
        mPlayerViewLayout.setAdapter(audioAdapter);
        Utils.loadImg(getMbContext(), knowDetailFromApi.getLecturesTeacherAvator(), documentGxzHead, true);
        documentGxzName.setText(knowDetailFromApi.getLecturesTeacherUserName());
        documentGxzDes.setText(Utils.isEmpty(knowDetailFromApi.getLecturesTeacherDescription()) ? getResources().getString(R.string.common_nointroduction) : "" + knowDetailFromApi.getLecturesTeacherDescription());
        documentGxzRoot.setVisibility(View.VISIBLE);
        documentHeadTitle.getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override

                    public boolean onPreDraw() {

                        // Removes itself so the expanded title height is recorded only once,
                        // before any collapse changes it.
                        documentHeadTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                        touGao = documentHeadTitle.getHeight();
                        touGaoFinal = documentHeadTitle.getHeight();
                        return true;
                    }
                });


        layoutParamsTou = (RelativeLayout.LayoutParams) documentHeadTitle.getLayoutParams();
        if (layoutParamsTou == null) {
            layoutParamsTou = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //根据手指滑动方向展开或收起标题
        documentSummaryScrollview.setOnTouchListener((v, ev) -> {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    X1 = ev.getX();
                    Y1 = ev.getY();
                    isChangedLayout = false;
                }
                break;
                case MotionEvent.ACTION_UP: {
                    isMoveDown = false;
                    isMovedUp = false;
                }
                break;
                case MotionEvent.ACTION_MOVE: {

                    X2 = ev.getX();

                    Y2 = ev.getY();

                    ComparedX = X2 - X1;

                    ComparedY = Y2 - Y1;

                    if (Math.abs(ComparedX) < Math.abs(ComparedY)) {
                        if (ComparedY > 0) { //向下移动
                            if (!isMoveDown) {
                                isChangedUp = false;
                                isChangedDown = true;
                                isMoveDown = true;
                                // Dragging down re-expands the title only if it was collapsed by
                                // scrolling back to the top earlier.
                                if (isUped) {
                                    layoutParamsTou.height = touGaoFinal;
                                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                                    documentHeadTitle.setSingleLine(false);
                                }
                            }
                        } else {//向上移动
                            if (!isMovedUp) {
                                isChangedUp = true;
                                isMovedUp = true;
                                isChangedDown = false;
                            }
                        }
                    }
                }
                break;
            }
            return false;
        });
        documentSummaryScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reaching the top while scrolling up restores the full title height. Scrolling
                // down collapses it once to a single ellipsized 38 dp line, and isChangedLayout
                // blocks a repeat until the next ACTION_DOWN.
                if ((scrollY < oldScrollY) && !isChangedUp && !isMovedUp && scrollY == 0) {
                    isChangedUp = true;
                    isUped = true;
                    isChangedDown = false;
                    layoutParamsTou.height = touGaoFinal;
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(false);
                } else if ((scrollY > oldScrollY) && !isChangedDown && !isChangedLayout && !isMoveDown) {
                    isChangedUp = false;
                    isUped = false;
                    isChangedDown = true;
                    layoutParamsTou.height = Utils.dip2px(38f);
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(true);
                    documentHeadTitle.setEllipsize(TextUtils.TruncateAt.END);
                    isChangedLayout = true;
                }

            }
        });
        videoDoc = (AutoLinearLayout) findViewById(R.id.document_doc);
    }

    private void initPlayer() {
        mPlayerView = new MplayerMp3NewView(this);
        mPlayerView.setLastEnabled(false);
        mPlayerView.setNextEnabled(false);
        // isCanDrag is true when the per-user "StartEnableDragCheat" flag is set or when draged is
        // 0. Draged is read from the detail itself when there is no cid and from the H5 detail
        // otherwise. The player receives the negation.
        boolean isCanDrag = LocalDataTool.getInstance().getBoolean("StartEnableDragCheat" + ZenletixDbUtils.getInstance().getUserId(), false) || (Utils.isEmpty(videoCid) ? knowDetailFromApi.getDraged() == 0 : knowDetailFromApi.getKnowDetailFromH5().getDraged() == 0);
        mPlayerView.setDragEnable(!isCanDrag);
        mPlayerView.registerOnClickPlayerLastNextListener(new OnClickPlayerLastNextListener() {
            @Override
            public void onClickLast(Context context) {
                EventBus.getDefault().post(new FaceCodeClose());
                isEvent = true;
                isLastAudio = true;
                // Time is saved before the pause, so the delta is counted against the item being
                // left.
                saveStudyTime();
                mPlayerView.onPausePlay();
                if (isLocal) {
                    // Reached only when the previous button is enabled, which initSX allows only
                    // when shangyigeLocal was found.
                    KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(shangyigeLocal.getJson(), KnowDetailFromApi.class);
                    OpenMedia.openVideo(context, shangyigeLocal.getFilePath() + shangyigeLocal.getFileName(), knowDetailFromApi, false);
                } else {
                    OpenMedia.openVideo(shangyige, false);
                }
            }

            @Override
            public void onClickNext(Context context) {
                EventBus.getDefault().post(new FaceCodeClose());
                isEvent = true;
                isLastAudio = false;
                saveStudyTime();
                mPlayerView.onPausePlay();
                if (isLocal) {
                    KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(xiayigeLocal.getJson(), KnowDetailFromApi.class);
                    OpenMedia.openVideo(context, xiayigeLocal.getFilePath() + xiayigeLocal.getFileName(), knowDetailFromApi, false);
                } else {
                    // Under study order the next item opens only if the presenter allows it.
                    // Otherwise, with at least 15000 ms of local study time, a submit is started
                    // and the resulting EventStudySubmitCallback decides whether to advance. Below
                    // that only a toast is shown.
                    if (KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId)) {
                        if (KnowledgeAutoPlayPresenter.INSTANCE.isCanAutoPlayNext(videoId)) {
                            // The autoplay flag is true only for a next item that is not audio.
                            OpenMedia.openVideo(xiayige, !xiayige.getFileType().equalsIgnoreCase("Audio"));
                        } else {
                            if (StudyUtils.getStudyLocalTime(videoId, videoPid, videoCid, sourceType) >= 15000) {
                                study();
                            } else {
                                Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                            }
                        }
                        // Playback was paused above, so it resumes whenever the next item is not
                        // opened.
                        mPlayerView.onResumePlay();
                    } else {
                        OpenMedia.openVideo(xiayige, !xiayige.getFileType().equalsIgnoreCase("Audio"));
                    }
                }
            }

            @Override
            public void onClickShare(Context context) {


            }


        });
        mPlayerView.registerPlayerStatusListener(new PlayerStatusListener() {
            @Override
            public void onPlayStart(Context context) {
                Log.e("音频(" + knowDetailFromApi.getTitle() + ")开始播放，位置：" + mPlayerView.getCurrPosition(), true);
                if (isRecommend && recommendLogManager != null) {
                    recommendLogManager.onPlayMedia();
                }
                // The phone-binding check runs once per item. The face and plan check in mHandler
                // runs only when no binding screen was needed; a later BindPhoneSuccessEvent
                // triggers it otherwise. isFaced keeps it to once per item.
                if (!isCheckUnBoundPhone) {
                    isCheckUnBoundPhone = true;
                    if (!OpenMedia.jumpUnBoundPhone(AudioPlayActivity.this, knowDetailFromApi.getNeedMobile())) {
                        if (!isFaced) {
                            isFaced = true;
                            mHandler.sendEmptyMessageDelayed(1, 0);
                        }
                    }
                }
                // The TimerTaskUtils scoring timer runs only when neither face recognition nor the
                // anti-hook timer is active.
                if (taskUtils != null && !isOpenFace && !isOpenFZB) {
                    taskUtils.start();
                }
                startTimer();
                isFinished = false;
                isHasSuccess = true;
                isOpenSuccess = true;
                // If playback starts while the activity is paused, isPauseSave is set so onResume
                // treats the time as already handled.
                if (!isActivityPause) {
                    isPauseSave = false;
                } else {
                    isPauseSave = true;
                }
                isViewPauseSave = false;
                isAutoPause = false;
                EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onPlayPause(Context context) {
                Log.e("音频(" + knowDetailFromApi.getTitle() + ")暂停 ,位置：" + mPlayerView.getCurrPosition(), true);
                if (isRecommend && recommendLogManager != null) {
                    recommendLogManager.onPauseMedia();
                }
                if (taskUtils != null) {
                    taskUtils.pause();
                }
                cancelTimer();
                // Pausing does not write to the database here. It only marks isViewPauseSave,
                // unless time was rolled back after a face check; then isOpenSuccess is cleared so
                // later saves are skipped.
                if (!isShop && (fileType.equalsIgnoreCase("audio") || isLectureStop || isOpenFace || isOpenFZB) && isOpenSuccess && !isStudyTimeAlreadySubmit && !isPauseSave && isNeedSubmitStudy) {
                    if (!isFaceBack) {
                        isViewPauseSave = true;
                    } else {
                        isOpenSuccess = false;
                    }
                }

                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            }

            @Override
            public void onPlayError(Context context) {
                Log.e("音频(" + knowDetailFromApi.getTitle() + ")播放失败,位置：" + mPlayerView.getCurrPosition(), true);
                // An error before any successful start clears isOpenSuccess, so nothing is
                // recorded for an item that never played.
                if (isHasSuccess) {
                    cancelTimer();
                    if (taskUtils != null) {
                        taskUtils.pause();
                    }
                    if (!isShop && (fileType.equalsIgnoreCase("audio") || isLectureStop || isOpenFace || isOpenFZB)
                            && isOpenSuccess && !isStudyTimeAlreadySubmit && isNeedSubmitStudy && !isFaceBack) {
                        isViewPauseSave = true;
                    }
                } else {
                    isOpenSuccess = false;
                }
            }

            @Override
            public void onPlayPositionUpdate(Context context, int cause, float positionScose, int position, int duration) {
                // Called on every position tick. When TimerSocreUtils decides a periodic submit is
                // due, is15sSubmit is set before study() runs, so the EventStudySubmitCallback
                // that follows is swallowed once and cannot trigger an auto-advance.
                TimerSocreUtils.checkSumit(positionScose, position, knowDetailFromApi, () -> {
                    is15sSubmit = true;
                    saveStudyTime();
                    study();
                });
            }

            @Override
            public void onPlayComplete(Context context) {
                Log.e("音频(" + knowDetailFromApi.getTitle() + ")播放完成,位置：" + mPlayerView.getCurrPosition(), true);
                if (isRecommend && recommendLogManager != null) {
                    recommendLogManager.playOver();
                }
                if (taskUtils != null) {
                    taskUtils.pause();
                }
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
                isFinished = true;
                cancelTimer();
                saveStudyTime();
                // Auto-advance runs only in the foreground, for non-shop items and without face
                // recognition.
                if (!isOpenFace && !ConstantsData.isAppBackground && !isShop && !isOpenFace) {
                    // A downloaded next item opens directly. Online, a next audio opens directly
                    // unless study order is controlled; then the current item is submitted and the
                    // submit callback decides. With no next audio the item is just submitted.
                    if (isLocal && xiayigeLocal != null) {
                        isEvent = true;
                        KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(xiayigeLocal.getJson(), KnowDetailFromApi.class);
                        OpenMedia.openVideo(context, xiayigeLocal.getFilePath() + xiayigeLocal.getFileName(), knowDetailFromApi, false);
                    } else if (xiayige != null && xiayige.getFileType().equalsIgnoreCase("Audio")) {
                        isEvent = true;
                        if (KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId)) {
                            mPlayerView.onPausePlay();
                            study();
                        } else {
                            OpenMedia.openVideo(xiayige, false);
                        }
                    } else {
                        mPlayerView.onPausePlay();
                        study();
                    }
                }

            }

            @Override
            public void onPlayWaterMark(Context context, WaterMarkBean waterMarkBean) {

            }
        });
    }

    private void initEvent() {
        findViewById(R.id.document_head_close).setOnClickListener(v -> {
            isSummary = false;
            clearAnimation(documentSummaryLayoutRoot);
        });
        if (!isShop && !isLocal) {
            if (fileType.equalsIgnoreCase("audio")) {
                addAudioHeadView();
            }
            layoutComment.initData(knowDetailFromApi.getKnowDetailFromH5().getId(), knowDetailFromApi.getKnowDetailFromH5().getCid(), isOpenMultiEvaluation, KType.Other);
            if (knowDetailFromApi.getIsAllowToShare() == 1
                    && (knowDetailFromApi.getFileType().equals("Video") || knowDetailFromApi.getFileType().equals("Audio"))
                    && Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid())) {
                layoutComment.setShareBtn(true, view -> ShareUtils.share(getMActivity(), knowDetailFromApi));
            } else {
                layoutComment.setShareBtn(false, null);
            }
            mPresenter.checkIsHaveLecture(knowDetailFromApi);
            mPresenter.getRecommendCourseList(videoId);
            if (isGroup) {
                layoutComment.setVisibility(View.GONE);
            }
        } else {
            if (fileType.equalsIgnoreCase("audio")) {
                addAudioHeadView();
            }
            layoutComment.setVisibility(View.GONE);
        }
    }

    private void startPlay() {
        int currentTime = Long.valueOf(current).intValue();
        Log.w("currentTime:" + currentTime);
        // This local string shadows the sourceType field and is only passed to PlayInfo. It is
        // "50" by default, "40" for distribute type 2 with share type "2", and "20" for distribute
        // type 2 with any other share type.
        String sourceType = "50";
        if (knowDetailFromApi.getDistributeSourceType() == 2 && knowDetailFromApi.getShareSourceType().equals("2")) {
            sourceType = "40";
        } else if (knowDetailFromApi.getDistributeSourceType() == 2 && !knowDetailFromApi.getShareSourceType().equals("2")) {
            sourceType = "20";
        }
        PlayInfo info;
        // Downloaded items play from the stored file URL. Online items are resolved by id and file
        // id, and the preview flag comes from the H5 detail.
        if (isLocal) {
            info = new PlayInfo(knowDetailFromApi.getKnowledgeFileUrl(), knowDetailFromApi.getTitle(), isLocal, isLocal, currentTime, false, null);
        } else {
            info = new PlayInfo(videoId, knowDetailFromApi.getFileid(),
                    knowDetailFromApi.getRelativeFileUrl(), null,
                    sourceType, knowDetailFromApi.getKnowDetailFromH5().getIsPreview() == 1, false, "", "", knowDetailFromApi.getTitle(), isLocal, isShop, currentTime, false, null, false, true);
        }
        mPlayerView.showWatermark("", true);
        Log.e(HttpUtil.getGson().toJson(info), true);
        mPlayerView.play(info);

    }

    private void initContentInputDialog() {
        contentInputDialog = new ContentInputDialog(this, 1, upload -> {
            Log.e(upload.getNoteContents());
            upload.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
            mPresenter.commitNote(upload);

        }, knowDetailFromApi.getKnowledgeType(), knowDetailFromApi.getFileType());
        contentInputDialog.setOnDismissListener(dialog -> mPlayerView.resumeInterruptedVideo());
        contentInputDialog.setOnShowListener(dialog -> mPlayerView.interruptPlayingVideo());
    }

    //头部 布局
    private void addAudioHeadView() {
        // The player view is placed inside this header, and the header goes into the list adapter.
        // Shop and downloaded items get the header without ratings, actions or recommendations.
        View headView = getLayoutInflater().inflate(R.layout.activity_audio_play_view, null);
        AutoRelativeLayout headContainer = (AutoRelativeLayout) headView.findViewById(R.id.audio_layout);
        headContainer.addView(mPlayerView);
        View layoutCommentInfo = headView.findViewById(R.id.ll_audio_comment_info);
        documentActionView = (DocumentActionView) headView.findViewById(R.id.documentview);
        documentActionView.setViewListener(this);
        if (!isLocal && !isShop) {
            // The number shown is floored to one decimal, while the star count is rounded half-up
            // to one decimal and then to the nearest whole star. Example: 4.47 shows "4.4" and 5
            // stars.
            double score = (new BigDecimal(knowDetailFromApi.getAverageCommentScore())).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
            mPlayerView.setStarNum("" + score);
            mPlayerView.setStudyNum(String.format(getString(R.string.common_my_learned), "" + knowDetailFromApi.getStudyPersonCount()));
            mPlayerView.setStarMark(Math.round((new BigDecimal(knowDetailFromApi.getAverageCommentScore()).setScale(1, BigDecimal.ROUND_HALF_UP)).floatValue()));
            mPlayerView.setStarMultiAll(isOpenMultiEvaluation, v -> CommentUtils.getMultiEvaluationInfo(getMbContext(), videoId));
            recommendVideoLayout = (LinearLayout) headView.findViewById(R.id.common_recommend_audio_layout);
            RecyclerView audioRecycleview = (RecyclerView) headView.findViewById(R.id.common_recommend_audio_recycleview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setAutoMeasureEnabled(true);
            audioRecycleview.setLayoutManager(layoutManager);
            audioRecycleview.setHasFixedSize(true);//当添加和删除item时，Recyclerview会相应的移动。不会重新绘制整个layout的item
            audioRecycleview.setItemAnimator(new DefaultItemAnimator());
            recommendVideoAdapter = new RecommendVideoAdapter();
            audioRecycleview.setAdapter(recommendVideoAdapter);
            recommendVideoAdapter.setOnItemClickListener(this);

            documentActionView.isPraised(knowDetailFromApi.getIsSupport() == 1, true);
            documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
            documentActionView.isCollected(knowDetailFromApi.getIsFav() == 1, true);
            // Download state is checked under the default course id, the same key onDownloadClick
            // uses.
            downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
            documentActionView.isDownloaded(downloadStatus);
            DownLoadLogic.getIns().registerRefreshCompleteUI(this);
            documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
            // Runs once: the listener removes itself and keeps the measured height for the
            // container calculation below.
            layoutCommentInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        layoutCommentInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        layoutCommentInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    height = layoutCommentInfo.getHeight();
                }
            });
            // Runs once: keeps the comment area's measured height for the container calculation
            // below.
            layoutComment.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        layoutComment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        layoutComment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    commentHeight = layoutComment.getView().getHeight();
                }
            });
            // This listener stays registered, so the container height is recomputed on every
            // layout pass. On the listed notch devices the status bar and the 48 dp toolbar are
            // not subtracted.
            mPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int headerHeightNew;
                if (NotchUtils.hasNotchInOppo(getMbContext()) || NotchUtils.hasNotchAtChuizi(getMbContext()) || NotchUtils.isXiaomi() || NotchUtils.isHUAWEIHasNotchInScreen(getMbContext())) {
                    headerHeightNew = height + commentHeight;
                } else {
                    headerHeightNew = UIUtils.getInstance().getStatusBarHeight() + Utils.dip2px(48) + height + commentHeight;
                }
                mPlayerView.setContainerHeight(1920 - headerHeightNew);
            });
            if (isGroup) {
                documentActionView.setVisibility(View.GONE);
                recommendVideoLayout.setVisibility(View.GONE);
            }
            audioAdapter.addHeaderView(headView);

            // The lecture opens only after the presenter has reported a lecture id. isLectureStop
            // makes onPause and onResume interrupt and resume playback instead of pausing.
            videoDoc.setOnClickListener(view -> {
                if (!Utils.isEmpty(lectureId)) {
                    isLectureStop = true;
                    openVideoLecture();
                }
            });
        } else {
            audioAdapter.addHeaderView(headView);
            layoutCommentInfo.setVisibility(View.GONE);
            mPlayerView.isShowStar(false);
        }

    }

    //打开讲义
    private void openVideoLecture() {
        // Built by string concatenation. A lectureId or videoCid containing a double quote makes
        // the JSON invalid; the exception is only logged and nothing opens.
        String json = "{\"id\":\"" + lectureId + "\",\"pid\":\"\",\"cid\":\"" + videoCid + "\",\"type\":\"doc\",\"isLecture\":true,\"isNew\":1}";
        try {
            JSONObject jsonObject = new JSONObject(json);
            OpenMedia.openDoc(jsonObject);
        } catch (JSONException e) {
            Log.e(e.getMessage());
        }
    }

    @Override
    public void videoNeedShowLecture(String id) {
        lectureId = id;
        if (!Utils.isEmpty(lectureId)) {
            videoDoc.setVisibility(View.VISIBLE);
        } else {
            videoDoc.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRecommendVideoSuccess(List<RecommendVideoBean> data) {
        if (!isGroup) {
            // An empty list hides the recommendation section. For group content the section stays
            // hidden.
            if (data.size() > 0) {
                recommendVideoLayout.setVisibility(View.VISIBLE);
                recommendVideoAdapter.setNewData(data);
            } else {
                recommendVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noteCommitSuccess() {
        Alert.getInstance().showToast(getResources().getString(R.string.course_knowledge_notes_saved));
        Alert.getInstance().hideDialog();
        contentInputDialog.dissmissDialog();
    }

    @Override
    public void planDetail(int faceRecognizeMaxValue, int faceRecognizeMinValue) {

    }

    @Override
    public void planDetailFinish() {
    }

    @Override
    public void planDetailSpeedplay(int isHideMultiple) {
        if (mPlayerView != null) {
            // The speed control is hidden only when the plan reports 0.
            mPlayerView.setIsHideMultiple(isHideMultiple == 0);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        Log.e("恢复音频(" + knowDetailFromApi.getTitle() + ")播放页,位置：" + mPlayerView.getCurrPosition(), true);
        if (isRecommend && recommendLogManager != null) {
            recommendLogManager.onStart();
        }
        // After the lecture was opened, playback resumes from the interrupted state instead of
        // through onResumePlay.
        if (!isLectureStop) {
            mPlayerView.onResumePlay();
        } else {
            mPlayerView.resumeInterruptedVideo();
        }
        if (isCheckUnBoundPhone) {
            OpenMedia.jumpUnBoundPhone(this, knowDetailFromApi.getNeedMobile());
        }
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        if (isPauseSave && !isViewPauseSave && !isShop && (fileType.equalsIgnoreCase("audio") || isLectureStop || isOpenFace || isOpenFZB) && isOpenSuccess &&
                !isStudyTimeAlreadySubmit && (standardStudyHours > 0 || sourceType == 4) && isNeedSubmitStudy && !isFinished && !isFaceBack) {
            isPauseSave = true;
            isSaveDb = true;
        }
        // Pause-related flags are cleared on every resume, whatever happened above.
        isActivityPause = false;
        isPauseSave = false;
        isLectureStop = false;
        isSaveDb = false;
        // Face or anti-hook checks interrupt audio in onPause, so it is resumed here.
        if ((isOpenFace || isOpenFZB) && fileType.equals("Audio")) {
            mPlayerView.resumeInterruptedVideo();
        }
        changeStatusBar();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is captured before the player pauses. study() and remarkPosition use it,
        // not the live position.
        currentPosition = mPlayerView.getCurrPosition();
        isActivityPause = true;
        if (isRecommend && recommendLogManager != null) {
            recommendLogManager.onPause();
        }
        cancelTimer();
        Log.e("暂停(" + knowDetailFromApi.getTitle() + ")音频播放页,位置：" + mPlayerView.getCurrPosition(), true);
        // Audio keeps playing when the activity goes to the background. Other file types are
        // paused, and an open lecture interrupts playback.
        if (!isLectureStop) {
            if (!fileType.equals("Audio")) {
                isAutoPause = true;
                mPlayerView.onPausePlay();
            }
        } else {
            mPlayerView.interruptPlayingVideo();
        }
        Log.e("暂停(" + knowDetailFromApi.getTitle() + ")音频播放页时的判断数据:\n" +
                "isViewPauseSave:" + isViewPauseSave + "\n" +
                "fileType.equals(\"Video\"):" + fileType.equals("Video") + "\n" +
                "isLectureStop:" + isLectureStop + "\n" +
                "isOpenFace:" + isOpenFace + "\n" +
                "isOpenFZB:" + isOpenFZB + "\n" +
                "isOpenSuccess:" + isOpenSuccess + "\n" +
                "isStudyTimeAlreadySubmit:" + isStudyTimeAlreadySubmit + "\n" +
                "standardStudyHours:" + standardStudyHours + "\n" +
                "isNeedSubmitStudy:" + isNeedSubmitStudy + "\n" +
                "isShop:" + isShop + "\n", true);
        // Runs after the pause so the counters no longer move while the delta is taken.
        saveStudyTime();
        if ((isOpenFace || isOpenFZB) && fileType.equals("Audio")) {
            isAutoPause = true;
            mPlayerView.interruptPlayingVideo();
        }
    }

    private void saveStudyTime() {
        // This guard has to stay in step with the ones in onPlayPause, onPlayError, onResume and
        // study(). Shop items, content that does not need study submission, items already
        // submitted and items whose time was rolled back after a face check never write study
        // time.
        if (!isShop && (fileType.equalsIgnoreCase("audio") || isLectureStop || isOpenFace || isOpenFZB) && isOpenSuccess &&
                !isStudyTimeAlreadySubmit && (standardStudyHours > 0 || sourceType == 4) && isNeedSubmitStudy && !isFaceBack) {
            Log.e("音频(" + knowDetailFromApi.getTitle() + ")暂停存数据库学习时间：" + mPlayerView.getLearnTime() + "  lastTime：" + lastTime, true);
            // Only the time since the last save is written, so repeated pauses never count the
            // same seconds twice. Example: getLearnTime() 90 with lastTime 60 writes 30. A player
            // counter that restarted below lastTime clamps to 0.
            int learnTime = mPlayerView.getLearnTime() - lastTime;
            learnTime = learnTime <= 0 ? 0 : learnTime;
            int realTime = mPlayerView.getRealTime() - lastRealTime;
            realTime = realTime <= 0 ? 0 : realTime;
            Log.e("音频(" + knowDetailFromApi.getTitle() + ")暂停写入学时：" + learnTime + "进数据库", true);
            // A finished item is saved at position 0, so the next open starts from the beginning.
            StudyUtils.saveDB(videoId, learnTime, realTime, isFinished ? 0 : mPlayerView.getCurrPosition(), 0, videoPid, videoCid, sourceType);
            // lastTime and lastRealTime move forward only after a write. resumePlayer zeroes both
            // because the new player's counters start from zero.
            lastTime = mPlayerView.getLearnTime();
            lastRealTime = mPlayerView.getRealTime();
            isPauseSave = true;
            isSaveDb = true;
        }
    }

    @Override
    public void onScore2MinuteCallBack() {
        if (mPlayerView != null) {
            // The position is refreshed only while playing. When paused, the value captured in
            // onPause is kept.
            if (mPlayerView.getPlayState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                currentPosition = mPlayerView.getCurrPosition();
            }
        }
        is15sSubmit = true;
        Log.e("定时音频(" + knowDetailFromApi.getTitle() + ")播放页", true);
        saveStudyTime();
        study();
    }

    int currentPosition;

    /**
     * 记录历史播放记录
     *
     * @param time position
     */
    private void remarkPosition(int time) {
        // New-model items keep their history by id and older ones by file URL. A finished item is
        // saved at 0.
        if (knowDetailFromApi.getIsNewModel() == 1) {
            StudyUtils.saveKnowledgeHistoryPosition(videoCid, videoId, !isFinished ? time : 0, sourceType, videoPid);
        } else {
            StudyUtils.saveKnowledgeHistoryPosition(videoCid, knowDetailFromApi.getKnowledgeFileUrl(), !isFinished ? time : 0, sourceType, videoPid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOpenFZB = false;
        HttpUtil.cancelAll();
        if (isRecommend && recommendLogManager != null) {
            recommendLogManager.onDestroy();
        }
        if (taskUtils != null) {
            taskUtils.stop();
        }
        destroyTimer();
        if (mPlayerView != null) {
            // The status listener is detached before the final submit and the teardown, so
            // callbacks raised while the player is destroyed do not reach this activity.
            mPlayerView.registerPlayerStatusListener(null);
            study();
        }
        if (mPlayerView != null) {
            mPlayerView.destroyPlay();
        }
        DownLoadLogic.getIns().unregisterRefreshCompleteUI(this);
        // isTuiJian is set when a recommended item was opened from this page and is sent along
        // with the close event.
        EventBus.getDefault().post(new FaceCodeClose(isTuiJian ? 1 : 0));
        LogSubmit.getInstance().setLogBody(LogEnum.LEAVE_AUDIO_VC, videoId);
    }

    private void study() {
        int position = mPlayerView.getLearnTime();
        Log.e("销毁音频(" + knowDetailFromApi.getTitle() + ")播放页", true);
        LogSubmit.getInstance().setLogBodyForKng(LogEnum.AUDIO_STUDY_SUBMIT, videoId,
                "开始处理学时(" + knowDetailFromApi.getTitle() + ")数据:暂停(" + knowDetailFromApi.getTitle() + ")音频播放页时的判断数据:\n" +
                        "isViewPauseSave:" + isViewPauseSave + "\n" +
                        "fileType.equals(\"Video\"):" + fileType.equals("Video") + "\n" +
                        "isLectureStop:" + isLectureStop + "\n" +
                        "isOpenFace:" + isOpenFace + "\n" +
                        "isOpenFZB:" + isOpenFZB + "\n" +
                        "isOpenSuccess:" + isOpenSuccess + "\n" +
                        "isStudyTimeAlreadySubmit:" + isStudyTimeAlreadySubmit + "\n" +
                        "standardStudyHours:" + standardStudyHours + "\n" +
                        "isNeedSubmitStudy:" + isNeedSubmitStudy + "\n" +
                        "isShop:" + isShop + "\n");
        // Nothing is recorded or submitted unless playback has started successfully at least once
        // (isOpenSuccess) and the item is not a shop item.
        if (!isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && isNeedSubmitStudy) {
            if (fileType.equals("Audio"))
                remarkPosition(currentPosition);
            // The per-user "lastCurrent" resume point is 0 for a finished item, so continuing
            // later starts over.
            LocalDataTool.getInstance().putLong("lastCurrent" + ZenletixDbUtils.getInstance().getUserId(), isFinished ? 0 : currentPosition);
            Log.e("开始处理学时(" + knowDetailFromApi.getTitle() + ")数据:" + position, true);
            if (!isShop && (fileType.equalsIgnoreCase("audio") || isLectureStop || isOpenFace || isOpenFZB) && isOpenSuccess && !isStudyTimeAlreadySubmit && isNeedSubmitStudy) {
                long realTime = StudyUtils.getStudyLocalTime(videoId, videoPid, videoCid, sourceType);
                // Time goes to the server only when more than 15000 ms of local study time exists.
                // A shorter session stays in the local database only.
                if (realTime > 15000) {
                    Log.e("开始处理学时(" + knowDetailFromApi.getTitle() + ")lastStudyTime数据:" + realTime / 1000, true);
                    StudyUtils.submitKnowledgeOnline(videoId, 0, isFinished ? 0 : currentPosition, 0, videoPid, videoCid, sourceType, 1,
                            isLocal, knowDetailFromApi.getTitle(), String.valueOf(standardStudyHours), is15sSubmit);
                }
            }
            // Items with no standard study hours inside a package still tell the package view to
            // refresh.
            if (standardStudyHours == 0 && videoCid != null) {
                EventBus.getDefault().post(new CoursePackageEvent(videoId));
            }
        }
    }

    @Override
    public void moreBtnClick(String btnTitle) {
        if (!isSummary) {
            isSummary = true;
            startTransYAnimation(documentSummaryLayoutRoot, Utils.getScreenHeight(), 0, 300);
        }
    }

    @Override
    public void backImgClick(String btnTitle) {
        if (isSummary) {
            isSummary = false;
            clearAnimation(documentSummaryLayoutRoot);
        } else {
            isGoBackFinish = true;
            super.backImgClick(btnTitle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back is always consumed. For non-shop items it first closes the summary panel; otherwise
        // the player handles it. Shop items finish at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isShop) {
                if (isSummary) {
                    isSummary = false;
                    clearAnimation(documentSummaryLayoutRoot);
                } else {
                    mPlayerView.onPlayBack();
                }
            } else {
                isGoBackFinish = true;
                finish();
            }
            return true;
        }
        return false;
    }

    //动画从当前座标移动到指定坐标
    public void startTransYAnimation(View paramView, int fromY, int toY, int time) {
        paramView.setVisibility(View.VISIBLE);
        // Slides the view in from fromY to toY over the given milliseconds. It is made visible
        // first so the slide can be seen.
        ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "translationY", new float[]{fromY, toY});
        AnimatorSet localAnimatorSet = new AnimatorSet();
        localAnimatorSet.setInterpolator(new DecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                Log.a("getInterpolation" + input);
                return super.getInterpolation(input);
            }
        });
        localAnimatorSet.play(localObjectAnimator);
        localAnimatorSet.setDuration(time);
        localAnimatorSet.start();
    }

    //动画移出屏幕并隐藏
    public void clearAnimation(final View paramView) {
        if (paramView == null) {
            return;
        }
        paramView.clearAnimation();
        final ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "translationY", new float[]{0, Utils.getScreenHeight()});
        AnimatorSet localAnimatorSet = new AnimatorSet();
        localAnimatorSet.setInterpolator(new DecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                Log.a("getInterpolation" + input);
                // The view is hidden once the animation passes 80%, so it is gone before the slide
                // ends.
                if (input < 1f && input > 0.8f) {
                    paramView.setVisibility(View.GONE);
                }
                return super.getInterpolation(input);
            }
        });
        localAnimatorSet.play(localObjectAnimator);
        localAnimatorSet.setDuration(300);
        localAnimatorSet.start();
    }

    @Override
    public void onEventBase(Object obj) {
        super.onEventBase(obj);
        if (obj instanceof EventComment) {
            EventComment eventComment = (EventComment) obj;
            if (eventComment.getType() == EventMainComment.Type.CommentStartSuccess.getIntType()) {
                float score = eventComment.getScore();
                // Rebuilds the running average with the new score. Example: 4.0 over 3 ratings
                // plus a 5 gives (12 + 5) / 4 = 4.25, shown as 4.2 and as 4 stars. With
                // multi-evaluation the new score replaces the average.
                int totalCommentScoreCount = knowDetailFromApi.getTotalCommentScoreCount() + 1;
                double averageCommentScore = knowDetailFromApi.getAverageCommentScore() * knowDetailFromApi.getTotalCommentScoreCount();
                averageCommentScore = averageCommentScore + score;
                averageCommentScore = averageCommentScore / totalCommentScoreCount;
                if (isOpenMultiEvaluation) {
                    averageCommentScore = score;
                }
                double valueStarNum = (new BigDecimal((float) averageCommentScore)).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
                mPlayerView.setStarMark((int) Math.round(valueStarNum));
                mPlayerView.setStarNum("" + valueStarNum);
            }
        } else if (obj instanceof EventMainComment) {
            EventMainComment eventComment = (EventMainComment) obj;
            if (eventComment.getType() == EventMainComment.Type.CommentSaveLocal.getIntType()) {
                LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            } else if (eventComment.getType() == EventMainComment.Type.CommentPraise.getIntType()) {
                knowDetailFromApi.setSupportCount(knowDetailFromApi.getSupportCount() + 1);
                // The local detail is updated as well, so the "already liked" check in
                // onPraiseClick holds without a reload.
                knowDetailFromApi.setIsSupport(1);
                if (documentActionView != null) {
                    documentActionView.isPraised(true, false);
                    documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
                }
            } else if (eventComment.getType() == EventMainComment.Type.CommentCollect.getIntType()) {
                if (documentActionView != null) {
                    documentActionView.isCollected(true, false);
                    knowDetailFromApi.setIsFav(1);
                }
            } else if (eventComment.getType() == EventMainComment.Type.UnCommentCollect.getIntType()) {
                if (documentActionView != null) {
                    documentActionView.isCollected(false, false);
                    knowDetailFromApi.setIsFav(0);
                }
            }
        } else if (obj instanceof EventFacePass) {
            Intent intent = new Intent(getMbContext(), FaceCodeContrastActivity.class);
            intent.putExtra("facecode_type", 1);
            intent.putExtra("masterId", knowDetailFromApi.getUserKnowledgeId());
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            startActivity(intent);
        } else if (obj instanceof EventFaceFail) {
            Alert.getInstance().showOne(getResources().getString(R.string.face_progress_recognitionfailnetnormal), "", getResources().getString(R.string.common_retry), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    getPlanDetail();
                }
            });
        } else if (obj instanceof FaceCodeStudyBackEvent) {
            // The rollback is capped at the study time recorded locally, in seconds. Example: a
            // rollback of 120 s with 90000 ms stored writes -90 to both counters, never -120.
            int rollBackTime = ((FaceCodeStudyBackEvent) obj).getMsg();
            long netTime = StudyUtils.getStudyLocalTime(videoId, videoPid, videoCid, sourceType) / 1000;

            if (rollBackTime > netTime) {
                rollBackTime = (int) netTime;
            }

            LogSubmit.getInstance().setLogBodyForKng(LogEnum.ROLLBACK_STUDY_TIME, videoId, "音频 回滚时间： " + -rollBackTime);
            StudyUtils
                    .saveDB(videoId, -rollBackTime, -rollBackTime, 0, 0, videoPid, videoCid, sourceType);
            // Once set, saveStudyTime writes nothing more for this item, and onPlayPause and
            // onPlayError no longer set isViewPauseSave.
            isFaceBack = true;
            long temp;
            if (knowDetailFromApi.getIsNewModel() == 1) {
                temp = StudyUtils
                        .getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getId(), sourceType, knowDetailFromApi.getKnowDetailFromH5().getPid());
            } else {
                temp = StudyUtils
                        .getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowledgeFileUrl(), sourceType, knowDetailFromApi.getKnowDetailFromH5().getPid());
            }
            // The history position is moved back by the same capped amount. It is keyed by id for
            // the new model and by file URL for the old one, matching remarkPosition.
            if (knowDetailFromApi.getIsNewModel() == 1) {
                StudyUtils
                        .saveKnowledgeHistoryPosition(videoCid, videoId, temp - rollBackTime, sourceType, videoPid);
            } else {
                StudyUtils
                        .saveKnowledgeHistoryPosition(videoCid, knowDetailFromApi.getKnowledgeFileUrl(), temp - rollBackTime, sourceType, videoPid);
            }
        } else if (obj instanceof FaceCodeCloseViewEvent) {

            isSaveDb = false;
            isGoBackFinish = true;

            Log.d("人脸音频FaceCodeCloseViewEvent");
            // Only a message of 0 closes this page. isSaveDb and isGoBackFinish are set whatever
            // the message.
            if (((FaceCodeCloseViewEvent) obj).getMsg() == 0) {
                finish();
            }
        } else if (obj instanceof EventBackgroud) {
            if (((EventBackgroud) obj).isB()) {
                cancelTimer();
            } else {
                startTimer();
            }
        } else if (obj instanceof EventAudioAndVideoAutoPlay) {
            AudioAndVideoAutoPlayWithStudyControl(obj);
        } else if (obj instanceof EventReward) {
            if (((EventReward) obj).getType() == 1) {
                knowDetailFromApi.setRewardPersonsCount(knowDetailFromApi.getRewardPersonsCount() + 1);
                documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
            }
        } else if (obj instanceof CloseForceBindEvent) {
            isGoBackFinish = true;
            finish();
        } else if (obj instanceof BindPhoneSuccessEvent) {
            if (!isFaced) {
                isFaced = true;
                mHandler.sendEmptyMessageDelayed(1, 0);
            }
        } else if (obj instanceof EventStudySubmitCallback) {

            // A submit started by the periodic timer or the position check only consumes this flag
            // and returns. Only other submits go on to refresh the detail and possibly advance.
            if (is15sSubmit) {
                is15sSubmit = false;
                return;
            }
            KnowledgeAutoPlayPresenter.INSTANCE.getCurrentKngDetail(knowDetailFromApi.getKnowDetailFromH5(), new KnowledgeAutoPlayPresenter.IAutoKngDetailCallBack() {
                @Override
                public void getKngDetail(KnowDetailFromApi knowDetailFromApi) {
                    Log.w("音频详情回调");
                    Alert.getInstance().hideDialog();
                    AudioPlayActivity.this.knowDetailFromApi = knowDetailFromApi;
                    // Advances only when the list was not opened from the directory, study order
                    // is controlled, playback is online and the next item is audio. It also needs
                    // the refreshed detail at 100% or more and the presenter's permission.
                    // Otherwise playback resumes and the order toast is shown.
                    if (!isFromDir && KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId) && !isLocal && xiayige != null && xiayige.getFileType().equalsIgnoreCase("audio")) {
                        if (AudioPlayActivity.this.knowDetailFromApi.getStudyschedule() >= 100 && xiayige != null && KnowledgeAutoPlayPresenter.INSTANCE.isCanAutoPlayNext(videoId)) {
                            OpenMedia.openVideo(xiayige, false);
                        } else {
                            mPlayerView.onResumePlay();
                            Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                        }
                    }
                }
            });
        } else if (obj instanceof EventDirList) {
            coursePackageDetail = ((EventDirList) obj).getCoursePackageDetail();
        }
    }

    private RelativeLayout.LayoutParams layoutParamsTou;
    private float X1, X2, ComparedX, Y1, Y2, ComparedY;
    @BindView(R.id.document_gxz_root)
    RelativeLayout documentGxzRoot;//讲师入口的根布局
    @BindView(R.id.document_gxz_head)
    ImageView documentGxzHead;//头像
    @BindView(R.id.document_gxz_name)
    TextView documentGxzName;//名称
    @BindView(R.id.document_gxz_des)
    TextView documentGxzDes;//描述
    @BindView(R.id.document_summary_scrollview)
    NestedScrollView documentSummaryScrollview;
    @BindView(R.id.document_head_title)
    TextView documentHeadTitle;

    private void changeStatusBar() {
        setStatusBarWrite();
        setToolBarColor(R.color.white);
        showMoreBtn(getResources().getColor(R.color.c_333333));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (knowDetailFromApi.getStudyschedule() >= 100) {
            remarkPosition(mPlayerView.getCurrPosition());
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            KnowDetailFromApi newknowDetailFromApi = (KnowDetailFromApi) bundle.getSerializable("videoInfo");
            isLocal = bundle.getBoolean("isLocal", false);
            current = (int) bundle.getLong("current", 0L);
            if (knowDetailFromApi != null && newknowDetailFromApi != null) {
                // The drag and speed restrictions of the item already open carry over to the
                // incoming one, whatever the new extras say.
                newknowDetailFromApi.getKnowDetailFromH5().setDraged(knowDetailFromApi.getKnowDetailFromH5().getDraged());
                newknowDetailFromApi.getKnowDetailFromH5().setMultipled(knowDetailFromApi.getKnowDetailFromH5().getMultipled());
            }
            if (newknowDetailFromApi != null && newknowDetailFromApi.getKnowDetailFromH5() != null) {
                isRecommend = newknowDetailFromApi.getKnowDetailFromH5().isRecommend();
            }
            // The previous button always reloads, with no study-order check. isLastAudio is
            // cleared so the next new intent is checked normally.
            if (isLastAudio) {
                resumePlayer(newknowDetailFromApi, false);
                isLastAudio = false;
            } else if (KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId) && !isLocal && xiayige != null) {
                // Under study order, moving on needs either the current or the incoming item at
                // 100% or more, plus the presenter's permission. Otherwise the current item keeps
                // playing and a toast explains the order rule.
                if (knowDetailFromApi.getStudyschedule() >= 100 || newknowDetailFromApi.getStudyschedule() >= 100) {
                    if (KnowledgeAutoPlayPresenter.INSTANCE.isCanAutoPlayNext(videoId)) {
                        resumePlayer(newknowDetailFromApi, isFinished);
                    } else {
                        mPlayerView.onResumePlay();
                        Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                    }
                } else {
                    mPlayerView.onResumePlay();
                    Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                }

            } else {
                // Study time is saved and playback paused before the player is torn down, so the
                // delta still belongs to the old item.
                saveStudyTime();
                mPlayerView.onPausePlay();
                resumePlayer(newknowDetailFromApi, false);
            }
        } else {
            finish();
        }
    }

    /**
     * Tears down the current item and loads another one in place. Timers stop first so the
     * anti-cheat task cannot fire on the new item with old state.
     */
    private void resumePlayer(KnowDetailFromApi newknowDetailFromApi, boolean autoPlay) {
        destroyTimer();
        // On an automatic advance the submit has already happened through study(), so it is not
        // repeated here.
        if (!autoPlay) {
            study();
        }
        mPlayerView.destroyPlay();
        // These flags are per item. Clearing them lets the phone-binding check, the face check and
        // the directory flag run again for the new item.
        isFaced = false;
        isFaceBack = false;
        isCheckUnBoundPhone = false;
        isEvent = false;
        isFromDir = false;
        lastTime = 0;
        lastRealTime = 0;
        // inits() reads knowDetailFromApi throughout, so the new detail must be in place before it
        // runs.
        knowDetailFromApi = newknowDetailFromApi;
        inits();
        startPlay();
        changeStatusBar();
    }

    private LinearLayout recommendVideoLayout;
    private RecommendVideoAdapter recommendVideoAdapter;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks that a recommended item was opened from here, so onDestroy sends 1 with
        // FaceCodeClose.
        isTuiJian = true;
        RecommendVideoBean recommendVideoBean = (RecommendVideoBean) adapter.getData().get(position);
        NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
        nativeKnowledgeWrapperBean.setKnowledgeType(recommendVideoBean.getKnowledgeType());
        nativeKnowledgeWrapperBean.setFileType(recommendVideoBean.getFileType());
        nativeKnowledgeWrapperBean.setSupportApp(recommendVideoBean.getIsSupportApp() == 1);
        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        knowDetailFromH5.setId(recommendVideoBean.getKngId());
        // The opened item carries the recommendation log fields, so its own page starts
        // recommendation logging.
        knowDetailFromH5.setRecommend(true);
        knowDetailFromH5.setLogId(recommendVideoBean.getKngId());
        knowDetailFromH5.setLogExtend(recommendVideoBean.getExtend());
        knowDetailFromH5.setLogPolicyId(recommendVideoBean.getPolicyId());
        knowDetailFromH5.setLogVersion(recommendVideoBean.getVersion());
        nativeKnowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
        OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
    }

    private boolean isAutoPause;
    private boolean isSaveDb;

    int height = 0;
    int commentHeight = 0;
    int lastTime = 0;
    int lastRealTime = 0;

    /**
     * 获取音频计划数据
     */
    private void getPlanDetail() {
        HttpUtil.get(String.format(ApiSuffix.TASK_ISOPENFACEID, knowDetailFromApi.getKnowDetailFromH5().getPid()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject resp) {
                super.onSuccessJSONObject(statusCode, resp);
                // With face recognition on, the anti-hook timer stops, and the snap range and
                // match degree are stored before the camera permission is requested.
                if (resp.optBoolean("isOpenFaceId")) {
                    isOpenFace = true;
                    cancelTimer();
                    faceRecognizeMaxvalue = resp.optInt("faceRecognizeMaxValue");
                    faceRecognizeMinvalue = resp.optInt("faceRecognizeMinValue");
                    LocalDataTool.getInstance().putInt("facecode_match_degree", resp.optInt("kngFaceMatchDegree"));
                    LocalDataTool.getInstance().putInt("facecode_time", 2);

                    getFaceConfig(faceRecognizeMaxvalue, faceRecognizeMinvalue);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the plan check whatever its outcome. The download button shows only
                // without a cid, without face recognition and with getKngDownVideo() equal to 1.
                if (TextUtils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid()) && !isOpenFace) {
                    if (knowDetailFromApi.getKngDownVideo() == 1) {
                        documentActionView.isHideDownload(false);
                    } else {
                        documentActionView.isHideDownload(true);
                    }
                } else {
                    documentActionView.isHideDownload(true);
                }

            }
        });
    }

    private void getFaceConfig(int faceRecognizeMaxvalue, int faceRecognizeMinvalue) {

        // If the camera permission is denied, the face view is closed and the activity finishes.
        // Granting it starts the face check with the plan's snap range.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, permissions) -> UtilsMain.faceCodeCheck(1, knowDetailFromApi.getUserKnowledgeId(), "", "", "", "", "", faceRecognizeMaxvalue, faceRecognizeMinvalue))
                .setOnDeniedAgainListener((dialog, which) -> {
                    EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                    isGoBackFinish = true;
                    finish();
                })
                .setOnDeniedListener(new OnPermissionsDeniedListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> permissions) {
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        isGoBackFinish = true;
                        showToast(String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)));
                        finish();
                    }
                }).isCustom(true)
                .isNeedClose4PositiveNeverAskAgain(false).setRationale4NeverAskAgain(
                        LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name))
                ).setRequestCode(230).build();

        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    /******************************************防作弊相关************************************************/
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // The plan check and face check run only for items with a pid and either
                    // standard study hours or sourceType 4. Otherwise only the speed control and
                    // the download button are set up.
                    if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid()) && (standardStudyHours > 0 || sourceType == 4)) {
                        getPlanDetail();
                        // With the org play-rate switch on and T equal to "1", the presenter
                        // decides the speed control. Otherwise it follows multipled, and with the
                        // switch off setIsHideMultiple always receives true.
                        if (LocalDataTool.getInstance().getBoolean("IsOpenPlayRate", false) && "1".equalsIgnoreCase(knowDetailFromApi.getKnowDetailFromH5().getT())) {
                            mPresenter.getPlanDetailSpeedplay(knowDetailFromApi.getKnowDetailFromH5().getPid());
                        } else {
                            boolean isHide;
                            if (LocalDataTool.getInstance().getBoolean("IsOpenPlayRate", false)) {
                                isHide = Utils.isEmpty(videoCid) ? knowDetailFromApi.getMultipled() == 1 : knowDetailFromApi.getKnowDetailFromH5().getMultipled() == 1;
                            } else {
                                isHide = false;
                            }
                            mPlayerView.setIsHideMultiple(!isHide);
                        }
                    } else {
                        boolean isHide;
                        if (LocalDataTool.getInstance().getBoolean("IsOpenPlayRate", false)) {
                            isHide = Utils.isEmpty(videoCid) ? knowDetailFromApi.getMultipled() == 1 : knowDetailFromApi.getKnowDetailFromH5().getMultipled() == 1;
                        } else {
                            isHide = false;
                        }
                        mPlayerView.setIsHideMultiple(!isHide);
                        //如果cid不为空，不显示下载按钮
                        if (!TextUtils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid())) {
                            documentActionView.isHideDownload(true);
                        } else {
                            if (knowDetailFromApi.getKngDownVideo() == 1) {
                                documentActionView.isHideDownload(false);
                            } else {
                                documentActionView.isHideDownload(true);
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    });

    private void initTimer() {
        this.mTimerTask = new TimerTask() {
            public void run() {
                // Runs on the Timer thread. The alert opens only while face recognition is off.
                if (!isOpenFace) {
                    gotoActivity(AdvancedFzbAlertActivity.class);
                }
                Log.w("音频定时器执行");
            }
        };
        this.mTimer = new Timer();
    }
    private void destroyTimer() {
        if (null != this.mTimer) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        if (null != this.mTimerTask) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }
    }

    private void startTimer() {
        if (isOpenFZB) {
            try {
                destroyTimer();
                initTimer();
                // FZBTime is in minutes and is used for both the first delay and the period.
                // Example: 5 gives 300000 ms. Any previous timer is destroyed first, so only one
                // task is ever scheduled.
                mTimer.schedule(this.mTimerTask, FZBTime * 60 * 1000, FZBTime * 60 * 1000);
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }
    }

    private void cancelTimer() {
        if (null != this.mTimer) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        if (null != this.mTimerTask) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }
    }

    @Override
    public void fZBTime(int time) {

    }

    private void getFZB() {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "StartAntiOnHookCheat"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject resp) {
                super.onSuccessJSONObject(statusCode, resp);
                String isOpen = resp.optString("data");
                if (!Utils.isEmpty(isOpen)) {
                    // The server value is cached per user as a boolean. An empty "data" value
                    // leaves the cache unchanged.
                    LocalDataTool.getInstance().putBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId(), "1".equals(isOpen));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                // If the request fails, the cached per-user flag is used instead.
                isOpenFZB = LocalDataTool.getInstance().getBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId());
                if (isOpenFZB) {
                    getFZBTime();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isOpenFZB = LocalDataTool.getInstance().getBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId());
                if (isOpenFZB) {
                    getFZBTime();
                }
            }
        });
    }

    private void getFZBTime() {
        HttpUtil.get(ApiSuffix.GET_ORGACCESSCREDITCONFIG, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject resp) {
                super.onSuccessJSONObject(statusCode, resp);
                String time = resp.optString("phaseTrackIntervalTime");
                if (!Utils.isEmpty(time)) {
                    // A value that is not an integer is stored as 5.
                    LocalDataTool.getInstance().putInt("FZBTime" + ZenletixDbUtils.getInstance().getUserId(), (Utils.isInteger(time)) ? Integer.parseInt(time) : 5);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                FZBTime = LocalDataTool.getInstance().getInt("FZBTime" + ZenletixDbUtils.getInstance().getUserId(), 5);
                // An interval below 1 minute turns the anti-hook check off and persists that.
                // Example: "0" disables it. A non-integer value gives 5 minutes.
                if (FZBTime < 1) {
                    LocalDataTool.getInstance().putBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId(), false);
                    isOpenFZB = false;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                FZBTime = LocalDataTool.getInstance().getInt("FZBTime" + ZenletixDbUtils.getInstance().getUserId(), 5);
                if (FZBTime < 1) {
                    LocalDataTool.getInstance().putBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId(), false);
                    isOpenFZB = false;
                } else {
                    // Both the success and failure paths end here. The timer starts only with an
                    // interval of at least 1 minute.
                    isOpenFZB = FZBTime > 0;
                    if (isOpenFZB) {
                        startTimer();
                    }
                }
            }
        });
    }

    /*****************************************文档采集相关功能***********************************************/
    @Override
    public void onPraiseClick() {
        // A like is sent only once. The count is updated later through
        // EventMainComment.CommentPraise.
        if (knowDetailFromApi.getIsSupport() != 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_SUPPORT, videoId);
            UtilsMain.support(knowDetailFromApi.getKnowDetailFromH5().getId());
        } else {
            Alert.getInstance().showToast(getString(R.string.course_package_detail_likedalready));
        }
    }

    @Override
    public void onRewardClick() {
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_SCORE, videoId);
        // A user cannot reward their own content. With existing rewards the list opens; otherwise
        // the contributor is fetched.
        if (knowDetailFromApi.getContributorsId() != null && knowDetailFromApi.getContributorsId().equals(ZenletixDbUtils.getInstance().getUserId())) {
            Alert.getInstance().showToast(getString(R.string.comment_notrewardforyourself));
        } else {
            Alert.getInstance().showDialog();
            if (knowDetailFromApi.getRewardPersonsCount() > 0) {
                Intent intent = new Intent();
                intent.putExtra("knowledgeId", knowDetailFromApi.getKnowDetailFromH5().getId());
                intent.setClass(getMbContext(), RewardListActivity.class);
                startActivity(intent);
            } else {
                UtilsMain.getContributor(knowDetailFromApi.getKnowDetailFromH5().getId());
            }
        }
    }

    @Override
    public void onNoteClick() {
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_NOTE, videoId);
        contentInputDialog.showDialog();
    }

    @Override
    public void onCollectClick() {
        if (knowDetailFromApi.getIsFav() == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_CANCEL_COLLECTION, videoId);
            UtilsMain.unCollection(knowDetailFromApi.getKnowDetailFromH5().getId());
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_COLLECTION, videoId);
            UtilsMain.collection(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getId(), knowDetailFromApi.getKnowDetailFromH5().getPid(), sourceType);
        }
    }

    @Override
    public void onDownloadClick() {
        // Download is never offered inside a course. A status of 0 is shown as 3 while the
        // download request is made.
        if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid())) return;
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_DOWNLOAD, videoId);
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        documentActionView.isDownloaded(downloadStatus == 0 ? 3 : downloadStatus);
        mPresenter.downLoad(knowDetailFromApi);
    }


    @Override
    public void onTaskComplete(String downId, String title) {
        Log.w("音频下载回调");
        documentActionView.isDownloaded(2);
    }

    //自动播放方法
    private void AudioAndVideoAutoPlayWithStudyControl(Object obj) {
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

package com.zenletix.module.play.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import com.zenletix.module.login.activity.UnboundMobileActivity;
import com.zenletix.module.login.event.BindPhoneSuccessEvent;
import com.zenletix.module.login.event.CloseForceBindEvent;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.play.adapter.RecommendVideoAdapter;
import com.zenletix.module.play.bean.EventAudioAndVideoAutoPlay;
import com.zenletix.module.play.bean.EventDirList;
import com.zenletix.module.play.bean.PlayWatermakEntity;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zenletix.module.play.presenter.KnowledgeAutoPlayPresenter;
import com.zenletix.module.play.presenter.VideoPlayPresenter;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.play.utils.TimerSocreUtils;
import com.zenletix.module.play.utils.WatermarkUtils;
import com.zenletix.module.play.view.VideoPlayView;
import com.zenletix.module.play.widget.ContentInputDialog;
import com.zenletix.module.play.widget.StudyVerifyDialog;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.autosize.utils.AutoSizeUtils;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.base.frame.bean.event.EventStudySubmitCallback;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.AnimationUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.NotchUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.comment.bean.EventComment;
import com.zalterix.sdk.comment.bean.KType;
import com.zalterix.sdk.comment.fragment.CommentFragment;
import com.zalterix.sdk.comment.fragment.CommentListFragment;
import com.zalterix.sdk.comment.utils.CommentUtils;
import com.zalterix.sdk.course.bplayer.OnClickPlayerLastNextListener;
import com.zalterix.sdk.course.bplayer.PlayerStatusListener;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bplayermodulely.MplayerVideoView;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.logic.VideoPlayerEventHandler;
import com.zalterix.sdk.course.bplayer.widege.PHMarqueeSurfaceView;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVideoPlayActivity extends BaseActivity implements VideoPlayView, BaseQuickAdapter.OnItemClickListener, DownLoadLogic.RefreshCompleteUIListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.mplayerView)
    LinearLayout mPlayerViewLayout;

    @BindView(R.id.document_summary_tou)
    AutoRelativeLayout documentSummaryTou;
    @BindView(R.id.document_summary_scrollview)
    NestedScrollView documentSummaryScrollview;
    @BindView(R.id.document_summary_layout_root)
    RelativeLayout documentSummaryLayoutRoot;
    @BindView(R.id.document_head_close)
    LinearLayout documentHeadClose;
    @BindView(R.id.document_head_title)
    TextView documentHeadTitle;
    @BindView(R.id.document_gxz_head)
    ImageView documentGxzHead;
    @BindView(R.id.document_gxz_name)
    TextView documentGxzName;
    @BindView(R.id.document_gxz_des)
    TextView documentGxzDes;
    @BindView(R.id.document_gxz_root)
    RelativeLayout documentGxzRoot;
    @BindView(R.id.video_layout_comment_root)
    RelativeLayout videoLayoutCommentRoot;
    @BindView(R.id.video_comment_info)
    RelativeLayout videoCommentInfo;

    private MplayerVideoView mPlayerView;
    private VideoPlayPresenter mPresenter;

    private KnowDetailFromApi knowDetailFromApi;
    private DocumentActionView documentActionView;
    private ImageView lectureImageView;

    private StarBar videoRatingScore;

    private AutoRelativeLayout videoInfo;
    private AutoLinearLayout videoHeadDes;
    private AutoLinearLayout videoDoc;
    private AutoRelativeLayout baseCommentView;
    private TextView videoStarNum;
    private TextView videoAllCommentsNum;
    private ContentInputDialog contentInputDialog;

    private CommentFragment layoutComment;
    private CommentListFragment commentListFragment;

    private RecommendVideoAdapter recommendVideoAdapter;
    private LinearLayout recommendVideoLayout;

    private TimerTask mTimerTask;
    private Timer mTimer;

    View headView;
    private boolean isActivityPause;
    private boolean isOpenFace = false;
    private boolean isLocal = false;
    private boolean isFinished = false;
    private boolean isOpenFZB;
    private boolean isOpenSuccess;
    private boolean isShop;
    private boolean isGroup;
    boolean isOpenMultiEvaluation;
    private boolean isStudyTimeAlreadySubmit = false;
    private boolean isLectureStop = false;
    private boolean isTuiJian = false;
    private boolean isSaveDb;
    private String videoId;
    private String videoPid;
    private String videoCid;
    private int sourceType;
    private int current;
    private int standardStudyHours;
    private String fileType;
    private DownloadTaskInfo nextVideoLocal;
    private DownloadTaskInfo lastVideoLocal;
    private KnowDetailFromH5 nextVideoInfo;
    private StudyVerifyDialog studyVerifyDialog;

    int currentPosition;
    private int downloadStatus;
    private boolean isFaced = false;
    private boolean isHasSuccess = false;
    private boolean isPauseSave = false;
    private boolean isViewPauseSave = false;
    private boolean isEvent = false;
    private boolean isSummary = false;
    private int vh, vh1;
    private boolean isTouched = false;
    private boolean isNeedSubmitStudy = true;

    private boolean isOtherSubmit;
    private int FZBTime = 5;
    private int touGaoFinal = 0;

    int faceRecognizeMaxvalue = 0;
    int faceRecognizeMinvalue = 0;

    private float X1;
    private float X2;
    private float Y1;
    private float Y2;
    private float ComparedX;
    private float ComparedY;

    private boolean isFaceBack = false;
    private boolean isChangedUp = false;
    private boolean isChangedDown = false;
    private boolean isMovedUp = false;
    private boolean isMoveDown = false;
    private boolean isUped = false;
    private boolean isChangedLayout = false;
    private boolean isGoBackFinish = false;
    private boolean isCheckUnBoundPhone = false;

    private boolean isRecommend = false;
    private RecommendLogManager recommendLogManager = new RecommendLogManager();
    private int lastTime = 0;
    private int lastRealTime = 0;
    private KnowDetailFromH5 lastVideo;
    private KnowDetailFromH5 nextVideo;
    private boolean isLastVideo = false;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout.LayoutParams layoutParamsTou;
    private CoursePackageDetail coursePackageDetail;
    private String lectureId;
    private int videoFrameHeight = 0;
    private boolean isFromDir = false;
    private boolean isVerifyStudy = false;
    private boolean is15sSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        needHideStatus = true;
        super.onCreate(savedInstanceState);
        // Notched screens get a black background behind the player; onDestroy restores white.
        if (NotchUtils.hasNotchScreen(this)) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.activity_new_video_play);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            knowDetailFromApi = (KnowDetailFromApi) bundle.getSerializable("videoInfo");
            if (knowDetailFromApi == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            isLocal = bundle.getBoolean("isLocal", false);
            current = (int) bundle.getLong("current", 0);
            if (knowDetailFromApi != null && knowDetailFromApi.getKnowDetailFromH5() != null) {
                isRecommend = knowDetailFromApi.getKnowDetailFromH5().isRecommend();
            }
            // The portrait player height, also used as the resting offset of the summary panel.
            videoFrameHeight = AutoSizeUtils.mm2px(this, 600);
            initAll();
            startPlay();
            Log.e("进入视频(" + knowDetailFromApi.getTitle() + ")播放页", true);
            Log.e("视频(" + knowDetailFromApi.getTitle() + ")页面数据初始化完成", true);

            if (isRecommend) {
                recommendLogManager.init(this,
                        knowDetailFromApi.getKnowDetailFromH5().getLogVersion(),
                        knowDetailFromApi.getKnowDetailFromH5().getLogExtend(),
                        knowDetailFromApi.getKnowDetailFromH5().getLogId(),
                        knowDetailFromApi.getKnowDetailFromH5().getLogPolicyId());
            }
        } else finish();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Before study continues, shows either phone binding or a verification dialog. This applies
     * only to online, non-shop content without face checking, and only when the per-user
     * CheckMobile flag is set. onPause() is called directly so playback stops and time is saved
     * first.
     */
    private void verifyUser() {
        if (!isOpenFace && !isLocal && !isShop && LocalDataTool.getInstance().getBoolean("CheckMobile" + ZenletixDbUtils.getInstance().getUserId())) {
            onPause();
            if (ZenletixDbUtils.getInstance().getUser().getIsMobileValidated() == 0) {
                Intent intent = new Intent(this, UnboundMobileActivity.class);
                intent.putExtra("isShowClose", false);
                startActivity(intent);
            } else {
                // Keeps onResume from restarting playback until verifySuccess clears this flag.
                isVerifyStudy = true;
                studyVerifyDialog.setPhoneNum(ZenletixDbUtils.getInstance().getUser().getMobile());
                studyVerifyDialog.showDialog();
            }
        }
    }

    private void initAll() {
        initData();
        initPlayer();
        initView();
        initEvent();
        initContentInputDialog();
        if (!Utils.isEmpty(videoCid)) {
            initLastAndNextVideoData();
        }
    }

    /**
     * Only Video neighbours enable the previous and next buttons. The current item's package id is
     * copied onto them.
     */
    private void initLastAndNextVideoData() {
        if (!isLocal) {
            lastVideo = KnowledgeAutoPlayPresenter.INSTANCE.getShangYiGe(videoId);
            nextVideo = KnowledgeAutoPlayPresenter.INSTANCE.getXiaYiGe(videoId);
            if (lastVideo != null && lastVideo.getFileType().equalsIgnoreCase("Video")) {
                Log.w(lastVideo.getTitle());
                if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId()))
                    lastVideo.setPackageId(knowDetailFromApi.getKnowDetailFromH5().getPackageId());
                mPlayerView.setLastEnabled(true);
            } else {
                Log.w("没有上一个");
                mPlayerView.setLastEnabled(false);
            }

            if (nextVideo != null && nextVideo.getFileType().equalsIgnoreCase("Video")) {
                Log.w(nextVideo.getTitle());
                if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId()))
                    nextVideo.setPackageId(knowDetailFromApi.getKnowDetailFromH5().getPackageId());
                mPlayerView.setNextEnabled(true);
            } else {
                Log.w("没有下一个");
                mPlayerView.setNextEnabled(false);
            }
        }
    }

    private void initPlayer() {
        mPlayerView = new MplayerVideoView(this);
        mPlayerViewLayout.removeAllViews();
        mPlayerViewLayout.addView((View) mPlayerView);
        mPlayerView.setDecodeMode(1);
        mPlayerView.getbVideoView().setMaxProbeTime(4000);

        // dragEnable is true when dragging must be blocked. That is the case when the per-user
        // StartEnableDragCheat flag is set, or when draged is 0 on the record (the H5 record when
        // a cid exists). The player receives the negation.
        boolean dragEnable = LocalDataTool.getInstance().getBoolean("StartEnableDragCheat" + ZenletixDbUtils.getInstance().getUserId(), false) ||
                (Utils.isEmpty(videoCid) ? knowDetailFromApi.getDraged() == 0 : knowDetailFromApi.getKnowDetailFromH5().getDraged() == 0);
        mPlayerView.setDragEnable(!dragEnable);
        // Previous and next buttons are wired only for online items that belong to a cid.
        if (!Utils.isEmpty(videoCid) && !isLocal) {
            mPlayerView.registerOnClickPlayerLastNextListener(new OnClickPlayerLastNextListener() {
                @Override
                public void onClickLast(Context context) {
                    EventBus.getDefault().post(new FaceCodeClose());
                    playLast();
                }

                @Override
                public void onClickNext(Context context) {
                    EventBus.getDefault().post(new FaceCodeClose());
                    playNext();
                }

                @Override
                public void onClickShare(Context context) {

                }
            });
        }
        // The player callbacks drive the study-time state. isOpenSuccess marks that playback
        // really started. isPauseSave and isViewPauseSave record that the current stretch was
        // already saved. isFinished makes saves store position 0.
        mPlayerView.registerPlayerStatusListener(new PlayerStatusListener() {
            @Override
            public void onPlayStart(Context context) {
                Log.e("视频(" + knowDetailFromApi.getTitle() + ")开始播放,当前位置：" + mPlayerView.getCurrPosition(), true);
                if (isRecommend && recommendLogManager != null) recommendLogManager.onPlayMedia();

                // The phone-binding check and the plan-detail request run once per video.
                // resumePlayer clears both flags for the next video.
                if (!isCheckUnBoundPhone) {
                    isCheckUnBoundPhone = true;
                    if (!OpenMedia.jumpUnBoundPhone(NewVideoPlayActivity.this, knowDetailFromApi.getNeedMobile())) {
                        if (!isFaced) {
                            isFaced = true;
                            // Posting message 1 defers the plan-detail logic until this callback
                            // has returned.
                            mHandler.sendEmptyMessageDelayed(1, 0);
                        }
                    }
                }
                startTimer();
                isFinished = false;
                isHasSuccess = true;
                isOpenSuccess = true;
                // A start that happens while the activity is paused counts as already saved.
                if (!isActivityPause) isPauseSave = false;
                else isPauseSave = true;
                isViewPauseSave = false;
                EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
            }

            @Override
            public void onPlayPause(Context context) {
                Log.e("视频(" + knowDetailFromApi.getTitle() + ")暂停,当前位置：" + mPlayerView.getCurrPosition(), true);
                if (isRecommend && recommendLogManager != null) recommendLogManager.onPauseMedia();
                cancelTimer();
                if ((!isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && !isPauseSave && isNeedSubmitStudy) || isOtherSubmit) {
                    // After a face rollback, a pause switches isOpenSuccess off instead. That
                    // stops any further saving or submitting for this video.
                    if (!isFaceBack) isViewPauseSave = true;
                    else isOpenSuccess = false;
                }
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            }

            @Override
            public void onPlayError(Context context) {
                Log.e("视频(" + knowDetailFromApi.getTitle() + ")播放失败", true);
                // An error before the first successful start leaves isOpenSuccess false, so no
                // study time is recorded.
                if (isHasSuccess) {
                    cancelTimer();
                    if (((!isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && isNeedSubmitStudy) ||
                            isOtherSubmit) && !isFaceBack)
                        isViewPauseSave = true;
                } else {
                    isOpenSuccess = false;
                }
            }

            @Override
            public void onPlayComplete(Context context) {
                Log.e("视频(" + knowDetailFromApi.getTitle() + ")播放完成", true);
                if (isRecommend && recommendLogManager != null) recommendLogManager.playOver();
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
                // Must be set before onPause() below, so the save made there stores position 0.
                isFinished = true;
                isLastVideo = false;
                cancelTimer();
                onPause();
                if (!isShop) {
                    // Nothing auto-advances while face checking is on or while the app is in the
                    // background.
                    if (!isOpenFace && !ConstantsData.isAppBackground) {
                        // Local videos go on to the next downloaded file. Online items go to the
                        // next Video. When study order is enforced, they submit first and let the
                        // submit callback decide.
                        if (isLocal && nextVideoLocal != null) {
                            OpenMedia.openVideo(context, nextVideoLocal.getFilePath() + nextVideoLocal.getFileName(), JsonToBean.getBean(nextVideoLocal.getJson(), KnowDetailFromApi.class), false);
                        } else if (nextVideo != null && nextVideo.getFileType().equalsIgnoreCase("Video")) {
                            isEvent = true;
                            if (KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId)) {
                                mPlayerView.onPausePlay();
                                study();
                            } else {
                                OpenMedia.openVideo(nextVideo, false);
                            }
                        } else {
                            mPlayerView.onPausePlay();
                            study();
                        }
                    }
                }
            }

            @Override
            public void onPlayPositionUpdate(Context context, int position, float duration, int media, int link) {
                // checkSumit decides when a mid-play submission is due. is15sSubmit must be set
                // before study(), so that the resulting submit callback is swallowed in
                // onEventBase.
                TimerSocreUtils.checkSumit(duration, media, knowDetailFromApi, () -> {
                    is15sSubmit = true;
                    saveStudyTime();
                    study();
                });
            }

            @Override
            public void onPlayWaterMark(Context context, WaterMarkBean watermark) {
                setVideoMarquee(WatermarkUtils.getWatermark(watermark, false));
            }
        });

    }

    /**
     * Switching videos pauses first, so the current study time and position are saved. isLastVideo
     * tells onNewIntent to switch without the study-order gate.
     */
    private void playLast() {
        isEvent = true;
        isLastVideo = true;
        onPause();
        mPlayerView.onPausePlay();
        if (isLocal)
            OpenMedia.openVideo(NewVideoPlayActivity.this, lastVideoLocal.getFilePath() + lastVideoLocal.getFileName(), JsonToBean.getBean(lastVideoLocal.getJson(), KnowDetailFromApi.class), false);
        else OpenMedia.openVideo(lastVideo, false);
    }

    private void playNext() {
        isEvent = true;
        isLastVideo = false;
        onPause();
        mPlayerView.onPausePlay();
        if (isLocal)
            OpenMedia.openVideo(NewVideoPlayActivity.this, nextVideoLocal.getFilePath() + nextVideoLocal.getFileName(), JsonToBean.getBean(nextVideoLocal.getJson(), KnowDetailFromApi.class), false);
        else {
            // With study order enforced, the next video opens only if the presenter allows
            // autoplay. Otherwise, time is submitted when at least 15 * 1000 is stored locally, or
            // the order-study toast is shown. In both cases the current video keeps playing.
            if (KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId)) {
                if (KnowledgeAutoPlayPresenter.INSTANCE.isCanAutoPlayNext(videoId))
                    OpenMedia.openVideo(nextVideo, false);
                else {
                    if (StudyUtils.getStudyLocalTime(videoId, videoPid, videoCid, sourceType) >= 15 * 1000)
                        study();
                    else Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                }
                mPlayerView.onResumePlay();
            } else OpenMedia.openVideo(nextVideo, false);
        }
    }

    private void initData() {
        if (knowDetailFromApi == null) {
            finish();
        }
        int score = Utils.isEmpty(knowDetailFromApi.getViewSchedule()) ? 0 : (int) Double.parseDouble(knowDetailFromApi.getViewSchedule());
        Log.e("视频(" + knowDetailFromApi.getTitle() + ")页面打开initData，播放记录 本地：" + current + "网络：" + score, true);
        // The larger of the local and server positions wins. For example, local 0 and a server
        // viewSchedule of "37.8" give 37, because the fraction is truncated. A result of exactly 1
        // is treated as 0, so playback starts at the beginning.
        current = Math.max(current, score);
        current = current == 1 ? 0 : current;
        isShop = knowDetailFromApi.getKnowDetailFromH5().isShop();
        isNeedSubmitStudy = knowDetailFromApi.getKnowDetailFromH5().isNeedSubmitStudy();
        videoId = knowDetailFromApi.getKnowDetailFromH5().getId();
        videoPid = knowDetailFromApi.getKnowDetailFromH5().getPid();
        videoCid = knowDetailFromApi.getKnowDetailFromH5().getCid();
        // A type string that is not an integer falls back to source type 0.
        sourceType = Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT()) ? Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()) : 0;
        standardStudyHours = knowDetailFromApi.getStandardStudyHours();
        fileType = knowDetailFromApi.getFileType();
        is15sSubmit = false;
        // Shop content never becomes the user's last-knowledge entry. It also never updates the
        // package's last-studied item.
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
            LocalDataTool.getInstance().putInt("lastType" + ZenletixDbUtils.getInstance().getUserId(), 2);
        }
        isOpenMultiEvaluation = LocalDataTool.getInstance().getBoolean("OpenMultiEvaluation", false);
        mPresenter = new VideoPlayPresenter(this, this);
        mPresenter.getFZB();
        NBSAppAgent.setUserCrashMessage("videoUrl", knowDetailFromApi.getKnowledgeFileUrl() + "******" + videoId);
        UtilsMain.updateProgress(knowDetailFromApi.getSourceId(), knowDetailFromApi.getMasterId(), knowDetailFromApi.getKnowDetailFromH5().getT());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Content from another org (a non-empty orgId that differs from the user's) is treated as
        // a group item. For it, the comment input, the recommendation list and the action bar are
        // hidden.
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());
        // Must be recomputed whenever isLectureStop, isOpenFace or isOpenFZB changes; planDetail
        // and fZBTime do the same. When true, saveStudyTime runs even where the shop, opened and
        // standard-hours conditions fail.
        isOtherSubmit = isLectureStop || isOpenFace || isOpenFZB;
        // On successful verification, the playback gate is lifted and onResume is called directly
        // to restart playback.
        studyVerifyDialog = new StudyVerifyDialog(this, ZenletixDbUtils.getInstance().getUser().getMobile(), new StudyVerifyDialog.StudyVerifyCallBack() {
            @Override
            public void verifySuccess() {
                isVerifyStudy = false;
                onResume();
            }
        });
        if (!isLocal) LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_VIDEO_BROWSE, videoId, knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
    }

    private void initView() {
        hideToolbar();
        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.video_layout_comment);
        commentListFragment = (CommentListFragment) getSupportFragmentManager().findFragmentById(R.id.video_layout_comments);

        layoutParams = (RelativeLayout.LayoutParams) videoLayoutCommentRoot.getLayoutParams();
        // Each pre-draw listener removes itself, so the height is read once, after the first
        // layout pass.
        videoLayoutCommentRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                videoLayoutCommentRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                vh = videoLayoutCommentRoot.getHeight();
                return true;
            }
        });
        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Returns false so the list still scrolls. isTouched limits the header animation to
        // user-driven scrolls and is cleared on CommentSuccess.
        commentListFragment.getCommentsList().setOnTouchListener((v, event) -> {
            isTouched = true;
            return false;
        });

        commentListFragment.getCommentsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isTouched) AnimationUtils.viewAnimation(videoLayoutCommentRoot, vh, 0, 4);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isTouched && AnimationUtils.viewEnd) {
                    AnimationUtils.viewAnimation(videoLayoutCommentRoot, vh, 1, 4);
                }
            }
        });

        videoDoc = (AutoLinearLayout) findViewById(R.id.document_doc);
        documentHeadTitle.setText(knowDetailFromApi.getTitle());
        Utils.loadImg(getMbContext(), knowDetailFromApi.getLecturesTeacherAvator(), documentGxzHead, true);
        documentGxzName.setText(knowDetailFromApi.getLecturesTeacherUserName());
        documentGxzDes.setText(Utils.isEmpty(knowDetailFromApi.getLecturesTeacherDescription()) ?
                getResources().getString(R.string.common_nointroduction) : "" + knowDetailFromApi.getLecturesTeacherDescription());
        documentGxzRoot.setVisibility(View.VISIBLE);

        RelativeLayout titleRootView = (RelativeLayout) mPlayerView.findViewById(R.id.rl_top_bar);
        if (titleRootView != null) {
            lectureImageView = new ImageView(getMbContext());
            lectureImageView.setImageDrawable(getResources().getDrawable(R.drawable.comment_jiangyi_icon));
            RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            rLayoutParams.topMargin = Utils.dip2px(getMbContext(), 2);
            rLayoutParams.rightMargin = Utils.dip2px(getMbContext(), 10);
            lectureImageView.setLayoutParams(rLayoutParams);
            lectureImageView.setOnClickListener(v -> {
                if (!Utils.isEmpty(lectureId)) openVideoLecture();
            });
            titleRootView.addView(lectureImageView);
        }

        if (Utils.isEmpty(lectureId)) {
            videoDoc.setVisibility(View.GONE);
            lectureImageView.setVisibility(View.GONE);
        } else {
            videoDoc.setVisibility(View.VISIBLE);
            lectureImageView.setVisibility(View.VISIBLE);
        }
        documentHeadClose.setOnClickListener(v -> {
            isSummary = false;
            clearAnimation(documentSummaryLayoutRoot);
        });
        documentHeadTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                documentHeadTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                touGaoFinal = documentHeadTitle.getHeight();
                return true;
            }
        });
        layoutParamsTou = (RelativeLayout.LayoutParams) documentHeadTitle.getLayoutParams();
        if (layoutParamsTou == null)
            layoutParamsTou = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Tracks the gesture direction for the title collapse; only mostly vertical moves count.
        // Returning false keeps normal scrolling.
        documentSummaryScrollview.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    X1 = event.getX();
                    Y1 = event.getY();
                    isChangedLayout = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    X2 = event.getX();
                    Y2 = event.getY();
                    ComparedX = X2 - X1;
                    ComparedY = Y2 - Y1;
                    if (Math.abs(ComparedX) < Math.abs(ComparedY)) {
                        if (ComparedY > 0) {
                            if (!isMoveDown) {
                                isChangedUp = false;
                                isChangedDown = true;
                                isMoveDown = true;
                                // Pulling down after the title was expanded at the top restores
                                // its full height and multi-line text.
                                if (isUped) {
                                    layoutParamsTou.height = touGaoFinal;
                                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                                    documentHeadTitle.setSingleLine(false);
                                }
                            }
                        } else {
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
            return false;
        });
        documentSummaryScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling back to the top expands the title to its measured height. Scrolling
                // down collapses it to a single ellipsized 38 dp line. isChangedLayout prevents a
                // second collapse within the same gesture; the next ACTION_DOWN clears it.
                if (scrollY < oldScrollY && !isChangedUp && !isMovedUp && scrollY == 0) {
                    isChangedUp = true;
                    isUped = true;
                    isChangedDown = false;
                    layoutParamsTou.height = touGaoFinal;
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(false);
                } else if (scrollY > oldScrollY && !isChangedDown && !isChangedLayout && !isMoveDown) {
                    isChangedUp = false;
                    isUped = false;
                    isChangedDown = true;
                    layoutParamsTou.height = Utils.dip2px(38);
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(true);
                    documentHeadTitle.setEllipsize(TextUtils.TruncateAt.END);
                    isChangedLayout = true;
                }
            }
        });
        mPlayerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mPlayerView.getViewTreeObserver().removeOnPreDrawListener(this);
                vh1 = videoCommentInfo.getHeight();
                return true;
            }
        });
    }

    private void initEvent() {
        VideoPlayerEventHandler videoPlayerEventHandler = new VideoPlayerEventHandler() {

            @Override
            public void changeVideoOrientation(int orientation) {
                super.changeVideoOrientation(orientation);
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    setFullScreen();
                } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                    quitFullScreen();
                }
            }
        };
        PlaymoduleLogic.getIns().registerEventHandle(videoPlayerEventHandler);

        commentListFragment.initData(knowDetailFromApi.getKnowDetailFromH5().getId(), isGroup);
        if (!isShop && !isLocal) {
            addCommentHeadView();
            layoutComment.initData(knowDetailFromApi.getKnowDetailFromH5().getId(), knowDetailFromApi.getKnowDetailFromH5().getCid(), isOpenMultiEvaluation, KType.Video);
            // Sharing is offered only when it is allowed, the file type is Video, and the item is
            // not inside a cid.
            if (knowDetailFromApi.getIsAllowToShare() == 1 && knowDetailFromApi.getFileType().equals("Video") && Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid()))
                layoutComment.setShareBtn(true, v -> ShareUtils.share(getMActivity(), knowDetailFromApi));
            else layoutComment.setShareBtn(false, null);
            mPresenter.checkIsHaveLecture(knowDetailFromApi);
            mPresenter.getRecommendCourseList(videoId);
            if (isGroup) layoutComment.setVisibility(View.GONE);
        } else layoutComment.setVisibility(View.GONE);
    }


    private void startPlay() {
        int intStart = Long.valueOf(current).intValue();
        Log.w("currentTime:" + intStart);
        String source = knowDetailFromApi.getDistributeSourceType() == 2 && knowDetailFromApi.getShareSourceType().equals("2") ? "40" :
                knowDetailFromApi.getDistributeSourceType() == 2 && !knowDetailFromApi.getShareSourceType().equals("2") ? "20" : "50";
        PlayInfo info;
        if (isLocal) {
            info = new PlayInfo(knowDetailFromApi.getKnowledgeFileUrl(), knowDetailFromApi.getTitle(), isLocal, isLocal, intStart, false, null);
            info.setVerticalFull(knowDetailFromApi.isVertical());
        } else {
            info = new PlayInfo(videoId, knowDetailFromApi.getFileid(), knowDetailFromApi.getRelativeFileUrl(), null,
                    source, knowDetailFromApi.getKnowDetailFromH5().getIsPreview() == 1, false, "", "", knowDetailFromApi.getTitle(), isLocal, isShop, intStart, false, null, false, true);
        }

        mPlayerView.play(info);

    }

    private void initContentInputDialog() {
        contentInputDialog = new ContentInputDialog(this, 1, (noteUpload -> {
            Log.e(noteUpload.getNoteContents());
            noteUpload.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
            mPresenter.commitNote(noteUpload);
        }), knowDetailFromApi.getKnowledgeType(), knowDetailFromApi.getFileType());
        contentInputDialog.setOnDismissListener(dialog -> mPlayerView.resumeInterruptedVideo());
        contentInputDialog.setOnShowListener(dialog -> mPlayerView.interruptPlayingVideo());
    }

    private void addCommentHeadView() {
        if (commentListFragment.getCommentsList() == null) return;
        // The header is inflated only once and reused when resumePlayer runs initAll again. Its
        // listeners and values are rebound each time.
        if (headView == null) {
            headView = getLayoutInflater().inflate(R.layout.frament_comment_list_head, null);
            commentListFragment.addHeadView(headView);
        }
        documentActionView = headView.findViewById(R.id.video_document_action_view);
        documentActionView.setViewListener(new DocumentActionView.IViewListener() {
            @Override
            public void onPraiseClick() {
                if (knowDetailFromApi.getIsSupport() != 1) {
                    UtilsMain.support(knowDetailFromApi.getKnowDetailFromH5().getId());
                } else {
                    Alert.getInstance().showToast(getString(R.string.course_package_detail_likedalready));
                }
            }

            @Override
            public void onRewardClick() {
                if (knowDetailFromApi.getContributorsId() != null && knowDetailFromApi.getContributorsId().equals(ZenletixDbUtils.getInstance().getUserId()))
                    Alert.getInstance().showToast(getString(R.string.comment_notrewardforyourself));
                else {
                    Alert.getInstance().showDialog();
                    if (knowDetailFromApi.getRewardPersonsCount() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("knowledgeId", knowDetailFromApi.getKnowDetailFromH5().getId());
                        intent.setClass(getMbContext(), RewardListActivity.class);
                        startActivity(intent);
                    } else
                        UtilsMain.getContributor(knowDetailFromApi.getKnowDetailFromH5().getId());
                }
            }

            @Override
            public void onNoteClick() {
                contentInputDialog.showDialog();
            }

            @Override
            public void onCollectClick() {
                if (knowDetailFromApi.getIsFav() == 1)
                    UtilsMain.unCollection(knowDetailFromApi.getKnowDetailFromH5().getId());
                else
                    UtilsMain.collection(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getId(), knowDetailFromApi.getKnowDetailFromH5().getPid(), sourceType);
            }

            @Override
            public void onDownloadClick() {
                // Only standalone items (no cid) can be downloaded from here.
                if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid()))
                    return;
                downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
                // A status of 0 from checkExist is shown as state 3 while the download starts.
                documentActionView.isDownloaded(downloadStatus == 0 ? 3 : downloadStatus);
                mPresenter.downLoad(knowDetailFromApi);
            }
        });
        documentActionView.isCollected(knowDetailFromApi.getIsFav() == 1, true);
        documentActionView.isPraised(knowDetailFromApi.getIsSupport() == 1, true);
        documentActionView.isHideDownload(true);
        documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
        documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        documentActionView.isDownloaded(downloadStatus);
        DownLoadLogic.getIns().registerRefreshCompleteUI(this);

        TextView videoHeadTitle = headView.findViewById(R.id.video_head_title);
        videoRatingScore = headView.findViewById(R.id.video_rating_score);
        videoStarNum = headView.findViewById(R.id.video_star_num);
        TextView videoStudyNum = headView.findViewById(R.id.video_study_num);
        videoAllCommentsNum = headView.findViewById(R.id.video_all_comments_num);

        recommendVideoLayout = headView.findViewById(R.id.common_recommend_video_layout);
        RecyclerView recommendVideoRecyleview = headView.findViewById(R.id.common_recommend_video_recycleview);
        LinearLayoutManager manager = new LinearLayoutManager(NewVideoPlayActivity.this);
        manager.setAutoMeasureEnabled(true);
        recommendVideoRecyleview.setLayoutManager(manager);
        recommendVideoRecyleview.setHasFixedSize(true);
        recommendVideoRecyleview.setItemAnimator(new DefaultItemAnimator());
        recommendVideoAdapter = new RecommendVideoAdapter();
        recommendVideoRecyleview.setAdapter(recommendVideoAdapter);
        recommendVideoAdapter.setOnItemClickListener(this);

        videoHeadDes = headView.findViewById(R.id.video_head_des);
        TextView headSummary = (TextView) findViewById(R.id.document_head_summary);
        headSummary.setText(Utils.isEmpty(knowDetailFromApi.getSummary()) ? getResources().getString(R.string.common_nointroduction) : "" + knowDetailFromApi.getSummary());
        videoInfo = headView.findViewById(R.id.video_info);
        baseCommentView = headView.findViewById(R.id.base_comment_view);
        videoHeadTitle.setText("" + knowDetailFromApi.getTitle());
        // The average is floored to one decimal for the text and rounded for the stars. 4.37 shows
        // as 4.3 with 4 stars; 4.55 shows as 4.5 with 5 stars.
        BigDecimal bigDecimal = new BigDecimal(knowDetailFromApi.getAverageCommentScore());
        double averageScore = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
        videoStarNum.setText("" + averageScore);
        videoRatingScore.setStarMark(Math.round(averageScore));
        TextView videoStarMultiAll = headView.findViewById(R.id.video_star_multi_all);
        videoStarMultiAll.setVisibility(isOpenMultiEvaluation ? View.VISIBLE : View.GONE);
        if (isOpenMultiEvaluation)
            videoStarMultiAll.setOnClickListener(v -> CommentUtils.getMultiEvaluationInfo(getMbContext(), videoId));
        videoAllCommentsNum.setText(knowDetailFromApi.getCommentCount() == 0 ? getString(R.string.common_comments) : getString(R.string.common_comments) + "(" + knowDetailFromApi.getCommentCount() + ")");
        videoStudyNum.setText(String.format(getString(R.string.common_my_learned), knowDetailFromApi.getStudyPersonCount() + ""));

        videoDoc.setOnClickListener(v -> {
            if (!Utils.isEmpty(lectureId)) {
                isLectureStop = true;
                openVideoLecture();
            }
        });
        videoHeadDes.setOnClickListener(v -> {
            int[] location = new int[2];
            mPlayerView.getLocationOnScreen(location);
            if (!isSummary) {
                documentSummaryLayoutRoot.setVisibility(View.VISIBLE);
                isSummary = true;
                startTransYAnimation(documentSummaryLayoutRoot, Utils.getScreenHeight(), videoFrameHeight, 300);
            }
        });

        if (isGroup) {
            headView.findViewById(R.id.video_document_action_view).setVisibility(View.GONE);
            headSummary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the summary panel up from the bottom of the screen to videoFrameHeight.
     */
    public void startTransYAnimation(final View view, int fromY, int toY, int duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                Log.a("getInterpolation" + input);
                return super.getInterpolation(input);
            }
        });
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * The reverse of startTransYAnimation; both ends must stay in step with it. The view is hidden
     * once the animation passes 80% of its time, not at its end.
     */
    public void clearAnimation(final View view) {
        if (view == null) return;
        view.clearAnimation();

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                videoFrameHeight, Utils.getScreenHeight());
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                Log.a("getInterpolation" + input);
                if (input < 1 && input > 0.8f) {
                    view.setVisibility(View.GONE);
                }
                return super.getInterpolation(input);
            }
        });

        set.play(animator);
        set.setDuration(300);
        set.start();
    }

    /**
     * Opens the lecture as a document, using lectureId and the current cid with an empty pid.
     */
    private void openVideoLecture() {
        String templete = "{\"id\":\"%s\",\"pid\":\"\",\"cid\":\"%s\",\"type\":\"doc\",\"isLecture\":true,\"isNew\":1}";
        String usedTemplete = String.format(templete, lectureId, videoCid);
        JSONObject body = null;
        try {
            body = new JSONObject(usedTemplete);
            OpenMedia.openDoc(body);
        } catch (JSONException e) {
            Log.e(e.getMessage());
        }
    }

    public void setVideoMarquee(PlayWatermakEntity entity) {
        if (!isLocal) {
            if (entity != null && entity.isEnable()) {
                String text = entity.getWatermarkContent();
                int textColor = entity.getTextColor();
                int textSize = entity.getTextSize();
                float textAlpa = entity.getTextAlpa();
                // In the remote config, type 0 scrolls a marquee and type 1 tiles a watermark.
                // Marquee paint alpha is on a 0-255 scale, so an alpha of 0.4 becomes 102.
                if (entity.getType() == 0) {
                    PHMarqueeSurfaceView phMarqueeSurfaceView = this.mPlayerView.startMarqueeText(text, textColor, textSize, 40, true);
                    phMarqueeSurfaceView.getTextPaint().setColor(textColor);
                    phMarqueeSurfaceView.getTextPaint().setAlpha((int) (255 * textAlpa));
                    phMarqueeSurfaceView.getTextPaint().setMaskFilter(null);
                } else if (entity.getType() == 1) {
                    try {
                        this.mPlayerView.showWatermark(text, textSize, textColor, (int) (textAlpa * 100), Utils.dip2px(120.0f), Utils.dip2px(60.0f), true);
                    } catch (Exception e) {

                        Log.e(e.getMessage());
                    }
                }
            }
        } else {
            // Local playback reads the watermark config as a comma-separated string. Field 0 is
            // the mode ("0" off, "1" scrolling marquee, "2" tiled watermark), field 1 the color,
            // field 2 the size and field 3 the alpha. For example, "1,#FF0000,20,0.5" scrolls red
            // text at size 20 with paint alpha 127 (255 * 0.5, truncated).
            String maquee = LocalDataTool.getInstance().getIsVideoMaquee();
            if ("0".equals(maquee)) return;
            String maqueeArray[] = maquee.split(",");
            String text = LocalDataTool.getInstance().getString("watermarkContent", "");
            if (TextUtils.isEmpty(text)) return;
            String textColor;
            int size = Utils.px2sp(39.0f);
            float alpha = 0.25f;

            // A missing or blank color field falls back to the default color.
            if (maqueeArray.length < 2 || Utils.isEmpty(maqueeArray[1].trim()))
                textColor = "#A9A9A9";
            else textColor = maqueeArray[1].trim();

            // Without a size field, the px2sp(39) value is kept. A blank size field uses 39
            // directly.
            if (maqueeArray.length >= 3) {
                if (Utils.isEmpty(maqueeArray[2].trim())) size = 39;
                else size = Integer.parseInt(maqueeArray[2].trim());
            }

            // Alpha is read only when exactly four fields are present; otherwise 0.25 applies.
            if (maqueeArray.length == 4) alpha = Float.parseFloat(maqueeArray[3].trim());


            if ("1".equals(maqueeArray[0])) {
                Log.w(text + " " + textColor + " " + size);
                PHMarqueeSurfaceView phMarqueeSurfaceView = this.mPlayerView.startMarqueeText(text, Color.parseColor(textColor), size, 40, true);
                phMarqueeSurfaceView.getTextPaint().setColor(Color.parseColor(textColor));
                phMarqueeSurfaceView.getTextPaint().setAlpha((int) (255 * alpha));
                phMarqueeSurfaceView.getTextPaint().setMaskFilter(null);
            } else if ("2".equals(maqueeArray[0])) {
                try {
                    // The watermark call takes alpha on a 0-100 scale, so 0.25 becomes 25.
                    this.mPlayerView.showWatermark(text, size, Color.parseColor(textColor), (int) (alpha * 100), Utils.dip2px(120.0f), Utils.dip2px(60.0f), true);
                } catch (Exception e) {

                    Log.e(e.getMessage());
                }
            }
        }
    }

    @Override
    public void videoNeedShowLecture(String referId) {
        // The lecture entry in the header and player bar appears only when a referId is present.
        this.lectureId = referId;
        if (!Utils.isEmpty(referId)) {
            videoDoc.setVisibility(View.VISIBLE);
            lectureImageView.setVisibility(View.VISIBLE);
        } else {
            videoDoc.setVisibility(View.GONE);
            lectureImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRecommendVideoSuccess(List<RecommendVideoBean> recommendVideoList) {
        if (!isGroup) {
            // The recommendation list is hidden when it is empty or when isYXTOnly is set.
            if (recommendVideoList.size() > 0 && !ConstantsData.isYXTOnly) {
                recommendVideoLayout.setVisibility(View.VISIBLE);
                recommendVideoAdapter.setNewData(recommendVideoList);
            } else recommendVideoLayout.setVisibility(View.GONE);
            // The comment list needs the header and comment bar heights, which are known only
            // after layout.
            videoInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    videoInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int h = videoInfo.getHeight();
                    int bh = baseCommentView.getHeight();
                    commentListFragment.setVideoHeadHeight(h, bh);
                }
            });
        }
    }

    @Override
    public void noteCommitSuccess() {
        Alert.getInstance().showToast(getResources().getString(R.string.course_knowledge_notes_saved));
        Alert.getInstance().hideDialog();
        contentInputDialog.dissmissDialog();
    }

    /**
     * Face checking takes over from the FZB alert timer and requests camera permission.
     */
    @Override
    public void planDetail(int faceRecognizeMaxvalue, int faceRecognizeMinvalue) {
        isOpenFace = true;
        cancelTimer();
        this.faceRecognizeMaxvalue = faceRecognizeMaxvalue;
        this.faceRecognizeMinvalue = faceRecognizeMinvalue;

        getFaceConfig(faceRecognizeMaxvalue, faceRecognizeMinvalue);
        isOtherSubmit = isLectureStop || isOpenFace || isOpenFZB;
    }

    @Override
    public void planDetailSpeedplay(int isSpeedplay) {
        if (mPlayerView != null)
            mPlayerView.setIsHideMultiple(isSpeedplay == 0);
    }

    @Override
    public void fZBTime(int time) {
        // A time of 0 or less disables the check. A positive value arms the timer at once.
        isOpenFZB = time > 0;
        FZBTime = time;
        isOtherSubmit = isLectureStop || isOpenFace || isOpenFZB;
        if (isOpenFZB)
            startTimer();
    }

    /**
     * Download is offered only for standalone items without face checking, and only when the
     * record allows it. Verification runs afterwards.
     */
    @Override
    public void planDetailFinish() {
        if (TextUtils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid()) && !isOpenFace) {
            if (knowDetailFromApi.getKngDownVideo() == 1) {
                if (documentActionView != null)
                    documentActionView.isHideDownload(false);
            } else {
                if (documentActionView != null)
                    documentActionView.isHideDownload(true);
            }
        } else {
            if (documentActionView != null)
                documentActionView.isHideDownload(true);
        }

        verifyUser();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //将屏幕的方向传入
        mPlayerView.onViewConfigChanged(newConfig);
    }

    /**
     * Landscape hides the comment area, closes the summary panel, and tells the comment module to
     * hide its input.
     */
    private void setFullScreen() {
        if (videoCommentInfo != null)
            videoCommentInfo.setVisibility(View.GONE);
        if (isSummary) {
            isSummary = false;
            clearAnimation(documentSummaryLayoutRoot);
        }
        if (mPlayerViewLayout != null) {
            AutoRelativeLayout.LayoutParams p = (AutoRelativeLayout.LayoutParams) mPlayerViewLayout.getLayoutParams();
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerViewLayout.setLayoutParams(p);

            if (Utils.isEmpty(lectureId))
                lectureImageView.setVisibility(View.GONE);
            else lectureImageView.setVisibility(View.VISIBLE);
        }

        EventComment eventComment = new EventComment();
        eventComment.setType(EventComment.Type.CommentHideInputView.getIntType());
        EventBus.getDefault().post(eventComment);

        Log.w("进入全屏");
    }

    private void quitFullScreen() {
        if (videoCommentInfo != null)
            videoCommentInfo.setVisibility(View.VISIBLE);
        if (mPlayerViewLayout != null) {
            AutoRelativeLayout.LayoutParams p = (AutoRelativeLayout.LayoutParams) mPlayerViewLayout.getLayoutParams();
            p.height = videoFrameHeight;
            mPlayerViewLayout.setLayoutParams(p);
        }

        // vh1 is recomputed once the player has taken its portrait height again.
        mPlayerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mPlayerView.getViewTreeObserver().removeOnPreDrawListener(this);
                vh1 = Utils.getScreenHeight() - mPlayerView.getHeight();
                return true;
            }
        });
        Log.w("退出全屏");
    }

    //回调入口
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int arg = msg.what;
            if (arg == 1) {
                // Plan items (a non-empty pid with standard hours, or source type 4) fetch plan
                // details. For them, download visibility and verifyUser follow later in
                // planDetailFinish. All other items decide both here.
                if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid()) && (standardStudyHours > 0 || sourceType == 4)) {
                    mPresenter.getPlanDetail(knowDetailFromApi.getKnowDetailFromH5().getPid());
                    // The speed button comes from the plan only for type "1" with IsOpenPlayRate
                    // set. Otherwise, the local flag and the record's multipled value decide.
                    if (LocalDataTool.getInstance().getBoolean("IsOpenPlayRate", false) && "1".equalsIgnoreCase(knowDetailFromApi.getKnowDetailFromH5().getT())) {
                        mPresenter.getPlanDetailSpeedplay(knowDetailFromApi.getKnowDetailFromH5().getPid());
                    } else {
                        boolean isOpen = LocalDataTool.getInstance().getBoolean("IsOpenPlayRate", false)
                                && (Utils.isEmpty(videoCid) ? knowDetailFromApi.getMultipled() == 1 : knowDetailFromApi.getKnowDetailFromH5().getMultipled() == 1);
                        mPlayerView.setIsHideMultiple(!isOpen);
                    }
                } else {
                    boolean isOpen = LocalDataTool.getInstance().getBoolean("IsOpenPlayRate", false)
                            && (Utils.isEmpty(videoCid) ? knowDetailFromApi.getMultipled() == 1 : knowDetailFromApi.getKnowDetailFromH5().getMultipled() == 1);
                    mPlayerView.setIsHideMultiple(!isOpen);
                    if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid())) {
                        if (documentActionView != null)
                            documentActionView.isHideDownload(true);
                    } else {
                        if (knowDetailFromApi.getKngDownVideo() == 1) {
                            if (documentActionView != null)
                                documentActionView.isHideDownload(false);
                        } else {
                            if (documentActionView != null)
                                documentActionView.isHideDownload(true);
                        }
                    }
                    //验证逻辑
                    verifyUser();
                }
            }
            return false;
        }
    });

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        //开启重力感应监听器
        if (!isShop)
            mPlayerView.onStartChangeOrientation();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // While a verification dialog is pending, onResume does nothing beyond the base call.
        if (!isVerifyStudy) {
            if (isRecommend && recommendLogManager != null)
                recommendLogManager.onStart();
            Log.e("恢复视频(" + knowDetailFromApi.getTitle() + ")播放页,当前位置：" + mPlayerView.getCurrPosition(), true);
            // After a lecture was opened, the player was interrupted rather than paused, so it is
            // resumed the matching way.
            if (!isLectureStop) mPlayerView.onResumePlay();
            else mPlayerView.resumeInterruptedVideo();
            if (isCheckUnBoundPhone) {
                OpenMedia.jumpUnBoundPhone(this, knowDetailFromApi.getNeedMobile());
            }
            EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
            EventBus.getDefault().post(new FaceCodeResumeViewEvent());
            if ((isPauseSave && !isViewPauseSave && !isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && standardStudyHours > 0 && isNeedSubmitStudy) || isOtherSubmit) {
                if (!isFaceBack) {
                    isPauseSave = true;
                    isSaveDb = true;
                }
            }
            isActivityPause = false;
            isPauseSave = false;
            isLectureStop = false;
            isSaveDb = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Captured before pausing. study() reads this value later, from onDestroy or resumePlayer.
        currentPosition = mPlayerView.getCurrPosition();
        isActivityPause = true;
        if (isRecommend && recommendLogManager != null)
            recommendLogManager.onPause();
        cancelTimer();
        if (knowDetailFromApi != null) {
            Log.e("暂停(" + knowDetailFromApi.getTitle() + ")视频播放页,当前位置：" + mPlayerView.getCurrPosition(), true);
            if (!isLectureStop) mPlayerView.onPausePlay();
            else mPlayerView.interruptPlayingVideo();
            EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            StringBuilder sb = new StringBuilder();
            sb.append("暂停(").append(knowDetailFromApi.getTitle()).append(")视频播放页时的判断数据:\n");
            sb.append("isViewPauseSave:").append(isViewPauseSave).append("\n");
            sb.append("fileType.equals(\"Video\"):").append(fileType.equals("Video")).append("\n");
            sb.append("isLectureStop:").append(isLectureStop).append("\n");
            sb.append("isOpenFace:").append(isOpenFace).append("\n");
            sb.append("isOpenFZB:").append(isOpenFZB).append("\n");
            sb.append("isOpenSuccess:").append(isOpenSuccess).append("\n");
            sb.append("isStudyTimeAlreadySubmit:").append(isStudyTimeAlreadySubmit).append("\n");
            sb.append("standardStudyHours:").append(standardStudyHours).append("\n");
            sb.append("isNeedSubmitStudy:").append(isNeedSubmitStudy).append("\n");
            sb.append("isShop:").append(isShop).append("\n");
            Log.e(sb.toString(), true);
            // Saving comes after the pause, so learn time is no longer growing while it is read.
            saveStudyTime();
            if (!isShop && isOpenSuccess) remarkPosition(mPlayerView.getCurrPosition());
        }
    }

    /**
     * Writes the study time gained since the last save into the local store. Learn time and real
     * time are stored as deltas against lastTime and lastRealTime. If getLearnTime() returns 120
     * and lastTime is 90, 30 is saved and lastTime becomes 120. A zero or negative difference is
     * saved as 0. Once a face-code rollback has happened (isFaceBack), nothing is written, so the
     * rolled-back time is not added again.
     */
    private void saveStudyTime() {
        if ((!isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && (standardStudyHours > 0 || sourceType == 4) && isNeedSubmitStudy) || isOtherSubmit) {
            if (!isFaceBack) {
                int l = mPlayerView.getLearnTime();
                Log.e("视频(" + knowDetailFromApi.getTitle() + ")暂停存数据库学习时间：" + l + "  lastTime：" + lastTime, true);
                int study = l - lastTime <= 0 ? 0 : l - lastTime;

                int r = mPlayerView.getRealTime();
                int real = r - lastRealTime <= 0 ? 0 : r - lastRealTime;

                Log.e("视频(" + knowDetailFromApi.getTitle() + ")暂停写入学时：" + study + "进数据库", true);

                // A finished video stores position 0, so the next open starts from the beginning.
                StudyUtils.saveDB(videoId, study, real,
                        isFinished ? 0 : mPlayerView.getCurrPosition(), 0, videoPid, videoCid, sourceType);
                // The baselines move only after a save. Without this, the next pause would count
                // the same seconds a second time.
                lastTime = mPlayerView.getLearnTime();
                lastRealTime = mPlayerView.getRealTime();
                isPauseSave = true;
                isSaveDb = true;
            }
        }
    }


    /**
     * Newer records are keyed by video id, older ones by file URL. A finished video stores
     * position 0.
     */
    private void remarkPosition(int position) {
        if (knowDetailFromApi.getIsNewModel() == 1) {
            StudyUtils.saveKnowledgeHistoryPosition(videoCid,
                    videoId,
                    !isFinished ? position : 0, sourceType, videoPid);
        } else {
            StudyUtils.saveKnowledgeHistoryPosition(videoCid,
                    knowDetailFromApi.getKnowledgeFileUrl(),
                    !isFinished ? position : 0, sourceType, videoPid);
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        //取消重力感应监听器
        mPlayerView.onStopChangeOrientation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
        if (isRecommend && recommendLogManager != null)
            recommendLogManager.onDestroy();
        destroyTimer();
        // study() runs before the listener is cleared and the player is destroyed, because it
        // reads the player's learn time.
        if (mPlayerView != null && knowDetailFromApi != null) {
            study();
        }
        if (mPlayerView != null) mPlayerView.registerPlayerStatusListener(null);//播放器销毁时，取消listener注册
        // The player is destroyed only when the exit set isGoBackFinish: back, permission denial
        // or the close events.
        if (mPlayerView != null && isGoBackFinish) mPlayerView.destroyPlay();
        PlaymoduleLogic.getIns(getApplicationContext()).getPlayerSession().setShowPlaySpeedBtn(false);
        DownLoadLogic.getIns().unregisterRefreshCompleteUI(NewVideoPlayActivity.this);
        // 1 tells the face-code screens that the exit came after a recommended item was opened.
        EventBus.getDefault().post(new FaceCodeClose(isTuiJian ? 1 : 0));

        LogSubmit.getInstance().setLogBody(LogEnum.LEAVE_VIDEO_VC, videoId);
    }

    /**
     * Submits the locally stored study time for the current video. It is called from onDestroy,
     * resumePlayer, completion, ordered "next" and the periodic check. It uses currentPosition as
     * captured in onPause, not the live player position.
     */
    private void study() {
        int learn = mPlayerView.getLearnTime();
        Log.e("销毁视频(" + knowDetailFromApi.getTitle() + ")播放页", true);
        LogSubmit.getInstance().setLogBodyForKng(LogEnum.VIDEO_STUDY_SUBMIT, videoId, "开始处理学时(" + knowDetailFromApi.getTitle() + ")数据:" +
                "暂停(" + knowDetailFromApi.getTitle() + ")音频播放页时的判断数据:\nisViewPauseSave:" + isViewPauseSave + "\nfileType.equals(\"Video\"):"
                + fileType.equals("Video") + "\nisLectureStop:" + isLectureStop + "\nisOpenFace:" + isOpenFace + "\nisOpenFZB:" + isOpenFZB + "\nisOpenSuccess:" +
                isOpenSuccess + "\nisStudyTimeAlreadySubmit:" + isStudyTimeAlreadySubmit + "\nstandardStudyHours:" + standardStudyHours + "\nisNeedSubmitStudy:" +
                isNeedSubmitStudy + "\nisShop:" + isShop + "\n");
        if (!isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && isNeedSubmitStudy) {
            remarkPosition(currentPosition);
            LocalDataTool.getInstance().putLong("lastCurrent" + ZenletixDbUtils.getInstance().getUserId(), (isFinished ? 0 : currentPosition));
            Log.e("开始处理学时(" + knowDetailFromApi.getTitle() + ")数据:" + learn, true);
            if ((!isShop && isOpenSuccess && !isStudyTimeAlreadySubmit && isNeedSubmitStudy) || isOtherSubmit) {
                long lastStudyTime = StudyUtils.getStudyLocalTime(videoId, videoPid, videoCid, sourceType);
                // Online submission happens only when the local total is above 15 * 1000. Below
                // that, the position is still remembered but nothing is sent.
                if (lastStudyTime > 15 * 1000) {
                    Log.e("开始处理学时(" + knowDetailFromApi.getTitle() + ")lastStudyTime数据:" + lastStudyTime / 1000, true);
                    StudyUtils.submitKnowledgeOnline(videoId,
                            0, isFinished ? 0 : currentPosition, 0, videoPid, videoCid, sourceType, 1, isLocal, knowDetailFromApi.getTitle(), String.valueOf(standardStudyHours), is15sSubmit);
                }
            }
            if (standardStudyHours == 0 && videoCid != null)
                EventBus.getDefault().post(new CoursePackageEvent(videoId));
        }
    }

    @Override
    public void backImgClick(String clickId) {
        if (isSummary) {
            isSummary = false;
            clearAnimation(documentSummaryLayoutRoot);
        } else {
            isGoBackFinish = true;
            super.backImgClick(clickId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back first closes an open summary panel. Otherwise, non-shop content lets the player
        // handle back, while shop content finishes directly. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isShop) {
                if (isSummary) {
                    isSummary = false;
                    clearAnimation(documentSummaryLayoutRoot);
                } else
                    mPlayerView.onPlayBack();
            } else {
                if (isSummary) {
                    isSummary = false;
                    clearAnimation(documentSummaryLayoutRoot);
                } else {
                    isGoBackFinish = true;
                    finish();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventComment) {
            EventComment eventComment = (EventComment) event;
            if (eventComment.getType() == EventComment.Type.CommentCount.getIntType()) {
                if (videoAllCommentsNum != null)
                    videoAllCommentsNum.setText(eventComment.getCount() == 0 ? getString(R.string.common_comments) : getString(R.string.common_comments) + "(" + eventComment.getCount() + ")");
            } else if (eventComment.getType() == EventComment.Type.CommentStartSuccess.getIntType()) {
                float score = eventComment.getScore();
                int commentNum = knowDetailFromApi.getTotalCommentScoreCount() + 1;
                // Without multi-evaluation, the new score is folded into the stored average. An
                // average of 4.0 over 3 scores plus a new 5 gives (12 + 5) / 4 = 4.25. That shows
                // as 4.2 after flooring to one decimal, and as 4 stars.
                score = isOpenMultiEvaluation ? score : (float) ((knowDetailFromApi.getAverageCommentScore() * knowDetailFromApi.getTotalCommentScoreCount() + score) / commentNum);
                BigDecimal bigDecimal = new BigDecimal(score);
                double averageScore = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
                if (videoRatingScore != null)
                    videoRatingScore.setStarMark((int) Math.round(averageScore));
                if (videoStarNum != null)
                    videoStarNum.setText("" + averageScore);
            } else if (eventComment.getType() == EventComment.Type.CommentSuccess.getIntType()) {
                isTouched = false;
            }
        } else if (event instanceof EventMainComment) {
            EventMainComment eventMainComment = (EventMainComment) event;
            if (eventMainComment.getType() == EventMainComment.Type.CommentSaveLocal.getIntType()) {
                LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentPraise.getIntType()) {
                knowDetailFromApi.setSupportCount(knowDetailFromApi.getSupportCount() + 1);
                knowDetailFromApi.setIsSupport(1);
                if (documentActionView != null) {
                    documentActionView.isPraised(true, false);
                    documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
                }
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentCollect.getIntType()) {
                if (documentActionView != null) {
                    documentActionView.isCollected(true, false);
                    knowDetailFromApi.setIsFav(1);
                }
            } else if (eventMainComment.getType() == EventMainComment.Type.UnCommentCollect.getIntType()) {
                if (documentActionView != null) {
                    documentActionView.isCollected(false, false);
                    knowDetailFromApi.setIsFav(0);
                }
            }
        } else if (event instanceof EventFacePass) {//人脸验证摄像头权限验证通过
            Intent intentFaceCon = new Intent(getMbContext(), FaceCodeContrastActivity.class);
            intentFaceCon.putExtra("facecode_type", 1);
            intentFaceCon.putExtra("masterId", knowDetailFromApi.getUserKnowledgeId());
            intentFaceCon.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intentFaceCon.putExtra("minSnapMinute", faceRecognizeMinvalue);
            startActivity(intentFaceCon);
        } else if (event instanceof EventFaceFail) {//人脸识别失败后，重试
            Alert.getInstance().showOne(getResources().getString(R.string.face_progress_recognitionfailnetnormal), "", getResources().getString(R.string.common_retry), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    mPresenter.getPlanDetail(knowDetailFromApi.getKnowDetailFromH5().getPid());
                }
            });
        } else if (event instanceof FaceCodeStudyBackEvent) {//回滚音视频时间
            // Rolls back study time after a failed face check. The rollback is clamped to the
            // local total divided by 1000. A rollback of 90 with 60 stored becomes 60, so this
            // step cannot push the stored total below zero.
            int rollBackTime = ((FaceCodeStudyBackEvent) event).getMsg();
            long learnTime = StudyUtils.getStudyLocalTime(videoId, videoPid, videoCid, sourceType) / 1000;
            rollBackTime = rollBackTime > learnTime ? (int) learnTime : rollBackTime;
            LogSubmit.getInstance().setLogBodyForKng(LogEnum.ROLLBACK_STUDY_TIME, videoId, "视频 回滚时间： " + (-rollBackTime));
            // The negative deltas subtract from both the stored learn time and real time.
            StudyUtils.saveDB(videoId, -rollBackTime, -rollBackTime, 0, 0, videoPid, videoCid, sourceType);

            // From here on, saveStudyTime and the pause handlers skip saving for this video.
            isFaceBack = true;
            long currentPosition = (knowDetailFromApi.getIsNewModel() == 1) ?
                    StudyUtils.getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(),
                            knowDetailFromApi.getKnowDetailFromH5().getId(), sourceType, knowDetailFromApi.getKnowDetailFromH5().getPid()) :
                    StudyUtils.getKnowledgeHistoryPosition(knowDetailFromApi.getKnowDetailFromH5().getCid(),
                            knowDetailFromApi.getKnowledgeFileUrl(), sourceType, knowDetailFromApi.getKnowDetailFromH5().getPid());
            // The saved position moves back by the same amount. It is keyed the same way
            // remarkPosition keys it: by video id for the new model, by file URL otherwise.
            if (knowDetailFromApi.getIsNewModel() == 1) {
                StudyUtils.saveKnowledgeHistoryPosition(videoCid,
                        videoId,
                        currentPosition - rollBackTime, sourceType, videoPid);
            } else {
                StudyUtils.saveKnowledgeHistoryPosition(videoCid,
                        knowDetailFromApi.getKnowledgeFileUrl(),
                        currentPosition - rollBackTime, sourceType, videoPid);
            }
        } else if (event instanceof FaceCodeCloseViewEvent) {//人脸识别界面关闭落地页关闭当前播放界面
            Log.d("人脸视频FaceCodeCloseViewEvent");
            isSaveDb = false;
            isGoBackFinish = true;
            FaceCodeCloseViewEvent mevent = (FaceCodeCloseViewEvent) event;
            // Only a message of 0 closes this screen. The flags set above still make onDestroy
            // destroy the player.
            if (mevent.getMsg() == 0) {
                finish();
            }
        } else if (event instanceof EventBackgroud) {
            EventBackgroud eventBackgroud = (EventBackgroud) event;
            // Going to the background stops the FZB timer; returning restarts it.
            if (eventBackgroud.isB()) {
                cancelTimer();
            } else {
                startTimer();
            }
        } else if (event instanceof EventReward) {
            EventReward eventReward = (EventReward) event;
            if (eventReward.getType() == 1) {
                knowDetailFromApi.setRewardPersonsCount(knowDetailFromApi.getRewardPersonsCount() + 1);
                documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
            }
        } else if (event instanceof CloseForceBindEvent) {
            isGoBackFinish = true;
            finish();
        } else if (event instanceof BindPhoneSuccessEvent) {
            // After a successful binding, starts the deferred plan check if it has not run yet;
            // otherwise re-runs the verification.
            if (!isFaced) {
                isFaced = true;
                mHandler.sendEmptyMessageDelayed(1, 0);
            } else {
                verifyUser();
            }
        } else if (event instanceof EventDirList) {
            coursePackageDetail = ((EventDirList) event).getCoursePackageDetail();
        } else if (event instanceof EventStudySubmitCallback) {
            // A submission started by the periodic check in onPlayPositionUpdate sets is15sSubmit
            // first. Its callback is consumed here once, so it neither reloads the detail nor
            // advances to the next video.
            if (is15sSubmit) {
                is15sSubmit = false;
                return;
            }
            // After a normal submission, the reloaded detail decides ordered autoplay. The next
            // Video opens only when this one has a schedule of 100 or more and the presenter
            // allows it. Otherwise playback resumes and the order-study toast is shown.
            KnowledgeAutoPlayPresenter.INSTANCE.getCurrentKngDetail(knowDetailFromApi.getKnowDetailFromH5(), detail -> {
                Log.w("视频详情回调");
                Alert.getInstance().hideDialog();
                knowDetailFromApi = detail;
                if (!isFromDir && KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId) && !isLocal) {
                    if (nextVideo != null && nextVideo.getFileType().equalsIgnoreCase("Video")) {
                        if ((knowDetailFromApi.getStudyschedule() >= 100 && KnowledgeAutoPlayPresenter.INSTANCE.isCanAutoPlayNext(videoId)))
                            OpenMedia.openVideo(nextVideo, false);
                        else {
                            mPlayerView.onResumePlay();
                            Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                        }
                    }
                }
            });
        } else if (event instanceof EventAudioAndVideoAutoPlay) {
            AudioAndVideoAutoPlayWithStudyControl(event);
        }
    }

    private void AudioAndVideoAutoPlayWithStudyControl(Object event) {
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The activity is reused for the previous or next video. The draged and multipled values of
     * the current H5 record carry over to the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            KnowDetailFromApi knowDetailFromApiTemp = (KnowDetailFromApi) bundle.getSerializable("videoInfo");
            isLocal = bundle.getBoolean("isLocal", false);
            current = (int) bundle.getLong("current", 0);
            if (knowDetailFromApi != null && knowDetailFromApiTemp != null) {
                knowDetailFromApiTemp.getKnowDetailFromH5().setDraged(knowDetailFromApi.getKnowDetailFromH5().getDraged());
                knowDetailFromApiTemp.getKnowDetailFromH5().setMultipled(knowDetailFromApi.getKnowDetailFromH5().getMultipled());
            }

            // A completed video (schedule 100 or more) saves its current position before the
            // switch.
            if (knowDetailFromApi.getStudyschedule() >= 100)
                remarkPosition(mPlayerView.getCurrPosition());
            if (knowDetailFromApiTemp != null && knowDetailFromApiTemp.getKnowDetailFromH5() != null) {
                isRecommend = knowDetailFromApiTemp.getKnowDetailFromH5().isRecommend();
            }
            if (isLastVideo) {
                resumePlayer(knowDetailFromApiTemp, false);
                isLastVideo = false;
            } else {
                // Under enforced study order, advancing to a Video is allowed in two cases: the
                // current video has reached 100, or the new one has reached 100 and the presenter
                // allows autoplay. Otherwise the current video stays and a toast is shown.
                if (KnowledgeAutoPlayPresenter.INSTANCE.isControlStudyOrder(videoId) && !isLocal) {
                    if (nextVideo != null && nextVideo.getFileType().equalsIgnoreCase("Video")) {
                        if ((knowDetailFromApi.getStudyschedule() >= 100 || (knowDetailFromApiTemp.getStudyschedule() >= 100 && KnowledgeAutoPlayPresenter.INSTANCE.isCanAutoPlayNext(videoId)))) {
                            resumePlayer(knowDetailFromApiTemp, isFinished);
                        } else {
                            Alert.getInstance().showToast(getString(R.string.common_orderstudy));
                        }
                    } else {
                        onPause();
                        mPlayerView.onPausePlay();
                        resumePlayer(knowDetailFromApiTemp, false);
                    }
                } else {
                    onPause();
                    mPlayerView.onPausePlay();
                    resumePlayer(knowDetailFromApiTemp, false);
                }
            }
        } else finish();
    }

    /**
     * Tears down the current video and rebuilds the screen for knowDetailFromApiTemp. When
     * isfromDir is true, study() is skipped for the current video.
     */
    private void resumePlayer(KnowDetailFromApi knowDetailFromApiTemp, boolean isfromDir) {
        destroyTimer();
        if (!isfromDir) study();
        isFaced = false;
        isFaceBack = false;
        isCheckUnBoundPhone = false;
        lectureId = "";
        mPlayerView.destroyPlay();
        isEvent = false;
        isFromDir = false;
        // The learn-time baselines restart from zero with the new player. This way, the new
        // video's first save is not reduced by the old video's totals.
        lastTime = 0;
        lastRealTime = 0;
        knowDetailFromApi = knowDetailFromApiTemp;
        initAll();
        startPlay();
        needHideStatus = true;
    }

    /**
     * Builds a minimal record for the tapped recommendation. The recommendation log fields are
     * carried over so the next page reports with the same ids, and kngId doubles as the log id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        isTuiJian = true;
        RecommendVideoBean recommendVideoBean = (RecommendVideoBean) adapter.getData().get(position);
        NativeKnowledgeWrapperBean knowledgeWrapperBean = new NativeKnowledgeWrapperBean();
        knowledgeWrapperBean.setKnowledgeType(recommendVideoBean.getKnowledgeType());
        knowledgeWrapperBean.setFileType(recommendVideoBean.getFileType());
        knowledgeWrapperBean.setSupportApp(recommendVideoBean.getIsSupportApp() == 1);
        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        knowDetailFromH5.setId(recommendVideoBean.getKngId());
        knowDetailFromH5.setRecommend(true);
        knowDetailFromH5.setLogId(recommendVideoBean.getKngId());
        knowDetailFromH5.setLogExtend(recommendVideoBean.getExtend());
        knowDetailFromH5.setLogPolicyId(recommendVideoBean.getPolicyId());
        knowDetailFromH5.setLogVersion(recommendVideoBean.getVersion());
        knowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
        OpenMedia.openNativeKnowledge(knowledgeWrapperBean);
    }

    private void getFaceConfig(int faceRecognizeMaxvalue, int faceRecognizeMinvalue) {

        // Any denial of camera permission posts FaceCodeCloseViewEvent and finishes with
        // isGoBackFinish set, so onDestroy destroys the player. In English, the rationale string
        // gets the camera name as its first argument; other locales get the app name first.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> UtilsMain.faceCodeCheck(1, knowDetailFromApi.getUserKnowledgeId(), "", "", "", "", "", faceRecognizeMaxvalue, faceRecognizeMinvalue))
                .setOnDeniedAgainListener((dialog, which) -> {
                    EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                    isGoBackFinish = true;

                    finish();
                })
                .setOnDeniedListener(new OnPermissionsDeniedListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        isGoBackFinish = true;

                        finish();
                        showToast(String.format(getString(R.string.permission_tips),
                                getString(R.string.app_name),
                                getString(R.string.common_camera),
                                getString(R.string.app_name)));
                    }
                })
                .isCustom(true)
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                        getString(R.string.common_camera),
                        getString(R.string.app_name),
                        getString(R.string.app_name)) : String.format(getString(R.string.permission_tips),
                        getString(R.string.app_name),
                        getString(R.string.common_camera),
                        getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    private void initTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. The alert is skipped while face checking is
                // active.
                if (!isOpenFace) {
                    gotoActivity(AdvancedFzbAlertActivity.class);
                }
                Log.w("视频定时器执行");
            }
        };
        mTimer = new Timer();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * FZBTime is in minutes: 5 gives a first delay and a period of 300000 ms. A java.util.Timer
     * cannot be scheduled again after cancel(), so the Timer and its TimerTask are rebuilt on
     * every start. Does nothing unless the FZB check is enabled.
     */
    private void startTimer() {
        if (isOpenFZB) {
            try {

                destroyTimer();
                initTimer();
                mTimer.schedule(mTimerTask, FZBTime * 60 * 1000, FZBTime * 60 * 1000);
            } catch (Exception e) {

            }
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onTaskComplete(String uuid, String filePath) {
        documentActionView.isDownloaded(2);
    }
}

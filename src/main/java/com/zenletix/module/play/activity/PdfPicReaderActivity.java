package com.zenletix.module.play.activity;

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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.zenletix.common.widget.PhotoBrowseView;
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
import com.zenletix.module.play.utils.ContentDialogUtils;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.play.widget.ContentInputDialog;
import com.zenletix.module.play.widget.DocLearnProgressTipView;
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
import com.zalterix.sdk.comment.fragment.CommentFragment;
import com.zalterix.sdk.course.bplayer.widege.MarqueeVieww;
import com.zalterix.sdk.course.docPlayer.DocPlayView;
import com.zalterix.sdk.course.docPlayer.DocPlayViewCallBack;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zhy.autolayout.AutoRelativeLayout;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 文档播放页面
 */
public class PdfPicReaderActivity extends BaseActivity implements DocumentActionView.IViewListener, DownLoadLogic.RefreshCompleteUIListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.app_photo_layout)
    FrameLayout appPhotoLayout;

    @BindView(R.id.app_photo_seekBar_layout)
    LinearLayout appPhotoSeekBarLayout;
    @BindView(R.id.app_photo_seekBar)
    SeekBar appPhotoSeekBar;
    @BindView(R.id.app_photo_page)
    TextView appPhotoPage;
    @BindView(R.id.app_photo_browse)
    PhotoBrowseView appPhotoBrowse;
    @BindView(R.id.app_photo_marqueeview)
    MarqueeVieww appPhotoMarqueeview;
    @BindView(R.id.app_photo_watermark)
    TextView appPhotoWatermark;


    @BindView(R.id.operate_root_layout)
    LinearLayout operateRootLayout;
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
    @BindView(R.id.doc_progress_tip)
    DocLearnProgressTipView docLearnProgressTipView;
    @BindView(R.id.view_doc_play)
    DocPlayView viewDocPlay;
    @BindView(R.id.document_summary_scrollview)
    NestedScrollView documentSummaryScrollview;
    @BindView(R.id.doc_operate_layout)
    LinearLayout docOperateLayout;
    @BindView(R.id.documentActionView)
    DocumentActionView documentActionView;

    private boolean isHide = false;
    private ArrayList<String> imgLists;
    private int lastPageIndex = 1;
    private int totalSize = 0;
    private int maxPage = 0;
    private int pageNumber;

    private KnowDetailFromApi knowDetailFromApi;
    private boolean isOpenFace = false;
    private boolean isFaceBack = false;
    private boolean isQuit = false;
    private boolean isPauseTimeSaved = false;

    private String marqueeText;
    private int textSize;
    private String textColor;
    private boolean isWater = false;
    private boolean isShop, isGroup;
    private boolean needShowSummary = true;
    private CommentFragment layoutComment;
    private String pdfFileName;

    protected boolean isLocal;
    protected String knowledgeId;
    private String pid;
    private String cid;
    private String fileType;
    protected int sourceType;
    private int standardStudyHours;
    protected int commentCount;
    protected int isCollected;
    protected boolean isLecture;
    private long totalStudyTime = 0;
    private long currentEnterTime = 0;
    private long currentEnterTimeAll = 0;//学习总时长
    private long currentEnterTimeAllTmp = 0;//用于累积当前点所谓时长
    private boolean isDragging = false;

    //水印透明度
    private float textAlpha;
    private boolean isNeedSubmitStudy = true;
    private boolean isOpenNoteView = false;
    private ContentInputDialog contentInputDialog;

    //面部识别的空闲时间的最大最小值
    int faceRecognizeMaxvalue = 0;
    int faceRecognizeMinvalue = 0;
    private boolean isSummary = false;
    private RelativeLayout documentSummaryLayoutRoot;
    private int touGao = 0;
    private RelativeLayout.LayoutParams layoutParamsTou;
    private float X1, Y1, X2, Y2, ComparedX, ComparedY;
    private int touGaoFinal = 0;
    private boolean isChangedUp = false;
    private boolean isChangedDown = false;
    private boolean isMovedUp = false;
    private boolean isMoveDown = false;
    private boolean isChangedLayout = false;
    private boolean isUped = false;
    private boolean isFaced = false;

    private boolean isCheckUnBoundPhone = false;
    //播放已接入人人推荐
    private boolean isRecommend = false;
    //人人推荐
    private RecommendLogManager recommendLogManager = new RecommendLogManager();
    private int currentPage;

    //下载状态
    private int downloadStatus;

    /**
     * Message 0 toggles the progress tip and operation bar; message 1 decides which action buttons
     * to show, either at once or after the plan request in getPlanDetail.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    viewAnimation();
                    break;
                case 1:
                    // With no plan id, or no required study hours (sourceType 4 excepted), no
                    // face-check settings are needed, so the buttons are configured here.
                    // Otherwise getPlanDetail configures them in onFinish.
                    if (Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid()) || (standardStudyHours <= 0 && sourceType != 4)) {
                        if (!fileType.toLowerCase().equals("txt".toLowerCase())) {//非文本文档
                            if (!isLocal) {
                                if (!isShop) {
                                    if (layoutComment != null) {
                                        if (!isGroup) {//非商城&&非集团客户 评论可见
                                            // Download is offered only when the knowledge allows
                                            // it and face checking is off.
                                            show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                                        }
                                    } else {
                                        if (!isGroup) {
                                            documentActionView.isHideDownload(true);
                                        }
                                    }
                                }
                            }

                        } else {
                            if (!isLocal && !isShop) {
                                if (layoutComment != null && !isGroup) {
                                    show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                                }
                            }
                        }
                    } else {
                        //需要学习时长的请求plan接口，请求结束后设置收藏状态等

                        getPlanDetail();

                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_pdf_pic);
        initDataAndEvent();
        // knowDetailFromApi is null here if the intent carried no "docInfo"; finish() does not
        // stop this method from running, so it returns here.
        if (knowDetailFromApi == null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Log.e("进入百度文档(" + knowDetailFromApi.getTitle() + ")播放页", true);
        //绑定手机检查未绑定手机跳转绑定页面
        if (!isCheckUnBoundPhone) {
            isCheckUnBoundPhone = true;
            boolean isToBound = OpenMedia.jumpUnBoundPhone(PdfPicReaderActivity.this, knowDetailFromApi.getNeedMobile());
            //不用绑定手机号时初始化数据
            if (!isToBound) {
                // isFaced ensures message 1 is queued at most once, whether from here or from
                // BindPhoneSuccessEvent.
                if (!isFaced) {
                    isFaced = true;
                    // A one second delay before deciding which buttons to show.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
        initContentInputDialog();

        if (null != knowDetailFromApi && null != knowDetailFromApi.getKnowDetailFromH5()) {
            isRecommend = knowDetailFromApi.getKnowDetailFromH5().isRecommend();
        }

        if (isRecommend) {
            recommendLogManager.init(this, knowDetailFromApi.getKnowDetailFromH5().getLogVersion(), knowDetailFromApi.getKnowDetailFromH5().getLogExtend(),
                    knowDetailFromApi.getKnowDetailFromH5().getLogId(), knowDetailFromApi.getKnowDetailFromH5().getLogPolicyId());


            // A one-page document is reported as finished here instead of waiting for a page
            // change to reach the last page. totalSize is only set this early for image documents,
            // in initPhotoEvent.
            if (totalSize == 1 && isRecommend) {
                if (recommendLogManager != null) {
                    recommendLogManager.playOver();
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads the intent, sets up the summary panel, comments, watermark and reader, and stores this
     * document as the user's last opened knowledge.
     */
    private void initDataAndEvent() {
        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_comment);
        Intent intent = getIntent();
        knowDetailFromApi = (KnowDetailFromApi) intent.getSerializableExtra("docInfo");
        if (knowDetailFromApi == null) {
            finish();
            return;
        }
        // Opens the phone binding page when the knowledge needs a validated mobile and the user
        // has none.
        if (knowDetailFromApi != null && knowDetailFromApi.getNeedMobile() == 1 && ZenletixDbUtils.getInstance().getUser().getIsMobileValidated() == 0) {
            startActivity(new Intent(this, UnboundMobileActivity.class));
        }

        documentSummaryLayoutRoot = findViewById(R.id.document_summary_layout_root);
        TextView documentHeadTitle = findViewById(R.id.document_head_title);
        documentHeadTitle.setText(knowDetailFromApi.getTitle());
        TextView documentHeadSummary = findViewById(R.id.document_head_summary);
        documentHeadSummary.setText(Utils.isEmpty(knowDetailFromApi.getSummary()) ? getResources().getString(R.string.common_nointroduction) : "" + knowDetailFromApi.getSummary());
        findViewById(R.id.document_head_close).setOnClickListener((View v) -> {
            isSummary = false;
            documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
            documentSummaryLayoutRoot.setVisibility(View.GONE);
            if (appPhotoMarqueeview.getVisibility() == View.GONE && !isWater) {
                appPhotoMarqueeview.setVisibility(View.VISIBLE);
            }
        });
        isLocal = intent.getBooleanExtra("isLocal", false);

        pdfFileName = knowDetailFromApi.getTitle();
        isShop = knowDetailFromApi.getKnowDetailFromH5().isShop();
        needShowSummary = knowDetailFromApi.getKnowDetailFromH5().isShowSummary();
        isNeedSubmitStudy = knowDetailFromApi.getKnowDetailFromH5().isNeedSubmitStudy();
        knowledgeId = knowDetailFromApi.getOrginalKnowledgeId();
        knowledgeId = knowDetailFromApi.getKnowDetailFromH5().getId();
        String url = knowDetailFromApi.getKnowledgeFileUrl();

        pid = knowDetailFromApi.getKnowDetailFromH5().getPid();
        cid = knowDetailFromApi.getKnowDetailFromH5().getCid();
        fileType = knowDetailFromApi.getFileType();
        sourceType = (Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT())) ? Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()) : 0;
        standardStudyHours = knowDetailFromApi.getStandardStudyHours();
        commentCount = knowDetailFromApi.getCommentCount();
        isCollected = knowDetailFromApi.getIsFav();
        isLecture = knowDetailFromApi.getKnowDetailFromH5().isLecture();
        // lastPageIndex is a 0-based page index. The local history is compared with the server's
        // viewSchedule, which is 1-based. Example: history 3 and viewSchedule 7 give 6; history 5
        // and viewSchedule 5 keep 5.
        lastPageIndex = (int) StudyUtils.getKnowledgeHistoryPosition(cid, knowledgeId, sourceType, pid);
        int viewSchedule = Utils.isEmpty(knowDetailFromApi.getViewSchedule()) ? 0 : (int) Double.parseDouble(knowDetailFromApi.getViewSchedule());
        lastPageIndex = viewSchedule > lastPageIndex ? viewSchedule - 1 : lastPageIndex;
        // Group content means the document's org is set and differs from the current user's org.
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());
        showBackImg();
        if (needShowSummary && !isLecture && !isLocal) {
            showMoreBtn(getString(R.string.common_introduction));
        }

        // Comments and the operation row start hidden. They become visible only for online content
        // that is not shop, lecture or group content.
        layoutComment.setVisibility(View.GONE);
        docOperateLayout.setVisibility(View.GONE);
        if (isLocal || isShop || isLecture || isGroup) {
        } else {
            //初始化评论组建
            layoutComment.initData(knowledgeId, cid);
            layoutComment.setVisibility(View.VISIBLE);
            docOperateLayout.setVisibility(View.VISIBLE);
            if (knowDetailFromApi.getIsAllowToShare() == 1) {
                layoutComment.setShareBtn(true, (View v) -> {
                    ShareUtils.share(getMActivity(), knowDetailFromApi);
                });
            } else {
                layoutComment.setShareBtn(false, null);
            }
        }

        // Page images come from the shared ConstantsData.imgLists, which must be filled before
        // this page starts. initPhotoEvent reads its size.
        this.imgLists = ConstantsData.imgLists;
        // the study page's "continue" bar hands a kept document's pages on as "urls"
        if (intent.hasExtra("urls")) this.imgLists = (ArrayList<String>) intent.getSerializableExtra("urls");
        String isVideoMaquee = LocalDataTool.getInstance().getIsVideoMaquee();
        setPicMarquee(isVideoMaquee);

        // fileType must be non-null. "txt" documents use DocPlayView; every other type is shown as
        // an image gallery.
        if (!fileType.toLowerCase().equals("txt".toLowerCase())) {//非文本文档
            initPhotoEvent();
        } else {
            initTextView();
        }

        Log.w("知识详情的课程包id:" + knowDetailFromApi.getKnowDetailFromH5().getPackageId());
        // The "last..." keys are suffixed with the user id so each user keeps their own last
        // opened document. Shop and lecture content is never stored.
        if (!isShop && !isLecture) {
            if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                LocalDataTool.getInstance().putString(knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getKnowDetailFromH5().getId());
                LocalDataTool.getInstance().putString("lastCourseknowledgeTitle" + knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
                //告诉其他界面可以更新了
                EventBus.getDefault().post(new CourseRefresh());
            }
            // Kept in sync when a comment event asks to save locally (see onEventBase).
            LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            LocalDataTool.getInstance().putString("lastImgLists" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(imgLists));
            LocalDataTool.getInstance().putString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
            LocalDataTool.getInstance().putString("lastHost" + ZenletixDbUtils.getInstance().getUserId(), getIntent().getStringExtra("host"));
            LocalDataTool.getInstance().putString("lastToken" + ZenletixDbUtils.getInstance().getUserId(), getIntent().getStringExtra("token"));
            LocalDataTool.getInstance().putString("lastFilePath" + ZenletixDbUtils.getInstance().getUserId(), getIntent().getStringExtra("filePath"));
            LocalDataTool.getInstance().putInt("lastTotalPage" + ZenletixDbUtils.getInstance().getUserId(), getIntent().getIntExtra("totalPage",0));
            LocalDataTool.getInstance().putBoolean("lastIsLocal" + ZenletixDbUtils.getInstance().getUserId(), isLocal);
            LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), true);
            LocalDataTool.getInstance().putInt("lastType" + ZenletixDbUtils.getInstance().getUserId(), 1);


        }
        NBSAppAgent.setUserCrashMessage("pdfUrl", url + "******" + knowDetailFromApi.getFileid());

        // onConfigurationChanged does not fire for the orientation the page starts in, so the
        // landscape setup is repeated here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideToolbar();
            if (fileType.toLowerCase().equals("txt".toLowerCase())) {//文本文档
                viewDocPlay.setTopBar(false);
            }
            if (layoutComment != null) {
                layoutComment.setVisibility(View.GONE);
                docOperateLayout.setVisibility(View.GONE);
            }
            //关闭简介
            if (isSummary) {
                isSummary = false;
                documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
                documentSummaryLayoutRoot.setVisibility(View.GONE);
                if (appPhotoMarqueeview.getVisibility() == View.GONE && !isWater) {
                    appPhotoMarqueeview.setVisibility(View.VISIBLE);
                }
            }
        }

        UtilsMain.updateProgress(knowDetailFromApi.getSourceId(), knowDetailFromApi.getMasterId(), knowDetailFromApi.getKnowDetailFromH5().getT());
        if (isShop || isLecture) {
            docLearnProgressTipView.setVisibility(View.GONE);
        } else {
            docLearnProgressTipView.setKnowledgeDetail(knowDetailFromApi, null);
            docLearnProgressTipView.doUpdate(standardStudyHours);
        }
        if (isLocal) {
            docLearnProgressTipView.setVisibility(View.GONE);
        }

        documentActionView.setViewListener(this);
        Utils.loadImg(getMbContext(), knowDetailFromApi.getLecturesTeacherAvator(), documentGxzHead, true);
        documentGxzName.setText(knowDetailFromApi.getLecturesTeacherUserName());
        documentGxzDes.setText(Utils.isEmpty(knowDetailFromApi.getLecturesTeacherDescription()) ? getResources().getString(R.string.common_nointroduction) : "" + knowDetailFromApi.getLecturesTeacherDescription());
        documentGxzRoot.setVisibility(View.VISIBLE);

        // An empty listener makes the summary header clickable, so taps on it are not passed to
        // the reader underneath.
        findViewById(R.id.document_summary_tou).setOnClickListener((View v) -> {
        });
        // Returns false so the scroll view still scrolls. Only moves that are more vertical than
        // horizontal count, and each direction acts once per gesture until ACTION_UP clears the
        // flags.
        documentSummaryScrollview.setOnTouchListener((View v, MotionEvent event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    X1 = event.getX();
                    Y1 = event.getY();
                    //开始了一次触摸事件
                    isChangedLayout = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    //onMove事件会执行多遍
                    X2 = event.getX();
                    Y2 = event.getY();

                    ComparedX = X2 - X1;
                    ComparedY = Y2 - Y1;
                    if (Math.abs(ComparedX) < Math.abs(ComparedY)) {
                        if (ComparedY > 0) {//向下滑动
                            if (!isMoveDown) {
                                isChangedUp = false;
                                isChangedDown = true;
                                isMoveDown = true;
                                // A downward drag re-expands the title only if it was last
                                // expanded at the top (isUped).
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
            return false;
        });

        // Uses layoutParamsTou and touGaoFinal, which are set in moreBtnClick. At scroll position
        // 0 the title is restored to its measured height. Scrolling down collapses it to one
        // ellipsized 38dp line, at most once per touch, because isChangedLayout is cleared on
        // ACTION_DOWN.
        documentSummaryScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < oldScrollY && !isChangedUp && !isMovedUp) {//滚动到顶部时展开标题
                    if (scrollY == 0) {
                        isChangedUp = true;
                        isUped = true;
                        isChangedDown = false;
                        Log.w("touGaoFinal:" + touGaoFinal);
                        layoutParamsTou.height = touGaoFinal;
                        documentHeadTitle.setLayoutParams(layoutParamsTou);
                        documentHeadTitle.setSingleLine(false);
                    }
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


    }


    /**
     * Showing the note dialog pauses study timing and sets isOpenNoteView so the activity's own
     * onPause does not pause a second time. Dismissing it clears the flag first, so onResumeFun
     * resets the timing baselines.
     */
    private void initContentInputDialog() {

        contentInputDialog = new ContentInputDialog(this, 1, (NoteUpload upload) -> {
            Log.e(upload.getNoteContents());
            ContentDialogUtils contentDialogUtils = new ContentDialogUtils(() -> {
                Alert.getInstance().showToast(getResources().getString(R.string.course_knowledge_notes_saved));
                Alert.getInstance().hideDialog();
                contentInputDialog.dissmissDialog();
            });
            // The note is attached to the knowledge id from the H5 detail.
            upload.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
            contentDialogUtils.commitNote(upload);
        }, knowDetailFromApi.getKnowledgeType(), knowDetailFromApi.getFileType());
        contentInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.e("关闭笔记编辑界面", true);
                isOpenNoteView = false;
                onResumeFun();
            }
        });
        contentInputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Log.e("显示笔记编辑界面", true);
                isOpenNoteView = true;
                onPauseFun();

            }
        });
    }


    /**
     * 内容简介事件
     */
    @Override
    public void moreBtnClick(String title) {
        // Opening again while the summary is showing does nothing.
        if (!isSummary) {
            isSummary = true;
            documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.goupview));
            documentSummaryLayoutRoot.setVisibility(View.VISIBLE);
            // The scrolling marquee is hidden while the summary covers the page. In
            // image-watermark mode (isWater) the marquee is left as it is.
            if (appPhotoMarqueeview.getVisibility() == View.VISIBLE && !isWater) {
                appPhotoMarqueeview.setVisibility(View.GONE);
            }
            // The title height is read on the first draw after opening, when the full text is laid
            // out. The listener removes itself so it runs once per opening. The value is the
            // expanded height that the scroll handlers restore.
            documentHeadTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    documentHeadTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    touGao = documentHeadTitle.getHeight();
                    touGaoFinal = documentHeadTitle.getHeight();
                    return true;
                }
            });
            layoutParamsTou = (RelativeLayout.LayoutParams) documentHeadTitle.getLayoutParams();
            if (layoutParamsTou == null) {
                layoutParamsTou = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 设置图片文档文字水印背景效果
     */
    public void setPicMarquee(String configString) {
        // configString holds comma-separated fields "mode,color,size,alpha". "0" turns the
        // watermark off, and a document-level watermark ("1") takes precedence over it.
        if ("0".equals(configString)) {
            return;//不开启水印
        }
        if ("1".equals(knowDetailFromApi.getHasWatermark())){
            return;//有文档规定加水印，别的优化设置会失效
        }
        boolean isShowDepartment = LocalDataTool.getInstance().getBoolean("showdepartment", true);//是否显示部门
        String[] config = configString.split(",");
        String accountseq = Utils.isEmpty(LocalDataTool.getInstance().getString("orgNameAlias")) ? "" : LocalDataTool.getInstance().getString("orgNameAlias");
        // Two lines of text: full name, user name and, if enabled, department; then the org alias,
        // or nothing.
        marqueeText = ZenletixDbUtils.getInstance().getUser().getFullName()
                + " ( " + ZenletixDbUtils.getInstance().getUser().getUserName() + " )  "
                + (isShowDepartment ? ZenletixDbUtils.getInstance().getUser().getDepartmentName() : "") + "\n"
                + accountseq;
        // Defaults are used for any missing or blank field. Example: "1,#FF0000,30,0.5" gives red
        // text, size 30, and paint alpha (int) (0.5 * 255) = 127.
        textSize = 39;
        textAlpha = 0.25f;
        textColor = "#555555";
        if (config.length >= 2) {
            textColor = (!Utils.isEmpty(config[1].trim())) ? config[1].trim() : "#555555";
        }
        if (config.length >= 3) {
            // Size is parsed outside the try block below.
            textSize = (!Utils.isEmpty(config[2].trim())) ? Integer.parseInt(config[2].trim()) : textSize;
        }
        // Alpha is read only when there are exactly four fields.
        if (config.length == 4) {
            textAlpha = (!Utils.isEmpty(config[3].trim())) ? Float.parseFloat(config[3].trim()) : textAlpha;
        }

        // Mode "1" scrolls the text across the page; mode "2" passes it to the image browser to
        // draw on each page (see setData in initPhotoEvent).
        if ("1".equals(config[0])) {
            //滚动文字
            isWater = false;
            // An unparseable color makes Color.parseColor throw. The error is logged and the
            // marquee is not started.
            try {
                appPhotoMarqueeview.setText(marqueeText, Color.parseColor(textColor), textSize, 40);
                appPhotoMarqueeview.getTextPaint().setColor(Color.parseColor(textColor));
                appPhotoMarqueeview.getTextPaint().setAlpha((int) (textAlpha * 255.0f));
                appPhotoMarqueeview.getTextPaint().setMaskFilter(null);
                //设置滚动随机移动
                appPhotoMarqueeview.setOnMargueeListener(() -> {
                    if (appPhotoMarqueeview != null) {
                        //随机移动范围不应该超出屏幕范围 上下会显示不全 所以单独设置
                        int random;
                        int height = getResources().getDisplayMetrics().heightPixels;
                        int ori = getResources().getConfiguration().orientation;
                        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) appPhotoMarqueeview.getLayoutParams();
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            // (1 - 2r) lies in (-1, 1], so the top padding moves the text up or
                            // down by at most the screen height less a margin. The margin is
                            // smaller in landscape. Example: height 2000 px, margin 500 px, r =
                            // 0.25 gives (1 - 0.5) * 1500 = 750 px.
                            random = (int) ((1 - new SecureRandom().nextDouble() * 2) * (height - MarqueeVieww.dip2px(getMbContext(), 65)));
                        } else {
                            random = (int) ((1 - new SecureRandom().nextDouble() * 2) * (height - MarqueeVieww.dip2px(getMbContext(), 180)));
                        }

                        params.height = height;

                        appPhotoMarqueeview.setPadding(0, random, 0, 0);
                        appPhotoMarqueeview.setLayoutParams(params);
                    }
                });


                appPhotoMarqueeview.setVisibility(View.VISIBLE);
                appPhotoMarqueeview.startScroll();//开始滚动

            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        } else if ("2".equals(config[0])) {
            //图片水印
            Utils.isImageShuiyin = false;
            isWater = true;
        }

    }

    /**
     * 纯文本文档播放，复用DocPlayView
     */
    private void initTextView() {
        setToolbarTitle(pdfFileName);
        viewDocPlay.showDocTitle(pdfFileName);
        viewDocPlay.setVisibility(View.VISIBLE);
        viewDocPlay.setTopBar(false);
        showToolbar();
        if (isLocal) {
            viewDocPlay.playLocalDoc(knowledgeId, pdfFileName, knowDetailFromApi.getFileType(), getIntent().getStringExtra("host"), getIntent().getStringExtra("token"), getIntent().getStringExtra("filePath"), getIntent().getIntExtra("totalPage", 0), lastPageIndex, new DocPlayViewCallBack() {
                @Override
                public void onDocLoadComplete(int totalSize) {
                    super.onDocLoadComplete(totalSize);
                    //离线文档
                    PdfPicReaderActivity.this.totalSize = totalSize;
                    currentEnterTime = System.currentTimeMillis();
                    currentEnterTimeAllTmp = System.currentTimeMillis();
                    Log.e("百度离线图片加载完成2", true);
                }

                @Override
                public void onDocLoadComplete() {
                    super.onDocLoadComplete();
                    currentEnterTime = System.currentTimeMillis();
                    currentEnterTimeAllTmp = System.currentTimeMillis();
                    Log.e("百度离线图片加载完成1", true);
                }

                @Override
                public void onDocLoadFailed() {
                    super.onDocLoadFailed();
                    Alert.getInstance().showToast(R.string.course_openfailure);
                    Log.e("百度离线图片加载失败", true);
                    finish();

                }

                @Override
                public void onCurrentPageChanged(int totalSize, int index) {
                    super.onCurrentPageChanged(totalSize, index);
                    Log.w("百度离线图片共" + totalSize + "页,当前第" + index + "页");
                    // Being within the last five pages counts as reaching the end. Example: with
                    // 20 pages, index 15 becomes 20 and index 14 stays 14.
                    index = index < totalSize - 5 ? index : totalSize;
                    pageNumber = index;
                    if (index > maxPage) {
                        maxPage = index;
                    }
                }
            });

        } else {
            viewDocPlay.playOnlineDoc(knowDetailFromApi.getFileid(), pdfFileName, lastPageIndex, new DocPlayViewCallBack() {
                @Override
                public void onDocLoadComplete(int totalSize) {
                    super.onDocLoadComplete(totalSize);
                    //在线文档
                    PdfPicReaderActivity.this.totalSize = totalSize;
                    currentEnterTime = System.currentTimeMillis();
                    currentEnterTimeAllTmp=System.currentTimeMillis();
                    Log.e("百度在线图片加载完成2", true);

                }

                @Override
                public void onDocLoadComplete() {
                    super.onDocLoadComplete();
                    currentEnterTime = System.currentTimeMillis();
                    currentEnterTimeAllTmp=System.currentTimeMillis();
                    Log.e("百度在线图片加载完成1", true);

                }

                @Override
                public void onDocLoadFailed() {
                    super.onDocLoadFailed();
                    Alert.getInstance().showToast(R.string.course_openfailure);
                    Log.e("百度在线图片加载失败", true);
                    finish();

                }

                @Override
                public void onCurrentPageChanged(int totalSize, int index) {
                    super.onCurrentPageChanged(totalSize, index);
                    Log.w("百度在线图片共" + totalSize + "页,当前第" + index + "页");
                    index = index < totalSize - 5 ? index : totalSize;
                    pageNumber = index;
                    if (index > maxPage) {
                        maxPage = index;
                    }
                }
            });
        }
    }

    /*文档如果非文本模式用图集形式展示*/

    private void initPhotoEvent() {
        appPhotoSeekBar.setPadding(0, 0, 0, 0);
        appPhotoSeekBar.setThumbOffset(0);


        totalSize = imgLists.size();
        if (lastPageIndex >= totalSize) lastPageIndex = totalSize - 1;
        // After two seconds the progress tip and operation bar slide in.
        handler.sendEmptyMessageDelayed(0, 2000);

        appPhotoLayout.setVisibility(View.VISIBLE);
        // The title shows the first 8 characters of the name plus the 1-based page. Example:
        // "QuarterlyReport" on page 3 of 12 shows "Quarterl (3/12)".
        setToolbarTitle(String.format("%s (%s/%s)", (pdfFileName.length() > 8 ? pdfFileName.substring(0, 8) : pdfFileName), (lastPageIndex + 1), totalSize), false);
        pageNumber = lastPageIndex;

        // Keeps two pages on each side of the current page loaded.
        appPhotoBrowse.setOffscreenPageLimit(2);
        appPhotoBrowse.setCanSave(false);
        appPhotoBrowse.setOnPageChangeListener((int index, int total) -> {
            setToolbarTitle(String.format("%s (%s/%s)", (pdfFileName.length() > 8 ? pdfFileName.substring(0, 8) : pdfFileName), (index + 1), totalSize), false);
            // While the user drags the seek bar, its progress is not pushed back from the page
            // change, so the thumb does not jump.
            if (!isDragging) {
                appPhotoSeekBar.setProgress(index);
            }
            appPhotoPage.setText((index + 1) + "/" + totalSize);
            pageNumber = index;
            // maxPage is 1-based, while pageNumber and index are 0-based.
            if (index + 1 > maxPage) {
                maxPage = index + 1;
            }
            if (isRecommend) {
                if (recommendLogManager != null) {
                    // Page direction is logged by comparing with the previous index. Reaching the
                    // last page reports the document as finished.
                    if (currentPage > index) {
                        recommendLogManager.leftPage();
                    }
                    if (currentPage < index) {
                        recommendLogManager.rightPage();
                    }

                    if (index + 1 == total) {
                        recommendLogManager.playOver();
                    }
                    currentPage = index;
                }
            }
        });
        appPhotoBrowse.setOnPhotoBrowserTapListener(() -> {
            viewAnimation();
        });
        //appPhotoBrowse控件未撑开，无法获取宽高值，这里监听布局完成后再设置数据
        appPhotoBrowse.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Utils.w = appPhotoBrowse.getWidth();
                Utils.h = appPhotoBrowse.getHeight();
                appPhotoBrowse.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                appPhotoBrowse.setData(imgLists, lastPageIndex, isWater ? marqueeText : "", isWater ? textColor : "", textSize, textAlpha);
            }
        });

        if (totalSize == 1) {
            appPhotoSeekBar.setEnabled(false);
        }
        // Several pages give a 0..totalSize-1 range (12 pages: max 11). A single page uses max 1
        // with progress 1, so the disabled thumb sits at the end.
        appPhotoSeekBar.setMax(totalSize != 1 ? (totalSize - 1) : totalSize);

        appPhotoPage.setText((lastPageIndex + 1) + "/" + totalSize);
        appPhotoSeekBar.setProgress(totalSize != 1 ? lastPageIndex : 1);

        appPhotoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Set to the current page when a drag starts, then updated while dragging.
            int currentPosition = pageNumber;

            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                if (isDragging) {
                    currentPosition = position;
                    appPhotoPage.setText((position + 1) + "/" + totalSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                currentPosition = pageNumber;
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // During a drag only the page label changes. The gallery jumps on release, and
                // only if the target differs from the current page.
                if (currentPosition != pageNumber)
                    if (appPhotoBrowse != null)
                        appPhotoBrowse.setCurrentItem(currentPosition);
                isDragging = false;
            }
        });
    }


    /**
     * 状态栏和控制栏的动画效果显示和隐藏
     */
    private void viewAnimation() {
        // Toggles the progress tip and the operation bar. The tip is never shown for shop, local
        // or lecture content, and nothing slides in unless AnimationUtils.viewEnd is set.
        if (docLearnProgressTipView.getVisibility() == View.GONE) {
            //首次加载入场动画
            if (!isShop && !isLocal && !isLecture) {
                if (com.zalterix.base.frame.utils.AnimationUtils.viewEnd) {
                    docLearnProgressTipView.setVisibility(View.VISIBLE);
                    docLearnProgressTipView.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewBottom());

                }
            }
        } else {
            //当状态栏处于显示时，先隐藏
            docLearnProgressTipView.setVisibility(View.GONE);
            docLearnProgressTipView.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewTop());
        }

        if (operateRootLayout.getVisibility() == View.GONE) {
            //首次加载入场动画
            if (!isShop && !isLocal && com.zalterix.base.frame.utils.AnimationUtils.viewEnd) {
                operateRootLayout.setVisibility(View.VISIBLE);
                operateRootLayout.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewLocation());
            } else {
                // This branch is also taken for shop content and whenever viewEnd is false. In
                // those cases only the seek bar row is made visible.
                if (isLocal && com.zalterix.base.frame.utils.AnimationUtils.viewEnd) {
                    operateRootLayout.setVisibility(View.VISIBLE);
                    operateRootLayout.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewLocation());
                }
                //批量播放控制器
                appPhotoSeekBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //当状态栏处于显示时，先隐藏
            operateRootLayout.setVisibility(View.GONE);
            operateRootLayout.setAnimation(com.zalterix.base.frame.utils.AnimationUtils.moveToViewHide());

        }
    }

    /**
     * Back closes the summary first. Only a back press with the summary closed leaves the page.
     */
    private void goBack() {
        //关闭简介
        if (isSummary) {
            isSummary = false;
            documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
            documentSummaryLayoutRoot.setVisibility(View.GONE);
            if (appPhotoMarqueeview.getVisibility() == View.GONE && !isWater) {
                appPhotoMarqueeview.setVisibility(View.VISIBLE);
            }
        } else {
            // isQuit makes onPauseFun skip storing study time, so onDestroy alone accounts for the
            // final period and it is not counted twice.
            isQuit = true;
            finish();
        }
    }

    /**
     * 继续学习
     */
    private void onResumeFun() {
        if (isRecommend) {
            if (recommendLogManager != null) {
                recommendLogManager.onStart();
            }
        }
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());

        // Checks the phone binding again when the user returns after binding.
        if (isCheckUnBoundPhone) {
            OpenMedia.jumpUnBoundPhone(PdfPicReaderActivity.this, knowDetailFromApi.getNeedMobile());//当绑定完手机后台在进去当前页面时会走这里
        }
        // Restarts the timing baselines. The time spent away or in the note dialog has already
        // been accounted for in onPauseFun.
        if (!isOpenNoteView) {
            isPauseTimeSaved = false;
            currentEnterTime = System.currentTimeMillis();
            currentEnterTimeAllTmp = System.currentTimeMillis();
            totalStudyTime = 0;
            if (!fileType.toLowerCase().equals("txt".toLowerCase())) {//非文本文档
            } else {
            }
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_WORD);

            docLearnProgressTipView.onResume();
        }
    }

    /**
     * 暂停播放
     */
    private void onPauseFun() {
        if (null != knowDetailFromApi) {
            if (isRecommend) {
                if (recommendLogManager != null) {
                    recommendLogManager.onPause();
                }
            }
            EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            //记录总时长
            currentEnterTimeAll = currentEnterTimeAll + (System.currentTimeMillis() - currentEnterTimeAllTmp);
            if (!isQuit) {
                // Only content with required study hours, or sourceType 4, stores time while
                // pausing.
                if (!isShop && !isLecture && (standardStudyHours > 0 || sourceType == 4)) {
                    if (isNeedSubmitStudy) {
                        // Seconds since the last resume are saved locally and removed from the
                        // running total. onDestroy adds the stored local time back, so nothing is
                        // counted twice. Example: 90 s away adds 90000 ms, then removes 90000 ms,
                        // and saves 90 s.
                        totalStudyTime = (System.currentTimeMillis() - currentEnterTime) / 1000;
                        Log.e("百度文档暂停存数据库" + totalStudyTime, true);
                        //调整总数
                        currentEnterTimeAll = currentEnterTimeAll - 1000 * totalStudyTime;
                        StudyUtils.saveDB(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
                        isPauseTimeSaved = true;
                    }
                }
            }

            //保存阅读位置
            if (!isShop) {
                // On the last page the saved position is 0, so the next visit starts from the
                // beginning.
                StudyUtils.saveKnowledgeHistoryPosition(cid, knowledgeId, pageNumber + 1 == totalSize ? 0 : pageNumber, sourceType, pid);
            }

        }


        docLearnProgressTipView.onPause();
    }

    @Override
    public void backImgClick(String title) {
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

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        onResumeFun();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The note dialog's show listener has already paused timing.
        if (isOpenNoteView) {//打开笔记页面时暂停状态时不再处理暂停数据
        } else {
            onPauseFun();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRecommend) {
            if (recommendLogManager != null) {
                recommendLogManager.onDestroy();
            }
        }

        // Resets shared static values in Utils that this page set or relied on, so the next
        // document does not inherit them.
        Utils.content = "";
        Utils.color_2 = "";
        Utils.textSize = 0;
        Utils.alpha = 1;
        Utils.w = 0;
        Utils.h = 0;
        Log.e("销毁百度文档播放页", true);

        if (docLearnProgressTipView != null) {
            docLearnProgressTipView.onDestroy();
        }
        if (appPhotoMarqueeview != null) {
            appPhotoMarqueeview.stopScroll();
        }

        // Pending messages 0 and 1 must not run after the page is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (null != knowDetailFromApi) {
            if (!isShop && !isLecture && isNeedSubmitStudy) {
                // Seconds since the last baseline, or 0 when the time up to a pause is already
                // stored. currentEnterTimeAll is in milliseconds and
                // includes the time stored locally.
                totalStudyTime = isPauseTimeSaved ? 0 : (System.currentTimeMillis() - currentEnterTime) / 1000;
                currentEnterTimeAll += StudyUtils.getStudyLocalTime(knowledgeId, pid, cid, sourceType);
                Log.e("开始处理学时数据:" + currentEnterTimeAll, true);
                // 15000 ms means at least 15 seconds of total study. The position sent is 1-based,
                // or 0 when on the last page.
                if ((standardStudyHours > 0 || sourceType == 4) && currentEnterTimeAll >= 15000) {
                    //最后关闭一下如果学时满足要求提交
                    Log.w("totalStudyTime:" + totalStudyTime + " currentEnterTime:" + currentEnterTime);
                    Log.e("提交百度文档在线学时", true);
                    StudyUtils.submitKnowledgeOnline(knowledgeId, totalStudyTime, pageNumber + 1 == totalSize ? 0 : pageNumber + 1, totalSize, pid, cid, sourceType, 1, isLocal, knowDetailFromApi.getTitle(), String.valueOf(standardStudyHours));
                } else {
                    //不满足的存储本地
                    if (totalStudyTime > 0) {
                        // After a face-check rollback (isFaceBack), the remaining time is not
                        // stored.
                        if ((standardStudyHours > 0 || sourceType == 4) && !isFaceBack) {
                            //面部识别没有返回学时
                            Log.e("不满足提交条件,存储本地数据库学时" + totalStudyTime, true);
                            StudyUtils.saveDB(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
                        }
                    }
                }
                if (standardStudyHours == 0) {
                    // Without a cid there is no course package to notify.
                    if (cid != null) {//兼容课程包详情没过来的数据
                        EventBus.getDefault().post(new CoursePackageEvent(knowledgeId));
                    }
                }
            }

        }

        Glide.get(this).clearMemory();
        DownLoadLogic.getIns().unregisterRefreshCompleteUI(this);
        EventBus.getDefault().post(new FaceCodeClose());

    }

    /**
     * 进入/退出全屏调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the toolbar, comments and summary, closes the comment input, and goes
        // fullscreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏播放
            hideToolbar();
            if (fileType.toLowerCase().equals("txt".toLowerCase())) {//文本文档
                viewDocPlay.setTopBar(false);
            }
            if (null != layoutComment) {//是否显示评论
                layoutComment.setVisibility(View.GONE);
                docOperateLayout.setVisibility(View.GONE);
            }
            //关闭简介
            if (isSummary) {
                isSummary = false;
                documentSummaryLayoutRoot.setAnimation(AnimationUtils.loadAnimation(getMbContext(), R.anim.godownview));
                documentSummaryLayoutRoot.setVisibility(View.GONE);
                if (appPhotoMarqueeview.getVisibility() == View.GONE && !isWater) {
                    appPhotoMarqueeview.setVisibility(View.VISIBLE);
                }
            }
            EventComment eventComment = new EventComment();
            eventComment.setType(EventComment.Type.CommentHideInputView.getIntType());
            EventBus.getDefault().post(eventComment);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前窗体为全屏显示
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showToolbar();
            if (fileType.toLowerCase().equals("txt".toLowerCase())) {//文本文档
            }
            // Portrait restores comments only for the same content as initDataAndEvent.
            if (null != layoutComment && !isLocal && !isShop && !isLecture && !isGroup) {
                layoutComment.setVisibility(View.VISIBLE);
                docOperateLayout.setVisibility(View.VISIBLE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏
        }
    }

    /**
     * 下载文档
     */
    public void downloadPDF() {
        // Uses the same default course id as checkExist in onDownloadClick and show5Button, so the
        // status lookups find this download.
        knowDetailFromApi.setCourseId("download_default_course_id");
        knowDetailFromApi.setDownloadType(2);
        DownloadUtils.downloadKnowledge1(PdfPicReaderActivity.this, knowDetailFromApi);

        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_WORD_DOWNLOAD);
    }


    @Override
    public void onEventBase(Object eventBase) {
        super.onEventBase(eventBase);

        if (eventBase instanceof EventMainComment) {
            if (((EventMainComment) eventBase).getType() == EventMainComment.Type.CommentSaveLocal.getIntType()) {
                //更新本地缓存的内容信息
                LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            } else if (((EventMainComment) eventBase).getType() == EventMainComment.Type.CommentCollect.getIntType()) {
                //收藏接口调用成功
                if (!isLocal && !isShop && !isGroup) {
                    //离线播放和商城不能收藏
                    documentActionView.isHideCollect(false);
                }
                // The cached favorite flag is updated with the button, so the next onCollectClick
                // takes the right branch.
                documentActionView.isCollected(true, false);
                knowDetailFromApi.setIsFav(1);

            } else if (((EventMainComment) eventBase).getType() == EventMainComment.Type.UnCommentCollect.getIntType()) {
                //取消收藏接口调用成功
                if (!isLocal && !isShop && !isGroup) {
                    //离线播放和商城不能收藏
                    documentActionView.isHideCollect(false);
                }
                documentActionView.isCollected(false, false);
                knowDetailFromApi.setIsFav(0);
            } else if (((EventMainComment) eventBase).getType() == EventMainComment.Type.CommentPraise.getIntType()) {
                // The like count is incremented locally after the server call succeeds.
                int supportCount = knowDetailFromApi.getSupportCount();
                supportCount += 1;
                knowDetailFromApi.setSupportCount(supportCount);
                knowDetailFromApi.setIsSupport(1);
                //点赞接口调用成功
                if (documentActionView != null) {
                    documentActionView.isPraised(true, false);
                    documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
                }

            }
        } else if (eventBase instanceof EventFacePass) {
            Intent intent = new Intent(getMbContext(), FaceCodeContrastActivity.class);
            intent.putExtra("facecode_type", 1);
            intent.putExtra("masterId", knowDetailFromApi.getUserKnowledgeId());
            // The snapshot range comes from getPlanDetail.
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            startActivity(intent);
        } else if (eventBase instanceof EventFaceFail) {

            Alert.getInstance().showOne(getResources().getString(R.string.face_progress_recognitionfailnetnormal), "", getResources().getString(R.string.common_retry), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    // Retrying a failed face check requests the plan again.
                    getPlanDetail();
                }
            });

        } else if (eventBase instanceof FaceCodeStudyBackEvent) {
            // The rollback is capped at the locally stored time, which is converted from ms to
            // seconds. Example: a rollback of 120 with 90000 ms stored saves -90.
            int time = ((FaceCodeStudyBackEvent) eventBase).getMsg();
            Log.w("收到回退信息,回退学时:" + time);
            long localTime = StudyUtils.getStudyLocalTime(knowledgeId, pid, cid, sourceType) / 1000;
            time = time > localTime ? (int) localTime : time;
            StudyUtils.saveDB(knowledgeId, -time, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
            isFaceBack = true;
        } else if (eventBase instanceof FaceCodeCloseViewEvent) {
            // Moves the baseline to now so onDestroy adds almost no new time.
            currentEnterTime = System.currentTimeMillis();
            totalStudyTime = 0;
            finish();//理论上onDestory已经存储了本地学时
        } else if (eventBase instanceof EventReward) {
            if (((EventReward) eventBase).getType() == 1) {
                int allRewardCount = knowDetailFromApi.getRewardPersonsCount();
                allRewardCount += 1;
                knowDetailFromApi.setRewardPersonsCount(allRewardCount);
                documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
            }
        } else if (eventBase instanceof CloseForceBindEvent) {
            finish();
        } else if (eventBase instanceof BindPhoneSuccessEvent) {
            // Same one-time guard as in onCreate, but without the delay.
            if (!isFaced) {
                isFaced = true;
                handler.sendEmptyMessageDelayed(1, 0);
            }
        }
    }


    /**
     * 请求计划详情
     * 是否开启人脸识别等信息
     */
    private void getPlanDetail() {
        String url = String.format(ApiSuffix.TASK_ISOPENFACEID, knowDetailFromApi.getKnowDetailFromH5().getPid());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int i, JSONObject responseJson) {
                super.onSuccessJSONObject(i, responseJson);

                // When face checking is on, isOpenFace also hides the download button in onFinish.
                if (responseJson.optBoolean("isOpenFaceId")) {
                    isOpenFace = true;
                    faceRecognizeMaxvalue = responseJson.optInt("faceRecognizeMaxValue");
                    faceRecognizeMinvalue = responseJson.optInt("faceRecognizeMinValue");
                    LocalDataTool.getInstance().putInt("facecode_match_degree", responseJson.optInt("kngFaceMatchDegree"));
                    LocalDataTool.getInstance().putInt("facecode_time", 2);
                    getFaceConfig(faceRecognizeMaxvalue, faceRecognizeMinvalue);
                }
            }

            @Override
            public void onFailure(int code, String responseBody) {
                super.onFailure(code, responseBody);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!fileType.toLowerCase().equals("txt".toLowerCase())) {//非文本文档
                    if (!isLocal && !isShop) {
                        if (layoutComment != null && !isGroup) {
                            show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                        }else {
                            if (!isGroup) {
                                documentActionView.isHideDownload(true);
                            }
                        }
                    }
                } else {
                    if (!isLocal && !isShop) {
                        if (layoutComment != null && !isGroup) {
                            show5Button(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                        }
                    }
                }
            }
        });
    }

    /**
     * 申请相机权限，通过后进行人脸识别检查
     */
    private void getFaceConfig(int maxSnap, int minSnap) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, permissions) -> {
                    UtilsMain.faceCodeCheck(1, knowDetailFromApi.getUserKnowledgeId(), "", "", "", "", "", maxSnap, minSnap);
                })
                .setOnDeniedAgainListener((dialog, which) -> {
                    EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                    finish();
                })
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions("android.permission.CAMERA");
    }

    /**
     * 点赞
     */
    @Override
    public void onPraiseClick() {
        // Liking twice only shows a toast.
        if (knowDetailFromApi.getIsSupport() != 1) {
            UtilsMain.support(knowDetailFromApi.getKnowDetailFromH5().getId());
        } else {
            Alert.getInstance().showToast(getString(R.string.course_package_detail_likedalready));
        }
    }

    /**
     * 打赏
     */
    @Override
    public void onRewardClick() {

        // Rewarding one's own content is refused.
        if (knowDetailFromApi.getContributorsId() != null && knowDetailFromApi.getContributorsId().equals(ZenletixDbUtils.getInstance().getUserId())) {
            Alert.getInstance().showToast(getString(R.string.comment_notrewardforyourself));
            return;
        }
        Alert.getInstance().showDialog();
        // If there are already rewarders, the list opens; otherwise the contributor is fetched
        // first.
        if (knowDetailFromApi.getRewardPersonsCount() > 0) {
            Intent intent = new Intent();
            intent.putExtra("knowledgeId", knowDetailFromApi.getKnowDetailFromH5().getId());
            intent.setClass(getMbContext(), RewardListActivity.class);
            startActivity(intent);
        } else {
            UtilsMain.getContributor(knowDetailFromApi.getKnowDetailFromH5().getId());//获取讲师id，然后在callback里做操作
        }

    }

    /**
     * 发布笔记
     */
    @Override
    public void onNoteClick() {
        contentInputDialog.showDialog();
    }

    /**
     * 收藏或取消收藏
     */
    @Override
    public void onCollectClick() {
        if (knowDetailFromApi.getIsFav() == 1) {
            UtilsMain.unCollection(knowDetailFromApi.getKnowDetailFromH5().getId());
        } else {
            UtilsMain.collection(knowDetailFromApi.getKnowDetailFromH5().getCid(), knowDetailFromApi.getKnowDetailFromH5().getId(), knowDetailFromApi.getKnowDetailFromH5().getPid(), sourceType);
        }
    }

    /**
     * 下载按钮点击
     */
    @Override
    public void onDownloadClick() {

        // Download is only handled for knowledge that is not inside a course.
        if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid())) {
            return;
        }
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        documentActionView.isDownloaded(downloadStatus == 0 ? 3 : downloadStatus);
        downloadPDF();//下载操作

    }

    /**
     * 是否显示收藏、下载、点赞和打赏
     */
    private void show5Button(boolean divTAG, boolean showCollect, boolean isCollected, int isAllowToShare) {
        if (!showCollect) {
            documentActionView.isHideCollect(true);
        } else {
            documentActionView.isHideCollect(false);
        }
        documentActionView.isCollected(isCollected, true);

        if (divTAG) {
            documentActionView.isHideDownload(false);
        } else {
            documentActionView.isHideDownload(true);
        }
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        documentActionView.isDownloaded(downloadStatus);
        DownLoadLogic.getIns().registerRefreshCompleteUI(this);

        //点赞显示和打赏
        documentActionView.isPraised(knowDetailFromApi.getIsSupport() == 1, true);
        documentActionView.setPraiseNum(knowDetailFromApi.getSupportCount());
        documentActionView.setRewordNum(knowDetailFromApi.getRewardPersonsCount());
    }

    @Override
    public void onTaskComplete(String taskID, String cid) {
        documentActionView.isDownloaded(2);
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

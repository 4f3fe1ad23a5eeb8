/*
 * Shows one learning item passed in the "picArticleInfo" extra: article HTML, an image, a
 * "XuanYes" page, or EBookCourse/ScormCourse web content, and records study time for it. initAll
 * resets per-item state and calls initData, which reads the item, sets up comments, the menu, logs
 * and the locally saved "last knowledge" keys. addView then builds the matching viewer inside
 * containerView. Study time is stamped in onResume, saved per pause by saveStudyTime, and
 * submitted or stored by study() on destroy or on a new intent. Face checks run through
 * getPlanDetail and EventBus events, and ScormCourse gets a repeating FZB timer once the presenter
 * calls fZBTime. Pages call back through the ProxyCallBackUtil from getOnProxyCallBack.
 */
package com.zenletix.module.play.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.comment.activity.RewardListActivity;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.comment.bean.EventMainComment;
import com.zenletix.comment.bean.EventReward;
import com.zenletix.bean.event.EventFaceFail;
import com.zenletix.bean.event.EventFacePass;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.ProxyCallBackUtil;
import com.zenletix.common.utils.ShareUtils;
import com.zenletix.common.utils.UtilsMain;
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
import com.zenletix.module.play.bean.EventDirList;
import com.zenletix.module.play.bean.PlayWatermakEntity;
import com.zenletix.module.play.presenter.NativePlayPresenter;
import com.zenletix.module.play.utils.ContentDialogUtils;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.play.utils.TimerSocreUtils;
import com.zenletix.module.play.utils.WatermarkUtils;
import com.zenletix.module.play.view.NativePlayView;
import com.zenletix.module.play.widget.ContentInputDialog;
import com.zenletix.module.play.widget.DocLearnProgressTipView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.event.EventLoadImageReady;
import com.zalterix.base.frame.constants.ConstantsData;
import uk.co.senab.photoview.PhotoView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalterix.base.frame.utils.AnimationUtils;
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
import com.zalterix.sdk.course.bplayer.bean.WaterMarkBg;
import com.zalterix.sdk.course.bplayer.widege.MarqueeVieww;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.utils.MyWebChromeClient;
import com.zalterix.webview.utils.MyWebChromeClientYS;
import com.zalterix.webview.utils.MyWebViewClient;
import com.zalterix.webview.utils.MyWebViewClientYS;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NativePlayView so that NativePlayPresenter can report the FZB interval back through
 * fZBTime.
 */
public class NativeLoadActivity extends BaseActivity implements NativePlayView {

    private String title;
    private String url;
    private String content;
    private String fileType;
    private PhotoView imageView;

    private boolean isLocal;
    private boolean isGroup;


    private String pid;
    private String cid;
    private String knowledgeId;
    /**
     * Parsed from getT() of the H5 detail, and 0 when that string is not an integer. A value of 4
     * is treated the same as a positive standardStudyHours in every study-time check.
     */
    private int sourceType;
    /**
     * Only when this is above 0, or sourceType is 4, is study time saved to the local database or
     * submitted.
     */
    private int standardStudyHours;
    /**
     * Selects the web view for EBookCourse/ScormCourse: 1 builds the system MyWebViewYS and 0
     * builds the X5 MyWebView. The "jianrong" and "fast" menu items flip it, and initAll never
     * resets it, so the choice survives onNewIntent.
     */
    private int nowWebview = 1;
    /**
     * Set when the page posts "keepLight", so that onResume takes the wake lock again after
     * onPause released it.
     */
    private boolean acquired = false;
    /**
     * Set just before goBack finishes. While it is true, saveStudyTime stores nothing, and the
     * time is left to study() in onDestroy.
     */
    private boolean isQuit = false;

    public NBSTraceUnit _nbs_trace;

    private KnowDetailFromApi knowDetailFromApi;//详情分装
    private MyWebView webView;//x5
    private MyWebViewYS xyWebView;//微课
    private MyWebViewYS webViewYS;//系统
    private CommentFragment layoutComment;
    /**
     * Every use checks it for null before acquiring or releasing it.
     */
    private PowerManager.WakeLock m_wklk;

    @BindView(R.id.reader_container)
    AutoRelativeLayout containerView;
    @BindView(R.id.photo_marqueeview)
    MarqueeVieww appPhotoMarqueeview;
    @BindView(R.id.doc_progress_tip)
    DocLearnProgressTipView docLearnProgressTipView;
    private NativePlayPresenter nativePlayPresenter;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Whole seconds since currentEnterTime, recomputed each time it is saved or submitted.
     */
    private long totalStudyTime = 0;    //本次学习时长
    /**
     * Start of the current study stretch in epoch ms. onResume, saveStudyTime and
     * FaceCodeCloseViewEvent reset it, so no stretch is counted twice.
     */
    private long currentEnterTime = 0;  //上次刷新时间
    /**
     * Milliseconds summed over foreground intervals. study() adds the locally stored offline time
     * to it and then compares the total with the 15 000 threshold.
     */
    private long currentEnterTimeAll = 0;   //一共刷新时间
    /**
     * Start of the interval that is added to currentEnterTimeAll at the next onPause or
     * saveStudyTime.
     */
    private long currentEnterTimeAllTmp = 0;//过程学时时间
    /**
     * Cleared when an image reports a loaded height of 0. After that, neither saveStudyTime nor
     * study() records any time.
     */
    private boolean isOpenSuccess = true;

    boolean isOpenMultiEvaluation;//是否开启多条点评
    /**
     * Set by getPlanDetail when face recognition is on. It hides the download option in the menu
     * and stops the FZB timer from opening its alert.
     */
    private boolean isOpenFace = false;

    /**
     * Natural height of documentHeadTitle, measured once on the first pre-draw and restored when
     * the summary scrolls up.
     */
    private int touGaoFinal = 0;
    /**
     * Makes sure handler message 1 is posted at most once per item, whether it comes from initAll
     * or from BindPhoneSuccessEvent.
     */
    private boolean isFaced = false;
    /**
     * Once true, onResume repeats the unbound-phone check each time the screen returns.
     */
    private boolean isCheckUnBoundPhone = false;
    private boolean isNeedSubmitStudy = true;

    private RelativeLayout.LayoutParams layoutParamsTou;

    @BindView(R.id.top_empty_view)
    View topEmptyView;

    @BindView(R.id.document_gxz_root)
    RelativeLayout documentGxzRoot;
    @BindView(R.id.document_gxz_head)
    ImageView documentGxzHead;
    @BindView(R.id.document_gxz_name)
    TextView documentGxzName;
    @BindView(R.id.document_gxz_des)
    TextView documentGxzDes;
    @BindView(R.id.document_head_title)
    TextView documentHeadTitle;
    @BindView(R.id.document_summary_scrollview)
    NestedScrollView documentSummaryScrollview;

    private boolean isOpenFZB;
    /**
     * Timer period in minutes. fZBTime replaces it, and it starts at 5.
     */
    private int FZBTime = 5;
    /**
     * Passed to the face check and to FaceCodeContrastActivity. Both values are filled from the
     * getPlanDetail response.
     */
    int faceRecognizeMaxvalue = 0;//最大间隔时间
    int faceRecognizeMinvalue = 0;//最小间隔时间

    /**
     * Kept so that goBack can leave the full-screen custom view of the XuanYes page before it
     * navigates back.
     */
    private MyWebChromeClientYS xyClient = null;

    /**
     * Handles two message codes on the main thread: 1 builds the more-menu, and
     * MSG_HIDE_DOC_PROCESS_TIP (2) slides the progress tip away.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // With a plan pid and counted study time, the menu is built later in
                    // getPlanDetail's onFinish, after the face setting is known. Otherwise it is
                    // built right away.
                    if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid())
                            && (standardStudyHours > 0 || sourceType == 4)) {
                        getPlanDetail();
                    } else if (!isLocal) {
                        if (layoutComment != null) {
                            if (!isGroup) {
                                // Only the two web course types get the switch between fast and
                                // compatible web views.
                                if (fileType.equalsIgnoreCase("EBookCourse") || fileType.equalsIgnoreCase("ScormCourse")) {
                                    isShowFastMode = true;
                                }
                                if (!"XuanYes".equals(fileType)) {
                                    isPraise = true;
                                    isPraised = knowDetailFromApi.getIsSupport() == 1;
                                    praiseNum = knowDetailFromApi.getSupportCount();
                                    rewardNum = knowDetailFromApi.getRewardPersonsCount();
                                    isReward = true;
                                    isNote = true;
                                    // Arguments passed: download from getKngDownVideo() == 1, a
                                    // fixed true, favourite from getIsFav() == 1, and the raw
                                    // share flag.
                                    showMoreImg(knowDetailFromApi.getKngDownVideo() == 1, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                                }
                            }
                        } else if (!isGroup) {
                            showMoreImg(false);
                        }
                    }
                    break;
                case MSG_HIDE_DOC_PROCESS_TIP:
                    if (docLearnProgressTipView != null) {
                        docLearnProgressTipView.setVisibility(View.GONE);
                        docLearnProgressTipView.setAnimation(AnimationUtils.moveToViewTop());
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The NBS tracing starts before super.onCreate and activityCreateEndIns ends it after
        // setup, so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_load);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initAll();
        // These callbacks see every activity in the app. onDestroy unregisters them so that a
        // finished screen stops reacting.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The counters still describe the previous item here, so study() flushes its time before
        // initAll zeroes them and loads the new extra.
        setIntent(intent);
        study();
        initAll();
    }

    /**
     * Resets every per-item flag and counter, then loads the item. It runs from onCreate and again
     * from onNewIntent.
     */
    void initAll() {
        acquired = false;
        standardStudyHours = 0;
        isQuit = false;
        totalStudyTime = 0;
        currentEnterTime = 0;
        currentEnterTimeAll = 0;
        currentEnterTimeAllTmp = 0;
        isOpenSuccess = true;
        isLocal = false;
        isOpenFace = false;
        touGaoFinal = 0;
        isFaced = false;
        isCheckUnBoundPhone = false;
        isNeedSubmitStudy = true;

        if (getIntent() == null) {
            finish();
            return;
        }

        // Without the item the screen has nothing to show, so it finishes and returns before any
        // view is touched.
        knowDetailFromApi = (KnowDetailFromApi) getIntent().getSerializableExtra("picArticleInfo");
        if (knowDetailFromApi == null) {
            finish();
            return;
        }
        initData();
        addView();
        currentEnterTimeAllTmp = System.currentTimeMillis();
        // isCheckUnBoundPhone was just reset, so this block runs once per load. When
        // jumpUnBoundPhone returns true, message 1 waits for BindPhoneSuccessEvent. Otherwise it
        // is posted after 1000 ms.
        if (!isCheckUnBoundPhone) {
            isCheckUnBoundPhone = true;
            if (!OpenMedia.jumpUnBoundPhone(NativeLoadActivity.this, knowDetailFromApi.getNeedMobile())) {
                if (!isFaced) {
                    isFaced = true;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
        initContentInputDialog();
        Utils.loadImg(getMbContext(), knowDetailFromApi.getLecturesTeacherAvator(), documentGxzHead, true);
        documentGxzName.setText(knowDetailFromApi.getLecturesTeacherUserName());
        // An empty teacher description falls back to the common "no introduction" string.
        documentGxzDes.setText(Utils.isEmpty(knowDetailFromApi.getLecturesTeacherDescription()) ? getResources().getString(R.string.common_nointroduction) : ("" + knowDetailFromApi.getLecturesTeacherDescription()));
        documentGxzRoot.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("isNoPermission", false)) {
            UtilsMain.showNoPeemission(NativeLoadActivity.this);
        }
    }

    /**
     * Reads the item into fields, sets up the progress tip, comment fragment, menu and title
     * listeners, saves "last knowledge" keys and sends the open log. It runs before addView, which
     * needs fileType and url.
     */
    private void initData() {

        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.app_knowledge_comment);
        Intent intent = getIntent();
        knowDetailFromApi = (KnowDetailFromApi) intent.getSerializableExtra("picArticleInfo");
        Log.w("腾讯x5初始化" + (ConstantsData.x5Inited ? "完成" : "失败"));

        isLocal = intent.getBooleanExtra("isLocal", false);
        url = knowDetailFromApi.getKnowledgeFileUrl();
        title = knowDetailFromApi.getTitle();
        standardStudyHours = knowDetailFromApi.getStandardStudyHours();
        content = knowDetailFromApi.getContent();
        knowledgeId = knowDetailFromApi.getKnowDetailFromH5().getId();
        isNeedSubmitStudy = knowDetailFromApi.getKnowDetailFromH5().isNeedSubmitStudy();
        nativePlayPresenter = new NativePlayPresenter(this, this);
        pid = knowDetailFromApi.getKnowDetailFromH5().getPid();
        cid = knowDetailFromApi.getKnowDetailFromH5().getCid();
        // For example "4" gives 4, and a non-integer value gives 0.
        sourceType = Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT()) ? Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()) : 0;
        fileType = knowDetailFromApi.getFileType();
        Log.w(fileType);

        // fileType must not be null, because switching on a null String throws
        // NullPointerException.
        switch (fileType) {
            // Covers every type not listed below, such as Article, EBookCourse and ScormCourse.
            // Here the progress tip is given the item and the standard hours but is not shown.
            default:
                if (!isLocal) {
                    isReward = true;
                    isNote = true;
                    if (!isGroup)
                        showMoreImg(false);
                }
                docLearnProgressTipView.setKnowledgeDetail(knowDetailFromApi, iDocViewListener);
                docLearnProgressTipView.doUpdate(standardStudyHours);
                break;
            // XuanYes only gets a share icon, and only when sharing is allowed. A tap on it goes
            // to moreImgClick.
            case "XuanYes":
                if (knowDetailFromApi.getIsAllowToShare() == 1) {
                    if (!isGroup)
                        showMoreImg(R.drawable.dxskin_bar_icon_share);
                }
                break;
            // Online images show the progress tip, slide it in, and schedule it to hide 3000 ms
            // later.
            case "Image":
                docLearnProgressTipView.setKnowledgeDetail(knowDetailFromApi, iDocViewListener);
                if (!isLocal) {
                    isNote = true;
                    isReward = true;
                    docLearnProgressTipView.setVisibility(View.VISIBLE);
                    docLearnProgressTipView.setAnimation(AnimationUtils.moveToViewBottom());
                    docLearnProgressTipView.doUpdate(standardStudyHours);
                    // Clearing the earlier message first leaves only one hide pending, so the tip
                    // gets its full 3000 ms.
                    handler.removeMessages(MSG_HIDE_DOC_PROCESS_TIP);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_DOC_PROCESS_TIP, 3000);
                }
                break;
        }

        isOpenMultiEvaluation = LocalDataTool.getInstance().getBoolean("OpenMultiEvaluation", false);

        showBackImg();

        // True only when the item's org id is non-empty and differs from the signed-in user's org.
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());


        // Both branches initialise the comment fragment. Local, shop, XuanYes and group items then
        // hide it, and the others set the share button from getIsAllowToShare().
        if (isLocal || knowDetailFromApi.getKnowDetailFromH5().isShop() || fileType.equals("XuanYes") || isGroup) {
            layoutComment.initData(knowledgeId, cid, isOpenMultiEvaluation, KType.Other);
            layoutComment.setVisibility(View.GONE);
        } else {
            layoutComment.initData(knowledgeId, cid, isOpenMultiEvaluation, KType.Other);
            if (knowDetailFromApi.getIsAllowToShare() == 1) {
                layoutComment.setShareBtn(true, view -> ShareUtils.share(getMActivity(), knowDetailFromApi));
            } else {
                layoutComment.setShareBtn(false, null);
            }
        }

        // For non-shop items, saves the item and its title under keys that end with the user id.
        // Package items also save their id and title under the package id, and post CourseRefresh.
        if (!knowDetailFromApi.getKnowDetailFromH5().isShop()) {
            if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                LocalDataTool.getInstance().putString(knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(),
                        knowDetailFromApi.getKnowDetailFromH5().getId());
                LocalDataTool.getInstance().putString("lastCourseknowledgeTitle" + knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(),
                        knowDetailFromApi.getTitle());
                EventBus.getDefault().post(new CourseRefresh());
            }
            LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            LocalDataTool.getInstance().putString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
            LocalDataTool.getInstance().putBoolean("lastIsLocal" + ZenletixDbUtils.getInstance().getUserId(), isLocal);
            LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), true);
            LocalDataTool.getInstance().putInt("lastType" + ZenletixDbUtils.getInstance().getUserId(), 4);
        }

        UtilsMain.updateProgress(knowDetailFromApi.getSourceId(), knowDetailFromApi.getMasterId(), knowDetailFromApi.getKnowDetailFromH5().getT());

        // Only for images: a single-finger tap on the top strip toggles the progress tip.
        // Returning false lets the touch reach the views below.
        if (fileType.equals("Image")) {
            topEmptyView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() <= 1) {
                    if (CommonUtil.clickValid() && "Image".equals(fileType) && !isLocal) {
                        handler.removeMessages(MSG_HIDE_DOC_PROCESS_TIP);
                        if ((docLearnProgressTipView.getVisibility() == View.GONE)) {
                            // A hidden tip is shown again only when AnimationUtils.viewEnd is set.
                            // A visible tip is always hidden.
                            if (AnimationUtils.viewEnd) {
                                docLearnProgressTipView.setVisibility(View.VISIBLE);
                                docLearnProgressTipView.setAnimation(AnimationUtils.moveToViewBottom());
                            }
                        } else {
                            docLearnProgressTipView.setVisibility(View.GONE);
                            docLearnProgressTipView.setAnimation(AnimationUtils.moveToViewTop());
                        }
                    }
                }

                return false;
            });
        }

        // Setting a listener makes the view clickable, so taps on it are consumed even though the
        // body is empty.
        findViewById(R.id.document_summary_tou).setOnClickListener(v -> {

        });

        // The listener removes itself on its first call, so touGaoFinal keeps the title height
        // measured before any scroll collapses it.
        documentHeadTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                documentHeadTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                touGaoFinal = documentHeadTitle.getHeight();
                return true;
            }
        });
        layoutParamsTou = (RelativeLayout.LayoutParams) documentHeadTitle.getLayoutParams();
        if (layoutParamsTou == null) {
            layoutParamsTou = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Scrolling up restores the measured height and multi-line title. Scrolling down fixes the
        // height at 140 px, on one line ending in an ellipsis. An unchanged scrollY changes
        // nothing.
        documentSummaryScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < oldScrollY) {
                    layoutParamsTou.height = touGaoFinal;
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(false);
                } else if (scrollY > oldScrollY) {
                    layoutParamsTou.height = 140;
                    documentHeadTitle.setLayoutParams(layoutParamsTou);
                    documentHeadTitle.setSingleLine(true);
                    documentHeadTitle.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

        // Sends a browse log for the item type, and only for online items. An empty knowledgeId on
        // XuanYes falls back to the url.
        if (!isLocal) {
            if ("Image".equalsIgnoreCase(fileType)) {
                //图片浏览
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_PIC_BROWSE,
                        knowledgeId, knowDetailFromApi.getKnowDetailFromH5().getCid(),
                        knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
            } else if ("Article".equalsIgnoreCase(fileType)) {
                //文章浏览
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_ARTICLE,
                        knowledgeId);
            } else if ("XuanYes".equalsIgnoreCase(fileType)) {
                //微课浏览
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_XUANYE_BROWSE,
                        Utils.isEmpty(knowledgeId) ? url : knowledgeId,
                        knowDetailFromApi.getKnowDetailFromH5().getCid(),
                        knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
            } else if ("EBookCourse".equalsIgnoreCase(fileType)) {
                //电子书浏览
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_EBOOK_BROWSE,
                        knowledgeId, knowDetailFromApi.getKnowDetailFromH5().getCid(),
                        knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
            } else if ("ScormCourse".equalsIgnoreCase(fileType)) {
                //SCORM浏览
                LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_SCORM_BROWSE,
                        knowledgeId, knowDetailFromApi.getKnowDetailFromH5().getCid(),
                        knowDetailFromApi.getKnowDetailFromH5().getPid(), OpenMedia.getLogMaterType(knowDetailFromApi.getKnowDetailFromH5().getT()));
            }

        }
    }

    private ContentInputDialog contentInputDialog;

    /**
     * Builds the note dialog. On submit, the note gets the item id as its course id and is
     * committed. The success callback shows a toast and closes both the loading dialog and this
     * input dialog.
     */
    private void initContentInputDialog() {
        contentInputDialog = new ContentInputDialog(
                this, 1, note -> {
            Log.e(content);
            ContentDialogUtils contentDialogUtils = new ContentDialogUtils(() -> {
                Alert.getInstance().showToast(getResources().getString(R.string.course_knowledge_notes_saved));
                Alert.getInstance().hideDialog();
                contentInputDialog.dissmissDialog();
            });
            note.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
            contentDialogUtils.commitNote(note);
        }, knowDetailFromApi.getKnowledgeType(), knowDetailFromApi.getFileType());
    }

    /**
     * XuanYes only has the share icon set in initData, so a tap shares the item directly. Every
     * other type goes to the base class.
     */
    @Override
    public void moreImgClick(String text) {
        if (fileType.equalsIgnoreCase("XuanYes")) {
            ShareUtils.share(NativeLoadActivity.this, knowDetailFromApi);
            //文档分享
            LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_EBOOK_SHARE,
                    knowledgeId);
        } else {
            super.moreImgClick(text);
        }
    }

    /**
     * Handles the keys from the more-menu. Unknown keys go to the base class.
     */
    @Override
    public void onItemClick(String clickItem) {

        switch (clickItem) {
            case "praise":
                UtilsMain.support(knowledgeId);
                break;
            case "reward":
                // Rewarding one's own contribution is refused. Otherwise the loading dialog is
                // shown, and the reward list opens when someone has already rewarded, or the
                // contributor is fetched when nobody has.
                if (knowDetailFromApi.getContributorsId() != null && knowDetailFromApi.getContributorsId().equals(ZenletixDbUtils.getInstance().getUserId())) {
                    Alert.getInstance().showToast(getString(R.string.comment_notrewardforyourself));
                    return;
                }
                Alert.getInstance().showDialog();
                if (knowDetailFromApi.getRewardPersonsCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("knowledgeId", knowDetailFromApi.getKnowDetailFromH5().getId());
                    intent.setClass(getMbContext(), RewardListActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.getContributor(knowDetailFromApi.getKnowDetailFromH5().getId());
                }
                break;
            case "note":
                contentInputDialog.showDialog();
                if (fileType.equalsIgnoreCase("EBookCourse")) {
                    //文档笔记
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_EBOOK_NOTE,
                            knowledgeId);
                } else if (fileType.equalsIgnoreCase("ScormCourse")) {
                    //Scorm笔记
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_SCORM_NOTE,
                            knowledgeId);
                }
                break;
            case "download":
                downloadPic();
                break;
            // Both keys flip nowWebview between 0 and 1 and rebuild the view. addView destroys the
            // current web view first. For example, starting from 1, a tap builds the X5 view.
            case "jianrong":
            case "fast":

                if (fileType.equals("EBookCourse") || fileType.equals("ScormCourse")) {
                    if (nowWebview == 0) {
                        nowWebview = 1;
                    } else if (nowWebview == 1) {
                        nowWebview = 0;
                    }
                    addView();
                }
                break;

            case "share":
                ShareUtils.share(NativeLoadActivity.this, knowDetailFromApi);
                if (fileType.equalsIgnoreCase("ScormCourse")) {
                    //scorm分享
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_SCORM_SHARE,
                            knowledgeId);
                }
                break;
            // Reads the current favourite state to choose collect or uncollect. isFav itself
            // changes only when the matching EventMainComment arrives.
            case "collection":
                if (knowDetailFromApi.getIsFav() == 1) {
                    UtilsMain.unCollection(knowDetailFromApi.getKnowDetailFromH5().getId());
                } else {
                    UtilsMain.collection(knowDetailFromApi.getKnowDetailFromH5().getCid(),
                            knowDetailFromApi.getKnowDetailFromH5().getId(),
                            knowDetailFromApi.getKnowDetailFromH5().getPid(),
                            sourceType);
                }
                if (fileType.equalsIgnoreCase("Image")) {
                    //图片收藏
                    LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_PIC,
                            knowledgeId);
                }
                if (fileType.equalsIgnoreCase("EBookCourse")) {
                    //电子书收藏
                    LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_EBOOK_COLLECTION,
                            knowledgeId);
                } else if (fileType.equalsIgnoreCase("ScormCourse")) {
                    if (knowDetailFromApi.getIsFav() == 1) {
                        //scorm取消收藏

                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_SCORM_CANCEL_COLLECTION,
                                knowledgeId);
                    } else {
                        //scorm收藏

                        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_SCORM_COLLECTION,
                                knowledgeId);
                    }
                }
                break;

            default:
                super.onItemClick(clickItem);
        }
    }

    /**
     * Writes a fixed course id and download type 0 into the shared item object before passing it
     * to the download helper.
     */
    private void downloadPic() {
        knowDetailFromApi.setCourseId("download_default_course_id");
        knowDetailFromApi.setDownloadType(0);
        DownloadUtils.downloadKnowledge1(NativeLoadActivity.this, knowDetailFromApi);
        //图片下载
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_PIC_DOWNLOAD,
                knowledgeId);
    }

    /**
     * Chooses the viewer by case-insensitive fileType and sets the toolbar title. An unmatched
     * type only gets the title.
     */
    private void addView() {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (fileType.equalsIgnoreCase("Article")) {
            Log.e("进入文章(" + knowDetailFromApi.getTitle() + ")播放页", true);
            viewPicAndArticle(layoutParams);
        } else if (fileType.equalsIgnoreCase("Image")) {
            // 4 is ActivityInfo.SCREEN_ORIENTATION_SENSOR, so the image follows how the device is
            // held.
            setRequestedOrientation(4);
            Log.e("进入图片(" + knowDetailFromApi.getTitle() + ")播放页", true);
            Utils.isImageShuiyin = true;
            loadPicture(layoutParams);
        } else if (fileType.equalsIgnoreCase("XuanYes")) {
            Log.e("进入微课(" + knowDetailFromApi.getTitle() + ")播放页", true);
            Alert.getInstance().showDialog();
            addXyView(layoutParams);
        } else if (fileType.equalsIgnoreCase("EBookCourse") || fileType.equalsIgnoreCase("ScormCourse")) {
            Log.e("进入在线课(" + knowDetailFromApi.getTitle() + ")播放页", true);

            // The old web view is resumed, detached, emptied and destroyed before a new one is
            // built. Nulling the field keeps goBack, the proxy callbacks and the lifecycle
            // callbacks from touching a destroyed view.
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }

            if (webViewYS != null) {
                webViewYS.onResume();
                webViewYS.resumeTimers();
                ViewGroup parent = (ViewGroup) webViewYS.getParent();
                if (parent != null) {
                    parent.removeView(webViewYS);
                }
                webViewYS.removeAllViews();
                webViewYS.destroy();
                webViewYS = null;
            }

            if (nowWebview == 0) {
                addEBView(layoutParams);//内核
            } else if (nowWebview == 1) {
                addEBViewYS(layoutParams);
            }
            // The watermark is added after the web view, so as a later child of containerView it
            // is drawn on top of the page.
            loadWaterMarquee(layoutParams);
            if (fileType.equalsIgnoreCase("ScormCourse")) {
                // For ScormCourse, the presenter fetches the FZB interval and answers through
                // fZBTime.
                nativePlayPresenter.getFZB();
            }
            Log.e("在线课加载完成", true);
        }
        setToolbarTitle(title);
    }

    /**
     * Builds the system web view for EBookCourse/ScormCourse. It empties containerView first, so
     * any earlier watermark overlay goes too, until addView adds it again.
     */
    private void addEBViewYS(RelativeLayout.LayoutParams layoutParams) {

        if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
        }
        setRequestedOrientation(4);
        isFastMode = false;
        webViewYS = new MyWebViewYS(this);

        // Only for these org codes does a long press on an image offer to save it.
        if ("13000000000".equals(ZenletixDbUtils.getInstance().getOrgCode())
                || "agy".equals(ZenletixDbUtils.getInstance().getOrgCode())
                || "kftest".equals(ZenletixDbUtils.getInstance().getOrgCode())
                ) {
            webViewYS.setAllowLongClickSaveImage(true);
        }
        initWebviewYS(webViewYS);

        webViewYS.setWebChromeClient(new MyWebChromeClientYS(null, null, null, getMActivity()) {

            // This openFileChooser overload and the one below store the single-Uri callback in
            // mUploadMessage. The result returns through request code FILECHOOSER_RESULTCODE,
            // whose value is 2, the same as the literal used below.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMessage, FileChooserParams fileChooserParams) {
                // A chooser still waiting is answered with null before it is replaced, so the page
                // is not left waiting on a callback that will never be called.
                if (NativeLoadActivity.this.uploadMessage != null) {
                    NativeLoadActivity.this.uploadMessage.onReceiveValue(null);
                    NativeLoadActivity.this.uploadMessage = null;
                }
                NativeLoadActivity.this.uploadMessage = uploadMessage;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    NativeLoadActivity.this.uploadMessage = null;
                    return false;
                }
                return true;
            }


            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
        });

        // Hides the loading view and the shared dialog once the page has finished loading.
        webViewYS.setWebViewClient(new MyWebViewClientYS() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideImageLoading();
                Alert.getInstance().hideDialog();
            }
        });

        // Page calls such as orientation, navigation, preview and user info go through the
        // callback built by getOnProxyCallBack.
        webViewYS.registerProtocolCallBack(getOnProxyCallBack());

        containerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        containerView.addView(webViewYS, layoutParams);
        showImageLoading(containerView);
        webViewYS.loadUrl(url);
    }

    /**
     * Builds the X5 web view for EBookCourse/ScormCourse and sets isFastMode. Unlike the system
     * view, it has no file chooser handling.
     */
    private void addEBView(RelativeLayout.LayoutParams layoutParams) {
        if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
        }
        setRequestedOrientation(4);
        isFastMode = true;

        webView = new MyWebView(this, true);

        initWebview(webView);
        webView.setWebChromeClient(new MyWebChromeClient((android.widget.ProgressBar) null));
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                hideImageLoading();
                Alert.getInstance().hideDialog();
            }
        });
        webView.registerProtocolCallBack(getOnProxyCallBack());
        containerView.addView(webView, layoutParams);
        showImageLoading(containerView);
        webView.loadUrl(url);
    }

    /**
     * From API 19, hides the navigation bar with the immersive flag, so it stays hidden until the
     * user swipes it back.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Builds the XuanYes web view. It shows its own progress until the page finishes and keeps the
     * chrome client in xyClient so goBack can leave full screen first.
     */
    private void addXyView(RelativeLayout.LayoutParams layoutParams) {
        setRequestedOrientation(4);
        xyWebView = new MyWebViewYS(this);
        xyWebView.setShowProgress(true);
        if ("13000000000".equals(ZenletixDbUtils.getInstance().getOrgCode())
                || "agy".equals(ZenletixDbUtils.getInstance().getOrgCode())
                || "kftest".equals(ZenletixDbUtils.getInstance().getOrgCode())
                ) {
            xyWebView.setAllowLongClickSaveImage(true);
        }
        showImageLoading(containerView);
        xyWebView.setWebViewClient(new MyWebViewClientYS() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                hideImageLoading();
                xyWebView.setShowProgress(false);
                Alert.getInstance().hideDialog();
            }
        });

        xyClient = new MyWebChromeClientYS(null, null, null, getMActivity());
        xyWebView.setWebChromeClient(xyClient);
        xyWebView.registerProtocolCallBack(getOnProxyCallBack());
        containerView.addView(xyWebView, layoutParams);
        loadXuanYe();
    }

    /**
     * Builds a new callback for each web view. Each override reads its parameters from
     * protocolModel.getParam() and answers the page where the protocol expects an answer.
     */
    private ProxyCallBackUtil getOnProxyCallBack(){
        return new ProxyCallBackUtil(){
            @Override
            public void biz_util_open(View v, final ProtocolModel protocolModel) throws JSONException {
                super.biz_util_open(v, protocolModel);
                // The param holds a "passparams" string with JSON inside. Both landscape and
                // portrait "true" give 2 (SCREEN_ORIENTATION_USER), portrait only gives 1
                // (portrait), landscape only gives 0 (landscape), and anything else gives
                // portrait. A missing key throws JSONException.
                if (protocolModel.getParam().contains("screen_orientation")) {
                    JSONObject jsonObject = new JSONObject(protocolModel.getParam());
                    JSONObject jj = new JSONObject(jsonObject.getString("passparams"));
                    if ("true".equals(jj.getString("landscape")) && "true".equals(jj.getString("portrait"))) {
                        NativeLoadActivity.this.setRequestedOrientation(2);
                    } else if ("false".equals(jj.getString("landscape")) && "true".equals(jj.getString("portrait"))) {
                        NativeLoadActivity.this.setRequestedOrientation(1);
                    } else if ("true".equals(jj.getString("landscape")) && "false".equals(jj.getString("portrait"))) {
                        NativeLoadActivity.this.setRequestedOrientation(0);
                    } else {
                        NativeLoadActivity.this.setRequestedOrientation(1);
                    }
                } else if (protocolModel.getParam().contains("xk_navigation")) {
                    JSONObject jsonObject = new JSONObject(protocolModel.getParam());
                    JSONObject jj = new JSONObject(jsonObject.getString("passparams"));
                    if ("false".equals(jj.getString("show"))) {
                        hideToolbar();
                    } else if ("true".equals(jj.getString("show"))) {
                        showToolbar();
                    }
                }
            }

            // Answers with {"isback": canGoBack()} from every live web view, so the page can tell
            // whether native history is left.
            @Override
            public void ui_navigation_back(View v, final ProtocolModel model) throws JSONException {
                if (null != xyWebView) {
                    Map map = new HashMap();
                    map.put("isback", xyWebView.canGoBack());
                    xyWebView.callBackJs(true, model, HttpUtil.getGson().toJson(map));
                }
                if (null != webView) {
                    Map map = new HashMap();
                    map.put("isback", webView.canGoBack());
                    webView.callBackJs(true, model, HttpUtil.getGson().toJson(map));
                }
                if (null != webViewYS) {
                    Map map = new HashMap();
                    map.put("isback", webViewYS.canGoBack());
                    webViewYS.callBackJs(true, model, HttpUtil.getGson().toJson(map));
                }
            }

            // "current" must be an integer string. "urls" is split on ';', so "a.jpg;b.jpg" opens
            // two pictures at that index. "newUrls" is a JSON array of objects with url, fileType
            // and fileId.
            @Override
            public void biz_util_previewimage(View v,final ProtocolModel model) throws JSONException {
                int position = Integer.parseInt(UtilsMain.getProtoPrm(model.getParam(), "current"));
                String newUrlsJson = UtilsMain.getProtoPrm(model.getParam(), "newUrls");
                String urls = UtilsMain.getProtoPrm(model.getParam(), "urls");

                if (!Utils.isEmpty(urls)) {
                    String[] newUrls = urls.split(";");
                    ArrayList<String> list = new ArrayList<>();
                    for (String url : newUrls) {
                        list.add(url);
                    }
                    PhotoViewerUtils.openPrewiewPic(NativeLoadActivity.this, list, position);
                }

                if (!Utils.isEmpty(newUrlsJson)) {
                    try {
                        JSONArray array = new JSONArray(newUrlsJson);
                        List<PhotoInfoSelect> urlList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            PhotoInfoSelect info = new PhotoInfoSelect();
                            // Video entries carry fileId, and their url is used as both the video
                            // path and the photo path. Other entries only get the photo path.
                            if (Utils.isVideo(object.optString("fileType"))) {
                                info.setFileId(object.optString("fileId"));
                                info.setVideoPath(object.getString("url"));
                                info.setPhotoPath(object.getString("url"));
                            } else {
                                info.setPhotoPath(object.getString("url"));
                            }
                            urlList.add(info);
                        }
                        Utils.openPreview(urlList, position);
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                }

            }

            // Builds a JSON object with id, nickName and logoURL from the signed-in user. Only the
            // first non-null web view answers, checked in the order XuanYes, system, X5.
            @Override
            public void biz_user_info(View v, final ProtocolModel protocolModel) throws JSONException {
                String info = "{\"id\":\"" + ZenletixDbUtils.getInstance().getUserId() + "\",\"nickName\":\"" + ZenletixDbUtils.getInstance().getUser().getFullName()
                        + "\",\"logoURL\":\"" + ZenletixDbUtils.getInstance().getUser().getLogoUrl() + "\"}";
                protocolModel.setParam(info);
                if (xyWebView != null) {
                    xyWebView.callBackJs(true, protocolModel);
                } else if (webViewYS != null) {
                    webViewYS.callBackJs(true, protocolModel);
                } else if (webView != null) {
                    webView.callBackJs(true, protocolModel, info);
                }
            }

            @Override
            public void biz_player_open(View v, final ProtocolModel protocolModel) throws JSONException {
                super.biz_player_open(v, protocolModel);
                String url = UtilsMain.getProtoPrm(protocolModel.getParam(), "url");
                String type = UtilsMain.getProtoPrm(protocolModel.getParam(), "type");
                // Only type "xuanye" opens VideoPlayActivity, with the url in the extras. Other
                // types are left to the base class call above.
                if ("xuanye".equals(type)) {
                    Intent intent = new Intent(NativeLoadActivity.this, com.zenletix.play.VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void ui_message_post(View v, final ProtocolModel protocolModel) throws JSONException {
                super.ui_message_post(v, protocolModel);
                String name = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
                // A null name would throw in this switch. "keepLight" takes the wake lock if it is
                // free and sets acquired. The keyboard message hides the navigation bar.
                switch (name) {
                    case "keepLight":
                        if (m_wklk != null && !m_wklk.isHeld()) {
                            m_wklk.acquire();
                        }
                        acquired = true;
                        break;
                    case "yxt_app_hide_virtualkeyboard":
                        hideBottomUIMenu();
                        break;
                }
            }
        };
    }

    /**
     * Only the Article branch of addView calls this, so the article is always loaded into a fresh
     * system web view.
     */
    private void viewPicAndArticle(RelativeLayout.LayoutParams layoutParams) {
        xyWebView = new MyWebViewYS(this);
        xyWebView.setWebViewClient(new MyWebViewClientYS() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                Alert.getInstance().hideDialog();
            }
        });
        containerView.addView(xyWebView, layoutParams);

        if (fileType.equalsIgnoreCase("Article")) {
            loadArticle();
        }
    }

    private void loadArticle() {
        Log.w("加载文章：" + content);
        // A null base URL makes the WebView treat the content as coming from about:blank.
        xyWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        Log.e("文章加载完成", true);
    }

    /**
     * The source and token headers go only with this first request. Later loads in the page do not
     * get them from here.
     */
    private void loadXuanYe() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("source", "503");
        extraHeaders.put("token", ZenletixDbUtils.getInstance().getToken());
        showBackBtn();
        xyWebView.loadUrl(url, extraHeaders);
        Log.e("微课加载完成", true);
    }


    /**
     * Adds a watermark only when getHasWatermark() is not "1" and the image is online. Then it
     * shows the picture either straight from its URL or from a downloaded file.
     */
    private void loadPicture(RelativeLayout.LayoutParams layoutParams) {

        if (!"1".equals(knowDetailFromApi.getHasWatermark())) {
            if (!isLocal) { //播放有水印，下载无水印
                PlayWatermakEntity entity = WatermarkUtils.getWatermark(knowDetailFromApi.getWaterMarkBean(), true);
                if (entity != null && entity.isEnable()) {
                    if (entity.isEnable()) {
                        String content = entity.getWatermarkContent();
                        int textColor = entity.getTextColor();
                        int textSize = entity.getTextSize();
                        float textAlpa = entity.getTextAlpa();
                        // Type 0 shows scrolling marquee text and clears the static Utils
                        // watermark fields, so loadImg draws nothing extra.
                        if (entity.getType() == 0) {//平铺
                            isWater = 0;
                            Utils.content = "";
                            Utils.color_2 = "";
                            Utils.textSize = 0;
                            Utils.alpha = 1;
                            Utils.w = 0;
                            Utils.h = 0;
                            try {
                                appPhotoMarqueeview.setText(content, textColor, textSize, 40);//不重要
                                appPhotoMarqueeview.getTextPaint().setColor(textColor);
                                appPhotoMarqueeview.getTextPaint().setAlpha((int) (textAlpa * 255));
                                appPhotoMarqueeview.getTextPaint().setMaskFilter(null);
                                appPhotoMarqueeview.setOnMargueeListener(() -> {
                                    if (appPhotoMarqueeview != null) {
                                        int height = getResources().getDisplayMetrics().heightPixels;
                                        int mOritation = getResources().getConfiguration().orientation;  //获取屏幕方向
                                        AutoRelativeLayout.LayoutParams linearParams = (AutoRelativeLayout.LayoutParams) appPhotoMarqueeview.getLayoutParams();
                                        linearParams.height = height;
                                        // random falls in [0, 2), so the offset is (1 - random)
                                        // times the height minus a margin. With a height of 2000
                                        // px and a 180 dp margin of 540 px, random 0.5 gives 730
                                        // and random 1.5 gives -730.
                                        double random = new SecureRandom().nextDouble() * 2;
                                        int vertivalOffset;
                                        if (mOritation == Configuration.ORIENTATION_LANDSCAPE) {
                                            vertivalOffset = (int) ((1.0 - random) * (height - MarqueeVieww.dip2px(getMbContext(), 65)));
                                        } else {
                                            vertivalOffset = (int) ((1.0 - random) * (height - MarqueeVieww.dip2px(getMbContext(), 180)));
                                        }

                                        appPhotoMarqueeview.setPadding(0, vertivalOffset, 0, 0);
                                        appPhotoMarqueeview.setLayoutParams(linearParams);
                                    }
                                });//不重要
                                appPhotoMarqueeview.setVisibility(View.VISIBLE);
                                appPhotoMarqueeview.startScroll();
                            } catch (Exception e) {
                                Log.e(e.getMessage());
                            }
                        } else {
                            // Type 1 puts the text, colour, size and alpha into the static Utils
                            // fields. isWater 1 makes loadImg draw them on the picture.
                            if (entity.getType() == 1) {//其他
                                Utils.content = content;
                                Utils.color_2 = entity.getTextColorStr();
                                Utils.textSize = textSize;
                                Utils.alpha = textAlpa;
                                isWater = 1;
                            }
                        }
                    }
                }
            }
        }

        showImageLoading(containerView);
        // A URL containing ".gif" or ".bmp" anywhere goes to PhotoView by URL. Other images are
        // downloaded first.
        if (url != null && (url.contains(".gif")
                || url.contains(".bmp"))) {
            loadImgView(layoutParams, url);
        } else {
            // 下载图片 添加到播放界面
            Utils.downloadImgWithGlide(getMbContext(), url, (fileImg, isLongImg, isOriginal) -> {
                // Images flagged original are shown with SubsamplingScaleImageView. Minimum scale
                // type 1 is CENTER_INSIDE, and long images switch to 4, START, so they begin at
                // the top at full width.
                if (isOriginal) {
                    Log.w("使用长图加载");
                    SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(getMbContext());
                    imageView.setMinimumScaleType(1);
                    imageView.setMaxScale(5.0f);
                    containerView.addView(imageView, layoutParams);
                    showImageLoading(containerView);

                    if (isLongImg) {
                        imageView.setMinimumScaleType(4);
                    }
                    imageView.setImage(ImageSource.uri(Uri.fromFile(fileImg)), new ImageViewState(0f, new PointF(0, 0), 0));
                    hideImageLoading();
                } else {
                    loadImgView(layoutParams, fileImg.getAbsolutePath());
                }
            });
        }
    }

    /**
     * Keeps the PhotoView in imageView so EventLoadImageReady can change its scale type after
     * loading. isWater decides whether Utils.loadImg adds the static watermark.
     */
    private void loadImgView(RelativeLayout.LayoutParams layoutParams, String urlOrFile) {
        Log.w("使用Glide加载");
        imageView = new PhotoView(getMbContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setMaximumScale(5.0f);
        containerView.addView(imageView, layoutParams);

        Utils.loadImg(getMbContext(), urlOrFile, imageView, isWater);
    }

    /**
     * 0 means the tiled or marquee watermark, or none. 1 means the watermark drawn by
     * Utils.loadImg or by a WaterMarkBg overlay.
     */
    private int isWater = 0;//0是平铺 1 其他

    /**
     * The web-content version of the image watermark. Type 0 uses the marquee, and type 1 covers
     * the container with an ImageView holding a WaterMarkBg.
     */
    private void loadWaterMarquee(RelativeLayout.LayoutParams layoutParams) {
        PlayWatermakEntity entity = WatermarkUtils.getWatermark(knowDetailFromApi.getWaterMarkBean(), false);
        if (entity != null && entity.isEnable()) {
            if (entity.isEnable()) {
                String content = entity.getWatermarkContent();
                int textColor = entity.getTextColor();
                int textSize = entity.getTextSize();
                float textAlpa = entity.getTextAlpa();
                if (entity.getType() == 0) {//平铺
                    isWater = 0;
                    Utils.content = "";
                    Utils.color_2 = "";
                    Utils.textSize = 0;
                    Utils.alpha = 1;
                    Utils.w = 0;
                    Utils.h = 0;
                    try {
                        appPhotoMarqueeview.setText(content, textColor, textSize, 40);//不重要
                        appPhotoMarqueeview.getTextPaint().setColor(textColor);
                        appPhotoMarqueeview.getTextPaint().setAlpha((int) (textAlpa * 255));
                        appPhotoMarqueeview.getTextPaint().setMaskFilter(null);
                        appPhotoMarqueeview.setOnMargueeListener(() -> {
                            if (appPhotoMarqueeview != null) {
                                int height = getResources().getDisplayMetrics().heightPixels;
                                int mOritation = getResources().getConfiguration().orientation;  //获取屏幕方向
                                AutoRelativeLayout.LayoutParams linearParams = (AutoRelativeLayout.LayoutParams) appPhotoMarqueeview.getLayoutParams();
                                linearParams.height = height;
                                double random = new SecureRandom().nextDouble() * 2;
                                int vertivalOffset;
                                if (mOritation == Configuration.ORIENTATION_LANDSCAPE) {
                                    vertivalOffset = (int) ((1.0 - random) * (height - MarqueeVieww.dip2px(getMbContext(), 65)));
                                } else {
                                    vertivalOffset = (int) ((1.0 - random) * (height - MarqueeVieww.dip2px(getMbContext(), 180)));
                                }
                                appPhotoMarqueeview.setPadding(0, vertivalOffset, 0, 0);
                                appPhotoMarqueeview.setLayoutParams(linearParams);
                            }
                        });//不重要
                        appPhotoMarqueeview.setVisibility(View.VISIBLE);
                        appPhotoMarqueeview.startScroll();
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                } else {
                    if (entity.getType() == 1) {//其他
                        isWater = 1;
                        // The alpha here is scaled 0–100, while the marquee paint uses 0–255. For
                        // example 0.3 gives 30 here and 76 there.
                        int alpha = (int) (textAlpa * 100);
                        ImageView imageView = new ImageView(getMbContext());
                        containerView.addView(imageView, layoutParams);
                        imageView.setImageDrawable(new WaterMarkBg(content, textSize, textColor, alpha, 0, 0));
                    }
                }
            }
        }
    }

    @Override
    public void backImgClick(String text) {
        goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the toolbar and comments, tells the comment input to close over
        // EventBus, and goes full screen. Portrait brings the toolbar back, shows comments only
        // for online, non-shop, non-XuanYes, non-group items, and leaves full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideToolbar();
            if (!isLocal && !knowDetailFromApi.getKnowDetailFromH5().isShop() && !fileType.equals("XuanYes") || isGroup) {
                if (layoutComment != null) {
                    layoutComment.setVisibility(View.GONE);
                }
            }
            EventComment eventComment = new EventComment();
            eventComment.setType(EventComment.Type.CommentHideInputView.getIntType());
            EventBus.getDefault().post(eventComment);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showToolbar();
            if (!isLocal && !knowDetailFromApi.getKnowDetailFromH5().isShop() && !fileType.equals("XuanYes") && !isGroup) {
                if (layoutComment != null) {
                    layoutComment.setVisibility(View.VISIBLE);
                }
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Checks the XuanYes view first, then X5, then the system view. Full-screen video closes
     * before history is used. Only when there is no history does it set isQuit and finish.
     */
    private void goBack() {
        if (xyWebView != null) {
            if (xyClient != null && xyClient.isFull()) {
                xyClient.hideCustomView();
            } else if (xyWebView.canGoBack()) {
                xyWebView.goBack();
            } else {
                isQuit = true;
                finish();
            }
        } else if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                isQuit = true;
                finish();
            }
        } else if (webViewYS != null) {
            if (webViewYS.canGoBack()) {
                webViewYS.goBack();
            } else {
                isQuit = true;
                finish();
            }
        } else {
            isQuit = true;
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听点击事件
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back is always consumed, so goBack alone decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;// return true;拦截事件传递,从而屏蔽back键。
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override

    protected void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());


        super.onResume();
        // Takes the lock again with a timeout of 2 × 60 × 60 × 1000 = 7 200 000 ms, two hours.
        if (acquired && m_wklk != null && !m_wklk.isHeld()) {
            m_wklk.acquire(2 * 60 * 60 * 1000);
        }

        if (isCheckUnBoundPhone) {
            OpenMedia.jumpUnBoundPhone(NativeLoadActivity.this, knowDetailFromApi.getNeedMobile());
        }
        // Tells the face-check component that the screen is in front, then asks it to bring back
        // its view.
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));//打开activity 重新计算弹出几次
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());//重新从安装打开应用，需要打开自动识别

        // Stamps a new stretch and zeroes the seconds, so time spent away after onPause is never
        // counted.
        currentEnterTimeAllTmp = System.currentTimeMillis();
        currentEnterTime = System.currentTimeMillis();
        totalStudyTime = 0;
        // The script restarts audio that onPause marked with play="playing", and video when
        // window.text is 1.
        if (xyWebView != null && fileType.equalsIgnoreCase("XuanYes")) {
            String jsCallback = "javascript:(function(){var audios = document.querySelectorAll('audio');for(var i=0;i<audios.length;i++){" +
                    "var audio = audios[i];" +
                    "if(audio.getAttribute('play') == \"playing\"){" +
                    "audio.play();" +
                    "}" +
                    "}" +
                    "" +
                    "var videos = document.querySelectorAll('video');" +
                    "for(var i=0;i<videos.length;i++){" +
                    "var video = videos[i];" +
                    "if(window.text == 1){" +
                    "video.play();" +
                    "}}})()";
            xyWebView.loadUrl(jsCallback);

            xyWebView.onResume();
            xyWebView.resumeTimers();
        } else if (webView != null && (fileType.equalsIgnoreCase("EBookCourse") || fileType.equalsIgnoreCase("ScormCourse"))) {

            webView.onResume();
            webView.resumeTimers();
        }
        // Restarts the timer that onPause cancelled, only when FZB is on and the item is
        // ScormCourse.
        if (isOpenFZB && "ScormCourse".equalsIgnoreCase(fileType)) {//当scorm打开了防作弊才启动
            startTimer();
        }

        docLearnProgressTipView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();


    }

    @Override
    protected void onPause() {
        super.onPause();

        // The wake lock is held only while the screen is in front.
        if (m_wklk != null && m_wklk.isHeld()) {
            m_wklk.release();
        }
        EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
        // Closes the current interval. saveStudyTime then adds only the few ms since this line.
        currentEnterTimeAll += (System.currentTimeMillis() - currentEnterTimeAllTmp);
        currentEnterTimeAllTmp = System.currentTimeMillis();
        saveStudyTime();

        if (isOpenFZB) {
            destroyTimer();
        }
        // Pauses audio and video that are playing and marks them, so the script in onResume can
        // restart exactly those.
        if (xyWebView != null && fileType.equalsIgnoreCase("XuanYes")) { //正在播放音频或者视频的时候，微课返回 资源会停止播放 需要禁音
            String jsCallback = "javascript:(function(){var audios = document.querySelectorAll('audio');for(var i=0;i<audios.length;i++){" +
                    "var audio = audios[i];if(!audio.paused){" +
                    "audio.pause();audio.setAttribute(\"play\",\"playing\");" +
                    "}else{" +
                    "audio.setAttribute(\"play\",\"unplaying\");" +
                    "}}" +
                    "var videos =document.querySelectorAll('video');" +
                    "for(var i=0;i<videos.length;i++){" +
                    "var video = videos[i];if(!video.paused){" +
                    "video.pause();window.text = 1;" +
                    "}else{window.text = 0;}}})()";
            xyWebView.loadUrl(jsCallback);
        } else if (webView != null && (fileType.equalsIgnoreCase("EBookCourse") || fileType.equalsIgnoreCase("ScormCourse"))) {
            // Reloading the X5 page stops whatever was running in it.
            webView.reload(); //释放cpu
        }

        docLearnProgressTipView.onPause();
    }

    /**
     * Stores the seconds since currentEnterTime in the local database and restarts the stretch.
     * For example, a pause 90.5 s after resume stores 90, because the division truncates. Nothing
     * is stored after quitting, for XuanYes, for a failed image, or without counted hours.
     */
    private void saveStudyTime() {
        currentEnterTimeAll += (System.currentTimeMillis() - currentEnterTimeAllTmp);
        currentEnterTimeAllTmp = System.currentTimeMillis();
        if (!isQuit && !fileType.equals("XuanYes") && isOpenSuccess) {
            if (standardStudyHours > 0 || sourceType == 4) {
                // 有学习时长时
                if (isNeedSubmitStudy) {
                    totalStudyTime = (System.currentTimeMillis() - currentEnterTime) / 1000;
                    Log.e("暂停存数据库" + totalStudyTime, true);
                    // 需要提交学时: 保存学时数据
                    StudyUtils.saveDB(knowledgeId, totalStudyTime, 0, 0, pid, cid, sourceType);
                    currentEnterTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        // The watermark fields are static in Utils, so they are cleared here to keep the next
        // image screen from inheriting them.
        Utils.content = "";
        Utils.color_2 = "";
        Utils.textSize = 0;
        Utils.alpha = 1;
        Utils.w = 0;
        Utils.h = 0;

        // Each web view is switched to a software layer, resumed, detached, emptied and destroyed,
        // in the same order addView uses when it replaces one.
        if (webView != null) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.onResume();
            webView.resumeTimers();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        if (webViewYS != null) {
            webViewYS.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webViewYS.onResume();
            webViewYS.resumeTimers();
            ViewGroup parent = (ViewGroup) webViewYS.getParent();
            if (parent != null) {
                parent.removeView(webViewYS);
            }
            webViewYS.removeAllViews();
            webViewYS.destroy();
        }

        if (xyWebView != null) {
            xyWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            xyWebView.onResume();
            xyWebView.resumeTimers();
            ViewGroup parent = (ViewGroup) xyWebView.getParent();
            if (parent != null) {
                parent.removeView(xyWebView);
            }
            xyWebView.removeAllViews();
            xyWebView.destroy();
        }

        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

        // Runs after the lifecycle callbacks are unregistered and before super.onDestroy, so the
        // final study-time submit still sees this screen's fields.
        study();

        super.onDestroy();
        EventBus.getDefault().post(new FaceCodeClose());
        if (docLearnProgressTipView != null) {
            docLearnProgressTipView.onDestroy();
        }
        if (topEmptyView != null) {
            topEmptyView.setOnTouchListener(null);
        }
        if ("Image".equalsIgnoreCase(fileType) || "EBookCourse".equalsIgnoreCase(fileType)) {
            LogSubmit.getInstance().setLogBody(LogEnum.LEAVE_IMAGE_HTML_VC, knowledgeId);
        }
    }

    /**
     * Submits or stores the time for the current item. totalStudyTime counts seconds since the
     * last stamp, and currentEnterTimeAll decides whether the 15 000 threshold is reached.
     */
    private void study() {
        totalStudyTime = (System.currentTimeMillis() - currentEnterTime) / 1000;
        Log.e("开始处理学时数据:" + currentEnterTimeAll, true);

        if (!"XuanYes".equals(fileType)) {//微课不需要保存
            if (isOpenSuccess && isNeedSubmitStudy) {

                // The locally stored offline time is added before the threshold check. For
                // example, 12 000 ms here with nothing stored locally stays under 15 000, so the
                // seconds go to saveDB instead of being submitted.
                currentEnterTimeAll += StudyUtils.getStudyLocalTime(knowledgeId, pid, cid, sourceType); //本次学时数据 + 上次离线学时数据

                if ((standardStudyHours > 0 || sourceType == 4)
                        && (currentEnterTimeAll >= 15 * 1000)) {
                    // 需要提交学时: 预备提交到后台
                    Log.e("提交在线学时", true);
                    StudyUtils.submitKnowledgeOnline(knowledgeId, totalStudyTime, getIntent().getIntExtra("totalPage", 0), 0,
                            pid, cid, sourceType, 1, isLocal, knowDetailFromApi.getTitle(),String.valueOf(standardStudyHours));
                } else {
                    if (standardStudyHours > 0 || sourceType == 4) {
                        // 不满足提交条件: 保存数据
                        Log.e("不满足提交条件,存储本地数据库学时" + totalStudyTime, true);
                        StudyUtils.saveDB(knowledgeId, totalStudyTime, getIntent().getIntExtra("totalPage", 0), 0,
                                pid, cid, sourceType);
                    }
                }

                // 更新缓存状态
                if (standardStudyHours == 0) {
                    if (cid != null) {
                        EventBus.getDefault().post(new CoursePackageEvent(knowledgeId));
                    }
                }
            }
        }
    }

    /**
     * Receives EventBus events through the base class and reacts to the types below. EventDirList
     * is accepted but does nothing.
     */
    @Override
    public void onEventBase(Object eventBase) {
        super.onEventBase(eventBase);
        if (eventBase instanceof EventMainComment) {
            EventMainComment eventMainComment = (EventMainComment) eventBase;
            if (eventMainComment.getType() == EventMainComment.Type.CommentSaveLocal.getIntType()) {
                LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentCollect.getIntType() && !isLocal && !fileType.equals("XuanYes") && !isGroup) {
                knowDetailFromApi.setIsFav(1);
                showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace ? true : false, true, true, knowDetailFromApi.getIsAllowToShare());
            } else if (eventMainComment.getType() == EventMainComment.Type.UnCommentCollect.getIntType() && !isLocal && !fileType.equals("XuanYes") && !isGroup) {
                knowDetailFromApi.setIsFav(0);
                showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace ? true : false, true, false, knowDetailFromApi.getIsAllowToShare());
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentPraise.getIntType() && !isLocal && !fileType.equals("XuanYes") && !isGroup) {
                knowDetailFromApi.setIsSupportApp(1);
                isPraise = true;
                setPraised(true);
            }
        } else if (eventBase instanceof EventLoadImageReady) {
            if (fileType.equalsIgnoreCase("Image")) {
                EventLoadImageReady eventLoadImageReady = (EventLoadImageReady) eventBase;
                // An image taller than the screen switches to CENTER_CROP. A height of 0 counts as
                // a failed load and clears isOpenSuccess.
                if (imageView != null && eventLoadImageReady.getImgHeight() > Utils.getScreenHeight()) {//长图
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (imageView != null && eventLoadImageReady.getImgHeight() == 0) {//加载错误
                    isOpenSuccess = false;
                }
                // The teacher avatar loaded in initAll sends this event too, so only other URLs
                // hide the loading view.
                if (!eventLoadImageReady.getUrl().equals(knowDetailFromApi.getLecturesTeacherAvator())) {
                    hideImageLoading();
                }
            }
        } else if (eventBase instanceof EventFacePass) {
            // Opens the face comparison screen with type 1 and the min and max intervals that
            // getPlanDetail received.
            Intent intent1 = new Intent(getMbContext(), FaceCodeContrastActivity.class);
            intent1.putExtra("facecode_type", 1);
            intent1.putExtra("masterId", knowDetailFromApi.getUserKnowledgeId());
            intent1.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent1.putExtra("minSnapMinute", faceRecognizeMinvalue);
            startActivity(intent1);
        } else if (eventBase instanceof EventFaceFail) {
            Alert.getInstance().showOne(getResources().getString(R.string.face_progress_recognitionfailnetnormal), "", getResources().getString(R.string.common_retry), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    getPlanDetail();
                }
            });
        } else if (eventBase instanceof FaceCodeStudyBackEvent) {
            FaceCodeStudyBackEvent backEvent = (FaceCodeStudyBackEvent) eventBase;
            LogSubmit.getInstance().setLogBodyForKng(LogEnum.ROLLBACK_STUDY_TIME, knowledgeId,"视频 回滚时间： "+-backEvent.getMsg());
            StudyUtils.saveDB(knowledgeId, -backEvent.getMsg(), getIntent().getIntExtra("totalPage", 0), 0, pid, cid, sourceType);
        } else if (eventBase instanceof FaceCodeCloseViewEvent) {
            // Restarts the stretch after the face view closes. A message of 0 also closes this
            // screen.
            currentEnterTime = System.currentTimeMillis();
            totalStudyTime = 0;
            if ((((FaceCodeCloseViewEvent) eventBase).getMsg() == 0)) {
                finish();
            }
        } else if (eventBase instanceof EventReward) {
            EventReward eventReward = (EventReward) eventBase;
            // Only type 1 raises the local reward count used by the menu.
            if (eventReward.getType() == 1) {
                knowDetailFromApi.setRewardPersonsCount(knowDetailFromApi.getRewardPersonsCount() + 1);
                rewardNum = knowDetailFromApi.getRewardPersonsCount();
            }
        } else if (eventBase instanceof CloseForceBindEvent) {//关闭绑定手机页面
            finish();
        } else if (eventBase instanceof BindPhoneSuccessEvent) {//绑定手机成功
            // Binding the phone releases the menu setup that initAll held back, and posts it at
            // once if that has not happened yet.
            if (!isFaced) {
                isFaced = true;
                handler.sendEmptyMessageDelayed(1, 0);
            }
        } else if (eventBase instanceof EventDirList){
        }
    }

    /**
     * Sets up the X5 web view for EBookCourse/ScormCourse. Each user-agent segment is name,
     * File.separator, value and ';', for example ";yxtapp/<version>;token/<token>", and the result
     * is also stored in LocalDataTool.
     */
    private void initWebview(com.tencent.smtt.sdk.WebView webView) {

        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        WebSettings settings = webView.getSettings();

        //数据库路径
        String dir = this.getMbContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);

        //设置userAgent
        String userAgent = webView.getSettings().getUserAgentString() + ";";
        userAgent = userAgent + "yxtapp" + File.separator + Utils.getAppBaseVersionCode() + ";";
        userAgent = userAgent + "galleren" + File.separator + Utils.getAppBaseVersionCode() + ";";
        userAgent = userAgent + "token" + File.separator + LocalDataTool.getInstance().getToken() + ";";
        userAgent = userAgent + "clienttoken" + File.separator + LocalDataTool.getInstance().getClient() + ";";
        userAgent = userAgent + "deviceid" + File.separator + LocalDataTool.getInstance().getDeviceId();

        LocalDataTool.getInstance().setUserAgent(userAgent);
        settings.setUserAgentString(userAgent);
        settings.setDatabaseEnabled(true);//开启数据库
        settings.setGeolocationEnabled(true);//定位使用地理位置
        settings.setDomStorageEnabled(true);//使用DOM storage API

        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER);
        // 1024 × 1024 × 5 = 5 242 880 bytes of application cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 5);

        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setRenderPriority(WebSettings.RenderPriority.LOW);
        settings.setBlockNetworkImage(true);
        settings.setDatabasePath(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from files may read other file URLs only when the item is local.
            settings.setAllowFileAccessFromFileURLs(isLocal);
            settings.setAllowUniversalAccessFromFileURLs(isLocal);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Web content debugging is enabled only in builds flagged debuggable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//默认下：5.0以下是可以的，5.0禁止
        }

        //自适应布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setUseWideViewPort(true);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }


    /**
     * The system web view version of initWebview. It also clears cache and history, turns the
     * application cache off, and uses HIGH render priority.
     */
    private void initWebviewYS(WebView webView) {

        webView.clearCache(true);
        webView.clearHistory();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        android.webkit.WebSettings settings = webView.getSettings();

        //数据库路径
        String dir = this.getMbContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);

        //设置userAgent
        String userAgent = webView.getSettings().getUserAgentString() + ";";
        userAgent = userAgent + "yxtapp" + File.separator + Utils.getAppBaseVersionCode() + ";";
        userAgent = userAgent + "galleren" + File.separator + Utils.getAppBaseVersionCode() + ";";
        userAgent = userAgent + "token" + File.separator + LocalDataTool.getInstance().getToken() + ";";
        userAgent = userAgent + "clienttoken" + File.separator + LocalDataTool.getInstance().getClient() + ";";
        userAgent = userAgent + "deviceid" + File.separator + LocalDataTool.getInstance().getDeviceId();

        LocalDataTool.getInstance().setUserAgent(userAgent);
        settings.setUserAgentString(userAgent);
        settings.setDatabaseEnabled(true);//开启数据库
        settings.setGeolocationEnabled(true);//定位使用地理位置
        settings.setDomStorageEnabled(true);//使用DOM storage API

        settings.setAppCacheEnabled(false);
        settings.setAppCachePath(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER);
        settings.setAppCacheMaxSize(1024 * 1024 * 5);

        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(true);
        settings.setDatabasePath(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(isLocal);
            settings.setAllowUniversalAccessFromFileURLs(isLocal);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//默认下：5.0以下是可以的，5.0禁止
        }

        //自适应布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setUseWideViewPort(true);
        } else {
            settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }


    // 查询计划是否开启人脸识别，结束后刷新更多菜单
    private void getPlanDetail() {
        // Asks whether the plan has face recognition on. If so, it stores the match degree and
        // intervals and requests the camera. onFinish runs whether or not this succeeded and
        // builds the menu for image and web course items.
        HttpUtil.get(String.format(ApiSuffix.TASK_ISOPENFACEID, knowDetailFromApi.getKnowDetailFromH5().getPid()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if (response.optBoolean("isOpenFaceId")) {
                    isOpenFace = true;
                    faceRecognizeMaxvalue = response.optInt("faceRecognizeMaxValue");
                    faceRecognizeMinvalue = response.optInt("faceRecognizeMinValue");
                    LocalDataTool.getInstance().putInt("facecode_match_degree", response.optInt("kngFaceMatchDegree"));
                    LocalDataTool.getInstance().putInt("facecode_time", 2);
                    getFaceConfig(faceRecognizeMaxvalue, faceRecognizeMinvalue);
                }
            }

            @Override
            public void onFailure(int statusCode, String string) {
                super.onFailure(statusCode, string);
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                switch (fileType) {
                    case "Image":
                        if (!isLocal) {
                            if (layoutComment != null) {
                                isNote = true;
                                isReward = true;
                                isPraise = true;
                                // Download is offered only when getKngDownVideo() is 1 and face
                                // recognition is off.
                                if (!isGroup)
                                    showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace ? true : false, true, knowDetailFromApi.getIsFav() == 1 ? true : false, knowDetailFromApi.getIsAllowToShare());
                            } else {
                                if (!isGroup) {
                                    showMoreImg(false);
                                }
                            }
                        }
                        break;
                    case "EBookCourse":
                    case "ScormCourse":
                        isShowFastMode = true;
                        isReward = true;
                        isNote = true;
                        isPraise = true;
                        showMoreImg(false, true, knowDetailFromApi.getIsFav() == 1 ? true : false, knowDetailFromApi.getIsAllowToShare());
                        break;
                }
            }
        });
    }

    /**
     * Callback of the Lollipop file chooser, answered and cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessage;

    private void getFaceConfig(final int faceRecognizeMaxvalue, final int faceRecognizeMinvalue) {
        // Camera granted starts the face check. A denial posts FaceCodeCloseViewEvent and closes
        // the screen, and a plain denial also shows the permission toast. English text passes the
        // format arguments in a different order.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((code, perms) -> UtilsMain.faceCodeCheck(1, knowDetailFromApi.getUserKnowledgeId(), "", "", "", "", "", faceRecognizeMaxvalue, faceRecognizeMinvalue))
                .setOnDeniedAgainListener((code, perms) -> {
                    EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                    finish();
                })
                .setOnDeniedListener(new OnPermissionsDeniedListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        finish();
                        showToast(String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)));
                    }
                })
                .isCustom(true)
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From API 21 only REQUEST_SELECT_FILE is handled, and any other code is ignored. Below
        // 21, FILECHOOSER_RESULTCODE returns the picked Uri, or null when cancelled, and any other
        // code shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Alert.getInstance().showToast("Failed to Upload Image");
        }
    }

    /**
     * Called by the presenter with the interval in minutes. Any value above 0 turns FZB on and
     * starts the timer.
     */
    @Override
    public void fZBTime(int time) {
        isOpenFZB = (time > 0);
        FZBTime = time;
        if (isOpenFZB) {
            startTimer();
        }
    }

    /**
     * The task runs on the Timer's own thread and opens AdvancedFzbAlertActivity only while face
     * recognition is off.
     */
    private void initTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isOpenFace) {
                    gotoActivity(AdvancedFzbAlertActivity.class);
                }
                Log.w("视频定时器执行");
            }
        };
        mTimer = new Timer();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both objects are dropped and startTimer
     * builds new ones.
     */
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

    private void startTimer() {
        if (isOpenFZB) {
            try {
                destroyTimer();
                initTimer();
                // The first run and the period are both FZBTime minutes in ms. For example, 5
                // gives 300 000 ms, so the first alert comes after five minutes and then every
                // five minutes.
                mTimer.schedule(mTimerTask, FZBTime * 60 * 1000, FZBTime * 60 * 1000);
            } catch (Exception e) {
                Log.w(e.getMessage());
            }
        }
    }

    /**
     * Set when another activity is created over the content, so the next resume of a
     * NativeLoadActivity reloads the url.
     */
    boolean isNewActivityOpen = false;

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Loading about:blank unloads the XuanYes or course page while another screen is on
            // top, so its media stops.
            if (xyWebView != null && fileType.equalsIgnoreCase("XuanYes")) {
                isNewActivityOpen = true;
                xyWebView.loadUrl("about:blank");
            } else if (webView != null && (fileType.equalsIgnoreCase("EBookCourse") ||
                    fileType.equalsIgnoreCase("ScormCourse"))) {
                isNewActivityOpen = true;
                webView.loadUrl("about:blank");
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Reacts to any resumed NativeLoadActivity, not only this one, and reloads the
            // original url with no extra headers.
            if (isNewActivityOpen && activity instanceof NativeLoadActivity) {
                if (xyWebView != null && fileType.equalsIgnoreCase("XuanYes")) {
                    isNewActivityOpen = false;
                    xyWebView.loadUrl(url);
                } else if (webView != null && (fileType.equalsIgnoreCase("EBookCourse") ||
                        fileType.equalsIgnoreCase("ScormCourse"))) {
                    isNewActivityOpen = false;
                    webView.loadUrl(url);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    };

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

    /**
     * FILECHOOSER_RESULTCODE and MSG_HIDE_DOC_PROCESS_TIP share the value 2 without clashing: one
     * is an activity request code and the other a Handler what.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    private static final int MSG_HIDE_DOC_PROCESS_TIP = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Receives page progress from the tip view and passes pageNo as both page arguments to
     * TimerSocreUtils.checkSumit. Its callback saves the pending seconds first, which resets
     * currentEnterTime, and then study() adds the local time and submits once the threshold is
     * met.
     */
    private DocLearnProgressTipView.IDocViewListener iDocViewListener = (pageNo, pageCount) -> {
        TimerSocreUtils.checkSumit(((int) pageNo), ((int) pageNo), knowDetailFromApi, () -> {
            saveStudyTime();
            study();
        });
    };

}

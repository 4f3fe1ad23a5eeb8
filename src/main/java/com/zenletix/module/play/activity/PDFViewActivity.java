package com.zenletix.module.play.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.comment.bean.EventMainComment;
import com.zenletix.comment.bean.NoteUpload;
import com.zenletix.bean.event.EventFaceFail;
import com.zenletix.bean.event.EventFacePass;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.coursepackage.bean.CourseRefresh;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStudyBackEvent;
import com.zenletix.module.login.activity.UnboundMobileActivity;
import com.zenletix.module.login.event.CloseForceBindEvent;
import com.zenletix.module.play.utils.ContentDialogUtils;
import com.zenletix.module.play.utils.ContentInputInterface;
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
import com.zalterix.sdk.comment.fragment.CommentFragment;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.pdfNativePlayer.PDFPlayView;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PDFViewActivity extends BaseActivity{
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.app_pdfView)
    PDFPlayView pdfView;

    protected String knowledgeId;
    protected int sourceType;
    protected int isCollected;
    protected int commentCount;
    protected boolean isLecture;
    private String pid;
    protected boolean isLocal;

    private String pdfFileName;
    private String webUrl;

    private int lastPageIndex = 1;
    private long totalStudyTime;
    private int pageNumber;

    private CommentFragment layoutComment;

    // coursepakage
    private int standardStudyHours;
    private String pdfUrl;
    private boolean isShop;

    private boolean isGroup;

    private boolean isOpenSuccess;
    private int totalSize = 0;
    private int maxPage = 0;

    private String cid;
    private boolean isNeedSubmitStudy = true;

    private boolean isOpenFace = false;

    private boolean isOpenNoteView = false;

    //暂停时  标记状态不写入数据库
    private boolean isQuit = false;
    private ContentInputDialog contentInputDialog;

    @Override
    public void onItemClick(String type) {
        switch (type) {
            case "download":
                downloadPDF();
                break;
            case "collection":
                // Chooses between collect and uncollect from isCollected, which starts from the
                // loaded isFav and follows the collect events.
                if(isCollected==1){
                    UtilsMain.unCollection(knowledgeId);
                }else {
                    UtilsMain.collection(cid, knowledgeId, pid, sourceType);
                }
                break;
            case "note":
                contentInputDialog.showDialog();
                break;
            default:
                super.onItemClick(type);
                break;
        }
    }

    public void downloadPDF(){
        // Downloads from this page go under a fixed default course id, with download type 0.
        knowDetailFromApi.setCourseId("download_default_course_id");
        knowDetailFromApi.setDownloadType(0);
        DownloadUtils.downloadKnowledge1(this,knowDetailFromApi);
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_WORD_DOWNLOAD);
    }

    private KnowDetailFromApi knowDetailFromApi;

    private long currentEnterTime = 0L;
    private long currentEnterTimeAllTmp = 0L;
    private long currentEnterTimeAll = 0L;
    private boolean isPauseTimeSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pdf_view);
        ButterKnife.bind(this);

        initData();
        Log.e("进入PDF文档(" + knowDetailFromApi.getTitle() + ")播放页", true);
        initPdfEvent();

        String ownerOrgId = ZenletixDbUtils.getInstance().getOrgId(); // 自己的
        // Knowledge counts as group content when its org id is set and differs from the user's own
        // org. Comments and the menu stay hidden for it.
        isGroup = !ownerOrgId.equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());

        // On recreation, for example after rotation, the UI is set to match the orientation. The 0
        // and 1 compared here are SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_PORTRAIT,
        // which ScreenOrient returns.
        if (savedInstanceState != null) {
            if (ScreenOrient(this) == 0) {
                hideToolbar();
                if(layoutComment!=null){
                    layoutComment.setVisibility(View.GONE);
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (ScreenOrient(this) == 1) {
                showToolbar();
                if(layoutComment!=null && !isLocal && !isShop && !isGroup){
                    layoutComment.setVisibility(View.VISIBLE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        currentEnterTimeAllTmp=System.currentTimeMillis();
        // The menu is built 1 s after creation instead of immediately.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_CONTAINER,1000);

        initContentInputDialog();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.app_pdf_comment);
        Intent intent = getIntent();
        // Requires the "docInfo" extra and its KnowDetailFromH5. Without them the next lines
        // throw.
        knowDetailFromApi = (KnowDetailFromApi) intent.getSerializableExtra("docInfo");
        // Opens the bind-mobile screen but keeps loading this page. CloseForceBindEvent finishes
        // it later.
        if (knowDetailFromApi.getNeedMobile() == 1 && ZenletixDbUtils.getInstance().getUser().getIsMobileValidated() == 0) {
            Intent intent1 = new Intent(this, UnboundMobileActivity.class);
            startActivity(intent1);
        }
        isLocal = intent.getBooleanExtra("isLocal", false);
        pdfUrl = intent.getStringExtra("url");
        isShop = knowDetailFromApi.getKnowDetailFromH5().isShop();
        isNeedSubmitStudy = knowDetailFromApi.getKnowDetailFromH5().isNeedSubmitStudy();
        pdfFileName = knowDetailFromApi.getTitle();
        knowledgeId = knowDetailFromApi.getOrginalKnowledgeId();
        knowledgeId = knowDetailFromApi.getKnowDetailFromH5().getId();
        webUrl = knowDetailFromApi.getKnowledgeFileUrl();
        pid = knowDetailFromApi.getKnowDetailFromH5().getPid();
        cid = knowDetailFromApi.getKnowDetailFromH5().getCid();
        // A non-numeric or empty T falls back to 0.
        sourceType = Utils.isInteger(knowDetailFromApi.getKnowDetailFromH5().getT()) ? Integer.parseInt(knowDetailFromApi.getKnowDetailFromH5().getT()) : 0;
        standardStudyHours = knowDetailFromApi.getStandardStudyHours();

        commentCount = knowDetailFromApi.getCommentCount();

        isCollected = knowDetailFromApi.getIsFav();
        // The saved page is passed to openPdfFromFile, and 0 is what onPauseFun stores once the
        // last page was reached.
        lastPageIndex = (int) StudyUtils.getKnowledgeHistoryPosition(cid, pdfUrl, sourceType, pid);
        isLecture = knowDetailFromApi.getKnowDetailFromH5().isLecture();

        showBackImg();
        isGroup = !ZenletixDbUtils.getInstance().getOrgId().equals(knowDetailFromApi.getOrgId()) && !TextUtils.isEmpty(knowDetailFromApi.getOrgId());
        layoutComment.setVisibility(View.GONE);
        if (!isLocal && !isShop && !isGroup) {
            layoutComment.initData(knowledgeId, cid);
            layoutComment.setVisibility(View.VISIBLE);
        }

        // Shop content is never remembered as the user's last knowledge. Each key ends with the
        // user id so accounts on one device keep separate entries.
        if (!isShop){
            if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPackageId())) {
                LocalDataTool.getInstance().putString(knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getKnowDetailFromH5().getId());
                LocalDataTool.getInstance().putString("lastCourseknowledgeTitle" + knowDetailFromApi.getKnowDetailFromH5().getPackageId() + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
                // Tells course package screens that their last-studied knowledge has changed.
                EventBus.getDefault().post(new CourseRefresh());
            }
            LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            LocalDataTool.getInstance().putString("lastknowledgeTitle" + ZenletixDbUtils.getInstance().getUserId(), knowDetailFromApi.getTitle());
            LocalDataTool.getInstance().putBoolean("lastIsLocal" + ZenletixDbUtils.getInstance().getUserId(), isLocal);
            LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + ZenletixDbUtils.getInstance().getUserId(), true);
            LocalDataTool.getInstance().putString("lastPdfUrl" + ZenletixDbUtils.getInstance().getUserId(), pdfUrl);
            LocalDataTool.getInstance().putInt("lastType" + ZenletixDbUtils.getInstance().getUserId(), 3);
        }

        NBSAppAgent.setUserCrashMessage("pdfUrl", webUrl + "******" + pdfUrl);

        UtilsMain.updateProgress(knowDetailFromApi.getSourceId(), knowDetailFromApi.getMasterId(), knowDetailFromApi.getKnowDetailFromH5().getT());

        // The progress tip appears only for plan-tracked documents that are not shop, lecture or
        // local. It hides itself after 3 s.
        if(!isShop && !isLecture && !isLocal){
            docLearnProgressTipView.setVisibility(View.VISIBLE);
            docLearnProgressTipView.setKnowledgeDetail(knowDetailFromApi,null);
            docLearnProgressTipView.doUpdate(standardStudyHours);
            // Removes any pending hide first, so only one 3 s timer is running.
            handler.removeMessages(MSG_HIDE_DOC_PROCESS_TIP);
            handler.sendEmptyMessageDelayed(MSG_HIDE_DOC_PROCESS_TIP,3000);
        }else {
            docLearnProgressTipView.setVisibility(View.GONE);
        }
    }


    /**
     * 知识点笔记
     */
    private void initContentInputDialog(){
        contentInputDialog = new ContentInputDialog(this, 1,new ContentInputDialog.ContentDialogInterface() {
            @Override
            public void commit(NoteUpload noteUpload) {
                Log.e(noteUpload.getNoteContents());
                ContentDialogUtils contentDialogUtils = new ContentDialogUtils(new ContentInputInterface() {
                    @Override
                    public void noteCommitSuccess() {
                        Alert.getInstance().showToast(getResources().getString(R.string.course_knowledge_notes_saved));
                        Alert.getInstance().hideDialog();
                        contentInputDialog.dissmissDialog();
                    }
                });
                noteUpload.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
                contentDialogUtils.commitNote(noteUpload);
            }
        },knowDetailFromApi.getKnowledgeType(), knowDetailFromApi.getFileType());

        contentInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isOpenNoteView = false;
                // isOpenNoteView has to be false before onResumeFun, or the timers would not
                // restart.
                onResumeFun();
            }
        });

        // Opening the note dialog counts as a pause, and dismissing it counts as a resume.
        // isOpenNoteView is set before each call so the Activity lifecycle callbacks skip their
        // own timing.
        contentInputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                isOpenNoteView = true;
                onPauseFun();
            }
        });
    }

    @BindView(R.id.top_empty_view)
    View topEmptyView;
    @BindView(R.id.doc_progress_tip)
    DocLearnProgressTipView docLearnProgressTipView;
    private static final  int MSG_UPDATE_CONTAINER = 1;
    private static final  int MSG_HIDE_DOC_PROCESS_TIP = 2;
    /**
     * Both messages are posted from onCreate and initData. Returning false lets Handler's own
     * handleMessage run as well.
     */
    private Handler handler= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_UPDATE_CONTAINER:
                    // With a plan pid and either standard hours or sourceType 4, the menu is drawn
                    // in getPlanDetail's onFinish after the face setting is known. Otherwise it is
                    // drawn here.
                    if (!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getPid()) && (standardStudyHours > 0 || sourceType == 4)) {
                        getPlanDetail();
                    } else {
                        if (!isLocal && !isShop && knowDetailFromApi.getOrgGroupId() != null) {
                            if (layoutComment != null) {
                                if (!isGroup) {
                                    // Download is offered only when kngDownVideo is 1 and face
                                    // check is off.
                                    showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1, knowDetailFromApi.getIsAllowToShare());
                                }
                            } else {
                                if (!isGroup) {
                                    showMoreImg(false);
                                }
                            }
                        }
                    }
                    break;
                case MSG_HIDE_DOC_PROCESS_TIP:
                    if(docLearnProgressTipView!=null){
                        docLearnProgressTipView.setVisibility(View.GONE);
                    }
                    break;
            }
            return false;
        }
    });

    private void initPdfEvent() {
        pdfView.getRl_top_bar().setVisibility(View.GONE);
        pdfView.openPdfFromFile(pdfUrl, lastPageIndex);
        pdfView.setOnPageLoadAndChangeListener(new PDFPlayView.OnPageLoadAndChangeListener() {
            @Override
            public void onError(Throwable t) {
                isOpenSuccess = false;
                Log.e("PDF文档加载失败", true);
            }

            @Override
            public void onPageChanged(int page, int pageCount) {
                Log.w("page:"+page+"   pageCount:"+pageCount);
                // Before loadComplete totalSize is 0, so this never matches. After it, the
                // second-to-last page counts as the last one. With 10 pages, page 8 becomes 9, so
                // tmPage and maxPage can reach 10 without the user landing on the final page.
                if (page == totalSize - 2) {
                    page = totalSize - 1;
                }
                pageNumber = page;
                // page is 0-based, while maxPage and the title are 1-based.
                int tmPage=page+1;
                if (tmPage > maxPage) {
                    maxPage = tmPage;
                }
                // Keeps the first 8 characters of the title. For example, "IntroductionToJava" on
                // page 3 of 20 shows "Introduc (3/20)".
                setToolbarTitle(String.format("%s (%s/%s)", pdfFileName.length() > 8 ? pdfFileName.substring(0, 8) : pdfFileName, tmPage, pageCount), false);
            }

            @Override
            public void loadComplete(int nbPages) {
                isOpenSuccess = true;
                totalSize = nbPages;
                Log.e("PDF文档加载完成", true);
            }

        });

        topEmptyView.setOnTouchListener((v, event) -> {
            // Reacts only to a single-finger press that CommonUtil.clickValid accepts. Returning
            // false leaves the touch for the views below.
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() <= 1 && CommonUtil.clickValid()) {
                if(!isShop && !isLecture && !isLocal) {
                    // A tap cancels the pending auto-hide, so the tip stays as toggled.
                    handler.removeMessages(MSG_HIDE_DOC_PROCESS_TIP);
                    if(docLearnProgressTipView.getVisibility() == View.GONE){
                        docLearnProgressTipView.setVisibility(View.VISIBLE);
                    }else {
                        docLearnProgressTipView.setVisibility(View.GONE);
                    }
                }
            }
            return false;
        });
    }

    @Override
    public void backImgClick(String click) {
        goBack();
    }

    /**
     * Every exit goes through here so isQuit is set before the pause that finish triggers.
     */
    private void goBack(){
        isQuit = true;
        // A downloaded, non-shop file with a web url is passed to encrypt before leaving.
        if (!isShop && isLocal && webUrl != null) {
            DownLoadLogic.getIns().encrypt(pdfUrl, webUrl);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back is consumed here and routed through goBack, so the isQuit flag and the encrypt step
        // are not skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        onResumeFun();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void onResumeFun(){
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());

        // While the note dialog is open, timing has already been handed over to the dialog's show
        // and dismiss listeners. This guard stops resume and pause from restarting or closing the
        // same interval.
        if(!isOpenNoteView){
            isPauseTimeSaved = false;
            currentEnterTime = System.currentTimeMillis();
            currentEnterTimeAllTmp = System.currentTimeMillis();
            totalStudyTime=0;
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_WORD);

            docLearnProgressTipView.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Same guard as onResumeFun. Pausing with the note dialog open must not add its time a
        // second time.
        if(!isOpenNoteView){
            onPauseFun();
        }
    }

    private void onPauseFun(){
        EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
        // currentEnterTimeAll adds up the milliseconds of every foreground stretch.
        // currentEnterTimeAllTmp must be reset on each resume, or a stretch would be counted
        // twice.
        currentEnterTimeAll+=System.currentTimeMillis()-currentEnterTimeAllTmp;
        // isQuit is set by goBack before finish, so leaving through back skips this save and
        // leaves onDestroy to submit or save the time.
        if (!isQuit && !isShop && !isLecture && isOpenSuccess && (standardStudyHours > 0 || sourceType == 4) && isNeedSubmitStudy) {

            // Seconds since the last resume only. It is not a running total, because onResumeFun
            // sets it back to 0.
            totalStudyTime = (System.currentTimeMillis() - currentEnterTime) / 1000;
            Log.e("PDF文档暂停存数据库" + totalStudyTime, true);
            // maxPage is 0 when no page change has been reported, so at least page 1 is recorded.
            StudyUtils.saveDB(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
            isPauseTimeSaved = true;
        }
        if (!isShop && isOpenSuccess) {
            // Finishing the document saves position 0, so the next open starts from the top. With
            // 10 pages and pageNumber 9, 0 is stored; with pageNumber 4, 4 is stored.
            StudyUtils.saveKnowledgeHistoryPosition(cid, pdfUrl, pageNumber + 1 == totalSize ? 0 : pageNumber, sourceType, pid);
        }

        docLearnProgressTipView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("销毁PDF文档播放页", true);

        if(docLearnProgressTipView!=null){
            docLearnProgressTipView.onDestroy();
        }
        if(topEmptyView!=null){
            topEmptyView.setOnTouchListener(null);
        }

        // Skipped entirely for shop and lecture content, failed loads, and knowledge that does not
        // submit study time.
        if(!isShop && isOpenSuccess  && isNeedSubmitStudy && !isLecture){

            // 0 when the time up to a pause is already stored by onPauseFun.
            totalStudyTime=isPauseTimeSaved ? 0 : (System.currentTimeMillis()-currentEnterTime)/1000;
            //目的是为了提交到服务器  所以加上本地存储的时间
            currentEnterTimeAll+= StudyUtils.getStudyLocalTime(knowledgeId,pid,cid,sourceType);
            Log.e("开始处理学时数据:"+currentEnterTimeAll, true);
            // 有计划 或者 是公开课 并且总时长不少于15s
            if ((standardStudyHours> 0 || sourceType ==4) && currentEnterTimeAll>=15*1000) {
                Log.e("提交PDF文档在线学时", true);
                StudyUtils.submitKnowledgeOnline(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType,1,isLocal,knowDetailFromApi.getTitle(),standardStudyHours+"");
            }else{
                // Local saving needs a positive number of seconds since the last resume.
                if (totalStudyTime > 0 && (standardStudyHours> 0 || sourceType == 4)) {
                    Log.e("不满足提交条件,存储本地数据库学时" + totalStudyTime, true);
                    StudyUtils.saveDB(knowledgeId, totalStudyTime, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
                }
            }


            // The package event is posted only for knowledge with no standard hours that belongs
            // to a course id.
            if(standardStudyHours==0 && cid!=null){
                EventBus.getDefault().post(new CoursePackageEvent(knowledgeId));
            }
        }
        // Posted on every destroy, even when no study time was handled.
        EventBus.getDefault().post(new FaceCodeClose());
    }

    /**
     * Returns only LANDSCAPE or PORTRAIT when the requested orientation is something else, such as
     * sensor or unspecified. It decides from the display size, and a square display counts as
     * portrait.
     */
    public int ScreenOrient(Activity activity) {
        int orient = activity.getRequestedOrientation();
        if (orient != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && orient != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            orient = screenWidth > screenHeight
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return orient;
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof EventMainComment) {
            EventMainComment eventMainComment = (EventMainComment) event;
            if (eventMainComment.getType() == EventMainComment.Type.CommentSaveLocal.getIntType()) {
                LocalDataTool.getInstance().putString("lastknowledge" + ZenletixDbUtils.getInstance().getUserId(), HttpUtil.getGson().toJson(knowDetailFromApi));
            } else if (eventMainComment.getType() == EventMainComment.Type.CommentCollect.getIntType()) {
                isCollected = 1;
                if (!isLocal && !isShop && !isGroup) {
                    showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, true,knowDetailFromApi.getIsAllowToShare());
                }
            } else if (eventMainComment.getType() == EventMainComment.Type.UnCommentCollect.getIntType()) {
                isCollected = 0;
                if (!isLocal && !isShop && !isGroup) {
                    showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, false,knowDetailFromApi.getIsAllowToShare());
                }
            }
        } else if (event instanceof EventFacePass) {
            Intent intent = new Intent(getMbContext(), FaceCodeContrastActivity.class);
            intent.putExtra("facecode_type", 1);
            intent.putExtra("masterId", knowDetailFromApi.getUserKnowledgeId());
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            startActivity(intent);
        } else if (event instanceof EventFaceFail) {
            Alert.getInstance().showOne(getResources().getString(R.string.face_progress_recognitionfailnetnormal), "", getResources().getString(R.string.common_retry), new AlertBackLinstenerImpl() {
                @Override
                public void oneBtn() {
                    getPlanDetail();
                }
            });
        } else if (event instanceof FaceCodeStudyBackEvent) {
            int msg = ((FaceCodeStudyBackEvent) event).getMsg();
            // The value is passed negated, so an msg of 30 is saved as -30 for this knowledge.
            StudyUtils.saveDB(knowledgeId, -msg, maxPage == 0 ? 1 : maxPage, totalSize, pid, cid, sourceType);
        } else if (event instanceof FaceCodeCloseViewEvent) {
            // Resetting the start time here means onDestroy computes almost no seconds for this
            // session.
            currentEnterTime = System.currentTimeMillis();
            totalStudyTime=0;
            finish();
        } else if (event instanceof CloseForceBindEvent) {
            finish();
        }
    }

    int faceRecognizeMaxvalue = 0;
    int faceRecognizeMinvalue = 0;

    /**
     * 请求计划数据
     */
    private void getPlanDetail() {
        // pid is formatted into the request path.
        HttpUtil.get(String.format(ApiSuffix.TASK_ISOPENFACEID, knowDetailFromApi.getKnowDetailFromH5().getPid()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A missing key reads as false, so face check stays off.
                boolean isOpenFaceId = response.optBoolean("isOpenFaceId");
                if (isOpenFaceId) {
                    isOpenFace = true;
                    faceRecognizeMaxvalue = response.optInt("faceRecognizeMaxValue");
                    faceRecognizeMinvalue = response.optInt("faceRecognizeMinValue");

                    //用于比对界面获取
                    LocalDataTool.getInstance().putInt("facecode_match_degree",response.optInt("kngFaceMatchDegree"));
                    LocalDataTool.getInstance().putInt("facecode_time",2);
                    getFaceConfig(faceRecognizeMaxvalue, faceRecognizeMinvalue);

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                // Hides any dialog left open, including one from the retry in the EventFaceFail
                // handler.
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Redraws the menu with isOpenFace, which onSuccessJSONObject may just have set.
                if (!isLocal && !isShop) {
                    if (layoutComment != null) {
                        if (!isGroup) {
                            showMoreImg(knowDetailFromApi.getKngDownVideo() == 1 && !isOpenFace, true, knowDetailFromApi.getIsFav() == 1,knowDetailFromApi.getIsAllowToShare());
                        }
                    } else {
                        if (!isGroup) {
                            showMoreImg(false);
                        }
                    }
                }
            }
        });
    }

    private void getFaceConfig(int maxSnapMinute, int minSnapMinute) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        UtilsMain.faceCodeCheck(1, knowDetailFromApi.getUserKnowledgeId(), "", "",
                                "", "", "", maxSnapMinute, minSnapMinute);
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        finish();
                    }
                })
                .setOnDeniedListener(new OnPermissionsDeniedListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        finish();
                    }
                })
                .isCustom(true)
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ?
                        String.format(getString(R.string.permission_tips), getString(R.string.common_camera),getString(R.string.app_name),getString(R.string.app_name))
                        : String.format(getString(R.string.permission_tips), getString(R.string.app_name),getString(R.string.common_camera),getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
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

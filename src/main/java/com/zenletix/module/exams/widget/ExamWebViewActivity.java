package com.zenletix.module.exams.widget;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.AudioUtils;
import com.zenletix.common.utils.ProxyCallBackUtil;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.exams.bean.ExamDetailBean;
import com.zenletix.module.exams.event.ExamFaceResumeNotShowView;
import com.zenletix.module.exams.utils.ExamTouchTimer;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.module.facecode.contrast.event.FaceCodeContrastSuccessEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeToBackgroudEvent;
import com.zenletix.module.facecode.contrast.event.FaceCodeViewAwakenEvent;
import com.zenletix.module.facecode.widget.AIInvigilateView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.utils.MyWebChromeClientYS;
import com.zalterix.webview.utils.MyWebViewClientYS;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Exam page in a WebView. It counts departures from the page per exam id, warns when the user
 * stays idle and submits automatically when limits are reached.
 */
public class ExamWebViewActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    public ValueCallback<Uri[]> uploadMessage;
    private MyWebViewYS wv;
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 2;
    private RelativeLayout layoutContent;
    private int backgroundNum;
    private String url = "";
    private String examId = "";
    private int examCount;
    private boolean isExam;
    private ProtocolModel protocolModel;
    private CallingStateListener mCallingStateListener = null;
    /**
     * When false, leaving the page does not count as a departure. Files, calls and face resume
     * clear it; onResume arms it again after 1000 ms.
     */
    private boolean isNeedShowCheatDialog = true;
    private boolean isCompletionExam = false;
    private int isFacecode = 0; //0: 不开启ai；1：开启ai
    private AIInvigilateView aiInvigilateView;
    private ExamTouchTimer examTouchTimer;
    private Handler handler;
    private ExamDetailBean examDetailBean;
    private int bottomViewHeight = 0;
    private AntiCheatDialogUtils antiCheatDialogUtils = new AntiCheatDialogUtils();
    private boolean isShowNotouchDialog = false;
    private boolean isShowCutScreenDialog = false;
    /**
     * Stays false until the first submitExam pass.
     */
    private boolean isOncreate = false;
    /**
     * Departures still allowed as of the previous check; 0 until the first check.
     */
    private int initExamTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_web);
        isExam = true;
        wv = (MyWebViewYS) findViewById(R.id.webview);

        layoutContent = (RelativeLayout) findViewById(R.id.layout_ai_content);
        // Extras are read only when "url" is present. Otherwise the URL stays empty, AI is off and
        // examDetailBean stays null, so no idle timer starts.
        if (null != getIntent() && null != getIntent().getStringExtra("url")) {
            url = getIntent().getStringExtra("url");
            isFacecode = getIntent().getExtras().getInt("isfacecode");
            examDetailBean = (ExamDetailBean) getIntent().getExtras().getSerializable("examDetailBean");
        }

        if (isFacecode == 1) {
            aiInvigilateView = new AIInvigilateView(this);
            layoutContent.addView(aiInvigilateView);
        }
        wv.loadUrl(url);
        // The idle timer starts only for a positive auto-submit limit.
        if (null != examDetailBean && 0 < examDetailBean.getAutoHandSeconds()) {
            initExamTimer();
        }
        wv.setWebViewClient(new MyWebViewClientYS());
        wv.registerProtocolCallBack(new ProxyCallBackUtil() {

            @Override
            public void ui_navigation_back(View v, ProtocolModel protocolModel) throws JSONException {
                // The exit is reported and counted on success. isExam is cleared so onStop does
                // not report the same exit twice.
                if (isExam) {
                    LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_DETAIL_LIMIT_BACK, getExamId(), LocalDataTool.getInstance().getInt(getExamId()) + "", getExamCount() + "", "考试异常退出");
                    submitExitToApi(LogEnum.EXAM_VIEW_DETAIL_LIMIT_BACK, true, "Webview返回按钮被点击");
                    isExam = false;
                }
                AudioUtils.stopAudio();

                Map<String, Boolean> map = new HashMap<String, Boolean>();
                // The page is told whether the WebView still has history to go back to.
                map.put("isback", isCanGoBack());
                Gson gson = HttpUtil.getGson();
                wv.callBackJs(true, protocolModel, NBSGsonInstrumentation.toJson(gson, map));
            }

            @Override
            public void ui_navigation_close(View v, ProtocolModel protocolModel) throws JSONException {
                String name = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
                // This name posts a navigation event to "index" instead of finishing only this
                // page.
                if ("yxt_app_webview_close_all".equals(name)) {
                    EventBus.getDefault().post(new EventMTJ("index"));
                } else {
                    finish();
                }
            }

            @Override
            public void ui_message_post(View v, ProtocolModel protocolModel) throws JSONException {
                String name = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
                switch (name) {
                    case "yxt_app_exam_gotoprepare":
                        EventBus.getDefault().post(new FaceCodeClose());
                        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                        removeAIView();
                        finish();
                        break;
                    case "yxt_app_update_username":
                        UtilsMain.refreshToken();
                        break;
                    case "yxt_app_exam_endfacerecognition":
                        // The exam is finished: the counter is zeroed and isCompletionExam makes
                        // later submitExam calls do nothing.
                        cleanCurrentExamData();
                        EventBus.getDefault().post(new FaceCodeClose(1));
                        isCompletionExam = true;

                        removeAIView();
                        break;
                    case "yxt_app_exam_facemonitorheight":
                        // The page sends a height in dp. It becomes a bottom margin in px so the
                        // AI view container ends above that area. A non-numeric value throws
                        // NumberFormatException.
                        bottomViewHeight = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(), "height"));
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        params.bottomMargin = Utils.dip2px(bottomViewHeight);
                        layoutContent.setLayoutParams(params);
                        break;
                    case "yxt_app_exams_check":
                        // Each check starts tracking for this exam id and count. If the app is
                        // already in the background, the departure rules are applied at once.
                        examId = UtilsMain.getProtoPrm(protocolModel.getParam(), "userExamId");
                        examCount = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(), "count"));
                        isExam = true;

                        setProtocolModel(protocolModel);
                        if (Utils.isAppOnBackstage() && isExam()) {
                            submitExam(protocolModel);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        wv.setWebChromeClient(new MyWebChromeClientYS(null, null, null, null) {
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                isNeedShowCheatDialog = false;

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one chooser callback can be pending. An older one is completed with null so
                // the page is not left waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Leaving for the chooser is allowed, and the idle timer is paused so that
                    // time is not counted as idle.
                    isNeedShowCheatDialog = false;

                    showFileChoose();
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // On failure the callback is dropped and false is returned, so the WebView
                    // treats the chooser as cancelled.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                isNeedShowCheatDialog = false;

                showFileChoose();
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                isNeedShowCheatDialog = false;

                showFileChoose();
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
        initCallPhoneState();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 打开文件选择
     */
    private void showFileChoose() {
        // The idle timer exists only when autoHandSeconds > 0. It is reset and paused here and
        // started again by resumeTouchTimer on resume.
        if (null != examDetailBean && 0 < examDetailBean.getAutoHandSeconds()) {
            if (null != examTouchTimer) {
                examTouchTimer.setTouchSecond(0);
                examTouchTimer.pause();
            }
        }
    }

    /**
     * 文件选择返回
     */
    private void resumeTouchTimer() {
        if (null != examDetailBean && 0 < examDetailBean.getAutoHandSeconds()) {
            if (null != examTouchTimer) {
                examTouchTimer.play();
            }
        }
    }

    public void initExamTimer() {
        examTouchTimer = ExamTouchTimer.getInstance();
        examTouchTimer.setTouchTimerListener(second -> {
            // Dialog work is posted to the main looper, so it runs on the UI thread whichever
            // thread the timer calls back on.
            handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                // The timer calls back on every tick, so this flag keeps the warning from
                // reopening while it is already showing. The warning opens once more than (limit -
                // 30) idle seconds have passed. With autoHandSeconds = 300 it opens after 270
                // seconds, showing 300 / 60 = 5 minutes and a 30-second countdown. Integer
                // division turns 90 into 1.
                if (!isShowNotouchDialog && second > examDetailBean.getAutoHandSeconds() - 30) {
                    isShowNotouchDialog = true;
                    antiCheatDialogUtils.openNoTouchProgressDialog(this, examDetailBean.getAutoHandSeconds() / 60, 30, (dialog) -> {
                        //正常操作
                        isShowNotouchDialog = false;
                        if (null != examTouchTimer) {
                            examTouchTimer.setTouchSecond(0);
                        }
                        antiCheatDialogUtils.cancleCountDownTimer();
                        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
                    }, () -> {
                        //自动提交
                        LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_DETAIL_LIMIT_TIME_SUBMIT);
                        cleanCurrentExamData();

                        wv.loadUrl("javascript:autoSubmit(2)");
                    });
                    EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
                }
            });
            Log.e("未操作屏幕：  " + second);
        });
        // The listener is set before create and play, so the first tick already reaches it.
        examTouchTimer.create(this);
        examTouchTimer.play();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch resets the idle count before the event is delivered.
        if (null != examTouchTimer) {
            examTouchTimer.setTouchSecond(0);
        }
        return super.dispatchTouchEvent(event);
    }

    private void removeAIView() {
        try {
            if (isFacecode == 1) {
                if (null != layoutContent && null != aiInvigilateView) {
                    layoutContent.removeView(aiInvigilateView);
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AudioUtils.stopAudio();

            // The back key counts a departure directly, with no server call. Clearing isExam stops
            // onStop from reporting this exit again.
            if (isExam()) {
                setCurrentBackgroudCount();
                isExam = false;
            }

            if (wv.canGoBack()) {
                wv.goBack();
            } else {
                finish();
            }

            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof FaceCodeCloseViewEvent) {
            // Only pages whose URL contains "exams/" react to this event.
            if (null == wv.getUrl() || !wv.getUrl().contains("exams/")) {
                return;
            }

            if (!Utils.isAppOnBackstage() && isExam()) {
                LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_DETAIL_LIMIT_FACE_BACK, getExamId(), LocalDataTool.getInstance().getInt(getExamId()) + "", getExamCount() + "", "考试异常退出");
                submitExitToApi(LogEnum.EXAM_VIEW_DETAIL_LIMIT_FACE_BACK, false, "");
            } else {
                LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_DETAIL_LIMIT_FACE_BACK, getExamId());
            }
            finish();
        } else if (event instanceof FaceCodeToBackgroudEvent) {  //人脸识别传人
            // Departures are counted again when the app is in the foreground, or when the event
            // asks to skip the background check.
            if ((!Utils.isAppOnBackstage() || ((FaceCodeToBackgroudEvent) event).isNeedJudgeBackstage()) && isExam()) {
                isNeedShowCheatDialog = true;
            }
        } else if (event instanceof ExamFaceResumeNotShowView) {
            isNeedShowCheatDialog = false;
            if (null != antiCheatDialogUtils) {
                antiCheatDialogUtils.dissNoTouchDialog();
            }
            if (null != examTouchTimer) {
                examTouchTimer.setTouchSecond(0);
            }
        } else if (event instanceof FaceCodeViewAwakenEvent) {
            // While the face view is showing, the idle timer and the countdown stop. A successful
            // match restarts the timer from zero.
            if (null != examTouchTimer) {
                examTouchTimer.setTouchSecond(0);
                examTouchTimer.pause();
            }
            if (null != antiCheatDialogUtils) {
                antiCheatDialogUtils.cancleCountDownTimer();
            }
        } else if (event instanceof FaceCodeContrastSuccessEvent) {
            if (null != examTouchTimer) {
                examTouchTimer.setTouchSecond(0);
                examTouchTimer.play();
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From Lollipop on, only REQUEST_SELECT_FILE is handled. Below it, only
        // FILECHOOSER_RESULTCODE is handled, and any other code shows a toast. A cancelled pick or
        // a missing intent delivers null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    public void setBackgroundNum(int backgroundNum) {
        this.backgroundNum = backgroundNum;
    }

    public boolean isCanGoBack() {
        return wv.canGoBack();
    }

    public String getExamId() {
        return examId;
    }

    public boolean isExam() {
        return isExam;
    }

    public void setExam(boolean exam) {
        isExam = exam;
    }

    public void setProtocolModel(ProtocolModel protocolModel) {
        this.protocolModel = protocolModel;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getBackgroundNum() {
        return backgroundNum;
    }


    public void submitExam(ProtocolModel protocolModel) {
        // Nothing runs after the exam is completed, or while the departure is marked as allowed
        // (file chooser, phone call, face resume).
        if (!isCompletionExam && isNeedShowCheatDialog) {
            /*作弊和截屏的处理逻辑 */
            int cutScreenTotalNum = 0;
            if (1 == examDetailBean.getIsAllowBack()) {
                cutScreenTotalNum = examDetailBean.getBackBreakTimes() - LocalDataTool.getInstance().getInt(getExamId());
            }
            // cutScreenTotalNum is the number of departures still allowed: backBreakTimes minus
            // the stored count, or 0 when going back is not allowed. The dialog opens only after
            // the first check and only when that number has dropped since the last check. With
            // backBreakTimes = 3 and a stored count of 1, the number is 2; if the last check saw
            // 3, the dialog opens.
            if (0 < cutScreenTotalNum && isOncreate && initExamTimes > cutScreenTotalNum) {
                isShowCutScreenDialog = true;
                antiCheatDialogUtils.openCutScreenDialog(AppManager.getAppManager().currentActivity(), examDetailBean.getBackBreakTimes(), cutScreenTotalNum,
                        null, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                isShowCutScreenDialog = false;
                                if (!isShowNotouchDialog) {
                                    EventBus.getDefault().post(new FaceCodeStateControlEvent(false));

                                }

                                if (null != antiCheatDialogUtils) {
                                    antiCheatDialogUtils.dissNoTouchDialog();

                                }
                                if (null != examTouchTimer) {
                                    examTouchTimer.setTouchSecond(0);
                                }
                            }
                        });
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            } else {
                // The first check only arms isOncreate, so entering an exam never opens the dialog
                // straight away.
                isOncreate = true;
            }
            // The remaining count is stored so the next check can tell whether it has shrunk.
            initExamTimes = cutScreenTotalNum;

            // Once the stored count reaches backBreakTimes (for example 3 of 3), the exam is
            // submitted with code 1. The data is cleared first, so isExam is already false and
            // onStop will not report again.
            if (1 == examDetailBean.getIsAllowBack() && !Utils.isEmpty(getExamId()) && LocalDataTool.getInstance().getInt(getExamId()) >= examDetailBean.getBackBreakTimes()) {
              /*******日志上传*********/
                LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_DETAIL_LIMIT_SUBMIT, getExamId());
                submitExitToApi(LogEnum.EXAM_VIEW_DETAIL_LIMIT_SUBMIT, false, "");
                cleanCurrentExamData();
                wv.loadUrl("javascript:autoSubmit(1)");

            }
        }
    }


    /**
     * Clearing isExam stops later back or stop events from reporting. The stored counter is zeroed
     * and the idle timer destroyed.
     */
    private void cleanCurrentExamData(){
        setBackgroundNum(0);
        setExam(false);
        Log.e("考试次数：清空了");
        LocalDataTool.getInstance().putInt(getExamId(), 0);

        if (null != examTouchTimer) {
            examTouchTimer.destroy();
        }

        if(null != antiCheatDialogUtils){
            antiCheatDialogUtils.dissAll();
            antiCheatDialogUtils.cancleCountDownTimer();
        }

    }


    private void setCurrentBackgroudCount() {
        // The counter is stored under the exam id, so it outlives this activity. It is read,
        // incremented and written back.
        setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId()) + 1);
        LocalDataTool.getInstance().putInt(getExamId(), getBackgroundNum());
        Log.e("考试次数：" + getBackgroundNum());

    }

    /**
     * 对应提交
     * @param logEnum
     */
    private void submitExitToApi(LogEnum logEnum, boolean isNeedCumulativeNumber, String operation) {
        // Without an exam id nothing is sent, so the counter is not incremented either.
        if (Utils.isEmpty(getExamId())) {
            return;
        }

        String url = String.format(ApiSuffix.COMMIT_EXAM_EXIT, getExamId());
        Map<String, Object> params = new HashMap<>();

        params.put("type", logEnum.getTarget());
        // The remark shows the stored count + 1, which already includes this departure before
        // onSuccess increments it.
        params.put("remark", logEnum.getContent() + "//当前考试防作弊总次数" + getExamCount() + "，当前考试使用作弊次数" + (LocalDataTool.getInstance().getInt(getExamId()) + 1) + "，" + "//操作：" + operation);


        HttpUtil.put(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content, boolean isCache) {
                super.onSuccess(statusCode, content, isCache);
                // The counter goes up only after the server accepts the report, and only while
                // departures count. A failed request or an allowed departure leaves it unchanged.
                if (isNeedCumulativeNumber && isNeedShowCheatDialog) {
                    Log.e("考试次数：接口请求");
                    setCurrentBackgroudCount();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The check runs 1000 ms after resume. Only then is the flag armed again, so returning
        // from a chooser or a call is not counted, but the next departure is.
        new Handler().postDelayed(() -> {
            if (Utils.isAppOnBackstage() && isExam()) {
                submitExam(protocolModel);
            }
            isNeedShowCheatDialog = true;
        }, 1000);

        resumeTouchTimer();
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        // false is posted only when neither the idle dialog nor the departure dialog is showing.
        // Each of those dialogs posts true when it opens.
        if (!isShowNotouchDialog && !isShowCutScreenDialog) {
            EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

        // Moving the page to the background while the exam runs is reported and counted.
        if (isExam()) {
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_DETAIL_LIMIT_ABORTED, getExamId(), LocalDataTool.getInstance().getInt(getExamId()) + "",
                    getExamCount() + "", "考试异常退出");
            submitExitToApi(LogEnum.EXAM_VIEW_DETAIL_LIMIT_ABORTED, true, "考试页面推至后台");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mCallingStateListener) {
            mCallingStateListener.stopListener();
        }

        // The countdown belongs to the idle feature, so it is cancelled only when that feature is
        // on. Dialogs are always dismissed.
        if (null != examDetailBean && 0 < examDetailBean.getAutoHandSeconds()) {
            if (null != antiCheatDialogUtils) {
                antiCheatDialogUtils.cancleCountDownTimer();
            }
        }

        if (null != antiCheatDialogUtils) {
            antiCheatDialogUtils.dissAll();
        }

        if (null != examTouchTimer) {
            examTouchTimer.destroy();
        }

        if(null != handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Teardown waits 1000 ms. The WebView is detached from its parent before destroy().
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new FaceCodeClose());

            if (null != wv) {
                wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                wv.onResume();
                wv.resumeTimers();
                ViewGroup parent = (ViewGroup) wv.getParent();
                if (null != parent) {
                    parent.removeView(wv);
                }
                wv.removeAllViews();
                wv.destroy();
            }


        }, 1000);
    }

    /**
     * 监听电话
     */
    private void initCallPhoneState() {
        mCallingStateListener = new CallingStateListener(this, (integer, phoneNumber) -> {
            // Any active call state (2, 3 or 1) marks the resulting departure as allowed. Hang-up
            // (0) leaves the flag as it is, and onResume arms it again.
            switch (integer) {
                case 0:
                    Log.e("当前状态为挂断");
                    break;
                case 2:
                    Log.e("当前状态为拨打，拨打号码：" + phoneNumber);
                    isNeedShowCheatDialog = false;
                    //daialing 拨打的时候
                    break;
                case 3:
                    Log.e("当前状态为响铃，来电号码：" + phoneNumber);
                    isNeedShowCheatDialog = false;
                    // ringing 响铃的时候
                    break;
                case 1:
                    Log.e("当前状态为接听");
                    isNeedShowCheatDialog = false;
                    // answer 接听的时候
                    break;
            }

        });
        mCallingStateListener.startListener();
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
}

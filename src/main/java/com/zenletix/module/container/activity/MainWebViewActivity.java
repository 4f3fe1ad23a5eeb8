/*
 * Hosts an app web page inside a pull-to-refresh WebView and acts as the native side of that
 * page's JavaScript bridge. onCreate first runs initEvent, which reads the launch extras and may
 * send the user to another screen or to an upgrade check instead. initView then wires a chrome
 * client, a page client and a ProxyCallBackUtil whose overrides turn page protocol calls into
 * permissions, recordings, uploads, sharing, status-bar changes and native screens, mostly
 * replying through callBackJs. The protocolModel field holds the call that later results, EventBus
 * events and mHandler messages answer. Lifecycle callbacks also drive a screen wake lock and a
 * per-exam background counter kept in LocalDataTool.
 */
package com.zenletix.module.container.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.bean.event.EventHeadPic;
import com.zenletix.common.utils.AudioUtils;
import com.zenletix.common.utils.JavaScriptInterface;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.ProxyCallBackUtil;
import com.zenletix.common.utils.ShareUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.mentoring.homework.activity.DoHomeworkActivity;
import com.zenletix.mentoring.homework.activity.ExperienceOfflineTrainActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.mentoring.tutor.activity.ReviewActivity;
import com.zenletix.mentoring.tutor.activity.ReviewAudioActivity;
import com.zenletix.module.container.bean.MapLocation;
import com.zenletix.module.container.presenter.MainWebViewPresenter;
import com.zenletix.module.container.utils.WebviewInputFix;
import com.zenletix.module.container.view.IMainWebView;
import com.zenletix.module.download.activity.DownLoadCacheActivity;
import com.zenletix.download.entity.Course;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeToBackgroudEvent;
import com.zenletix.module.index.event.RefreshGuessLikeEvent;
import com.zenletix.module.login.activity.BindPhoneActivity;
import com.zenletix.module.mixtrain.activity.ApplyActivity;
import com.zenletix.module.mixtrain.activity.FameWallShareActivity;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.play.activity.PdfPicReaderActivity;
import com.zenletix.module.projectsign.activity.ProjectPreconditionsActivity;
import com.zenletix.module.projectsign.activity.ProjectSignDetailActivity;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zenletix.module.search.util.DisplayUtil;
import com.zenletix.module.task.activity.TaskScheduleActivity;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zenletix.offline.bean.EventRefresh;
import com.zenletix.offline.utils.OfflineUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.community.activity.CommunityPublishAskActivity;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.ixranix.community.entity.CommunityExpert;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.bean.event.EventMouseUp;
import com.zalterix.base.frame.bean.event.EvevtRefreshWebView;
import com.zalterix.base.frame.bean.event.ResultEvent;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LanguageUtils;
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
import com.zalterix.record.fragment.NewRecordFragment;
import com.zalterix.record.fragment.RecordCircleFragment;
import com.zalterix.record.listener.RecordListener;
import com.zalterix.record.listener.RecordUploadListener;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.gdmap.bean.PoiInfo;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.RefreshWebViewNewYS;
import com.zalterix.webview.utils.MyWebChromeClientYS;
import com.zalterix.webview.utils.MyWebViewClientYS;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements IMainWebView so that MainWebViewPresenter, created in initView with this activity as
 * both context and view, can call back into uploadHeadImageSuccess, gotoPacketDownloadPage and
 * gotoBindPhonePage. All page-to-native traffic enters through the protocol callback registered in
 * initView, through openNat, or through onEventBase.
 */
public class MainWebViewActivity extends BaseActivity implements IMainWebView {

    /**
     * Extra key shared by the static startActivity helper and initEvent, so the writer and the
     * reader of the flag cannot drift apart.
     */
    private static final String PARAM_IS_FROM_AI_SPARRING_MSG = "isFromAiSparringMsg";

    private String id;
    private String sqId;
    private String title;
    private String url;
    private String imageUrl;
    private String summary;
    private boolean isReplace;
    private boolean isShowToolBar;
    private boolean isShare = false;
    /**
     * Decides three things at once: whether loadingUrl adds the token header (it does only when
     * this is false), whether the toolbar and back button are shown, and whether status-bar colour
     * goes to the toolbar or to the web container. initEvent can force it to false for short
     * links, and initView forces it to true when the toolbar is requested for a URL outside the
     * app's domain marker.
     */
    private boolean isOutLink;
    /**
     * Opaque black until the page's settitle call supplies a bgcolor; the full-screen exit path
     * reapplies whatever value is stored here, so the page's last chosen colour survives leaving
     * full screen.
     */
    private int statusBarColor = Color.parseColor("#FF000000");
    private boolean isAdvertisement;
    private boolean isExam;
    private boolean isFromAiSparringMsg;
    private String examId;
    /**
     * Threshold from the exams_check message: once the stored background count for examId reaches
     * this value, submitExam tells the page to submit.
     */
    private int examCount;
    /**
     * Working copy of the per-exam counter; the persistent value lives in LocalDataTool under
     * examId, and each increment reads that stored value, adds one and writes it back.
     */
    private int backgroundNum;
    /**
     * Created unheld in onCreate; only the keepLight message acquires it, onPause always releases
     * it, and onResume takes it again while the acquired flag is set.
     */
    private PowerManager.WakeLock m_wklk;

    @BindView(R.id.main_webview_root)
    RelativeLayout main_webview_root;

    /**
     * Question id passed to the upload calls in handler cases 3 and 5; showRecord sets it from the
     * question page URL, and it stays empty until then.
     */
    private String answerId = "";

    @BindView(R.id.main_webview)
    RefreshWebViewNewYS mainWebview;
    @BindView(R.id.inner_back)
    ImageView innerBack;
    @BindView(R.id.main_webview_toolbar)
    View toolbar;
    private MyWebViewYS myWebView;
    private MyWebChromeClientYS myWebChromeClientYS;
    /**
     * The protocol call that deferred replies go back to. Many openNat branches overwrite it, so
     * the last such call wins, and later results from handler messages, RefreshEvent or submitExam
     * are delivered to whichever call was stored most recently.
     */
    private ProtocolModel protocolModel;

    private MainWebViewPresenter mainWebViewPresenter;


    private KnowDetailFromApi knowDetailFromApi;
    private final static int FILECHOOSER_RESULTCODE = 2;// 表单的结果回调值
    private NewRecordFragment mRecordFragment;
    /**
     * Same value as handler case 4, so sendEmptyMessage(GENERATE_LONG_PIC) and the delayed retry
     * inside that case both land on the screenshot branch.
     */
    private final int GENERATE_LONG_PIC = 4;
    //截屏分享所需的全局变量
    private int screenShotType;

    private boolean isXuanke;
    private boolean isGuangGao;
    private XuankeDetail xuankeDetail;
    /**
     * Remembers that the page asked to keep the screen on, so that onResume can take the wake lock
     * again after onPause has released it.
     */
    private boolean acquired;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * @param activity context上下文
     * @param isOutLink 是否外链
     * @param isFromAiSparringMsg 是否是从AI陪练消息列表进入（陪练推送专用，其他逻辑不要用这个）
     * @param isReplace 是否替换Activity
     * @param title webview的标题
     * @param url web加载的URL
     */
    public static void startActivity(Activity activity, boolean isOutLink, boolean isFromAiSparringMsg, boolean isReplace, String title, String url) {
        // Only these five extras are set here, so initEvent reads every other flag at its default:
        // false for the booleans and null for id, sqId, imageUrl, summary and xuankeDetail.
        Intent intent = new Intent(activity, MainWebViewActivity.class);
        intent.putExtra("isOutLink", isOutLink);
        intent.putExtra("isReplace", isReplace);
        intent.putExtra(PARAM_IS_FROM_AI_SPARRING_MSG, isFromAiSparringMsg);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        needChangeStatusColor=false;
        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // The lock is only created here; nothing holds it until the page sends keepLight.
        m_wklk = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "yxt");

        // When initEvent returns false (a community redirect or a pending upgrade), no layout is
        // inflated and initView never runs, so the bound views and myWebView stay null for this
        // instance.
        if (initEvent()) {
            setContentView(R.layout.activity_main_web_view);
            initView();
            initStatusBar();
            try{
                // Any exception from the input adjustment is printed and ignored, so a failure
                // there never blocks the page from loading.
                WebviewInputFix.assistActivity(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs whether or not the layout was inflated, because it only needs the screen size; the
        // stored height is applied later when the audio recorder panel is first shown.
        getRecordCircleFragmentHeight();
    }

    private void getRecordCircleFragmentHeight() {
        // Half of the screen height that remains after removing 100dp. For example, a 2000px-tall
        // screen at density 3 gives 100dp = 300px, so (2000 - 300) / 2 = 850px.
        recordCircleFragmentHeight = (DisplayUtil.getScreenHeight(this) - DisplayUtil.dp2px(this, 100f)) / 2;

    }

    /**
     * Picks the skin main colour when a non-default skin is active and black otherwise, then tints
     * either the toolbar (for outside links) or the web container. For in-app pages the floating
     * back arrow gets a top margin equal to the status-bar height, so it sits below the status
     * bar.
     */
    private void initStatusBar() {
        if (!Utils.isDefaultSkin()) {
            if (isOutLink) {
                UIUtils.getInstance().setStatusBar(toolbar, SkinCompatResources.getColor(MainWebViewActivity.this, R.color.skin_main_color));
            } else {
                UIUtils.getInstance().setStatusBar(mainWebview, SkinCompatResources.getColor(MainWebViewActivity.this, R.color.skin_main_color));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) innerBack.getLayoutParams();
                layoutParams.topMargin = UIUtils.getInstance().getStatusBarHeight();
                innerBack.setLayoutParams(layoutParams);
            }
        } else {
            if (isOutLink) {
                UIUtils.getInstance().setStatusBar(toolbar, SkinCompatResources.getColor(MainWebViewActivity.this, R.color.black));
            } else {
                UIUtils.getInstance().setStatusBar(mainWebview, SkinCompatResources.getColor(MainWebViewActivity.this, R.color.black));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) innerBack.getLayoutParams();
                layoutParams.topMargin = UIUtils.getInstance().getStatusBarHeight();
                innerBack.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 读取启动参数
     *
     * @return true 是需要开启
     */
    public boolean initEvent() {
        // This first read serves only the routing checks below; the value is read again later and
        // may then be replaced by the xuanke work URL.
        url = getIntent().getStringExtra("url");
        if (!Utils.isEmpty(url)) {
            // Community pages are handed to CommunityWebViewActivity and this activity finishes at
            // once; returning false stops onCreate from inflating anything.
            if (url.contains("/bbs/#/")) {
                UtilsMain.initCommunityConfig();
                Intent intent = new Intent(getMbContext(), CommunityWebViewActivity.class);
                intent.putExtra("COMMUNITY_WEBVIEW_URL", url);
                startActivity(intent);
                finish();
                return false;
            } else if (url.contains("l/#/")) {
                // Live, play and sparring pages first check whether the related module needs an
                // upgrade. If it does, the update check starts and false is returned, but this
                // branch does not call finish itself.
                if (UtilsMain.isNeedUpgrade("live")) {
                    UtilsMain.checkUpdate(getMbContext(), true, true);
                    return false;
                }
            } else if (url.contains("apps/play/#/")) {
                if (UtilsMain.isNeedUpgrade("live")) {
                    UtilsMain.checkUpdate(getMbContext(), true, true);
                    return false;
                }
            } else if (url.contains("/sparring/")) {
                if (UtilsMain.isNeedUpgrade("sparring")) {
                    UtilsMain.checkUpdate(getMbContext(), true, true);
                    return false;
                }
            }
        }

        id = getIntent().getStringExtra("id");
        sqId = getIntent().getStringExtra("sqId");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        summary = getIntent().getStringExtra("summary");
        isReplace = getIntent().getBooleanExtra("isReplace", false);
        isShowToolBar = getIntent().getBooleanExtra("isShowToolBar", false);
        isShare = getIntent().getBooleanExtra("isShare", false);
        isOutLink = getIntent().getBooleanExtra("isOutLink", false);
        isAdvertisement = getIntent().getBooleanExtra("isAdvertisement", false);
        xuankeDetail = (XuankeDetail) getIntent().getSerializableExtra("xuankeDetail");
        // When a XuankeDetail was passed, its work URL replaces the url extra. The routing checks
        // above have already run on the raw extra, not on this URL.
        if (xuankeDetail == null) {
            url = getIntent().getStringExtra("url");
        } else {
            url = xuankeDetail.getWorkUrl();
        }
        isXuanke = getIntent().getBooleanExtra("isXuanke", false);
        isGuangGao = getIntent().getBooleanExtra("isGuangGao", false);
        isFromAiSparringMsg = getIntent().getBooleanExtra(PARAM_IS_FROM_AI_SPARRING_MSG, false);
        /**
         * 判断是否为短连接
         * 需要url包含短链接域名
         */
        if (null != url) {
            // Short-link host substrings turn the page into an internal page, which means the
            // token header is sent and the in-app layout is used, unless it was opened from the AI
            // sparring message list. Every short-link entry is logged either way.
            if (url.contains("short.learnhub") || url.contains("short.lhb")) {
                // 非AI陪练消息列表进入的短链接，为内部页面
                if (!isFromAiSparringMsg) {
                    isOutLink = false;
                }

                LogSubmit.getInstance().setLogBody(LogEnum.ENTER_SHORT_LINK_PAGE, url);
            }
        }

        // enableSlowWholeDocumentDraw lets a WebView draw the whole document and not just the
        // visible part, which the long screenshot in handler case 4 relies on. It only takes
        // effect before any WebView is created, which is why it runs here, ahead of
        // setContentView.
        if (getIntent().getBooleanExtra("isOpenCache", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
        }
        return true;
    }

    /**
     * UI 设置等
     */
    private void initView() {
        // 内部返回箭头
        innerBack.setOnClickListener(v -> backImgClick("back"));
        // The floating back arrow starts hidden; onPageFinished and the outside-link branch below
        // also hide it.
        innerBack.setVisibility(View.GONE);
        // The refresh container owns the real web view; every later call goes through this
        // reference or through getMyWebView, which returns the same object.
        myWebView = mainWebview.getMyWebView();

        // 领英页面使用指定的UserAgent
        if (!Utils.isEmpty(url) && url.contains("www.linkedin.com")) {
            // For one specific host the page gets a fixed mobile user agent, extended with the app
            // version name twice under two labels separated by File.separator, which is '/' on
            // Android.
            String userAgentString = "Mozilla/5.0 (Linux; Android 8.1.0; V1818A Build/OPM1.171019.026; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/62.0.3202.84 Mobile Safari/537.36;yxtapp";
            userAgentString = userAgentString + File.separator + MyWebViewYS.getAppVersionName(MainWebViewActivity.this) + ";";
            userAgentString = userAgentString + "learnhub" + File.separator + MyWebViewYS.getAppVersionName(MainWebViewActivity.this) + ";";
            myWebView.getSettings().setUserAgentString(userAgentString);
        }

        //长按保存图片功能 目前仅在部分机构展示
        if ("13000000000".equals(ZenletixDbUtils.getInstance().getOrgCode())
                || "agy".equals(ZenletixDbUtils.getInstance().getOrgCode())
                || "kftest".equals(ZenletixDbUtils.getInstance().getOrgCode())) {
            // Long-press image saving is turned on only when the stored org code matches one of
            // the three codes listed above.
            myWebView.setAllowLongClickSaveImage(true);
        }

        // Exposes a JavaScriptInterface to page scripts under the global name Android, in addition
        // to the protocol bridge registered further down.
        myWebView.addJavascriptInterface(new JavaScriptInterface(getMbContext()), "Android");
        // Created before the clients and the protocol callback below because their handlers call
        // into the presenter.
        mainWebViewPresenter = new MainWebViewPresenter(this, this);
        // 设置WebChromeClient类
        myWebChromeClientYS = new MyWebChromeClientYS(mainWebview.getProgressBar(),
                mainWebview.getLoading(), mainWebview.getAnimationDrawableDefault(),getMActivity()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once loading reaches 100%, the current network state decides which view is
                // shown: no network or an outage shows the no-network view and hides the page, and
                // any other state does the reverse.
                if (newProgress == 100) {
                    if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.NO_NETWORK
                            || NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.OUTAGE) {
                        mainWebview.getNoNetwork().setVisibility(View.VISIBLE);
                        myWebView.setVisibility(View.GONE);
                    } else {
                        myWebView.setVisibility(View.VISIBLE);
                        mainWebview.getNoNetwork().setVisibility(View.GONE);
                    }
                }
            }

            // The three openFileChooser variants are older WebView file-upload hooks that are not
            // declared with @Override. Each stores a single-URI callback in mUploadMessage and
            // opens an image chooser whose result comes back under FILECHOOSER_RESULTCODE.
            @SuppressWarnings("unused")
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any callback still pending is answered with null before a new one is stored,
                // because the WebView does not open another chooser until the previous request has
                // been answered.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                try {
                    // The result returns to onActivityResult under REQUEST_SELECT_FILE. If no app
                    // can handle the intent, the callback is cleared and false is returned, so the
                    // WebView treats the request as cancelled.
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;

                    return false;
                }

                return true;
            }
        };
        myWebView.setWebChromeClient(myWebChromeClientYS);
        myWebView.setWebViewClient(new MyWebViewClientYS() {
            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Pull-to-refresh is switched off on every navigation, so a page must send the
                // enable message again after each load if it wants refresh.
                isAllowRefresh(false);

                // If the version controller says this URL needs a newer app, the activity finishes
                // before the page is shown.
                if (VersionControlUtils.getInstance().isNeedUpgrade(url)) {
                    finish();
                } else {
                    isAllowRefresh(false);
                    Log.w("start:" + url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading these URLs, and nothing else is
                // done with them here.
                if (url.contains("customization/botaoauthorize")) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                // Ends any pull-to-refresh animation that was started for this load.
                mainWebview.refreshComplete();

                if (!url.contains("learnhub-comcn.example") || !url.contains("learnhub-cn.example") || !url.contains("learnhub.example") || !url.contains("lhb.example")) {
                    innerBack.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);

                // Question view pages trigger the microphone permission prompt with a null model;
                // the granted listener only opens the recorder when a model is present, so this
                // path only asks for the permission.
                if (url.contains("#/c/question/") && url.endsWith("/view")) {
                    requestRecordPermission(url, null);
                }

                if (VersionControlUtils.getInstance().isNeedUpgrade(url)) {
                    finish();
                }

                if (url.contains("l/#/")) {
                    if (UtilsMain.isNeedUpgrade("live")) {
                        // The protocol bridge is detached before the update check so that the page
                        // can no longer reach native handlers while an upgrade is pending.
                        getMyWebView().registerProtocolCallBack(null);
                        UtilsMain.checkUpdate(getMbContext(), true, true);
                    }
                } else if (url.contains("apps/play/#/")) {
                    if (UtilsMain.isNeedUpgrade("live")) {
                        getMyWebView().registerProtocolCallBack(null);
                        UtilsMain.checkUpdate(getMbContext(), true, true);
                    }
                } else if (url.contains("/sparring/")) {
                    if (UtilsMain.isNeedUpgrade("sparring")) {
                        getMyWebView().registerProtocolCallBack(null);
                        UtilsMain.checkUpdate(getMbContext(), true, true);
                    }
                }

                // Copies the current back-forward history only to log each entry's URL.
                WebBackForwardList webBackForwardList = getMyWebView().copyBackForwardList();
                int size = webBackForwardList.getSize();
                for (int i = 0; i < size; i++) {
                    Log.w("完成:" + webBackForwardList.getItemAtIndex(i).getUrl());
                }
            }

        });

        // Each override below maps one bridge method name to native behaviour. Results go back
        // through callBackJs on the same ProtocolModel, either at once or later through
        // protocolModel.
        ProxyCallBackUtil clientProtocolCallBack = new ProxyCallBackUtil() {
            @Override
            public void biz_map_locate(View view, ProtocolModel model) throws JSONException {
                requestLocationPermission(model);
            }

            @Override
            public void biz_util_uploadimage(View view, ProtocolModel model) throws JSONException {
                // Exceptions from the permission request are caught and logged, so a failure here
                // never reaches the bridge dispatcher; the page simply gets no reply.
                try {
                    requestCameraPermission(model);
                } catch (Exception e) {
                    Log.e(e.getMessage());
                    Log.e(e.toString());
                }
            }

            @Override
            public void biz_util_uploadimageplus(View view, ProtocolModel model) throws JSONException {
                try {
                    requestQuestionCameraPermission(model);
                } catch (Exception e) {
                    Log.e(e.getMessage());
                    Log.e(e.toString());
                }
            }

            @Override
            public void biz_util_share(View view, ProtocolModel model) throws JSONException {
                communityShare(model);
            }


            @Override
            public void ui_navigation_settitle(View view, ProtocolModel model) throws JSONException {
                // Only the activity at the top of AppManager's stack reacts, so an instance of
                // this screen that is covered by another one does not change its title or status
                // bar.
                String className = AppManager.getAppManager().currentActivity().getClass().getName();
                if (className.equals(MainWebViewActivity.class.getName())) {
                    String title = UtilsMain.getProtoPrm(model.getParam(), "title");
                    setToolbarTitle(title);
                    Log.e("AI陪练排查--查看H5title：【" + title + "】",true);
                    try {
                        String bgColor = UtilsMain.getProtoPrm(model.getParam(), "bgcolor");
                        if (!bgColor.isEmpty()) {
                            // bgcolor is expected in '#RRGGBB' form; its leading character is
                            // dropped and an opaque alpha is added, so "#1A2B3C" becomes
                            // "#FF1A2B3C". A value that Color.parseColor rejects throws, and the
                            // catch below logs it and leaves the status bar unchanged.
                            String setbgColor = "#FF" + bgColor.substring(1);
                            statusBarColor = Color.parseColor(setbgColor);
                        } else {
                            statusBarColor = SkinCompatResources.getColor(getMbContext(), R.color.black);
                        }
                        // Community pages are left untinted even though their colour is still
                        // stored in statusBarColor.
                        if (!((WebView) view).getUrl().contains("/bbs/#/")) {
                            if (isOutLink) {
                                UIUtils.getInstance().setStatusBar(toolbar, statusBarColor);
                            } else {
                                UIUtils.getInstance().setStatusBar(mainWebview, statusBarColor);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }

                    String statuBar = UtilsMain.getProtoPrm(model.getParam(), "statuBar");
                    // statuBar "1" selects dark status-bar text and "2" selects light text; any
                    // other value leaves the text colour as it is.
                    if ("1".equals(statuBar)) {
                        setStatusBarBlackText();
                    } else if ("2".equals(statuBar)) {
                        setStatusBarWhiteText();
                    }
                }



            }

            @Override
            public void ui_navigation_back(View view, ProtocolModel model) throws JSONException {

                // Runs first because it may finish the activity when the previous history entry is
                // a scan-opened knowledge page.
                scanToKnowledge();

                isAllowRefresh(false);

                // Leaving through the page's back control counts as one exam background event: the
                // stored count for examId goes up by one and exam tracking stops.
                if (isExam) {
                    setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId()) + 1);
                    LocalDataTool.getInstance().putInt(examId, backgroundNum);
                    isExam = false;
                }

                AudioUtils.stopAudio();

                WebBackForwardList webBackForwardList = getMyWebView().copyBackForwardList();
                int size = webBackForwardList.getSize();
                for (int i = 0; i < size; i++) {
                    Log.w("返回:" + webBackForwardList.getItemAtIndex(i).getUrl());
                }

                Map<String, Boolean> map = new HashMap<>();
                // Replies {"isback": true|false} so the page itself decides whether to go back in
                // history or close.
                map.put("isback", isCanGoBack());

                getMyWebView().callBackJs(true, model, HttpUtil.getGson().toJson(map));
            }

            @Override
            public void ui_navigation_close(View view, ProtocolModel model) throws JSONException {
                String cmd = UtilsMain.getProtoPrm(model.getParam(), "name");
                // close_all posts EventMTJ("index") for a listener elsewhere and leaves this
                // activity open; any other name turns refresh off and finishes.
                switch (cmd) {
                    case "yxt_app_webview_close_all":
                        EventBus.getDefault().post(new EventMTJ("index"));
                        break;
                    default:
                        isAllowRefresh(false);
                        finish();
                }

            }

            @Override
            public void device_audio_startrecord(View view, ProtocolModel model) throws JSONException {
                // The current page URL carries the question id that requestRecordPermission
                // extracts once permission is granted.
                String url = getMyWebView().getUrl();
                requestRecordPermission(url, model);
            }

            @Override
            public void device_audio_stoprecord(View view, ProtocolModel model) throws JSONException {
                // The stop request is answered with success at once, before the recorder is
                // hidden; the upload result arrives later through handler case 3.
                getMyWebView().callBackJs(true, model, new JSONObject().toString());
                hideRecord();
            }


            @Override
            public void ui_message_post(View view, ProtocolModel model) throws JSONException {
                // The base handling runs first; the local handling below adds to it.
                super.ui_message_post(view, model);

                // An index-like origin refreshes the home recommendations and finishes this
                // activity, but the name switch below still runs for the same message.
                if ("index-like".equals(UtilsMain.getProtoPrm(model.getParam(), "origin"))) {
                    EventBus.getDefault().post(new RefreshGuessLikeEvent());
                    finish();
                }

                String name = UtilsMain.getProtoPrm(model.getParam(), "name");
                switch (name) {
                    case "status_bar_height":
                        //H5请求 系统状态栏高度
                        Map<String, Integer> map2 = new HashMap<>();
                        // Replies {"statusBarHeight": px} with the status-bar height in pixels.
                        map2.put("statusBarHeight", UIUtils.getInstance().getStatusBarHeight());
                        getMyWebView().callBackJs(true, model, HttpUtil.getGson().toJson(map2));
                        break;
                    case "yxt_app_my_setlanguage":
                        //多语言
                        mainWebViewPresenter.changeLanguage(model);
                        break;
                    case "yxt_app_show_toolbar":
                        showToolbar();
                        break;
                    case "yxt_app_hide_toolbar":
                        hideToolbar();
                        break;
                    case "yxt_app_position_info":
                        requestLocationPermissionByH5(model);
                        break;
                    case "yxt_app_get_longitude_and_latitude":
                        getLongitudeAndLatitude(model);
                        break;
                    case "yxt_app_screen_full":
                        if (isOutLink) {
                            // Passing 0 with the flag true enters full-screen presentation; the
                            // not-full case restores the stored statusBarColor and, for outside
                            // links, the toolbar.
                            UIUtils.getInstance().setStatusBar(toolbar, 0, true);
                        } else {
                            UIUtils.getInstance().setStatusBar(mainWebview, 0, true);
                        }
                        break;
                    case "yxt_app_screen_not_full":
                        if (isOutLink) {
                            showToolbar();
                            UIUtils.getInstance().setStatusBar(toolbar, statusBarColor);
                        } else {
                            UIUtils.getInstance().setStatusBar(mainWebview, statusBarColor);
                        }
                        break;
                    case "yxt_app_screen_orientation_sensor":
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        break;
                    case "yxt_app_exams_check":
                        examId = UtilsMain.getProtoPrm(model.getParam(), "userExamId");
                        // count must be a decimal integer; a non-numeric value throws
                        // NumberFormatException out of this handler, and then neither isExam nor
                        // protocolModel is set.
                        examCount = Integer.parseInt(UtilsMain.getProtoPrm(model.getParam(), "count"));
                        isExam = true;
                        setProtocolModel(model);
                        // If the app is already in the background when the check arrives,
                        // submitExam runs at once against the stored count.
                        if (Utils.isAppOnBackstage() && isExam()) {
                            MainWebViewActivity.this.submitExam(model);
                        }
                        break;
                    case "keepLight":
                        if (!m_wklk.isHeld()) {
                            // 120 * 60 * 1000 ms is 7,200,000 ms, or two hours, after which the
                            // system releases the lock even if onPause never runs.
                            m_wklk.acquire(120 * 60 * 1000L);
                        }
                        acquired = true;
                        break;

                }

            }

            @Override
            public void ui_pulltorefresh_enable(View view, ProtocolModel model) throws JSONException {
                // The enable and disable messages are the page's only way to turn pull-to-refresh
                // on; every navigation and back action turns it off again.
                isAllowRefresh(true);

            }

            @Override
            public void ui_pulltorefresh_disable(View view, ProtocolModel model) throws JSONException {
                isAllowRefresh(false);

            }

            @Override
            public void biz_util_open(View view, ProtocolModel model) throws JSONException {
                // Native dispatch runs before the base implementation, so navigation that openNat
                // starts happens first.
                MainWebViewActivity.this.openNat(model);
                super.biz_util_open(view, model);
            }
        };
        // Lets the callback utility close this activity when it decides the page should end.
        clientProtocolCallBack.setPageListener(this::finish);
        getMyWebView().registerProtocolCallBack(clientProtocolCallBack);
        // A requested toolbar is honoured only for URLs outside the app's domain marker, and such
        // pages are then treated as outside links; everything else hides the toolbar.
        if (isShowToolBar && !url.contains(".learnhub.")) {
            showToolbar();
            isOutLink = true;
        } else {
            hideToolbar();
        }
        getMyWebView().setReplace(isReplace);

        // Xuanke pages may rotate with the sensor and show a text share button when isShare is
        // set.
        if (isXuanke) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            isShare = getIntent().getBooleanExtra("isShare", false);
            if (isShare) {
                showMoreBtn(getResources().getString(R.string.share));
            }
        }

        if (isOutLink) {
            showToolbar();
            showBackBtn();
            innerBack.setVisibility(View.GONE);
        }
        // An empty URL shows an "invalid link" toast and closes the screen before anything is
        // loaded.
        if (Utils.isEmpty(url)) {
            Alert.getInstance().showToast("无效链接");
            finish();
        } else {
            setToolbarTitle(title);
            showBackImg();
            if (isShare) {
                showMoreImg(R.drawable.dxskin_bar_icon_share);
            }
            // Relative URLs are resolved against the current main web domain; an absolute URL is
            // loaded as given.
            if (!url.startsWith("http")) {
                url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url;
            }
            // The bind-phone page on that fixed host is rewritten onto the current main web
            // domain, so it follows the configured domain.
            if (url.contains("https://m2.learnhub-cn.example/#/my/bindphone")) {
                url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/my/bindphone";
            }
            loadingUrl(url);
        }
        isAllowRefresh(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is taken again only if the page asked for it earlier and onPause released
        // it.
        if (acquired && m_wklk != null && !m_wklk.isHeld()) {
            m_wklk.acquire(120 * 60 * 1000L);
        }
        // While the app still counts as backgrounded during an active exam, submitExam checks the
        // stored count against the limit.
        if (Utils.isAppOnBackstage() && isExam()) {
            MainWebViewActivity.this.submitExam(getProtocolModel());
        }

        // Tells the face-code components that this screen is in front again; onPause posts the
        // opposite state.
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause, so the screen never stays forced on while this activity is not
        // in front.
        if (m_wklk != null && m_wklk.isHeld()) {
            m_wklk.release();
        }
        EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only a stop while the app is still in the foreground, meaning another screen has covered
        // this one, counts as leaving the exam; onPause does not touch the counter.
        if (!Utils.isAppOnBackstage() && isExam()) {
            setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId()) + 1);
            LocalDataTool.getInstance().putInt(getExamId(), getBackgroundNum());
        }
    }

    @Override
    protected void onDestroy() {
        // FaceCodeClose is posted one second later, and the same task then clears every message
        // still queued on mHandler.
        mHandler.postDelayed(() -> {
            EventBus.getDefault().post(new FaceCodeClose());
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);//移除消息
            }
        }, 1000);
        // The web view is resumed, detached from its parent and stripped of children before
        // destroy(), because a WebView should be out of the view hierarchy before it is destroyed.
        if (myWebView != null) {
            myWebView.onResume();
            myWebView.resumeTimers();
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null) {
                parent.removeView(myWebView);
            }
            myWebView.removeAllViews();
            myWebView.destroy();
        }
        super.onDestroy();
        // Posted after super.onDestroy so that listeners see this screen as already gone.
        EventBus.getDefault().post(new EventRefresh());

        if (isAdvertisement) {
            // Advertisement pages announce their teardown as a plain String event.
            EventBus.getDefault().post("Intent广告销毁完了");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the toolbar and goes full screen. Portrait leaves full screen and shows
        // the toolbar again only under the same condition initView used for it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideToolbar();
            MainWebViewActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isShowToolBar && !url.contains(".learnhub.")) {
                showToolbar();
            }
            MainWebViewActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 获取当前经纬度并回调给H5
     *
     * @param model
     */
    private void getLongitudeAndLatitude(ProtocolModel model) {
        // On grant, the current location is serialised with Gson and returned as success. If the
        // user denies again, an empty MapLocation is returned as failure. Request code 231 is
        // shared with the other two location requests.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            MapHelper.getIns().getCurrentLocation(MainWebViewActivity.this, new MapHelper.MapLocateListener() {
                @Override
                public void locateSucceed(MapLocation bean) {
                    String s = HttpUtil.getGson().toJson(bean);
                    getMyWebView().callBackJs(true, model, s);
                }
            });
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                getString(R.string.common_locationservice), getString(R.string.app_name), getString(R.string.app_name))
                : String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                getString(R.string.common_locationservice), getString(R.string.app_name))).setRequestCode(231).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MapLocation mapLocation = new MapLocation();
                String s = new Gson().toJson(mapLocation);
                getMyWebView().callBackJs(false, model, s);
            }
        }).build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    public void loadingUrl(String url) {
        // Every load sends source=503. The user token is added only for in-app pages, so outside
        // links never receive it.
        Map<String, String> params = new HashMap<>();
        params.put("source", "503");
        if (!isOutLink) {
            params.put("token", ZenletixDbUtils.getInstance().getToken());
        }
        loadingUrl(url, params);
    }

    public void loadingUrl(String url, Map<String, String> params) {
        // The parameter map is passed to loadUrl together with the URL.
        myWebView.loadUrl(url, params);
    }


    public void isAllowRefresh(boolean allow) {
        // Guarded because mainWebview stays null whenever initEvent stopped the layout from being
        // inflated.
        if (mainWebview != null) {
            mainWebview.setAllowRefresh(allow);
        }
    }

    public boolean isCanGoBack() {
        return myWebView.canGoBack();
    }

    public void goBack() {
        myWebView.goBack();
    }

    public MyWebViewYS getMyWebView() {
        return myWebView;
    }

    private RecordCircleFragment recordCircleFragment = null;
    private LinearLayout audioFragmentMixLl = null;
    private int recordCircleFragmentHeight = 0;

    public void showRecord(String questionId, ProtocolModel model) {
        // The recorder fragment is created once and only while Constants.isRecordInited is false.
        // If that flag is already true and no fragment exists here, nothing is shown and the page
        // gets no reply.
        if (mRecordFragment == null && !Constants.isRecordInited) {
            mRecordFragment = NewRecordFragment.newInstance();
            mRecordFragment.setIdentify(false);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tr = fm.beginTransaction();
            tr.add(R.id.main_webview_record_root, mRecordFragment);
            tr.commit();
            findViewById(R.id.main_webview_record_root).setVisibility(View.VISIBLE);

            mRecordFragment.setRecordListener(new RecordListener() {
                @Override
                public void recordStart() {

                }

                @Override
                public void insideFinish(String filePath) {

                }

                @Override
                public void recordCancel() {

                }

                @Override
                public void recordStartFinish() {
                    // Recorder listener events go through mHandler, so dialog and upload work runs
                    // on the main thread: 1 starts recognition, 2 ends it, 3 uploads the file.
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void recordEndFinish(boolean isRecordSuccess) {
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void recordFinish(String filePath, String fileName, long fileTime) {
                    // The record panel is hidden as soon as the file exists; the upload then runs
                    // from handler case 3.
                    findViewById(R.id.main_webview_record_root).setVisibility(View.GONE);
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle b = new Bundle();
                    b.putString("filePath", filePath);
                    b.putString("fileName", fileName);
                    b.putLong("recordTime", fileTime);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                    LogSubmit.getInstance().setLogBody(LogEnum.COMMUNITY_ASK_RECORD_UPLOAD);
                }
            });
        }

        // Every call, new fragment or not, stores the question id and model that the upload and
        // the reply will use.
        if (mRecordFragment != null) {
            answerId = questionId;
            protocolModel = model;
            findViewById(R.id.main_webview_record_root).setVisibility(View.VISIBLE);
            mRecordFragment.setVisibility(View.VISIBLE);
            mRecordFragment.handInside(false);
        }
    }

    public void hideRecord() {
        // Does nothing when the fragment was never created or is already hidden, so repeated calls
        // are harmless.
        if (mRecordFragment != null && mRecordFragment.getVisibility() != View.GONE) {
            mRecordFragment.setVisibility(View.GONE);
            mRecordFragment.handOutside();
        }
    }

    /**
     * Dispatches by what: 1 and 2 show and clear the recognition dialog (2 also answers the stored
     * call with failure), 3 and 5 upload a recording, and 4 builds and shares a long screenshot.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Alert.getInstance().setDialogText(getString(R.string.search_audioidentify));
                    Alert.getInstance().showDialog();
                    break;
                case 2:
                    Alert.getInstance().hideDialog();
                    Alert.getInstance().setDialogText("");
                    try {
                        getMyWebView().callBackJs(false, protocolModel, new JSONObject().toString());
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                    break;
                case 3:
                    if (null != msg.getData()) {
                        String filePath = msg.getData().getString("filePath");
                        String fileName = msg.getData().getString("fileName");
                        long recordTime = msg.getData().getLong("recordTime");
                        Alert.getInstance().setDialogText(getString(R.string.upload_uploading));
                        Alert.getInstance().showDialog();
                        mainWebViewPresenter.uploadRecordToCommonApi(filePath, fileName, recordTime, answerId, myWebView, protocolModel);
                    }
                    break;
                case 4:
                    final MyWebViewYS myWebView1 = getMyWebView();
                    // The capture waits for the page to finish loading: below 100% the message is
                    // posted again after 500ms, so a page that reaches 100% after 1.2s is captured
                    // on the third try.
                    if (myWebView1.getProgress() == 100) {
                        final Bitmap bmp = mainWebViewPresenter.getCapture(myWebView1);
                        if (bmp != null) {
                            new Thread(() -> {
                                // The file name is the current time in milliseconds. Compression
                                // runs off the main thread, and the quality value 80 has no effect
                                // on PNG output.
                                final String filePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + System.currentTimeMillis() + ".png";

                                File file = new File(filePath);
                                if (file.exists()) {
                                    file.delete();
                                }

                                try {
                                    FileOutputStream out = new FileOutputStream(file);
                                    bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
                                    out.flush();
                                    out.close();
                                } catch (Exception e) {
                                    Log.e(e.getMessage());
                                }

                                // The share sheet and dialog changes go back to the UI thread;
                                // screenShotType, set by communityShare, selects the share layout.
                                runOnUiThread(() -> {
                                    Alert.getInstance().hideDialog();
                                    UtilsMain.shareLocalImage(getMActivity(), filePath, MainWebViewActivity.this.screenShotType);
                                });
                            }).start();
                        }
                    } else {
                        mHandler.sendEmptyMessageDelayed(GENERATE_LONG_PIC, 500);
                    }
                    break;
                case 5:
                    if (null != msg.getData()) {
                        final String filePath = msg.getData().getString("filePath");
                        final String fileName = msg.getData().getString("fileName");
                        long recordTime = msg.getData().getLong("recordTime");
                        Alert.getInstance().setDialogText(getString(R.string.upload_uploading));
                        Alert.getInstance().showDialog();
                        // Circle-recorder uploads use a listener so that the fragment's submit UI
                        // is restored after success.
                        mainWebViewPresenter.uploadRecordToCommon(filePath, fileName, recordTime, answerId, myWebView, protocolModel, new RecordUploadListener() {
                            @Override
                            public void uploadSuccess() {
                                recordCircleFragment.resumeSubmitUI();
                            }

                            @Override
                            public void uploadSuccess(Object obj) {

                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            // Returning false means the Handler also passes the message to its own handleMessage,
            // which does nothing here.
            return false;
        }
    });

    public NewRecordFragment getmRecordFragment() {
        return mRecordFragment;
    }

    /**
     * Single-URI callback for the older chooser hooks; answered in onActivityResult only on
     * devices below Lollipop.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Multi-URI callback from onShowFileChooser; at most one is pending, because a new request
     * first answers the old one with null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * 接收文件选择返回结果
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // On Lollipop and newer only REQUEST_SELECT_FILE is handled; parseResult returns null when
        // the pick was cancelled. Each callback is cleared after one reply so that it is never
        // called twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null) {
                return;
            }
            // Below Lollipop, a cancelled pick or a missing intent yields null, which the WebView
            // treats as no file.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Alert.getInstance().showToast("Failed to Upload Image");
        }
    }

    public KnowDetailFromApi getKnowDetailFromApi() {
        return knowDetailFromApi;
    }

    public void setKnowDetailFromApi(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
    }


    public RefreshWebViewNewYS getMainWebview() {
        return mainWebview;
    }

    public void submitExam(ProtocolModel model) {
        // Submits once the stored count reaches the limit. With count 3, the third background
        // event stores 3, the check passes, and the stored count resets to 0 before the page is
        // told to submit.
        if (LocalDataTool.getInstance().getInt(getExamId()) >= getExamCount()) {
            setBackgroundNum(0);
            setExam(false);
            LocalDataTool.getInstance().putInt(getExamId(), getBackgroundNum());
            getMyWebView().callBackJs(true, model);
        }
    }

    public void requestCameraPermission(ProtocolModel model) {
        // Camera permission leads to the avatar image picker. The never-ask-again text orders its
        // arguments differently for English and for other languages.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            uploadImage(model);
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name))
                : String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                getString(R.string.common_camera), getString(R.string.app_name))).setRequestCode(230).build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    public void requestQuestionCameraPermission(ProtocolModel model) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            uploadQuestionImage(model);
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name))
                : String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                getString(R.string.common_camera), getString(R.string.app_name))).setRequestCode(230).build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    private void requestRecordPermission(String url, ProtocolModel model) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            if (null != model) {
                // Extracts the id between "question/" and "/view". For ".../question/abc12/view",
                // start lands after "question/", end at "/view", and the id is "abc12". A missing
                // "question/" makes start 8, which fails the check, so nothing opens.
                int start = url.indexOf("question/") + "question/".length();
                int end = url.indexOf("/view");
                if (start >= "question/".length() && end >= start) {
                    showRecord(url.substring(start, end), model);
                }
            }
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                getString(R.string.common_microphone), getString(R.string.app_name), getString(R.string.app_name))
                : String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                getString(R.string.common_microphone), getString(R.string.app_name))).setRequestCode(229).build();
        permissionsBuilder.requestPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private void requestLocationPermission(ProtocolModel model) {

        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            String biz = UtilsMain.getProtoPrm(model.getParam(), "name");
            // The sign-introduction name does nothing further after permission; every other name
            // opens the location picker.
            if (biz.equals("yxt_app_projectsign_signintroduction")) {
                String specialAddr = UtilsMain.getProtoPrm(model.getParam(), "specialAddr");
            } else {
                MapHelper.getIns().gotosetLocate(getMbContext(), null, null, getString(R.string.map_setlocation_tit_locationsetting),
                        500, true, new MapHelper.mapLocationListener() {
                            @Override
                            public void clickReturn(String address, double longitude, double latitude, boolean isCancel, PoiInfo poiInfoSearch) {
                                // Cancelling answers failure; otherwise the picked POI, with the
                                // chosen address filled in, is returned as JSON.
                                if (isCancel) {
                                    getMyWebView().callBackJs(false, model);
                                } else {
                                    poiInfoSearch.setEndpointAddress(address);
                                    getMyWebView().callBackJs(true, model, HttpUtil.getGson().toJson(poiInfoSearch));
                                }
                            }
                        });
            }
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                getString(R.string.common_locationservice), getString(R.string.app_name), getString(R.string.app_name))
                : String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                getString(R.string.common_locationservice), getString(R.string.app_name))).setRequestCode(231).build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requestLocationPermissionByH5(ProtocolModel model) {

        // Only reports the permission outcome to the page, true when granted and false after a
        // repeated denial, without reading a location.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener((requestCode, perms) -> {
            getMyWebView().callBackJs(true, model);
        }).setOnDeniedAgainListener((dialog, which) -> {
            getMyWebView().callBackJs(false, model);
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips),
                getString(R.string.common_locationservice), getString(R.string.app_name), getString(R.string.app_name))
                : String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                getString(R.string.common_locationservice), getString(R.string.app_name))).setRequestCode(231).build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 返回知识(Scan)
     */

    private void scanToKnowledge() {

        if (null != getMyWebView()) {
            WebBackForwardList webBackForwardList = getMyWebView().copyBackForwardList();
            if (webBackForwardList != null) {
                int size = webBackForwardList.getSize();
                if (size > 0) {
                    // Looks at the history entry before the current one. If it is a
                    // CourseKnowledge page opened by scan, whether the flag appears plainly,
                    // URL-encoded once or encoded twice, the whole screen closes instead of going
                    // back to it.
                    int currentIndex = webBackForwardList.getCurrentIndex() - 1;
                    WebHistoryItem history = webBackForwardList.getItemAtIndex(currentIndex);
                    if (history != null) {
                        String backUrlStr = history.getUrl();
                        //上一页为扫码打开的知识详情时，直接关闭页面
                        if ((backUrlStr.contains("isScan=2") || backUrlStr.toLowerCase().contains("isscan%3d2") || backUrlStr.toLowerCase().contains("isscan%253d2")) && backUrlStr.contains("CourseKnowledge")) {
                            finish();
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent before any handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scanToKnowledge();
            AudioUtils.stopAudio();
            isAllowRefresh(false);
            // While the recorder is visible, Back only hides it and does not navigate or count
            // toward the exam.
            if (null != getmRecordFragment() && getmRecordFragment().getVisibility() == View.VISIBLE) {
                getmRecordFragment().setVisibility(View.GONE);
                hideRecord();
            } else {
                // Back on an exam page counts as one background event, the same way as the page's
                // back control.
                if (isExam) {
                    setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId()) + 1);
                    LocalDataTool.getInstance().putInt(examId, backgroundNum);
                    isExam = false;
                }

                WebBackForwardList webBackForwardList = getMyWebView().copyBackForwardList();

                int size = webBackForwardList.getSize();
                for (int i = 0; i < size; i++) {
                    Log.w("完成:" + webBackForwardList.getItemAtIndex(i).getUrl());
                }

                // Web history is unwound first. Once it is exhausted, advertisement pages post
                // "guangGaoGoOn" instead of closing, a full-screen video exits full screen, and
                // only then does the activity finish.
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else {
                    //广告页关闭发送事件
                    if (isGuangGao) {
                        Alert.getInstance().showDialog();
                        EventBus.getDefault().post("guangGaoGoOn");
                    } else {
                        if (myWebChromeClientYS != null && myWebChromeClientYS.isFull()) {
                            myWebChromeClientYS.hideCustomView();
                        } else {
                            finish();
                        }
                    }
                }
            }
            // Back is always consumed here, so the system never finishes the activity on its own;
            // every other key returns false.
            return true;
        }
        return false;
    }


    public String getExamId() {
        return examId;
    }

    public int getExamCount() {
        return examCount;
    }

    public boolean isExam() {
        return isExam;
    }

    public void setExam(boolean isChecked) {
        this.isExam = isChecked;
    }

    public int getBackgroundNum() {
        return backgroundNum;
    }

    public void setBackgroundNum(int backgroundNum) {
        this.backgroundNum = backgroundNum;
    }

    public ProtocolModel getProtocolModel() {
        return protocolModel;
    }

    public void setProtocolModel(ProtocolModel protocolModel) {
        this.protocolModel = protocolModel;
    }


    @Override
    public void moreImgClick(String clickId) {
        if (isShare) {
            // Shared courseware pages with an id fetch fresh detail first. The share then uses the
            // server's values when it returns an id and the launch extras otherwise.
            if (null != id && url.contains("kejianfuwu")) {
                Alert.getInstance().showDialog();
                // The request URL is built from the ApiSuffix template with id, "2" and sqId, in
                // that order.
                HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, id, "2", sqId), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        XuankeDetail xuankeDetail = HttpUtil.getGson().fromJson(response.toString(), XuankeDetail.class);
                        if (null != xuankeDetail.getId()) {
                            UtilsMain.xuankeShare(getMActivity(), xuankeDetail.getWorkId(), sqId, xuankeDetail.getImageUrl(), xuankeDetail.getTitle(), Utils.isEmpty(xuankeDetail.getDesc()) ? xuankeDetail.getTitle() : xuankeDetail.getDesc(), xuankeDetail.getWorkUrl(), xuankeDetail.getWorkUrl(), 0, 0);
                        } else {
                            UtilsMain.xuankeShare(getMActivity(), null, sqId, imageUrl, title, summary, url, url, 0, 0);
                        }
                        Alert.getInstance().hideDialog();
                    }
                });
            } else {
                // Outside-link xuanke pages share the open work URL with the description falling
                // back to the title; all other pages share the launch extras.
                if (isOutLink && xuankeDetail != null) {
                    String imageUrl = xuankeDetail.getImageUrl();
                    String title = Utils.isEmpty(xuankeDetail.getTitle()) ? "" : xuankeDetail.getTitle();
                    String summary = Utils.isEmpty(xuankeDetail.getDesc()) ? title : xuankeDetail.getDesc();
                    String url = xuankeDetail.getOpenWorkUrl();
                    UtilsMain.xuankeShare(getMActivity(), xuankeDetail.getWorkId(), id, imageUrl, title, summary, url, url, 1, 0);
                } else {
                    UtilsMain.xuankeShare(getMActivity(), null, "", imageUrl, title, summary, url, url, 0, 0);
                }
            }
        }
    }

    public void uploadImage(ProtocolModel model) {
        // The presenter picks and uploads the image, and its success comes back through
        // uploadHeadImageSuccess.
        mainWebViewPresenter.pickImage(getMyWebView(), model);
        LogSubmit.getInstance().setLogBody(LogEnum.MINE_UPLOAD_HEAD_ICON);
    }

    public void uploadQuestionImage(ProtocolModel model) {
        mainWebViewPresenter.pickQuestionImage(getMyWebView(), model);
        LogSubmit.getInstance().setLogBody(LogEnum.MINE_UPLOAD_HEAD_ICON);
    }

    @Override
    public void uploadHeadImageSuccess(ProtocolModel model, String url) {
        // Replies {"photoUrl": url}, stores the new avatar locally and posts EventHeadPic so other
        // screens can refresh.
        HashMap<String, String> map = new HashMap<>();
        map.put("photoUrl", url);
        getMyWebView().callBackJs(true, model, HttpUtil.getGson().toJson(map));
        ZenletixDbUtils.getInstance().updateHeadPic(url);
        EventBus.getDefault().post(new EventHeadPic(url));
    }

    @Override
    public void gotoPacketDownloadPage(Course course) {
        startActivity(new Intent(this, DownLoadCacheActivity.class).putExtra("course", course));
    }

    @Override
    public void gotoBindPhonePage() {
        // All activities are finished, and the bind-phone screen starts in a fresh task, so Back
        // cannot return to the old stack.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppManager.getAppManager().finishActivity(MainWebViewActivity.class);
    }

    /**
     * 转发跳转到原生的js
     *
     * @param model
     */
    public void openNat(ProtocolModel model) {
        String name = UtilsMain.getProtoPrm(model.getParam(), "name");
        // Dispatches on the bridge parameter name. Branches that expect a later result store the
        // model in protocolModel first, so the reply goes back to this call.
        switch (name) {
            case "screen_orientation": //屏幕方向
                try {
                    JSONObject paramObject = new JSONObject(model.getParam());
                    JSONObject passObject = new JSONObject(paramObject.getString("passparams"));
                    // landscape and portrait both true allow user rotation, portrait only locks
                    // portrait, landscape only locks landscape, and any other combination falls
                    // back to portrait. A missing key throws JSONException, which is logged and
                    // leaves the orientation unchanged.
                    if ("true".equals(passObject.getString("landscape")) && "true".equals(passObject.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if ("false".equals(passObject.getString("landscape")) && "true".equals(passObject.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if ("true".equals(passObject.getString("landscape")) && "false".equals(passObject.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }
                break;
            case "xk_navigation": //显示或隐藏标题栏
                try {
                    JSONObject paramObject = new JSONObject(model.getParam());
                    JSONObject passObject = new JSONObject(paramObject.getString("passparams"));
                    // Only the exact strings "true" and "false" change the toolbar; any other
                    // value leaves it as it is.
                    if ("false".equals(passObject.getString("show"))) {
                        hideToolbar();
                    } else if ("true".equals(passObject.getString("show"))) {
                        showToolbar();
                    }
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }
                break;
            case "yxt_app_community_question": //社区提问
                UtilsMain.initCommunityConfig(true);
                Intent intentAsk = new Intent(getMbContext(), CommunityPublishAskActivity.class);
                CommunityExpert.DatasBean expertBean = new CommunityExpert.DatasBean();
                expertBean.setUserName(UtilsMain.getProtoPrm(model.getParam(), "userName"));
                intentAsk.putExtra("KEY_EXPERT_USERNAME", expertBean);
                startActivity(intentAsk);
                break;
            case "yxt_app_shaiyishai":
                UtilsMain.getPHDetail(UtilsMain.getProtoPrm(model.getParam(), "type"), UtilsMain.getProtoPrm(model.getParam(), "subType"));
                break;
            case "yxt_app_index_msg": //消息页
                Intent intentMsg = new Intent(getMbContext(), MessageActivity.class);
                // Message type 0 opens the first tab; every other value, including a missing type,
                // opens the second.
                intentMsg.putExtra("extra_select_tab", UtilsMain.getProtoPrm(model.getParam()).optInt("type") == 0 ? 0 : 1);
                startActivity(intentMsg);
                break;
            case "yxt_app_projectsign_signintroduction": //报名介绍
                protocolModel = model;
                Intent intentApply = new Intent(getMbContext(), ApplyActivity.class);
                intentApply.putExtra("applyInfo", model.getParam());
                startActivity(intentApply);
                break;
            case "yxt_app_xuanye_create":
                mainWebViewPresenter.createXuanke(getMyWebView());
                break;
            case "yxt_app_authojt":
                // mapId is read from the nested passparams JSON; a parse failure leaves it null.
                String passparams = UtilsMain.getProtoPrm(model.getParam(), "passparams");
                String mapId = null;
                try {
                    mapId = new JSONObject(passparams).optString("mapId");
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
                //查看是否可以打开h5导师学生端
                if (UtilsMain.isOpenH5("mentoringStudent")) {
                    String url = "ojt/#/student/projectdetail/" + mapId;
                    if (!Utils.isEmpty(url)) {
                        OpenMedia.loadInner(url, true);
                    } else {
                        //尝试更新
                        if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                            UtilsMain.checkUpdate(getMbContext(), true, true);
                        } else {
                            Intent intent2 = new Intent();
                            intent2.setClass(getMbContext(), ApprenticeDetailActivity.class);
                            intent2.putExtra("mapId", mapId);
                            startActivity(intent2);
                        }
                    }
                } else {
                    //尝试更新
                    if (UtilsMain.isNeedUpgrade("mentoringStudent")) {
                        UtilsMain.checkUpdate(getMbContext(), true, true);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(getMbContext(), ApprenticeDetailActivity.class);
                        intent2.putExtra("mapId", mapId);
                        startActivity(intent2);
                    }
                }
                break;
            case "yxt_app_mycontrol_myreviewhomework":
                protocolModel = model;
                // data arrives as a JSON string inside the parameters, so it is read and then
                // parsed a second time.
                JSONObject parmModel = UtilsMain.getProtoPrm(UtilsMain.getProtoPrm(model.getParam(), "data"));
                String userId = parmModel.optString("userId");
                String taskId = parmModel.optString("taskId");
                String comments = parmModel.optString("comments");
                String score = parmModel.optString("score");
                Intent intent1 = new Intent(this, ReviewActivity.class);
                intent1.putExtra("actionType", parmModel.optInt("type"));
                intent1.putExtra("taskType", 1);
                intent1.putExtra("taskId", taskId);
                intent1.putExtra("mapId", userId);
                intent1.putExtra("originType", 1);
                intent1.putExtra("totalScore", parmModel.optInt("totalScore"));
                intent1.putExtra("eligibleScore", parmModel.optInt("passScore"));
                intent1.putExtra("contentFrom", comments);
                intent1.putExtra("scoreFrom", score);
                intent1.putExtra("marked", parmModel.optInt("marked"));
                intent1.putExtra("scoreType", parmModel.optInt("scoreType"));
                intent1.putExtra("qualified", parmModel.optInt("isQualified"));
                MainWebViewActivity.this.startActivity(intent1);
                break;
            case "yxt_app_mycontrol_myreviewexperience":
                protocolModel = model;
                JSONObject parmexperienceModel = UtilsMain.getProtoPrm(UtilsMain.getProtoPrm(model.getParam(), "data"));
                String taskIdExperience = parmexperienceModel.optString("taskId");
                String mapIdExperience = parmexperienceModel.optString("userId");
                Intent homeworkIntent = new Intent();
                homeworkIntent.setClass(MainWebViewActivity.this, DoHomeworkActivity.class);
                homeworkIntent.putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
                homeworkIntent.putExtra("taskId", taskIdExperience);
                homeworkIntent.putExtra("mapId", mapIdExperience);
                homeworkIntent.putExtra("marked", parmexperienceModel.optInt("marked"));
                homeworkIntent.putExtra("originType", 1);

                MainWebViewActivity.this.startActivity(homeworkIntent);
                break;
            case "yxt_app_mycontrol_index_lists":
                protocolModel = model;
                JSONObject modelParam = UtilsMain.getProtoPrm(UtilsMain.getProtoPrm(model.getParam(), "data"));
                String taskIdMain = modelParam.optString("taskId");
                String userIdMain = modelParam.optString("userId");
                int trainType = modelParam.optInt("trainType");
                int marked = modelParam.optInt("marked");
                // trainType 0 is full-time training and 1 is on the job; other values open
                // nothing.
                if (trainType == 0) {//脱产
                    String taskName = modelParam.optString("taskName");
                    Intent intent2M = new Intent();
                    if (modelParam.optInt("type") == 2) {//实操作业
                        intent2M.setClass(this, OperationActivity.class);
                        intent2M.putExtra("title", taskName);
                        intent2M.putExtra("OPERATION_APPRENTICE", 3);
                        intent2M.putExtra("originType", 1);
                        intent2M.putExtra("taskId", taskIdMain);
                        intent2M.putExtra("teacherId", userIdMain);
                        intent2M.putExtra("isReadOnly", true);
                        intent2M.putExtra("marked", marked);
                    }
                    startActivity(intent2M);
                } else if (trainType == 1) {//在岗
                    String teacherId = modelParam.optString("teacherId");
                    String studentIdApprentice = modelParam.optString("studentId");
                    String projectId = modelParam.optString("projectId");
                    String taskNameApprentice = modelParam.optString("taskName");
                    String mapIdApprentice = modelParam.optString("mapId");
                    Intent intentApprentice = new Intent();
                    intentApprentice.putExtra("teacherId", teacherId);
                    intentApprentice.putExtra("studentId", studentIdApprentice);
                    intentApprentice.putExtra("taskId", taskIdMain);
                    intentApprentice.putExtra("mapId", mapIdApprentice);
                    intentApprentice.putExtra("projectId", projectId);
                    intentApprentice.putExtra("marked", marked);
                    // On-the-job type 0 opens homework, 1 opens experience and 2 opens the
                    // practical task; each sets its own screen class and extras.
                    switch (modelParam.optInt("type")) {
                        case 0://作业
                            intentApprentice.setClass(this, HomeworkActivity.class);
                            intentApprentice.putExtra("type", HomeworkActivity.Type.MASTER_HOMEWORK.getType());
                            intentApprentice.putExtra("projectFinished", false);
                            intentApprentice.putExtra("originType", 2);
                            break;
                        case 1://心得
                            intentApprentice.setClass(this, HomeworkActivity.class);
                            intentApprentice.putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
                            intentApprentice.putExtra("projectFinished", false);
                            intentApprentice.putExtra("originType", 2);
                            break;
                        case 2://实操
                            intentApprentice.setClass(this, OperationActivity.class);
                            intentApprentice.putExtra("title", taskNameApprentice);
                            intentApprentice.putExtra("OPERATION_COMPLETE_STATUS", 0);
                            intentApprentice.putExtra("OPERATION_APPRENTICE", 1);
                            intentApprentice.putExtra("originType", 2);
                            break;
                    }
                    startActivity(intentApprentice);
                }
                break;
            case "yxt_app_im"://打开群聊
                String groupId = UtilsMain.getProtoPrm(model.getParam(), "groupId");
                if (!Utils.isEmpty(groupId)) {
                    UtilsMain.openChatGroup(getMbContext(), groupId);
                }
                break;
            case "yxt_app_course_download": //课程下载
                mainWebViewPresenter.packetDownload(model);
                break;
            case "yxt_app_ojt_writehomework"://作业
                protocolModel = model;
                mainWebViewPresenter.ojtDoHomeWork(model);
                break;
            case "yxt_app_sparring_start"://陪练开始
                String id = UtilsMain.getProtoPrm(model.getParam(), "id");
                break;
            case "yxt_app_ojt_doexperience": //开始新的心得
                protocolModel = model;
                mainWebViewPresenter.ojtDoExperience(model);
                break;
            case "yxt_app_ojt_reviewexperience"://批阅心得
                protocolModel = model;
                mainWebViewPresenter.ojtReviewExperience(model);
                break;
            case "yxt_app_ojt_dopractice": //开始新的实操作业
                protocolModel = model;
                String taskId2 = UtilsMain.getProtoPrm(model.getParam(), "taskId");
                String teacherId = UtilsMain.getProtoPrm(model.getParam(), "teacherId");
                String studentId = UtilsMain.getProtoPrm(model.getParam(), "studentId");
                String mapId2 = UtilsMain.getProtoPrm(model.getParam(), "mapId");
                String ptype2 = UtilsMain.getProtoPrm(model.getParam(), "ptype");
                String utype2 = UtilsMain.getProtoPrm(model.getParam(), "utype");
                Intent intent2 = new Intent(getMbContext(), OperationActivity.class);
                intent2.putExtra("OPERATION_APPRENTICE", 0);
                intent2.putExtra("taskId", taskId2);
                intent2.putExtra("teacherId", teacherId);
                intent2.putExtra("mapId", mapId2);
                intent2.putExtra("studentId", studentId);
                // Any ptype other than "0" marks the task as completed.
                intent2.putExtra("isCompleted", !"0".equals(ptype2));
                intent2.putExtra("utype", utype2);
                startActivity(intent2);
                break;
            case "yxt_app_ojt_reviewpractice": //批阅实操作业
                protocolModel = model;
                //先记录一下需要的参数
                String taskId3 = UtilsMain.getProtoPrm(model.getParam(), "taskId");
                String teacherId3 = UtilsMain.getProtoPrm(model.getParam(), "teacherId");
                String studentIdm = UtilsMain.getProtoPrm(model.getParam(), "studentId");
                String mapId3 = UtilsMain.getProtoPrm(model.getParam(), "mapId");
                String ptype3 = UtilsMain.getProtoPrm(model.getParam(), "ptype");
                String utype3 = UtilsMain.getProtoPrm(model.getParam(), "utype");
                String taskStatus = UtilsMain.getProtoPrm(model.getParam(), "taskStatus");
                // taskStatus "0" or "1" maps to complete status 1, and anything else maps to 0.
                int isComplete = "1".equals(taskStatus) || "0".equals(taskStatus) ? 1 : 0;
                Intent intent3 = new Intent(getMbContext(), OperationActivity.class);
                intent3.putExtra("OPERATION_APPRENTICE", 1);
                intent3.putExtra("taskId", taskId3);
                intent3.putExtra("studentId", studentIdm);
                intent3.putExtra("mapId", mapId3);
                intent3.putExtra("teacherId", teacherId3);
                intent3.putExtra("OPERATION_COMPLETE_STATUS", isComplete);
                intent3.putExtra("isCompleted", !"0".equals(ptype3));
                intent3.putExtra("utype", utype3);
                startActivity(intent3);
                break;
            case "biz.util.uploadaudio"://语音答题
                protocolModel = model;
                // The recorder receives 3 - max as its current count, so max 1 gives 2 and max 3
                // gives 0.
                int max = UtilsMain.getProtoPrm(model.getParam()).optInt("max");
                String tip = UtilsMain.getProtoPrm(model.getParam()).optString("tip");
                // The panel is looked up once and sized to the height computed in onCreate; a
                // height of 0 leaves the layout size unchanged.
                if (null == audioFragmentMixLl) {
                    audioFragmentMixLl = findViewById(R.id.audio_fragment_mix_ll);
                    if (recordCircleFragmentHeight > 0) {
                        ViewGroup.LayoutParams params = audioFragmentMixLl.getLayoutParams();
                        params.height = recordCircleFragmentHeight;
                        audioFragmentMixLl.setLayoutParams(params);
                    }
                }
                audioFragmentMixLl.setVisibility(View.VISIBLE);
                recordCircleFragment = (RecordCircleFragment) ((FragmentActivity) getMbContext()).getSupportFragmentManager().findFragmentById(R.id.audio_fragment_mix);
                if (null != recordCircleFragment) {
                    recordCircleFragment.setCurrentNum(3 - max, tip);
                    recordCircleFragment.setRecordListener(new RecordListener() {
                        @Override
                        public void recordStart() {

                        }

                        @Override
                        public void recordCancel() {

                        }

                        @Override
                        public void recordStartFinish() {

                        }

                        @Override
                        public void recordEndFinish(boolean isRecordSuccess) {

                        }

                        @Override
                        public void recordFinish(String filePath, String fileName, long fileTime) {
                            // Finished recordings go through handler case 5, which uploads them
                            // and restores the circle recorder's submit UI.
                            Message msg = new Message();
                            msg.what = 5;
                            Bundle b = new Bundle();
                            b.putString("filePath", filePath);
                            b.putString("fileName", fileName);
                            b.putLong("recordTime", fileTime);
                            msg.setData(b);
                            mHandler.sendMessage(msg);
                            LogSubmit.getInstance().setLogBody(LogEnum.COMMUNITY_ASK_RECORD_UPLOAD);
                        }

                        @Override
                        public void insideFinish(String filePath) {

                        }
                    });
                }
                break;
            case "biz.util.hideaudiorecorder":
                protocolModel = model;
                if (null == audioFragmentMixLl) {
                    audioFragmentMixLl = findViewById(R.id.audio_fragment_mix_ll);
                    if (recordCircleFragmentHeight > 0) {
                        ViewGroup.LayoutParams params = audioFragmentMixLl.getLayoutParams();
                        params.height = recordCircleFragmentHeight;
                        audioFragmentMixLl.setLayoutParams(params);
                    }
                }
                // Hiding also stops audio in the circle recorder. The fragment is looked up again
                // without a null check, unlike the show path.
                audioFragmentMixLl.setVisibility(View.GONE);
                ((RecordCircleFragment) ((FragmentActivity) getMbContext()).getSupportFragmentManager().findFragmentById(R.id.audio_fragment_mix)).stopChangeAudio();
                break;
            case "mixed_view_newhomework":  //新的我的作业
                protocolModel = model;
                mainWebViewPresenter.openMixHomeWork(model);
                break;
            case "mixed_view_practice": //实操作业 通过任务id
                protocolModel = model;
                String taskaId = UtilsMain.getProtoPrm(model.getParam(), "taskId");
                String readOnlyString = UtilsMain.getProtoPrm(model.getParam(), "readOnly");
                String teaId = "";
                // readOnly "1" opens the task read-only for the user named in the message; any
                // other value opens it for the current user.
                boolean isReadonly = readOnlyString.equals("1");//0点击操作，１只读
                teaId = isReadonly ? UtilsMain.getProtoPrm(model.getParam(), "userId") : ZenletixDbUtils.getInstance().getUserId();
                Intent intent2a = new Intent(getMbContext(), OperationActivity.class);
                intent2a.putExtra("OPERATION_APPRENTICE", 2);
                intent2a.putExtra("taskId", taskaId);
                intent2a.putExtra("teacherId", teaId);
                intent2a.putExtra("isReadOnly", isReadonly);
                startActivity(intent2a);
                if (isReadonly) {
                    // Read-only opens are answered at once; editable ones wait for a later
                    // RefreshEvent on the stored model.
                    getMyWebView().callBackJs(true, model);
                }
                break;
            case "mixed_view_newsummary": //新的心得
                protocolModel = model;
                mainWebViewPresenter.openMixXinDe(model);
                break;
            case "mixed_view_attachments_video":  //视频预览
                String videoUrl = UtilsMain.getProtoPrm(model.getParam(), "url");
                List<PhotoInfoSelect> photoInfoSelects = new ArrayList<>();
                PhotoInfoSelect photoInfo = new PhotoInfoSelect();
                photoInfo.setVideoPath(videoUrl);
                photoInfoSelects.add(photoInfo);
                Utils.openPreview(photoInfoSelects, 0);
                break;
            case "ojt_view_attachments_doc":  //文档预览 fileid title
                // The dialog stays up while OpenMedia fetches the document's PDF address through
                // the common API.
                Alert.getInstance().showDialog();
                String filedId = UtilsMain.getProtoPrm(model.getParam(), "fileId");
                String docTitle = UtilsMain.getProtoPrm(model.getParam(), "title");
                KnowDetailFromApi knowDetailFromApi1 = new KnowDetailFromApi();
                knowDetailFromApi1.setTitle(docTitle);
                knowDetailFromApi1.setFileType("doc");
                knowDetailFromApi1.setFileid(filedId);
                knowDetailFromApi1.setIsNewModel(1);
                KnowDetailFromH5 knowDetailFromH5_1 = new KnowDetailFromH5();
                knowDetailFromH5_1.setShop(true);
                knowDetailFromApi1.setKnowDetailFromH5(knowDetailFromH5_1);
                OpenMedia.getNewPdfUrlFromCommonApi(knowDetailFromApi1);
                break;
            case "mixed_view_attachments_doc":
                Alert.getInstance().showDialog();
                String urls = UtilsMain.getProtoPrm(model.getParam(), "urls");
                String docTitle2 = UtilsMain.getProtoPrm(model.getParam(), "title");
                String filedId2 = UtilsMain.getProtoPrm(model.getParam(), "fileId");

                // urls is a semicolon-separated list. Trailing empty parts are dropped, so ";;"
                // gives an empty array and the method returns with nothing opened.
                String[] imgUrlListS = urls.split(";");
                if (!(imgUrlListS.length > 0)) {
                    return;
                }
                ArrayList<String> imgList = new ArrayList<>();
                imgList.addAll(Arrays.asList(imgUrlListS));
                KnowDetailFromApi knowDetailFromApi = new KnowDetailFromApi();
                knowDetailFromApi.setTitle(docTitle2);

                knowDetailFromApi.setFileType("pdf");
                knowDetailFromApi.setFileid(filedId2);
                KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
                knowDetailFromH5.setShop(true);
                knowDetailFromApi.setKnowDetailFromH5(knowDetailFromH5);
                Intent intent23 = new Intent();
                intent23.putExtra("docInfo", knowDetailFromApi);
                // The page images reach PdfPicReaderActivity through the static
                // ConstantsData.imgLists, not through the intent.
                ConstantsData.imgLists = imgList;
                intent23.setClass(getMbContext(), PdfPicReaderActivity.class);
                startActivity(intent23);
                break;
            case "mixed_homework_review": //批阅原生
                protocolModel = model;
                // Every review field is read with opt accessors, so a missing key becomes 0 or an
                // empty string and never throws.
                JSONObject data = UtilsMain.getProtoPrm(model.getParam());
                int type = data.optInt("type");
                String projectId = data.optString("projectId");
                String targetId = data.optString("targetId");
                String commentId = data.optString("commentId");
                String parentId = data.optString("parentId");
                String repliedUserId = data.optString("repliedUserId");
                String types = data.optString("types");
                Intent intentReview = new Intent(this, ReviewAudioActivity.class);
                intentReview.putExtra("type", type);
                intentReview.putExtra("projectId", projectId);
                intentReview.putExtra("targetId", targetId);
                intentReview.putExtra("commentId", commentId);
                intentReview.putExtra("parentId", parentId);
                intentReview.putExtra("repliedUserId", repliedUserId);
                intentReview.putExtra("types", types);
                startActivity(intentReview);
                break;
            case "yxt_app_ojt_openIM"://打开单聊
                protocolModel = model;
                String imUserId = UtilsMain.getProtoPrm(model.getParam(), "userId");
                if (!Utils.isEmpty(imUserId)) {
                    Utils.chatIM(MainWebViewActivity.this.getMbContext(), imUserId);
                }
                break;
            case "yxt_app_trainingout_precondition": //报名
                protocolModel = model;
                // Builds a minimal ProjectDetailBean carrying only the sign id and needForm for
                // the preconditions screen.
                String signid = UtilsMain.getProtoPrm(model.getParam()).optString("signid");
                int needForm = UtilsMain.getProtoPrm(model.getParam()).optInt("needForm");
                ProjectDetailBean projectDetailBean = new ProjectDetailBean();
                projectDetailBean.setId(signid);
                projectDetailBean.setNeedForm(needForm);
                Intent intentProSign = new Intent(MainWebViewActivity.this.getMbContext(), ProjectPreconditionsActivity.class);
                intentProSign.putExtra("projectDetail", projectDetailBean);
                startActivity(intentProSign);
                break;
            case "yxt_app_trainingoutsign_detail":
                String id1 = UtilsMain.getProtoPrm(model.getParam(), "id");
                OfflineUtils.INSTANCE.openTrainingDetail(id1, false, false);
                break;
            case "yxt_app_o2o_trainingoutexperience"://线下培训的心得
                protocolModel = model;
                String param1 = UtilsMain.getProtoPrm(model.getParam(), "taskId");
                String param2 = UtilsMain.getProtoPrm(model.getParam(), "homework");
                // homework arrives as a JSON string and is parsed separately; its attachments may
                // be absent, and the loop below then adds nothing.
                JSONObject jsonObject = UtilsMain.getProtoPrm(param2);
                String optUserId = jsonObject.optString("optUserId");
                String acquaintanceInfo = jsonObject.optString("acquaintanceInfo");
                String acquaintanceDescription = jsonObject.optString("acquaintanceDescription");
                JSONArray jsonArray = jsonObject.optJSONArray("attachements");

                HomeWork homeWork = new HomeWork();
                // With no acquaintanceInfo, the user's own draft is loaded from the local DB under
                // taskId plus userId, with its images; if none exists, homeWork is null and is
                // passed on as null.
                if (Utils.isEmpty(acquaintanceInfo)) {  //草稿箱--他人编辑，自己草稿没有为空
                    // Single quotes are doubled so the id stays inside the SQL string literal;
                    // "a'b" becomes "a''b".
                    homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + (param1 + ZenletixDbUtils.getInstance().getUserId()).replace("'", "''") + "'");
                    if (homeWork != null) {
                        List<PhotoInfoSelect> photoInfoSelects1 = ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + String.valueOf(homeWork.getId()).replace("'", "''") + "'");
                        homeWork.setImgs(photoInfoSelects1);
                    }
                } else {
                    homeWork.setContext(acquaintanceInfo);
                    String id2 = param1 + ZenletixDbUtils.getInstance().getUserId();
                    homeWork.setId(id2);
                    List<PhotoInfoSelect> photoInfoSelects1 = new ArrayList<>();
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        try {
                            PhotoInfoSelect photoInfoSelectNow = new PhotoInfoSelect();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            photoInfoSelectNow.setFileName(jsonObject2.optString("name"));
                            // For video and doc files the viewUrl becomes the photo path and the
                            // url the video path; for other files the two are swapped.
                            if (Utils.isVideo(jsonObject2.optString("fileType")) || Utils.isDoc(jsonObject2.optString("fileType"))) {
                                photoInfoSelectNow.setPhotoPath(jsonObject2.optString("viewUrl"));
                                photoInfoSelectNow.setVideoPath(jsonObject2.optString("url"));
                            } else {
                                photoInfoSelectNow.setPhotoPath(jsonObject2.optString("url"));
                                photoInfoSelectNow.setVideoPath(jsonObject2.optString("viewUrl"));
                            }
                            photoInfoSelectNow.setFileType(jsonObject2.optString("fileType"));
                            photoInfoSelectNow.setFileId(jsonObject2.optString("fileId"));
                            photoInfoSelectNow.setImgIndex(i);
                            photoInfoSelectNow.setStatus(jsonObject2.optInt("status"));
                            photoInfoSelects1.add(photoInfoSelectNow);
                        } catch (JSONException e) {
                            Log.e(e.getMessage());
                        }
                    }
                    homeWork.setImgs(photoInfoSelects1);
                }
                Intent pintent = new Intent(getMbContext(), ExperienceOfflineTrainActivity.class);
                pintent.putExtra("trainingId", param1);
                pintent.putExtra("optUserId", optUserId);
                pintent.putExtra("acquaintanceDescription", acquaintanceDescription);
                pintent.putExtra("homeWork", homeWork);
                startActivity(pintent);
                break;
            case "yxt_app_unbindphone_complete":
                //换绑完成
                ZenletixDbUtils.getInstance().updateMobile(0);
                mainWebViewPresenter.isMustBindPhone();
                break;
            case "yxt_app_bindphone_complete":
                //绑定完成
                ZenletixDbUtils.getInstance().updateMobile(1);
                finish();
                break;
            case "yxt_app_back_project_detail":
                protocolModel = model;
                String applyId = UtilsMain.getProtoPrm(model.getParam(), "applyId");
                // The project detail is fetched and opened, and this screen then closes.
                getProjectDetail(applyId);
                break;
            default:
                break;
        }
    }

    /**
     * 获取报名详情并打开项目详情页
     *
     * @param applyId
     */
    private void getProjectDetail(String applyId) {
        HttpUtil.get(String.format(ApiSuffix.GET_APPLYDETAIL, applyId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Posts RefreshEvent(7) to other listeners and replaces any open
                // ProjectSignDetailActivity, so only one detail screen exists at a time.
                ProjectDetailBean projectDetailBean = HttpUtil.getGson().fromJson(response.toString(), ProjectDetailBean.class);
                EventBus.getDefault().post(new RefreshEvent(7));
                Alert.getInstance().showDialog();
                if (AppManager.getAppManager().isStartActivity(ProjectSignDetailActivity.class)) {
                    AppManager.getAppManager().finishActivity(ProjectSignDetailActivity.class);
                }
                Intent intent = new Intent(MainWebViewActivity.this.getMbContext(), ProjectSignDetailActivity.class);
                intent.putExtra("projectDetail", projectDetailBean);
                intent.putExtra("type", 1);
                if (projectDetailBean != null) {
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    protected void communityShare(final ProtocolModel model) {
        // sharetype "0" and unknown values use the common share, "1" opens a native share screen
        // chosen by name, and "2" captures the page as a long screenshot.
        String sharetype = UtilsMain.getProtoPrm(model.getParam(), "sharetype");
        switch (sharetype) {
            case "0":
                ShareUtils.share(model, MainWebViewActivity.this);
                break;
            case "1":
                String name = UtilsMain.getProtoPrm(model.getParam(), "name");
                switch (name) {
                    //社区：荣誉墙，排行榜
                    case "yxt_app_mixedtraining_honourwall":
                        Intent intent = new Intent(getMbContext(), FameWallShareActivity.class);
                        intent.putExtra("shareInfo", model.getParam());
                        startActivity(intent);
                        break;
                    case "yxt_app_plan_progressdetail":
                        //预览得分卡进度分享
                        Intent intent2 = new Intent(getMbContext(), TaskScheduleActivity.class);
                        intent2.putExtra("orderIndex", UtilsMain.getProtoPrm(model.getParam(), "orderIndex"));
                        intent2.putExtra("depratmentName", UtilsMain.getProtoPrm(model.getParam(), "depratmentName"));
                        intent2.putExtra("infomation", UtilsMain.getProtoPrm(model.getParam(), "infomation"));
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
                break;
            case "2":
                // The page is scrolled to the top before capture, and screenShotType tells the
                // later share step which layout to use.
                getMyWebView().scrollTo(0, 0);
                String cmd1 = UtilsMain.getProtoPrm(model.getParam(), "name");
                switch (cmd1) {
                    //社区：荣誉墙
                    //社区：荣誉墙的小组长
                    case "yxt_app_mixedtraining_projectgroup":
                        screenShotType = 1;
                        break;
                    //社区：荣誉墙的优秀成员
                    case "yxt_app_mixedtraining_goodperson":
                        screenShotType = 2;
                        break;
                    //我：我的档案
                    case "yxt_app_my_myarchives":
                        screenShotType = 3;
                        break;
                    default:
                        break;
                }
                // The dialog stays visible until handler case 4 has saved the image and switched
                // to the share step.
                Alert.getInstance().showDialog();
                mHandler.sendEmptyMessage(GENERATE_LONG_PIC);
                break;
            default:
                ShareUtils.share(model, MainWebViewActivity.this);
                break;
        }
    }

    @Override
    public void onEventBase(final Object o) {
        super.onEventBase(o);
        // Reload events may first step back in history and then reload the current page.
        if (o instanceof EvevtRefreshWebView) {
            if (((EvevtRefreshWebView) o).isGoback()) {
                getMyWebView().goBack();
            }
            getMyWebView().reload();

        } else if (o instanceof EventMouseUp) {
            hideRecord();

        } else if (o instanceof ResultEvent) {
            if (((ResultEvent) o).getType() == 5) {
                getMyWebView().reload();
            }

        } else if (o instanceof RefreshEvent) {
            // Type 5 answers the stored call with no data, type 6 sends {"taskId", "count"}, and
            // types 1, 2 and 999 send an empty JSON object; other types are ignored.
            if (((RefreshEvent) o).getType() == 5) {
                if (null != protocolModel) {
                    getMyWebView().callBackJs(true, protocolModel);
                }
            } else if (((RefreshEvent) o).getType() == 6) {
                Map<String, Object> map = new HashMap<>();
                map.put("taskId", ((RefreshEvent) o).getTaskId());
                map.put("count", ((RefreshEvent) o).getCount());
                getMyWebView().callBackJs(true, protocolModel, HttpUtil.getGson().toJson(map));
            } else {
                if (((RefreshEvent) o).getType() == 1 ||
                        ((RefreshEvent) o).getType() == 2 ||
                        ((RefreshEvent) o).getType() == 999) {
                    if (null != protocolModel) {
                        Map<String, String> map = new HashMap<>();
                        getMyWebView().callBackJs(true, protocolModel, HttpUtil.getGson().toJson(map));
                    }
                }
            }
        } else if (o instanceof FaceCodeCloseViewEvent) {
            // A face-code close only ends this screen while an exam page is shown.
            if (null != getMyWebView().getUrl() && getMyWebView().getUrl().contains("e/#/app/exams/")) {
                finish();
            }
        } else if (o instanceof FaceCodeToBackgroudEvent) {
            // The exam counter is skipped only when the app is backgrounded and the event asks for
            // that check; every other case counts one background event.
            if (Utils.isAppOnBackstage() && ((FaceCodeToBackgroudEvent) o).isNeedJudgeBackstage()) {

            } else {
                if (isExam()) {
                    setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId()) + 1);
                    LocalDataTool.getInstance().putInt(getExamId(), getBackgroundNum());
                }
            }
        } else if (o instanceof String) {
            // "updateCancel" is posted as a plain String; cancelling the upgrade closes this
            // screen.
            if ("updateCancel".equals((String) o)) {
                finish();
            }
        }
    }

    @Override
    public void backBtnClick(String clickId) {
        // The toolbar back button never walks web history: it either resumes the advertisement
        // flow or finishes.
        if (isGuangGao) {
            Alert.getInstance().showDialog();
            EventBus.getDefault().post("guangGaoGoOn");
        } else {
            finish();
        }
    }

    @Override
    public void backImgClick(String clickId) {
        // The floating back arrow steps back through web history first and only closes the screen
        // when no history is left.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            if (isGuangGao) {
                Alert.getInstance().showDialog();
                EventBus.getDefault().post("guangGaoGoOn");
            } else {
                finish();
            }
        }
    }

}

/*
 * Shows one H5 work in a YXTWebView, with a title bar, praise and read counts, an optional bottom
 * tool bar and a popup menu offering edit, delete, share and host-supplied buttons. onCreate reads
 * the work's fields from the launching Intent and finishes at once when url or workId is missing.
 * It then builds the views and menu, configures the WebView, appends login tokens to the URL and
 * request headers, loads the page and registers for EventBus events. The page reaches native code
 * through the protocol callback and two JavaScript interfaces. Praise, delete and signed-URL
 * requests go through OKHttpUtil and update the screen or finish it. Lifecycle methods pause and
 * resume page media through injected script, and handle audio focus, sharing the AppContext and
 * static fields with the rest of the SDK.
 */
package com.zalterix.sdk.xuanke.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.http.SslError;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.photoviewer.PhotoPreviewNetActivity;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;
import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueFirstEvent;
import com.zalterix.sdk.xuanke.bean.DaXueItemInterface;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.ScreenSwitchUtils;
import com.zalterix.sdk.xuanke.utils.Solve7PopupWindow;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 显示H5作品
 */
public class ItemActivity extends BaseFragmentActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private TextView titleTV;
    private LinearLayout praiseLayout, readLayout, reportLayout, shareLayout;
    private TextView item_activity_back_tv;
    private LinearLayout btnBack;
    private TextView praiseTv, readTv;
    private TextView full_tv;
    private TextView delete_tv;
    private LinearLayout delete_popwindow_ll;
    private RelativeLayout title_bar;
    private String TAG = ItemActivity.class.getSimpleName();
    /**
     * Static holder filled by syncInit; it is replaced with a new object on every getInstance
     * call.
     */
    private static ItemActivity itemActivity;
    private YXTWebView webView = null;
    /**
     * Defaults only; onCreate overwrites them from the Intent. wordId holds the "workId" extra and
     * is the id sent to every server call here.
     */
    private String url = "", wordId = "", praiseNum = "0", readNum = "0", isPrivate = "0",
            push = "1", isDefault = "", tag = "";
    private Solve7PopupWindow menu = null;
    /**
     * Static, so these values outlive a single screen. share reads title, desc, imgUrl and
     * workUrl, and a WorkCover event can replace imgUrl.
     */
    private static String title = "", desc = "", imgUrl = "", workUrl = "", schoolUrl = "";
    private String workType = "";
    private boolean isFullScreen = false;
    /**
     * Filled only by the array form of addButton; the menu built in initMenu reads
     * AppContext.buttonList instead.
     */
    private String btnName[];
    private int btnPic[];
    private List<ButtonBean> buttonList;
    private DaXueItemInterface daXueItemInterface;
    private Intent intent;
    private String design = "";
    /**
     * One shared MATCH_PARENT params object, used both for the fullscreen container and for the
     * video view placed inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Sent with every page load: the first load in onCreate, same-host link navigations and the
     * reload after login in onResume.
     */
    private Map<String, String> extraHeaders = new HashMap<String, String>();
    private ImageView item_activity_back_iv = null;
    private RelativeLayout toolsLine;
    private LinearLayout workPicLl;
    private View view = null;
    /**
     * Becomes true once the page sends an xk_complete request through biz_util_open.
     */
    private boolean isTitlePic = false;

    private static synchronized void syncInit() {
        // Builds a new ItemActivity outside the Android lifecycle, so its views are never
        // inflated; only the AppContext statics written through it reach the screen.
        itemActivity = new ItemActivity();
    }

    public static ItemActivity getInstance() {
        // Each call yields a different object, never the activity currently on screen.
        syncInit();
        return itemActivity;
    }


    /**
     * 玄科大学自定义item按钮
     */
    public void addButton(List<ButtonBean> buttonList, DaXueItemInterface daXueItemInterface) {
        // Stores the buttons and callback both on this object and on AppContext. initMenu runs
        // only from onCreate and reads AppContext.buttonList, so buttons must be registered before
        // the screen is opened to appear in the menu.
        this.daXueItemInterface = daXueItemInterface;
        this.buttonList = buttonList;
        AppContext.buttonList = buttonList;
        this.daXueItemInterface = daXueItemInterface;
        AppContext.daXueItemInterface = daXueItemInterface;
    }

    public void addButton(String[] name, int[] pic, DaXueItemInterface daXueItemInterface) {
        // Stores names and icons only in the btnName and btnPic statics. Menu rows in this class
        // come from buttonList, so these arrays add no rows here.
        this.btnName = name;
        this.btnPic = pic;
        this.daXueItemInterface = daXueItemInterface;
        AppContext.btnName = this.btnName;
        AppContext.btnPic = this.btnPic;
        AppContext.daXueItemInterface = daXueItemInterface;
    }

    /**
     * Landscape hides the title bar, turns on full screen and no-limits layout and hides the
     * navigation bar. Portrait undoes each step and restores AppContext.status_bar_color.
     * setSystemUiVisibility replaces the whole flag set, so each branch leaves only its own flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            setStatusBarColor(this, 0);
            findViewById(R.id.title_bar).setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            findViewById(R.id.item_activity_mian).setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            // 竖屏
            setStatusBarColor(this, AppContext.status_bar_color);
            findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            findViewById(R.id.item_activity_mian).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Ordered setup: the tracing start and the window feature request come before super and
     * setContentView. The required extras are checked before any view work. The views and menu are
     * built before the WebView is configured, and the URL and headers are finished before the
     * single loadUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // A window feature must be requested before any content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_web_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        // Used by showCustomView and hideCustomView to follow device rotation during fullscreen
        // video.
        instanceSSU = new ScreenSwitchUtils(this);
        // Kept for the audio-focus request in onPause and the release in onStop.
        mAudioManager  =  (AudioManager)getSystemService(this.AUDIO_SERVICE);
        intent = getIntent();
        webView = (YXTWebView) findViewById(R.id.webview);
        webView.setProgressHeight(AppContext.bar_width);
        webView.setProgressColor(AppContext.bar_color);
        // The insertion order of this map is the order the entries are handed to setUserAgent.
        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("yxtapp", AppContext.versionCode);
        data.put("galleren", AppContext.versionName);
        data.put("token", AppContext.token);
        data.put("clienttoken", AppContext.getDeviceId(this));
        data.put("deviceid", AppContext.getDeviceId(this));
        data.put("clientAK", AppContext.clientAK);
        webView.setUserAgent(data);
        // Requests sent by the page are routed here by protocol host. Exceptions in the image
        // preview are swallowed; JSONException from the other handlers propagates to the WebView's
        // proxy.
        webView.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void proxyCallBack(View view, ProtocolModel protocolModel) throws JSONException {
                Log.e("itemActivity.class", protocolModel.toString());
                try {
                    // The param is JSON with an int "current" and a semicolon-joined "urls". For
                    // example, current 1 with urls "a.jpg;b.jpg" opens the photo viewer on b.jpg.
                    if (protocolModel.getHost().equalsIgnoreCase("biz.util.previewimage")) {
                        JSONObject jsonObject = new JSONObject(protocolModel.getParam());
                        int current = jsonObject.getInt("current");
                        String urls = jsonObject.getString("urls");
                        ArrayList<String> imgdata = new ArrayList<>();
                        String[] imgs = urls.split(";");
                        for (String str : imgs) {
                            imgdata.add(str);
                        }
                        Intent intent = new Intent(ItemActivity.this, PhotoPreviewNetActivity.class);
                        intent.putExtra("photo_position", current);
                        intent.putExtra("photo_list", imgdata);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void biz_user_info(View view, ProtocolModel protocolModel) throws JSONException {
                // The user-info bean is the default answer. When a login result exists, its
                // nickname is refreshed from the user-info bean and the login result is sent
                // instead. The page gets an answer only when the host contains biz.user.info.
                protocolModel.setParam(HttpJsonCommonParser.getString(AppContext.userInfoBean));
                if (protocolModel.getHost().contains("biz.user.info")) {
                    if (AppContext.loginBean != null && AppContext.loginBean.getData() != null) {
                        AppContext.loginBean.getData().getResult().setNickName(AppContext.userInfoBean.getData().getResult().getNickName());
                        protocolModel.setParam(HttpJsonCommonParser.getString(AppContext.loginBean.getData().getResult()));
                    }
                    webView.callBackJs(true, protocolModel, protocolModel.getParam());
                }
            }

            @Override
            public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
                // The branches test substrings of the raw param text, so order decides ties. A
                // param holding both xk_share and xk_login is treated as a share.
                super.biz_util_open(view, protocolModel);
                // 分享
                if (protocolModel.getParam().contains("xk_share")) {
                    // The share goes through getSignUrl, so the push rules and signed URL apply to
                    // page-started shares too.
                    getSignUrl(view);
                }
                // 登录
                else if (protocolModel.getParam().contains("xk_login")) {
                    Intent intent = new Intent(ItemActivity.this, LoginActivity.class);
                    intent.putExtra("isItemLogin", AppContext.isItemLogin);
                    startActivity(intent);
                }
                //设置屏幕旋转的
                else if (protocolModel.getParam().contains("screen_orientation")) {
                    // 横竖屏
                    JSONObject js1 = new JSONObject(protocolModel.getParam());
                    // passparams is itself a JSON string inside the param. For landscape "true"
                    // and portrait "false" the screen is locked to landscape; both "true" allows
                    // user rotation. Any other pair, including both "false", falls back to
                    // portrait. A missing key throws JSONException.
                    JSONObject js = new JSONObject(js1.getString("passparams"));
                    if ("true".equals(js.getString("landscape")) && "true".equals(js.getString("portrait"))) {
                        //                    横屏竖屏都支持
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if ("false".equals(js.getString("landscape")) && "true".equals(js.getString("portrait"))) {
                        //                    竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if ("true".equals(js.getString("landscape")) && "false".equals(js.getString("portrait"))) {
                        //                    横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                //设置屏幕旋转的标题栏适配
                else if (protocolModel.getParam().contains("xk_navigation")) {
                    // Only the exact strings "true" and "false" change the title bar; any other
                    // "show" value leaves it as it is.
                    JSONObject js1 = new JSONObject(protocolModel.getParam());
                    JSONObject js = new JSONObject(js1.getString("passparams"));
                    if ("false".equals(js.getString("show"))) {
                        findViewById(R.id.title_bar).setVisibility(View.GONE);
                    } else if ("true".equals(js.getString("show"))) {
                        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
                    }
                } else if (protocolModel.getParam().contains("xk_complete")) {
                    // workPicLl is created by initMenu, which runs before the page is loaded, so
                    // it exists by the time the page can send this. The cover-change row is shown
                    // only for workType "011".
                    isTitlePic = true;
                    if ("011".equals(workType)) {
                        workPicLl.setVisibility(View.VISIBLE);
                    } else {
                        workPicLl.setVisibility(View.GONE);
                    }
                }
            }

        });

        // Every early exit must still call activityCreateEndIns so the tracing library closes the
        // create trace it opened.
        if (TextUtils.isEmpty(url = intent.getStringExtra("url"))) {
            Utils.showXuanKeToast(this, "无链接");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (TextUtils.isEmpty(wordId = intent.getStringExtra("workId"))) {
            Utils.showXuanKeToast(this, "无作品ID");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        praiseNum = intent.getStringExtra("praiseNum");
        readNum = intent.getStringExtra("readNum");
        if (intent.hasExtra("imgUrl")) {
            imgUrl = intent.getStringExtra("imgUrl");
            if (imgUrl.contains("http:")) {
                imgUrl = imgUrl.replace("http:", "https:");
            }
        }
        title = intent.getStringExtra("title");
        // workUrl is the share link until getUrl replaces it with a signed URL; schoolUrl keeps
        // the https form passed in.
        schoolUrl = workUrl = (intent.getStringExtra("workUrl")).replace("http:", "https:");
        desc = intent.getStringExtra("desc");
        tag = intent.getStringExtra("tag");
        isDefault = intent.getStringExtra("isDefault");
        isPrivate = intent.getStringExtra("isPrivate");
        push = intent.getStringExtra("push");
        workType = intent.getStringExtra("workType");
        // The listed work types render with a hardware layer and all others with software. The
        // contains checks also match longer codes, so "00801" counts through "008".
        if ("炫课".equals(workType) || "007".equals(workType) || "002".equals(workType) || "003".equals(workType) || "009".equals(workType) || "004".equals(workType) || "005".equals(workType) || workType.contains("008") || workType.contains("006")) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A non-empty design value later adds design=2 to the URL and sets the design header, both
        // only when isDefault is "false".
        if (intent.hasExtra("design")) {
            // 设计按钮的判断
            design = intent.getStringExtra("design");
        }

        // lock drives which menu entries initMenu shows; DaXue events can change it later.
        if (intent.hasExtra("lock")) {
            // 设计按钮的判断
            lock = intent.getStringExtra("lock");
        }

        if(intent.hasExtra("workResBean")){
            workResBean= (WorkResBean) intent.getSerializableExtra("workResBean");
        }

        // initView must come first: initMenu sets delete_tv visibility and initData writes to
        // praiseTv, both found by initView.
        initView();
        initMenu();
        initData();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        // One private app directory serves both the web database and the app cache.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Mixed http and https content is allowed only above API level LOLLIPOP; at LOLLIPOP and
        // below the platform default applies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        // Lets media start without a user gesture, which autoPlay needs when it plays audio after
        // the page has loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose host equals the loaded page's host stay in this WebView and keep
                // extraHeaders. Other http(s) hosts go to an external ACTION_VIEW handler.
                // Returning true for every URL means non-http schemes are swallowed. For example,
                // with a page on a.com, a.com/y loads here and b.com/z leaves the app.
                if (url.startsWith("http")) {
                    // The appended token query leaves the host unchanged, so the comparison still
                    // works after onCreate rewrites url.
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ItemActivity.this.url).getHost())) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            Log.e(TAG, "no activity for url", e);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including same-host navigations, so each new
                // page's audio starts.
                autoPlay();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                // Gives the WebView an empty full-size frame to show while a video loads.
                FrameLayout frameLayout = new FrameLayout(ItemActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video requests from the page are handled by showCustomView and
                // hideCustomView.
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Every prompt() is cancelled before delegating, so the page receives null instead
                // of a typed value.
                result.cancel();
                return super.onJsPrompt(view, url, message,
                        defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The window progress scale runs 0 to 10000, so page progress 0 to 100 is
                // multiplied by 100; 45 percent becomes 4500.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Sets only the activity title; titleTV keeps the title from the Intent.
                setTitle(title);
                super.onReceivedTitle(view, title);
            }

            // Each over-quota request is granted twice the estimate; an estimated 5 MB database is
            // allowed 10 MB.
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                                long estimatedDatabaseSize,
                                                long totalQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // 增加数据库大小
                quotaUpdater.updateQuota(estimatedDatabaseSize * 2);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to an origin on the same host as the loaded page, and
                // the answer is not retained, so the next request asks again.
                callback.invoke(origin, TextUtils.equals(android.net.Uri.parse(origin).getHost(), android.net.Uri.parse(url).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // The app cache limit is raised to twice the space needed; needing 4 MB grants 8 MB.
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // 增加缓存大小
                quotaUpdater.updateQuota(spaceNeeded*2);
            }
        });

        // While the WebView has focus, this consumes a back release that has history to go back
        // to, so onKeyUp does not see it.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // 链接加上token和kToken
        if (AppContext.loginBean != null) {
            if (url.contains("?")) {
                url = url + "&token=" + AppContext.loginBean.getData().getResult().getToken();
            } else {
                url = url + "?token=" + AppContext.loginBean.getData().getResult().getToken();
            }
            if (AppContext.loginBean.getData() != null && !TextUtils.isEmpty(AppContext.loginBean.getData().getResult().getkToken())) {
                url = url + "&kToken=" + AppContext.loginBean.getData().getResult().getkToken();
            }
            // 增加设计按钮 DESIGN
            if (("mine".equals(tag) || !"".equals(design)) && "false".equals(isDefault)) {
                // design=2 is appended for the owner's own works (tag "mine") or when a design
                // extra was given, and only when isDefault is "false".
                if (url.contains("?")) {
                    url = url + "&design=2";
                } else {
                    url = url + "?design=2";
                }
            }
        }
        // The source header is always sent, and token and kToken headers only with a login result.
        // The design header is "2" for the owner's works, then overwritten by a non-empty design
        // extra. For example, tag "mine" with design "3" sends header design=3 while the URL
        // carries design=2.
        extraHeaders.put("source", AppContext.hearder_source);
        if (AppContext.loginBean != null) {
            if (AppContext.loginBean.getData() != null && AppContext.loginBean.getData().getResult() != null && AppContext.loginBean.getData().getResult().getToken() != null) {
                extraHeaders.put("token", AppContext.loginBean.getData().getResult().getToken());
            }
            if (AppContext.loginBean.getData() != null && !TextUtils.isEmpty(AppContext.loginBean.getData().getResult().getkToken())) {
                extraHeaders.put("kToken", AppContext.loginBean.getData().getResult().getkToken());
            }
        }
        if ("mine".equals(tag) && "false".equals(isDefault)) {
            extraHeaders.put("design", "2");
        }
        if (!"".equals(design)) {
            if ("false".equals(isDefault)) {
                extraHeaders.put("design", design);
            }
        }

        // The page-side scripts in addImageClickListner and parseHTML call these two objects by
        // the names given here.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        // The page loads only after the headers are complete, because the same map is reused for
        // later navigations.
        webView.loadUrl(url, extraHeaders);
        // Registered after the early-exit checks; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //日志入库
        Utils.logInfoUpData("991981", "ACCESS创作作品详情页面", "作品详情页面", "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private String lock;

    /**
     * 玄科大学更改设计状态
     *
     * @param daXueFirstEvent
     */
    @Subscribe
    public void onEventMainThread(DaXueFirstEvent daXueFirstEvent) {
        // DaXue updates lock and re-applies it to the open menu. Share_finish closes the screen.
        // WorkCover carries the new cover image URL in its lock field, which the next share uses.
        if ("DaXue".equals(daXueFirstEvent.getType())) {
            lock = daXueFirstEvent.getLock();
            initLock();
        } else if ("Share_finish".equals(daXueFirstEvent.getType())) {
            finish();
        } else if ("WorkCover".equals(daXueFirstEvent.getType())) {
            imgUrl = daXueFirstEvent.getLock();
        }
    }

    private Animation anim;

    /**
     * 自动播放
     */
    public void autoPlay() {
        // Calls play() on every audio element in the page; this relies on the gesture rule turned
        // off in onCreate.
        webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
    }

    /**
     * 视频播放全屏
     **/
    private View customView;
    /**
     * Non-null only while a fullscreen video holder is attached to the decor view.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created in onCreate; started in showCustomView and stopped in hideCustomView.
     */
    private ScreenSwitchUtils instanceSSU = null;

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view at a time: a second request is hidden at once instead of
            // stacking.
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout act = (FrameLayout) getWindow().getDecorView();
        act = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(ItemActivity.this);
        // The video view goes into a black, touch-consuming holder, which is laid over the whole
        // decor view so nothing behind it reacts.
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        act.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        // Fullscreen video always requests landscape, replacing any orientation the page chose
        // through screen_orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        instanceSSU.start(this);
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);

        FrameLayout act2 = (FrameLayout) getWindow().getDecorView();
        // The holder is detached and the fields are cleared before the callback runs, so a show
        // request arriving during the callback is accepted.
        act2.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        // Leaving fullscreen always requests portrait, not whatever orientation was set before.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        instanceSSU.stop();
    }

    private void setStatusBarVisibility(boolean visible) {
        // The mask limits the change to FLAG_FULLSCREEN: visible clears it, hidden sets it, and
        // other window flags stay untouched.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled in order: leave fullscreen video, then go back in page history, then
        // close the screen. Back is always consumed here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Black full-screen backdrop for video that swallows all touches so they do not reach the
     * views underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    /**
     * 获取网页中的图片
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + "    }  "
                + "}" + "})()");
    }

    /**
     * 获取网页中的html
     */
    private void parseHTML(YXTWebView webView) {
        // The page sends its whole html innerHTML, wrapped in a head tag, to local_obj.showSource,
        // which rebuilds the image list.
        if (webView != null) {
            webView.loadUrl("javascript:window.local_obj.showSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    }

    /**
     * Exposed to the page as local_obj. Its method runs on the WebView's JavaScript thread, not
     * the UI thread.
     */
    private class InJavaScriptLocalObj {

        @android.webkit.JavascriptInterface
        public void showSource(String html) {
            // Replaces the image list that openImage searches.
            getAllImageUrlFromHtml(html);
        }
    }

    /**
     * Exposed to the page as imagelistner; openImage receives the src of a clicked image.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Clicks on these listed image names are ignored before any lookup.
            if (img.contains("stemp.png") || img.contains("/thumb") || img.contains("close.png") || img.contains("yxtsdk_xk_check.pngpng")) {
                return;
            }
            Log.e("-=-=-=-img=-=-=-=", img);
            int size = list.size();
            int index = -1;
            for (int i = 0; i < size; i++) {
                if (list.get(i).contains(img)) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }
            //如果没有就不跳转
            if (list == null || list.size() <= 0) {
                return;
            }
            //加载本地图片的方法
            PhotoViewerUtils.openPrewiewPic(ItemActivity.this, list, index);

        }
    }

    /**
     * Matches from an img tag through its data-original attribute; the greedy ".*" can span
     * several tags on one line, so Jsoup re-parses each match to pull out every img.
     */
    private static final String IMAGE_URL_TAG = "<img.*data-original=(.*?)[^>]*?>";//图片标签
    private static final String AUDIO_URL_TAG = "<audio.*>";//语音标签
    /**
     * Matches from "http" up to the first quote, ">" or whitespace run;
     * getAllImageUrlFormSrcObject drops the final delimiter character.
     */
    private static final String IMAGE_URL_CONTENT = "http\"?(.*?)(\"|>|\\s+)";//图片内容
    /**
     * data-original image URLs in page order, rebuilt by getAllImageUrlFromHtml and searched by
     * openImage.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> listImgSrc = new ArrayList<>();

    private List<View> view_item_lines = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    /**
     * 解析网页中的图片地址，存入list
     *
     * @param html
     */
    private List<String> getAllImageUrlFromHtml(String html) {
        // Both lists are cleared first so a re-parse replaces the earlier page's images instead of
        // appending to them.
        listImgSrc.clear();
        list.clear();
        Pattern p = Pattern.compile(IMAGE_URL_TAG);//这个是正则匹配模式
        Matcher m = p.matcher(html);//这个就是正则匹配图片的格式
        List<String> listImgTag = new ArrayList<String>();
        while (m.find()) {
            //获得到所有 img 结束标签的字符串<URL>
            Log.e("=====1", m.group());
            Elements imgs = Jsoup.parse(m.group()).getElementsByTag("img");
            for (Element e : imgs) {
                String data_original = e.attr("data-original");
                Log.e("=====", data_original);
                if (data_original.startsWith("http")) {
                    list.add(data_original);
                } else {
                    list.add("http:" + data_original);
                }
            }
        }
        // listImgTag is not filled in this method, so this call adds nothing to listImgSrc and the
        // method returns an empty list; openImage reads only list.
        getAllImageUrlFormSrcObject(listImgTag);
        return listImgTag;
    }

    private List<String> getAllImageUrlFormSrcObject(List<String> listImgTag) {
        for (String str : listImgTag) {
            Pattern p = Pattern.compile(IMAGE_URL_CONTENT);
            Matcher m = p.matcher(str);
            while (m.find()) {
                //获得到的img 中 src= ".." 内容
                //获得图片的绝对地址.
                listImgSrc.add(m.group().substring(0, m.group().length() - 1));
            }
        }
        return listImgSrc;

    }

    /**
     * Looks up the title bar and tool bar views and wires their clicks to onClick. The bottom tool
     * bar is hidden when AppContext.isbar is 1.
     */
    private void initView() {
        praiseLayout = (LinearLayout) findViewById(R.id.praise_ll);
        readLayout = (LinearLayout) findViewById(R.id.read_ll);
        reportLayout = (LinearLayout) findViewById(R.id.report_ll);
        shareLayout = (LinearLayout) findViewById(R.id.share_ll);
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        // Tapping the title bar closes the popup menu if it is showing.
        title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(title);
        praiseLayout.setOnClickListener(this);
        readLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        btnBack = (LinearLayout) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        praiseTv = (TextView) findViewById(R.id.title_1);
        readTv = (TextView) findViewById(R.id.title_2);
        toolsLine = (RelativeLayout) findViewById(R.id.toolsLine);
        full_tv = (TextView) findViewById(R.id.full_tv);
        full_tv.setOnClickListener(this);
        delete_tv = (TextView) findViewById(R.id.delete_tv);
        delete_tv.setOnClickListener(this);
        if (AppContext.isbar == 1) {
            toolsLine.setVisibility(View.GONE);
        } else {
            toolsLine.setVisibility(View.VISIBLE);
        }
        item_activity_back_iv = (ImageView) findViewById(R.id.item_activity_back_iv);
        item_activity_back_tv = (TextView) findViewById(R.id.item_activity_back_tv);
    }

    private void initData() {
        // Shows the counts passed in the Intent; praise later replaces the praise count with the
        // server's value.
        praiseTv.setText(praiseNum);
        readTv.setText(readNum);
    }

    @Override
    public void onClick(View v) {
        // Every exit from this method must pair onClickEventEnter with onClickEventExit, which is
        // why the early returns call it too.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int num = v.getId();
        if (num == R.id.praise_ll) {
            praise();

        } else if (num == R.id.read_ll) {
        } else if (num == R.id.report_ll) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("workId", wordId);
            startActivity(intent);
        } else if (num == R.id.share_ll) {
            getSignUrl(v);
        } else if (num == R.id.full_tv) {
            //隐藏或者显示
            Log.e(TAG, "==");
            hideOrShowToolsline();
        } else if (num == R.id.delete_tv) {
            //弹出菜单
            if (!CommonUtil.isNetWork(this)) {
                Utils.showXuanKeToast(ItemActivity.this, getString(R.string.network_off_xk));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (menu == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (menu.isShowing()) {
                menu.dismiss();
            } else {
                // Converts a 0 dp horizontal offset to pixels, so the drop-down is aligned with
                // delete_tv's left edge.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                menu.showAsDropDown(findViewById(R.id.delete_tv), width, 0);
            }
        } else if (num == R.id.btn_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 显示或隐藏底部工具栏
     */
    private void hideOrShowToolsline() {
        // isFullScreen is true while the bar is hidden; the label names the next action, "显示"
        // (show) while hidden and "隐藏" (hide) while shown.
        if (isFullScreen) {
            toolsLine.setVisibility(View.VISIBLE);
            full_tv.setText("隐藏");
        } else {
            toolsLine.setVisibility(View.GONE);
            full_tv.setText("显示");
        }
        isFullScreen = !isFullScreen;
    }

    /**
     * Set when the menu ends up holding only host buttons; their divider lines are then hidden.
     */
    private boolean isOnlyShare = false;  //  判断  自定义按钮和分享按钮 内容是否 只剩分享一项
    private WorkResBean workResBean=null;

    /**
     * Rebuilds the popup from scratch. The first pass sets entries by ownership and
     * AppContext.isWhich. The second pass, for owners only, overrides them by lock. Host buttons
     * come last and are wrapped in a new popup. Dismissing an existing menu first keeps an old
     * popup from staying on screen after it is replaced.
     */
    private void initMenu() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
        if (menu != null) {
            menu = null;
        }

        view = LayoutInflater.from(this).inflate(R.layout.menu_arena_detail_more_xk_yxtsdk, null);
        // The cover-change row is hidden or shown later by the xk_complete page request.
        workPicLl = (LinearLayout) view.findViewById(R.id.work_pic_ll);
        workPicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = new Intent(ItemActivity.this, ChangeWorkCoverActivity.class);
                intent.putExtra("wordId", wordId);
                if (getIntent().hasExtra("ossNum")) {
                    intent.putExtra("ossNum", getIntent().getStringExtra("ossNum"));
                }
                startActivity(intent);
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        // Work types whose owner may edit or delete them from this menu; the same list is repeated
        // in initLock.
        boolean is = "011".equals(workType) || "004".equals(workType) || "005".equals(workType)
                || "006".equals(workType) || "007".equals(workType) || "00801".equals(workType) || "00802".equals(workType) || "00803".equals(workType)
                ||"图文".equals(workType) || "图片配音".equals(workType)|| "语音连播".equals(workType)|| "微视频".equals(workType);
        // Owner case: for isWhich 0, delete and share show; for 1, delete and share are hidden;
        // for 2, delete shows and share is hidden.
        if ("mine".equals(tag) && "false".equals(isDefault) && AppContext.token != null && is) {
            delete_tv.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
            if (AppContext.isWhich == 0) {
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            } else if (AppContext.isWhich == 1) {
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            } else if (AppContext.isWhich == 2) {
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            }
        } else {
            // Non-owner case: isWhich 0 leaves only share. Otherwise, isDefineShare 0 hides the
            // menu button entirely, and any other value leaves only host buttons and sets
            // isOnlyShare.
            if (AppContext.isWhich == 0) {
                delete_tv.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
            } else if (AppContext.isDefineShare == 0) {
                delete_tv.setVisibility(View.GONE);
            } else {
                delete_tv.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                isOnlyShare = true;
            }
        }
        if ("mine".equals(tag) && "false".equals(isDefault) && AppContext.token != null && is) {

            delete_tv.setVisibility(View.VISIBLE);
            // Lock rules for owners: "1" hides edit, "2" hides delete, and "3" hides edit, delete
            // and possibly share; empty or "0" shows everything, trimmed by isWhich. For example,
            // lock "1" with isWhich 0 shows delete and share but not edit.
            if (!TextUtils.isEmpty(lock) && !"0".equals(lock)) {
                if (!TextUtils.isEmpty(lock) && "1".equals(lock)) {
                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                    if (AppContext.isWhich == 1) {
                        view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    } else if (AppContext.isWhich == 2) {
                        view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    }
                } else if (!TextUtils.isEmpty(lock) && "2".equals(lock)) {
                    view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    if (AppContext.isWhich == 0) {
                    } else {
                        view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    }
                } else if (!TextUtils.isEmpty(lock) && "3".equals(lock)) {
                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    if (AppContext.isWhich == 0) {
                    } else if (AppContext.isDefineShare == 0) {
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                        delete_tv.setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                        isOnlyShare = true;
                        delete_tv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                if (AppContext.isWhich == 1) {
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                } else if (AppContext.isWhich == 2) {
                    view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                }
            }
        }
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The work type picks the editor, and each receives workId plus the extras copied
                // by initShiCao. The screen then closes even when no editor matched, for example
                // for "011".
                if ("004".equals(workType)) {
                    Intent intent = new Intent(ItemActivity.this, AddNewTextActivity.class);
                    intent.putExtra("workId", wordId);
                    initShiCao(intent);
                    startActivity(intent);
                }
                if ("005".equals(workType) || "00801".equals(workType) || "00802".equals(workType) || "00803".equals(workType)) {
                    Intent intent = new Intent(ItemActivity.this, AddNewVoiceActivity.class);
                    intent.putExtra("workId", wordId);
                    initShiCao(intent);
                    startActivity(intent);
                }
                if ("006".equals(workType)) {
                    Intent intent = new Intent(ItemActivity.this, VoiceBroadcastActivity.class);
                    intent.putExtra("workId", wordId);
                    initShiCao(intent);
                    startActivity(intent);
                }
                if ("007".equals(workType)) {
                    Intent intent = new Intent(ItemActivity.this, VideoCourseActivity.class);
                    intent.putExtra("workId", wordId);
                    initShiCao(intent);
                    startActivity(intent);
                }
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                // Only the no-argument onSuccess, the confirm choice, starts deleteWork; cancel
                // does nothing.
                ConfirmDialogUtil.getInstance(ItemActivity.this)
                        .showConfirm(AppContext.app_name, getString(R.string.sure_delete_xk),
                                new String[]{getString(R.string.work_cancel_xk), getString(R.string.work_sure_xk)},
                                new CallBackListener() {
                                    @Override
                                    public void onSuccess(String data) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        deleteWork();
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                // 分享
                if (getIntent().hasExtra("iskc") && getIntent().hasExtra("kcUrl")) {
                    share(v);
                } else {
                    getSignUrl(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (AppContext.buttonList != null && AppContext.buttonList.size() > 0) {
            int size = AppContext.buttonList.size();
            for (int i = 0; i < size; i++) {
                // Copied into a final local so each row's listener keeps its own index.
                final int finalI = i;
                View view1 = LayoutInflater.from(this).inflate(R.layout.menu_arena_detail_item_xk_yxtsdk, null);
                Utils.loadImg(AppContext.buttonList.get(i).getBtnPic(), (ImageView) view1.findViewById(R.id.iv_item), false);
                View line = view1.findViewById(R.id.view_item_line);
                view_item_lines.add(line);
                // Dividers are hidden when host buttons are the only entries, and kept in
                // view_item_lines so initLock can hide them later.
                if (isOnlyShare) {
                    line.setVisibility(View.GONE);
                }

                TextView text = (TextView) view1.findViewById(R.id.tv_item);
                text.setText(AppContext.buttonList.get(i).getBtnName());
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // All three itemChoice forms are called in turn on each click, so a host
                        // can implement whichever it needs.
                        if (AppContext.daXueItemInterface != null) {
                            //方法一
                            AppContext.daXueItemInterface.itemChoice(finalI);
                            //方法二
                            AppContext.daXueItemInterface.itemChoice(finalI,ItemActivity.this,workResBean);
                            //方法3
                            AppContext.daXueItemInterface.itemChoice(AppContext.buttonList.get(finalI),ItemActivity.this,workResBean);
                        }
                        if (menu != null && menu.isShowing()) {
                            menu.dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                ll_main.addView(view1);
                viewList.add(view1);
            }
            // Hands the inflated rows to the host after the loop. addButton sets the list and the
            // interface together, and this line expects the interface to be present whenever
            // buttons are.
            AppContext.daXueItemInterface.viewList(viewList);
        }
        // The popup fills the screen; delete_popwindow_ll covers its surface and dismisses the
        // menu when tapped outside the entries.
        menu = new Solve7PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menu.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.delete_popwindow_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 把标题、描述等参数带给编辑页面
     *
     * @param intent 编辑页面的Intent
     */
    private void initShiCao(Intent intent) {
        // Copies only the extras that exist, so the editor sees the same title, description,
        // source id and title-edit flag this screen received. isTitleEdit defaults to true.
        if (getIntent().hasExtra("title")) {
            intent.putExtra("title", getIntent().getStringExtra("title"));
        }
        // navigationTitle is passed on only when AppContext.isWhich is 1.
        if (AppContext.isWhich == 1 && getIntent().hasExtra("navigationTitle")
                && !TextUtils.isEmpty("navigationTitle")) {
            intent.putExtra("navigationTitle", getIntent().getStringExtra("navigationTitle"));
        }
        if (getIntent().hasExtra("desc")) {
            intent.putExtra("desc", getIntent().getStringExtra("desc"));
        }
        if (getIntent().hasExtra("sourceId")) {
            intent.putExtra("sourceId", getIntent().getStringExtra("sourceId"));
        }
        if (getIntent().hasExtra("isTitleEdit")) {
            intent.putExtra("isTitleEdit", getIntent().getBooleanExtra("isTitleEdit", true));
        }
    }

    /**
     * 当前Lock状态
     */
    private void initLock() {
        // Re-applies the lock rules to the existing menu after a DaXue event, without rebuilding
        // it. Unlike initMenu, lock "3" with custom sharing also hides the host-button dividers
        // already added. Nothing changes unless the viewer owns an eligible work.
        boolean is = "011".equals(workType) || "004".equals(workType) || "005".equals(workType)
                || "006".equals(workType) || "007".equals(workType) || "00801".equals(workType) || "00802".equals(workType) || "00803".equals(workType)
                ||"图文".equals(workType) || "图片配音".equals(workType)|| "语音连播".equals(workType)|| "微视频".equals(workType);
        if ("mine".equals(tag) && "false".equals(isDefault) && AppContext.token != null && is) {
            delete_tv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lock) && !"0".equals(lock)) {
                if (!TextUtils.isEmpty(lock) && "1".equals(lock)) {
                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                    if (AppContext.isWhich == 0) {

                    } else {
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    }
                } else if (!TextUtils.isEmpty(lock) && "2".equals(lock)) {
                    view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    if (AppContext.isWhich == 0) {
                    } else {
                        view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    }
                } else if (!TextUtils.isEmpty(lock) && "3".equals(lock)) {
                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    if (AppContext.isWhich == 0) {

                    } else if (AppContext.isDefineShare == 0) {
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                        delete_tv.setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                        isOnlyShare = true;
                        delete_tv.setVisibility(View.VISIBLE);
                        if (view_item_lines != null && view_item_lines.size() > 0) {
                            for (View line : view_item_lines) {
                                line.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                if (AppContext.isWhich == 0) {

                } else {
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The token and workId travel in the query string. On status 200 a DaXueDelete event is posted
     * and the action logged; otherwise the server's msg is shown. The screen closes after any
     * successful response, even when parsing fails. onFinish sets AppContext.flag to 1 after both
     * success and failure.
     */
    private void deleteWork() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppContext.loginBean.getData().getResult().getToken());
        map.put("workId", wordId);
        String url = ConstURL.WORK_DELETE + "?token=" + AppContext.loginBean.getData().getResult().getToken() + "&workId=" + wordId;
        OKHttpUtil.getInstance().get(this, url, null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String result, String errorResponse) {
                super.onSuccess(statusCode, info, result, errorResponse);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 != Integer.parseInt(jsonObject.getString("status"))) {
                        Utils.showXuanKeToast(ItemActivity.this, jsonObject.getString("msg"));
                    } else if (200 == Integer.parseInt(jsonObject.getString("status"))) {
                        DaXueFirstEvent firstEvent = new DaXueFirstEvent();
                        firstEvent.setType("DaXueDelete");
                        EventBus.getDefault().post(firstEvent);
                        Utils.logInfoUpData("991981", "ACTION执行删除作品操作", "作品标题：" + title, "Single", LogMoudleType.YXTXKMethodDeleteWork, "", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppContext.flag = 1;
            }
        });
    }

    private void getSignUrl(final View view) {
        // push "3" blocks sharing with a notice; "1" or null goes on to fetch the signed URL. Any
        // other value, such as "2", does nothing.
        if ("3".equals(push)) {
            Utils.showXuanKeToast(this, getString(R.string.share_private_allow_xk));
        } else if ("1".equals(push) || push == null) {
            getUrl(view);
        }
    }

    /**
     * 签名的url
     */
    private void getUrl(final View view) {
        // The token is added when a login result exists; workId is always sent.
        Map<String, String> map = new HashMap<>();
        if (AppContext.loginBean != null) {
            map.put("token", AppContext.loginBean.getData().getResult().getToken());
            map.put("workId", wordId);
        } else {
            map.put("workId", wordId);
        }
        OKHttpUtil.getInstance().get(this, ConstURL.WORK_SIGNURL, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String result, String errorResponse) {
                super.onSuccess(statusCode, info, result, errorResponse);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 200 replaces workUrl with the signed URL. The share sheet opens for
                    // any parsed reply, using the previous workUrl when the status is not 200. A
                    // parse failure skips sharing.
                    if (200 == Integer.parseInt(jsonObject.getString("status"))) {
                        BaseBean baseBean = (BaseBean) HttpJsonCommonParser.getResponse(result, BaseBean.class);
                        workUrl = baseBean.getData().getResult();
                    }
                    share(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void share(View view) {
        // Offers four targets. The description falls back to a resource string when it is empty or
        // contains "null", and the link prefers the kcUrl extra over workUrl.
        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.COPY},
                imgUrl, title, !TextUtils.isEmpty(desc) && !desc.contains("null") ? desc : getString(R.string.share_content_xk),
                getIntent().hasExtra("kcUrl") ? getIntent().getStringExtra("kcUrl") : workUrl,
                new ShareCallBack() {
                    @Override
                    public void onResult(SHARE_TYPE share_type) {
                    }

                    @Override
                    public void onSuccess(SHARE_TYPE share_type) {
                        Utils.logInfoUpData("991981", "ACTION执行分享作品操作", "作品标题：" + title, "Single", LogMoudleType.YXTXKMethodShareWork, "", "");
                        Utils.showXuanKeToast(ItemActivity.this, getString(R.string.share_success_xk));
                    }

                    @Override
                    public void onError(SHARE_TYPE share_type, Throwable throwable) {
                        Utils.showXuanKeToast(ItemActivity.this, getString(R.string.share_fail_xk));
                    }

                    @Override
                    public void onCancel(SHARE_TYPE share_type) {
                        Utils.showXuanKeToast(ItemActivity.this, getString(R.string.share_cancel_xk));
                    }

                    @Override
                    public void onclick(int which, SHARE_TYPE share_type) {
                        // Picking WEIXIN or QQ without that app installed only shows a notice; the
                        // share call itself is not stopped here.
                        if (share_type == SHARE_TYPE.WEIXIN) {
                            if (!UMShareAPI.get(ItemActivity.this).isInstall(ItemActivity.this, SHARE_MEDIA.WEIXIN)) {
                                Utils.showXuanKeToast(ItemActivity.this, getString(R.string.share_wechat_xk));
                            }
                        } else if (share_type == SHARE_TYPE.QQ) {
                            if (!UMShareAPI.get(ItemActivity.this).isInstall(ItemActivity.this, SHARE_MEDIA.QQ)) {
                                Utils.showXuanKeToast(ItemActivity.this, getString(R.string.share_qq_xk));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareUtils so share callbacks from another app reach the
        // ShareCallBack in share.
        ShareUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    private void praise() {
        // Praise is keyed by work id and device id. A reply with msg "Y" carries the new count,
        // which replaces praiseTv. "N" means already praised. Parse errors are ignored.
        Map<String, String> map = new HashMap<String, String>();
        map.put("workId", wordId);
        map.put("clientId", AppContext.getDeviceId(this));
        OKHttpUtil.getInstance().get(this, ConstURL.PRAISE, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String result, String errorResponse) {
                super.onSuccess(statusCode, info, result, errorResponse);
                try {
                    BaseBean baseBean = (BaseBean) HttpJsonCommonParser.getResponse(result, BaseBean.class);
                    if (200 == Integer.parseInt(baseBean.getStatus()) && "Y".equals(baseBean.getMsg())) {
                        praiseTv.setText(baseBean.getData().getResult());
                        Utils.showXuanKeToast(ItemActivity.this, getString(R.string.itemActivity_praise_success));
                    } else if (200 == Integer.parseInt(baseBean.getStatus()) && "N".equals(baseBean.getMsg())) {
                        Utils.showXuanKeToast(ItemActivity.this, getString(R.string.itemActivity_praise_done));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * True from onPause until onResume; the focus listener uses it to act only while paused.
     */
    private boolean isPause;

    // 暂停时失去音频焦点则重新申请
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            // A permanent focus loss while paused triggers a new request. onStop abandons focus,
            // which ends this cycle.
            Log.e(TAG, "focusChange: " + focusChange);
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }
        }
    };

    AudioManager mAudioManager;

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // Resumes only the audio that onPause marked play="playing", and resumes all videos when
        // window.text is 1.
        webView.loadUrl("javascript:(function(){var audios = document.querySelectorAll('audio');for(var i=0;i<audios.length;i++){var audio = audios[i];if(audio.getAttribute('play') == \"playing\"){audio.play();}}" + "var videos = document.querySelectorAll('video');for(var i=0;i<videos.length;i++){var video = videos[i];if(window.text == 1){video.play();}}})()");
        super.onResume();
        isPause = false;
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onResume();
            }
        }

        // After a login done from this screen, the flag is reset so this runs once. The user agent
        // is rebuilt, the token headers are refreshed and the current url is reloaded. The rebuilt
        // user agent does not include clientAK.
        if (AppContext.isItemLogin == 1) {
            AppContext.isItemLogin = 0;
            // 重新设置token
            LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
            data.put("yxtapp", AppContext.versionCode);
            data.put("galleren", AppContext.versionName);
            data.put("token", AppContext.token);
            data.put("clienttoken", AppContext.getDeviceId(this));
            data.put("deviceid", AppContext.getDeviceId(this));
            webView.setUserAgent(data);
            if (AppContext.loginBean != null) {
                if (AppContext.loginBean.getData() != null && AppContext.loginBean.getData().getResult() != null && AppContext.loginBean.getData().getResult().getToken() != null) {
                    extraHeaders.put("token", AppContext.loginBean.getData().getResult().getToken());
                }
                if (AppContext.loginBean.getData() != null && !TextUtils.isEmpty(AppContext.loginBean.getData().getResult().getkToken())) {
                    extraHeaders.put("kToken", AppContext.loginBean.getData().getResult().getkToken());
                }
            }
            webView.loadUrl(url, extraHeaders);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void requestAudioFocus() {
        // Transient focus that lets other apps duck; the result is only logged.
        int ret = mAudioManager.requestAudioFocus(audioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus, others may duck.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "audio focus been granted");
        }
    }


    @Override
    public void onPause() {
        // Before pausing, each playing audio is paused and marked play="playing", and idle ones
        // are marked "unplaying". Every video writes window.text, so the last video's state wins.
        // For example, a playing first video and a paused second one leave window.text 0, and
        // onResume starts neither.
        webView.loadUrl("javascript:(function(){var audios = document.querySelectorAll('audio');for(var i=0;i<audios.length;i++){var audio = audios[i];if(!audio.paused){audio.pause();audio.setAttribute(\"play\",\"playing\");}else{audio.setAttribute(\"play\",\"unplaying\");}}" + "var videos =document.querySelectorAll('video');for(var i=0;i<videos.length;i++){var video = videos[i];if(!video.paused){video.pause();window.text = 1;}else{window.text = 0;}}})()");
        super.onPause();

        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onPause();
            }
        }
        isPause = true;
        // Focus is requested on every pause while isPause is true, so the listener above is
        // registered.
        requestAudioFocus();
    }

    @Override
    public void onDestroy() {
        webView.reload();
        // true also clears the disk cache, so the next screen fetches pages anew.
        webView.clearCache(true);
        if (webView != null) {
            // Loads empty content before destroy so the page stops its scripts and media first.
            webView.loadData("", "textml", "utf-8");
            webView.destroy();
        }
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Releases the focus that onPause requested, which also detaches the focus listener.
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for the tracing library, then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

}

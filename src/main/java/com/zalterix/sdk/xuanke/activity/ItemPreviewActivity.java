/*
 * Shows one work as a web page in a YXTWebView, under a title bar, a tool line (praise, read,
 * report, share) and a popup menu whose entries depend on work type, entry tag, lock state and
 * AppContext flags. onCreate reads the intent extras, builds the user agent and extra headers from
 * AppContext login data, adds query parameters to the URL and loads it. Link loads, JS bridge
 * calls, video fullscreen and back keys all come back into this activity. After each load the HTML
 * is read back to collect image URLs for a photo viewer. Share, praise and delete use OKHttpUtil
 * requests, and the lifecycle methods pause and resume page media.
 */
package com.zalterix.sdk.xuanke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.GeolocationPermissions;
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

import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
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
import com.zalterix.sdk.xuanke.bean.DaXueItemInterface;
import com.zalterix.sdk.xuanke.bean.ScreenManager;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 预览界面（核心）
 */
public class ItemPreviewActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Log tag for the focus and menu messages; it is separate from the ad-hoc tags used by the
     * other Log calls.
     */
    private String TAG = "ItemActivity";

    /**
     * Starts as the "url" extra, and onCreate then appends token, kToken and design query
     * parameters. isSameHostAsPage reads this final value, so it must be set before any link or
     * geolocation callback can run.
     */
    private String url = "";
    private LinearLayout reportLayout, praiseLayout, readLayout, shareLayout;
    private LinearLayout delete_popwindow_ll;
    private RelativeLayout title_bar;
    /**
     * True between onPause and onResume; the audio focus listener reads it to decide whether to
     * request focus again.
     */
    private boolean isPause;//视频播放标志

    private TextView praiseTv, readTv, full_tv, publish_tv;
    private RelativeLayout toolsLine;
    /**
     * Holds the "workId" extra. It is sent to the report, edit, delete, praise and sign-url
     * requests, so onCreate finishes early when it is empty.
     */
    private String wordId = "";
    /**
     * Count strings come straight from the intent and are shown as-is by initData. praiseNum is
     * later replaced by the server count after a successful praise.
     */
    private String praiseNum = "0";
    private String readNum = "0";

    private String isPrivate = "0";

    /**
     * Share permission: "3" makes getSignUrl show a toast, "1" or null lets the sign request go
     * ahead, and any other value does nothing.
     */
    private String push = "1";
    /**
     * Compared only with the string "false". Together with tag or design, that decides whether
     * design=2 is appended, and it also gates the student branch of the menu.
     */
    private String isDefault = "";
    /**
     * "mine" when the page is opened from the user's own learning list; it turns on the design
     * handling and the student menu.
     */
    private String tag = "";

    /**
     * Popup menu built once by initMenu. Every handler checks it for null and isShowing before
     * dismissing.
     */
    private Solve7PopupWindow menu = null;
    /**
     * Work type code or label. "007" switches the WebView to a hardware layer, and the codes
     * listed in initMenu enable the edit and delete menu entries.
     */
    private String workType = "";

    /**
     * Instance copies of the injected menu buttons. initMenu reads only the AppContext copies that
     * addButton also writes.
     */
    private DaXueItemInterface daXueItemInterface;
    private String[] btnName;
    private int[] btnPic;

    /**
     * Tracks whether the tool line is hidden; hideOrShowToolsline flips it after each tap.
     */
    private boolean isFullScreen = false;
    /**
     * Optional "design" extra. When it is non-empty and isDefault is "false", it becomes the
     * design header and also triggers design=2 in the URL.
     */
    private String design = "";

    /**
     * Headers sent only on loads to the page's own host: source always, token and kToken when
     * logged in, and design when required. onResume refills them after a login.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    private ImageView item_activity_back_iv = null;
    private TextView item_activity_back_tv = null;

    /**
     * Created in onCreate. start and stop are called around video fullscreen only.
     */
    private ScreenSwitchUtils instanceSSU = null;

    /**
     * Never assigned here, so the third argument that menu items pass to itemChoice is whatever
     * this field holds, null unless set elsewhere.
     */
    private WorkResBean workResBean = null;

    private View view = null;   //菜单View

    /**
     * Set when the menu shows only the share action. initMenu must set it before adding injected
     * buttons, because it hides their divider lines.
     */
    private boolean isOnlyShare = false;//是否只显示了分享按钮

    /**
     * Divider views of the injected menu items, collected while the items are built.
     */
    private List<View> view_item_lines = new ArrayList<View>();

    AudioManager mAudioManager;
    /**
     * Launch intent, cached in onCreate. Later code also calls getIntent() directly for the iskc,
     * kcUrl and workResBean extras.
     */
    private Intent intent;

    /**
     * Static link for sharing. onCreate sets it from the "workUrl" extra with http: turned into
     * https:, and getUrl overwrites it with the signed URL from the server. Because it is static,
     * a second instance of this activity replaces the value for the first.
     */
    private static String workUrl = "";//分享h5使用

    /**
     * Copy of the original workUrl taken before any signing; nothing else in this class reads it.
     */
    private static String schoolUrl = "";//传递学校的地址，兼容上述分享h5使用

    /**
     * Share image, title and description, static like workUrl. onCreate upgrades the image URL
     * from http: to https:, and share falls back to a stock text when the description is empty or
     * contains "null".
     */
    private static String imgUrl = "";//分享的图片地址
    private static String title = "";//分享的标题
    private static String desc = ""; //分享的内容描述

    /**
     * Review state of the work as read by initMenu: "1" in review, "2" rejected, "3" approved.
     * Empty or "0" takes the editable branch.
     */
    private String lock; //状态锁

    /**
     * Builds a new object on every call and stores it in the static itemActivity field.
     */
    private static synchronized void syncInit() {
        itemActivity = new ItemPreviewActivity();
    }

    /**
     * Returns the object just built by syncInit. It is not an Android-started activity, so only
     * methods like addButton, which write static AppContext fields, reach the real screen.
     */
    public static ItemPreviewActivity getInstance() {
        syncInit();
        return itemActivity;
    }

    /**
     * 注入一个按钮
     */
    public void addButton(String[] btnName, int[] btnPic, DaXueItemInterface daXueItemInterface) {

        // Stores the button labels, icons and click interface in both the instance and AppContext.
        // initMenu builds items from the AppContext copies only when the two arrays have equal
        // length, so call this before the preview is opened.
        this.btnName = btnName;
        this.btnPic = btnPic;
        this.daXueItemInterface = daXueItemInterface;

        AppContext.btnName = btnName;
        AppContext.btnPic = btnPic;
        AppContext.daXueItemInterface = daXueItemInterface;

    }

    /**
     * Static holder written by syncInit; every getInstance call replaces it.
     */
    private static ItemPreviewActivity itemActivity = null;

    /**
     * Landscape hides the title bar and sets FLAG_FULLSCREEN plus FLAG_LAYOUT_NO_LIMITS, so the
     * page or video can draw edge to edge. Portrait restores the bar and clears both flags.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Masking with the complement clears only the fullscreen bit and leaves other window
            // flags as they were.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Wiring order matters here. The WebView is fetched and the protocol callback registered
     * first, then the extras are checked, then the views and menu are built, the settings and
     * clients installed, and the URL and headers assembled before the single initial load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, so it comes ahead of the layout
        // inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_preview_web_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        instanceSSU = new ScreenSwitchUtils(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        intent = getIntent();
        // Assigned before registerProtocolCallBack, because biz_user_info calls webView.callBackJs
        // from inside the callback.
        webView = (YXTWebView) this.findViewById(R.id.webview);
        webView.setProgressHeight(AppContext.bar_width);
        webView.setProgressColor(AppContext.bar_color);

        // A LinkedHashMap keeps insertion order, so the user agent pairs appear in the order they
        // are put. The same map is rebuilt in onResume after a login.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("yxtapp", AppContext.versionCode);
        map.put("galleren", AppContext.versionName);
        map.put("token", AppContext.token);
        map.put("clienttoken", AppContext.getDeviceId(this));
        map.put("deviceid", AppContext.getDeviceId(this));
        webView.setUserAgent(map);

        webView.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void proxyCallBack(View view, ProtocolModel protocolModel) throws JSONException {
                //打印信息
                Log.e("itemActivity.class", protocolModel.toString());

            }

            // The param is first set to userInfoBean. When the host contains "biz.user.info" and
            // login data exists, it is replaced by the login result, and only in that case is the
            // JS side called back with it.
            @Override
            public void biz_user_info(View view, ProtocolModel protocolModel) throws JSONException {
                protocolModel.setParam(HttpJsonCommonParser.getString(AppContext.userInfoBean));
                if (protocolModel.getHost().contains("biz.user.info")) {

                    if (AppContext.loginBean != null && AppContext.loginBean.getData() != null) {
                        protocolModel.setParam(HttpJsonCommonParser.getString(AppContext.loginBean.getData().getResult()));
                        Log.e("itemActivity.class==", HttpJsonCommonParser.getString(AppContext.loginBean.getData().getResult()));
                    }
                    webView.callBackJs(true, protocolModel, protocolModel.getParam());
                }
                Log.e("itemActivity.class", protocolModel.toString());
            }

            // Chooses the action by substring of the raw param: xk_share starts the sign-and-share
            // flow, xk_login opens LoginActivity, and screen_orientation or xk_navigation parse
            // the nested "passparams" JSON string. A missing key makes getString throw
            // JSONException out of this method.
            @Override
            public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
                super.biz_util_open(view, protocolModel);
                Log.e("itemActivity.class2", protocolModel.toString());

                if (protocolModel.getParam().contains("xk_share")) {
                    getSignUrl(view);
                } else if (protocolModel.getParam().contains("xk_login")) {
                    Intent intent = new Intent(ItemPreviewActivity.this, LoginActivity.class);
                    intent.putExtra("isItemLogin", AppContext.isItemLogin);
                    startActivity(intent);
                } else if (protocolModel.getParam().contains("screen_orientation")) {
                    // passparams is itself a JSON string, so it is parsed a second time. For
                    // example, landscape "true" with portrait "false" locks landscape, both "true"
                    // lets the user rotate, and every other pair falls back to portrait.
                    JSONObject main = new JSONObject(protocolModel.getParam());
                    JSONObject sub = new JSONObject(main.getString("passparams"));
                    if ("true".equals(sub.getString("landscape")) && "true".equals(sub.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if ("false".equals(sub.getString("landscape")) && "true".equals(sub.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if ("true".equals(sub.getString("landscape")) && "false".equals(sub.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                } else if (protocolModel.getParam().contains("xk_navigation")) {
                    JSONObject main = new JSONObject(protocolModel.getParam());
                    JSONObject sub = new JSONObject(main.getString("passparams"));
                    // Only the exact strings "false" and "true" change the title bar; any other
                    // value leaves it unchanged.
                    if ("false".equals(sub.getString("show"))) {
                        findViewById(R.id.title_bar).setVisibility(View.GONE);
                    } else if ("true".equals(sub.getString("show"))) {
                        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // The assignment inside the test stores the extra. A missing or empty URL shows a toast
        // and ends the activity before any view setup.
        if (TextUtils.isEmpty(url = intent.getStringExtra("url"))) {
            Utils.showXuanKeToast(this, "无链接");
            finish();
            return;
        }


        if (TextUtils.isEmpty(wordId = intent.getStringExtra("workId"))) {
            Utils.showXuanKeToast(this, "无作品ID");
            finish();
            return;
        }

        praiseNum = intent.getStringExtra("praiseNum");
        readNum = intent.getStringExtra("readNum");

        imgUrl = intent.getStringExtra("imgUrl");

        if (imgUrl.contains("http:")) {
            imgUrl = imgUrl.replace("http:", "https:");
        }
        title = intent.getStringExtra("title");

        //分享作品H5地址
        workUrl = intent.getStringExtra("workUrl").replace("http:", "https:");

        schoolUrl = workUrl;

        desc = intent.getStringExtra("desc");

        //mine 表示从我的学习进入，需要兼容设计图。
        tag = intent.getStringExtra("tag");
        //是否默认是:true，否:false
        isDefault = intent.getStringExtra("isDefault");
        isPrivate = intent.getStringExtra("isPrivate");
        push = intent.getStringExtra("push");

        workType = intent.getStringExtra("workType");

        // Work type "007" gets a hardware layer for the WebView; other types keep the default
        // layer type.
        if ("007".equals(workType)) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        if (intent.hasExtra("design")) {
            design = intent.getStringExtra("design");
        }

        if (intent.hasExtra("lock")) {
            lock = intent.getStringExtra("lock");
        }

        // initView must run before initMenu, because initMenu changes publish_tv, which initView
        // looks up. initData then fills the counters.
        initView();
        initMenu();
        initData();


        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);// 可用JS
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDatabaseEnabled(true);
        // One private app directory serves as both the database path and the app cache path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置数据库路径
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        // Handles every navigation inside the activity. Links whose scheme starts with http are
        // loaded again with or without the extra headers, and all other schemes are consumed
        // without loading.
        webView.setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("http")) {
                    // Headers carrying token and kToken go only to the page's own host; for
                    // example a link to another domain is loaded with loadUrl(url) alone.
                    if (isSameHostAsPage(url)) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                }

                return true;
            }

            // autoPlay runs at once. Reading back the HTML and attaching the img click handlers
            // wait 2000 ms, so content inserted by page scripts after load is included.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                new Handler().postDelayed(new Runnable() {//使用handler的postDelayed实现延时执行
                    @Override
                    public void run() {
                        parseHTML(view);
                        addImageClickListner();
                    }
                }, 2000);

                autoPlay();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // Supplies an empty full-size frame as the placeholder while a video loads.
            @Override
            public View getVideoLoadingProgressView() {// 视频加载时显示的占位布局
                FrameLayout frameLayout = new FrameLayout(ItemPreviewActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {// 进入全屏模式时，将视频的View添加至全屏容器中
                ItemPreviewActivity.this.showCustomView(view, callback);
            }

            /**
             * @brief 重写退出视频播放全屏时的方法
             */
            @Override
            public void onHideCustomView() {// 当视频退出全屏模式时，调用
                ItemPreviewActivity.this.hideCustomView();
            }

            // WebView progress runs 0 to 100, and window progress uses 0 to 10000, so the value is
            // scaled by 100; for example 45 becomes 4500.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ItemPreviewActivity.this.getWindow().setFeatureInt(
                        Window.FEATURE_PROGRESS, newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ItemPreviewActivity.this.setTitle(title);
                super.onReceivedTitle(view, title);
            }

            // Grants twice the estimated size; for example an estimate of 5 MB yields a 10 MB
            // quota.
            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long currentQuota,
                                                long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {

                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            // Allows geolocation only for an origin whose host matches the page URL's host, and
            // the third argument false means the grant is not remembered.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                callback.invoke(origin, isSameHostAsPage(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // As with the database quota, the app cache limit is set to twice the space asked for.
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded,
                                                 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }
        });

        //点击后退按钮,让WebView后退
        webView.setOnKeyListener(new View.OnKeyListener() {
            // Runs while the WebView has focus. On back key release with history it goes back and
            // consumes the event, so the activity's onKeyUp does not also handle it.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {// 当键抬起的时候
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && webView.canGoBack()) {// 按着的是后退键
                        webView.goBack();

                        return true;
                    }
                }
                return false;
            }
        });

        if (AppContext.loginBean != null) {
            if (url.contains("?")) {
                url += "&token=" + AppContext.loginBean.getData().getResult().getToken();
            } else {
                url += "?token=" + AppContext.loginBean.getData().getResult().getToken();
            }
            if (AppContext.loginBean.getData() != null && !TextUtils.isEmpty(AppContext.loginBean.getData().getResult().getkToken())) {
                url += "&kToken=" + AppContext.loginBean.getData().getResult().getkToken();
            }

            // design=2 is added when the page is opened from "mine" or with a non-empty design,
            // and isDefault is "false". This check sits inside the login block, so logged-out
            // users never get it.
            if (("mine".equals(tag) || !"".equals(design)) && "false".equals(isDefault)) {
                if (url.contains("?")) {
                    url += "&design=2";
                } else {
                    url += "?design=2";
                }
            }
        }
        //添加进入该界面需要添加的消息请求头。
        extraHeaders.put("source", AppContext.hearder_source);
        if (AppContext.loginBean != null) {

            if (AppContext.loginBean.getData() != null && AppContext.loginBean.getData().getResult() != null && AppContext.loginBean.getData().getResult().getToken() != null) {

                extraHeaders.put("token", AppContext.loginBean.getData().getResult().getToken());
            }

            if (AppContext.loginBean.getData() != null && !TextUtils.isEmpty(AppContext.loginBean.getData().getResult().getkToken())) {
                extraHeaders.put("kToken", AppContext.loginBean.getData().getResult().getkToken());
            }

        }
        // Both design checks may apply. The second put runs later and replaces "2" with the design
        // extra's value.
        if ("mine".equals(tag) && "false".equals(isDefault)) {
            extraHeaders.put("design", "2");
        }
        if (!"".equals(design) && "false".equals(isDefault)) {
            extraHeaders.put("design", design);
        }

        // Registers the names the injected scripts call: imagelistner.openImage from img clicks
        // and local_obj.showSource from parseHTML.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");// 设置响应js 的Listener
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");//添加获取网页源码的接口

        //加载需要显示的网页
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * Compares the hosts of the current page URL and the target, ignoring case. When either URL
     * has no host, for example a non-hierarchical URI, the result is false.
     */
    private boolean isSameHostAsPage(String target) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    /**
     * Runs a script that calls play() on every audio element in the page. Video elements are not
     * touched here.
     */
    public void autoPlay() {
        webView.loadUrl("javascript:(function() { "
                + "var videos = document.getElementsByTagName('audio'); "

                + "for(var i=0;i<videos.length;i++){" + "videos[i].play();" + "}" +

                "})()");
    }

    // 视频全屏参数
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set while a video is in fullscreen. A non-null value means showCustomView must refuse
     * another view and back must leave fullscreen first.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * @param view
     * @param callback
     * @brief 全屏容器界面
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        /** 判断是否已经为全屏状态，若是，则直接返回，调用全屏前请务必调用hideCustomView()进行隐藏 */
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // If a view is already showing, the new one is rejected at once through its callback.
        // Otherwise the video view is wrapped in a black, touch-consuming holder on the decor
        // view, the status bar is hidden, the callback is kept for hideCustomView, and landscape
        // is locked.
        ItemPreviewActivity.this.getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new ItemPreviewActivity.FullscreenHolder(ItemPreviewActivity.this);
        // The same shared match-parent params object is used for the video in the holder and for
        // the holder in the decor view.
        FrameLayout.LayoutParams coverScreenParams = COVER_SCREEN_PARAMS;
        fullscreenContainer.addView(view, coverScreenParams);
        decor.addView(fullscreenContainer, coverScreenParams);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;

        //全屏时切换为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //如果设置为全屏模式 则显示全屏工具类

        instanceSSU.start(this);

    }

    /**
     * 隐藏全屏显示
     */
    private void hideCustomView() {
        // Undoes showCustomView in reverse: status bar back, holder removed, state cleared,
        // WebView told the view is hidden, and portrait locked again. Nothing is done when no
        // custom view is showing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // customView is cleared before this callback, so any showCustomView the WebView triggers
        // from here is accepted as new.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //退出全屏显示恢复为不全屏
        instanceSSU.stop();

    }

    // 显示或隐藏状态栏
    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit: visible passes 0 to
        // clear it, hidden passes the flag to set it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ItemPreviewActivity.this.getWindow().setFlags(flag,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Back release leaves fullscreen video first, then WebView history, and finishes the activity
     * only when neither applies. The back key is always consumed; other keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                }
                return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    /**
     * 全屏容器，拦截触摸事件
     */
    static class FullscreenHolder extends FrameLayout {
        /**
         * Black container for fullscreen video. onTouchEvent returns true, so touches that no
         * child handles stop here and do not reach views beneath on the decor.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);

            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private YXTWebView webView = null;


    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + "    }  " + "}" + "})()");
    }


    // 用于js和android本地的java互调
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from the injected img onclick with the image src. Certain decorative image names
         * are ignored. The index is the first collected data-original URL that contains the src,
         * and nothing opens when no entry matches.
         */
        @android.webkit.JavascriptInterface
        public void openImage(final String img) {

            if (img.contains("stemp.png") || img.contains("/thumb") || img.contains("close.png") || img.contains("yxtsdk_xk_check.pngpng")) {
                return;
            }
            Log.e("-=-=-=-img=-=-=-=", img);
            int n = -1;
            // list is filled by getAllImageUrlFromHtml 2000 ms after page load, so a click before
            // then finds no match and returns.
            for (int i = 0, size = list.size(); i < size; i++) {
                String imgUrl = list.get(i);
                if (imgUrl.contains(img)) {
                    n = i;
                    break;
                }
            }
            if (n == -1)
                return;
            // Reaching here means a match was found, so the list is non-empty. The viewer gets the
            // whole list with the clicked image's index as the start.
            if (list != null && list.size() > 0) {
                PhotoViewerUtils.openPrewiewPic(ItemPreviewActivity.this, list, n);
            }
        }

    }

    // js通信接口
    private class InJavaScriptLocalObj {
        /**
         * Receives the page HTML that parseHTML sends and rebuilds the image URL lists from it.
         */
        @android.webkit.JavascriptInterface
        public void showSource(String html) {
            getAllImageUrlFromHtml(html);
        }

    }


    /**
     * Matches from "<img" through data-original up to the next ">". The leading .* is greedy, so
     * one match can cover several img tags on one line, which is why every img element Jsoup finds
     * in the match is read.
     */
    private static final String IMAGE_URL_TAG = "<img.*data-original=(.*?)[^>]*?>";
    /**
     * Captures text starting at "http" up to a quote, ">" or whitespace; the closing delimiter is
     * cut off by the caller.
     */
    private static final String IMAGE_URL_CONTENT = "http\"?(.*?)(\"|>|\\s+)";

    private static final String AUDIO_URL_TAG = "<audio.*>";

    /**
     * Wraps the html element's innerHTML in a head tag and hands it to local_obj.showSource, so
     * collection runs on the JS bridge thread.
     */
    private void parseHTML(WebView view) {
        // js回调
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    /**
     * Full image URLs in page order, used by openImage for lookup and passed to the photo viewer.
     */
    ArrayList<String> list = new ArrayList<String>();

    ArrayList<String> listImgSrc = new ArrayList<String>();

    /**
     * @param html
     * @return 从html中获取图片信息
     */
    private List<String> getAllImageUrlFromHtml(String html) {
        // Both lists are cleared first, so each page load replaces the previous images instead of
        // adding to them.
        listImgSrc.clear();
        list.clear();

        Pattern p = Pattern.compile(IMAGE_URL_TAG);

        Matcher matcher = p.matcher(html);
        List<String> listImgTags = new ArrayList<String>();
        while (matcher.find()) {

            Log.e("=====1", matcher.group());

            Document doc = Jsoup.parse(matcher.group());

            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                String imgUrl = element.attr("data-original");

                Log.e("=====", imgUrl);
                if (imgUrl.startsWith("http")) {
                    list.add(imgUrl);
                } else {
                    list.add("http:" + imgUrl);
                }

            }

        }
        getAllImageUrlFormSrcObject(listImgTags);

        return listImgTags;
    }

    /**
     * @param listImgTags
     * @return 解析httpurl
     */
    private List<String> getAllImageUrlFormSrcObject(List<String> listImgTags) {

        for (String imgUrl : listImgTags) {
            Pattern p = Pattern.compile(IMAGE_URL_CONTENT);
            Matcher matcher1 = p.matcher(imgUrl);

            while (matcher1.find()) {
                listImgSrc.add(matcher1.group().substring(0,
                        matcher1.group().length() - 1));
            }
        }

        return listImgSrc;
    }

    /**
     * Looks up and wires the tool line, title bar and back button. A tap on the title bar closes
     * an open menu, and the back button finishes without checking WebView history.
     */
    private void initView() {

        praiseLayout = (LinearLayout) findViewById(R.id.praise_ll);
        readLayout = (LinearLayout) findViewById(R.id.read_ll);
        reportLayout = (LinearLayout) findViewById(R.id.report_ll);
        shareLayout = (LinearLayout) findViewById(R.id.share_ll);

        title_bar = (RelativeLayout) findViewById(R.id.title_bar);

        title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        praiseLayout.setOnClickListener(this);
        readLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        praiseTv = (TextView) findViewById(R.id.title_1);
        readTv = (TextView) findViewById(R.id.title_2);
        toolsLine = (RelativeLayout) findViewById(R.id.toolsLine);
        full_tv = (TextView) findViewById(R.id.full_tv);
        full_tv.setOnClickListener(this);
        publish_tv = (TextView) findViewById(R.id.publish_tv);
        publish_tv.setOnClickListener(this);

        // AppContext.isbar equal to 1 hides the tool line from the start; any other value shows
        // it.
        if (AppContext.isbar == 1) {
            toolsLine.setVisibility(View.GONE);
        } else {
            toolsLine.setVisibility(View.VISIBLE);
        }
        item_activity_back_iv = (ImageView) findViewById(R.id.item_activity_back_iv);
        // A non-zero AppContext.item_image replaces the default back icon.
        if (AppContext.item_image != 0) {
            item_activity_back_iv.setImageResource(AppContext.item_image);
        } else {
            item_activity_back_iv.setImageResource(R.mipmap.yxtsdk_chat_back);
        }

        item_activity_back_tv = (TextView) findViewById(R.id.item_activity_back_tv);

    }

    private void initData() {
        praiseTv.setText(praiseNum);
        readTv.setText(readNum);
    }

    /**
     * praise_ll sends a praise, report_ll opens ReportActivity, share_ll starts the sign-and-share
     * flow, and full_tv toggles the tool line. delete_tv opens ItemActivity with the current work
     * data, then closes all activities tracked by ScreenManager and this one.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.praise_ll) {
            praise();
        } else if (id == R.id.read_ll) {
        } else if (id == R.id.report_ll) {
            Intent reportIntent = new Intent(ItemPreviewActivity.this, ReportActivity.class);
            reportIntent.putExtra("workId", wordId);
            startActivity(reportIntent);
        } else if (id == R.id.share_ll) {
            getSignUrl(v);
        } else if (id == R.id.full_tv) {
            //tag点击事件
            Log.e(TAG, "==");
            hideOrShowToolsline();
        } else if (id == R.id.delete_tv) {//删除或修改
            Intent updataIntent = new Intent(ItemPreviewActivity.this, ItemActivity.class);
            updataIntent.putExtra("workId", wordId);
            updataIntent.putExtra("url", workUrl);
            updataIntent.putExtra("title", title);
            updataIntent.putExtra("desc", desc);
            updataIntent.putExtra("imgUrl", imgUrl);
            updataIntent.putExtra("workUrl", workUrl);
            // The praise count is sent as "0" on this path, while readNum is passed through
            // unchanged.
            updataIntent.putExtra("praiseNum", "0");
            updataIntent.putExtra("readNum", readNum);
            updataIntent.putExtra("isDefault", "false");
            updataIntent.putExtra("tag", tag);
            updataIntent.putExtra("push", push);
            updataIntent.putExtra("smallThumbnailUrl", imgUrl);
            updataIntent.putExtra("pageNum", "0");
            updataIntent.putExtra("design", design);
            updataIntent.putExtra("workType", workType);
            updataIntent.putExtra("lock", lock);
            if (getIntent().hasExtra("workResBean")) {
                updataIntent.putExtra("workResBean", getIntent().getSerializableExtra("workResBean"));
            }
            startActivity(updataIntent);
            ScreenManager.getScreenManager().closeAllActivity();
            finish();
        }
    }


    private Animation anim;


    /**
     * Any existing menu is dismissed and dropped first. The visibility rules then run in two
     * passes: the first by entry tag and AppContext.isWhich, the second overriding it for the
     * student case by lock state. Item handlers and injected buttons are added afterwards.
     */
    private void initMenu() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
        if (menu != null) {
            menu = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.menu_arena_detail_more_xk_yxtsdk, null);
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);

        // Set only for the listed edit-capable work types. Student menus need it, and the edit
        // handler supports the coded types among them.
        boolean falg = false;
        if ("004".equals(workType)
                || "005".equals(workType)
                || "006".equals(workType)
                || "007".equals(workType)
                || "00801".equals(workType)
                || "00802".equals(workType)
                || "00803".equals(workType)
                || "图文".equals(workType)
                || "图片配音".equals(workType)
                || "语音连播".equals(workType)
                || "微视频".equals(workType)) {
            falg = true;
        }

        // Student case: opened from "mine", isDefault "false", a token present and an editable
        // type. isWhich 0 shows delete and share, 1 hides both, and 2 keeps delete but hides
        // share.
        if ("mine".equals(tag) && "false".equals(isDefault) && AppContext.token != null && falg) {//学员
            publish_tv.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
            if (AppContext.isWhich == 0) {
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            } else if (AppContext.isWhich == 1) {//点赞
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            } else if (AppContext.isWhich == 2) {//分享
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            }

        } else {//KC，

            // Other entries: isWhich 0 shows only the default items. Otherwise
            // AppContext.isDefineShare equal to 0 hides the publish button, and any other value
            // leaves share as the only action.
            if (AppContext.isWhich == 0) {
                publish_tv.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
            } else {//只显示分享按钮

                if (AppContext.isDefineShare == 0) {
                    publish_tv.setVisibility(View.GONE);
                } else {//开始显示分享按钮
                    publish_tv.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share).setVisibility(View.GONE);

                    isOnlyShare = true;
                }

            }
        }

        // Runs after the block above and can override it for the same student case. Lock "1" hides
        // edit, "2" shows edit and hides delete, "3" hides edit and delete. Empty or "0" shows
        // everything, then applies the isWhich rules again.
        if ("mine".equals(tag) && "false".equals(isDefault) && AppContext.token != null && falg) {
            //兼容status，控制唯一设置
            publish_tv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lock) && !"0".equals(lock)) {//不可编辑状态
                if (!TextUtils.isEmpty(lock) && "1".equals(lock)) {//审核中

                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);

                    if (AppContext.isWhich == 1) {//点赞
                        view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    } else if (AppContext.isWhich == 2) {//分享
                        view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    }

                } else if (!TextUtils.isEmpty(lock) && "2".equals(lock)) {//审核失败

                    view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);

                    if (AppContext.isWhich != 0) {
                        view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                    }

                } else if (!TextUtils.isEmpty(lock) && "3".equals(lock)) {//审核通过，只显示分享
                    view.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);

                    // Approved work outside isWhich 0: the publish button shows only when
                    // AppContext.isDefineShare is non-zero, and then it is the only action.
                    if (AppContext.isWhich != 0 && AppContext.isDefineShare == 0) {
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                        publish_tv.setVisibility(View.GONE);
                    } else if (AppContext.isWhich != 0 && AppContext.isDefineShare != 0) {
                        view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_share).setVisibility(View.GONE);

                        isOnlyShare = true;

                        publish_tv.setVisibility(View.VISIBLE);
                    }
                }

            } else {//老zip包，显示可删除，其他显示不可删除
                view.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share_line).setVisibility(View.VISIBLE);
                if (AppContext.isWhich == 1) {//点赞
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                } else if (AppContext.isWhich == 2) {//分享
                    view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_delete_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_share_line).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                }

            }
        }

        // Opens the editor for the coded work types only; each screen gets just the workId. The
        // menu is dismissed and the preview finishes even for a type with no editor.
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到作品编辑界面。
                if ("004".equals(workType)) {//文本作品
                    Intent updataIntent = new Intent(ItemPreviewActivity.this, AddNewTextActivity.class);
                    updataIntent.putExtra("workId", wordId);
                    startActivity(updataIntent);
                }
                if ("005".equals(workType) || "00801".equals(workType) || "00802".equals(workType) || "00803".equals(workType)) {//语音作品
                    Intent updataIntent = new Intent(ItemPreviewActivity.this, AddNewVoiceActivity.class);
                    updataIntent.putExtra("workId", wordId);
                    startActivity(updataIntent);
                }
                if ("006".equals(workType)) {//语音连播
                    Intent updataIntent = new Intent(ItemPreviewActivity.this, VoiceBroadcastActivity.class);
                    updataIntent.putExtra("workId", wordId);
                    startActivity(updataIntent);
                }
                if ("007".equals(workType)) {//微视频课程
                    Intent updataIntent = new Intent(ItemPreviewActivity.this, VideoCourseActivity.class);
                    updataIntent.putExtra("workId", wordId);
                    startActivity(updataIntent);
                }
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                //关闭自己
                finish();
            }
        });

        //删除
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
                // A confirmed dialog calls deleteWork. The other callbacks do nothing, so a cancel
                // just closes the dialog.
                ConfirmDialogUtil.getInstance(ItemPreviewActivity.this).showConfirm(getString(R.string.sure_delete_xk), "",
                        new String[]{getString(R.string.work_cancel_xk), getString(R.string.work_sure_xk)}, new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                deleteWork();
                            }

                            @Override
                            public void onSuccess(String mes) {

                            }

                            @Override
                            public void onFailure() {
                            }
                        });
            }
        });

        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }

                // With both iskc and kcUrl extras the share sheet opens at once with the kcUrl
                // link. Otherwise the sign-URL request and push check run first.
                if (getIntent().hasExtra("iskc") && getIntent().hasExtra("kcUrl")) {
                    //表示kc进入
                    share(v);
                } else {
                    getSignUrl(v);
                }
            }
        });

        //添加底部按钮
        if (AppContext.btnName != null && AppContext.btnName.length == AppContext.btnPic.length) {
            for (int i = 0, size = AppContext.btnName.length; i < size; i++) {
                View itemView = LayoutInflater.from(this).inflate(
                        R.layout.menu_arena_detail_item_xk_yxtsdk, null);

                Utils.loadImg(AppContext.btnPic[i] + "", (ImageView) itemView.findViewById(R.id.iv_item), false);

                View view_item_line = itemView.findViewById(R.id.view_item_line);

                view_item_lines.add(view_item_line);

                if (isOnlyShare) {
                    view_item_line.setVisibility(View.GONE);
                }

                TextView itemName = (TextView) itemView.findViewById(R.id.tv_item);
                itemName.setText(AppContext.btnName[i]);
                final int finalI = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both itemChoice overloads run for the same index, the second also
                        // receiving this activity and workResBean. The menu is dismissed
                        // afterwards.
                        AppContext.daXueItemInterface.itemChoice(finalI);

                        AppContext.daXueItemInterface.itemChoice(finalI, ItemPreviewActivity.this, workResBean);

                        if (menu != null && menu.isShowing()) {
                            menu.dismiss();
                        }
                    }
                });
                ll_main.addView(itemView);
                // viewList is never cleared here, so it holds every injected item view built by
                // this instance. The whole list is handed to daXueItemInterface after the loop.
                viewList.add(itemView);
            }

            //得到底部按钮列表对象集合
            AppContext.daXueItemInterface.viewList(viewList);
        }

        // Full-screen popup; the empty BitmapDrawable background gives it a background drawable. A
        // tap on delete_popwindow_ll dismisses it.
        menu = new Solve7PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        menu.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.delete_popwindow_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu != null && menu.isShowing()) {
                    menu.dismiss();
                }
            }
        });

    }

    /**
     * Injected item views in the order they were added to the menu.
     */
    private List<View> viewList = new ArrayList<View>();

    /**
     * Starting from isFullScreen false, the first tap hides the tool line and sets the label to
     * "显示". The next tap shows it with "隐藏", then the flag flips.
     */
    private void hideOrShowToolsline() {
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
     * Sends the token and workId as a GET query on ConstURL.WORK_DELETE; loginBean must not be
     * null. AppContext.flag becomes 1 whatever the outcome.
     */
    private void deleteWork() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.loginBean.getData().getResult().getToken());
        params.put("workId", wordId);

        String url = ConstURL.WORK_DELETE + "?token=" + AppContext.loginBean.getData().getResult().getToken() + "&workId=" + wordId;
        OKHttpUtil.getInstance().get(this, url, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable
                    error) {
                super.onFailure(statusCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppContext.flag = 1;
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String content, String
                    responseString) {

                super.onSuccess(statusCode, info, content, responseString);
                try {
                    JSONObject object = new JSONObject(content);
                    // Status 200 ends quietly, and any other status shows the server msg. finish()
                    // follows the try block, so the screen closes even when the body cannot be
                    // parsed.
                    if (200 == Integer.parseInt(object.getString("status"))) {
                    } else {
                        Utils.showXuanKeToast(ItemPreviewActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    /**
     * push "3" only shows the private-share toast. "1" or null fetches a signed URL, and any other
     * value does nothing.
     */
    private void getSignUrl(View v) {
        if ("3".equals(push)) {
            Utils.showXuanKeToast(this, getString(R.string.share_private_allow_xk));
        } else {
            if ("1".equals(push) || push == null) {//公开
                getUrl(v);
            }
        }
    }

    /**
     * Sends workId, plus the token when logged in, to ConstURL.WORK_SIGNURL. On status 200 the
     * static workUrl becomes the signed link. share runs after any parsed status, but not when
     * parsing throws.
     */
    private void getUrl(View v) {
        Map<String, String> params = new HashMap<>();
        if (AppContext.loginBean != null) {
            params.put("token", AppContext.loginBean.getData().getResult().getToken());
            params.put("workId", wordId);
        } else {
            params.put("workId", wordId);
        }
        OKHttpUtil.getInstance().get(this, ConstURL.WORK_SIGNURL, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable
                    error) {
                super.onFailure(statusCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String content, String
                    responseString) {
                super.onSuccess(statusCode, info, content, responseString);
                try {
                    JSONObject object = new JSONObject(content);
                    if (200 == Integer.parseInt(object.getString("status"))) {

                        BaseBean bean = (BaseBean) HttpJsonCommonParser.getResponse(content, BaseBean.class);

                        workUrl = bean.getData().getResult();

                    } else {
                    }

                    share(v);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /*
    * 分享功能
    *
    * */

    private void share(View v) {

        // Offers WeChat, WeChat Moments, QQ and copy. The link is the kcUrl extra when present,
        // otherwise workUrl, which may already be the signed URL from getUrl.
        Log.e("55555", imgUrl);

        ShareUtils.shareWithWindows(ItemPreviewActivity.this, new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.COPY}, imgUrl, title, (!TextUtils.isEmpty(desc) && !desc.contains("null")) ? desc : getString(R.string.share_content_xk), getIntent().hasExtra("kcUrl") ? getIntent().getStringExtra("kcUrl") : workUrl, new ShareCallBack() {
            @Override
            public void onSuccess(SHARE_TYPE shareType) {
                Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.share_success_xk));

            }

            @Override
            public void onError(SHARE_TYPE shareType, Throwable throwable) {
                Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.share_fail_xk));

            }

            @Override
            public void onCancel(SHARE_TYPE shareType) {
                Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.share_cancel_xk));

            }

            @Override
            public void onResult(SHARE_TYPE shareType) {

            }

            // Runs when a target is tapped. For WeChat or QQ it shows a toast if that app is not
            // installed; other targets are not checked.
            @Override
            public void onclick(int i, SHARE_TYPE share_type) {

                if (share_type == SHARE_TYPE.WEIXIN) {


                    if (!UMShareAPI.get(ItemPreviewActivity.this).isInstall(ItemPreviewActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.share_wechat_xk));
                    }
                } else if (share_type == SHARE_TYPE.QQ) {

                    if (!UMShareAPI.get(ItemPreviewActivity.this).isInstall(ItemPreviewActivity.this, SHARE_MEDIA.QQ)) {
                        Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.share_qq_xk));
                    }
                }
            }
        });
    }

    /**
     * Every activity result is passed to ShareUtils after the superclass handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Sends workId and the device id as clientId to ConstURL.PRAISE. On status 200, msg "Y" shows
     * the returned count, "N" shows the praise-done toast, and any exception is ignored.
     */
    private void praise() {

        Map<String, String> params = new HashMap<>();
        params.put("workId", wordId);
        params.put("clientId", AppContext.getDeviceId(this));

        OKHttpUtil.getInstance().get(ItemPreviewActivity.this, ConstURL.PRAISE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String content, String responseString) {
                super.onSuccess(statusCode, info, content, responseString);

                try {
                    BaseBean dataBean = (BaseBean) HttpJsonCommonParser.getResponse(content, BaseBean.class);

                    if (200 == Integer.parseInt(dataBean.getStatus())) {
                        if ("Y".equals(dataBean.getMsg())) {
                            praiseTv.setText(dataBean.getData().getResult());
                            Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.itemActivity_praise_success));
                        } else if ("N".equals(dataBean.getMsg())) {
                            Utils.showXuanKeToast(ItemPreviewActivity.this, getString(R.string.itemActivity_praise_done));
                        }
                    } else {
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(statusCode, info, content, error);

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Restarts media paused by onPause. Audio marked play="playing" resumes, and all videos play
     * when window.text is 1. The script runs before super.onResume and webView.onResume.
     */
    @Override
    public void onResume() {
        webView.loadUrl("javascript:(function(){"
                + "var audios = document.querySelectorAll('audio');"
                + "for(var i=0;i<audios.length;i++){"
                + "var audio = audios[i];"
                + "if(audio.getAttribute('play') == \"playing\"){"
                + "audio.play();" + "}" + "}"
                + "var videos = document.querySelectorAll('video');"
                + "for(var i=0;i<videos.length;i++){"
                + "var video = videos[i];"
                + "if(window.text == 1){" + "video.play();" + "}" + "}"
                + "})()");
        super.onResume();

        isPause = false;
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }

        // AppContext.isItemLogin at 1 means a login happened while this page was hidden. The flag
        // is reset, the user agent and login headers rebuilt, and the page reloaded with the same
        // url.
        if (AppContext.isItemLogin == 1) {
            AppContext.isItemLogin = 0;

            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yxtapp", AppContext.versionCode);
            map.put("galleren", AppContext.versionName);
            map.put("token", AppContext.token);
            map.put("clienttoken", AppContext.getDeviceId(this));
            map.put("deviceid", AppContext.getDeviceId(this));
            webView.setUserAgent(map);
            //添加进入该界面需要添加的消息请求头。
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
    }

    /**
     * Pauses page media and records what was playing for onResume. window.text is written for each
     * video in turn, so the last video decides; for example a playing first video and a paused
     * second leave it at 0.
     */
    @Override
    public void onPause() {
        webView.loadUrl("javascript:(function(){"
                + "var audios = document.querySelectorAll('audio');"
                + "for(var i=0;i<audios.length;i++){"
                + "var audio = audios[i];" + "if(!audio.paused){"
                + "audio.pause();"
                + "audio.setAttribute(\"play\",\"playing\");" + "}else{"
                + "audio.setAttribute(\"play\",\"unplaying\");" + "}" + "}"
                + "var videos =document.querySelectorAll('video');"
                + "for(var i=0;i<videos.length;i++){"
                + "var video = videos[i];" + "if(!video.paused){"
                + "video.pause();" + "window.text = 1;" + "}else{"
                + "window.text = 0;" + "}" + "}" + "})()");
        super.onPause();
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }

        // Sets the pause flag before requesting focus, so the focus listener can see that the
        // screen is paused.
        isPause = true;
        requestAudioFocus();
    }

    /**
     * Releases audio focus, then clears the cache, blanks the content and destroys the WebView
     * before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        webView.reload();
        webView.clearCache(true);
        if (webView != null) {
            webView.loadData("", "textml", "utf-8");
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Asks for transient focus on the music stream; the result is only logged when granted.
     */
    private void requestAudioFocus() {
        int result = mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "audio focus been granted");
        }
    }

    /**
     * On a permanent focus loss while paused, focus is requested again; other changes are only
     * logged.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e(TAG, "focusChange: " + focusChange);
            // 暂停状态下失去焦点时重新请求焦点
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }
        }
    };
}

/*
 * Shows one work's page in a YXTWebView, with a toolbar for praising, reporting and sharing that
 * work. onCreate reads the page URL, work ID, counts and share data from the launching Intent, and
 * finishes early if the URL or ID is empty. It then builds the user agent and registers a protocol
 * callback so page scripts can ask for user info, sharing, login or an orientation change. After
 * that it sets up the WebView clients and loads the URL with a token and a source header. Sharing
 * goes through getSignUrl, and praise calls a server endpoint and shows the count it returns.
 * Pausing requests transient audio focus, and destroying releases it and tears down the WebView.
 */
package com.zalterix.sdk.xuanke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets the four toolbar rows and the back frame all route
 * through the single onClick below, which switches on the view id.
 */
public class NewItemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag for the external-URL fallback and the audio focus messages.
     */
    private String TAG = "ItemActivity";
    private YXTWebView webView = null;
    /**
     * 加载的地址
     */
    private String url = "";
    /**
     * Set from getIntent in onCreate; the report branch of onClick declares a local of the same
     * name that shadows this field there.
     */
    private Intent intent;

    /**
     * 作品ID
     */
    private String wordId = "";


    /**
     * These share fields are static, so they belong to the class rather than to one instance; each
     * onCreate overwrites them, and share() reads whatever the most recently created instance
     * stored.
     */
    private static String imgUrl = "";
    private static String title = "";
    private static String desc = "";
    private static String workUrl = "";

    /**
     * The "0" defaults are overwritten in onCreate by the praiseNum and readNum extras before
     * initData puts them on screen.
     */
    private String praiseNum = "0";
    private String readNum = "0";
    private String isDefault = "";//是否是默认作品

    private String tag = "";
    private String push = "1";


    private LinearLayout praiseLayout;
    private LinearLayout readLayout;
    private LinearLayout reportLayout;
    private LinearLayout shareLayout;
    private TextView praiseTv;
    private TextView readTv;

    private Animation anim;
    private boolean isFullScreen = false;
    private RelativeLayout toolsLine;
    private FrameLayout flayout_back;

    /**
     * True between onPause and onResume; the audio focus listener reads it to decide whether to
     * ask for focus again.
     */
    private boolean isPause;
    /**
     * Obtained in onCreate and used by requestAudioFocus and by onDestroy to abandon focus.
     */
    AudioManager mAudioManager;

    @Override
    protected void onRestart() {
        // Restart, start and stop each wrap the super call with NBS monitor calls, so the tracing
        // library sees every lifecycle transition.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so every exit path below, including both early
        // finish returns, calls activityCreateEndIns to close the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android rejects window features
        // requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_myitem_web_xk_yxtsdk);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        intent = getIntent();
        webView = (YXTWebView) findViewById(R.id.webview);
        // Progress bar height and colour come from AppContext globals, so every page shows the
        // same bar style.
        webView.setProgressHeight(AppContext.bar_width);
        webView.setProgressColor(AppContext.bar_color);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // With user info present, the user agent gets the version code and name, the token and the
        // device id (as both clienttoken and deviceid), giving something like "...
        // yxtapp/C;galleren/N;token/T;clienttoken/D deviceid/D". Without user info the agent
        // string is replaced entirely.
        if(AppContext.userInfoBean!=null){
            String userAgent = webView.getSettings().getUserAgentString();
            userAgent += " yxtapp/"+AppContext.versionCode+";";
            userAgent += "galleren/"+AppContext.versionName+";";
            userAgent += "token/"+AppContext.token+";";
            userAgent += "clienttoken/"+AppContext.getDeviceId(this);
            userAgent+=" deviceid/" +AppContext.getDeviceId(this);

            webView.getSettings().setUserAgentString(userAgent);
        }else{
            webView.getSettings().setUserAgentString("");
        }

        // Handles messages the page sends over the WebView protocol bridge; hosts not matched here
        // fall through to the super implementation.
        webView.registerProtocolCallBack(new OnProxyCallBack() {

            @Override
            public void proxyCallBack(View view, ProtocolModel protocolModel) throws JSONException {
                // For a host containing "biz.user.info", the model's param is set to the login
                // result JSON when logged in. The model is then passed to callBackJs with success
                // true and an empty JSON object.
                if (protocolModel.getHost().contains("biz.user.info")) {
                    if (AppContext.loginBean != null && AppContext.loginBean.getData() != null) {
                        protocolModel.setParam(HttpJsonCommonParser.getString(AppContext.loginBean.getData().getResult()));
                    }
                    JSONObject _json = new JSONObject();
                    webView.callBackJs(true, protocolModel, NBSJSONObjectInstrumentation.toString(_json));
                } else {
                    // Passes the activity's webView rather than the view argument to the default
                    // handling.
                    super.proxyCallBack(webView, protocolModel);
                }
                Log.e("itemActivity.class", protocolModel.toString());
            }


            @Override
            public void biz_user_info(View view, ProtocolModel model) throws JSONException {
                Log.e("itemActivity.class==", HttpJsonCommonParser.getString(AppContext.userInfoBean));
                if(AppContext.loginBean!=null&&AppContext.loginBean.getData()!=null){
                    model.setParam(HttpJsonCommonParser.getString(AppContext.loginBean.getData().getResult()));
                }
                super.biz_user_info(view, model);
            }

            @Override
            public void biz_util_open(View view, ProtocolModel model) throws JSONException {
                // The super call runs first, then the param is matched by substring in the order
                // xk_share, xk_login, screen_orientation. The first match wins, so a param
                // containing both "xk_share" and "xk_login" only shares.
                super.biz_util_open(view, model);
                Log.e("itemActivity.class2", model.toString());
                if (model.getParam().contains("xk_share"))//判断是否包含SHARE
                {
                    getSignUrl(view);

                } else if (model.getParam().contains("xk_login")) {
                    startActivity(new Intent(NewItemActivity.this, LoginActivity.class));
                } else if (model.getParam().contains("screen_orientation")) {
                    // The param is JSON whose "passparams" field is itself a JSON string with
                    // "landscape" and "portrait" string flags. Both "true" gives USER rotation,
                    // landscape "false" with portrait "true" gives portrait, and the reverse gives
                    // landscape. Any other pair, such as both "false", falls back to portrait, and
                    // a missing key throws JSONException out of the callback.
                    JSONObject result = new JSONObject(model.getParam());
                    JSONObject json = new JSONObject(result.getString("passparams"));
                    if ("true".equals(json.getString("landscape")) && "true".equals(json.getString("portrait"))) {
                        NewItemActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if ("false".equals(json.getString("landscape")) && "true".equals(json.getString("portrait"))) {
                        NewItemActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if ("true".equals(json.getString("landscape")) && "false".equals(json.getString("portrait"))) {
                        NewItemActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        NewItemActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }

            }
        });
        // URL and work ID are both required. A null or empty value shows a toast and finishes
        // before any view or WebView client is set up, though the protocol callback is already
        // registered.
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "无链接", Toast.LENGTH_SHORT).show();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        wordId = intent.getStringExtra("workId");

        if (TextUtils.isEmpty(wordId)) {
            Toast.makeText(this, "无作品ID", Toast.LENGTH_SHORT).show();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        praiseNum = intent.getStringExtra("praiseNum");
        readNum = intent.getStringExtra("readNum");

        imgUrl = intent.getStringExtra("imgUrl");

        // 图片URL改用https地址
        if (imgUrl.contains("http:")) {
            imgUrl = imgUrl.replace("http:", "https:");
        }
        title = intent.getStringExtra("title");
        workUrl = intent.getStringExtra("workUrl");

        desc = intent.getStringExtra("desc");
        tag = intent.getStringExtra("tag");
        isDefault = intent.getStringExtra("isDefault");
        push = intent.getStringExtra("push");
        // initView must run before initData, because initData writes into the TextViews that
        // initView looks up.
        initView();
        this.initData();
        WebSettings webSettings = webView.getSettings();
        // 是否允许执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // 是否启用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置本地缓存路径
        String path = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        // Web databases and geolocation data both use the app-private "database" directory
        // obtained here.
        webSettings.setDatabasePath(path);
        // 是否启用DOM缓存
        webSettings.setDomStorageEnabled(true);

        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(path);

        // Links open in this WebView only when they share a host with the launch URL; other http
        // links go to an external viewer.
        webView.setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returns true for every URL, so the WebView never navigates on its own. Non-http
                // schemes are simply dropped, and "https" also passes this prefix check.
                if (url.startsWith("http")) {
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(NewItemActivity.this.url).getHost())) {
                        webView.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            // If no app can handle the external URL, startActivity throws; the
                            // error is only logged and the page stays where it is.
                            Log.e(TAG, "no activity for url", e);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

                super.onPageStarted(webView, url, bitmap);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // FEATURE_PROGRESS uses a 0 to 10000 scale, so the 0 to 100 progress is multiplied
                // by 100; 45 percent becomes 4500.
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String newtitle) {
                // The loaded page's title becomes the activity title.
                NewItemActivity.this.setTitle(newtitle);
                super.onReceivedTitle(webView, newtitle);
            }

            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long currentQuota, long estimatedSize,
                                                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the web database quota is exceeded, the new quota is twice the
                // estimated size; an estimate of 5 MB grants 10 MB.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Location is allowed only for an origin on the same host as the loaded URL.
                // Passing false as the retain flag means the answer is not remembered, so the next
                // request prompts again.
                callback.invoke(origin, TextUtils.equals(Uri.parse(origin).getHost(), Uri.parse(url).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage,
                                                 long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // The app cache follows the same rule as the database quota, getting twice the
                // required storage.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }

        });

        // Only key-down events are checked. Back goes one step back in the WebView history when
        // possible and consumes the event; otherwise false lets the activity handle back and
        // finish.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;

            }
        });
        if (AppContext.loginBean != null) {

            // 已登录时在链接后附加token
            if (url.contains("?")) {
                url += "&token=" + AppContext.loginBean.getData().getResult().getToken();
            } else {
                url += "?token=" + AppContext.loginBean.getData().getResult().getToken();
            }
        }

        // The source header goes only with this first load; same-host navigations in
        // shouldOverrideUrlLoading call loadUrl without extra headers.
        Map<String, String> map = new HashMap<String, String>();
        map.put("source", AppContext.hearder_source);

        webView.loadUrl(url, map);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up the toolbar views, wires their clicks to this activity and shows or hides the
     * toolbar by the global bar setting.
     */
    private void initView() {


        praiseLayout = (LinearLayout) findViewById(R.id.praise_ll);
        readLayout = (LinearLayout) findViewById(R.id.read_ll);
        reportLayout = (LinearLayout) findViewById(R.id.report_ll);
        shareLayout = (LinearLayout) findViewById(R.id.share_ll);

        praiseLayout.setOnClickListener(this);
        readLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);


        // A view holds a single click listener, so the setOnClickListener(this) call a few lines
        // below replaces this one. Back clicks therefore reach the flayout_back branch of onClick,
        // which also finishes.
        findViewById(R.id.flayout_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        praiseTv = (TextView) findViewById(R.id.title1);
        readTv = (TextView) findViewById(R.id.title2);

        toolsLine = (RelativeLayout) findViewById(R.id.toolsLine);
        flayout_back = (FrameLayout) findViewById(R.id.flayout_back);
        flayout_back.setOnClickListener(this);

        // AppContext.isbar equal to 1 hides the whole toolbar; any other value shows it.
        if (AppContext.isbar == 1) {
            toolsLine.setVisibility(View.GONE);
        } else {
            toolsLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the praise and read counts that onCreate took from the Intent.
     */
    private void initData() {

        praiseTv.setText(praiseNum);
        readTv.setText(readNum);


    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Dispatches on view id; the read row is clickable but deliberately does nothing.
        int id = view.getId();
        if (id == R.id.praise_ll) {
            praise();
        } else if (id == R.id.read_ll) {
            // 阅读数不响应点击
        } else if (id == R.id.report_ll) {
            // The report screen receives the work id under the "workId" key.
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("workId", wordId);
            startActivity(intent);
        } else if (id == R.id.share_ll) {
            getSignUrl(view);
        } else if (id == R.id.flayout_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 删除作品
     */
    private void deleteWork() {
        Log.e("333333333", "::" + wordId);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppContext.loginBean.getData().getResult().getToken());
        map.put("wordId", wordId);

        String deleteUrl = ConstURL.WORK_DELETE + "?token="
                + AppContext.loginBean.getData().getResult().getToken()
                + "&workId=" + wordId;
        OKHttpUtil.getInstance().get(NewItemActivity.this, deleteUrl, null,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, HttpInfo info,
                                          String content, Throwable error) {
                        super.onFailure(statusCode, info, content, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info,
                                          String content, String response) {
                        super.onSuccess(statusCode, info, content, response);
                        Toast.makeText(NewItemActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }


    /**
     * 获取验签的分享URL
     */
    private void getSignUrl(View view) {


        // When logged in, the WORK_SIGNURL endpoint is called with the token and wordId, and the
        // share window opens only from onSuccess. A failed request shows nothing, and the response
        // body is never read. When not logged in, sharing opens at once.
        if (AppContext.loginBean != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", AppContext.loginBean.getData().getResult().getToken());
            map.put("wordId", wordId);

            Log.e("123456", "----" + wordId);
            OKHttpUtil.getInstance().get(NewItemActivity.this,
                    ConstURL.WORK_SIGNURL, map,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, HttpInfo info,
                                              String content, Throwable error) {
                            super.onFailure(statusCode, info, content, error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onSuccess(int statusCode, HttpInfo info,
                                              String content, String response) {
                            super.onSuccess(statusCode, info, content, response);
                            share(view);

                        }
                    });
        } else {
            share(view);
        }
    }

    private void share(View view) {

        // Offers four targets in a fixed order, WEIXIN, WEIXIN_CIRCLE, QQ and COPY. The static
        // share fields supply the image, title and link, and a built-in slogan replaces an empty
        // description.
        ShareUtils.shareWithWindows(NewItemActivity.this, new SHARE_TYPE[]{
                SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ,
                SHARE_TYPE.COPY}, imgUrl, title, TextUtils.isEmpty(desc) ? "专业的微课创作神器，带给你不一样的微课体验！" : desc, workUrl, new ShareCallBack() {

            @Override
            public void onSuccess(SHARE_TYPE share_type) {
                Toast.makeText(NewItemActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_TYPE share_type, Throwable throwable) {
                Toast.makeText(NewItemActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_TYPE share_type) {
                Toast.makeText(NewItemActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(SHARE_TYPE share_type) {

            }

            @Override
            public void onclick(int position, SHARE_TYPE share_type) {
                // For WEIXIN and QQ, the Umeng share API checks whether that client is installed
                // and shows a toast if it is not.
                if (share_type == SHARE_TYPE.WEIXIN) {
                    //判断是否安装微信客户端
                    if (!UMShareAPI.get(NewItemActivity.this).isInstall(NewItemActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Toast.makeText(NewItemActivity.this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
                    }

                } else if (share_type == SHARE_TYPE.QQ) {
                    //判断是否安装QQ客户端
                    if (!UMShareAPI.get(NewItemActivity.this).isInstall(NewItemActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(NewItemActivity.this, "未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    }
                }

                // Position 3 is COPY in the array passed above, so the copy toast depends on that
                // order; reordering the targets would move this toast to another button.
                if (position == 3) {//复制成功
                    Toast.makeText(NewItemActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void praise() {
        // Praise is keyed by work id and device id only, with no login token, so the server counts
        // one praise per device.
        Map<String, String> map = new HashMap<String, String>();
        map.put("workId", wordId);
        map.put("clientId", AppContext.getDeviceId(this));


        OKHttpUtil.getInstance().get(NewItemActivity.this, ConstURL.PRAISE, map,
                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info,
                                          String content, String response) {
                        super.onSuccess(statusCode, info, content, response);
                        try {
                            BaseBean _clsBean = (BaseBean) HttpJsonCommonParser.getResponse(content, BaseBean.class);
                            // A status of 200 with msg "Y" replaces the praise count with the
                            // server's result value; 200 with "N" means this device already
                            // praised. Any other status, a non-numeric status or a parse failure
                            // is caught and ignored without a message.
                            if (200 == Integer.parseInt(_clsBean.getStatus()) && "Y".equals(_clsBean.getMsg())) {
                                praiseTv.setText(_clsBean.getData().getResult());
                                Toast.makeText(NewItemActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            } else if (200 == Integer.parseInt(_clsBean.getStatus()) && "N".equals(_clsBean.getMsg())) {
                                Toast.makeText(NewItemActivity.this, "你已点过赞", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info,
                                          String content, Throwable error) {
                        super.onFailure(statusCode, info, content, error);
                    }
                });


    }

    @Override
    public void onResume() {
        // Clears isPause, so a focus loss while in the foreground no longer triggers a new focus
        // request.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        isPause = false;
        // WebView onResume and onPause are only called on Honeycomb and later.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        // Pauses the WebView, then sets isPause before requesting focus, so a loss arriving during
        // or after the request already sees the paused state.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
        isPause = true;
        // Requests transient music focus each time the activity goes to the background.
        requestAudioFocus();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Focus is abandoned with the same listener instance used when requesting it, which the
        // audio manager needs to match the earlier request.
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        webView.reload();
        // Passing true also removes the WebView's cached files on disk, not only the in-memory
        // cache.
        webView.clearCache(true);
        if (webView != null) {
            // Blank content is loaded before destroy, so the page stops its work before the
            // WebView is released.
            webView.loadData("", "textml", "utf-8");
            webView.destroy();
        }
        super.onDestroy();
    }

    //******************请求焦点************************
    private void requestAudioFocus() {
        // Asks for transient focus on the music stream; only a granted result is logged, and a
        // refused request is not retried here.
        int result = mAudioManager.requestAudioFocus(audioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "audio focus been granted");
        }
    }

    /**
     * Keeps focus coming back while paused: a permanent AUDIOFOCUS_LOSS during pause triggers a
     * new request. Transient losses, and any loss while resumed, are only logged.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    Log.e(TAG, "focusChange: " + focusChange);
                    if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        requestAudioFocus();
                    }
                }
            };

    //******************请求焦点************************

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for tracing, then defers to default handling; back reaches here only
        // when the WebView's key listener returned false.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;
}

/*
 * Hosts an in-app web page and connects it to the app's native screens and stored user data.
 * initEvent reads the page address and display options from the launching Intent, sets up the
 * toolbar and loads the page. Requests coming back from the page are routed by name: openNat,
 * changeLanguage, uploadImage and communityShare either act directly or pass the work to
 * InnerWebViewPresenter. The presenter reports back through the IInnerWebView callbacks. The
 * handler field is shared by openKnowledge, which schedules a delayed finish, and onDestroy, which
 * cancels it.
 */
package com.zenletix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zenletix.R;
import com.zenletix.download.entity.Course;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zenletix.bean.event.EventHeadPic;
import com.zenletix.presenter.InnerWebViewPresenter;
import com.zenletix.common.utils.ShareUtils;
import com.zenletix.module.share.activity.ShareRankActivity;
import com.zenletix.module.share.bean.UserRankBean;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.utils.VersionControlUtils;
import com.zenletix.view.IInnerWebView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.event.EventMouseUp;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.RealmUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.community.activity.ArticleActivity;
import com.zalterix.community.activity.AskQuestionActivity;
import com.zalterix.community.activity.EditAnswerActivity;
import com.zalterix.community.activity.NetArticleActivity;
import com.zalterix.community.bean.EvevtRefreshWebView;
import com.zalterix.community.event.ResultEvent;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.xuanke.utils.AppManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@NBSInstrumented
public class InnerWebViewActivity extends BaseWebViewActivityMain implements IInnerWebView, TraceFieldInterface {
    /**
     * Set from the "isShare" extra; it decides whether the share icon is shown and whether
     * moreImgClick does anything.
     */
    private boolean isShare = false;
    /**
     * The page address from the Intent. The bind-phone address may be replaced in initEvent, and
     * the toolbar rule reads it again on rotation.
     */
    private String url;
    private String id;
    private String imageUrl;
    private String summary;
    private String title;
    private String sqId;
    /**
     * Created at the end of initEvent, so it is null until then; every presenter call relies on
     * initEvent having run.
     */
    private InnerWebViewPresenter mPresenter;
    private boolean isShowToolBar;
    /**
     * Message code for the delayed finish. It must match the literal case 1 in the handler below.
     */
    private final int SCAN_OPEN_KNOWLEDGE = 1;
    /**
     * Runs on the thread that created the activity. Returning false means the message is not
     * marked as consumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InnerWebViewActivity.this.finish();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Extras that are absent become null, or false for the boolean flags. An empty or missing
     * "url" finishes the activity, but the presenter and download listener are still set up after
     * that.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        sqId = getIntent().getStringExtra("sqId");
        title = getIntent().getStringExtra("title");

        imageUrl = getIntent().getStringExtra("imageUrl");
        summary = getIntent().getStringExtra("summary");
        boolean isReplace = getIntent().getBooleanExtra("isReplace", false);
        isShowToolBar = getIntent().getBooleanExtra("isShowToolBar", false);
        isShare = getIntent().getBooleanExtra("isShare", false);

        // The toolbar appears only when requested and the address does not contain ".elearning.";
        // onConfigurationChanged repeats this same test in portrait.
        if (isShowToolBar && url != null && !url.contains(".elearning.")) {
            showToolbar();
        } else {
            hideToolbar();
        }
        getMyWebView().setReplace(isReplace);
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            setToolbarTitle(title);
            showBackImg();
            if (isShare) {
                showMoreImg(R.drawable.comment_icon_share);
            }
            // The bind-phone page is reloaded from ConstantsData.DEFAULT_BASE_WEB with the same
            // route, so it follows the configured web base instead of the fixed host.
            if (url.contains("https://m2.elearning.example/#/my/bindphone")) {

                url = ConstantsData.DEFAULT_BASE_WEB + "#/my/bindphone";
            }
            loadingUrl(url);

        }
        mPresenter = new InnerWebViewPresenter(this, this);
        isAllowRefresh(false);
        // Downloads are not handled inside the page. The download address is passed to whichever
        // app handles ACTION_VIEW for it, and the other callback arguments are ignored.
        getMyWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                InnerWebViewActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Does nothing unless sharing was enabled. Course-service pages with an id are shared using
     * details fetched from the server; all other pages are shared using the values passed in the
     * Intent, with an empty sqId.
     */
    @Override
    public void moreImgClick(String tag) {
        if (isShare) {
            if (id != null && url.contains("kejianfuwu")) {
                Alert.getInstance().showDialog();
                // The id, the fixed type "2" and sqId fill the placeholders of the XUANKEDETAIL
                // request path, in that order.
                HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, id, "2", sqId), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);


                        XuankeDetail xuankeDetail = HttpUtil.getGson().fromJson((response instanceof JSONObject ? NBSJSONObjectInstrumentation.
                                toString(response)
                                : response.toString()), XuankeDetail.class);
                        // A response with no id makes the share fall back to the Intent's image,
                        // title, summary and url. Otherwise the server's values are used, and an
                        // empty description is replaced by the title.
                        if (xuankeDetail.getId() != null) {
                            UtilsMain.xuankeShare(InnerWebViewActivity.this, xuankeDetail.getWorkId(), sqId, xuankeDetail.getImageUrl(), xuankeDetail.getTitle(), Utils.isEmpty(xuankeDetail.getDesc()) ? xuankeDetail.getTitle() : xuankeDetail.getDesc(), xuankeDetail.getWorkUrl(),
                                    xuankeDetail.getWorkUrl(), 0, 0);
                        } else {
                            UtilsMain.xuankeShare(InnerWebViewActivity.this, null, sqId, imageUrl, title, summary, url, url, 0, 0);
                        }

                        Alert.getInstance().hideDialog();
                    }
                });

            } else {
                UtilsMain.xuankeShare(this, null, "", imageUrl, title, summary, url, url, 0, 0);
            }
        }
    }

    @Override
    public void uploadImage(ProtocolModel protocolModel) {
        mPresenter.pickImage(getMyWebView(), protocolModel);
        LogSubmit.getInstance().setLogBody(LogEnum.MINE_UPLOAD_HEAD_ICON);
    }

    /**
     * Sends {"photoUrl": headPic} back to the page's pending request, stores the new picture
     * locally, and posts EventHeadPic so other screens can update.
     */
    @Override
    public void uploadHeadImageSuccess(ProtocolModel protocolModel, String headPic) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("photoUrl", headPic);
        getMyWebView().callBackJs(true, protocolModel, HttpUtil.getGson().toJson(hashMap));
        RealmUtils.getInstance().updateHeadPic(headPic);
        EventBus.getDefault().post(new EventHeadPic(headPic));
    }

    @Override
    public void gotoPacketDownloadPage(Course course) {
        startActivity(new Intent(this, DownLoadCacheActivity.class).putExtra("course", course));
    }

    @Override
    public void getCourseDetailSuccess(KnowDetailFromApi knowDetailFromApi) {

    }

    @Override
    public void gotoSharkRank(UserRankBean userRankBean, String type, String id) {
        Intent intent = new Intent(this, ShareRankActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", id);
        intent.putExtra("userRankBean", userRankBean);
        startActivity(intent);
    }

    /**
     * Finishes every tracked activity and starts BindPhoneActivity as the root of a new, cleared
     * task, so back navigation cannot return to the old screens.
     */
    @Override
    public void gotoBindPhonePage() {
        AppManager.getAppManager().finishActivity(InnerWebViewActivity.class);
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppManager.getAppManager().finishActivity(InnerWebViewActivity.class);
    }

    /**
     * The "name" value in the request's parameters chooses the native action; unknown names are
     * ignored. Photo requests first ask for the camera permission, using request code 230.
     */
    @Override
    public void openNat(ProtocolModel p) {
        switch (UtilsMain.getProtoPrm(p.getParam(), "name")) {
            case "yxt_app_course_download":
                mPresenter.packetDownload(p);
                break;
            case "yxt_app_xuanye_create":
                mPresenter.createXuanke(getMyWebView());
                break;
            case "yxt_app_community_question":
                Intent intent2 = new Intent(getMbContext(), AskQuestionActivity.class);
                intent2.putExtra("name", UtilsMain.getProtoPrm(p.getParam(), "userName"));
                startActivity(intent2);
                break;
            case "yxt_app_community_article":
                Intent intent3 = new Intent(getMbContext(), ArticleActivity.class);
                startActivity(intent3);
                break;
            case "yxt_app_community_photo":
                permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                        .setOnGrantedListener(new OnPermissionsGrantedListener() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                mPresenter.newPhoto();
                            }
                        })
                        .setRationale4NeverAskAgain(
                                (LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.commom_msg_camera), getString(R.string.app_name), getString(R.string.app_name)) :
                                        String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.commom_msg_camera), getString(R.string.app_name))))
                        .setRequestCode(230)
                        .build();
                permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
                break;
            case "yxt_app_community_link":
                Intent intent5 = new Intent(getMbContext(), NetArticleActivity.class);
                startActivity(intent5);
                break;
            case "yxt_app_community_answer":
                String idv = UtilsMain.getProtoPrm(p.getParam(), "id");
                Intent intent4 = new Intent(getMbContext(), EditAnswerActivity.class);
                intent4.putExtra("answerId", idv);
                startActivity(intent4);
                break;
            // The stored mobile flag becomes 1 on bind and 0 on unbind. Only the unbind path asks
            // the presenter whether binding is now required, and that may lead to
            // gotoBindPhonePage.
            case "yxt_app_bindphone_complete":
                RealmUtils.getInstance().updateMobile(1);
                finish();
                break;
            case "yxt_app_unbindphone_complete":
                RealmUtils.getInstance().updateMobile(0);
                mPresenter.isMustBindPhone();
                break;
            case "yxt_app_live_open":
                UtilsMain.openLive(getMbContext(), UtilsMain.getProtoPrm(p.getParam(), "roomid"), UtilsMain.getProtoPrm(p.getParam(), "password"));
                break;
            // The "passparams" value is itself a JSON string, so it is parsed a second time. For
            // example, landscape "true" with portrait "false" locks landscape, and both "true"
            // lets the user rotate freely. Any other pair falls back to portrait. A missing key or
            // bad JSON ends in the empty catch, leaving the orientation unchanged.
            case "screen_orientation":
                try {
                    JSONObject jsonObject = new JSONObject(p.getParam());
                    JSONObject jo = new JSONObject(jsonObject.getString("passparams"));
                    if ("true".equals(jo.getString("landscape")) && "true".equals(jo.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if ("false".equals(jo.getString("landscape")) && "true".equals(jo.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if ("true".equals(jo.getString("landscape")) && "false".equals(jo.getString("portrait"))) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (Exception e) {
                }
                break;
            case "xk_navigation":
                try {
                    JSONObject jsonObject = new JSONObject(p.getParam());
                    JSONObject jo = new JSONObject(jsonObject.getString("passparams"));
                    // Only the exact strings "false" and "true" change the toolbar; any other
                    // value leaves it as it is.
                    if ("false".equals(jo.getString("show"))) {
                        hideToolbar();
                    } else if ("true".equals(jo.getString("show"))) {
                        showToolbar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type "0" clears the stored language and follows the system language; "1" to "3" store and
     * apply a fixed language code. Any other type changes nothing.
     */
    @Override
    public void changeLanguage(ProtocolModel p) {
        switch (UtilsMain.getProtoPrm(p.getParam(), "type")) {
            case "0":
                LocalDataTool.getInstance().setLanguage("");
                changeLanguage(LanguageUtils.getSystemLanguage());
                break;
            case "1":
                LocalDataTool.getInstance().setLanguage("zh_CN");
                changeLanguage("zh_CN");
                break;
            case "2":
                LocalDataTool.getInstance().setLanguage("HK_TW");
                changeLanguage("HK_TW");
                break;
            case "3":
                LocalDataTool.getInstance().setLanguage("en");
                changeLanguage("en");
                break;
        }
    }

    /**
     * Applies the language, then closes every tracked activity and starts MainActivity as the root
     * of a new, cleared task, so no screen keeps text in the old language.
     */
    private void changeLanguage(String country) {
        LanguageUtils.changeAppLanguage(country, this);
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void communityShare(ProtocolModel protocolModel) {
        ShareUtils.share(protocolModel, this);
    }

    @Override
    public void onEventBase(Object o) {
        super.onEventBase(o);
        // A refresh event can first step the page back one entry, then reload it. A ResultEvent
        // reloads the page only when its type is 5.
        if (o instanceof EvevtRefreshWebView) {
            if (((EvevtRefreshWebView) o).isGoback()) {
                getMyWebView().goBack();
            }
            getMyWebView().reload();
        } else if (o instanceof EventMouseUp) {
            hideRecord();
        } else if (o instanceof ResultEvent && ((ResultEvent) o).getType() == 5) {
            getMyWebView().reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Submits the current exam when the app is reported as having been in the background and
        // the page is an exam.
        if (Utils.isAppOnBackstage() && isExam()) {
            submitExam(getProtocolModel());
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Counts one more background visit for this exam, keyed by exam id. For example, a stored
        // count of 2 becomes 3 and is written back.
        if (!Utils.isAppOnBackstage() && isExam()) {
            setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId()) + 1);
            LocalDataTool.getInstance().putInt(getExamId(), getBackgroundNum());
        }
    }

    @Override
    public void overPageStarted(WebView webView, String url, Bitmap favicon) {
        // A page that VersionControlUtils says needs an upgrade closes the activity instead of
        // being handled normally. Otherwise refresh is switched off again at the start of every
        // page.
        if (VersionControlUtils.getInstance().isNeedUpgrade(url)) {
            this.finish();
        } else {
            super.overPageStarted(webView, url, favicon);
            isAllowRefresh(false);
            com.zalterix.log.Log.w("start:" + url);
        }
    }

    @Override
    public void onDownLoadClick() {
        // Builds the same request that a page would send for a course download: passparams with
        // id, title, type 0, iscourse true, planId, masterId and imageurl taken from the loaded
        // course details. The values are joined into the string as they are.
        ProtocolModel p = new ProtocolModel(null, "", "{" + "\"passparams\":" + "{\"id\":\"" + getKnowDetailFromApi().getSourceId() + "\"," + "\"title\":\"" + getKnowDetailFromApi().getTitle() + "\"," +
                "\"type\":0," + "\"iscourse\":true," + "\"planId\":\"" + getKnowDetailFromApi().getKnowDetailFromH5().getPid() + "\"," + "\"masterId\":\"" + getKnowDetailFromApi().getMasterId() + "\"," +
                "\"imageurl\":\"" + getKnowDetailFromApi().getPhotoUrl() + "\"}" + "}", "", "", "");
        mPresenter.packetDownload(p);
    }

    @Override
    public void openKnowledge(ProtocolModel p, JSONObject jsonObject) {
        super.openKnowledge(p, jsonObject);
        // For pages opened with "isScan=2" in the address, this activity closes 2.5 seconds after
        // the knowledge page is opened.
        if (getMyWebView().getUrl() != null && getMyWebView().getUrl().contains("isScan=2")) {
            handler.sendEmptyMessageDelayed(SCAN_OPEN_KNOWLEDGE, 2500);
        }
    }

    @Override
    public void overPageFinished(String url) {
        // Uses the same upgrade check as overPageStarted, so a page that needs an upgrade is
        // closed whether it is caught when loading starts or when it finishes.
        if (VersionControlUtils.getInstance().isNeedUpgrade(url)) {
            this.finish();
        } else {
            super.overPageFinished(url);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending delayed finish so it cannot run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always hides the toolbar and goes full screen. Portrait shows the toolbar
        // again only under the initEvent rule, then leaves full screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideToolbar();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isShowToolBar && url != null && !url.contains(".elearning.")) {
                showToolbar();
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after the superclass has finished creating the activity.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing events below are recorded before the superclass handles each step.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }
}

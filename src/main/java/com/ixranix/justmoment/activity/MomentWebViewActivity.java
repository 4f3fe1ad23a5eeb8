/*
 * Hosts one web page in an embedded WebView and serves as its native side: the page sends named
 * protocol requests over a bridge, and BaseMainOnProxyCallBack routes each one to a private
 * handler here. Handlers either change the toolbar, open native screens (photo picker, camera,
 * image preview, map, publish screen), or answer the page by writing a JSON result into the same
 * ProtocolModel and passing it to callBackJs. Photo uploads run in two steps: uploadPhoto keeps
 * the request in the protocol field and starts an upload through the presenter, and the finished
 * upload comes back through uploadImageSuccess or the handler and is answered from that stored
 * request. The right toolbar button follows the same pattern, replaying the last
 * ui_navigation_setright request each time it is tapped.
 */
package com.ixranix.justmoment.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixranix.http.asynchttp.GsonTools;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;
import com.ixranix.justmoment.presenter.MomentCommonPresenter;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.Utils_Dialog;
import com.ixranix.justmoment.view.IMomentCommonView;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_String;
import com.zalterix.sdk.gdmap.listener.OnCheckWhinAreaListener;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.webview.YXTX5WebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一个WebViewActivity
 */
public class MomentWebViewActivity extends BaseActivity implements IMomentCommonView {
    /**
     * Log tag; it also prefixes most bridge logs below.
     */
    private static final String TAG = MomentWebViewActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in initView; every JS callback in this class goes through this view.
     */
    protected YXTX5WebView momentWebView;
    /**
     * Upload request kept by uploadPhoto; callBackJsUpLoadImage answers it later, so an upload
     * result must follow an uploadPhoto call or this is still null.
     */
    protected ProtocolModel protocol;
    /**
     * Last ui_navigation_setright request; onClick sends it back to the page unchanged on every
     * tap of the right toolbar item.
     */
    private ProtocolModel rightItemProtocol;
    protected SharedPreferencesUtil spf;
    /**
     * 上传相关
     **/
    //最多可选照片数量
    private int maxPhotoNum;
    /**
     * Files for the current upload; rebuilt on every picker success, then replaced by the
     * presenter's result that carries the publish URLs.
     */
    private List<UploadModule> uploadModuleList;
    /**
     * URLs returned to JS, one slot per entry in uploadModuleList, in the same order.
     */
    private String[] imageStringArray;
    /**
     * Page address passed in through the MOMENT_WEBVIEW_URL intent extra.
     */
    private String webViewUrl;
    private MomentCommonPresenter momentCommonPresenter;
    /**
     * Set to this in onCreate and used as the Context inside anonymous callbacks.
     */
    private MomentWebViewActivity instance;
    /**
     * Second route for a finished upload: on FILE_UP_SUCCESS it takes the uploaded list from
     * msg.obj and hands it to getPic, the same path uploadImageSuccess uses.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 上传成功消息
            if (msg.what == MomentCommonPresenter.FILE_UP_SUCCESS) {
                // The progress dialog opened by the picker callbacks is closed here, and getPic
                // closes it again at the end.
                Utils_Dialog.dissmisCommitProgressDialog();
                Log.e(TAG, "FILE_UP_SUCCESS---" + uploadModuleList.size());
                // msg.obj must be a List<UploadModule>; the unchecked cast fails on anything else.
                uploadModuleList = (List<UploadModule>) msg.obj;
                getPic();

            }
        }
    };

    /**
     * Startup order: tracing starts before super.onCreate, the layout is set before initView looks
     * up the WebView, and the presenter exists before any page request can start an upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_webview);
        instance = this;
        spf = new SharedPreferencesUtil(this);
        webViewUrl = getIntent().getStringExtra("MOMENT_WEBVIEW_URL");
        // The activity is both context and view callback, so upload results come back through
        // uploadImageSuccess.
        momentCommonPresenter = new MomentCommonPresenter(this, this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets up the toolbar back arrow, then the WebView clients and the bridge. The page is loaded
     * last, so every handler is in place before the page can send a request.
     */
    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The toolbar arrow steps back through the page history first and closes the
                // activity only when there is none.
                goBack();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        momentWebView = findViewById(R.id.moment_webView);
        llline.setVisibility(View.GONE);
        MomentUtil.getWebViewSetting(instance, momentWebView);
        // Registration order matters only in that all clients are set before loadUrl.
        momentWebView.setWebViewClient(new ReaderWebViewClient());
        // Every bridge request from the page is routed through BaseMainOnProxyCallBack.
        momentWebView.registerProtocolCallBack(new BaseMainOnProxyCallBack());
        momentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                Log.e("加载进度", i + "");
                super.onProgressChanged(webView, i);
            }

            // Cancels every JS prompt and returns true, so no prompt dialog is shown and the
            // page's prompt() receives the cancelled (null) result.
            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                Log.e(TAG, "url = " + s1);
                jsPromptResult.cancel();
                return true;
            }

        });
        // The login token is appended as a token query parameter; for example, a page URL ending
        // /list becomes /list?token= followed by the token.
        momentWebView.loadUrl(webViewUrl + "?token=" + MomentConstantsData.MOMENT_TOKEN);
    }

    /**
     * Gives outside code access to the same WebView the bridge answers through.
     */
    public YXTX5WebView getWebView() {
        return momentWebView;
    }

    /***
     * 上传图片成功
     * @param info
     */
    @Override
    public void uploadImageSuccess(List<UploadModule> info) {
        // Presenter callback for a finished upload; the list it receives replaces the local one
        // because its entries carry the publish URLs that getPic reads.
        uploadModuleList = info;
        getPic();
    }

    /**
     * This and the view callbacks below are empty, because this page only uses the image-upload
     * result.
     */
    @Override
    public void uploadSuccess(CommunityUploadModule response) {

    }

    @Override
    public void praise(MomentModule.DatasBean.PraiseUsersBean bean) {

    }

    @Override
    public void addComment(MomentModule.DatasBean.CommentUsersBean bean) {

    }

    @Override
    public void deleteComment(MomentModule.DatasBean.CommentUsersBean bean) {

    }

    @Override
    public void deleteMoMents(MomentModule.DatasBean bean) {
    }

    @Override
    public void showMomentMsgCount(int tipNum, String headUrl) {

    }

    @Override
    public void showUserInfo(MomentUser user) {

    }

    @Override
    public void showMomentBg(String url) {

    }

    /**
     * 朋友圈消息回掉接口（聚效果朋友圈消息）
     *
     * @param protocolModel
     */
    private void messagePost(ProtocolModel protocolModel) {
        // optString returns an empty string for a missing name, so an unknown or absent name
        // matches no case and nothing happens.
        String name = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optString("name");
        switch (name) {
            case "readMessage":
                // readMessage only notifies a registered listener; the page gets no reply.
                if (MomentConstantsData.iMomentMessageCallback != null) {
                    MomentConstantsData.iMomentMessageCallback.MomentMsgCallBack();
                }
                break;
            case "getTitle":
                // getTitle replaces the request's param with {"title": <current toolbar title>}
                // and returns it to the page.
                Map map = new HashMap();
                map.put("title", MomentConstantsData.MOMENT_TOOLBARTITLE);
                protocolModel.setParam(GsonTools.createGsonString(map));
                momentWebView.callBackJs(true, protocolModel);
                break;
        }
    }

    /**
     * webview返回处理
     */
    private void goBack() {
        // Back handling shared by the toolbar arrow and the hardware back key.
        if (momentWebView.canGoBack()) {
            momentWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 图片预览方法
     *
     * @param protocolModel
     */
    private void previewImage(ProtocolModel protocolModel) {
        // Expects params like {"current":1,"urls":["a","b","c"]}, which opens the viewer on the
        // second of three images; a missing current defaults to 0.
        int current = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optInt("current");
        JSONArray array = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optJSONArray("urls");
        // A missing urls array makes array.length() throw; the catch logs it and the viewer is not
        // opened.
        try {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i).toString());
            }
            PhotoViewerUtils.openPrewiewPic(instance, list, current);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 设置webview标题
     *
     * @param protocolModel
     */
    private void setWebViewTitle(ProtocolModel protocolModel) {
        // A missing title gives an empty string, which is set as the toolbar title.
        setToolbarTitle(AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optString("title"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Only the back key is handled, through the same goBack as the toolbar arrow; the method
        // returns false either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    /***
     * 调用打开相册
     */
    private void uploadPhoto(final ProtocolModel protocolModel) {
        // Kept so the async upload result can be answered through the same request later.
        protocol = protocolModel;
        // Upper limit for the multi-select picker; optInt gives 0 when max is absent.
        maxPhotoNum = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optInt("max");
        // optString never returns null, so the equals check on functionname below cannot throw.
        String functionname = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optString("functionname");
        AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optString("modulename");
        // Source choice: imageFrom "camera" opens the camera, otherwise functionname "theme" opens
        // a single-image picker, and anything else opens a multi-select picker.
        if ("camera".equals(AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optString("imageFrom"))) {
            //单独拍照权限处理
            PhotoViewerUtils.openCamera(true, true, true, 400, false, false, 1080, 1080, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // Each picker success shows the upload dialog first; it is closed when the
                    // upload result reaches getPic.
                    Utils_Dialog.showCommitProgressDialog(instance, getString(R.string.common_uploadtips), true);
                    uploadModuleList = new ArrayList<UploadModule>();
                    for (int i = 0; i < resultList.size(); i++) {
                        UploadModule module = new UploadModule();
                        // pid is the position in the picked list; three photos become pids 0, 1, 2
                        // with their file paths.
                        module.setPid(i);
                        module.setFilePath(resultList.get(i).getPhotoPath());
                        uploadModuleList.add(module);
                    }
                    // Camera shots are uploaded with the same "image" type as the multi-select
                    // picker.
                    momentCommonPresenter.uploadMomentImage("moment", "image", uploadModuleList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        } else {
            if (functionname.equals("theme")) {
                // Theme mode picks one image and uploads it with the "theme" type instead of
                // "image".
                PhotoViewerUtils.openSingleSelect(true, 400, true, true, 1080, 1080, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        Utils_Dialog.showCommitProgressDialog(instance, getString(R.string.common_uploadtips), true);
                        uploadModuleList = new ArrayList<UploadModule>();
                        // An empty result still calls the presenter, with an empty list.
                        if (resultList.size() > 0) {
                            Log.e(TAG, "openSingleSelect-----PhotoInfo: " + resultList.get(0).getPhotoPath());
                            UploadModule module = new UploadModule();
                            module.setPid(0);
                            module.setFilePath(resultList.get(0).getPhotoPath());
                            uploadModuleList.add(module);

                        }

                        momentCommonPresenter.uploadMomentImage("moment", "theme", uploadModuleList);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
            } else {
                // Multi-select starts with an empty preselection and is limited to maxPhotoNum
                // images.
                PhotoViewerUtils.openMultSelct(true, true, 400, maxPhotoNum, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(final int reqeustCode, final List<PhotoInfo> resultList) {
                        Utils_Dialog.showCommitProgressDialog(instance, getString(R.string.common_uploadtips), true);
                        uploadModuleList = new ArrayList<UploadModule>();
                        for (int i = 0; i < resultList.size(); i++) {
                            UploadModule module = new UploadModule();
                            module.setPid(i);
                            module.setFilePath(resultList.get(i).getPhotoPath());
                            uploadModuleList.add(module);
                        }

                        momentCommonPresenter.uploadMomentImage("moment", "image", uploadModuleList);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
            }
        }
    }

    /**
     * Builds one URL slot for each uploaded module, sends the array to the page and closes the
     * progress dialog. An entry whose publish URL is empty is skipped, so its slot stays null and
     * the other URLs keep their positions; for example, modules with URLs "u0", "", "u2" give
     * ["u0", null, "u2"].
     */
    private void getPic() {
        imageStringArray = new String[uploadModuleList.size()];
        for (int i = 0; i < uploadModuleList.size(); i++) {
            String publishUrl = uploadModuleList.get(i).getPublishUrl();
            if (Utils_String.isEmpty(publishUrl)) {
                continue;
            }
            imageStringArray[i] = publishUrl;
        }
        // Reply first, then the dialog is dismissed, after the page has been answered.
        callBackJsUpLoadImage(imageStringArray);
        Utils_Dialog.dissmisCommitProgressDialog();
    }

    /**
     * 上传bc成功，将接口返回的图片Url返回给js
     *
     * @param imageStringArray
     */
    private void callBackJsUpLoadImage(String[] imageStringArray) {
        // The whole array is serialised as the param of the stored upload request and returned
        // with success set to true.
        protocol.setParam(GsonTools.createGsonString(imageStringArray));
        momentWebView.callBackJs(true, protocol);
    }

    /***
     * 管理原生页面交互接口
     * @param protocolModel
     */
    private void managerNative(ProtocolModel protocolModel) {
        //原生页面名称
        String name = AppCommonDateUtils.getProtoPrm(protocolModel.getParam(), "name");

        //原生客户端页面名称常量列表
        final String switchStr_moments_home = "moments_home";     //关闭当前页面，返回客户端
        // Only map_location answers the page; the other names close this screen or open another
        // one.
        final String switchStr_map_locate = "map_location";       //原生定位【需要返回值】webValue:{address：‘北京’，latitude：0（纬度），longitude：0（经度）}
        final String switchStr_create_Moments = "create_moments"; //跳转到发布朋友圈界面
        final String switchStr_map_view = "map_view";             //跳转到原生地图

        // Each recognised name maps to one native action; any other name is ignored.
        switch (name) {
            case switchStr_moments_home:
                //API:util.open
                this.finish();
                break;
            case switchStr_map_locate:
                setPosition(protocolModel);
                break;
            case switchStr_create_Moments:
                //跳转到发布朋友圈界面
                Intent intent = new Intent(instance, MomentPublishActivity.class);
                // Request code 10 ties the publish screen's result to onActivityResult.
                startActivityForResult(intent, 10);
                break;
            case switchStr_map_view:
                jumpToMap(protocolModel);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful publish (request 10 with RESULT_OK) closes this page as well, returning to
        // the screen before it.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    /**
     * Reads passparams {longitude, latitude, address} and shows that point on the native map; the
     * address is passed as the title and the description.
     */
    private void jumpToMap(ProtocolModel protocolModel) {
        // Unlike setPosition, this path does not check passparams for null before reading it.
        JSONObject jsonObject = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optJSONObject("passparams");
        String longitude = jsonObject.optString("longitude");
        String latitude = jsonObject.optString("latitude");
        String address = jsonObject.optString("address");
        Location location = new Location("123");
        // Coordinates arrive as strings and are parsed with Float.valueOf, so a value that is not
        // a number throws NumberFormatException.
        location.setLongitude(Float.valueOf(longitude));
        location.setLatitude(Float.valueOf(latitude));
        // The area-check callback is left empty, so the page gets no answer from a map view.
        MapHelper.getIns().gotoSowMark(instance, location, null, address, getString(R.string.common_locationinfo), address, "", "", address, "", "", new OnCheckWhinAreaListener() {
            @Override
            public void getWithinAreaCode(int code) {
            }
        });
    }


    /**
     * Opens a location picker and returns the chosen point to the page as {longitude, latitude,
     * address}. With passparams, the picker starts from the given coordinates and address; without
     * it, it starts from none.
     */
    private void setPosition(final ProtocolModel protocolModel) {
        JSONObject jsonObject = AppCommonDateUtils.getProtoPrm(protocolModel.getParam()).optJSONObject("passparams");
        if (jsonObject != null) {
            String longitude = jsonObject.optString("longitude");
            String latitude = jsonObject.optString("latitude");
            String address = jsonObject.optString("address");
            Location location = new Location("123");
            location.setLongitude(Float.valueOf(longitude));
            location.setLatitude(Float.valueOf(latitude));
            // The page hears back only if a POI is chosen; otherwise a toast is shown and the
            // request gets no answer.
            MapHelper.getIns().gotosetKnownLocate(instance, location, address, "", getString(R.string.common_mylocation), 500, true, new OnSelectedPoiListener() {
                @Override
                public void selectedPoiCallback(Location location, PoiItem outPoiInfo) {
                    // The reply uses the POI's own coordinates and title, not the Location passed
                    // to the callback.
                    if (outPoiInfo != null) {
                        Map map = new HashMap();
                        map.put("longitude", outPoiInfo.getLatLonPoint().getLongitude());
                        map.put("latitude", outPoiInfo.getLatLonPoint().getLatitude());
                        map.put("address", outPoiInfo.getTitle());
                        Log.e(TAG, "gotosetKnownLocate---------address:" + outPoiInfo.getTitle() + "Location:" + location.toString());
                        protocolModel.setParam(GsonTools.createGsonString(map));
                        momentWebView.callBackJs(true, protocolModel);
                    } else {
                        Toast.makeText(instance, getString(R.string.moment_string_locate_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Same reply and failure handling as the branch above, without a starting location.
            MapHelper.getIns().gotosetLocate(instance, null, "", getString(R.string.common_mylocation), 500, true, new OnSelectedPoiListener() {
                @Override
                public void selectedPoiCallback(Location location, PoiItem outPoiInfo) {
                    if (outPoiInfo != null) {
                        Map map = new HashMap();
                        map.put("longitude", outPoiInfo.getLatLonPoint().getLongitude());
                        map.put("latitude", outPoiInfo.getLatLonPoint().getLatitude());
                        map.put("address", outPoiInfo.getTitle());
                        Log.e(TAG, "gotosetLocate---------address:" + outPoiInfo.getTitle() + "Location:" + location.toString());
                        protocolModel.setParam(GsonTools.createGsonString(map));
                        momentWebView.callBackJs(true, protocolModel);
                    } else {
                        Toast.makeText(instance, getString(R.string.moment_string_locate_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * 设置右侧按钮
     *
     * @param procotol
     */
    private void managerRightItem(ProtocolModel procotol) {
        // Stored so that later taps on the right item answer this same request.
        rightItemProtocol = procotol;
        String text = AppCommonDateUtils.getProtoPrm(procotol.getParam(), "text");
        String disable = AppCommonDateUtils.getProtoPrm(procotol.getParam(), "disable");
        String type = AppCommonDateUtils.getProtoPrm(procotol.getParam(), "type");
        // type "1" shows an icon and hides the text; any other type shows the given text.
        if ("1".equals(type)) {
            hideToolbarRightTextView();
            showToolbarRightIcon();
            setToolbarRightIcon(R.drawable.dxskin_img_moment_praise_and_comments);
            setToolbarRightIconListener(this);
        } else {
            hideToolbarRightIcon();
            showToolbarRightTextView();
            setToolbarRightTextString(text);
            // disable "1" greys the text and removes its click listener, so taps send nothing to
            // the page.
            if ("1".equals(disable)) {
                setToolbarRightTextViewColor(R.color.community_color_unselected);
                setToolbarRightTextViewListener(null);
            } else {
                setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
                setToolbarRightTextViewListener(this);
            }
        }
    }

    /**
     * The activity is the listener for both the right text and the right icon; a tap on either
     * returns the stored right-item request to the page with success set to true.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.right_textview) {
            momentWebView.callBackJs(true, rightItemProtocol);
        } else if (id == R.id.ll_moment_right_view) {
            momentWebView.callBackJs(true, rightItemProtocol);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Logs loading events and errors; the only page change it makes is turning on automatic image
     * loading once a page has finished.
     */
    class ReaderWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Log.e(TAG, "加载错误信息：" + webResourceError.getDescription() + "---" + webResourceError.getErrorCode());
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        /**
         * Returning false lets the WebView load every navigated URL itself; the URL is only
         * logged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.e("shouldOverrideUrlLoading----------", s + "---");
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            Log.e("Base页面加载后", s);
            // Focus is requested so the loaded page can take input straight away.
            webView.requestFocus();
            //页面加载完成后开启图片自动加载
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Log.e(TAG, "页面加载开始。。。");
        }

    }

    /**
     * Bridge dispatcher: each method is named after a protocol action. Some hand off to a private
     * handler, some call super first, and some only log. biz_map_locate and biz_map_view go to
     * super here; the map screens in this class are reached only through biz_util_open with the
     * names map_location and map_view.
     */
    class BaseMainOnProxyCallBack extends OnProxyCallBack {

        @Override
        public void ui_navigation_settitle(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "ui_navigation_settitle----protocolModel:" + protocolModel.getParam());
            setWebViewTitle(protocolModel);
        }

        /**
         * Only logged; single-image upload requests from the page get no native action and no
         * reply.
         */
        @Override
        public void biz_util_uploadimage(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_util_uploadimage----protocolModel:" + protocolModel.getParam());

        }

        @Override
        public void biz_util_uploadimageplus(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_util_uploadimageplus----protocolModel:" + protocolModel.getParam());
            // super runs first, then the picker flow in uploadPhoto starts.
            super.biz_util_uploadimageplus(webView, protocolModel);
            uploadPhoto(protocolModel);

        }

        @Override
        public void biz_map_locate(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_map_locate----protocolModel:" + protocolModel.getParam());
            super.biz_map_locate(webView, protocolModel);
        }

        @Override
        public void biz_map_view(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_map_view----protocolModel:" + protocolModel.getParam());
            super.biz_map_view(webView, protocolModel);
        }

        @Override
        public void biz_util_open(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_util_open----protocolModel:" + protocolModel.getParam());
            managerNative(protocolModel);
        }

        /**
         * Only logged; link-open requests from the page are ignored.
         */
        @Override
        public void biz_util_openlink(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_util_openlink---protocolModel:" + protocolModel.getParam());
        }

        @Override
        public void ui_navigation_setright(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "ui_navigation_setright-----protocolModel:" + protocolModel.getParam());
            managerRightItem(protocolModel);
        }

        @Override
        public void biz_util_previewimage(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "biz_util_previewimage-----protocolModel:" + protocolModel.getParam());
            previewImage(protocolModel);
        }

        @Override
        public void ui_message_post(View webView, ProtocolModel protocolModel) throws JSONException {
            Log.e(TAG, "ui_message_post-----protocolModel:" + protocolModel.getParam());
            messagePost(protocolModel);
        }
    }
    /**
     * Each lifecycle method wraps the super call with begin/end calls to the tracing
     * instrumentation, in the order shown.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}

/*
 * Carries out the native side of the web page bridge: each overridden method is one protocol
 * action that reads its parameters from the ProtocolModel with UtilsMain.getProtoPrm and then
 * starts an activity, posts an EventBus event or answers the page through callBackJs. Every
 * activity is started from the current context held by AppManager. Shared state is the handler and
 * pageListener: when the calling page's URL carries the scan flag, a message delayed by 2500 ms
 * makes pageListener.onPageFinish close that page after the new one opens. setPageListener must be
 * called first, otherwise that message is ignored.
 */
package com.zenletix.common.utils;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.module.richscan.activity.RichScanActivity;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.webview.MyWebViewYS;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyCallBackUtil extends OnProxyCallBack {

    /**
     * Scan marker matched case-sensitively against the raw URL; the two encoded forms below are
     * matched against the lowercased URL, so "isScan%3D2" and "isScan%253D2" both match.
     */
    public static final String SCAN_FLAG = "isScan=2";
    /**
     * Single URL-encoded form, with "=" written as %3d.
     */
    public static final String SCAN_FLAG_ENCODE = "isscan%3d2";
    /**
     * Double-encoded form, where the "%" of %3d is itself encoded as %25.
     */
    public static final String SCAN_FLAG_ENCODE_DOUBLE = "isscan%253d2";
    /**
     * Stays null until setPageListener is called; until then the delayed close message does
     * nothing.
     */
    private FinishPageListener pageListener;
    /**
     * Message code the handler below reacts to; any other code is ignored.
     */
    private final int SCAN_OPEN_KNOWLEDGE = 1;
    // 扫码打开的页面在跳转后延迟关闭
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == SCAN_OPEN_KNOWLEDGE) {
                if (pageListener != null) {
                    Log.e("SCAN_OPEN_KNOWLEDGE关闭页面~~~~~");
                    pageListener.onPageFinish();
                }
            }


            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void biz_user_logout(View mWebView, ProtocolModel model) throws JSONException {
        // The cast requires the view to be a WebView; any other View type throws
        // ClassCastException here.
        Log.e("被(" + ((WebView) mWebView).getUrl() + ")h5T了" + model.toString(), true);
        UtilsMain.logout();
    }


    @Override
    public void biz_util_openlink(View mWebView, ProtocolModel model) throws JSONException {
        Log.w(model.getParam().toString());
        // The link is opened before the scan check, so the close is scheduled only after the new
        // page has been started.
        openLink(model);

        String linkUrl = ((MyWebViewYS) mWebView).getUrl();
        // For example, a URL ending in "?isScan=2" matches the first test and one ending in
        // "isScan%3D2" matches the second after lowercasing. The page then closes 2500 ms later.
        if(linkUrl!=null &&(linkUrl.contains(SCAN_FLAG)||linkUrl.toLowerCase().contains(SCAN_FLAG_ENCODE)||linkUrl.toLowerCase().contains(SCAN_FLAG_ENCODE_DOUBLE))){
            handler.sendEmptyMessageDelayed(SCAN_OPEN_KNOWLEDGE,2500);
        }
    }

    @Override
    public void biz_player_open(View mWebView, ProtocolModel model) throws JSONException {
        // The whole parameter object is passed on as JSON, and openKnowledge reads "type" from it
        // separately.
        openKnowledge(model, UtilsMain.getProtoPrm(model.getParam()));
        String originUrl = ((MyWebViewYS) mWebView).getUrl();
        if(originUrl!=null &&(originUrl.contains(SCAN_FLAG)||originUrl.toLowerCase().contains(SCAN_FLAG_ENCODE)||originUrl.toLowerCase().contains(SCAN_FLAG_ENCODE_DOUBLE))){
                handler.sendEmptyMessageDelayed(SCAN_OPEN_KNOWLEDGE,2500);
        }
    }

    @Override
    public void device_audio_play(View mWebView, ProtocolModel model) throws JSONException {
        // The web view and model are handed to AudioUtils together with the "voiceurl" parameter.
        AudioUtils.playAudio(UtilsMain.getProtoPrm(model.getParam(), "voiceurl"), (MyWebViewYS) mWebView, model);
    }

    @Override
    public void biz_util_previewimage(View mWebView, ProtocolModel model) throws JSONException {
        // parseInt throws NumberFormatException if "current" is missing or not numeric, and that
        // happens before the loading dialog is shown.
        int current = Integer.parseInt(UtilsMain.getProtoPrm(model.getParam(), "current"));//当前预览的图片位置
        String newUrls = UtilsMain.getProtoPrm(model.getParam(), "newUrls");//[{fileId:'',url:'',viewUrl:'',fileType}]
        String urlStr = UtilsMain.getProtoPrm(model.getParam(), "urls");

        // The dialog covers both preview branches and is hidden once at the end; if both "urls"
        // and "newUrls" are present, both previews are opened.
        Alert.getInstance().showDialog();

        if (!Utils.isEmpty(urlStr)) {
            // Plain URLs are separated by semicolons: "a.jpg;b.jpg" with current 1 opens the
            // viewer on b.jpg.
            String[] urls = urlStr.split(";");
            ArrayList<String> list = new ArrayList<String>();
            for (String str : urls) {
                list.add(str);
            }
            PhotoViewerUtils.openPrewiewPic((FragmentActivity) AppManager.getAppManager().getNowContext(), list, current);
        }


        if (!Utils.isEmpty(newUrls)) {

            try {
                JSONArray array = new JSONArray(newUrls);
                List<PhotoInfoSelect> photoInfoSelects = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject returns null for a non-object element, and the
                    // NullPointerException that follows is caught below together with JSON errors.
                    JSONObject jsonObj = array.optJSONObject(i);
                    PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                    String fileType = jsonObj.optString("fileType");
                    // For videos, "url" becomes the video path and "viewUrl" the cover image.
                    // getString throws if either key is missing, which skips the whole preview.
                    if (Utils.isVideo(fileType)) {
                        photoInfoSelect.setFileId(jsonObj.optString("fileId"));
                        photoInfoSelect.setVideoPath(jsonObj.getString("url"));
                        photoInfoSelect.setPhotoPath(jsonObj.getString("viewUrl"));
                    } else if (Utils.isFile(fileType)) {
                        //预览文件没有地址

                        photoInfoSelect.setPhotoPath("http://static.example:9903/o2o_pic_zip.png");

                    } else {
                        photoInfoSelect.setPhotoPath(jsonObj.getString("url"));
                    }

                    // Each entry is added in array order, so "current" indexes the same positions
                    // as the JSON array.
                    photoInfoSelects.add(photoInfoSelect);
                }

                Utils.openPreview(photoInfoSelects, current);

            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }


        Alert.getInstance().hideDialog();
    }

    @Override
    public void ui_message_post(View mWebView, ProtocolModel model) throws JSONException {

        // Each message name selects one action; unknown names fall to default and do nothing.
        switch (UtilsMain.getProtoPrm(model.getParam(), "name")) {
            case "yxt_app_update_username":
                UtilsMain.refreshToken();
                break;
            case "yxt_app_exam_endfacerecognition":
                // The end of face recognition posts FaceCodeClose with argument 1, while
                // "gotoprepare" posts the no-argument form plus a view-close event.
                EventBus.getDefault().post(new FaceCodeClose(1));
                break;
            case "yxt_app_exam_gotoprepare":
                EventBus.getDefault().post(new FaceCodeClose());
                EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                break;

            case "mixed_attachment_download":
                // The attachment URL is copied to the clipboard instead of being downloaded.
                Utils.clipBoard(UtilsMain.getProtoPrm(model.getParam(),"attachmentUrl"));
                break;


            case "yxt_app_hardware":
                final MyWebViewYS mWebView1 = (MyWebViewYS) mWebView;
                // Toggles between software and hardware layers; a view with LAYER_TYPE_NONE is
                // left unchanged.
                if (mWebView1.getLayerType() == View.LAYER_TYPE_SOFTWARE) {
                    mWebView1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else if (mWebView1.getLayerType() == View.LAYER_TYPE_HARDWARE) {
                    mWebView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;


            default:
                break;
        }


    }

    @Override
    public void biz_user_info(View mWebView, ProtocolModel model) throws JSONException {
        // String.valueOf turns null field values into the text "null" rather than omitting the
        // key.
        JSONObject userInfo = new JSONObject();
        userInfo.put("id", String.valueOf(ZenletixDbUtils.getInstance().getUserId()));
        userInfo.put("nickName", String.valueOf(ZenletixDbUtils.getInstance().getUser().getFullName()));
        userInfo.put("logoURL", String.valueOf(ZenletixDbUtils.getInstance().getUser().getLogoUrl()));
        String userInfoJson = userInfo.toString();
        // The request parameters are replaced by the user JSON, and callBackJs(true) sends it back
        // to the page as a success.
        model.setParam(userInfoJson);
        ((MyWebViewYS) mWebView).callBackJs(true, model);

    }

    /**
     * Opens the media chosen by the "type" parameter, passing the full parameter object along.
     */
    public void openKnowledge(ProtocolModel model, JSONObject params) {
        OpenMedia.openKnowledgeProtocol(AppManager.getAppManager().getNowContext(), UtilsMain.getProtoPrm(model.getParam(), "type"), params);
    }

    @Override
    public void biz_util_open(final View mWebView, ProtocolModel model) throws JSONException {
        switch (UtilsMain.getProtoPrm(model.getParam(), "name")) {

            // There is no break, so after scheduling the delayed close this case falls through and
            // is still opened by H5OpenNative, which also gets the same handler.
            case "mixed_view_practice":
                String originUrl = ((MyWebViewYS) mWebView).getUrl();
                if(originUrl!=null &&(originUrl.contains(SCAN_FLAG)||originUrl.toLowerCase().contains(SCAN_FLAG_ENCODE)||originUrl.toLowerCase().contains(SCAN_FLAG_ENCODE_DOUBLE))){
                    handler.sendEmptyMessageDelayed(SCAN_OPEN_KNOWLEDGE,2500);
                }
            default:
                H5OpenNative.openNativeWithProtocol(model, handler, mWebView);
                break;


        }


    }

    @Override
    public void biz_util_scan(View mWebView, ProtocolModel model) throws JSONException {
        // The protocol parameters are ignored; only the camera permission and the scan screen are
        // handled.
        startScan();
    }

    public void openLink(ProtocolModel protocolModel) {
        // Checks run in this order: module "bbs" opens the community view, then type "1" opens an
        // outside link, and anything else opens a page relative to the main web domain.
        if (UtilsMain.getProtoPrm(protocolModel.getParam(), "module").equals("bbs")) {//社群
            UtilsMain.initCommunityConfig();
            Intent exit = new Intent();
            exit.setClass(AppManager.getAppManager().getNowContext(), CommunityWebViewActivity.class);
            exit.putExtra("COMMUNITY_WEBVIEW_URL", UtilsMain.getProtoPrm(protocolModel.getParam(), "url"));
            AppManager.getAppManager().getNowContext().startActivity(exit);
        } else if (UtilsMain.getProtoPrm(protocolModel.getParam(), "type").equals("1")) {
            Intent intent = new Intent();
            intent.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
            intent.putExtra("isOutLink", true);//外链

            // When isTuwen is "1", the detail is fetched with workId, the fixed value "1" and id
            // before any page opens. The page starts only in the success callback, with a new
            // intent that carries the parsed detail.
            if (UtilsMain.getProtoPrm(protocolModel.getParam(), "isTuwen").equals("1")) {//选课链接
                Alert.getInstance().showDialog();
                //请求选课详情后再打开页面
                HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, UtilsMain.getProtoPrm(protocolModel.getParam(), "workId"), "1", UtilsMain.getProtoPrm(protocolModel.getParam(), "id")), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        XuankeDetail xuankeDetail = HttpUtil.getGson().fromJson(response.toString(), XuankeDetail.class);
                        Intent intent = new Intent();
                        intent.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
                        intent.putExtra("xuankeDetail", xuankeDetail);
                        intent.putExtra("isOutLink", true);//外链
                        intent.putExtra("id", UtilsMain.getProtoPrm(protocolModel.getParam(), "id"));
                        intent.putExtra("isXuanke", true);//选课
                        // "isShare" is passed as true only when the parameter equals "0".
                        intent.putExtra("isShare", UtilsMain.getProtoPrm(protocolModel.getParam(), "isShare").equals("0"));
                        AppManager.getAppManager().getNowContext().startActivity(intent);
                        Alert.getInstance().hideDialog();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish hides the dialog even when the request fails, so the spinner
                        // does not stay on screen when no page opens.
                        Alert.getInstance().hideDialog();
                    }
                });


            } else {

                // A plain outside link passes url, title and id through unchanged.
                intent.putExtra("url", UtilsMain.getProtoPrm(protocolModel.getParam(), "url"));
                intent.putExtra("title", UtilsMain.getProtoPrm(protocolModel.getParam(), "title"));
                intent.putExtra("id", UtilsMain.getProtoPrm(protocolModel.getParam(), "id"));
                AppManager.getAppManager().getNowContext().startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
            String url = UtilsMain.getProtoPrm(protocolModel.getParam(), "url");
            // Values starting with "http" (including https) are used as they are; otherwise the
            // main web domain is prepended, so "/page" becomes domain + "/page".
            intent.putExtra("url", url.startsWith("http") ? url : ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url);
            AppManager.getAppManager().getNowContext().startActivity(intent);
        }
    }

    public void startScan() {
        // On API 22 and lower, permissions are granted at install time, so the scanner starts at
        // once. Newer versions request CAMERA first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), RichScanActivity.class));
        } else {
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                @Override
                public void onAllPermissionOk(Permission[] allPermissions) {
                    // Resets the received flag in UtilsMain before the scanner is launched.
                    UtilsMain.setReceived(false);
                    AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), RichScanActivity.class));
                }

                @Override
                public void onPermissionDenied(Permission[] refusedPermissions) {
                }
            });
        }
    }

    /**
     * Implemented by the hosting page to close itself when the delayed scan message arrives.
     */
    public interface FinishPageListener {
        void onPageFinish();
    }

    /**
     * Replaces any earlier listener; passing null turns off the delayed close.
     */
    public void setPageListener(FinishPageListener pageListener){
        this.pageListener =pageListener;
        }

}

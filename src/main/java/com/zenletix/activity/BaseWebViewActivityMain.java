/*
 * Base activity for web pages that call native code through a protocol bridge: initEvent registers
 * BaseMainOnProxyCallBack on the web view, and each handler reads string params from the
 * ProtocolModel, then answers through callBackJs or opens another screen. Subclasses supply image
 * upload, the openNat action, sharing and language change. Camera, microphone and location work
 * all goes through the shared permissionsBuilder and runs in its grant listener. Exam state is set
 * by the yxt_app_exams_check message, bumped once in persistent storage by the next back
 * navigation, and cleared by submitExam once the stored count reaches the limit. Both the hardware
 * back key and the page's back call first check whether the previous history page was a scanned
 * course knowledge page, and finish the activity if so.
 */
package com.zenletix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.utils.AudioUtils;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.webview.basewebview.BaseWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebViewActivityMain extends BaseWebViewActivity {

    /**
     * Marker query parameter for pages opened by scanning. scanToKnowledge matches this plain form
     * as typed. It matches the once- and twice-URL-encoded forms below, with '=' as %3d and %253d,
     * against a lower-cased URL, so either hex case is found.
     */
    public final String SCAN_FLAG = "isScan=2";
    public final String SCAN_FLAG_ENCODE = "isscan%3d2";
    public final String SCAN_FLAG_ENCODE_DOUBLE = "isscan%253d2";
    /**
     * Exam tracking state, set by the yxt_app_exams_check message and read by back navigation and
     * submitExam. examId is also the LocalDataTool key under which the exam's back count is
     * persisted.
     */
    private boolean isExam;
    private String examId;
    private int examCount;
    /**
     * Last value written to the persisted counter for examId; submitExam resets it to 0.
     */
    private int backgroundNum;
    /**
     * The yxt_app_exams_check call, saved so it can be answered later through getProtocolModel.
     */
    private ProtocolModel protocolModel;
    /**
     * Toolbar colour as opaque ARGB. The page sets it, and onResume reapplies it; it defaults to
     * opaque black.
     */
    public int lastBarColor = 0xff000000;

    /**
     * Registers the bridge handlers after the parent's setup, so protocol calls from the page
     * reach BaseMainOnProxyCallBack.
     */
    public void initEvent() {
        super.initEvent();
        getMyWebView().registerProtocolCallBack(new BaseMainOnProxyCallBack());
    }

    /**
     * Handles bridge calls from the page. Each method name is the protocol action it answers, and
     * each reads its arguments from the model's param through UtilsMain.getProtoPrm.
     */
    @NBSInstrumented
    public class BaseMainOnProxyCallBack extends OnProxyCallBack {

        @Override
        public void biz_user_logout(View view,ProtocolModel protocolModel) throws JSONException {
            // Logs the full call, then ends the user session.
            Log.e("被h5T了" + protocolModel.toString(), true);
            UtilsMain.logout();
        }

        @Override
        public void biz_util_open(View view,ProtocolModel protocolModel) throws JSONException {
            openNat(protocolModel);
        }

        @Override
        public void biz_map_locate(View view, ProtocolModel protocolModel) throws JSONException {
            // The location picker opens only after ACCESS_FINE_LOCATION is granted; see
            // requestLocationPermission.
            BaseWebViewActivityMain.this.requestLocationPermission(protocolModel);
        }


        @Override
        public void biz_util_openlink(View view,ProtocolModel protocolModel) throws JSONException {
            Log.w(protocolModel.getParam().toString());
            openLink(protocolModel);
        }

        @Override
        public void biz_util_uploadimage(View v,ProtocolModel protocolModel) throws JSONException {
            // Errors while building or starting the camera request are logged and swallowed, and
            // the page gets no reply in that case.
            try {
                BaseWebViewActivityMain.this.requestCameraPermission(protocolModel);
            }catch (Exception e){
                e.printStackTrace();
                Log.e(e.toString());
            }
        }

        @Override
        public void ui_navigation_settitle(View view,ProtocolModel protocolModel) throws JSONException {
            setToolbarTitle(UtilsMain.getProtoPrm(protocolModel.getParam(), "title"));
            try {
                // bgcolor is expected as #RRGGBB. Replacing the '#' with '#FF' gives an opaque
                // ARGB string, so "#1a2b3c" becomes "#FF1a2b3c". An empty value resets the bar to
                // black through the two-argument changeTitleColor. A parse failure is swallowed
                // before lastBarColor is assigned, so the old colour stays.
                String color =  UtilsMain.getProtoPrm(protocolModel.getParam(), "bgcolor");
                if(!color.isEmpty()) {
                    color = "#FF" + color.substring(1);
                    lastBarColor = Color.parseColor(color);
                    changeTitleColor(lastBarColor);
                }else{
                    lastBarColor = 0xff000000;
                    changeTitleColor(lastBarColor,false);
                }
            }catch (Exception e){
            }
        }

        @Override
        public void ui_navigation_back(View view,ProtocolModel protocolModel) throws JSONException {
            // Order of steps: scanToKnowledge may finish the activity, then the exam counter is
            // bumped, audio stops, and the page is told whether the web view can go back. This
            // handler does not navigate by itself.
            scanToKnowledge();
            isAllowRefresh(false);
            // Bumps the persisted back count for examId and clears isExam, so a stored 2 becomes
            // 3. Later back steps don't count until the page sends yxt_app_exams_check again.
            if(isExam){
                setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId())+1);
                LocalDataTool.getInstance().putInt(examId,backgroundNum);
                isExam = false;
            }
            AudioUtils.stopAudio();
            Map<String,Object> map = new HashMap<>();
            map.put("isback",isCanGoBack());
            // Replies {"isback":true} or {"isback":false}, taken from isCanGoBack().
            getMyWebView().callBackJs(true,protocolModel, HttpUtil.getGson().toJson(map));
        }

        @Override
        public void ui_navigation_close(View view,ProtocolModel protocolModel) throws JSONException {
            String name;
            name = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
            // yxt_app_webview_close_all posts EventMTJ("index") and does not finish this page. Any
            // other name, including an empty one, disables refresh and finishes only this
            // activity.
            switch (name){
                case "yxt_app_webview_close_all":
                    EventBus.getDefault().post(new EventMTJ("index"));
                    break;
                default:
                    isAllowRefresh(false);
                    finish();
                    break;
            }

        }

        @Override
        public void biz_player_open(View view,ProtocolModel protocolModel) throws JSONException {
            // The whole param object goes to openKnowledge, which also reads its type.
            JSONObject prm = UtilsMain.getProtoPrm(protocolModel.getParam());
            openKnowledge(protocolModel, prm);
        }

        @Override
        public void device_audio_play(View view,final ProtocolModel protocolModel) throws JSONException {
            String voiceurl = UtilsMain.getProtoPrm(protocolModel.getParam(),"voiceurl");

            // AudioUtils receives the URL, the web view and the call. Back navigation from either
            // path stops playback again.
            AudioUtils.playAudio(voiceurl,getMyWebView(),protocolModel);
        }


        @Override
        public void device_audio_startrecord(View view,ProtocolModel protocolModel) throws JSONException {
            // The current page URL carries the question id, which requestRecordPermission cuts
            // out.
            String url = getMyWebView().getUrl();
            BaseWebViewActivityMain.this.requestRecordPermission(url,protocolModel);
        }

        @Override
        public void device_audio_stoprecord(View view,ProtocolModel protocolModel) throws JSONException {
            // Replies with an empty JSON object before hiding the recorder.
            getMyWebView().callBackJs(true, protocolModel,new JSONObject().toString());
            hideRecord();
        }

        @Override
        public void biz_util_previewimage(View view,ProtocolModel protocolModel) throws JSONException {
            String position;
            String url0;
            // current is the start index for both previews. A non-numeric value throws
            // NumberFormatException out of this handler before anything opens.
            int index = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(), "current"));
            position = UtilsMain.getProtoPrm(protocolModel.getParam(), "newUrls");
            url0 = UtilsMain.getProtoPrm(protocolModel.getParam(), "urls");
            // urls is a semicolon-separated list, so "a.jpg;b.jpg" gives two entries, opened at
            // index current.
            if (!Utils.isEmpty(url0)) {
                String[] split = url0.split(";");
                ArrayList<String> arrayList = new ArrayList<>();
                for (String s : split) {
                    arrayList.add(s);
                }
                PhotoViewerUtils.openPrewiewPic(BaseWebViewActivityMain.this, arrayList, index);
            }
            // newUrls is a JSON array of objects with url, fileType and fileId. If both params are
            // set, both previews open.
            if (!Utils.isEmpty(position)){
                try {
                    JSONArray ja = new JSONArray(position);
                    List<PhotoInfoSelect> pl = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject js = ja.optJSONObject(i);
                        PhotoInfoSelect p = new PhotoInfoSelect();
                        // A video entry keeps url as both its video and photo path, plus its
                        // fileId. Any other type sets only the photo path.
                        if (!UtilsMain.isVideo(js.optString("fileType"))) {
                            p.setPhotoPath(js.getString("url"));
                        } else {
                            p.setFileId(js.optString("fileId"));
                            p.setVideoPath(js.getString("url"));
                            p.setPhotoPath(js.getString("url"));
                        }
                        pl.add(p);
                    }
                    Utils.openPreview(pl,index);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void ui_message_post(View view,ProtocolModel protocolModel) throws JSONException {
            String name = UtilsMain.getProtoPrm(protocolModel.getParam(), "name");
            // A name with no matching case is ignored.
            switch (name) {
                case "yxt_app_hardware":
                    // Flips between software and hardware layers. A view with LAYER_TYPE_NONE is
                    // left unchanged.
                    if (getMyWebView().getLayerType() == View.LAYER_TYPE_SOFTWARE) {
                        getMyWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    } else if (getMyWebView().getLayerType() == View.LAYER_TYPE_HARDWARE) {
                        getMyWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    break;
                case "yxt_app_screen_orientation_sensor":
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                case "mixed_attachment_download":
                    // The attachment URL is only copied to the clipboard; nothing is downloaded
                    // here.
                    String url = UtilsMain.getProtoPrm(protocolModel.getParam(), "attachmentUrl");
                    Utils.clipBoard(url);
                    break;
                case "yxt_app_position_info":
                    BaseWebViewActivityMain.this.requestLocationPermissionByH5(protocolModel);
                    break;
                case "yxt_app_update_username":
                    UtilsMain.refreshToken();
                    break;
                case "yxt_app_exams_check":
                    // Starts exam tracking, and count is the limit submitExam compares against. A
                    // non-numeric count throws before isExam is set. If the app is already in the
                    // background, submitExam checks for submission at once.
                    examId = UtilsMain.getProtoPrm(protocolModel.getParam(),"userExamId");
                    examCount = Integer.parseInt(UtilsMain.getProtoPrm(protocolModel.getParam(),"count"));
                    isExam = true;
                    setProtocolModel(protocolModel);
                    if(Utils.isAppOnBackstage()){
                        if(isExam()) {
                            submitExam(protocolModel);
                        }
                    }
                    break;
                case "yxt_app_exam_endfacerecognition":
                    // Face recognition screens are closed through EventBus; gotoprepare posts both
                    // close events.
                    EventBus.getDefault().post(new FaceCodeClose(1));
                    break;
                case "yxt_app_exam_gotoprepare":
                    EventBus.getDefault().post(new FaceCodeClose());
                    EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                    break;
                case "yxt_app_my_setlanguage":
                    changeLanguage(protocolModel);
                    break;
            }
        }

        @Override
        public void biz_util_share(View view, ProtocolModel protocolModel) throws JSONException {
            communityShare(protocolModel);
        }

        @Override
        public void ui_pulltorefresh_enable(View view, ProtocolModel protocolModel) throws JSONException {
            isAllowRefresh(true);
        }

        @Override
        public void ui_pulltorefresh_disable(View view, ProtocolModel protocolModel) throws JSONException {
            isAllowRefresh(false);
        }
            @Override
        public void biz_user_info(View view,ProtocolModel protocolModel) throws JSONException {
            // Builds the reply in the model's param from id, nickName and logoURL. Each goes
            // through String.valueOf and JSONObject.quote, so a null becomes "null" and quotes are
            // escaped, giving for example {"id":"42","nickName":"A","logoURL":"..."}. callBackJs
            // then sends that model.
            protocolModel.setParam("{\"id\":"+ JSONObject.quote(String.valueOf(ZenletixDbUtils.getInstance().getUserId()))+",\"nickName\":" + JSONObject.quote(String.valueOf(ZenletixDbUtils.getInstance().getUser().getFullName())) + ",\"logoURL\":" + JSONObject.quote(String.valueOf(ZenletixDbUtils.getInstance().getUser().getLogoUrl()))+"}");
            getMyWebView().callBackJs(true,protocolModel);
        }
    }



    /**
     * Called from the camera grant listener in requestCameraPermission.
     */
    public abstract void uploadImage(ProtocolModel protocolModel);


    public abstract void openNat(ProtocolModel protocolModel);

    protected abstract void communityShare(ProtocolModel protocolModel);

    public abstract void changeLanguage(ProtocolModel protocolModel);

    /**
     * Opens media through OpenMedia, using the call's type param and the whole param object.
     */
    public void openKnowledge(ProtocolModel protocolModel, JSONObject prm) {
        OpenMedia.openKnowledgeProtocol(getMbContext(), UtilsMain.getProtoPrm(protocolModel.getParam(),"type"),prm);
    }

    /**
     * Submits only when the persisted back count for examId has reached examCount. With count 3
     * and a stored 3, it resets the store and backgroundNum to 0, clears isExam and replies to the
     * call. With a stored 2 it does nothing and sends no reply.
     */
    public void submitExam(ProtocolModel protocolModel) {
        if(LocalDataTool.getInstance().getInt(getExamId()) >= getExamCount()) {
            backgroundNum = 0;
            setExam(false);
            LocalDataTool.getInstance().putInt(getExamId(),0);
            getMyWebView().callBackJs(true, protocolModel);
        }
    }

    public void openLink(ProtocolModel protocolModel) {
        // Type "1" leads to OutLinkWebViewActivity; any other type opens url in
        // InnerWebViewActivity.
        if(!UtilsMain.getProtoPrm(protocolModel.getParam(),"type").equals("1")) {
            Intent intent = new Intent();
            intent.setClass(getMbContext(), InnerWebViewActivity.class);
            intent.putExtra("url", UtilsMain.getProtoPrm(protocolModel.getParam(),"url"));
            startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.setClass(getMbContext(), OutLinkWebViewActivity.class);
            // With isTuwen "1", a progress dialog shows while detail data is fetched, and the
            // activity starts from the response. The dialog is hidden on success and again in
            // onFinish.
            if (UtilsMain.getProtoPrm(protocolModel.getParam(), "isTuwen").equals("1")) {
                Alert.getInstance().showDialog();
                // The XUANKEDETAIL template is filled with workId, a fixed "1" and id, in that
                // order.
                HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL,UtilsMain.getProtoPrm(protocolModel.getParam(),"workId"),"1",UtilsMain.getProtoPrm(protocolModel.getParam(),"id")), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);

                        Gson gson=HttpUtil.getGson();
                        XuankeDetail xuankeDetail =gson.fromJson( response.toString(), XuankeDetail.class);
                        Intent intent = new Intent();
                        intent.setClass(getMbContext(), OutLinkWebViewActivity.class);
                        // Extras are the parsed detail, id, the isXuanke flag, and isShare, which
                        // is true only when the param equals "0".
                        intent.putExtra("xuankeDetail", xuankeDetail);
                        intent.putExtra("id",UtilsMain.getProtoPrm(protocolModel.getParam(),"id"));
                        intent.putExtra("isXuanke",true);
                        intent.putExtra("isShare",UtilsMain.getProtoPrm(protocolModel.getParam(),"isShare").equals("0"));
                        startActivity(intent);
                        Alert.getInstance().hideDialog();
                    }

                    @Override
                    public void onFinish() {
                        Alert.getInstance().hideDialog();
                    }
                });
            }else {
                // Plain out-link: url, title and id go straight into the intent.
                intent.putExtra("url", UtilsMain.getProtoPrm(protocolModel.getParam(),"url"));
                intent.putExtra("title", UtilsMain.getProtoPrm(protocolModel.getParam(),"title"));
                intent.putExtra("id",  UtilsMain.getProtoPrm(protocolModel.getParam(),"id"));
                startActivity(intent);
            }
        }
    }


    public void requestCameraPermission(final ProtocolModel protocolModel) {
        // The never-ask-again text fills permission_tips with the permission name first in English
        // and the app name first otherwise. Upload starts only on grant.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> uploadImage(protocolModel))
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish()?String.format(getString(R.string.permission_tips), getString(R.string.commom_msg_camera), getString(R.string.app_name), getString(R.string.app_name)):String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.commom_msg_camera), getString(R.string.app_name)))
                .setRequestCode(230)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    private void requestRecordPermission(final String url, final ProtocolModel protocolModel){
        // With a null protocolModel, as passed by overPageFinished, a grant does nothing more, so
        // that call only asks early.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> {
                    if (protocolModel != null) {
                        // Cuts the question id out of the URL. For ".../#/c/question/abc/view",
                        // start lands just after "question/" and end on "/view", which gives
                        // "abc". A missing "question/" makes start 8 and fails the check, and so
                        // does a "/view" that comes before the id.
                        int start = url.indexOf("question/") + 9;
                        int end = url.indexOf("/view");
                        if (start >= 9 && end >= start) {
                            showRecord(url.substring(start, end), protocolModel);
                        }
                    }
                })
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish()?String.format(getString(R.string.permission_tips), getString(R.string.common_msg_mircophone), getString(R.string.app_name), getString(R.string.app_name)):String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_msg_mircophone), getString(R.string.app_name)))
                .setRequestCode(229)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private void requestLocationPermission(final ProtocolModel protocolModel){
        // Request code 231 is shared with requestLocationPermissionByH5.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener((requestCode, perms) -> {
                    if (UtilsMain.getProtoPrm(protocolModel.getParam(),"name").equals("yxt_app_projectsign_signintroduction")) {
                        UtilsMain.getProtoPrm(protocolModel.getParam(),"specialAddr");
                    }else {
                        // Opens the map picker, and only a chosen POI produces a reply to the
                        // page.
                        MapHelper.getIns().gotosetLocate(getMbContext(), null, null, getString(R.string.common_label_setlocal), 500, true, new OnSelectedPoiListener() {
                            @Override
                            public void selectedPoiCallback(Location location, PoiItem poiItem) {
                                if (poiItem != null) {
                                   // The reply has the form {"address":"title*lat,lng"}, for
                                   // example "Gate*31.2,121.4".
                                   getMyWebView().callBackJs(true, protocolModel,"{\"address\":" + JSONObject.quote(poiItem.getTitle() + "*" + poiItem.getLatLonPoint().getLatitude() +","+poiItem.getLatLonPoint().getLongitude())+"}");
                                }
                            }
                        });
                    }
                })
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_msg_location), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_msg_mircophone), getString(R.string.app_name)))
                .setRequestCode(231)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requestLocationPermissionByH5(final ProtocolModel protocolModel){
        // Only reports the outcome to the page: true on grant, false when the user denies again.
        // No location is read here.
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
        .setOnGrantedListener((requestCode, perms) -> getMyWebView().callBackJs(true, protocolModel))
                .setOnDeniedAgainListener((dialog, which) -> getMyWebView().callBackJs(false, protocolModel))
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_msg_location), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_msg_mircophone), getString(R.string.app_name)))
                .setRequestCode(231)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // Closes this page when the previous history entry is a scanned course knowledge page.
    private void scanToKnowledge() {
        // Reads a copy of the history and checks the entry just before the current one, which is
        // the page going back would return to.
        WebBackForwardList copyBackForwardList = getMyWebView().copyBackForwardList();
        if(copyBackForwardList != null && copyBackForwardList.getSize() > 0) {
            int currentIndex = copyBackForwardList.getCurrentIndex();
            WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(currentIndex - 1);
            if(itemAtIndex != null) {
                String url1 = itemAtIndex.getUrl();
                // Needs a scan marker in one of its three forms and also CourseKnowledge in the
                // URL.
                if((url1.contains(SCAN_FLAG) || url1.toLowerCase().contains(SCAN_FLAG_ENCODE) || url1.toLowerCase().contains(SCAN_FLAG_ENCODE_DOUBLE)) && url1.contains("CourseKnowledge")) {
                    // finish() does not stop the caller, which still runs its remaining back
                    // steps.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the colour the page last set, kept in lastBarColor.
        changeTitleColor(lastBarColor);
    }

    @Override
    public void overPageFinished(String url) {
        super.overPageFinished(url);
        // On a question view page, asks for the microphone up front with no call to answer.
        if(url.contains("#/c/question/") && url.endsWith("/view")) {
            BaseWebViewActivityMain.this.requestRecordPermission(url,null);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Same first steps as ui_navigation_back, but here the activity moves through
                // history itself.
                scanToKnowledge();
                AudioUtils.stopAudio();
                isAllowRefresh(false);
                // A visible record panel is closed first and the key is consumed, with no history
                // step and no exam count.
                if (getmRecordFragment() != null && getmRecordFragment().getVisibility() == View.VISIBLE) {
                    getmRecordFragment().setVisibility(View.GONE);
                    hideRecord();
                    return true;
                }
                // Same one-time exam bump as in ui_navigation_back.
                if(isExam){
                    setBackgroundNum(LocalDataTool.getInstance().getInt(getExamId())+1);
                    LocalDataTool.getInstance().putInt(examId,backgroundNum);
                    isExam = false;
                }
                // Steps back in web history, and finishes only when there is no earlier page.
                if (getMyWebView().canGoBack()) {
                    getMyWebView().goBack();
                } else {
                    finish();
                }
                return true;
        }
        // Keys other than back are reported as unhandled.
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

    public void setExam(boolean exam) {
        isExam = exam;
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
}

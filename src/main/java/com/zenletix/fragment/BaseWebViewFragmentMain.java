package com.zenletix.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zenletix.activity.QRCodeActivity;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.Log;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.basewebview.BaseWebViewFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web fragment that answers page protocol calls (scan, logout, open, open link, player, title
 * colour, user info) with native actions. Subclasses fill in openNat and location.
 */
public class BaseWebViewFragmentMain extends BaseWebViewFragment {

    private YXTPermissionsBuilder permissionsBuilder;
    private boolean isReceived = false;
    private String color;

    @Override
    public void initEvent() {
        super.initEvent();
        getMyWebView().registerProtocolCallBack(new OnProxyCallBack() {

            @Override
            public void biz_util_scan(View webView, ProtocolModel protocolModel) throws JSONException {
                scan();
            }


            @Override
            public void biz_user_logout(View webView, ProtocolModel protocolModel) throws JSONException {
                UtilsMain.logout();
                activity.finish();
            }

            @Override
            public void biz_util_open(View webView, ProtocolModel protocolModel) throws JSONException {
                openNat(protocolModel);
            }

            @Override
            public void biz_util_openlink(View webView, ProtocolModel protocolModel) throws JSONException {
                Log.w(protocolModel.getParam().toString());
                openLink(protocolModel);
            }

            @Override
            public void biz_map_locate(View webView, ProtocolModel protocolModel) throws JSONException {
                location(protocolModel);
            }

            @Override
            public void biz_player_open(View webView, ProtocolModel protocolModel) throws JSONException {
                JSONObject jsonObject = UtilsMain.getProtoPrm(protocolModel.getParam());
                // Switching on a null string throws, so a missing "type" fails here. An unknown
                // type does nothing.
                switch (UtilsMain.getProtoPrm(protocolModel.getParam(),"type")){
                    case "video":
                        OpenMedia.openVideo(jsonObject);
                        break;
                    case "doc":
                        OpenMedia.openDoc(jsonObject);
                        break;
                    case "xuanye":
                        OpenMedia.getXuanYe(jsonObject);
                        break;
                    case "photo":
                        OpenMedia.getPicture(jsonObject);
                        break;
                    case "article":
                        OpenMedia.getArticle(jsonObject);
                        break;
                    case "xuanke":
                        OpenMedia.openXuanKe(getContext(),jsonObject.optString("workId",""));
                        break;
                }
            }

            @Override
            public void ui_navigation_settitle(View webView, ProtocolModel protocolModel) throws JSONException {
                // The colour is kept in a field so onResume can apply it again after the screen
                // returns. A later call with an empty value leaves the old colour in the field, so
                // onResume still reapplies it.
                color = UtilsMain.getProtoPrm(protocolModel.getParam(),"bgcolor");
                if(color != null && !color.isEmpty()){
                    // The first character (assumed to be '#') is dropped and a full-alpha prefix
                    // added, e.g. "#336699" becomes "#FF336699". A six-digit value gives an opaque
                    // colour, and a value already holding alpha gives too many digits for
                    // parseColor.
                    color = "#FF"+color.substring(1);
                    changeTitleColor(Color.parseColor(color));
                } else {
                    changeTitleColor(Color.BLACK,false);
                }

            }

            @Override
            public void biz_user_info(View webView, ProtocolModel protocolModel) throws JSONException {
                // Returns whatever is cached under "userInfoTmp", or an empty string if nothing
                // was stored.
                callJS(getMyWebView(), protocolModel, LocalDataTool.getInstance().getString("userInfoTmp", ""));
            }

        });
    }

    private void callJS(MyWebView myWebView, ProtocolModel protocol, String data) {
        // The protocol object is reused for the reply, so its original param is overwritten with
        // the data.
        protocol.setParam(data);

        myWebView.callBackJs(true, protocol);
    }

    public void location(ProtocolModel protocolModel) {

    }
    @Override
    public void onResume() {
        super.onResume();
        if(color != null && !color.isEmpty()){
            changeTitleColor(Color.parseColor(color));
        }
    }

    //--------------------扫码功能---------------------
    private static final int ZXING_REQUEST_CODE = 230;
    public void scan() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this).setOnGrantedListener(new OnPermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(int requestcode, List<String> perms) {
                // Reset before launching the scanner so a result from an earlier scan is not taken
                // as received.
                isReceived = false;
                mbContext.startActivity(new Intent(mbContext, QRCodeActivity.class));
            }
        }).setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.commom_msg_camera), getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.commom_msg_camera), getString(R.string.app_name))).setRequestCode(ZXING_REQUEST_CODE).build();
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the scan request are forwarded, and permissionsBuilder is set only once
        // scan() has run.
        if (requestCode == ZXING_REQUEST_CODE) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
    public void openNat(ProtocolModel protocolModel) {

    }
    public void openLink(ProtocolModel protocolModel) {
        // "1" opens an external-link screen with url, title and id. Any other value opens the
        // inner web view with url only. A missing type throws on equals.
        if(UtilsMain.getProtoPrm(protocolModel.getParam(),"type").equals("1")){
            Intent intent = new Intent();
            intent.setClass(mbContext, OutLinkWebViewActivity.class);
            intent.putExtra("url",UtilsMain.getProtoPrm(protocolModel.getParam(),"url"));
            intent.putExtra("title",UtilsMain.getProtoPrm(protocolModel.getParam(),"title"));
            intent.putExtra("id",UtilsMain.getProtoPrm(protocolModel.getParam(),"id"));
            mbContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(mbContext, InnerWebViewActivity.class);
            intent.putExtra("url",UtilsMain.getProtoPrm(protocolModel.getParam(),"url"));
            mbContext.startActivity(intent);
        }
    }
}

package com.zenletix.view;

import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebView;

import org.json.JSONObject;

public interface IBindPhoneView {
    void bindSuccess(String url, ProtocolModel protocolModel, MyWebView webView);

    void isShowJumpBtn(boolean isShow);

    void getPicCodeSuccess(String url);

    void getPhoneCodeFailure();

    void resetPwd();

    void restPwdSuccess();

    void restPwdFailure();

    void adminPwdModifySuccess();

    void bindFailure();

    /**
     * isShouldTreatment tells the view whether jsonBase needs extra handling.
     */
    void getCodeSuccess(JSONObject jsonBase,boolean isShouldTreatment);
}

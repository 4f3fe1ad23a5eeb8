package com.zenletix.view;

import org.json.JSONObject;

public interface IForgetPwdView {
    void getPicCodeSuccess(String url);

    void getPhoneCodeFailure();

    void getPhoneCodeSuccess(JSONObject jsonBase);

    void getEmailCodeSuccess(JSONObject jsonBase);

    void forgetNextSuccess(JSONObject jsonBase);

    /** Step one (or the search for the account's centre) failed with that error key. */
    void forgetNextFailed(String message);
    void resetSuccess();
}

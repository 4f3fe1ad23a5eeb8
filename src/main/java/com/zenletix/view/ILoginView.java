package com.zenletix.view;

import org.json.JSONObject;

public interface ILoginView {
    void gotoMain();
    void showDomainInput();
    void doYxtLogin(String domain, String username, String password);
    void getPhoneCodeSuccess(JSONObject jsonBase);
    void getPicCodeSuccess(String url);
    void getPhoneCodeFailure(String desc);
    /**
     * Passes on the alias type and domain of the failed attempt.
     */
    void loginFailure(String errCode, String errMsg,String aliasType,String domain);
    void platformExpire();
    /**
     * state tells the bind-phone screen which situation triggered it.
     */
    void gotoBindPhone(int state);
}

package com.elteVia.manager.server;

import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.eventbus.common.EventLoginSuccess;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.logic.config.NetConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import com.elteVia.model.greendao.Owner;

import org.json.JSONObject;

public class LoginManager {
    private static final String TAG = LoginManager.class.getSimpleName();

    /**
     * Runs on the data pool. It reuses a live SDK session for the same account; otherwise it ends
     * any earlier session and logs in again.
     */
    private static void signIn(final String account, final String strPwd,
                               final AsyncCallback callBack) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                // All three checks must hold. A different account or a disconnected session falls
                // through to a fresh login.
                if (EMClient.getInstance().isLoggedInBefore() &&
                        EMClient.getInstance().getCurrentUser().equals(account) &&
                        EMClient.getInstance().isConnected()) {
                    Log.d(TAG, "EMClient has login for account:" + account);

                    // Groups and conversations are loaded before the callback and
                    // EventLoginSuccess, the same as in the fresh-login path below.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();


                    if (null != callBack) {
                        callBack.onSuccess(null);
                        callBack.onFinish();
                    }
                    EventDelegate.sendEventMsg(new EventLoginSuccess());
                    return;
                }

                // An earlier session for another account, or one that is disconnected, is logged
                // out before the new login.
                if (EMClient.getInstance().isLoggedInBefore())
                    EMClient.getInstance().logout(true);

                ChatClient.getInstance().login(account, strPwd, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "EMClient login: onSuccess");

                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();

                        if (null != callBack) {
                            callBack.onSuccess(null);
                            callBack.onFinish();
                        }
                        EventDelegate.sendEventMsg(new EventLoginSuccess());
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.v(TAG, "login: onProgress:" + progress + ", status:" + status);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.v(TAG, "login: onError: " + code + ", message:" + error);
                        // Codes 101, 102, 202, 204 and 207 (bad user name, bad password,
                        // authentication failed, user not found, user removed) also sign the whole
                        // library out. Other errors, such as 300, only fail the callback.
                        if (code == 101 || code == 102 || code == 202 ||
                                code == 207 || code == 204)
                            IMLibManager.getInstance().signOut(
                                    ErrorConfig.getErrorCodeFromHxErrCode(code));
                        if (null != callBack) {
                            callBack.onFailure(ErrorConfig.getErrorCodeFromHxErrCode(code));
                            callBack.onFinish();
                        }
                    }
                });
            }
        });
    }

    // 通过后台的Token登录
    public static void signInWithToken(final String token, final AsyncCallback callBack) {
        // Uses the backend token to fetch the chat user name and password, stores the owner, marks
        // the token valid, then logs in to chat. An invalid token fails with no request.
        if (!CommonUtil.isValid(token)) {
            if (null != callBack) {
                callBack.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                callBack.onFinish();
            }
            return;
        }
        Logger.v(TAG, "signIn with token");
        String url = NetConfig.getHuanXinInfo();
        AsyncCallback loginCallback = new AsyncCallback() {
            @Override
            public void onSuccess(Object obj) {
                Logger.v(TAG, "get Huanxin Info success");
                try {
                    JSONObject json = new JSONObject((String) obj);
                    // Both keys must be present and non-null; otherwise the call fails with
                    // EC_CLIENT_UNKNOWN.
                    if (!json.isNull("hxUserName")
                            && !json.isNull("hxPassword")) {
                        String login = json.getString("hxUserName");
                        String passwd = json.getString("hxPassword");

                        // 保存用户ID和Token到本地
                        PrefConfig.setString("last_owner_id", login);//保存上次用户ID
                        Owner owner = Owner.getInstance();
                        owner.setId(login);
                        owner.setToken(token);
                        owner.saveToDB();

                        // 置Token有效
                        RESTClient.getInstance().setTokenValid(true);

                        // 登录环信系统
                        signIn(login, passwd, callBack);
                    } else {
                        if (null != callBack)
                            callBack.onFailure(
                                    ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (null != callBack)
                        callBack.onFailure(
                                ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                }
            }

            @Override
            public void onFailure(int errCode) {
                if (null != callBack) callBack.onFailure(errCode);
            }

            @Override
            public void onFinish() {
                if (null != callBack) callBack.onFinish();
            }
        };
        RequestBody request = new RequestBody(1, url, loginCallback);
        // The backend token goes in header "511", as in the other requests here.
        request.addCustomHeaders("511", token);
        RESTClient.getInstance().sendRequest(request);
    }

    // 注销
    public static void logout(AsyncCallback callback) {
        // Runs on the data pool. The callback gets onSuccess, or onFailure with the converted
        // code; this method never calls onFinish.
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                ChatClient.getInstance().logout(true, new Callback() {
                    @Override
                    public void onSuccess() {
                        Logger.v(TAG, "EMClient logout: onSuccess");
                        if (null != callback) callback.onSuccess(null);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Logger.v(TAG, "EMClient logout: onError:" + code + ", " + error);
                        if (null != callback) callback.onFailure(
                                ErrorConfig.getErrorCodeFromHxErrCode(code));
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Logger.v(TAG, "EMClient logout: onProgress:" + progress + ", " + status);
                    }
                });
            }
        });
    }
}

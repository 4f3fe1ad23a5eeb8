/*
 * Signs a user in by password or by saved token, signs out, and fetches the user's service
 * settings as a second step of sign-in. Both sign-in methods post a JSON body with the same shape
 * to the sign-in URL. On a non-null reply they fill the Owner singleton, record the login domain,
 * save web cookies, reset the conversation pool and then call getUserService. Only when that GET
 * succeeds does the code record login time, open the per-user database, save the owner, mark the
 * REST token valid and start the messaging service. Every failure path marks the token invalid and
 * forwards the error code to the caller's callback.
 */
package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.maxwell.manager.JMaxwellManager;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so all state it touches lives in the singletons and preferences it
 * writes.
 */
@NBSInstrumented
/**
 * Login manager
 */
public class LoginManager {
    private static final String TAG = LoginManager.class.getSimpleName();

    /**
     * Keys shared by the request body and by parsing the reply; "encrypted_password" is only read
     * from the sign-in reply and is never sent.
     */
    private static final String JSON_KEY_OWNER_PASSWORD = "password";
    private static final String JSON_KEY_OWNER_ENCRYPT_PASSWORD = "encrypted_password";
    private static final String JSON_KEY_OWNER_DOMAIN = "domain";
    private static final String JSON_KEY_OWNER_DEVICE_ID = "device_id";
    private static final String JSON_KEY_OWNER_AGENT_DESC = "agent_desc";

    /**
     * sign in
     *
     * @param domain   domain
     * @param account  account
     * @param strPwd   password
     * @param callBack callback
     */
    public static void signIn(final String domain,
                              final String account,
                              final String strPwd,
                              final AsyncCallback callBack) {
        // A JSONException while building the body is only logged, so no request is sent and
        // callBack is never invoked.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", account);
            jsonObject.put(JSON_KEY_OWNER_DOMAIN, domain);
            jsonObject.put(JSON_KEY_OWNER_PASSWORD, strPwd);
            jsonObject.put(JSON_KEY_OWNER_DEVICE_ID, CommonUtil.getDeviceId());
            jsonObject.put(JSON_KEY_OWNER_AGENT_DESC, CommonUtil.getPhoneName());
            // log a copy without the password
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove(JSON_KEY_OWNER_PASSWORD);
            Logger.i(TAG, "login method:" + logObject.toString());

            String strUrl = NetConfig.getSignInUrl();

            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(final String
                                              strData) {

                    // The "current_pwd" preference is dropped as soon as any success reply
                    // arrives, whether or not its data is null.
                    PrefConfig.remove("current_pwd");

                    if (null != strData) {

                        // Owner must be filled first because every later step reads the user id
                        // from it.
                        Owner.getInstance().updateFromStr(strData);

                        InitialLogic.setCurrentLoginDomain(Owner.getInstance().getId(), domain);
                        RESTClient.getInstance().saveWebCookies();
                        ConversationPool.getInstance().reset();
                        // The caller hears of success only after the user-service request
                        // succeeds. The outer handler has no onFinish override, so on this path
                        // the caller's onFinish comes from this inner handler's onFinish.
                        getUserService(Owner.getInstance().getId(), new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                InitialLogic.setCurrentLoginTime(Owner.getInstance().getId());
                                // The per-user database is initialised for the owner id before
                                // saveToDB, and the id is then kept under "last_owern_id".
                                DatabaseManager.initSQLDbWithUserId(Owner.getInstance().getId());

                                Owner.getInstance().saveToDB();

                                PrefConfig.setLong("last_owern_id", Owner.getInstance().getId());

                                try {
                                    // The raw sign-in reply is parsed again to pick out the
                                    // encrypted password. isNull is true when the key is absent or
                                    // holds JSON null, so any stored value is then left unchanged.
                                    // A parse error is only logged and sign-in still completes.
                                    JSONObject json = new JSONObject(strData);
                                    if (!json.isNull(JSON_KEY_OWNER_ENCRYPT_PASSWORD)) {
                                        String encryptPwd = json.getString(JSON_KEY_OWNER_ENCRYPT_PASSWORD);
                                        PrefConfig.setString("encrypt_passwd", encryptPwd);
                                    }
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }

                                // The token becomes valid only at this point, after all local
                                // setup. The messaging service is started before onSignIn is
                                // raised.
                                RESTClient.getInstance().setTokenValid(true);
                                IMLibManager.getInstance().startJMaxwellService();
                                IMLibManager.getInstance().onSignIn();

                                if (null != callBack) {
                                    callBack.onSuccess(strData);
                                }
                            }

                            @Override
                            public void onFailure(int error) {
                                // Only onFailure is forwarded here, because onFinish reaches the
                                // caller separately through the override below.
                                RESTClient.getInstance().setTokenValid(false);
                                if (null != callBack) {
                                    callBack.onFailure(error);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (null != callBack) {
                                    callBack.onFinish();
                                }
                            }
                        });

                    } else {
                        // A success with null data is treated as failure with EC_CLIENT_UNKNOWN.
                        // Both onFailure and onFinish are called here because no second request
                        // follows.
                        RESTClient.getInstance().setTokenValid(false);
                        Logger.w(TAG, "Although sign in success, but receive data is null");
                        if (callBack != null) {
                            callBack.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                            callBack.onFinish();
                        }
                    }
                }

                @Override
                public void onFailure(int error) {
                    // The sign-in request failed, so the user-service request never starts and
                    // both caller callbacks must be fired here.
                    RESTClient.getInstance().setTokenValid(false);
                    if (null != callBack) {
                        callBack.onFailure(error);
                        callBack.onFinish();
                    }
                }
            };
            // The posted body is the full jsonObject, password included; only the logged copy had
            // it removed.
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST,
                    strUrl,
                    jsonObject.toString(),
                    asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * The token is saved under "remember_token" before the body is built, so it is stored even if
     * JSON building fails. Unlike signIn, this path leaves "current_pwd" alone and logs failure
     * codes; otherwise the two chains match step for step.
     */
    public static void signInWithToken(final String domain, String token, final AsyncCallback callBack) {

        PrefConfig.setString("remember_token",token);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put(JSON_KEY_OWNER_DOMAIN, domain);
            jsonObject.put(JSON_KEY_OWNER_DEVICE_ID, CommonUtil.getDeviceId());
            jsonObject.put(JSON_KEY_OWNER_AGENT_DESC, CommonUtil.getPhoneName());
            // log a copy without the token
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            Logger.i(TAG, "signInWithToken:" + logObject.toString());

            String strUrl = NetConfig.getSignInUrl();

            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(final String strData) {
                    if (null != strData) {

                        Owner.getInstance().updateFromStr(strData);

                        InitialLogic.setCurrentLoginDomain(Owner.getInstance().getId(), domain);
                        RESTClient.getInstance().saveWebCookies();
                        ConversationPool.getInstance().reset();
                        getUserService(Owner.getInstance().getId(), new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                InitialLogic.setCurrentLoginTime(Owner.getInstance().getId());

                                DatabaseManager.initSQLDbWithUserId(Owner.getInstance().getId());

                                Owner.getInstance().saveToDB();

                                PrefConfig.setLong("last_owern_id", Owner.getInstance().getId());

                                try {
                                    JSONObject json = new JSONObject(strData);
                                    if (!json.isNull(JSON_KEY_OWNER_ENCRYPT_PASSWORD)) {
                                        String encryptPwd = json.getString(JSON_KEY_OWNER_ENCRYPT_PASSWORD);
                                        PrefConfig.setString("encrypt_passwd", encryptPwd);
                                    }
                                    // The encrypted password is removed only after it has been
                                    // stored, so the verbose dump below leaves it out. toString(4)
                                    // indents each nesting level by four spaces.
                                    json.remove(JSON_KEY_OWNER_ENCRYPT_PASSWORD);
                                    Logger.v(TAG, "json:" + json.toString(4));
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }

                                RESTClient.getInstance().setTokenValid(true);
                                IMLibManager.getInstance().startJMaxwellService();
                                IMLibManager.getInstance().onSignIn();

                                if (null != callBack) {
                                    callBack.onSuccess(strData);
                                }
                            }

                            @Override
                            public void onFailure(int error) {
                                RESTClient.getInstance().setTokenValid(false);
                                if (null != callBack) {
                                    callBack.onFailure(error);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (null != callBack) {
                                    callBack.onFinish();
                                }
                            }
                        });

                    } else {
                        RESTClient.getInstance().setTokenValid(false);
                        Logger.w(TAG, "Although sign in success, but receive data is null");
                        if (callBack != null) {
                            callBack.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                            callBack.onFinish();
                        }
                    }
                }

                @Override
                public void onFailure(int error) {
                    // The error code is logged before the token is invalidated and the caller
                    // receives onFailure and then onFinish.
                    Logger.i(TAG, "signInWithToken onFailure errorCode:" + error);
                    RESTClient.getInstance().setTokenValid(false);
                    if (null != callBack) {
                        callBack.onFailure(error);
                        callBack.onFinish();
                    }
                }
            };
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST,
                    strUrl,
                    jsonObject.toString(),
                    asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * The sign-out URL is built from the owner id and session key joined by a colon; for example,
     * id 42 and key abc give "42:abc". The session key is read before the local resets run.
     */
    public static void logout(AsyncCallback callback) {
        final String sessionKey = Owner.getInstance().getSessionKey();
        // The data store and the organisation pool are cleared before the DELETE is sent, so local
        // state is dropped whatever the server replies. The callback is passed straight to the
        // request.
        DataStore.reset();

        OrgPool.getInstance().reset();
        String strUrl = NetConfig.getSignOutUrl(Owner.getInstance().getId() + ":" + sessionKey);
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_DELETE, strUrl, callback);
        RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * Fetches the service settings for userID and hands them to the Maxwell manager before
     * reporting back. Each of the three callback events is forwarded when callback is not null.
     */
    private static void getUserService(long userID, final AsyncCallback callback) {
        try {
            String strUrl = NetConfig.getUserServiceUrl(userID);

            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // The Maxwell configuration is applied before the caller's onSuccess runs, so
                    // the messaging service started by the sign-in chain finds it already set.
                    JMaxwellManager.configMaxwellInfo(strJsonData);
                    // Organisation info is fetched only for an id above zero; 0 or a negative id
                    // skips it. The call passes a null callback, and its reply is not awaited
                    // before success is forwarded.
                    if (OrgPool.getInstance().getCurrentOrgID()>0){
                        OrgManager.getOrgInfo(OrgPool.getInstance().getCurrentOrgID(), null);
                    }
                    if (callback != null)
                        callback.onSuccess(strJsonData);
                }

                @Override
                public void onFailure(int error) {
                    if (callback != null)
                        callback.onFailure(error);
                }

                @Override
                public void onFinish() {
                    if (callback != null) callback.onFinish();
                }
            });
            RESTClient.getInstance().sendRequest(requestBody);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}

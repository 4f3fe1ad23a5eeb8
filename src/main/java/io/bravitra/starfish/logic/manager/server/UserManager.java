package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that send profile updates and lookups for users, and keep the local UserPool in
 * sync on success.
 */
@NBSInstrumented
public class UserManager {

    /**
     * Gender values sent to the server and stored in User as a byte.
     */
    public static final int GENDER_MAN = 0;
    public static final int GENDER_WOMAN = 1;
    public static final int GENDER_UNKNOWN = 2;

    private static final String TAG = UserManager.class.getSimpleName();

    private static final String JSON_KEY_OWNER_FEEDBACK_CONTENT = "content";
    private static final String JSON_KEY_OWNER_PASSWORD = "password";
    private static final String JSON_KEY_OWNER_NAME = "name";
    private static final String JSON_KEY_OWNER_PHONE = "phone";
    private static final String JSON_KEY_OWNER_GENDER = "gender";
    private static final String JSON_KEY_OWNER_INTRO = "intro";
    private static final String JSON_KEY_OWNER_LATITUDE = "latitude";
    private static final String JSON_KEY_OWNER_LONGITUDE = "longitude";
    private static final String JSON_KEY_OWNER_WE_CHAT = "wechat";


    public static void updateName(final long userID, final String name, final AsyncCallback callback) {
        // Returns at once with no callback at all when the name is invalid or the id is not
        // positive.
        if (!CommonUtil.isValid(name) || userID <= 0) {
            return;
        }
        try {
            final JSONObject jsonObj = new JSONObject();
            jsonObj.put(JSON_KEY_OWNER_NAME, name);
            updateUserInfo(userID, jsonObj, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // The new name is written to the current user, not to the user with userID;
                    // the two differ if userID is someone else.
                    User user = UserPool.getInstance().getCurrentUser();
                    if (user != null) {
                        user.setName(name);
                        UserPool.getInstance().addUser(user);
                    }

                    if (callback != null)
                        callback.onSuccess(strJsonData);
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null)
                        callback.onFailure(errorCode);
                }

                @Override
                public void onFinish() {
                    if (callback != null)
                        callback.onFinish();
                }
            });
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * There is no range check on gender; any int is sent, and it is cast to byte when stored
     * locally.
     */
    public static void updateGender(final long userID, final int gender,
                                    final AsyncCallback callback) {
        try {
            final JSONObject jsonObj = new JSONObject();
            jsonObj.put(JSON_KEY_OWNER_GENDER, gender);
            updateUserInfo(userID, jsonObj, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    User user = UserPool.getInstance().getCurrentUser();
                    if (user != null) {
                        user.setGender((byte) gender);
                        UserPool.getInstance().addUser(user);
                    }
                    if (callback != null)
                        callback.onSuccess(strJsonData);
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null)
                        callback.onFailure(errorCode);
                }

                @Override
                public void onFinish() {
                    if (callback != null)
                        callback.onFinish();
                }
            });
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    public static void updateIntroduction(final long userID, final String introduction, final
    AsyncCallback callback) {
        JSONObject jsonObj = new JSONObject();
        // A null introduction sends nothing and calls no callback; an empty string is sent, which
        // can clear the intro.
        if (introduction != null) {
            try {
                jsonObj.put(JSON_KEY_OWNER_INTRO, introduction);
                updateUserInfo(userID, jsonObj, new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        User user = UserPool.getInstance().getCurrentUser();
                        if (user != null) {
                            user.setIntroduction(introduction);
                            UserPool.getInstance().addUser(user);
                        }
                        if (callback != null)
                            callback.onSuccess(strJsonData);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callback != null)
                            callback.onFailure(errorCode);
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null)
                            callback.onFinish();
                    }
                });
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    public static void updateLocation(long userID, String latitude, String longitude,
                                      AsyncCallback callback) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JSON_KEY_OWNER_LATITUDE, latitude);
            jsonObj.put(JSON_KEY_OWNER_LONGITUDE, longitude);
            // Latitude and longitude go as strings, and the server reply changes no local fields
            // beyond what updateUserInfo does.
            updateUserInfo(userID, jsonObj, callback);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * update user's account (phone), including password
     *
     * @param userID,    the account's user's userID
     * @param newAccount, the new account
     * @param password,   user's account's password
     * @param newToken,   validation code sent to new account
     * @param callback,   call back result handler
     */
    public static void updateAccount(final long userID, final String newAccount, String password,
                                     String newToken, final AsyncCallback callback) {
        // If any argument is null, no request is sent and the callback is never called.
        if (newAccount == null || password == null || newToken == null) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject();

            // The phone and its verification token ("type" 1) are sent only when newAccount is a
            // phone number; otherwise only the password goes out.
            if (CommonUtil.isPhone(newAccount)) {
                //Phone
                jsonObj.put(JSON_KEY_OWNER_PHONE, newAccount);
                JSONObject jsonToken = new JSONObject();
                jsonToken.put("type", 1);
                jsonToken.put("value", newToken);

                jsonObj.put("token", jsonToken);
            }

            jsonObj.put(JSON_KEY_OWNER_PASSWORD, password);

            updateUserInfo(userID, jsonObj, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // Unlike the other updates, this looks up the user by userID and saves
                    // straight to the database; a user missing from the pool would throw here.
                    User user = UserPool.getInstance().getUserById(userID);
                    user.setPhone(newAccount);
                    user.saveToDB();
                    if (callback != null)
                        callback.onSuccess(strJsonData);
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null)
                        callback.onFailure(errorCode);
                }

                @Override
                public void onFinish() {
                    if (callback != null)
                        callback.onFinish();
                }
            });

        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Shared PUT-style request (type 4) for profile changes; the server's reply is merged into the
     * current user before the caller's onSuccess runs.
     */
    public static void updateUserInfo(long userID, JSONObject jsonObj, final AsyncCallback callback) {
        if (jsonObj != null && userID > 0) {
            String url = NetConfig.getUpdateUserInfoUrl(userID);

            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String jsonData) {
                    User user = UserPool.getInstance().getCurrentUser();
                    // With no current user in the pool, one is built from the reply and added,
                    // then the same reply is applied again by updateFromStr.
                    if (user == null) {
                        user = new User(jsonData);
                        UserPool.getInstance().addUser(user);
                    }
                    user.updateFromStr(jsonData);
                    if (callback != null)
                        callback.onSuccess("");
                }

                @Override
                public void onFinish() {
                    if (callback != null)
                        callback.onFinish();
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null)
                        callback.onFailure(errorCode);
                }
            };

            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, url,
                                                      NBSJSONObjectInstrumentation.toString(jsonObj),
                                                      asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        }
    }

    /**
     * Uses the same URL as updateUserInfo but with request type 1; the reply always replaces the
     * pooled user with a new User.
     */
    public static void getUserInfo(long userID, final AsyncCallback callBack) {
        if (userID > 0) {
            String url = NetConfig.getUpdateUserInfoUrl(userID);

            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String jsonData) {
                    User user = new User(jsonData);
                    UserPool.getInstance().addUser(user);
                    if (callBack != null)
                        callBack.onSuccess("");
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callBack != null)
                        callBack.onFailure(errorCode);

                }

                @Override
                public void onFinish() {
                    if (callBack != null)
                        callBack.onFinish();
                }
            };

            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, asyncHandler);
            RESTClient.getInstance().sendRequest(requestBody);
        } else {
            Logger.e(TAG, "update User Info failed, userID:" + userID);
        }
    }

    /**
     * 通过手机号查找用户信息
     *
     * @param account 手机号
     */
    public static void searchUserByAccount(String account, final AsyncCallback callBack) {
        // A non-phone account sends nothing and calls no callback.
        if (CommonUtil.isPhone(account)) {
            String url = NetConfig.getSearchUserByPhoneUrl(account);
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callBack);
            RESTClient.getInstance().sendRequest(requestBody);
        }
    }

    public static void getUserIDByUuid(String uuid, final AsyncCallback callBack) {
        // An invalid uuid is reported as an unknown error, followed by onFinish, matching the
        // order a failed request would use.
        if (!CommonUtil.isValid(uuid)) {
            if (callBack != null) {
                callBack.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                callBack.onFinish();
            }
        } else {
            String url = NetConfig.getUuidToUidUrl(uuid);
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url, callBack);
            RESTClient.getInstance().sendRequest(requestBody);
        }
    }

}

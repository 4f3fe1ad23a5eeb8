/*
 * Sends user requests to the IM server and stores the users found in the answers. Every public
 * call ends in send, which wraps the caller's AsyncCallback, adds the owner's token as a header
 * and hands the request to RESTClient. For lookups, the wrapper parses the response with
 * parseUsers and adds each user to UserPool before the caller's onSuccess runs. Ids given as one
 * comma-joined string become a JSON array through idArray.
 */
package com.elteVia.manager.server;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;

import io.bravitra.starfish.common.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Users of the Hyphenate-based IM library from the IM server: base and detail information go
 * into UserPool; checkUsers has the server register users that Hyphenate does not know yet
 * (Hyphenate answers 600 for them). Lists come as {"datas":[...]} or as a bare array.
 */
public class UserManager {

    private static final String TAG = UserManager.class.getSimpleName();

    /** Has the server check these users' uuids and create the Hyphenate users that are missing. */
    public static void checkUsers(Collection<String> uuids, AsyncCallback callback) {
        // Mode 2 is PUT. The body is the uuids as a JSON array, and storeUsers is false, so the
        // answer is passed on without being parsed for users.
        send(2, NetConfig.getUserCheckUrl(), new JSONArray(uuids).toString(), false, callback);
    }

    /** Base information of users known to Hyphenate; ids joined with ",". */
    public static void fetchCommonUserBaseInfoFromNet(String ids, AsyncCallback callback) {
        send(0, NetConfig.getCommonUserInfoUrl(), idArray(ids), true, callback);
    }

    /** Base information of system users, which are not Hyphenate users. */
    public static void fetchSystemUserBaseInfoFromNet(String ids, AsyncCallback callback) {
        send(0, NetConfig.getSystemUserInfoUrl(), idArray(ids), true, callback);
    }

    public static void fetchCommonUserDetailInfoFromNet(String userId, AsyncCallback callback) {
        // When CommonUtil.isValid rejects the id, the caller gets onFailure and onFinish, and no
        // request is made.
        if (!CommonUtil.isValid(userId)) {
            fail(callback);
            return;
        }
        // Mode 1 is GET, with the id in the URL and no body.
        send(1, NetConfig.getCommonUserDetailUrl(userId), null, true, callback);
    }

    /**
     * Pieces are trimmed and blank ones dropped: "a, ,b " gives ["a","b"], and both null and ""
     * give [].
     */
    private static String idArray(String ids) {
        JSONArray array = new JSONArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (id.trim().length() > 0) {
                    array.put(id.trim());
                }
            }
        }
        return array.toString();
    }

    /** The users in a response: the "datas" list, a bare list, or one user object. */
    static List<User> parseUsers(String response) throws Exception {
        List<User> users = new ArrayList<>();
        // Trimmed first so leading whitespace does not hide the '[' of a bare array.
        String text = response.trim();
        JSONArray array;
        if (text.startsWith("[")) {
            array = new JSONArray(text);
        } else {
            JSONObject json = new JSONObject(text);
            array = json.optJSONArray("datas");
            if (array == null) {
                // An object without a "datas" array is taken as a single user, giving a list of
                // one.
                array = new JSONArray().put(json);
            }
        }
        for (int i = 0; i < array.length(); i++) {
            User user = User.getUserFromJson(array.getJSONObject(i));
            // Entries that User.getUserFromJson returns as null, or whose id CommonUtil.isValid
            // rejects, are skipped. An element that is not a JSON object throws and ends the whole
            // parse.
            if (user != null && CommonUtil.isValid(user.getId())) {
                users.add(user);
            }
        }
        return users;
    }

    private static void fail(AsyncCallback callback) {
        if (callback != null) {
            // Reports a failure found before sending; with a null callback the failure is silent.
            callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
            callback.onFinish();
        }
    }

    private static void send(int mode, String url, String content, final boolean storeUsers, final AsyncCallback callback) {
        RequestBody request = new RequestBody(mode, url, content, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                // Users are stored before the caller's onSuccess, so the caller can already read
                // them from UserPool. A parse error is logged, and onSuccess still runs with the
                // raw text.
                if (storeUsers && data instanceof String) {
                    try {
                        for (User user : parseUsers((String) data)) {
                            UserPool.getInstance().addUser(user);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.w(TAG, "request failed, code:" + errorCode);
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        // NetConfig.SOURCE carries the owner's token. A null token leaves the header out, because
        // addCustomHeaders skips null values.
        request.addCustomHeaders(NetConfig.SOURCE, Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }
}

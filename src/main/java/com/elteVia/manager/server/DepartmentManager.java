package com.elteVia.manager.server;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.JSONUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepartmentManager {
    private static final String TAG = DepartmentManager.class.getSimpleName();

    /**
     * An invalid depId fails with EC_CLIENT_UNKNOWN and onFinish, and no request is sent. On
     * success the raw response is passed on unchanged.
     */
    public static void fetchSubDepartmentItems(String depId,
                                               boolean isAll, AsyncCallback callback) {
        if (!CommonUtil.isValid(depId)) {
            if (null != callback) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                callback.onFinish();
            }
            return;
        }
        String url = NetConfig.getDepSubContactUrl(depId, isAll);
        RequestBody request = new RequestBody(1, url, null, new AsyncCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (null != callback) callback.onSuccess(obj);
            }

            @Override
            public void onFailure(int errCode) {
                if (null != callback) callback.onFailure(errCode);
            }

            @Override
            public void onFinish() {
                if (null != callback) callback.onFinish();
            }
        });
        // Authenticated calls here send the owner's token in custom header "511".
        request.addCustomHeaders("511", Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }

    /**
     * Collects the user ids of all given departments into one set. An empty or invalid collection
     * reports success with null, not an empty set.
     */
    public static void fetchDepartmentUsers(Collection<String> depIDs, AsyncCallback callback) {
        if (!CommonUtil.isValid(depIDs)) {
            if (null != callback) {
                callback.onSuccess(null);
                callback.onFinish();
            }
            return;
        }
        DataThreadPool.submit(new Job() {
            private final Set<String> userIDs = new HashSet<>();
            private final AtomicInteger fetchDepUserCount = new AtomicInteger(0);
            // MIN_VALUE means no department has failed yet. One failure makes the whole call
            // report failure, with the code of the last failure seen, and the collected ids are
            // not delivered.
            private int errorCode = Integer.MIN_VALUE;

            // Reached when the reply count equals the number of departments. It reports failure or
            // the id set, then onFinish.
            private void fetDepUserFinish() {
                if (Integer.MIN_VALUE != errorCode) {
                    if (null != callback) callback.onFailure(errorCode);
                } else {
                    if (null != callback) callback.onSuccess(userIDs);
                }
                if (null != callback) callback.onFinish();
            }

            @Override
            protected void run() {
                for (String depID : depIDs) {
                    fetchDepartmentUsers(depID, new AsyncCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            try {
                                JSONArray usersArray = JSONUtil.getJSONArray(
                                        new JSONObject((String) obj), "datas");
                                if (null != usersArray) {
                                    for (int i = 0; i < usersArray.length(); i++) {
                                        User user = User.getUserFromJson(usersArray.getJSONObject(i));
                                        // The set removes users who belong to several departments.
                                        userIDs.add(user.getId());
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                            // Both success and failure bump the count, so the final callback waits
                            // for every department. For example, three ids finish on the third
                            // reply.
                            fetchDepUserCount.getAndIncrement();
                            if (fetchDepUserCount.get() == depIDs.size()) {
                                fetDepUserFinish();
                            }
                        }

                        @Override
                        public void onFailure(int errCode) {
                            Logger.v(TAG, "fetchDepartmentUser failed: errorCode:" + errCode);
                            errorCode = errCode;
                            fetchDepUserCount.getAndIncrement();
                            if (fetchDepUserCount.get() == depIDs.size()) {
                                fetDepUserFinish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds every parsed user to UserPool before passing the raw response on. The callback still
     * gets onSuccess when parsing failed.
     */
    private static void fetchDepartmentUsers(String depId, AsyncCallback callback) {
        if (!CommonUtil.isValid(depId)) {
            if (null != callback) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                callback.onFinish();
            }
            return;
        }
        String url = NetConfig.getDepSubUserUrl(depId);
        RequestBody request = new RequestBody(1, url, null, new AsyncCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONArray array = JSONUtil.getJSONArray(
                            new JSONObject((String) obj), "datas");
                    if (null != array) {
                        for (int i = 0; i < array.length(); i++) {
                            User user = User.getUserFromJson(array.getJSONObject(i));
                            UserPool.getInstance().addUser(user);
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                if (null != callback) callback.onSuccess(obj);
            }

            @Override
            public void onFailure(int errCode) {
                if (null != callback) callback.onFailure(errCode);
            }

            @Override
            public void onFinish() {
                if (null != callback) callback.onFinish();
            }
        });
        request.addCustomHeaders("511", Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }
}

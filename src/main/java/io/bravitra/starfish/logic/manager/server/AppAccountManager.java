package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.pool.AppAccountPool;

import org.json.JSONObject;

public class AppAccountManager {
    /**
     * Loads app account details. A cached account that is already full succeeds at once with an
     * empty string; otherwise the details are fetched from the server on a data pool thread.
     */
    public static void getAppAccountInfo(final long orgID, final long appAccountID, final AsyncCallback callback) {
        // An invalid org ID fails right away on the calling thread with the unknown error code,
        // and then finishes.
        if (CommonUtil.isValid(orgID)) {

            Job job = new Job() {
                @Override
                protected void run() {
                    final AppAccount appAccount = AppAccountPool.getInstance().getAppAccountByID(appAccountID);
                    // Cached path: the callback gets "" rather than JSON, so callers must not
                    // parse the result.
                    if (null != appAccount && appAccount.getIsFull()) {
                        if (null != callback) {
                            callback.onSuccess("");
                            callback.onFinish();
                        }
                    } else {
                        String url = NetConfig.getAppAccountInfo(orgID, appAccountID);

                        // request method 1: GET
                        RequestBody body = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url,
                                new AsyncCallback() {
                                    @Override
                                    public void onSuccess(String strJsonData) {
                                        // A parse or update error is only logged, and the caller
                                        // still gets onSuccess with the raw response.
                                        try {
                                            JSONObject appAccountJson = NBSJSONObjectInstrumentation.init(strJsonData);
                                            AppAccount appAccount = AppAccount.getAppAccountFromJson(appAccountJson, orgID);
                                            AppAccountPool.getInstance().updateAppAccount(appAccount);
                                        } catch (Exception e) {
                                            Logger.logException(e);
                                        }
                                        if (null != callback) {
                                            callback.onSuccess(strJsonData);
                                        }

                                    }

                                    @Override
                                    public void onFinish() {
                                        // onFinish is passed on separately, so the caller's
                                        // completion relies on RESTClient calling it after success
                                        // or failure.
                                        if (null != callback) {
                                            callback.onFinish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        if (null != callback) {
                                            callback.onFailure(errorCode);
                                        }
                                    }
                                });
                        RESTClient.getInstance().sendRequest(body);
                    }
                }
            };

            DataThreadPool.submit(job);
        } else {
            if (null != callback) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                callback.onFinish();
            }
        }
    }

    /**
     * Forwards the request and all three callback events unchanged and stores nothing. Unlike
     * getAppAccountInfo, the request is sent from the calling thread.
     */
    public static void getPushAppHelperMessages(final long orgID, final AsyncCallback callback) {
        if (CommonUtil.isValid(orgID)) {

            String url = NetConfig.getPushAppHelperMessages(orgID);

            // request method 1: GET
            RequestBody body = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, url,
                    new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            if (null != callback) {
                                callback.onSuccess(strJsonData);
                            }

                        }

                        @Override
                        public void onFinish() {
                            if (null != callback) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (null != callback) {
                                callback.onFailure(errorCode);
                            }
                        }
                    });
            RESTClient.getInstance().sendRequest(body);
        } else {
            if (null != callback) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                callback.onFinish();
            }
        }
    }
}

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to extract information about a web page.
 */
public class WebManager {

    public static void getWebInfo(final String webUrl, final AsyncCallback callback) {
        if (CommonUtil.isValid(webUrl)) {
            // The request is built and sent on DataThreadPool rather than on the calling thread.
            Job job = new Job() {
                @Override
                protected void run() {
                    String url = NetConfig.getWebExtractUrl();
                    JSONObject pushJson = new JSONObject();
                    try {
                        pushJson.put("url", webUrl);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, url,
                                                              NBSJSONObjectInstrumentation
                                                                      .toString(pushJson), callback);
                    RESTClient.getInstance().sendRequest(requestBody);
                }
            };
            DataThreadPool.submit(job);
        } else {
            // An invalid URL fails at once with an unknown error, then onFinish, without touching
            // the thread pool.
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                callback.onFinish();
            }
        }
    }

}

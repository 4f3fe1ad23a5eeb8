package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class LogManager {
    private final static String TAG = LogManager.class.getSimpleName();

    private final static int LOG_TYPE_ACCESS = 1;
    private final static int LOG_TYPE_ACTION = 2;
    private final static int LOG_TYPE_ERROR = 3;

    /**
     * Posts an error report to the error log endpoint. Any failure while building or sending it is
     * only logged, and the callback is not called.
     */
    public static void sendErrorLog(final String requestUrl, final String errorMsg, final AsyncCallback callback){

        try {
            JSONObject errorJson = new JSONObject();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm");
            String dateStr = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            // The title carries a minute-level local timestamp, e.g. im_error.20240101_09_05.log.
            errorJson.put("logtitle", "im_error." + dateStr + ".log");
            errorJson.put("userid", "" + Owner.getInstance().getId());
            errorJson.put("username", Owner.getInstance().getName());
            errorJson.put("errorMessage", errorMsg);
            // Needs a current organization; if there is none, the exception is caught below and
            // nothing is sent.
            errorJson.put("errorMessageDetails", "orgID:" + OrgPool.getInstance().getCurrentOrgID() +
                    ", orgName:" + OrgPool.getInstance().getCurrentOrganization().getName() +
                    ", userId:" + Owner.getInstance().getId() +
                    ", userName:" + Owner.getInstance().getName() +
                    ", request url:" + requestUrl);

            Logger.d(TAG, "error log content:" + errorJson.toString());
            String strUrl = NetConfig.getLogServerUrl(LOG_TYPE_ERROR);

            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String strData) {
                    Logger.v(TAG, "strData:" + strData);
                    if(callback != null){
                        callback.onSuccess(strData);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    Logger.v(TAG, "errorCode:" + errorCode);
                    if(callback != null){
                        callback.onFailure(errorCode);
                    }
                }

                @Override
                public void onFinish() {
                    if(callback != null){
                        callback.onFinish();
                    }
                }
            };

            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl, errorJson.toString(), asyncHandler);
            Map<String, String> headers = new HashMap<String, String>();
            // Every error report is tagged with this fixed Source header value.
            headers.put("Source", "511");

            requestBody.setHeaders(headers);
            RESTClient.getInstance().sendRequest(requestBody);
        }catch (Exception e) {
            Logger.logException(e);
        }
    }
}

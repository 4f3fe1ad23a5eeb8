package io.bravitra.starfish.logic.client.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.config.ErrorConfig;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One REST call: mode, URL, optional body, content type, headers and a wrapped callback.
 */
public class RequestBody {
    public static final String TAG = RequestBody.class.getSimpleName();
    
    // enum
    public static final int REST_REQUEST_MODE_POST = 0;
    public static final int REST_REQUEST_MODE_GET = 1;
    public static final int REST_REQUEST_MODE_PUT = 2;
    public static final int REST_REQUEST_MODE_DELETE = 3;
    public static final int REST_REQUEST_MODE_PATCH = 4;
    /**
     * Indexed by the REST_REQUEST_MODE_* values, so the constants must stay 0 to 4 in this order.
     */
    public static final String[] methods = {"POST", "GET", "PUT", "DELETE", "PATCH"};

    // default values
    private static final String DEFAULT_CONTENT_TYPE =
    "application/json; charset=UTF-8";
    private static final int REQUEST_MODE_UNDEFINED = -1;

    // attributes
    private String content = null;
    private String requestUrl = null;
    private int requestMode = REQUEST_MODE_UNDEFINED;
    private String contentType =  DEFAULT_CONTENT_TYPE;
    private AsyncCallback asyncHttpHandler = null;

    private Map<String, String> headers = null;

    /**
     * The callback is wrapped here; a null originHandler leaves getAsyncHttpHandler returning
     * null.
     */
    public RequestBody(int requestMode, String requestUrl, 
            String content, String contentType, 
            final AsyncCallback originHandler){
        this.requestUrl = requestUrl;
        this.requestMode = requestMode;
        this.content = content;
        this.contentType = contentType;
        // wrap user's callback
        asyncHttpHandler = getAsyncHandler(originHandler);

    }

    public RequestBody(int requestMode, String requestUrl, 
            String content, final AsyncCallback asyncHttpHandler){
        this(requestMode, requestUrl, content, DEFAULT_CONTENT_TYPE, asyncHttpHandler);
    }

    public RequestBody(int requestMode, String requestUrl, final AsyncCallback asyncHttpHandler) {
        this(requestMode, requestUrl, null, asyncHttpHandler);
    }


    public String getRequestUrl() {
        return this.requestUrl;
    }

    public int getRequestMode() {
        return this.requestMode;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentType() {
        return this.contentType;
    }

    public AsyncCallback getAsyncHttpHandler() {
        return this.asyncHttpHandler;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Unwraps the server envelope: a non-null "error" means a code check, and no "error" passes
     * the raw body through.
     */
    private AsyncCallback getAsyncHandler(final AsyncCallback originHandler) {
        AsyncCallback asyncHttpHandler = null;
        if (originHandler != null) {
            asyncHttpHandler = new AsyncCallback() {

                @Override
                public void onSuccess(String content) {
                    try {
                        JSONObject resultJson = NBSJSONObjectInstrumentation.init(content);

                        // Defaults to a server error when "error" exists but carries no "code".
                        int code = ErrorConfig.ErrorMessage.EC_HTTP_SERVER_ERROR.getErrorCode();
                        if (!resultJson.isNull("error")) {
                            JSONObject errorJson = resultJson.getJSONObject("error");
                            if (CommonUtil.isValid(errorJson)) {
                                // methods[requestMode] throws for a mode outside 0 to 4; the catch
                                // below turns that into EC_CLIENT_UNKNOWN.
                                Logger.d(TAG, "[Method][end]:  " + methods[requestMode] + " | address: " + requestUrl + ", 响应 : " + NBSJSONObjectInstrumentation.toString(errorJson));
                            }

                            if (!errorJson.isNull("code")) {
                                code = errorJson.getInt("code");
                            }
                            if (code == 0) {
                                // Order matters: object, then array, then number, then null, then
                                // "ok" for any other value such as a string.
                                if (resultJson.optJSONObject("data") != null) {
                                    JSONObject dataObject = resultJson.optJSONObject("data");
                                    originHandler.onSuccess(NBSJSONObjectInstrumentation.toString(dataObject));
                                } else if (resultJson.optJSONArray("data") != null) {
                                    JSONArray dataArray = resultJson.optJSONArray("data");
                                    originHandler.onSuccess(NBSJSONArrayInstrumentation.toString(dataArray));
                                } else if (-1L != resultJson.optLong("data", -1L)) {
                                    originHandler.onSuccess(Long.toString(resultJson.optLong("data")));
                                } else if (resultJson.isNull("data")) {
                                    originHandler.onSuccess(null);
                                } else {
                                    originHandler.onSuccess("ok");
                                }
                            } else if(code == ErrorConfig.ErrorMessage.EC_YOU_NEED_SIGN_IN.getErrorCode() ||
                                code == ErrorConfig.ErrorMessage.EC_YXT_TOKEN_ERROR.getErrorCode()) {
                                // Locks on the client so that only the first expired-token
                                // response signs out; later ones see the token already invalid and
                                // just fail.
                                synchronized (RESTClient.getInstance()) {
                                    if (RESTClient.getInstance().isTokenValid()) {
                                        RESTClient.getInstance().setTokenValid(false);
                                        Logger.w(TAG, "连接token过期，您需要重新登录");
                                        // The first caller gets no onFailure here, only the
                                        // sign-out.
                                        IMLibManager.getInstance().onSignOut(ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorCode());
                                    } else {
                                        originHandler.onFailure(code);
                                    }
                                }
                            } else {
                                originHandler.onFailure(code);
                            }
                        } else {
                            Logger.d(TAG, "[Method][end]:  " + methods[requestMode] + " | address: " + requestUrl);

                            originHandler.onSuccess(content);
                        }

                    } catch (Exception e) {
                        Logger.logException(e);
                        originHandler.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                    }
                }

                // Logs the URL, mode and any body before passing the code on unchanged.
                public void onFailure(int code) {
                    String postBody = null;

                    try {
                        if (content != null) {
                            postBody = content;
                            Logger.i(TAG, requestUrl + " mode:" + Integer.toString(requestMode) + " post body = " + postBody);

                        } else {
                            Logger.i(TAG, requestUrl + " mode:" + Integer.toString(requestMode));
                        }
                    } catch(Exception e) {
                        Logger.logException(e);
                    }

                    originHandler.onFailure(code);
                }
                
                public void onFinish() {
                    originHandler.onFinish();
                }
            };
        }
        return asyncHttpHandler;
    }
}

package com.zalterix.http;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base callback with empty hooks that subclasses override. The four-argument success methods fan
 * out to the narrower overloads.
 */
public class JsonHttpHandler {

    public void onFinish() {
    }

    public void onStart() {
    }

    public void onProgress(double current, double total, double percent) {
    }

    public void onProgress(double current, double total) {
    }

    /**
     * Turns a failed response into a toast, or into a one-time logout for session-ending error
     * keys. Branches test the raw body in order, so the first matching substring wins.
     */
    public void onFailure(int arg0, String fail) {
        String erro = "";
        String key = "";
        JSONObject resultObj = null;
        // Only bodies shaped like {"error":{"key":...}} yield a key and message. Anything else
        // leaves key and erro empty and resultObj null.
        try {
            resultObj = new JSONObject(fail).getJSONObject("error");
            key = resultObj.optString("key");
            erro = Utils.getErrorMsgForApi(key);
        } catch (Exception e) {
            // response is not a JSON error object
        }

        if (fail.contains("Token is invalid") || fail.contains("Token is empty") || fail.contains("global.token.empty")) {
            // The isKicked guard lets the cancel, toast and cleanup run once per session. Later
            // failures with the same cause stay silent.
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_loginotherdevice));
                Log.e("被APIT了2" + fail.toString(), true);
                cleanUser();
            }

        } else if (fail.contains("global.user.kicked.out")) {
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_loginotherdevice));
                Log.e("被APIT了3" + fail.toString(), true);
                cleanUser();
            }
        } else if (fail.contains("apis.user.clientkey.erro")) {
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_loginotherdevice));
                Log.e("被APIT了4" + fail.toString(), true);
                cleanUser();
            }
        } else if (fail.contains("apis.user.validation.lockedout")) {// 帐号锁定
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_accountlock));
                Log.e("被APIT了5" + fail.toString(), true);
                cleanUser();
            }
        } else if (fail.contains("apis.user.validation.not.enabled")) {// 帐号未启用（禁用）
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_accountdisabled));
                Log.e("被APIT了6" + fail.toString(), true);
                cleanUser();
            }
        } else if (fail.contains("apis.org.isExpire")) {// 机构到期
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Log.e("被APIT了7" + fail, true);
                // An expired organisation sets isExpire and shows no toast here.
                ConstantsData.isExpire = true;
                cleanUser();
            }
        }

        else if(fail.contains("api.user.login.android.limit")) {// 客户端不能登录
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                // The toast text comes from the parsed error key, so a non-JSON body leaves erro
                // empty.
                Alert.getInstance().showToast(erro);
                cleanUser();
            }
        }
        else if (fail.contains("api.user.userisExpired")) {// 账户过期
            if (!ConstantsData.isKicked) {
                HttpUtil.cancelAll();
                Alert.getInstance().showToast(erro);
                Log.e("被APIT了7" + fail, true);
                cleanUser();
            }
        }
        else {
            // Once kicked, every other failure is ignored, network errors included.
            if (ConstantsData.isKicked)
                return;

            // A status of -999 is handled the same as a timeout or a refused connection.
            if (fail.contains("SocketTimeoutException") || fail.contains("java.net.ConnectException: Failed to connect to") || arg0 == -999) {
                Alert.getInstance().showToast(HttpUtil.getContext().getString(R.string.common_net_error));
                return;
            }
            // The HTML branch runs only when the body holds both "<body" and "<h1>".
            if (!fail.contains("<body") || !fail.contains("<h1>")) {
                boolean showToast = true;
                // If any noToast entry contains the key, the toast is suppressed and the message
                // is only logged.
                for (int i = 0; i < ConstantsData.noToast.length; i++) {
                    if (ConstantsData.noToast[i].contains(key)) {
                        showToast = false;
                        break;
                    }
                }

                if("".equals(erro)||!showToast){
                    if(resultObj != null)
                        Log.e(resultObj.optString("message"), true);
                }else{
                    Alert.getInstance().showToast(erro);
                }
                Log.e("http返回值错误: statusCode - " + arg0 + "  responseString：" + fail);
            } else {
                try {
                    // This throws when "</h1>" is missing or comes before "<h1>". That case is
                    // dropped without logging.
                    String error = fail.substring(fail.indexOf("<h1>") + 4, fail.indexOf("</h1>"));
                    Log.e(error);
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    private void checkIsKicked() {
    }

    private void cleanUser() {
        // Does nothing when no user is logged in. isKicked is set only after a listener has run,
        // so without a listener, later failures can repeat the cancel and toast.
        if(LocalDataTool.getInstance().isLogined()) {
            NetWorkUtils.getInstance().cancelAll();
            if(cleanListener != null){
                cleanListener.clean();
                ConstantsData.isKicked = true;
            }
        }
    }

    private CleanListener cleanListener;

    public void setCleanListener(CleanListener listener){
        cleanListener = listener;
    }

    public void onSuccess(int arg1, String responseString) {
    }

    public void onSuccess(int arg1, String responseString, boolean saveSuccess) {
    }

    public void onSuccess(int arg1, String responseString, boolean saveSuccess, String id) {
        // The token check runs before any subclass hook. All three narrower overloads are then
        // called, so a subclass may override whichever it needs.
        if (responseString.contains("Token is invalid") || responseString.contains("Token is empty")) {
            Log.e("被APIT了9" + responseString.toString(), true);
            cleanUser();
        }
        onSuccess(arg1, responseString);
        onSuccess(arg1, responseString, saveSuccess);
        onSuccess(arg1, responseString, id);
    }

    public void onSuccessForever(int arg1, String responseString, boolean saveSuccess) {
    }

    public void onSuccessForever(int arg1, String responseString) {
    }

    public void onSuccessForever(int arg1, String responseString, boolean saveSuccess, String id) {
        // Empty responses skip the token check here but are still passed on.
        if (!Utils.isEmpty(responseString) && (responseString.contains("Token is invalid") || responseString.contains("Token is empty"))) {
            Log.e("被APIT了9" + responseString, true);
            cleanUser();
        }
        onSuccessForever(arg1, responseString);
        onSuccessForever(arg1, responseString, saveSuccess);
        onSuccessForever(arg1, responseString, id);
    }

    public void onSuccess(int arg1, String responseString, String id) {
    }

    public void onSuccessForever(int arg1, String responseString, String id) {
    }

    public void onDownLoadedFinsh(int arg1, String path, double speed) {
    }

    public void onSuccessJSONObject(int arg1, JSONObject reJSONObject, boolean saveSuccess) {
    }

    public void onSuccessJSONObject(int arg1, JSONObject reJSONObject) {
    }

    public void onSuccessJSONObject(int arg1, JSONObject reJSONObject, String id) {
    }

    public void onSuccessJSONObject(int arg1, JSONObject reJSONObject, boolean saveSuccess, String id) {
        // The whole object is turned into text and searched, so the phrase can match in any nested
        // value.
        if (reJSONObject.toString().contains("Token is invalid") || reJSONObject.toString().contains("Token is empty")) {
            Log.e("被APIT了1", true);
            cleanUser();
        }
        onSuccessJSONObject(arg1, reJSONObject);
        onSuccessJSONObject(arg1, reJSONObject, saveSuccess);
        onSuccessJSONObject(arg1, reJSONObject, id);
    }

    public void onSuccessJSONArray(int arg1, JSONArray reJSONArray, boolean saveSuccess) {
    }

    public void onSuccessJSONArray(int arg1, JSONArray reJSONArray) {
    }

    public void onSuccessJSONArray(int arg1, JSONArray reJSONArray, String id) {
    }

    public void onSuccessJSONArray(int arg1, JSONArray reJSONArray, boolean saveSuccess, String id) {

        if (reJSONArray.toString().contains("Token is invalid") || reJSONArray.toString().contains("Token is empty")) {
            Log.e("被APIT了10" + reJSONArray.toString(), true);
            cleanUser();
        }

        onSuccessJSONArray(arg1, reJSONArray);
        onSuccessJSONArray(arg1, reJSONArray, saveSuccess);
        onSuccessJSONArray(arg1, reJSONArray, id);
    }
}

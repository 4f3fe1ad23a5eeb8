/*
 * Refreshes the stored login token when a broadcast with action refresh_token arrives. onReceive
 * saves the context and the preference store, then starts a background thread that posts the
 * current user id, client key, token and device id to the update endpoint. The raw response goes
 * back in a Message to the handler, which parses it on the handler's thread and writes the new
 * token, ids and flags into shared preferences. A successful parse then starts a second thread
 * that fetches the organization's video download switch. An empty response or a parse failure
 * clears ISLOGIN.
 */
package com.zenletix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenletix.activity.AC_LicenseExpired;
import com.zalterix.library.common.http.CommonException;
import com.zalterix.library.common.http.HttpUtils;
import com.zalterix.base.utils.constants.Urls;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.goldteam.util.Utils_DeviceInfo;
import com.zalterix.base.utils.Utils_SharedPreferences;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenReceiver extends BroadcastReceiver {
    private final String TAG = RefreshTokenReceiver.class.getSimpleName();

    /**
     * Intent action this receiver reacts to; broadcasts with any other action are ignored.
     */
    public static final String ACTION_SEND = "refresh_token";

    private Context mContext;

    /**
     * Bound to the Looper of the thread that builds the receiver, so the preference writes below
     * run there rather than on the network thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String value = data.getString("value");
            // An empty string arrives both when the server returns nothing and when updateToken
            // caught a request exception before result was set.
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject rootObject = new JSONObject(value);
                    // optInt yields 0 when the field is absent, so a missing flag counts as not
                    // validated and turns the prompt on below.
                    int isMobileValidated = rootObject.optInt("isMobileValidated");
                    sp.putString("TOKEN", rootObject.optString("token"));
                    sp.putString("USERID", rootObject.optString("userId"));
                    sp.putString("ORGID", rootObject.optString("orgId"));
                    if (!rootObject.isNull("CLIENTKEY")) {
                        sp.putString("CLIENTKEY", rootObject.optString("clientKey"));
                    }
                    sp.putInt("isMobileValidated", isMobileValidated);
                    // The prompt flag is true for every value except 1, e.g. 0 or 2 both store
                    // true.
                    sp.putBoolean("isMobileValidatedShow", (isMobileValidated == 1) ? false : true);
                    sp.putBoolean("ISINDEXLASTTOKEN", true);
                    sp.putBoolean("ISCOURSELASTTOKEN", true);
                    sp.putBoolean("ISMYINFOLASTTOKEN", true);

                    // Records when the token was refreshed, in epoch milliseconds.
                    sp.putLong("TOKENPASSTIME", System.currentTimeMillis());
                    // Runs only after ORGID and TOKEN are written, since the download request
                    // reads both from preferences.
                    getIsNeedShowDownload();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not valid JSON marks the user as logged out; the earlier
                    // token fields are left as they were.
                    sp.putBoolean("ISLOGIN", false);
                }
            } else {
                //返回结果为空
                sp.putBoolean("ISLOGIN", false);
            }
        }
    };
    private Utils_SharedPreferences sp;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        mContext = context;
        if (ACTION_SEND.equals(action)) {
            // sp must be set before the thread starts, because updateToken and the handler both
            // read it.
            sp = Utils_SharedPreferences.getInstance();
            // Network work is moved off the receiver's thread, so onReceive returns at once.
            new Thread(runnable).start();
        }
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Empty on a request failure, which the handler treats as logged out.
            String value = updateToken(mContext);
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString("value", value);
            message.setData(data);
            handler.sendMessage(message);
        }
    };

    /**
     * 获取kng下载课程开关
     */
    private void getIsNeedShowDownload() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The path is built from the just-stored orgId, e.g. orgId 42 gives
                    // BaseHostUrl followed by orgs/42/downvideo.
                    String url = Urls.BaseHostUrl + "orgs/" + sp.getString("ORGID") + "/downvideo";
                    String value = HttpUtils.getHttpRequestJson(url, sp.getString("TOKEN"));

                    JSONObject jObj = new JSONObject(value);

                    // Only the exact string 1 enables downloads; a missing field gives an empty
                    // string and stores false.
                    boolean canDownload = String.valueOf(1).equals(jObj.optString("KngDownVideo"));
                    sp.putBoolean("canVideoDownload", canDownload);
                } catch (CommonException e) {
                    // On a request or parse failure canVideoDownload keeps whatever value it had
                    // before.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 带上存储在本地的参数，更新JWT
     *
     * @return 接口返回的结果
     */
    public String updateToken(Context context) {

        String updateTokenUrl = Urls.updateToken;
        Logger.i(TAG, "--> updateToken()");
        HashMap<String, String> params = new HashMap<String, String>();
        // All credentials come from preferences written by the previous refresh or login.
        params.put("userId", sp.getString("USERID"));
        params.put("clientKey", sp.getString("CLIENTKEY"));
        params.put("token", sp.getString("TOKEN"));
        params.put("deviceId", Utils_DeviceInfo.getUUId(context));
        params.put("isCheck", "1");
        String result = "";
        try {
            result = HttpUtils.postHttpRequestJson(context, updateTokenUrl, params);
            JSONObject rootObject = new JSONObject(result);
            // An isExpire of 0, which optInt also returns when the field is missing, opens
            // AC_LicenseExpired.
            int isExpired = rootObject.optInt("isExpire");
            if (isExpired == 0) {
                Intent intent = new Intent();
                intent.setClass(context, AC_LicenseExpired.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is needed because a receiver's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "updateToken finished");
        return result;
    }
}

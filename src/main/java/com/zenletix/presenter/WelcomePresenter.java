/*
 * Runs the start-up steps of the welcome screen and reports each one back to IWelcomeView. Each
 * step fetches one setting from the server (H5 base URL, welcome advert, code-only login flag,
 * confidentiality agreement), stores it in LocalDataTool or ConstantsData and then calls the
 * matching view callback so the screen can move on. Several steps use the cached value first and
 * let the request refresh it, and getH5BaseUrl uses mHandler as a 5-second timeout so the view is
 * not left waiting. isCrashRestart separately sends a crash report when the launch intent carries
 * a stack trace.
 */
package com.zenletix.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.common.utils.CrashHandler;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.view.IWelcomeView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class WelcomePresenter {

    private IWelcomeView iWelcomeView;
    private Context mContext;

    public WelcomePresenter(IWelcomeView iWelcomeView, Context mContext) {
        this.iWelcomeView = iWelcomeView;
        this.mContext = mContext;
    }
    /***
     * 启动时的崩溃日志上报
     *
     */
    public void isCrashRestart(Intent intent) {
        // Reports are sent only when the network status is neither OUTAGE nor NO_NETWORK, and only
        // when the launch intent carries a stack trace from CrashHandler.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext())
                .nowNetStatus(mContext) != CommitteeNetworkStatus.OUTAGE &&
                NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext())
                        .nowNetStatus(mContext) != CommitteeNetworkStatus.NO_NETWORK) {

            if (CrashHandler.getStackTraceFromIntent(intent) != null) {
                Log.w("初始化发送崩溃日志");
                String name = ZenletixDbUtils.getInstance().getUserName();
                // Builds the account label from device and user, e.g. brand B, model M and user u1
                // give "(B)M " followed by the user marker and u1; an empty user name gets a
                // no-user placeholder instead.
                name = "(" + Build.BRAND + ")" + Build.MODEL + " " + (name.equals("") ? "无用户信息" : "用户:"
                        + name);

                String bug = Utils.getAllErrorDetailsFromIntent(mContext, intent);
                String des = Utils.getAllErrorDesFromIntent(intent);
                // Traces containing "logout" are not reported.
                if (!bug.contains("logout")) {
                    Log.e("begain~~~~~~~~~\n" + bug + "\n~~~~~~~~~end", true);
                    // The recipient list starts with fixed addresses and gains extra ones for each
                    // SDK package name found in the trace.
                    String sendTo = "dev-a@mail.example,dev-b@mail.example";
                    if (bug.contains("com.zalterix.sdk.xuanke")) {
                        sendTo += ",dev-c@mail.example";
                    }
                    if (bug.contains("io.bravitra.starfish")) {
                        sendTo += ",dev-d@mail.example,dev-e@mail.example";
                    }
                    if (bug.contains("com.zalterix.sdk.course")) {
                        sendTo += ",dev-f@mail.example";
                    }
                    if (bug.contains("com.zalterix.sdk.networkstate") || bug.contains("com.zalterix.sdk.http")) {
                        sendTo += ",dev-g@mail.example";
                    }
                    // Newlines become <br> because the report is rendered as HTML; it goes both
                    // through UtilsMain.sendErrorMsg and, as form parameters, to the error-mail
                    // endpoint.
                    UtilsMain.sendErrorMsg(bug.replace("\n", "<br>"), "Android Crash");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("bug", bug.replace("\n", "<br>"));
                    params.put("des", des);
                    params.put("account", name.replace("\n", "<br>"));
                    params.put("sendto", sendTo);
                    HttpUtil.post("http://errors.example:9903/ErrorMail/errorMail.do?method=deBug", params, new JsonHttpHandler());
                }
            }

        }
    }

    /***
     * 获取BaseWeb
     *
     */
    public void getH5BaseUrl(){

        // The cached base URL is read before the request, so the success handler can compare it
        // with the server's value.
        final String defaultBaseWeb = LocalDataTool.getInstance()
                .getDefaultBaseWeb();
        HttpUtil.get(String.format(ApiSuffix.GET_H5_URL, Utils.getAppBaseVersionCode()), new JsonHttpHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Schedules message 1, which calls afterGetH5Url after 5000 ms if the request has
                // not finished; onFinish removes it.
                mHandler.sendEmptyMessageDelayed(1, 5000);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String domain = response.optString("data");
                // The server's value always becomes the base URL for this run, even if it is
                // empty.
                ConstantsData.DEFAULT_BASE_WEB = domain;
                // Together the two branches store the new value whenever it differs from the
                // cache: cached "a" and server "b" store "b", cached "a" and server "a" store
                // nothing, and an empty cache stores the server value.
                if (!Utils.isEmpty(defaultBaseWeb) && !defaultBaseWeb.equals(domain)) {
                    LocalDataTool.getInstance().setDefaultBaseWeb(domain);
                } else if ("".equals(defaultBaseWeb) || null == defaultBaseWeb) {
                    LocalDataTool.getInstance().setDefaultBaseWeb(domain);
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                mHandler.removeMessages(1);
                iWelcomeView.afterGetH5Url();
            }
        });
        // With a cached URL the view continues at once, without waiting for the request;
        // afterGetH5Url is then also called again from onFinish or the timeout.
        if (!Utils.isEmpty(defaultBaseWeb)) {
            ConstantsData.DEFAULT_BASE_WEB = defaultBaseWeb;
            iWelcomeView.afterGetH5Url();
        }
    }

    /***
     * 获取欢迎页广告
     *
     */

    public void getAdvUrl() {
        // Chooses the org: the local org id if set, but not for a group account, and in that case
        // or when none is stored, getOrgId().
        String org = "";
        if (!Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId())) {
            org = ZenletixDbUtils.getInstance().getLocalOrgId();
        }
        if (ZenletixDbUtils.getInstance().isGroup()) {
            org = "";
        }
        if (TextUtils.isEmpty(org)) {
            org = ZenletixDbUtils.getInstance().getOrgId();
        }
        if (!TextUtils.isEmpty(org)) {
            HttpUtil.get(String.format(ApiSuffix.GET_AVD_URL, org), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // Stores the advert URL, or an empty string when the server returns none, so a
                    // removed advert is also cleared from the cache.
                    String data = response.optString("data", "");
                    if (Utils.isEmpty(data)) {
                        LocalDataTool.getInstance().setWelcomeAdv("");
                    } else {
                        LocalDataTool.getInstance().setWelcomeAdv(data);
                    }
                }
            });
        }
        // Reads the cache without waiting for the request, so the view shows the advert stored by
        // an earlier call; the value fetched above is only seen by a later call.
        String advurl = LocalDataTool.getInstance().getWelcomeAdv();
        if (!Utils.isEmpty(advurl)) {
            iWelcomeView.showDev(advurl);
        } else {
            iWelcomeView.afterShowDev();
        }
    }

    public void getPhoneCodeOnly() {
        if (!Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId())) {
            // Asks for the org's "IsManagePwd" parameter: "1" stores true, any other non-empty
            // value stores false, and an empty value keeps the earlier setting.
            HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getLocalOrgId(), "IsManagePwd"), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    String parameterValue = response.optString("data");
                    if (!Utils.isEmpty(parameterValue)) {
                        LocalDataTool.getInstance().putBoolean("isOnlyCodeLogin", "1".equals(parameterValue));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Copies the stored flag into ConstantsData whether the request succeeded or
                    // failed, then lets the view continue.
                    ConstantsData.isOnlyCodeLogin = LocalDataTool.getInstance().getBoolean("isOnlyCodeLogin");
                    iWelcomeView.afterGetPhoneOnly();
                }
            });

        } else {
            // With no local org id the view continues without refreshing
            // ConstantsData.isOnlyCodeLogin.
            iWelcomeView.afterGetPhoneOnly();
        }
    }

    /**
     * 请求保密协议  如果开启了  那么检验是否已经同意过 同意过直接进入  否则显示保密协议
     *
     */
    public void getBM(final JSONObject loginRes) {
        // The token and client key from the login response are set as static headers before the
        // request so that the confidentiality request, and later ones, carry them.
        OKHttpUtil.getInstance().setHeaderStatic("Token", loginRes.optString("token"));
        OKHttpUtil.getInstance().setHeaderStatic("clientKey", loginRes.optString("clientKey"));
        HttpUtil.get(ApiSuffix.ORG_CONFIDENTIALITY, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                //企业协议是否开启
                boolean shouldShowBM = response.optInt("isEnable") == 1;
                // Agreement is remembered per user under userId + "alowBM"; the agreement screen
                // opens only when the org has it enabled (isEnable 1) and this user has not yet
                // agreed, and on that path goon is not called here.
                if (shouldShowBM && !LocalDataTool.getInstance().getBoolean(loginRes.optString("userId")
                        + "alowBM", false)) {
                    Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                    intent.putExtra("info", response.optString("secretContent"));
                    intent.putExtra("userId", loginRes.optString("userId"));
                    mContext.startActivity(intent);
                } else {
                    iWelcomeView.goon(loginRes);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // A failed lookup does not block login; the view continues as if no agreement were
                // required.
                iWelcomeView.goon(loginRes);
            }
        });

    }

    /**
     * Created with the constructing thread's looper; message 1 is the H5 URL timeout posted in
     * getH5BaseUrl, and returning false leaves the Handler's own default handling in place.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    iWelcomeView.afterGetH5Url();
                    break;
            }
            return false;
        }
    });
}

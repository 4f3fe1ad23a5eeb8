package com.zenletix.module.welcome.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.module.welcome.view.IWelcomeView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.ErrorMsgInfo;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.http.utils.OKHttpUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles welcome-screen startup and reports to the view through afterGetPhoneOnly or goon.
 */
public class WelcomePresenter {
    private IWelcomeView iWelcomeView;
    private Context mContext;

    public WelcomePresenter(IWelcomeView iWelcomeView,Context context){
        this.iWelcomeView = iWelcomeView;
        this.mContext = context;
    }

    /**
     * Runs on a background thread. Each record is marked appIsPrint = 1 after it is logged, and
     * the query only selects records with 0, so each crash record is printed only once. An
     * exception stops the loop, and any records left are picked up on a later call.
     */
    public void isCrashRestart(){
        ThreadUtils.run(() -> {
            try{
                List<ErrorMsgInfo> errorMsgList = ZenletixDbUtils.getInstance()
                        .query(ErrorMsgInfo.class, " appIsPrint = 0");
                if (errorMsgList != null && !errorMsgList.isEmpty()){
                    for (ErrorMsgInfo infoItem : errorMsgList) {
                        String log = Utils.getPhoneAndUserInfo(AppManager.getAppManager().getNowContext())
                                + "\n\n最近轨迹:"+infoItem.getHistoryList()+"\n\n错误原因:"+"\nStack trace:  \n" + infoItem.getStackTraceString();
                        Log.a("begain~~~~~~~~~\n" + log + "\n~~~~~~~~~end");
                        infoItem.setAppIsPrint(1);
                        ZenletixDbUtils.getInstance().update(infoItem);
                    }
                }
            }catch (Exception e){
                Log.e(e.getMessage());
            }
        });
    }


    /**
     * The org language check runs only for a customized (non-global) package with a logged-in
     * user.
     */
    public void initLang() {
        Log.e("初始化Welcome不是第三方唤起,在子线程判断语言设置",true);
        if (!ZenletixDbUtils.getInstance().isGlobalPackage()) {
            Log.e("初始化Welcome不是第三方唤起,在子线程判断语言设置,当前定制包",true);
            if (LocalDataTool.getInstance().isLogined()) {
                Log.e("初始化Welcome不是第三方唤起,在子线程判断语言设置,当前定制包,判断定制机构语言设置",true);
                UtilsMain.isOrgHaveMultiLanguage(0);
            }
        }
    }

    public void getPhoneCodeOnly() {

        //子线程处理语言问题
        ThreadUtils.run(() -> initLang());

        // The parameter requests are made only when an org id is stored and no user is logged in;
        // in every other case the view continues at once. initLang runs on its own thread and is
        // not awaited.
        if(!Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId()) && !LocalDataTool.getInstance().isLogined()){
            Log.e("初始化Welcome不是第三方唤起,获取是否只账号登录API开始",true);

            HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getLocalOrgId(), "IsManagePwd"), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int i, JSONObject response) {
                    super.onSuccessJSONObject(i, response);
                    String data = response.optString("data");
                    Log.e("初始化Welcome不是第三方唤起,获取是否只账号登录API请求完成",true);
                    if (!Utils.isEmpty(data)) {
                        Log.e("初始化Welcome不是第三方唤起,获取是否只账号登录API,还真是只有账号登录",true);
                        // Only the exact string "1" stores true; any other non-empty value stores
                        // false.
                        LocalDataTool.getInstance().putBoolean("isOnlyCodeLogin", "1".equals(data));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after success and after failure, so an empty or failed
                    // response leaves the last stored isOnlyCodeLogin value in effect.
                    ConstantsData.isOnlyCodeLogin = LocalDataTool.getInstance().getBoolean("isOnlyCodeLogin");

                    Log.e("初始化Welcome不是第三方唤起,获取是否启用自定义登录",true);

                    // This request is chained inside the first one's onFinish, so the two run one
                    // after the other and the view hears back only once both are done.
                    HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getLocalOrgId(), "isCustomLogin"), new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int i, JSONObject response) {
                            super.onSuccessJSONObject(i, response);
                            String data = response.optString("data");
                            Log.e("初始化Welcome不是第三方唤起,获取是否启用自定义登录"+data,true);
                            if (!Utils.isEmpty(data)) {
                                try {
                                    JSONObject object = new JSONObject(data);
                                    boolean isOpenCustomLogin = object.optBoolean("isOpenCustomLogin");
                                    String customUrl = object.optString("customUrl");
                                    LocalDataTool.getInstance().putBoolean("isCustomLogin", isOpenCustomLogin);
                                    //直接设置的是URL
                                    LocalDataTool.getInstance().putString("customUrl", customUrl);
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            ConstantsData.isOnlyCodeLogin = LocalDataTool.getInstance().getBoolean("isOnlyCodeLogin");
                            Log.e("初始化Welcome不是第三方唤起,获取是否启用自定义登录请求结束,开始初始化换肤",true);
                            iWelcomeView.afterGetPhoneOnly();
                        }
                    },false);
                }
            },true);
        }else{
            Log.e("初始化Welcome不是第三方唤起,通用包或者已登录,开始初始化换肤",true);
            iWelcomeView.afterGetPhoneOnly();
        }
    }

    /**
     * Every path ends either in goon(loginRes) or, for a user who has not agreed, in opening
     * ConfidentialityActivity.
     */
    public void getBM(JSONObject loginRes){
        Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议开始",true);
        //保存token
        OKHttpUtil.getInstance().setHeaderStatic("Token", loginRes.optString("token"));
        OKHttpUtil.getInstance().setHeaderStatic("clientKey",loginRes.optString("clientKey"));
        Log.e("初始化Welcome第三方唤起开始获取永久token完成之后重新初始化HTTP头部token信息完成",true);
        HttpUtil.get(ApiSuffix.ORG_CONFIDENTIALITY, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int i, JSONObject response) {
                super.onSuccessJSONObject(i, response);
                Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议请求完成",true);
                // The agreement screen can appear only if it is enabled (isEnable is 1) and has
                // non-empty content.
                if (response.optInt("isEnable") == 1 &&
                        !Utils.isEmpty(response.optString("secretContent"))) {//开启了保密协议,且存在内容
                        Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议开启",true);
                        // The agreement flag is kept per user, e.g. userId "u1" reads the key
                        // "u1alowBM"; a missing key counts as not agreed.
                        if(!LocalDataTool.getInstance().getBoolean(loginRes.optString("userId")+"alowBM",false)){
                            Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后用户本地没有同意过保密协议",true);
                            Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后获取用户是否远程同意过保密协议开始",true);
                            HttpUtil.get(ApiSuffix.CONFIDENT_CHECK, new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int i1, JSONObject response1) {
                                    super.onSuccessJSONObject(i1, response1);
                                    Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后获取用户是否远程同意过保密协议请求完成",true);
                                    // A missing isAgreed field is treated as not agreed.
                                    if (!response1.optBoolean("isAgreed", false)) {
                                        Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后获取到用户没有同意过保密协议",true);
                                        Intent intent = new Intent(mContext, ConfidentialityActivity.class);
                                        intent.putExtra("info", response.optString("secretContent"));
                                        intent.putExtra("userId", loginRes.optString("userId"));
                                        intent.putExtra("secretTitle", response.optString("secretTitle"));
                                        mContext.startActivity(intent);
                                        Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后获取到用户没有同意过保密协议,获取参数之后跳转保密协议页面",true);
                                     }else{
                                        //直接去登录
                                        Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后获取到用户已同意过保密协议,开始跳转下一步goon",true);
                                        iWelcomeView.goon(loginRes);
                                    }
                                }

                                // A failed check is treated as agreed, so the flow goes on to goon
                                // instead of blocking.
                                @Override
                                public void onFailure(int i1, String s) {
                                    super.onFailure(i1, s);
                                    Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后获取用户有没有同意过保密协议失败,默认已同意,开始跳转下一步goon",true);
                                    iWelcomeView.goon(loginRes);
                                }
                            });
                        }else{
                            Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后发现用户已本地同意过保密协议,向服务器put一下标记已同意过",true);
                            //向服务器请求标记下已同意
                            HttpUtil.put(ApiSuffix.CONFIDENT_AGREE,"",new JsonHttpHandler(){
                                // goon is called from onFinish, so it runs whether or not the
                                // agree request succeeds.
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    //跳转登录
                                    LocalDataTool.getInstance().putBoolean(loginRes.optString("userId")+"alowBM",false);
                                    Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议之后发现用户已本地同意过保密协议,向服务器put一下标记已同意过请求完成,开始跳转下一步goon",true);
                                    iWelcomeView.goon(loginRes);
                                }
                            });
                        }
                }else{
                    //直接去登录
                    Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议没有开启,开始跳转下一步goon",true);
                    iWelcomeView.goon(loginRes);
                }
            }

            // A failed request is treated as the agreement being disabled.
            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                Log.e("初始化Welcome第三方唤起开始获取永久token完成之后获取保密协议请求失败,默认没有开启,开始跳转下一步goon",true);
                //出错了直接去登录
                iWelcomeView.goon(loginRes);
            }
        }, true);
    }

}

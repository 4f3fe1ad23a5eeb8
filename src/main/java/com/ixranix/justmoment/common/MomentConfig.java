package com.ixranix.justmoment.common;

import android.content.Context;

import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.view.IMomentOutEventCallback;
import com.zalterix.goldteam.util.AppManager;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_DeviceInfo;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;

/**
 * Process-wide setup for the moment module. Each initConfig writes into the static fields of
 * MomentConstantsData, so the most recent call replaces every earlier value.
 */
public class MomentConfig {

    /**
     * Set only by getInstance(Context). The initConfig overload without a Context reads this
     * field, so it stays null until that getter has been called.
     */
    private static Context mContext;
    private SharedPreferencesUtil spf;
    private static MomentConfig momentConfig;
    private IMomentOutEventCallback iMomentOutEventCallback;
    
    private MomentConfig() {
    }

    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class MomentHolder{
        private static MomentConfig momentConfig = new MomentConfig();
    }

    public static MomentConfig getInstance() {
        return MomentHolder.momentConfig;
    }

    /**
     * Stores the context globally and replaces any context passed before.
     */
    public static MomentConfig getInstance(Context context) {
        mContext = context;
        return MomentHolder.momentConfig;
    }

    /**
     * The constants are written before HttpUtil.initHttpUtils runs, and that call is handed the
     * values just stored. Requests should only start after this returns.
     */
    public void initConfig(Context context, String token, String base_api_url,
                           String base_h5_url, String base_common_url, String sources, String sourcesType, String sk, boolean isDebug) {
        spf = new SharedPreferencesUtil(context);
        AppManager.getAppManager().setAppContext(context);
        MomentConstantsData.MOMENT_TOKEN = token;
        MomentConstantsData.URL_MOMENT_API = base_api_url;
        MomentConstantsData.URL_MOMENT_H5 = base_h5_url;
        MomentConstantsData.URL_MOMENT_COMMONAPI = base_common_url;
        MomentConstantsData.Source = sources;
        MomentConstantsData.SourceType = sourcesType;

        String appVerName = Utils_DeviceInfo.getAppVersionName(context);
        String uuid = Utils_DeviceInfo.getUUId(context);
        HttpUtil.initHttpUtils(context, MomentConstantsData.Source, MomentConstantsData.SourceType, MomentConstantsData.MOMENT_TOKEN, sk, appVerName, uuid, isDebug);
    }

    /**
     * Needs getInstance(Context) called first. The debug flag passed to HttpUtil is always false
     * here.
     */
    public void initConfig(String token, String base_api_url, String base_h5_url,
                           String base_common_url, String sources, String sourcesType) {
        spf = new SharedPreferencesUtil(mContext);
        AppManager.getAppManager().setAppContext(mContext);
        MomentConstantsData.MOMENT_TOKEN = token;
        MomentConstantsData.URL_MOMENT_API = base_api_url;
        MomentConstantsData.URL_MOMENT_H5 = base_h5_url;
        MomentConstantsData.URL_MOMENT_COMMONAPI = base_common_url;
        MomentConstantsData.Source = sources;
        MomentConstantsData.SourceType = sourcesType;

        String appVerName = Utils_DeviceInfo.getAppVersionName(mContext);

        String uuid = Utils_DeviceInfo.getUUId(mContext);
        HttpUtil.initHttpUtils(mContext, MomentConstantsData.Source, MomentConstantsData.SourceType, MomentConstantsData.MOMENT_TOKEN, "sk", appVerName, uuid, false);
    }

    /**
     * Same steps as the overload above, but the debug flag is always false.
     */
    public void initConfig(Context context, String token, String base_api_url, String base_h5_url, String base_common_url, String sources, String sourcesType) {
        spf = new SharedPreferencesUtil(context);
        AppManager.getAppManager().setAppContext(context);
        MomentConstantsData.MOMENT_TOKEN = token;
        MomentConstantsData.URL_MOMENT_API = base_api_url;
        MomentConstantsData.URL_MOMENT_H5 = base_h5_url;
        MomentConstantsData.URL_MOMENT_COMMONAPI = base_common_url;
        MomentConstantsData.Source = sources;
        MomentConstantsData.SourceType = sourcesType;
        String appVerName = Utils_DeviceInfo.getAppVersionName(context);
        String uuid = Utils_DeviceInfo.getUUId(context);
        HttpUtil.initHttpUtils(context, MomentConstantsData.Source, MomentConstantsData.SourceType, MomentConstantsData.MOMENT_TOKEN, "sk", appVerName, uuid, false);

    }

    /**
     * Reads MOMENT_TOKEN, so it must run after initConfig or the token stays empty. The parameter
     * hides the static mContext field, so only the argument is used.
     */
    public void initXuanKe(Context mContext, String localxuanke, String logoName, String picUrl) {
        AppContext.token = MomentConstantsData.MOMENT_TOKEN;
        AppContext.hearder_source = "503";
        AppContext.bar_width = 1;
        AppContext.xuanke_root = "https://api1.example";
        AppContext.app_name = "微课";
        AppContext.isbar = 0;
        AppContext.isTitle = 0;
        AppContext.clientKey = Utils_DeviceInfo.getDeviceId(mContext);
        AppContext.screenWidth = MomentUtil.getScreenWidth(mContext);
        AppContext.isWhich = 1;
        AppContext.isSettings = 1;
        AppContext.isPreview = 1;
        AppContext.isDraft = 1;
        AppContext.isDefineShare = 1;
        ConfigData.mDefaultWidth = MomentUtil.getScreenWidth(mContext);
        SharedpreferenceLocal.LOCALXUANKE = localxuanke;
        // The login and user beans are built locally from the stored token and the arguments. No
        // request is made. Both token fields get the same value.
        LoginBean.OneData.TwoData two = new LoginBean.OneData.TwoData();
        two.setToken(MomentConstantsData.MOMENT_TOKEN);
        two.setkToken(MomentConstantsData.MOMENT_TOKEN);
        two.setNickName("test");
        two.setLogoURL("");
        LoginBean.OneData one = new LoginBean.OneData();
        one.setResult(two);
        LoginBean loginBean = new LoginBean();
        loginBean.setData(one);
        AppContext.loginBean = loginBean;

        UserInfoBean.OneData.TwoData two2 = new UserInfoBean.OneData.TwoData();
        two2.setNickName(logoName);
        two2.setLogoURL(picUrl);
        two2.setPhoneNumber("10000000000");
        two2.setSelfSign(logoName);
        two2.setWorkCount("0");
        UserInfoBean.OneData one1 = new UserInfoBean.OneData();
        one1.setResult(two2);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setData(one1);
        AppContext.userInfoBean = userInfoBean;
        // This overrides the 0 assigned above, so isbar ends as 1.
        AppContext.isbar = 1;
        // The version code is turned into a String by concatenating it with "".
        AppContext.versionCode = Utils_DeviceInfo.getAppVersionCode(mContext) + "";
        AppContext.versionName = Utils_DeviceInfo.getAppVersionName(mContext);
        AppContext.pic_size = 512;
    }

    public IMomentOutEventCallback getiMomentOutEventCallback() {
        return iMomentOutEventCallback;
    }

    public void setiMomentOutEventCallback(IMomentOutEventCallback iMomentOutEventCallback) {
        this.iMomentOutEventCallback = iMomentOutEventCallback;
    }
}

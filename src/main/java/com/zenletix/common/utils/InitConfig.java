package com.zenletix.common.utils;

import android.content.Context;

import com.privalio.logic.IMKitManager;
import com.zalterix.base.frame.bean.ConfigurationDB;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

/**
 * Start-up settings of the app: the organisation settings of the build, the server addresses,
 * the IM kit and meetings.
 */
public class InitConfig {

    /** The build's organisation settings, in the app's assets. */
    private static final String CUSTOM_CONFIG = "custom_config.json";

    /**
     * Reads the build's organisation settings (assets/custom_config.json) into the configuration
     * table, in place of the saved ones, and marks them read ("needReadConfig" false) so later
     * starts keep what the user changed.
     */
    public static void initCustomInfo() {
        String json = Utils.getFileFromAssets(AppManager.getAppManager().getAppContext(), CUSTOM_CONFIG);
        if (Utils.isEmpty(json)) {
            Log.e("initCustomInfo: no " + CUSTOM_CONFIG, true);
            return;
        }
        ZenletixDbUtils.getInstance().delete(ConfigurationDB.class, " 1=1");
        ZenletixDbUtils.getInstance().insertCustomInfo(json);
        LocalDataTool.getInstance().putBoolean("needReadConfig", false);
    }

    /**
     * Loads the server domains of the build's environment (0 test, 2 Aliyun, else UCloud) and
     * builds the API addresses again.
     */
    public static void initUrlConfig() {
        int type;
        if (ZenletixDbUtils.getInstance().isTest()) {
            type = 0;
        } else if (ZenletixDbUtils.getInstance().isAliyun()) {
            type = 2;
        } else {
            type = 1;
        }
        ApiDomainUtils.getInstance().initDomain(type);
        ApiSuffix.initSuffix();
    }

    /**
     * Starts the IM kit (its library, sign-out handling, emoji and skin), and gives the
     * com.elteVia library, under the garriVex screens, its context and skin resources.
     */
    public static void initIM(Context context) {
        IMKitManager.init(context);
        com.elteVia.IMLibManager.setContext(context);
        com.elteVia.ui.skin.IMSkinRes.init(context);
    }

    /**
     * Meetings run on an outside video-meeting SDK, which this build does not have; there is
     * nothing to set up, so this only records that.
     */
    public static void initMeeting(Context context) {
        Log.w("initMeeting: no meeting SDK in this build");
    }
}

/*
 * Static start-up steps that connect the app's libraries to the server domains. initUrlConfig
 * loads the domains by environment, and initCommentUrl and initIMUrl copy the loaded ones into the
 * comment and IM libraries, so they only take effect after a domain load. initCenterUrl later
 * merges a sign-in answer's cluster domains over the loaded set, saves them, and re-points the
 * comment library. ApiDomainUtils holds the shared domain bean; the methods here keep no state of
 * their own.
 */
package com.zenletix.common.utils;

import android.content.Context;

import com.privalio.logic.IMKitManager;
import com.zalterix.base.frame.bean.ApiDomainBean;
import com.zalterix.base.frame.bean.ConfigurationDB;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.meeting.sdkmain.Constants;

import org.json.JSONObject;

import us.zoom.sdk.ZoomSDK;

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
        // All saved configuration rows are deleted before the insert, so the table holds only the
        // build's settings. An empty asset returns earlier and leaves both the rows and the flag
        // as they were.
        ZenletixDbUtils.getInstance().delete(ConfigurationDB.class, " 1=1");
        ZenletixDbUtils.getInstance().insertCustomInfo(json);
        // The flag is set only after the insert, so if insertCustomInfo throws, the flag stays
        // unset.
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
        // initCommentUrl reads the domains this call loads, so it has to come after it.
        ApiDomainUtils.getInstance().initDomain(type);
        ApiSuffix.initSuffix();
        initCommentUrl();
        // the course player's component server (video tokens, play models), which the domains don't name
        HttpAPI.getInstance(false, 1).setENVIRONMENT_URL(System.getProperty("zenletix.component.server", "http://localhost:8080/componentapi/v1"));
    }

    /**
     * Points the comment library (the comment bar and the comment lists of the knowledge screens)
     * at the main API of the loaded domains, as the ranking list and check libraries are; the
     * domains name no comment server of their own.
     */
    private static void initCommentUrl() {
        ApiDomainBean domains = ApiDomainUtils.getInstance().getApiDomain();
        // With no domains or an empty main API, DEFAULT_BASE_API keeps the value it had.
        if (domains != null && !Utils.isEmpty(domains.getMainApiDomain())) {
            com.zalterix.sdk.comment.constant.DomainComment.DEFAULT_BASE_API = domains.getMainApiDomain();
        }
    }

    /**
     * Starts the IM kit (its library, sign-out handling, emoji and skin), and the com.elteVia
     * library under the garriVex screens: its context, its start (HTTP client, image loader) and
     * its skin resources.
     */
    public static void initIM(Context context) {
        // IMKitManager starts first; then the com.elteVia library gets its context before its own
        // init, and the skin resources and IM addresses follow. initIMUrl at the end only takes
        // effect once domains are loaded.
        IMKitManager.init(context);
        com.elteVia.IMLibManager.setContext(context);
        com.elteVia.IMLibManager.getInstance().init(true, "android");
        // The garriVex screens' default avatars, as IMKitManager gives the starfish library its own.
        com.elteVia.common.util.imageloader.ImageLoaderUtil.setUserDefaultAvatarIconId(com.zenletix.R.drawable.im_member_info_default_icon);
        com.elteVia.common.util.imageloader.ImageLoaderUtil.setDepDefaultAvatarIconId(com.zenletix.R.drawable.im_department_avatar_default_icon);
        com.elteVia.common.util.imageloader.ImageLoaderUtil.setGroupDefaultAvatarIconId(com.zenletix.R.drawable.im_group_avatar_default_icon);
        com.elteVia.ui.skin.IMSkinRes.init(context);
        initIMUrl();
    }

    /**
     * Points both IM libraries at the IM server of the loaded domains (IMApiDomain): the
     * Hyphenate account exchange of com.elteVia and the sign-in and data of the starfish library.
     */
    public static void initIMUrl() {
        ApiDomainBean domains = ApiDomainUtils.getInstance().getApiDomain();
        // Without loaded domains or an IM domain, both libraries keep the addresses they had.
        if (domains == null || Utils.isEmpty(domains.getIMApiDomain())) {
            return;
        }
        com.elteVia.logic.config.NetConfig.setRootUrl(domains.getIMApiDomain());
        // The starfish library takes the same domain for sign-in and for data.
        io.bravitra.starfish.logic.config.NetConfig.setLoginUrl(domains.getIMApiDomain());
        io.bravitra.starfish.logic.config.NetConfig.setDomain(domains.getIMApiDomain());
    }

    /**
     * Starts the video-meeting SDK (Zoom) with the meeting settings; its answer is logged.
     */
    public static void initMeeting(Context context) {
        // Results arrive only through the lambda, which logs the two codes; nothing here retries
        // or reports a failure further.
        ZoomSDK.getInstance().initialize(context, Constants.APP_KEY, Constants.APP_SECRET, Constants.WEB_DOMAIN,
                (errorCode, internalErrorCode) -> Log.w("initMeeting: " + errorCode + "/" + internalErrorCode));
    }

    /**
     * Takes the server domains of the user's cluster (clusterConfig of a sign-in or org answer,
     * the fields of DomainConfigBean) over the loaded ones, each that it names, and keeps them (the
     * comment library takes the main API again);
     * the org's domain name (domainName), when given, becomes the one of this device.
     */
    public static void initCenterUrl(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // optJSONObject returns null when clusterConfig is missing or is not an object, and that
        // skips the merge.
        JSONObject cluster = obj.optJSONObject("clusterConfig");
        ApiDomainBean current = ApiDomainUtils.getInstance().getApiDomain();
        if (cluster != null && current != null) {
            com.google.gson.Gson gson = HttpUtil.getGson();
            // The current bean is turned into a JSON tree so cluster fields can be matched to it
            // by name.
            com.google.gson.JsonObject merged = gson.toJsonTree(current).getAsJsonObject();
            java.util.Iterator<String> keys = cluster.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = cluster.optString(key);
                // A key is taken only if the bean has such a field, it isn't id (whose current
                // value stays), and its value isn't empty. With cluster {mainApiDomain: X, id: 9,
                // kngApiDomain: "", foo: Y}, only mainApiDomain changes.
                if (merged.has(key) && !"id".equals(key) && !Utils.isEmpty(value)) {
                    merged.addProperty(key, value);
                }
            }
            ApiDomainBean domains = gson.fromJson(merged, ApiDomainBean.class);
            // The values are copied onto current instead of replacing it, so the object
            // ApiDomainUtils returned is updated in place; only the fields set here move over.
            current.setMainApiDomain(domains.getMainApiDomain());
            current.setMainWebDomain(domains.getMainWebDomain());
            current.setSkApiDomain(domains.getSkApiDomain());
            current.setCommunityApiDomain(domains.getCommunityApiDomain());
            current.setCenterApiDomain(domains.getCenterApiDomain());
            current.setUdpApiDomain(domains.getUdpApiDomain());
            current.setSkinUrlDomain(domains.getSkinUrlDomain());
            current.setPatchUrlDomain(domains.getPatchUrlDomain());
            current.setThirdLoginApiDomain(domains.getThirdLoginApiDomain());
            current.setMeetingApiDomain(domains.getMeetingApiDomain());
            current.setLogApiDomain(domains.getLogApiDomain());
            current.setCommonApiDomain(domains.getCommonApiDomain());
            current.setPointMallApiDomain(domains.getPointMallApiDomain());
            current.setMallApiDomain(domains.getMallApiDomain());
            current.setKngApiDomain(domains.getKngApiDomain());
            current.setTouTiaoApiDomain(domains.getTouTiaoApiDomain());
            current.setSearchApiDomain(domains.getSearchApiDomain());
            current.setIMApiDomain(domains.getIMApiDomain());
            current.setXuanKeApiDomain(domains.getXuanKeApiDomain());
            // The domains are saved, then the comment library is pointed at the possibly new main
            // API.
            ZenletixDbUtils.getInstance().update(current);
            initCommentUrl();
        }
        // This step runs whether or not the cluster merge did.
        String domainName = obj.optString("domainName");
        if (!Utils.isEmpty(domainName)) {
            ZenletixDbUtils.getInstance().setLocalDomainName(domainName);
        }
    }
}

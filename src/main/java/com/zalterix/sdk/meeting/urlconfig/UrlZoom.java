/*
 * Hands out the meeting module's base addresses from a lazily created singleton. The API and web
 * bases come straight from ConstantsData, the mall base is built from ConstantsData.SERVER on each
 * call, and two web page routes are returned as stored.
 */
package com.zalterix.sdk.meeting.urlconfig;

import android.content.Context;

import com.zalterix.base.frame.constants.ConstantsData;

/**
 * Addresses of the meeting server and its web pages. They follow the app's server setting
 * (ConstantsData.SERVER), so a test run points them at this machine.
 */
public class UrlZoom {
    private static UrlZoom ins;

    /** Web page for buying or upgrading a meeting room. */
    private static final String HUIHUI_UPDATA = "#/huihui/update";
    /** Web page of the meetings' questions and answers. */
    private static final String HUIHUI_QA = "#/huihui/qa";

    public static synchronized UrlZoom getIns() {
        if (ins == null) {
            ins = new UrlZoom();
        }
        return ins;
    }

    /**
     * The context argument is ignored here and in getBase_Agent_Url.
     */
    public String getBaseApiUrl(Context context) {
        return ConstantsData.DEFAULT_BASE_API;
    }

    public String getBase_Agent_Url(Context context) {
        return ConstantsData.DEFAULT_BASE_WEB;
    }

    /** The meeting server's API ("mall"), ending in '/'. */
    public String getDEFAULT_BASE_API_MALL() {
        return ConstantsData.SERVER + "/mall/";
    }

    /**
     * This overload ignores context and gives the same result as the no-argument form.
     */
    public String getDEFAULT_BASE_API_MALL(Context context) {
        return getDEFAULT_BASE_API_MALL();
    }

    public String getHUIHUI_UPDATA() {
        return HUIHUI_UPDATA;
    }

    public String getHUIHUI_QA() {
        return HUIHUI_QA;
    }
}

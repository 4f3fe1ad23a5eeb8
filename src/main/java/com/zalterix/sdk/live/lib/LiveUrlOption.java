/*
 * Holds the API and log addresses of the live server, with defaults that are computed from
 * ConstantsData when the object is built and that the setters replace with no checks.
 */
package com.zalterix.sdk.live.lib;

import com.zalterix.base.frame.constants.ConstantsData;

import java.io.Serializable;

/**
 * Addresses of the live server. By default they follow the app's server setting
 * (ConstantsData.SERVER), so a test run points them at this machine.
 */
public class LiveUrlOption implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * ConstantsData.SERVER is read at construction, so each new option takes its current value
     * with "/live/" appended.
     */
    private String apiUrl = ConstantsData.SERVER + "/live/";
    private String logUrl = ConstantsData.DEFAULT_LOG_API;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }
}

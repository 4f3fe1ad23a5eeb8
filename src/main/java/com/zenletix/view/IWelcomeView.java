package com.zenletix.view;

import org.json.JSONObject;

public interface IWelcomeView {
    void showDev(String domain);
    void afterShowDev();

    /**
     * Carries the JSON that continues the welcome flow.
     */
    void goon(JSONObject jo);
    void afterGetH5Url();
    void afterGetPhoneOnly();
}

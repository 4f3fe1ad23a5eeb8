package com.zenletix.module.welcome.view;

import org.json.JSONObject;

/**
 * Callbacks the welcome screen implements; goon receives a JSON object.
 */
public interface IWelcomeView {
    void goon(JSONObject jsonObject);
    void afterGetPhoneOnly();
}

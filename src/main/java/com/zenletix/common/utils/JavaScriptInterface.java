/*
 * Holds one screen context, set once by the constructor and never reassigned, in the object the
 * web container exposes to its pages.
 */
package com.zenletix.common.utils;

import android.content.Context;

/**
 * The object a web container gives its pages as "Android". The pages reach the app through the
 * protocol bridge of the web view; this object holds the screen's context for them.
 */
public class JavaScriptInterface {

    private final Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }
}

package com.zalterix.sdk.chat.app;

import android.app.Application;

/**
 * Adds nothing to the framework Application; onCreate only calls the superclass, which Android
 * requires of overrides.
 */
public class ChatApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();}
}

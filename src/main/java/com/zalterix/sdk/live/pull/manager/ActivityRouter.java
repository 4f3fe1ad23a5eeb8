/*
 * Makes explicit intents for the live pull screens from full class names. No screen class is
 * referenced at compile time. The waiting and live intents both open the live screen, but only the
 * live one copies the caller's extras. The bind intent is the register intent plus a mode extra.
 */
package com.zalterix.sdk.live.pull.manager;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents of the live screens. Screens are named by class name, so that the pages of
 * the flow can start one another without each referring to the others' classes.
 */
public class ActivityRouter {
    /**
     * Each screen name is this prefix plus the simple class name. Renaming or moving a screen
     * class breaks its intent only at run time, when the activity cannot be found.
     */
    private static final String ACTIVITY_PACKAGE = "com.zalterix.sdk.live.pull.ui.activity.";
    public static final String LIVE_PULL_ACTIVITY = ACTIVITY_PACKAGE + "LivePullActivity";
    public static final String LOGIN_ACTIVITY = ACTIVITY_PACKAGE + "LoginActivity";
    public static final String REGISTER_ACTIVITY = ACTIVITY_PACKAGE + "RegisterActivity";
    public static final String USER_AGREEMENT_ACTIVITY = ACTIVITY_PACKAGE + "UserAgreementActivity";

    /** RegisterActivity.KEY_MODE and its BIND_MODE. */
    private static final String KEY_MODE = "KEY_MODE";
    private static final int BIND_MODE = 1;

    private ActivityRouter() {
    }

    private static Intent create(Context context, String className) {
        // setClassName takes the package from the context, so every screen must be in the same app
        // as the caller.
        return new Intent().setClassName(context, className);
    }

    /**
     * The screen that waits for the room to open: the live screen, which shows its own waiting
     * view until the stream starts.
     */
    public static Intent createWaitingIntent(Context context) {
        return create(context, LIVE_PULL_ACTIVITY);
    }

    /** The live screen, carrying on the extras of the intent that opened the caller. */
    public static Intent createLiveIntent(Context context, Intent from) {
        Intent intent = create(context, LIVE_PULL_ACTIVITY);
        // A null source intent, or one without extras, gives a live intent with no extras;
        // otherwise every extra is copied across.
        if (from != null && from.getExtras() != null) {
            intent.putExtras(from.getExtras());
        }
        return intent;
    }

    public static Intent createLogin(Context context) {
        return create(context, LOGIN_ACTIVITY);
    }

    public static Intent createRegister(Context context) {
        return create(context, REGISTER_ACTIVITY);
    }

    /** The phone screen in bind mode: binds a phone number to the signed-in user. */
    public static Intent createBind(Context context) {
        // The int extra is the only difference from createRegister's intent; without it the phone
        // screen gets the same intent as for registering.
        return create(context, REGISTER_ACTIVITY).putExtra(KEY_MODE, BIND_MODE);
    }

    public static Intent createUserAgreementIntent(Context context) {
        return create(context, USER_AGREEMENT_ACTIVITY);
    }
}

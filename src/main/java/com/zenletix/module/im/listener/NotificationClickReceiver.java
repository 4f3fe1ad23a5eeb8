/*
 * onReceive parses the openJson extra and passes it, the context and the isIM flag (false when
 * absent) to NotifyOnClick.click.
 */
package com.zenletix.module.im.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenletix.module.im.NotifyOnClick;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives "com.zenletix.Notification", sent when one of the app's notifications is tapped, while
 * the main screen is up: the notification's "openJson" extra (with "isIM" for an IM message) goes
 * to {@link NotifyOnClick}, which opens what it names.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String openJson = intent.getStringExtra("openJson");
        // A missing or empty extra opens nothing.
        if (Utils.isEmpty(openJson)) {
            return;
        }
        try {
            NotifyOnClick.click(new JSONObject(openJson), context, intent.getBooleanExtra("isIM", false));
        } catch (JSONException e) {
            // Text that is not a JSON object is logged and nothing opens.
            Log.e(e.getMessage());
        }
    }
}

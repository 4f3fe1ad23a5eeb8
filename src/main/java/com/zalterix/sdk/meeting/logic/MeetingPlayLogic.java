/*
 * Starts one playback screen from a lazily created singleton that holds the activity class to
 * open. setPlayActivity replaces that class for every later playVideo call, and playVideo then
 * puts a single string extra on the Intent and launches it from the caller's activity.
 */
package com.zalterix.sdk.meeting.logic;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.sdk.meeting.ui.activity.Zoom_MeetingRecordDetailsActivity;

/**
 * Opens the playback screen of a meeting recording, with the recording's key (e.g. "confid") as
 * an extra. The app may put its own screen in place of Zoom_MeetingRecordDetailsActivity.
 */
public class MeetingPlayLogic {
    private static MeetingPlayLogic ins;
    private Class<? extends Activity> playActivity = Zoom_MeetingRecordDetailsActivity.class;

    public static synchronized MeetingPlayLogic getIns() {
        if (ins == null) {
            ins = new MeetingPlayLogic();
        }
        return ins;
    }

    public void setPlayActivity(Class<? extends Activity> playActivity) {
        this.playActivity = playActivity;
    }

    /**
     * A null activity is ignored silently, since the Intent needs it as the launching context.
     */
    public void playVideo(Activity activity, String key, String value) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, playActivity);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }
}

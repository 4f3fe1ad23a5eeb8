package com.zalterix.sdk.ksyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes a chosen video into the publishing flow. Stands in for the Kingsoft short-video editor,
 * which is not to be had: the video goes on unedited, announced with a FirstEvent (message
 * ConfigData.eventBusType) carrying its first frame and length.
 */
public class EditActivity extends Activity {

    public static final String EXTRA_PATH = "video_path";

    public static void startActivity(Context context, String videoPath) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(EXTRA_PATH, videoPath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path != null) {
            EventBus.getDefault().post(ToolsUtil.videoEvent(path, getCacheDir()));
        }
        finish();
    }
}

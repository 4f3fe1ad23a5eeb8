/*
 * Plays the video at the EXTRA_PATH path in a looping preview. The save button pauses it and has
 * KSYRemuxKit write a new mp4 into the "video" folder under the app's external files. The kit
 * reports back through onInfo, handled on the UI thread. On completion, the new file is announced
 * on the default EventBus through ToolsUtil.videoEvent, with its thumbnail in the cache folder,
 * and the screen closes. An abort shows a toast and resumes the preview.
 */
package com.zalterix.sdk.ksyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import com.ksyun.media.shortvideo.kit.KSYRemuxKit;
import com.zalterix.base.frame.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Shows a recorded or chosen video over the screen; save composes it into a new file of the
 * app's (KSYRemuxKit) and announces that file with a FirstEvent (message ConfigData.eventBusType)
 * carrying its first frame and length, then closes.
 */
public class EditActivity extends Activity implements KSYRemuxKit.OnInfoListener {

    public static final String EXTRA_PATH = "video_path";

    private String path;
    private File composed;
    private KSYRemuxKit remuxKit;
    private VideoView preview;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, which Android requires to start
     * an activity from outside an activity.
     */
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
        setContentView(R.layout.activity_short_video_edit);
        path = getIntent().getStringExtra(EXTRA_PATH);
        preview = findViewById(R.id.short_video_edit_preview);
        preview.setOnPreparedListener(mp -> mp.setLooping(true));
        preview.setVideoPath(path);
        preview.start();
        remuxKit = new KSYRemuxKit();
        remuxKit.setOnInfoListener(this);
        findViewById(R.id.short_video_edit_save).setOnClickListener(v -> compose());
    }

    private void compose() {
        preview.pause();
        // mkdirs runs on every save; when the folder already exists it does nothing.
        File dir = new File(getExternalFilesDir(null), "video");
        dir.mkdirs();
        // The millisecond timestamp in the name keeps each save's file apart, e.g. video_<ms>.mp4.
        composed = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        remuxKit.start(path, composed.getAbsolutePath());
    }

    @Override
    public void onInfo(KSYRemuxKit kit, int info, String url) {
        // The toast, the preview and finish all need the UI thread, so the whole reply is moved
        // there.
        runOnUiThread(() -> {
            if (info == KSYRemuxKit.INFO_COMPLETED) {
                // videoEvent reads the new file's first frame and length here on the UI thread
                // before the event is posted.
                EventBus.getDefault().post(ToolsUtil.videoEvent(composed.getAbsolutePath(), getCacheDir()));
                finish();
            } else if (info == KSYRemuxKit.INFO_ABORTED) {
                Toast.makeText(this, R.string.check_save_failed, Toast.LENGTH_SHORT).show();
                preview.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The kit is released before playback stops and the activity is torn down.
        remuxKit.release();
        preview.stopPlayback();
        super.onDestroy();
    }
}

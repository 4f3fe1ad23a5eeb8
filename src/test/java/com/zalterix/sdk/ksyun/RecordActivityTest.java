/*
 * Records a short video and saves it from the edit screen. A fake camera activity is registered
 * for the video-capture action, and a 100 KiB file is given a 6000 ms duration in the metadata
 * shadow. The record screen's capture request is answered with that file, and the edit screen it
 * then starts is built from that intent. The save click on that screen must post a FirstEvent on
 * the default EventBus, which this test object receives while registered.
 */
package com.zalterix.sdk.ksyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalterix.base.frame.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /**
     * onEvent sets this field; if no event is posted it stays null, and the getMsg check fails.
     */
    private FirstEvent announced;

    @Subscribe
    public void onEvent(FirstEvent event) {
        announced = event;
    }

    @Test
    public void aRecordedVideoGoesToTheEditScreenWhoseSaveAnnouncesTheComposedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Record");
        // An activity with a default-category filter for the capture action lets the record
        // screen's capture intent resolve to a handler.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter records = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        records.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, records);
        File video = new File(app.getCacheDir(), "recorded.mp4");
        byte[] bytes = new byte[100 * 1024];
        // One non-zero byte makes the content differ from an all-zero buffer, so the byte
        // comparison below shows the saved file carries the recording's content.
        bytes[7] = 42;
        Files.write(video.toPath(), bytes);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        // This static value is set before either screen runs, and the same string is expected back
        // as the posted event's message.
        ConfigData.eventBusType = "publishPost";

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        Intent capture = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The fake camera's answer is RESULT_OK with a file URI to the prepared video, delivered
        // as if the capture activity had returned.
        shadowOf(record).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), edit.getStringExtra(EditActivity.EXTRA_PATH));
        assertTrue(record.isFinishing());

        // The subscription wraps only the edit screen's part, and finally removes it, so a failed
        // assertion never leaves this object on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
            editor.findViewById(R.id.short_video_edit_save).performClick();
            assertEquals("publishPost", announced.getMsg());
            assertArrayEquals(bytes, Files.readAllBytes(new File(announced.getVideoFile()).toPath()));
            assertTrue(editor.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

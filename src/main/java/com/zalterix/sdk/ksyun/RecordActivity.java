/*
 * Has no screen of its own: onCreate hands recording to whichever app handles
 * ACTION_VIDEO_CAPTURE. onActivityResult then turns the returned address into a file path, checks
 * its length against MIN_DURATION, and either opens EditActivity or shows a toast. The screen
 * finishes in every case. The settings given to startActivity travel as intent extras, while both
 * durations are mutable statics read when they are used.
 */
package com.zalterix.sdk.ksyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zalterix.base.frame.R;

/**
 * Records a short video: the phone's camera app records (limited to MAX_DURATION), and the video
 * goes on to the edit screen, which composes it and announces it with a FirstEvent (message
 * ConfigData.eventBusType). A video shorter than MIN_DURATION is refused.
 */
public class RecordActivity extends Activity {

    /** Shortest video taken, ms. */
    public static int MIN_DURATION = 3000;
    /** Longest video recorded, ms. */
    public static int MAX_DURATION = 10200;

    private static final int REQUEST_RECORD = 31;

    public static void startActivity(Context context, int fps, int videoBitrate, int audioBitrate, int resolution, int codecId,
                                     int encodeMethod, int encodeProfile) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("fps", fps);
        intent.putExtra("videoBitrate", videoBitrate);
        intent.putExtra("audioBitrate", audioBitrate);
        intent.putExtra("resolution", resolution);
        intent.putExtra("codecId", codecId);
        intent.putExtra("encodeMethod", encodeMethod);
        intent.putExtra("encodeProfile", encodeProfile);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation with saved state the capture has already been started, so it is not
        // launched a second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The limit is in whole seconds: MAX_DURATION 10200 gives 10, and any value under 1000
        // still gives 1.
        record.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, MAX_DURATION / 1000));
        // With no app able to take the intent, the screen shows a toast and closes instead of
        // failing on start.
        if (record.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.face_msg_camera_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(record, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without an address, skips straight to finish.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            if (path != null) {
                // getDurationMs gives 0 for an unreadable file, so such a video is refused as too
                // short, as is e.g. a 2500 ms clip against the 3000 ms minimum.
                if (ToolsUtil.getDurationMs(path) < MIN_DURATION) {
                    Toast.makeText(this, R.string.common_videocuttoshort, Toast.LENGTH_SHORT).show();
                } else {
                    EditActivity.startActivity(this, path);
                }
            }
        }
        // Finishes after the hand-off too, so going back from the edit screen does not return
        // here.
        finish();
    }

    /**
     * A file address yields its path directly, a content address the media store's DATA column,
     * anything else null; a null path ends the screen without a message.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor; a provider that rejects the query throws, which is
        // taken as no path.
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media store address
        }
        return null;
    }
}

/*
 * Runs the whole path from the paragraph editor to the voice recorder and back in one test, with
 * the StereoMicrophone shadow installed for the class. AddNewVoiceActivity opens with one picture
 * and asks work/create for a permit. Clicking the voice button on the list's second row must start
 * SoundRecordActivity for result with picture position 0. The recorder is then built from that
 * intent, a recording is started, bytes are written to its current file, and it is submitted and
 * closed. Its result is handed back to the editor, whose first paragraph must then hold that
 * file's path.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.StereoMicrophone;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.adapter.AddListVoiceAdapter;
import com.zalterix.sdk.xuanke.voicebroadcast.AudioManagerXk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Recording a page's voice: the paragraph's voice button opens the recorder on its picture, and
 * what is recorded goes back to the paragraph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StereoMicrophone.class)
public class SoundRecordActivityTest {

    private XuankeTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theRecordedVoiceGoesBackToTheParagraph() throws Exception {
        server = new XuankeTestServer().answer("work/create", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"v9\",\"ossNum\":\"1.2\","
                + "\"version\":\"1\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}}");
        XuankeTestServer.signIn("t-10");
        Application app = RuntimeEnvironment.getApplication();
        // The recorder needs RECORD_AUDIO granted. The mounted storage state lets it use the
        // external storage directory that the voice file path below is built from.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(new PhotoInfo("/sdcard/DCIM/a.jpg"));
        // With these extras the editor asks work/create for a permit, which the next line checks.
        // photo_list gives it its one picture.
        AddNewVoiceActivity editor = Robolectric.buildActivity(AddNewVoiceActivity.class,
                new Intent().putExtra("workId", "").putExtra("new", "0").putExtra("photo_list", photos)).setup().get();
        assertNotNull(server.next("work/create"));
        // Gives the permit's answer time to be handled before the list is laid out.
        XuankeTestServer.idleFor(200);
        RecyclerView list = editor.findViewById(R.id.add_list);
        // Laid out by hand at 1080 by 1920 so that rows 0 and 1 get view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The voice button sits on adapter row 1, yet the recorder is told picture position 0.
        // Rows and picture positions are therefore offset by one here.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_add_voice).performClick();

        // The recorded request keeps its intent, and receiveResult below matches the recorder's
        // result to this same intent.
        ShadowActivity.IntentForResult toRecorder = shadowOf(editor).getNextStartedActivityForResult();
        // -1 is returned only when the extra is missing, so this assertion tells a missing extra
        // apart from a wrong position.
        assertEquals(0, toRecorder.intent.getIntExtra(SoundRecordActivity.PHOTO_POSITION, -1));
        // Robolectric records the start without launching anything, so the recorder is built from
        // the intent the editor sent.
        SoundRecordActivity recorder = Robolectric.buildActivity(SoundRecordActivity.class, toRecorder.intent).setup().get();
        recorder.findViewById(R.id.im_voice_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the work posted by the click run. The animation view turning visible shows
        // that recording has started.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.im_voice_record_anim).getVisibility());
        // getInstance gets the same directory under external storage, so getCurrentFilePath names
        // the file this recording uses.
        File voice = new File(AudioManagerXk.getInstance(Environment.getExternalStorageDirectory() + "/ldm_voice").getCurrentFilePath());
        try (FileOutputStream microphone = new FileOutputStream(voice)) { // what the microphone recorded
            // 8000 bytes give the file content before the recording is submitted.
            microphone.write(new byte[8000]);
        }
        recorder.findViewById(R.id.linear_voice_submit).performClick();

        XuankeTestServer.idleFor(500); // the recording ends; storing it needs the storage, which is not here
        // Closing the recorder sets the result code and intent that are handed to the editor
        // below.
        recorder.findViewById(R.id.xk_actionbar_right_text).performClick(); // "Done"
        assertTrue(recorder.isFinishing());
        // Robolectric does not pass results between activities built separately, so the recorder's
        // result is delivered to the editor by hand.
        shadowOf(editor).receiveResult(toRecorder.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        AddListVoiceAdapter paragraphs = (AddListVoiceAdapter) list.getAdapter();
        // The path lands in paragraph 0 of the adapter's data, matching the position sent to the
        // recorder rather than the row that was clicked.
        assertEquals(voice.getAbsolutePath(), paragraphs.getDatas().get(0).getVoiceLocalPath());
    }
}

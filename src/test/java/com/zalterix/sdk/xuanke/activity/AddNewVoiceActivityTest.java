/*
 * Starts the voice work editor with an empty workId and new set to "0", which must request a fresh
 * permit of type 005 carrying the signed-in token. With two picked photos, the list adapter gets
 * two paragraphs in pick order. With no photo_list extra, the activity finishes during setup.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.adapter.AddListVoiceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A new pictures-with-voice work: each picked picture becomes a paragraph, and a permit is asked for work type 005. */
@RunWith(RobolectricTestRunner.class)
public class AddNewVoiceActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("work/create", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"v9\",\"ossNum\":\"1.2\",\"version\":\"1\"}}}");
        // The token t-10 set here is what the permit request is checked to carry.
        XuankeTestServer.signIn("t-10");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void makesAParagraphOfEachPicture() throws Exception {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(new PhotoInfo("/sdcard/DCIM/a.jpg"));
        photos.add(new PhotoInfo("/sdcard/DCIM/b.jpg"));
        AddNewVoiceActivity activity = Robolectric.buildActivity(AddNewVoiceActivity.class,
                new Intent().putExtra("workId", "").putExtra("new", "0").putExtra("photo_list", photos)).setup().get();
        String permit = server.next("work/create");
        assertNotNull("a permit was asked for", permit);
        // The request body is JSON, so fields are matched as quoted key-value pairs.
        assertTrue(permit, permit.contains("\"workType\":\"005\"") && permit.contains("\"token\":\"t-10\""));

        RecyclerView list = activity.findViewById(R.id.add_list);
        AddListVoiceAdapter adapter = (AddListVoiceAdapter) list.getAdapter();
        // Two photos give two paragraphs. Checking index 1 against b.jpg shows the pick order is
        // kept.
        assertEquals(2, adapter.getDatas().size());
        assertEquals("/sdcard/DCIM/b.jpg", adapter.getDatas().get(1).getPhotoPath());
    }

    @Test
    public void closesWhenNoPictureWasPicked() {
        AddNewVoiceActivity activity = Robolectric.buildActivity(AddNewVoiceActivity.class,
                new Intent().putExtra("workId", "").putExtra("new", "0")).setup().get();
        // A missing photo_list extra, not an empty list, is what triggers the close in this case.
        assertTrue(activity.isFinishing());
    }
}

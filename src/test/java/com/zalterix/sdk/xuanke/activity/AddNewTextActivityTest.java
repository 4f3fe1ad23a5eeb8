/*
 * Opens the picture-and-text editor for existing work w9 with one 640 by 480 photo. It checks that
 * a permit request for work type 004 is sent and that its answer fills the title and media count.
 * It then saves with a caption and checks that the push carries the picture's URL, width and
 * caption, with the picture as thumbnail.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Editing a picture-and-text work: its title comes from the permit; the pictures go out as paragraphs. */
@RunWith(RobolectricTestRunner.class)
public class AddNewTextActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("work/create", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"w9\",\"title\":\"Old title\"}}}");
        // Signing in sets AppContext.loginBean, which stop clears after the test.
        XuankeTestServer.signIn("t-2");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loadsTheWorkAndPublishesItsPictures() throws Exception {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        PhotoInfo photo = new PhotoInfo("http://pic.localhost/a.jpg");
        photo.setWidth(640);
        photo.setHeight(480);
        photos.add(photo);
        AddNewTextActivity activity = Robolectric.buildActivity(AddNewTextActivity.class,
                new Intent().putExtra("workId", "w9").putExtra("photo_list", photos)).setup().get();
        String permit = server.next("work/create");
        assertNotNull(permit);
        assertTrue(permit, permit.contains("\"workId\":\"w9\"") && permit.contains("\"workType\":\"004\""));
        // Waiting on wpb keeps the title check from racing the reply.
        XuankeTestServer.waitFor(() -> activity.wpb != null); // the permit's answer has been read
        EditText title = activity.findViewById(R.id.work_editor_title);
        XuankeTestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("Old title", title.getText().toString());
        // One photo in photo_list gives the media label "1 pictures".
        assertEquals("1 pictures", ((TextView) activity.findViewById(R.id.work_editor_media)).getText().toString());

        ((EditText) activity.findViewById(R.id.work_editor_text)).setText("A caption");
        activity.findViewById(R.id.work_editor_save).performClick();
        String push = server.next("work/push");
        assertNotNull(push);
        // The push body holds the paragraph built from the photo: its URL, its 640 width and the
        // typed caption.
        assertTrue(push, push.contains("http://pic.localhost/a.jpg") && push.contains("640") && push.contains("A caption"));
        // With no other picture, the only photo also serves as the thumbnail.
        assertTrue(push, push.contains("\"thumbnailUrl\":\"http://pic.localhost/a.jpg\""));
    }
}

/*
 * Opens DownLoadCacheActivity with a Course extra and checks what it builds from the server's
 * sublist answer. For course c7, the answer holds a video, an html item and a PDF, and the list
 * shows two rows, the video then the PDF. For course c8, the answer has no datas array, and the
 * cannot-download panel becomes visible. setUp redirects downloadUrl1 to the server, and tearDown
 * restores it and takes the screen through pause, stop and destroy.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.log.AppManager;
import com.zenletix.OldAddresses;
import com.zenletix.R;
import com.zenletix.download.entity.Course;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older course-cache screen, opened from a course page for a course: it lists the course's
 * parts that can be kept on the device (documents, pictures, sound, video) and leaves the others out.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadCacheActivityTest {
    private LocalServer server;
    private String oldUrl;
    private ActivityController<DownLoadCacheActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Of the three items, the html one is left out. The PDF's fileType is upper case yet it is
        // still listed, and the html item has no filesize at all.
        server = new LocalServer().answer("knowledges/c7/sublist", 200, "{\"datas\":["
                + "{\"id\":\"w1\",\"title\":\"Opening talk\",\"fileType\":\"video\",\"filesize\":2048},"
                + "{\"id\":\"w2\",\"title\":\"Web quiz\",\"fileType\":\"html\"},"
                + "{\"id\":\"w3\",\"title\":\"Handbook\",\"fileType\":\"PDF\",\"filesize\":512}]}");
        // downloadUrl1 ends in knowledges/, so the course id c7 and the sublist suffix make the
        // answered path knowledges/c7/sublist.
        oldUrl = OldAddresses.point(Urls.class, "downloadUrl1", ConstantsData.DEFAULT_BASE_API + "knowledges/");
    }

    @After
    public void tearDown() throws Exception {
        OldAddresses.point(Urls.class, "downloadUrl1", oldUrl);
        server.stop();
        // The controller is kept in a field so tearDown can end the screen's lifecycle even after
        // a failed assertion. It stays null if building the screen threw.
        if (controller != null) controller.pause().stop().destroy();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void listsTheCourseParts() throws Exception {
        Course course = new Course();
        course.setId("c7");
        course.setTitle("Safety course");
        // putExtra accepts a Course only because it is Serializable or Parcelable, and the screen
        // reads it back under the key "course".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadCacheActivity.class).putExtra("course", course);
        controller = Robolectric.buildActivity(DownLoadCacheActivity.class, intent).setup();
        DownLoadCacheActivity activity = controller.get();

        View canDownload = activity.findViewById(R.id.linear_can_download);
        ListView list = activity.findViewById(R.id.listView);
        // The list is visible from the start; its adapter comes with the server's answer.
        assertTrue(LocalServer.await(() -> list.getAdapter() != null));
        assertEquals(View.VISIBLE, canDownload.getVisibility());
        // Two of the three items remain: w1 and w3 in answer order, with w2 dropped.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Opening talk", ((TextView) first.findViewById(R.id.content)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Handbook", ((TextView) second.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void showsNothingToKeepWhenTheAnswerHasNoList() throws Exception {
        // The server takes this answer alongside c7's. The empty object has no datas key, which
        // sends the screen down its nothing-to-keep path.
        server.answer("knowledges/c8/sublist", 200, "{}");
        Course course = new Course();
        course.setId("c8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadCacheActivity.class).putExtra("course", course);
        controller = Robolectric.buildActivity(DownLoadCacheActivity.class, intent).setup();
        View cannotDownload = controller.get().findViewById(R.id.linear_can_not_download);
        // The panel turns visible only once the answer arrives, so its visibility is awaited
        // rather than checked at once.
        assertTrue(LocalServer.await(() -> cannotDownload.getVisibility() == View.VISIBLE));
    }
}

/*
 * Runs the older download list adapter against the real download database. A course file is saved
 * and given its byte sizes. The adapter is then built from the stored rows, and the test checks
 * the row's title, status and size text. Pressing the row's delete control must remove the entry
 * from both the adapter and the database.
 */
package com.zenletix.download.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.download.db.DBHelperDao;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.download.entity.CourseWare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The older download list: a file kept on the device shows as finished with its size, and its
 * delete button takes it off the list and out of the download database.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadItemAdappterTest {

    @Test
    public void listsADownloadedFileAndDeletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The app-wide context is registered before the database helper or the adapter is created.
        AppManager.getAppManager().setAppContext(app);
        String url = "http://127.0.0.1/media/intro.mp4";
        CourseWare ware = new CourseWare();
        ware.id = "k1";
        ware.title = "Intro";
        ware.knowledgeFileUrl = url;
        DBHelperDao dao = new DBHelperDaoImp(app);
        // The file is saved under a course id string, and its url becomes the key used by the
        // later update and lookup.
        dao.saveAllCourseWare(Collections.singletonList(ware), "download_default_course_id");
        // The row is found by url, and both byte values are 2048, so the file counts as complete.
        // The size text is 2048 / 1024 shown to two decimals, which is "2.00KB" on both sides of
        // the slash.
        dao.updateCourseWare(url, 15, 2048, 2048);

        DownLoadItemAdappter adapter = new DownLoadItemAdappter(app, dao.getAllCourseWare());
        // A plain FrameLayout serves as the parent, so getView can build the row without a real
        // list.
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Intro", ((TextView) row.findViewById(R.id.course_item_title)).getText().toString());
        // A finished download shows the adapter's completed-status label.
        assertEquals("下载完成", ((TextView) row.findViewById(R.id.course_down_status)).getText().toString());
        assertEquals("2.00KB/2.00KB", ((TextView) row.findViewById(R.id.course_item_size)).getText().toString());

        // Clicking the holder view deletes the file. The adapter's count falls to zero, and
        // looking up the url in the database returns null.
        row.findViewById(R.id.holder).performClick();
        assertEquals(0, adapter.getCount());
        assertNull(dao.getCourseWare(url));
    }
}

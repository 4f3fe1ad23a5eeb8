/*
 * Checks the download list screen with rows seeded into the shared database singleton. Each test
 * saves one package and one lesson at status 15 for a user that the download session is switched
 * to, then builds the activity and drains the main looper. The first test checks the package row's
 * title and layout. The second fakes nearly full storage, drives edit, delete and select-all
 * through the bar, a popup and the buttons, waits out the progress dialog, and expects an empty
 * list.
 */
package com.zalterix.sdk.course.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    @Test
    public void theDownloadListShowsACoursePackageWithAFinishedLesson() {
        DownloadInnerManager.getDownloadSession().setUserId("u-list");
        DownLoadDBHelperDaoImp db = DownLoadDBHelperDaoImp.getInstance(RuntimeEnvironment.getApplication());
        db.save("u-list", "c-list", "", "Safety course", 0);
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.setKnowledgeId("k-list");
        info.setCourseId("c-list");
        info.setKngUrl("http://localhost/v/1.mp4");
        info.setTitle("Lesson 1");
        db.saveCourseWare("u-list", info, info.getKngUrl(), "/data/v/1.mp4", "{}");
        db.updateDownloadTaskStatue("u-list", "k-list", info.getKngUrl(), 15);

        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = activity.findViewById(R.id.list_download_package);
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row straight from the adapter. That is
        // enough to read the title, but this row has no layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Safety course", ((TextView) row.findViewById(R.id.tv_package_title)).getText().toString());
        // the course's row is as tall as its content, its picture beside its name
        View shown = list.getChildAt(0), logo = shown.findViewById(R.id.img_package_logo), title = shown.findViewById(R.id.tv_package_title);
        int[] logoAt = new int[2], titleAt = new int[2];
        logo.getLocationInWindow(logoAt);
        title.getLocationInWindow(titleAt);
        assertTrue(shown.getHeight() < list.getHeight() / 2);
        assertTrue(logo.getHeight() > 0 && logoAt[0] + logo.getWidth() <= titleAt[0]);
    }

    @Test
    public void deletingACourseWithLittleFreeSpaceLeftEndsTheWaitAndEmptiesTheList() throws Exception {
        // A distinct user and course keep this test's rows apart from the first test's in the same
        // database.
        DownloadInnerManager.getDownloadSession().setUserId("u-del");
        DownLoadDBHelperDaoImp db = DownLoadDBHelperDaoImp.getInstance(RuntimeEnvironment.getApplication());
        db.save("u-del", "c-del", "", "Safety course", 0);
        DownloadTaskInfo info = new DownloadTaskInfo();
        info.setKnowledgeId("k-del");
        info.setCourseId("c-del");
        info.setKngUrl("http://localhost/v/2.mp4");
        info.setTitle("Lesson 1");
        db.saveCourseWare("u-del", info, info.getKngUrl(), "/data/v/2.mp4", "{}");
        db.updateDownloadTaskStatue("u-del", "k-del", info.getKngUrl(), 15);
        java.io.File storage = android.os.Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // ShadowStatFs reports 100 total, 1 free and 1 available blocks for this path, so free
        // space reads as close to zero.
        ShadowStatFs.registerStats(storage, 100, 1, 1); // the storage is nearly full

        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.list_download_package);
        assertEquals(1, list.getAdapter().getCount());

        // edit, pick "delete" in the menu, select all, delete
        ((com.zalterix.sdk.ui.navigation.NavigationView) activity.findViewById(R.id.navigationView)).getRight1Tv().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_delete).performClick();
        activity.findViewById(R.id.tv_select_all_package).performClick();
        activity.findViewById(R.id.tv_delete_package).performClick();
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Each pass sleeps in real time so that work on other threads can progress. It then
        // advances the paused main looper by 200 ms, so posted callbacks such as the dialog's
        // dismissal run. The loop gives up after ten seconds instead of hanging.
        for (long end = System.currentTimeMillis() + 10000; wait.isShowing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertFalse("the wait ends", wait.isShowing());
        // An empty adapter once the wait ends shows that the deletion reached the data the list is
        // drawn from.
        assertEquals(0, list.getAdapter().getCount());
    }
}

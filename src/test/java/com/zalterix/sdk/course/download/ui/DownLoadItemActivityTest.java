/*
 * Drives the package screen through Robolectric with real rows in the download database. One test
 * saves a package and two lessons for a user, marks one finished, opens the finished list and
 * checks the adapter's single row and the placement of the list, the storage line and the row's
 * icon and title. The other opens and destroys the screen, then forces garbage collection until a
 * weak reference to the activity clears or the attempts run out.
 */
package com.zalterix.sdk.course.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;

/** A downloaded course package: the screen lists the package's finished lessons. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadItemActivityTest {

    @Test
    public void listsTheFinishedLessonsOfThePackage() {
        DownloadInnerManager.getDownloadSession().setUserId("u-list-item");
        DownLoadDBHelperDaoImp db = DownLoadDBHelperDaoImp.getInstance(RuntimeEnvironment.getApplication());
        // The package row uses course id c-list-item, which the lessons share and the intent
        // passes back as packageId.
        db.save("u-list-item", "c-list-item", "", "Safety course", 0);
        for (int i = 1; i <= 2; i++) {
            DownloadTaskInfo info = new DownloadTaskInfo();
            info.setKnowledgeId("k-list-item-" + i);
            info.setCourseId("c-list-item");
            info.setKngUrl("http://localhost/v/" + i + ".mp4");
            info.setTitle("Lesson " + i);
            db.saveCourseWare("u-list-item", info, info.getKngUrl(), "/data/v/" + i + ".mp4", "{}");
        }
        // The single-row assertion further down relies on lesson 2 staying at the status it was
        // saved with.
        db.updateDownloadTaskStatue("u-list-item", "k-list-item-1", "http://localhost/v/1.mp4", 15); // only lesson 1 is done

        Intent intent = new Intent().putExtra("taskStatusType", "finishedDownloadTask")
                .putExtra("packageId", "c-list-item").putExtra("packageTitle", "Safety course");
        DownLoadItemActivity activity = Robolectric.buildActivity(DownLoadItemActivity.class, intent).setup().get();
        // Main-looper work queued while the screen was set up runs here, before the views are
        // inspected.
        ShadowLooper.idleMainLooper();

        ListView list = activity.findViewById(R.id.list_download_item);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lesson 1", ((DownloadTaskInfo) list.getAdapter().getItem(0)).getTitle());
        // the lessons take the screen under the title bar, the storage line below them
        android.view.View store = activity.findViewById(R.id.tv_task_sd_store);
        int[] listAt = new int[2], storeAt = new int[2];
        list.getLocationInWindow(listAt);
        store.getLocationInWindow(storeAt);
        // The list has to cover more than half the window height and begin below the top, and the
        // visible storage text has to begin no higher than the list's bottom.
        assertTrue(list.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        assertTrue(listAt[1] > 0 && store.isShown() && storeAt[1] >= listAt[1] + list.getHeight());
        // the lesson's row is as tall as its content, its file type's picture beside its title
        android.view.View row = list.getChildAt(0), type = row.findViewById(R.id.img_file_type), title = row.findViewById(R.id.tv_task_title);
        int[] typeAt = new int[2], titleAt = new int[2];
        type.getLocationInWindow(typeAt);
        title.getLocationInWindow(titleAt);
        // A row shorter than half the list shows it wraps its content, and the icon's right edge
        // may not pass the title's left edge.
        assertTrue(row.getHeight() < list.getHeight() / 2);
        assertTrue(type.getHeight() > 0 && typeAt[0] + type.getWidth() <= titleAt[0]);
    }

    @Test
    public void aClosedPackageScreenIsLetGo() throws Exception {
        DownloadInnerManager.getDownloadSession().setUserId("u-list-closed");
        Intent intent = new Intent().putExtra("taskStatusType", "finishedDownloadTask")
                .putExtra("packageId", "c-list-closed").putExtra("packageTitle", "Safety course");
        ActivityController<DownLoadItemActivity> screen = Robolectric.buildActivity(DownLoadItemActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // Holding the activity only weakly leaves it collectable once the controller reference is
        // gone.
        WeakReference<DownLoadItemActivity> closed = new WeakReference<>(screen.get());
        screen.pause().stop().destroy();
        // Nulling the controller removes the test's last strong reference to the activity.
        screen = null;
        ShadowLooper.idleMainLooper();

        // Up to 20 gc calls, each followed by 50 ms of sleep, give the collector about a second to
        // clear the reference.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertTrue("the closed screen is let go", closed.get() == null);
    }
}

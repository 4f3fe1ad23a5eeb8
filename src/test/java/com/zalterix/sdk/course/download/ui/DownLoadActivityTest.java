package com.zalterix.sdk.course.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.shadows.ShadowLooper;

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
}

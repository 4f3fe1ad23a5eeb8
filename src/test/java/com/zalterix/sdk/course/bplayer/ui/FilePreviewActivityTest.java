/*
 * Drives the file preview screen under Robolectric. A plain activity calls the static openPreview
 * with three previews and a start index. The intent it fires is taken from the caller's shadow and
 * used to build the preview activity, whose pager must hold all three pages and sit on the tapped
 * one. A second build with an empty intent checks that the screen finishes itself when it is given
 * no files.
 */
package com.zalterix.sdk.course.bplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PreviewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Previewing files: the screen pages through the files it is given from the one tapped, and closes without any. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewActivityTest {

    @Test
    public void pagesThroughTheFilesFromTheOneTapped() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PreviewInfo> files = new ArrayList<>();
        files.add(new PreviewInfo("http://localhost:8080/p/1.jpg"));
        files.add(new PreviewInfo("http://localhost:8080/p/2.jpg"));
        files.add(new PreviewInfo("http://localhost:8080/p/3.jpg"));
        // The index is zero-based, so 1 marks the second of the three files as the one tapped.
        FilePreviewActivity.openPreview(caller, files, 1);
        // openPreview starts the activity from the caller, so the caller's shadow records the
        // intent instead of launching anything.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        FilePreviewActivity preview = Robolectric.buildActivity(FilePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.vp_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // A bare Intent carries no file list, which is the case that must make the screen finish
        // during setup.
        FilePreviewActivity empty = Robolectric.buildActivity(FilePreviewActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }
}

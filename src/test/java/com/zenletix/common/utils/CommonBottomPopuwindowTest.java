/*
 * Checks that a download completion reported through DownLoadLogic updates only the sheet of a
 * live screen; a sheet built for a destroyed activity keeps its plain download label. sheet()
 * makes its activity AppManager's current context, then builds a CommonBottomPopuwindow for a
 * knowledge detail parsed from JSON. tearDown destroys the activity that is still open and clears
 * the current context, so the next test starts without either.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zenletix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A knowledge item's bottom sheet (share, note, reward, download): its download row turns to
 * "downloaded" when a download completes, while the screen that holds the sheet lives.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonBottomPopuwindowTest {

    /**
     * Holds the activity still alive at the end of the test so tearDown can destroy it; it stays
     * null if a test never opens one.
     */
    private ActivityController<FragmentActivity> open;

    @After
    public void tearDown() {
        if (open != null) open.pause().stop().destroy();
        AppManager.getAppManager().setNowContext(null);
    }

    private static CommonBottomPopuwindow sheet(FragmentActivity screen) {
        // Set before construction, so each sheet is built while its own screen is the current
        // context; the second call moves the context to the open screen.
        AppManager.getAppManager().setNowContext(screen);
        // The nested id k1 is the id that refreshCompleteUI later reports as complete, and
        // kngDownVideo is 1.
        KnowDetailFromApi detail = new Gson().fromJson(
                "{\"title\":\"Safety basics\",\"kngDownVideo\":1,\"knowDetailFromH5\":{\"id\":\"k1\"}}", KnowDetailFromApi.class);
        // An empty callback, because the test needs no reaction from the sheet.
        return new CommonBottomPopuwindow(screen, detail, () -> { });
    }

    @Test
    public void aSheetOfAClosedScreenNoLongerHearsOfDownloads() {
        ActivityController<FragmentActivity> closed = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommonBottomPopuwindow old = sheet(closed.get());
        // The first screen is destroyed before the second sheet exists, so the old sheet's screen
        // is gone when the download completes.
        closed.pause().stop().destroy();
        open = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommonBottomPopuwindow current = sheet(open.get());
        String download = open.get().getString(R.string.common_download);
        // Baseline: before any completion, the old sheet shows the plain download label.
        assertEquals(download, ((TextView) old.findViewById(R.id.tv_popu_download)).getText().toString());

        // Reports item k1 as downloaded to file k1.mp4.
        DownLoadLogic.getIns().refreshCompleteUI("k1", "k1.mp4");

        assertEquals(open.get().getString(R.string.common_downloaded), ((TextView) current.findViewById(R.id.tv_popu_download)).getText().toString());
        // The old sheet still shows the plain label after the completion.
        assertEquals(download, ((TextView) old.findViewById(R.id.tv_popu_download)).getText().toString());
    }
}

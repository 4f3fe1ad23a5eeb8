/*
 * Covers the study plan share page. A plan code scanned on the main screen goes through
 * NewMainPresenter, which fetches the plan from the local server and starts the page. The page
 * shows the plan's name, dates and progress, the organisation name and a QR code. Sharing saves
 * the page as a picture file and starts the colleague picker with that file's path. Two further
 * tests build the page from extras: one checks that the keyboard's done action in the note leaves
 * the page open, and one checks that sharing draws only on the main thread. Native graphics mode
 * is on, so the saved picture really holds drawn pixels.
 */
package com.zenletix.module.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.ui.contact.activity.ChooseToShareActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.module.DrawProbe;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.main.presenter.NewMainPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A study plan's code scanned on the main screen opens the plan's share page with the server's plan and
 * organisation; sharing it with a colleague hands the page's picture to the colleague picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskShareActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The dates carry a time part, progress is 62.5, and 8 of 13 executors have finished. The
        // page shows these as month-day pairs and as 62%.
        server = new LocalServer()
                .answer("task/share/info/plan-9", 200, "{\"name\":\"Sales basics\",\"plannedStartDate\":\"2026-01-05 00:00:00.000\","
                        + "\"plannedEndDate\":\"2026-02-20 00:00:00.000\",\"createUserName\":\"Ann\",\"progress\":\"62.5\","
                        + "\"planFinishedCount\":\"8\",\"planExcutorCount\":\"13\"}")
                .answer("get/orginfo", 200, "{\"data\":\"Acme Stores|http://share.example/acme\"}");
        LocalDataTool.getInstance().putBoolean("haveIm", true); // the organisation has messaging
        new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER).mkdirs(); // as the app's start (InitService) makes its folders
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theScannedPlanIsSharedWithAColleague() throws Exception {
        // A bare activity hosts the presenter and receives the start of the share page.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The plan id is Base64-encoded without line breaks, and six more characters are appended
        // to form the pid value in the scanned address.
        String plan = Base64.encodeToString("plan-9".getBytes(), Base64.NO_WRAP) + "abcdef";
        new NewMainPresenter(main).doScanDetail("scan", "https://m.example/#/s?Yxt_code_app_studyplan_people=pid=" + plan);
        // The page starts only after the plan has been fetched, so the start is awaited, with the
        // request log in the failure message.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskShareActivity.class.getName(), next.getComponent().getClassName());

        TaskShareActivity share = Robolectric.buildActivity(TaskShareActivity.class, next).setup().get();
        assertEquals("Sales basics", ((TextView) share.findViewById(R.id.task_name)).getText().toString());
        // Only the month and day of each date are kept, each as two digits joined by a dot, and
        // the start and end are joined by a dash.
        assertEquals("01.05-02.20", ((TextView) share.findViewById(R.id.task_time)).getText().toString());
        // 62.5 shows as 62%, so the fraction is dropped, not rounded up.
        assertEquals("62%", ((TextView) share.findViewById(R.id.progressbar_info)).getText().toString());
        ImageView qr = share.findViewById(R.id.task_share_url);
        // The QR code appears after the organisation answer, so it is awaited before the name is
        // read.
        assertTrue(LocalServer.await(() -> qr.getDrawable() != null));
        assertEquals("Acme Stores", ((TextView) share.findViewById(R.id.task_share_orgname)).getText().toString());
        // Writes a picture of the page under the name task_share, and no later assertion reads it.
        ScreenPicture.save(share, "task_share");

        share.findViewById(R.id.task_share_im).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(share).peekNextStartedActivity() != null));
        Intent pick = shadowOf(share).getNextStartedActivity();
        assertEquals(ChooseToShareActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's content is the page's save path, and that file must be non-empty, so the
        // picture was actually written before the picker started.
        assertEquals(share.getSavePath(), pick.getStringExtra(ChooseToShareActivity.EXTRA_CONTENT));
        assertTrue(new File(share.getSavePath()).length() > 0);
    }

    @Test
    public void theKeyboardsDoneKeyInTheNoteKeepsTheShareOpen() throws Exception {
        // The plan arrives in extras here, so this test needs no scan and no plan request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskShareActivity.class)
                .putExtra("planName", "Sales basics").putExtra("plannedStartDate", "2026-01-05 00:00:00.000")
                .putExtra("plannedEndDate", "2026-02-20 00:00:00.000").putExtra("createUserName", "Ann")
                .putExtra("progress", "62.5").putExtra("planFinishedCount", "8").putExtra("planExcutorCount", "13");
        TaskShareActivity share = Robolectric.buildActivity(TaskShareActivity.class, intent).setup().get();
        EditText note = share.findViewById(R.id.info_edit);
        // onEditorAction with IME_ACTION_DONE runs the note's editor action handling as a soft
        // keyboard would, without any KeyEvent.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE); // a soft keyboard action comes without a key event
        assertFalse(share.isFinishing());
    }

    @Test
    public void theSharedPageIsDrawnOnTheMainThread() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskShareActivity.class)
                .putExtra("planName", "Sales basics").putExtra("plannedStartDate", "2026-01-05 00:00:00.000")
                .putExtra("plannedEndDate", "2026-02-20 00:00:00.000").putExtra("createUserName", "Ann")
                .putExtra("progress", "62.5").putExtra("planFinishedCount", "8").putExtra("planExcutorCount", "13");
        TaskShareActivity share = Robolectric.buildActivity(TaskShareActivity.class, intent).setup().get();
        ImageView qr = share.findViewById(R.id.task_share_url);
        // The QR code is awaited first, so the share below runs on a fully built page.
        assertTrue(LocalServer.await(() -> qr.getDrawable() != null));
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        ((ViewGroup) share.findViewById(R.id.task_share_root)).addView(new DrawProbe(share, drawnOn), new ViewGroup.LayoutParams(10, 10));
        // Draining the main looper lets the new probe draw once; clearing the list afterwards
        // leaves only the draws caused by the share.
        shadowOf(Looper.getMainLooper()).idle();
        drawnOn.clear();

        share.findViewById(R.id.task_share_im).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(share).peekNextStartedActivity() != null));
        // The recorded threads must be exactly the main thread: at least one draw happened, and
        // none on another thread.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(drawnOn)); // drawn, only there
    }
}

/*
 * Drives the vertical document reader with Robolectric and reads back the study time it stores
 * locally for each document id through StudyUtils. One test opens the reader with no document and
 * expects it to finish at once. The others open a two-page document whose study time is submitted
 * and check three things: time saved at a submission point is not counted again on pause, time
 * read after that point survives going back, and a second document opened into the same reader
 * after a face-check rollback keeps its own time. Each time test starts a local server, stops it
 * in finally, and uses its own id so stored times never mix.
 */
package com.zenletix.module.play.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zenletix.module.LocalServer;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStudyBackEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The vertical document reader. */
@RunWith(RobolectricTestRunner.class)
public class PdfVerticalReaderActivityTest {

    @Test
    public void aReaderOpenedWithoutItsDocumentCloses() {
        // No docInfo extra is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfVerticalReaderActivity.class);
        // Only create() runs, so the reader must mark itself finishing during onCreate.
        PdfVerticalReaderActivity reader = Robolectric.buildActivity(PdfVerticalReaderActivity.class, intent).create().get();
        assertTrue(reader.isFinishing());
    }

    /** Opens a two-page document whose study time is submitted. */
    private static ActivityController<PdfVerticalReaderActivity> openDocument(String id) {
        // setup() brings the reader up to resumed, so the study timing is running when the test
        // continues.
        return Robolectric.buildActivity(PdfVerticalReaderActivity.class, documentIntent(id)).setup();
    }

    /** The intent of a two-page document whose study time is submitted. */
    private static Intent documentIntent(String id) {
        // The H5 part carries the id the study time is stored under, and the flag that makes the
        // reader submit that time.
        KnowDetailFromH5 h5 = new KnowDetailFromH5();
        h5.setId(id);
        h5.setNeedSubmitStudy(true);
        KnowDetailFromApi doc = new KnowDetailFromApi();
        doc.setTitle("Handbook");
        doc.setFileType("pdf");
        doc.setStandardStudyHours(10);
        doc.setKnowDetailFromH5(h5);
        // The pages are given through this static list and not through the intent. It is set again
        // on every call, so each document gets the same two pages.
        ConstantsData.imgLists = new ArrayList<>(Arrays.asList("p1.png", "p2.png"));
        return new Intent(RuntimeEnvironment.getApplication(), PdfVerticalReaderActivity.class).putExtra("docInfo", doc);
    }

    @Test
    public void timeSavedAtASubmissionPointIsNotSavedAgainAtThePause() throws Exception {
        LocalServer server = new LocalServer();
        try {
            ActivityController<PdfVerticalReaderActivity> reader = openDocument("k70");
            // This is a real sleep. The assertions below compare the stored time with the 2500 ms
            // that pass here, and idling the looper only moves Robolectric's simulated clock.
            Thread.sleep(2500); // the user reads for a while
            // Moving the main looper on by 16 s runs the work due at the 15 s mark, which saves
            // the time read so far.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // the tip passes its first 15 s span
            long savedAtTheTip = StudyUtils.getStudyLocalTime("k70", null, null, 0);
            // At least 2000 of the 2500 ms slept must be saved. On failure the message shows the
            // saved value.
            assertTrue(String.valueOf(savedAtTheTip), savedAtTheTip >= 2000);
            reader.pause(); // at once after it: only the moments since the tip are added
            long afterThePause = StudyUtils.getStudyLocalTime("k70", null, null, 0);
            // Example: if the tip saved 2600 ms, the pause must add less than 2600 more. Saving
            // the whole reading time again would at least double the total and fail this check.
            assertTrue(savedAtTheTip + " then " + afterThePause, afterThePause - savedAtTheTip < savedAtTheTip);
        } finally {
            server.stop();
        }
    }

    @Test
    public void timeReadAfterASubmissionPointIsKeptWhenTheUserGoesBack() throws Exception {
        LocalServer server = new LocalServer();
        try {
            ActivityController<PdfVerticalReaderActivity> reader = openDocument("k71");
            // Here the tip comes first, before any real time has passed, so its saved value may be
            // small. The reading time comes from the sleep after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // the tip passes its first 15 s span
            long savedAtTheTip = StudyUtils.getStudyLocalTime("k71", null, null, 0);
            Thread.sleep(2500); // the user reads on
            // Back is delivered through onKeyDown as the hardware key would deliver it, and the
            // reader must then be finishing.
            reader.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(reader.get().isFinishing());
            reader.pause().stop().destroy();
            long kept = StudyUtils.getStudyLocalTime("k71", null, null, 0);
            // Example: if the tip saved 100 ms and 2500 ms are then read, kept must be at least
            // 2100. So the time read after the tip is not dropped on the way out.
            assertTrue(savedAtTheTip + " then " + kept, kept >= savedAtTheTip + 2000);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDocumentOpenedAfterAFaceRollbackKeepsTheTimeReadInIt() throws Exception {
        LocalServer server = new LocalServer();
        try {
            ActivityController<PdfVerticalReaderActivity> reader = openDocument("k91a");
            // The rollback event is handed straight to onEventBase while the first document is
            // open.
            reader.get().onEventBase(new FaceCodeStudyBackEvent(0)); // the face check rolls the first document back
            reader.pause();
            // Pausing, then newIntent, then resuming follows the order in which the platform gives
            // a running activity a new intent.
            reader.newIntent(documentIntent("k91b")); // a second document opens in the same reader
            reader.resume();
            Thread.sleep(2500); // the user reads it for a while
            reader.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.pause().stop().destroy();
            // The time is read under the second document's id, where at least 2000 of the 2500 ms
            // must be stored.
            long kept = StudyUtils.getStudyLocalTime("k91b", null, null, 0);
            assertTrue(String.valueOf(kept), kept >= 2000);
        } finally {
            server.stop();
        }
    }
}

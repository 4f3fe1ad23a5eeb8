/*
 * Follows the study page's "continue" path into PdfPicReaderActivity using only the last-document
 * record kept in local preferences. setUp signs in user u1 through UtilsMain.nativeSaveUserInfo,
 * because every key of that record ends in the user id. The fragment's click yields an intent, and
 * the reader is then built from that same intent. The second test shows that a reader started with
 * a bare intent finishes itself during create. tearDown clears the user and stops the server.
 */
package com.zenletix.module.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.fragment.OldFragmentsTest;
import com.zenletix.fragment.StudyFragment;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A downloaded picture document, taken up again from the study page's "continue" bar: its pages come from the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPicReaderActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The user must be saved first, because the keys below are built from getUserId.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
    }

    @After
    public void tearDown() {
        ZenletixDbUtils.getInstance().clearUserInfo(); // signed out again, as the next test expects
        server.stop();
    }

    @Test
    public void theLastPictureDocumentOpensAtItsPages() throws Exception {
        // what the reader kept when the user last read the document (the pages are on the device)
        String user = ZenletixDbUtils.getInstance().getUserId();
        // Each key is its name followed by the user id, so only this user's record is read; this
        // one holds the document JSON with its title and fileType.
        LocalDataTool.getInstance().putString("lastknowledge" + user, "{\"title\":\"Store handbook\",\"fileType\":\"pdf\",\"knowDetailFromH5\":{\"id\":\"k1\"}}");
        LocalDataTool.getInstance().putString("lastknowledgeTitle" + user, "Store handbook");
        // Three image paths, which is why the page counter later reads 1/3.
        LocalDataTool.getInstance().putString("lastImgLists" + user, "[\"/data/k1/1.png\",\"/data/k1/2.png\",\"/data/k1/3.png\"]");
        LocalDataTool.getInstance().putBoolean("lastIsLocal" + user, true);
        // Together with lastType 1 and lastIsLocal, this flag is what the study page reads to show
        // the continue bar.
        LocalDataTool.getInstance().putBoolean("haveLastKnowledge" + user, true);
        LocalDataTool.getInstance().putInt("lastType" + user, 1);
        // The static list is cleared so the pages can come only from the stored record, not from
        // memory left by an earlier test.
        ConstantsData.imgLists = null; // the app was started anew

        OldFragmentsTest.Host host = Robolectric.buildActivity(OldFragmentsTest.Host.class).setup().get();
        Fragment study = StudyFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view can be searched on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        study.getView().findViewById(R.id.last_course_root).performClick(); // the "continue" bar
        // The shadow records the started intent without launching anything; the test builds the
        // reader from it itself.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PdfPicReaderActivity.class.getName(), next.getComponent().getClassName());

        PdfPicReaderActivity reader = Robolectric.buildActivity(PdfPicReaderActivity.class, next).setup().get();
        // The title comes through the intent from the stored record.
        assertEquals("Store handbook", ((TextView) reader.findViewById(R.id.document_head_title)).getText().toString());
        // Gives the asynchronous page loading time to run before the counter is read.
        LocalServer.settle(500);
        assertEquals("1/3", ((TextView) reader.findViewById(R.id.app_photo_page)).getText().toString());
        // Saves a picture of the reader screen.
        ScreenPicture.save(reader, "pdf_pic_reader");
    }

    @Test
    public void aReaderOpenedWithoutItsDocumentCloses() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PdfPicReaderActivity.class);
        // Only create() is run: the reader finishes inside onCreate, so checking isFinishing is
        // enough.
        PdfPicReaderActivity reader = Robolectric.buildActivity(PdfPicReaderActivity.class, intent).create().get();
        assertTrue(reader.isFinishing());
    }
}

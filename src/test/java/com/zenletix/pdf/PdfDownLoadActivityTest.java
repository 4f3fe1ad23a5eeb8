/*
 * Starts PdfDownLoadActivity with a URL on the API base, which the test expects to reach
 * LocalServer. When the server has the file, the activity saves it and starts PDFReaderActivity
 * for a result, with the file as the intent's data. Building that reader must then show the file's
 * two pages. For a file the server lacks, the activity finishes and shows its failure toast.
 */
package com.zenletix.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The older document download: it fetches a knowledge item's PDF from the server into the
 * download folder and opens the reader on it; a file the server doesn't have closes it with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfDownLoadActivityTest {
    /**
     * The smallest PDF with two pages that these readers render: a catalog, a pages node with two
     * kids and a page size, and two page objects.
     */
    private static final String PDF = "%PDF-1.4\n"
            + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 595 842] >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("files/guide.pdf", 200, PDF);
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    /**
     * The URL is built from the API base plus files/, which maps to the path registered in setUp.
     * The other extras only need to be present for the activity to start.
     */
    private Intent download(String file) {
        return new Intent(RuntimeEnvironment.getApplication(), PdfDownLoadActivity.class)
                .putExtra("url", ConstantsData.DEFAULT_BASE_API + "files/" + file)
                .putExtra("title", "Guide").putExtra("KnowledgeID", "k9").putExtra("pid", "").putExtra("cid", "c1");
    }

    @Test
    public void downloadsThePdfAndOpensTheReader() throws Exception {
        PdfDownLoadActivity activity = Robolectric.buildActivity(PdfDownLoadActivity.class, download("guide.pdf")).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The reader is started for a result, so the request is looked up in the for-result queue.
        assertTrue(LocalServer.await(() -> shadow.peekNextStartedActivityForResult() != null));
        Intent reader = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PDFReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The reader's data path points at the downloaded file, which must exist on disk.
        assertTrue(new File(reader.getData().getPath()).exists());

        PDFReaderActivity pdfReader = Robolectric.buildActivity(PDFReaderActivity.class, reader).setup().get();
        assertFalse(pdfReader.isFinishing());
        ViewGroup container = pdfReader.findViewById(R.id.reader_container);
        // The reader container's first child holds the document view, and the document's first
        // child holds one view per page.
        ViewGroup document = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(2, ((ViewGroup) document.getChildAt(0)).getChildCount());
    }

    @Test
    public void closesWhenTheServerHasNoFile() throws Exception {
        PdfDownLoadActivity activity = Robolectric.buildActivity(PdfDownLoadActivity.class, download("missing.pdf")).setup().get();
        // No answer is registered for missing.pdf, which sends the activity down its failure path.
        assertTrue(LocalServer.await(activity::isFinishing));
        // Matched as exact text, so changing the message means changing this assertion too.
        assertEquals("打开文档失败", ShadowToast.getTextOfLatestToast());
    }
}

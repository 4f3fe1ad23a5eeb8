/*
 * Writes a file into the app's cache directory and opens PdfReadActivity on it through an
 * ACTION_VIEW intent. A valid three-page PDF must show three laid-out pages. A non-PDF file must
 * finish the screen with a toast. A page-change callback for index 0 must show the page as "1/3".
 */
package com.zenletix.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The older bare PDF reader, opened with a PDF file as the intent's data: it shows the document's
 * pages, or closes with a message when the file is no PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReadActivityTest {

    /**
     * ISO-8859-1 writes one byte per character, so the PDF text reaches the file byte for byte.
     */
    private Intent open(String name, String content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("ISO-8859-1"));
        }
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, PdfReadActivity.class);
    }

    @Test
    public void showsThePagesOfThePdf() throws Exception {
        String pdf = "%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 /MediaBox [0 0 595 842] >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "5 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        PdfReadActivity activity = Robolectric.buildActivity(PdfReadActivity.class, open("guide.pdf", pdf)).setup().get();

        assertFalse(activity.isFinishing());
        ViewGroup container = activity.findViewById(R.id.reader_container);
        ViewGroup document = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        ViewGroup pages = (ViewGroup) document.getChildAt(0);
        assertEquals(3, pages.getChildCount());
        // The pages are 595 by 842, taller than wide, so a height above the width shows the pages
        // were sized from the document.
        assertTrue("pages are laid out", pages.getChildAt(0).getHeight() > pages.getChildAt(0).getWidth());
    }

    @Test
    public void closesWhenTheFileIsNoPdf() throws Exception {
        // HTML content with a .pdf name: the reader must judge by the content, not by the name.
        PdfReadActivity activity = Robolectric.buildActivity(PdfReadActivity.class, open("broken.pdf", "<html>not found</html>")).setup().get();

        // The failure is handled during setup, so the screen is already finishing when setup
        // returns.
        assertTrue(activity.isFinishing());
        // This text differs from PdfDownLoadActivity's message by its final character, so each
        // test checks its own.
        assertEquals("打开文档失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstPageIsShownAsPageOne() throws Exception {
        String pdf = "%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 /MediaBox [0 0 595 842] >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "5 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        PdfReadActivity activity = Robolectric.buildActivity(PdfReadActivity.class, open("guide.pdf", pdf)).setup().get();

        // Page indexes start at 0 here, so index 0 is shown as page 1.
        activity.currentPageChanged(0);
        // The toast is posted to the main looper, which has to run before it can be read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The index plus one, over the page count: 0 + 1 = 1, and there are 3 pages.
        assertEquals("1/3", ShadowToast.getTextOfLatestToast());
    }
}

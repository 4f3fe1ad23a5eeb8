// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package org.vudroid.pdfdroid.codec;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An opened PDF: its pages, each of the first page's size (in points). */
public class PdfDocument {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s+([-0-9.]+)\\s*\\]");

    private final int pageCount;
    private final int pageWidth;
    private final int pageHeight;

    private PdfDocument(int pageCount, int pageWidth, int pageHeight) {
        this.pageCount = pageCount;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    static PdfDocument read(String text) throws IOException {
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file");
        }
        int count = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            count++;
        }
        if (count == 0) {
            throw new IOException("the PDF file has no pages");
        }
        // US Letter when the file names no page size.
        int width = 612;
        int height = 792;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            width = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            height = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        return new PdfDocument(count, Math.max(1, width), Math.max(1, height));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageWidth(int pageIndex) {
        return pageWidth;
    }

    public int getPageHeight(int pageIndex) {
        return pageHeight;
    }

    public void recycle() {
    }
}

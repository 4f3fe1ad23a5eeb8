// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package org.vudroid.pdfdroid.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfContext {
    /** Reads a PDF file: its page count and its first page size. A file that is no PDF or has no page fails. */
    public PdfDocument openDocument(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return PdfDocument.read(bytes.toString("ISO-8859-1"));
    }
}

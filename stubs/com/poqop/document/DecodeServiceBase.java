// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import org.vudroid.pdfdroid.codec.PdfContext;
import org.vudroid.pdfdroid.codec.PdfDocument;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DecodeServiceBase implements DecodeService {
    private final PdfContext codecContext;
    private ContentResolver contentResolver;
    private View containerView;
    private PdfDocument document;

    public DecodeServiceBase(PdfContext codecContext) {
        this.codecContext = codecContext;
    }

    @Override
    public void setContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    @Override
    public void open(Uri fileUri) throws IOException {
        InputStream in = contentResolver.openInputStream(fileUri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(fileUri));
        }
        try {
            document = codecContext.openDocument(in);
        } finally {
            in.close();
        }
    }

    @Override
    public int getPageCount() {
        return document.getPageCount();
    }

    @Override
    public int getPageWidth(int pageIndex) {
        return document.getPageWidth(pageIndex);
    }

    @Override
    public int getPageHeight(int pageIndex) {
        return document.getPageHeight(pageIndex);
    }

    @Override
    public int getEffectivePagesHeight() {
        int width = containerView.getWidth();
        // Before the view is laid out, the page's own height.
        if (width == 0) {
            return getPageHeight(0);
        }
        return getPageHeight(0) * width / getPageWidth(0);
    }

    @Override
    public void recycle() {
        if (document != null) {
            document.recycle();
        }
        document = null;
    }
}

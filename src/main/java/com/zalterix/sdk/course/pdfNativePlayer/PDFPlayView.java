/*
 * Hosts a PDFView filling the frame, with a RelativeLayout bar added after it so the bar draws on
 * top. openPdfFromFile builds a URI from the path, opens it at a page, and relays the load, page
 * changes and an open failure to the single registered listener.
 */
package com.zalterix.sdk.course.pdfNativePlayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * The course player's PDF view: a top bar over the pages of a local PDF file. The document opens
 * after the caller's set-up (on the view's queue), and its listener hears of the load, each page
 * shown (counted from 0) and a file that could not be opened.
 */
public class PDFPlayView extends FrameLayout {

    public interface OnPageLoadAndChangeListener {
        void onError(Throwable t);

        void onPageChanged(int page, int pageCount);

        void loadComplete(int nbPages);
    }

    private final PDFView pdfView;
    private final RelativeLayout rl_top_bar;
    private OnPageLoadAndChangeListener listener;

    public PDFPlayView(Context context) {
        this(context, null);
    }

    public PDFPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfView = new PDFView(context);
        addView(pdfView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl_top_bar = new RelativeLayout(context);
        addView(rl_top_bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RelativeLayout getRl_top_bar() {
        return rl_top_bar;
    }

    public void setOnPageLoadAndChangeListener(OnPageLoadAndChangeListener listener) {
        this.listener = listener;
    }

    /** Opens the file (a path or file: URI) at the page lastPageIndex, counted from 0. */
    public void openPdfFromFile(final String path, final int lastPageIndex) {
        // Posted, so the work runs on the UI thread after the current set-up, such as registering
        // the listener, has finished.
        post(() -> {
            // A string starting with file: is parsed as a URI and anything else is treated as a
            // path; a null path becomes the path text null through String.valueOf.
            Uri uri = path != null && path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(String.valueOf(path)));
            // The default page is the 0-based index plus one, so index 3 asks for 4 and a negative
            // index asks for 1.
            pdfView.fromUri(uri)
                    .defaultPage(Math.max(0, lastPageIndex) + 1)
                    .onLoad(nbPages -> {
                        if (listener != null) listener.loadComplete(nbPages);
                    })
                    .onPageChange((page, pageCount) -> {
                        // The received page is lowered by one before it reaches the listener, so
                        // page 4 is reported as 3.
                        if (listener != null) listener.onPageChanged(page - 1, pageCount);
                    })
                    .load();
            // Checked as soon as load() returns; a page count of 0 at that moment is reported to
            // the listener as an error naming the path.
            if (pdfView.getPageCount() == 0 && listener != null) {
                listener.onError(new IllegalStateException("cannot open " + path));
            }
        });
    }
}

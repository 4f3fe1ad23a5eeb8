// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (the
// library is not served by Maven Central): told when another page is shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** @param page the page shown, counted from 1; @param pageCount the number of pages */
    void onPageChanged(int page, int pageCount);
}

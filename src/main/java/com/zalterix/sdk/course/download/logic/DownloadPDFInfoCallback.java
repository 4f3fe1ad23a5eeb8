/*
 * Interface that opens a local PDF file at a given page.
 */
package com.zalterix.sdk.course.download.logic;

import android.content.Context;

/**
 * Opens a downloaded PDF at a page.
 */
public interface DownloadPDFInfoCallback {
    void openPDF(Context context, String pdfPath, int currentPage);
}

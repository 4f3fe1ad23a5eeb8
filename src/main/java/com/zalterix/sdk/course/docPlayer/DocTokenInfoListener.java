/*
 * Gets a document's file id, doc id, title, type, page count, token and host in one call, and is
 * asked for the start page separately.
 */
package com.zalterix.sdk.course.docPlayer;

/**
 * Told the token data of a document once the server has given it; gives the page to start on.
 */
public interface DocTokenInfoListener {
    void onTokenInfoGenerated(String fileId, String docId, String docTitle, String docType, int pageSize, String token, String host);

    int getDocStartPage();
}

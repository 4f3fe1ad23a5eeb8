package io.bravitra.bfs.client;

/**
 * Called from the downloading thread with a percentage between 0 and 100.
 */
public interface DownloadCallback {

    public void onProgressUpdated(double progress);

}

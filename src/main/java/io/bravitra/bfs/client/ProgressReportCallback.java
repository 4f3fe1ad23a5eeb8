package io.bravitra.bfs.client;

/**
 * Passed to BfsClient.createFile to report progress; isContinue returning false should stop the
 * upload.
 */
public interface ProgressReportCallback {

    public boolean isContinue(long uuid);

    public void report(double progress);

}

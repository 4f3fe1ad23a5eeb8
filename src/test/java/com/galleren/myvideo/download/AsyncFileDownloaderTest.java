/*
 * Downloads a 307200-byte body from an HttpServer on a free loopback port through
 * AsyncFileDownloader.doInBackground. The method is called directly on the test thread, so every
 * listener callback has run by the time it returns. Before each download the SDCardUtil path is
 * created and ShadowStatFs is given free space for it. The first test follows a complete run: one
 * total size, strictly rising progress, a finished callback, and a full-length file that differs
 * from the body until FileEnDecryptManager.InitEncrypt restores it. The second test interrupts at
 * the first progress update and expects a stop without finishing and a shorter file.
 */
package com.galleren.myvideo.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galleren.myvideo.download.model.DownloadException;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.check.constant.ConstantsData;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;
import com.zalterix.sdk.course.download.utils.SDCardUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncFileDownloaderTest {
    private HttpServer server;
    /**
     * 300 * 1024 = 307200 bytes; the assertions expect more than one progress update for a body of
     * this size.
     */
    private final byte[] body = new byte[300 * 1024];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // A varying pattern, i * 31 + 7 cut to a byte, so a scrambled head visibly differs and
            // the restored file can be compared byte for byte.
            body[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is served. The name of the saved file is derived from this URL by
        // DownloadFileUtil.getDownloadFileNameByUrl.
        server.createContext("/video/lesson.mp4", ex -> {
            // The exact length is sent before the body, and the test expects it reported once as
            // the total size.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadLandsInFileWithProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDCardUtil.getInstance(app);
        File root = new File(SDCardUtil.getNewSDCardAbsolutePath());
        root.mkdirs();
        ShadowStatFs.registerStats(root, 1000000, 500000, 500000); // about 2 GB free

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video/lesson.mp4";
        final List<long[]> progress = new ArrayList<>();
        final List<Long> totals = new ArrayList<>();
        final boolean[] finished = {false};
        final DownloadException[] error = {null};
        AsyncFileDownloader downloader = new AsyncFileDownloader(app, url,
                new AsyncFileDownloader.DownloadStatusListener() {
                    @Override public void onStart(String u) { }
                    @Override public void onStop(String u) { }
                    @Override public void onError(String u, DownloadException e) { error[0] = e; }
                    @Override public void onFinish(String u) { finished[0] = true; }
                    @Override public void updateProgress(String u, long done, long size) {
                        progress.add(new long[] {done, size});
                    }
                    @Override public void updateTotalSize(String u, long size) { totals.add(size); }
                });

        // Run synchronously rather than through an executor, so the arrays filled by the listener
        // are complete when the call returns.
        downloader.doInBackground();

        assertNull(error[0]);
        assertTrue(finished[0]);
        assertEquals(1, totals.size());
        assertEquals(body.length, (long) totals.get(0));
        assertTrue(progress.size() > 1);
        long last = 0;
        // Each update must report strictly more bytes than the one before it and always the full
        // body length as the size.
        for (long[] p : progress) {
            assertTrue(p[0] > last);
            assertEquals(body.length, p[1]);
            last = p[0];
        }

        // Scrambling keeps the length unchanged, so the file is as long as the body even before it
        // is unlocked.
        File file = new File(ConstantsData.DEFAULT_VIDEO_FOLDER, DownloadFileUtil.getDownloadFileNameByUrl(url));
        assertEquals(body.length, file.length());
        byte[] saved = Files.readAllBytes(file.toPath());
        // The saved file is locked (its head scrambled); unlocking it gives the served bytes back.
        assertFalse(java.util.Arrays.equals(body, saved));
        // InitEncrypt works on the file in place and returns true; the same path is then read
        // again.
        assertTrue(FileEnDecryptManager.getInstance().InitEncrypt(file.getPath()));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void pausedDownloadStopsWithoutFinishing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDCardUtil.getInstance(app);
        File root = new File(SDCardUtil.getNewSDCardAbsolutePath());
        root.mkdirs();
        ShadowStatFs.registerStats(root, 1000000, 500000, 500000); // about 2 GB free

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video/lesson.mp4";
        final boolean[] finished = {false};
        final boolean[] stopped = {false};
        // A one-element array lets the listener, which is built before the downloader exists,
        // reach the downloader to interrupt it.
        final AsyncFileDownloader[] downloader = {null};
        downloader[0] = new AsyncFileDownloader(app, url,
                new AsyncFileDownloader.DownloadStatusListener() {
                    @Override public void onStart(String u) { }
                    @Override public void onStop(String u) { stopped[0] = true; }
                    @Override public void onError(String u, DownloadException e) { }
                    @Override public void onFinish(String u) { finished[0] = true; }
                    // The user pauses at the first progress (DownloadManager.pauseProgramTask).
                    @Override public void updateProgress(String u, long done, long size) { downloader[0].interrupt(); }
                    @Override public void updateTotalSize(String u, long size) { }
                });

        // interrupt is called from inside updateProgress on this same thread, so the run stops
        // after its first progress update and reports onStop.
        downloader[0].doInBackground();

        assertTrue(stopped[0]);
        assertFalse(finished[0]);
        File file = new File(ConstantsData.DEFAULT_VIDEO_FOLDER, DownloadFileUtil.getDownloadFileNameByUrl(url));
        // Only part of the body was written before the stop, and that partial file stays on disk.
        assertTrue(file.length() < body.length);
    }
}

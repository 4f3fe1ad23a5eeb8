/*
 * Runs the native downloader end to end against an in-process HTTP server that streams 10000 bytes
 * with no length header. The download runs on a one-thread pool. The test shuts the pool down and
 * waits for it, then idles the main looper so any listener callbacks posted to the main thread are
 * delivered. It expects exactly one success event and a file whose bytes equal the body.
 */
package com.zalterix.sdk.course.download.nativeDowanloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.utils.SDCardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** One lesson file fetched by the native downloader from a local server. */
@RunWith(RobolectricTestRunner.class)
public class NativeDownloaderTest {

    @Test
    public void downloadsAFileSentWithoutContentLength() throws Exception {
        // Byte i holds i cast to a byte, so the content cycles through all 256 values, and any
        // truncation or reordering shows up in the byte comparison.
        final byte[] body = new byte[10000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notes.png", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SDCardUtil.getInstance(app);
            // SDCardUtil is initialised before its path is asked for, and Robolectric's StatFs
            // shadow is given block counts for that path, so a free-space query there returns
            // non-zero numbers.
            ShadowStatFs.registerStats(SDCardUtil.getNewSDCardAbsolutePath(), 100000, 100000, 100000);
            DownloadInnerManager.getDownloadSession().setUserId("u-native");
            File dir = new File(app.getFilesDir(), "lessons");
            DownloadTaskInfo info = new DownloadTaskInfo();
            info.setTaskId("t-native");
            info.setKnowledgeId("k-native");
            info.setKngUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/notes.png");
            info.setFileName("notes.png");
            // The directory path ends with a separator, and the file is expected at that directory
            // joined with the file name.
            info.setFilePath(dir.getAbsolutePath() + "/");
            List<DownloadTaskInfo> list = new ArrayList<>();
            list.add(info);
            // One core thread, one maximum thread and a queue of two: the download runs on the
            // pool's worker, not on the test thread.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2));
            NativeDownloader downloader = new NativeDownloader(app, list, pool, "u-native", false, false);
            final List<String> events = new ArrayList<>();
            // Only the stop, error and success callbacks are recorded, so the list shows how the
            // download ended and how many times.
            downloader.setDownLoadListener("test", new NativeDownloadListener() {
                @Override public void onPending(String url, List<DownloadTaskInfo> l) { }
                @Override public void onStart(String url, List<DownloadTaskInfo> l) { }
                @Override public void onProgress(String url, List<DownloadTaskInfo> l, boolean b) { }
                @Override public void onStop(String url, List<DownloadTaskInfo> l, boolean b) { events.add("stop"); }
                @Override public void onError(String url, List<DownloadTaskInfo> l) { events.add("error"); }
                @Override public void onSuccess(String url, List<DownloadTaskInfo> l) { events.add("success"); }
            });

            downloader.start();
            // shutdown still lets the submitted download finish, and awaitTermination blocks for
            // up to 20 seconds while it does.
            pool.shutdown();
            pool.awaitTermination(20, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();

            // Exactly one success and no stop or error event is expected.
            assertEquals("[success]", events.toString());
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "notes.png").toPath()));
        } finally {
            // The server is stopped in finally, with no grace delay, even when an assertion fails.
            server.stop(0);
        }
    }
}

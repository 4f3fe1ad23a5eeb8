/*
 * Checks UpdateDownloadManager against a real HTTP server from the JDK, bound to the loopback
 * address on a free port. The server's handler blocks on the answer latch before sending anything.
 * This lets the test attach a second listener through the manager's configuration after the
 * download has started but before any byte arrives. Once released, both Recorders count down one
 * shared latch on done. The second test shows that a file of the same name already in the folder
 * ends up holding exactly the served bytes.
 */
package com.zenletix.module.update.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The upgrade download fetches the package from the server into the upgrade's folder, telling
 * every listener of the running download its progress and the finished file. The server is a
 * stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadManagerTest {

    /**
     * Gives each test its own download folder, which JUnit deletes afterwards, so a package left
     * by one test is never seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * The package body, served by the handler and compared with the file the manager writes.
     */
    private final byte[] apk = new byte[10_000];
    /** Holds the server's answer until the test has registered all its listeners. */
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Each byte is i*31 cast to a byte. For example, index 9 gives 279, which wraps to 23. A
        // truncated or shifted copy would not match this pattern.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, which the tests read back through getAddress
        // when building the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is answered. The handler waits up to ten seconds on the latch, then sends
        // status 200 with the exact length and the body.
        server.createContext("/app/zenletix120.apk", exchange -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still answers, so the client is not left without
                // a response.
                Thread.currentThread().interrupt();
            }
            // A known length of 10,000 gives the download a total. The first test asserts that the
            // last progress reported equals that total.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops with no delay so the port is released at once.
        server.stop(0);
    }

    @Test
    public void downloadsPackageAndTellsEveryListener() throws Exception {
        AppUpgradeBean bean = new AppUpgradeBean();
        bean.setApkUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app/zenletix120.apk");
        bean.setApkName("zenletix120.apk");
        bean.setDownloadPath(folder.getRoot().getAbsolutePath());

        // Counts two because both listeners, the one passed to download and the one added later,
        // must hear done.
        CountDownLatch done = new CountDownLatch(2);
        AtomicReference<File> received = new AtomicReference<>();
        AtomicInteger lastProgress = new AtomicInteger();
        Recorder first = new Recorder(done, received, lastProgress);
        // Records nothing. It only proves that done reaches a listener added after the download
        // began.
        Recorder second = new Recorder(done, null, null);

        // download starts the job and also becomes the shared instance, as the assertSame below
        // shows. The second listener is added to that instance's configuration.
        UpdateDownloadManager manager = UpdateDownloadManager.download(bean, first);
        manager.getConfiguration().setOnDownloadListener(second);
        assertSame(manager, UpdateDownloadManager.getInstance());
        // Releasing the handler only now means no byte can be sent before both listeners are
        // registered.
        answer.countDown();

        assertTrue("the download did not finish", done.await(10, TimeUnit.SECONDS));
        File file = received.get();
        assertNotNull(file);
        assertEquals(new File(folder.getRoot(), "zenletix120.apk"), file);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The last progress equals the full 10,000 bytes, so progress is reported in bytes, not as
        // a percentage.
        assertEquals(apk.length, lastProgress.get());
    }

    @Test
    public void aWholePackageAnswerReplacesAPartlyDownloadedOne() throws Exception {
        File partial = folder.newFile("zenletix120.apk");
        Files.write(partial.toPath(), new byte[]{7, 7, 7}); // left by an earlier, broken-off download
        AppUpgradeBean bean = new AppUpgradeBean();
        bean.setApkUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app/zenletix120.apk");
        bean.setApkName("zenletix120.apk");
        bean.setDownloadPath(folder.getRoot().getAbsolutePath());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<File> received = new AtomicReference<>();
        answer.countDown(); // the server sends the whole package (200), not the rest of it
        // Here the latch is already open, so the handler answers as soon as the request arrives.
        UpdateDownloadManager.download(bean, new Recorder(done, received, new AtomicInteger()));

        assertTrue("the download did not finish", done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(apk, Files.readAllBytes(received.get().toPath()));
    }

    /**
     * Passes the finished file and the latest progress to the test through thread-safe holders,
     * because the callbacks run apart from the test's own waiting thread. A null holder is
     * skipped, so a Recorder can count completion alone.
     */
    private static class Recorder implements OnDownloadListener {
        private final CountDownLatch done;
        private final AtomicReference<File> file;
        private final AtomicInteger progress;

        Recorder(CountDownLatch done, AtomicReference<File> file, AtomicInteger progress) {
            this.done = done;
            this.file = file;
            this.progress = progress;
        }

        @Override
        public void start() {
        }

        @Override
        public void downloading(int max, int progress) {
            if (this.progress != null) {
                this.progress.set(progress);
            }
        }

        @Override
        public void done(File apk) {
            if (file != null) {
                file.set(apk);
            }
            // Counted for every done call, whether or not a file holder exists, so each listener's
            // completion is counted.
            done.countDown();
        }

        @Override
        public void error(Exception e, int code) {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void exception(String e) {
        }
    }
}

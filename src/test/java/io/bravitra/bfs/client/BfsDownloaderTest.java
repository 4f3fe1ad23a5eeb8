package io.bravitra.bfs.client;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat's file download against a local stand-in of the file server: HEAD gives the size and
 * date, each GET one range of the body.
 */
@RunWith(RobolectricTestRunner.class)
public class BfsDownloaderTest {

    /** Under the working folder: getMD5FileName keeps the path without its leading "/". */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder(new File("target"));

    private HttpServer server;
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/video.mp4", exchange -> {
            exchange.getResponseHeaders().add("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT");
            if ("HEAD".equals(exchange.getRequestMethod())) {
                // a three-gigabyte file
                exchange.getResponseHeaders().add("Content-Length", "3000000000");
                exchange.sendResponseHeaders(200, -1);
            } else {
                ranges.add(exchange.getRequestHeaders().getFirst("Range"));
                byte[] chunk = new byte[1024];
                exchange.sendResponseHeaders(206, chunk.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(chunk);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A file larger than two gigabytes starts downloading with its first chunk. */
    @Test
    public void aFileOverTwoGigabytesFetchesItsFirstChunk() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";
        final BfsDownloader[] downloader = new BfsDownloader[1];
        downloader[0] = new BfsDownloader(url, "target/" + folder.getRoot().getName() + "/video.mp4",
                folder.newFolder("ini").getPath() + File.separator, new DownloadCallback() {
                    @Override
                    public void onProgressUpdated(double progress) {
                        // stop after this one chunk
                        downloader[0].stopDown();
                    }
                });
        downloader[0].download();
        assertEquals(Collections.singletonList("bytes=0-204799"), ranges);
    }
}

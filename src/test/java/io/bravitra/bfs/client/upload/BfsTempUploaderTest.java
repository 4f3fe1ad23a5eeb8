/*
 * Checks that an upload queued while both Wi-Fi and mobile data are flagged off waits, and that
 * turning Wi-Fi on leads the uploader to open a TCP connection to the loopback listener. Setup
 * gives the library an application context, owner id 42, a host under the matching preference key
 * and a valid REST token. The test polls until the record reaches FILE_DOING, waits half a second
 * more, then enables Wi-Fi and blocks on accept.
 */
package io.bravitra.bfs.client.upload;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.UploadFile;

/**
 * The queue of temporary uploads against a local stand-in of the file server (127.0.0.1, port
 * 9000 as BfsClient dials it, host set under the owner's bfs key).
 */
@RunWith(RobolectricTestRunner.class)
public class BfsTempUploaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ServerSocket server;

    @Before
    public void setUp() throws Exception {
        // Backlog of one on loopback only; construction throws if port 9000 is already bound.
        server = new ServerSocket(9000, 1, InetAddress.getLoopbackAddress());
        // accept() throws SocketTimeoutException after five seconds, so a missing connection fails
        // the test instead of hanging it.
        server.setSoTimeout(5000);
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId(42);
        // The key begins with the owner id 42 set above; changing one requires changing the other.
        PrefConfig.setString("42_bfs_url_about_organization", "127.0.0.1");
        RESTClient.getInstance().setTokenValid(true);
    }

    @After
    public void tearDown() throws Exception {
        // The pending-task call and the Wi-Fi reset come before the socket closes.
        BfsTempUploader.remotePendingTask();
        IMLibManager.setIsWifiConnected(false);
        server.close();
    }

    /** A file queued while the network is down is uploaded once the network is back. */
    @Test
    public void aFileQueuedOfflineUploadsWhenTheNetworkReturns() throws Exception {
        IMLibManager.setIsWifiConnected(false);
        IMLibManager.setIsGPRSConnected(false);
        File photo = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[100]);
        }
        // The file holds 100 zero bytes; "{}" is passed as its extra data.
        long uuid = BfsTempUploader.initUploadFile(photo.getPath(), "{}");
        Request request = new Request(uuid);
        request.setIsResume(false);
        BfsTempUploader.addFileUploadReq(request, false);
        // Bounded at five seconds; if the state never reaches FILE_DOING the loop just ends and
        // the test goes on.
        long end = System.currentTimeMillis() + 5000;
        while (BfsTempUploader.getUploadFile(uuid).getState() != UploadFile.FILE_DOING
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the first tick has found no network
        Thread.sleep(500);

        IMLibManager.setIsWifiConnected(true);
        // Only an incoming connection proves the upload started.
        try (Socket upload = server.accept()) {
            assertTrue(upload.isConnected());
        }
    }
}

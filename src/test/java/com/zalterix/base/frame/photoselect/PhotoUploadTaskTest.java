/*
 * Checks PhotoUploadTask against a local HTTP server: an entry that already has a file id is
 * passed through, a local file is uploaded, and the add tile is left out of the result. setUp
 * starts a loopback server that records every request path and answers each with one fixed upload
 * reply, then points the shared base URL at it. tearDown restores the URL and stops the server, so
 * later tests see the old value. The looper runs in paused mode, so the test must idle the main
 * looper itself for the task's result to be delivered.
 */
package com.zalterix.base.frame.photoselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoUploadTaskTest {

    private HttpServer server;
    private String oldUrl;
    /**
     * Request URIs in arrival order, added from the server's own thread.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Stays null until submitToServer runs, which is what the wait loop polls for.
     */
    private List<UploadImgBean> result;
    private final List<String> infos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 lets the system choose a free port, read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            paths.add(ex.getRequestURI().toString());
            // The body is read in full before replying, so the client's upload finishes writing.
            ex.getRequestBody().readAllBytes();
            byte[] body = "{\"fileId\":\"f1\",\"fileKey\":\"k/a.jpg\",\"fileDomain\":\"http://files/\",\"cloudType\":\"local\"}"
                    .getBytes(StandardCharsets.UTF_8);
            // The exact length is given, so the reply is sent with a fixed length rather than
            // chunked.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Saved because the base URL is a shared static that outlives this test.
        oldUrl = ConstantsData.DEFAULT_COMMON_URL;
        ConstantsData.DEFAULT_COMMON_URL = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        ConstantsData.DEFAULT_COMMON_URL = oldUrl;
        server.stop(0);
    }

    /**
     * A non-null fileId marks a photo that is already on the server.
     */
    private static PhotoInfoSelect item(String path, String fileId) {
        PhotoInfoSelect p = new PhotoInfoSelect();
        p.setPhotoPath(path);
        p.setFileId(fileId);
        p.setFileType("image");
        return p;
    }

    @Test
    public void uploadsTheLocalPhotoKeepsTheServersOneAndLeavesOutTheAddTile() throws Exception {
        // A small real file is needed because the task uploads its bytes; three bytes are enough.
        File local = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write(new byte[]{1, 2, 3});
        }
        // An entry holding only photo id 585 is the add tile, which the task must skip.
        PhotoInfoSelect tile = new PhotoInfoSelect();
        tile.setPhotoId(585);
        List<PhotoInfoSelect> photos = Arrays.asList(item("http://files/old.jpg", "old"), item(local.getPath(), null), tile);

        // The two strings are expected to become the upload path segments, as the request path
        // check below shows.
        PhotoUploadTask task = new PhotoUploadTask("so2o", "mixedtraining", RuntimeEnvironment.getApplication());
        task.setPhotoUploadListener(new IPhotoUploadListener() {
            @Override
            public void submitToServer(List<UploadImgBean> list, List<PhotoInfoSelect> waiting) {
                result = list;
            }

            @Override
            public void showInfo(String info) {
                infos.add(info);
            }
        });
        task.execute(0, 0, photos);
        // Polls for up to 15 seconds, idling the paused main looper each pass so the posted
        // listener call can run.
        long end = System.currentTimeMillis() + 15000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(result);
        assertEquals(2, result.size());
        // The server's photo keeps its id and stays first; the uploaded one takes the reply's
        // fileId and fileKey.
        assertEquals("old", result.get(0).getId());
        assertEquals("f1", result.get(1).getId());
        assertEquals("k/a.jpg", result.get(1).getPath());
        // 1 is the local photo's position in the input list.
        assertEquals(1, result.get(1).getImgIndex());
        assertFalse(result.get(1).isPreview());
        // Only one request was made: the already uploaded photo and the tile cause none.
        assertEquals(1, paths.size());
        assertTrue(paths.get(0), paths.get(0).contains("/so2o/mixedtraining?filename=" + local.getName()));
        // Exactly one info message is expected during the run.
        assertEquals(1, infos.size());
    }
}

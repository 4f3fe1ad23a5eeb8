package com.zenletix.ui.richscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The older picture search's discovery page (started as its code starts it; the scan page that
 * opens it is never made): the server's pictures are listed under their count, and a tapped
 * picture is searched with on the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScanFindActivityTest {
    private LocalServer server;
    /**
     * Local 8x8 image both entries point at, so loading needs no network.
     */
    private File cover;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cover = new File(app.getFilesDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Quality 100 is ignored for PNG, which is lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // paging.count is 2, and the tip is expected to show that count as its argument.
        server = new LocalServer().answer("knowledges/discovery", 200, "{\"paging\":{\"count\":2,\"limit\":10,\"offset\":0,\"pages\":1},"
                + "\"datas\":[{\"imageUrl\":\"file://" + cover.getPath() + "\"},{\"imageUrl\":\"file://" + cover.getPath() + "\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServersPicturesAreListedAndATappedOneIsSearched() throws Exception {
        SmartScanFindActivity find = Robolectric.buildActivity(SmartScanFindActivity.class, new Intent()).setup().get();
        RecyclerView list = find.findViewById(R.id.item_list);
        // The tip view lives in the comment module's R class, not the app's, so its id is taken
        // from there.
        assertTrue("the pictures are listed", LocalServer.await(() -> list.findViewById(com.zenletix.comment.R.id.tip) != null));
        // The count is compared as the string "2", the same form the resource is formatted with
        // here.
        assertEquals(find.getString(R.string.smart_scan_label_discovery_tip, "2"),
                ((TextView) list.findViewById(com.zenletix.comment.R.id.tip)).getText().toString());
        // getData exposes the adapter's backing list; both served entries must be in it.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // The cover only gets its click listener once the picture has loaded, so the test waits
        // for it before clicking.
        assertTrue("the picture loads", LocalServer.await(() -> list.findViewById(R.id.cover).hasOnClickListeners()));
        list.findViewById(R.id.cover).performClick();
        // peek leaves the intent in place, so it can still be taken by getNextStartedActivity on
        // the next line.
        assertTrue("the result page opens", LocalServer.await(() -> shadowOf(find).peekNextStartedActivity() != null));
        Intent result = shadowOf(find).getNextStartedActivity();
        assertEquals(SmartScanResultActivity.class.getName(), result.getComponent().getClassName());
        // The extra must point at a real file on disk, not at the served URL.
        assertTrue(new File(result.getStringExtra("extra_image_path")).exists());
    }
}

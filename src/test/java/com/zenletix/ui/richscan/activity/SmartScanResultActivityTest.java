/*
 * Starts the result activity with a locally written 8x8 PNG passed under extra_image_path and
 * checks that the picture is shown. It also checks that the first result-type tab's underline is
 * visible while the third's is hidden. A local server runs for the duration of the test and is
 * stopped in tearDown.
 */
package com.zenletix.ui.richscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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
 * The older picture search's result page (opened with a picture as the discovery page opens it)
 * shows the picture it searches with, all result types first; the picture search itself is Baidu's
 * engine, out of reach here.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScanResultActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built and stopped after each test.
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePictureWithAllResultTypesFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The picture is a real PNG file, since the activity reads it from the given path.
        File picture = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // extra_image_path is the same key the discovery page sets when it opens this page.
        SmartScanResultActivity page = Robolectric.buildActivity(SmartScanResultActivity.class,
                new Intent().putExtra("extra_image_path", picture.getPath())).setup().get();
        // A non-null drawable shows the file was decoded into the image view.
        assertNotNull("the picture shows", ((ImageView) page.findViewById(R.id.search_image)).getDrawable());
        assertEquals("all results are asked for first", View.VISIBLE, page.findViewById(R.id.bar_1_line).getVisibility());
        // Only one tab underline is checked as hidden; bar_3 is the one compared here.
        assertEquals(View.GONE, page.findViewById(R.id.bar_3_line).getVisibility());
    }
}

package com.zenletix.module.richscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elteVia.common.util.task.DataThreadPool;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.cropper.CropImage;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;
import com.zenletix.module.PictureCamera;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.richscan.fragment.SmartScanResultFragment;
import com.zenletix.module.richscan.utils.ImageSearchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The picture search of the scan screen: the camera's picture goes to the result page, which searches with it (the
 * image search service is out of reach here, so the page offers to try again); tapping the picture crops it, and
 * the result page searches again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartScanSearchTest {
    private LocalServer server;
    private Field client;
    private Object searchClient;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig();
        ConstantsData.isWelcomeInited = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PictureCamera.addCameras();
        Field pool = DataThreadPool.class.getDeclaredField("instance"); // a fresh process's worker threads
        pool.setAccessible(true);
        pool.set(null, null);
        // the image search service is out of reach: its client is left out, as when it can't be set up
        client = ImageSearchManager.class.getDeclaredField("client");
        client.setAccessible(true);
        searchClient = client.get(ImageSearchManager.getInstance());
        client.set(ImageSearchManager.getInstance(), null);
    }

    @After
    public void tearDown() throws Exception {
        client.set(ImageSearchManager.getInstance(), searchClient);
        ShadowCamera.clearCameraInfo();
        ConstantsData.isWelcomeInited = false;
        server.stop();
    }

    @Test
    public void thePictureIsSearchedAndCroppedToSearchAgain() throws Exception {
        // the scan screen on its picture search, as the knowledge search's scan button opens it
        RichScanActivity scan = Robolectric.buildActivity(RichScanActivity.class,
                new Intent().putExtra(RichScanActivity.EXTRA_SELECT_INDEX, 1)).setup().get();
        scan.findViewById(R.id.take_picture).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(scan).peekNextStartedActivity() != null));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(SmartScanResultActivity.class.getName(), next.getComponent().getClassName());
        String picture = next.getStringExtra(SmartScanResultFragment.EXTRA_IMAGE_PATH);
        assertTrue(new File(picture).length() > 0);

        SmartScanResultActivity result = Robolectric.buildActivity(SmartScanResultActivity.class, next).setup().get();
        View retry = result.findViewById(R.id.error_layout);
        assertTrue(LocalServer.await(() -> retry.getVisibility() == View.VISIBLE));
        ScreenPicture.save(result, "smart_scan_result");

        result.findViewById(R.id.search_image).performClick();
        Intent cropIntent = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(SmartScanImgCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(picture, cropIntent.getStringExtra(SmartScanImgCropActivity.EXTRA_IMAGE_PATH));

        SmartScanImgCropActivity crop = Robolectric.buildActivity(SmartScanImgCropActivity.class, cropIntent).setup().get();
        LocalServer.settle(300); // the picture loads
        ScreenPicture.save(crop, "smart_scan_crop");
        crop.findViewById(R.id.ok).performClick();
        assertTrue(LocalServer.await(crop::isFinishing));
        assertEquals(String.valueOf(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getError()), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        CropImage.ActivityResult cropped = CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        assertTrue(new File(cropped.getUri().getPath()).length() > 0);

        shadowOf(result).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(LocalServer.await(() -> retry.getVisibility() == View.VISIBLE)); // searched again, with the cropped picture, and out of reach again
    }
}

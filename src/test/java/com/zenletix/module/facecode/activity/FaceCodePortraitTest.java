/*
 * Drives the face-code portrait flow through real activities under Robolectric, with a LocalServer
 * that answers the exist, detect and mach calls. setUp grants the camera, registers cameras
 * through PictureCamera and clears the camera helper's static instance, so each test starts with
 * no helper. The first test follows the chain of started intents with next(), from the ready page
 * to the camera, the crop screen and the simulation, and checks the extras handed on at each step.
 * The second test starts the simulation directly with the extras the crop screen would pass,
 * triggers the shot with focus(), and checks the success intent, the mach request and the score
 * text. tearDown clears the camera info, stops the server and drops the current context, so no
 * later test sees this one's activity.
 */
package com.zenletix.module.facecode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.TextView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.PictureCamera;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.facecode.contrast.InitTimetoTakePic;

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

import java.lang.reflect.Field;

/**
 * The portrait a face-checked study asks for first: the ready page opens the camera, its picture is cropped and
 * uploaded, and the server finds a face; the trial check against the front camera then passes on to the upload's end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCodePortraitTest {
    /**
     * Shared by setUp, the tests and tearDown; its requests list keeps every call in the order it
     * arrived, which the index checks below rely on.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The detect answer's fileDomain and fileKey are joined into the waitUploadUrl that the
        // crop screen passes on. The mach score of 95.5 comes back on screen as "95.50%", which is
        // two decimals plus a percent sign.
        server = new LocalServer()
                .answer("common/face/exist", 200, "{\"exist\":0}") // no portrait stored yet
                .answer("common/face/detect", 200, "{\"isFace\":true,\"fileDomain\":\"http://files.example/\",\"fileKey\":\"face/u1.jpg\"}")
                .answer("common/face/mach", 200, "{\"score\":95.5}");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        PictureCamera.addCameras();
        // Setting the static field to null means the next getInstance call builds a new helper,
        // instead of reusing one left over from an earlier test.
        Field instance = InitTimetoTakePic.class.getDeclaredField("mInstance"); // a fresh process's camera helper
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    /**
     * peekNextStartedActivity does not consume the intent, so it can be polled safely;
     * getNextStartedActivity then consumes it, so the next call sees only the following screen's
     * start. If nothing starts in time the assertion fails, so next never returns null.
     */
    private static Intent next(Activity from) throws InterruptedException {
        assertTrue(LocalServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the timed camera asked to focus, then focuses it: the picture is taken. */
    private static void focus(Activity activity) throws Exception {
        // The helper opens its camera and asks for focus asynchronously, so the private mCamera
        // field is polled until it is set and focus has been requested. The checked
        // IllegalAccessException is rethrown as an AssertionError because the lambda cannot throw
        // it.
        Field field = InitTimetoTakePic.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        InitTimetoTakePic take = InitTimetoTakePic.getInstance(activity);
        assertTrue(LocalServer.await(() -> {
            try {
                Camera c = (Camera) field.get(take);
                return c != null && shadowOf(c).hasRequestedAutoFocus();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        Camera camera = (Camera) field.get(take);
        // Reporting a successful focus on the same camera the poll saw is what lets the helper go
        // on to take its picture.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
    }

    @Test
    public void thePortraitIsTakenCroppedAndUploaded() throws Exception {
        // a study that checks faces (as its reader asks when the plan requires it)
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        // faceCodeCheck starts its first screen from the current context, so that context must be
        // set to the reader activity first.
        AppManager.getAppManager().setNowContext(reader);
        // The "uk1" passed here comes back as the masterId extra at the crop step.
        UtilsMain.faceCodeCheck(1, "uk1", "", "", "", "", "", 5, 2);
        Intent intent = next(reader);
        assertEquals(FaceCodeReadyCheckActivity.class.getName(), intent.getComponent().getClassName());

        FaceCodeReadyCheckActivity ready = Robolectric.buildActivity(FaceCodeReadyCheckActivity.class, intent).setup().get();
        assertTrue(((TextView) ready.findViewById(R.id.tv_dis1)).getText().toString().startsWith("This study plan"));
        ScreenPicture.save(ready, "facecode_ready");
        // Each click is followed by next() on the screen that was clicked, because the new screen
        // is started from that activity.
        ready.findViewById(R.id.btn_start_check).performClick();
        intent = next(ready);
        assertEquals(FaceCodeCameraActivity.class.getName(), intent.getComponent().getClassName());

        FaceCodeCameraActivity camera = Robolectric.buildActivity(FaceCodeCameraActivity.class, intent).setup().get();
        ScreenPicture.save(camera, "facecode_camera");
        camera.findViewById(R.id.take_picture).performClick();
        intent = next(camera);
        assertEquals(FaceCodeCropActivity.class.getName(), intent.getComponent().getClassName());
        // masterId survives two hand-offs, from the ready page through the camera screen.
        assertEquals("uk1", intent.getStringExtra("masterId"));

        FaceCodeCropActivity crop = Robolectric.buildActivity(FaceCodeCropActivity.class, intent).setup().get();
        LocalServer.settle(300); // the picture loads
        ScreenPicture.save(crop, "facecode_crop");
        // Completing the crop uploads the picture; only the detect answer supplies the URL that
        // the simulation receives.
        crop.findViewById(R.id.complete).performClick();
        intent = next(crop);
        assertEquals(FaceCodeSimulationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://files.example/face/u1.jpg", intent.getStringExtra("waitUploadUrl"));
        // Index 1 holds because exactly one request goes out before detect in this flow. The whole
        // request list is the failure message, so a mismatch shows what was actually sent.
        assertTrue(server.requests.toString(), server.requests.get(1).startsWith("POST common/face/detect"));
    }

    /**
     * The trial check, started as the crop screen hands on an uploaded portrait. (Legacy graphics: under native
     * graphics the JVM needs java.io opened for BitmapFactory.decodeFile, which the check's picture compression uses.)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aMatchingTrialGoesOnToTheUploadsEnd() throws Exception {
        // The extras copy what the crop screen hands on, so the simulation can be tested without
        // walking the earlier screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCodeSimulationActivity.class)
                .putExtra("facecode_crop_imagepath", "/data/faceCodePicture_crop.jpeg").putExtra("waitUploadUrl", "http://files.example/face/u1.jpg")
                .putExtra("facecode_type", 1).putExtra("masterId", "uk1").putExtra("maxSnapMinute", 5).putExtra("minSnapMinute", 2);
        FaceCodeSimulationActivity trial = Robolectric.buildActivity(FaceCodeSimulationActivity.class, intent).setup().get();
        trial.findViewById(R.id.btn_start_check).performClick();
        // The start click only gets the helper to open the front camera; the shot happens once
        // focus() reports success.
        focus(trial);
        intent = next(trial);
        assertEquals(FaceCodeUploadSuccessActivity.class.getName(), intent.getComponent().getClassName());
        // minSnapMinute is carried from the starting intent through to the success screen
        // unchanged.
        assertEquals(2, intent.getIntExtra("minSnapMinute", 0));
        // The mach request carries both the uploaded portrait's URL and masterId as a JSON field,
        // so the match is made against the stored portrait for this study.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST common/face/mach")
                && r.contains("http://files.example/face/u1.jpg") && r.contains("\"masterId\":\"uk1\"")));
        // 95.5 is formatted with two decimals, which gives "95.50%" and not "95.5%".
        assertEquals("95.50%", ((TextView) trial.findViewById(R.id.tv_facecode_score)).getText().toString());
    }
}

/*
 * Tests the face check before an exam: FaceCodeContrastActivity takes a front-camera picture
 * through the InitTimetoTakePic helper and posts it to the face-match service. setUp makes
 * LocalServer answer mach with a low score, enables the camera feature, clears the helper's
 * singleton and registers the test on the default EventBus, so every posted event is recorded. The
 * first test checks that a low score shows a retry, then changes the answer to a passing score,
 * retries and expects the activity to finish after posting its success events. The second test
 * blocks the picture's folder with a plain file and expects a camera-failure retry with no request
 * sent.
 */
package com.zenletix.module.facecode.contrast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.facecode.contrast.event.FaceCodeContrastSuccessEvent;
import com.zenletix.ui.facecodeContrast.event.OnClickToPlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The face check before an exam (started as the exam detail starts it): the front camera's picture goes to the
 * face-match service; a low score offers a retry, a passing one lets the exam go on. (Landscape: the camera
 * stand-in's empty picture is then saved as it is.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class FaceCodeContrastActivityTest {
    /**
     * Its answers can be replaced during a test, as at 343, to change what the next mach call
     * returns.
     */
    private LocalServer server;
    /**
     * Filled by onEvent, which takes Object and so receives every event type posted to the default
     * bus while this test is registered.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The 42.5 score here yields the recognition-failed result, while 96.0 passes.
        server = new LocalServer().answer("common/face/mach", 200, "{\"score\":42.5}");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // With mInstance cleared, getInstance in takePicture builds its helper fresh in this test
        // instead of finding one from an earlier test.
        Field instance = InitTimetoTakePic.class.getDeclaredField("mInstance"); // a fresh process's camera helper
        instance.setAccessible(true);
        instance.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops the default bus, which lives for the whole run, from holding and
        // feeding this test instance after it ends.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** Runs the camera helper until its camera asked to focus, then focuses it: the picture is taken. */
    private static void takePicture(FaceCodeContrastActivity activity) throws Exception {
        // The helper opens its camera asynchronously, so mCamera is polled until it is set and has
        // asked for focus; a successful focus callback then makes it shoot.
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
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
    }

    @Test
    public void aLowScoreOffersARetryAndAPassLetsTheExamGoOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCodeContrastActivity.class)
                .putExtra("facecode_type", 2).putExtra("masterId", "m1").putExtra("refId1", "a1").putExtra("refId2", "e1");
        FaceCodeContrastActivity activity = Robolectric.buildActivity(FaceCodeContrastActivity.class, intent).setup().get();
        takePicture(activity);
        View retry = activity.findViewById(R.id.btn_recheck);
        // The retry button only appears after the mach answer is handled, so visibility is awaited
        // rather than read at once.
        assertTrue(LocalServer.await(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(activity.getString(R.string.face_progress_recognitionfail),
                ((TextView) activity.findViewById(R.id.tv_facecode_result)).getText().toString());
        // The first request is the match call, and its body includes the refId1 value "a1".
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("POST common/face/mach") && server.requests.get(0).contains("a1"));

        // Answering the same path again replaces the score, so the retry below gets 96.0.
        server.answer("common/face/mach", 200, "{\"score\":96.0}");
        retry.performClick();
        // Each retry opens a new capture, so focus must be triggered again.
        takePicture(activity);
        assertTrue(LocalServer.await(activity::isFinishing));
        // A passing check must post both the success event and the play event; the event list is
        // the failure message.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e instanceof FaceCodeContrastSuccessEvent)
                && events.stream().anyMatch(e -> e instanceof OnClickToPlayEvent));
    }

    /** The picture cannot be saved (a file stands where its folder goes): the check offers a retry instead of waiting. */
    @Test
    public void aPictureThatCannotBeSavedOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCodeContrastActivity.class)
                .putExtra("facecode_type", 2).putExtra("masterId", "m1").putExtra("refId1", "a1").putExtra("refId2", "e1");
        FaceCodeContrastActivity activity = Robolectric.buildActivity(FaceCodeContrastActivity.class, intent).setup().get();
        // createNewFile returns true only if nothing existed at that path, so the assertion proves
        // the blocking file is really in place before the shot.
        assertTrue(new File(activity.getExternalFilesDir(null), "facePhotos").createNewFile());
        takePicture(activity);
        View retry = activity.findViewById(R.id.btn_recheck);
        assertTrue(LocalServer.await(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(activity.getString(R.string.face_progress_camerafailed),
                ((TextView) activity.findViewById(R.id.tv_facecode_result)).getText().toString());
        // An empty request list shows the save failure stops the flow before any upload.
        assertTrue(server.requests.toString(), server.requests.isEmpty());
    }
}

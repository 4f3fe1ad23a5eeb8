/*
 * Tests GalleryFinal's picking flows through the PhotoViewerUtils entry points. Each opener starts
 * an activity, which the test builds from the recorded intent because Robolectric does not launch
 * it. Results come to one shared callback that collects picked photos and keeps the last failure
 * message. Setup gives GalleryFinal a default theme and an image loader that only shows a given
 * drawable. The tests cover multiple choice with a maximum, single choice and cancelling, a camera
 * photo returned as a bitmap, and the network preview opening at an index.
 */
package com.zalterix.sdk.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Picking pictures through GalleryFinal, taking one with the camera, and the picture preview. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFinalTest {

    /**
     * JUnit makes a new instance of this class for each test, so the list and the failure start
     * empty every time.
     */
    private final List<PhotoInfo> picked = new ArrayList<>();
    private String failure;

    /**
     * One callback serves every test: a success appends to picked and a failure overwrites
     * failure, so a test can check both once a flow ends.
     */
    private final GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            picked.addAll(resultList);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            failure = errorMsg;
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // getInstance() returns a shared object, so it is initialised again before each test with
        // that test's application.
        GalleryFinal.getInstance().init(app, new ThemeConfig.Builder().build(), new ImageLoader() {
            @Override
            public void displayImage(android.content.Context context, String path, ImageView imageView, Drawable d, int w, int h,
                                     PhotoLoadingListener listener) {
                // The loader only shows the given drawable d, so it reads no picture file or URL.
                imageView.setImageDrawable(d);
            }
        });
    }

    /**
     * Takes the activity the last opener started from the application's shadow, checks it is the
     * picker, and runs setup so its views and photo list exist.
     */
    private PhotoSelectActivity startedPicker() {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PhotoSelectActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PhotoSelectActivity> c = Robolectric.buildActivity(PhotoSelectActivity.class, started).setup();
        return c.get();
    }

    @Test
    public void multipleChoiceStopsAtTheMaximumAndHandsOverTheMarkedPictures() {
        // The maximum is 2, and the list of pictures already chosen is empty.
        PhotoViewerUtils.openMultSelct(2, new ArrayList<>(), callback);
        PhotoSelectActivity picker = startedPicker();
        PhotoInfo a = new PhotoInfo("/sdcard/a.jpg");
        PhotoInfo b = new PhotoInfo("/sdcard/b.jpg");
        PhotoInfo c = new PhotoInfo("/sdcard/c.jpg");
        picker.photos.add(a);
        picker.photos.add(b);
        picker.photos.add(c);

        // a and b fill the two places, so c is refused; unmarking a frees a place, and c is then
        // marked, leaving b and c chosen.
        picker.onPhotoClick(a);
        picker.onPhotoClick(b);
        picker.onPhotoClick(c); // over the maximum of 2: not marked
        picker.onPhotoClick(a); // unmarks a
        picker.onPhotoClick(c);
        // deliver gets a new list copied from selected, so the callback's list does not change
        // with the picker's own selection.
        picker.deliver(new ArrayList<>(picker.selected));

        assertEquals(2, picked.size());
        assertEquals("/sdcard/b.jpg", picked.get(0).getPhotoPath());
        assertEquals("/sdcard/c.jpg", picked.get(1).getPhotoPath());
        assertTrue(picker.isFinishing());
        assertNull(failure);
    }

    @Test
    public void singleChoicePicksOnTapAndLeavingWithoutPickingFails() {
        // In single choice a tap alone hands the picture over, with no confirm step.
        PhotoViewerUtils.openSingleSelect(false, false, 0, 0, callback);
        PhotoSelectActivity picker = startedPicker();
        picker.onPhotoClick(new PhotoInfo("/sdcard/one.jpg"));
        assertEquals(1, picked.size());

        PhotoViewerUtils.openSingleSelect(false, false, 0, 0, callback);
        ActivityController<PhotoSelectActivity> c = Robolectric.buildActivity(PhotoSelectActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Finishing and destroying the picker without a pick reports the failure "cancelled", and
        // the earlier count of one pick stays.
        c.get().finish();
        c.destroy();
        assertEquals("cancelled", failure);
        assertEquals(1, picked.size());
    }

    @Test
    public void thePictureOfTheCameraIsSavedAndHandedOver() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Take"); // the device's camera app
        IntentFilter takes = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takes.addCategory(Intent.CATEGORY_DEFAULT);
        // The package manager shadow gains an activity with an IMAGE_CAPTURE filter in the default
        // category, so the capture intent resolves to it during the test.
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, takes);
        PhotoViewerUtils.openCamera(true, 500, false, false, 500, 500, callback); // as the check screens take a photo
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoCameraActivity.class.getName(), started.getComponent().getClassName());
        PhotoCameraActivity screen = Robolectric.buildActivity(PhotoCameraActivity.class, started).setup().get();

        // Setting up the camera screen starts the capture intent, which is the next started
        // activity after the camera screen itself.
        Intent take = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The capture result carries a 64 by 48 bitmap in the "data" extra; the screen must save
        // it, hand it over and finish.
        Shadows.shadowOf(screen).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertTrue(screen.isFinishing());
        assertEquals(1, picked.size());
        assertEquals(64, picked.get(0).getWidth());
        // A non-empty file at the returned path shows the bitmap was written out, and the width of
        // 64 shows the info was taken from the bitmap.
        assertTrue(new File(picked.get(0).getPhotoPath()).length() > 0);
        assertNull(failure);
    }

    @Test
    public void previewOpensAtTheGivenPicture() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://localhost/1.jpg");
        urls.add("http://localhost/2.jpg");
        urls.add("http://localhost/3.jpg");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Index 1 is the second of three URLs, so the pager starts on item 1 and the indicator,
        // counting from one, shows "2/3".
        PhotoViewerUtils.openPrewiewPic(host, urls, 1);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        PhotoPreviewNetActivity preview = Robolectric.buildActivity(PhotoPreviewNetActivity.class, started).setup().get();
        assertEquals(1, preview.pager.getCurrentItem());
        assertEquals("2/3", preview.indicator.getText().toString());
    }
}

/*
 * Walks a photo post across several screens without real navigation: each screen is built by hand
 * from the intent the previous one started, taken with CommunityPage.next. A LocalServer answers
 * the upload path with an image reply, and a camera activity is registered so the capture intent
 * has somewhere to go. After the first page's title is set through EditActivity, the test checks
 * the request the server saw and the ImageText handed to SelectSignActivity. try-with-resources
 * closes the server even when an assertion fails.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.R;
import com.zalterix.community.bean.ImageText;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.PhotoCameraActivity;
import com.zalterix.sdk.photoviewer.PhotoSelectActivity;
import com.zalterix.sdk.photoviewer.ThemeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * A photo post: the community page's "photo" entry opens the picker, a picture taken with the
 * camera becomes the post's first page, and "next" uploads it and hands the post to the catalog
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNewActivityTest {

    @Test
    public void aPhotoTakenForThePostIsUploadedAndHandedOn() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The reply supplies the file domain and key that the post URLs are built from, plus
            // the image size checked at the end.
            server.answer("community/posts", "{\"fileDomain\":\"http://cdn/\",\"fileKey\":\"c/1.jpg\",\"cloudType\":\"baidu\",\"width\":64,\"height\":48}");
            Application app = CommunityPage.start(server);
            // The picker library is initialised before any of its activities is built.
            GalleryFinal.getInstance().init(app, new ThemeConfig.Builder().build(), null);
            new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER).getParentFile().mkdirs(); // the app's image cache makes it
            // A camera activity with an ACTION_IMAGE_CAPTURE filter in the default category is
            // registered so the capture intent resolves in the package manager.
            ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Take");
            IntentFilter takes = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            takes.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, takes);
            // The page asks for a new photo, which starts the picker.
            CommunityPage.ask(CommunityPage.open(server.url() + "c/#/index"), "{\"ntvName\":\"newphoto\"}");

            // screen is the root of the picker's own layout under the content frame.
            PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, CommunityPage.next(PhotoSelectActivity.class)).setup().get();
            ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) screen.getChildAt(0)).getChildAt(2).performClick(); // the bar's "Camera"
            // The camera button started PhotoCameraActivity; that screen is built from its intent,
            // and the capture intent it starts is read next.
            Intent toCamera = CommunityPage.next(PhotoCameraActivity.class);
            ActivityController<PhotoCameraActivity> shooting = Robolectric.buildActivity(PhotoCameraActivity.class, toCamera).setup();
            Intent take = shadowOf(app).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            // A 64 by 48 blue bitmap comes back in the "data" extra, as a camera returns a
            // thumbnail.
            shadowOf(shooting.get()).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            // The camera screen's own result is passed on to the picker, as the system would when
            // it finishes.
            shadowOf(picker).receiveResult(toCamera, shadowOf(shooting.get()).getResultCode(), shadowOf(shooting.get()).getResultIntent());

            AddNewActivity post = Robolectric.buildActivity(AddNewActivity.class, CommunityPage.next(AddNewActivity.class)).setup().get();
            RecyclerView pages = post.findViewById(R.id.add_list);
            // Measured and laid out by hand so the RecyclerView creates a holder for position 0.
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 1920);
            pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.head_title).performClick();
            EditActivity title = Robolectric.buildActivity(EditActivity.class, CommunityPage.next(EditActivity.class)).setup().get();
            ((EditText) title.findViewById(R.id.edit_ac)).setText("Our lab");
            // Saving the title hands it back to the post screen.
            title.findViewById(R.id.actionbar_right_text).performClick();

            // "next" starts the upload; the next activity starts only after the server replies, so
            // the test waits up to 15 seconds for it.
            post.findViewById(R.id.actionbar_right_text).performClick();
            assertTrue(LocalServer.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000));
            // The upload went to the organisation's community posts path with a compressed file.
            assertTrue(server.saw("common//org1/community/posts?filename=compress"));
            Intent next = CommunityPage.next(SelectSignActivity.class);
            // The sign screen receives 4 as whichActivity here; the article test expects 2.
            assertEquals(4, next.getIntExtra("whichActivity", 0));
            ImageText sent = (ImageText) next.getSerializableExtra("imageText");
            assertEquals("Our lab", sent.getContent());
            assertEquals("http://cdn/c/1.jpg", sent.getImages());
            assertEquals("http://cdn/c/1.jpg", sent.getXuayeContent().get(0).getImage().getUrl());
            // The page's image keeps a width of 64.
            assertEquals(64, sent.getXuayeContent().get(0).getImage().getWidth());
        }
    }
}

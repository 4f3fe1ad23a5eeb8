/*
 * Robolectric tests, with native graphics so that bitmaps really encode and decode, for
 * UILImageLoader's two display calls: one takes a file path with a size suffix plus a placeholder
 * drawable, the other takes a drawable resource id. Each test puts a bare 40 by 40 ImageView in a
 * FragmentActivity and starts the load. It then alternates draining the main looper with short
 * sleeps until a bitmap appears, because the load completes asynchronously.
 */
package com.ixranix.justmoment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ixranix.justmoment.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The moments' image loader: a picture whose address carries a size suffix after "@" (as the
 * moment lists hand it) and fails to load is loaded again without the suffix.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UILImageLoaderTest {

    /**
     * Deletes the written PNG after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPictureThatFailsWithItsSizeSuffixIsShownWithoutIt() throws Exception {
        File file = folder.newFile("cover.png");
        // An 8 by 8 bitmap filled with red and saved as PNG. The pixel check at the end uses it to
        // tell the loaded file apart from the placeholder.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        // The view gets a fixed 40 by 40 size, and idling the looper lets the layout pass run
        // before the load starts.
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
        shadowOf(Looper.getMainLooper()).idle();

        // With "@200w" appended, the path names no existing file, so only the retry without the
        // suffix can find cover.png.
        new UILImageLoader().displayImageView(activity, file.getPath() + "@200w", view, R.drawable.img_moment_default);

        // Polls up to 500 rounds of 20 ms, about ten seconds, until a BitmapDrawable appears. If
        // the placeholder is also a bitmap, the red-pixel check below still tells the file from
        // it.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void aDrawableResourceIdIsShown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
        shadowOf(Looper.getMainLooper()).idle();

        // Here the loop waits for any drawable at all, and the assertion afterwards requires it to
        // be a bitmap.
        new UILImageLoader().loadLocalImage(activity, R.drawable.moment_refresh, view);

        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }
}

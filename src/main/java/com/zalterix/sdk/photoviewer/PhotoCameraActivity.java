/*
 * Screen with no layout of its own. It starts the camera app, writes the Bitmap it returns to a
 * JPEG in the app cache folder, and ends. finishWith decides where the outcome goes. In
 * return-only mode it becomes the Activity result for PhotoSelectActivity; otherwise it goes to
 * GalleryFinal's pending callback as a one-item list or as a failure message.
 */
package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Takes a picture with the camera app and saves it in the cache folder. Opened by GalleryFinal
 * it hands the picture to the callback; opened from the picture list (EXTRA_RETURN_ONLY) it
 * returns the path as its result.
 */
public class PhotoCameraActivity extends Activity {

    public static final String EXTRA_RETURN_ONLY = "return_only";
    public static final String EXTRA_PATH = "photo_path";
    private static final int REQUEST_TAKE = 21;

    private boolean returnOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the early return below, so it is set again after the Activity is recreated.
        returnOnly = getIntent().getBooleanExtra(EXTRA_RETURN_ONLY, false);
        // When recreated, the capture request is already under way, so starting it again would
        // open a second camera.
        if (savedInstanceState != null) {
            return;
        }
        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without any app that handles image capture, the screen ends at once with a failure.
        if (take.resolveActivity(getPackageManager()) == null) {
            finishWith(null, "no camera");
            return;
        }
        startActivityForResult(take, REQUEST_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE) {
            return;
        }
        // With no output file given, the camera app puts the picture as a Bitmap under the data
        // extra. A cancelled or empty result gives null here.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null) {
            finishWith(null, "cancelled");
            return;
        }
        // The timestamp in the name keeps earlier captures from being overwritten.
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finishWith(null, e.toString());
            return;
        }
        PhotoInfo info = new PhotoInfo(file.getAbsolutePath());
        info.setWidth(bitmap.getWidth());
        info.setHeight(bitmap.getHeight());
        info.setMimeType(PhotoInfo.MIME_IMAGE);
        finishWith(info, null);
    }

    private void finishWith(PhotoInfo info, String error) {
        // In return-only mode an error is not passed on. No result is set, so the caller receives
        // a cancelled result and handles it itself.
        if (returnOnly) {
            if (info != null) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, info.getPhotoPath()));
            }
        } else if (info != null) {
            ArrayList<PhotoInfo> list = new ArrayList<>();
            list.add(info);
            GalleryFinal.getInstance().deliver(list);
        } else {
            GalleryFinal.getInstance().fail(error);
        }
        finish();
    }
}

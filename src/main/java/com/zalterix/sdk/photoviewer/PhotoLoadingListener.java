/*
 * Progress callback an ImageLoader may report to: start, failure with a reason, success with the
 * decoded Bitmap, or cancellation.
 */
package com.zalterix.sdk.photoviewer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told how loading one picture goes.
 */
public interface PhotoLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, String failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}

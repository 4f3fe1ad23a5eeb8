// Stand-in for the image cropper view (com.zalterix.cropper, a renamed image-cropper library that
// Maven Central does not serve at a version with this API). Only the members the app calls. It
// shows the picture and crops to its crop rectangle, which is the whole picture: there is no
// crop window to drag.
package com.zalterix.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public enum RequestSizeOptions {
        NONE
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        CropResult(Uri uri, Exception error, int sampleSize) {
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private Uri imageUri;
    private Bitmap bitmap;
    private final Rect wholeImageRect = new Rect();
    private final Rect cropRect = new Rect();

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** Loads the picture on a worker thread; the listener hears of it on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        new Thread(() -> {
            Exception error = null;
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // This decodes the whole picture at full size and does not turn it. The library
                // samples large pictures down and turns them to their EXIF orientation.
                loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) {
                    error = new IllegalArgumentException("not a picture: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            post(() -> {
                if (result != null) {
                    bitmap = result;
                    wholeImageRect.set(0, 0, result.getWidth(), result.getHeight());
                    cropRect.set(wholeImageRect);
                    setImageBitmap(result);
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }).start();
    }

    /** Writes the cropped picture to saveUri on a worker thread; the listener hears of it on the main thread. */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat format, final int quality,
                                      int reqWidth, int reqHeight, RequestSizeOptions options) {
        final Bitmap source = bitmap;
        final Rect rect = new Rect(cropRect);
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null) {
                    throw new IllegalStateException("no picture loaded");
                }
                // cropRect always covers the whole picture in this stub, so the copy written out
                // is the picture unchanged.
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                // a file is written as a file; other places through the content resolver
                try (OutputStream out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(saveUri.getPath())
                        : getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(format, quality, out);
                }
            } catch (Exception e) {
                error = e;
            }
            // The sample size is fixed at 1 here, whereas the library reports the sample size the
            // picture was loaded at.
            final CropResult result = new CropResult(error == null ? saveUri : null, error, 1);
            post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** The corners of the crop rectangle: left-top, right-top, right-bottom, left-bottom. */
    public float[] getCropPoints() {
        return new float[]{cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
    }

    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    public int getRotatedDegrees() {
        // This stub always gives 0, whereas the library gives the degrees the picture has been
        // turned, from its EXIF data or by rotation calls.
        return 0;
    }

    public Rect getWholeImageRect() {
        return new Rect(wholeImageRect);
    }
}

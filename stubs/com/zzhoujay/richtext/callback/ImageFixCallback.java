/* Stand-in for the RichText library (com.zzhoujay.richtext), which Maven Central does not serve:
 * only what the app calls. The HTML is shown through android.text.Html; pictures are not loaded. */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

/** Told as a picture of the text loads, so its size can be fixed. */
public interface ImageFixCallback {
    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}

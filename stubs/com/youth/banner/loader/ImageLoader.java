/* Stand-in for Banner (com.youth.banner, 1.x), which no registry here serves at that version: a ViewPager of pictures drawn by the given ImageLoader, turning every few seconds while auto play is on, reporting clicks by position. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

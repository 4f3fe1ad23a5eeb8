/*
 * Holds a single full-size ImageView built in code, so the ad picture needs no layout file.
 * Callers get the view from getIm_sdk_play_ad_pic and load the picture into it themselves.
 */
package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The picture advertisement shown over the player when the ad has a picture; it fills the player.
 */
public class AdvertisementImgView extends FrameLayout {
    private final ImageView im_sdk_play_ad_pic;

    public AdvertisementImgView(Context context) {
        this(context, null);
    }

    public AdvertisementImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        im_sdk_play_ad_pic = new ImageView(context);
        // CENTER_CROP fills the whole view and cuts the edges that overflow rather than leaving
        // bars.
        im_sdk_play_ad_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(im_sdk_play_ad_pic, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getIm_sdk_play_ad_pic() {
        return im_sdk_play_ad_pic;
    }

    /** The picture keeps filling the player after a rotation. */
    public void onViewConfigChanged(Configuration newConfig) {
        // requestLayout lets the MATCH_PARENT image take the new size.
        requestLayout();
    }
}

package com.privalio.ui.common.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.privalio.R;
import com.privalio.common.widget.roamer.SmoothImageView;

import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;

public class SpaceImageDetailActivity extends Activity {

    private SmoothImageView imageView = null;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, or the window feature request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_smooth_image_layout);
        super.onCreate(savedInstanceState);
        String imageUrl = getIntent().getStringExtra("extra_image_url");
        int locationX = getIntent().getIntExtra("extra_location_x", 0);
        int locationY = getIntent().getIntExtra("extra_location_y", 0);
        int width = getIntent().getIntExtra("extra_width", 0);
        int height = getIntent().getIntExtra("extra_height", 0);

        imageView = (SmoothImageView) findViewById(R.id.imageView);
        progressBar = (ProgressBar) findViewById(R.id.loading);

        // The starting rectangle comes from the caller's thumbnail; missing extras default to
        // zero, so the animation starts from a zero-size box at the origin.
        imageView.setOriginalInfo(width, height, locationX, locationY);
        imageView.transformIn();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap on the image closes the viewer the same way as Back.
        imageView.setOnViewTapListener((view, x, y) -> transformImageOut());
        ImageLoaderUtil.disPlay(imageUrl, imageView, R.drawable.drawable_null, new MyImageLoadingListener());

    }

    @Override
    public void onBackPressed() {
        // Plays the shrink animation instead of closing at once; the activity finishes when the
        // animation ends.
        transformImageOut();
    }

    private void transformImageOut() {
        // The listener is set on each exit request so that finishing is tied to the end of the out
        // animation.
        imageView.setOnTransformListener(mode -> {
            // mode 2: the transform-out animation has completed
            if (mode == SmoothImageView.STATE_TRANSFORM_OUT) {
                finish();
            }
        });
        imageView.transformOut();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // Turns off the system exit transition so it does not play over the custom shrink
            // animation.
            overridePendingTransition(0, 0);
        }
    }

    private class MyImageLoadingListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            progressBar.setVisibility(View.INVISIBLE);
            // A failed or cancelled load closes the viewer at once, with no exit animation.
            finish();
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            progressBar.setVisibility(View.INVISIBLE);
            finish();
        }
    }
}

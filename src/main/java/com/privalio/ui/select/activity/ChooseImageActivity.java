package com.privalio.ui.select.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.privalio.R;
import com.privalio.ui.base.activity.ParentActivity;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.config.FileSystem;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one image full screen and, on confirm, returns its pixel size under the extra "wh" as a
 * two-element array of width then height.
 */
public class ChooseImageActivity extends ParentActivity implements View.OnClickListener{

    private static final String TAG = ChooseImageActivity.class.getSimpleName();

    private String imagePath = "";
    private PhotoView imageView;
    private ProgressBar progressBar;
    private Button btnOk;

    /**
     * Stays {0, 0} until a load completes, so confirming before then returns a zero size.
     */
    private int[] wh = new int[2];

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.show_image_layout);
        // Must run before initPalyData, which reads imagePath; initView must also run first
        // because the network branch hides btnOk.
        initData();
        initView();
        initPalyData();
        initListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        imagePath = getIntent().getStringExtra("extra_file_image_path");
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.loading);
        imageView = (PhotoView) findViewById(R.id.show_imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        btnOk = (Button) findViewById(R.id.btn_show_image_ok);
    }


    private void initPalyData() {
        // A null or empty path leaves the view blank and the progress bar showing.
        if (!TextUtils.isEmpty(imagePath)) {
            String url;
            // Paths containing this marker are used as the URL unchanged and cannot be confirmed,
            // since the OK button is hidden; all other paths are treated as relative to the image
            // directory.
            if (imagePath.contains("com.loopj.android.http")) { // 网络
                btnOk.setVisibility(View.GONE);
                url = imagePath;
            } else {
                url = "file://" + FileSystem.getImagePath()+imagePath;
            }
            ImageLoaderUtil.disPlay(url,
                    imageView, R.drawable.drawable_null, new ImageViewLoadingListener());
        }
    }

    private void initListener() {
        btnOk.setOnClickListener(this);
    }

    /**
     * 自定义 imageView 的加载监听器
     */
    private class ImageViewLoadingListener implements ImageLoadingListener {

        public ImageViewLoadingListener() {
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // Records the decoded bitmap size, which may differ from the file's size if the loader
            // scaled it.
            wh[0] = loadedImage.getWidth();
            wh[1] = loadedImage.getHeight();
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoaderUtil.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_image_ok:
                Intent data = new Intent();
                data.putExtra("wh",wh);
                setResult(RESULT_OK,data);
                finish();
                break;
            default:
                Logger.w(TAG, "invalid value of switch/case: " + v.getId());
                break;
        }
    }
}

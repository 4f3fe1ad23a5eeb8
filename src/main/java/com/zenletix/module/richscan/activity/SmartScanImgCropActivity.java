package com.zenletix.module.richscan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.cropper.CropImage;
import com.zalterix.cropper.CropImageView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.io.File;

/**
 * 图片处理（裁剪和转正处理）
 */
public class SmartScanImgCropActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.take_picture_again)
    TextView takePictureBtn;
    @BindView(R.id.ok)
    TextView okBtn;
    @BindView(R.id.crop_image_layout)
    CropImageView cropImageView;

    /**
     * The caller must put a file path under this key. initView builds a File from it, so a missing
     * extra ends in a NullPointerException during onCreate.
     */
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";

    private String imagePath;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_smart_scan_img_crop);
        // initData must run before initView, because initView reads imagePath to start loading the
        // image.
        initData();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // The image load begins in onCreate, but these listeners are attached only here and
        // cleared again in onStop.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCAN_PHOTO_CAMERA_CROP);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    private void initData() {
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        }
    }

    private void initView() {
        setToolbarTitle(getString(R.string.scan_smart_crop_image));
        hideMoreBtn();
        hideMoreImg();
        showBackImg();
        takePictureBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        cropImageView.setImageUriAsync(Uri.fromFile(new File(imagePath)));
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Only a failed load ends the screen, and it reports sample size 1. A successful load
        // leaves the screen open for the user to crop.
        if (error != null) {
            setResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Every crop completion finishes the activity, whether the crop succeeded or failed.
        setResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    private void setResult(Uri uri, Exception error, int sampleSize) {
        // Errors are returned with result code 204 instead of RESULT_OK. The activity finishes in
        // both cases.
        setResult(error == null ? Activity.RESULT_OK : 204, getResultIntent(uri, error, sampleSize));
        finish();
    }

    private Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        cropImageView.getImageUri(),
                        uri,
                        error,
                        cropImageView.getCropPoints(),
                        cropImageView.getCropRect(),
                        cropImageView.getRotatedDegrees(),
                        cropImageView.getWholeImageRect(),
                        sampleSize);
        Intent intent = new Intent();
        // All extras of the starting intent are copied back, so the caller gets its own
        // EXTRA_IMAGE_PATH next to the crop result.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    private void cropImage() {
        // The file name is fixed, so each crop overwrites the previous output in the external
        // cache directory.
        String path = getExternalCacheDir() + File.separator + "takePicture_crop.jpeg";
        Uri saveUri = Uri.fromFile(new File(path));
        // Saves as JPEG at quality 100 with no requested size. The outcome arrives in
        // onCropImageComplete.
        cropImageView.saveCroppedImageAsync(saveUri, Bitmap.CompressFormat.JPEG, 100, 0, 0, CropImageView.RequestSizeOptions.NONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ok:
                cropImage();
                break;
            case R.id.take_picture_again:
                Intent intent = new Intent();
                // Neither finish nor setResult is called here. This screen closes through
                // CLEAR_TOP only when RichScanActivity is already below it in the task.
                intent.setClass(this, RichScanActivity.class);
                //启动重拍时，选择拍照
                intent.putExtra("extra_select_index", 1);
                //彻底摧毁掉裁剪的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                LogSubmit.getInstance().setLogBody(LogEnum.SCAN_PHOTO_CAMERA_RETAKE);
                break;
            default:
                super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}

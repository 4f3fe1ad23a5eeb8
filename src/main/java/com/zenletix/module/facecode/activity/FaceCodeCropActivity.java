package com.zenletix.module.facecode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.NetWorkUtils;
import com.zenletix.module.facecode.bean.FaceDetectResultBean;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.cropper.CropImage;
import com.zalterix.cropper.CropImageView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.io.File;

import org.json.JSONObject;

/**
 * 图片裁切界面
 */
@SuppressWarnings("deprecation")
public class FaceCodeCropActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    @BindView(R.id.crop_image_layout)
    CropImageView cropImageView;
    @BindView(R.id.take_picture_cancel)
    TextView cancelBtn;
    @BindView(R.id.complete)
    TextView completeBtn;
    private String imagePath;
    private int faceType=0;//人脸识别功能管理 0不需要 1学员，2考试
    /**
     * Filled only when both the max and min extras are non-zero, otherwise both stay 0 and are
     * forwarded as 0.
     */
    private int faceRecognizeMaxvalue=0;
    private int faceRecognizeMinvalue=0;
    /**
     * Empty-string defaults keep these non-null when forwarded, because initData overwrites them
     * only with non-null extras.
     */
    private String faceMasterId="";
    private String refId1="";
    private String refId2="";
    private String refId3="";
    private String batch="";
    private String batchName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facecode_crop);
        // initData must run first, because initView loads the image from imagePath.
        initData();
        initView();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_FACE_CROP);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            imagePath = getIntent().getStringExtra("facecode_crop_imagepath");
            // getInt returns 0 for a missing key, so a missing type leaves faceType at 0.
            if (getIntent().getExtras().getInt("facecode_type") != 0) {
                faceType = getIntent().getExtras().getInt("facecode_type");
            }
            // The bounds are copied as a pair. If either one is 0 or missing, neither is taken.
            if (getIntent().getExtras().getInt("maxSnapMinute") != 0&&getIntent().getExtras().getInt("minSnapMinute") != 0) {
                faceRecognizeMaxvalue = getIntent().getExtras().getInt("maxSnapMinute");
                faceRecognizeMinvalue = getIntent().getExtras().getInt("minSnapMinute");
            }
            if (getIntent().getExtras().getString("masterId") != null) {
                faceMasterId = getIntent().getExtras().getString("masterId");
            }
            if (getIntent().getExtras().getString("refId1") != null) {
                refId1 = getIntent().getExtras().getString("refId1");
            }
            if (getIntent().getExtras().getString("refId2") != null) {
                refId2 = getIntent().getExtras().getString("refId2");
            }
            if (getIntent().getExtras().getString("refId3") != null) {
                refId3 = getIntent().getExtras().getString("refId3");
            }
            if (getIntent().getExtras().getString("bachNo") != null) {
                batch = getIntent().getExtras().getString("bachNo");
            }
            if (getIntent().getExtras().getString("bachName") != null) {
                batchName = getIntent().getExtras().getString("bachName");
            }
        }
    }

    private void initView() {
        cancelBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        // Needs the facecode_crop_imagepath extra. File(String) throws NullPointerException on
        // null.
        cropImageView.setImageUriAsync(Uri.fromFile(new File(imagePath)));
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Only a failed load produces a result here, with code 204 and sample size 1. A successful
        // load is silent.
        if (error != null) {
            setResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        setResult(result.getUri(), result.getError(), result.getSampleSize());
        if (result.getError() == null && result.getUri() != null) {
            /**
             * 开始上传网络
             */
            startUploadPic(result.getUri().getPath());
        } else {
            onFailureFun();
        }
    }

    private void setResult(Uri uri, Exception error, int sampleSize) {
        // Any error gives result code 204 instead of RESULT_OK.
        setResult(error == null ? Activity.RESULT_OK : 204, getResultIntent(uri, error, sampleSize));
    }

    private Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        CropImage.ActivityResult result = new CropImage.ActivityResult(
                cropImageView.getImageUri(),
                uri,
                error,
                cropImageView.getCropPoints(),
                cropImageView.getCropRect(),
                cropImageView.getRotatedDegrees(),
                cropImageView.getWholeImageRect(),
                sampleSize);
        Intent intent = new Intent();
        // Copies every incoming extra, so the caller gets its own parameters back next to
        // CROP_IMAGE_EXTRA_RESULT.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    private void cropImage() {
        // The file name is fixed, so each crop overwrites the previous one in the cache folder.
        final String cropFilePath = ConstantsData.DEFAULT_IMG_CACHE_FOLDER + "faceCodePicture_crop.jpeg";
        Uri outPutUri= Uri.fromFile(new File(cropFilePath));
        // JPEG quality 100. Width and height are 0 with RequestSizeOptions.NONE, so the crop is
        // saved without resizing.
        cropImageView.saveCroppedImageAsync(outPutUri, Bitmap.CompressFormat.JPEG, 100, 0, 0, CropImageView.RequestSizeOptions.NONE);
        // The upload starts from onCropImageComplete once the asynchronous save has finished.
    }

    /**
     * Without a network this shows a toast and finishes without uploading.
     */
    public void startUploadPic(String path){
        if(new NetWorkUtils().isNetworkConnected(this)){
            faceUploadDetect(path);
        }else{
            Toast.makeText(this, getResources().getString(R.string.face_progress_netlinkfailed), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void faceUploadDetect(final String picPath) {
        Alert.getInstance().showDialog();
        HttpUtil.uploadFileToBaiduProgress(this,"",ApiSuffix.COMMON_FACE_DETECT,picPath, ZenletixDbUtils.getInstance().getToken(),"503",new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject object) {
                super.onSuccessJSONObject(statusCode, object);
                Gson gson=new Gson();
                FaceDetectResultBean bean=gson.fromJson(object.toString(),FaceDetectResultBean.class);
                // Counts as success only when isFace is true and both file domain and key are
                // non-empty. Anything else takes the same path as an HTTP failure.
                if(bean.isIsFace()&&bean.getFileDomain()!=null&&bean.getFileKey()!=null&&!"".equals(bean.getFileDomain()) &&!"".equals(bean.getFileKey())){
                    Intent  intent = new Intent(FaceCodeCropActivity.this, FaceCodeSimulationActivity.class);
                    intent.putExtra("maxSnapMinute",faceRecognizeMaxvalue);
                    intent.putExtra("minSnapMinute",faceRecognizeMinvalue);
                    intent.putExtra("facecode_crop_imagepath", picPath);
                    // Domain and key are joined with no separator added, e.g. "d/" + "k.jpg" gives
                    // "d/k.jpg".
                    intent.putExtra("waitUploadUrl",bean.getFileDomain()+bean.getFileKey());
                    intent.putExtra("facecode_type",faceType);
                    // The extra keys, including the "bachNo" and "bachName" spellings, must match
                    // what the receiving screens read.
                    intent.putExtra("masterId",faceMasterId);
                    intent.putExtra("refId1",refId1);
                    intent.putExtra("refId2",refId2);
                    intent.putExtra("refId3",refId3);
                    intent.putExtra("bachNo",batch);
                    intent.putExtra("bachName",batchName);
                    startActivity(intent);
                    FaceCodeCropActivity.this.finish();
                }else{
                    onFailureFun();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                onFailureFun();
            }
        });
    }


    /**
     * Shared by HTTP failure and the no-face result: hides the progress dialog, shows a toast and
     * closes this screen.
     */
    private void onFailureFun(){
        Alert.getInstance().hideDialog();
        Toast.makeText(this,getResources().getString(R.string.face_camera_recognitionfail), Toast.LENGTH_SHORT).show();
        this.finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_picture_cancel:
                LogSubmit.getInstance().setLogBody(LogEnum.FACE_CROP_CANCEL);
                // Cancel reopens the camera with every parameter and replaces this screen, so back
                // does not return here.
                Intent  intent = new Intent(this, FaceCodeCameraActivity.class);
                intent.putExtra("facecode_crop_imagepath", imagePath);
                intent.putExtra("maxSnapMinute",faceRecognizeMaxvalue);
                intent.putExtra("minSnapMinute",faceRecognizeMinvalue);
                intent.putExtra("facecode_type",faceType);
                intent.putExtra("masterId",faceMasterId);
                intent.putExtra("refId1",refId1);
                intent.putExtra("refId2",refId2);
                intent.putExtra("refId3",refId3);
                intent.putExtra("bachNo",batch);
                intent.putExtra("bachName",batchName);
                startActivity(intent);
                finish();
                break;
            case R.id.complete:
                LogSubmit.getInstance().setLogBody(LogEnum.FACE_CROP_DONE);
                cropImage();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached only between onStart and onStop, so callbacks that arrive while
        // stopped do not reach this activity.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }



}

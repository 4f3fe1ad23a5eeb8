package com.zenletix.module.facecode.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.widget.FaceSurfaceView;
import com.zenletix.module.facecode.contrast.FaceTakePhotoListener;
import com.zenletix.module.facecode.contrast.InitTimetoTakePic;
import com.zenletix.ui.facecodeContrast.bean.ContrastResultBean;
import com.zenletix.module.facecode.contrast.event.FaceCodeCloseCameraEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen that compares the cropped face photo passed in with a fresh camera shot through the
 * face-match API. On a score above 90 it moves on to the upload-success screen; otherwise it
 * offers a re-check or a fresh capture.
 */
public class FaceCodeSimulationActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private FrameLayout flPreview;
    private LinearLayout layoutResult;
    private LinearLayout layoutContrasting;
    private TextView btnReCheck;
    private TextView btnReSimulation;
    private CButton btnStartCheck;
    private FaceSurfaceView faceSurfaceView;

    private TextView tvFaceResult;
    private TextView tvFaceScore;
    private LinearLayout layoutReCheck;
    private ProgressBar progressBar;
    private LinearLayout layoutAmia;
    private ImageView imgSource;
    private ImageView imgCameraBg;
    private String cropPath;


    private Handler handler;
    /**
     * 人脸验证类型，2：人脸验证考试
     */
    private int faceType = 0;
    /**
     * 定义人脸识别的时间值   以分钟为单位
     */
    private int faceRecognizeMinvalue = 0;
    private int faceRecognizeMaxvalue = 0;

    private String faceMasterId = "";
    private String refId1 = "";
    private String refId2 = "";
    private String refId3 = "";
    private String batch = "";
    private String batchName = "";
    private String waitUploadUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facecode_simulation);
        // initData must run before initView, because initView loads the image at cropPath.
        initData();
        initView();
        // Called by hand so the surface view takes the starting orientation. It must run after
        // initView, which looks up faceSurfaceView.
        onConfigurationChanged(getResources().getConfiguration());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The access log entry is set on every resume, not only on first creation.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_FACE_SIMULATION_CONTRAST);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            cropPath = getIntent().getStringExtra("facecode_crop_imagepath");
            // getInt gives 0 for a missing key, so 0 keeps the default type.
            if (getIntent().getExtras().getInt("facecode_type") != 0) {
                faceType = getIntent().getExtras().getInt("facecode_type");
            }
            // The snap window is taken only when both values are non-zero. If either is missing or
            // 0, both stay 0 and are passed on as 0.
            if (getIntent().getExtras().getInt("maxSnapMinute") != 0 && getIntent().getExtras().getInt("minSnapMinute") != 0) {
                faceRecognizeMaxvalue = getIntent().getExtras().getInt("maxSnapMinute");
                faceRecognizeMinvalue = getIntent().getExtras().getInt("minSnapMinute");
            }
            // Null extras keep the empty-string default, so the request parameters and the extras
            // passed on are never null.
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
            if (getIntent().getExtras().getString("waitUploadUrl") != null) {
                waitUploadUrl = getIntent().getExtras().getString("waitUploadUrl");
            }
        }
    }

    /**
     * The toolbar back button and the hardware back key both return to capture, which starts the
     * camera screen with the same extras and finishes this one.
     */
    @Override
    public void backImgClick(String tag) {
        onClickReCollection();
        super.backImgClick(tag);
    }

    private void initView() {
        setToolbarTitle(getResources().getString(R.string.facecode_simulationcontrast));
        showBackImg();
        imgSource = (ImageView) findViewById(R.id.img_source);
        btnReCheck = (TextView) findViewById(R.id.btn_recheck);
        btnReSimulation = (TextView) findViewById(R.id.btn_resimulation);
        layoutContrasting = (LinearLayout) findViewById(R.id.layout_contrasting);
        layoutResult = (LinearLayout) findViewById(R.id.layout_facecode_result);
        btnStartCheck = (CButton) findViewById(R.id.btn_start_check);
        faceSurfaceView = (FaceSurfaceView) findViewById(R.id.face_surfaceview);
        flPreview = (FrameLayout) findViewById(R.id.camera_preview);

        tvFaceResult = (TextView) findViewById(R.id.tv_facecode_result);
        tvFaceScore = (TextView) findViewById(R.id.tv_facecode_score);
        layoutReCheck = (LinearLayout) findViewById(R.id.layout_recheck);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        layoutAmia = (LinearLayout) findViewById(R.id.layout_anima);
        imgCameraBg = (ImageView) findViewById(R.id.img_camera_bg);
        btnStartCheck.setOnClickListener(this);
        btnReSimulation.setOnClickListener(this);
        btnReCheck.setOnClickListener(this);
        Utils.loadLocalImg(this, imgSource, cropPath);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_start_check://开始对比
                onClickSimulation();
                break;
            case R.id.btn_recheck: //重新检测
                onClickReCheck();
                break;
            case R.id.btn_resimulation: //重新采集
                onClickReCollection();
                break;
            default:
                super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A failed rotation is only logged, so a configuration change never crashes the screen.
        try {
            faceSurfaceView.setSurfaceViewRotation(newConfig.orientation);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }


    private void onClickSimulation() {//开始对比
        layoutContrasting.setVisibility(View.VISIBLE);
        faceCodeContrastingAnima();
        btnStartCheck.setEnabled(false);
        // The preview camera is released before the timed capture opens the camera in flPreview.
        faceSurfaceView.releaseCamera();

        InitTimetoTakePic take = InitTimetoTakePic.getInstance(this);
        take.initView(flPreview, new FaceTakePhotoListener() {
            @Override
            public void takeCameraSuccess(String photoPath) {
                if (NetUtils.isNetworkConnected(FaceCodeSimulationActivity.this)) {
                    // Both the new photo and the crop path must be non-empty. Otherwise the
                    // animation stops and a toast is shown, with no request sent.
                    if (photoPath != null && !"".equals(photoPath) && cropPath != null && !"".equals(cropPath)) {
                        ImageUtils imageUtils = new ImageUtils();
                        // Compresses the photo in place at quality 80, overwriting photoPath,
                        // before it is Base64 encoded.
                        imageUtils.compressAndGenImage(FaceCodeSimulationActivity.this, photoPath, photoPath, 80);//压缩图片
                        LogSubmit.getInstance().setLogBody(LogEnum.FACE_START_SIMULATION_CONTRAST);
                        // Only type 2 maps to "exam". Every other value, including the default 0,
                        // is sent as "plan".
                        String masterType = faceType == 2 ? "exam" : "plan";
                        String url = ApiSuffix.COMMON_FACE_MACH;
                        Map<String, Object> headParam = new HashMap<>();
                        headParam.put("sourceImageUrl", waitUploadUrl);
                        // Line breaks are stripped from the Base64 text so the field is one
                        // continuous string.
                        headParam.put("targetImageDataBase64", ImageUtils.encodeBase64File(photoPath).replace("\n", ""));
                        headParam.put("isNoRecord", 1);//1 不接受保存记录
                        headParam.put("masterId", faceMasterId);
                        headParam.put("masterType", masterType);
                        headParam.put("refId1", refId1);
                        headParam.put("refId2", refId2);
                        headParam.put("refId3", refId3);
                        headParam.put("bachNo", batch);
                        headParam.put("bachName", batchName);
                        HttpUtil.post(url, headParam, new JsonHttpHandler() {
                            @Override
                            public void onFailure(int statusCode, String errorResponse) {
                                super.onFailure(statusCode, errorResponse);
                                contrastFailure();
                                faceCodeStopAnima();
                            }

                            @Override
                            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                super.onSuccessJSONObject(statusCode, response);
                                Gson gson = new Gson();
                                String json = NBSJSONObjectInstrumentation.toString(response);
                                ContrastResultBean contrastResultBean = NBSGsonInstrumentation.fromJson(gson, json, ContrastResultBean.class);
                                faceCodeOverToDo(contrastResultBean);
                                faceCodeStopAnima();
                            }
                        });
                    } else {
                        faceCodeStopAnima();
                        showToast(getResources().getString(R.string.facecode_contrast_exceptions));
                    }
                } else {
                    faceCodeStopAnima();
                    networkFailure();
                }
            }

            @Override
            public void onFailure() {
                faceCodeStopAnima();
                networkFailure();
            }
        });
        take.start();

    }

    private void faceCodeOverToDo(ContrastResultBean contrastResultBean) {
        layoutContrasting.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        layoutReCheck.setVisibility(View.VISIBLE);
        // The threshold is strict, so a score of exactly 90.00 counts as a failure. On success the
        // start button stays disabled and the re-check row is hidden, so the delayed jump is the
        // only way on.
        if (contrastResultBean.getScore() > 90.00) {
            layoutReCheck.setVisibility(View.GONE);
            btnStartCheck.setVisibility(View.VISIBLE);
            btnStartCheck.setEnabled(false);
            tvFaceResult.setTextColor(getResources().getColor(R.color.facecode_success));
            tvFaceScore.setTextColor(getResources().getColor(R.color.facecode_success));
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.facecode_progressbar));
            tvFaceResult.setText(getResources().getString(R.string.face_progress_recognitionsuccess));
            uploadFaceImageToServer();
        } else {
            tvFaceResult.setTextColor(getResources().getColor(R.color.facecode_fail));
            tvFaceScore.setTextColor(getResources().getColor(R.color.facecode_fail));
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.facecode_progressbar_fail));
            tvFaceResult.setText(getResources().getString(R.string.face_progress_recognitionfail));
        }
        // The bar takes the truncated score, while the label keeps two decimals. For example,
        // 95.678 sets the bar to 95 and shows "95.68%".
        progressBar.setProgress((int) contrastResultBean.getScore());
        tvFaceScore.setText(String.format("%.2f", contrastResultBean.getScore()) + "%");
    }


    private void contrastFailure() {
        layoutContrasting.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        layoutReCheck.setVisibility(View.VISIBLE);
        tvFaceResult.setTextColor(getResources().getColor(R.color.facecode_fail));
        tvFaceScore.setTextColor(getResources().getColor(R.color.facecode_fail));
        tvFaceResult.setText(getResources().getString(R.string.face_progress_recognitionfail));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.facecode_progressbar_fail));
        // A failed request shows a fixed 0.00% score.
        tvFaceScore.setText("0.00%");
    }


    public void faceCodeContrastingAnima() {
        imgCameraBg.setVisibility(View.GONE);
        // A hardware layer is used only while scanning; faceCodeStopAnima sets it back to
        // LAYER_TYPE_NONE.
        layoutAmia.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        layoutAmia.setVisibility(View.VISIBLE);
        // The distance is the last laid-out height of imgCameraBg; hiding it just above does not
        // reset getHeight until the next layout. Each pass takes 3000 ms, and 50 repeats give 51
        // passes, about 153 s, unless faceCodeStopAnima ends it first.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, imgCameraBg.getHeight());
        translateAnimation.setDuration(3000);
        translateAnimation.setRepeatCount(50);
        layoutAmia.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    private void faceCodeStopAnima() {
        layoutAmia.setVisibility(View.GONE);
        layoutAmia.clearAnimation();
        layoutAmia.setLayerType(View.LAYER_TYPE_NONE, null);
    }


    private void uploadFaceImageToServer() {
        uploadFaceUrlToSQL();
    }

    /**
     * 延迟两秒跳转到上传成功页面，并通知关闭相机
     */
    private void uploadFaceUrlToSQL() {
        // The handler is kept in a field so onDestroy can drop the pending jump if the screen
        // closes within the 2000 ms delay.
        handler = new Handler();
        handler.postDelayed(() -> {
            Intent intent = new Intent(FaceCodeSimulationActivity.this, FaceCodeUploadSuccessActivity.class);
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            intent.putExtra("facecode_type", faceType);
            intent.putExtra("masterId", faceMasterId);
            intent.putExtra("refId1", refId1);
            intent.putExtra("refId2", refId2);
            intent.putExtra("refId3", refId3);
            intent.putExtra("bachNo", batch);
            intent.putExtra("bachName", batchName);
            startActivity(intent);
            // The close-camera event is posted after the next screen is started, and this screen
            // then finishes.
            EventBus.getDefault().post(new FaceCodeCloseCameraEvent());
            finish();
        }, 2000);
    }

    private void onClickReCheck() {//重新检测
        // Hiding and then showing the surface view forces it to be laid out again before a new
        // attempt.
        faceSurfaceView.setVisibility(View.GONE);//刷新布局
        faceSurfaceView.setVisibility(View.VISIBLE);
        layoutReCheck.setVisibility(View.GONE);
        layoutContrasting.setVisibility(View.GONE);
        layoutResult.setVisibility(View.GONE);
        btnStartCheck.setVisibility(View.VISIBLE);
        btnStartCheck.setEnabled(true);
        imgCameraBg.setVisibility(View.VISIBLE);
    }

    private void onClickReCollection() {
        Intent intent = new Intent(FaceCodeSimulationActivity.this, FaceCodeCameraActivity.class);
        intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
        intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
        intent.putExtra("facecode_type", faceType);
        intent.putExtra("masterId", faceMasterId);
        intent.putExtra("refId1", refId1);
        intent.putExtra("refId2", refId2);
        intent.putExtra("refId3", refId3);
        intent.putExtra("bachNo", batch);
        intent.putExtra("bachName", batchName);
        startActivity(intent);
        finish();
    }

    /**
     * 网络错误时显示失败结果
     */
    public void networkFailure() {
        layoutContrasting.setVisibility(View.GONE);
        // After a network failure the start button is hidden; onClickReCheck shows and enables it
        // again.
        btnStartCheck.setVisibility(View.GONE);
        layoutReCheck.setVisibility(View.VISIBLE);
        layoutResult.setVisibility(View.VISIBLE);
        tvFaceResult.setText(getResources().getString(R.string.face_progress_recognitionfailnetnormal));
        tvFaceResult.setTextColor(getResources().getColor(R.color.facecode_fail));
        tvFaceScore.setTextColor(getResources().getColor(R.color.facecode_fail));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.facecode_progressbar_fail));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is set only once a score above 90 has arrived; before that it is null.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here, so super never handles KEYCODE_BACK.
            onClickReCollection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

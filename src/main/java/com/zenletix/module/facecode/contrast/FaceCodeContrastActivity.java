package com.zenletix.module.facecode.contrast;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.module.facecode.contrast.event.FaceCodeContrastSuccessEvent;
import com.zenletix.module.facecode.contrast.event.FaceCodeViewAwakenEvent;
import com.zenletix.ui.facecodeContrast.bean.ContrastResultBean;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.OnClickToPlayEvent;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The face comparison before an exam (facecode_type 2) or a study item (1): the front camera takes
 * a picture, the face-match API compares it with the user's registered face. A score above 90 lets
 * the user on (OnClickToPlayEvent; for an exam also FaceCodeContrastSuccessEvent); otherwise the
 * user may try again or give up, which closes the exam or study screen (FaceCodeCloseViewEvent,
 * FaceCodeClose).
 */
public class FaceCodeContrastActivity extends BaseActivity implements View.OnClickListener {

    /** The lowest score that counts as the same face, as in the simulation check. */
    private static final double PASS_SCORE = 90.00;

    private FrameLayout flPreview;
    private TextView tvStatus;
    private TextView btnRetry;

    private int faceType;
    private String faceMasterId;
    private String refId1;
    private String refId2;
    private String refId3;
    private String batch;
    private String batchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facecode_contrast);
        faceType = getIntent().getIntExtra("facecode_type", 0);
        faceMasterId = getIntent().getStringExtra("masterId");
        refId1 = getIntent().getStringExtra("refId1");
        refId2 = getIntent().getStringExtra("refId2");
        refId3 = getIntent().getStringExtra("refId3");
        batch = getIntent().getStringExtra("bachNo");
        batchName = getIntent().getStringExtra("bachName");

        flPreview = findViewById(R.id.camera_preview);
        tvStatus = findViewById(R.id.tv_facecode_result);
        btnRetry = findViewById(R.id.btn_recheck);
        btnRetry.setOnClickListener(this);
        findViewById(R.id.btn_facecode_close).setOnClickListener(this);

        if (faceType == 2) {
            EventBus.getDefault().post(new FaceCodeViewAwakenEvent());
        }
        startContrast();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recheck) {
            startContrast();
        } else if (id == R.id.btn_facecode_close) {
            giveUp();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        giveUp();
    }

    private void startContrast() {
        btnRetry.setVisibility(View.GONE);
        tvStatus.setText(R.string.facecode_contrasting);
        InitTimetoTakePic take = InitTimetoTakePic.getInstance(this);
        take.initView(flPreview, new FaceTakePhotoListener() {
            @Override
            public void takeCameraSuccess(String photoPath) {
                if (!NetUtils.isNetworkConnected(FaceCodeContrastActivity.this)) {
                    showFailure(R.string.face_progress_netlinkfailed);
                } else if (photoPath == null || photoPath.isEmpty()) {
                    showFailure(R.string.facecode_contrast_exceptions);
                } else {
                    contrast(photoPath);
                }
            }

            @Override
            public void onFailure() {
                showFailure(R.string.face_progress_camerafailed);
            }
        });
        take.start();
    }

    /** Sends the picture to the face-match API with what the caller said the check is for. */
    private void contrast(String photoPath) {
        new ImageUtils().compressAndGenImage(this, photoPath, photoPath, 80);
        Map<String, Object> params = new HashMap<>();
        params.put("targetImageDataBase64", ImageUtils.encodeBase64File(photoPath).replace("\n", ""));
        params.put("isNoRecord", 0);
        params.put("masterId", faceMasterId);
        params.put("masterType", faceType == 2 ? "exam" : "plan");
        params.put("refId1", refId1);
        params.put("refId2", refId2);
        params.put("refId3", refId3);
        params.put("bachNo", batch);
        params.put("bachName", batchName);
        HttpUtil.post(ApiSuffix.COMMON_FACE_MACH, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ContrastResultBean result = response == null ? null
                        : new Gson().fromJson(response.toString(), ContrastResultBean.class);
                if (result != null && result.getScore() > PASS_SCORE) {
                    pass();
                } else {
                    showFailure(R.string.face_progress_recognitionfail);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                showFailure(R.string.face_progress_recognitionfailnetnormal);
            }
        });
    }

    private void pass() {
        InitTimetoTakePic.getInstance(this).releaseCarema();
        if (faceType == 2) {
            EventBus.getDefault().post(new FaceCodeContrastSuccessEvent());
        }
        EventBus.getDefault().post(new OnClickToPlayEvent());
        finish();
    }

    private void showFailure(int messageRes) {
        InitTimetoTakePic.getInstance(this).releaseCarema();
        tvStatus.setText(messageRes);
        btnRetry.setVisibility(View.VISIBLE);
    }

    /** Giving up the check closes what it guarded. */
    private void giveUp() {
        InitTimetoTakePic.getInstance(this).releaseCarema();
        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
        EventBus.getDefault().post(new FaceCodeClose(faceType == 2 ? 1 : 0));
        finish();
    }
}

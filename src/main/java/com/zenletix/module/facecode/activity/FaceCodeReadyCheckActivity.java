package com.zenletix.module.facecode.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 准备页
 */
public class FaceCodeReadyCheckActivity extends BaseActivity {
    @BindView(R.id.btn_start_check)
    CButton btnStartCheck;
    @BindView(R.id.tv_dis1)
    TextView tvDis1;
    @BindView(R.id.tv_dis2)
    TextView tvDis2;
    private int faceType=0;//人脸识别功能管理 0不需要 1学员，2考试
    private String faceMasterId="";//主键
    private int faceRecognizeMinvalue=0;
    private int faceRecognizeMaxvalue=0;
    private String refId1="";
    private String refId2="";
    private String refId3="";
    private String batch="";
    private String batchName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facecode_ready_check);
        initData();
        // initData must run first, because the notice texts depend on faceType.
        initView();
    }

    private void initView() {
        setToolbarTitle(getResources().getString(R.string.facecode_portraitcollection));
        hideMoreBtn();
        hideMoreImg();
        showBackImg();


        // The noun appended to the first notice: exam for type 2, learning for any other type.
        String type = (faceType == 2) ? getString(R.string.face_exam) : getString(R.string.face_progress_learning);
        // Types 1 and 2 share formatted notices. Type 3 uses fixed texts. Any other value leaves
        // the layout's own text.
        if (faceType == 1 || faceType == 2) {
            // face_ready_notice3 is filled with exam or plan, then the type noun is appended after
            // formatting.
            tvDis1.setText(String.format(getString(R.string.face_ready_notice3), (faceType == 2) ? getString(R.string.face_exam) : getString(R.string.face_progress_plan)) + type);
            tvDis2.setText((faceType == 2) ? String.format(getString(R.string.face_ready_notice4), getString(R.string.face_exam)) : getString(R.string.face_ready_notice2));
        } else if (faceType == 3) {
            tvDis1.setText(getResources().getString(R.string.facecode_ready_des1));
            tvDis2.setText(getResources().getString(R.string.facecode_ready_des2));
        }

        btnStartCheck.setOnClickListener(this);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_FACE_CHECK);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getInt("facecode_type") != 0) {
                faceType = getIntent().getExtras().getInt("facecode_type");
            }
            // The bounds are taken only as a pair. If either one is 0 or missing, both stay 0.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_check:
                // The camera screen opens only after CAMERA is granted. The builder is rebuilt on
                // every click, with request code 230.
                permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                        .setOnGrantedListener(new OnPermissionsGrantedListener() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                LogSubmit.getInstance().setLogBody(LogEnum.FACE_START_CHECK);
                                Intent intent = new Intent(FaceCodeReadyCheckActivity.this, FaceCodeCameraActivity.class);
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
                            }
                        }).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                EventBus.getDefault().post(new FaceCodeCloseViewEvent());
                                FaceCodeReadyCheckActivity.this.finish();
                            }
                        })
                        .setRationale4NeverAskAgain(LanguageUtils.isEnglish()?String.format(getString(R.string.permission_tips),getString(R.string.common_camera),getString(R.string.app_name),getString(R.string.app_name)):String.format(getString(R.string.permission_tips),getString(R.string.app_name),getString(R.string.common_camera),getString(R.string.app_name)))
                        .setRequestCode(230)
                        .build();
                permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void backImgClick(String url) {
        super.backImgClick(url);
        // Posts FaceCodeCloseViewEvent in addition to the base back handling, the same event sent
        // after a repeated denial.
        EventBus.getDefault().post(new FaceCodeCloseViewEvent());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and does nothing. Leaving goes through the toolbar
        // back image, which posts the close event.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

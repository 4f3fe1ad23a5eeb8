package com.zenletix.module.exams.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.exams.event.DelSingleAttachFileEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Full-screen preview of one exam attachment image. When type is 1, it also offers deleting that
 * attachment.
 */
public class ExamAttachPreviewActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.btn_cancel)
    CButton btnCancel;
    @BindView(R.id.btn_clear)
    CButton btnClear;
    @BindView(R.id.img_acctch)
    ImageView imgAcctch;
    private String fileID = "";
    private int type = 0;
    private int index;
    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_attach_preview);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(){
        // Unlike the result screens, the extras are read without a null check, so callers must
        // always pass them.
        fileID = getIntent().getExtras().getString("examAttachFileid");
        // Defaults to 0 when absent, and any value other than 1 hides the delete button.
        type = getIntent().getExtras().getInt("examAttachType", 0);
        if (type==1){
            // The position of the attachment in the caller's list. It is read only when deletion
            // is possible.
            index=getIntent().getExtras().getInt("examAttachIndex", 0);
            // Transparent fill, with the text colour following the current skin's main colour.
            btnClear.setStytle(1, 23, Color.parseColor("#00000000"), SkinCompatResources.getColor(this,R.color.skin_main_color));
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Posts the position, not the file id, so the receiver removes the attachment
                    // by index. The event goes out before this screen finishes.
                    EventBus.getDefault().post(new DelSingleAttachFileEvent(index));
                    ExamAttachPreviewActivity.this.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }else {
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            btnClear.setVisibility(View.GONE);
        }

        btnCancel.setStytle(1, 23, Color.parseColor("#00000000"), Color.parseColor("#ffffff"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ExamAttachPreviewActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        getImageUrl(fileID);
    }

    //获取图片地址
    private void getImageUrl(String fileId){
        Map<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        // The loading dialog is shown before the request and is hidden when it completes.
        Alert.getInstance().showDialog();
        HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, params, new JsonHttpHandler() {
            @Override public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                Alert.getInstance().hideDialog();
                // Expects newPlayListItem in the response, and reads imageFullPath from it.
                String imagePath = response.optJSONObject("newPlayListItem").optString("imageFullPath");
                // Glide bound to this activity cancels the load when the activity is destroyed.
                GlideApp.with(ExamAttachPreviewActivity.this)
                        .load(imagePath)
                        .into(imgAcctch);
            }
            @Override public void onFailure(int status, String messages) {
                super.onFailure(status, messages);
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}

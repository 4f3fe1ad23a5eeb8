package com.zenletix.module.mixtrain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.module.mixtrain.bean.ApplyAnnexBean;
import com.zenletix.module.projectsign.activity.ProjectJoinActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.IPhotoSelectResult;
import com.zalterix.base.frame.photoselect.IPhotoUploadListener;
import com.zalterix.base.frame.photoselect.PhotoSelectFragment;
import com.zalterix.base.frame.photoselect.PhotoUploadTask;
import com.zalterix.base.frame.photoselect.UploadImgBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.widget.SkinCompatCheckBox;

/**
 * Sign-up form for a mixed-training item: an optional note, accommodation and transport flags, and
 * up to 5 attachments. Everything is sent in one PUT keyed by applyId.
 */
public class ApplyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IPhotoSelectResult {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.mixtrain_apply_info)
    EditText mixtrainApplyInfo;
    @BindView(R.id.mixtrain_apply_residence)
    SkinCompatCheckBox mixtrainApplyResidence;
    @BindView(R.id.mixtrain_apply_annex_layout)
    AutoRelativeLayout mixtrainApplyAnnexLayout;
    @BindView(R.id.mixtrain_apply_traffic_layout)
    AutoRelativeLayout mixtrainApplyTrafficLayout;
    @BindView(R.id.mixtrain_apply_traffic)
    SkinCompatCheckBox mixtrainApplyTraffic;
    @BindView(R.id.mixtrain_apply_checkbox_line)
    View mixtrainApplyCheckboxLine;
    @BindView(R.id.mixtrain_apply_residence_layout)
    AutoRelativeLayout mixtrainApplyResidenceLayout;
    private String from;


    private boolean isNeedArrangeAccommodation;
    private boolean isNeedArrangeTransportation;
    private List<PhotoInfoSelect> selectedImg = new ArrayList<>();
    private String applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_mixtrain_apply);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.mix_applyfillinformation));

        showMoreBtn(getString(R.string.common_btn_submit));

        // The applyInfo extra carries "id", used as applyId in the PUT URL, and "data", a JSON
        // object holding the display flags.
        String intentApplyInfo = getIntent().getStringExtra("applyInfo");

        this.applyId = UtilsMain.getProtoPrm(intentApplyInfo, "id");
        String data = UtilsMain.getProtoPrm(intentApplyInfo, "data");
        JSONObject jo = UtilsMain.getProtoPrm(data);
        String isAccommodation = jo.optString("isAccommodation");
        String isTransportation = jo.optString("isTransportation");
        String tipContent = jo.optString("tipContent");
        String isAttachment = jo.optString("isAttachment");
        String showTip = jo.optString("showTip");
        // optString never returns null, so from.equals() in submitApplyInfo cannot throw. Only "1"
        // opens ProjectJoinActivity after submitting; a missing key gives "0".
        from = jo.optString("from", "0");

        mixtrainApplyTraffic.setOnCheckedChangeListener(this);
        mixtrainApplyResidence.setOnCheckedChangeListener(this);


        // Only the string "1" shows a section. A missing key yields "", which hides it.
        if ("1".equals(showTip)) {
            mixtrainApplyInfo.setVisibility(View.VISIBLE);
            mixtrainApplyInfo.setHint(tipContent);
        } else {
            mixtrainApplyInfo.setVisibility(View.GONE);
        }

        if ("1".equals(isAttachment)) {
            initAttachment();
            mixtrainApplyAnnexLayout.setVisibility(View.VISIBLE);
        } else {
            mixtrainApplyAnnexLayout.setVisibility(View.GONE);
        }
        if ("1".equals(isAccommodation)) {
            mixtrainApplyResidenceLayout.setVisibility(View.VISIBLE);
        } else {
            mixtrainApplyResidenceLayout.setVisibility(View.GONE);
        }

        if ("1".equals(isTransportation)) {
            mixtrainApplyTrafficLayout.setVisibility(View.VISIBLE);
        } else {
            mixtrainApplyTrafficLayout.setVisibility(View.GONE);
        }

        // The divider appears only when both checkbox rows are shown.
        if ("1".equals(isAccommodation) && "1".equals(isTransportation)) {
            mixtrainApplyCheckboxLine.setVisibility(View.VISIBLE);
        } else {
            mixtrainApplyCheckboxLine.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化附件
     */
    private void initAttachment() {

        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up by tag reuses an instance restored with the activity instead of
        // adding a second one. A new one gets all intent extras as arguments.
        PhotoSelectFragment uploadFragment = (PhotoSelectFragment) fm.findFragmentByTag("ApplyActivity");
        if (uploadFragment == null) {
            uploadFragment = new PhotoSelectFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                uploadFragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.mixtrain_apply_annex_layout, uploadFragment, "ApplyActivity");
            ft.commit();
            // Runs the add immediately instead of on a later pass of the main loop.
            fm.executePendingTransactions();
        }

        // These run for new and restored fragments alike, so a restored fragment reports back to
        // this activity instance, not a destroyed one.
        uploadFragment.setMaxVideoNum(1);
        // Files are not uploaded on selection; submitImages uploads them when the form is
        // submitted.
        uploadFragment.setNeedUpLoad(false);
        uploadFragment.setNeedCompress(false);
        uploadFragment.setMaxNum(5);
        uploadFragment.setPhotoSelectResult(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MIX_SIGN_UP);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 附件回调
     */
    @Override
    public void delete(PhotoInfoSelect photoInfoSelect) {
        // Removal matches by PhotoInfoSelect.equals, while selected() matches by photo path.
        selectedImg.remove(photoInfoSelect);
    }

    @Override
    public void upload(PhotoInfoSelect photoInfoSelect) {
    }

    @Override
    public void selected(List<PhotoInfoSelect> list) {
        //去除重复图片
        for (int i = 0; i < list.size(); i++) {
            String photoInfoSelect = list.get(i).getPhotoPath();
            boolean flag = false;
            for (PhotoInfoSelect selectBean : selectedImg) {
                if (selectBean.getPhotoPath().equals(photoInfoSelect)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                PhotoInfoSelect photoInfoSelect1 = list.get(i);
                selectedImg.add(photoInfoSelect1);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two checkbox ids change state; any other button is ignored.
        switch (buttonView.getId()) {
            case R.id.mixtrain_apply_residence:
                isNeedArrangeAccommodation = isChecked;
                break;
            case R.id.mixtrain_apply_traffic:
                isNeedArrangeTransportation = isChecked;
                break;
        }
    }

    @Override
    public void moreBtnClick(String s) {
        String comments = mixtrainApplyInfo.getText().toString().trim();
        // The dialog stays up across the upload and the PUT. It is hidden only in onFailure; on
        // success the activity finishes instead.
        Alert.getInstance().showDialog();
        submitImages(selectedImg, comments);
    }

    /**
     * 上传图片
     */
    public void submitImages(final List<PhotoInfoSelect> fileArray, final String comments) {
        // A null or empty list skips uploading and submits only the note and the two flags, with
        // no attachments list.
        if (fileArray != null && fileArray.size() > 0) {

            final PhotoUploadTask photoUploadTask = new PhotoUploadTask("so2o", "mixedtraining", this);
            photoUploadTask.setPhotoUploadListener(new IPhotoUploadListener() {

                @Override
                public void showInfo(final String content) {
                    // Posted to the UI thread so the dialog text can be updated from whatever
                    // thread the task reports on.
                    runOnUiThread(() -> Alert.getInstance().setDialogText(content));
                }

                @Override
                public void submitToServer(List<UploadImgBean> resultInfo,
                                           List<PhotoInfoSelect> photoArray) {

                    combineAnnex(resultInfo, photoArray, comments);
                }
            });
            // Upload size limits are fetched first, and the task starts only inside this response.
            // optInt gives 0 for either limit when its key is absent.
            HttpUtil.get(String.format(ApiSuffix.UPLOADCONFIGGET, "AppAttachConfigKey", "so2o", ZenletixDbUtils.getInstance().getToken()), new JsonHttpHandler() {

                @Override
                public void onSuccessJSONObject(int resultCode, JSONObject response) {
                    super.onSuccessJSONObject(resultCode, response);
                    int maxImgSize = response.optInt("ImageMaxFileSize");// 图片最大容量
                    int maxMediaSize = response.optInt("VideoMaxFileSize");// 视频上传最大单位
                    photoUploadTask.execute(maxImgSize, maxMediaSize, fileArray);
                }

                @Override
                public void onFailure(int resultCode, String errorMessage) {
                    super.onFailure(resultCode, errorMessage);
                    Alert.getInstance().hideDialog();
                }
            });
        } else {
            ApplyAnnexBean applyAnnexBean = new ApplyAnnexBean();
            applyAnnexBean.setComments(comments);
            // The server receives the flags as 1/0. A checkbox that was never toggled, including
            // one in a hidden row, sends 0.
            applyAnnexBean.setNeedAccommodation(isNeedArrangeAccommodation ? 1 : 0);
            applyAnnexBean.setNeedTransportation(isNeedArrangeTransportation ? 1 : 0);
            submitApplyInfo(applyAnnexBean);
        }
    }

    private void combineAnnex(List<UploadImgBean> resultInfo, List<PhotoInfoSelect> photoArray, String comments) {
        ApplyAnnexBean applyAnnexBean = new ApplyAnnexBean();
        applyAnnexBean.setComments(comments);
        applyAnnexBean.setNeedAccommodation(isNeedArrangeAccommodation ? 1 : 0);
        applyAnnexBean.setNeedTransportation(isNeedArrangeTransportation ? 1 : 0);
        List<ApplyAnnexBean.AttachmentsBean> attachments = new ArrayList<>();
        // Preview entries are not sent. Every attachment gets type 0 and keeps its upload index as
        // orderIndex; videos get an empty viewUrl instead of their path.
        for (int i = 0; i < resultInfo.size(); i++) {
            UploadImgBean uploadImgBean = resultInfo.get(i);
            if (uploadImgBean.isPreview()) {
                continue;
            }
            ApplyAnnexBean.AttachmentsBean attachmentsBean = new ApplyAnnexBean.AttachmentsBean();
            attachmentsBean.setType(0);
            attachmentsBean.setUrl(uploadImgBean.getPath());
            attachmentsBean.setViewUrl(uploadImgBean.getPath());
            attachmentsBean.setFileId(uploadImgBean.getId());
            attachmentsBean.setFileType(uploadImgBean.getFileType());
            attachmentsBean.setName(uploadImgBean.getFileName());
            attachmentsBean.setOrderIndex(uploadImgBean.getImgIndex());
            if (Utils.isVideo(uploadImgBean.getFileType())) {
                attachmentsBean.setViewUrl("");
            }
            attachments.add(attachmentsBean);
        }
        applyAnnexBean.setAttachments(attachments);
        submitApplyInfo(applyAnnexBean);
    }

    private void submitApplyInfo(ApplyAnnexBean applyAnnexBean) {
        String prm = String.format(ApiSuffix.MIXTRAIN_APPLY, applyId);
        Gson gson = HttpUtil.getGson();
        // The request body is the bean serialized with HttpUtil's shared Gson.
        String toJson = !(gson instanceof Gson) ? gson.toJson(applyAnnexBean) : NBSGsonInstrumentation.toJson(gson, applyAnnexBean);
        HttpUtil.put(prm, toJson, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int resultCode, JSONObject response) {
                super.onSuccessJSONObject(resultCode, response);
                LogSubmit.getInstance().setLogBody(LogEnum.MIX_SIGN_UP_SUBMIT);

                // Both success callbacks do the same work, so the result is identical whichever
                // one the handler invokes.
                EventBus.getDefault().post(new RefreshEvent(5));
                if (from.equals("1")) {
                    Intent intent = new Intent(getMbContext(), ProjectJoinActivity.class);
                    intent.putExtra("applyId", applyId);
                    startActivity(intent);

                }
                finish();
            }

            // A success with a non-JSON body is handled exactly like onSuccessJSONObject.
            @Override
            public void onSuccess(int resultCode, String errorMessage, boolean isResponseChange) {
                super.onSuccess(resultCode, errorMessage, isResponseChange);
                LogSubmit.getInstance().setLogBody(LogEnum.MIX_SIGN_UP_SUBMIT);
                EventBus.getDefault().post(new RefreshEvent(5));
                if (from.equals("1")) {
                    Intent intent = new Intent(getMbContext(), ProjectJoinActivity.class);
                    intent.putExtra("applyId", applyId);
                    startActivity(intent);

                }
                finish();
            }

            @Override
            public void onFailure(int resultCode, String errorMessage) {
                super.onFailure(resultCode, errorMessage);
                Alert.getInstance().hideDialog();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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

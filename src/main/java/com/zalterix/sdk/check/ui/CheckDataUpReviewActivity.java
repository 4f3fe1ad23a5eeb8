package com.zalterix.sdk.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.DataUpPicsReviewAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.iview.ICheckData;
import com.zalterix.sdk.check.listener.CheckShowItemListener;
import com.zalterix.sdk.check.model.CheckDataModel;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.presenter.CheckDailsDataPreseter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.widgit.CheckPicTextDialog;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.course.bplayer.bean.PreviewInfo;
import com.zalterix.sdk.course.bplayer.ui.FilePreviewActivity;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.ksyun.RecordActivity;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.sk.videorange.AppManagerUtil;
import com.zalterix.sdk.ui.pickerview.bean.Children;
import com.zalterix.sdk.ui.pickerview.listener.PickerOneCallBackListener;
import com.zalterix.sdk.ui.util.ActionSheetDialog;
import com.zalterix.sdk.ui.util.PickerCityUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for reviewing one check item. It shows the evaluation, attached files and appeal,
 * offers save, review and appeal actions, and handles the rejection reason.
 */
public class CheckDataUpReviewActivity extends BaseInspectActivity implements ICheckData, View.OnClickListener, MaterialDialog.SingleButtonCallback{
    /**
     * Intent extra keys: the item pid, and whether the screen opens in save mode.
     */
    public static String pid_key = "pid_key";
    public static String isSave_key = "isSave_key";

    TextView tv_name;
    TextView tv_parentName;
    TextView tv_qualified_tip;
    LinearLayout group_check;
    TextView tv_parentparentName;
    TextView tv_look_show;
    String pid = "";
    TextView radiob1;
    TextView checkEvaluate;
    TextView lineStart;
    boolean isSave = false;
    private EditText chk_task_des;
    FiftyShadesOf fiftyShades;
    TextView et_input_content;

    RecyclerView recycle_piclist, recycle_piclist_request;

    CheckDailsDataPreseter checkDailsDataPreseter = null;
    CheckDataModel checkDataModel = null;
    DataUpPicsReviewAdapter dataUpPicsReviewAdapter = null;
    DataUpPicsReviewAdapter dataUpPicsReviewRequestAdapter = null;
    List<PicInfoModel> picInfoModels = new ArrayList<>();
    List<PicInfoModel> picInfoReviewModels = new ArrayList<>();
    private LinearLayout llt_quick_sub_request;//审查
    private LinearLayout llt_continue_check_request;//申诉
    private TextView tv_tip_request;//申诉原因
    private LinearLayout llt_review_bt;
    private RelativeLayout lltSummaryScore;
    private TextView lltChoiceScore;
    private ImageView lltScoreBack;
    private TextView lltTotalScore;
    private LinearLayout ll_parent;
    /**
     * Score options for the picker. This is null until dealData runs, so the summary-score click
     * depends on data having been loaded.
     */
    private ArrayList<Children> list = null;
    boolean isChecking = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_check_dataup_review;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId()==R.id.nav_toolbar_right1_tv){//保存
            LogInfoUpUtil.InfoUp(CheckLogEnum.save_upload.positionid,CheckLogEnum.save_upload.logtitle,CheckLogEnum.save_upload.logcontent,CheckLogEnum.save_upload.method,CheckLogEnum.save_upload.description);
            // Nothing can be saved until the review data has been loaded into checkDataModel.
            if (checkDataModel == null) {
                // Every early return calls onClickEventExit, so each onClickEventEnter is matched
                // exactly once.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            checkDataModel.setEvaluateFiles(picInfoModels);
            checkDataModel.setEvaluateExplain(et_input_content.getText().toString());

            // Save validation depends on standard and property. Qualitative items (standard 0)
            // need a qualified choice unless the property is D. Other standards need one only for
            // property C. A null property is treated as empty, so it matches none of the letters.
            String property = checkDataModel.getProperty()==null?"":checkDataModel.getProperty();
            if (checkDataModel.getStandard() == 0) {//定性
                if (TextUtils.isEmpty(checkDataModel.getIsQualified()) && !property.equalsIgnoreCase("d")) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_msg_inputqualified));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            } else {//定量

                if (TextUtils.isEmpty(checkDataModel.getIsQualified()) && (property.equalsIgnoreCase("c"))) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_msg_inputqualified));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }

            // Property D must have either an explanation or at least one attached file.
            if (property.equalsIgnoreCase("d") && TextUtils.isEmpty(checkDataModel.getEvaluateExplain()) && checkDataModel.getEvaluateFiles().size() == 0) {
                ToastUtils.showShort(getResources().getString(R.string.check_editor_tip_inputassessmentexplanation));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Quantitative A/B items must have a picked score. The picker text is stored as the
            // goal before saving.
            if (checkDataModel.getStandard() == 1 && (property.equalsIgnoreCase("a") || property.equalsIgnoreCase("b"))) {
                String goalScore = lltChoiceScore.getText().toString();
                if (TextUtils.isEmpty(goalScore)) {
                    ToastUtils.showShort(getResources().getString(R.string.check_checkentryedit_goscore));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                checkDataModel.setGoal(goalScore);
            }
            checkDailsDataPreseter.onSave(checkDataModel);
        } else if (v.getId()==R.id.tv_look_show){//查看参考答案
            if (checkDataModel == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(checkDataModel.getReferenceAnswer()) && (checkDataModel.getReferenceFiles() == null || checkDataModel.getReferenceFiles().isEmpty())) {
                ToastUtils.showShort(getResources().getString(R.string.common_nodata));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The dialog lists the reference files. Tapping one previews all of them, starting at
            // the tapped position.
            CheckPicTextDialog checkPicTextDialog = new CheckPicTextDialog(this);
            checkPicTextDialog.setDisplayData(null, checkDataModel.getReferenceAnswer(), checkDataModel.getReferenceFiles(), new CheckShowItemListener() {
                @Override
                public void getTypeItem(int position_sel, PicInfoModel picInfoModel) {
                    List<PicInfoModel> picInfoModelList = checkDataModel.getReferenceFiles();
                    // The click is ignored if the reference files have gone since the dialog
                    // opened.
                    if (picInfoModelList == null) return;
                    ArrayList<PreviewInfo> list = new ArrayList<>();

                    for (int i = 0; i < picInfoModelList.size(); i++) {
                        PicInfoModel picInfoModel1 = picInfoModelList.get(i);
                        PreviewInfo previewInfo = null;
                        // For videos, a local file takes precedence over the remote id and cover,
                        // so a clip that has just been recorded plays from disk.
                        if (picInfoModel1.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(picInfoModel1.getFileId(), picInfoModel1.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(picInfoModel1.getFileLocal()))
                                previewInfo = new PreviewInfo("", "", picInfoModel1.getFileLocal());
                        } else previewInfo = new PreviewInfo(picInfoModel1.getFileUrl());
                        list.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckDataUpReviewActivity.this, list, position_sel);
                }
            });
        } else if (v.getId()==R.id.nav_toolbar_back_img){
            finish();
        } else if (v.getId()==R.id.llt_quick_sub_request){
            checkDailsDataPreseter.keepItemCheck(pid);
            LogInfoUpUtil.InfoUp(CheckLogEnum.review_check.positionid,CheckLogEnum.review_check.logtitle,CheckLogEnum.review_check.logcontent,CheckLogEnum.review_check.method,CheckLogEnum.review_check.description);

        } else if (v.getId()==R.id.llt_continue_check_request){
            LogInfoUpUtil.InfoUp(CheckLogEnum.check_request.positionid,CheckLogEnum.check_request.logtitle,CheckLogEnum.check_request.logcontent,CheckLogEnum.check_request.method,CheckLogEnum.check_request.description);
            // The extra keys come from CheckDataUpActivity. Request code 6 is the one matched in
            // onActivityResult.
            Intent intent = new Intent(this, CheckDataNowReviewActivity.class);
            intent.putExtra(CheckDataUpActivity.pid_key, pid);
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            startActivityForResult(intent, 6);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload runs when either the request code or the result code is 6. It reads "pid" from
        // the returned intent.
        if (requestCode == 6 || resultCode == 6) {
            String pid = data.getStringExtra("pid");
            checkDailsDataPreseter.getReviewInfo(pid);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppManagerUtil.getAppManager().addActivity(this);
        // Missing extras keep the defaults: an empty pid and read-only mode.
        Intent intent = getIntent();
        if (intent.hasExtra(pid_key))
            pid = intent.getStringExtra(pid_key);
        if (intent.hasExtra(isSave_key))
            isSave = intent.getBooleanExtra(isSave_key, false);
        // The access log is recorded only when the screen is not opened in save mode.
        if (!isSave){
            LogInfoUpUtil.InfoUp(CheckLogEnum.Access_dataUp.positionid,CheckLogEnum.Access_dataUp.logtitle,CheckLogEnum.Access_dataUp.logcontent,CheckLogEnum.Access_dataUp.method,CheckLogEnum.Access_dataUp.description);
        }
        // The toolbar icons are hidden, and the save text is prepared but stays hidden.
        imgRigth.setVisibility(View.GONE);
        imgRigth1.setVisibility(View.GONE);

        nav_toolbar_right1_tv.setText(getResources().getString(R.string.common_btn_save));
        nav_toolbar_right1_tv.setVisibility(View.GONE);
        tv_parentparentName = (TextView) findViewById(R.id.tv_parentparentName);
        im_line_arrow = (ImageView) findViewById(R.id.im_line_arrow);
        tv_parentName = (TextView) findViewById(R.id.tv_parentName);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_look_show = (TextView) findViewById(R.id.tv_look_show);
        tv_qualified_tip = (TextView) findViewById(R.id.tv_qualified_tip);
        group_check = (LinearLayout) findViewById(R.id.group_check);
        radiob1 = (TextView) findViewById(R.id.radiob1);
        lineStart = (TextView) findViewById(R.id.line_start);
        checkEvaluate = (TextView) findViewById(R.id.check_evaluate);

        recycle_piclist = (RecyclerView) findViewById(R.id.recycle_piclist);
        recycle_piclist_request = (RecyclerView) findViewById(R.id.recycle_piclist_request);
        et_input_content = (TextView) findViewById(R.id.et_input_content);

        tv_tip_request = (TextView)findViewById(R.id.tv_tip_request);
        llt_quick_sub_request = (LinearLayout)findViewById(R.id.llt_quick_sub_request);
        llt_quick_sub_request.setOnClickListener(this);
        llt_continue_check_request = (LinearLayout)findViewById(R.id.llt_continue_check_request);
        llt_continue_check_request.setOnClickListener(this);
        llt_review_bt = (LinearLayout) findViewById(R.id.llt_review_bt);
        lltSummaryScore = (RelativeLayout) findViewById(R.id.llt_summary_score);
        lltChoiceScore = (TextView) findViewById(R.id.llt_choice_score);
        lltScoreBack = (ImageView) findViewById(R.id.llt_score_back);
        lltTotalScore = (TextView) findViewById(R.id.llt_total_score);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);

        lltSummaryScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Nothing to pick when the score produced no options.
                if (list.isEmpty()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String title = "";
                if (checkDataModel.getProperty().equalsIgnoreCase("a")) {
                    title = getResources().getString(R.string.check_checkentryedit_goscore);
                }
                if (checkDataModel.getProperty().equalsIgnoreCase("b")) {
                    title = getResources().getString(R.string.check_checkentryedit_godeductingscore);
                }
                PickerCityUtil.getInstance().showPickerCity(CheckDataUpReviewActivity.this, list, title, new PickerOneCallBackListener() {
                    @Override
                    public void onSuccess(Children children) {
                        // Each option's type equals its index, so the picked number is the score
                        // itself. It is later read back as the goal on save.
                        lltChoiceScore.setText(children.getType() + "");
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        nav_toolbar_right1_tv.setOnClickListener(this);
        tv_look_show.setOnClickListener(this);

        checkDailsDataPreseter = new CheckDailsDataPreseter(this, this);
        // First fetch; its result arrives through getInfos.
        checkDailsDataPreseter.getReviewInfo(pid);


        // Both file grids use three columns and scroll vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_piclist.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManagerRequest = new GridLayoutManager(this, 3);
        gridLayoutManagerRequest.setOrientation(RecyclerView.VERTICAL);
        recycle_piclist_request.setLayoutManager(gridLayoutManagerRequest);

        dataUpPicsReviewAdapter = new DataUpPicsReviewAdapter(this, picInfoModels);
        recycle_piclist.setAdapter(dataUpPicsReviewAdapter);

        dataUpPicsReviewRequestAdapter = new DataUpPicsReviewAdapter(this, picInfoReviewModels);
        recycle_piclist_request.setAdapter(dataUpPicsReviewRequestAdapter);

        dataUpPicsReviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, final View view, int i) {
                PicInfoModel picInfoModel = dataUpPicsReviewAdapter.getData().get(i);
                // Item type 1 is the add tile: it opens the capture and pick menu. Any other item
                // opens the preview, starting at the tapped position.
                if (picInfoModel.getItemType() == PicInfoModel.TYPE_ADD) {
                    new ActionSheetDialog(CheckDataUpReviewActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture),
                                    ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PhotoViewerUtils.openCamera(true, 500,
                                                    false, false, 500, 500,
                                                    onHanlderResultCallback);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_video),
                                    ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The tag lets onEventMainThread recognise this
                                            // screen's recording when the EventBus event comes
                                            // back.
                                            ConfigData.eventBusType = "videoCheck";
                                            // Recording limits in milliseconds: at least 3 s and
                                            // at most 10.2 s. These are static fields, so they
                                            // also apply to later recordings started elsewhere.
                                            RecordActivity.MIN_DURATION = 3000;
                                            RecordActivity.MAX_DURATION = 10200;
                                            RecordActivity.startActivity(CheckDataUpReviewActivity.this,
                                                    ConfigData.fps,
                                                    ConfigData.videoBitrate,
                                                    ConfigData.audioBitrate,
                                                    ConfigData.VIDEO_RESOLUTION,
                                                    ConfigData.CODEC_ID_HEVCORAVC,
                                                    ConfigData.ENCODE_METHOD,
                                                    ConfigData.ENCODE_PROFILE);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos),
                                    ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PhotoViewerUtils.openMultSelct(
                                                    false, true,
                                                    true, 400, 5 - picInfoModels.size(),
                                                    new ArrayList<PhotoInfo>(),
                                                    onHanlderResultCallback);
                                        }
                                    })
                            .show();
                } else {
                    ArrayList<PreviewInfo> previewInfoList = new ArrayList<>();
                    for (int j = 0; j < picInfoModels.size(); j++) {
                        PicInfoModel picInfoModel1 = picInfoModels.get(j);
                        PreviewInfo previewInfo = null;
                        if (picInfoModel1.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(picInfoModel1.getFileId(), picInfoModel1.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(picInfoModel1.getFileLocal()))
                                previewInfo = new PreviewInfo("", "", picInfoModel1.getFileLocal());
                        } else {
                            previewInfo = new PreviewInfo(picInfoModel1.getFileUrl());
                        }
                        previewInfoList.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckDataUpReviewActivity.this, previewInfoList, i);
                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid,CheckLogEnum.view_imgVideo.logtitle,CheckLogEnum.view_imgVideo.logcontent,CheckLogEnum.view_imgVideo.method,CheckLogEnum.view_imgVideo.description);

                }
            }
        });

        dataUpPicsReviewAdapter.setOnItemCloseListener(new DataUpPicsReviewAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel picInfoModel) {
                // Removing an entry from the shared list also changes what the next save sends as
                // evaluate files.
                picInfoModels.remove(picInfoModel);
                dataUpPicsReviewAdapter.setNewData(isSave, picInfoModels);
                dataUpPicsReviewAdapter.notifyDataSetChanged();
            }
        });
        dataUpPicsReviewRequestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, final View view, int i) {
                PicInfoModel picInfoModel = dataUpPicsReviewRequestAdapter.getData().get(i);
                if (picInfoModel.getItemType() == PicInfoModel.TYPE_ADD) {
                    new ActionSheetDialog(CheckDataUpReviewActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture),
                                    ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PhotoViewerUtils.openCamera(true, 500,
                                                    false, false, 500, 500,
                                                    onHanlderResultCallback);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_video),
                                    ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            ConfigData.eventBusType = "videoCheck";
                                            RecordActivity.MIN_DURATION = 3000;
                                            RecordActivity.MAX_DURATION = 10200;
                                            RecordActivity.startActivity(CheckDataUpReviewActivity.this,
                                                    ConfigData.fps,
                                                    ConfigData.videoBitrate,
                                                    ConfigData.audioBitrate,
                                                    ConfigData.VIDEO_RESOLUTION,
                                                    ConfigData.CODEC_ID_HEVCORAVC,
                                                    ConfigData.ENCODE_METHOD,
                                                    ConfigData.ENCODE_PROFILE);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos),
                                    ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PhotoViewerUtils.openMultSelct(
                                                    false, true,
                                                    true, 400, 5 - picInfoModels.size(),
                                                    new ArrayList<PhotoInfo>(),
                                                    onHanlderResultCallback);
                                        }
                                    })
                            .show();
                } else {
                    ArrayList<PreviewInfo> previewInfoList = new ArrayList<>();
                    for (int j = 0; j < picInfoReviewModels.size(); j++) {
                        PicInfoModel picInfoModel1 = picInfoReviewModels.get(j);
                        PreviewInfo previewInfo = null;
                        if (picInfoModel1.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(picInfoModel1.getFileId(), picInfoModel1.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(picInfoModel1.getFileLocal()))
                                previewInfo = new PreviewInfo("", "", picInfoModel1.getFileLocal());
                        } else {
                            previewInfo = new PreviewInfo(picInfoModel1.getFileUrl());
                        }
                        previewInfoList.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckDataUpReviewActivity.this, previewInfoList, i);
                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid,CheckLogEnum.view_imgVideo.logtitle,CheckLogEnum.view_imgVideo.logcontent,CheckLogEnum.view_imgVideo.method,CheckLogEnum.view_imgVideo.description);
                }
            }
        });

        dataUpPicsReviewRequestAdapter.setOnItemCloseListener(new DataUpPicsReviewAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel picInfoModel) {
                picInfoReviewModels.remove(picInfoModel);
                dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
                dataUpPicsReviewRequestAdapter.notifyDataSetChanged();
            }
        });
        // Shimmer placeholders cover these views until dealData calls stop().
        fiftyShades = FiftyShadesOf.with(this)
                .on(checkEvaluate, lineStart, tv_look_show, tv_name, tv_parentparentName, tv_parentName, im_line_arrow, radiob1)
                .start();
        currrentMills = System.currentTimeMillis();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Each picked or captured photo becomes an "image" entry with only its local path. The
     * presenter uploads them, and fileUpFinish appends the results.
     */
    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                List<PicInfoModel> picInfoModels = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    PicInfoModel picInfoModel = new PicInfoModel();
                    picInfoModel.setFileType("image");
                    picInfoModel.setFileLocal(photoInfo.getPhotoPath());
                    picInfoModels.add(picInfoModel);
                }
                checkDailsDataPreseter.onFileUpServer(picInfoModels);
                LogInfoUpUtil.InfoUp(CheckLogEnum.upload_imgVideo.positionid,CheckLogEnum.upload_imgVideo.logtitle,CheckLogEnum.upload_imgVideo.logcontent,CheckLogEnum.upload_imgVideo.method,CheckLogEnum.upload_imgVideo.description);

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };
    /**
     * Creation time in milliseconds, set as the last step of onCreate. It stays 0 until then, and
     * getInfos uses it to hold back the first render.
     */
    long currrentMills;

    /**
     * Accepts only events tagged "videoCheck". The recorded file is sent up as a single "video"
     * entry.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event instanceof FirstEvent && "videoCheck".equals(event.getMsg())) {
            event.getThum();
            String videoFile = event.getVideoFile();
            event.getTimes();
            List<PicInfoModel> picInfoModels = new ArrayList<>();
            PicInfoModel picInfoModel = new PicInfoModel();
            picInfoModel.setFileType("video");
            picInfoModel.setFileLocal(videoFile);
            picInfoModels.add(picInfoModel);
            checkDailsDataPreseter.onFileUpServer(picInfoModels);
        }
    }

    @Override
    public void getInfos(final CheckDataModel checkDataModel) {
        if (ObjectUtils.isEmpty(checkDataModel)) {
            ToastUtils.showShort(getResources().getString(R.string.common_nodata));
            finish();
        } else {
            // Results are only handled once currrentMills has been set at the end of onCreate;
            // while it is still 0 the model is not shown. The placeholder stays on screen for at
            // least one second after creation. For example, with creation at t=0 and data at t=300
            // ms, dealData is posted with a delay of 1000 + 0 - 300 = 700 ms. Data arriving after
            // 1000 ms is shown at once.
            if (currrentMills > 0) {
                if (System.currentTimeMillis() - currrentMills > 1000) {
                    dealData(checkDataModel);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dealData(checkDataModel);
                        }
                    }, 1000 + currrentMills - System.currentTimeMillis());
                }
            }
        }
    }

    private void dealData(CheckDataModel checkDataModel) {
        // Stops the placeholder before the real content is filled in.
        fiftyShades.stop();
        this.checkDataModel = checkDataModel;
        tvTitle.setText(getString(R.string.check_review_item_detail));
        // Appeal status "3" hides the review buttons. Otherwise they show only for evaluate status
        // "0" or "1". Every branch sets isSave to false, so the rest of this method takes the
        // read-only layout.
        if ("3".equals(checkDataModel.getAppealStatus())){
            llt_review_bt.setVisibility(View.GONE);
            isSave=false;
        }else {
            String evaluateStatus = checkDataModel.getEvaluateStatus();
            if ("0".equals(evaluateStatus)||"1".equals(evaluateStatus)){
                llt_review_bt.setVisibility(View.VISIBLE);
                isSave=false;
            }else {
                llt_review_bt.setVisibility(View.GONE);
                isSave=false;
            }
        }

        String parentparentName = checkDataModel.getParentParentName();
        String parentName = checkDataModel.getParentName();
        im_line_arrow.setVisibility(View.VISIBLE);
        tv_parentparentName.setVisibility(View.VISIBLE);
        tv_parentName.setVisibility(View.VISIBLE);
        // If both parent names are empty, the whole breadcrumb row is hidden. If only one is
        // empty, just the arrow is hidden and the missing name is shown as empty text.
        if (TextUtils.isEmpty(parentparentName) || TextUtils.isEmpty(parentName)) {
            if (TextUtils.isEmpty(parentparentName) && TextUtils.isEmpty(parentName)) {
                im_line_arrow.setVisibility(View.GONE);
                tv_parentparentName.setVisibility(View.GONE);
                tv_parentName.setVisibility(View.GONE);
                ll_parent.setVisibility(View.GONE);
            } else {
                im_line_arrow.setVisibility(View.GONE);
                if (parentparentName == null)
                    parentparentName = "";
                tv_parentparentName.setText(parentparentName);
                if (parentName == null)
                    parentName = "";
                tv_parentName.setText(parentName);
            }
        } else {
            tv_parentparentName.setText(parentparentName);
            tv_parentName.setText(parentName);
        }
        String name = checkDataModel.getName();
        if (name == null)
            name = "";
        tv_name.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        // Quantitative A items get the plus prefix and B items get the minus prefix. Qualitative
        // and other items show the bare name.
        if (TextUtils.isEmpty(checkDataModel.getProperty())) {
            tv_name.setText(name);
        } else {
            String property = checkDataModel.getProperty()==null?"":checkDataModel.getProperty();
            if (property.equalsIgnoreCase("A")) {
                if (checkDataModel.getStandard() == 0) {
                    tv_name.setText(name);
                } else {
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_plus) + name);
                }
            } else if (property.equalsIgnoreCase("B")) {
                if (checkDataModel.getStandard() == 0) {
                    tv_name.setText(name);
                } else {
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_reduce) + name);
                }
            } else {
                tv_name.setText(name);
            }
        }
        try {
            list = new ArrayList<>();
            // Builds the score picker options 0..max. An empty score gives ten options, 0 to 9. A
            // score of "5.5" is truncated to 5, plus one, giving six options, 0 to 5. An
            // unparsable score is caught here and leaves the list partly filled.
            int maxScore = TextUtils.isEmpty(checkDataModel.getScore()) ? 10 : new Double(checkDataModel.getScore()).intValue() + 1;
            for (int i = 0; i < maxScore; i++) {
                Children children = new Children();
                children.setId(i + "");
                children.setName(i + "");
                children.setParent(i);
                children.setType(i);
                list.add(children);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String isQualified = checkDataModel.getIsQualified()==null?"":checkDataModel.getIsQualified();
        int standard = checkDataModel.getStandard();
        String property = checkDataModel.getProperty()==null?"":checkDataModel.getProperty();
        // Editable layout: A/B items with standard 1 get the score picker, qualitative and C items
        // get the qualified group, and anything else shows neither.
        if (isSave) {
            if (property.equalsIgnoreCase("A") || property.equalsIgnoreCase("B")) {
                if (standard == 1) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);
                    if (property.equalsIgnoreCase("A")) {
                        if (!TextUtils.isEmpty(checkDataModel.getScore())) {
                            // Scores are shown as whole numbers. For example, "12.7" is displayed
                            // as 12.
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_goscore) + "(" + new Double(checkDataModel.getScore()).intValue() + ")");
                        } else {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_goscore) + "(0)");
                        }
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltChoiceScore.setText(new Double(checkDataModel.getGoal()).intValue() + "");
                        }
                    } else if (property.equalsIgnoreCase("B")) {
                        if (!TextUtils.isEmpty(checkDataModel.getScore())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscoreeditdeductingline) + new Double(checkDataModel.getScore()).intValue() + getResources().getString(R.string.check_score));
                        } else {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscoreeditdeductingline) + "0" + getResources().getString(R.string.check_score));
                        }
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltChoiceScore.setText(new Double(checkDataModel.getGoal()).intValue() + "");
                        }
                    }
                } else if (standard == 0) {
                    lltSummaryScore.setVisibility(View.GONE);
                    group_check.setVisibility(View.VISIBLE);
                }
            } else if (property.equalsIgnoreCase("C")) {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.VISIBLE);
            } else {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
            }
            tv_qualified_tip.setVisibility(View.GONE);
            // Qualified codes: "1" is passed, "2" is not applicable, and "3" is failed. Codes 2
            // and 3 are drawn in the warning colour.
            if (isQualified.equals("1")) {
                radiob1.setText(getString(R.string.check_editor_btn_qualified_passed));
            } else if (isQualified.equals("3")) {
                radiob1.setText(getString(R.string.check_editor_btn_qualified_failed));
                radiob1.setTextColor(getResources().getColor(R.color.check_ea5252));
            } else if (isQualified.equals("2")) {
                radiob1.setText(getString(R.string.check_editor_btn_qualified_nosuch));
                radiob1.setTextColor(getResources().getColor(R.color.check_ea5252));
            }

        } else {
            if (property.equalsIgnoreCase("A") || property.equalsIgnoreCase("B")) {
                if (standard == 1) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);
                    lltSummaryScore.setClickable(false);
                    lltChoiceScore.setVisibility(View.GONE);
                    lltScoreBack.setVisibility(View.GONE);
                    if (property.equalsIgnoreCase("A")) {
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscorenoedit) + new Double(checkDataModel.getGoal()).intValue());
                        }
                    } else if (property.equalsIgnoreCase("B")) {
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totaldeductionscorenoedit) + new Double(checkDataModel.getGoal()).intValue());
                        }
                    }
                } else if (standard == 0) {
                    lltSummaryScore.setVisibility(View.GONE);
                    group_check.setVisibility(View.GONE);
                    tv_qualified_tip.setVisibility(View.VISIBLE);
                }
            } else if (property.equalsIgnoreCase("C")) {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
                tv_qualified_tip.setVisibility(View.VISIBLE);
            } else {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
                tv_qualified_tip.setVisibility(View.GONE);
            }
            // The default pass colour is reset before each render, so a previous "3" result does
            // not leave the text red.
            tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_3dd27f));
            String passedStr = "";
            if (isQualified.equals("1")) {
                passedStr = getResources().getString(R.string.check_editor_btn_qualified_passed);
            } else if (isQualified.equals("2")) {
                passedStr = getResources().getString(R.string.check_editor_btn_qualified_nosuch);
            } else if (isQualified.equals("3")) {
                tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_ff5253));
                passedStr = getResources().getString(R.string.check_editor_btn_qualified_failed);
            }
            tv_qualified_tip.setText(passedStr);

        }

        // Server files replace the local list only when there are any. Otherwise the grid is
        // hidden and the list keeps its previous contents.
        if (checkDataModel.getEvaluateFiles() != null && !checkDataModel.getEvaluateFiles().isEmpty()) {
            picInfoModels.clear();
            picInfoModels.addAll(checkDataModel.getEvaluateFiles());
            dataUpPicsReviewAdapter.setNewData(isSave, picInfoModels);
        } else {
            recycle_piclist.setVisibility(View.GONE);
        }

        if (checkDataModel.getAppealFiles() != null && !checkDataModel.getAppealFiles().isEmpty()) {
            picInfoReviewModels.clear();
            picInfoReviewModels.addAll(checkDataModel.getAppealFiles());
            dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
        } else {
            recycle_piclist_request.setVisibility(View.GONE);
        }

        tv_tip_request.setText(checkDataModel.getAppealExplain());
        String evaluateExplainStr = checkDataModel.getEvaluateExplain();
        // The explanation is shown only when it has text. The else branch below hides it whatever
        // the mode.
        et_input_content.setVisibility(isSave == false && TextUtils.isEmpty(evaluateExplainStr) ? View.GONE : View.VISIBLE);
        et_input_content.setEnabled(isSave);
        if (!TextUtils.isEmpty(checkDataModel.getEvaluateExplain())) {
            et_input_content.setText(checkDataModel.getEvaluateExplain());
        } else {
            et_input_content.setVisibility(View.GONE);
        }
        // Uses the same condition as the reference-answer click, so the button is hidden exactly
        // when tapping it would only show "no data".
        if (TextUtils.isEmpty(checkDataModel.getReferenceAnswer())
                && (checkDataModel.getReferenceFiles() == null || checkDataModel.getReferenceFiles().isEmpty()))
            tv_look_show.setVisibility(View.GONE);
        else
            tv_look_show.setVisibility(View.VISIBLE);
    }


    ImageView im_line_arrow;

    /**
     * An empty result still ends the screen, returning code 10 with the current pid, the same as a
     * back press.
     */
    @Override
    public void saveSucess(CheckDataModel checkDataModel) {
        if (!ObjectUtils.isEmpty(checkDataModel)) {
            // Keeps the last non-empty pid, so the result and later reloads refer to the saved
            // item.
            if (!TextUtils.isEmpty(checkDataModel.getPid())) {
                this.pid = checkDataModel.getPid();
            }
            setResult(RESULT_OK);
            isChecking = true;
            isChecking = false;
            // allKeep 0 means the presenter handed back the next item. It is rendered directly
            // through getInfos, with the same one-second rule. Any other value opens the
            // reject-reason dialog.
            if (checkDataModel.getAllKeep() == 0) {
                ToastUtils.showShort(getString(R.string.check_editor_saved_msg_savedenteringnext));
                lltChoiceScore.setText("");
                getInfos(checkDataModel);//直接去拿数据
            } else
                showAlter();
        } else {
            ToastUtils.showShort(getString(R.string.check_saved));
            Intent intent = new Intent();
            intent.putExtra(pid_key, pid);
            // Result code 10 with pid_key is the same result the back press returns.
            setResult(MyConstant.BACK_PID_CODE, intent);
            finish();
        }
    }

    MaterialDialog dialog;

    /**
     * The positive button is labelled cancel and the negative button is labelled ok. Only
     * onNegative is wired, so only the ok button reaches onClick below. The input field can only
     * be looked up after show() has built the custom view.
     */
    private void showAlter() {
        dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.common_msg_prompt1))
                .customView(R.layout.material_dialog_input, true)
                .positiveText(getString(R.string.common_cancel))
                .negativeText(getString(R.string.common_ok))
                .onNegative(this)
                .show();
        View customView = dialog.getCustomView();
        chk_task_des = (EditText) customView.findViewById(R.id.chk_task_des);
    }

    /**
     * Back always returns code 10 with the current pid instead of the default cancel result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(pid_key, pid);
        setResult(MyConstant.BACK_PID_CODE, intent);
        finish();
    }

    /**
     * Uploaded files are appended to the evaluate list and written back to the model, so the next
     * save includes them. Each grid is refreshed from its own list.
     */
    @Override
    public void fileUpFinish(List<PicInfoModel> list) {
        if (list != null)
            picInfoModels.addAll(list);
        checkDataModel.setEvaluateFiles(picInfoModels);
        dataUpPicsReviewAdapter.setNewData(isSave, picInfoModels);
        dataUpPicsReviewAdapter.notifyDataSetChanged();

        dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
        dataUpPicsReviewRequestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefauseSuccess() {
        finish();
    }
    @Override
    protected void onResume() {
        // Instrumentation begin and end calls bracket the super call in each lifecycle method.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Runs on every resume, including the first one right after onCreate. The data is
        // therefore fetched again each time the screen returns to the foreground.
        checkDailsDataPreseter.getReviewInfo(pid);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Only this activity's reject dialog is handled, so other dialogs using this callback do
        // nothing here.
        if (dialog == this.dialog) {
            // A reject reason is required. The request is sent only when the item carries an
            // apShopId.
            if (!TextUtils.isEmpty(chk_task_des.getText().toString())) {
                String shopId = CheckSDKhelper.getIns().getRejectReview(this);

                String ahopId = checkDataModel.getApShopId();
                if (!TextUtils.isEmpty(ahopId))
                    checkDailsDataPreseter.rejectReviewCheck(shopId, ahopId, chk_task_des.getText().toString());
            } else {
                Toast.makeText(this, getResources().getString(R.string.check_reject_cause), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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

    public NBSTraceUnit _nbs_trace;
}

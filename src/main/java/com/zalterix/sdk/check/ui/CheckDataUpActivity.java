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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.DataUpPicsAdapter;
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
import com.zalterix.sdk.course.bplayer.bean.PreviewInfo;
import com.zalterix.sdk.course.bplayer.ui.FilePreviewActivity;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.ksyun.RecordActivity;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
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
 * description：标准编辑界面
 */
public class CheckDataUpActivity extends BaseInspectActivity implements ICheckData, View.OnClickListener {

    /**
     * Intent extra keys. pid_key also names the pid put in the result Intent when the screen
     * closes.
     */
    public static String pid_key = "pid_key";
    public static String isSave_key = "isSave_key";
    String pid = "";
    boolean isSave = false;
    CheckDailsDataPreseter checkDailsDataPreseter = null;
    CheckDataModel checkDataModel = null;
    //上传
    DataUpPicsAdapter dataUpPicsAdapter = null;
    //当前上传的文件列表
    List<PicInfoModel> picInfoModels = new ArrayList<>();
    private LinearLayout ll_parent;
    //名称
    TextView tv_name;
    //参照答案
    TextView tv_look_show;
    //合格性检查Tip
    TextView tv_qualified_tip;
    //合格性检查
    RadioGroup group_check;
    RadioButton radiob1;
    RadioButton radiob2;
    RadioButton radiob3;
    //线-开始
    TextView lineStart;
    //评估说明 标题
    TextView checkEvaluate;
    //列表
    RecyclerView recycle_piclist;
    EditText et_input_content;

    private ArrayList<Children> list = null;
    private RelativeLayout lltSummaryScore;
    private TextView lltChoiceScore;
    private ImageView lltScoreBack;
    private TextView lltTotalScore;

    TextView tv_parentName;
    TextView tv_parentparentName;
    ImageView im_line_arrow;

    FiftyShadesOf fiftyShades;

    /**
     * Each picked or captured photo path becomes an "image" entry, and the entries are sent for
     * upload. fileUpFinish adds them to the list.
     */
    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list uploads nothing and logs nothing.
            if (resultList != null) {
                //上传文件到文件服务器
                List<PicInfoModel> fileuploadResps = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    PicInfoModel fileuploadResp = new PicInfoModel();
                    fileuploadResp.setFileType("image");
                    fileuploadResp.setFileLocal(info.getPhotoPath());
                    fileuploadResps.add(fileuploadResp);
                }
                checkDailsDataPreseter.onFileUpServer(fileuploadResps);
                LogInfoUpUtil.InfoUp(CheckLogEnum.upload_imgVideo.positionid, CheckLogEnum.upload_imgVideo.logtitle,
                        CheckLogEnum.upload_imgVideo.logcontent, CheckLogEnum.upload_imgVideo.method, CheckLogEnum.upload_imgVideo.description);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_check_dataup;
    }

    @Override
    public void onClick(View view) {
        // Every return path below calls onClickEventExit, to pair with this enter call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.nav_toolbar_right1_tv) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.save_upload.positionid, CheckLogEnum.save_upload.logtitle,
                    CheckLogEnum.save_upload.logcontent, CheckLogEnum.save_upload.method, CheckLogEnum.save_upload.description);
            //本地保存
            if (checkDataModel == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // The current files and explanation are copied into the model first, because the
            // checks below read them from the model.
            checkDataModel.setEvaluateFiles(picInfoModels);
            checkDataModel.setEvaluateExplain(et_input_content.getText().toString());

            String property = checkDataModel.getProperty() == null ? "" : checkDataModel.getProperty();

            //手工
            if (checkDataModel.getStandard() == 0) {
                if (TextUtils.isEmpty(checkDataModel.getIsQualified()) && !property.equalsIgnoreCase("d")) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_msg_inputqualified));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            } else {
                //数值
                if (TextUtils.isEmpty(checkDataModel.getIsQualified()) && property.equalsIgnoreCase("c")) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_msg_inputqualified));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }

            // Property "d" needs either an explanation or at least one file.
            if (property.equalsIgnoreCase("d")) {
                if (TextUtils.isEmpty(checkDataModel.getEvaluateExplain())
                        && checkDataModel.getEvaluateFiles().size() == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_tip_inputassessmentexplanation));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            //加减数
            if (checkDataModel.getStandard() == 1) {
                if (property.equalsIgnoreCase("A") || property.equalsIgnoreCase("B")) {
                    String goScore = lltChoiceScore.getText().toString();
                    if (TextUtils.isEmpty(goScore)) {
                        ToastUtils.showShort(getResources().getString(R.string.check_checkentryedit_goscore));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    checkDataModel.setGoal(goScore);
                }
            }
            checkDailsDataPreseter.onSave(checkDataModel);
        } else if (view.getId() == R.id.tv_look_show) {
            //查看
            if (checkDataModel == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(checkDataModel.getReferenceAnswer())
                    && (checkDataModel.getReferenceFiles() == null || checkDataModel.getReferenceFiles().isEmpty())) {
                ToastUtils.showShort(getResources().getString(R.string.common_nodata));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            CheckPicTextDialog checkPicTextDialog = new CheckPicTextDialog(this);
            checkPicTextDialog.setDisplayData(null,
                    checkDataModel.getReferenceAnswer(),
                    checkDataModel.getReferenceFiles(), new CheckShowItemListener() {
                        @Override
                        public void getTypeItem(int type, PicInfoModel model) {
                            //图片预览
                            List<PicInfoModel> picInfoModels = checkDataModel.getReferenceFiles();
                            if (picInfoModels == null) return;
                            ArrayList<PreviewInfo> pInfoList = new ArrayList<>();
                            for (int index = 0; index < picInfoModels.size(); index++) {
                                PicInfoModel picInfoModel = picInfoModels.get(index);
                                PreviewInfo previewInfo = null;
                                // For videos, a local file path takes precedence over the server
                                // fileId and cover URL.
                                if (picInfoModel.getFileType().equalsIgnoreCase("video")) {
                                    previewInfo = new PreviewInfo(picInfoModel.getFileId(), picInfoModel.getCoverUrl(), "");
                                    if (!TextUtils.isEmpty(picInfoModel.getFileLocal())) {
                                        previewInfo = new PreviewInfo("", "", picInfoModel.getFileLocal());
                                    }
                                } else {
                                    previewInfo = new PreviewInfo(picInfoModel.getFileUrl());
                                }
                                pInfoList.add(previewInfo);
                            }

                            FilePreviewActivity.openPreview(CheckDataUpActivity.this, pInfoList, type);


                        }
                    });
        } else if (view.getId() == R.id.nav_toolbar_back_img) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras are optional. pid defaults to "" and isSave to false (read-only).
        if (intent.hasExtra(pid_key)) {
            pid = intent.getStringExtra(pid_key);
        }
        if (intent.hasExtra(isSave_key)) {
            isSave = intent.getBooleanExtra(isSave_key, false);
        }

        // The access log is sent only in read-only mode.
        if (!isSave) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.Access_dataUp.positionid, CheckLogEnum.Access_dataUp.logtitle,
                    CheckLogEnum.Access_dataUp.logcontent, CheckLogEnum.Access_dataUp.method, CheckLogEnum.Access_dataUp.description);
        }

        imgRigth.setVisibility(View.GONE);
        imgRigth1.setVisibility(View.GONE);
        nav_toolbar_right1_tv.setText(getResources().getString(R.string.common_btn_save));
        // The save button appears only in editable mode.
        nav_toolbar_right1_tv.setVisibility(isSave ? View.VISIBLE : View.GONE);

        tv_parentparentName = findViewById(R.id.tv_parentparentName);
        im_line_arrow = findViewById(R.id.im_line_arrow);
        tv_parentName = findViewById(R.id.tv_parentName);
        tv_name = findViewById(R.id.tv_name);

        tv_look_show = findViewById(R.id.tv_look_show);
        tv_qualified_tip = findViewById(R.id.tv_qualified_tip);
        group_check = findViewById(R.id.group_check);
        radiob1 = findViewById(R.id.radiob1);
        radiob2 = findViewById(R.id.radiob2);
        radiob3 = findViewById(R.id.radiob3);
        lineStart = findViewById(R.id.line_start);
        checkEvaluate = findViewById(R.id.check_evaluate);
        recycle_piclist = findViewById(R.id.recycle_piclist);
        et_input_content = findViewById(R.id.et_input_content);

        lltSummaryScore = findViewById(R.id.llt_summary_score);
        lltChoiceScore = findViewById(R.id.llt_choice_score);
        lltScoreBack = findViewById(R.id.llt_score_back);
        lltTotalScore = findViewById(R.id.llt_total_score);
        ll_parent = findViewById(R.id.ll_parent);

        lltSummaryScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (list.isEmpty()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A items get the score hint, B items the deduction hint, and any other property
                // an empty hint.
                String hintMsg = checkDataModel.getProperty().equalsIgnoreCase("a") ?
                        getResources().getString(R.string.check_checkentryedit_goscore) : "";
                hintMsg = checkDataModel.getProperty().equalsIgnoreCase("b") ?
                        getResources().getString(R.string.check_checkentryedit_godeductingscore) : hintMsg;

                PickerCityUtil.getInstance().showPickerCity(CheckDataUpActivity.this, list, hintMsg, new PickerOneCallBackListener() {
                    @Override
                    public void onSuccess(Children selectChildren) {
                        // The chosen value is kept only as text. On save it is read back from this
                        // view and stored as the goal.
                        lltChoiceScore.setText("" + selectChildren.getType());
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

        // The presenter replies through getInfos, saveSucess and fileUpFinish on this activity.
        checkDailsDataPreseter = new CheckDailsDataPreseter(this, this);
        checkDailsDataPreseter.getInfos(pid);

        // The file list is a vertical grid of three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycle_piclist.setLayoutManager(gridLayoutManager);
        dataUpPicsAdapter = new DataUpPicsAdapter(this, picInfoModels);
        recycle_piclist.setAdapter(dataUpPicsAdapter);

        //合格选择
        group_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkDataModel == null) return;
                // saveSucess raises isChecking around clearCheck, so resetting the buttons does
                // not reach the model.
                if (isChecking) return;

                // The stored codes do not follow button order: radiob1 stores "1" (passed),
                // radiob2 stores "3" (failed) and radiob3 stores "2". dealData maps the codes back
                // the same way, so both places must change together.
                if (checkedId == R.id.radiob1) {
                    checkDataModel.setIsQualified("1");
                } else if (checkedId == R.id.radiob2) {
                    checkDataModel.setIsQualified("3");
                } else if (checkedId == R.id.radiob3) {
                    checkDataModel.setIsQualified("2");

                }

            }
        });

        dataUpPicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Item type 1 is the add tile. Any other type is an existing file and opens the
                // preview.
                if (dataUpPicsAdapter.getData().get(position).getItemType() == PicInfoModel.TYPE_ADD) {
                    //选择添加视频或图片
                    new ActionSheetDialog(CheckDataUpActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //照相
                                            PhotoViewerUtils.openCamera(true,
                                                    500,
                                                    false,
                                                    false,
                                                    500,
                                                    500,
                                                    onHanlderResultCallback);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_video), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // eventBusType is what lets onEventMainThread
                                            // recognise this recording as its own. The duration
                                            // limits are static on RecordActivity, so they are set
                                            // again before every start.
                                            ConfigData.eventBusType = "videoCheck";
                                            RecordActivity.MIN_DURATION = 3000;
                                            RecordActivity.MAX_DURATION = 10200;
                                            RecordActivity.startActivity(CheckDataUpActivity.this,
                                                    ConfigData.fps,
                                                    ConfigData.videoBitrate,
                                                    ConfigData.audioBitrate,
                                                    ConfigData.VIDEO_RESOLUTION,
                                                    ConfigData.CODEC_ID_HEVCORAVC,
                                                    ConfigData.ENCODE_METHOD,
                                                    ConfigData.ENCODE_PROFILE);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The gallery limit is five files in total. With 2
                                            // files already added, up to 3 more can be picked.
                                            PhotoViewerUtils.openMultSelct(false, true, true, 400,
                                                    5 - picInfoModels.size(),
                                                    new ArrayList<PhotoInfo>(), onHanlderResultCallback);
                                        }
                                    })
                            .show();
                } else {
                    //预览
                    ArrayList<PreviewInfo> pInfoList = new ArrayList<>();
                    for (int index = 0; index < picInfoModels.size(); index++) {
                        PicInfoModel picInfoModel = picInfoModels.get(index);
                        PreviewInfo previewInfo = null;
                        // Videos prefer the local file over the uploaded fileId and cover, the
                        // same as in the reference preview.
                        if (picInfoModel.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(picInfoModel.getFileId(), picInfoModel.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(picInfoModel.getFileLocal())) {
                                previewInfo = new PreviewInfo("", "", picInfoModel.getFileLocal());
                            }
                        } else {
                            previewInfo = new PreviewInfo(picInfoModel.getFileUrl());
                        }
                        pInfoList.add(previewInfo);
                    }

                    FilePreviewActivity.openPreview(CheckDataUpActivity.this, pInfoList, position);
                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid, CheckLogEnum.view_imgVideo.logtitle,
                            CheckLogEnum.view_imgVideo.logcontent, CheckLogEnum.view_imgVideo.method, CheckLogEnum.view_imgVideo.description);
                }
            }
        });

        dataUpPicsAdapter.setOnItemCloseListener(new DataUpPicsAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel model) {
                // The file is removed by model equality, then the adapter is rebuilt with the
                // current isSave mode.
                picInfoModels.remove(model);
                dataUpPicsAdapter.setNewData(isSave, picInfoModels);
                dataUpPicsAdapter.notifyDataSetChanged();
            }
        });

        // Shimmer placeholders cover these views until dealData stops them.
        fiftyShades = FiftyShadesOf.with(this).on(checkEvaluate, lineStart, tv_look_show, tv_name, tv_parentparentName, tv_parentName, im_line_arrow,
                radiob1, radiob2, radiob3).start();

        // Starts the one-second minimum placeholder time that getInfos checks.
        currrentMills = System.currentTimeMillis();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 获取视频录制结果
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Reacts only to recordings started from this screen, which are tagged "videoCheck".
        if (event instanceof FirstEvent && "videoCheck".equals(event.getMsg())) {

            String videoFile = event.getVideoFile();

            List<PicInfoModel> fileuploadResps = new ArrayList<>();
            PicInfoModel video = new PicInfoModel();
            video.setFileType("video");
            video.setFileLocal(videoFile);
            fileuploadResps.add(video);
            //执行文件上传
            checkDailsDataPreseter.onFileUpServer(fileuploadResps);
        }
    }

    long currrentMills = 0L;
    boolean isChecking = false;

    @Override
    public void getInfos(CheckDataModel model) {
        // An empty model closes the screen after a no-data toast.
        if (ObjectUtils.isEmpty(model)) {
            ToastUtils.showShort(getResources().getString(R.string.common_nodata));
            finish();
            return;
        }

        // The model is applied only once currrentMills has been set at the end of onCreate. If
        // less than 1000 ms have passed since then, dealData is posted for the rest of that
        // second, so the shimmer placeholders show for at least one second. For example, a reply
        // 300 ms after onCreate is applied 700 ms later.
        if (currrentMills > 0) {
            if(System.currentTimeMillis()-currrentMills>1000){
                dealData(model);
            }else {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealData(model);
                    }
                },currrentMills+1000-System.currentTimeMillis());
            }
        }

    }

    /**
     * Makes the model the current checkDataModel and fills every view from it. This also runs
     * after a save moves on to the next item.
     */
    private void  dealData(CheckDataModel model){
        // Ends the placeholders started in onCreate.
        fiftyShades.stop();
        checkDataModel = model;
        // The title shows position over item count, e.g. "3/12".
        tvTitle.setText(model.getIndex() + "/" + model.getTemplateItemCount());

        String parentParentName = model.getParentParentName();
        String parentName = model.getParentName();
        im_line_arrow.setVisibility(View.VISIBLE);
        tv_parentparentName.setVisibility(View.VISIBLE);
        tv_parentName.setVisibility(View.VISIBLE);
        // Both names present: both are shown with the arrow. Both empty: the whole parent row is
        // hidden. Only one present: the arrow is hidden and the missing name shows as empty text.
        if (!TextUtils.isEmpty(parentParentName) && !TextUtils.isEmpty(parentName)) {
            tv_parentparentName.setText(parentParentName);
            tv_parentName.setText(parentName);
        } else {
            if (TextUtils.isEmpty(parentParentName) && TextUtils.isEmpty(parentName)) {
                im_line_arrow.setVisibility(View.GONE);
                tv_parentparentName.setVisibility(View.GONE);
                tv_parentName.setVisibility(View.GONE);
                ll_parent.setVisibility(View.GONE);
            } else {
                im_line_arrow.setVisibility(View.GONE);
                tv_parentparentName.setText(parentParentName == null ? "" : parentParentName);
                tv_parentName.setText(parentName == null ? "" : parentName);
            }
        }

        String nameStr = model.getName();
        nameStr = nameStr == null ? "" : nameStr;
        //名称
        tv_name.setVisibility(TextUtils.isEmpty(nameStr) ? View.GONE : View.VISIBLE);
        // A and B items with a non-zero standard get a plus or minus prefix. Every other item
        // shows the plain name.
        if (TextUtils.isEmpty(model.getProperty())) {
            tv_name.setText(nameStr);
        } else {
            String property = model.getProperty() == null ? "" : model.getProperty();
            if (property.equalsIgnoreCase("A")) {
                if (model.getStandard() == 0) {
                    tv_name.setText(nameStr);
                } else {
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_plus) + nameStr);
                }
            } else if (property.equalsIgnoreCase("B")) {
                if (model.getStandard() == 0) {
                    tv_name.setText(nameStr);
                } else {
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_reduce) + nameStr);
                }
            } else {
                tv_name.setText(nameStr);
            }
        }


        try {
            int averageScore = 10;
            list = new ArrayList<>();
            // The score picker offers whole numbers from 0 up to the item score. A score of "5.5"
            // gives 6 entries (0 to 5), and an empty score gives 0 to 9. If parsing throws, the
            // list stays empty and the score row click returns early.
            averageScore = TextUtils.isEmpty(model.getScore()) ? 10 : new Double(model.getScore()).intValue() + 1;

            for (int i = 0; i < averageScore; i++) {
                Children t = new Children();
                t.setId(i + "");
                t.setName(i + "");
                t.setParent(i);
                t.setType(i);
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String isQualified = model.getIsQualified() == null ? "" : model.getIsQualified();
        //手工
        int formType = model.getStandard();
        String proType = model.getProperty() == null ? "" : model.getProperty();
        // isSave true means the item is editable. false shows it read-only.
        if (isSave) {
            // Editable A/B items with standard 1 use the score picker instead of the qualification
            // buttons. Standard 0 and property C items use the buttons. All others show neither.
            if (proType.equalsIgnoreCase("A") || proType.equalsIgnoreCase("B")) {
                if (formType == 1) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);

                    if (proType.equalsIgnoreCase("A")) {
                        if (!TextUtils.isEmpty(model.getScore())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_goscore)
                                    + "(" + new Double(model.getScore()).intValue() + ")");
                        } else {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_goscore)
                                    + "(0)");
                        }
                        //选择分数
                        if (!TextUtils.isEmpty(model.getGoal())) {
                            lltChoiceScore.setText("" + new Double(model.getGoal()).intValue());
                        }
                    } else if (proType.equalsIgnoreCase("B")) {
                        //扣分数
                        if (!TextUtils.isEmpty(model.getScore())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscoreeditdeductingline)
                                    + new Double(model.getScore()).intValue()
                                    + getResources().getString(R.string.check_score));
                        } else {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscoreeditdeductingline)
                                    + "0" + getResources().getString(R.string.check_score));
                        }

                        if (!TextUtils.isEmpty(model.getGoal())) {
                            lltChoiceScore.setText("" + new Double(model.getGoal()).intValue());
                        }
                    }
                } else {
                    if (formType == 0) {
                        lltSummaryScore.setVisibility(View.GONE);
                        group_check.setVisibility(View.VISIBLE);
                    }
                }
            } else if (proType.equalsIgnoreCase("C")) {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.VISIBLE);
            } else {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
            }
            tv_qualified_tip.setVisibility(View.GONE);

            // setChecked fires the group listener, which writes the same code back into the model.
            if (isQualified.equals("1")) {
                radiob1.setChecked(true);
            } else if (isQualified.equals("3")) {
                radiob2.setChecked(true);
            } else if (isQualified.equals("2")) {
                radiob3.setChecked(true);
            }
        } else {
            if (proType.equalsIgnoreCase("A") || proType.equalsIgnoreCase("B")) {
                if (formType == 1) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);

                    // In read-only mode the score row cannot be clicked, and it shows only the
                    // saved goal.
                    lltSummaryScore.setClickable(false);
                    lltChoiceScore.setVisibility(View.GONE);
                    lltScoreBack.setVisibility(View.GONE);

                    if (proType.equalsIgnoreCase("A")) {
                        if (!TextUtils.isEmpty(model.getGoal())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscorenoedit) + new Double(model.getGoal()).intValue());
                        }
                    } else if (proType.equalsIgnoreCase("B")) {
                        if (!TextUtils.isEmpty(model.getGoal())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totaldeductionscorenoedit) + new Double(model.getGoal()).intValue());
                        }
                    }
                } else {
                    // In read-only mode, qualification results appear as tip text instead of
                    // buttons.
                    if (formType == 0) {
                        lltSummaryScore.setVisibility(View.GONE);
                        group_check.setVisibility(View.GONE);

                        tv_qualified_tip.setVisibility(View.VISIBLE);
                    }
                }
            } else if (proType.equalsIgnoreCase("C")) {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);

                tv_qualified_tip.setVisibility(View.VISIBLE);
            } else {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
                tv_qualified_tip.setVisibility(View.GONE);
            }

            // Green by default. Only code "3" (failed) switches to red, and an unknown code leaves
            // the text empty.
            tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_3dd27f));
            String qualifieStr = "";
            if (isQualified.equals("1")) {
                qualifieStr = getResources().getString(R.string.check_editor_btn_qualified_passed);
            } else if (isQualified.equals("2")) {
                qualifieStr = getResources().getString(R.string.check_editor_btn_qualified_nosuch);
            } else if (isQualified.equals("3")) {
                tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_ff5253));
                qualifieStr = getResources().getString(R.string.check_editor_btn_qualified_failed);
            }
            tv_qualified_tip.setText(qualifieStr);


        }

        //上传列表
        picInfoModels.clear();
        picInfoModels.addAll(model.getEvaluateFiles());
        dataUpPicsAdapter.setNewData(isSave, picInfoModels);

        String evaluateExplain = model.getEvaluateExplain();
        // Read-only mode hides an empty explanation. In edit mode the field is always shown and
        // enabled.
        et_input_content.setVisibility(!isSave && TextUtils.isEmpty(evaluateExplain) ? View.GONE : View.VISIBLE);
        et_input_content.setEnabled(isSave);
        et_input_content.setText(model.getEvaluateExplain());

        //参照答案
        if (!TextUtils.isEmpty(model.getReferenceAnswer())
                || (model.getReferenceFiles() != null && !model.getReferenceFiles().isEmpty())) {
            //查看图片 或者视频
            tv_look_show.setVisibility(View.VISIBLE);
        } else {
            tv_look_show.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveSucess(CheckDataModel model) {

        // No model or no pid means there is no next item. The screen closes with result code 10,
        // isFinish true and the last pid.
        if (ObjectUtils.isEmpty(model) || TextUtils.isEmpty(model.getPid())) {
            ToastUtils.showShort(getString(R.string.check_saved));
            Intent intent = new Intent();
            intent.putExtra("isFinish", true);
            intent.putExtra(pid_key, pid);
            setResult(MyConstant.BACK_PID_CODE, intent);

            finish();
            return;
        }


        // The next item's pid becomes current. The caller gets RESULT_OK, and the buttons are
        // cleared before the next model is loaded.
        pid = model.getPid();
        setResult(RESULT_OK);
        isChecking = true;
        group_check.clearCheck();
        isChecking = false;
        ToastUtils.showShort(getString(R.string.check_editor_saved_msg_savedenteringnext));
        lltChoiceScore.setText("");
        getInfos(model);
    }

    @Override
    public void onBackPressed() {
        // Back always returns result code 10 with the current pid, without isFinish.
        Intent intent = new Intent();
        intent.putExtra(pid_key, pid);
        setResult(MyConstant.BACK_PID_CODE, intent);

        finish();
    }

    @Override
    public void onRefauseSuccess() {

    }

    @Override
    public void fileUpFinish(List<PicInfoModel> picInfoModels) {
        // A null upload result only refreshes the adapter with the existing list.
        if (picInfoModels != null) {
            this.picInfoModels.addAll(picInfoModels);
        }

        // Keeps the model's files in step with the list shown, so a later save sends them.
        checkDataModel.setEvaluateFiles(this.picInfoModels);
        dataUpPicsAdapter.setNewData(isSave, this.picInfoModels);
        dataUpPicsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


    public NBSTraceUnit _nbs_trace;


}

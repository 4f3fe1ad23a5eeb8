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
 * Screen for one check item under review. It shows the evaluation, the appeal explanation and the
 * files. In edit mode (isSave) it also lets the user set a qualification or a score, attach photos
 * or videos, and save. Results go back to the caller with code 6, code 10 or RESULT_OK.
 */
public class CheckDataNowReviewActivity extends BaseInspectActivity implements ICheckData,View.OnClickListener {

    String  pid= "";
    public    static  String  pid_key= "pid_key";;
    boolean  isSave = false;
    public    static  String  isSave_key= "isSave_key";;
    CheckDailsDataPreseter  checkDailsDataPreseter = null;

    RadioGroup  group_check;
    TextView  lineStart,checkEvaluate;
    TextView tv_look_show;
    ImageView im_line_arrow;
    TextView tv_parentparentName;  TextView tv_parentName;  TextView  tv_name;
    TextView tv_qualified_tip;

    RadioButton radiob1,radiob2,radiob3;

    RecyclerView recycle_piclist;
    RecyclerView recycle_piclist_request;
    EditText et_input_content;

    private TextView tv_tip_request;

    private RelativeLayout lltSummaryScore;
    private TextView lltChoiceScore;
    private TextView lltTotalScore;
    private ImageView lltScoreBack;
    private ImageView reviewNowDropDown;
    private LinearLayout reviewNowCauseLl;
    private LinearLayout ll_parent;

    CheckDataModel   checkDataModel = null;
    DataUpPicsAdapter  dataUpPicsAdapter = null;
    DataUpPicsReviewAdapter  dataUpPicsReviewRequestAdapter = null;

    List<PicInfoModel>   picInfoModels = new ArrayList<>();
    List<PicInfoModel>   picInfoReviewModels = new ArrayList<>();

    /**
     * Score choices for the picker. This stays null until dealData first runs.
     */
    private ArrayList<Children> list = null;

    FiftyShadesOf fiftyShades;

    /**
     * Shared by the capture menus of both attachment lists. Every result is uploaded into
     * picInfoModels.
     */
    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list is ignored.
            if (resultList != null) {
                List<PicInfoModel> list = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    PicInfoModel model = new PicInfoModel();
                    model.setFileType("image");
                    model.setFileLocal(info.getPhotoPath());
                    list.add(model);
                }
                // Picked photos are uploaded first. They enter the list only when fileUpFinish
                // reports them.
                checkDailsDataPreseter.onFileUpServer(list);
                LogInfoUpUtil.InfoUp(CheckLogEnum.upload_imgVideo.positionid,CheckLogEnum.upload_imgVideo.logtitle,
                        CheckLogEnum.upload_imgVideo.logcontent,CheckLogEnum.upload_imgVideo.method,CheckLogEnum.upload_imgVideo.description);
            }
        }

        // A picker failure leaves the attachments unchanged.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_check_dataup_now_review;
    }

    /**
     * flag comes from the "isOwner" extra. With 0 the typed text also becomes the evaluation
     * explanation. Uploads go to the evaluation files for 0 and to the appeal files for 1.
     */
    private int flag = 0 ;
    /**
     * Tap counter for the cause panel toggle. Only its parity matters.
     */
    private int count = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.nav_toolbar_right1_tv) {
            
            LogInfoUpUtil.InfoUp(CheckLogEnum.save_upload.positionid,CheckLogEnum.save_upload.logtitle,
                    CheckLogEnum.save_upload.logcontent,CheckLogEnum.save_upload.method,CheckLogEnum.save_upload.description);
            // Every early return calls onClickEventExit, so the instrumentation enter and exit
            // calls stay paired.
            if(checkDataModel == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The typed text always becomes the appeal explanation. It becomes the evaluation
            // explanation only when flag is 0.
            checkDataModel.setEvaluateFiles(picInfoModels);
            checkDataModel.setAppealExplain(et_input_content.getText().toString());
            if(flag == 0){
                checkDataModel.setEvaluateExplain(et_input_content.getText().toString());
            }
            String  imp_pro = checkDataModel.getProperty() == null ? "" : checkDataModel.getProperty();
            // Standard 0 requires a qualification choice unless the property is D. Any other
            // standard requires it only for property C.
            if (checkDataModel.getStandard() == 0) {
                if (TextUtils.isEmpty(checkDataModel.getIsQualified()) && !imp_pro.equalsIgnoreCase("d")) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_msg_inputqualified));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(checkDataModel.getIsQualified()) && imp_pro.equalsIgnoreCase("c") ) {
                    ToastUtils.showShort(getResources().getString(R.string.check_editor_msg_inputqualified));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // Property D also needs an evaluation explanation or at least one evaluation file.
            // Text made only of spaces counts as an explanation here.
            if (imp_pro.equalsIgnoreCase("d") &&
                    TextUtils.isEmpty(checkDataModel.getEvaluateExplain()) && checkDataModel.getEvaluateFiles().size() == 0 ) {
                ToastUtils.showShort(getResources().getString(R.string.check_editor_tip_inputassessmentexplanation));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Scored items (standard 1 with property A or B) must have a picked score, and it is
            // stored as the goal.
            if (checkDataModel.getStandard() == 1 && (imp_pro.equalsIgnoreCase("A") || imp_pro.equalsIgnoreCase("B"))) {
                String  choiceScore  = lltChoiceScore.getText().toString();
                if (TextUtils.isEmpty(choiceScore)){
                    ToastUtils.showShort(getResources().getString(R.string.check_checkentryedit_goscore));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                checkDataModel.setGoal(choiceScore);
            }
            checkDailsDataPreseter.onCheckerAndShoperSave(checkDataModel,flag);
        } else if (v.getId() == R.id.tv_look_show) {
            if (checkDataModel == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(checkDataModel.getReferenceAnswer()) && (checkDataModel.getReferenceFiles() == null ||
                    checkDataModel.getReferenceFiles().isEmpty())) {
                ToastUtils.showShort(getResources().getString(R.string.common_nodata));
            } else {
                new CheckPicTextDialog(this).setDisplayData(null, checkDataModel.getReferenceAnswer(), checkDataModel.getReferenceFiles(), new CheckShowItemListener() {
                    @Override
                    public void getTypeItem(int position, PicInfoModel picInfoModel) {
                        List<PicInfoModel> fileList = checkDataModel.getReferenceFiles();
                        if (fileList == null) return;
                        ArrayList<PreviewInfo> urlList = new ArrayList<>();
                        for (int i = 0; i < fileList.size(); i++) {
                            PicInfoModel model = fileList.get(i);
                            PreviewInfo previewInfo;
                            if (model.getFileType().equalsIgnoreCase("video")) {
                                previewInfo = new PreviewInfo(model.getFileId(), model.getCoverUrl(), "");
                                if (!TextUtils.isEmpty(model.getFileLocal())) {
                                    previewInfo = new PreviewInfo("", "", model.getFileLocal());
                                }
                            } else {
                                previewInfo = new PreviewInfo(model.getFileUrl());
                            }
                            urlList.add(previewInfo);
                        }
                        FilePreviewActivity.openPreview(CheckDataNowReviewActivity.this, urlList, position);
                    }
                });
            }
        } else if (v.getId() == R.id.nav_toolbar_back_img) {
            // The toolbar back button returns result code 6 with the item pid. The hardware back
            // button returns 10 instead.
            Intent intent=new Intent(this,CheckDataUpReviewActivity.class);
            intent.putExtra("pid",checkDataModel == null ? pid : checkDataModel.getPid());
            setResult(6, intent);
            finish();
        } else if (v.getId() == R.id.review_now_drop_down) {
            // Even counts expand the cause panel and odd counts collapse it, so the first tap
            // expands.
            if (count % 2 == 0) {
                reviewNowCauseLl.setVisibility(View.VISIBLE);
                reviewNowDropDown.setImageResource(R.drawable.check_audit_up);
            } else {
                reviewNowCauseLl.setVisibility(View.GONE);
                reviewNowDropDown.setImageResource(R.drawable.check_audit_down);
            }
            count++;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    long currrentMills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras keep the defaults: an empty pid, read-only mode and flag 0.
        if (intent.hasExtra(pid_key))
            pid = intent.getStringExtra(pid_key);
        if (intent.hasExtra(isSave_key))
            isSave = intent.getBooleanExtra(isSave_key, false);
        if (intent.hasExtra("isOwner"))
            flag = intent.getIntExtra("isOwner", 0);
        // The access log entry is sent only when the screen opens read-only.
        if(!isSave) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.Access_dataUp.positionid, CheckLogEnum.Access_dataUp.logtitle,
                    CheckLogEnum.Access_dataUp.logcontent, CheckLogEnum.Access_dataUp.method, CheckLogEnum.Access_dataUp.description);
        }
        imgRigth.setVisibility(View.GONE);
        imgRigth1.setVisibility(View.GONE);
        nav_toolbar_right1_tv.setText(getResources().getString(R.string.common_btn_save));
        // The save button is shown only in edit mode.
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
        recycle_piclist_request = findViewById(R.id.recycle_piclist_request);
        et_input_content = findViewById(R.id.et_input_content);
        tv_tip_request = findViewById(R.id.tv_tip_request);
        lltSummaryScore = findViewById(R.id.llt_summary_score);
        lltChoiceScore = findViewById(R.id.llt_choice_score);
        lltScoreBack = findViewById(R.id.llt_score_back);
        lltTotalScore = findViewById(R.id.llt_total_score);
        reviewNowDropDown = findViewById(R.id.review_now_drop_down);
        reviewNowDropDown.setOnClickListener(this);
        reviewNowCauseLl = findViewById(R.id.review_now_cause_ll);
        ll_parent = findViewById(R.id.ll_parent);

        // Opens a picker of whole scores built by dealData. Property A titles it as a score to
        // give, B as a deduction.
        lltSummaryScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // list is empty when the item score could not be parsed, and then the tap does
                // nothing.
                if(list == null || list.isEmpty()){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String msg = checkDataModel.getProperty().equalsIgnoreCase("a") ? getResources().getString(R.string.check_checkentryedit_goscore ):"";
                msg = checkDataModel.getProperty().equalsIgnoreCase("b") ? getResources().getString(R.string.check_checkentryedit_godeductingscore) : msg;
                PickerCityUtil.getInstance().showPickerCity(CheckDataNowReviewActivity.this, list, msg, new PickerOneCallBackListener() {
                    @Override
                    public void onSuccess(Children children) {
                        // The picked entry's type equals its index, which is the score value
                        // itself.
                        lltChoiceScore.setText(children.getType()+"");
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

        // The review request starts here, and its reply comes back through getInfos.
        checkDailsDataPreseter = new CheckDailsDataPreseter(this, this);
        checkDailsDataPreseter.getReviewInfo(pid);
        // Both attachment lists are laid out as three-column vertical grids.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_piclist.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        recycle_piclist_request.setLayoutManager(gridLayoutManager2);

        dataUpPicsAdapter = new DataUpPicsAdapter(this, picInfoModels);
        recycle_piclist.setAdapter(dataUpPicsAdapter);

        dataUpPicsReviewRequestAdapter = new DataUpPicsReviewAdapter(this, picInfoReviewModels);
        recycle_piclist_request.setAdapter(dataUpPicsReviewRequestAdapter);



        group_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkDataModel == null) return;
                // isChecking is raised around clearCheck in saveSucess, so clearing the group
                // never writes into the model.
                if (isChecking)  return;
                // The button-to-code mapping is not in order: radiob1 is "1", radiob2 is "3" and
                // radiob3 is "2". dealData reads the same codes back when it restores the
                // selection, and in read-only mode it shows "3" as failed.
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
                // Item type 1 opens the capture menu. Any other item previews all attachments,
                // starting at the tapped one.
                if (dataUpPicsAdapter.getData().get(position).getItemType() == PicInfoModel.TYPE_ADD) {
                    new ActionSheetDialog(CheckDataNowReviewActivity.this).builder()
                            .setCancelable(true).setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PhotoViewerUtils.openCamera(true, 500, false, false, 500, 500, onHanlderResultCallback);
                                        }
                                    }).addSheetItem(getResources().getString(R.string.check_editor_menu_video), ActionSheetDialog.SheetItemColor.C_333333,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The event bus type must match the "videoCheck" message
                                    // tested in onEventMainThread, or the recorded file is not
                                    // picked up.
                                    ConfigData.eventBusType = "videoCheck";
                                    // These limits are static on RecordActivity, so they stay in
                                    // force for any later recording in the process.
                                    RecordActivity.MIN_DURATION = 3000;
                                    RecordActivity.MAX_DURATION = 10200;
                                    RecordActivity.startActivity(CheckDataNowReviewActivity.this, ConfigData.fps, ConfigData.videoBitrate, ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION, ConfigData.CODEC_ID_HEVCORAVC, ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
                                }
                            }).addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos), ActionSheetDialog.SheetItemColor.C_333333,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The gallery selection is capped so the list holds at most
                                    // five files. For example, with two attached, up to three more
                                    // can be chosen.
                                    PhotoViewerUtils.openMultSelct(false, true, true, 400, 5 - picInfoModels.size(), new ArrayList<PhotoInfo>(), onHanlderResultCallback);
                                }
                            }).show();
                } else {
                    ArrayList<PreviewInfo> urlList = new ArrayList<>();
                    for (int i = 0; i < picInfoModels.size(); i++) {
                        PicInfoModel model = picInfoModels.get(i);
                        PreviewInfo previewInfo;
                        // For a video, a local file path takes precedence over the server id and
                        // cover.
                        if (model.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(model.getFileId(), model.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(model.getFileLocal())) {
                                previewInfo = new PreviewInfo("", "", model.getFileLocal());
                            }
                        } else {
                            previewInfo = new PreviewInfo(model.getFileUrl());
                        }
                        urlList.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckDataNowReviewActivity.this, urlList, position);
                    
                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid, CheckLogEnum.view_imgVideo.logtitle,
                            CheckLogEnum.view_imgVideo.logcontent, CheckLogEnum.view_imgVideo.method, CheckLogEnum.view_imgVideo.description);
                }
            }
        });

        dataUpPicsAdapter.setOnItemCloseListener(new DataUpPicsAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel model) {
                // Removal relies on PicInfoModel equality. The adapter is then rebound with the
                // current edit mode.
                picInfoModels.remove(model);
                dataUpPicsAdapter.setNewData(isSave, picInfoModels);
                dataUpPicsAdapter.notifyDataSetChanged();
            }
        });

        dataUpPicsReviewRequestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // This is the same capture menu as the evaluation list. Its results go through the
                // shared callback into picInfoModels, not into picInfoReviewModels.
                if (dataUpPicsReviewRequestAdapter.getData().get(position).getItemType() == PicInfoModel.TYPE_ADD) {
                    new ActionSheetDialog(CheckDataNowReviewActivity.this).builder()
                            .setCancelable(true).setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PhotoViewerUtils.openCamera(true, 500, false, false, 500, 500, onHanlderResultCallback);
                                        }
                                    }).addSheetItem(getResources().getString(R.string.check_editor_menu_video), ActionSheetDialog.SheetItemColor.C_333333,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    ConfigData.eventBusType = "videoCheck";
                                    RecordActivity.MIN_DURATION = 3000;
                                    RecordActivity.MAX_DURATION = 10200;
                                    RecordActivity.startActivity(CheckDataNowReviewActivity.this, ConfigData.fps, ConfigData.videoBitrate, ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION, ConfigData.CODEC_ID_HEVCORAVC, ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
                                }
                            }).addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos), ActionSheetDialog.SheetItemColor.C_333333,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The cap counts picInfoModels, not the appeal list shown
                                    // here.
                                    PhotoViewerUtils.openMultSelct(false, true, true, 400, 5 - picInfoModels.size(), new ArrayList<PhotoInfo>(), onHanlderResultCallback);
                                }
                            }).show();

                } else {
                    ArrayList<PreviewInfo> urlList = new ArrayList<>();
                    for (int i = 0; i < picInfoReviewModels.size(); i++) {
                        PicInfoModel model = picInfoReviewModels.get(i);
                        PreviewInfo previewInfo;
                        if (model.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(model.getFileId(), model.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(model.getFileLocal())) {
                                previewInfo = new PreviewInfo("", "", model.getFileLocal());
                            }
                        } else {
                            previewInfo = new PreviewInfo(model.getFileUrl());
                        }
                        urlList.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckDataNowReviewActivity.this, urlList, position);

                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid, CheckLogEnum.view_imgVideo.logtitle,
                            CheckLogEnum.view_imgVideo.logcontent, CheckLogEnum.view_imgVideo.method, CheckLogEnum.view_imgVideo.description);
                }
            }
        });

        dataUpPicsReviewRequestAdapter.setOnItemCloseListener(new DataUpPicsReviewAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel model) {
                picInfoReviewModels.remove(model);
                dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
                dataUpPicsReviewRequestAdapter.notifyDataSetChanged();
            }
        });


        // A placeholder shimmer covers the header and qualification views until dealData stops it.
        fiftyShades = FiftyShadesOf.with(this)
                .on(checkEvaluate, lineStart,
                        tv_look_show, tv_name,
                        tv_parentparentName, tv_parentName,
                        im_line_arrow, radiob1, radiob2, radiob3)
                .start();

        // Start time for the one-second minimum placeholder time enforced in getInfos. A reply
        // delivered before this assignment finds the value still zero and is dropped.
        currrentMills = System.currentTimeMillis();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event instanceof FirstEvent) {
            // Only recordings started with the "videoCheck" bus type are taken. The recorded file
            // is uploaded as a single video entry.
            if ("videoCheck".equals(event.getMsg())) {
                event.getThum();
                String path =     event.getVideoFile(); //文件路径
                event.getTimes();

                List<PicInfoModel>   fileList =    new ArrayList<>();
                PicInfoModel model = new PicInfoModel();
                model.setFileType("video");
                model.setFileLocal(path);
                fileList.add( model);

                checkDailsDataPreseter.onFileUpServer(fileList);

            }
        }
    }

    /**
     * Set only while saveSucess clears the radio group.
     */
    boolean  isChecking = false;
    // 头部信息请求
    @Override
    public void getInfos(final CheckDataModel checkDataModel) {
        if (!ObjectUtils.isEmpty(checkDataModel)) {
            // currrentMills is zero until the end of onCreate, so a reply that arrives earlier is
            // ignored.
            if (currrentMills <= 0) return;
            // dealData runs only once at least 1000 ms have passed since onCreate, so the
            // placeholder shows for at least one second. For example, a reply 300 ms after
            // creation is posted with a delay of 1000 - 300 = 700 ms.
            if (System.currentTimeMillis() - currrentMills > 1000) {
                dealData(checkDataModel);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealData(checkDataModel);
                    }
                }, 1000 + currrentMills - System.currentTimeMillis());
            }
        } else {
            // An empty reply closes the screen after a no-data toast.
            ToastUtils.showShort(getResources().getString(R.string.common_nodata));
            finish();
        }
    }

    private void dealData(CheckDataModel checkDataModel) {
        fiftyShades.stop();
        this.checkDataModel = checkDataModel;
        // Appeal status "2" forces the read-only layout for the rest of this method, whatever the
        // intent asked.
        if ("2".equals(checkDataModel.getAppealStatus())) {
            isSave = false;
        }
        tvTitle.setText(getString(R.string.check_review_item_detail));

        String p_parent = checkDataModel.getParentParentName();
        String p_name = checkDataModel.getParentName();

        im_line_arrow.setVisibility(View.VISIBLE);
        tv_parentparentName.setVisibility(View.VISIBLE);
        tv_parentName.setVisibility(View.VISIBLE);
        // When both names are empty the whole parent row is hidden. When exactly one is empty only
        // the arrow is hidden, and the missing name shows as an empty string.
        if (TextUtils.isEmpty(p_parent) || TextUtils.isEmpty(p_name)) {
            if (TextUtils.isEmpty(p_parent) && TextUtils.isEmpty(p_name)) {
                im_line_arrow.setVisibility(View.GONE);
                tv_parentparentName.setVisibility(View.GONE);
                tv_parentName.setVisibility(View.GONE);
                ll_parent.setVisibility(View.GONE);
            } else {
                im_line_arrow.setVisibility(View.GONE);
                tv_parentparentName.setText(p_parent == null ? "" : p_parent);
                tv_parentName.setText(p_name == null ? "" : p_name);
            }
        } else {
            tv_parentparentName.setText(p_parent);
            tv_parentName.setText(p_name);

        }
        // 标题
        String name = checkDataModel.getName() == null ? "" : checkDataModel.getName();
        tv_name.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        // For A and B on a non-zero standard the title gets a plus or minus prefix. Every other
        // case shows the plain name.
        if (TextUtils.isEmpty(checkDataModel.getProperty())) {
            tv_name.setText(name);
        } else {
            String imp_pro = checkDataModel.getProperty() == null ? "" : checkDataModel.getProperty();
            if (imp_pro.equalsIgnoreCase("A")) {
                if (checkDataModel.getStandard() == 0) {
                    tv_name.setText(name);
                } else {
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_plus) + name);
                }
            } else if (imp_pro.equalsIgnoreCase("B")) {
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
            // Picker choices run from 0 to the item score inclusive, so the score is floored and
            // then increased by one. For example, score "7.5" gives 8 entries (0 to 7), and no
            // score gives ten entries (0 to 9).
            int number = 10;
            if (!TextUtils.isEmpty(checkDataModel.getScore())) {
                number =  new Double(checkDataModel.getScore()).intValue();
                number ++;
            }
            for (int i = 0 ; i < number; i ++ ) {
                Children object = new Children();
                object.setId(i+"");
                object.setName(i+"");
                object.setParent(i);
                object.setType(i);
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String  is_pass = checkDataModel.getIsQualified() == null ? "" : checkDataModel.getIsQualified();
        int  standard  = checkDataModel.getStandard();
        String  imp_pro = checkDataModel.getProperty() == null ? "" : checkDataModel.getProperty();
        // In edit mode, A or B with standard 1 shows the score picker and hides the radio group,
        // and with standard 0 shows the radio group. C always shows the radio group, and every
        // other property shows neither.
        if(isSave){
            if (imp_pro.equalsIgnoreCase("A") || imp_pro.equalsIgnoreCase("B") ) {
                if (standard == 1 ) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);
                    if (imp_pro.equalsIgnoreCase("A")) {
                        if (!TextUtils.isEmpty(checkDataModel.getScore())) {
                            // Property A shows the maximum score in parentheses, and B shows the
                            // deduction limit followed by the score label. A missing score shows
                            // 0.
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_goscore) + "(" +new Double(checkDataModel.getScore()).intValue() + ")");
                        }else{
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_goscore) + "(" + "0)");
                        }
                        // A previously saved goal pre-fills the picked score, truncated to a whole
                        // number.
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltChoiceScore.setText(new Double(checkDataModel.getGoal()).intValue()+"");
                        }

                    } else if (imp_pro.equalsIgnoreCase("B")) {
                        if (!TextUtils.isEmpty(checkDataModel.getScore())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscoreeditdeductingline) + new Double(checkDataModel.getScore()).intValue() + getResources().getString(R.string.check_score));
                        }else{
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscoreeditdeductingline) + "0" + getResources().getString(R.string.check_score));
                        }
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltChoiceScore.setText(new Double(checkDataModel.getGoal()).intValue()+"");
                        }
                    }
                } else {
                    if (standard == 0) {
                        lltSummaryScore.setVisibility(View.GONE);
                        group_check.setVisibility(View.VISIBLE);
                    }
                }
            } else if (imp_pro.equalsIgnoreCase("C")) {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.VISIBLE);
            } else {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
            }
            tv_qualified_tip.setVisibility(View.GONE);
            // Restoring the selection fires the group listener. Because checkDataModel is already
            // set, it writes the same code back into the model.
            if (is_pass.equals("1")) {
                radiob1.setChecked(true);
            } else if (is_pass.equals("3")) {
                radiob2.setChecked(true);
            } else if (is_pass.equals("2")) {
                radiob3.setChecked(true);
            }
        } else  { //否
            // In read-only mode a scored item shows its goal as plain, non-clickable text.
            // Qualification items show a colored text tip instead of the radio group.
            if (imp_pro.equalsIgnoreCase("A") || imp_pro.equalsIgnoreCase("B") ) {
                if (standard == 1) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);
                    lltSummaryScore.setClickable(false);
                    lltChoiceScore.setVisibility(View.GONE);
                    lltScoreBack.setVisibility(View.GONE);
                    if (imp_pro.equalsIgnoreCase("A")) {
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscorenoedit) + new Double(checkDataModel.getGoal()).intValue());
                        }
                    } else if (imp_pro.equalsIgnoreCase("B")) {
                        if (!TextUtils.isEmpty(checkDataModel.getGoal())) {
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totaldeductionscorenoedit) + new Double(checkDataModel.getGoal()).intValue());
                        }
                    }

                } else {
                    if (standard == 0) {
                        lltSummaryScore.setVisibility(View.GONE);
                        group_check.setVisibility(View.GONE);
                        tv_qualified_tip.setVisibility(View.VISIBLE);
                    }
                }
            }else if(imp_pro.equalsIgnoreCase("C")){
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
                tv_qualified_tip.setVisibility(View.VISIBLE);
            }
            else {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
                tv_qualified_tip.setVisibility(View.GONE);
            }
            String  qualified = "";
            // Passed and not-applicable use the default color, while "3" (failed) switches to the
            // other color. Any other code leaves the tip text empty.
            tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_3dd27f));
            if (is_pass.equals("1")) {
                qualified = getResources().getString(R.string.check_editor_btn_qualified_passed) ;
            } else if (is_pass.equals("2")) {
                qualified = getResources().getString(R.string.check_editor_btn_qualified_nosuch) ;
            } else if (is_pass.equals("3")) {
                tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_ff5253));
                qualified = getResources().getString(R.string.check_editor_btn_qualified_failed) ;
            }
            tv_qualified_tip.setText(qualified);
        }

        // The evaluation list is always replaced, so a reload after saving starts from the files
        // in the reply.
        if (checkDataModel.getEvaluateFiles() != null && !checkDataModel.getEvaluateFiles().isEmpty()) {
            picInfoModels.clear();
            picInfoModels.addAll(checkDataModel.getEvaluateFiles());
            dataUpPicsAdapter.setNewData(isSave, picInfoModels);
        } else {
            picInfoModels.clear();
            dataUpPicsAdapter.setNewData(isSave, picInfoModels);
        }

        if (!TextUtils.isEmpty(checkDataModel.getAppealExplain())) {
            tv_tip_request.setVisibility(View.VISIBLE);
            tv_tip_request.setText(checkDataModel.getAppealExplain());
        } else {
            tv_tip_request.setVisibility(View.GONE);
        }

        // Appeal files are always bound read-only, regardless of edit mode.
        if (checkDataModel.getAppealFiles() != null && !checkDataModel.getAppealFiles().isEmpty()) {
            picInfoReviewModels.clear();
            picInfoReviewModels.addAll(checkDataModel.getAppealFiles());
            recycle_piclist_request.setVisibility(View.VISIBLE);
            dataUpPicsReviewRequestAdapter.setNewData(false, picInfoReviewModels);
        } else {
            recycle_piclist_request.setVisibility(View.GONE);
        }

        String str = checkDataModel.getEvaluateExplain();
        // The explanation box shows in edit mode, or in read-only mode only if there is text to
        // show.
        et_input_content.setVisibility((isSave || !TextUtils.isEmpty(str)) ? View.VISIBLE : View.GONE);
        et_input_content.setEnabled(isSave);
        et_input_content.setText(checkDataModel.getEvaluateExplain());
        // This is the same no-data test the tv_look_show click handler uses.
        if (TextUtils.isEmpty(checkDataModel.getReferenceAnswer()) && (checkDataModel.getReferenceFiles() == null ||
                checkDataModel.getReferenceFiles().isEmpty())) {
            tv_look_show.setVisibility(View.GONE);
        } else {
            tv_look_show.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void saveSucess(CheckDataModel checkDataModel) {
        // A non-empty pid in the reply means a next item, which loads in place while the caller
        // gets RESULT_OK. Otherwise the screen closes with result 10 and the current pid.
        if (!ObjectUtils.isEmpty(checkDataModel)) {
            if (!TextUtils.isEmpty(checkDataModel.getPid())) {
                pid = checkDataModel.getPid();
                setResult(RESULT_OK) ;
                isChecking = true;
                group_check.clearCheck();
                isChecking = false;
                ToastUtils.showShort(getString(R.string.check_editor_saved_msg_savedenteringnext));
                lltChoiceScore.setText("");
                getInfos(checkDataModel);
            } else {
                ToastUtils.showShort(getString(R.string.check_saved));
                Intent intent=new Intent();
                intent.putExtra(pid_key, pid);
                setResult(MyConstant.BACK_PID_CODE,intent);
                finish();
            }
        } else {
            ToastUtils.showShort(getString(R.string.check_saved));
            Intent intent = new Intent();
            intent.putExtra(pid_key, pid);
            setResult(MyConstant.BACK_PID_CODE, intent);
            finish();
        }

        // The parent review list is closed after every save outcome.
        AppManagerUtil.getAppManager().finishActivity(CheckDataUpReviewActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Returns result 10 with the current pid, which may have moved on to a later item after
        // saves.
        Intent intent=new Intent();
        intent.putExtra(pid_key, pid);
        setResult(MyConstant.BACK_PID_CODE,intent);
        finish();
    }

    @Override
    public void fileUpFinish(List<PicInfoModel> fileList) {
        // Uploaded files are appended to picInfoModels. Flag 0 stores the list as evaluation
        // files, flag 1 as appeal files, and any other flag stores neither.
        if (fileList != null) {
            picInfoModels.addAll(fileList);
        }
        if (flag == 0) {
            checkDataModel.setEvaluateFiles(picInfoModels);
        } else if (flag == 1) {
            checkDataModel.setAppealFiles(picInfoModels);
        }
        dataUpPicsAdapter.setNewData(isSave, picInfoModels);
        dataUpPicsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefauseSuccess() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    public NBSTraceUnit _nbs_trace;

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

}

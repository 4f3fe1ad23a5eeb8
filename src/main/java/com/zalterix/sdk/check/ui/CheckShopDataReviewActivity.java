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
import com.zalterix.sdk.check.event.EventCheckAppeal;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one check item's review and appeal. In save mode the user can add appeal text and files
 * and save them through CheckDailsDataPreseter, whose results return via the ICheckData callbacks.
 */
public class CheckShopDataReviewActivity extends BaseInspectActivity implements ICheckData, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    String pid = "";
    /**
     * Key for the item id. It is read from the starting intent and also sent back in results.
     */
    public static String pid_key = "pid_key";
    /**
     * Key for save mode. When true, the appeal text and appeal files are editable and the done
     * button is shown.
     */
    public static String isSave_key = "isSave_key";
    boolean isSave = false;
    CheckDailsDataPreseter checkDailsDataPreseter = null;
    CheckDataModel checkDataModel = null;
    TextView tv_parentparentName;
    ImageView im_line_arrow;
    TextView tv_parentName;
    TextView tv_name;
    TextView tv_look_show;
    TextView tv_qualified_tip;
    LinearLayout group_check;
    TextView radiob1;
    TextView lineStart;
    TextView checkEvaluate;
    RecyclerView recycle_piclist;//评价的图片集
    RecyclerView recycle_piclist_request;//申诉的图片集
    LinearLayout llt_review_bt;
    TextView et_input_content;//评价的内容
    DataUpPicsReviewAdapter dataUpPicsReviewAdapter = null;//评价的图片
    DataUpPicsAdapter dataUpPicsReviewRequestAdapter = null;//申诉的图片
    private EditText tv_tip_request;//申诉的内容

    /**
     * Files of the evaluation, shown in recycle_piclist.
     */
    List<PicInfoModel> picInfoModels = new ArrayList<>();
    /**
     * Files of the appeal. Uploads are appended here and this list is saved as the model's appeal
     * files.
     */
    List<PicInfoModel> picInfoReviewModels = new ArrayList<>();


    FiftyShadesOf fiftyShades;

    /**
     * Time at the end of onCreate. getInfos uses it to keep the placeholder up for at least one
     * second.
     */
    long currrentMills;

    boolean isChecking = false;

    /**
     * Score picker options, null until dealData builds them.
     */
    private ArrayList<Children> list = null;

    private LinearLayout ll_parent;

    private RelativeLayout lltSummaryScore;

    private TextView lltChoiceScore;

    private ImageView lltScoreBack;

    private TextView lltTotalScore;


    @Override
    protected int getLayout() {
        return R.layout.activity_check_shop_dataup_review;
    }

    @Override
    public void onClick(View v) {
        // Every exit from this method must call onClickEventExit to pair with this enter call,
        // which is why each early return below calls it too.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.nav_toolbar_right1_tv) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.save_upload.positionid, CheckLogEnum.save_upload.logtitle
                    , CheckLogEnum.save_upload.logcontent
                    , CheckLogEnum.save_upload.method, CheckLogEnum.save_upload.description);
            if (null == checkDataModel) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The typed appeal text is copied into the model before the check, so a save sends the
            // current text.
            checkDataModel.setAppealExplain(tv_tip_request.getText().toString());
            // A save needs at least an appeal file or non-empty appeal text. With neither, only a
            // toast is shown.
            if ((checkDataModel.getAppealFiles() == null || checkDataModel.getAppealFiles().isEmpty())
                    && TextUtils.isEmpty(tv_tip_request.getText().toString())) {
                ToastUtils.showShort(getResources().getString(R.string.check_recheckeditor_tip));
            } else
                checkDailsDataPreseter.onCheckerAndShoperSave(checkDataModel, 1);
        } else if (v.getId() == R.id.tv_look_show) {
            if (null == checkDataModel) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // With no reference answer and no reference files there is nothing to show, so a
            // no-data toast replaces the dialog.
            if (TextUtils.isEmpty(checkDataModel.getReferenceAnswer())
                    && (checkDataModel.getReferenceFiles() == null
                    || checkDataModel.getReferenceFiles().isEmpty())) {
                ToastUtils.showShort(getResources().getString(R.string.common_nodata));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            new CheckPicTextDialog(this)
                    .setDisplayData(null, checkDataModel.getReferenceAnswer(), checkDataModel.getReferenceFiles(), new CheckShowItemListener() {
                        @Override
                        public void getTypeItem(int currentPosition, PicInfoModel picInfoModel) {
                            // The preview list is rebuilt from all reference files so that
                            // currentPosition indexes into the same order the dialog showed.
                            List<PicInfoModel> medias = checkDataModel.getReferenceFiles();
                            if (medias == null) return;
                            ArrayList<PreviewInfo> previewList = new ArrayList<>();
                            for (int i = 0; i < medias.size(); i++) {
                                PicInfoModel item = medias.get(i);
                                PreviewInfo previewInfo = null;
                                // For videos, a local file path takes priority over the server
                                // file id and cover. Images always preview by URL. getFileType
                                // must not be null.
                                if (item.getFileType().equalsIgnoreCase("video")) {
                                    previewInfo = new PreviewInfo(item.getFileId(), item.getCoverUrl(), "");
                                    if (!TextUtils.isEmpty(item.getFileLocal())) {
                                        previewInfo = new PreviewInfo("", "", item.getFileLocal());
                                    }
                                } else {
                                    previewInfo = new PreviewInfo(item.getFileUrl());
                                }
                                previewList.add(previewInfo);
                            }
                            FilePreviewActivity.openPreview(CheckShopDataReviewActivity.this, previewList,currentPosition);
                        }
                    });
        } else if (v.getId() == R.id.nav_toolbar_back_img) {
            finish();
        } else if (v.getId() == R.id.llt_quick_sub_request) {
            checkDailsDataPreseter.keepItemCheck(pid);
            LogInfoUpUtil.InfoUp(CheckLogEnum.review_check.positionid, CheckLogEnum.review_check.logtitle
                    , CheckLogEnum.review_check.logcontent
                    , CheckLogEnum.review_check.method, CheckLogEnum.review_check.description);
        } else if (v.getId() == R.id.llt_continue_check_request) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.check_request.positionid, CheckLogEnum.check_request.logtitle
                    , CheckLogEnum.check_request.logcontent
                    , CheckLogEnum.check_request.method, CheckLogEnum.check_request.description);
            Intent intent = new Intent(CheckShopDataReviewActivity.this, CheckDataNowReviewActivity.class);
            intent.putExtra(CheckDataUpActivity.pid_key, pid);
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            // Opens the re-check screen in save mode for the same pid with request code 6, using
            // CheckDataUpActivity's key names.
            startActivityForResult(intent, 6);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras keep the defaults: an empty pid and isSave false.
        if (intent.hasExtra(pid_key)) {
            pid = intent.getStringExtra(pid_key);
        }
        if (intent.hasExtra(isSave_key)) {
            isSave = intent.getBooleanExtra(isSave_key, false);
        }
        // The access event is logged only for the read-only view, not when opened in save mode.
        if (!isSave) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.Access_dataUp.positionid, CheckLogEnum.Access_dataUp.logtitle
                    , CheckLogEnum.Access_dataUp.logcontent
                    , CheckLogEnum.Access_dataUp.method, CheckLogEnum.Access_dataUp.description);
        }

        imgRigth.setVisibility(View.GONE);
        imgRigth1.setVisibility(View.GONE);
        nav_toolbar_right1_tv.setText(getResources().getString(R.string.common_btn_done));
        // The done button exists only in save mode, since only then can the appeal be edited.
        nav_toolbar_right1_tv.setVisibility(isSave ? View.VISIBLE : View.GONE);


        tv_parentparentName = findViewById(R.id.tv_parentparentName);
        im_line_arrow = findViewById(R.id.im_line_arrow);
        tv_parentName = findViewById(R.id.tv_parentName);
        tv_name = findViewById(R.id.tv_name);
        tv_look_show = findViewById(R.id.tv_look_show);
        tv_qualified_tip = findViewById(R.id.tv_qualified_tip);
        group_check = findViewById(R.id.group_check);
        radiob1 = findViewById(R.id.radiob1);
        lineStart = findViewById(R.id.line_start);
        checkEvaluate = findViewById(R.id.check_evaluate);
        recycle_piclist = findViewById(R.id.recycle_piclist);
        recycle_piclist_request = findViewById(R.id.recycle_piclist_request);
        et_input_content = findViewById(R.id.et_input_content);
        tv_tip_request = findViewById(R.id.tv_tip_request);
        llt_review_bt = findViewById(R.id.llt_review_bt);
        llt_review_bt.setVisibility(View.GONE);



        lltSummaryScore = findViewById(R.id.llt_summary_score);
        lltChoiceScore = findViewById(R.id.llt_choice_score);
        lltScoreBack = findViewById(R.id.llt_score_back);
        lltTotalScore = findViewById(R.id.llt_total_score);
        ll_parent = findViewById(R.id.ll_parent);

        lltSummaryScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // list is filled by dealData. An empty list means there are no score options to
                // offer.
                if (list.isEmpty()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String titleLabel = "";
                String property = checkDataModel.getProperty();
                // A property of "a" titles the picker as a score to give, "b" as a deduction,
                // matched case-insensitively. Anything else leaves the title empty.
                titleLabel = property.equalsIgnoreCase("a")
                        ? getResources().getString(R.string.check_checkentryedit_goscore)
                        : "";
                titleLabel = property.equalsIgnoreCase("b")
                        ? getResources().getString(R.string.check_checkentryedit_godeductingscore) : titleLabel;

                PickerCityUtil.getInstance().showPickerCity(CheckShopDataReviewActivity.this, list, titleLabel, new PickerOneCallBackListener() {
                    @Override
                    public void onSuccess(Children ptemp) {
                        // Shows the entry's type, which equals its index and so the score value.
                        lltChoiceScore.setText(""+ptemp.getType());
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
        checkDailsDataPreseter = new CheckDailsDataPreseter(CheckShopDataReviewActivity.this, this);
        // Starts loading the review data. The result comes back through getInfos, or the screen
        // closes if it is empty.
        checkDailsDataPreseter.getReviewInfo(pid);
        // Both file grids use three columns.
        GridLayoutManager managerrecycle_piclist = new GridLayoutManager(CheckShopDataReviewActivity.this, 3);
        managerrecycle_piclist.setOrientation(RecyclerView.VERTICAL);
        recycle_piclist.setLayoutManager(managerrecycle_piclist);
        GridLayoutManager managerrecycle_piclist_request = new GridLayoutManager(CheckShopDataReviewActivity.this, 3);
        managerrecycle_piclist_request.setOrientation(RecyclerView.VERTICAL);
        recycle_piclist_request.setLayoutManager(managerrecycle_piclist_request);
        dataUpPicsReviewAdapter = new DataUpPicsReviewAdapter(CheckShopDataReviewActivity.this, picInfoModels);
        recycle_piclist.setAdapter(dataUpPicsReviewAdapter);
        dataUpPicsReviewRequestAdapter = new DataUpPicsAdapter(CheckShopDataReviewActivity.this, picInfoReviewModels);
        recycle_piclist_request.setAdapter(dataUpPicsReviewRequestAdapter);
        dataUpPicsReviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item type 1 opens the add-file menu. Any other item opens the preview of all
                // files, starting at the tapped position.
                if (dataUpPicsReviewAdapter.getData().get(position).getItemType() == PicInfoModel.TYPE_ADD) {
                    //选择上传
                    new ActionSheetDialog(CheckShopDataReviewActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //选择拍照
                                            PhotoViewerUtils.openCamera(true, 500, false,
                                                    false, 500, 500, onHanlderResultCallback);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_video), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //选择拍视频
                                            //录制结果通过eventBus回传，类型为videoCheck
                                            ConfigData.eventBusType = "videoCheck";
                                            // These are static fields on RecordActivity, so the
                                            // 3000 ms minimum and 10200 ms maximum also apply to
                                            // any later recording started elsewhere until someone
                                            // sets them again.
                                            RecordActivity.MIN_DURATION = 3000;//3秒
                                            RecordActivity.MAX_DURATION = 6000 + 4200;//10.2秒
                                            RecordActivity.startActivity(CheckShopDataReviewActivity.this, ConfigData.fps,
                                                    ConfigData.videoBitrate, ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION,
                                                    ConfigData.CODEC_ID_HEVCORAVC, ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //选择相册
                                            PhotoViewerUtils.openMultSelct(false, true, true
                                                    , 400, 5 - picInfoModels.size(), new ArrayList<PhotoInfo>(), onHanlderResultCallback);
                                        }
                                    })
                            .show();
                } else {
                    ArrayList<PreviewInfo> previewList = new ArrayList<>();
                    for (int i = 0; i < picInfoModels.size(); i++) {
                        PicInfoModel item = picInfoModels.get(i);
                        PreviewInfo previewInfo = null;
                        if (item.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(item.getFileId(), item.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(item.getFileLocal())) {
                                previewInfo = new PreviewInfo("", "", item.getFileLocal());
                            }
                        } else {
                            previewInfo = new PreviewInfo(item.getFileUrl());
                        }
                        previewList.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckShopDataReviewActivity.this, previewList,position);
                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid,
                            CheckLogEnum.view_imgVideo.logtitle,
                            CheckLogEnum.view_imgVideo.logcontent,
                            CheckLogEnum.view_imgVideo.method, CheckLogEnum.view_imgVideo.description);
                }
            }
        });
        // Removing a file rebinds the grid with isSave, the same flag the appeal grid uses.
        dataUpPicsReviewAdapter.setOnItemCloseListener(new DataUpPicsReviewAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel picInfoModel) {
                picInfoModels.remove(picInfoModel);
                dataUpPicsReviewAdapter.setNewData(isSave, picInfoModels);
                dataUpPicsReviewAdapter.notifyDataSetChanged();
            }
        });
        dataUpPicsReviewRequestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataUpPicsReviewRequestAdapter.getData().get(position).getItemType() == PicInfoModel.TYPE_ADD) {
                    //选择上传
                    new ActionSheetDialog(CheckShopDataReviewActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_picture), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //选择拍照
                                            PhotoViewerUtils.openCamera(true, 500, false,
                                                    false, 500, 500, onHanlderResultCallback);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_video), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //选择拍视频
                                            //录制结果通过eventBus回传，类型为videoCheck
                                            ConfigData.eventBusType = "videoCheck";
                                            RecordActivity.MIN_DURATION = 3000;//3秒
                                            RecordActivity.MAX_DURATION = 6000 + 4200;//10.2秒
                                            RecordActivity.startActivity(CheckShopDataReviewActivity.this, ConfigData.fps,
                                                    ConfigData.videoBitrate, ConfigData.audioBitrate, ConfigData.VIDEO_RESOLUTION,
                                                    ConfigData.CODEC_ID_HEVCORAVC, ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
                                        }
                                    })
                            .addSheetItem(getResources().getString(R.string.check_editor_menu_selectfromphotos), ActionSheetDialog.SheetItemColor.C_333333,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            //选择相册
                                            PhotoViewerUtils.openMultSelct(false, true, true
                                                    , 400, 5 - picInfoReviewModels.size(), new ArrayList<PhotoInfo>(), onHanlderResultCallback);
                                        }
                                    })
                            .show();
                } else {
                    ArrayList<PreviewInfo> previewList = new ArrayList<>();
                    for (int i = 0; i < picInfoReviewModels.size(); i++) {
                        PicInfoModel item = picInfoReviewModels.get(i);
                        PreviewInfo previewInfo = null;
                        if (item.getFileType().equalsIgnoreCase("video")) {
                            previewInfo = new PreviewInfo(item.getFileId(), item.getCoverUrl(), "");
                            if (!TextUtils.isEmpty(item.getFileLocal())) {
                                previewInfo = new PreviewInfo("", "", item.getFileLocal());
                            }
                        } else {
                            previewInfo = new PreviewInfo(item.getFileUrl());
                        }
                        previewList.add(previewInfo);
                    }
                    FilePreviewActivity.openPreview(CheckShopDataReviewActivity.this, previewList,position);
                    LogInfoUpUtil.InfoUp(CheckLogEnum.view_imgVideo.positionid,
                            CheckLogEnum.view_imgVideo.logtitle,
                            CheckLogEnum.view_imgVideo.logcontent,
                            CheckLogEnum.view_imgVideo.method, CheckLogEnum.view_imgVideo.description);
                }
            }
        });
        dataUpPicsReviewRequestAdapter.setOnItemCloseListener(new DataUpPicsAdapter.OnItemCloseListener() {
            @Override
            public void onItemClose(PicInfoModel picInfoModel) {
                picInfoReviewModels.remove(picInfoModel);
                checkDataModel.setAppealFiles(picInfoReviewModels);
                dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
                dataUpPicsReviewRequestAdapter.notifyDataSetChanged();
            }
        });

        // Placeholder shimmer over these views until dealData stops it, at least one second later.
        fiftyShades = FiftyShadesOf.with(this)
                .on(checkEvaluate, lineStart, tv_look_show, tv_name,tv_parentparentName,tv_parentName,im_line_arrow,radiob1)
                .start();

        currrentMills = System.currentTimeMillis();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // Only events tagged "videoCheck" are taken, because FirstEvent is a shared event type.
        // With a plain @Subscribe, EventBus delivers on the posting thread, whatever the method
        // name says.
        if (event instanceof FirstEvent && "videoCheck".equals(event.getMsg())) {
            String videoFile = event.getVideoFile();
            //直接上传服务器——
            List<PicInfoModel> picInfoModels = new ArrayList<>();
            PicInfoModel picInfoModel = new PicInfoModel();
            picInfoModel.setFileType("video");
            picInfoModel.setFileLocal(videoFile);
            picInfoModels.add(picInfoModel);
            checkDailsDataPreseter.onFileUpServer(picInfoModels);
        }
    }

    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result is ignored. Each picked photo becomes an "image" entry with its local
            // path, and all are uploaded as one batch.
            if (null != resultList) {
                List<PicInfoModel> picInfoModels = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    PicInfoModel picInfoModel = new PicInfoModel();
                    picInfoModel.setFileType("image");
                    picInfoModel.setFileLocal(photoInfo.getPhotoPath());
                    picInfoModels.add(picInfoModel);
                }
                checkDailsDataPreseter.onFileUpServer(picInfoModels);
                LogInfoUpUtil.InfoUp(CheckLogEnum.upload_imgVideo.positionid, CheckLogEnum.upload_imgVideo.logtitle
                        , CheckLogEnum.upload_imgVideo.logcontent
                        , CheckLogEnum.upload_imgVideo.method, CheckLogEnum.upload_imgVideo.description);
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }

    };

    @Override
    public void getInfos(CheckDataModel model) {
        // An empty model closes the screen after a no-data toast, so nothing below runs without
        // data.
        if (ObjectUtils.isEmpty(model)) {
            ToastUtils.showShort(getResources().getString(R.string.common_nodata));
            finish();
            return;
        }

        if (null != model) {
            // Keeps the placeholder shimmer on screen for at least one second after onCreate. If
            // data arrives 300 ms in, dealData is posted with a 1000 - 300 = 700 ms delay; after
            // 1000 ms it runs at once. It runs only once currrentMills has been set.
            if(currrentMills>0) {
                long lefttimes = System.currentTimeMillis() - currrentMills;
                if(lefttimes>1000) {
                    dealData(model);
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dealData( model);
                        }
                    },currrentMills+1000-System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Fills every view from the model and stores it as checkDataModel, which the click handlers
     * and upload callback rely on.
     */
    private void dealData(CheckDataModel model){
        fiftyShades.stop();
        checkDataModel = model;
        tvTitle.setText(getString(R.string.check_review_item_detail));

        String  parentparentName = model.getParentParentName();
        String  parentName = model.getParentName();

        im_line_arrow.setVisibility(View.VISIBLE);
        tv_parentparentName.setVisibility(View.VISIBLE);
        tv_parentName.setVisibility(View.VISIBLE);

        // Both parent names: both shown with the arrow. Neither: the whole parent row is hidden.
        // Only one: the arrow is hidden and the missing name shows as empty text.
        if (!TextUtils.isEmpty(parentparentName) && !TextUtils.isEmpty(parentName)) {
            tv_parentparentName.setText(parentparentName);
            tv_parentName.setText(parentName);
        } else if(TextUtils.isEmpty(parentparentName) && TextUtils.isEmpty(parentName)){
            im_line_arrow.setVisibility(View.GONE);
            tv_parentparentName.setVisibility(View.GONE);
            tv_parentName.setVisibility(View.GONE);
            ll_parent.setVisibility(View.GONE);
        }else{
            im_line_arrow.setVisibility(View.GONE);
            tv_parentparentName.setText(parentparentName==null?"":parentparentName);
            tv_parentName.setText(parentName==null?"":parentName);
        }
        String name = model.getName();
        name = name == null ? "" : name;
        tv_name.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(model.getProperty())) {
            tv_name.setText(name);
        } else {
            String property = model.getProperty() == null ? "" : model.getProperty();
            // Property A with a non-zero standard prefixes the name with the plus label, and B
            // with the reduce label. Standard 0 or any other property shows the bare name.
            if (property.equalsIgnoreCase("A")) {
                if (model.getStandard() == 0) {
                    tv_name.setText("" + name);
                }else{
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_plus) + name);
                }
            }else if (property.equalsIgnoreCase("B")) {
                if (model.getStandard() == 0) {
                    tv_name.setText(name);
                }else{
                    tv_name.setText(getResources().getString(R.string.check_checkentryedit_reduce)+ name);
                }
            }else{
                tv_name.setText("" + name);
            }
        }
        try {
            list = new ArrayList<>();
            // Builds the score picker entries 0..N. An empty score gives ten entries (0 to 9).
            // Score "5.0" gives six (0 to 5). The double is truncated, so "4.7" gives five. A
            // non-numeric score throws into the catch, and the list stays empty, so the summary
            // click handler returns early.
            int length = TextUtils.isEmpty(model.getScore()) ? 10 :new Double(model.getScore()).intValue()+1;
            Children tempVO = null;
            for (int i = 0; i < length; i++) {
                tempVO = new Children();
                tempVO.setId(""+i);
                tempVO.setName(""+i);
                tempVO.setParent(i);
                tempVO.setType(i);
                list.add(tempVO);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        String isQualified = model.getIsQualified() == null ? "" : model.getIsQualified();
        int standard = model.getStandard();

        String property = model.getProperty() == null ? "" : model.getProperty();
        // 申诉历史中还可以显示评分
        if (isSave) {
            if (property.equalsIgnoreCase("A") || property.equalsIgnoreCase("B")) {
                // Standard 1 shows a fixed, non-clickable score summary. Standard 0 shows the
                // qualification instead. Other standard values leave both views as the layout set
                // them.
                if (standard == 1) {
                    lltSummaryScore.setVisibility(View.VISIBLE);
                    group_check.setVisibility(View.GONE);
                    lltSummaryScore.setClickable(false);
                    lltChoiceScore.setVisibility(View.GONE);
                    lltScoreBack.setVisibility(View.GONE);
                    if (property.equalsIgnoreCase("A")) {
                        // The total is truncated to an int, so a goal of "8.5" shows 8.
                        if(!TextUtils.isEmpty(model.getGoal())){
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscorenoedit)
                                    +new Double(model.getGoal()).intValue());
                        }
                    } else if (property.equalsIgnoreCase("B")) {
                        if(!TextUtils.isEmpty(model.getGoal())){
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totaldeductionscorenoedit)
                                    +new Double(model.getGoal()).intValue());
                        }
                    }
                } else if (standard == 0) {
                    lltSummaryScore.setVisibility(View.GONE);
                    group_check.setVisibility(View.VISIBLE);
                }
            }else if (property.equalsIgnoreCase("C")) {
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.VISIBLE);
            }else{
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
            }
            tv_qualified_tip.setVisibility(View.GONE);
            // "1" is passed, "3" failed and "2" no-such. The last two use the red colour. Any
            // other value leaves radiob1's text unchanged.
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
                        if(!TextUtils.isEmpty(model.getGoal())){

                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totalscorenoedit)
                                    +new Double(model.getGoal()).intValue());
                        }
                    } else if (property.equalsIgnoreCase("B")) {
                        if(!TextUtils.isEmpty(model.getGoal())){
                            lltTotalScore.setText(getResources().getString(R.string.check_checkentryedit_totaldeductionscorenoedit)
                                    +new Double(model.getGoal()).intValue());
                        }
                    }
                } else if (standard == 0) {
                    tv_qualified_tip.setVisibility(View.VISIBLE);
                    lltSummaryScore.setVisibility(View.GONE);
                    group_check.setVisibility(View.GONE);
                }
            }else if (property.equalsIgnoreCase("C")) {
                tv_qualified_tip.setVisibility(View.VISIBLE);
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
            }else{
                tv_qualified_tip.setVisibility(View.GONE);
                lltSummaryScore.setVisibility(View.GONE);
                group_check.setVisibility(View.GONE);
            }
            // Green is the default. Only the failed state "3" turns the tip red.
            tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_3dd27f));
            String tip = "";
            if (isQualified.equals("1")) {
                tip = getResources().getString(R.string.check_editor_btn_qualified_passed);
            } else if (isQualified.equals("2")) {
                tip = getResources().getString(R.string.check_editor_btn_qualified_nosuch);
            } else if (isQualified.equals("3")) {
                tip = getResources().getString(R.string.check_editor_btn_qualified_failed);
                tv_qualified_tip.setTextColor(getResources().getColor(R.color.check_ff5253));
            }
            tv_qualified_tip.setText(tip);
        }
        // Server evaluate files replace the list. When there are none, the evaluate grid is hidden
        // instead of shown empty.
        if (model.getEvaluateFiles() != null && !model.getEvaluateFiles().isEmpty()) {
            picInfoModels.clear();
            picInfoModels.addAll(model.getEvaluateFiles());
            // The evaluate grid is always bound with false, while the appeal grid below follows
            // isSave.
            dataUpPicsReviewAdapter.setNewData(false, picInfoModels);
        } else {
            recycle_piclist.setVisibility(View.GONE);
        }

        // Appeal files from the server replace the local list only when there are some. Otherwise
        // the current entries stay, so a reload after saving keeps what is shown. The appeal grid
        // is always made visible.
        if (model.getAppealFiles() != null && !model.getAppealFiles().isEmpty()) {
            picInfoReviewModels.clear();
            picInfoReviewModels.addAll(model.getAppealFiles());
        }
        dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
        recycle_piclist_request.setVisibility(View.VISIBLE);
        tv_tip_request.setText(model.getAppealExplain());
        // The appeal text can be edited only in save mode.
        tv_tip_request.setEnabled(isSave);

        String evaluateExplain = model.getEvaluateExplain();
        et_input_content.setVisibility(TextUtils.isEmpty(evaluateExplain) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(evaluateExplain)) {
            et_input_content.setText(evaluateExplain);
        }
        et_input_content.setEnabled(isSave);
        if ((TextUtils.isEmpty(model.getReferenceAnswer())
                && (model.getReferenceFiles() == null || model.getReferenceFiles().isEmpty()))) {
            tv_look_show.setVisibility(View.GONE);
        } else {
            tv_look_show.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void saveSucess(CheckDataModel checkDataModel) {
        // An empty result or one without a pid ends the flow. It returns result code 10 with the
        // current pid, as back does, tells listeners through EventCheckAppeal and closes.
        if (ObjectUtils.isEmpty(checkDataModel) || TextUtils.isEmpty(checkDataModel.getPid())) {
            ToastUtils.showShort(getString(R.string.check_saved));
            Intent intent = new Intent();
            intent.putExtra(pid_key, pid);
            setResult(MyConstant.BACK_PID_CODE, intent);
            EventBus.getDefault().post(new EventCheckAppeal());
            finish();
            return;
        }
        // Otherwise the screen stays open on the returned model, and the new pid is what back will
        // send.
        pid = checkDataModel.getPid();
        setResult(RESULT_OK);
        isChecking = true;
        isChecking = false;
        ToastUtils.showShort(getString(R.string.check_editor_saved_msg_savedenteringnext));
        // Reloads through getInfos, so the one-second minimum from onCreate still applies.
        getInfos(checkDataModel);

        // Resets the score choice label after the reload.
        lltChoiceScore.setText(getResources().getString(R.string.check_checkentryedit_goscore));
    }


    // 返回时把当前pid回传给上一页
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Uses result code 10, the same as a save that returns no pid.
        intent.putExtra(pid_key, pid);
        setResult(MyConstant.BACK_PID_CODE, intent);
        finish();
    }

    /**
     * Upload results are appended to the appeal list, then set on checkDataModel so the done
     * button saves them with the appeal text. A null result still rebinds the grid. checkDataModel
     * must already be loaded by dealData here.
     */
    @Override
    public void fileUpFinish(List<PicInfoModel> picInfoModels) {
        if (null != picInfoModels) {
            picInfoReviewModels.addAll(picInfoModels);
        }
        checkDataModel.setAppealFiles(picInfoReviewModels);
        dataUpPicsReviewRequestAdapter.setNewData(isSave, picInfoReviewModels);
        dataUpPicsReviewRequestAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefauseSuccess() {
        // Review 界面不需要实现此功能
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
}

package com.zalterix.sdk.check.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.CheckedResultAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.constant.ConstantsData;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.iview.MyShopCheckData;
import com.zalterix.sdk.check.iview.MyShopCheckResult;
import com.zalterix.sdk.check.model.MyShopCheckResultModel;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.model.ResultDetailInfo;
import com.zalterix.sdk.check.presenter.MyShopCheckDailsDataPreseter;
import com.zalterix.sdk.check.presenter.MyShopCheckResultPresenter;
import com.zalterix.sdk.check.utils.DisplayUtils;
import com.zalterix.sdk.check.utils.ImageLoadUtil;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zenletix.common.utils.QRCodeEncoder;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.signature.SignatureActivity;
import com.zalterix.sdk.sk.videorange.AppManagerUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 我的门店检查结果页面，支持签名与分享
 */

@ActivityTarget(activityName = "ACCESS检查结果页面",
        description = "single",
        logcontent = "检查结果查看",
        positionid = "037004001",
        referstr1 = "YXTCheckSDK-Android-v1.1")
public class CheckMyShopResultActivity extends BaseInspectActivity implements MyShopCheckResult, MyShopCheckData {

    public NBSTraceUnit _nbs_trace;

    private MyShopCheckResultModel model;
    MyShopCheckResultPresenter presenter;

    private String shopId;//跳转门店ID
    private String title;//标题
    private ImageView concerns;//头部标志
    private TextView tvShopName;//门店名称
    private TextView tvCheckProject;
    private TextView shopManager;//门店经理
    private TextView areaManager;//区域经理
    private TextView runManager;//运营经理
    private TextView ngNum;//否决项数量
    private TextView checkScore;//检查成绩
    private TextView passNot;//总分
    private TextView passPro;//合格率
    private TextView tvBlue;
    private TextView projectName;//检查项目名称
    private TextView projectOwner;
    private TextView tvSummary;
    private RecyclerView recResult;//检查结果列表
    private LinearLayout btmr;
    private LinearLayout llt_quick_sub_r;
    private TextView tvScanDetail;//查看详情
    private ImageView imgPass;

    /**
     * -1 means the "na" extra was absent, and only 1 forces N/A.
     */
    private int NA=-1; // N/A标识
    /**
     * This is set in initView and measured against in feedDatas.
     */
    long currentTime=0;

    private RelativeLayout lltSummaryLl;
    private RelativeLayout resultContainer;
    private TextView checkerTime;

    private RelativeLayout lltSummaryPingu;
    private ImageView lltSignIv;
    private TextView lltPinguSignTv;

    private RelativeLayout lltSummaryPingu2;
    private ImageView lltSignIv2;
    private TextView lltPinguSignTv2;
    private String photoPathEvaluator = ""; // 评估人签名照片地址
    private String photoPathCharger = ""; // 主管签名照片地址
    private int needSign = 0; //  总结评语部分展示签字
    MyShopCheckDailsDataPreseter mMyShopCheckDailsDataPreseter = null;
    /**
     * Its parity decides whether the next tap collapses or expands the list.
     */
    private int count=0;// 展开/收起点击次数
    private ImageView llt_pingu_sign_iv;
    private ImageView llt_pingu_sign_iv2;
    private LinearLayout checkResultScoreLL;
    private LinearLayout checkResultScoreLL1;
    private ImageView navToolbarDropDown;
    private TextView checkResultTitle;
    private RelativeLayout lltProgress;
private ImageView iconShopName;//图标门店名称
    private ImageView iconProjectName;//图标检查项目名称
    private TextView tv_shop_name;//分享
    private TextView tv_check_shopname;//分享
    private TextView tv_shop_score;//分享
    private TextView check_qualify;
    private TextView check_unqualified;
    private TextView check_nosuchitem;
    private TextView check_result_score;
    private TextView check_result_goal;
    private TextView tv_owner1;//分享
    private TextView tv_owner2;//分享
    private TextView tv_owner3;//分享
    private TextView check_qualify_share;//分享
    private TextView check_unqualified_share;//分享
    private TextView check_nosuchitem_share;//分享
    private TextView check_result_score_share;//分享
    private TextView check_result_goal_share;//分享
    private TextView passPer; // 计分方式标题
    private TextView checkCategory;
    private ArrayList<ResultDetailInfo> infos=new ArrayList<>();
    private CheckedResultAdapter adapter;
    private ImageView check_result_code;
    private TextView check_result_shop_name;
    private TextView check_result_shop_show;
    private LinearLayout check_result_score_all;
    private LinearLayout check_result_score1_all;
    private ScrollView check_result_all;// 分享截图区域
    /**
     * The path is fixed once per activity instance, so repeated shares overwrite the same file.
     */
    private String savePath = ConstantsData.DEFAULT_IMAGE_FOLDER + System.currentTimeMillis() + ".png";
    private TextView ll_replay_view_txt;
    private LinearLayout resultBg; // 无权限时显示的背景
    // 存二维码
    private Bitmap qrCode = null;
    /**
     * Message 0 shows the QR bitmap most recently encoded in refreshView. Returning false leaves
     * the message unconsumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                check_result_code.setImageBitmap(qrCode);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initshareView();
        AppManagerUtil.getAppManager().addActivity(CheckMyShopResultActivity.this);
        String businessid = CheckSDKhelper.getIns().getMyShopCheckedResult(CheckMyShopResultActivity.this);
        presenter.getMyShopCheckedResult(CheckMyShopResultActivity.this, businessid, shopId, "", "", false);
        // The upload presenter is only needed after a signature returns in onActivityResult, so it
        // is built after the request.
        mMyShopCheckDailsDataPreseter = new MyShopCheckDailsDataPreseter(CheckMyShopResultActivity.this, CheckMyShopResultActivity.this);
        NBSAppInstrumentation.activityCreateEndIns();
   }

    private void getCheckResult(){
        String businessid = CheckSDKhelper.getIns().getMyShopCheckedResult(CheckMyShopResultActivity.this);
        presenter.getMyShopCheckedResult(CheckMyShopResultActivity.this, businessid, shopId, "", "", false);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.my_shop_check_ruslt;
    }

    /**
     * 读取跳转参数
     */
    private void initData() {
        Intent intent=getIntent();
        shopId=intent.getStringExtra("shopId");
        NA=intent.getIntExtra("na",-1);
        title=intent.getStringExtra("title");
    }

    /**
     * 初始化分享图片的View
     */
    private void initshareView() {
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name_share);
        tv_check_shopname = (TextView) findViewById(R.id.tv_check_shopname_share);
        tv_owner1 = (TextView) findViewById(R.id.tv_owner1_share);
        tv_owner2 = (TextView) findViewById(R.id.tv_owner2_share);
        tv_owner3 = (TextView) findViewById(R.id.tv_owner3_share);
        tv_shop_score = (TextView) findViewById(R.id.tv_shop_score);
        check_qualify = (TextView) findViewById(R.id.check_qualify);
        check_unqualified = (TextView) findViewById(R.id.check_unqualified);
        check_nosuchitem = (TextView) findViewById(R.id.check_nosuchitem);
        check_result_score = (TextView) findViewById(R.id.check_result_score_tv);
        check_result_goal = (TextView) findViewById(R.id.check_result_goal_tv);


        check_qualify_share = (TextView) findViewById(R.id.check_qualify_share);
        check_unqualified_share = (TextView) findViewById(R.id.check_unqualified_share);
        check_nosuchitem_share = (TextView) findViewById(R.id.check_nosuchitem_share);
        check_result_score_share = (TextView) findViewById(R.id.check_result_score_share);
        check_result_goal_share = (TextView) findViewById(R.id.check_result_goal_share);
        check_result_code = (ImageView) findViewById(R.id.check_result_code);
        check_result_shop_name = (TextView) findViewById(R.id.check_result_shop_name);
        check_result_shop_show = (TextView) findViewById(R.id.check_result_shop_show);
        check_result_score_all = (LinearLayout) findViewById(R.id.check_result_score_all);
        check_result_score1_all = (LinearLayout) findViewById(R.id.check_result_score1_all);



    }

    /**
     * 初始化View
     */
    private void initView() {
        imgBack.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_back));
        tvTitle.setTextColor(getResources().getColor(R.color.check_ffffff));
        Drawable drawableShare = SkinCompatResources.getDrawable(this, R.drawable.check_bar_icon_share);
        imgRigth.setImageDrawable(drawableShare);
        imgRigth.setOnClickListener(this);
        // The share button stays hidden until data is shown. showHideBtm makes it visible in both
        // of its branches.
        imgRigth.setVisibility(View.GONE);
        iconShopName = (ImageView) findViewById(R.id.icon_shopName);
        iconProjectName = (ImageView) findViewById(R.id.img_check_project);
        concerns = (ImageView) findViewById(R.id.img_check_owner);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvCheckProject = (TextView) findViewById(R.id.tv_check_shopname);
        shopManager = (TextView) findViewById(R.id.tv_owner1);
        areaManager = (TextView) findViewById(R.id.tv_owner2);
        runManager = (TextView) findViewById(R.id.tv_owner3);
        checkScore = (TextView) findViewById(R.id.check_score);
        ll_replay_view_txt = (TextView) findViewById(R.id.ll_replay_view_txt);
        checkScore.setVisibility(View.GONE);
        passNot = (TextView) findViewById(R.id.tv_pass_not);
        ngNum = (TextView) findViewById(R.id.not_pass_pro);
        checkerTime = (TextView) findViewById(R.id.tv_big_boss);
        imgPass = (ImageView) findViewById(R.id.check_project_pass);
        imgPass.setVisibility(View.GONE);
        presenter = new MyShopCheckResultPresenter(this);
        tvTitle.setText(getString(R.string.check_result_tit_inspectionresults));
        btmr = (LinearLayout) findViewById(R.id.llt_btm_r);
        llt_quick_sub_r = (LinearLayout) findViewById(R.id.llt_quick_sub_r);
        llt_quick_sub_r.setOnClickListener(this);
        tvScanDetail = (TextView) findViewById(R.id.tv_scan_detail);
        tvScanDetail.setOnClickListener(this);
        baseBtmLinear.setVisibility(View.GONE);
        int padImgSize = SizeUtils.dp2px(21);
        imgBack.setPadding(padImgSize, padImgSize, padImgSize, padImgSize);

        resultBg = (LinearLayout) findViewById(R.id.result_bg);
        resultContainer = (RelativeLayout) findViewById(R.id.result_container);
        currentTime=System.currentTimeMillis();
        nav_toolbar.setBackgroundColor(SkinCompatResources.getColor(this, R.color.skin_main_color));
        lltSignIv = (ImageView) findViewById(R.id.llt_sign_iv);
        lltSignIv2 = (ImageView) findViewById(R.id.llt_sign_iv2);
        lltPinguSignTv = (TextView) findViewById(R.id.llt_pingu_sign_tv);
        lltPinguSignTv2 = (TextView) findViewById(R.id.llt_pingu_sign_tv2);
        lltSummaryPingu = (RelativeLayout) findViewById(R.id.llt_summary_pingu);
        // The current path is handed to the signature screen. Its result comes back in
        // onActivityResult under request code 101, or 102 for the owner below.
        lltSummaryPingu.setOnClickListener((v) -> {
            Intent intent = new Intent(CheckMyShopResultActivity.this, SignatureActivity.class);
            intent.putExtra("code", 101);
            intent.putExtra("photoPath", photoPathEvaluator);
            startActivityForResult(intent, 101);
    });
        lltSummaryPingu2 = (RelativeLayout) findViewById(R.id.llt_summary_pingu2);
        lltSummaryPingu2.setOnClickListener((v) -> {
            Intent intent = new Intent(CheckMyShopResultActivity.this, SignatureActivity.class);
            intent.putExtra("code", 102);
            intent.putExtra("photoPath", photoPathCharger);
            startActivityForResult(intent, 102);
        });
        passPer = (TextView) findViewById(R.id.pass_per);
        passPro = (TextView) findViewById(R.id.pass_pro);
        projectName = (TextView) findViewById(R.id.check_project_name);
        projectOwner = (TextView) findViewById(R.id.check_project_owner);
        tvBlue = (TextView) findViewById(R.id.tv_blue);
        tvSummary = (TextView) findViewById(R.id.summary_tv);
        checkCategory = (TextView) findViewById(R.id.check_category);
        recResult = (RecyclerView) findViewById(R.id.rec_result);
        signShow = (TextView) findViewById(R.id.tv_blue_show);
        lltSummaryLl=(RelativeLayout) findViewById(R.id.llt_summary_ll);
        checkResultTitle = (TextView) findViewById(R.id.check_result_title);
        checkResultTitle.setOnClickListener(this);
        navToolbarDropDown = (ImageView) findViewById(R.id.nav_toolbar_drop_down_new);
        navToolbarDropDown.setOnClickListener(this);
        checkResultScoreLL = (LinearLayout) findViewById(R.id.check_result_score);
        checkResultScoreLL1 = (LinearLayout) findViewById(R.id.check_result_score1);
        lltProgress=(RelativeLayout) findViewById(R.id.llt_progress);
        check_result_all=(ScrollView) findViewById(R.id.check_result_all);
        llt_pingu_sign_iv = (ImageView) findViewById(R.id.llt_pingu_sign_iv);
        llt_pingu_sign_iv2 = (ImageView) findViewById(R.id.llt_pingu_sign_iv2);


        recResult.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CheckedResultAdapter(this,infos);
        recResult.setAdapter(adapter);

        // These views show a loading shimmer until feedDatas stops it.
        fiftyShadesOf = FiftyShadesOf.with(this).on(iconShopName, iconProjectName, projectName, concerns, projectOwner,
                tvCheckProject, tvScanDetail, tvBlue, tvSummary, passPer, checkCategory, shopManager, areaManager, runManager
                , passNot, checkerTime, tvShopName, ngNum, passPro, signShow, lltSummaryLl).start();

    }
    private boolean isSureSub;
    private TextView signShow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature screen must answer with the same code it was started with: 101 for the
        // evaluator, 102 for the owner. Any other result code, such as a cancel, is ignored. The
        // stored path is replaced only when data is present, and the upload starts only for a
        // non-empty path.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null)photoPathEvaluator = data.getStringExtra("photoPath");
            if (!TextUtils.isEmpty(photoPathEvaluator)) {
                Glide.with(CheckMyShopResultActivity.this).load(photoPathEvaluator).into(lltSignIv);
                lltPinguSignTv.setVisibility(View.GONE);
                List<PicInfoModel> fileTaskList = new ArrayList<>();
                PicInfoModel fileInfoModel = new PicInfoModel();
                fileInfoModel.setFileType("image");
                //要上传图片的本地地址
                fileInfoModel.setFileLocal(photoPathEvaluator);
                fileTaskList.add(fileInfoModel);
                mMyShopCheckDailsDataPreseter.onFileUpServer(fileTaskList);
            }
        }
        if (requestCode == 102 && resultCode == 102) {
            if (data != null)photoPathCharger = data.getStringExtra("photoPath");
            if (!TextUtils.isEmpty(photoPathCharger)) {
                Glide.with(CheckMyShopResultActivity.this).load(photoPathCharger).into(lltSignIv2);
                lltPinguSignTv2.setVisibility(View.GONE);
                List<PicInfoModel> fileTaskList = new ArrayList<>();
                PicInfoModel fileInfoModel = new PicInfoModel();
                fileInfoModel.setFileType("image");
                //要上传图片的本地地址
                fileInfoModel.setFileLocal(photoPathCharger);
                fileTaskList.add(fileInfoModel);
                mMyShopCheckDailsDataPreseter.onFileUpServer(fileTaskList);
            }
        }
    }

    @Override
    public void fileUpFinish(List<PicInfoModel> fileInfoModel) {
        // The upload result is matched to a signature by its local path, and that local path is
        // then replaced by the server URL. Only the first entry is read, because each upload from
        // onActivityResult sends exactly one file. If both paths are equal, the evaluator wins. If
        // neither matches, both paths stay as they are.
        if (photoPathEvaluator.equals(fileInfoModel.get(0).getFileLocal())) {
            photoPathEvaluator = fileInfoModel.get(0).getFileUrl();
        } else if (photoPathCharger.equals(fileInfoModel.get(0).getFileLocal())) {
            photoPathCharger = fileInfoModel.get(0).getFileUrl();
        }
    }

    /**
     * The submitted state hides the bottom bar and the signature hint but keeps sharing available.
     */
    private void showHideBtm(boolean isShowBtm){
        if (isShowBtm) {
            btmr.setVisibility(View.VISIBLE);
            imgRigth.setVisibility(View.VISIBLE);
        }else{
            btmr.setVisibility(View.GONE);
            imgRigth.setVisibility(View.VISIBLE);
            signShow.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新界面
     *
     * @param model
     */
    private void refreshView(MyShopCheckResultModel model) {
        this.model = model;
        tvShopName.setText(model.getShopName());
        tvCheckProject.setText(model.getProjectName());
        shopManager.setText(model.getShopOwnerName() == null ? getString(R.string.check_result_tip_superintendent) + ": -" : getString(R.string.check_result_tip_superintendent) + ": " + model.getShopOwnerName());
        areaManager.setText(model.getAreaManagerName() == null ? getString(R.string.check_result_tip_regionalmanager) + ": -" : getString(R.string.check_result_tip_regionalmanager) + ": " + model.getAreaManagerName());
        runManager.setText(model.getOperManagerName() == null ? getString(R.string.check_result_tip_operationmanager) + ": -" : getString(R.string.check_result_tip_operationmanager) + ": " + model.getOperManagerName());
        ngNum.setText(getString(R.string.check_result_tip_negativeitemoffai) + ": " + model.getVetoedCount());
        checkerTime.setVisibility(View.VISIBLE);
        try {
            String name = model.getCheckerName() == null ? "" : model.getCheckerName();
            if (model != null && !TextUtils.isEmpty(model.getCheckTime())) {
                // The check time is cut at its last colon, which drops the seconds: "12:05:40"
                // becomes "12:05". A time with no colon makes substring throw, and the catch below
                // leaves checkerTime unchanged. An empty check time skips the label update
                // entirely.
                name = name + " " + model.getCheckTime().substring(0, model.getCheckTime().lastIndexOf(":"));
                if (TextUtils.isEmpty(name)) {
                    checkerTime.setVisibility(View.VISIBLE);
                    checkerTime.setText(" ");
                } else {
                    checkerTime.setVisibility(View.VISIBLE);
                    checkerTime.setText(name);
                }
            }
        } catch (Exception e) {
            Log.e("CheckResultActivity", e.toString());
        }
        checkScore.setVisibility(View.VISIBLE);
        // A qualified value of "0" shows the fail badge in red and "1" shows the pass badge in
        // green. Any other value shows N/A and hides the total and the badge. An empty score is
        // shown as "-".
        if (model.getQualified().equals("0")) {
            imgPass.setVisibility(View.VISIBLE);
            passNot.setText("(" + getResources().getString(R.string.check_result_totalscore) + model.getTotalScore() + ")");
            imgPass.setImageResource(R.drawable.check_ng);
            checkScore.setTextColor(getResources().getColor(R.color.check_ff5253));
            String score = !TextUtils.isEmpty(model.getScore()) ? model.getScore() : "-";
            checkScore.setText(score);
        } else if (model.getQualified().equals("1")) {
            //总分
            imgPass.setVisibility(View.VISIBLE);
            passNot.setText("(" + getResources().getString(R.string.check_result_totalscore) + model.getTotalScore() + ")");
            imgPass.setImageResource(R.drawable.check_pass);
            checkScore.setTextColor(getResources().getColor(R.color.check_3dd27f));
            String score = !TextUtils.isEmpty(model.getScore()) ? model.getScore() : "-";
            checkScore.setText(score);

        } else {
            checkScore.setText("N/A");
            passNot.setVisibility(View.GONE);
            imgPass.setVisibility(View.GONE);
        }
        // The "na" extra equal to 1 forces N/A whatever the qualified value is. The default of -1
        // leaves the server verdict in place.
        if (NA==1){
            checkScore.setText("N/A");
            passNot.setVisibility(View.GONE);
            imgPass.setVisibility(View.GONE);
        }
        //计分方式 0合格 1打分
        if (model.getStandard() == 1) {
            passPro.setVisibility(View.GONE);
        } else {
            passPro.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(model.getPassPercent()))
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + "-");
            else
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + model.getPassPercent());
        }
        // needSign 0 hides the whole signature and summary block. Otherwise, each signature
        // already on the server fills its image, and its area stops being clickable so it cannot
        // be signed again. The hint signShow stays visible while either signature is still
        // missing.
        if (model.getNeedSign()==0){
            lltSummaryLl.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getPassPercent()))
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + "-");
            else
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + model.getPassPercent());
        }else{
            lltSummaryLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getCheckerSign())) {
                photoPathEvaluator = model.getCheckerSign();
                lltSignIv.setVisibility(View.VISIBLE);
                ImageLoadUtil.LoadImg(this, lltSignIv, photoPathEvaluator);
                lltPinguSignTv.setVisibility(View.GONE);
                lltSummaryPingu.setClickable(false);
                llt_pingu_sign_iv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getOwnerSign())) {
                photoPathCharger = model.getOwnerSign();
                ImageLoadUtil.LoadImg(this, lltSignIv2, photoPathCharger);
                lltSignIv2.setVisibility(View.VISIBLE);
                lltPinguSignTv2.setVisibility(View.GONE);
                lltSummaryPingu2.setClickable(false);
                llt_pingu_sign_iv2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(photoPathCharger)|| TextUtils.isEmpty(photoPathEvaluator)){
                signShow.setVisibility(View.VISIBLE);

            }else{
                signShow.setVisibility(View.GONE);
            }

        }
        needSign = model.getNeedSign();
        // This and initshareData keep the visible score panel and the share copy in the same mode.
        // Standard 1 shows score over total, and any other value shows the passed, failed and N/A
        // counts.
        if (model.getStandard() == 1) {
            checkResultScoreLL1.setVisibility(View.VISIBLE);
            checkResultScoreLL.setVisibility(View.GONE);

            check_result_score.setText(getResources().getString(R.string.check_result_sharescore) + "：" + model.getScore());
            check_result_goal.setText(getResources().getString(R.string.check_result_totalscore) + "：" + model.getTotalScore());
        } else {
            checkResultScoreLL1.setVisibility(View.GONE);
            checkResultScoreLL.setVisibility(View.VISIBLE);
            check_qualify.setText(getResources().getString(R.string.check_editor_btn_qualified_passed) + "：" + model.getQualifiedNum());
            check_unqualified.setText(getResources().getString(R.string.check_editor_btn_qualified_failed) + "：" + model.getNoQualifiedNum());
            check_nosuchitem.setText(getResources().getString(R.string.check_editor_btn_qualified_nosuch) + "：" + model.getNaNum());
        }
        // The item list starts collapsed on every refresh.
        lltProgress.setVisibility(View.GONE);
        recResult.setVisibility(View.GONE);
        //刷新二维码
        qrCode = QRCodeEncoder.syncEncodeQRCode(model.getShareUserLevelUrl(), 186);
        handler.sendEmptyMessageDelayed(0, 30);
        initshareData();
        initBottom(model);
    }

    /**
     * 控制列表和背景显示隐藏
     * ng=true 显示背景
     * ng=false 显示检查结果
     */
    private void showBg(boolean ng){
        if(ng){
            resultBg.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
        }else{
            resultBg.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void feedDatas(final MyShopCheckResultModel result, final boolean isSureSub) {
        if (result != null&&currentTime>0) {
            if(System.currentTimeMillis()-currentTime>1000){
                showHideBtm(true);
                    fiftyShadesOf.stop();
                dealData(result,isSureSub);
            }else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showHideBtm(true);
                        fiftyShadesOf.stop();
                        dealData(result,isSureSub);
                    }
                }, 1000 + currentTime - System.currentTimeMillis());
            }
        }
        // This runs right away, before any delayed render, so the container becomes visible while
        // the shimmer is still running.
        showBg(false);
    }

    /**
     * isSureSub is kept because the detail click depends on it.
     */
    private void dealData(MyShopCheckResultModel result,boolean isSureSub){
        this.isSureSub= isSureSub;
        // A submitted result hides the bottom actions, shows the submitted toast and posts
        // REFRESH_CODE. getEvent below answers that same code by fetching the result again.
        if (isSureSub) {
            showHideBtm(false);
            ToastUtils.showShort(getString(R.string.check_result_msg_submitted));
            EventBus.getDefault().post(MyConstant.REFRESH_CODE);
        }else{
            showHideBtm(true);
        }
        refreshView(result);
        if (result!=null&&!result.equals("")){
            if (result.getIsAppeal()==1){
                llt_quick_sub_r.setVisibility(View.VISIBLE);
            }else{
                llt_quick_sub_r.setVisibility(View.GONE);
            }

        }
        // The list is replaced only when the server sends at least one item. A null or empty item
        // list keeps the previous rows.
        ArrayList<ResultDetailInfo> items=result.getItems();
        if (items!=null&&items.size()>0){
            infos.clear();
            infos.addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Appeal status 0 offers a review and 1 shows the pending request. Status 2 hides the bar and
     * 3 shows the rejection. Any other value leaves the bar as it was.
     */
    private void initBottom(MyShopCheckResultModel result){
        if (result.getAppealStatus()==0){
            btmr.setVisibility(View.VISIBLE);
            ll_replay_view_txt.setText(getResources().getText(R.string.check_masterresult_review));
        }else if (result.getAppealStatus()==1){
            btmr.setVisibility(View.VISIBLE);
            ll_replay_view_txt.setText(getResources().getText(R.string.check_masterresult_viewrequest));
        }else if (result.getAppealStatus()==2){
            btmr.setVisibility(View.GONE);
        }else if (result.getAppealStatus()==3){
            btmr.setVisibility(View.VISIBLE);
            ll_replay_view_txt.setText(getResources().getText(R.string.check_masterresult_rejection));
        }

    }

    @Override
    public void getInfos(MyShopCheckResultModel result) {
    }

    @Override
    public void saveSucess(MyShopCheckResultModel result) {

    }

    @Override
    public void noAuthority() {
        showBg(true);
    }

    @Override
    public Context getContext() {
        return CheckMyShopResultActivity.this;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    FiftyShadesOf fiftyShadesOf;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.llt_quick_sub_r) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.back_check.positionid, CheckLogEnum.back_check.logtitle, CheckLogEnum.back_check.logcontent, CheckLogEnum.back_check.method, CheckLogEnum.back_check.description);
            // The target screen depends on the appeal status: 0 opens the review screen, while 1
            // and 3 open the appeal details with isShow set to 1. Status 2 opens nothing.
            if (model!=null&&!model.equals("")){
                if (model.getAppealStatus()==0){
                    LogInfoUpUtil.InfoUp(CheckLogEnum.check_review.positionid, CheckLogEnum.check_review.logtitle, CheckLogEnum.check_review.logcontent, CheckLogEnum.check_review.method, CheckLogEnum.check_review.description);
                    Intent intent = new Intent(this, MyShopReveiewActivity.class);
                    intent.putExtra("standard",model.getStandard());
                    intent.putExtra("shopId",shopId);
                    startActivity(intent);
                }else if (model.getAppealStatus()==1){
                    //查看复核详情
                    LogInfoUpUtil.InfoUp(CheckLogEnum.check_sub_r_request.positionid, CheckLogEnum.check_sub_r_request.logtitle, CheckLogEnum.check_sub_r_request.logcontent, CheckLogEnum.check_sub_r_request.method, CheckLogEnum.check_sub_r_request.description);
                    Intent intentCheckAppeal=new Intent(this, CheckAppealActivity.class);
                    intentCheckAppeal.putExtra("shopId",shopId);
                    intentCheckAppeal.putExtra("isShow",1);
                    startActivity(intentCheckAppeal);
                }else if (model.getAppealStatus()==3){
                    //查看驳回详情
                    LogInfoUpUtil.InfoUp(CheckLogEnum.check_rejection.positionid, CheckLogEnum.check_rejection.logtitle, CheckLogEnum.check_rejection.logcontent, CheckLogEnum.check_rejection.method, CheckLogEnum.check_rejection.description);
                    Intent intentCheckAppeal=new Intent(this, CheckAppealActivity.class);
                    intentCheckAppeal.putExtra("shopId",shopId);
                    intentCheckAppeal.putExtra("isShow",1);
                    startActivity(intentCheckAppeal);
                }
            }
         } else if (i == R.id.tv_scan_detail) {
            LogInfoUpUtil.InfoUp(CheckLogEnum.view_ResultDetail.positionid, CheckLogEnum.view_ResultDetail.logtitle, CheckLogEnum.view_ResultDetail.logcontent, CheckLogEnum.view_ResultDetail.method, CheckLogEnum.view_ResultDetail.description);
            Intent intent = new Intent(this, CheckShopRunActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("title", title);
            intent.putExtra("isShopOwer", true);
            // Before submission the detail screen opens read-only. After submission this screen
            // instead returns result code 7 with the same extras and closes, and the caller
            // handles it.
            if (!isSureSub) {
                intent.putExtra("isScanOnly", true);
                startActivity(intent);
            } else {
                setResult(7, intent);
                finish();
            }


        } else if (i == R.id.nav_toolbar_back_img) {
            finish();
        } else if (i == R.id.check_result_title || i == R.id.nav_toolbar_drop_down_new){
            // An even count collapses the list and an odd count expands it. count starts at 0, so
            // the first tap collapses.
            if (count%2==0){
                lltProgress.setVisibility(View.GONE);
                recResult.setVisibility(View.GONE);
                checkResultTitle.setText(getResources().getString(R.string.check_result_expandtitle));
                navToolbarDropDown.setImageResource(R.drawable.check_audit_down);
            }else{
                lltProgress.setVisibility(View.VISIBLE);
                recResult.setVisibility(View.VISIBLE);
                checkResultTitle.setText(getResources().getString(R.string.check_result_shrinktitle));
                navToolbarDropDown.setImageResource(R.drawable.check_audit_up);
            }
            count++;


        }
        else if (i == R.id.nav_toolbar_right3_btn) { // 分享
            saveImg();
            LogInfoUpUtil.InfoUp(CheckLogEnum.share_check_result.positionid, CheckLogEnum.share_check_result.logtitle, CheckLogEnum.share_check_result.logcontent, CheckLogEnum.share_check_result.method, CheckLogEnum.share_check_result.description);

        } else if (i == R.id.nav_toolbar_back_img) {
            finish();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The whole scroll area is captured with the toolbar height passed along, and the drawing
     * cache is switched on only for the capture. Any existing file at savePath is deleted and
     * rewritten. PNG is lossless, so the quality value 80 has no effect. Write failures are only
     * printed, and share() still runs.
     */
    private void saveImg() {

        check_result_all.setDrawingCacheEnabled(true);
        check_result_all.buildDrawingCache();
        Bitmap bitmap = DisplayUtils.convertViewToBitmap(check_result_all, nav_toolbar.getHeight());
        File imageFile = new File(savePath);
        if(imageFile.exists()){
            imageFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        check_result_all.setDrawingCacheEnabled(false);
        Log.e("check_result_all", savePath);
        share();
    }

    /**
     * The same PNG path is passed both as the image and as the share thumbnail. The shop name is
     * the text and the intent title is the heading.
     */
    private void share() {      //分享
        final SHARE_TYPE[] shareType = new SHARE_TYPE[]{SHARE_TYPE.WEIXIN,
                SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ};

        String content = model.getShopName();
        ShareUtils.shareWithWindows(CheckMyShopResultActivity.this, shareType, savePath,title, content, savePath, new ShareCallBack() {
            @Override
            public void onResult(SHARE_TYPE share_type) {
            }

            @Override
            public void onError(SHARE_TYPE share_type, Throwable e) {

            }

            @Override
            public void onCancel(SHARE_TYPE share_type) {

            }

            @Override
            public void onclick(int id, SHARE_TYPE share_type) {
                // Tapping WeChat or QQ only shows a toast when that app is not installed. No check
                // is made for the WeChat moments target.
                if (share_type == SHARE_TYPE.WEIXIN) {
                    if (!UMShareAPI.get(CheckMyShopResultActivity.this).isInstall(CheckMyShopResultActivity.this, SHARE_MEDIA.WEIXIN)) {
                        String s = getString(R.string.common_weixinuninstall);
                        ToastUtils.showShort(s);
                    }
                } else if (share_type == SHARE_TYPE.QQ) {
                    if (!UMShareAPI.get(CheckMyShopResultActivity.this).isInstall(CheckMyShopResultActivity.this, SHARE_MEDIA.QQ)) {
                        String s = getString(R.string.common_qquninstall);
                        ToastUtils.showShort(s);
                    }
                }
            }

            @Override
            public void onSuccess(SHARE_TYPE share_type) {
            }
        });
    }

    /**
     * This fills the off-screen share copy with the same values as the visible page. It also
     * retitles passPer to match the scoring mode.
     */
    private void initshareData() {
        tv_shop_name.setText(model.getProjectName());
        tv_check_shopname.setText(model.getShopName());
        tv_owner1.setText(model.getShopOwnerName() == null ? getString(R.string.check_result_tip_superintendent) + ": -" : getString(R.string.check_result_tip_superintendent) + ": " + model.getShopOwnerName());
        tv_owner2.setText(model.getAreaManagerName() == null ? getString(R.string.check_result_tip_regionalmanager) + ": -" : getString(R.string.check_result_tip_regionalmanager) + ": " + model.getAreaManagerName());
        tv_owner3.setText(model.getOperManagerName() == null ? getString(R.string.check_result_tip_operationmanager) + ": -" : getString(R.string.check_result_tip_operationmanager) + ": " + model.getOperManagerName());
        tv_shop_score.setText(model.getScore());

        if (model.getStandard() == 1) {
            check_result_score_share.setText(getResources().getString(R.string.check_result_sharescore) + "："
                    + model.getScore());
            check_result_goal_share.setText(getResources().getString(R.string.check_result_totalscore) + "："
                    + model.getTotalScore());
            check_result_score_all.setVisibility(View.GONE);
            check_result_score1_all.setVisibility(View.VISIBLE);
            passPer.setText(getResources().getString(R.string.check_scoring));
        } else {
            check_qualify_share.setText(getResources().getString(R.string.check_editor_btn_qualified_passed) + "：" + model.getQualifiedNum());
            check_unqualified_share.setText(getResources().getString(R.string.check_editor_btn_qualified_failed) + "：" + model.getNoQualifiedNum());
            check_nosuchitem_share.setText(getResources().getString(R.string.check_editor_btn_qualified_nosuch) + "：" + model.getNaNum());
            check_result_score_all.setVisibility(View.VISIBLE);
            check_result_score1_all.setVisibility(View.GONE);
            passPer.setText(getResources().getString(R.string.check_result_tip_passrate));
        }
        check_result_shop_name.setText(model.getShareUserLevelName());
    }

    /**
     * The handler runs on the main thread and re-fetches the result whenever REFRESH_CODE is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Integer message) {
        if (message == MyConstant.REFRESH_CODE) {
            // 刷新数据
            getCheckResult();
        }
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

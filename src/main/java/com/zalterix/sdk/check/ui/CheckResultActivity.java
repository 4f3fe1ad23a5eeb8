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
import android.widget.Toast;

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
import com.zalterix.sdk.check.iview.ICheckData;
import com.zalterix.sdk.check.iview.ICheckResult;
import com.zalterix.sdk.check.model.CheckDataModel;
import com.zalterix.sdk.check.model.CheckResultModel;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.model.ResultDetailInfo;
import com.zalterix.sdk.check.presenter.CheckDailsDataPreseter;
import com.zalterix.sdk.check.presenter.CheckResultPresenter;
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
 * 检查结果页面,可以编辑并提交的页面
 *
 */
@ActivityTarget(positionid = "037004001",//activity页面
        referstr1 = "YXTCheckSDK-Android-v1.1",//模块说明（模块的版本号）
        description = "single",//访问方式single-单独页面
        logcontent = "检查结果查看",//页面描述
        activityName = "ACCESS检查结果页面")//页面名称
public class CheckResultActivity extends BaseInspectActivity implements ICheckResult, ICheckData {
    private ScrollView check_result_all;
    private LinearLayout btmr, backr, subr;//底部右边按钮

    private ImageView iconShopName;
    private ImageView iconProjectName;
    private ImageView concerns;
    private TextView tvShopName;
    private TextView tvCheckProject;
    private TextView shopManager;
    private TextView areaManager;
    private TextView runManager;
    private ImageView imgPass;
    private TextView checkScore;
    private TextView tvBlue;
    private TextView tvSummary;
    private TextView projectName;
    private TextView passNot;
    private TextView passPer;
    private TextView ngNum;
    private TextView checkerTime;
    private TextView passPro;
    private TextView projectOwner;//所属项目
    private TextView checkCategory;//检查单分类
    private TextView tvScanDetail;
    private TextView check_result_score;//我的得分
    private TextView check_nosuchitem;
    private TextView check_unqualified;
    private TextView check_qualify;
    private TextView check_result_goal;//总得分

    private TextView check_nosuchitem_share;
    private TextView check_unqualified_share;
    private TextView check_qualify_share;
    private TextView check_result_score_share;//我的得分
    private TextView check_result_goal_share;//总得分
    private TextView tv_shop_score;
    private TextView tv_check_shopname;
    private TextView tv_shop_name;
    private TextView tv_owner1;
    private TextView tv_owner2;
    private TextView tv_owner3;

    private TextView check_result_shop_name;//分享等级name
    private TextView check_result_shop_show;//分享等级show

    private LinearLayout check_result_score_all;
    private LinearLayout check_result_score1_all;

    private RecyclerView recResult;
    private CheckedResultAdapter adapter;

    private ImageView check_result_code;
    private RelativeLayout resultContainer;//除签到和底部以外的内容容器
    private LinearLayout resultBg;//无权限时显示的背景
    private RelativeLayout lltSummaryPingu;//评估人签名
    private RelativeLayout lltSummaryPingu2;//责任人签名
    private ImageView lltSignIv, lltSignIv2;
    private RelativeLayout lltProgress;
    private ImageView navToolbarDropDown;

    private ImageView llt_pingu_sign_iv;
    private ImageView llt_pingu_sign_iv2;

    private TextView lltPinguSignTv;//签名提示tv
    private TextView lltPinguSignTv2;
    private TextView signShow;
    private RelativeLayout lltSummaryLl;
    private TextView checkResultTitle;
    private String shopId;
    private String savePath = ConstantsData.DEFAULT_IMAGE_FOLDER + System.currentTimeMillis() + ".png";

    private String title;
    private Bitmap qrCode = null;

    private LinearLayout btmRAll, requestLL, requestAgainLL, rejectionCauseLL;

    CheckResultPresenter presenter;
    private CheckResultModel model;
    private ArrayList<ResultDetailInfo> infos = new ArrayList<>();

    private int style = -1;
    private int NA = -1;

    long currentTime = 0;
    private String photoPathEvaluator = "";
    private String photoPathCharger = "";
    private int needSign = 0;

    CheckDailsDataPreseter checkDailsDataPreseter = null;
    FiftyShadesOf fiftyShadesOf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Performance tracing hooks bracket the super calls. initData must run before
        // getCheckResult to supply shopId, and initView before it because initView creates
        // presenter. The upload presenter is only used once a signature returns, so it is created
        // last.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initshareView();
        getCheckResult();
        checkDailsDataPreseter = new CheckDailsDataPreseter(this, this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Empty signature paths and false make this a plain fetch; the submit click passes true and
     * the current signature paths.
     */
    private void getCheckResult() {
        String shareParams = CheckSDKhelper.getIns().getCheckedResult(this);
        presenter.getCheckedResult(this, shareParams, shopId, "", "", false);
    }

    private boolean isSureSub;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_ruslt;
    }

    private void initData() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        // Missing extras leave style and NA at -1; style 4 or 5 shows the submit buttons.
        style = intent.getIntExtra("style", -1);
        NA = intent.getIntExtra("na", -1);
        title = intent.getStringExtra("title");

    }

    private void initView() {
        imgBack.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_back));
        tvTitle.setTextColor(getResources().getColor(R.color.check_ffffff));
        Drawable imgRigthMj = SkinCompatResources.getDrawable(CheckResultActivity.this, R.drawable.check_bar_icon_share);
        imgRigth.setImageDrawable(imgRigthMj);
        imgRigth.setOnClickListener(this);
        imgRigth.setVisibility(View.GONE);
        iconShopName = findViewById(R.id.icon_shopName);
        iconProjectName = findViewById(R.id.img_check_project);
        projectName = findViewById(R.id.check_project_name);
        concerns = findViewById(R.id.img_check_owner);
        tvBlue = findViewById(R.id.tv_blue);
        tvSummary = findViewById(R.id.summary_tv);
        recResult = findViewById(R.id.rec_result);
        passPer = findViewById(R.id.pass_per);
        checkCategory = findViewById(R.id.check_category);
        recResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckedResultAdapter(this, infos);
        recResult.setAdapter(adapter);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvCheckProject = findViewById(R.id.tv_check_shopname);
        shopManager = findViewById(R.id.tv_owner1);
        areaManager = findViewById(R.id.tv_owner2);
        runManager = findViewById(R.id.tv_owner3);
        checkScore = findViewById(R.id.check_score);
        checkScore.setVisibility(View.GONE);
        passNot = findViewById(R.id.tv_pass_not);
        ngNum = findViewById(R.id.not_pass_pro);
        checkerTime = findViewById(R.id.tv_big_boss);
        imgPass = findViewById(R.id.check_project_pass);
        imgPass.setVisibility(View.GONE);
        presenter = new CheckResultPresenter(this);
        tvTitle.setText(getString(R.string.check_result_tit_inspectionresults));
        btmr = findViewById(R.id.llt_btm_r);
        backr = findViewById(R.id.llt_quick_sub_r);
        backr.setOnClickListener(this);
        subr = findViewById(R.id.llt_continue_check_r);
        subr.setOnClickListener(this);
        btmRAll = findViewById(R.id.llt_btm_r_all);
        requestLL = findViewById(R.id.llt_btm_r_request);
        requestAgainLL = findViewById(R.id.llt_sub_r_request);
        requestAgainLL.setOnClickListener(this);
        rejectionCauseLL = findViewById(R.id.llt_check_r_rejection);
        rejectionCauseLL.setOnClickListener(this);
        tvScanDetail = findViewById(R.id.tv_scan_detail);
        tvScanDetail.setOnClickListener(this);
        baseBtmLinear.setVisibility(View.GONE);
        int imgBackPadding = SizeUtils.dp2px(21);
        imgBack.setPadding(imgBackPadding, imgBackPadding, imgBackPadding, imgBackPadding);

        resultBg = findViewById(R.id.result_bg);
        resultContainer = findViewById(R.id.result_container);
        projectOwner = findViewById(R.id.check_project_owner);
        // Start time for the one-second minimum enforced in feedDatas.
        currentTime = System.currentTimeMillis();
        nav_toolbar.setBackgroundColor(SkinCompatResources.getColor(CheckResultActivity.this, R.color.skin_main_color));

        lltSignIv = findViewById(R.id.llt_sign_iv);
        lltSignIv2 = findViewById(R.id.llt_sign_iv2);
        lltPinguSignTv = findViewById(R.id.llt_pingu_sign_tv);
        lltPinguSignTv2 = findViewById(R.id.llt_pingu_sign_tv2);
        lltSummaryPingu = findViewById(R.id.llt_summary_pingu);
        // Opens the signing page with code 101 for the evaluator, passing the current path as
        // photoPath.
        lltSummaryPingu.setOnClickListener(v -> {
            Intent intent = new Intent(CheckResultActivity.this, SignatureActivity.class);
            intent.putExtra("code", 101);
            intent.putExtra("photoPath", photoPathEvaluator);
            startActivityForResult(intent, 101);
        });

        lltSummaryPingu2 = findViewById(R.id.llt_summary_pingu2);
        // Same flow for the owner signature with code 102.
        lltSummaryPingu2.setOnClickListener(v -> {
            Intent intent = new Intent(CheckResultActivity.this, SignatureActivity.class);
            intent.putExtra("code", 102);
            intent.putExtra("photoPath", photoPathCharger);
            startActivityForResult(intent, 102);
        });
        passPro = findViewById(R.id.pass_pro);
        signShow = findViewById(R.id.tv_blue_show);
        lltSummaryLl = findViewById(R.id.llt_summary_ll);
        checkResultTitle = findViewById(R.id.check_result_title);
        checkResultTitle.setOnClickListener(this);
        navToolbarDropDown = findViewById(R.id.nav_toolbar_drop_down_new);
        navToolbarDropDown.setOnClickListener(this);
        checkResultScoreLL = findViewById(R.id.check_result_score);
        checkResultScoreLL1 = findViewById(R.id.check_result_score1);

        lltProgress = findViewById(R.id.llt_progress);
        check_result_all = findViewById(R.id.check_result_all);

        llt_pingu_sign_iv = findViewById(R.id.llt_pingu_sign_iv);
        llt_pingu_sign_iv2 = findViewById(R.id.llt_pingu_sign_iv2);

        // Shimmer placeholders cover these views until feedDatas stops them.
        fiftyShadesOf = FiftyShadesOf.with(this)
                .on(new View[]{iconShopName, iconProjectName, projectName, concerns, projectOwner, tvCheckProject, tvScanDetail
                        , tvBlue, tvSummary, passPer, checkCategory, shopManager, areaManager, runManager, passNot, checkerTime
                        , tvShopName, ngNum, passPro, signShow, lltSummaryLl});
        fiftyShadesOf.start();
    }

    private LinearLayout checkResultScoreLL;
    private LinearLayout checkResultScoreLL1;

    private int count = 0;

    private void initshareView() {

        tv_shop_name = findViewById(R.id.tv_shop_name_share);
        tv_check_shopname = findViewById(R.id.tv_check_shopname_share);
        tv_owner1 = findViewById(R.id.tv_owner1_share);
        tv_owner2 = findViewById(R.id.tv_owner2_share);
        tv_owner3 = findViewById(R.id.tv_owner3_share);
        tv_shop_score = findViewById(R.id.tv_shop_score);
        check_qualify = findViewById(R.id.check_qualify);
        check_unqualified = findViewById(R.id.check_unqualified);
        check_nosuchitem = findViewById(R.id.check_nosuchitem);
        check_result_score = findViewById(R.id.check_result_score_tv);
        check_result_goal = findViewById(R.id.check_result_goal_tv);
        check_qualify_share = findViewById(R.id.check_qualify_share);
        check_unqualified_share = findViewById(R.id.check_unqualified_share);
        check_nosuchitem_share = findViewById(R.id.check_nosuchitem_share);
        check_result_score_share = findViewById(R.id.check_result_score_share);
        check_result_goal_share = findViewById(R.id.check_result_goal_share);
        check_result_code = findViewById(R.id.check_result_code);

        check_result_shop_name = findViewById(R.id.check_result_shop_name);
        check_result_shop_show = findViewById(R.id.check_result_shop_show);
        check_result_score_all = findViewById(R.id.check_result_score_all);
        check_result_score1_all = findViewById(R.id.check_result_score1_all);
    }

    /**
     * Fills the share layout from model, mirroring refreshView; a null manager name shows as "-".
     */
    private void initshareData() {

        tv_shop_name.setText(model.getProjectName());
        tv_check_shopname.setText(model.getShopName());
        tv_owner1.setText(model.getShopOwnerName() == null ? getString(R.string.check_result_tip_superintendent) + ": -" : getString(R.string.check_result_tip_superintendent) + ": " + model.getShopOwnerName());
        tv_owner2.setText(model.getAreaManagerName() == null ? getString(R.string.check_result_tip_regionalmanager) + ": -" : getString(R.string.check_result_tip_regionalmanager) + ": " + model.getAreaManagerName());
        tv_owner3.setText(model.getOperManagerName() == null ? getString(R.string.check_result_tip_operationmanager) + ": -" : getString(R.string.check_result_tip_operationmanager) + ": " + model.getOperManagerName());
        tv_shop_score.setText(model.getScore());
        // The score standard shows score and total; any other standard shows pass, fail and N/A
        // counts. passPer is relabelled to match.
        if (model.getStandard() == 1) {

            check_result_score_share.setText(getResources().getString(R.string.check_result_sharescore) + "：" + model.getScore());
            check_result_goal_share.setText(getResources().getString(R.string.check_result_totalscore) + "：" + model.getTotalScore());
            check_result_score_all.setVisibility(View.GONE);
            check_result_score1_all.setVisibility(View.VISIBLE);
            passPer.setText(getResources().getString(R.string.check_scoring));
        } else {

            check_qualify_share.setText(getResources().getString(com.zalterix.sdk.check.R.string.check_editor_btn_qualified_passed) + "：" + model.getQualifiedNum());
            check_unqualified_share.setText(getResources().getString(com.zalterix.sdk.check.R.string.check_editor_btn_qualified_failed) + "：" + model.getNoQualifiedNum());
            check_nosuchitem_share.setText(getResources().getString(com.zalterix.sdk.check.R.string.check_editor_btn_qualified_nosuch) + "：" + model.getNaNum() + "");
            check_result_score_all.setVisibility(View.VISIBLE);
            check_result_score1_all.setVisibility(View.GONE);
            passPer.setText(getResources().getString(R.string.check_result_tip_passrate));
        }
        check_result_shop_name.setText(model.getShareUserLevelName());

    }

    /**
     * Status 1 offers a new appeal and status 3 shows the rejection cause; any other status leaves
     * the bar as it was. The checker test runs last and, for anyone not the checker, hides the
     * whole bar whatever the status.
     */
    private void initRequestData() {
        if (model.getAppealStatus() == 1) {//可申复
            requestLL.setVisibility(View.VISIBLE);
            requestAgainLL.setVisibility(View.VISIBLE);
            rejectionCauseLL.setVisibility(View.GONE);
            btmRAll.setVisibility(View.VISIBLE);
        } else if (model.getAppealStatus() == 3) {//已驳回
            requestLL.setVisibility(View.VISIBLE);
            requestAgainLL.setVisibility(View.GONE);
            rejectionCauseLL.setVisibility(View.VISIBLE);
            btmRAll.setVisibility(View.VISIBLE);
        }

        if (model.getIsChecker() == 1) {//是检查人
            requestLL.setVisibility(View.VISIBLE);
        } else {
            requestLL.setVisibility(View.GONE);
            btmRAll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signing page must return the same code it was started with, 101 for the evaluator
        // and 102 for the owner; any other pair is ignored. A non-empty returned path is shown at
        // once and sent for upload.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                photoPathEvaluator = data.getStringExtra("photoPath");
            }
            if (!TextUtils.isEmpty(photoPathEvaluator)) {
                //上传评估人图片
                Glide.with(this).load(photoPathEvaluator).into(lltSignIv);
                lltPinguSignTv.setVisibility(View.GONE);
                List<PicInfoModel> list = new ArrayList<PicInfoModel>();
                PicInfoModel model = new PicInfoModel();
                model.setFileType("image");
                model.setFileLocal(photoPathEvaluator);
                list.add(model);
                checkDailsDataPreseter.onFileUpServer(list);
            }
        } else if (requestCode == 102 && resultCode == 102) {
            if (data != null) {
                photoPathCharger = data.getStringExtra("photoPath");
            }
            if (!TextUtils.isEmpty(photoPathCharger)) {
                //上传开店负责人签名
                Glide.with(this).load(photoPathCharger).into(lltSignIv2);
                lltPinguSignTv2.setVisibility(View.GONE);

                List<PicInfoModel> list = new ArrayList<PicInfoModel>();
                PicInfoModel model = new PicInfoModel();
                model.setFileType("image");
                model.setFileLocal(photoPathCharger);
                list.add(model);
                checkDailsDataPreseter.onFileUpServer(list);
            }

        }
    }

    @Override
    public void fileUpFinish(List<PicInfoModel> list) {
        if (photoPathEvaluator.equals(list.get(0).getFileLocal())) {
            photoPathEvaluator = list.get(0).getFileUrl();
        } else if (photoPathCharger.equals(list.get(0).getFileLocal())) {
            photoPathCharger = list.get(0).getFileUrl();
        }
    }

    /**
     * true shows the submit pair and hides the share icon; false hides the submit bars and the
     * unsigned hint and shows the share icon.
     */
    private void showHideBtm(boolean toShow) {
        if (toShow) {
            btmr.setVisibility(View.VISIBLE);//右下角的按钮组
            backr.setVisibility(View.VISIBLE);//快速提交
            subr.setVisibility(View.VISIBLE);//确定提交
            imgRigth.setVisibility(View.GONE);

        } else {
            btmr.setVisibility(View.GONE);//右下角的按钮组
            btmRAll.setVisibility(View.GONE);
            imgRigth.setVisibility(View.VISIBLE);
            signShow.setVisibility(View.GONE);
        }
    }

    /**
     * Stores m in model before anything else, because initshareData, initRequestData and share
     * read the field, not the argument.
     */
    private void refreshView(CheckResultModel m) {
        model = m;
        tvShopName.setText(m.getShopName());
        tvCheckProject.setText(m.getProjectName());
        shopManager.setText(m.getShopOwnerName() == null ? getString(R.string.check_result_tip_superintendent) + ": -" : getString(R.string.check_result_tip_superintendent) + ": " + m.getShopOwnerName());
        areaManager.setText(m.getAreaManagerName() == null ? getString(R.string.check_result_tip_regionalmanager) + ": -" : getString(R.string.check_result_tip_regionalmanager) + ": " + m.getAreaManagerName());
        runManager.setText(m.getOperManagerName() == null ? getString(R.string.check_result_tip_operationmanager) + ": -" : getString(R.string.check_result_tip_operationmanager) + ": " + m.getOperManagerName());
        ngNum.setText(getString(R.string.check_result_tip_negativeitemoffai) + ": " + m.getVetoedCount());
        checkerTime.setVisibility(View.VISIBLE);
        try {
            String checkName = m.getCheckerName() != null ? m.getCheckerName() : "";
            if (m != null && !TextUtils.isEmpty(m.getCheckTime())) {
                // Keeps everything before the last colon, so "12:30:45" shows as "12:30". A time
                // with no colon makes substring throw; the catch below logs it and checkerTime
                // keeps its earlier text.
                String checkTime = m.getCheckTime().substring(0, m.getCheckTime().lastIndexOf(":")) != null ? m.getCheckTime().substring(0, m.getCheckTime().lastIndexOf(":")) : "";
                String checkerText = checkName + " " + checkTime;
                if (TextUtils.isEmpty(checkerText)) {
                    checkerTime.setVisibility(View.VISIBLE);
                    checkerTime.setText(" ");
                } else {
                    checkerTime.setVisibility(View.VISIBLE);
                    checkerTime.setText(checkerText);
                }
            }
        } catch (Exception e) {
            Log.e("CheckResultActivity", e.toString());
        }

        checkScore.setVisibility(View.VISIBLE);
        // Qualified "0" draws the fail badge with a red score and "1" the pass badge with a green
        // score; any other value shows N/A and hides the badge and the total.
        if (m.getQualified().equals("0")) {//不合格
            imgPass.setVisibility(View.VISIBLE);
            passNot.setText("(" + getResources().getString(R.string.check_result_totalscore) + model.getTotalScore() + ")");
            imgPass.setImageResource(R.drawable.check_ng);
            checkScore.setTextColor(getResources().getColor(R.color.check_ff5253));
            String score = TextUtils.isEmpty(m.getScore()) ? "-" : m.getScore();
            checkScore.setText(score);
        } else if (m.getQualified().equals("1")) {//合格
            imgPass.setVisibility(View.VISIBLE);
            passNot.setText("(" + getResources().getString(R.string.check_result_totalscore) + model.getTotalScore() + ")");
            imgPass.setImageResource(R.drawable.check_pass);
            checkScore.setTextColor(getResources().getColor(R.color.check_3dd27f));
            String score = TextUtils.isEmpty(m.getScore()) ? "-" : m.getScore();
            checkScore.setText(score);
        } else {//无
            checkScore.setText("N/A");
            passNot.setVisibility(View.GONE);
            imgPass.setVisibility(View.GONE);
        }

        // An "na" extra of 1 overrides whatever the qualified branch drew.
        if (NA == 1) {
            checkScore.setText("N/A");
            passNot.setVisibility(View.GONE);
            imgPass.setVisibility(View.GONE);
        }

        // Score-based results hide the pass rate; other standards show it, with "-" when the
        // server sent none.
        if (m.getStandard() == 1) {//分制
            passPro.setVisibility(View.GONE);
            passNot.setVisibility(View.GONE);
        } else {
            passPro.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(m.getPassPercent())) {
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + "-");
                passNot.setText(getResources().getString(R.string.check_result_passPercent) + "-");
            } else {
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + m.getPassPercent());
                passNot.setText(getResources().getString(R.string.check_result_passPercent) + m.getPassPercent());
            }

        }

        // Without signing, the signature block is hidden. With signing, a signature already held
        // by the server is shown and its tap target disabled, so it cannot be redrawn from this
        // page.
        if (m.getNeedSign() == 0) {//不需要签名
            lltSummaryLl.setVisibility(View.GONE);
            if (TextUtils.isEmpty(m.getPassPercent())) {
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + "-");
                passNot.setText(getResources().getString(R.string.check_result_passPercent) + "-");
            } else {
                passPro.setText(getResources().getString(R.string.check_result_passPercent) + m.getPassPercent());
                passNot.setText(getResources().getString(R.string.check_result_passPercent) + m.getPassPercent());
            }
        } else {//需要签名
            lltSummaryLl.setVisibility(View.VISIBLE);
            // photoPathEvaluator and photoPathCharger may already hold a signature captured
            // earlier on this page, so the unsigned hint below reflects those as well as the
            // server values.
            if (!TextUtils.isEmpty(m.getCheckerSign())) {
                photoPathEvaluator = m.getCheckerSign();
                lltSignIv.setVisibility(View.VISIBLE);
                ImageLoadUtil.LoadImg(CheckResultActivity.this, lltSignIv, photoPathEvaluator);
                lltPinguSignTv.setVisibility(View.GONE);
                lltSummaryPingu.setClickable(false);
                llt_pingu_sign_iv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(m.getOwnerSign())) {
                photoPathCharger = m.getOwnerSign();
                ImageLoadUtil.LoadImg(CheckResultActivity.this, lltSignIv2, photoPathCharger);
                lltSignIv2.setVisibility(View.VISIBLE);
                lltPinguSignTv2.setVisibility(View.GONE);
                lltSummaryPingu2.setClickable(false);
                llt_pingu_sign_iv2.setVisibility(View.GONE);
            }
            //只要有一个为空就显示未签名
            if (!TextUtils.isEmpty(photoPathCharger) && !TextUtils.isEmpty(photoPathEvaluator)) {
                signShow.setVisibility(View.GONE);
            } else {
                signShow.setVisibility(View.VISIBLE);
            }
        }

        // Cached for the submit click, which only demands both signatures when this is non-zero.
        needSign = m.getNeedSign();

        if (m.getStandard() == 1) {//分制
            checkResultScoreLL1.setVisibility(View.VISIBLE);
            checkResultScoreLL.setVisibility(View.GONE);
            check_result_score.setText(getResources().getString(R.string.check_result_sharescore) + "：" + m.getScore());
            check_result_goal.setText(getResources().getString(R.string.check_result_totalscore) + "：" + m.getTotalScore());
        } else {
            checkResultScoreLL1.setVisibility(View.GONE);
            checkResultScoreLL.setVisibility(View.VISIBLE);
            check_qualify.setText(getResources().getString(com.zalterix.sdk.check.R.string.check_editor_btn_qualified_passed) + "：" + m.getQualifiedNum());
            check_unqualified.setText(getResources().getString(com.zalterix.sdk.check.R.string.check_editor_btn_qualified_failed) + "：" + m.getNoQualifiedNum());
            check_nosuchitem.setText(getResources().getString(com.zalterix.sdk.check.R.string.check_editor_btn_qualified_nosuch) + "：" + m.getNaNum());
        }

        // The detail list starts collapsed; the title toggle in onClick opens it.
        lltProgress.setVisibility(View.GONE);
        recResult.setVisibility(View.GONE);

        //二维码
        qrCode = QRCodeEncoder.syncEncodeQRCode(m.getShareUserLevelUrl(), 186);
        // The QR bitmap is not set here but handed over through the handler 30 ms later;
        // handleMessage applies it when what is 0.
        handler.sendEmptyMessageDelayed(0, 30);
        initshareData();

        initRequestData();
    }

    /**
     * Built while the activity is constructed on the main thread, so its callback runs on that
     * thread and may touch views.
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

    private void showBg(boolean toShow) {
        if (toShow) {
            resultBg.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
        } else {
            resultBg.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void feedDatas(final CheckResultModel model, final boolean isSureSub) {
        if (model != null) {
            if (currentTime > 0) {
                //距离页面创建已超过1秒
                if (System.currentTimeMillis() - currentTime > 1 * 1000) {
                    if (style == 5 || style == 4) {//继续
                        showHideBtm(true);
                    } else {//显示
                        showHideBtm(false);
                    }
                    fiftyShadesOf.stop();
                    dealData(model, isSureSub);
                } else {
                    //不足1秒，延迟到满1秒再处理
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (style == 5 || style == 4) {//继续
                                showHideBtm(true);
                            } else {//显示
                                showHideBtm(false);
                            }
                            fiftyShadesOf.stop();
                            dealData(model, isSureSub);
                        }
                    }, currentTime + 1 * 1000 - System.currentTimeMillis());
                }
            }
        }
        // This runs at once, even when dealData was deferred, so the container becomes visible
        // while its views are still shimmering.
        showBg(false);
    }

    /**
     * 处理数据
     */
    private void dealData(CheckResultModel m, boolean isSureSub) {
        // isSureSub is stored for back navigation and the detail link, which use it to choose
        // result code 8 or 7. The bottom buttons are set here before refreshView, so
        // initRequestData, which runs inside refreshView, decides the appeal bar last.
        this.isSureSub = isSureSub;
        if (isSureSub) {
            showHideBtm(false);
            ToastUtils.showShort(getString(R.string.check_result_msg_submitted));
            // Pages subscribed to this constant reload; getEvent in this class reacts to the same
            // value.
            EventBus.getDefault().post(MyConstant.REFRESH_CODE);
        } else {
            if (style == 5 || style == 4) {//继续
                showHideBtm(true);
            }
        }
        refreshView(m);
        ArrayList<ResultDetailInfo> items = m.getItems();
        // A null or empty item list leaves the rows already in infos in place rather than clearing
        // them.
        if (items != null && items.size() > 0) {
            infos.clear();
            infos.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noAuthority() {
        showBg(true);
    }

    @Override
    public void onBackPressed() {
        // After a submission the caller receives result code 8; otherwise the page closes without
        // setting a result.
        if (isSureSub) {
            setResult(MyConstant.SURE_SUB_BACK_CODE, new Intent(this, CheckShopRunActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.llt_quick_sub_r) {//快速提交

            LogInfoUpUtil.InfoUp(CheckLogEnum.back_check.positionid, CheckLogEnum.back_check.logtitle,
                    CheckLogEnum.back_check.logcontent,
                    CheckLogEnum.back_check.method, CheckLogEnum.back_check.description);
            finish();
        } else if (id == R.id.llt_continue_check_r) {//继续提交
            LogInfoUpUtil.InfoUp(CheckLogEnum.sure_sub.positionid, CheckLogEnum.sure_sub.logtitle,
                    CheckLogEnum.sure_sub.logcontent,
                    CheckLogEnum.sure_sub.method, CheckLogEnum.sure_sub.description);
            // The last argument true makes the presenter submit; its reply comes back through
            // feedDatas with isSureSub.
            String shareParams = CheckSDKhelper.getIns().getSubResult(this);
            // With needSign 0 the submit goes through with whatever paths are held, empty ones
            // included; otherwise both signatures must be present or only a toast is shown.
            if (needSign == 0) {
                presenter.getCheckedResult(this, shareParams, shopId, photoPathEvaluator, photoPathCharger, true);
            } else {
                if (!TextUtils.isEmpty(photoPathEvaluator) && !TextUtils.isEmpty(photoPathCharger)) {
                    presenter.getCheckedResult(this, shareParams, shopId, photoPathEvaluator, photoPathCharger, true);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.check_please_sign), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.llt_sub_r_request) {//申复
            LogInfoUpUtil.InfoUp(CheckLogEnum.check_sub_r_request.positionid, CheckLogEnum.check_sub_r_request.logtitle,
                    CheckLogEnum.check_sub_r_request.logcontent,
                    CheckLogEnum.check_sub_r_request.method, CheckLogEnum.check_sub_r_request.description);
            Intent subIntent = new Intent(this, CheckShopReviewActivity.class);
            subIntent.putExtra("shopId", shopId);
            subIntent.putExtra("title", getString(R.string.check_list_recheck));
            // isShow 0 opens the review page for a new appeal; the rejection branch below passes
            // 1.
            subIntent.putExtra("isShow", 0);
            startActivity(subIntent);
        } else if (id == R.id.llt_check_r_rejection) {//驳回
            LogInfoUpUtil.InfoUp(CheckLogEnum.check_rejection.positionid, CheckLogEnum.check_rejection.logtitle,
                    CheckLogEnum.check_rejection.logcontent,
                    CheckLogEnum.check_rejection.method, CheckLogEnum.check_rejection.description);
            Intent rejectionIntent = new Intent(this, CheckShopReviewActivity.class);
            rejectionIntent.putExtra("shopId", shopId);
            rejectionIntent.putExtra("title", getString(R.string.check_list_recheck));
            rejectionIntent.putExtra("isShow", 1);
            startActivity(rejectionIntent);
        } else if (id == R.id.tv_scan_detail) {//浏览详情
            LogInfoUpUtil.InfoUp(CheckLogEnum.view_ResultDetail.positionid, CheckLogEnum.view_ResultDetail.logtitle,
                    CheckLogEnum.view_ResultDetail.logcontent,
                    CheckLogEnum.view_ResultDetail.method, CheckLogEnum.view_ResultDetail.description);
            Intent intent = new Intent(this, CheckShopRunActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("title", title);
            // After a submission the page hands shopId and title back with result code 7 and
            // closes, instead of opening a read-only detail page.
            if (isSureSub) {
                setResult(7, intent);
                finish();
            } else {
                intent.putExtra("isScanOnly", true);
                startActivity(intent);
            }
        } else if (id == R.id.nav_toolbar_back_img) {
            if (isSureSub) {
                setResult(MyConstant.SURE_SUB_BACK_CODE, new Intent(this, CheckShopRunActivity.class));
                finish();
            } else {
                finish();
            }
        } else if (id == R.id.check_result_title || id == R.id.nav_toolbar_drop_down_new) {
            // Even counts collapse the detail list and odd counts expand it. refreshView leaves it
            // collapsed, so the first tap keeps it hidden and the second opens it.
            if (count % 2 == 0) {
                lltProgress.setVisibility(View.GONE);
                recResult.setVisibility(View.GONE);
                checkResultTitle.setText(getResources().getString(R.string.check_result_expandtitle));
                navToolbarDropDown.setImageResource(R.drawable.check_audit_down);
            } else {
                lltProgress.setVisibility(View.VISIBLE);
                recResult.setVisibility(View.VISIBLE);
                checkResultTitle.setText(getResources().getString(R.string.check_result_shrinktitle));
                navToolbarDropDown.setImageResource(R.drawable.check_audit_up);
            }
            count++;
        } else if (id == R.id.nav_toolbar_right3_btn) {
            saveImg();
            LogInfoUpUtil.InfoUp(CheckLogEnum.share_check_result.positionid, CheckLogEnum.share_check_result.logtitle,
                    CheckLogEnum.share_check_result.logcontent,
                    CheckLogEnum.share_check_result.method, CheckLogEnum.share_check_result.description);
        }

        NBSActionInstrumentation.onClickEventExit();

    }

    private void saveImg() {
        // Hides the bottom buttons so they are left out of the captured image; nothing in this
        // method shows them again.
        btmr.setVisibility(View.GONE);
        check_result_all.setDrawingCacheEnabled(true);
        check_result_all.buildDrawingCache();

        // The capture helper is given the toolbar height along with the scroll view.
        Bitmap screenBitmap = DisplayUtils.convertViewToBitmap(check_result_all, nav_toolbar.getHeight());

        // savePath is fixed when the activity is built, so every share from this page writes one
        // file; the old copy is removed first.
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect. A failed write is only
            // printed, and share still runs with the same path.
            screenBitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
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


    private void share() {

        // The same file is passed as both image arguments. model must already be loaded, because
        // the shop name is read from it here.
        ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{
                        SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ}
                , savePath, title, model.getShopName(),
                savePath, new ShareCallBack() {
                    @Override
                    public void onResult(SHARE_TYPE shareType) {
                    }

                    @Override
                    public void onError(SHARE_TYPE shareType, Throwable throwable) {
                    }

                    @Override
                    public void onclick(int i, SHARE_TYPE shareType) {

                        // A missing app only gets a toast; this callback does not cancel the share
                        // window.
                        if (shareType == SHARE_TYPE.WEIXIN) {
                            boolean weixinInstall = UMShareAPI.get(CheckResultActivity.this).isInstall(CheckResultActivity.this, SHARE_MEDIA.WEIXIN);
                            if (!weixinInstall) {
                                ToastUtils.showShort(getString(R.string.common_weixinuninstall));
                            }
                        } else if (shareType == SHARE_TYPE.QQ) {
                            boolean qqInstall = UMShareAPI.get(CheckResultActivity.this).isInstall(CheckResultActivity.this, SHARE_MEDIA.QQ);
                            if (!qqInstall) {
                                ToastUtils.showShort(getString(R.string.common_qquninstall));
                            }
                        }
                    }

                    @Override
                    public void onCancel(SHARE_TYPE shareType) {
                    }

                    @Override
                    public void onSuccess(SHARE_TYPE shareType) {
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Integer str) {
        // Reloads the result when the refresh constant arrives, the same value dealData posts
        // after a submit.
        if (str == MyConstant.REFRESH_CODE) {
            //刷新检查结果
            getCheckResult();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void getInfos(CheckDataModel checkDataModel) {
    }

    @Override
    public void saveSucess(CheckDataModel checkDataModel) {
    }

    @Override
    public void onRefauseSuccess() {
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

    public NBSTraceUnit _nbs_trace;

}

package com.zalterix.sdk.check.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.CheckedFirstAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.iview.IShopRunCheck;
import com.zalterix.sdk.check.listener.CheckCallbackRecordListener;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.CheckShopRunModel;
import com.zalterix.sdk.check.model.RecordPidModel;
import com.zalterix.sdk.check.presenter.CheckShopRunPresenter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.utils.Utils_SharedPreferences;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

/**
 * 检查类型列表
 */
@ActivityTarget(activityName = "ACCESS检查项列表页面", description = "list", logcontent = "查看检查项列表", positionid = "037002001", referstr1 = "YXTCheckSDK-Android-v1.1")
public class CheckShopRunActivity extends BaseInspectActivity implements IShopRunCheck, MaterialDialog.SingleButtonCallback, CheckCallbackRecordListener {
    /**
     * Item list for one shop's inspection. A shimmer placeholder covers the header until data
     * arrives, and the bottom buttons follow the isComplete state (0, 1 or 2). The last-touched
     * record is saved in preferences under the shopId key.
     */
    private String TAG = CheckShopRunActivity.class.getSimpleName();
    private RecyclerView recView;
    private CheckShopRunPresenter presenter;
    private CheckedFirstAdapter adapter;
    private ArrayList<CategoryInfo> list = new ArrayList<>();
    private TextView shopManager;
    //区域经理
    private TextView areaManager;
    //运营经理
    private TextView runManager;
    private TextView tvCheck;
    private ImageView imgShopName;
    private TextView tvShopName;

    private TextView checkContent;
    private String shopId;
    private String title;

    //截止时间
    private String endTime;
    private LinearLayout lltStartCheck;
    private LinearLayout lltQuickSub;
    private LinearLayout lltContinueCheck;
    private TextView tvStartCheck;
    private LinearLayout llt_btm;
    private String projectSummary;
    CheckShopRunModel checkShopRunModel;
    private boolean isScanOnly;
    //单个pid的快速提交
    private String pid;
    MaterialDialog dialog;
    RecordPidModel recordPidModel;
    private boolean isShopOwer;
    //box加载
    private RelativeLayout rltShopsModel;

    YXTRefreshLayout refrshLayout;
    private FiftyShadesOf fiftyShadesOf;
    private LinearLayout bg;
    long currentMills;


    public NBSTraceUnit _nbs_trace;


    @Override
    public void firstPid(RecordPidModel rm) {
    }

    @Override
    public void secondPid(RecordPidModel rm) {
    }

    @Override
    public void thirdPid(RecordPidModel rm) {
    }


    @Override
    public void getTemplateInfo(CheckShopRunModel model) {
        showBlankPage(false);
        hideBtm();
        // Same steps as dealData, except that a missing pid here also shows a "no data" toast
        // before the screen closes.
        this.isComplete = model.getIsComplete();

        this.pid = model.getPid();
        if (this.pid == null) {
            ToastUtils.showShort(getString(R.string.common_nodata));
            finish();
            return;
        }

        endTime = model.getEndTime();
        projectSummary = model.getProjectSummary();

        // 0 shows start, 1 shows continue plus quick submit, 2 shows the summary button. Any other
        // value leaves the bottom bar hidden, because hideBtm ran above.
        if (isComplete == 0) {
            showStartCheck(getString(R.string.check_entry_btn_startinspection));
        } else if (isComplete == 1) {
            showContinueCheck();
        } else if (isComplete == 2) {
            showStartCheck(getString(R.string.check_entry_btn_summary));
        }

        ArrayList<CategoryInfo> l1 = model.getItems();
        // A null or empty item list keeps the rows already shown instead of clearing them.
        if (l1 != null && l1.size() > 0) {
            list.clear();
            list.addAll(l1);
            presenter.refreshPageData(isScanOnly, llt_btm, list);
            presenter.markScrollItem(recordPidModel, list, recView, adapter);
            adapter.setStandard(model.getStandard());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void backInfoList(final CheckShopRunModel model) {
        // This is stored before the null check, so a null response clears the model that the click
        // handlers read.
        checkShopRunModel = model;
        if (model == null) {
            return;
        }
        // The shimmer stays up for at least 1000 ms after initView. For example, if loading
        // started at t=5000 and the reply comes at t=5400, the rest of the work is posted
        // 5000+1000-5400 = 600 ms later. If currentMills is 0 or less, the response is dropped.
        if (currentMills > 0) {
            long cost = System.currentTimeMillis() - currentMills;
            if (cost > 1000) {
                fiftyShadesOf.stop();
                hideBeautifulLoading();
                dealData(model);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fiftyShadesOf.stop();
                        hideBeautifulLoading();
                        dealData(model);
                    }
                }, currentMills + 1000 - System.currentTimeMillis());
            }
        }

    }

    private void dealData(CheckShopRunModel model) {
        // This runs on the main thread, either directly or through the Handler. The activity may
        // already be finishing when a delayed post fires.
        showBlankPage(false);
        hideBtm();
        this.isComplete = model.getIsComplete();
        this.pid = model.getPid();
        // With no pid there is nothing to submit, so the screen closes.
        if (this.pid == null) {
            finish();
            return;
        }

        endTime = model.getEndTime();
        projectSummary = model.getProjectSummary();

        if (isComplete == 0) {
            showStartCheck(getString(R.string.check_entry_btn_startinspection));
        } else if (isComplete == 1) {
            showContinueCheck();
        } else if (isComplete == 2) {
            showStartCheck(getString(R.string.check_entry_btn_summary));
        }

        ArrayList<CategoryInfo> l1 = model.getItems();
        if (l1 != null && l1.size() > 0) {
            list.clear();
            list.addAll(l1);
            presenter.refreshPageData(isScanOnly, llt_btm, list);
            // The saved record is loaded in onResume, so it is already set when a response arrives
            // afterwards.
            presenter.markScrollItem(recordPidModel, list, recView, adapter);
            adapter.setStandard(model.getStandard());
            adapter.notifyDataSetChanged();
        }
    }

    //hide基本信息框
    private void hideBeautifulLoading() {
        if (rltShopsModel != null) {
            rltShopsModel.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFail() {
        fiftyShadesOf.stop();
        hideBeautifulLoading();
        showBlankPage(list.isEmpty());
    }

    @Override
    public void quickSubSuccess() {
        Intent intent = new Intent(CheckShopRunActivity.this, CheckResultActivity.class);
        intent.putExtra("shopId", shopId);
        // Style 5 is used after a quick submit and style 4 after the result summary. Both use
        // request code 9, which onActivityResult handles.
        intent.putExtra("style", 5);
        intent.putExtra("title", title);
        startActivityForResult(intent, 9);
    }

    @Override
    public void quickSubFailure() {
        Toast.makeText(this, getResources().getString(R.string.common_msg_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void collectResultSubSucess() {
        Intent intent = new Intent(CheckShopRunActivity.this, CheckResultActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("style", 4);
        intent.putExtra("title", title);
        startActivityForResult(intent, 9);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is fetched again after any returning screen, with the same endpoint that
        // onCreate used.
        String m = isShopOwer ? CheckSDKhelper.getIns().getModuleOwer(this) : CheckSDKhelper.getIns().getModule(this);
        if (shopId != null) {
            presenter.getShopRun(m, shopId);
        }
        // Result 7 from the result screen switches this page to view-only mode and can rename the
        // title. Result 8 closes this page too.
        if (requestCode == 9 && resultCode == 7) {
            String s = data.getStringExtra("title");
            if (!TextUtils.isEmpty(s)) {
                setTvTitle(data.getStringExtra("title"));
            }
            isScanOnly = true;
        } else if (requestCode == 9 && resultCode == MyConstant.SURE_SUB_BACK_CODE) {
            finish();
        } else if (requestCode == 6 && resultCode == MyConstant.BACK_PID_CODE) {
            String s = data.getStringExtra("pid_key");
            if (!TextUtils.isEmpty(s)) {
                RecordPidModel p = presenter.generateRecord(s, checkShopRunModel.getItems());
                if (p != null) {
                    try {
                        Gson gson = HttpJsonCommonParser.getGson();
                        Utils_SharedPreferences.getPreferences(this).putString(shopId, NBSGsonInstrumentation.toJson(gson, p));
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
    }

    /**
     * Called from every onResume. A missing entry (empty string) or a parse failure leaves
     * recordPidModel as it was.
     */
    private void initRecordModel() {
        String s = Utils_SharedPreferences.getPreferences(this).getString(shopId, "");
        if (!TextUtils.isEmpty(s)) {
            try {
                Gson gson = HttpJsonCommonParser.getGson();
                recordPidModel = NBSGsonInstrumentation.fromJson(gson, s, RecordPidModel.class);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private int isComplete;


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.llt_start_check || id == R.id.llt_continue_check) {
            // States 0 and 1 open the check flow and need items. State 2 instead asks for the
            // collected result. With no model loaded, nothing happens except the log.
            if (checkShopRunModel != null && checkShopRunModel.getItems() != null && (checkShopRunModel.getIsComplete() == 0 || checkShopRunModel.getIsComplete() == 1)) {
                presenter.startContinueCheck(checkShopRunModel.getItems());
            } else if (checkShopRunModel != null && checkShopRunModel.getIsComplete() == 2) {
                String m = CheckSDKhelper.getIns().getCheckedResult(this);
                presenter.getCheckedResult(this, m, shopId);
                LogInfoUpUtil.InfoUp(CheckLogEnum.collect_result.positionid, CheckLogEnum.collect_result.logtitle, CheckLogEnum.collect_result.logcontent, CheckLogEnum.collect_result.method, CheckLogEnum.collect_result.description);
            }
            // The log event is chosen by which button was tapped, not by which branch above ran.
            if (id == R.id.llt_start_check) {
                LogInfoUpUtil.InfoUp(CheckLogEnum.start_check.positionid, CheckLogEnum.start_check.logtitle, CheckLogEnum.start_check.logcontent, CheckLogEnum.start_check.method, CheckLogEnum.start_check.description);
            } else {
                LogInfoUpUtil.InfoUp(CheckLogEnum.continue_check.positionid, CheckLogEnum.continue_check.logtitle, CheckLogEnum.continue_check.logcontent, CheckLogEnum.continue_check.method, CheckLogEnum.continue_check.description);
            }
        } else if (id == R.id.llt_quick_sub) {
            showAlter();
            LogInfoUpUtil.InfoUp(CheckLogEnum.quick_sub.positionid, CheckLogEnum.quick_sub.logtitle, CheckLogEnum.quick_sub.logcontent, CheckLogEnum.quick_sub.method, CheckLogEnum.quick_sub.description);
        } else if (id == R.id.nav_toolbar_right3_btn) {
            //提示任务说明
            showSummary();
            LogInfoUpUtil.InfoUp(CheckLogEnum.view_taskDetail.positionid, CheckLogEnum.view_taskDetail.logtitle, CheckLogEnum.view_taskDetail.logcontent, CheckLogEnum.view_taskDetail.method, CheckLogEnum.view_taskDetail.description);
        } else if (id == R.id.nav_toolbar_back_img) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The dialog field is overwritten by both showSummary and showAlter. Only the quick-submit
        // confirmation registers this callback, and this check ignores any dialog but the latest.
        if (dialog == this.dialog) {
            String m = CheckSDKhelper.getIns().getQuickSub(this);
            // pid is set only after a successful load, so a tap before then sends nothing.
            if (pid != null) {
                presenter.quickSub(m, pid);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void CompletedPid(RecordPidModel rm) {
        //记录当前的pid
        if (rm != null) {
            try {
                Gson gson = HttpJsonCommonParser.getGson();
                Utils_SharedPreferences.getPreferences(this).putString(shopId, NBSGsonInstrumentation.toJson(gson, rm));
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters: initData sets title, shopId and isShopOwer for the steps below, and
        // initView creates the presenter that getShopRun needs.
        initData();
        initTitle();
        initView();
        String m;
        if (isShopOwer){
            m = CheckSDKhelper.getIns().getModuleOwer(this);
        }else {
            m = CheckSDKhelper.getIns().getModule(this);
        }
        // Without a shopId no request is made, and the shimmer stays up.
        if (shopId != null) {
            presenter.getShopRun(m, shopId);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        initRecordModel();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_check;
    }

    private void initData() {
        Intent intent = getIntent();
        isScanOnly = intent.getBooleanExtra("isScanOnly", false);
        title = intent.getStringExtra("title");
        shopId = intent.getStringExtra("shopId");
        // isShopOwer stays false unless the caller passes it explicitly.
        if (intent.hasExtra("isShopOwer")) {
            isShopOwer = intent.getBooleanExtra("isShopOwer", false);
        }
    }

    private void initTitle() {
        setTvTitle(title);
        imgRigth.setVisibility(View.VISIBLE);
        imgRigth.setImageResource(R.drawable.check_audit_introduce);
        imgRigth.setOnClickListener(this);
    }

    private void initView() {
        recView = (RecyclerView) findViewById(R.id.check_rec);
        imgShopName = (ImageView) findViewById(R.id.img_shopName);
        tvShopName = (TextView) findViewById(R.id.shop_name);
        checkContent = (TextView) findViewById(R.id.check_content);
        shopManager = (TextView) findViewById(R.id.shop_manager);
        areaManager = (TextView) findViewById(R.id.area_manager);
        runManager = (TextView) findViewById(R.id.run_manager);
        tvCheck = (TextView) findViewById(R.id.tvCheck);
        rltShopsModel = (RelativeLayout) findViewById(R.id.rlt_shops_model);

        recView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new CheckShopRunPresenter(this);
        adapter = new CheckedFirstAdapter(this, list);
        adapter.setRecordListener(this);
        recView.setAdapter(adapter);
        llt_btm = (LinearLayout) findViewById(R.id.llt_btm);

        lltStartCheck = (LinearLayout) findViewById(R.id.llt_start_check);
        lltStartCheck.setOnClickListener(this);
        lltQuickSub = (LinearLayout) findViewById(R.id.llt_quick_sub);
        lltQuickSub.setOnClickListener(this);

        tvStartCheck = (TextView) findViewById(R.id.tv_start_check);

        lltContinueCheck = (LinearLayout) findViewById(R.id.llt_continue_check);
        lltContinueCheck.setOnClickListener(this);

        refrshLayout = (YXTRefreshLayout) findViewById(R.id.refreshLayout);
        refrshLayout.setEnableRefresh(false);
        refrshLayout.setEnableLoadMore(false);
        bg = (LinearLayout) findViewById(R.id.llt_bg1);


        fiftyShadesOf = FiftyShadesOf.with(this)
                .on(imgShopName, tvShopName, checkContent, shopManager, areaManager, runManager, tvCheck)
                .start();
        // Start time for the minimum shimmer duration checked in backInfoList. It is taken after
        // the shimmer starts.
        currentMills = System.currentTimeMillis();


    }

    private void showSummary() {
        // The text after the last colon is cut off, e.g. "10:30:00" becomes "10:30". A null
        // endTime or one with no colon throws inside the try and leaves temp empty. Then the full
        // endTime is used if it is not empty.
        String temp = "";
        try {
            temp = endTime.substring(0, endTime.lastIndexOf(":"));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(temp) && !TextUtils.isEmpty(endTime)) {
            temp = endTime;
        }
        if (TextUtils.isEmpty(projectSummary)) {
            // This replaces the field itself, so later dialogs also show "-".
            projectSummary = "-";
        }
        dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.check_entry_tip_taskdescription))
                .content(getString(R.string.check_entry_tip_deadline) + ":\n" + temp + "\n\n" + getString(R.string.check_entry_tip_taskdescription) + ":\n" + projectSummary)
                .contentGravity(GravityEnum.START)
                .positiveText(getString(R.string.check_editor_dialog_btn_gotit))
                .show();

    }

    private void showAlter() {
        // The labels are swapped: the positive button reads cancel, and the negative button reads
        // OK. Only the negative button triggers onClick(MaterialDialog, ...) and the quick submit.
        dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.common_msg_prompt))
                .content(getString(R.string.chk_checkEntry_Fast_submission_warning))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(getString(R.string.common_cancel))
                .negativeText(getString(R.string.common_ok))
                .onNegative(this)
                .show();
    }

    /**
     * The quick-submit button is hidden here. It appears only in the continue state.
     */
    private void showStartCheck(String msg) {
        llt_btm.setVisibility(View.VISIBLE);
        lltStartCheck.setVisibility(View.VISIBLE);
        lltQuickSub.setVisibility(View.GONE);

        lltContinueCheck.setVisibility(View.GONE);
        tvStartCheck.setText(msg);
    }

    private void showContinueCheck() {
        llt_btm.setVisibility(View.VISIBLE);
        lltStartCheck.setVisibility(View.GONE);
        lltQuickSub.setVisibility(View.VISIBLE);
        lltContinueCheck.setVisibility(View.VISIBLE);
    }

    private void hideBtm() {
        llt_btm.setVisibility(View.GONE);
    }


    /**
     * false brings back the list and hides the empty background. true also hides the bottom bar
     * and sets a "no data" title.
     */
    private void showBlankPage(boolean show) {
        if (show) {
            if (refrshLayout != null) {
                refrshLayout.setVisibility(View.GONE);
            }
            if (llt_btm != null) {
                llt_btm.setVisibility(View.GONE);
            }
            if (bg != null) {
                bg.setVisibility(View.VISIBLE);
            }
            setTvTitle(getString(R.string.common_nodata));
        } else {
            if (refrshLayout != null) {
                refrshLayout.setVisibility(View.VISIBLE);
            }
            if (bg != null) {
                bg.setVisibility(View.GONE);
            }
        }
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

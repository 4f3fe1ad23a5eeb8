package com.zalterix.sdk.check.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.CheckedFirstReviewAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.listener.CheckCallbackRecordListener;
import com.zalterix.sdk.check.listener.IReviewCheck;
import com.zalterix.sdk.check.model.CategoryInfo;
import com.zalterix.sdk.check.model.CheckShopModel;
import com.zalterix.sdk.check.model.CheckShopRunModel;
import com.zalterix.sdk.check.model.RecordPidModel;
import com.zalterix.sdk.check.presenter.CheckReviewPreseter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.utils.Utils_SharedPreferences;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.check.widgit.RecycleViewDivider;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@ActivityTarget(activityName = "ACCESS检查项列表页面", positionid = "037002001",
        logcontent = "查看检查项列表",
        description = "list",
        referstr1 = "YXTCheckSDK-Android-v1.1")
public class CheckShopReviewActivity extends BaseInspectActivity implements IReviewCheck, MaterialDialog.SingleButtonCallback, CheckCallbackRecordListener {
    private String TAG = "CheckShopRunActivity";

    private String shopId;

    private String title;
    private boolean isScanOnly;
    private CheckReviewPreseter presenter;
    private int isShow;

    private CheckedFirstReviewAdapter adapter;
    private ArrayList<CategoryInfo> list = new ArrayList<>();
    private RecyclerView recView;


    private YXTRefreshLayout refreshLayout;
    private LinearLayout llt_btm;

    private LinearLayout lltStartCheck, lltQuickSub, lltContinueCheck;
    private TextView tvStartCheck, checkReviewStatusTv;
    private RelativeLayout rltShopsModel;
    private FiftyShadesOf fiftyShadesOf;
    private ImageView imgShopName;
    private TextView tvShopName;
    private TextView checkContent;
    private TextView shopManager;
    private TextView areaManager;
    private TextView runManager;
    private TextView tvCheck;
    private LinearLayout bg;
    long currentMills;
    private int isComplete;
    RecordPidModel recordModel;
    private String projectSummary;
    private String endTime;
    private String pid;

    /**
     * initData must run first: initTitle needs title, and the presenter used in onResume is
     * created in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogInfoUpUtil.InfoUp(CheckLogEnum.check_masterentry_title.positionid,
                CheckLogEnum.check_masterentry_title.logtitle,CheckLogEnum.check_masterentry_title.logcontent,
                CheckLogEnum.check_masterentry_title.method,CheckLogEnum.check_masterentry_title.description);
        initData();
        initTitle();
        initView();
    }

    /**
     * Reload the list on every resume so the page shows current data after returning from a review
     * screen. With no shopId in the intent, no request is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String reviewListUrl = CheckSDKhelper.getIns().getReviewListUrl(this);
        //request data
        if (shopId != null) {
            presenter.getReviewList(reviewListUrl,
                    shopId);
        }

        initRecordModel();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_check_review;
    }


    private void dealData(CheckShopRunModel model) {

        showBlankPage(false);

        hideBtm();
        // Hide the bottom bar first; it comes back only when the model has a non-empty item list.
        // A null model closes the page.
        if (model == null) {
            finish();
            return;
        }
        int type = model.getType();

        // Type 0, 1 and 2 pick the action label. Any other type keeps whatever label was set
        // before.
        if (type == 0) {
            checkReviewStatusTv.setText(getString(R.string.check_heavy_btn_review_now));
        } else if (type == 1) {
            checkReviewStatusTv.setText(getString(R.string.check_heavy_btn_continue));
        } else if (type == 2) {
            checkReviewStatusTv.setText(getString(R.string.check_heavy_btn_update_result));
        }

        ArrayList<CategoryInfo> list = model.getList();
        if (list != null && list.size() > 0) {
            // Clear and refill the field rather than reassigning it, so the list instance handed
            // to the adapter in initView is the one being changed. The local list here shadows the
            // field.
            this.list.clear();
            this.list.addAll(list);
            presenter.refreshPageData(isScanOnly, llt_btm, this.list);
            presenter.markScrollItem(recordModel, this.list, recView, adapter);
            adapter.notifyDataSetChanged();
            showBtm();
        }

    }


    private void hideBeautifulLoading() {
        if (rltShopsModel != null) {
            rltShopsModel.setVisibility(View.GONE);
        }
    }

    CheckShopRunModel model;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {

        super.onClick(v);
        int id = v.getId();
        if (id == R.id.llt_start_check //点击审核
                || id == R.id.llt_continue_check) { //继续检查
            int type = model.getType();
            // Types 0 and 1 start or continue the review only when the model has items and
            // isComplete is 0 or 1; in any other state the tap does nothing. Type 2 submits the
            // updated result instead.
            if (type == 0 || type == 1) {
                if (model == null || model.getList() == null || !(model.getIsComplete() == 0 || model.getIsComplete() == 1)) {
                } else {
                    this.model.setItems(model.getList());
                    presenter.startContinueReviewCheck(model.getItems());
                }
            } else if (type == 2) {
                String reviewSubmitUrl = CheckSDKhelper.getIns().getReviewSubmitUrl(this);
                presenter.submitReviewCheck(reviewSubmitUrl, shopId);
            }

            // The tap is logged even when no action was started above.
            if (id == R.id.llt_start_check) {
                LogInfoUpUtil.InfoUp(CheckLogEnum.start_check.positionid,CheckLogEnum.start_check.logtitle,CheckLogEnum.start_check.logcontent,
                        CheckLogEnum.start_check.method,CheckLogEnum.start_check.description);
            }else {
                LogInfoUpUtil.InfoUp(CheckLogEnum.continue_check.positionid,CheckLogEnum.continue_check.logtitle,CheckLogEnum.continue_check.logcontent,
                        CheckLogEnum.continue_check.method,CheckLogEnum.continue_check.description);
            }

        } else if (id == R.id.llt_quick_sub) { //打回
            showAlter();
            LogInfoUpUtil.InfoUp(CheckLogEnum.quick_sub.positionid,CheckLogEnum.quick_sub.logtitle,CheckLogEnum.quick_sub.logcontent,
                    CheckLogEnum.quick_sub.method,CheckLogEnum.quick_sub.description);

        } else if (id == R.id.nav_toolbar_right3_btn) { //打回原因

            showSummary();
            LogInfoUpUtil.InfoUp(CheckLogEnum.view_taskDetail.positionid,CheckLogEnum.view_taskDetail.logtitle,CheckLogEnum.view_taskDetail.logcontent,
                    CheckLogEnum.view_taskDetail.method,CheckLogEnum.view_taskDetail.description);

        } else if (id == R.id.nav_toolbar_back_img) {
            finish();
            //back
        }
    }

    MaterialDialog dialog;

    private EditText chk_task_des;
    /**
     * Only the reject dialog registers this callback, and only through onNegative. Its negative
     * button carries the OK label and the positive one carries Cancel, so this runs when the user
     * confirms. The showSummary dialog also sets this.dialog but registers no callback.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (dialog == this.dialog) {
            //reject dialog
            if (!TextUtils.isEmpty(chk_task_des.getText().toString())) {
                String rejectReview = CheckSDKhelper.getIns().getRejectReview(this);
                if (shopId != null) {
                    presenter.rejectReviewCheck(rejectReview, shopId, chk_task_des.getText().toString());
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.check_reject_cause),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void backReviewList(CheckShopRunModel model) {
        this.model = model;
        if (model != null && currentMills > 0) {
            // Keep the skeleton shimmer visible for at least 1000 ms after initView started it, so
            // a quick response doesn't flash it. If the list arrives 300 ms after currentMills,
            // the block below runs 700 ms later; anything later than 1000 ms is shown at once.
            if (System.currentTimeMillis() - currentMills > 1000) {
                fiftyShadesOf.stop();
                hideBeautifulLoading();
                dealData(model);
            } else {
                // The runnable captures the model passed to this call, not the field, so a newer
                // response cannot swap what this delayed render shows.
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

    @Override
    public void backReviewListFinish() {

    }

    @Override
    public void backUpdateCheckResult(String msg) {

    }

    @Override
    public void backRefuseReview(String msg, String msg2) {

    }

    @Override
    public void backKeepCheck(String msg) {

    }


    @Override
    public void onSuccess() {
        finish();
    }


    /**
     * Store the record as JSON under the shopId key, so initRecordModel can restore it on the next
     * resume and markScrollItem can use it.
     */
    @Override
    public void CompletedPid(RecordPidModel recordModel) {
        if (recordModel != null) {
            try {
                Utils_SharedPreferences.getPreferences(this).putString(shopId, HttpJsonCommonParser.getGson().toJson(recordModel));
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void firstPid(RecordPidModel recordModel) {

    }

    @Override
    public void secondPid(RecordPidModel recordModel) {

    }

    @Override
    public void thirdPid(RecordPidModel recordModel) {

    }

    /**
     * A missing or empty entry, or JSON that fails to parse, leaves recordModel as it was (null on
     * first entry).
     */
    private void initRecordModel() {

        String str = Utils_SharedPreferences.getPreferences(this).getString(shopId, "");
        if (!TextUtils.isEmpty(str)) {

            try {
                recordModel = HttpJsonCommonParser.getGson().fromJson(str, RecordPidModel.class);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Missing extras default to isScanOnly false and isShow 0; title and shopId stay null.
     */
    private void initData() {

        Intent intent = getIntent();
        isScanOnly = intent.getBooleanExtra("isScanOnly", false);
        title = intent.getStringExtra("title");
        shopId = intent.getStringExtra("shopId");
        isShow = intent.getIntExtra("isShow", 0);
    }

    private void initTitle() {
        setTvTitle(title);

        // The right toolbar icon starts hidden; showBtm makes it visible only when isShow is not
        // 0.
        imgRigth.setVisibility(View.GONE);
        imgRigth.setImageResource(R.drawable.check_audit_introduce);
        imgRigth.setOnClickListener(this);
    }
    private LinearLayout llBtnRequest;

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
        recView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.check_ebebeb)));
        // The presenter is created before onResume, which always calls it when shopId is set.
        presenter = new CheckReviewPreseter(this);
        adapter = new CheckedFirstReviewAdapter(this, list);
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

        refreshLayout = (YXTRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        checkReviewStatusTv = (TextView) findViewById(R.id.check_review_status_tv);

        bg = (LinearLayout) findViewById(R.id.llt_bg1);

        fiftyShadesOf = FiftyShadesOf.with(this).on(imgShopName, tvShopName, checkContent, shopManager, areaManager, runManager, tvCheck).start();

        // Taken right after the shimmer starts; backReviewList measures the 1000 ms minimum from
        // here.
        currentMills = System.currentTimeMillis();
    }

    private void showSummary() {
        dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.common_reason))
                .content(model.getReexamineResult())
                .contentGravity(GravityEnum.CENTER)
                .positiveText(getString(R.string.common_msg_iknow))
                .show();
    }

    /**
     * Keep the input field so the dialog callback can read the typed reason.
     */
    private void showAlter() {
        dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.common_msg_prompt1))
                .customView(R.layout.material_dialog_input, true)
                .positiveText(getString(R.string.common_cancel))
                .negativeText(getString(R.string.common_ok))
                .onNegative(this)
                .show();

        View view = dialog.getCustomView();
        chk_task_des = view.findViewById(R.id.chk_task_des);
    }

    private void showStartCheck(String content) {
        llt_btm.setVisibility(View.VISIBLE);
        lltStartCheck.setVisibility(View.VISIBLE);
        lltQuickSub.setVisibility(View.GONE);
        lltContinueCheck.setVisibility(View.GONE);

        tvStartCheck.setText(content);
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
     * isShow 0 shows the action bar. Any other value hides it and shows the toolbar icon instead.
     */
    private void showBtm() {
        if (isShow == 0) {
            llt_btm.setVisibility(View.VISIBLE);
            imgRigth.setVisibility(View.GONE);
        } else {
            llt_btm.setVisibility(View.GONE);
            imgRigth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The blank-page branch also replaces the title with the no-data text; the false branch does
     * not restore it.
     */
    private void showBlankPage(boolean isShowBlankPage) {
        if (isShowBlankPage) {
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
            if (llt_btm != null) {
                llt_btm.setVisibility(View.GONE);
            }
            if (bg != null) {
                bg.setVisibility(View.VISIBLE);
            }
            setTvTitle(getString(R.string.common_nodata));
        } else {
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (bg != null) {
                bg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Post REFRESH_CODE so EventBus subscribers can reload before this page closes.
     */
    @Override
    public void onSubmitSuccess() {
        EventBus.getDefault().post(MyConstant.REFRESH_CODE);
        ToastUtils.showShort(getString(R.string.check_heavy_resultupdated));
        finish();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void backSaveReviewItem(CheckShopModel model) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

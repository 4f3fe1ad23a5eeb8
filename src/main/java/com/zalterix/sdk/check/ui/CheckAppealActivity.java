package com.zalterix.sdk.check.ui;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.base.AutoBaseViewHolder;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.event.EventCheckAppeal;
import com.zalterix.sdk.check.iview.ICheckAppealCheck;
import com.zalterix.sdk.check.model.CheckAppealBean;
import com.zalterix.sdk.check.presenter.MyCheckReveiewPresenter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.sk.videorange.AppManagerUtil;
import com.zalterix.sdk.ui.layout.ShapeUtils;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * Lists the check items of one shop's appeal, opens an item for review and submits the appeal.
 * Data arrives from MyCheckReveiewPresenter through the ICheckAppealCheck callbacks.
 */
public class CheckAppealActivity extends BaseInspectActivity implements View.OnClickListener, ICheckAppealCheck {

    public NBSTraceUnit _nbs_trace;

    private BaseQuickAdapter<CheckAppealBean.ItemsBean, AutoBaseViewHolder> mBaseViewHolderBaseQuickAdapter;
    private YXTRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout llt_appeal_sub_r;
    private MyCheckReveiewPresenter mMyCheckReveiewPresenter;
    private String shopId;
    public String pid_key = "pid_key"; //ID
    public String isSave_key = "isSave_key";
    private int appealStatus;
    private boolean isflag;
    private int isShow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is traced.
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        mMyCheckReveiewPresenter = new MyCheckReveiewPresenter(this, this);
        AppManagerUtil.getAppManager().addActivity(this);
        LogInfoUpUtil.InfoUp(CheckLogEnum.my_check_appeal.positionid, CheckLogEnum.my_check_appeal.logtitle
                , CheckLogEnum.my_check_appeal.logcontent,
                CheckLogEnum.my_check_appeal.method,
                CheckLogEnum.my_check_appeal.description);
        // Order matters. initData reads shopId and isShow before initView uses isShow and before
        // getRefreshData sends shopId. initView creates mRecyclerView, which initAdapter needs.
        initNav();
        initData();
        initView();
        initAdapter();
        getRefreshData();
        // colorStateList is built after initAdapter. It is read only in convert, which binds rows
        // that CheckAppeal sets later.
        int color = SkinCompatResources.getColor(this, R.color.skin_main_color);
        colorStateList = ShapeUtils.getDrawableList(0, SizeUtils.dp2px(24F), color, color);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.check_rec);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout = (YXTRefreshLayout) findViewById(R.id.refreshLayout);
        llt_appeal_sub_r = findView(R.id.llt_appeal_sub_r);
        llt_appeal_sub_r.setOnClickListener(this::onClick);
        // Loading more is off; pull-to-refresh reloads the whole appeal list in one request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRefreshData();
            }
        });

        // An isShow extra of 1 hides the submit button. Any other value, including the default 0,
        // shows it.
        if (isShow == 1) {
            llt_appeal_sub_r.setVisibility(View.GONE);
        } else {
            llt_appeal_sub_r.setVisibility(View.VISIBLE);
        }
    }

    private void initNav() {
        setTvTitle(getResources().getString(R.string.check_entryschedule_title));
    }

    private StateListDrawable colorStateList;

    private void initAdapter() {
        mBaseViewHolderBaseQuickAdapter = new BaseQuickAdapter<CheckAppealBean.ItemsBean, AutoBaseViewHolder>(R.layout.my_check_appeal_second_class, null) {
            @Override
            protected void convert(AutoBaseViewHolder helper, CheckAppealBean.ItemsBean item) {
                TextView sec_name = helper.getView(R.id.sec_name);
                SkinCompatImageView itemIconImage = helper.getView(R.id.img_checkitem_statue);
                SkinCompatTextView itemStatue = helper.getView(R.id.tv_checkitem_statue);
                SkinCompatRelativeLayout relativeLayout = helper.getView(R.id.checkitem_statue_layout);
                if (!TextUtils.isEmpty(item.getName())) {
                    sec_name.setText(item.getName());
                }
                // A haveCotent of 0 shows the pending icon, and 1 shows the badge on the
                // skin-coloured background. Other values change nothing, so a recycled row keeps
                // its earlier state.
                if (item.getHaveCotent() == 0) {
                    itemIconImage.setVisibility(View.VISIBLE);
                    itemIconImage.setImageResource(R.drawable.check_audit_dai);
                    itemStatue.setVisibility(View.GONE);
                } else if (item.getHaveCotent() == 1) {
                    itemIconImage.setVisibility(View.GONE);
                    itemStatue.setVisibility(View.VISIBLE);
                    relativeLayout.setBackground(colorStateList);


                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemStatue.getLayoutParams();
                    // These sizes are raw pixels, not dp, because they are set on LayoutParams
                    // directly.
                    lp.width = 30;
                    lp.height = 30;

                    itemStatue.setLayoutParams(lp);
                    itemStatue.setBackgroundResource(R.drawable.check_statue);
                    // The badge shows only its drawable background, with no text.
                    itemStatue.setText("");

                }
            }
        };
        mBaseViewHolderBaseQuickAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mBaseViewHolderBaseQuickAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBaseViewHolderBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckAppealBean.ItemsBean itemsBean = mBaseViewHolderBaseQuickAdapter.getItem(position);
                Intent intent = new Intent(CheckAppealActivity.this, CheckShopDataReviewActivity.class);
                intent.putExtra(pid_key, itemsBean.getPid());
                // An appealStatus of 0 opens the review screen with isSave_key true. Any other
                // status passes false. The item's pid goes under pid_key.
                if (appealStatus == 0) {
                    intent.putExtra(isSave_key, true);
                } else {
                    intent.putExtra(isSave_key, false);
                }
                startActivityForResult(intent, 6);

            }
        });
    }

    private void getRefreshData() {
        String CheckAppeal = CheckSDKhelper.getIns().getAppeal(this);
        mMyCheckReveiewPresenter.getAppealList(CheckAppeal, shopId);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_check_appeal;
    }

    private void initData() {
        // A missing or empty shopId leaves the field null, and getRefreshData passes that null on.
        if (null != getIntent().getStringExtra("shopId") && !getIntent().getStringExtra("shopId").equals("")) {
            shopId = getIntent().getStringExtra("shopId");
        }
        isShow = getIntent().getIntExtra("isShow", 0);
    }


    @Override
    public void CheckAppeal(CheckAppealBean bean) {
        // Status 0 adds the toolbar text for adding another entry and logs it. Status 3 shows the
        // toolbar image instead. Other statuses change neither.
        if (bean.getAppealStatus() == 0) {
            setToolBarRightText(getResources().getString(R.string.check_entryschedule_addotherentry), R.color.skin_nav_normal_color, 20);
            LogInfoUpUtil.InfoUp(CheckLogEnum.check_entryschedule_addotherentry.positionid, CheckLogEnum
                    .check_entryschedule_addotherentry.logtitle
                    , CheckLogEnum.check_entryschedule_addotherentry.logcontent,
                    CheckLogEnum.check_entryschedule_addotherentry.method,
                    CheckLogEnum.check_entryschedule_addotherentry.description);
        } else if (bean.getAppealStatus() == 3) {
            setToolBarImage(20);
        }
        // Stored for item clicks, which set isSave_key from it.
        appealStatus = bean.getAppealStatus();
        mBaseViewHolderBaseQuickAdapter.setNewData(bean.getItems());
        for (int i = 0; i < bean.getItems().size(); i++) {
            if (bean.getItems().get(i).getHaveCotent() == 1) {
                isflag = true;
            } else {
                isflag = false;
                break;
            }
        }
    }

    @Override
    public void CheckAppealFinish() {
        // Stops the pull-to-refresh spinner once the list request ends.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void OwnerSubmit() {
        Intent intent = new Intent(this, CheckSuccessActivity.class);
        startActivity(intent);

    }

    @Override
    public void OwnerSubmitFinish() {
        // The submit request also ends the refresh spinner.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.nav_toolbar_back_img) {
            this.finish();
        } else if (id == R.id.llt_appeal_sub_r) {
            // isflag comes from CheckAppeal. When it is false, only the warning toast is shown and
            // no submit is possible.
            if (isflag) {
                // The cancel text is on the positive button and OK is on the negative one, so the
                // submit runs in onNegative.
                new MaterialDialog.Builder(CheckAppealActivity.this)
                        .canceledOnTouchOutside(false)
                        .content(R.string.check_entryschedule_submittip)
                        .positiveText(R.string.common_btn_cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                        .negativeText(R.string.common_ok).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The submit URL comes from CheckSDKhelper and goes out with the same
                        // shopId as the list. OwnerSubmit then opens the success screen.
                        String OwnerSubmit = CheckSDKhelper.getIns().getOwnSubmit(CheckAppealActivity.this);
                        mMyCheckReveiewPresenter.getOwnerSubmit(OwnerSubmit, shopId);
                    }
                })
                        .show();
            } else {
                ToastUtils.showShort(R.string.check_entryschedule_submitwarnning);
            }
        } else if (id == R.id.nav_toolbar_right1_tv) {
            this.finish();
        } else if (id == R.id.nav_toolbar_right3_btn) {
            showSummary();
            LogInfoUpUtil.InfoUp(CheckLogEnum.view_taskDetail.positionid, CheckLogEnum.view_taskDetail.logtitle
                    , CheckLogEnum.view_taskDetail.logcontent,
                    CheckLogEnum.view_taskDetail.method,
                    CheckLogEnum.view_taskDetail.description);
        }
        // No branch returns early, so every click reaches this exit call and the instrumentation
        // enter/exit pair stays matched.
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showSummary() {
        new MaterialDialog.Builder(CheckAppealActivity.this)
                .canceledOnTouchOutside(false)
                .content(R.string.check_explain_tip_changing_the_evaluation_results)
                .positiveText(R.string.common_msg_iknow).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        })
                .show();
    }

    /**
     * 收到申诉事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCheckAppeal checkAddAppeal) {
        // An EventCheckAppeal reloads the list with the current shopId on the main thread.
        getRefreshData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each Begin call goes before super and each End call after it, so the traced span covers
        // the super call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

package com.zalterix.sdk.check.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zalterix.sdk.check.event.EventRefresh;
import com.zalterix.sdk.check.iview.IShopCheck;
import com.zalterix.sdk.check.model.MyShopBean;
import com.zalterix.sdk.check.presenter.MyShopRunPresenter;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.check.widgit.CheckSearchView;
import com.zalterix.sdk.ui.pop.NavgationDrownPopup;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.zalterix.sdk.ui.search.SearchViewListener;

import org.greenrobot.eventbus.Subscribe;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * This search screen lists shop check records, filtered by the typed project name and by the
 * dataType extra, in pages of limit rows.
 */
public class MyShopSearchActivity extends BaseInspectActivity implements View.OnClickListener, IShopCheck, BaseQuickAdapter.RequestLoadMoreListener, SearchViewListener {

    public NBSTraceUnit _nbs_trace;
    String dataType;
    private ImageView ivError;
    private TextView tvErrorMsg;
    private BaseQuickAdapter<MyShopBean.DatasBean, AutoBaseViewHolder> myShopAdapter;
    private RecyclerView mRecyclerView;
    int limit = 10;
    int currentPage = 0;
    private View emptyView = null;
    private String auditProjectName = "";
    YXTRefreshLayout refreshLayout;
    private MyShopRunPresenter preseter;
    private CheckSearchView checkSearchView;

    private LinearLayout checkHeader;
    private NavgationDrownPopup detailPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the init steps, so the whole setup
        // is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // dataType is set only from a non-empty extra. Otherwise it stays null and is passed to
        // the presenter as is.
        if (getIntent().getStringExtra("dataType") != null && !getIntent().getStringExtra("dataType").equals("")) {
            dataType = getIntent().getStringExtra("dataType");
        }
        // Order matters. initView finds refreshLayout and the RecyclerView, initData registers
        // listeners on them, and initAdapter attaches to mRecyclerView and uses emptyView.
        initView();
        initData();
        initNav();
        initAdapter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_shop_check;
    }

    private void initView() {
        checkHeader = findViewById(R.id.check_header);
        // The header of the shared layout is hidden on this search screen.
        checkHeader.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.check_rec);
        refreshLayout = (YXTRefreshLayout) findViewById(R.id.refreshLayout);
        // The refresh layout's own load-more is off because the adapter drives paging through
        // onLoadMoreRequested.
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed only for layout params. With attachToRoot false, the view stays
        // detached until the adapter shows it as the empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.check_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        ivError = emptyView.findViewById(R.id.iv_error);
        tvErrorMsg = emptyView.findViewById(R.id.tv_error_msg);
        detailPopup = new NavgationDrownPopup();
    }

    private void initNav() {
        setTvTitle(getString(R.string.check_mastershoplist_title));
        tvTitle.setOnClickListener(this);
        imgRigth.setVisibility(View.VISIBLE);
        imgRigth.setImageResource(R.drawable.check_audit_filter);
    }

    private void initData() {
        preseter = new MyShopRunPresenter(this, this);
        checkSearchView = findViewById(R.id.check_search_view_ui);
        checkSearchView.setVisibility(View.VISIBLE);
        checkSearchView.setListener(new SearchViewListener() {
            @Override
            public void search() {

            }

            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void openCamera() {
                checkSearchView.getSearchEdit().setText("");
            }

            @Override
            public void record() {

            }

            @Override
            public void chat() {

            }

            @Override
            public void scan() {

            }
        });
        // The search-photo icon is shown as a delete icon, and openCamera clears the query text,
        // so that button empties the search box.
        checkSearchView.getIvSearchPhoto().setImageResource(R.drawable.check_search_text_delete);
        checkSearchView.getQuitBtn().setVisibility(View.VISIBLE);
        checkSearchView.getSearchEdit().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is kept in auditProjectName, so pull-to-refresh and load-more send the
                // same filter.
                auditProjectName = v.getText().toString();
                currentPage = 0;
                getRefreshData();
                return true;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 0 makes ShopInfo replace the list instead of appending to it.
                currentPage = 0;
                getRefreshData();
            }
        });
    }

    private void initAdapter() {
        myShopAdapter = new BaseQuickAdapter<MyShopBean.DatasBean, AutoBaseViewHolder>(R.layout.my_shop_item, null) {
            @Override
            protected void convert(AutoBaseViewHolder helper, MyShopBean.DatasBean item) {
                TextView myShopCircle = helper.getView(R.id.my_shop_circle);
                TextView auditProjectNameTxt = helper.getView(R.id.check_auditProjectName);
                TextView checkerName = helper.getView(R.id.check_checkerName);
                TextView data = helper.getView(R.id.check_data);
                SkinCompatLinearLayout checkNoPassedLayout = helper.getView(R.id.check_no_passed_layout);
                SkinCompatLinearLayout checkUpdatedLayout = helper.getView(R.id.check_updated_layout);
                SkinCompatTextView checkEditorBtnQualifiedFailed = helper.getView(R.id.check_editor_btn_qualified_failed);
                TextView checkReviewed = helper.getView(R.id.check_reviewed);

                // When isViewResult is 2, the row shows the updated layout with a slide-in
                // animation instead of the pass/fail and review badges.
                if (item.getIsViewResult() ==2){

                    checkUpdatedLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(MyShopSearchActivity.this, R.anim.slide_right_in);
                    checkUpdatedLayout.setAnimation((AnimationSet) animation);
                    checkNoPassedLayout.setVisibility(View.GONE);
                }else {
                    checkNoPassedLayout.setVisibility(View.VISIBLE);
                    checkUpdatedLayout.setVisibility(View.GONE);
                    // A status other than 1, 2 or 3 changes neither the text nor the colour, so a
                    // recycled row keeps the values it last showed.
                    if (item.getStatus() == 1) {
                        checkEditorBtnQualifiedFailed.setText(getResources().getText(R.string.check_editor_btn_qualified_passed));
                        checkEditorBtnQualifiedFailed.setTextColor(ContextCompat.getColor(MyShopSearchActivity.this, R.color.check_3dd27f));
                    } else if (item.getStatus() == 2) {
                        checkEditorBtnQualifiedFailed.setText("N/A");
                        checkEditorBtnQualifiedFailed.setTextColor(ContextCompat.getColor(MyShopSearchActivity.this, R.color.check_ff5253));
                    } else if (item.getStatus() == 3) {
                        checkEditorBtnQualifiedFailed.setText(getResources().getText(R.string.check_editor_btn_qualified_failed));
                        checkEditorBtnQualifiedFailed.setTextColor(ContextCompat.getColor(MyShopSearchActivity.this, R.color.check_ff5253));
                    }
                    //复核状态 appealStatus：0未复核 1申诉中 2合格 3不合格
                    if (item.getAppealStatus() == 0) {
                        checkReviewed.setVisibility(View.GONE);
                    } else if (item.getAppealStatus() == 1) {
                        checkReviewed.setVisibility(View.VISIBLE);
                        checkReviewed.setText(getResources().getText(R.string.check_mastershoplist_rechecking));
                    } else if (item.getAppealStatus() == 2) {
                        checkReviewed.setVisibility(View.VISIBLE);
                        checkReviewed.setText(getResources().getText(R.string.check_mastershoplist_rechecked));
                    } else if (item.getAppealStatus() == 3) {
                        checkReviewed.setVisibility(View.VISIBLE);
                        checkReviewed.setText(getResources().getText(R.string.check_mastershoplist_recheckrejected));
                    }
                }

                // An empty field leaves the TextView as it was, so a recycled row can still show
                // the previous item's value.
                if (!TextUtils.isEmpty(item.getAuditProjectName())) {
                    auditProjectNameTxt.setText(item.getAuditProjectName());
                }
                if (!TextUtils.isEmpty(item.getCheckerName())) {
                    checkerName.setText(item.getCheckerName());
                }
                if (!TextUtils.isEmpty(item.getCheckTime())) {
                    data.setText(item.getCheckTime());
                }
                // Four circle backgrounds cycle by adapter position, so positions 0, 4 and 8 share
                // the first one and 1, 5 and 9 the second. The circle shows the first two
                // characters of the project name.
                int mod = helper.getLayoutPosition() % 4;
                String projectName = item.getAuditProjectName();
                String circleText = TextUtils.isEmpty(projectName) ? "" : projectName.substring(0, Math.min(2, projectName.length()));
                if (mod == 0) {
                    myShopCircle.setBackgroundResource(R.drawable.my_shop_circle_3584f2);
                    myShopCircle.setText(circleText);
                } else if (mod == 1) {
                    myShopCircle.setBackgroundResource(R.drawable.my_shop_circle_fa9a00);
                    myShopCircle.setText(circleText);
                } else if (mod == 2) {
                    myShopCircle.setBackgroundResource(R.drawable.my_shop_circle_81d200);
                    myShopCircle.setText(circleText);
                } else if (mod == 3) {
                    myShopCircle.setBackgroundResource(R.drawable.my_shop_circle_ff7800);
                    myShopCircle.setText(circleText);
                }
            }
        };

        myShopAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(myShopAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        myShopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        myShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the data, so the click is ignored in
            // that case. The record's pid is passed as shopId.
            MyShopBean.DatasBean datasBean = myShopAdapter.getItem(position);
            if (datasBean != null) {
                Intent intent = new Intent(MyShopSearchActivity.this, CheckMyShopResultActivity.class);
                intent.putExtra("shopId", datasBean.getPid());
                startActivity(intent);
            }
        });
    }

    private void getRefreshData() {
        // Paging is by offset, which is currentPage * limit. With limit 10, page 0 requests offset
        // 0 and page 2 requests offset 20.
        String url = CheckSDKhelper.getIns().getShopCheck(this, limit, currentPage * limit);
        preseter.getShopCheckList(url, dataType, auditProjectName);
    }

    @Override
    public void ShopInfo(MyShopBean myShopBean) {

        if (myShopBean != null && !myShopBean.equals("")) {
            if (myShopBean.getDatas().isEmpty() || myShopBean.getDatas().size() <= 0) {
                myShopAdapter.setEmptyView(emptyView);
            }
            // Page 0 replaces the whole list. A later page is appended to the rows already shown.
            if (currentPage == 0) {
                myShopAdapter.setNewData(myShopBean.getDatas());
            } else {
                myShopAdapter.addData(myShopBean.getDatas());
            }
            refreshLayout.setEnableRefresh(true);
            myShopAdapter.loadMoreComplete();
            // Load-more stops once the page count from the response is less than or equal to
            // the pages loaded.
            if (myShopBean.getPaging().getPages() <= currentPage + 1) {
                myShopAdapter.loadMoreEnd();
            }
            if (currentPage ==0){
                myShopAdapter.setEmptyView(emptyView);
            }
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(checkSearchView.getWindowToken(), 0);
        }

    }

    @Override
    public void ShopInfoFinish() {
        // Stops the pull-to-refresh indicator once the presenter reports the request has ended.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // The toolbar back image closes the screen, and cancel in the search bar does the same.
        if (v.getId() == R.id.nav_toolbar_back_img) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the offset moves forward by one limit.
        currentPage += 1;
        getRefreshData();

    }

    @Override
    public void search() {
    }

    @Override
    public void openCamera() {
        checkSearchView.getSearchEdit().setText("");
    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void chat() {
    }

    @Override
    public void record() {

    }

    @Override
    public void scan() {

    }

    @Subscribe
    public void onEventMainThread(EventRefresh event) {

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

package com.zalterix.sdk.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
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
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.event.EventShop;
import com.zalterix.sdk.check.iview.IShopCheck;
import com.zalterix.sdk.check.model.MyShopBean;
import com.zalterix.sdk.check.presenter.MyShopRunPresenter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.check.widgit.CheckSearchView;
import com.zalterix.sdk.ui.pop.NavgationDrownPopup;
import com.zalterix.sdk.ui.pop.PopupDownBean;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of the user's shop checks with a time-range filter. Data comes through
 * MyShopRunPresenter and arrives back in ShopInfo.
 */
public class MyShopCheckActivity extends BaseInspectActivity implements View.OnClickListener, IShopCheck, NavgationDrownPopup.OnPopupItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "MyShopCheckActivity";
    public NBSTraceUnit _nbs_trace;

    private RecyclerView mRecyclerView;
    private MyShopRunPresenter preseter;
    private CheckSearchView checkSearchView;
    private BaseQuickAdapter<MyShopBean.DatasBean, AutoBaseViewHolder> myShopAdapter;
    private NavgationDrownPopup detailPopup;
    private List<PopupDownBean> detailList = new ArrayList<>();
    YXTRefreshLayout refreshLayout;
    String dataType = null;
    private String auditProjectName = "";
    /**
     * Page size. The request offset is currentPage * limit, so page 2 asks for offset 20.
     */
    int limit = 10;
    /**
     * Zero-based page index. Refresh, a filter change and EventShop reset it to 0 so ShopInfo
     * replaces the list. Load-more increments it so ShopInfo appends.
     */
    int currentPage = 0;

    private View emptyView = null;
    //空视图提示语
    private TextView tvErrorMsg;
    // 空视图占位图
    private ImageView ivError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        LogInfoUpUtil.InfoUp(CheckLogEnum.my_shop_check.positionid, CheckLogEnum.my_shop_check.logtitle, CheckLogEnum.my_shop_check.logcontent, CheckLogEnum.my_shop_check.method, CheckLogEnum.my_shop_check.description);
        // Order matters. initView finds refreshLayout, which initData uses for its listener.
        // initData creates the presenter and initAdapter creates the adapter, and getRefreshData
        // and ShopInfo need both.
        initView();
        initData();
        initNav();
        initAdapter();
        getRefreshData(dataType);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.check_rec);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed only for layout params. attachToRoot is false because the adapter
        // shows this view as its empty view.
        emptyView = LayoutInflater.from(MyShopCheckActivity.this).inflate(R.layout.check_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        ivError = emptyView.findViewById(R.id.iv_error);
        tvErrorMsg = emptyView.findViewById(R.id.tv_error_msg);

        detailPopup = new NavgationDrownPopup();
        detailPopup.setListener(this);
    }

    private void initNav() {
        setTvTitle(getString(R.string.check_mastershoplist_title));
        tvTitle.setOnClickListener(this);
        imgRigth.setVisibility(View.VISIBLE);
        imgRigth.setImageResource(R.drawable.check_audit_filter);
    }

    private void initData() {
        preseter = new MyShopRunPresenter(this, this);
        // Popup order sets the filter values in onItemClick. Position 0 is "all", and positions 1
        // to 4 map to dataType "0" to "3".
        PopupDownBean rStarRank = new PopupDownBean(getString(R.string.common_btn_all));
        detailList.add(rStarRank);
        PopupDownBean distance = new PopupDownBean(getString(R.string.check_shoplist_timeselection_menu_lastweek));
        detailList.add(distance);
        PopupDownBean opening = new PopupDownBean(getString(R.string.check_shoplist_timeselection_menu_last1mouth));
        detailList.add(opening);
        PopupDownBean three = new PopupDownBean(getString(R.string.check_shoplist_timeselection_menu_last3mouth));
        detailList.add(three);
        PopupDownBean six = new PopupDownBean(getString(R.string.check_shoplist_timeselection_menu_3mouthbefore));
        detailList.add(six);

        checkSearchView = (CheckSearchView) findViewById(R.id.check_search_view_ui);
        checkSearchView.setVisibility(View.VISIBLE);
        checkSearchView.getMicrCameraContainer().setVisibility(View.GONE);
        checkSearchView.getQuitBtn().setVisibility(View.GONE);

        // The search field only opens MyShopSearchActivity, so it shows no cursor. The current
        // dataType is passed along.
        checkSearchView.getSearchEdit().setCursorVisible(false);
        checkSearchView.getSearchEdit().setHint(getResources().getString(R.string.check_mastershoplist_searchholder));
        checkSearchView.getSearchEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(MyShopCheckActivity.this, MyShopSearchActivity.class);
                intent.putExtra("dataType", dataType);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 0;
                getRefreshData(dataType);
            }
        });

    }

    private void initAdapter() {
        myShopAdapter = new BaseQuickAdapter<MyShopBean.DatasBean, AutoBaseViewHolder>(R.layout.my_shop_item, null) {
            @Override
            protected void convert(AutoBaseViewHolder helper, MyShopBean.DatasBean item) {
                TextView circle = helper.getView(R.id.my_shop_circle);//店铺名字的缩写（前两个字显示在圆圈内）
                TextView auditProjectName = helper.getView(R.id.check_auditProjectName);//门店名字
                TextView checkerName = helper.getView(R.id.check_checkerName);//检查人
                TextView data = helper.getView(R.id.check_data);//日期
                LinearLayout noPassedLayout = helper.getView(R.id.check_no_passed_layout);//无历史也未整改布局
                LinearLayout updatedLayout = helper.getView(R.id.check_updated_layout);//历史已整改（检查未通过）布局
                TextView editorBtnQualifiedFailed = helper.getView(R.id.check_editor_btn_qualified_failed);//检查门店未通过
                TextView reviewed = helper.getView(R.id.check_reviewed);//复核


                if (item.getIsViewResult() == 2) {//历史已整改（检查未通过）展示
                    updatedLayout.setVisibility(View.VISIBLE);
                    updatedLayout.setAnimation((AnimationSet) AnimationUtils.loadAnimation(MyShopCheckActivity.this, R.anim.slide_right_in));
                    noPassedLayout.setVisibility(View.GONE);
                } else {//无历史也未整改(检查未通过)展示
                    noPassedLayout.setVisibility(View.VISIBLE);
                    updatedLayout.setVisibility(View.GONE);
                    if (item.getStatus() == 1) {//1检查通过
                        editorBtnQualifiedFailed.setText(getResources().getText(R.string.check_editor_btn_qualified_passed));
                        editorBtnQualifiedFailed.setTextColor(ContextCompat.getColor(MyShopCheckActivity.this, R.color.check_3dd27f));
                    } else if (item.getStatus() == 2) {//2预检
                        editorBtnQualifiedFailed.setText("N/A");
                        editorBtnQualifiedFailed.setTextColor(ContextCompat.getColor(MyShopCheckActivity.this, R.color.check_ff5253));
                    } else if (item.getStatus() == 3) {//3不合格
                        editorBtnQualifiedFailed.setText(getResources().getText(R.string.check_editor_btn_qualified_failed));
                        editorBtnQualifiedFailed.setTextColor(ContextCompat.getColor(MyShopCheckActivity.this, R.color.check_ff5253));
                    }

                    if (item.getAppealStatus() == 0) {//0无申诉
                        reviewed.setVisibility(View.GONE);
                    } else if (item.getAppealStatus() == 1) {//1申诉中
                        reviewed.setVisibility(View.VISIBLE);
                        reviewed.setText(getResources().getText(R.string.check_mastershoplist_rechecking));
                    } else if (item.getAppealStatus() == 2) {//2申诉通过
                        reviewed.setVisibility(View.VISIBLE);
                        reviewed.setText(getResources().getText(R.string.check_mastershoplist_rechecked));
                    } else if (item.getAppealStatus() == 3) {//3申诉驳回
                        reviewed.setVisibility(View.VISIBLE);
                        reviewed.setText(getResources().getText(R.string.check_mastershoplist_recheckrejected));
                    }

                }
                if (!TextUtils.isEmpty(item.getCheckerName())) {
                    checkerName.setText(item.getCheckerName());
                }
                if (!TextUtils.isEmpty(item.getCheckTime())) {
                    data.setText(transferFormat(item.getCheckTime()));
                }

                // Circle colours cycle every four rows by position. For example, row 5 gives 5 % 4
                // = 1, the second colour.
                switch (helper.getLayoutPosition() % 4) {
                    case 0:
                        circle.setBackgroundResource(R.drawable.my_shop_circle_3584f2);
                        break;
                    case 1:
                        circle.setBackgroundResource(R.drawable.my_shop_circle_fa9a00);
                        break;
                    case 2:
                        circle.setBackgroundResource(R.drawable.my_shop_circle_81d200);
                        break;

                    case 3:
                        circle.setBackgroundResource(R.drawable.my_shop_circle_ff7800);
                        break;
                }

                // Names shorter than two characters, including empty and null, are shown whole so
                // substring cannot go out of range.
                if (!TextUtils.isEmpty(item.getAuditProjectName()) && item.getAuditProjectName().length() >= 2) {//门店缩写示例（阿里巴巴）:阿里
                    circle.setText(item.getAuditProjectName().substring(0, 2));
                } else {
                    circle.setText(item.getAuditProjectName());
                }
            }
        };
        myShopAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(myShopAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls on its own inside the refresh layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        myShopAdapter.setOnLoadMoreListener(this, mRecyclerView);

        myShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item's pid opens the result screen as "shopId", and its project name becomes the
            // title.
            MyShopBean.DatasBean item = myShopAdapter.getItem(position);//跳转到检查结果
            android.content.Intent intent = new android.content.Intent(MyShopCheckActivity.this, CheckMyShopResultActivity.class);
            intent.putExtra("shopId", item.getPid());
            intent.putExtra("title", item.getAuditProjectName());
            startActivity(intent);
        });
    }

    /**
     * Parses and reformats with the pattern yyyy-MM-dd HH:mm:ss. Input that does not match, or
     * null, makes this return null.
     */
    public String transferFormat(String input) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.text.SimpleDateFormat newSdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatInput = null;
        try {
            formatInput = newSdf.format(sdf1.parse(input));
            return newSdf.format(newSdf.parse(formatInput));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private void getRefreshData(String dateType) {
        // The URL carries the page size and the offset. For example, currentPage 3 with limit 10
        // gives offset 30.
        String shopCheckUrl = CheckSDKhelper.getIns().getShopCheck(MyShopCheckActivity.this, limit, currentPage * limit);
        preseter.getShopCheckList(shopCheckUrl, dateType, auditProjectName);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_shop_check;
    }

    @Override
    public void ShopInfo(MyShopBean shopBean) {
        if (shopBean != null && !shopBean.equals("")) {
            if (shopBean.getDatas().isEmpty() || !(shopBean.getDatas().size() > 0)) {
                myShopAdapter.setEmptyView(emptyView);
            }
            // Page 0 replaces the adapter data, and any later page is appended.
            if (currentPage == 0) {
                myShopAdapter.setNewData(shopBean.getDatas());
            } else {
                myShopAdapter.addData(shopBean.getDatas());
            }
            refreshLayout.setEnableRefresh(true);
            myShopAdapter.loadMoreComplete();
            // When the server's page count is no greater than the pages loaded, there is nothing
            // more to load.
            if (shopBean.getPaging().getPages() <= currentPage + 1) {
                //加载完成
                myShopAdapter.loadMoreEnd();
            }
            if (currentPage == 0) {
                myShopAdapter.setEmptyView(emptyView);
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden against the search view's window once results arrive.
            imm.hideSoftInputFromWindow(checkSearchView.getWindowToken(), 0); //强制隐藏键盘
        }


    }


    @Override
    public void ShopInfoFinish() {
        // Called separately from ShopInfo, so the refresh spinner stops whether or not data came
        // back.
        refreshLayout.finishRefresh();
    }


    @Override
    public void onItemClick(int position) {
        // Positions match the detailList order built in initData. A position outside 0 to 4 keeps
        // the previous dataType but still reloads page 0.
        if (position == 0) {
            dataType = null;
        } else if (position == 1) {
            dataType = "0";
        } else if (position == 2) {
            dataType = "1";
        } else if (position == 3) {
            dataType = "2";
        } else if (position == 4) {
            dataType = "3";
        }
        currentPage = 0;
        getRefreshData(dataType);
        LogInfoUpUtil.InfoUp(CheckLogEnum.select_date.positionid, CheckLogEnum.select_date.logtitle, CheckLogEnum.select_date.logcontent, CheckLogEnum.select_date.method, CheckLogEnum.select_date.description);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        // The base class handles its own toolbar clicks first. Only the filter button and the back
        // image are handled here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.nav_toolbar_right3_btn) {
            // The filter popup is anchored to baseBtmLinear.
            detailPopup.showTipPopupWindow(detailList, baseBtmLinear);
        } else if (id == R.id.nav_toolbar_back_img) {
            finish();
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLoadMoreRequested() {//加载更多
        // The index is incremented before the request, so the offset points at the next page.
        currentPage++;
        getRefreshData(dataType);
    }

    /**
     * Delivered on the main thread, so the list reload starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShop eventShop) {

        currentPage = 0;
        getRefreshData(dataType);
    }

    @Override
    public void onDimiss() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        String name = this.getClass().getName();
        NBSActionInstrumentation.onKeyDownAction(keyCode,name);
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart(){
        // Begin is called before super and end after it, so the measured span covers the lifecycle
        // work in super.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

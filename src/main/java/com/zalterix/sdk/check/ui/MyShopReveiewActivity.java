package com.zalterix.sdk.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.MyShopReveiewAdapter;
import com.zalterix.sdk.check.adapter.MyShopThirdReveiewAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.iview.IReviewCheck;
import com.zalterix.sdk.check.model.MyShopReviewBean;
import com.zalterix.sdk.check.model.MyShopReviewThirdBean;
import com.zalterix.sdk.check.presenter.MyShopReveiewPresenter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.utils.Utils;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.sk.videorange.AppManagerUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.zalterix.sdk.ui.pop.NavgationDrownPopup;
import com.zalterix.sdk.ui.pop.PopupDownBean;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.zalterix.sdk.utils.StringUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 卖场审核
 */
public class MyShopReveiewActivity extends BaseInspectActivity implements View.OnClickListener, IReviewCheck, NavgationDrownPopup.OnPopupItemClickListener {

    public NBSTraceUnit _nbs_trace;
    public String qualifiedType = "3";
    //卖场项一级审核
    private RecyclerView mRecyclerView;
    private YXTRefreshLayout mRefreshLayout;
    private MyShopReveiewAdapter mMyShopReveiewAdapter;
    //  卖场项三级审核
    private MyShopThirdReveiewAdapter mMyShopThirdReveiewAdapter;
    private MyShopReveiewPresenter mMyShopReveiewPresenter;
    private SkinCompatLinearLayout llt_quick_sub_r;
    private String shopId;
    //卖场项一级审核，记录二级点击项
    public static String SECONDHASH = "secondHash";
    private HashMap<String, String> secondHashMap;
    private NavgationDrownPopup detailPopup;
    private List<PopupDownBean> detailList = new ArrayList<>();
    // 卖场项三级审核，记录三级点击项
    public static String THIRDHASHMAP = "thirdHashMap";
    private HashMap<String, String> thirdHashMap;
    //缺省view
    private View emptyView = null;
    private ImageView ivError;
    private TextView tvErrorMsg;
    /**标准*/
    private int standardM = 0;

    private ArrayList<String> list;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_shop_reveiew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // A missing or empty extra leaves shopId null, and it is passed on as null in later
        // requests.
        if (getIntent().getStringExtra("shopId") != null && !getIntent().getStringExtra("shopId").equals("")) {
            shopId = getIntent().getStringExtra("shopId");
        }

        // When the extra is absent, standardM stays 0, so the screen is treated as non-standard
        // and the filter icon is shown.
        if(getIntent().hasExtra("standard")){
            standardM  = getIntent().getIntExtra("standard",0);
        }

        LogInfoUpUtil.InfoUp(CheckLogEnum.check_masterentry_title.positionid, CheckLogEnum.check_masterentry_title.logtitle, CheckLogEnum.check_masterentry_title.logcontent, CheckLogEnum.check_masterentry_title.method, CheckLogEnum.check_masterentry_title.description);

        AppManagerUtil.getAppManager().addActivity(this);

        mMyShopReveiewPresenter = new MyShopReveiewPresenter(this, this);

        secondHashMap = new HashMap<>();
        thirdHashMap = new HashMap<>();

        // initView must run before initData, because initData calls detailPopup, which is only
        // created in initView. initNav must run before getRefreshData, because it picks the
        // qualifiedType that the first request uses.
        initView();
        initNav();
        initData();
        getRefreshData(qualifiedType);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {

        PopupDownBean popupDownBean1 = new PopupDownBean(getString(R.string.common_btn_all));
        detailList.add(popupDownBean1);
        PopupDownBean popupDownBean2 = new PopupDownBean(getString(R.string.check_editor_btn_qualified_failed));
        detailList.add(popupDownBean2);
        PopupDownBean popupDownBean3 = new PopupDownBean(getString(R.string.check_masterentry_filter_nosuch));
        detailList.add(popupDownBean3);
        // Position 1 is selected at the start to match the default qualifiedType "3". The list
        // order must stay in step with onItemClick: 0 maps to "0", 1 to "3" and 2 to "2".
        detailPopup.setCurronPos(1);
    }

    private void initNav() {

        setTvTitle(getString(R.string.check_masterentry_title));
        tvTitle.setOnClickListener(this);
        imgRigth.setVisibility(View.VISIBLE);
        imgRigth.setImageResource(R.drawable.check_audit_filter);
        //标准卖场无筛选
        if(standardM==1){
            imgRigth.setVisibility(View.GONE);
            qualifiedType = "0";
        }else{
            imgRigth.setVisibility(View.VISIBLE);
            qualifiedType = "3";
        }
    }

    private void initView() {

        mRecyclerView = (RecyclerView) findViewById(R.id.check_rec);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // 禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        // The parent is passed only so the layout params resolve. The view is not attached here,
        // because the adapter shows it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.check_empty_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        ivError = emptyView.findViewById(R.id.iv_error);
        tvErrorMsg = emptyView.findViewById(R.id.tv_error_msg);
        // 取消刷新动画
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        mRefreshLayout = (YXTRefreshLayout) findViewById(R.id.refreshLayout);
        llt_quick_sub_r = (SkinCompatLinearLayout) findView(R.id.llt_quick_sub_r);
        llt_quick_sub_r.setOnClickListener(this::onClick);
        //禁用加载更多
        mRefreshLayout.setEnableLoadMore(false);

        detailPopup = new NavgationDrownPopup();
        detailPopup.setListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This reads the field when the refresh fires, so pull-to-refresh always uses the
                // most recently chosen filter.
                getRefreshData(qualifiedType);
            }

        });


    }


    private void getRefreshData(String qualifiedType) {

        String getTemplateUrl = CheckSDKhelper.getIns().getTemplateResult(this);
        mMyShopReveiewPresenter.getTemplateList(getTemplateUrl, shopId, qualifiedType);
    }

    private void initAdapter() {
    }

    @Override
    public void ReviewInfo(MyShopReviewBean mMyShopReviewBeans) {

        // A new adapter is built on every response, but it gets the same two maps, so selections
        // made before a refresh or a filter change are kept.
        mMyShopReveiewAdapter = new MyShopReveiewAdapter(MyShopReveiewActivity.this, mRecyclerView, secondHashMap, thirdHashMap);
        mRecyclerView.setAdapter(mMyShopReveiewAdapter);

        // An empty result shows the empty view, but the empty list is still passed to setNewData
        // below so any old rows are cleared.
        if (mMyShopReviewBeans.getItems().isEmpty() || mMyShopReviewBeans.getItems().size() <= 0) {
            mMyShopReveiewAdapter.setEmptyView(emptyView);
        }
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (MyShopReviewBean.ItemsBean itemsBean : mMyShopReviewBeans.getItems()) {
            if(itemsBean.getChildItems() !=null && itemsBean.getChildItems().size()>0){
                // Each child is attached as a sub item, so the adapter can expand it under its
                // group.
                for (MyShopReviewBean.ItemsBean.ChildItemsBeanX childItemsBean :itemsBean.getChildItems()) {
                    itemsBean.addSubItem(childItemsBean);
                }
            }
            res.add(itemsBean);
        }

        mMyShopReveiewAdapter.setNewData(res);
        mMyShopReveiewAdapter.setStandard(mMyShopReviewBeans.getStandard());
        // Only the first group starts expanded.
        mMyShopReveiewAdapter.expand(0);
        mMyShopReveiewAdapter.setOnItemClickListener((adapter, view, position) -> {

            MyShopReviewBean.ItemsBean.ChildItemsBeanX beanItemsX = ((MyShopReviewBean.ItemsBean.ChildItemsBeanX) adapter.getItem(position));

            // Rows with an empty pid cannot be selected. A click toggles the pid in the map. The
            // stored value is the row position at click time, but only the keys are sent on
            // submit.
            if (!TextUtils.isEmpty(beanItemsX.getPid())) {
                if (!secondHashMap.containsKey(beanItemsX.getPid())) {
                    secondHashMap.put(beanItemsX.getPid(), String.valueOf(position));

                } else {
                    secondHashMap.remove(beanItemsX.getPid());
                }
                // The selection state lives in the map rather than in the row, so the whole list
                // is redrawn.
                mMyShopReveiewAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void ReviewInfoFinish() {

        mRefreshLayout.finishRefresh();
    }

    @Override
    public void ReviewCheckInfo(MyShopReviewThirdBean mMyShopReviewBeans) {

        //卖场审核
        mMyShopThirdReveiewAdapter = new MyShopThirdReveiewAdapter(MyShopReveiewActivity.this, thirdHashMap);
        // Replacing the adapter swaps the list to the third-level layout. thirdHashMap is shared,
        // so its selections survive.
        mRecyclerView.setAdapter(mMyShopThirdReveiewAdapter);

        mMyShopThirdReveiewAdapter.setNewData(mMyShopReviewBeans.getItems());
        mMyShopThirdReveiewAdapter.setStandard(mMyShopReviewBeans.getStandard());
        mMyShopThirdReveiewAdapter.setmItemsBean(mMyShopReviewBeans);

        mMyShopThirdReveiewAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyShopReviewThirdBean.ItemsBean beanItems = ((MyShopReviewThirdBean.ItemsBean) adapter.getItem(position));
            // This is the same toggle as for the first-level list, using thirdHashMap and the same
            // rule for empty pids.
            if (!StringUtil.isEmpty(beanItems.getPid())) {
                if (!thirdHashMap.containsKey(beanItems.getPid())) {
                    thirdHashMap.put(beanItems.getPid(), String.valueOf(position));

                } else {
                    thirdHashMap.remove(beanItems.getPid());
                }
                mMyShopThirdReveiewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void ReviewCheckFinish() {

    }

    @Override
    public void OwnInfo() {

        // 责任网点
        Intent intent = new Intent(MyShopReveiewActivity.this, CheckAppealActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
    }

    @Override
    public void OwnInfoFinish() {

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.nav_toolbar_back_img) {
            finish();
        } else if (id == R.id.llt_quick_sub_r) {

            //合并Map集合
            Map<String, String> map1 = Utils.mergeMaps(secondHashMap, thirdHashMap);
            if (map1 != null && map1.size() > 0) {
                Iterator<Map.Entry<String, String>> it = map1.entrySet().iterator();
                list = new ArrayList<>();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    // Only the pid keys are collected. For example, keys "a" and "b" are
                    // serialized as a JSON array with two strings.
                    String value = entry.getKey();
                    list.add(value);
                }

                String strList = GsonUtils.toJson(list);
                String getOwn = CheckSDKhelper.getIns().getOwn(this);
                mMyShopReveiewPresenter.getOwnerList(getOwn, shopId, strList);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.check_masterentry_warnning));
            }

            // The log entry is sent whether or not a request was made.
            LogInfoUpUtil.InfoUp(CheckLogEnum.check_masterentry_addentry.positionid, CheckLogEnum.check_masterentry_addentry.logtitle, CheckLogEnum.check_masterentry_addentry.logcontent, CheckLogEnum.check_masterentry_addentry.method, CheckLogEnum.check_masterentry_addentry.description);
        } else if (id == R.id.nav_toolbar_right3_btn) {
            // The filter popup is anchored to baseBtmLinear.
            detailPopup.showTipPopupWindow(detailList, baseBtmLinear);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(int pos) {

        // Any position other than 0, 1 or 2 keeps the previous qualifiedType, and the list is
        // still reloaded with it.
        if (pos == 0) {
            qualifiedType = "0";
        } else if (pos == 1) {
            qualifiedType = "3";
        } else if (pos == 2) {
            qualifiedType = "2";
        }
        getRefreshData(qualifiedType);
    }

    @Override
    public void onDimiss() {

    }


    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(code, getClass().getName());
        return super.onKeyDown(code, event);
    }

    @Override
    protected void onRestart() {
        // The tracing hooks surround the super call, so the lifecycle work is measured between
        // begin and end.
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
}

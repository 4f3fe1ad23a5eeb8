package com.zalterix.sdk.check.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.SearchResultAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.iview.IWaitForCheck;
import com.zalterix.sdk.check.listener.WaiForCheckItemListener;
import com.zalterix.sdk.check.model.CheckShopModel;
import com.zalterix.sdk.check.model.ShopInfo;
import com.zalterix.sdk.check.model.ShopNumModel;
import com.zalterix.sdk.check.presenter.WaitForCheckPreseter;
import com.zalterix.sdk.check.utils.LogInfoUpUtil;
import com.zalterix.sdk.check.widgit.CheckChoicePopWindow;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.check.widgit.CheckSearchView;
import com.zalterix.sdk.check.widgit.RecycleViewDivider;
import com.zalterix.sdk.gdmap.listener.OnCheckWhinAreaListener;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.ui.pop.NavgationDrownPopup;
import com.zalterix.sdk.ui.pop.PopupDownBean;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.zalterix.sdk.ui.search.SearchViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索列表
 */
@ActivityTarget(activityName = "ACCESS\u95e8\u5e97\u5217\u8868\u9875\u9762", description = "list", logcontent = "\u67e5\u770b\u95e8\u5e97\u5217\u8868", positionid = "037001001", referstr1 = "YXTCheckSDK-Android-v1.1")
public class CheckSearchActivity extends BaseInspectActivity implements IWaitForCheck, WaiForCheckItemListener, View.OnClickListener, NavgationDrownPopup.OnPopupItemClickListener, SearchViewListener {

    private String TAG = "WaitForCheckActivity";
    private static final int GET_LOCATIONS = 231;
    private CheckChoicePopWindow.PopupWindowBuilder popupWindowBuilder;
    private LinearLayout checkHeader;
    private LinearLayout llt_btm;
    private RecyclerView checkRec;
    private SearchResultAdapter recAdapter;
    private WaitForCheckPreseter preseter;
    private NavgationDrownPopup.OnPopupItemClickListener popupListener;
    private ArrayList<ShopInfo> infoList = new ArrayList<>();
    private boolean isWait = true;
    private List<PopupDownBean> dropList = new ArrayList<>();
    private List<PopupDownBean> detailList = new ArrayList<>();
    String dataType = null;
    private String checkType = null;
    private String key = "";
    private NavgationDrownPopup drownPopup, detailPopup;
    private static String url = "";
    private CheckChoicePopWindow checkChoicePopWindow;
    private YXTPermissionsBuilder permissionsBuilder;
    private boolean isHasPerssiom = false;
    private LinearLayout bg;
    private RelativeLayout rltShopsModel;
    private CheckSearchView checkSearchView;
    YXTRefreshLayout refreshLayout;


    boolean isLoadMoreData = true;

    int limit = 10;
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // url is static, so it holds the icon URI last set by any instance.
        url = getResourcesUri(R.drawable.check_location_header);
        initView();
        initNav();
        initListener();
        judgeEmpty();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The result must be passed on to the builder so its granted and denied listeners fire. The
     * builder is null until a permission request has been made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsBuilder != null) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }


    private void requestLocationPermissionNo() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantedPers) {
                        isHasPerssiom = true;
                    }
                })
                //缺少权限再次勾选不在提示,的监听
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkChoicePopWindow.getSelectSort().check(R.id.select_type_oto_sort);
                    }
                })
                //是否需要，关闭界面的设定,在缺少权限的时候！
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRequestCode(GET_LOCATIONS)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Asks for fine location, and only after it is granted opens the map for the given location
     * and address.
     */
    private void requestLocationPermission(Location location, String desc) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantedPers) {
                        isHasPerssiom = true;
                        gotoPos(location, desc);
                    }
                })
                //缺少权限再次勾选不在提示,的监听
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                //是否需要，关闭界面的设定,在缺少权限的时候！
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRequestCode(GET_LOCATIONS)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The shop icon URI built in onCreate is passed as both marker images, and the location's
     * provider string fills both provider arguments.
     */
    private void gotoPos(Location location, String desc) {

        MapHelper.getIns().gotoSowMark(this, location, null, "我的门店", "导航", desc, url, url, location.getProvider(), location.getProvider(), "", new OnCheckWhinAreaListener() {
            @Override
            public void getWithinAreaCode(int withinAreaCode) {

            }
        });

    }


    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_check;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Integer event) {
        if (event == MyConstant.REFRESH_CODE) {
            getRefreshData();
        }
    }

    /**
     * Restarts paging from offset 0 with the current search key. The list is cleared only when the
     * response arrives, not here.
     */
    private void getRefreshData() {
        currentPage = 0;
        setTvTitle(getString(R.string.common_tip_search));
        // The offset is currentPage * limit. For example, page 2 with limit 10 gives offset 20.
        String urls = CheckSDKhelper.getIns().getAppSearchUrl(this, limit, currentPage * limit);
        preseter.getSearchList(urls, key);
    }

    private void initView() {
        checkHeader = (LinearLayout) findViewById(R.id.check_header);
        checkHeader.setVisibility(View.GONE);
        checkRec = (RecyclerView) findViewById(R.id.check_rec);
        rltShopsModel = (RelativeLayout) findViewById(R.id.rlt_shops_model);
        checkRec.setLayoutManager(new LinearLayoutManager(this));
        checkRec.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.check_f5f7f9)));
        recAdapter = new SearchResultAdapter(this, infoList);
        recAdapter.setListener(this);
        checkRec.setAdapter(recAdapter);
        preseter = new WaitForCheckPreseter(this, this);
        drownPopup = new NavgationDrownPopup();
        drownPopup.setListener(this);
        detailPopup = new NavgationDrownPopup();
        checkChoicePopWindow = new CheckChoicePopWindow(this);
        refreshLayout = (YXTRefreshLayout) findViewById(R.id.refreshLayout);
        bg = (LinearLayout) findViewById(R.id.llt_bg1);
        llt_btm = (LinearLayout) findViewById(R.id.llt_btm);
        refreshLayout.setOnRefreshListener(refreshLayout -> getRefreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // By now currentPage has been advanced past every non-empty page received, so this
            // offset asks for the next unseen page.
            String url = CheckSDKhelper.getIns().getAppSearchUrl(this, limit, currentPage * limit);
            Log.e("currentPage", "isWait-currentPage:" + currentPage);
            preseter.getSearchList(url, key);
        });
        setTvTitle(getString(R.string.common_tip_search));
        PopupDownBean downBean = new PopupDownBean(getString(R.string.common_tip_search), true);
        dropList.add(downBean);
        checkSearchView = findViewById(R.id.check_search_view_ui);
        checkSearchView.setVisibility(View.VISIBLE);
        checkSearchView.setListener(new SearchViewListener() {
            @Override
            public void search() {

            }

            @Override
            public void scan() {

            }

            @Override
            public void chat() {

            }

            @Override
            public void record() {

            }

            // The camera button is used here to clear the search text, and the same applies to the
            // activity's own openCamera.
            @Override
            public void openCamera() {
                checkSearchView.getSearchEdit().setText("");
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        checkSearchView.getIvSearchPhoto().setImageResource(R.drawable.check_search_text_delete);
        checkSearchView.getQuitBtn().setVisibility(View.VISIBLE);
        checkSearchView.getSearchEdit().setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the keyboard's search action runs a query. The text is kept in key so later
            // load-more pages use the same search term.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //show query result
                key = textView.getText().toString();
                getRefreshData();
                InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                inputMethodManager.hideSoftInputFromWindow(checkSearchView.getWindowToken(), 0);
                // Returning true consumes the action, and the keyboard is hidden by hand before
                // this.
                return true;
            }
            return false;
        });


        // This timestamp sets the start of the one-second wait applied in backShopInfos.
        currentMills = System.currentTimeMillis();
    }

    private void initNav() {
        tvTitle.setOnClickListener(this);
        imgDrop.setVisibility(View.GONE);
        imgDrop.setOnClickListener(this);
        imgRigth.setVisibility(View.GONE);
        imgRigth.setImageResource(R.drawable.check_audit_filter);
        imgRigth1.setVisibility(View.GONE);
        imgRigth1.setImageResource(R.drawable.check_audit_filter);

    }

    /**
     * 日期选择的监听
     */
    private void initListener() {
        this.popupListener = new NavgationDrownPopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 1 to 4 map to dataType values "0" to "3", and position 0 clears the
                // filter. Any other position leaves dataType unchanged but still refreshes.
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
                getRefreshData();
                LogInfoUpUtil.InfoUp(CheckLogEnum.select_date.positionid, CheckLogEnum.select_date.logtitle,
                        CheckLogEnum.select_date.logcontent, CheckLogEnum.select_date.method,
                        CheckLogEnum.select_date.description);
            }

            @Override
            public void onDimiss() {
            }
        };
        detailPopup.setListener(popupListener);
    }

    /**
     * Merges a page into infoList and drops any shop whose pid is already listed. Each incoming
     * pid is dereferenced, so it must not be null.
     */
    private void addFilterAll(ArrayList<ShopInfo> datas) {
        //列表为空，就直接添加所有的进去吧
        if (infoList.size() == 0) {
            infoList.addAll(datas);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                ShopInfo shopInfo = datas.get(i);
                for (ShopInfo shop : infoList) {
                    if (shopInfo.getPid().equals(shop.getPid())) {
                        shopInfo = null;
                        break;
                    }
                }
                if (shopInfo != null) {
                    infoList.add(shopInfo);
                }
            }
        }
    }

    long currentMills;

    @Override
    public void backShopInfos(CheckShopModel info) {
        if (info != null && currentMills > 0) {
            // Results that arrive within one second of the view being built are held back until
            // that second has passed. For example, if the view was built at t=5000 ms and data
            // arrives at t=5300 ms, it is posted with a 700 ms delay. A null model, or one
            // arriving before initView has set currentMills, is dropped, and the blank-page state
            // is left as it was.
            if (System.currentTimeMillis() - currentMills > 1 * 1000) {
                dealNewdata(info);
                judgeEmpty();
            } else {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        dealNewdata(info);
                        judgeEmpty();
                    }
                };
                // wait until at least one second has passed since the view was created
                handler.postDelayed(runnable, currentMills + 1 * 1000 - System.currentTimeMillis());
            }
        }
    }

    /**
     * A null data list is ignored. Pages are applied only while isWait is true, and isWait starts
     * as true.
     */
    private void dealNewdata(CheckShopModel info) {
        ArrayList<ShopInfo> datas = info.getDatas();
        if (datas == null) {
            return;
        }
        if (isWait) {
            // currentPage is 0 only for the first response after getRefreshData, so a refresh
            // replaces the list while later pages append to it.
            if (currentPage == 0) {
                infoList.clear();
            }
            // The page counter advances only on a non-empty page. An empty page keeps the offset
            // and turns load-more off through isLoadMoreData.
            if (datas.size() > 0) {
                currentPage++;
                addFilterAll(datas);
                recAdapter.setList(infoList);
                recAdapter.notifyDataSetChanged();
                isLoadMoreData = true;
            } else {
                isLoadMoreData = false;
            }
        }
    }

    /**
     * Both indicators are stopped on every completion. Load-more stays available only if the last
     * page had data.
     */
    @Override
    public void backShopInfosFinish() {
        refreshLayout.finishRefresh();
        // isLoadMoreData is set by dealNewdata, and that may run up to a second later when it was
        // delayed above.
        refreshLayout.setEnableLoadMore(isLoadMoreData);
        refreshLayout.finishLoadMore();

    }


    @Override
    public void backShopNum(ShopNumModel num) {

    }

    @Override
    public void getDataFail() {
        judgeEmpty();
    }

    public NBSTraceUnit _nbs_trace;


    /**
     * The blank page shows whenever no shops are held, including after a failed load that leaves
     * the list empty.
     */
    private void judgeEmpty() {
        if (infoList.size() == 0) {
            showBlankPage(true);
        } else {
            showBlankPage(false);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.nav_toolbar_back_img) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onLocation(Location location) {


    }

    @Override
    public void onLocationAddress(Location location, String address) {
        requestLocationPermission(location, address);
    }

    //点击了考核
    @Override
    public void onCheck(ShopInfo info) {
        // The shop's pid is passed on as "shopId" and its audit project name as "title".
        Intent intent = new Intent(this, CheckShopRunActivity.class);
        intent.putExtra("shopId", info.getPid());
        intent.putExtra("title", info.getAuditProjectName());
        startActivity(intent);
    }

    @Override
    public void onItemClick(int index) {
        dataType = null;
        if (index == 0) {
            isWait = true;
            detailList.get(detailList.size() - 1).setName(getString(R.string.check_shoplist_timeselection_menu_3mouthlater));
            checkRec.removeAllViews();
            checkRec.setAdapter(recAdapter);
        }
        detailPopup.setCurronPos(0);
        getRefreshData();
    }

    @Override
    public void onDimiss() {
        imgDrop.setImageResource(R.drawable.check_nav_down);
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * rltShopsModel is hidden in both states. llt_btm is only ever hidden here.
     */
    private void showBlankPage(boolean isShow) {
        if (isShow) {
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
            if (llt_btm != null) {
                llt_btm.setVisibility(View.GONE);
            }
            if (rltShopsModel != null) {
                rltShopsModel.setVisibility(View.GONE);
            }
            if (bg != null) {
                bg.setVisibility(View.VISIBLE);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (bg != null) {
                bg.setVisibility(View.GONE);
            }
            if (rltShopsModel != null) {
                rltShopsModel.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void search() {

    }

    @Override
    public void scan() {

    }

    @Override
    public void chat() {

    }

    @Override
    public void record() {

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
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
        return super.onKeyDown(i, keyEvent);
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

package com.zalterix.sdk.check.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.fiftyshadesof.FiftyShadesOf;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.adapter.CheckedAdapter;
import com.zalterix.sdk.check.adapter.WaitFroAdapter;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.CheckLogEnum;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.iview.IWaitForCheck;
import com.zalterix.sdk.check.listener.CheckSearchSelectListener;
import com.zalterix.sdk.check.listener.WaiForCheckItemListener;
import com.zalterix.sdk.check.model.CheckShopModel;
import com.zalterix.sdk.check.model.RadioButtonBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:待检查页面
 */
@ActivityTarget(activityName = "ACCESS门店列表页面",
        positionid = "037001001",
        description = "list",
        logcontent = "查看门店列表",
        referstr1 = "YXTCheckSDK-Android-v1.1"
)
public class WaitForCheckActivity extends BaseInspectActivity implements IWaitForCheck,
        WaiForCheckItemListener, View.OnClickListener, NavgationDrownPopup.OnPopupItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private String TAG = "WaitForCheckActivity";

    private RecyclerView checkRec;
    private WaitFroAdapter recAdapter;
    private CheckedAdapter checkedAdapter;
    private ImageView imgShopName;
    private TextView tvShopName, checkContent, shopManager, areaManager, runManager, tvCheck;
    private WaitForCheckPreseter preseter;
    /**
     * Holds the rows of the current tab. Both adapters are built on this same list.
     */
    private ArrayList<ShopInfo> infoList = new ArrayList<>();
    private boolean isWait = true;
    private NavgationDrownPopup drownPopup;
    private CheckChoicePopWindow checkChoicePopWindow;
    private CheckChoicePopWindow.PopupWindowBuilder popupWindowBuilder;
    private PopupWindow popupWindow;
    private NavgationDrownPopup.OnPopupItemClickListener popupListener;
    private List<PopupDownBean> dropList = new ArrayList<>();
    private List<PopupDownBean> detailList = new ArrayList<>();
    String dataType = null;
    private Map<Integer, RadioButtonBean> als = new HashMap<>();

    private String checkType = null;
    private String sortType = null;
    private int count = 0;
    private CheckSearchView checkSearchView;
    private LinearLayout bg;
    private LinearLayout llt_btm;
    private RelativeLayout rltShopsModel;
    private String choiceLabel;
    //骨架屏
    private FiftyShadesOf fiftyShadesOf;
    /**
     * Start time of the skeleton, used to keep it visible for at least 1000 ms.
     */
    long currentMills;
    private static String url="";
    private String latitude = "";
    private String longitude = "";
    /**
     * Set only by a permission grant and never cleared; initChoice reads coordinates only when it
     * is true.
     */
    private boolean isHasPerssiom=false;
    private static final int GET_LOCATIONS=231;

    boolean isLoadMoreData = true;
    YXTRefreshLayout refreshLayout;
    /**
     * Page size: the request offset is currentPage * limit.
     */
    int limit = 10;
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before anything that opens the map, since gotoPos reads url.
        url=getResourcesUri(R.drawable.check_location_header);

        // initView creates the presenter and sets choiceLabel, so it must run before
        // getRefreshData.
        initView();
        initNav();
        initListener();
        getRefreshData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsBuilder != null) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, WaitForCheckActivity.this);
        }
    }
    private YXTPermissionsBuilder permissionsBuilder;
    /**
     * Used from the filter popup. A grant only sets the flag; coordinates are read on the next
     * submit. When the user refuses again, the sort choice is moved back to
     * R.id.select_type_oto_sort.
     */
    private void requestLocationPermissionNo() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(WaitForCheckActivity.this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        isHasPerssiom=true;
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkChoicePopWindow.getSelectSort().check(R.id.select_type_oto_sort);
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRequestCode(GET_LOCATIONS)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }
    /**
     * Opens the map for this location only once the permission is granted. A refusal does nothing.
     */
    private void requestLocationPermission(Location location,String addrerss) {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(WaitForCheckActivity.this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        isHasPerssiom=true;
                        gotoPos(location,addrerss);

                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRequestCode(GET_LOCATIONS)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * location must not be null, because its provider is read. The header drawable URI is passed
     * for both image arguments.
     */
    private  void  gotoPos(Location location,String addrerss){
        MapHelper.getIns().gotoSowMark(this, location,null,"我的门店","导航",addrerss,url,url, location.getProvider(),location.getProvider(), "", new OnCheckWhinAreaListener() {
            @Override
            public void getWithinAreaCode(int i) {

            }
        });
    }

    private  String getResourcesUri(@DrawableRes int id){
        Resources res=getResources();
        String uriPath=ContentResolver.SCHEME_ANDROID_RESOURCE+"://"+res.getResourcePackageName(id)+"/"
                +res.getResourceTypeName(id)+"/"+res.getResourceEntryName(id);
        return uriPath;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_wait_check;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Integer event) {
        // Only the refresh code reloads; other integers posted on the bus are ignored.
        if (event == MyConstant.REFRESH_CODE) {
            getRefreshData();
        }
    }

    private void getRefreshData() {
        //每次请求时都设置为第0页
        currentPage = 0;
        String auditCheckUrl;
        if (isWait) {
            //待检查
            setTvTitle(WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checking));

            // A different label means the user switched tabs, so every filter, the saved popup
            // state and the coordinates are reset to "". On the first call choiceLabel already
            // holds the pending label from initView, so the filters stay null. That is also why
            // initView must run first: equals on a null label would throw.
            if (!choiceLabel.equals(WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checking))) {
                als.clear();
                dataType = "";
                checkType = "";
                sortType = "";
                latitude = "";
                longitude = "";
            }
            choiceLabel = WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checking);
            auditCheckUrl = CheckSDKhelper.getIns().getWaitCheckUrl(WaitForCheckActivity.this, limit, currentPage * limit);
            preseter.getShopInfos(auditCheckUrl, dataType, checkType, sortType, latitude, longitude);
            imgRigth1.setVisibility(View.VISIBLE);
        } else {
            //已检查
            setTvTitle(WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checked));
            if (!choiceLabel.equals(WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checked))) {
                als.clear();
                dataType = "";
                checkType = "";
                sortType = "";
                latitude = "";
                longitude = "";
            }
            choiceLabel = WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checked);
            auditCheckUrl = CheckSDKhelper.getIns().getAuditCheckUrl(WaitForCheckActivity.this, limit, currentPage * limit);
            preseter.getShopInfos(auditCheckUrl, dataType, checkType, sortType, latitude, longitude);
            imgRigth1.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        checkRec = findViewById(R.id.check_rec);
        imgShopName = findViewById(R.id.img_shopName);
        tvShopName = findViewById(R.id.shop_name);
        checkContent = findViewById(R.id.check_content);
        shopManager = findViewById(R.id.shop_manager);
        areaManager = findViewById(R.id.area_manager);
        runManager = findViewById(R.id.run_manager);
        tvCheck = findViewById(R.id.tvCheck);
        rltShopsModel = findViewById(R.id.rlt_shops_model);
        checkRec.setLayoutManager(new LinearLayoutManager(this));
        checkRec.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.check_f5f7f9)));

        recAdapter = new WaitFroAdapter(this, infoList);
        recAdapter.setListener(this);
        checkedAdapter = new CheckedAdapter(this, infoList);
        checkedAdapter.setListener(this);
        checkRec.setAdapter(recAdapter);

        preseter = new WaitForCheckPreseter(this, this);
        drownPopup = new NavgationDrownPopup();
        drownPopup.setListener(this);
        checkChoicePopWindow = new CheckChoicePopWindow(this);
        refreshLayout = findViewById(R.id.refreshLayout);

        bg = findViewById(R.id.llt_bg1);
        llt_btm = findViewById(R.id.llt_btm);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String auditCheckUrl;
                if (isWait) {
                    //待检查
                    auditCheckUrl = CheckSDKhelper.getIns().getWaitCheckUrl(WaitForCheckActivity.this, limit, currentPage * limit);
                    Log.e("currentPage", "isWait-currentPage:" + currentPage);
                    preseter.getShopInfos(auditCheckUrl, dataType, checkType, sortType, latitude, longitude);
                } else {
                    //已检查
                    Log.e("currentPage", "currentPage:" + currentPage);
                    auditCheckUrl = CheckSDKhelper.getIns().getAuditCheckUrl(WaitForCheckActivity.this, limit, currentPage * limit);
                    preseter.getShopInfos(auditCheckUrl, dataType, checkType, sortType, latitude, longitude);
                }
            }
        });

        PopupDownBean bean1 = new PopupDownBean(WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checking), true);
        PopupDownBean bean2 = new PopupDownBean(WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checked), true);
        dropList.add(bean1);
        dropList.add(bean2);

        PopupDownBean bean3 = new PopupDownBean(WaitForCheckActivity.this.getString(R.string.common_btn_all));
        detailList.add(bean3);
        PopupDownBean bean4 = new PopupDownBean(this.getString(R.string.check_shoplist_timeselection_menu_lastweek));
        detailList.add(bean4);
        PopupDownBean bean5 = new PopupDownBean(this.getString(R.string.check_shoplist_timeselection_menu_last1mouth));
        detailList.add(bean5);
        PopupDownBean bean6 = new PopupDownBean(this.getString(R.string.check_shoplist_timeselection_menu_last3mouth));
        detailList.add(bean6);
        PopupDownBean bean7 = new PopupDownBean(this.getString(R.string.check_shoplist_timeselection_menu_3mouthlater));
        detailList.add(bean7);

        checkSearchView = findViewById(R.id.check_search_view_ui);
        checkSearchView.setVisibility(View.VISIBLE);
        checkSearchView.getMicrCameraContainer().setVisibility(View.GONE);
        checkSearchView.getQuitBtn().setVisibility(View.GONE);
        checkSearchView.getSearchEdit().setCursorVisible(false);

        checkSearchView.getSearchEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = new Intent(WaitForCheckActivity.this, CheckSearchActivity.class);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        checkSearchView.getSearchLeftContainer().setHorizontalGravity(14);
        //骨架屏
        fiftyShadesOf = FiftyShadesOf.with(WaitForCheckActivity.this)
                .on(imgShopName, tvShopName, checkContent, shopManager, areaManager, runManager, tvCheck, checkSearchView).start();

        currentMills = System.currentTimeMillis();
        choiceLabel = WaitForCheckActivity.this.getString(R.string.check_shoplist_stated_menu_checking);
    }

    private void initNav() {
        tvTitle.setOnClickListener(this);
        imgDrop.setVisibility(View.VISIBLE);
        imgDrop.setImageResource(R.drawable.common_tool_bar_drop_down);
        imgDrop.setOnClickListener(this);

        imgRigth.setVisibility(View.VISIBLE);
        imgRigth.setImageResource(R.drawable.check_audit_filter);

        imgRigth1.setVisibility(View.VISIBLE);
        imgRigth1.setImageResource(R.drawable.check_add);
    }

    private void initListener() {
        popupListener = new NavgationDrownPopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 clears the date filter (null); positions 1 to 4 send "0" to "3". Any
                // other position keeps the current value.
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
                LogInfoUpUtil.InfoUp(CheckLogEnum.select_date.positionid, CheckLogEnum.select_date.logtitle, CheckLogEnum.select_date.logcontent, CheckLogEnum.select_date.method, CheckLogEnum.select_date.description);
            }

            @Override
            public void onDimiss() {

            }

        };
    }

    /**
     * Merges by pid. On an empty list everything is added as is, nulls and repeats included.
     * Otherwise a null incoming item is skipped, and an item whose pid matches a row already kept
     * is skipped. Rows added earlier in the same batch count as kept. An empty pid never matches,
     * so such items are always added. The cost is incoming size times list size.
     */
    private void addFilterAll(ArrayList<ShopInfo> list) {
        if (infoList.size() == 0) {
            infoList.addAll(list);
        } else {
            //当数据请求后走添加，新添加的与旧的比较，用个笨方法
            for (int i = 0; i < list.size(); i++) {
                ShopInfo itemF = list.get(i);
                for (ShopInfo itemS : infoList) {
                    if (itemF != null && itemS != null) {
                        if (!TextUtils.isEmpty(itemF.getPid()) && !TextUtils.isEmpty(itemS.getPid())) {
                            if (itemF.getPid().equals(itemS.getPid())) {
                                itemF = null;
                            }
                        }
                    }
                }
                if (itemF != null) {
                    infoList.add(itemF);
                }
            }
        }
    }

    @Override
    public void backShopInfos(CheckShopModel shopInfoModels) {
        // The skeleton stays up at least 1000 ms after currentMills, which is set once in
        // initView. Example: a reply 300 ms after start is applied after a further 700 ms; a reply
        // at 1500 ms is applied at once. A null model is dropped, and the list and empty page stay
        // as they were.
        if (shopInfoModels != null && currentMills > 0) {
            if ((System.currentTimeMillis() - currentMills) > 1000) {
                fiftyShadesOf.stop();
                dealNewdata(shopInfoModels);
                judgeEmpty();
            } else {
                // The delay is counted from currentMills, not from the moment the reply came in,
                // so the skeleton stops exactly 1000 ms after initView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fiftyShadesOf.stop();
                        dealNewdata(shopInfoModels);
                        judgeEmpty();
                    }
                }, (currentMills + 1000 - System.currentTimeMillis()));
            }
        }
    }

    private void dealNewdata(CheckShopModel shopInfoModels) {
        ArrayList<ShopInfo> datas = shopInfoModels.getDatas();
        if (datas != null) {
            if (isWait) {
                // Page 0 means a fresh load, so the old rows are dropped before the new ones are
                // merged. Later pages append.
                if (currentPage == 0) {
                    infoList.clear();
                }
                if (datas.size() > 0) {
                    // currentPage only advances on a non-empty page, so the next offset is
                    // currentPage * limit. Example: after two full pages it is 2 * 10 = 20.
                    currentPage++;
                    addFilterAll(datas);
                    // In the pending tab the adapter is only given the list when the page had
                    // rows. In the checked tab below, it is given the list every time.
                    recAdapter.setList(infoList);
                    recAdapter.notifyDataSetChanged();
                    isLoadMoreData = true;
                } else {
                    // An empty page ends paging; backShopInfosFinish passes this flag to the
                    // refresh layout to turn load-more off.
                    isLoadMoreData = false;
                }
            } else {
                if (currentPage == 0) {
                    infoList.clear();
                }
                if (datas.size() > 0) {
                    currentPage++;
                    addFilterAll(datas);
                    isLoadMoreData = true;
                } else {
                    isLoadMoreData = false;
                }
                checkedAdapter.setList(infoList);
                checkedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void backShopInfosFinish() {
        refreshLayout.finishRefresh();
        // Load-more stays on only while the last page had rows.
        refreshLayout.setEnableLoadMore(isLoadMoreData);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getDataFail() {
        judgeEmpty();
    }

    private void judgeEmpty() {
        showBlankPage(infoList.size() == 0);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.nav_toolbar_title) {
            // An even count means the tab popup is closed, so a tap opens it; an odd count means a
            // tap closes it. onDimiss resets count to 0 so a dismiss by any other route keeps the
            // parity right.
            if (count % 2 == 0) {
                imgDrop.setImageResource(R.drawable.common_tool_bar_drop_up);
                popupWindow = drownPopup.showTipPopupWindow(dropList, baseBtmLinear);
                count++;
            } else {
                if (drownPopup != null) {
                    imgDrop.setImageResource(R.drawable.common_tool_bar_drop_down);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    count++;
                }
            }
        } else if (id == R.id.nav_toolbar_right3_btn) {
            if (isWait) {
                //待检查
                detailList.get(detailList.size() - 1).setName(WaitForCheckActivity.this.getString(R.string.check_shoplist_timeselection_menu_3mouthlater));

                imgRigth1.setVisibility(View.VISIBLE);
                // The filter popup is rebuilt on every tap, and als is handed in so the previous
                // choices show again. Each tab has its own layout.
                checkChoicePopWindow = new CheckChoicePopWindow.PopupWindowBuilder(WaitForCheckActivity.this)
                        .setView(R.layout.check_choice_wait_popwindow)
                        .setStatus(als)
                        .setCheckSearchSelectListener(new CheckSearchSelectListener() {
                            @Override
                            public void submit(Map<Integer, RadioButtonBean> als) {
                                initChoice(als);
                                getRefreshData();
                            }

                            @Override
                            public void reset() {

                            }

                            @Override
                            public void checkLocation() {
                                requestLocationPermissionNo();
                            }
                        })
                        .create();
            } else {
                //已检查
                detailList.get(detailList.size() - 1).setName(WaitForCheckActivity.this.getString(R.string.check_shoplist_timeselection_menu_3mouthbefore));
                imgRigth1.setVisibility(View.VISIBLE);
                checkChoicePopWindow = new CheckChoicePopWindow.PopupWindowBuilder(WaitForCheckActivity.this)
                        .setView(R.layout.check_choice_result_popwindow)
                        .setStatus(als)
                        .setCheckSearchSelectListener(new CheckSearchSelectListener() {
                            @Override
                            public void submit(Map<Integer, RadioButtonBean> als) {
                                initChoice(als);
                                getRefreshData();

                            }

                            @Override
                            public void reset() {
                            }

                            @Override
                            public void checkLocation() {
                                requestLocationPermissionNo();
                            }
                        })
                        .create();
            }
            checkChoicePopWindow.showAsDropDown(nav_toolbar);
        } else if (id == R.id.nav_toolbar_right2_btn) {
            //添加检查
            startActivity(new Intent(WaitForCheckActivity.this, AddNewCheckActivity.class));
        } else if (id == R.id.nav_toolbar_back_img) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initChoice(Map<Integer, RadioButtonBean> als) {
        this.als = als;
        // Keys 0, 1 and 2 must all be present, since each value is dereferenced. A null tag
        // becomes the text "null" through String.valueOf.
        dataType = String.valueOf(als.get(1).getTag());
        checkType = String.valueOf(als.get(0).getTag());
        sortType = String.valueOf(als.get(2).getTag());
        if (TextUtils.isEmpty(sortType)) {
            latitude = "";
            longitude = "";
        } else {
            // Sort "1" is by distance. Coordinates are read only if permission was granted
            // earlier; otherwise latitude and longitude keep whatever they held before.
            if ("1".equals(sortType)) {
                //就近
                if(isHasPerssiom){
                    locationMap();
                }

            } else {
                latitude = "";
                longitude = "";
            }
        }
    }
    public void locationMap() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE); //获取地址信息
        String provider = locationManager.getBestProvider(getCriteria(), true);
        // Stop here unless fine or coarse location is granted. getLastKnownLocation needs one of
        // them.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // getBestProvider may return null when no enabled provider fits, and getLastKnownLocation
        // rejects a null provider. The catch logs that case, and the coordinates stay unchanged.
        try {
            Location location = locationManager.getLastKnownLocation(provider);
            // With no cached fix the previous coordinates are kept. Values are stored as text,
            // e.g. 31.2 becomes "31.2".
            if (location != null) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
    //获取位置
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    @Override
    public void onLocationAddress(Location location, String address) {

        requestLocationPermission(location,address);

    }



    @Override
    public void onCheck(ShopInfo shopInfo) {
        Intent intent = new Intent(this, CheckShopRunActivity.class);
        // The target screen receives the shop pid as "shopId" and the project name as "title".
        intent.putExtra("shopId", shopInfo.getPid());
        intent.putExtra("title", shopInfo.getAuditProjectName());
        startActivity(intent);
    }

    @Override
    public void onItemClick(int clickedItem) {
        // The date filter is cleared on every tab pick. If the tab really changed, getRefreshData
        // then resets it to "".
        dataType = null;
        if (clickedItem == 0) {
            //待
            isWait = true;
            // The last time option reads "later" in the pending tab and "before" in the checked
            // tab.
            detailList.get(detailList.size() - 1).setName(WaitForCheckActivity.this.getString(R.string.check_shoplist_timeselection_menu_3mouthlater));
            // Old item views are cleared before the adapter is swapped; both adapters share
            // infoList.
            checkRec.removeAllViews();
            checkRec.setAdapter(recAdapter);

        } else if (clickedItem == 1) {
            //已
            isWait = false;
            detailList.get(detailList.size() - 1).setName(WaitForCheckActivity.this.getString(R.string.check_shoplist_timeselection_menu_3mouthbefore));
            checkRec.removeAllViews();
            checkRec.setAdapter(checkedAdapter);
        }
        getRefreshData();
    }

    @Override
    public void onDimiss() {
        imgDrop.setImageResource(R.drawable.common_tool_bar_drop_down);
        // Put the toggle back to "closed" however the popup was dismissed, so the next title tap
        // opens it.
        count = 0;
    }

    /**
     * 是否显示 空白页
     * 这里有许多UI对象，有可能是空指针，所以要全为空的判断
     */
    private void showBlankPage(boolean isShow) {
        // rltShopsModel is hidden in both cases. llt_btm is hidden for the blank page and left
        // alone when rows exist.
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
    public void backShopNum(ShopNumModel shopNumModel) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocation(Location location) {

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

package com.zalterix.sdk.gdmap.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.gdmap.R;
import com.zalterix.sdk.gdmap.base.BaseActivity;
import com.zalterix.sdk.gdmap.listener.OnImgLoadFinish;
import com.zalterix.sdk.gdmap.listener.OnLocationGetListener;
import com.zalterix.sdk.gdmap.logic.LocateLogic;
import com.zalterix.sdk.gdmap.model.PositionEntity;
import com.zalterix.sdk.gdmap.task.LocationTask;
import com.zalterix.sdk.gdmap.task.RegeocodeTask;
import com.zalterix.sdk.gdmap.utils.LogUtil;
import com.zalterix.sdk.gdmap.utils.MapLogActionEnum;
import com.zalterix.sdk.gdmap.utils.Utils;
import com.zalterix.sdk.log.bean.ActivityTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import skin.support.content.res.SkinCompatResources;

/**
 * 位置展示地图界面
 */
@ActivityTarget(activityName = "ACCESS进入位置展示页面",description = "single",logcontent = "进入位置展示页面",referstr1 = "YXTMapSDK-Android-v2.6",positionid = "034002002")
public class GdmapShowLocateActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, OnLocationGetListener, View.OnClickListener, GeoFenceListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    private Location location;//接收的位置
    private MapView nMapView;
    private AMap mAmap;
    private ImageView nLocationImage;//手动定位
    private LinearLayout nllt_relocate;//重新定位
    private TextView address_locate;//详细地址
    private TextView within_area;//是否在范围内

    /**
     * The same value is used as the fence radius and as the reverse-geocode search radius.
     */
    private float distance = (float) 0.1;//圆形围栏范围
    private boolean mIsFirst = true;
    private boolean isMapLoaded;
    private LatLng nSettedPosition;//设好的经纬度
    private LatLng mStartPosition;//当前的经纬度

    private GeoFenceClient fenceClient = null;//围栏管理类

    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    private GdmapShowLocateActivity ins;
    private View logo;//中心头像布局显示
    private ImageView imgHeadCenter;//中心头像
    private String headUrl;//中心头像地址
    private String logoUrl;//成员列表传过来的头像地址
    private String title;//中心标题
    private LocationTask mLocationTask;//定位与反编码获取的临时变量
    private RegeocodeTask mRegeocodeTask;//定位与反编码获取的临时变量
    private TextView my_location;//我的位置 当前定位位置
    private Circle circle;//围栏显示
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();//围栏坐标极值查找
    private Marker mSettedMark;//设置位置的marker
    private Marker mPositionMark;//当前位置的marker
    private ImageView myHead;//自己的头像
    private View myLogo;//自己头像的布局
    private List<PoiItem> poiItems = new ArrayList<PoiItem>();//当前搜索获取到的位置列表
    List<GeoFence> fenceList = new ArrayList<GeoFence>();//围栏集合
    private String alertCenter;//中心提示框显示内容
    private String alertYou;//自己提示框显示显示内容
    private TextView tv_isWithin;
    private View window;
    private Drawable myRoudDrawable;//自己的头像圆角
    private Drawable roundedBitmapDrawable;//中心头像圆角
    private HashMap<String, String> pakages;
    private String TAG = "GDMAP";
    private LogUtil logUtil = LogUtil.getIns(TAG);

    /**
     * No shown code reassigns this, so setBack always reports -5.
     */
    private int judgeCode = -5;
    private String toolbarTitle;
    private String startAdrress = "地址地址地址";
    private String targetName;

    /**
     * 地图移动处理
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The reverse-geocode search is centred on the last located position, not on the camera
        // target. It is skipped until the first fix arrives.
        if (mStartPosition == null) {
            return;//尚未定位
        }
        mRegeocodeTask.setOnLocationGetListener(this);
        mRegeocodeTask.search(mStartPosition.latitude, mStartPosition.longitude, distance);
        logUtil.e("onCameraChangeFinish-地图状态改变完成" + "latitude=" + mStartPosition.latitude + "-longitude=" + mStartPosition.longitude);
    }

    /**
     * 基于地图进行处理
     */
    @Override
    public void onMapLoaded() {
        // Both calls below pass null positions, so they only preload the two avatars; the markers
        // appear once a fence is drawn.
        isMapLoaded = true;
        setCenterMaker(null, 0, logoUrl);//设置中心头像
        addMarker(null, headUrl);//设置位置头像
        // Location starts here only while isReqPermission is false. Otherwise permissionGranted
        // starts it, and only after the map has loaded.
        if (!isReqPermission) {
            mLocationTask.startSingleLocate();//定位
        }
        if (!LocateLogic.isNetworkAvailable(ins)) {
            showTextViews(false);//没有网络
        }
        Utils.logInfoUp(this, MapLogActionEnum.view_location.positionid, MapLogActionEnum.view_location.positionid, "",
                MapLogActionEnum.view_location.method, MapLogActionEnum.view_location.logtitle, MapLogActionEnum.view_location.logcontent, MapLogActionEnum.view_location.description);
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * 生命周期管理和相关工作
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        logUtil.setShow(true);//开启日志
        initData();//获取数据处理
        init(savedInstanceState);//地图相关初始化和控件点击事件
        initNavigation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 重写以下保存时页面处理
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The MapView needs each of these lifecycle calls passed on, or its state and rendering
        // are not kept.
        super.onSaveInstanceState(outState);
        nMapView.onSaveInstanceState(outState);
    }

    /**
     * 重新加载
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        nMapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 暂停处理
     */
    @Override
    protected void onPause() {
        super.onPause();
        nMapView.onPause();
    }

    /**
     * 解除绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fences added through fenceClient are removed when the screen is destroyed.
        Utils.removeMarkers();
        nMapView.onDestroy();
        mLocationTask.onDestroy();
        if (fenceClient != null) {
            fenceClient.removeGeoFence();
        }
    }

    /**
     * 布局获取
     *
     * @return
     */
    @Override
    public int getContentView() {
        return R.layout.activity_showlocate_map_yxtsdk;
    }

    /**
     * 获取添加区域回调
     *
     * @param geoFenceList 围栏集合
     * @param errorCode    错误码
     * @param customId     围栏标识
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        // This listener may be called off the main thread, so the outcome goes to mHandler as a
        // message. what 0 carries customId and starts drawing. what 1 carries the error code in
        // arg1 and shows a toast. fenceList is replaced only on success.
        Message msg = Message.obtain();
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            fenceList = geoFenceList;
            msg.obj = customId;
            msg.what = 0;//动作标志
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;//动作标志
        }
        mHandler.sendMessage(msg);
        logUtil.e("onGeoFenceCreateFinished-围栏添加完毕");
    }

    /**
     * 处理点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.image_locate_shower) {//重新定位按钮
            mLocationTask.startSingleLocate();
            Utils.logInfoUp(this, MapLogActionEnum.locat_again.positionid, MapLogActionEnum.locat_again.positionid, "",
                    MapLogActionEnum.locat_again.method, MapLogActionEnum.locat_again.logtitle, MapLogActionEnum.locat_again.logcontent, MapLogActionEnum.locat_again.description);
        } else if (id == R.id.img_nav_mp) {//底部导航按钮
            Utils.logInfoUp(this, MapLogActionEnum.navigation.positionid, MapLogActionEnum.navigation.positionid, "",
                    MapLogActionEnum.navigation.method, MapLogActionEnum.navigation.logtitle, MapLogActionEnum.navigation.logcontent, MapLogActionEnum.navigation.description);
            // Only installed apps are listed, using their display names, and the cancel entry is
            // always last. pakages is a HashMap, so the order of the app entries is not fixed.
            List<String> nNamesList = new ArrayList<String>();
            Set<String> packages = pakages.keySet();
            for (String key : packages) {
                if (Utils.isAvilible(ins, key)) {
                    nNamesList.add(pakages.get(key));
                }
            }
            nNamesList.add(getString(R.string.common_cancel));
            // Falls back to a default target name when the "targetName" extra is missing or empty.
            if (TextUtils.isEmpty(targetName))
                targetName = getString(R.string.target_name);
            Utils.showPopupWindow(ins, nNamesList, location, targetName);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 关闭界面
     */
    @Override
    protected void setCancle() {
        this.finish();
    }

    @Override
    protected void setBack() {
        // Back reports judgeCode before closing; setCancle closes without reporting.
        LocateLogic.getIns().notifyIsWhin(judgeCode);
        this.finish();
    }

    /**
     * 不用监听
     */
    @Override
    protected void setSure() {
    }

    /**
     * 地图显示后的对位置的设定
     */
    @Override
    public void onLocationGet(PositionEntity positionEntity) {
        // nSettedPosition comes only from the "location" extra. Without it no fence is added and
        // the camera is never moved.
        if (nSettedPosition == null) {
            Toast.makeText(this, getString(R.string.no_locate_data), Toast.LENGTH_SHORT).show();
            return;
        }
        mStartPosition = new LatLng(positionEntity.latitue, positionEntity.longitude);//获取当前位置
        // The first fix adds the fence around the target position and moves the camera to the
        // target. Every later fix moves the camera to the current position instead. mStartPosition
        // is set before addRoundFence because that method returns early while it is null.
        if (mIsFirst) {
            addRoundFence();//添加圆形区域,添加时会通知回调
            refreshMapStatue(nSettedPosition);//跳转到目标位置
            Log.e("vivo", "nSettedPosition1 = " + nSettedPosition.longitude + "~~" + nSettedPosition.latitude);
            logUtil.e("onLocationGet-首次定位完成");
            mIsFirst = false;
        } else {
            refreshMapStatue(mStartPosition);
            Log.e("vivo", "nSettedPosition3 = " + nSettedPosition.longitude + "~~" + nSettedPosition.latitude);
            logUtil.e("onLocationGet-非首次定位完成");
        }
    }

    /**
     * 位置获取完毕后，回调
     */
    @Override
    public void onRegecodeCallback(List<PoiItem> poiItemList) {
        poiItems = poiItemList;
        // The view is filled only when at least one result exists. An empty or null list leaves
        // the text views as they were, though poiItems is still replaced.
        if (poiItemList != null && poiItemList.size() > 0) {
            PoiItem poiItem = poiItemList.get(0);
            String positionAdress = poiItem.getSnippet();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            LatLng alatLng = null;
            if (!TextUtils.isEmpty(positionAdress)) {
            }
            if (latLonPoint != null) {
                alatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            }
            showTextViews(true);
        }
    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (window == null) {
            window = this.getLayoutInflater().inflate(
                    R.layout.view_alert_map_yxtsdk, null);
        }
        if (marker.equals(mPositionMark)) {
            if (!TextUtils.isEmpty(alertCenter)) {
                setWindowData(window, alertCenter);
            } else {
                setWindowData(window, getString(R.string.map_positioning_tip_targetlocation));
            }
        } else {
            if (!TextUtils.isEmpty(alertYou)) {
                setWindowData(window, alertYou);
            } else {
                setWindowData(window, getString(R.string.map_positioning_tip_yourlocation));
            }
        }
        return window;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(mPositionMark)) {
            if (marker.isInfoWindowShown()) {
                mPositionMark.hideInfoWindow();
            } else {
                mPositionMark.showInfoWindow();
            }
        } else if (marker.equals(mSettedMark)) {
            if (marker.isInfoWindowShown()) {
                mSettedMark.hideInfoWindow();
            } else {
                mSettedMark.showInfoWindow();
            }
        }
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map closes whichever info window is open.
        if (mSettedMark != null && mSettedMark.isInfoWindowShown()) {
            mSettedMark.hideInfoWindow();
        }
        if (mPositionMark != null && mPositionMark.isInfoWindowShown()) {
            mPositionMark.hideInfoWindow();
        }
    }


    private void setWindowData(View deta, String title) {
        // The text view is looked up once from the first view passed. That works because
        // getInfoWindow always passes the same window.
        if (tv_isWithin == null) {
            tv_isWithin = (TextView) deta.findViewById(R.id.tv_isWithin);
        }
        if (title != null) {
            tv_isWithin.setText(title);
        }
    }

    /**
     * 围栏绘制
     */
    Object lock = new Object();

    /**
     * Runs on a new thread and holds lock while walking fenceList, so two success messages cannot
     * draw the same fence twice. fenceMap is keyed by fence id and marks fences already drawn; a
     * fence id that is already present is skipped.
     */
    void drawFence2Map() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        List<GeoFence> geoFencesList = fenceList;
                        if (geoFencesList == null || geoFencesList.isEmpty()) {
                            return;
                        }
                        for (GeoFence fence : geoFencesList) {
                            if (fenceMap.containsKey(fence.getFenceId())) {
                                continue;
                            }
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }.start();
    }

    /**
     * 根据围栏类型绘制围栏
     */
    private void drawFence(GeoFence fence) {
        // Types 0 and 2 are sent back through mHandler as message 3 and drawn by drawCircle on the
        // handler's thread. Types 1 and 3 are drawn as polygons straight from the calling thread.
        // Any other type draws nothing.
        switch (fence.getType()) {
            case GeoFence.TYPE_ROUND:
            case GeoFence.TYPE_AMAPPOI:
                Message msg = new Message();
                msg.what = 3;
                msg.obj = fence;
                mHandler.sendMessage(msg);
                break;
            case GeoFence.TYPE_POLYGON:
            case GeoFence.TYPE_DISTRICT:
                drawPolygon(fence);
                break;
            default:
                break;
        }
    }

    /**
     * 绘制自定义圆形围栏
     */
    private void drawCircle(GeoFence fence) {
        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());
        float radius = fence.getRadius();
        // clear() removes every overlay, so the center marker, its circle and the own-location
        // marker are all added again afterwards. Without the clear, each drawn fence would stack a
        // second set of them.
        mAmap.clear();
        setCenterMaker(center, radius, logoUrl);//内有添加circle
        addMarker(mStartPosition, headUrl);
    }

    /**
     * 绘制不规则围栏，比如多边形围栏、行政围栏
     */
    private void drawPolygon(GeoFence fence) {
        // Each inner point list becomes its own polygon, drawn with the same colors as the
        // circular fence. Every point is also added to boundsBuilder.
        List<List<DPoint>> allPointList = fence.getPointList();
        if (allPointList == null || allPointList.isEmpty()) {
            return;
        }
        for (List<DPoint> pointList : allPointList) {
            List<LatLng> latlngList = new ArrayList<LatLng>();
            PolygonOptions polygonOptions = new PolygonOptions();
            for (DPoint point : pointList) {
                latlngList.add(new LatLng(point.getLatitude(), point
                        .getLongitude()));
                boundsBuilder.include(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            polygonOptions.addAll(latlngList);
            polygonOptions.strokeColor(SkinCompatResources.getColor(ins, R.color.map_1a81da)).fillColor(SkinCompatResources.getColor(ins, R.color.map_501a81da)).strokeWidth(5);
            mAmap.addPolygon(polygonOptions);
        }
    }

    /**
     * 设置中心位置
     *
     * @param position 经纬度
     * @param radius   展示范围
     * @param urlCenter    头像路径
     */
    private void setCenterMaker(LatLng position, float radius, final String urlCenter) {
        // A new logo view is inflated on every call, so an avatar drawable already loaded is set
        // on it first. fromView in addCenterMark captures the view as it is at that moment, so an
        // image that loads later only shows the next time the marker is built.
        logo = this.getLayoutInflater().inflate(R.layout.view_sign_logo_map_yxtsdk, null);
        imgHeadCenter = (ImageView) logo.findViewById(R.id.head_signmap);
        if (roundedBitmapDrawable != null) {//已加载过的图片直接复用
            imgHeadCenter.setImageDrawable(roundedBitmapDrawable);
            Log.e("load", "imgHeadCenter2=" + roundedBitmapDrawable);
        }
        // With a null position nothing is added to the map. The call then only starts the avatar
        // load, which fills roundedBitmapDrawable for a later drawCircle.
        if (position != null) {
            addCenterMark(position);
            addCircle(position, radius);
        }
        Utils.loadCicle(this, urlCenter, imgHeadCenter, R.drawable.head_default_map_yxtsdk, new OnImgLoadFinish() {
            @Override
            public void loadFinish(Drawable drawable) {
                roundedBitmapDrawable = drawable;
            }
        });
    }

    private void addCenterMark(LatLng nCenterPosition) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5F, 0.5F);
        markerOption.position(nCenterPosition);
        markerOption.title("");
        markerOption.icon(BitmapDescriptorFactory.fromView(logo));
        mPositionMark = mAmap.addMarker(markerOption);
        mPositionMark.setPosition(nCenterPosition);
    }

    /**
     * 添加圆形阴影范围
     *
     * @param nCenterPosition
     */
    private void addCircle(LatLng nCenterPosition, float x) {
        mAmap.addCircle(new CircleOptions().
                center(nCenterPosition).
                radius(x).
                        strokeColor(SkinCompatResources.getColor(ins, R.color.map_1a81da)).
                        fillColor(SkinCompatResources.getColor(ins, R.color.map_501a81da)).
                        strokeWidth(5));//阴影范围添加
        // Records the circle center in the same bounds as the polygon points.
        boundsBuilder.include(nCenterPosition);
    }

    /**
     * 相关控件初始化
     *
     * @param savedInstanceState
     */
    private void init(Bundle savedInstanceState) {
        ins = GdmapShowLocateActivity.this;
        nMapView = (MapView) findViewById(R.id.map_locate_show);//地图显示
        nMapView.onCreate(savedInstanceState);
        mAmap = nMapView.getMap();
        mAmap.getUiSettings().setZoomControlsEnabled(false);//默认不显示缩放按钮
        mAmap.setOnMapLoadedListener(this);
        mAmap.setOnCameraChangeListener(this);
        mAmap.setOnMarkerClickListener(this);
        mAmap.setInfoWindowAdapter(this);
        // Zooms in five levels from the map's starting zoom. permissionGranted applies the same
        // step again before locating.
        mAmap.moveCamera(CameraUpdateFactory.zoomBy(5));
        mAmap.setOnMapClickListener(this);// 对地图单击监听
        nLocationImage = (ImageView) findViewById(R.id.image_locate_shower);
        nLocationImage.setOnClickListener(ins);
        fenceClient = new GeoFenceClient(getApplicationContext());
        address_locate = (TextView) findViewById(R.id.address_locate_show);
        within_area = (TextView) findViewById(R.id.within_area_show);
        my_location = (TextView) findViewById(R.id.my_location_show);
        imgNav = (ImageView) findViewById(R.id.img_nav_mp);
        imgNav.setOnClickListener(this);
        fenceClient.setGeoFenceListener(this);//设置添加区域监听
        // The fence client is set to trigger on entering a fence.
        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN);
        if (!TextUtils.isEmpty(toolbarTitle))
            setBarTitle(toolbarTitle);
        mLocationTask = new LocationTask(ins.getApplicationContext());
        mLocationTask.setOnLocationGetListener(this);
        mRegeocodeTask = new RegeocodeTask(ins.getApplicationContext());
    }

    /**
     * 显示文本显示
     *
     * @param x
     */
    private void showTextViews(boolean x) {
        if (x) {
            within_area.setVisibility(View.GONE);
            address_locate.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title))
                my_location.setText(title);
            // startAdrress comes from the "startAddress" extra and may be null, so it is set only
            // when non-empty.
            if (!TextUtils.isEmpty(startAdrress)) {
                address_locate.setText(startAdrress);
            }
        } else {
            // Offline mode: both address lines are hidden and the label shows the no-network text.
            within_area.setVisibility(View.GONE);
            address_locate.setVisibility(View.GONE);
            my_location.setText(getString(R.string.no_network));
        }
    }

    /**
     * 传递数据转换获取
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            location = intent.getParcelableExtra("location");
            logoUrl = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            headUrl = intent.getStringExtra("headUrl");
            alertCenter = intent.getStringExtra("alertc");//中心提示框显示内容
            alertYou = intent.getStringExtra("alertu");//自己头像提示语
            startAdrress = intent.getStringExtra("startAddress");
            toolbarTitle = intent.getStringExtra("toolbarTitle");
            targetName = intent.getStringExtra("targetName");
            pakages = (HashMap<String, String>) intent.getSerializableExtra("map");
            // -1 means the extra was not passed, and the status color is left unchanged.
            int statueColor = intent.getIntExtra("statueColor", -1);
            if (statueColor != -1) {
                LocateLogic.getIns().setStatueColor(this, statueColor);
            }
        }
        // Keys are package names and values are display names. When the "map" extra is missing or
        // empty, three map apps are used as the defaults.
        if (pakages == null || pakages.size() == 0) {
                pakages = new HashMap<String, String>();
                pakages.put("com.tencent.map",getString(R.string.tencent));
                pakages.put("com.autonavi.minimap",getString(R.string.minimap));
                pakages.put("com.baidu.BaiduMap",getString(R.string.baidu));
        }
        // finish() does not end onCreate, so init and initNavigation still run when no location
        // was passed. nSettedPosition then stays null, and the location callback checks for that.
        if (location != null) {
            nSettedPosition = new LatLng(location.getLatitude(), location.getLongitude());
            Log.e("vivo", "nSettedPosition2 = " + nSettedPosition.longitude + "~~" + nSettedPosition.latitude);
        } else {
            this.finish();
        }
    }

    /**
     * 添加圆形区域
     */
    private void addRoundFence() {
        if (nSettedPosition == null) {
            Toast.makeText(this, getString(R.string.no_locate_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // The random suffix gives each call its own customId. The fence is centred on the target
        // position, and distance is its radius.
        String customId = "default" + Math.random();//围栏标识
        if (mStartPosition == null) {
            Toast.makeText(getApplicationContext(), "显示出错", Toast.LENGTH_SHORT).show();
            return;
        }
        DPoint centerPoint = new DPoint(nSettedPosition.latitude, nSettedPosition.longitude);
        Log.e("vivo", "nSettedPosition4 = " + nSettedPosition.longitude + "~~" + nSettedPosition.latitude);
        fenceClient.addGeoFence(centerPoint, distance, customId);//添加完成后回调onGeoFenceCreateFinished()
        logUtil.i("addRoundFence-添加圆");
    }

    /**
     * 添加个人位置
     *
     * @param urlMy
     */
    private void addMarker(LatLng m, String urlMy) {
        myLogo = this.getLayoutInflater().inflate(R.layout.view_location_logo_map_yxtsdk, null);
        myHead = (ImageView) myLogo.findViewById(R.id.head_map);
        if (myRoudDrawable != null) {
            myHead.setImageDrawable(myRoudDrawable);
            Log.e("load", "myRoudDrawable2=" + myRoudDrawable);
        }
        // With a null position no marker is added and only the avatar load is started. drawCircle
        // passes mStartPosition, so mSettedMark ends up as the marker at the current location.
        if (m != null) {
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5F, 0.5F);
            options.position(m);
            options.title("");
            options.icon(BitmapDescriptorFactory.fromView(myLogo));
            mSettedMark = mAmap.addMarker(options);
            mSettedMark.setPosition(m);
        }
        Utils.loadCicle(this, urlMy, myHead, R.drawable.head_default_map_yxtsdk, new OnImgLoadFinish() {
            @Override
            public void loadFinish(Drawable drawble) {
                myRoudDrawable = drawble;
            }
        });
    }

    /**
     * 地图状态改变
     *
     * @param position
     */
    private void refreshMapStatue(LatLng position) {
        CameraPosition cPosition = mAmap.getCameraPosition();
        // Keeps the current zoom level and only pans, with animation, to the new position.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(position, cPosition.zoom);
        mAmap.animateCamera(update);
    }

    /**
     * 初始化展示
     */
    private void initNavigation() {
        hideSure();
        showImgBack();
        showCancel();
        setTvCancel(getString(R.string.common_btn_back));
    }

    @Override
    public void permissionGranted() {
        if (isMapLoaded && mLocationTask != null) {
            mAmap.moveCamera(CameraUpdateFactory.zoomBy(5));
            mLocationTask.startSingleLocate();
            Log.e("vivo", "true");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    private ImageView imgNav;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    //围栏消息处理
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    drawFence2Map();//地图显示围栏
                    break;
                case 1:
                    int errorCode = msg.arg1;
                    Toast.makeText(getApplicationContext(),
                            "添加围栏失败 " + errorCode, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 3:
                    GeoFence fence = (GeoFence) msg.obj;
                    drawCircle(fence);
                    break;
            }
        }
    };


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

package com.privalio.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.map.LocationListener;
import com.im.map.location.LocationInfo;
import com.im.map.ui.activity.MapChooserActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.ui.util.UiThreadUtil;

@NBSInstrumented
public class LocationPreviewActivity extends ParentActivity implements LocationListener.ILocationListener,TraceFieldInterface {
    private MapView mMapView;
    private TencentMap mTencentMap;
    //标记当前位置地址信息
    private LocationInfo mCurrentPosition = new LocationInfo();
    //标记位置地址信息
    private LocationInfo mMarkerPosition;
    //重定位按钮
    private ImageButton mResetView;
    //标题
    private TextView mTitileView;
    //地址
    private TextView mAddressView;

    //Handler thread
    private LocationListener locationListener;
    private HandlerThread mHandlerThread;

    //当前位置Marker
    private Marker mCurrentMarker;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_location_preview);
        initView(savedInstanceState);
        initData();
        showLocationAddress();
        showMarkerPosition();
        // Location updates start only after the map, the controller and the destination marker
        // exist, because each update draws on mTencentMap and compares against mMarkerPosition.
        locationListener.startLocation(1);
    }

    private void initView(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map_view);
        ImageView mBackView = (ImageView) findViewById(R.id.back_view);
        mResetView = (ImageButton) findViewById(R.id.reset_view);
        mTitileView = (TextView) findViewById(R.id.location_title_view);
        mAddressView = (TextView) findViewById(R.id.location_address_view);
        ImageView mNavigationView = (ImageView) findViewById(R.id.navigation_view);
        // The map view needs every lifecycle call forwarded, and onCreate must come before
        // initData calls getMap.
        mMapView.onCreate(savedInstanceState);

        mBackView.setOnClickListener(view -> finish());
        mResetView.setOnClickListener(view -> {
            // Until the first fix arrives, mCurrentPosition is a freshly built LocationInfo, so
            // this centers on whatever coordinates it holds by default.
            LatLng latLng = new LatLng(mCurrentPosition.getLatitude(),mCurrentPosition.getLongitude());
            mTencentMap.setCenter(latLng);
        });
        mNavigationView.setOnClickListener(view -> {
            Intent intent = new Intent(this, MapChooserActivity.class);
            intent.putExtra("extra_location_dest",mMarkerPosition);
            startActivity(intent);
        });

    }

    private void initData(){
        // The caller must pass "extra_location_info"; without it showLocationAddress and
        // showMarkerPosition fail on a null mMarkerPosition.
        mMarkerPosition = getIntent().getParcelableExtra("extra_location_info");
        // 初始化地图控制器对象
        mTencentMap = mMapView.getMap();
        //设置地图缩放级别
        mTencentMap.setZoom(16);
        //开启定位线程
        mHandlerThread = new HandlerThread("LocationPreviewThread");
        mHandlerThread.start();
        //初始化定位工具
        locationListener = new LocationListener(this,this,mHandlerThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Updates stop before the thread quits, so no callback is queued on a looper that is
        // shutting down.
        locationListener.stopLocation();
        locationListener = null;
        if(mHandlerThread != null){
            //结束线程
            mHandlerThread.quitSafely();
        }
    }

    private void showLocationAddress(){
        mTitileView.setText(mMarkerPosition.getTitle());
        mAddressView.setText(mMarkerPosition.getAddress());
    }

    private void showMarkerPosition(){
        LatLng latLng = new LatLng(mMarkerPosition.getLatitude(), mMarkerPosition.getLongitude());
        mTencentMap.setCenter(latLng);
        mTencentMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(mMarkerPosition.getTitle())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.im_location_marker))
                .draggable(false));
    }

    private void updateCurrentPosition(){
        //显示当前位置
        UiThreadUtil.post(()->{
            LatLng latLng = new LatLng(mCurrentPosition.getLatitude(), mCurrentPosition.getLongitude());
            //删除上次当前位置Marker
            if(mCurrentMarker != null){
                // Only one current-position marker is kept: the previous one is removed before a
                // new one is added for each update.
                mCurrentMarker.remove();
            }
            //添加新的当前位置Marker
            mCurrentMarker = mTencentMap.addMarker(new MarkerOptions().position(latLng)
                    .title(mCurrentPosition.getTitle())
                    .anchor(0.5f, 0.6f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.im_location_current_position))
                    .draggable(false));
            // The marker gets a title, but its info window is kept hidden.
            mCurrentMarker.hideInfoWindow();
            // This posts again from the UI thread, so the button icon changes in a later message,
            // after the marker is drawn.
            updateResetView();
        });
    }

    private void updateResetView(){
        UiThreadUtil.post(()->{
            if(mMarkerPosition != null && mCurrentPosition != null){
                // The icon depends on LocationInfo.equals between the destination and the latest
                // fix.
                if(mMarkerPosition.equals(mCurrentPosition)){
                    mResetView.setImageResource(R.drawable.im_icon_location_current);
                }else{
                    mResetView.setImageResource(R.drawable.im_icon_location_other);
                }
            }
        });

    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // The fields are written on the listener's thread and read later inside posted UI tasks,
        // so the marker shows the latest values when the task runs, not those of this call.
        if(error != TencentLocation.ERROR_OK){
            return;
        }
        mCurrentPosition.setLatitude(location.getLatitude());
        mCurrentPosition.setLongitude(location.getLongitude());
        mCurrentPosition.setTitle(location.getName());
        mCurrentPosition.setAddress(location.getAddress());
        updateCurrentPosition();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onLocationRequestFail(int result) {
        Logger.d(TAG, "onLocationRequestFail");
        // The activity closes when the location request fails, so no marker is ever drawn for the
        // current position.
        ToastUtil.showToast("\u8bbe\u7f6e\u4e0d\u6210\u529f");
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

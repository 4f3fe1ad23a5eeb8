/*
 * Shows one location on an AMap map in one of two modes, chosen from the launching intent. With
 * coordinates in the extras, it centers a marker on them and offers navigation through
 * MapChooserActivity. With missing or zero coordinates, it locates the device with
 * LocationListener behind a progress dialog, marks the fix and lets the send button return it as
 * the activity result. onCreate reads the extras and builds the views, every onResume reruns
 * updateView through UiThreadUtil.post, and onLocationChanged feeds fixes into currentPosition,
 * which the send, reset and navigation buttons read.
 */
package com.im.map.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.im.map.LocationListener;
import com.im.map.R;
import com.im.map.location.LocationInfo;
import io.bravitra.starfish.common.log.Logger;
import com.privalio.ui.base.activity.ActivityBase;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.zalterix.sdk.ui.navigation.NavigationView;

public class LocationActivity extends ActivityBase implements LocationListener.ILocationListener {
    private static final String TAG = LocationActivity.class.getSimpleName();
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    private static final int DEFAULT_ZOOM_LEVEL = 15;
    private MapView mapView;
    private ImageView backView;
    private ImageButton resetView;
    private TextView titleView;
    private TextView addressView;
    private AMap aMap;
    private NavigationView navView;
    /**
     * True when the activity locates the device instead of showing passed-in coordinates; set once
     * in initData.
     */
    private boolean isShowMyLocation;
    /**
     * The point that the marker and the navigation button use; in own-location mode these are
     * overwritten by each fix.
     */
    private double latitude;
    private double longitude;
    private ProgressDialog progressDialog;
    private HandlerThread handlerThread;
    /**
     * Filled by onLocationChanged; the send and reset buttons act only once its latitude is more
     * than 1e-6 away from zero.
     */
    private LocationInfo currentPosition = new LocationInfo();
    private Marker currentMarker = null;
    private LocationListener locationListener;
    private TextView barRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_map_activity_location);
        initData();
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs on every resume, so returning to the screen in own-location mode shows a new dialog
        // and restarts locating.
        UiThreadUtil.post(() -> LocationActivity.this.updateView());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Destroys the location client together with the activity.
        if (null != locationListener) {
            locationListener.stopLocation();
        }
        if (null != handlerThread) {
            handlerThread.quit();
        }
    }

    private void initData() {
        latitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0.0);
        longitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0.0);
        handlerThread = new HandlerThread("LocationPreviewThread");
        handlerThread.start();
        // Missing extras read as 0.0, so a coordinate within 1e-6 of zero counts as absent. For
        // example, latitude 0.0 with longitude 116.4 still switches to own-location mode.
        if (Math.abs(latitude) <= 1e-6 || Math.abs(longitude) <= 1e-6) {
            isShowMyLocation = true;
        } else {
            isShowMyLocation = false;
        }
    }

    private void initView(Bundle savedInstanceState) {
        View titleLayout = findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(IMSkinRes.SKIN_NAV_BAR_BACKGROUND_COLOR);
        navView = findViewById(R.id.nav_view);
        IMSkinRes.setBgColor(navView.getToolbar(), IMSkinRes.SKIN_NAV_BAR_BACKGROUND_COLOR);
        ImageView navBack = navView.getLeft1Imgback();
        navBack.setImageResource(IMSkinRes.SKIN_NAV_BAR_BACK_ICON);
        navBack.setOnClickListener(v -> {
            finish();
        });
        TextView navTitle = navView.getCenterTvTitle();
        IMSkinRes.setTextColor(navTitle, IMSkinRes.SKIN_NAV_BAR_TITLE_COLOR);
        navTitle.setText(R.string.im_attach_location);
        barRight = navView.getRight1Tv();
        barRight.setText(R.string.common_send);
        IMSkinRes.setTextColor(barRight, IMSkinRes.SKIN_NAV_BAR_RIGHT_TEXT_ENABLE_COLOR);
        barRight.setVisibility(View.VISIBLE);
        barRight.setOnClickListener(v -> {
            // Only sends once a fix with a non-zero latitude exists. The result goes back in the
            // launching intent under the keys latitude, longitude and address.
            if (Math.abs(currentPosition.getLatitude()) > 1e-6) {
                Intent intent = getIntent();
                intent.putExtra("latitude", currentPosition.getLatitude());
                intent.putExtra("longitude", currentPosition.getLongitude());
                intent.putExtra("address", currentPosition.getAddress());
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
        });
        mapView = findViewById(R.id.map_view);
        backView = findViewById(R.id.back_view);
        backView.setImageResource(IMSkinRes.SKIN_NAV_BAR_BACK_ICON);
        resetView = findViewById(R.id.reset_view);

        titleView = findViewById(R.id.location_title_view);
        addressView = findViewById(R.id.location_address_view);
        ImageView navigationView = findViewById(R.id.navigation_view);
        mapView.onCreate(savedInstanceState);// 此方法必须调用
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        backView.setOnClickListener(v -> {
            finish();
        });
        resetView.setOnClickListener(v -> {
            // Recenters on the last fix at the default zoom of 15.
            if (Math.abs(currentPosition.getLatitude()) > 1e-6
                    && Math.abs(currentPosition.getLongitude()) > 1e-6) {// 当前位置经纬度有效
                LatLng latLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
            }
        });
        navigationView.setOnClickListener(v -> {
            Intent intent = new Intent(LocationActivity.this, MapChooserActivity.class);
            // The destination carries the latitude and longitude fields with an empty title and
            // address, so in own-location mode it points at the latest fix.
            LocationInfo dest = new LocationInfo();
            dest.setLatitude(latitude);
            dest.setLongitude(longitude);
            dest.setTitle("");
            dest.setAddress("");
            intent.putExtra("extra_location_dest", dest);
            startActivity(intent);
        });
    }

    private void updateView() {
        if (isShowMyLocation) {
            navView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            // In own-location mode the send button stays hidden until updateCurrentPosition shows
            // it after a fix.
            barRight.setVisibility(View.GONE);
        } else {
            navView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }
        showLocationAddress();
        if (isShowMyLocation) {
            String message = getResources().getString(R.string.im_getting_my_location);
            // Any dialog from an earlier resume is dismissed before a new one replaces it. The
            // previous client is also stopped before a new listener is made, so only one locating
            // session runs.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            // Cancelling, which only the back key can do since outside touches are ignored, gives
            // up on locating and closes the screen.
            progressDialog.setOnCancelListener(dialog -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Logger.v(TAG, "cancel retrieve location");
                LocationActivity.this.finish();
            });
            progressDialog.show();
            if (null != locationListener) {
                locationListener.stopLocation();
            }
            // Built without a looper, so fixes reach onLocationChanged on whatever thread the
            // client reports them from.
            locationListener = new LocationListener(this, this);
            locationListener.startLocation();
        } else {
            resetView.setVisibility(View.GONE);
            showMarkerPosition();
        }
    }

    private void showLocationAddress() {
        titleView.setText("");
        addressView.setText("");
    }

    /*
     * 移动到当前坐标并显示标记
     */
    private void showMarkerPosition() {
        LatLng latLng = new LatLng(latitude, longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
        // Removing the old marker first keeps a single marker on the map.
        if (null != currentMarker) {
            currentMarker.remove();
        }
        currentMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.im_location_marker)).draggable(false));
    }

    private void updateCurrentPosition() {
        // Dialog, button and marker changes go through UiThreadUtil.post. The copied latitude and
        // longitude are what showMarkerPosition and the navigation button then use.
        UiThreadUtil.post(() -> {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            barRight.setVisibility(View.VISIBLE);
            latitude = currentPosition.getLatitude();
            longitude = currentPosition.getLongitude();
            showMarkerPosition();
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a usable fix; its AOI name and address become the title and the
        // address sent back.
        if (aMapLocation.getErrorCode() == 0) {
            currentPosition.setLatitude(aMapLocation.getLatitude());
            currentPosition.setLongitude(aMapLocation.getLongitude());
            currentPosition.setTitle(aMapLocation.getAoiName());
            currentPosition.setAddress(aMapLocation.getAddress());
            updateCurrentPosition();
        } else {
            locationListener.startLocation();
        }
    }
}

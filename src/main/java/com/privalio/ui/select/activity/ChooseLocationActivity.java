package com.privalio.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.map.LocationListener;
import com.im.map.location.LocationInfo;
import com.im.map.presenter.LocationPresenter;
import com.privalio.R;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.select.adapter.LocationListAdapter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.BitmapUtil;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.List;

public class ChooseLocationActivity extends ParentActivity implements LocationPresenter.IViewListener, LocationListener.ILocationListener {
    private static String TAG = ChooseLocationActivity.class.getSimpleName();
    /**
     * Request code for SearchLocationActivity, checked again in handleResult.
     */
    private static int REQUEST_SEARCH_LOCATION = 100;

    private ImageButton mResetView;
    private PullToRefreshListView mLocationListView;

    private MapView mMapView;
    private ViewGroup mPageLoadingLayout;
    private ImageView mPageLoadingView;
    private Animation mPageloadingAnimation;

    private LocationPresenter mPresenter;
    private LocationListAdapter mLocationAdapter;

    private TencentMap mTencentMap;
    private Marker currentMarker;

    private LocationListener locationListener;

    /**
     * Both locations start empty. onLocationChanged relies on isEmpty to detect that no marker
     * location has been chosen yet.
     */
    private LocationInfo currentMarkerLocation = new LocationInfo();
    private LocationInfo currentPosition = new LocationInfo();

    private HandlerThread mHandlerThread;
    private LocationHandler mHandler;
    private static final int GET_POI = 1;

    private static final int DELAY = 500;

    private String mCurrentCity = "";

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_choose_location);
        setTitle(R.string.im_location_share);
        initView(savedInstanceState);
        initData();
        locationListener.startLocation();
    }

    private void initView(Bundle savedInstanceState) {
        ViewGroup mSearchLayout = (ViewGroup) findViewById(R.id.search_layout);
        TextView mSearchLabel = (TextView) findViewById(R.id.search_tv);
        mSearchLabel.setText(R.string.im_location_search_tip);

        mMapView = (MapView) findViewById(R.id.map_view);
        mResetView = (ImageButton) findViewById(R.id.reset_view);
        mLocationListView = (PullToRefreshListView) findViewById(R.id.location_listview);

        mPageLoadingLayout = (ViewGroup) findViewById(R.id.page_loading_layout);
        mPageLoadingView = (ImageView) findViewById(R.id.loading_icon);
        mPageloadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);

        // The MapView must receive the activity lifecycle calls (onCreate, onResume, onPause,
        // onDestroy) itself.
        mMapView.onCreate(savedInstanceState);

        mLocationAdapter = new LocationListAdapter(this);
        mLocationListView.setAdapter(mLocationAdapter);

        mLocationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its own header row as position 0, so the first
                // adapter row arrives here as position 1.
                mLocationAdapter.setSelectedId(position - 1);
                mLocationAdapter.notifyDataSetChanged();
                currentMarkerLocation = mLocationAdapter.getSelectedItem();
                LatLng latLng = new LatLng(currentMarkerLocation.getLatitude(), currentMarkerLocation.getLongitude());
                mTencentMap.setCenter(latLng);
            }
        });

        this.showLeftTextBtn(true);
        this.setLeftTextContent(R.string.im_location_cancel);
        this.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancel();
            }
        });

        this.showRightTextBtn(true);
        this.setRightTextContent(R.string.im_location_send);
        this.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSend();
            }
        });

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSearchMode();
            }
        });

        mResetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentring is skipped when the marker already sits on the device position, which
                // avoids a redundant POI search.
                if (!currentPosition.equals(currentMarkerLocation)) {
                    resetMarkerPosition();
                }
            }
        });
    }

    private void initData() {
        mPresenter = new LocationPresenter(this);
        mTencentMap = mMapView.getMap();
        // Sets the starting zoom level before any location is known.
        mTencentMap.setZoom(16);
        mTencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng latLng = cameraPosition.getTarget();
                // Camera changes can fire before the map finishes loading (for example from
                // setZoom in initData). Ignoring them until then keeps those early moves from
                // overwriting the marker location and starting a POI search.
                if (isMapLoaded && latLng != null) {
                    currentMarkerLocation.setLatitude(latLng.getLatitude());
                    currentMarkerLocation.setLongitude(latLng.getLongitude());
                    Logger.d(TAG, "onCameraChangeFinish: " + latLng.getLatitude() + " , " + latLng.getLongitude());
                    updateMarkerPosition();
                }
            }
        });
        mTencentMap.setOnMapLoadedListener(() -> {
            Logger.d(TAG, "onMapLoaded");
            isMapLoaded = true;
        });



        mHandlerThread = new HandlerThread("ChooseLocationThread");
        mHandlerThread.start();
        // POI searches run on the same background looper as the location callbacks, so they never
        // block the UI thread.
        mHandler = new LocationHandler(mHandlerThread.getLooper());
        // Location callbacks are delivered on the background HandlerThread looper, not the UI
        // thread. That is why onLocationChanged and the update methods post their view and map
        // work through UiThreadUtil.
        locationListener = new LocationListener(this, this, mHandlerThread.getLooper());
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
        mPresenter.onDestroy();
        mMapView.onDestroy();

        // Stops location updates before the handler thread quits, so no more callbacks are queued
        // on a dead looper.
        locationListener.stopLocation();
        locationListener = null;

        if (null != mHandlerThread) {
            // quitSafely lets messages that are already due finish, and drops delayed ones such as
            // a pending GET_POI.
            mHandlerThread.quitSafely();
        }
    }

    // Runs the POI search for the marker position off the UI thread
    private class LocationHandler extends Handler {
        private LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_POI:
                    // The coordinates are read when the message is handled, not when it was sent.
                    // A search started 500 ms after a move therefore uses whatever marker location
                    // is current at that moment.
                    mPresenter.searchLocationPOI(currentMarkerLocation.getLatitude(), currentMarkerLocation.getLongitude(), 1);
                    break;
                default:
            }
        }
    }

    private boolean isMapLoaded;


    private void switchSearchMode() {
        Intent intent = new Intent(this, SearchLocationActivity.class);
        // Passes the city from the latest location fix. It stays an empty string if no fix has
        // arrived yet.
        intent.putExtra(SearchLocationActivity.CURRENT_CITY, mCurrentCity);
        startActivityForResult(intent, REQUEST_SEARCH_LOCATION);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error != TencentLocation.ERROR_OK) {
            return;
        }
        mCurrentCity = location.getCity();

        currentPosition.setLatitude(location.getLatitude());
        currentPosition.setLongitude(location.getLongitude());
        updateCurrentPosition();

        // Only the first fix, while no marker location is set yet, moves the marker. Later fixes
        // update only the current-position marker, so a spot the user picked is kept.
        if (currentMarkerLocation.isEmpty()) {
            currentMarkerLocation.setLatitude(location.getLatitude());
            currentMarkerLocation.setLongitude(location.getLongitude());
            updateMarkerPosition();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        Logger.d(TAG, "onStatusUpdate: name = " + name + ", status = " + status + ", desc = " + desc);
    }

    @Override
    public void onLocationRequestFail(int result) {
        // The callback may arrive off the UI thread, so the toast and finish are posted to it.
        UiThreadUtil.post(() -> {
            ToastUtil.showToast("设置不成功");
            finish();
        });
    }

    private void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void updateCurrentPosition() {
        UiThreadUtil.post(() -> {
            LatLng latLng = new LatLng(currentPosition.getLatitude(),
                    currentPosition.getLongitude());
            // Removes the previous marker first, so that at most one current-position marker is on
            // the map.
            if (null != currentMarker) currentMarker.remove();
            currentMarker = mTencentMap.addMarker(new MarkerOptions().position(latLng)
                    .title(getString(R.string.im_location_current_position_tip)).anchor(0.5f, 0.6f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.im_location_current_position))
                    .draggable(false));
            currentMarker.hideInfoWindow();
            updateResetView();
        });
    }

    private void updateMarkerPosition() {
        UiThreadUtil.post(() -> {
            LatLng latLng = new LatLng(currentMarkerLocation.getLatitude(), currentMarkerLocation.getLongitude());
            mTencentMap.setCenter(latLng);
            // Waits DELAY (500 ms) before searching, so the search starts only after the map has
            // settled at the new centre.
            mHandler.sendEmptyMessageDelayed(GET_POI, DELAY);
            updateResetView();
        });
    }

    private void resetMarkerPosition() {
        UiThreadUtil.post(() -> {
            // Copies the coordinates rather than sharing the object, so later camera moves do not
            // change currentPosition.
            currentMarkerLocation.setLatitude(currentPosition.getLatitude());
            currentMarkerLocation.setLongitude(currentPosition.getLongitude());
            LatLng latLng = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());
            mTencentMap.setCenter(latLng);
            mHandler.sendEmptyMessageDelayed(GET_POI, DELAY);
            updateResetView();
        });
    }

    private void updateResetView() {
        UiThreadUtil.post(() -> {
            if (null == currentMarkerLocation || null == currentPosition) return;
            // Picks the reset button icon according to whether the marker sits on the device's own
            // position.
            if (currentMarkerLocation.equals(currentPosition)) {
                mResetView.setImageResource(R.drawable.im_icon_location_current);
            } else {
                mResetView.setImageResource(R.drawable.im_icon_location_other);
            }
        });
    }

    private void doSend() {
        // Nothing is sent until a list item is selected. Without a selection, the button does
        // nothing.
        LocationInfo locationInfo = mLocationAdapter.getSelectedItem();
        if (null != locationInfo) {
            // Removes the current-position marker before taking the screenshot, so the saved image
            // does not contain it.
            if (null != currentMarker) currentMarker.remove();
            // The result is returned only once the screenshot has been saved as an image file. If
            // saving fails, a toast is shown and the activity stays open.
            mTencentMap.getScreenShot(bitmap -> {
                String imagePath = BitmapUtil.createImage(bitmap);
                if (CommonUtil.isValid(imagePath)) {
                    locationInfo.setImgPath(imagePath);
                    Intent intent = new Intent();
                    // The same extra key is read back in handleResult from
                    // SearchLocationActivity's result. Keep both sides in step.
                    intent.putExtra("extra_location_info", locationInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    ToastUtil.showToast("生成图片错误");
                }

            });
        }
    }

    @Override
    public void showLoadingView() {
        UiThreadUtil.post(() -> {
            mPageLoadingLayout.setVisibility(View.VISIBLE);
            mPageLoadingView.startAnimation(mPageloadingAnimation);
        });
    }

    @Override
    public void hideLoadingView() {
        UiThreadUtil.post(() -> {
            mPageLoadingView.clearAnimation();
            mPageLoadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void showDataLayout(List<LocationInfo> data) {
        UiThreadUtil.post(() -> {
            mLocationAdapter.setLocationInfoList(data);
            mLocationAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showErrorLayout(int errorCode) {
        ToastUtil.showToast(errorCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on. Cancelled or other results are just logged and leave the
        // current marker unchanged.
        switch (resultCode) {
            case RESULT_OK:
                handleResult(requestCode, data);
                Logger.v(TAG, "RESULT_OK");
                break;
            default:
                Logger.w(TAG, "undefined value of switch/case,resultCode=" + resultCode);
                break;
        }
    }

    private void handleResult(int requestCode, Intent data) {
        if (requestCode == REQUEST_SEARCH_LOCATION) {
            // Replaces the marker location object with the one from the search result instead of
            // copying into it. Later equals checks compare against this new instance.
            currentMarkerLocation =(LocationInfo) data.getParcelableExtra("extra_location_info");
            // Selects the first row of the next POI list.
            mLocationAdapter.setSelectedId(0);
            updateMarkerPosition();
        }
    }
}

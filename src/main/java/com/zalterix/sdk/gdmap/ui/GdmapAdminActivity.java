/*
 * The title bar comes from BaseActivity: this screen sets the title and a cancel text, and the
 * bar's sure, cancel and back hooks are overridden here. Both ways out make one notifySelected
 * call to LocateLogic and then finish. The listener MapHelper registered gets a PoiItem when a
 * search result came back, or null on cancel or back.
 */
package com.zalterix.sdk.gdmap.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalterix.sdk.gdmap.base.BaseActivity;
import com.zalterix.sdk.gdmap.constant.Const;
import com.zalterix.sdk.gdmap.logic.LocateLogic;
import com.zalterix.sdk.gdmap.model.SelectBean;

/**
 * The map screen that the place search (SelectActivity) returns to: its sure button opens the
 * search with the "target" keyword passed on; the place chosen there (result code 2, extra
 * "item") goes to LocateLogic's place listener with a location at that place. Cancel tells the
 * listener that no place was chosen, with this screen's "location".
 */
public class GdmapAdminActivity extends BaseActivity {

    /**
     * onActivityResult matches this code, so results of other requests are ignored.
     */
    private static final int REQUEST_SEARCH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getIntent().getStringExtra("toolbarTitle"));
        showCancel();
        setTvCancel(getString(android.R.string.cancel));
    }

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    protected void setCancle() {
        // Passes back the location this screen was started with and a null item.
        // mapLocationListener reports that as a cancel.
        LocateLogic.getIns().notifySelected(getIntent().<Location>getParcelableExtra("location"), null);
        finish();
    }

    @Override
    protected void setSure() {
        Intent intent = new Intent(this, SelectActivity.class);
        intent.putExtra("target", getIntent().getStringExtra("target"));
        // Forwarded as -1 when this screen was started without a statueColor extra, as MapHelper
        // does.
        intent.putExtra("statueColor", getIntent().getIntExtra("statueColor", -1));
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    protected void setBack() {
        // The bar's back button is handled exactly like cancel.
        setCancle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result with Const.RESULT_FOR_SELECT and data closes the screen. Any other
        // result leaves it open for another search.
        if (requestCode == REQUEST_SEARCH && resultCode == Const.RESULT_FOR_SELECT && data != null) {
            SelectBean bean = (SelectBean) data.getSerializableExtra("item");
            // The id is empty, the title is the place name and the snippet is the address.
            // mapLocationListener reads the title and snippet back as title and address.
            PoiItem item = new PoiItem("", new LatLonPoint(bean.getLatitude(), bean.getLongitude()), bean.getName(), bean.getAddress());
            // "search" is only the provider name of this Location. Only latitude and longitude are
            // set on it.
            Location location = new Location("search");
            location.setLatitude(bean.getLatitude());
            location.setLongitude(bean.getLongitude());
            LocateLogic.getIns().notifySelected(location, item);
            finish();
        }
    }
}

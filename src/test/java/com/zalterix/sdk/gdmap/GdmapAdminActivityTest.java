package com.zalterix.sdk.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.zalterix.sdk.gdmap.bean.PoiInfo;
import com.zalterix.sdk.gdmap.logic.LocateLogic;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.gdmap.ui.GdmapAdminActivity;
import com.zalterix.sdk.gdmap.ui.SelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * Choosing a place by search: the map screen's "OK" opens the search on its keyword, and the
 * place tapped among the map service's tips goes back to the screen's place listener. Nothing
 * opens this map screen yet, so it starts with the extras its code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GdmapAdminActivityTest {

    private String chosen;
    private PoiInfo place;

    @Test
    public void thePlaceTappedInTheSearchIsHandedToTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        LocateLogic.getIns().setOnSelectedPoiListener(new MapHelper.mapLocationListener() {
            @Override
            public void clickReturn(String address, double longitude, double latitude, boolean isCancel, PoiInfo poiInfoSearch) {
                chosen = isCancel ? "cancelled" : address;
                place = poiInfoSearch;
            }
        });
        Intent intent = new Intent(app, GdmapAdminActivity.class).putExtra("location", new Location("test"))
                .putExtra("target", "Harbour").putExtra("toolbarTitle", "Pick a place");
        GdmapAdminActivity map = Robolectric.buildActivity(GdmapAdminActivity.class, intent).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Pick a place", ((TextView) bar.getChildAt(2)).getText().toString());
        bar.getChildAt(3).performClick(); // "OK"

        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SelectActivity.class.getName(), search.intent.getComponent().getClassName());
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, search.intent).setup().get();
        assertEquals("Harbour", ((TextView) select.findViewById(R.id.edit_search)).getText().toString());
        Tip tip = new Tip(); // the map service's tip for the keyword
        tip.setName("Harbour shop");
        tip.setAddress("Harbour Street 1");
        tip.setPostion(new LatLonPoint(31.23, 121.47));
        select.onGetInputtips(Collections.singletonList(tip), 1000);
        ListView tips = select.findViewById(R.id.lv_result);
        assertEquals(1, tips.getAdapter().getCount());
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);

        assertTrue(select.isFinishing());
        shadowOf(map).receiveResult(search.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Harbour Street 1", chosen);
        assertEquals("Harbour shop", place.getTitle());
        assertEquals(31.23, place.getLatitude(), 1e-9);
        assertTrue(map.isFinishing());
    }
}

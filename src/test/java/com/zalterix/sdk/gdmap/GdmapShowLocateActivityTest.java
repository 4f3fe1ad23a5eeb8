/*
 * Asks MapHelper's singleton to show a marked place, starting from the application context with a
 * location and several labels. The intent that call starts is read from the application's shadow
 * and used to build the show screen. The test then calls the screen's reverse-geocode callback
 * with one point of interest and checks the name and address the screen displays.
 */
package com.zalterix.sdk.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.gdmap.ui.GdmapShowLocateActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MapHelper shows a marked place: the map screen opens on it and, once the search around it
 * answers, shows its name and address.
 */
@RunWith(RobolectricTestRunner.class)
public class GdmapShowLocateActivityTest {

    @Test
    public void theMarkedPlaceIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location("test");
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        // The application, not an activity, is the context passed in, so the started intent is
        // recorded on the application's shadow.
        MapHelper.getIns().gotoSowMark(app, location, null, "Harbour shop", "Shop place", "Harbour shop",
                null, null, "The shop", "You", "Harbour Street 1", null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GdmapShowLocateActivity.class.getName(), next.getComponent().getClassName());

        // setup runs the screen through resume before the callback, as the answer to its search
        // would arrive.
        GdmapShowLocateActivity activity = Robolectric.buildActivity(GdmapShowLocateActivity.class, next).setup().get();
        // the map service's answer to the search around the place
        activity.onRegecodeCallback(Collections.singletonList(
                new PoiItem("p1", new LatLonPoint(31.23, 121.47), "Harbour shop", "Harbour Street 1")));
        // Both text fields must match the single PoiItem handed to the callback.
        assertEquals("Harbour shop", ((TextView) activity.findViewById(R.id.my_location_show)).getText().toString());
        assertEquals("Harbour Street 1", ((TextView) activity.findViewById(R.id.address_locate_show)).getText().toString());
    }
}

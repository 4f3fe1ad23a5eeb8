/*
 * Starts LocationActivity with only a latitude and a longitude extra, checks which header views
 * show, then taps the navigation view and inspects the intent it starts. Before each test the skin
 * resources are initialised and the map SDK is kept off the network. The controller field holds
 * the built activity so that tearDown can take it back through pause, stop and destroy.
 */
package com.im.map.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps2d.MapsInitializer;
import com.elteVia.ui.skin.IMSkinRes;
import com.im.map.R;
import com.im.map.location.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A location received in a chat is shown on the map, and the navigation button hands that spot
 * to the map-app chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    private ActivityController<LocationActivity> controller;

    @Before
    public void setUp() {
        // Runs before every test, so the skin resources are ready before buildActivity creates the
        // screen.
        IMSkinRes.init(RuntimeEnvironment.getApplication());
        // The map SDK's own servers (tiles, key check) are outside: the test keeps it offline.
        MapsInitializer.setNetworkEnable(false);
        MapsInitializer.setUpdateDataActiveEnable(false);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs only when a test built an activity; pause, stop and destroy undo the states
            // that setup() brought it through.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheLocationAndNavigatesToIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra(LocationActivity.EXTRA_LATITUDE, 31.2304)
                .putExtra(LocationActivity.EXTRA_LONGITUDE, 121.4737);
        controller = Robolectric.buildActivity(LocationActivity.class, intent).setup();
        LocationActivity activity = controller.get();
        // Drains the messages posted during setup so that the visibility checks below see their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_view).getVisibility());
        // With no name or address extras, the back view shows and nav_view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.nav_view).getVisibility());

        activity.findViewById(R.id.navigation_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapChooserActivity.class.getName(), started.getComponent().getClassName());
        // The chooser receives the destination as a parcelable under extra_location_dest. The 1e-9
        // tolerance means both coordinates must arrive unchanged, not rounded.
        LocationInfo dest = started.getParcelableExtra("extra_location_dest");
        assertEquals(31.2304, dest.getLatitude(), 1e-9);
        assertEquals(121.4737, dest.getLongitude(), 1e-9);
    }
}

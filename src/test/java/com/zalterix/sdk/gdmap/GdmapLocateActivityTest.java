package com.zalterix.sdk.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;
import com.zalterix.sdk.gdmap.ui.GdmapLocateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MapHelper opens the locate screen with the place to start from, and the screen comes up. */
@RunWith(RobolectricTestRunner.class)
public class GdmapLocateActivityTest {

    @Test
    public void theLocateScreenOpensWithThePlace() {
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location("test");
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        MapHelper.getIns().gotosetLocate(app, location, "Harbour Street 1", "Pick a place", 500, true, (OnSelectedPoiListener) null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GdmapLocateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(500, next.getIntExtra("radius", 0));
        assertEquals("Harbour Street 1", next.getStringExtra("address"));

        GdmapLocateActivity activity = Robolectric.buildActivity(GdmapLocateActivity.class, next).setup().get();
        assertFalse(activity.isFinishing());
    }
}

/*
 * Drives the location singleton by calling its onLocationChanged directly with a hand-made fix. A
 * call with a null fix and a non-zero error code reaches no listener. A fix with error code 0 is
 * passed to the listener together with the key given to initData. Its latitude and longitude are
 * also stored as request headers in HttpUtil. destroy is called at the end.
 */
package com.zenletix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalterix.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A location fix goes into the request headers and to the listener of the request; a failed
 * fix reaches nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentLocationTest {

    @Test
    public void aFixGoesToTheHeadersAndTheListener() {
        TencentLocation location = TencentLocation.getInstance();
        // The key given here is the second value the listener receives.
        location.initData(org.robolectric.RuntimeEnvironment.getApplication(), "map-key");
        List<Object> heard = new ArrayList<>();
        location.setLocationListener((fix, key) -> {
            heard.add(fix);
            heard.add(key);
        });

        // An error code of 1 with a null fix leaves the listener uncalled.
        location.onLocationChanged(null, 1, "network");
        assertEquals(0, heard.size());

        com.tencent.map.geolocation.TencentLocation fix = new Fix(31.2, 121.5);
        // Error code 0 with a real fix is delivered.
        location.onLocationChanged(fix, 0, "");
        assertEquals(2, heard.size());
        assertSame(fix, heard.get(0));
        assertEquals("map-key", heard.get(1));
        // The coordinates are stored as decimal strings, so 31.2 becomes "31.2".
        assertEquals("31.2", HttpUtil.getHeader("Latitude"));
        assertEquals("121.5", HttpUtil.getHeader("Longitude"));
        location.destroy();
    }

    /**
     * Supplies only the two coordinates, the values this test checks, and returns null for name,
     * address and city.
     */
    private static final class Fix implements com.tencent.map.geolocation.TencentLocation {
        private final double latitude;
        private final double longitude;

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getAddress() {
            return null;
        }

        @Override
        public String getCity() {
            return null;
        }
    }
}

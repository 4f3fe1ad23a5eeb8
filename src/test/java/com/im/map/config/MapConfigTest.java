/*
 * Checks that MapConfig.createMapIntent turns one LocationInfo into a view intent aimed at a given
 * map package, with the coordinates written in that package's own query layout. Each test builds a
 * destination, asks for one package's intent and searches its data string for the expected
 * fragment. The second test does this under a German default locale, so it passes only if the
 * coordinates are formatted without the default locale.
 */
package com.im.map.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.im.map.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * Navigating to a chat location hands it to the chosen map app in that app's own URL form.
 */
@RunWith(RobolectricTestRunner.class)
public class MapConfigTest {

    @Test
    public void amapGetsLatitudeFirstAndTencentLongitudeFirst() {
        LocationInfo dest = new LocationInfo("Library", "1 Main St", 31.25, 121.5);

        Intent amap = MapConfig.createMapIntent("com.autonavi.minimap", dest);
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        // Six decimal places: 31.25 must appear as 31.250000, so a format with fewer digits fails
        // the contains check.
        assertTrue(amap.getDataString(), amap.getDataString().contains("dlat=31.250000&dlon=121.500000&dname=Library"));

        Intent tencent = MapConfig.createMapIntent("com.tencent.map", dest);
        // Same point in the opposite order: longitude 121.5 comes before latitude 31.25 in
        // tocoord.
        assertTrue(tencent.getDataString(), tencent.getDataString().contains("tocoord=121.500000,31.250000"));
    }

    @Test
    public void aDeviceWithCommaDecimalsStillSendsPointDecimals() {
        Locale old = Locale.getDefault();
        // Default formatting under Locale.GERMANY writes 31.25 as 31,25, so this catches any
        // formatting that follows the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            LocationInfo dest = new LocationInfo("Library", "1 Main St", 31.25, 121.5);

            Intent baidu = MapConfig.createMapIntent("com.baidu.BaiduMap", dest);
            assertTrue(baidu.getDataString(), baidu.getDataString().contains("latlng:31.250000,121.500000|name:Library"));
        } finally {
            // Restored in finally so that a failed assertion doesn't leave the German default in
            // place for later tests in the same JVM.
            Locale.setDefault(old);
        }
    }
}

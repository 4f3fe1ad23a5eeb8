/*
 * Exercises static UtilsMain helpers that need only the app context and preferences. isNeedUpgrade
 * reads the module list stored under controlModuleInfo, getOldDate moves a yyyy-MM-dd date by a
 * number of days, and getProtoPrm reads fields from a JSON parameter string.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The org's modules that need a newer app (their minimum version above this app's), the days
 * counted back from a date for the study-time chart, and the parameters of a page protocol call.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsMainTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        // Preferences are set up here, before the test uses LocalDataTool.getInstance.
        LocalDataTool.getPreferences(app);
    }

    @Test
    public void aModuleNeedsAnUpgradeOnlyWhenItsMinimumVersionIsAboveTheApps() {
        // The app under test has version code 0.
        LocalDataTool.getInstance().putString("controlModuleInfo",
                "[{\"code\":\"live\",\"minversion\":\"120\"},{\"code\":\"plans\",\"minversion\":\"0\"},{\"code\":\"train\",\"minversion\":\"\"}]");
        // live's minimum of 120 is above 0, while plans' 0 only equals it, which is not above, so
        // plans needs no upgrade.
        assertTrue(UtilsMain.isNeedUpgrade("live"));
        assertFalse(UtilsMain.isNeedUpgrade("plans"));
        // An empty minversion counts as having no minimum.
        assertFalse("no minimum version", UtilsMain.isNeedUpgrade("train"));
        assertFalse("not a module of the org", UtilsMain.isNeedUpgrade("exams"));
    }

    @Test
    public void daysAreCountedAcrossMonthsAndProtocolParametersAreRead() {
        // Minus 6 from 3 March crosses into February: three days reach 28 February in the non-leap
        // 2026, and three more reach the 25th.
        assertEquals("2026-02-25", UtilsMain.getOldDate(-6, "2026-03-03"));
        // A positive count moves forward, and 2024's leap day is kept: 28 plus 1 is 29 February.
        assertEquals("2024-02-29", UtilsMain.getOldDate(1, "2024-02-28"));
        // Zero days returns the same date, here today's date as getYMD formats it.
        assertEquals(UtilsMain.getYMD(), UtilsMain.getOldDate(0, UtilsMain.getYMD()));

        assertEquals("room 5", UtilsMain.getProtoPrm("{\"name\":\"room 5\",\"id\":7}", "name"));
        // A numeric value comes back as its text, so 7 becomes "7".
        assertEquals("7", UtilsMain.getProtoPrm("{\"name\":\"room 5\",\"id\":7}", "id"));
        // A missing key and text that is not JSON both give an empty string rather than null or an
        // exception.
        assertEquals("", UtilsMain.getProtoPrm("{\"name\":\"room 5\"}", "password"));
        assertEquals("", UtilsMain.getProtoPrm("not json", "name"));
        // The one-argument form returns the parsed JSONObject itself.
        assertEquals(7, UtilsMain.getProtoPrm("{\"id\":7}").optInt("id"));
    }
}

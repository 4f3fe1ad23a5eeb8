/*
 * Checks ApprenticeDetailAdapter.isAllowStudy on three periods built from JSON: one with no allow
 * date, one with a past date and one with a far-future date. The expected results are open, open
 * and closed.
 */
package com.zenletix.mentoring.apprentice.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A period opens for study only after its allow date; one without a date is open. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeDetailAdapterTest {

    private static ApprenticeDetailBean.PeriodsBean period(String allowStudyDate) {
        // Null yields an empty JSON object, so Gson leaves allowStudyDate unset instead of storing
        // a string. Any other value is spliced in as is, so it must not contain a double quote.
        String json = allowStudyDate == null ? "{}" : "{\"allowStudyDate\":\"" + allowStudyDate + "\"}";
        return new Gson().fromJson(json, ApprenticeDetailBean.PeriodsBean.class);
    }

    @Test
    public void periodOpensAfterItsAllowDate() {
        assertTrue(ApprenticeDetailAdapter.isAllowStudy(period(null)));
        assertTrue(ApprenticeDetailAdapter.isAllowStudy(period("2020-01-01 08:00")));
        assertFalse(ApprenticeDetailAdapter.isAllowStudy(period("2999-01-01 08:00")));
    }
}

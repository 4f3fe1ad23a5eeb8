/*
 * Walks the place choice across three activities by hand. The moment screen's place row starts the
 * map screen, whose bar button starts the search for a result. The search is fed one tip through
 * its input-tips callback without any network call. Each started intent is read from a shadow and
 * used to build the next activity. The search's result is handed back with receiveResult, since
 * separately built Robolectric activities do not pass results to each other on their own.
 */
package com.zalterix.sdk.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.ixranix.justmoment.activity.MomentPublishActivity;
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
 * Choosing a place: the moment's place row opens the map screen (MapHelper's locate route), its
 * "OK" opens the search, and the place tapped among the map service's tips goes back to the
 * moment, which shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GdmapAdminActivityTest {

    @Test
    public void thePlaceTappedInTheSearchGoesBackToTheMoment() {
        // The permission is granted before any screen is built, so every permission check in the
        // flow finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MomentPublishActivity moment = Robolectric.buildActivity(MomentPublishActivity.class).setup().get();
        moment.findViewById(com.ixranix.justmoment.R.id.ll_moment_publish_pos).performClick();
        Intent locate = shadowOf(moment).getNextStartedActivity();
        assertEquals(GdmapAdminActivity.class.getName(), locate.getComponent().getClassName());

        GdmapAdminActivity map = Robolectric.buildActivity(GdmapAdminActivity.class, locate).setup().get();
        // The bar is reached by position: the content root, its first child, then that child's
        // first child. Its third child is the title and its fourth the button, so reordering that
        // layout breaks these indexes.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(moment.getString(com.ixranix.justmoment.R.string.common_mylocation), ((TextView) bar.getChildAt(2)).getText().toString());
        bar.getChildAt(3).performClick(); // "OK"

        // The map screen starts the search for a result, so it is read from the result-intent
        // queue, not the plain one.
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SelectActivity.class.getName(), search.intent.getComponent().getClassName());
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, search.intent).setup().get();
        Tip tip = new Tip(); // the map service's tip for the keyword
        tip.setName("Harbour shop");
        tip.setAddress("Harbour Street 1");
        tip.setPostion(new LatLonPoint(31.23, 121.47));
        // Calling the callback directly fills the result list with the single tip, with no search
        // made.
        select.onGetInputtips(Collections.singletonList(tip), 1000);
        ListView tips = select.findViewById(R.id.lv_result);
        // performItemClick fires the list's item listener for position 0 with a row built from the
        // adapter, as a tap on the first tip would.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);

        assertTrue(select.isFinishing());
        // The code and intent recorded by select's finish are passed into the map screen's result
        // handling. After that handling, the map screen must be finishing and the moment screen
        // must show the tip's name.
        shadowOf(map).receiveResult(search.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(map.isFinishing());
        assertEquals("Harbour shop", ((TextView) moment.findViewById(com.ixranix.justmoment.R.id.tv_moment_location)).getText().toString());
    }
}

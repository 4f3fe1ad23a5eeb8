/*
 * Builds FameWallShareActivity from a shareInfo JSON extra and checks the numbers and the badge it
 * shows. No server is used. The app context, preferences and local database are set up by hand, in
 * that order, because the screen is built directly rather than through the app's start.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fame wall share card shows the trainee's tasks and ranks, and the badge of an outstanding trainee. */
@RunWith(RobolectricTestRunner.class)
public class FameWallShareActivityTest {

    @Test
    public void showsTheRanksAndTheBadge() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // wall.done goes to the completed view (7), groupRank to the group-rank view (2) and
        // projectRank to the total-rank view (5); total is 12 but no view is checked for it, and
        // isOutstanding "1" should make the head badge visible.
        String shareInfo = "{\"user\":{\"isOutstanding\":\"1\"},"
                + "\"wall\":{\"done\":\"7\",\"total\":\"12\",\"groupRank\":\"2\",\"projectRank\":\"5\"}}";
        Intent intent = new Intent(app, FameWallShareActivity.class).putExtra("shareInfo", shareInfo);
        FameWallShareActivity activity = Robolectric.buildActivity(FameWallShareActivity.class, intent).setup().get();

        assertEquals("7", ((TextView) activity.findViewById(R.id.mixtrain_famewall_share_complete)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.mixtrain_famewall_share_grouprank_)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.mixtrain_famewall_share_totalrank)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mixtrain_famewall_share_head_sign).getVisibility());
    }
}

/*
 * Opens MixTrainDetailActivity the way a tapped project does: MixTrainUtils.openMixDetail runs
 * from a bare Activity registered in AppManager, and the screen is then built from the Intent it
 * started. The info answer (status 1, sceneType 0) leads to this screen. The detail answer gives
 * one period with one task not yet done. The checks cover the period row, the start button's text
 * and icon, the list's place below the header, and the nested task list.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.mixtrain.util.MixTrainUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A started training's detail, opened as a tapped project opens it: its periods come from the
 * server into the list below the header, and with nothing done yet the user is offered to start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixTrainDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // the server domains, as the app start loads them
        // openMixDetail reads the info answer before it starts a screen; the m1 detail answer
        // holds one period, "Week one", with one task whose status is 0.
        server
                .answer("mix/train/detail/info/m1", 200, "{\"id\":\"m1\",\"name\":\"Store opening camp\",\"status\":1,"
                        + "\"sceneType\":0,\"startDate\":\"2020-01-01 09:00:00\"}")
                .answer("get/parameter/url", 200, "{\"data\":\"0\"}")
                .answer("mix/train/detail/m1", 200, "{\"datas\":[{\"projectId\":\"m1\",\"id\":\"p1\",\"name\":\"Week one\","
                        + "\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t1\",\"name\":\"Read the handbook\",\"status\":0}]}]}");
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the context set in the test so AppManager does not keep the destroyed Activity.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void showsThePeriodsAndOffersToStart() throws Exception {
        Activity projects = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(projects);
        MixTrainUtils.openMixDetail("m1"); // a project tapped in the list
        // The start waits on the info answer, so it is awaited, with the requests seen so far as
        // the failure message; peek leaves the Intent for the next line.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(projects).peekNextStartedActivity() != null));
        Intent intent = shadowOf(projects).getNextStartedActivity();
        MixTrainDetailActivity activity = Robolectric.buildActivity(MixTrainDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mixtrain_detail_recycler);
        TextView start = activity.findViewById(R.id.mixtrain_detail_quick_start);
        // The first row and the button's left drawable (index 0 of getCompoundDrawables) are
        // awaited together, so both are in place before the text checks.
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null && start.getCompoundDrawables()[0] != null));
        assertEquals("Week one", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.mixtrain_detail_period_item_name)).getText().toString());
        // Nothing is done in the data (completedcount 0), and the button should read
        // common_studynow.
        assertEquals(activity.getString(R.string.common_studynow), start.getText().toString());
        View header = activity.findViewById(R.id.mixtrain_detail_top_layout);
        // The list's top at or below the header's bottom, with a height above zero, shows the list
        // is laid out under the header and is neither overlapping it nor collapsed.
        assertTrue("the periods sit under the header", list.getTop() >= header.getBottom() && list.getHeight() > 0);
        RecyclerView tasks = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mixtrain_detail_period_item_recycler);
        // The period's nested task list fills on its own, so its first row is awaited.
        assertTrue("the open period lists its task", LocalServer.await(() -> tasks.findViewHolderForAdapterPosition(0) != null));
        ScreenPicture.save(activity, "mixtrain_detail");
    }
}

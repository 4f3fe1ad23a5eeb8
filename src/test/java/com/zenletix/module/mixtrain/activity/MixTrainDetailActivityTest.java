package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A started training's detail, opened with the extras the list builds: its periods come from the
 * server, and with nothing done yet the user is offered to start studying.
 */
@RunWith(RobolectricTestRunner.class)
public class MixTrainDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // the server domains, as the app start loads them
        server
                .answer("get/parameter/url", 200, "{\"data\":\"0\"}")
                .answer("mix/train/detail/m1", 200, "{\"datas\":[{\"projectId\":\"m1\",\"id\":\"p1\",\"name\":\"Week one\","
                        + "\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t1\",\"name\":\"Read the handbook\",\"status\":0}]}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePeriodsAndOffersToStart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixTrainDetailActivity.class)
                .putExtra("taskId", "m1").putExtra("taskName", "Store opening camp")
                .putExtra("startTime", "2020-01-01 09:00:00").putExtra("taskStatus", 0);
        MixTrainDetailActivity activity = Robolectric.buildActivity(MixTrainDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mixtrain_detail_recycler);
        TextView start = activity.findViewById(R.id.mixtrain_detail_quick_start);
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null && start.getVisibility() == View.VISIBLE));
        assertEquals("Week one", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.mixtrain_detail_period_item_name)).getText().toString());
        assertEquals(activity.getString(R.string.common_studynow), start.getText().toString());
    }
}

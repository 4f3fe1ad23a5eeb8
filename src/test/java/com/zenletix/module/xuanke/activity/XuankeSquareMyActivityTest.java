package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My xuanke works: the list comes from the user's works on the server. */
@RunWith(RobolectricTestRunner.class)
public class XuankeSquareMyActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsMyWorks() throws Exception {
        server.answer("weikeminelist", 200, "{\"paging\":{\"count\":1},\"datas\":["
                + "{\"workId\":\"w1\",\"title\":\"Closing tips\",\"checkStatus\":1,\"isUpdate\":0},"
                + "{\"workId\":\"w2\",\"title\":\"First call\",\"checkStatus\":3,\"isUpdate\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuankeSquareMyActivity.class);
        XuankeSquareMyActivity activity = Robolectric.buildActivity(XuankeSquareMyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.xuanke_square_mine_new);

        assertTrue(server.requests.toString(),
                LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
    }
}

/*
 * Opens the likers screen with a thumbsType extra and checks two things: that
 * rank/thumbsup/list/<type> is requested from the test server, and that the list adapter is filled
 * from the reply. The server is created before ConstantHelper is given ConstURL.ROOT plus rank/,
 * because the XuankeTestServer constructor is what points that root at its own port. stop undoes
 * this after each test.
 */
package com.zalterix.sdk.rankinglist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.ConstURL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who liked my ranking: the likers of the type are listed from the ranking service. */
@RunWith(RobolectricTestRunner.class)
public class PaiseActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("rank/thumbsup/list/2", "{\"paging\":{\"count\":2,\"offset\":0,\"limit\":10,\"pages\":1},"
                + "\"datas\":[{\"createUserName\":\"Ann\",\"createDepartmentName\":\"Sales\"},{\"createUserName\":\"Bo\",\"createDepartmentName\":\"Service\"}]}");
        ConstantHelper.getIns().init(RuntimeEnvironment.getApplication(), ConstURL.ROOT + "rank/");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheLikers() throws Exception {
        PaiseActivity activity = Robolectric.buildActivity(PaiseActivity.class, new Intent().putExtra("thumbsType", 2)).setup().get();
        String request = server.next("rank/thumbsup/list/2");
        assertNotNull("the likers were asked for", request);
        // The server decodes the query before queuing it, so the plain thumbsType=2 and offset=0
        // pairs can be matched; offset 0 marks the first page.
        assertTrue(request, request.contains("thumbsType=2") && request.contains("offset=0"));
        RecyclerView list = activity.findViewById(R.id.paise_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The reply reaches the adapter later, so the looper is run until both entries arrive, or
        // thirty seconds pass, before the size is asserted.
        XuankeTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
    }
}

/*
 * Exercises the ranking list screen against XuankeTestServer, after pointing ConstantHelper's
 * ranking base at that server's root. Each test registers JSON answers by path and builds the
 * activity with type and subtype extras. It then uses server.next to see what arrived and
 * XuankeTestServer.waitFor to poll until the views show the answer. Covered are the title chosen
 * from the organisation setting, the three period tabs, the ranked rows and their height, and an
 * hours request that fails as the screen is destroyed.
 */
package com.zalterix.sdk.rankinglist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zalterix.sdk.rankinglist.R;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.ui.fragment.RankingListHourFragment;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.ConstURL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ranking list: the organisation's setting names the credits shown; the credits ranking has three periods and lists the ranked users. */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    /**
     * A new server is started in start() and stopped in stop(), so one test's answers never reach
     * the next.
     */
    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        // The ranking service is served under the local stand-in's root too.
        server = new XuankeTestServer();
        // The base ends in rank/, which is why every answer and request below is keyed by a path
        // that starts with rank/.
        ConstantHelper.getIns().init(RuntimeEnvironment.getApplication(), ConstURL.ROOT + "rank/");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void titlesTheCreditsAsTheOrganisationSetsThem() throws Exception {
        // With PARAMETERVALUE 1, the title asserted below must read the elective credits string.
        server.answer("rank/system/orgsetting/", "{\"PARAMETERVALUE\":\"1\"}");
        server.answer("rank/top/score", "{\"datas\":[{\"orderIndex\":1,\"userId\":\"u1\",\"cnname\":\"Ann\",\"studyScore\":12.5},"
                + "{\"orderIndex\":2,\"userId\":\"u2\",\"cnname\":\"Bo\",\"studyScore\":9}]}");
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent().putExtra("type", 0).putExtra("subtype", 0)).setup().get();
        // next hands back what the server received on this path; the text is kept so its key=
        // parameter can be checked further down.
        String request = server.next("rank/system/orgsetting/");
        assertNotNull("the organisation setting was asked for", request);
        TextView title = activity.findViewById(R.id.nav_toolbar_title);
        String elective = activity.getString(R.string.rank_title_elective_credits);
        // The title changes only once the setting answer arrives, so it is polled instead of read
        // at once.
        XuankeTestServer.waitFor(() -> elective.contentEquals(title.getText()));
        assertEquals(elective, title.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The request text doubles as the failure message, so a missing key= shows what was
        // actually sent.
        assertTrue(request, request.contains("key="));

        RecyclerView ranking = activity.findViewById(R.id.ranking_list);
        // The wait is for two entries in the adapter's data, one for each user in the score
        // answer.
        XuankeTestServer.waitFor(() -> ranking != null && ranking.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getData().size() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getData().size());
    }

    @Test
    public void showsTheRankedUsersOneShortRowEach() throws Exception {
        server.answer("rank/system/orgsetting/", "{\"PARAMETERVALUE\":\"1\"}");
        server.answer("rank/top/score", "{\"datas\":[{\"orderIndex\":1,\"userId\":\"u1\",\"cnname\":\"Ann\",\"studyScore\":12.5},"
                + "{\"orderIndex\":2,\"userId\":\"u2\",\"cnname\":\"Bo\",\"studyScore\":9}]}");
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent().putExtra("type", 0).putExtra("subtype", 0)).setup().get();
        RecyclerView ranking = activity.findViewById(R.id.ranking_list);
        XuankeTestServer.waitFor(() -> ranking.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getData().size() == 2);
        // Measuring and laying out the list at 480 by 800 pixels by hand gives the rows real sizes
        // to compare.
        ranking.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ranking.layout(0, 0, 480, 800);

        // Adapter positions count header views first, so the second user sits at header count plus
        // one: position 1 with no header, 2 with one.
        int first = ((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getHeaderLayoutCount();
        RecyclerView.ViewHolder second = ranking.findViewHolderForAdapterPosition(first + 1);
        assertNotNull("the second ranked user is on the screen with the first", second);
        // A row taller than 400 pixels, half the list, fails, and the message carries the measured
        // height.
        assertTrue("row height " + second.itemView.getHeight(), second.itemView.getHeight() < 400);
    }

    @Test
    public void aHoursListThatFailsAfterTheUserLeftTheScreenIsDropped() throws Exception {
        server.answer("rank/system/orgsetting/", "{\"PARAMETERVALUE\":\"1\"}");
        // With type 2 the screen requests rank/top/studyhour, which the next assertion checks.
        ActivityController<RankingListActivity> controller = Robolectric.buildActivity(RankingListActivity.class,
                new Intent().putExtra("type", 2).putExtra("subtype", 0)).setup();
        assertNotNull("the hours list was asked for", server.next("rank/top/studyhour"));
        RankingListHourFragment hours = null;
        // The hours fragment is found by type among the support fragments; if several match, the
        // last one found is used.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RankingListHourFragment) {
                hours = (RankingListHourFragment) f;
            }
        }
        assertNotNull(hours);

        // the list is asked for again and fails (nothing listens there) while the user leaves
        hours.getStudyHourRankingList("http://127.0.0.1:1/rank/top/studyhour?");
        // The 1.5 second sleep gives the failing request time to get under way before the screen
        // is torn down.
        Thread.sleep(1500);
        controller.pause().stop().destroy();
        // Idling after destroy delivers whatever callbacks are still queued, and the test passes
        // as long as none of them throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

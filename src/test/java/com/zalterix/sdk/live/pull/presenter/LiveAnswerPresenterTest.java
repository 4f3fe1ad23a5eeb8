/*
 * Drives LiveAnswerPresenter against a real AnswerLayout in a Robolectric activity. The live
 * server answers the scantron answer route with an empty object. The test posts a
 * ScantronStartEvent through EventDelegate and checks that the card appears. It then picks
 * options, submits and waits for the card to hide. Finally it checks the posted body, the hidden
 * card and the success toast. Teardown destroys the presenter before closing the server so no
 * listeners outlive the test.
 */
package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.pull.LiveServer;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.chatMessage.ScantronInfo;
import com.zalterix.sdk.live.pull.event.message.ScantronStartEvent;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.ui.widget.AnswerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The live answer card: a question the host pushes is shown, and the chosen answer is sent to the live server. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnswerPresenterTest {
    private LiveServer server;
    private LiveAnswerPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = new LiveServer();
        // An empty JSON object is enough for the presenter to treat the submission as accepted.
        server.answer("/live/scantron/answer", "{}");
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        user.setUserName("Ann");
        LiveInfoManager.getInstance().setLiveUser(user);
    }

    @After
    public void tearDown() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        server.close();
    }

    /**
     * Creates and binds a fresh view holder for the given position and clicks its text view, so
     * the adapter's own click handling runs without the list having laid out any rows.
     */
    private static void choose(AnswerLayout layout, int position) {
        RecyclerView list = layout.findViewById(R.id.answer_content);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.text_view).performClick();
    }

    @Test
    public void showsThePushedQuestionAndSendsTheChoices() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerLayout layout = new AnswerLayout(activity);
        // Starting hidden makes the later isShow assertion prove that the pushed question opened
        // the card.
        layout.setVisibility(View.GONE);
        activity.setContentView(layout);
        presenter = new LiveAnswerPresenter(activity, new LiveAnswerPresenter.IViewListener() {
            @Override
            public void makeViewUp(View view) {
            }

            @Override
            public void playSound() {
            }
        });
        presenter.init(layout);

        // Question type "3" with three options permits more than one choice here, as the combined
        // "AC" answer below shows.
        ScantronInfo question = new Gson().fromJson(
                "{\"notifyId\":\"n-4\",\"questionType\":\"3\",\"questionOption\":[\"A\",\"B\",\"C\"],\"countDown\":60}",
                ScantronInfo.class);
        EventDelegate.sendEventMsg(new ScantronStartEvent(question));
        // The event is delivered on the main looper; idling for 100 ms runs it along with any
        // short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(layout.isShow());

        choose(layout, 2);
        // Options are chosen C then A, yet the body must contain "AC", so the answer is sent in
        // option order, not click order.
        choose(layout, 0);
        layout.findViewById(R.id.answer_submit).performClick();
        // The card hides only after the server's reply is handled, so polling on isShow waits for
        // the round trip, up to 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (layout.isShow() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String sent = server.first("/live/scantron/answer");
        // The body string is the assertion message, so a failure prints exactly what was sent.
        assertTrue(sent, sent.contains("\"notifyId\":\"n-4\"") && sent.contains("[\"AC\"]") && sent.contains("\"userId\":\"u-1\""));
        assertFalse(layout.isShow());
        assertEquals(activity.getString(R.string.answer_success_live_pull_yxtsdk), ShadowToast.getTextOfLatestToast());
    }
}

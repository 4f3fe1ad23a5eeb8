/*
 * Drives LiveCollectPresenter with a real CollectLayout when the host asks for item types 0 and 1.
 * These appear as the name and phone fields, while the email field stays gone. The name is
 * prefilled from the current LiveUser. Submit stays disabled until the phone field has text.
 * Submitting posts to the collect route, hides the form, and makes CollectManager remember the
 * notifyId for this user. A repeat of the same request is then ignored. An orientation counter
 * checks that every portrait lock the presenter asks for is released.
 */
package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.ui.activity.LiveBaseActivity;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.LiveServer;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.chatMessage.CollectPlayerInfo;
import com.zalterix.sdk.live.pull.event.message.PlayerInfoCollectEvent;
import com.zalterix.sdk.live.pull.manager.CollectManager;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.ui.widget.CollectLayout;
import com.zalterix.sdk.live.pull.ui.widget.CollectItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host asks the viewers for their details: the form shows the asked items, sends them, and is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class LiveCollectPresenterTest {
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        // The pull module is initialised before the server is created, so its setup does not
        // overwrite the URL config that LiveServer sets.
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = new LiveServer();
        server.answer("/live/collect", "{}");
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        user.setUserName("Ann");
        LiveInfoManager.getInstance().setLiveUser(user);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void sendsTheAskedItemsOnce() throws Exception {
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        CollectLayout layout = new CollectLayout(activity);
        layout.setVisibility(View.GONE);
        activity.setContentView(layout);
        // A one-element array, so the anonymous listener can change the count: keepInPortrait adds
        // one and enableSwitchOrientation takes one away, and 0 at the end means the calls
        // balanced.
        int[] portrait = {0};
        LiveCollectPresenter presenter = new LiveCollectPresenter(activity, new LiveCollectPresenter.IViewListener() {
            @Override
            public void makeViewUp(View view) {
            }

            @Override
            public void keepInPortrait() {
                portrait[0]++;
            }

            @Override
            public void enableSwitchOrientation() {
                portrait[0]--;
            }
        });
        presenter.init(layout);
        // Item codes 0 and 1 map to the name and phone fields, as the visibility checks below
        // show.
        CollectPlayerInfo info = GSONUtil.getObject("{\"notifyId\":\"n-1\",\"items\":[0,1]}", CollectPlayerInfo.class);

        EventDelegate.sendEventMsg(new PlayerInfoCollectEvent(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.isShow());
        CollectItemView name = layout.findViewById(R.id.collect_item_name);
        CollectItemView phone = layout.findViewById(R.id.collect_item_phone);
        // The name field starts with the current user's name ("Ann"), so only the phone has to be
        // typed.
        assertEquals("Ann", name.getContentText());
        assertEquals(View.GONE, layout.findViewById(R.id.collect_item_email).getVisibility());
        View submit = layout.findViewById(R.id.collect_submit_view);
        // Submit is disabled while a requested field is empty; typing the phone number below is
        // what enables it.
        assertFalse(submit.isEnabled());

        ((EditText) phone.getContentView()).setText("13800138000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The form closes only after the server answers, so the loop waits on isShow for up to 15
        // seconds before the body is inspected.
        long end = System.currentTimeMillis() + 15000;
        while (layout.isShow() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(layout.isShow());
        String posted = server.first("/live/collect");
        assertTrue(posted, posted.contains("\"notifyId\":\"n-1\"") && posted.contains("\"phone\":\"13800138000\"")
                && posted.contains("\"name\":\"Ann\""));
        // After a successful post the pair (notifyId n-1, user u-1) is recorded, which is what
        // suppresses the second request below.
        assertTrue(CollectManager.hasCollected("n-1", "u-1"));
        assertEquals(0, portrait[0]);

        // The same CollectPlayerInfo is posted again; the layout stays hidden because this user
        // already answered n-1.
        EventDelegate.sendEventMsg(new PlayerInfoCollectEvent(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isShow());
        presenter.onDestroy();
    }
}

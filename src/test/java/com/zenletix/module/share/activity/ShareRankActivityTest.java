/*
 * Starts the main screen with a saved user, a bottom toolbar and messaging turned on. It then
 * posts an EventShare on the default event bus and expects the rank card screen to start, with
 * data from the local server's ranking. The card is built from that intent and checked for the
 * user's rank, the top entry and the organisation name. Further tests press share to chat and
 * expect the chat picker, make the organisation request fail and still expect a QR code, and check
 * that every draw during sharing runs on the main thread. After each test the main screen is
 * destroyed, the user info is cleared and the server is stopped.
 */
package com.zenletix.module.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.ui.contact.activity.ChooseToShareActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.sdk.rankinglist.bean.EventShare;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.DrawProbe;
import com.zenletix.module.LocalServer;
import com.zenletix.module.main.activity.NewMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ranking's show button (EventShare to the main screen) opens the user's rank card from the
 * server's ranking; the card is shared to a chat as a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRankActivityTest {
    private LocalServer server;
    /**
     * Each test must assign this, because tearDown takes it down unconditionally.
     */
    private ActivityController<NewMainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The ranking puts the user in place 4 and gives one top entry. The organisation answer is
        // a name and an address joined by a bar, and the card's name field is expected to show the
        // part before the bar.
        server = new LocalServer()
                .answer("studyscoreranklist/1", 200, "{\"my\":{\"orderIndex\":4,\"studyScore\":12.5,\"cnname\":\"Ann\"},"
                        + "\"datas\":[{\"orderIndex\":1,\"cnname\":\"Bo\",\"departmentName\":\"Sales\",\"studyScore\":30}]}")
                .answer("get/orginfo/o1", 200, "{\"data\":\"Acme|http://127.0.0.1:1/acme\"}");
        ConstantsData.isWelcomeInited = true;
        // orgId o1 is the id that ends the organisation request's path answered above.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        LocalDataTool.getInstance().putString("bottom_toolbar", "[{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\",\"definename\":\"Me\",\"trCnName\":\"Me\"}]");
        // Messaging is on, so sharing to a chat is available on the card.
        LocalDataTool.getInstance().putBoolean("haveIm", true);
    }

    @After
    public void tearDown() {
        // The screen is destroyed first, then the saved user is cleared and the server stopped.
        main.pause().stop().destroy();
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void rankCardShowsTheRankingAndIsSharedToAChat() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        EventShare show = new EventShare();
        // Type 0 with sub-type 1 is the pair the main screen answers by starting the rank card, as
        // the class check below confirms.
        show.setType("0");
        show.setSubType("1");
        EventBus.getDefault().post(show);
        // The card starts only after the ranking has been fetched, so the start is awaited, with
        // the request log in the failure message.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShareRankActivity.class.getName(), next.getComponent().getClassName());

        // Building the card from the started intent carries over everything the main screen put in
        // it.
        ShareRankActivity card = Robolectric.buildActivity(ShareRankActivity.class, next).setup().get();
        // 4 is my.orderIndex from the ranking answer.
        assertEquals("4", ((TextView) card.findViewById(R.id.share_rank)).getText().toString());
        assertEquals("Bo", ((TextView) card.findViewById(R.id.rand_user_name_one)).getText().toString());
        TextView org = card.findViewById(R.id.rand_share_orgname);
        // The organisation name comes from a separate request, so it is awaited.
        assertTrue(LocalServer.await(() -> "Acme".contentEquals(org.getText())));
        LocalServer.settle(300); // the QR code of the share address

        card.findViewById(R.id.ph_share_im).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(card).peekNextStartedActivity() != null));
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(ChooseToShareActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void rankCardShowsTheQrCodeWhenTheOrgInfoFails() throws Exception {
        // Replaces the organisation answer with a 500 before the main screen is built, so every
        // organisation request in this test fails.
        server.answer("get/orginfo/o1", 500, "{}");
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        EventShare show = new EventShare();
        show.setType("0");
        show.setSubType("1");
        EventBus.getDefault().post(show);
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(main.get()).getNextStartedActivity();

        ShareRankActivity card = Robolectric.buildActivity(ShareRankActivity.class, next).setup().get();
        // Confirms the failing request was made, so the QR check below really covers the failure
        // path.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.toString().contains("get/orginfo/o1")));
        ImageView qr = card.findViewById(R.id.rank_share_url);
        assertTrue(LocalServer.await(() -> qr.getDrawable() != null));
    }

    @Test
    public void theSharedCardIsDrawnOnTheMainThread() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        EventShare show = new EventShare();
        show.setType("0");
        show.setSubType("1");
        EventBus.getDefault().post(show);
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        ShareRankActivity card = Robolectric.buildActivity(ShareRankActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        LocalServer.settle(300); // the QR code of the share address
        // A copy-on-write list, so it can record draws from whichever thread makes them.
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        ((ViewGroup) card.findViewById(R.id.share_rank_root)).addView(new DrawProbe(card, drawnOn), new ViewGroup.LayoutParams(10, 10));
        // Draining the main looper lets the new probe draw once; clearing the list afterwards
        // leaves only the draws caused by the share.
        shadowOf(Looper.getMainLooper()).idle();
        drawnOn.clear();

        card.findViewById(R.id.ph_share_im).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(card).peekNextStartedActivity() != null));
        // The set of recorded threads must be exactly the main thread. It cannot be empty, which
        // would mean nothing was drawn, and it cannot hold any other thread.
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), new HashSet<>(drawnOn)); // the picture is drawn, only there
    }
}

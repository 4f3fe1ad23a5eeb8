/*
 * Drives UserInfoCheckPresenter against a room that checks viewers. The checkuser route accepts
 * only name Ann with password "right" and answers 400 otherwise. The precollect route asks for
 * collection. Each test builds a presenter from an Intent with or without an open parameter,
 * submits a name and password, and waits for the first recorded route or failure. The outcome must
 * then be exactly one of live, collect or failed.
 */
package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.LiveServer;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A room that checks its viewers: the right name and password lead on (through collecting when asked), a wrong one is told. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCheckPresenterTest {
    private LiveServer server;
    /**
     * Filled by the view listener in the order callbacks arrive; check() stops waiting as soon as
     * it holds one entry.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = new LiveServer();
        // The full path with the right query is registered first and the bare checkuser path
        // answers 400, which is why the "wrong" password ends in failure.
        server.answer("/live/rooms/r-1/checkuser?name=Ann&pwd=right", "{}").answer("/live/rooms/r-1/checkuser", 400, "{}");
        // needCollect true is only acted on when the open parameter asks for pre-collection, as
        // the first two tests show.
        server.answer("/live/rooms/r-1/user/precollect", "{\"needCollect\":true}");
        LiveRoom room = new LiveRoom();
        room.setRoomId("r-1");
        LiveInfoManager.getInstance().setLiveRoom(room);
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        LiveInfoManager.getInstance().setLiveUser(user);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * With a null openParam the Intent has no EXTRA_OPEN_PARAM, so the presenter runs with its
     * defaults; onInit must run before userInfoCheck.
     */
    private UserInfoCheckPresenter presenter(String openParam) {
        UserInfoCheckPresenter presenter = new UserInfoCheckPresenter(new UserInfoCheckPresenter.IViewListener() {
            @Override public void showCheckFailed() { calls.add("failed"); }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showShortToast(int resId) { calls.add("toast"); }
            @Override public void routeToUserInfoPreCollect() { calls.add("collect"); }
            @Override public void routeToLivePull() { calls.add("live"); }
        });
        presenter.onInit(openParam == null ? new Intent() : new Intent().putExtra(UserInfoCheckPresenter.EXTRA_OPEN_PARAM, openParam));
        return presenter;
    }

    /**
     * Polls the main looper until the first callback is recorded, or 15 seconds pass, so each test
     * only asserts after the server has answered.
     */
    private void check(UserInfoCheckPresenter presenter, String pwd) throws Exception {
        presenter.userInfoCheck("Ann", pwd);
        long end = System.currentTimeMillis() + 15000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theRightPasswordOpensTheRoom() throws Exception {
        // Without an open parameter a correct check goes straight to the live page and makes no
        // collect call.
        check(presenter(null), "right");
        assertEquals("[live]", calls.toString());
    }

    @Test
    public void aRoomThatCollectsSendsTheViewerToTheForm() throws Exception {
        // With needCheckUser and needPreCollect set, a correct check is followed by the precollect
        // call, and needCollect true routes to the form.
        check(presenter("{\"needCheckUser\":true,\"needPreCollect\":true}"), "right");
        assertEquals("[collect]", calls.toString());
    }

    @Test
    public void aWrongPasswordIsTold() throws Exception {
        check(presenter(null), "wrong");
        // Only the failure callback fires; no toast or route is recorded.
        assertEquals("[failed]", calls.toString());
    }
}

/*
 * Drives LiveSessionPresenter's join against canned server answers and records every view
 * callback. An open room answers with a room whose stream status is 2, which must start the
 * session. A locked room answers 400 with the invalid-password key, and the presenter then reads
 * the session id from lessinfo to send the viewer to sign-in. A third case checks that destroying
 * the presenter during a join stops status polling after one request. Teardown destroys any
 * presenter before closing the server.
 */
package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.live.pull.LiveServer;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.LivePullRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Joining a live room: an open room starts the session; a wrong play password sends the viewer back to sign in. */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionPresenterTest {
    private LiveServer server;
    private LiveSessionPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = new LiveServer();
        // queueStatus 1 with streamStatus 2 is the answer for which the presenter reports
        // onSessionInit.
        server.answer("/live/rooms/open-1/join", 200,
                "{\"queueStatus\":1,\"room\":{\"sessionId\":\"s-1\",\"hostId\":\"h-1\",\"landscape\":1,\"streamStatus\":2}}");
        // A 400 whose error key is global.invalid.pwd leads to gotoLogin and the password toast,
        // not to the generic error dialog.
        server.answer("/live/rooms/locked-2/join", 400, "{\"error\":{\"key\":\"global.invalid.pwd\"}}");
        // After a rejected password, this answer supplies the session id (s-2) that gotoLogin
        // receives.
        server.answer("/live/rooms/locked-2/lessinfo", 200, "{\"sessionId\":\"s-2\"}");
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
     * Stores a room with password "pw" as the current room, builds a presenter around a new
     * Recorder and joins. It then idles the main looper until the first view callback or 15
     * seconds, so the caller can assert on events.get(0).
     */
    private Recorder join(String roomId) throws Exception {
        LiveRoom room = new LiveRoom();
        room.setRoomId(roomId);
        room.setPlayPwd("pw");
        LiveInfoManager.getInstance().setLiveRoom(room);
        Recorder recorder = new Recorder();
        presenter = new LiveSessionPresenter(RuntimeEnvironment.getApplication(), recorder);
        presenter.join(true);
        long end = System.currentTimeMillis() + 15000;
        while (recorder.events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return recorder;
    }

    @Test
    public void anOpenRoomStartsTheSession() throws Exception {
        Recorder recorder = join("open-1");
        assertEquals("init", recorder.events.get(0));
        String join = server.first("/live/rooms/open-1/join");
        // The join is sent form-encoded, so the user id and play password show up as key=value
        // pairs in the recorded request.
        assertTrue(join, join.contains("userId=u-1") && join.contains("playPwd=pw"));
        // A successful join also stores the returned room detail in the shared repository.
        assertEquals("s-1", LivePullRepository.INSTANCE.getLiveRoomDetail().getSessionId());
    }

    @Test
    public void aWrongPasswordSendsTheViewerBackToSignIn() throws Exception {
        Recorder recorder = join("locked-2");
        // The recorded event carries the session id from lessinfo and the room id that was joined.
        assertEquals("login s-2 locked-2", recorder.events.get(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_pwd_invalid_live_pull_yxtsdk),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedScreenStopsAskingForTheRoomsStatus() throws Exception {
        // streamStatus 0 makes the presenter poll the status route, and status 0 keeps the room in
        // a state that would keep polling.
        server.answer("/live/rooms/later-3/join", 200, "{\"queueStatus\":1,\"room\":{\"sessionId\":\"s-3\",\"streamStatus\":0}}");
        server.answer("/live/rooms/later-3/status", 200, "{\"status\":0}");
        LiveRoom room = new LiveRoom();
        room.setRoomId("later-3");
        LiveInfoManager.getInstance().setLiveRoom(room);
        presenter = new LiveSessionPresenter(RuntimeEnvironment.getApplication(), new Recorder());
        presenter.join(true);
        // Destroying right after join means the join answer arrives for a presenter that is
        // already gone.
        presenter.onDestroy(); // the viewer leaves while the room is being joined
        // First waits for the status request that was already in flight, for up to 15 seconds.
        assertTrue(LocalServer.waitUntil(() -> server.saw("/live/rooms/later-3/status"), 15000));
        // A condition that is never true turns waitUntil into a plain 2-second pause, long enough
        // for any further polls to show up.
        LocalServer.waitUntil(() -> false, 2000);
        int asked = 0;
        // The list is read while holding its lock because the server thread may add requests to
        // it.
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.startsWith("/live/rooms/later-3/status")) {
                    asked++;
                }
            }
        }
        // Exactly one status request means polling stopped with the destroyed screen.
        assertEquals(1, asked);
    }

    /**
     * Turns every view callback into a string tag such as "login s-2 locked-2" in a copy-on-write
     * list, so the test thread can read events while callbacks are still adding them.
     */
    private static class Recorder implements LiveSessionPresenter.IViewListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override public void onSessionInit() { events.add("init"); }
        @Override public void onSessionCompleted() { events.add("completed"); }
        @Override public void onSessionLiving() { events.add("living"); }
        @Override public void onSessionPaused() { events.add("paused"); }
        @Override public void replay() { events.add("replay"); }
        @Override public void showErrorDialog(int resId) { events.add("error " + resId); }
        @Override public void showErrorDialog() { events.add("error"); }
        @Override public void showSingleQuitDialog(int resId) { events.add("quit " + resId); }
        @Override public void showTwoButtonQuitDialog(int resId) { events.add("quit2 " + resId); }
        @Override public void gotoLogin(String sessionId, String roomId) { events.add("login " + sessionId + " " + roomId); }
        /**
         * Reports the player as never playing, so the presenter is never told a stream is already
         * running.
         */
        @Override public boolean isPlayerPlaying() { return false; }
        @Override public void showSwitchPushView(boolean isPortraitPush) { events.add("push " + isPortraitPush); }
    }
}

/*
 * Drives LiveNetworkPresenter through simulated connectivity changes. A helper sets the shadow
 * ConnectivityManager's active network and broadcasts CONNECTIVITY_ACTION. The test starts on
 * connected WiFi, begins monitoring, and drops the network. It expects a showing dialog and no
 * replay. Restoring the network must trigger exactly one replay and dismiss the dialog.
 */
package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalterix.sdk.live.lib.LiveLibManager;
import com.zalterix.sdk.live.pull.LivePullManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

/** The network during a live class: losing it shows a notice, and getting it back replays the class. */
@RunWith(RobolectricTestRunner.class)
public class LiveNetworkPresenterTest {

    /**
     * When disconnected, the active network info is set to null rather than a disconnected
     * NetworkInfo; idling the main looper afterwards delivers the broadcast to registered
     * receivers before the helper returns.
     */
    private static void network(int type, boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticesALostNetworkAndReplaysWhenItIsBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the pull module and the live library are initialised, because the presenter works
        // with this app context and dialog setup.
        LivePullManager.init(app, false, "zenletix", true, true, false, false);
        LiveLibManager.init(app, "test", false, null);
        // The device is online before monitoring starts, so the later drop is a change from a
        // connected state.
        network(ConnectivityManager.TYPE_WIFI, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger replays = new AtomicInteger();
        // The replay listener is given as a method reference, so every replay request increments
        // the counter.
        LiveNetworkPresenter presenter = new LiveNetworkPresenter(activity, replays::incrementAndGet);
        presenter.startMonitor();

        network(ConnectivityManager.TYPE_WIFI, false);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != null && notice.isShowing());
        // Losing the network must only show the notice and must not replay anything.
        assertEquals(0, replays.get());

        network(ConnectivityManager.TYPE_WIFI, true);
        // Exactly one replay is required, so a reconnect broadcast handled twice would fail here.
        assertEquals(1, replays.get());
        assertFalse(notice.isShowing());
        presenter.onDestroy();
    }
}

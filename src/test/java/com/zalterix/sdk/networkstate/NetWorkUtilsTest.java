/*
 * Drives NetWorkUtils with networks set on Robolectric's ConnectivityManager shadow. Wifi, a 2G
 * mobile subtype, LTE and a disconnected state are each mapped to a CommitteeNetworkStatus, and a
 * connectivity broadcast must reach an added listener. NetWorkUtils keeps a static instance, so
 * each test clears it by reflection first, binding the instance to that test's new application.
 */
package com.zalterix.sdk.networkstate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The connection kind is read from the system, and listeners hear of a change. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilsTest {

    /**
     * Sets the active network on the shadow, so later reads of the active network see it; the
     * boolean picks the coarse state that goes with the detailed one.
     */
    private static void setNetwork(Context c, int type, int subType, NetworkInfo.DetailedState state, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, subType, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Shadows.shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** The instance is kept for the process; each test's application is a new one. */
    @Before
    public void forgetTheInstanceOfAnEarlierTest() throws Exception {
        // The field is looked up by the name "instance", so renaming it breaks every test here
        // with NoSuchFieldException.
        java.lang.reflect.Field instance = NetWorkUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static.
        instance.set(null, null);
    }

    @Test
    public void readsTheConnectionKindAndTellsListenersOfAChange() {
        Context app = RuntimeEnvironment.getApplication();
        NetWorkUtils utils = NetWorkUtils.getInstance(app);
        final List<CommitteeNetworkStatus> heard = new ArrayList<>();
        utils.addNetworkListener(heard::add);

        setNetwork(app, ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.DetailedState.CONNECTED, true);
        assertEquals(CommitteeNetworkStatus.WIFI, utils.nowNetStatus(app));

        setNetwork(app, ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_EDGE,
                NetworkInfo.DetailedState.CONNECTED, true);
        // EDGE is a 2G subtype, so it maps to MOBILE_2G, while LTE below maps to the plain MOBILE
        // status.
        assertEquals(CommitteeNetworkStatus.MOBILE_2G, utils.nowNetStatus(app));

        setNetwork(app, ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE,
                NetworkInfo.DetailedState.CONNECTED, true);
        // The listener hears the change through the broadcast, whose delivery waits for the main
        // looper to run, hence the idle.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // Only the last status heard is checked, since the listener may have been told of earlier
        // states too.
        assertEquals(CommitteeNetworkStatus.MOBILE, heard.get(heard.size() - 1));

        setNetwork(app, ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.DetailedState.DISCONNECTED, false);
        // With the network disconnected, nowNetStatus gives OUTAGE even though a type is still
        // set.
        assertEquals(CommitteeNetworkStatus.OUTAGE, utils.nowNetStatus(app));
    }
}

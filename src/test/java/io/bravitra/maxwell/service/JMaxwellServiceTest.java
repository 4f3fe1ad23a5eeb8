/*
 * Starts JMaxwellService under Robolectric and waits until it has passed the signed-in owner's id
 * and the configured endpoint to maxwellJNI and reports itself connected. setUp fills the Owner
 * singleton and JMaxwellConfig before the service is created, because the service reads them when
 * it starts.
 */
package io.bravitra.maxwell.service;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import io.bravitra.maxwell.common.JMaxwellConfig;
import io.bravitra.maxwell.swig.maxwellJNI;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.model.greendao.Owner;

/**
 * Starting the maxwell service with a signed-in owner opens the messaging connection: a
 * maxwell manager is started for the owner on the endpoint from the settings (here the
 * native library's stand-in, which connects nowhere but reports the session connected), and the
 * service is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class JMaxwellServiceTest {

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner owner = Owner.getInstance();
        owner.setId(42);
        owner.setSessionKey("session-42");
        owner.setToken("token-42");
        // The endpoint must be set before the service starts, since the first wait below compares
        // maxwellJNI's recorded endpoint with this exact string.
        JMaxwellConfig.setMaxWellEndPoint("tcp://127.0.0.1:7001");
    }

    @Test
    public void startCommandStartsManagerForOwnerAndEndpoint() throws Exception {
        // create() then startCommand with flags 0 and start id 1; the start runs asynchronously,
        // hence the polling below.
        ServiceController<JMaxwellService> service = Robolectric.buildService(JMaxwellService.class).create().startCommand(0, 1);

        // One ten-second deadline covers both waits, so time spent on the first leaves less for
        // the connection state.
        long end = System.currentTimeMillis() + 10000;
        while (!"tcp://127.0.0.1:7001".equals(maxwellJNI.getLastStartedEndpoint()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("tcp://127.0.0.1:7001", maxwellJNI.getLastStartedEndpoint());
        // 42 is the owner id set in setUp, showing the manager was started for that owner.
        assertEquals(42, maxwellJNI.getLastStartedUserId());
        while (JMaxwellService.getConnectState() != JMaxwellService.CONNECT_CONNECTED && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(JMaxwellService.CONNECT_CONNECTED, JMaxwellService.getConnectState());
        service.destroy(); // later classes find no connection
    }
}

package io.bravitra.starfish.logic.eventbus.message;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;

/**
 * Forbidden-message events go through EventDelegate's one-second batch, as MessageForbiddenMessage
 * sends them; a chat screen hears of its own peer.
 */
@RunWith(RobolectricTestRunner.class)
public class EventForbiddenMessageTest {

    private final Set<String> peerKeys = Collections.synchronizedSet(new HashSet<String>());

    public void onEvent(EventForbiddenMessage event) {
        peerKeys.add(event.getPeerKey());
    }

    @After
    public void tearDown() {
        EventDelegate.unregister(this);
    }

    /** Two groups are forbidden within one second: the event of each reaches its chat. */
    @Test
    public void eachPeerForbiddenInOneWindowIsPosted() throws Exception {
        EventDelegate.register(this);
        EventDelegate.sendEventMsg(new EventForbiddenMessage(42, 1));
        EventDelegate.sendEventMsg(new EventForbiddenMessage(43, 1));
        long end = System.currentTimeMillis() + 5000;
        while (peerKeys.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(new HashSet<>(Arrays.asList("42_1", "43_1")), peerKeys);
    }
}

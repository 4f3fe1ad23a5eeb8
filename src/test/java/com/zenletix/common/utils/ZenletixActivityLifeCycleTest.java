/*
 * Steps two Robolectric activities through stop and restart. It watches both the static
 * ConstantsData.isAppBackground flag and the EventBackgroud values that reach this test's
 * subscriber, checking that only the last screen stopping or a screen starting again changes
 * either one.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.base.frame.constants.ConstantsData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app is in the background once its last screen stops, and back when a screen starts again;
 * each change is posted as an EventBackgroud.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenletixActivityLifeCycleTest {

    private final List<Boolean> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBackgroud event) {
        // Appends only the boolean, so the checks compare order and count.
        posted.add(event.isB());
    }

    @Before
    public void setUp() {
        // The app's start (ZenletixApp.onCreate) has registered its ZenletixActivityLifeCycle.
        ConstantsData.isAppBackground = false;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The flag is static, so it is reset after each test as well as before.
        ConstantsData.isAppBackground = false;
    }

    @Test
    public void lastScreenStoppingGoesToBackgroundAndStartingComesBack() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        // Stopping one of the two started screens leaves one still started, so neither the flag
        // nor any event changes.
        first.pause().stop();
        assertFalse("one screen still shows", ConstantsData.isAppBackground);
        assertTrue(posted.isEmpty());

        // Stopping the last started screen sets the flag and posts exactly one event carrying
        // true.
        second.pause().stop();
        assertTrue(ConstantsData.isAppBackground);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0));

        // Bringing one screen back through restart, start and resume clears the flag and posts a
        // second event carrying false.
        second.restart().start().resume();
        assertFalse(ConstantsData.isAppBackground);
        assertEquals(2, posted.size());
        assertFalse(posted.get(1));
    }
}

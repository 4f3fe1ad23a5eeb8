/*
 * Starts the real NewMainActivity with a saved user and a one-tab toolbar. It then posts the
 * string openXiaoLe on the default EventBus so that the main screen shows the voice pop-up. The
 * pop-up's settings entry starts VoiceSettingActivity, which is built from that intent and checked
 * for its first-visit guide and its wake-up switch. setUp grants audio recording before anything
 * starts. tearDown takes the main screen through pause, stop and destroy, clears the saved user
 * and stops the server.
 */
package com.zenletix.module.voicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The voice assistant's pop-up on the main screen opens its settings: the first visit shows the
 * guide until tapped; the switch turns voice wake-up on for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingActivityTest {
    private LocalServer server;
    /**
     * Held as a controller so tearDown can end the main screen's lifecycle. It is assigned inside
     * the test, so tearDown depends on the test having built it.
     */
    private ActivityController<NewMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        ConstantsData.isWelcomeInited = true;
        // Saves user u1. That id becomes part of the key voiceOpenu1 checked at the end.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        // Only the Me tab, stored before the main screen builds its bottom navigation.
        LocalDataTool.getInstance().putString("bottom_toolbar", "[{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\",\"definename\":\"Me\",\"trCnName\":\"Me\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void settingsFromThePopUpTurnWakeUpOn() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        EventBus.getDefault().post("openXiaoLe");
        // The pop-up shows after the event is handled, so the test waits for the application's
        // latest pop-up window.
        assertTrue(LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popUp.getContentView().findViewById(R.id.voice_setting_new).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VoiceSettingActivity.class.getName(), next.getComponent().getClassName());

        VoiceSettingActivity settings = Robolectric.buildActivity(VoiceSettingActivity.class, next).setup().get();
        View guide = settings.findViewById(R.id.xiaolexiaoleguide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        CompoundButton wakeUp = settings.findViewById(R.id.voice_wakeup_switch);
        // Wake-up starts off for this user. One tap is expected to store true under voiceOpen plus
        // the user id, here u1.
        assertFalse(wakeUp.isChecked());
        wakeUp.performClick();
        assertTrue(LocalDataTool.getInstance().getBoolean("voiceOpenu1"));
    }
}

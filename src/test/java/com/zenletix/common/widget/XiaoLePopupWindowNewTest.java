package com.zenletix.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.search.activity.GlobalSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The voice bubble of the search screen opens XiaoLe listening; with no speech engine it stays open until closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiaoLePopupWindowNewTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("search/history", 200, "[]").answer("search/interest", 200, "[]");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theVoiceBubbleOpensListening() throws Exception {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        activity.findViewById(R.id.voicewater).performClick();
        LocalServer.settle(300);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        TextView said = pop.getContentView().findViewById(R.id.voice_text_new);
        assertEquals(activity.getString(R.string.search_audiolistening), said.getText().toString());

        pop.getContentView().findViewById(R.id.voice_close_new).performClick();
        assertTrue(!pop.isShowing());
    }
}

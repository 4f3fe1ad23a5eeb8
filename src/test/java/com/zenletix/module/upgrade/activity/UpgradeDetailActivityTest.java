/*
 * Stores the organisation's module switch list as JSON under controlModuleInfo, then opens
 * UpgradeDetailActivity with the key live. It checks that the description of the entry whose code
 * matches is shown, not the first entry's. The list is stored before setup because the text is
 * checked right after creation, with no wait. Calling moreBtnClick with an empty string closes the
 * screen.
 */
package com.zenletix.module.upgrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Why a module asks for an upgrade: the note of that module from the org's module switches. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheNoteOfTheModuleAsked() {
        LocalDataTool.getInstance().putString("controlModuleInfo",
                "[{\"code\":\"exam\",\"description\":\"Exams need version 5\"},{\"code\":\"live\",\"description\":\"Live needs version 6\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeDetailActivity.class).putExtra("key", "live");
        UpgradeDetailActivity activity = Robolectric.buildActivity(UpgradeDetailActivity.class, intent).setup().get();

        assertEquals("Live needs version 6",
                ((TextView) activity.findViewById(R.id.upgrade_detail_desc)).getText().toString());
        activity.moreBtnClick("");
        assertTrue(activity.isFinishing());
    }
}

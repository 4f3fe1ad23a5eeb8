/*
 * Checks the single-text editor: it shows the "edit" extra, refuses blank text with a toast, and
 * on a real entry posts a ResultEvent with the trimmed text and closes. The test instance
 * subscribes on EventBus's default bus and keeps the last event in a field.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.community.R;
import com.zalterix.community.bean.InputContent;
import com.zalterix.community.event.ResultEvent;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Last ResultEvent received; null means the editor has posted none.
     */
    private ResultEvent edited;

    @Subscribe
    public void onEdited(ResultEvent event) {
        edited = event;
    }

    @Test
    public void savesTheTrimmedTextAndRefusesAnEmptyOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Extras the editor reads: a 200 character limit, the starting text, the screen title and
        // an empty topic list.
        Intent intent = new Intent(app, EditActivity.class)
                .putExtra("textLimit", 200)
                .putExtra("edit", "Old title")
                .putExtra("title", "Edit title")
                .putExtra("topics", new ArrayList<InputContent>());
        // The instance is registered before the activity is built so no event is missed. It is
        // unregistered in finally, so a failed assertion cannot leave it on the default bus, which
        // later tests share.
        EventBus.getDefault().register(this);
        try {
            EditActivity a = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
            EditText text = a.findViewById(R.id.edit_ac);
            assertEquals("Old title", text.getText().toString());

            // Three spaces trim to nothing, so the save is refused: no event arrives, and the
            // bbs_msg_inputcontent toast shows.
            text.setText("   ");
            a.findViewById(R.id.actionbar_right_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(edited);
            assertEquals(a.getString(R.string.bbs_msg_inputcontent), ShadowToast.getTextOfLatestToast());

            // "  A better title " comes back as "A better title" with type 1, and the editor
            // finishes.
            text.setText("  A better title ");
            a.findViewById(R.id.actionbar_right_text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("A better title", edited.getResult());
            assertEquals(1, edited.getType());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Opens EditContentActivity with the five extras a group rename passes and checks the round trip.
 * The field and the title start from the extras; after input_cancel, the submit button on the
 * title bar leaves the screen open, because an empty text is refused; after new text is typed, it
 * finishes with RESULT_OK and the text under EXTRA_EDIT_CONTENT.
 */
package com.garriVex.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.elteVia.IMLibManager;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.privalio.ui.ImScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Editing one text, as a group's owner renames the group from its details (GroupScreensTest goes
 * that way; here the screen is opened with the extras the group detail gives it): it starts from
 * the current text, refuses an empty one, and hands the text typed back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditContentActivityTest {
    private final ImScreens screens = new ImScreens();

    /**
     * Both IMLibManager contexts and the skin resources are set before the screen is started, as
     * in the other screen tests here.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        IMSkinRes.init(app);
    }

    @After
    public void tearDown() {
        screens.stopAll();
    }

    @Test
    public void handsTheTextTypedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContentActivity.class)
                .putExtra(EditContentActivity.EXTRA_EDIT_CONTENT, "Study team")
                .putExtra(EditContentActivity.EXTRA_EDIT_TITLE, "Group name")
                .putExtra(EditContentActivity.EXTRA_EDIT_IS_MULTI_LINE, true)
                .putExtra(EditContentActivity.EXTRA_EDIT_MAX_LENGTH, 30)
                .putExtra(EditContentActivity.EXTRA_CAN_SUBMIT_NULL, false);
        EditContentActivity edit = screens.start(EditContentActivity.class, intent);
        EditText content = edit.findViewById(R.id.edit_content_content);
        assertEquals("Study team", content.getText().toString());
        assertEquals("Group name", edit.barTitle.getText().toString());
        ImScreens.saveScreen(edit, "garrivex-edit-content");

        // The submit right after input_cancel has to stay open, which is how the test shows the
        // cancel emptied the field.
        edit.findViewById(R.id.input_cancel).performClick();
        edit.barRightText.performClick();
        // Not finishing is the only sign of the refusal that the test checks.
        assertFalse(edit.isFinishing());

        content.setText("Exam team");
        edit.barRightText.performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The typed text comes back under the same key that carried the starting text in.
        assertEquals("Exam team", shadowOf(edit).getResultIntent().getStringExtra(EditContentActivity.EXTRA_EDIT_CONTENT));
    }
}

/*
 * Checks TitleEditActivity, which gets the current title in the edit extra and answers with a new
 * one. A non-blank title comes back under the res extra with result code 1, and the screen
 * finishes. A title of spaces only leaves the screen open. No server is used.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalterix.sdk.xuanke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing a title: the old title is offered, the new one is answered; a blank title is refused. */
@RunWith(RobolectricTestRunner.class)
public class TitleEditActivityTest {

    private TitleEditActivity open() {
        return Robolectric.buildActivity(TitleEditActivity.class, new Intent().putExtra("edit", "Old title")).setup().get();
    }

    @Test
    public void answersTheNewTitle() {
        TitleEditActivity activity = open();
        EditText edit = activity.findViewById(R.id.edit_title);
        assertEquals("Old title", edit.getText().toString());
        edit.setText("New title");
        activity.findViewById(R.id.sure_title).performClick();
        // This screen answers with result code 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("New title", shadowOf(activity).getResultIntent().getStringExtra("res"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesABlankTitle() {
        TitleEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("   ");
        activity.findViewById(R.id.sure_title).performClick();
        // Three spaces are refused, so the check is on more than an empty string.
        assertFalse(activity.isFinishing());
    }
}

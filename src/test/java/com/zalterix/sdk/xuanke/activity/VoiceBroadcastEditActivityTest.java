/*
 * Checks VoiceBroadcastEditActivity, which receives the current title in the edit extra, shows it
 * in edit_ac, and hands back the new title when sure_v is tapped. An edited title finishes the
 * screen with result code 1 and the text under res. A title of spaces only leaves the screen open.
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
import org.robolectric.shadows.ShadowActivity;

/** Editing a voice broadcast's title: the old title is shown, the new one is handed back. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcastEditActivityTest {

    private VoiceBroadcastEditActivity open(String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("edit", title);
        return Robolectric.buildActivity(VoiceBroadcastEditActivity.class, intent).setup().get();
    }

    @Test
    public void handsBackTheEditedTitle() {
        VoiceBroadcastEditActivity activity = open("Morning news");
        EditText edit = activity.findViewById(R.id.edit_ac);
        // The edit field starts with exactly the title passed in the edit extra.
        assertEquals("Morning news", edit.getText().toString());

        edit.setText("Evening news");
        activity.findViewById(R.id.sure_v).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // This screen answers with result code 1, as the title editor does, rather than RESULT_OK.
        assertEquals(1, shadow.getResultCode());
        assertEquals("Evening news", shadow.getResultIntent().getStringExtra("res"));
    }

    @Test
    public void refusesATitleOfSpacesOnly() {
        // The screen opens with an empty title and spaces are then typed, so the refusal comes
        // from the typed text, not from the starting value.
        VoiceBroadcastEditActivity activity = open("");
        ((EditText) activity.findViewById(R.id.edit_ac)).setText("   ");
        activity.findViewById(R.id.sure_v).performClick();
        // Not finishing is the only sign of the refusal that this test checks.
        assertFalse(activity.isFinishing());
    }
}

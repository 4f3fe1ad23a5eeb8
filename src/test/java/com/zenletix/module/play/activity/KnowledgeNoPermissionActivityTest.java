/*
 * Starts KnowledgeNoPermissionActivity with type 1 in its intent and checks that the message view
 * shows the kng_nopermission_function string. It then checks that a click on the close view
 * finishes the activity.
 */
package com.zenletix.module.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The no-permission screen: says what was refused (a function for type 1) and closes on its icon. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeNoPermissionActivityTest {

    @Test
    public void tellsAFunctionIsRefusedAndCloses() {
        // Done before the activity is built, so the shared preferences exist as they would after
        // the application starts.
        LocalDataTool.getPreferences(RuntimeEnvironment.getApplication()); // the application does this at start
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeNoPermissionActivity.class)
                .putExtra("type", 1);
        KnowledgeNoPermissionActivity activity =
                Robolectric.buildActivity(KnowledgeNoPermissionActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.kng_nopermission_function),
                ((TextView) activity.findViewById(R.id.kng_nopermission_msg)).getText().toString());

        // The close icon must finish the activity, not merely hide something.
        activity.findViewById(R.id.kng_nopermission_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

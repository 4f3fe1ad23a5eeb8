/*
 * Shows the three-button dialog and taps each of its action buttons in turn. For each tap it
 * checks that the callback that ran wrote the same word as the tapped button's label.
 */
package com.zalterix.sparring.ui.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sparring dialogs: each button runs the action of its own label. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void eachOfThreeButtonsRunsTheActionOfItsLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder ran = new StringBuilder();
        MaterialDialog dialog = (MaterialDialog) DialogUtils.showThree(activity, "Save the recording?", "Save", "Later", "Discard",
                new DialogBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        ran.append("Save");
                    }

                    @Override
                    public void middleBtn() {
                        ran.append("Later");
                    }

                    @Override
                    public void rightBtn() {
                        ran.append("Discard");
                    }
                });
        // Every DialogAction is tried, so a button wired to another label's callback fails.
        for (com.afollestad.materialdialogs.DialogAction which : com.afollestad.materialdialogs.DialogAction.values()) {
            TextView button = dialog.getActionButton(which);
            // Cleared before each tap so that only this button's callback is compared.
            ran.setLength(0);
            button.performClick();
            // Each callback writes its own label, so matching text proves the mapping without
            // fixing which side each button sits on.
            assertEquals(button.getText().toString(), ran.toString());
        }
    }
}

/*
 * Mounts the menu view in a bare activity and records each listener callback as text. It then
 * clicks the video entry, the voice entry and the background in turn.
 */
package com.zalterix.sdk.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalterix.sdk.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The xuanke publishing menu tells its listener the kind picked (icon or label alike), or that it was closed. */
@RunWith(RobolectricTestRunner.class)
public class UiXKMenuViewTest {

    @Test
    public void pickedKindReachesTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UiXKMenuView menu = new UiXKMenuView(host);
        host.setContentView(menu);
        // One list keeps the call order, so the final string check proves both which callbacks ran
        // and in what sequence.
        final List<String> told = new ArrayList<>();
        menu.setViewListener(new UiXKMenuView.IViewListener() {
            @Override
            public void onCancel() {
                told.add("cancel");
            }

            @Override
            public void onMenuSelect(int type) {
                told.add("type " + type);
            }
        });

        menu.findViewById(R.id.micro_video).performClick();
        menu.findViewById(R.id.menu_vioce).performClick();
        // A tap on the background view must be reported as a close, through onCancel.
        menu.findViewById(R.id.ui_xkbackground).performClick();

        assertEquals("[type " + UiXKMenuView.MENU_TYPE_VIDEO + ", type " + UiXKMenuView.MENU_TYPE_AUDIO + ", cancel]", told.toString());
    }
}

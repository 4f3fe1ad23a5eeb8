package com.zalterix.sdk.meeting.sdkmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.fragment.NativeZoomFragment;
import com.zalterix.sdk.meeting.ui.activity.BuyMeetingRoomActivity;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meetings home: it holds the meetings page under its title bar, and the help icon opens the questions page. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMainLabelActivityTest {

    @Test
    public void holdsTheMeetingsPageAndOpensHelp() {
        MeetingMainLabelActivity activity = Robolectric.buildActivity(MeetingMainLabelActivity.class).setup().get();

        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation) instanceof NativeZoomFragment);
        assertEquals("会议", ((TextView) activity.findViewById(R.id.nav_toolbar_title)).getText().toString());
        // the meetings page sits under the title bar, which shows the manage button
        assertTrue(activity.findViewById(R.id.nav_toolbar).isShown());
        assertTrue(activity.findViewById(R.id.nav_toolbar_back_text_back).isShown());
        assertEquals("管理", ((TextView) activity.findViewById(R.id.nav_toolbar_back_text_back)).getText().toString());

        activity.findViewById(R.id.nav_toolbar_right2_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !BuyMeetingRoomActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertTrue(started.getStringExtra("url").endsWith(UrlZoom.getIns().getHUIHUI_QA()));
    }
}

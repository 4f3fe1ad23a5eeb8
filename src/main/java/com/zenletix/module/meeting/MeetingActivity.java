/*
 * Hosts MeetingFragment in the container of its own layout.
 */
package com.zenletix.module.meeting;

import android.os.Bundle;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * The meetings screen opened from the index, the work bench and "my" (when meetings are not a tab
 * of the main screen): the meetings tab, {@link MeetingFragment}, on a screen of its own.
 */
public class MeetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_meeting);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.module_meeting_container, MeetingFragment.newInstance())
                    .commit();
        }
    }
}

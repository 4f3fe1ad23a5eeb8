/*
 * Subclasses com.zenletix.fragment.MeetingFragment and overrides only onClick, blocking the two
 * guarded buttons until the mobile is validated and offering a bind prompt instead.
 */
package com.zenletix.module.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.login.activity.BindPhoneActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

/**
 * The meetings tab of the main screen (and the body of {@link MeetingActivity}): the older
 * version's {@link com.zenletix.fragment.MeetingFragment}, except that binding a phone opens the
 * module's BindPhoneActivity.
 */
public class MeetingFragment extends com.zenletix.fragment.MeetingFragment {

    /**
     * The arguments bundle is empty but set, so getArguments is non-null in the fragment.
     */
    public static MeetingFragment newInstance() {
        Bundle args = new Bundle();
        MeetingFragment fragment = new MeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Manage and help need a validated mobile; without one the user is asked to bind a phone here. */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only a getMobileValidate of exactly 1 lets these two ids through; any other value, 0
        // included, shows the prompt and skips the parent's handling. Other ids always reach the
        // superclass.
        if ((id == R.id.nav_toolbar_back_text_back || id == R.id.nav_toolbar_right2_btn)
                && ZenletixDbUtils.getInstance().getMobileValidate() != 1) {
            bindPhone();
            return;
        }
        super.onClick(view);
    }

    /**
     * Two-button alert; only the right button acts, opening the bind-phone screen.
     */
    private void bindPhone() {
        Alert.getInstance().showTwo(getString(R.string.huiyi_tips), getString(R.string.bind_now),
                getString(R.string.talk_later),
                getString(R.string.bind_now),
                new AlertBackLinstenerImpl() {
                    @Override
                    public void rightBtn() {
                        Intent intent = new Intent(mbContext, BindPhoneActivity.class);
                        // The bind screen is opened with "type" 0, and it is started through the
                        // activity field inherited from the parent class.
                        intent.putExtra("type", 0);
                        activity.startActivity(intent);
                    }
                });
    }
}

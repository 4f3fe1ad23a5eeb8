/*
 * Shows and edits the shared LiveUser held by LiveInfoManager, so whatever is saved here is seen
 * by every screen that reads that user afterwards. Two intent extras, both false when absent,
 * decide whether the name field and the save button are usable and whether the sign-out button
 * shows. Back closes without writing anything, while save and sign-out change the user object and
 * then close.
 */
package com.zalterix.sdk.live.lib.business.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.ui.activity.LiveBaseActivity;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;

/**
 * The viewer's profile in a live room: the name (editable when the viewer registered in the room,
 * INTENT_KEY_CAN_EDIT_NAME) and, outside the SDK, a sign-out button
 * (INTENT_KEY_IS_SHOW_LOGOUT_BTN) that ends the session's user.
 */
public class LiveProfileActivity extends LiveBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_profile_live_pull);
        final LiveUser liveUser = LiveInfoManager.getInstance().getLiveUser();
        boolean canEditName = getIntent().getBooleanExtra("INTENT_KEY_CAN_EDIT_NAME", false);
        boolean showLogout = getIntent().getBooleanExtra("INTENT_KEY_IS_SHOW_LOGOUT_BTN", false);

        final EditText nameView = findViewById(R.id.et_profile_name);
        nameView.setText(liveUser.getUserName());
        // A disabled field still shows the name, so a viewer who may not edit it sees it
        // read-only.
        nameView.setEnabled(canEditName);
        findViewById(R.id.iv_profile_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView saveView = findViewById(R.id.tv_profile_save);
        saveView.setVisibility(canEditName ? View.VISIBLE : View.GONE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed first, so "  abc " is stored as "abc", and an all-blank
                // entry stores an empty name.
                liveUser.setUserName(nameView.getText().toString().trim());
                finish();
            }
        });
        View logoutView = findViewById(R.id.tv_profile_logout);
        logoutView.setVisibility(showLogout ? View.VISIBLE : View.GONE);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id and token become empty strings, not null, so code that reads them after
                // sign-out gets "" back.
                liveUser.setUserId("");
                liveUser.setZhiboToken("");
                finish();
            }
        });
    }
}

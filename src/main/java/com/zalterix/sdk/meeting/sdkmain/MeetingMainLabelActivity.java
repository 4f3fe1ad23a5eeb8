package com.zalterix.sdk.meeting.sdkmain;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.fragment.NativeZoomFragment;
import com.zalterix.sdk.meeting.ui.activity.BaseZoomActivity;
import com.zalterix.sdk.meeting.util.SharedPreferencesZoomUtil;

public class MeetingMainLabelActivity extends BaseZoomActivity {
    private NativeZoomFragment nativeZoomFragment;

    @Override
    public int getLayout() {
        return R.layout.main;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The fragment may be absent from the layout, so both toolbar handlers check it for null.
        nativeZoomFragment = (NativeZoomFragment) getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation);
        setTitle("会议");
        setToolBarRightIcon(R.drawable.meeting_main_question);
        setToolBarRightIconListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MeetingMainLabelActivity.this.nativeZoomFragment != null) {
                    MeetingMainLabelActivity.this.nativeZoomFragment.helpList();
                }
            }
        });

        setToolBarLeftText("管理", getResources().getColor(R.color.c_009af1));
        setToolBarLeftTextListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MeetingMainLabelActivity.this.nativeZoomFragment != null) {
                    MeetingMainLabelActivity.this.nativeZoomFragment.guanli();
                }
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Called on every resume so a meeting already in progress is checked each time the screen
        // returns.
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, true);
        showActionBar(true);
    }

    /**
     * Pressing Back clears the stored login flag and finishes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new SharedPreferencesZoomUtil(this).putBoolean("key_zoom_isLogin", false);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

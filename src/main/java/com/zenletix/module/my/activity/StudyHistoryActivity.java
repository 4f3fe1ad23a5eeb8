/*
 * Switches one container between two fragments by tab. onCreate wires both tab labels to onClick
 * and, on a fresh start only, shows the records tab. showTab puts a new fragment in the container
 * on every call and recolours both labels, so exactly one label is highlighted.
 */
package com.zenletix.module.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenletix.R;
import com.zenletix.module.my.fragment.StudyHistoryFragment;
import com.zenletix.module.my.fragment.StudyTrackFragment;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * 学习轨迹: the user's study records and the study calendar, one tab each; the records open first.
 */
public class StudyHistoryActivity extends BaseActivity implements View.OnClickListener {
    private TextView recordTab;
    private TextView trackTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_study_history);
        setToolbarTitle(getString(R.string.mine_studypath));
        recordTab = findViewById(R.id.study_history_tab_record);
        trackTab = findViewById(R.id.study_history_tab_track);
        recordTab.setOnClickListener(this);
        trackTab.setOnClickListener(this);
        // Skipped after recreation, when the fragment manager restores the page itself; replacing
        // it then would throw away the restored fragment.
        if (savedInstanceState == null) {
            showTab(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.study_history_tab_record) {
            showTab(true);
        } else if (v.getId() == R.id.study_history_tab_track) {
            showTab(false);
        } else {
            // Ids other than the two tabs go on to the base activity's onClick.
            super.onClick(v);
        }
    }

    private void showTab(boolean records) {
        Fragment page = records ? StudyHistoryFragment.newInstance() : StudyTrackFragment.newInstance();
        // replace drops the previous page and nothing goes on the back stack, so tapping a tab
        // again builds a fresh fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.study_history_container, page).commit();
        // The chosen tab's label gets #489af3 and the other label gets #333333.
        recordTab.setTextColor(records ? Color.parseColor("#489af3") : Color.parseColor("#333333"));
        trackTab.setTextColor(records ? Color.parseColor("#333333") : Color.parseColor("#489af3"));
    }
}

package com.zenletix.mentoring.onlinecourse.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.onlinecourse.fragment.OnlineCourseFragment;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts OnlineCourseFragment and passes the launch intent's extras on as its arguments.
 */
public class OnlineCourseActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = OnlineCourseFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_onlinecourse);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks for a fragment already registered under the tag, such as one the FragmentManager
        // restored after recreation, before making a new one.
        OnlineCourseFragment fragment = (OnlineCourseFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new OnlineCourseFragment();
        }
        if (getIntent() != null && getIntent().getExtras() != null){
            fragment.setArguments(getIntent().getExtras());
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.onlineCourse_container, fragment, FRAGMENT_TAG);
        }
        transaction.commit();
        // Runs the add at once, so the fragment is attached when onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_ONLINECOURSE);
    }
}

/*
 * Shows the tutor's student list by placing a TutorListFragment in the container layout, and
 * creates a TutorListPresenter for it on every onCreate.
 */
package com.zenletix.mentoring.tutor.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.fragment.TutorListFragment;
import com.zenletix.mentoring.tutor.presenter.TutorListPresenter;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * The tutor's students: hosts one TutorListFragment and attaches a TutorListPresenter to it.
 */
public class TutorListActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "TutorListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_fragment_container);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment under this tag,
        // so looking it up first keeps a second copy from being added.
        TutorListFragment tutorListFragment = (TutorListFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (tutorListFragment == null) {
            tutorListFragment = TutorListFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.mentoring_fragment_container, tutorListFragment, FRAGMENT_TAG).commit();
            // Runs the add right away so the fragment is attached before the presenter is built
            // for it.
            fragmentManager.executePendingTransactions();
        }
        new TutorListPresenter(tutorListFragment);
    }
}

/*
 * Loads one experience task when the screen opens and shows it in a single fragment. onCreate
 * reads the five id extras, shows a loading image over the container and asks ExperiencePresenter
 * for the task. The presenter later calls back into getExperienceDetail, which removes the loading
 * image and adds the fragment once.
 */
package com.zenletix.mentoring.homework.activity;

import android.os.Bundle;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.fragment.ExperienceDetailFragment;
import com.zenletix.mentoring.homework.presenter.ExperiencePresenter;
import com.zenletix.mentoring.homework.view.IExperienceView;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * An experience written for a mentoring task, opened from a message: the task is loaded by its
 * ids (extras teacherId, studentId, taskId, mapId, projectId) and shown by ExperienceDetailFragment.
 */
public class ExperienceActivity extends BaseActivity implements IExperienceView {

    private static final String FRAGMENT_TAG = "ExperienceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_fragment_container);
        setToolbarTitle(getString(R.string.ojt_experience_detils));
        // The loading image covers the container until getExperienceDetail runs, whether or not a
        // task is returned.
        showImageLoading(findViewById(R.id.mentoring_fragment_container));
        // The activity is passed twice, once as the context and once as the IExperienceView that
        // gets the result. Extras are read in the order projectId, teacherId, studentId, taskId,
        // mapId; a missing extra is passed as null.
        new ExperiencePresenter(this, this).getExperience(getIntent().getStringExtra("projectId"),
                getIntent().getStringExtra("teacherId"), getIntent().getStringExtra("studentId"),
                getIntent().getStringExtra("taskId"), getIntent().getStringExtra("mapId"));
    }

    @Override
    public void getExperienceDetail(TaskDetails taskDetails) {
        // This comes before the null check, so the loading image goes away even when nothing is
        // returned.
        hideImageLoading();
        // With no task, the container stays empty and the toolbar title is the only thing shown.
        if (taskDetails == null) {
            return;
        }
        // After a recreation, onCreate fetches again while the old fragment is restored under the
        // same tag, and this check stops a second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mentoring_fragment_container,
                    ExperienceDetailFragment.newInstance(taskDetails), FRAGMENT_TAG).commit();
        }
    }
}

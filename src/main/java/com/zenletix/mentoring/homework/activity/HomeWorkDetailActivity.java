/*
 * Loads one handed-in homework and shows it in a single fragment, on the student's or the tutor's
 * side as the "type" extra says. onCreate reads the side and the five ids, shows a loading image
 * and asks HomeWorkDetailPresenter. The presenter answers through getHomeWorkDetail and may call
 * doFinish to close the screen.
 */
package com.zenletix.mentoring.homework.activity;

import android.os.Bundle;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.fragment.HomeWorkDetailFragment;
import com.zenletix.mentoring.homework.presenter.HomeWorkDetailPresenter;
import com.zenletix.mentoring.homework.view.IHomeDetailWorkView;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * A homework handed in, opened from a message: the task is loaded by its ids (extras teacherId,
 * studentId, taskId, mapId, projectId) and shown by HomeWorkDetailFragment; "type" is the
 * HomeworkActivity.Type code (student's or tutor's side).
 */
public class HomeWorkDetailActivity extends BaseActivity implements IHomeDetailWorkView {

    private static final String FRAGMENT_TAG = "HomeWorkDetailActivity";
    /**
     * Read once in onCreate and passed unchanged to the fragment.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_fragment_container);
        setToolbarTitle(getString(R.string.ojt_homework_detailhomework));
        // With no "type" extra, the student's side is used.
        type = getIntent().getIntExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
        showImageLoading(findViewById(R.id.mentoring_fragment_container));
        // Extras are passed in the order projectId, teacherId, studentId, taskId, mapId; any
        // missing one arrives as null.
        new HomeWorkDetailPresenter(this).getHomeWorkDetail(getIntent().getStringExtra("projectId"),
                getIntent().getStringExtra("teacherId"), getIntent().getStringExtra("studentId"),
                getIntent().getStringExtra("taskId"), getIntent().getStringExtra("mapId"));
    }

    @Override
    public void getHomeWorkDetail(TaskDetails taskDetails) {
        // Runs first so the loading image never stays up, even on the early return below.
        hideImageLoading();
        // With no task, a null workDetails or an empty workDetails, nothing is added, since there
        // would be no submission to show.
        if (taskDetails == null || taskDetails.getWorkDetails() == null || taskDetails.getWorkDetails().isEmpty()) {
            return;
        }
        // Stops a second fragment from being added after a recreation, when the restored one
        // already holds this tag.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            // The task's own scoreType is passed along next to the side code, so the fragment does
            // not have to read it again.
            getSupportFragmentManager().beginTransaction().add(R.id.mentoring_fragment_container,
                    HomeWorkDetailFragment.newInstance(taskDetails, type, false, taskDetails.getScoreType()), FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void doFinish() {
        // Closes the screen when the view interface asks for it.
        finish();
    }
}

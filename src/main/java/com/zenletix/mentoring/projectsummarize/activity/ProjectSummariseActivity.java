package com.zenletix.mentoring.projectsummarize.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.projectsummarize.fragment.ProjectLeaderAppraiseFragment;
import com.zenletix.mentoring.projectsummarize.fragment.ProjectMentoringAppraiseFragment;
import com.zenletix.mentoring.projectsummarize.fragment.ProjectStudentAppraiseFragment;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Host screen for the project summary; it shows one appraise fragment chosen by role_type in the
 * launch extras.
 */
public class ProjectSummariseActivity extends BaseActivity {

    /**
     * Each role's fragment is tagged with its own class name, so findFragmentByTag returns only
     * that role's instance.
     */
    private static final String FRAGMENT_TAG = ProjectMentoringAppraiseFragment.class.getSimpleName();
    private static final String FRAGMENT_STUDENT_TAG = ProjectStudentAppraiseFragment.class.getSimpleName();
    private static final String FRAGMENT_LEADER_TAG = ProjectLeaderAppraiseFragment.class.getSimpleName();
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_mentoring_appraise);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuse a fragment the manager already holds under this tag, otherwise create a fresh one.
        ProjectMentoringAppraiseFragment projectMentoringAppraiseFragment = (ProjectMentoringAppraiseFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (projectMentoringAppraiseFragment == null) {
            projectMentoringAppraiseFragment = new ProjectMentoringAppraiseFragment();
        }

        ProjectStudentAppraiseFragment projectStudentAppraiseFragment = (ProjectStudentAppraiseFragment) fragmentManager.findFragmentByTag(FRAGMENT_STUDENT_TAG);
        if (projectStudentAppraiseFragment == null) {
            projectStudentAppraiseFragment = new ProjectStudentAppraiseFragment();
        }

        ProjectLeaderAppraiseFragment projectLeaderAppraiseFragment = (ProjectLeaderAppraiseFragment) fragmentManager.findFragmentByTag(FRAGMENT_LEADER_TAG);
        if (projectLeaderAppraiseFragment == null) {
            projectLeaderAppraiseFragment = new ProjectLeaderAppraiseFragment();
        }

        // role_type sits inside the nested "extra_params" bundle; if it is absent it defaults to
        // 0, which selects the mentor fragment.
        Bundle params = getIntent().getExtras().getBundle("extra_params");
        type = params.getInt("role_type", 0);
        if (type == 0) {//导师
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The whole extras bundle, not just the nested one, becomes the fragment
                // arguments, so the fragment must unwrap "extra_params" itself.
                projectMentoringAppraiseFragment.setArguments(getIntent().getExtras());
            }
            if (!projectMentoringAppraiseFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.project_appraise_container, projectMentoringAppraiseFragment, FRAGMENT_TAG);
                fragmentTransaction.commit();
            }
            // Runs the add at once so the fragment is attached before onCreate returns, rather
            // than later.
            fragmentManager.executePendingTransactions();

        } else if (type == 1) {//员工
            if (getIntent() != null && getIntent().getExtras() != null) {
                projectStudentAppraiseFragment.setArguments(getIntent().getExtras());
            }
            if (!projectStudentAppraiseFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.project_appraise_container, projectStudentAppraiseFragment, FRAGMENT_STUDENT_TAG);
                fragmentTransaction.commit();
            }
            fragmentManager.executePendingTransactions();
        } else {//主管
            if (getIntent() != null && getIntent().getExtras() != null) {
                projectLeaderAppraiseFragment.setArguments(getIntent().getExtras());
            }
            if (!projectLeaderAppraiseFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.project_appraise_container, projectLeaderAppraiseFragment, FRAGMENT_LEADER_TAG);
                fragmentTransaction.commit();
            }
            fragmentManager.executePendingTransactions();
        }


    }

    /**
     * Builds the launch intent in the shape onCreate expects: the ids and role_type wrapped in
     * "extra_params". A null context starts nothing.
     */
    private static void getProjectParams(Context context, String projectId, String mapId, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ProjectSummariseActivity.class);
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("mapId", mapId);
        args.putInt("role_type", type);
        intent.putExtra("extra_params", args);
        context.startActivity(intent);
    }

    /**
     * 设定log type
     * type 0-导师，1-学员，其他-主管
     */
    @Override
    protected void onResume() {
        super.onResume();
        // type is set only in onCreate, so the log body follows the same role split as the
        // fragment choice.
        if(type == 0) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_PROJECTSUMMARY_DETAIL_INSTRUCTOR);
        } else if(type == 1) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_PROJECTSUMMARY_DETAIL_STUDENT);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_PROJECTSUMMARY_DETAIL_PRINCIPAL);
        }
    }

}

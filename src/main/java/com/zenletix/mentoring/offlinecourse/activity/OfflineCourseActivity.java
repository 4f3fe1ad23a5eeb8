/*
 * Shows one offline task and, for the tutor, a form to appraise it. onCreate reads the role before
 * creating the presenter, then hands the presenter all intent extras and starts it; the answer
 * comes back through loadDataSuccess or loadFailure. The title bar button calls submit, which
 * reads the form and passes score, verdict and remark to submitAppraise. Once an appraisal exists,
 * the form and the button are hidden for both roles.
 */
package com.zenletix.mentoring.offlinecourse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityOfflineBinding;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.offlinecourse.contract.OfflineCourseContract;
import com.zenletix.mentoring.offlinecourse.presenter.OfflineCoursePresenter;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.log.alert.Alert;

/**
 * A face-to-face (offline) task of a mentoring plan: its name, description and end date, and the
 * tutor's appraisal. The ids come in the "extra_params" bundle; role_type 0 is the tutor, who
 * appraises the task while it has none, 1 the student, who only reads it.
 */
public class OfflineCourseActivity extends BaseActivity implements OfflineCourseContract.View {

    private MentoringLayoutActivityOfflineBinding binding;
    private OfflineCourseContract.Presenter presenter;
    /**
     * Read once in onCreate; it decides whether the appraisal form and submit button appear.
     */
    private int roleType;

    @Override
    public void setPresenter(OfflineCourseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_offline);
        setToolbarTitle(getString(R.string.ojt_btl_achievement));
        Bundle params = getIntent().getBundleExtra(OfflineCoursePresenter.EXTRA_PARAMS);
        // A missing bundle or key counts as 1, the student, so without params the form never
        // shows.
        roleType = params == null ? 1 : params.getInt(OfflineCoursePresenter.PROJECT_ROLE_TYPE, 1);
        // presenter is read on the next line, so the presenter's constructor must hand itself over
        // through setPresenter.
        new OfflineCoursePresenter(this);
        // Gets all extras, not just the params bundle read above.
        presenter.initData(getIntent().getExtras());
        presenter.start();
    }

    /** The title bar's submit button sends the tutor's appraisal. */
    @Override
    public void moreBtnClick(String tag) {
        super.moreBtnClick(tag);
        submit();
    }

    private void submit() {
        String score = binding.mentoringOfflineInclude.mentoringReviewInputScore.getText().toString().trim();
        String content = binding.mentoringOfflineInclude.mentoringReviewInputContent.getText().toString().trim();
        // The passed choice gives 1; any other state gives 0.
        int qualified = binding.mentoringOfflineInclude.mentoringReviewScorePassed.isChecked() ? 1 : 0;
        int scoreValue;
        try {
            // An empty field counts as 0, and "87.6" becomes 87 because the cast drops the
            // fraction; text that isn't a number ends submit before the dialog or any request.
            scoreValue = TextUtils.isEmpty(score) ? 0 : (int) Double.parseDouble(score);
        } catch (NumberFormatException e) {
            return;
        }
        Alert.getInstance().showDialog();
        presenter.submitAppraise(scoreValue, qualified, content);
    }

    @Override
    public void loadDataSuccess(TaskDetails bean) {
        // A null answer is handled like a failed load.
        if (bean == null) {
            loadFailure();
            return;
        }
        binding.errorLayout.setVisibility(View.GONE);
        binding.mentoringOfflineTaskTitle.setText(bean.getName());
        binding.mentoringOfflineTaskContent.setText(TextUtils.isEmpty(bean.getDescription())
                ? getString(R.string.common_nointroduction) : bean.getDescription());
        binding.mentoringOfflineEndData.setText(bean.getEndDate());
        // Only the first work record counts as the appraisal; a null or empty list means there is
        // none yet.
        WorkDetails result = bean.getWorkDetails() == null || bean.getWorkDetails().isEmpty() ? null : bean.getWorkDetails().get(0);
        if (result == null) {
            binding.mentoringOfflineResultEmpty.setVisibility(View.VISIBLE);
            // Only the tutor gets the form, and only while no appraisal exists.
            binding.mentoringOfflineInclude.getRoot().setVisibility(roleType == 0 ? View.VISIBLE : View.GONE);
            if (roleType == 0) {
                showMoreBtn(getString(R.string.common_btn_submit));
                // the tutor scores and passes or fails the task, as on the review screen (a fresh one starts passed)
                binding.mentoringOfflineInclude.mentoringReviewScoreStyle1.setVisibility(View.VISIBLE);
                binding.mentoringOfflineInclude.mentoringReviewScoreStyle2.setVisibility(View.VISIBLE);
                binding.mentoringOfflineInclude.mentoringReviewScoreStyle2.check(R.id.mentoring_review_score_passed);
            }
        } else {
            binding.mentoringOfflineResultEmpty.setVisibility(View.VISIBLE);
            // E.g. score 87 with the remark "Good" shows the mark label, "87.0", a line break and
            // "Good"; an empty remark adds nothing.
            binding.mentoringOfflineResultEmpty.setText(getString(R.string.ojt_homework_mark) + result.getScore()
                    + (TextUtils.isEmpty(result.getComments()) ? "" : "\n" + result.getComments()));
            binding.mentoringOfflineInclude.getRoot().setVisibility(View.GONE);
            // Hiding the button as well keeps an appraised task from being sent again from here.
            hideMoreBtn();
        }
    }

    @Override
    public void loadFailure() {
        // A later successful load hides this again.
        binding.errorLayout.setVisibility(View.VISIBLE);
    }
}

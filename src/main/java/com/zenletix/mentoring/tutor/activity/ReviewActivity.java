package com.zenletix.mentoring.tutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityReviewBinding;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.mentoring.tutor.bean.event.CommentEvent;
import com.zenletix.mentoring.tutor.contract.ReviewContract;
import com.zenletix.mentoring.tutor.presenter.ReviewPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description 点评
 */
public class ReviewActivity extends BaseActivity implements ReviewContract.View {

    /**
     * Values for the "originType" extra. Any other value, including the default 0, routes
     * submissions to a local CommentEvent instead of the presenter.
     */
    public static final int ORIGIN_MIX = 1;
    public static final int ORIGIN_OJT = 2;

    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityReviewBinding binding;
    private ReviewContract.Presenter presenter;
    //打分类型
    private int scoreType = 0;
    /**
     * 0 selects the operation paths, any other value the homework paths; logging recognises only 0
     * and 1.
     */
    private int taskType;
    /**
     * 1 scores, 0 returns. Other values show the return form, but submitting does nothing.
     */
    private int actionType;
    private String taskResultId;
    private String userId;
    private String taskId;
    private String mapId;
    /**
     * OJT submissions reach the presenter only when this is 0. In the callbacks, 1 means the task
     * was already marked.
     */
    private int marked;
    private String teacherId;
    private String title;
    private int originType;
    /**
     * Defaults to 100 for full score and 60 for the pass line when the extras are absent.
     */
    private int totalScore;
    private int eligibleScore;
    /**
     * Seeded from the "qualified" extra, then driven by the radio group. commitScore uses it only
     * when scoreType is not 0.
     */
    private boolean isPassed;

    @Override
    public void setPresenter(ReviewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is timed; the end marker is
        // the last call.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_review);
        // the presenter registers itself through setPresenter
        new ReviewPresenter(this, this);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        setToolbarTitle(getString(R.string.ojt_homework_reviewcomments));
        this.showMoreBtn(getString(R.string.common_btn_submit));
        Intent intent = getIntent();
        actionType = intent.getIntExtra("actionType", 0);
        taskType = intent.getIntExtra("taskType", 0);
        totalScore = intent.getIntExtra("totalScore", 100);
        originType = intent.getIntExtra("originType", 0);
        eligibleScore = intent.getIntExtra("eligibleScore", 60);
        String contentFrom = intent.getStringExtra("contentFrom");
        String scoreFrom = intent.getStringExtra("scoreFrom");
        mapId = intent.getStringExtra("mapId");
        taskId = intent.getStringExtra("taskId");
        teacherId = intent.getStringExtra("teacherId");
        title = intent.getStringExtra("title");
        taskResultId = intent.getStringExtra("taskResultId");
        userId = intent.getStringExtra("userId");
        marked = intent.getIntExtra("marked",0);
        scoreType = intent.getIntExtra("scoreType", 0);
        // Only a "qualified" value of 1 counts as passed; a missing or other value counts as
        // failed.
        isPassed = intent.getIntExtra("qualified", 0) == 1 ? true : false;

        /**
         * 打分
         */
        if (actionType == 1) {
            binding.includeStyle1.mentoringReviewScoreLayout.setVisibility(View.VISIBLE);
            if (scoreType == 0) {
                binding.includeStyle1.mentoringReviewScoreStyle1.setVisibility(View.VISIBLE);

                binding.includeStyle1.mentoringReviewScoreStyle2.setVisibility(View.GONE);

                String formatScore = String.format(getString(R.string.ojt_btl_marktip), totalScore + "", eligibleScore + "");
                Spannable sp = new SpannableString(getString(R.string.ojt_homework_mark) + formatScore);
                // Sizes the first two characters of the prefix at 40px, so ojt_homework_mark must
                // be at least two characters long.
                sp.setSpan(new AbsoluteSizeSpan(40), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.includeStyle1.mentoringReviewScoreTip.setText(sp);

                // scoreFrom must be numeric. Only a positive score is pre-filled; "0" leaves the
                // field empty.
                if (!Utils.isEmpty(scoreFrom) && Double.valueOf(scoreFrom).intValue() > 0) {
                    binding.includeStyle1.mentoringReviewInputScore.setText(scoreFrom);
                    binding.includeStyle1.mentoringReviewInputScore.setSelection(scoreFrom.length());
                }
            } else {
                binding.includeStyle1.mentoringReviewScoreStyle1.setVisibility(View.GONE);

                binding.includeStyle1.mentoringReviewScoreStyle2.setVisibility(View.VISIBLE);

                // Registered before the check() calls below, so the initial selection also updates
                // isPassed.
                binding.includeStyle1.mentoringReviewScoreStyle2.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    if (checkedId == R.id.mentoring_review_score_passed) {
                        isPassed = true;
                    } else if (checkedId == R.id.mentoring_review_score_failed) {
                        isPassed = false;
                    }
                });

                binding.includeStyle1.mentoringReviewInputContent.setBackgroundResource(R.drawable.shape_mentoring_review_comment);
                // The cast requires the content input's parent to be a RelativeLayout. Running in
                // onCreate, the margins apply at the first layout pass.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.includeStyle1.mentoringReviewInputContent.getLayoutParams();
                layoutParams.rightMargin = Utils.dip2px(13f);
                layoutParams.leftMargin = Utils.dip2px(13f);

            }
            binding.includeStyle1.mentoringReviewInputContent.setHint(getString(R.string.ojt_homework_enterremark));
            binding.includeStyle1.mentoringReviewSubmit.setText(getString(R.string.ojt_review_submitscore));
            binding.includeStyle1.mentoringReviewCommentTip.setText(getString(R.string.common_remarks));

            if (!Utils.isEmpty(contentFrom)) {
                binding.includeStyle1.mentoringReviewInputContent.setText(Html.fromHtml(contentFrom));
                // Uses the rendered text length, not the HTML source length, so the cursor lands
                // at the end of the visible text.
                binding.includeStyle1.mentoringReviewInputContent.setSelection(Html.fromHtml(contentFrom).toString().length());
                // Existing remark text restores the earlier pass/fail choice.
                if (isPassed) {
                    binding.includeStyle1.mentoringReviewScoreStyle2.check(R.id.mentoring_review_score_passed);
                } else {
                    binding.includeStyle1.mentoringReviewScoreStyle2.check(R.id.mentoring_review_score_failed);
                }
            } else {
                // A fresh review defaults to passed, overriding the "qualified" extra.
                isPassed = true;
                binding.includeStyle1.mentoringReviewScoreStyle2.check(R.id.mentoring_review_score_passed);
            }
        } else {
            binding.includeStyle1.mentoringReviewScoreLayout.setVisibility(View.GONE);
            binding.includeStyle1.mentoringReviewCommentTip.setText(getString(R.string.ojt_review_returnreasons));
            binding.includeStyle1.mentoringReviewInputContent.setHint(getString(R.string.ojt_review_reviewbackreason));
            binding.includeStyle1.mentoringReviewSubmit.setText(getString(R.string.ojt_review_returnconfirm));

            if (!Utils.isEmpty(contentFrom)) {
                binding.includeStyle1.mentoringReviewInputContent.setText(Html.fromHtml(contentFrom));
                binding.includeStyle1.mentoringReviewInputContent.setSelection(Html.fromHtml(contentFrom).toString().length());
            }

        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Only taskType 0 or 1 with a known origin logs an access; other combinations log nothing.
        if (taskType == 0) {
            if (originType == ORIGIN_OJT) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REVIEW_OJT_OPERATION);
            } else if (originType == ORIGIN_MIX) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REVIEW_MIX_OPERATION);
            }
        } else if (taskType == 1) {
            if (originType == ORIGIN_OJT) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REVIEW_OJT_HOMEWORK);
            } else if (originType == ORIGIN_MIX) {
                LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_REVIEW_MIX_HOMEWORK);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void moreBtnClick(String name) {
        super.moreBtnClick(name);
        // Trimmed, so a whitespace-only remark counts as empty.
        String content = binding.includeStyle1.mentoringReviewInputContent.getText().toString().trim();//填写内容
        if (actionType == 0) {
            if (Utils.isEmpty(content)) {
                Alert.getInstance().showToast(getString(R.string.common_entertext));
                return;
            }
            Alert.getInstance().showDialog();
            // OJT goes to the presenter only when unmarked; a marked OJT task falls through to the
            // local event.
            if (originType == ORIGIN_OJT && marked == 0) {
                // The third argument is the inverse of taskType: 1 for operation, 0 for homework.
                presenter.batchOjtBack(taskId, mapId, taskType == 0 ? 1 : 0, content);
            } else if(originType == ORIGIN_MIX){
                if(taskType == 0){
                    // The same call scores in commitScore. Here score is empty, the sixth argument
                    // is 4 instead of 1, and marked fills the last slot, which carries qualified
                    // there.
                    presenter.batchMixOperationReviewAndBack(taskResultId, userId, 1, content, "",4,taskId,marked,marked);
                }else{
                    // taskType is non-zero in this branch, so the third argument is always 0.
                    presenter.batchMixHomeWorkBack(taskId,mapId,taskType != 0 ? 0 : 1, content);
                }
            } else {
                if (taskType == 0) {
                    // First argument: 1 operation, 2 homework. Second: 1 return, 2 score. The
                    // receiver handles the submission and this screen closes at once.
                    EventBus.getDefault().post(new CommentEvent(1, 1, "", content));
                } else {
                    EventBus.getDefault().post(new CommentEvent(2, 1, "", content));
                }
                finish();
            }
        } else if (actionType == 1) {
            commitScore(content);
        }
    }

    private void commitScore(String content) {
        String score = "";
        boolean qualified = false;
        if (scoreType == 0) {
            score = binding.includeStyle1.mentoringReviewInputScore.getText().toString().trim();//填写内容
            if (Utils.isEmpty(score)) {
                Alert.getInstance().showToast(getString(R.string.ojt_performance_enterscore));
                return;
            }
            // The full-score check applies only when the text is an integer.
            if (Utils.isInteger(score) && Long.parseLong(score) > totalScore) {
                Alert.getInstance().showToast(getString(R.string.ojt_performance_exceedfullscore));
                return;
            }

            // The pass mark itself passes: with eligibleScore 60, a score of 59 is not qualified
            // and 60 is.
            if (Double.parseDouble(score) >= eligibleScore) {
                qualified = true;
            }
        } else {
            qualified = isPassed;
        }

        // The score is checked before the remark, so a missing score is reported first.
        if (Utils.isEmpty(content)) {
            Alert.getInstance().showToast(getString(R.string.ojt_homework_enterremark));
            return;
        }

        Alert.getInstance().showDialog();

        // Same routing as the return path in moreBtnClick.
        if (originType == ORIGIN_OJT && marked == 0) {
            presenter.batchOjtReview(taskId, mapId, taskType == 0 ? 1 : 0, content, score, qualified ? 1 : 0);
        } else if(originType == ORIGIN_MIX) {
            if(taskType == 0){
                presenter.batchMixOperationReviewAndBack(taskResultId,userId,1,content,score, 1,taskId,marked,qualified ? 1 : 0);
            }else{
                presenter.batchMixHomeWorkReview(taskId, mapId, 0, content, score, qualified ? 1 : 0);
            }
        }else {
            if (taskType == 0) {
                EventBus.getDefault().post(new CommentEvent(1, 2, score, content, qualified ? 1 : 0));
            } else {
                EventBus.getDefault().post(new CommentEvent(2, 2, score, content, qualified ? 1 : 0));
            }
            finish();
        }
    }

    @Override
    public void ojtReviewSuccess(JSONObject result, int nextType) {
        Intent intent = new Intent();
        intent.putExtra("teacherId", teacherId);

        // The student id comes from the response's userId; teacherId comes from the launching
        // intent.
        intent.putExtra("studentId", result.optString("userId"));
        intent.putExtra("taskId", result.optString("taskId"));
        intent.putExtra("mapId", result.optString("mapId"));
        intent.putExtra("projectId", result.optString("projectId"));

        if (nextType == 0) {
            intent.setClass(this, HomeworkActivity.class);
            intent.putExtra("type", HomeworkActivity.Type.MASTER_HOMEWORK.getType());
            intent.putExtra("projectFinished", false);
            intent.putExtra("originType", ORIGIN_OJT);
        } else if (nextType == 1) {//练习下一个
            intent.setClass(this, OperationActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("OPERATION_COMPLETE_STATUS", OperationActivity.OPERATION_PROCESSING);
            intent.putExtra("OPERATION_APPRENTICE", OperationActivity.OPERATION_TUTOR);
            intent.putExtra("originType", ORIGIN_OJT);
        }
        startActivity(intent);
        EventBus.getDefault().post(new RefreshEvent(5));
        finish();
    }

    @Override
    public void mixOperationReviewSuccess(JSONObject result) {
        Intent intent = new Intent();
        intent.putExtra("taskId", result.optString("taskId"));
        intent.setClass(this, OperationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("originType", ORIGIN_MIX);
        intent.putExtra("OPERATION_APPRENTICE", OperationActivity.OPERATION_MIX_REVIEW);//我批阅的（只读）
        // Here the response's userId fills teacherId, unlike ojtReviewSuccess, where it is the
        // student.
        intent.putExtra("teacherId", result.optString("userId"));
        intent.putExtra("isReadOnly", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void cancelPage(int nextType) {
        // 1 closes silently; otherwise it shows a toast and posts RefreshEvent(5). RefreshEvent(1)
        // is posted in both cases.
        if(marked == 1){
            finish();
        }else{
            Alert.getInstance().showToast(getString(R.string.common_reviewed));
            finish();
            EventBus.getDefault().post(new RefreshEvent(5));
        }
        EventBus.getDefault().post(new RefreshEvent(1));
    }

    @Override
    public void callNextToJs(String userId, int toMarkCount, boolean isCached) {
        if (marked == 1) {
            EventBus.getDefault().post(new RefreshEvent(5));
        } else {
            // A count of 0 shows the all-reviewed toast; otherwise the toast shows the remaining
            // count.
            if(toMarkCount == 0){
                Alert.getInstance().showToast(getString(R.string.common_reviewed));
            }else{
                if(isCached){
                    Alert.getInstance().showToast(String.format(getString(R.string.ojt_review_reviewedtip), toMarkCount + ""));
                }else{
                    Alert.getInstance().showToast(String.format(getString(R.string.ojt_review_reviewedtip), toMarkCount + ""));
                }
            }
            // Carries the userId and remaining count to refresh listeners.
            EventBus.getDefault().post(new RefreshEvent(6,userId,toMarkCount));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end markers bracket super.onRestart so it is timed on its own.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is notified before super in both onStart and onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}

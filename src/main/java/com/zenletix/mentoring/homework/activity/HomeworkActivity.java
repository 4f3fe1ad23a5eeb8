package com.zenletix.mentoring.homework.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.ActivityHomework2Binding;
import com.zenletix.mentoring.homework.adapter.HomeworkAnnexAdapter;
import com.zenletix.mentoring.homework.adapter.HomeworkSubmitHistoryAdapter;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.homework.bean.SummaryContent;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.homework.contract.HomeworkContract;
import com.zenletix.mentoring.homework.fragment.ExperienceDetailFragment;
import com.zenletix.mentoring.homework.fragment.HomeWorkDetailFragment;
import com.zenletix.mentoring.homework.presenter.HomeWorkPresenter;
import com.zenletix.mentoring.tutor.activity.ReviewActivity;
import com.zenletix.mentoring.tutor.bean.event.CommentEvent;
import com.zenletix.mentoring.weight.WriteInPcDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：我的作业、作业详情、体会历史  activity
 */
public class HomeworkActivity extends BaseActivity implements HomeworkContract.View, BaseQuickAdapter.OnItemClickListener, HomeWorkDetailFragment.TutorEditListener {
    public NBSTraceUnit _nbs_trace;

    private HomeworkContract.Presenter presenter;
    private ActivityHomework2Binding binding;

    private int type;

    private boolean projectFinished;

    private int originType;

    private String teacherId;

    private String studentId;
    private String taskId;
    private String mapId;

    private String projectId;

    private boolean isOpenHistory;

    private int marked;

    private int status;

    private TaskDetails taskDetails;

    private HomeWorkDetailFragment homeWorkDetailFragment;

    private ExperienceDetailFragment experienceDetailFragment;

    /**
     * Describe:我的作业、提交作业类型
     */
    public enum Type {
        /**
         * These numeric codes are what the "type" extra carries, and every comparison goes through
         * getType.
         */
        STUDENT_HOMEWORK(0), MASTER_HOMEWORK(1), STUDENT_EXPERIENCE(2), MASTER_EXPERIENCE(3), STUDENT_COMMENT(4), MIX_HOMEWORK(5), MIX_EXPERIENCE(6);

        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    public void setPresenter(HomeworkContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, which shows the loading view on
        // binding.homeworkRoot.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homework2);
        // The new instance is not kept here. The presenter field is assigned only through
        // setPresenter, and onResume calls presenter, so this must run before initData and
        // onResume.
        new HomeWorkPresenter(this, this);
        initData(getIntent());
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the fields are re-read. The onResume that follows reloads the detail with the new
        // mapId and taskId.
        super.onNewIntent(intent);
        initData(intent);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Only the four homework and experience types set a title and access log. STUDENT_COMMENT
        // and the MIX types get neither.
        if (type == Type.STUDENT_HOMEWORK.getType() || type == Type.MASTER_HOMEWORK.getType()) {
            setToolbarTitle(getString(R.string.common_homework));
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_HOMEWORK);
        } else if (type == Type.STUDENT_EXPERIENCE.getType() || type == Type.MASTER_EXPERIENCE.getType()) {
            setToolbarTitle(getString(R.string.common_experience));
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_EXPERIENCE);
        }
        // The flag is set in onItemClick just before a history entry opens or an attachment is
        // opened. The resume on return then skips one detail reload. It is cleared on every
        // resume, so any later resume reloads again.
        if (!isOpenHistory) {
            presenter.getHomeworkDetail(mapId, taskId);
        }
        isOpenHistory = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initData(Intent intent) {
        // A missing "type" extra defaults to 0, which is STUDENT_HOMEWORK.
        type = intent.getIntExtra("type", 0);
        projectFinished = intent.getBooleanExtra("projectFinished", false);
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        taskId = intent.getStringExtra("taskId");
        mapId = intent.getStringExtra("mapId");
        projectId=intent.getStringExtra("projectId");
        originType=intent.getIntExtra("originType",0);
        marked=intent.getIntExtra("marked",0);
        showToolbar();
        showBackImg();
        showImageLoading(binding.homeworkRoot);
    }

    private void initView() {
        // Tapping the label always expands and swaps the label for the collapse button.
        binding.homeworkContentExpandTv.setOnClickListener(view -> {
            binding.homeworkContentExpandTv.setVisibility(View.GONE);
            binding.homeworkContentExpandBtn.setVisibility(View.VISIBLE);
            binding.homeworkContentExpand.expand(false);
            binding.homeworkContentExpandBtn.setImageResource(R.drawable.mentoring_icon_up);
        });
        binding.homeworkContentExpandBtn.setOnClickListener(view -> {

            // The button only collapses. While collapsed it is hidden and the label is shown
            // again.
            if (binding.homeworkContentExpand.isExpanded()) {
                binding.homeworkContentExpand.collapse(false);
                binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                if (type == Type.STUDENT_HOMEWORK.getType() || type == Type.MASTER_HOMEWORK.getType()) {
                    binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                } else if (type == Type.STUDENT_EXPERIENCE.getType() || type == Type.MASTER_EXPERIENCE.getType()) {
                    binding.homeworkContentExpandTv.setText(getString(R.string.ojt_experience_expanddetail));
                }
            }
        });
        // Crossfade between the full text and the summary. At fraction 0.25 the full text is at
        // 0.25 opacity and the summary at 0.75.
        binding.homeworkContentExpand.setOnExpansionUpdateListener((expansionFraction, state) -> {
            binding.homeworkContentExpand.setAlpha(expansionFraction);
            binding.homeworkRequireDetailShow.setAlpha(1 - expansionFraction);
        });

        // Tutor types keep the label text from the layout.
        if (type == Type.STUDENT_HOMEWORK.getType()) {
            binding.homeworkWriteInpc.setText(getString(R.string.ojt_homework_writeinpc));
        } else if (type == Type.STUDENT_EXPERIENCE.getType()) {
            binding.homeworkWriteInpc.setText(getString(R.string.ojt_experience_writeinpc));
        }
        binding.homeworkWriteInpc.setOnClickListener(this);
        binding.homeworkExecute.setOnClickListener(this);
    }

    @Override
    public void showHomeworkDetails(TaskDetails taskDetail) {
        hideImageLoading();
        this.taskDetails = taskDetail;

        binding.homeworkTitle.setText(taskDetail.getName());
        // The deadline row is shown only when an end date exists.
        if(!Utils.isEmpty(taskDetail.getEndDate())){
            binding.homeworkDeadlineLayout.setVisibility(View.VISIBLE);
            binding.homeworkDeadline.setText(taskDetail.getEndDate());
        }else{
            binding.homeworkDeadlineLayout.setVisibility(View.GONE);
        }
        // The summary and the full text always hold the same string.
        if (Utils.isEmpty(taskDetail.getDescription())) {
            binding.homeworkRequireDetailShow.setText(getString(R.string.ojt_homework_norequire));
            binding.homeworkRequireDetail.setText(getString(R.string.ojt_homework_norequire));
        } else {
            binding.homeworkRequireDetailShow.setText(taskDetail.getDescription());
            binding.homeworkRequireDetail.setText(taskDetail.getDescription());
        }
        showAnnexLayout(taskDetail);
        showHomeworkHistoryLayout(taskDetail);
        showHomeworkResultLayout(taskDetail);

        showBtnStatus(taskDetail);

        // This runs after showBtnStatus, so it overrides any collapse those methods made. A
        // description of at most two lines is always shown in full, with both expand controls
        // hidden.
        if (Utils.isEmpty(taskDetail.getDescription()) || binding.homeworkRequireDetail.getLineCount() <= 2) {
            binding.homeworkContentExpandTv.setVisibility(View.GONE);
            binding.homeworkContentExpandBtn.setVisibility(View.GONE);
            binding.homeworkContentExpand.expand(false);
        }
    }

    @Override
    public void reviewAndReturnSuccess() {
        // Reload so the buttons and result fragment reflect the new review state.
        presenter.getHomeworkDetail(mapId, taskId);
    }

    private void showBtnStatus(TaskDetails taskDetail) {
        // Other types get no button state, and status keeps its previous value.
        if (type == Type.STUDENT_HOMEWORK.getType() || type == Type.MASTER_HOMEWORK.getType()) {
            showHomeworkBtnStatus(taskDetail);
        } else if (type == Type.STUDENT_EXPERIENCE.getType() || type == Type.MASTER_EXPERIENCE.getType()) {
            showExperienceBtnStatus(taskDetail);
        }
    }

    private void showExperienceBtnStatus(TaskDetails taskDetail) {
        // A null list matches neither branch here. Only the projectFinished block below then
        // applies.
        if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() == 0) {
            if (type == Type.STUDENT_EXPERIENCE.getType()) {
                binding.homeworkExecuteLayout.setVisibility(View.VISIBLE);
                binding.homeworkExecute.setText(R.string.ojt_experience_write);
            } else {
                binding.homeworkExecuteLayout.setVisibility(View.GONE);
            }
            binding.homeworkContentExpandBtn.setVisibility(View.GONE);

            binding.homeworkContentExpand.expand();
            binding.experienceComment.setVisibility(View.GONE);

            // 0 makes the execute button open a new draft.
            status = 0;
        } else if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() > 0) {

            // The comment entry follows projectFinished here, but the status 1 branch below hides
            // it again.
            if(projectFinished){
                binding.experienceComment.setVisibility(View.GONE);
            }else{
                binding.experienceComment.setVisibility(View.VISIBLE);
            }

            if (taskDetail.getWorkDetails().get(0).getStatus() == 1) {
                binding.homeworkExecuteLayout.setVisibility(View.VISIBLE);
                binding.homeworkExecute.setText(R.string.ojt_experience_write);

                binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                binding.homeworkContentExpand.expand();
                binding.experienceComment.setVisibility(View.GONE);
                status = 1;
                binding.experienceComment.setVisibility(View.GONE);
            } else {
                binding.homeworkExecuteLayout.setVisibility(View.GONE);
                binding.homeworkContentExpandBtn.setVisibility(View.VISIBLE);
                binding.homeworkContentExpand.collapse(false);
                binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                binding.homeworkContentExpandTv.setText(getString(R.string.ojt_experience_expanddetail));
                binding.homeworkContentExpandBtn.setVisibility(View.GONE);
            }

            binding.experienceComment.setOnClickListener(this);
            if (type == Type.STUDENT_EXPERIENCE.getType()) {
                binding.experienceTips.setText(getResources().getString(R.string.ojt_experience_supplementaryquestion));
            } else if (type == Type.MASTER_EXPERIENCE.getType()) {
                binding.experienceTips.setText(getResources().getString(R.string.ojt_experience_tutorstudents));
            }
        }

        // Applied last so a finished project hides the execute and tutor review areas, whatever
        // the branches above set.
        if (projectFinished) {
            binding.homeworkExecuteLayout.setVisibility(View.GONE);
            binding.homeworkReviewIncludeLayout.materEditRoot.setVisibility(View.GONE);
        }
    }

    private void showHomeworkBtnStatus(TaskDetails taskDetail) {
        if (type == Type.STUDENT_HOMEWORK.getType()) {
            if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() == 0) {
                binding.homeworkExecuteLayout.setVisibility(View.VISIBLE);
                binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                binding.homeworkContentExpand.expand();
                binding.homeworkExecute.setText(R.string.ojt_homework_dohomework);
                status = 0;

            } else if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() > 0) {
                // Index 0 is treated as the current submission everywhere in this class.
                WorkDetails workDetails = taskDetail.getWorkDetails().get(0);
                if (workDetails.getReplayStatus() == 1) {
                    if (workDetails.getStatus() == 4) {
                        status = 4;
                        binding.homeworkExecuteLayout.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpand.collapse(false);
                        binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                        binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                        binding.homeworkExecute.setText(R.string.ojt_homework_redohomework);
                    } else {
                        binding.homeworkExecuteLayout.setVisibility(View.GONE);
                        binding.homeworkContentExpand.collapse(false);
                        binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                        binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                    }
                } else if (workDetails.getReplayStatus() == 0) {

                    if (workDetails.getStatus() == 1) {
                        status = 1;
                        binding.homeworkExecuteLayout.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                        binding.homeworkContentExpand.expand(false);
                        binding.homeworkExecute.setText(R.string.ojt_homework_dohomework);
                    } else {
                        binding.homeworkExecuteLayout.setVisibility(View.GONE);
                        binding.homeworkContentExpand.collapse(false);
                        binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                        binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.homeworkExecuteLayout.setVisibility(View.GONE);
                binding.homeworkContentExpand.collapse(false);
                binding.homeworkContentExpandBtn.setVisibility(View.VISIBLE);
            }
        } else if (type == Type.MASTER_HOMEWORK.getType()) {
            if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() > 0) {
                WorkDetails workDetails = taskDetail.getWorkDetails().get(0);
                if (workDetails.getStatus() == 4) {
                    binding.homeworkExecuteLayout.setVisibility(View.GONE);
                    binding.homeworkContentExpand.collapse(false);
                    binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                    binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                    binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                    binding.homeworkReviewIncludeLayout.materEditRoot.setVisibility(View.GONE);
                } else {
                    if (workDetails.getReplayStatus() == 0) {
                        binding.homeworkExecuteLayout.setVisibility(View.GONE);
                        binding.homeworkContentExpand.collapse(false);
                        binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                        binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                        binding.homeworkReviewIncludeLayout.materEditRoot.setVisibility(View.VISIBLE);
                        binding.homeworkReviewIncludeLayout.homeworkBack.setOnClickListener(this);
                        binding.homeworkReviewIncludeLayout.homeworkScoreBtn.setOnClickListener(this);
                    } else if (workDetails.getReplayStatus() == 1) {
                        binding.homeworkExecuteLayout.setVisibility(View.GONE);
                        binding.homeworkContentExpand.collapse(false);
                        binding.homeworkContentExpandTv.setVisibility(View.VISIBLE);
                        binding.homeworkContentExpandTv.setText(getString(R.string.ojt_homework_expanddetail));
                        binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                        binding.homeworkReviewIncludeLayout.materEditRoot.setVisibility(View.GONE);
                    }
                }
            } else if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() <= 0) {
                binding.homeworkExecuteLayout.setVisibility(View.GONE);
                binding.homeworkContentExpandBtn.setVisibility(View.GONE);
                binding.homeworkContentExpand.expand(false);
                binding.homeworkReviewIncludeLayout.materEditRoot.setVisibility(View.GONE);
            }
        }

        if (projectFinished) {
            binding.homeworkExecuteLayout.setVisibility(View.GONE);
            binding.homeworkReviewIncludeLayout.materEditRoot.setVisibility(View.GONE);
        }
    }

    private void showHomeworkResultLayout(TaskDetails taskDetail) {

        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (type == Type.STUDENT_HOMEWORK.getType() || type == Type.MASTER_HOMEWORK.getType()) {
            loadHomeworkResultLayout(taskDetail, fragmentManager);
        } else if (type == Type.STUDENT_EXPERIENCE.getType() || type == Type.MASTER_EXPERIENCE.getType()) {
            loadExperienceResultLayout(taskDetail, fragmentManager);
        }

    }

    private void loadExperienceResultLayout(TaskDetails taskDetail, FragmentManager fragmentManager) {

        binding.homeworkResultTip.setText(getString(R.string.ojt_experience_detils));

        // With no summary content, any previously added experience fragment is removed
        // synchronously.
        if (taskDetail.getSummaryContents() == null || taskDetail.getSummaryContents().size() <= 0) {
            binding.homeworkResultContainerLayout.setVisibility(View.GONE);
            if (experienceDetailFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(experienceDetailFragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } else {

            // A first submission with status 1 leaves the result area exactly as it was.
            if (taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() > 0) {
                if (taskDetail.getWorkDetails().get(0).getStatus() == 1) {
                    return;
                }
            }
            binding.homeworkResultContainerLayout.setVisibility(View.VISIBLE);
            // Both result fragments use this same tag and container. The cast holds only while
            // type stays in the homework pair or in the experience pair for this fragment manager.
            experienceDetailFragment = (ExperienceDetailFragment) fragmentManager.findFragmentByTag("homework_result_container");
            if (experienceDetailFragment == null) {
                experienceDetailFragment = ExperienceDetailFragment.newInstance(taskDetail);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.homework_result_container, experienceDetailFragment, "homework_result_container");
                // commitAllowingStateLoss lets a detail that arrives after state is saved still
                // attach. executePendingTransactions attaches the fragment at once, so a later
                // findFragmentByTag sees it and updates it instead of adding a second one.
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            } else {
                experienceDetailFragment.updateData(taskDetail);
            }
        }
    }

    private void loadHomeworkResultLayout(TaskDetails taskDetail, FragmentManager fragmentManager) {
        if (taskDetail.getWorkDetails() == null || taskDetail.getWorkDetails().size() <= 0) {
            binding.homeworkResultContainerLayout.setVisibility(View.GONE);
            if (homeWorkDetailFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(homeWorkDetailFragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } else {

            WorkDetails workDetails = taskDetail.getWorkDetails().get(0);

            // A current submission with status 1 leaves the result container and fragment
            // untouched.
            if (workDetails.getStatus() == 1) {
                return;
            }

            binding.homeworkResultContainerLayout.setVisibility(View.VISIBLE);
            homeWorkDetailFragment = (HomeWorkDetailFragment) fragmentManager.findFragmentByTag("homework_result_container");
            if (homeWorkDetailFragment == null) {
                homeWorkDetailFragment = HomeWorkDetailFragment.newInstance(taskDetail, type, projectFinished, taskDetail.getScoreType());
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The fragment is attached synchronously before the listener is set. The next
                // reload then finds it by tag and calls refreshData.
                fragmentTransaction.add(R.id.homework_result_container, homeWorkDetailFragment, "homework_result_container");
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                homeWorkDetailFragment.setTutorEditListener(this);

            } else {
                homeWorkDetailFragment.refreshData(workDetails);
            }
        }
    }

    private void showHomeworkHistoryLayout(TaskDetails taskDetail) {
        // The first work detail is the one shown in the result fragment, so history lists the
        // rest. With 3 entries, indices 1 and 2 are shown. Only tutors see it.
        if (type == Type.MASTER_HOMEWORK.getType() && taskDetail.getWorkDetails() != null && taskDetail.getWorkDetails().size() > 1) {
            binding.homeworkSubmitHistoryLayuout.setVisibility(View.VISIBLE);
            HomeworkSubmitHistoryAdapter mAdapter = new HomeworkSubmitHistoryAdapter();
            mAdapter.setOnItemClickListener(this);
            binding.homeworkSubmitHistoryList.setAdapter(mAdapter);
            mAdapter.setNewData(taskDetail.getWorkDetails().subList(1, taskDetail.getWorkDetails().size()));
        } else {
            binding.homeworkSubmitHistoryLayuout.setVisibility(View.GONE);
        }
    }

    private void showAnnexLayout(TaskDetails taskDetail) {
        // Expects a non-null list. An empty list hides the attachment section.
        if (taskDetail.getTaskAttachements().size() > 0) {
            binding.homeworkAnnexLayout.setVisibility(View.VISIBLE);
            HomeworkAnnexAdapter mAdapter = new HomeworkAnnexAdapter(R.layout.mentoring_layout_homework_annex_item);
            binding.homeworkAnnex.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setNewData(taskDetail.getTaskAttachements());
        } else {
            binding.homeworkAnnexLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set for attachment clicks too, so returning from an attachment also skips one reload.
        isOpenHistory = true;
        if (adapter instanceof HomeworkSubmitHistoryAdapter) {
            WorkDetails workDetails = (WorkDetails) adapter.getData().get(position);
            if (adapter.getData().size() > 0) {
                Intent intent = new Intent(getMbContext(), HomeworkHistoryActivity.class);
                intent.putExtra("workDetails", workDetails);
                intent.putExtra("isHistory", true);
                startActivity(intent);
            }
        } else {
            TaskAttachement taskAttachement = (TaskAttachement) adapter.getData().get(position);
            presenter.openAttach(taskAttachement);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.homework_write_inpc) {//pc写作业
            String content = "";

            // Every type other than STUDENT_HOMEWORK gets the experience title.
            if (type == Type.STUDENT_HOMEWORK.getType()) {
                content = getString(R.string.ojt_homework_sendemailtitle);
            } else {
                content = getString(R.string.ojt_experience_sendemailtitle);
            }
            // The text entered in the dialog is passed to writeInPc along with mapId and taskId.
            new WriteInPcDialog.Builder(this)
                    .setPositiveClickListener(content1 -> presenter.writeInPc(mapId, taskId, content1))
                    .setMessage(content)
                    .createTwoButtonDialog()
                    .show();
        } else if (v.getId() == R.id.homework_execute) {//执行作业

            homeWorkExecute();

        } else if (v.getId() == R.id.homework_back) {//退回

            Intent intent = new Intent(this, ReviewActivity.class);
            intent.putExtra("mapId", mapId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("originType", originType);
            // ReviewActivity gets actionType 0 here and 1 from homeWorkComment. taskType is 1 in
            // both.
            intent.putExtra("actionType", 0);
            intent.putExtra("taskType", 1);
            intent.putExtra("marked", marked);
            // The back and score listeners are registered only in showHomeworkBtnStatus, after
            // taskDetails is assigned, so taskDetails is set whenever this runs.
            intent.putExtra("scoreType",taskDetails.getScoreType());
            startActivity(intent);

        } else if (v.getId() == R.id.homework_score_btn) {//评分
            // Score type 2 does not open ReviewActivity. It shows the dialog and posts an
            // OpenKnowledgeEvent instead.
            if (taskDetails.getScoreType() != 2) {
                homeWorkComment();
            } else {
                Alert.getInstance().showDialog();
                EventBus.getDefault().post(new OpenKnowledgeEvent("https://www.baidu.com", "webview", "", true, true));
            }

        } else if (v.getId() == R.id.experience_comment) {//补充提问
            // Reset to 0 so a supplementary question always takes the new-draft path, whatever
            // status the last display set.
            status = 0;
            homeWorkExecute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void homeWorkComment() {

        // Nothing opens when there is no submission.
        if (taskDetails.getWorkDetails() != null) {
            if (taskDetails.getWorkDetails().size() > 0) {
                WorkDetails workDetails = taskDetails.getWorkDetails().get(0);
                // intValue truncates toward zero. A total of 85.7 becomes 85.
                int totalScore = Double.valueOf(taskDetails.getTotalScore()).intValue();
                int requitedScore = Double.valueOf(taskDetails.getQualifiedScore()).intValue();
                Intent intent = new Intent(this, ReviewActivity.class);
                intent.putExtra("mapId", mapId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("actionType", 1);
                intent.putExtra("taskType", 1);
                intent.putExtra("totalScore", totalScore);
                intent.putExtra("eligibleScore", requitedScore);
                intent.putExtra("originType",originType);
                intent.putExtra("contentFrom",workDetails.getComments());
                // The existing score is passed as text of the truncated value. 92.5 becomes "92".
                intent.putExtra("scoreFrom","" + Double.valueOf(workDetails.getScore()).intValue());
                intent.putExtra("marked", marked);
                intent.putExtra("scoreType",taskDetails.getScoreType());
                intent.putExtra("qualified",workDetails.getQualified());
                startActivity(intent);
            }
        }
    }

    private void homeWorkExecute() {
        // Statuses 0 and 1 open DoHomeworkActivity with a draft built below. Status 4 reopens the
        // latest submission. Any other value does nothing. Branches that do not assign status keep
        // the value from the previous display, and the field starts at 0.
        if (status == 0 || status == 1) {
            Intent intent = new Intent(getMbContext(), DoHomeworkActivity.class);
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("studentId", studentId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("mapId", mapId);
            intent.putExtra("projectId",projectId);
            intent.putExtra("originType",originType);
            intent.putExtra("marked",marked);

            HomeWork homeWork = new HomeWork();

            // Server-side summary contents take priority over the local draft. Only entries with
            // an empty submit date are used.
            if(taskDetails.getSummaryContents()!=null && taskDetails.getSummaryContents().size()>0){

                List<SummaryContent> unSubmitContents=new ArrayList<>();
                for(SummaryContent content:taskDetails.getSummaryContents()){
                   if(TextUtils.isEmpty(content.getSubmitDate())){
                       unSubmitContents.add(content);
                   }
                }

                for(SummaryContent summaryContent:unSubmitContents){

                    // Students take entries of type 0 and tutors entries of type 1. When several
                    // unsubmitted entries match, each overwrites context and imgs, so the last one
                    // wins.
                    if(type==Type.STUDENT_HOMEWORK.getType()||type==Type.STUDENT_EXPERIENCE.getType()){

                       if(summaryContent.getType()==0){
                           homeWork.setContext(summaryContent.getContent());
                           homeWork.setId(taskId + ZenletixDbUtils.getInstance().getUserId());
                           List<PhotoInfoSelect> imgs = new ArrayList<>();
                           if (summaryContent.getSummaryAttachements() != null && summaryContent.getSummaryAttachements().size() > 0) {
                               for (int i = 0; i < summaryContent.getSummaryAttachements().size(); i++) {
                                   PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                   TaskAttachement taskAttachement = summaryContent.getSummaryAttachements().get(i);
                                   photoInfoSelect.setFileName(taskAttachement.getName());
                                   // For videos and documents, photoPath holds the preview URL and
                                   // videoPath the file URL. For anything else the two are
                                   // swapped.
                                   if (Utils.isVideo(taskAttachement.getFileType()) || Utils.isDoc(taskAttachement.getFileType())) {
                                       photoInfoSelect.setPhotoPath(taskAttachement.getViewUrl());
                                       photoInfoSelect.setVideoPath(taskAttachement.getUrl());
                                   } else {
                                       photoInfoSelect.setPhotoPath(taskAttachement.getUrl());
                                       photoInfoSelect.setVideoPath(taskAttachement.getViewUrl());
                                   }

                                   photoInfoSelect.setFileType(taskAttachement.getFileType());
                                   photoInfoSelect.setFileId(taskAttachement.getFileId());
                                   // imgIndex is the attachment's position in this summary's list,
                                   // for example 0, 1, 2 for three files.
                                   photoInfoSelect.setImgIndex(i);
                                   photoInfoSelect.setStatus(taskAttachement.getStatus());
                                   imgs.add(photoInfoSelect);
                               }
                           }
                           homeWork.setImgs(imgs);
                       }

                    }else if(type==Type.MASTER_HOMEWORK.getType()||type==Type.MASTER_EXPERIENCE.getType()){
                        if(summaryContent.getType()==1){
                            homeWork.setContext(summaryContent.getContent());
                            homeWork.setId(taskId + ZenletixDbUtils.getInstance().getUserId());
                            List<PhotoInfoSelect> imgs = new ArrayList<>();
                            if (summaryContent.getSummaryAttachements() != null && summaryContent.getSummaryAttachements().size() > 0) {
                                for (int i = 0; i < summaryContent.getSummaryAttachements().size(); i++) {
                                    PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                    TaskAttachement taskAttachement = summaryContent.getSummaryAttachements().get(i);
                                    photoInfoSelect.setFileName(taskAttachement.getName());
                                    if (Utils.isVideo(taskAttachement.getFileType()) || Utils.isDoc(taskAttachement.getFileType())) {
                                        photoInfoSelect.setPhotoPath(taskAttachement.getViewUrl());
                                        photoInfoSelect.setVideoPath(taskAttachement.getUrl());
                                    } else {
                                        photoInfoSelect.setPhotoPath(taskAttachement.getUrl());
                                        photoInfoSelect.setVideoPath(taskAttachement.getViewUrl());
                                    }

                                    photoInfoSelect.setFileType(taskAttachement.getFileType());
                                    photoInfoSelect.setFileId(taskAttachement.getFileId());
                                    photoInfoSelect.setImgIndex(i);
                                    photoInfoSelect.setStatus(taskAttachement.getStatus());
                                    imgs.add(photoInfoSelect);
                                }
                            }
                            homeWork.setImgs(imgs);
                        }
                    }
                }

            }else{
                // With no server content, the locally saved draft is used. sqlEscapeString quotes
                // the key so the concatenated clause is a single string literal. A missing row
                // leaves homeWork null, and null is passed on.
                homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + this.type));

                if (homeWork != null) {
                    homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId=" + DatabaseUtils.sqlEscapeString(String.valueOf(homeWork.getId()))));
                }
            }

            intent.putExtra("homeWork", homeWork);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if (status == 4) {
            Intent intent = new Intent(getMbContext(), DoHomeworkActivity.class);
            HomeWork homeWork = new HomeWork();
            // The redo draft starts from the latest submission's content and the attachments
            // currently held by the result fragment.
            homeWork.setContext(taskDetails.getWorkDetails().get(0).getContent());
            homeWork.setId(taskId + ZenletixDbUtils.getInstance().getUserId() + type);
            // status 4 is set only when the first work detail has status 4. In the same
            // showHomeworkDetails call, loadHomeworkResultLayout has then added this fragment, so
            // it is non-null here.
            homeWork.setImgs(homeWorkDetailFragment.getAttachments());
            intent.putExtra("type", type);
            intent.putExtra("homeWork", homeWork);
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("studentId", studentId);
            intent.putExtra("taskId", taskId);
            intent.putExtra("mapId", mapId);
            intent.putExtra("projectId",projectId);
            startActivity(intent);
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        if (event instanceof CommentEvent) {
            CommentEvent commentEvent = (CommentEvent) event;
            // Only comment type 2 is handled. Action 2 submits the score and action 1 returns the
            // work. Other values are ignored.
            if (commentEvent.getCommentType() == 2) {
                if (commentEvent.getCommentAction() == 2) {//评论分
                    presenter.submitScore(commentEvent.getScore(), commentEvent.getContent(), commentEvent.getQualified(), taskId, mapId);
                } else if (commentEvent.getCommentAction() == 1) {//退回
                    presenter.reWork(commentEvent.getContent(), taskId, mapId);
                }
            }
        }
    }

    @Override
    public void onTutorEditResult() {
        // An edit request from the result fragment reopens the scoring screen, prefilled with the
        // current comments and score.
        homeWorkComment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

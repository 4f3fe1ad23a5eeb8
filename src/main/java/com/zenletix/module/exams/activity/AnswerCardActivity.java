package com.zenletix.module.exams.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.DateUtils;
import com.zenletix.module.exams.adapter.AnswerCardAdapter;
import com.zenletix.module.exams.bean.ExamInfoBean;
import com.zenletix.module.exams.event.AutoCommitExamEvent;
import com.zenletix.module.exams.event.CloseAnswerCardEvent;
import com.zenletix.module.exams.event.CommitAllExamEvent;
import com.zenletix.module.exams.event.CommitExamSuccess;
import com.zenletix.module.exams.event.CommitFailOnAnswerCard;
import com.zenletix.module.exams.event.ExamToBackgroundEvent;
import com.zenletix.module.exams.event.ReplaceFragmentEvent;
import com.zenletix.module.exams.utils.ExamConstant;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class AnswerCardActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_count_down)
    TextView tvTimeView;
    @BindView(R.id.layout_count_down)
    RelativeLayout layoutCountDown;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.tv_count_down_des)
    TextView tvCountDownDes;
    @BindView(R.id.list_option)
    RecyclerView listOption;
    @BindView(R.id.tool_back)
    ImageView btnBack;
    @BindView(R.id.img_commit_success)
    ImageView imgCommit;
    @BindView(R.id.layout_commit_success)
    RelativeLayout layoutCommit;
    private CountDownTimer countDownTimer;
    private ExamInfoBean examInfoBean;
    private AnswerCardAdapter answerCardAdapter;
    private int commitFailureCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_card);
        UIUtils.getInstance().setStatusBar(findView(R.id.tool_layout),UIUtils.getInstance().curStatusbarColor2());
        initValues();
        initView();
        countDownCtrl();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Must run before initView and countDownCtrl, since both read examInfoBean and
     * commitFailureCount.
     */
    private void initValues() {
        // The exam is read from a static holder rather than the intent. It must be non-null before
        // this screen starts, because initView dereferences it at once.
        examInfoBean = ExamConstant.EXAM_INFO_STRING_MEMORY;
        // getExtras() must be non-null. A missing "commitFailCount" reads as 0.
        commitFailureCount = getIntent().getExtras().getInt("commitFailCount");
    }

    private void initView() {
        answerCardAdapter = new AnswerCardAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);//六列
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        listOption.setLayoutManager(gridLayoutManager);
        listOption.setAdapter(answerCardAdapter);
        // The adapter shows the same question list that onItemClick indexes, so a clicked position
        // maps directly to a question.
        answerCardAdapter.setNewData(examInfoBean.getCombinedQuestions());
        answerCardAdapter.setOnItemClickListener(this);
        layoutCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_ANSWER_CARD_COMMIT);
                layoutCommit.setBackgroundColor(SkinCompatResources.getColor(AnswerCardActivity.this, R.color.skin_main_detail_bar_color));
                imgCommit.setBackgroundResource(R.drawable.icon_exam_commiting);
                imgCommit.setVisibility(View.VISIBLE);
                btnCommit.setText(getResources().getString(R.string.exam_committing));

                Alert.getInstance().init(AnswerCardActivity.this);
                String alertString = getResources().getString(R.string.exam_progress_noanswersubmission);
                // A positive count is formatted into the "unanswered questions" prompt. With zero
                // unanswered, a plain confirm prompt is used instead.
                int notAnswerCount = getNotAnswerCount(examInfoBean);
                if (notAnswerCount > 0) {
                    alertString = String.format(alertString, notAnswerCount);
                } else {
                    alertString = getResources().getString(R.string.exam_issubmitanswer);
                }
                // The left button confirms and posts CommitAllExamEvent. The UI then stays in
                // "committing" until CommitExamSuccess or CommitFailOnAnswerCard arrives. The
                // right button cancels and restores the idle button look.
                Alert.getInstance().showTwo(alertString, false, new AlertBackLinstenerImpl() {
                    @Override
                    public void leftBtn() {
                        EventBus.getDefault().post(new CommitAllExamEvent());
                    }

                    @Override
                    public void rightBtn() {
                        super.rightBtn();
                        layoutCommit.setBackgroundColor(SkinCompatResources.getColor(AnswerCardActivity.this, R.color.skin_main_color));
                        imgCommit.setVisibility(View.GONE);
                        btnCommit.setText(getResources().getString(R.string.exam_submitanswer));
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_ANSWER_CARD);
        // Three or more earlier failures disable committing from this screen. This is the same
        // threshold used when CommitFailOnAnswerCard arrives.
        if (commitFailureCount >= 3) {
            imgCommit.setVisibility(View.GONE);
            btnCommit.setText(getResources().getString(R.string.exam_progress_submissionfailure));
            layoutCommit.setEnabled(false);
            layoutCommit.setBackgroundColor(SkinCompatResources.getColor(AnswerCardActivity.this, R.color.skin_main_detail_bar_color));
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Paired with onPause: resume posts false and pause posts true.
        EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
    }

    /**
     * Reacts to exam events. Success updates the button, close events finish the screen, and
     * failures either allow a retry or lock the button at three attempts.
     */
    @Override
    public void onEventBase(Object o) {
        super.onEventBase(o);
        if (o instanceof CommitExamSuccess) {
            btnCommit.setText(getResources().getString(R.string.exam_commitsuccess));
            layoutCommit.setBackgroundColor(SkinCompatResources.getColor(AnswerCardActivity.this, R.color.skin_main_color));
            imgCommit.setVisibility(View.VISIBLE);
            imgCommit.setBackgroundResource(R.drawable.icon_exam_commit_success);
        } else if (o instanceof CloseAnswerCardEvent) {
            finish();
        } else if (o instanceof FaceCodeCloseViewEvent) {
            finish();
        } else if (o instanceof CommitFailOnAnswerCard) {
            imgCommit.setVisibility(View.GONE);
            int commitCountAnswerCard = ((CommitFailOnAnswerCard) o).getCommitCount();
            // At three failures the button is disabled and a one-button notice is shown. Below
            // that, the idle look returns with a "try again" label.
            if (commitCountAnswerCard >= 3) {
                btnCommit.setText(getResources().getString(R.string.exam_progress_submissionfailure));
                layoutCommit.setEnabled(false);
                layoutCommit.setBackgroundColor(SkinCompatResources.getColor(AnswerCardActivity.this, R.color.skin_main_detail_bar_color));
                Alert.getInstance().init(this);
                String alertString = getResources().getString(R.string.exam_progress_manysubmissionfailure);
                Alert.getInstance().showOne(alertString, getResources().getString(R.string.common_msg_prompt1), new AlertBackLinstenerImpl() {
                    @Override
                    public void oneBtn() {
                        super.oneBtn();
                    }
                });
            } else {
                layoutCommit.setBackgroundColor(SkinCompatResources.getColor(AnswerCardActivity.this, R.color.skin_main_color));
                btnCommit.setText(getResources().getString(R.string.exam_progress_submitfailuretryagrain));
            }
        }

    }

    /**
     * 控制倒计时
     */
    private void countDownCtrl() {
        // A countdown is shown only when either time-control flag is 1 and a remaining-time string
        // is present. Otherwise the countdown layout keeps its layout default.
        if (examInfoBean.getIsControlTime() == 1 || examInfoBean.getIsControlSameTime() == 1) {
            if (!Utils.isEmpty(examInfoBean.getResidueTimeStr())) {
                // The parsed value is the remaining duration in milliseconds, and it is used
                // directly as the timer length.
                long serverTime = DateUtils.getStringToMillis(examInfoBean.getResidueTimeStr());
                showCountDown(serverTime);
            }
        }
    }

    /**
     * 获得未作答数目
     */
    private int getNotAnswerCount(ExamInfoBean examInfoBean) {
        int answerCount = 0;
        boolean hasAnswer = false;
        for (int i = 0; i < examInfoBean.getCombinedQuestions().size(); i++) {
            switch (examInfoBean.getCombinedQuestions().get(i).getQuestionType()) {
                case "QuestionAndAnswer":
                case "QuestionAnswer":
                    //问答
                    if (!(Utils.isEmpty(examInfoBean.getCombinedQuestions().get(i).getSubmitContent())
                            && (examInfoBean.getCombinedQuestions().get(i).getAttachments() == null
                            || examInfoBean.getCombinedQuestions().get(i).getAttachments().size() <= 0))) {
                        answerCount++;
                    }
                    break;
                case "MultilChoice":
                case "MultiChoice":
                case "SingleChoice":
                    //单选，多选
                    hasAnswer = false;
                    for (int j = 0; j < examInfoBean.getCombinedQuestions().get(i).getChoiceItems().size(); j++) {
                        if (examInfoBean.getCombinedQuestions().get(i).getChoiceItems().get(j).isIsSelected()) {
                            hasAnswer = true;
                            break;
                        }
                    }
                    if (hasAnswer) {
                        answerCount++;
                    }
                    break;
                case "Judge":
                    //判断
                    hasAnswer = false;
                    for (int j = 0; j < examInfoBean.getCombinedQuestions().get(i).getJudgeItems().size(); j++) {
                        if (examInfoBean.getCombinedQuestions().get(i).getJudgeItems().get(j).isIsSelected()) {
                            hasAnswer = true;
                            break;
                        }
                    }
                    if (hasAnswer) {
                        answerCount++;
                    }
                    break;
                case "FillIn":
                    hasAnswer = false;
                    for (int j = 0; j < examInfoBean.getCombinedQuestions().get(i).getFillInItems().size(); j++) {
                        if (!Utils.isEmpty(examInfoBean.getCombinedQuestions().get(i).getFillInItems().get(j).getSubmitAnswer())) {
                            hasAnswer = true;
                            break;
                        }
                    }
                    if (hasAnswer) {
                        answerCount++;
                    }
                    break;
                default:
                    break;
            }
        }
        return examInfoBean.getCombinedQuestions().size() - answerCount;
    }

    /**
     * 显示倒计时
     */
    private void showCountDown(long serverTime) {
        final DateUtils dateUtils = new DateUtils();
        layoutCountDown.setVisibility(View.VISIBLE);
        tvTimeView.setText(dateUtils.updateTimeBeforeExamStart(serverTime));
        // Cancels any earlier timer so two countdowns never run at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(serverTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimeView.setText(dateUtils.updateTimeBeforeExamStart(millisUntilFinished));
                // Within the last two minutes (120000 ms), the description switches to the
                // "forthcoming" text.
                if (millisUntilFinished <= 2 * 60 * 1000) {
                    tvCountDownDes.setText(getResources().getString(R.string.exam_forthcoming));
                }
            }

            @Override
            public void onFinish() {
                UiThreadUtil.post(() -> {
                    int commitType = 0;
                    // Residue type "0" maps to commit type 2 and "1" maps to 3. Any other value
                    // posts 0.
                    switch (examInfoBean.getResidueTimeType()) {
                        case "0":
                            commitType = 2;
                            break;
                        case "1":
                            commitType = 3;
                            break;
                    }
                    // The auto-commit event is posted before finish so it still goes out as the
                    // screen closes.
                    EventBus.getDefault().post(new AutoCommitExamEvent(commitType));
                    layoutCountDown.setVisibility(View.GONE);
                    finish();
                });
            }
        }.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(new ReplaceFragmentEvent(examInfoBean.getCombinedQuestions().get(position), position));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from posting an auto-commit after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // Posted on every stop, including the stop that follows finish().
        EventBus.getDefault().post(new ExamToBackgroundEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, e);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}

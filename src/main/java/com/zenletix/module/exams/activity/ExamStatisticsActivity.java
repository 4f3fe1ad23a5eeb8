package com.zenletix.module.exams.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.exams.adapter.GeneralAnalysisAdapter;
import com.zenletix.module.exams.adapter.RateAnalysisAdapter;
import com.zenletix.module.exams.bean.AnalysisBean;
import com.zenletix.module.exams.bean.StatisticsBean;
import com.zenletix.module.exams.utils.ExamUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.layout.CButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class ExamStatisticsActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.back_icon)
    ImageView btnBack;

    @BindView(R.id.exam_title)
    TextView examTitleTv;

    @BindView(R.id.number)
    TextView examNumberTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.score)
    TextView scoreTv;
    @BindView(R.id.submit_time)
    TextView submitTimeTv;

    @BindView(R.id.img_result)
    ImageView imgResult;

    @BindView(R.id.submit_time_tip1)
    TextView submitTimeTipTv;
    @BindView(R.id.score_tip1)
    TextView scoreTipTv;
    @BindView(R.id.time_tip1)
    TextView timeTipTv;
    @BindView(R.id.number_tip1)
    TextView examNumberTipTv;

    @BindView(R.id.btn_answer_card)
    CButton btnAnswerCard;

    @BindView(R.id.btn_exam_details)
    CButton btnDetails;

    @BindView(R.id.tv_check_answer)
    TextView tvCheckAnswer;

    @BindView(R.id.list_general_analysis)
    RecyclerView listGeneralAnalysis;

    @BindView(R.id.list_rate_analysis)
    RecyclerView listRateAnalysis;

    @BindView(R.id.error_layout)
    View errorLayout;
    //无答题答案
    @BindView(R.id.tv_no_data_rate)
    TextView tvNoDataRate;

    @BindView(R.id.tv_answer_analysis_line)
    TextView tvAnswerAnalysisLine;

    @BindView(R.id.tv_answer_analysis_info)
    TextView tvAnswerInfo;

    @BindView(R.id.layout_answer_analysis)
    RelativeLayout layoutAnswerAnalysis;

    private GeneralAnalysisAdapter generalAnalysisAdapter;

    private RateAnalysisAdapter rateAnalysisAdapter;

    private String userExamID = "";
    private String arrangeId = "";
    private String userExamMapId = "";

    private StatisticsBean statisticsBean = new StatisticsBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_statistics);
        // This must follow setContentView, because the root view is looked up in the inflated
        // layout.
        UIUtils.getInstance().setStatusBar(findView(R.id.fragment_layout_root), UIUtils.getInstance().curStatusbarColor2());
        initValues();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // Placeholders stay visible until the first successful response fills them in.
        examTitleTv.setText("");

        examNumberTv.setText("-");
        timeTv.setText("-");
        scoreTv.setText("-");
        submitTimeTv.setText("-");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                //查看详情的时候
                getExamResultDate(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnAnswerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(ExamStatisticsActivity.this, AnswerCardResultActivity.class);
                // The answer card screen receives the same three ids that the statistics request
                // uses.
                intent.putExtra("userExamId", userExamID);
                intent.putExtra("arrangeId", arrangeId);
                intent.putExtra("userExamMapId", userExamMapId);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_STATISTICS);
    }

    private void initValues() {
        // Without extras, the three ids keep their empty-string defaults. Bundle.getString returns
        // null for a key that is absent, so an intent carrying other extras can leave any of them
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            userExamID = extras.getString("userExamId");
            arrangeId = extras.getString("arrangeId");
            userExamMapId = extras.getString("userExamMapId");

        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        //获取数据
        getExamResultDate(false);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Loads the statistics for userExamID, passing arrangeId and userExamMapId as query
     * parameters. It runs on every resume and again on each detail-button click, so the permission
     * check below always uses a fresh response.
     */
    private void getExamResultDate(final boolean isClickDetailBtn) {
        String reqUrl = String.format(ApiSuffix.GET_EXAM_STATISTICS_INFO, userExamID);
        Map<String, String> params = new HashMap<String, String>();
        params.put("arrangeId", arrangeId);
        params.put("userExamMapId", userExamMapId);
        HttpUtil.get(reqUrl, params, new JsonHttpHandler() {

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Each response replaces the whole bean. The view is redrawn before the navigation
                // decision, so the screen matches the data the decision is based on.
                statisticsBean = JsonToBean.getBean(!(response instanceof JSONObject)
                        ? response.toString() : NBSJSONObjectInstrumentation.toString(response),
                        StatisticsBean.class);
                doRefreshView();
                if (isClickDetailBtn && statisticsBean != null) {
                    // Only the value 1 opens the answer details. Any other value shows the
                    // not-allowed toast instead. This check reads getIsAllowViewResult alone,
                    // while the button state in doRefreshView also depends on getViewTimeExpired.
                    if (statisticsBean.getIsAllowViewResult() == 1) {//isAllowViewResult:是否允许查看测评结果和解析，1：允许，0：不允许
                        LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_STATISTICS_CHECK);
                        Intent intent = new Intent(ExamStatisticsActivity.this, ExamAnswerDetailsActivity.class);
                        intent.putExtra("userExamId", userExamID);
                        intent.putExtra("arrangeId", arrangeId);
                        intent.putExtra("userExamMapId", userExamMapId);
                        startActivity(intent);

                    } else {
                        Alert.getInstance().showToast(getResources().getString(R.string.exam_notallowedviewanswer));
                    }

                }
            }
        });
    }

    /**
     * The error layout is hidden before the null check, so a null bean leaves the fields as they
     * were but still hides the error view.
     */
    private void doRefreshView() {
        errorLayout.setVisibility(View.GONE);
        if (statisticsBean == null) {
            return;
        }
        examTitleTv.setText(statisticsBean.getArrangeName());

        // A count of zero or less means no fixed number of questions. INVISIBLE hides the tip
        // label but keeps its space, so the layout does not shift.
        if (statisticsBean.getTotalQuestionQty() > 0) {
            examNumberTv.setText(statisticsBean.getTotalQuestionQty() + "");
            examNumberTipTv.setVisibility(View.VISIBLE);
        } else {
            examNumberTv.setText(R.string.exam_nolimit);
            examNumberTipTv.setVisibility(View.INVISIBLE);
        }
        // The result is shown with a minutes label in the analysis list, so usedTime is divided by
        // 60 to give minutes. The "##0.0" pattern keeps one integer digit and one decimal: 150
        // gives "2.5", 30 gives "0.5" and 0 gives "0.0".
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        String formatTime = decimalFormat.format(statisticsBean.getUsedTime() / 60f);
        timeTv.setText(formatTime);

        // The score is formatted before its sign is checked. Only a negative maximum score counts
        // as no limit, so 0 is still shown as a score.
        String score = new ExamUtils().getKeep1DecimalPoint(statisticsBean.getMaxScore());
        if (statisticsBean.getMaxScore() >= 0) {
            scoreTv.setText(score);
            scoreTipTv.setVisibility(View.VISIBLE);
        } else {
            scoreTv.setText(R.string.exam_nolimit);
            scoreTipTv.setVisibility(View.INVISIBLE);
        }

        // An examTimes of 0 means unlimited attempts. Otherwise the text is "used/allowed", for
        // example "1/3".
        if (statisticsBean.getExamTimes() == 0) {
            submitTimeTv.setText(R.string.exam_nolimit);
            submitTimeTipTv.setVisibility(View.INVISIBLE);
        } else {
            submitTimeTv.setText(statisticsBean.getUsedExamTimes() + "/" + statisticsBean.getExamTimes());
        }

        if (statisticsBean.getIsAllowViewResult() == 1) {//isAllowViewResult:是否允许查看测评结果和解析，1：允许，0：不允许
            // Each of the four branches matches one combination of empty and non-empty start and
            // end, so exactly one applies: no limit, "start to end", "start after" or "end
            // before".
            if (Utils.isEmpty(statisticsBean.getViewStartTime()) && Utils.isEmpty(statisticsBean.getViewEndTime())) {
                tvCheckAnswer.setText(getResources().getString(R.string.exam_notimelimit));
            } else if (!Utils.isEmpty(statisticsBean.getViewStartTime()) && !Utils.isEmpty(statisticsBean.getViewEndTime())) {
                tvCheckAnswer.setText(ExamUtils.dateToStamp(statisticsBean.getViewStartTime()) + " "
                        + (getResources().getString(R.string.common_to)) + " "
                        + ExamUtils.dateToStamp(statisticsBean.getViewEndTime()));
            } else if (!Utils.isEmpty(statisticsBean.getViewStartTime()) && Utils.isEmpty(statisticsBean.getViewEndTime())) {
                tvCheckAnswer.setText(ExamUtils.dateToStamp(statisticsBean.getViewStartTime()) + getResources().getString(R.string.exam_after));
            } else if (Utils.isEmpty(statisticsBean.getViewStartTime()) && !Utils.isEmpty(statisticsBean.getViewEndTime())) {
                tvCheckAnswer.setText(ExamUtils.dateToStamp(statisticsBean.getViewEndTime()) + getResources().getString(R.string.exam_before));
            }

        } else {
            //不允许查看答案的时候 文案显示为
            tvCheckAnswer.setText(getResources().getString(R.string.exam_notallowedviewanswer));
        }

        imgResult.setVisibility(View.VISIBLE);

        // Any value other than 1, including missing data read as 0, shows the fail icon.
        if (statisticsBean.getIsPass() == 1) {// 是否通过 1:通过
            imgResult.setImageResource(R.drawable.icon_exam_pass);
        } else {
            imgResult.setImageResource(R.drawable.icon_exam_fail);
        }
        initAdapterDate();

        // The button keeps its default enabled look only when viewing is allowed and the view
        // window has not expired. If the window has expired, the expired label wins over the
        // not-allowed label.
        if (statisticsBean.getIsAllowViewResult() == 1 && statisticsBean.getViewTimeExpired() == 0) {
            //按钮为可用状态，使用默认主题即可
        } else {
            if (statisticsBean.getViewTimeExpired() == 1) {
                btnDetails.setText(getResources().getString(R.string.exam_statistics_detailanswer));
            } else {
                btnDetails.setText(getResources().getString(R.string.exam_notallowedviewanswer));
            }
            btnDetails.setEnabled(false);
            btnDetails.setBackgroundColor(SkinCompatResources.getColor(this, R.color.skin_main_detail_bar_color));
        }

        // A resit hides the whole answer analysis block. Its ranks in the general list are already
        // shown as "-".
        if (statisticsBean.getIsResit() == 1) {//重考的话
            tvAnswerInfo.setVisibility(View.GONE);
            tvAnswerAnalysisLine.setVisibility(View.GONE);
            layoutAnswerAnalysis.setVisibility(View.GONE);
        }

    }


    /**
     * Builds new adapters and layout managers on every refresh, and each refresh happens on every
     * resume, so the previous lists are replaced rather than updated.
     */
    private void initAdapterDate() {
        generalAnalysisAdapter = new GeneralAnalysisAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);//设置滚动方式
        layoutManager.setAutoMeasureEnabled(true);
        listGeneralAnalysis.setLayoutManager(layoutManager);
        listGeneralAnalysis.setAdapter(generalAnalysisAdapter);
        listGeneralAnalysis.setHasFixedSize(true);//让RecyclerView知道尺寸在Adapter的内容更改的时候没有被改变
        listGeneralAnalysis.setNestedScrollingEnabled(false);
        List<AnalysisBean> list = new ArrayList<AnalysisBean>();
        AnalysisBean analysisBean = new AnalysisBean();
        analysisBean.setContent(new ExamUtils().getKeep1DecimalPoint(statisticsBean.getScore()) + getResources().getString(R.string.common_scores));
        analysisBean.setContentDes(getResources().getString(R.string.exam_statistics_getscore));
        // A rank is shown as "rank/total", for example "3/20". A rank of 0 is shown as "~/20", and
        // a resit shows only "-".
        analysisBean.setRank(statisticsBean.getIsResit() == 1
                ? "-"
                : (statisticsBean.getScoreRank() == 0 ? "~" : statisticsBean.getScoreRank()) + "/" + statisticsBean.getTotalUserExam());
        list.add(analysisBean);


        AnalysisBean analysisBean1 = new AnalysisBean();
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        String formatTime = decimalFormat.format(statisticsBean.getUsedTime() / 60f);

        analysisBean1.setContent(formatTime + getResources().getString(R.string.common_min));
        analysisBean1.setContentDes(getResources().getString(R.string.exam_statistics_timeuse));
        analysisBean1.setRank(statisticsBean.getIsResit() == 1
                ? "-"
                : (statisticsBean.getUsedTimeRank() == 0 ? "~" : statisticsBean.getUsedTimeRank()) + "/" + statisticsBean.getTotalUserExam());
        list.add(analysisBean1);

        AnalysisBean analysisBean2 = new AnalysisBean();
        // The correct rate is printed as received with "%" appended. A resit shows "-" because
        // there is no comparable rate.
        analysisBean2.setContent(statisticsBean.getIsResit() == 1
                ? "-"
                : (statisticsBean.getCorrectRate() + "%"));
        analysisBean2.setContentDes(getResources().getString(R.string.exam_statistics_correctrate));
        analysisBean2.setRank(statisticsBean.getIsResit() == 1
                ? "-"
                : (statisticsBean.getCorrectRank() == 0 ? "~" : statisticsBean.getCorrectRank()) + "/" + statisticsBean.getTotalUserExam());
        list.add(analysisBean2);

        generalAnalysisAdapter.setNewData(list);

        // This sum of objective question counts plus the question-and-answer total score is only
        // compared with zero. It decides whether any per-type row exists, or whether the no-data
        // text is shown instead.
        double answerQty = statisticsBean.getTotalSingleChoice() + statisticsBean.getTotalMultiChoice()
                + statisticsBean.getTotalJudge() + statisticsBean.getTotalFillin();
        if (answerQty + statisticsBean.getQaTotalScore() > 0) {
            tvNoDataRate.setVisibility(View.GONE);
            listRateAnalysis.setVisibility(View.VISIBLE);
            rateAnalysisAdapter = new RateAnalysisAdapter(this);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            layoutManager1.setSmoothScrollbarEnabled(true);//设置滚动方式
            layoutManager1.setAutoMeasureEnabled(true);
            listRateAnalysis.setLayoutManager(layoutManager1);
            listRateAnalysis.setAdapter(rateAnalysisAdapter);
            listRateAnalysis.setHasFixedSize(true);//让RecyclerView知道尺寸在Adapter的内容更改的时候没有被改变
            listRateAnalysis.setNestedScrollingEnabled(false);
            List<AnalysisBean> list1 = new ArrayList<AnalysisBean>();
            // A row is added only when its type has questions, so the list keeps the order single,
            // multiple, judgment, fill-in, question-and-answer and skips the empty types. Unlike
            // the general rows, a rank of 0 is printed as-is here.
            if (statisticsBean.getTotalSingleChoice() > 0) {
                AnalysisBean analysisBean3 = new AnalysisBean();
                analysisBean3.setContentDes(getResources().getString(R.string.exam_singlechoice));
                analysisBean3.setContent(statisticsBean.getCorrectSingleChoice() + getResources().getString(R.string.exam_statistics_topic)
                        + "/" + statisticsBean.getTotalSingleChoice() + getResources().getString(R.string.exam_statistics_topic));
                analysisBean3.setRank(statisticsBean.getCorrectSingleChoiceRank() + "/" + statisticsBean.getTotalUserExam());
                list1.add(analysisBean3);
            }

            if (statisticsBean.getTotalMultiChoice() > 0) {
                AnalysisBean analysisBean4 = new AnalysisBean();
                analysisBean4.setContentDes(getResources().getString(R.string.exam_multiplechoice));
                analysisBean4.setContent(statisticsBean.getCorrectMultiChoice() + getResources().getString(R.string.exam_statistics_topic)
                        + "/" + statisticsBean.getTotalMultiChoice() + getResources().getString(R.string.exam_statistics_topic));
                analysisBean4.setRank(statisticsBean.getCorrectMultiChoiceRank() + "/" + statisticsBean.getTotalUserExam());
                list1.add(analysisBean4);
            }

            if (statisticsBean.getTotalJudge() > 0) {
                AnalysisBean analysisBean5 = new AnalysisBean();
                analysisBean5.setContentDes(getResources().getString(R.string.exam_judgment));
                analysisBean5.setContent(statisticsBean.getCorrectJudge() + getResources().getString(R.string.exam_statistics_topic)
                        + "/" + statisticsBean.getTotalJudge() + getResources().getString(R.string.exam_statistics_topic));
                analysisBean5.setRank(statisticsBean.getCorrectJudgeRank() + "/" + statisticsBean.getTotalUserExam());
                list1.add(analysisBean5);
            }

            if (statisticsBean.getTotalFillin() > 0) {
                AnalysisBean analysisBean6 = new AnalysisBean();
                analysisBean6.setContentDes(getResources().getString(R.string.exam_fillin));
                analysisBean6.setContent(statisticsBean.getCorrectFillin() + getResources().getString(R.string.exam_statistics_topic)
                        + "/" + statisticsBean.getTotalFillin() + getResources().getString(R.string.exam_statistics_topic));
                analysisBean6.setRank(statisticsBean.getCorrectFillinRank() + "/" + statisticsBean.getTotalUserExam());
                list1.add(analysisBean6);
            }

            if (statisticsBean.getQaTotalScore() > 0) {
                AnalysisBean analysisBean7 = new AnalysisBean();
                analysisBean7.setContentDes(getResources().getString(R.string.exam_questionandanswer));
                // The question-and-answer row compares scores, each kept to one decimal, rather
                // than counts of correct questions.
                analysisBean7.setContent(new ExamUtils().getKeep1DecimalPoint(statisticsBean.getQaScore()) + getResources().getString(R.string.common_scores)
                        + "/" + new ExamUtils().getKeep1DecimalPoint(statisticsBean.getQaTotalScore()) + getResources().getString(R.string.common_scores));
                analysisBean7.setRank(statisticsBean.getQaScoreRank() + "/" + statisticsBean.getTotalUserExam());
                list1.add(analysisBean7);
            }
            rateAnalysisAdapter.setNewData(list1);
        } else {
            //此时不展示统计答案和正确率的模块
            tvNoDataRate.setVisibility(View.VISIBLE);
            listRateAnalysis.setVisibility(View.GONE);
        }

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

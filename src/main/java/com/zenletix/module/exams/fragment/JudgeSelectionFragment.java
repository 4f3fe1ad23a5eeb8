package com.zenletix.module.exams.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.adapter.JudgeAnswerAdapter;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.JudgeItemsBean;
import com.zenletix.module.exams.bean.SingleQuestionSubmitBean;
import com.zenletix.module.exams.event.QuestionTagChangeEvent;
import com.zenletix.module.exams.event.SubmitSingleEvent;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zenletix.module.exams.widget.RichTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one judge question. Each tap selects an option and posts the answer at once, so nothing is
 * committed on leaving. The arguments must carry "combinedQuestionsBean", because initView uses it
 * without a null check.
 */
public class JudgeSelectionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.list_answer)
    RecyclerView listAnswer;
    @BindView(R.id.tv_questions)
    TextView tvQuestionsContent;
    @BindView(R.id.tv_dividing)
    TextView tvScoro;
    @BindView(R.id.tv_questions_no)
    TextView tvQuestionNo;
    @BindView(R.id.layout_btn_tag)
    RelativeLayout btnTag;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_top_des)
    TextView tvTopView;

    private JudgeAnswerAdapter judgeAnswerAdapter;
    private Bundle bundleExamData;
    private CombinedQuestionsBean combinedQuestionsBean;
    private String topDesStr = "";


    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // The host must be an AppCompatActivity, or this cast throws ClassCastException on attach.
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.exams.fragment.JudgeSelectionFragment", container);
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // A missing "questionTopDes" key gives null, which replaces the empty-string default.
        bundleExamData = getArguments();
        if(bundleExamData != null){
            combinedQuestionsBean = (CombinedQuestionsBean) bundleExamData.getSerializable("combinedQuestionsBean");
            topDesStr = bundleExamData.getString("questionTopDes");
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.exams.fragment.JudgeSelectionFragment");
        return view;
    }

    private void initView() {
        // Nested scrolling is off, so the option list moves with the outer page.
        listAnswer.setHasFixedSize(true);
        listAnswer.setNestedScrollingEnabled(false);
        // orderIndex is shown 1-based. Events send orderIndex - 1, so question 3 is reported as
        // position 2.
        tvQuestionNo.setText(combinedQuestionsBean.getOrderIndex() + ".");
        if(!Utils.isEmpty(topDesStr)){
            tvTopView.setText(topDesStr);
            tvTopView.setVisibility(View.VISIBLE);
        }else {
            tvTopView.setVisibility(View.GONE);
        }

        RichTextUtils richTextUtils = new RichTextUtils();
        richTextUtils.loadHtml(mbContext,tvQuestionsContent,tvQuestionNo,new TextView(mbContext),combinedQuestionsBean.getQuestionContent(),1);

        ExamUtils examUtils = new ExamUtils();

        // Full-width brackets wrap the formatted max score and the localized unit string.
        // getMaxScore must not return null here.
        tvScoro.setText("（" + examUtils.getKeep1DecimalPoint(combinedQuestionsBean.getMaxScore().doubleValue()) + getResources().getString(R.string.common_scores)+"）");

        judgeAnswerAdapter = new JudgeAnswerAdapter(activity);
        judgeAnswerAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listAnswer.setLayoutManager(linearLayoutManager);
        listAnswer.setAdapter(judgeAnswerAdapter);

        judgeAnswerAdapter.setNewData(combinedQuestionsBean.getJudgeItems());

        judgeAnswerAdapter.setOnItemClickListener(this);

        initTagView(combinedQuestionsBean.isTaged());

        btnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The flag is flipped on the bean first, so the redraw and the event both read the
                // new state.
                combinedQuestionsBean.setTaged(!combinedQuestionsBean.isTaged());
                initTagView(combinedQuestionsBean.isTaged());
                EventBus.getDefault().post(new QuestionTagChangeEvent(combinedQuestionsBean.getOrderIndex() - 1,combinedQuestionsBean.isTaged()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Label, background and log entry all follow the same flag. This also runs once during setup,
     * so a log body is set even when nothing is clicked.
     */
    private void initTagView(boolean isTag){
        if(isTag){
            tvTag.setText(getResources().getString(R.string.exam_cancelling));
            btnTag.setBackgroundResource(R.drawable.exam_tag_layout_select_bg);
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_PROCESS_CANCEL_TAG);
        }else {
            tvTag.setText(getResources().getString(R.string.exam_sign));
            btnTag.setBackgroundResource(R.drawable.exam_tag_layout_bg);
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_PROCESS_TAG);
        }
    }

    /**
     * Single choice: only the tapped row ends up selected, and every other row is cleared.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        for(int i = 0; i<combinedQuestionsBean.getJudgeItems().size(); i++){
            JudgeItemsBean judgeItemsBean = combinedQuestionsBean.getJudgeItems().get(i);

            judgeItemsBean.setIsSelected(position == i);
        }
        // Handing the list over again makes the adapter redraw the new selection.
        judgeAnswerAdapter.setNewData(combinedQuestionsBean.getJudgeItems());
        SingleQuestionSubmitBean singleQuestionSubmitBean = new SingleQuestionSubmitBean();
        singleQuestionSubmitBean.setQuestionId(combinedQuestionsBean.getID());
        singleQuestionSubmitBean.setQuestionType(combinedQuestionsBean.getQuestionType());
        List<String> answerList = new ArrayList<>();
        // The answer holds only the chosen item's ID. position must lie within the judge item
        // list.
        answerList.add(combinedQuestionsBean.getJudgeItems().get(position).getID());
        singleQuestionSubmitBean.setIndex(combinedQuestionsBean.getOrderIndex());
        singleQuestionSubmitBean.setAnswer(answerList);

        // Posted on every tap, so tapping the same option again sends it again.
        EventBus.getDefault().post(new SubmitSingleEvent(singleQuestionSubmitBean,combinedQuestionsBean.getOrderIndex() - 1,combinedQuestionsBean));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_judge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.exams.fragment.JudgeSelectionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.exams.fragment.JudgeSelectionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.exams.fragment.JudgeSelectionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.exams.fragment.JudgeSelectionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

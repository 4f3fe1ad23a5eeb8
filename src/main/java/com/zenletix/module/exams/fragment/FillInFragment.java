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
import com.zenletix.module.exams.adapter.FillInAnswerAdapter;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.SingleQuestionSubmitBean;
import com.zenletix.module.exams.event.QuestionTagChangeEvent;
import com.zenletix.module.exams.event.SubmitSingleEvent;
import com.zenletix.module.exams.examinterface.LastQuestionCommitStatus;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one fill-in question and sends its answers when the page is left or a commit is requested.
 * The arguments must carry "combinedQuestionsBean", because initView uses it without a null check.
 */
public class FillInFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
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

    private FillInAnswerAdapter fillInAnswerAdapter;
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
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.exams.fragment.FillInFragment", container);
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // A missing "questionTopDes" key gives null, which replaces the empty-string default.
        bundleExamData = getArguments();
        if(bundleExamData != null){
            combinedQuestionsBean = (CombinedQuestionsBean) bundleExamData.getSerializable("combinedQuestionsBean");
            topDesStr = bundleExamData.getString("questionTopDes");
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.exams.fragment.FillInFragment");
        return view;
    }

    private void initView() {
        // Nested scrolling is off, so the list moves with the outer page instead of scrolling on
        // its own.
        listAnswer.setHasFixedSize(true);
        listAnswer.setNestedScrollingEnabled(false);
        // orderIndex is shown 1-based. Events below send orderIndex - 1, so question 3 is reported
        // as position 2.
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

        fillInAnswerAdapter = new FillInAnswerAdapter(activity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listAnswer.setLayoutManager(linearLayoutManager);
        listAnswer.setAdapter(fillInAnswerAdapter);

        fillInAnswerAdapter.setNewData(combinedQuestionsBean.getFillInItems());


        fillInAnswerAdapter.setOnItemClickListener(this);

        initTagView(combinedQuestionsBean.isTaged());

        btnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The flag is flipped on the bean first, so the redraw and the event both read the
                // new state.
                combinedQuestionsBean.setTaged(!combinedQuestionsBean.isTaged());
                initTagView(combinedQuestionsBean.isTaged());
                // Receivers index questions from 0, hence orderIndex - 1.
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

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Leaving the page commits edited answers. With a null status nothing is posted unless the
        // adapter reports a change.
        commSingleQuestion(null);
        super.onDestroyView();
    }

    /**
     * Posts only when the answers changed or a status callback is given. A non-null status forces
     * a post even for untouched answers.
     */
    private void commSingleQuestion(LastQuestionCommitStatus lastQuestionCommitStatus){
        if(fillInAnswerAdapter.isChanged() || lastQuestionCommitStatus != null){
            SingleQuestionSubmitBean singleQuestionSubmitBean = new SingleQuestionSubmitBean();
            singleQuestionSubmitBean.setQuestionId(combinedQuestionsBean.getID());
            singleQuestionSubmitBean.setQuestionType(combinedQuestionsBean.getQuestionType());
            singleQuestionSubmitBean.setIndex(combinedQuestionsBean.getOrderIndex());
            singleQuestionSubmitBean.setAnswer(fillInAnswerAdapter.getAnswerList());
            // Answers are matched to fill-in items by position, so the item list must be at least
            // as long as the answer list. Writing them back keeps the bean sent in the event in
            // step with what was typed.
            for (int i = 0; i < fillInAnswerAdapter.getAnswerList().size(); i++) {
                combinedQuestionsBean.getFillInItems().get(i).setSubmitAnswer(fillInAnswerAdapter.getAnswerList().get(i));

            }
            EventBus.getDefault().post(new SubmitSingleEvent(singleQuestionSubmitBean,true,combinedQuestionsBean.getOrderIndex() - 1,combinedQuestionsBean,lastQuestionCommitStatus));

        }
    }

    /**
     * For callers that need this question sent now. The status object is passed on inside the
     * event.
     */
    public void commitCurrentQuestion(LastQuestionCommitStatus lastQuestionCommitStatus) {
        commSingleQuestion(lastQuestionCommitStatus);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_fillin;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.exams.fragment.FillInFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.exams.fragment.FillInFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.exams.fragment.FillInFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.exams.fragment.FillInFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

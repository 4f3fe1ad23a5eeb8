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
import com.zenletix.module.exams.adapter.SingleAnswerAdapter;
import com.zenletix.module.exams.bean.ChoiceItemsBean;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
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
 * Shows one single-choice question taken from the "combinedQuestionsBean" argument. Picking an
 * option or toggling the tag is reported through EventBus rather than to the parent directly.
 */
public class SingleSelectionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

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

    private SingleAnswerAdapter singleAnswerAdapter;
    private CombinedQuestionsBean combinedQuestionsBean;
    private Bundle bundleExamData;
    private String topDesStr = "";

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      this.mbContext = context;
      // The host must be an AppCompatActivity, or this cast throws ClassCastException on attach.
      this.activity = (AppCompatActivity) context;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.exams.fragment.SingleSelectionFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bundleExamData = getArguments();
        if (null != bundleExamData) {
            combinedQuestionsBean = (CombinedQuestionsBean) bundleExamData.getSerializable("combinedQuestionsBean");
            // getString returns null when the key is absent, which replaces the "" default.
            topDesStr = bundleExamData.getString("questionTopDes");
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.exams.fragment.SingleSelectionFragment");
        return view;
    }

    private void initView() {
        listAnswer.setHasFixedSize(true);
        listAnswer.setNestedScrollingEnabled(false);
        // orderIndex is shown as is but sent one lower in events, so it is 1-based and event
        // indexes are 0-based. For example, question 3 shows "3." and posts index 2.
        tvQuestionNo.setText(combinedQuestionsBean.getOrderIndex()+".");
        if (!Utils.isEmpty(topDesStr)) {
            tvTopView.setText(topDesStr);
            tvTopView.setVisibility(View.VISIBLE);
        } else {
            tvTopView.setVisibility(View.GONE);
        }
        new RichTextUtils().loadHtml(mbContext, tvQuestionsContent, tvQuestionNo, new TextView(mbContext), combinedQuestionsBean.getQuestionContent(), 1);
        // Builds the score label inside full-width parentheses, as the score followed by the unit
        // string.
        tvScoro.setText("（" + new ExamUtils().getKeep1DecimalPoint(combinedQuestionsBean.getMaxScore()) + getResources().getString(R.string.common_scores) + "）");
        singleAnswerAdapter = new SingleAnswerAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mbContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listAnswer.setLayoutManager(linearLayoutManager);
        listAnswer.setAdapter(singleAnswerAdapter);
        // The adapter gets the bean's own choice list, and onItemClick relies on click positions
        // matching indexes in that list.
        singleAnswerAdapter.setNewData(combinedQuestionsBean.getChoiceItems());
        singleAnswerAdapter.setOnItemClickListener(this);
        initTagView(combinedQuestionsBean.isTaged());

        // Toggling changes the flag on the shared bean, redraws the button and posts the new state
        // with the 0-based question index.
        this.btnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                combinedQuestionsBean.setTaged(!combinedQuestionsBean.isTaged());
                initTagView(combinedQuestionsBean.isTaged());
                EventBus.getDefault().post(new QuestionTagChangeEvent(combinedQuestionsBean.getOrderIndex() - 1, combinedQuestionsBean.isTaged()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }


    /**
     * Enforces a single selection: the clicked item is selected and every other one is cleared.
     * Clicking the already selected item keeps it selected and submits the same answer again.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        for (int i = 0; i < combinedQuestionsBean.getChoiceItems().size(); ++i) {
            ChoiceItemsBean item = combinedQuestionsBean.getChoiceItems().get(i);
            item.setIsSelected(position == i ? true : false);
        }
        // Passes the mutated list back so the adapter redraws the new selection state.
        singleAnswerAdapter.setNewData(combinedQuestionsBean.getChoiceItems());

        SingleQuestionSubmitBean singleQuestionSubmitBean = new SingleQuestionSubmitBean();
        singleQuestionSubmitBean.setQuestionId(combinedQuestionsBean.getID());
        singleQuestionSubmitBean.setQuestionType(combinedQuestionsBean.getQuestionType());

        List<String> strings = new ArrayList<>();
        // The answer list always holds exactly one choice ID, the one at the clicked position.
        strings.add(combinedQuestionsBean.getChoiceItems().get(position).getID());
        singleQuestionSubmitBean.setIndex(combinedQuestionsBean.getOrderIndex());
        singleQuestionSubmitBean.setAnswer(strings);
        // The event carries the submit bean, the 0-based question index and the bean itself.
        EventBus.getDefault().post(new SubmitSingleEvent(singleQuestionSubmitBean, combinedQuestionsBean.getOrderIndex() - 1, combinedQuestionsBean));
    }

    /**
     * The label and background reflect the current tag state. A log entry is written on every
     * call, including the first render from initView, not only when the button is clicked.
     */
    private void initTagView(boolean isTag) {
        if (isTag) {
            tvTag.setText(getResources().getString(R.string.exam_cancelling));
            btnTag.setBackgroundResource(R.drawable.exam_tag_layout_select_bg);
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_PROCESS_CANCEL_TAG);
        } else {
            tvTag.setText(getResources().getString(R.string.exam_sign));
            btnTag.setBackgroundResource(R.drawable.exam_tag_layout_bg);
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_PROCESS_TAG);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_single;
    }
    public NBSTraceUnit _nbs_trace;


    public SingleSelectionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span includes
        // the base class work. The other lifecycle overrides follow the same wrapping.
        NBSTraceEngine.startTracingInFragment(SingleSelectionFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.exams.fragment.SingleSelectionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.exams.fragment.SingleSelectionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.exams.fragment.SingleSelectionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.exams.fragment.SingleSelectionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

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
import com.zenletix.module.exams.adapter.MultiAnswerAdapter;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.SingleQuestionSubmitBean;
import com.zenletix.module.exams.event.QuestionTagChangeEvent;
import com.zenletix.module.exams.event.SubmitSingleEvent;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zenletix.module.exams.widget.RichTextUtils;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one multiple-choice question taken from the fragment arguments. Each option tap toggles
 * that option and posts the full current answer.
 */
public class MultiSelectionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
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

    private MultiAnswerAdapter multiAnswerAdapter;
    private CombinedQuestionsBean combinedQuestionsBean;
    private Bundle bundleExamData;
    private String topDesStr = "";


    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        // Throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView uses combinedQuestionsBean without a null check, so the "combinedQuestionsBean"
        // argument is required.
        bundleExamData = getArguments();
        if (bundleExamData != null) {
            combinedQuestionsBean = (CombinedQuestionsBean) bundleExamData.getSerializable("combinedQuestionsBean");
            topDesStr = bundleExamData.getString("questionTopDes");
        }
        return view;
    }

    private void initView() {
        listAnswer.setHasFixedSize(true);
        listAnswer.setNestedScrollingEnabled(false);
        // orderIndex is shown as is, but events carry orderIndex - 1 (orderIndex 3 is posted as
        // position 2).
        tvQuestionNo.setText(combinedQuestionsBean.getOrderIndex() + ".");
        if (!Utils.isEmpty(topDesStr)) {
            tvTopView.setText(topDesStr);
            tvTopView.setVisibility(View.VISIBLE);
        } else {
            tvTopView.setVisibility(View.GONE);
        }
        new RichTextUtils().loadHtml(mbContext, tvQuestionsContent, tvQuestionNo, new TextView(mbContext), combinedQuestionsBean.getQuestionContent(), 1);
        // Full-width brackets around the formatted max score and the score unit string.
        tvScoro.setText("（" + new ExamUtils().getKeep1DecimalPoint(combinedQuestionsBean.getMaxScore()) + getResources().getString(R.string.common_scores) + "）");
        multiAnswerAdapter = new MultiAnswerAdapter(activity);
        LinearLayoutManager llm = new LinearLayoutManager(mbContext);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        listAnswer.setLayoutManager(llm);
        listAnswer.setAdapter(multiAnswerAdapter);
        // The adapter gets the bean's own choice list, so toggling an item's selection also
        // changes the data the adapter shows.
        multiAnswerAdapter.setNewData(combinedQuestionsBean.getChoiceItems());
        multiAnswerAdapter.setOnItemClickListener(this);
        initTagView(combinedQuestionsBean.isTaged());
        btnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the flag on the bean first so the view refresh and the event both see the
                // new state.
                combinedQuestionsBean.setTaged(!combinedQuestionsBean.isTaged());
                initTagView(combinedQuestionsBean.isTaged());
                EventBus.getDefault().post(new QuestionTagChangeEvent(combinedQuestionsBean.getOrderIndex() - 1, combinedQuestionsBean.isTaged()));
            }
        });
    }

    /**
     * Also sets the log body. Because initView calls this, a log body is set even when the user
     * never taps the button.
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggle in place, then hand the same list back to the adapter to redraw it.
        combinedQuestionsBean.getChoiceItems().get(position).setIsSelected(!combinedQuestionsBean.getChoiceItems().get(position).isIsSelected());
        multiAnswerAdapter.setNewData(combinedQuestionsBean.getChoiceItems());
        SingleQuestionSubmitBean singleQuestionSubmitBean = new SingleQuestionSubmitBean();
        singleQuestionSubmitBean.setQuestionId(combinedQuestionsBean.getID());
        singleQuestionSubmitBean.setQuestionType("MultilChoice");
        List<String> stringList = new ArrayList<>();
        // Rebuilt from scratch on every tap: ids of the selected items in choice order. With
        // nothing selected, an empty list is still posted.
        for (int k = 0; k < combinedQuestionsBean.getChoiceItems().size(); k++) {
            if (combinedQuestionsBean.getChoiceItems().get(k).isIsSelected()) {
                stringList.add(combinedQuestionsBean.getChoiceItems().get(k).getID());
            } else {
                stringList.remove(combinedQuestionsBean.getChoiceItems().get(k).getID());
            }
        }
        singleQuestionSubmitBean.setIndex(combinedQuestionsBean.getOrderIndex());
        singleQuestionSubmitBean.setAnswer(stringList);
        EventBus.getDefault().post(new SubmitSingleEvent(singleQuestionSubmitBean, combinedQuestionsBean.getOrderIndex() - 1, combinedQuestionsBean));

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_multi;
    }

}

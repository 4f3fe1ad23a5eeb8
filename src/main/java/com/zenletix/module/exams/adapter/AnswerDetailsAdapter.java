package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.AnswerDetailResultBean;
import com.zenletix.module.exams.bean.AnswerDetailSelectionDataBean;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.CommitAnswerListBean;
import com.zenletix.module.exams.bean.ExamResultInfoBean;
import com.zenletix.module.exams.bean.FillInItemsBean;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zenletix.module.exams.widget.AutoChangeLineManager;
import com.zenletix.module.exams.widget.RichTextUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per question in the answer review: question text, options, scores, submitted answer,
 * correct answer and analysis. Each nested list gets a new adapter and layout manager on every
 * bind, so a recycled row keeps nothing from the question it showed before.
 */
public class AnswerDetailsAdapter extends BaseQuickAdapter<CombinedQuestionsBean, AutoBaseViewHolder> {
    /**
     * Only the value 1 shows the correct answer; any other value shows a placeholder string.
     */
    private int isShowCorrectAnswers;
    /**
     * Only the value 1 allows the analysis; any other value shows a "not allowed" message.
     */
    private int isShowQuestionsResolution;
    private Context context;
    private RichTextUtils richTextUtils;
    private ExamResultInfoBean.ExamTitleBean examTitleBean;

    public AnswerDetailsAdapter(Context context,int isShowCorrectAnswers,int isShowQuestionsResolution,ExamResultInfoBean.ExamTitleBean examTitleBean) {
        super(R.layout.layout_exam_answer_details_item);
        this.context = context;
        richTextUtils = new RichTextUtils();
        this.isShowCorrectAnswers = isShowCorrectAnswers;
        this.isShowQuestionsResolution = isShowQuestionsResolution;
        this.examTitleBean = examTitleBean;
    }


    @Override
    protected void convert(AutoBaseViewHolder helper, CombinedQuestionsBean item) {
        if (item == null)
            return;
        // Built before any view is bound, because both the submitted-answer list and the
        // correct-answer text read from it.
        AnswerDetailResultBean answerDetailResultBean = getCommitResult(item);
        TextView tv_questions_no = helper.getView(R.id.tv_questions_no);
        tv_questions_no.setText(item.getOrderIndex() + ".");
        TextView tv_questions = helper.getView(R.id.tv_questions);
        TextView tv_top_des = helper.getView(R.id.tv_top_des);
        richTextUtils.loadHtml(context, tv_questions, tv_questions_no, new TextView(context),
                item.getQuestionContent(), 1);
        RecyclerView list_answer = helper.getView(R.id.list_answer);

        // "MultilChoice" is accepted as another spelling of "MultiChoice" here and in every switch
        // below. Only choice and judge questions show the option list.
        if ("SingleChoice".equals(item.getQuestionType()) ||
                "MultiChoice".equals(item.getQuestionType()) ||
                "Judge".equals(item.getQuestionType()) ||
                "MultilChoice".equals(item.getQuestionType())) {
            AnswerDetailSelectionAdapter answerDetailSelectionAdapter = new AnswerDetailSelectionAdapter(context);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            list_answer.setLayoutManager(linearLayoutManager);

            list_answer.setAdapter(answerDetailSelectionAdapter);
            list_answer.setVisibility(View.VISIBLE);

            if(!Utils.isEmpty(examTitleBean)){
                switch (item.getQuestionType()) {
                    case "SingleChoice":
                        if(!Utils.isEmpty(examTitleBean.getSingleChoice())){
                            tv_top_des.setVisibility(View.VISIBLE);
                            tv_top_des.setText(examTitleBean.getSingleChoice());
                        }else{
                            tv_top_des.setVisibility(View.GONE);
                        }
                        break;
                    case "MultiChoice":
                    case "MultilChoice":
                        if(!Utils.isEmpty(examTitleBean.getMultiChoice())){
                            tv_top_des.setVisibility(View.VISIBLE);
                            tv_top_des.setText(examTitleBean.getMultiChoice());
                        }else{
                            tv_top_des.setVisibility(View.GONE);
                        }
                        break;
                    case "Judge":
                        if(!Utils.isEmpty(examTitleBean.getJudge())) {
                            tv_top_des.setVisibility(View.VISIBLE);
                            tv_top_des.setText(examTitleBean.getJudge());
                        }else{
                            tv_top_des.setVisibility(View.GONE);
                        }
                        break;
                    case "FillIn":
                        if(!Utils.isEmpty(examTitleBean.getFillIn())) {
                            tv_top_des.setVisibility(View.VISIBLE);
                            tv_top_des.setText(examTitleBean.getFillIn());
                        }else{
                            tv_top_des.setVisibility(View.GONE);
                        }
                        break;
                    case "QuestionAndAnswer":
                    case "QuestionAnswer":
                        if(!Utils.isEmpty(examTitleBean.getQuestionAndAnswer())) {
                            tv_top_des.setVisibility(View.VISIBLE);
                            tv_top_des.setText(examTitleBean.getQuestionAndAnswer());
                        }else{
                            tv_top_des.setVisibility(View.GONE);
                        }
                        break;
                }
            }else{
                tv_top_des.setVisibility(View.GONE);
            }
            // Choice and judge items become one bean type, so a single adapter can draw both. The
            // source order is kept. An empty source list gives no rows.
            List<AnswerDetailSelectionDataBean> newDate = new ArrayList<>();

            switch (item.getQuestionType()) {
                case "SingleChoice":
                case "MultiChoice":
                case "MultilChoice":
                    if (!Utils.isEmpty(item.getChoiceItems()) && item.getChoiceItems().size() > 0) {
                        for (int i = 0; i < item.getChoiceItems().size(); i++) {
                            AnswerDetailSelectionDataBean selectionDataBean = new AnswerDetailSelectionDataBean();
                            selectionDataBean.setItemCode(item.getChoiceItems().get(i).getItemCode());
                            selectionDataBean.setItemContent(item.getChoiceItems().get(i).getItemContent());
                            selectionDataBean.setSelected(item.getChoiceItems().get(i).isIsSelected());
                            selectionDataBean.setQuestionType(item.getQuestionType());
                            newDate.add(selectionDataBean);
                        }
                    }
                    break;
                case "Judge":
                    if (!Utils.isEmpty(item.getJudgeItems()) && item.getJudgeItems().size() > 0) {
                        for (int i = 0; i < item.getJudgeItems().size(); i++) {
                            AnswerDetailSelectionDataBean selectionDataBean = new AnswerDetailSelectionDataBean();
                            selectionDataBean.setItemCode(item.getJudgeItems().get(i).getItemCode());
                            selectionDataBean.setItemContent(item.getJudgeItems().get(i).getItemContent());
                            selectionDataBean.setSelected(item.getJudgeItems().get(i).isIsSelected());
                            selectionDataBean.setQuestionType(item.getQuestionType());
                            newDate.add(selectionDataBean);
                        }
                    }
                    break;
            }
            answerDetailSelectionAdapter.setNewData(newDate);
        }else{
            list_answer.setVisibility(View.GONE);
            String topDes = null;
            if (!Utils.isEmpty(examTitleBean)) {
                if ("FillIn".equals(item.getQuestionType())) {
                    topDes = examTitleBean.getFillIn();
                } else if ("QuestionAndAnswer".equals(item.getQuestionType()) || "QuestionAnswer".equals(item.getQuestionType())) {
                    topDes = examTitleBean.getQuestionAndAnswer();
                }
            }
            tv_top_des.setVisibility(Utils.isEmpty(topDes) ? View.GONE : View.VISIBLE);
            tv_top_des.setText(topDes);
        }

        helper.setText(R.id.tv_socre,new ExamUtils().getKeep1DecimalPoint(item.getScore()) + context.getResources().getString(R.string.common_scores));
        helper.setText(R.id.tv_total_score,new ExamUtils().getKeep1DecimalPoint(item.getMaxScore()) + context.getResources().getString(R.string.common_scores));

        TextView tv_commit_answer = helper.getView(R.id.tv_commit_answer);
        RecyclerView list_commit_result = helper.getView(R.id.list_commit_result);
        AnswerCommitResultAdapter answerCommitResultAdapter = new AnswerCommitResultAdapter(context,tv_commit_answer);

        // Wrapping layout, so submitted fragments such as fill-in blanks flow onto new lines
        // instead of one long row.
        AutoChangeLineManager autoChangeLineManager = new AutoChangeLineManager();
        autoChangeLineManager.setAutoMeasureEnabled(true);
        list_commit_result.setLayoutManager(autoChangeLineManager);

        // RecyclerView throws if stable ids are changed after the adapter has observers, so this
        // must come before setAdapter.
        answerCommitResultAdapter.setHasStableIds(true);
        list_commit_result.setAdapter(answerCommitResultAdapter);
        answerCommitResultAdapter.setNewData(answerDetailResultBean.getCommitResult());


        RecyclerView list_camera = helper.getView(R.id.list_camera);
        // Only the exact type "QuestionAndAnswer" shows photo attachments, in a 3-column grid.
        // "QuestionAnswer" never shows them.
        if("QuestionAndAnswer".equals(item.getQuestionType())
                && !Utils.isEmpty(item.getAttachments())
                && item.getAttachments().size() > 0){
            list_camera.setVisibility(View.VISIBLE);
            AnswerDetailAttachAdapter answerDetailAttachAdapter = new AnswerDetailAttachAdapter(context);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            gridLayoutManager.setAutoMeasureEnabled(true);
            list_camera.setLayoutManager(gridLayoutManager);
            list_camera.setAdapter(answerDetailAttachAdapter);
            answerDetailAttachAdapter.setNewData(item.getAttachments());
        }else{
            list_camera.setVisibility(View.GONE);
        }

        TextView tv_right_result = helper.getView(R.id.tv_right_result);
        TextView tv_right_result_des = helper.getView(R.id.tv_right_result_des);
        richTextUtils.loadHtml(context, tv_right_result, tv_right_result_des, new TextView(context),
                isShowCorrectAnswers == 1 ? answerDetailResultBean.getCorrectResult() : context.getResources().getString(R.string.exam_questiondetail_nocorrectanswer), 3);

        TextView tv_analysis = helper.getView(R.id.tv_analysis);
        TextView tv_analysis_nodata = helper.getView(R.id.tv_analysis_nodata);
        // Three states: analysis allowed with text, allowed but empty (shows "no analysis"), or
        // not allowed.
        if (isShowQuestionsResolution == 1) {
            if(!Utils.isEmpty(item.getExplainText())){
                richTextUtils.loadHtml(context, tv_analysis, helper.getView(R.id.tv_analysis_des), new TextView(context),
                        item.getExplainText(), 3);
                tv_analysis.setVisibility(View.VISIBLE);
                tv_analysis_nodata.setVisibility(View.GONE);
            }else{
                String nodatalab = context.getResources().getString(R.string.exam_questiondetail_noquestionanalysis);
                tv_analysis_nodata.setText(nodatalab);
                tv_analysis.setVisibility(View.GONE);
                tv_analysis_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            String nodatalab = context.getResources().getString(R.string.exam_statistics_noallowedparsing);
            tv_analysis_nodata.setText(nodatalab);
            tv_analysis.setVisibility(View.GONE);
            tv_analysis_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the submitted and correct answer strings for one question. The question type must be
     * non-null, because a switch on a null String throws NullPointerException. Types other than
     * the five cases below return a bean with nothing set.
     */
    private AnswerDetailResultBean getCommitResult(CombinedQuestionsBean item){
        AnswerDetailResultBean resultBean = new AnswerDetailResultBean();
        String correctResult = "";
        String commitResult = "";
        switch (item.getQuestionType()) {
            case "SingleChoice":
                // If several items are marked as answer or selected, the last one wins. With no
                // selection the submitted result is "".
                if (!Utils.isEmpty(item.getChoiceItems()) && item.getChoiceItems().size() > 0) {
                    for (int i = 0; i < item.getChoiceItems().size(); i++) {
                        if (item.getChoiceItems().get(i).isIsAnswer()) {
                            correctResult = item.getChoiceItems().get(i).getItemCode();
                        }
                        if (item.getChoiceItems().get(i).isIsSelected()) {
                            commitResult = item.getChoiceItems().get(i).getItemCode();
                        }
                    }
                }

                List<CommitAnswerListBean> mListDate = new ArrayList<>();
                CommitAnswerListBean commitAnswerListBean = new CommitAnswerListBean();
                commitAnswerListBean.setCommitResult(commitResult);
                commitAnswerListBean.setFault(item.isIsFault());
                mListDate.add(commitAnswerListBean);
                resultBean.setCommitResult(mListDate);
                resultBean.setCorrectResult(correctResult);
                resultBean.setType(context.getResources().getString(R.string.exam_singlechoicetag));
                break;
            case "MultiChoice":
            case "MultilChoice":
                // Each code is prefixed with a space, so A and C selected give " A C", with a
                // leading space.
                if (!Utils.isEmpty(item.getChoiceItems()) && item.getChoiceItems().size() > 0) {
                    for (int i = 0; i < item.getChoiceItems().size(); i++) {
                        if (item.getChoiceItems().get(i).isIsAnswer()) {
                            correctResult += " " + item.getChoiceItems().get(i).getItemCode();
                        }
                        if (item.getChoiceItems().get(i).isIsSelected()) {
                            commitResult += " " + item.getChoiceItems().get(i).getItemCode();
                        }
                    }
                }
                List<CommitAnswerListBean> mListDate1 = new ArrayList<>();
                CommitAnswerListBean commitAnswerListBean1 = new CommitAnswerListBean();
                commitAnswerListBean1.setCommitResult(commitResult);
                commitAnswerListBean1.setFault(item.isIsFault());
                mListDate1.add(commitAnswerListBean1);
                resultBean.setCommitResult(mListDate1);
                resultBean.setCorrectResult(correctResult);
                resultBean.setType(context.getResources().getString(R.string.exam_multiplechoicetag));
                break;
            case "Judge":
                // Same last-wins rule as single choice.
                if (!Utils.isEmpty(item.getJudgeItems()) && item.getJudgeItems().size() > 0) {
                    for (int i = 0; i < item.getJudgeItems().size(); i++) {
                        if (item.getJudgeItems().get(i).isIsAnswer()) {
                            correctResult = item.getJudgeItems().get(i).getItemCode();
                        }
                        if (item.getJudgeItems().get(i).isIsSelected()) {
                            commitResult = item.getJudgeItems().get(i).getItemCode();
                        }
                    }
                }
                List<CommitAnswerListBean> mListDate2 = new ArrayList<>();
                CommitAnswerListBean commitAnswerListBean2 = new CommitAnswerListBean();
                commitAnswerListBean2.setCommitResult(commitResult);
                commitAnswerListBean2.setFault(item.isIsFault());
                mListDate2.add(commitAnswerListBean2);
                resultBean.setCommitResult(mListDate2);
                resultBean.setCorrectResult(correctResult);
                resultBean.setType(context.getResources().getString(R.string.exam_judgmenttag));
                break;
            case "FillIn":
                if (!Utils.isEmpty(item.getFillInItems()) && item.getFillInItems().size() > 0) {
                    // non-empty once any alternative answer has been appended
                    String comma = "";
                    // Blanks are joined with a full-width "；". Item 1 with answer "x" and item 2
                    // with "y" give "(1)x；(2)y". A null answer prints as 0.
                    for (int i = 0; i < item.getFillInItems().size(); i++) {
                        correctResult = correctResult + (Utils.isEmpty(correctResult) ? "" : "；") + "(" + item.getFillInItems().get(i).getOrderIndex() + ")" + (item.getFillInItems().get(i).getItemAnswer() != null ? item.getFillInItems().get(i).getItemAnswer() : 0);
                        // With backups on and alternatives a and b, item 1 becomes "(1)x（" +
                        // alternative label + ":a;b)".
                        if (item.isIsAddBackUp()) {
                            // Reset for each blank, so the closing ")" is only added when this
                            // blank appended an alternative.
                            comma = "";
                            if (!Utils.isEmpty(item.getFillInItems().get(i).getItemAnswer1())) {
                                correctResult = correctResult + ("（" + context.getResources().getString(R.string.common_alternative) + ":" + item.getFillInItems().get(i).getItemAnswer1());
                                comma = ";";
                            }
                            if (!Utils.isEmpty(item.getFillInItems().get(i).getItemAnswer2())) {
                                correctResult += ";" + item.getFillInItems().get(i).getItemAnswer2();
                                comma = ";";
                            }
                            if (!Utils.isEmpty(item.getFillInItems().get(i).getItemAnswer3())) {
                                correctResult += ";" + item.getFillInItems().get(i).getItemAnswer3();
                                comma = ";";
                            }
                            if (!Utils.isEmpty(item.getFillInItems().get(i).getItemAnswer4())) {
                                correctResult += ";" + item.getFillInItems().get(i).getItemAnswer4();
                                comma = ";";
                            }
                            if (!Utils.isEmpty(item.getFillInItems().get(i).getItemAnswer5())) {
                                correctResult += ";" + item.getFillInItems().get(i).getItemAnswer5();
                                comma = ";";
                            }
                            if (!comma.isEmpty())
                                correctResult += ")";
                        }
                    }
                }
                List<CommitAnswerListBean> mListDate3 = new ArrayList<>();
                // One entry per blank, with a space after the number, e.g. "(1) y". A null
                // submission shows as "(1) ". Each blank carries its own fault flag.
                for (int i = 0; item.getFillInItems() != null && i < item.getFillInItems().size(); i++) {
                    CommitAnswerListBean commitAnswerListBean3 = new CommitAnswerListBean();
                    commitAnswerListBean3.setCommitResult("(" + item.getFillInItems().get(i).getOrderIndex() + ") " + (item.getFillInItems().get(i).getSubmitAnswer() != null ? item.getFillInItems().get(i).getSubmitAnswer() : ""));
                    commitAnswerListBean3.setFault(isFaultForFillin(item.isNoOrderMark(), item.getFillInItems(), i));
                    mListDate3.add(commitAnswerListBean3);
                }
                resultBean.setCommitResult(mListDate3);
                resultBean.setCorrectResult(correctResult);
                resultBean.setType(context.getResources().getString(R.string.exam_fillintag));
                break;
            case "QuestionAndAnswer":
            case "QuestionAnswer":
                List<CommitAnswerListBean> mListDate4 = new ArrayList<>();
                CommitAnswerListBean commitAnswerListBean4 = new CommitAnswerListBean();
                // An empty submission or reference answer leaves that field unset in the bean.
                if (!Utils.isEmpty(item.getSubmitContent())){
                    commitAnswerListBean4.setCommitResult(item.getSubmitContent());
                }
                if (!Utils.isEmpty(item.getAnswerContent())){
                    resultBean.setCorrectResult(item.getAnswerContent());
                }
                commitAnswerListBean4.setFault(item.isIsFault());
                mListDate4.add(commitAnswerListBean4);

                resultBean.setCommitResult(mListDate4);
                resultBean.setType(context.getResources().getString(R.string.exam_questionandanswertag));
                break;
        }
        return resultBean;
    }

    /**
     * Drops ".0" from whole numbers: 5.0 gives "5", 5.5 gives "5.5", -2.0 gives "-2". Values
     * outside long range saturate on the cast, so 1e20 gives "9223372036854775807". NaN and
     * infinities fall to String.valueOf.
     */
    public static String doubleTrans(double num) {
        if ((num % 1) == 0) {
            return String.valueOf((long)num);
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * index must be a valid position in fillInItems.
     */
    private boolean isFaultForFillin(boolean noOrderMark, List<FillInItemsBean> fillInItems, int index) {
        // In unordered mode the blank at index is not a fault as soon as its submission matches
        // the answers of any blank, and a fault only when all of them miss.
        if (noOrderMark){
            boolean result = true;
            for (int i =0 ;i < fillInItems.size(); i++){
                result = singleFillinIsfault(fillInItems.get(i), fillInItems.get(index).getSubmitAnswer());
                if (!result)
                    return result;
            }
        } else {
            return singleFillinIsfault(fillInItems.get(index), fillInItems.get(index).getSubmitAnswer());
        }
        return true;
    }

    /**
     * A submission counts as correct for a blank only when it exactly equals (String.equals,
     * case-sensitive) the blank's main answer or one of its five alternatives. Null alternatives
     * are skipped. A null submission is always a fault.
     */
    private boolean singleFillinIsfault(FillInItemsBean item, String submitAnswer) {
        if (submitAnswer != null) {
            if (item.getItemAnswer() != null && item.getItemAnswer().equals(submitAnswer)) {
                return false;
            } else if (item.getItemAnswer1() != null && item.getItemAnswer1().equals(submitAnswer)) {
                return false;
            } else if (item.getItemAnswer2() != null && item.getItemAnswer2().equals(submitAnswer)) {
                return false;
            } else if (item.getItemAnswer3() != null && item.getItemAnswer3().equals(submitAnswer)) {
                return false;
            } else if (item.getItemAnswer4() != null && item.getItemAnswer4().equals(submitAnswer)) {
                return false;
            } else if (item.getItemAnswer5() != null && item.getItemAnswer5().equals(submitAnswer)) {
                return false;
            }
        }
        return true;
    }
}

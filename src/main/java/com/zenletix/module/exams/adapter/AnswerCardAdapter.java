/*
 * Draws one answer-card cell per question: its number, a filled or plain background by answered
 * state, and the review tag.
 */
package com.zenletix.module.exams.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The answer card: a grid of the exam's question numbers, answered ones filled, questions marked
 * for review flagged.
 */
public class AnswerCardAdapter extends BaseQuickAdapter<CombinedQuestionsBean, AutoBaseViewHolder> {

    public AnswerCardAdapter() {
        super(R.layout.layout_exam_answer_card_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CombinedQuestionsBean item) {
        if (item == null) return;
        TextView codeView = (TextView) helper.getView(R.id.tv_answer_card_code);
        // Concatenating with an empty string turns the int into text; passing the int alone would
        // be read as a string resource id.
        codeView.setText(item.getOrderIndex() + "");
        // Both branches set the color and the background because cells are reused for other
        // questions.
        if (item.isAnswered()) {
            codeView.setTextColor(Color.parseColor("#ffffff"));
            codeView.setBackgroundResource(R.drawable.exam_answer_card_done_bg);
        } else {
            codeView.setTextColor(Color.parseColor("#333333"));
            codeView.setBackgroundResource(R.drawable.exam_result_no_change_bg);
        }
        helper.setVisible(R.id.img_answer_card_tag, item.isTaged());
    }
}

/*
 * Shows each submitted answer of a question in its own row, colored by its fault flag, and reveals
 * the shared label above the list once a row has non-blank text.
 */
package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.CommitAnswerListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The answers the user submitted for one question, wrong ones in red, right ones in green. The
 * label before them is hidden when nothing was submitted.
 */
public class AnswerCommitResultAdapter extends BaseQuickAdapter<CommitAnswerListBean, AutoBaseViewHolder> {
    private Context context;
    private TextView labelView;

    public AnswerCommitResultAdapter(Context context, TextView labelView) {
        super(R.layout.layout_exam_answer_commit_result_item);
        this.context = context;
        this.labelView = labelView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CommitAnswerListBean item) {
        if (item == null) return;
        TextView resultView = (TextView) helper.getView(R.id.tv_commit_result);
        // A null result is shown as empty text and does not reveal the label.
        String text = item.getCommitResult() == null ? "" : item.getCommitResult();
        resultView.setText(text);
        resultView.setTextColor(Color.parseColor(item.isFault() ? "#ff5253" : "#23beae"));
        // The label is only ever made visible here, never hidden, so the caller sets its starting
        // state; if every answer is blank it stays as the caller left it.
        if (labelView != null && text.trim().length() > 0) {
            labelView.setVisibility(android.view.View.VISIBLE);
        }
    }
}

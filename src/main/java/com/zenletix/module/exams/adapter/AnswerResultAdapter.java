package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Grid of question numbers, coloured by outcome.
 */
public class AnswerResultAdapter extends BaseQuickAdapter<CombinedQuestionsBean, AutoBaseViewHolder> {
    private Context context;
    public AnswerResultAdapter(Context context) {
        super(R.layout.layout_exam_answer_result_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CombinedQuestionsBean item) {
        if (item == null)return;
        TextView codeView = (TextView) helper.getView(R.id.img_item_code);
        codeView.setText(item.getOrderIndex() + "");

        // Numbers longer than 3 characters (e.g. "1000") drop to 12sp so they fit the cell.
        if (codeView.length() > 3) {
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        } else {
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        }

        // Correct gives the pass style. A fault with isDone 1 gives the fail style. Any other
        // isDone counts as unanswered and uses dark text on a neutral background.
        if (!item.isIsFault()) {
            codeView.setTextColor(Color.parseColor("#ffffff"));
            codeView.setBackgroundResource(R.drawable.exam_result_btn_pass_bg);
        } else {
            if (item.getIsDone() == 1) {
                codeView.setTextColor(Color.parseColor("#ffffff"));
                codeView.setBackgroundResource(R.drawable.exam_result_btn_notpass_bg);
            } else {
                codeView.setBackgroundResource(R.drawable.exam_result_no_change_bg);
                codeView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}

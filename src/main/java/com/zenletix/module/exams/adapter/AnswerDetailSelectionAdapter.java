/*
 * Binds each option row of a question's answer details: the option code, its HTML content rendered
 * as styled text, and a solid or outlined code badge depending on whether the user picked it.
 */
package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.AnswerDetailSelectionDataBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The options of a choice or judge question in the answer details: each option's code and text,
 * the options the user picked highlighted.
 */
public class AnswerDetailSelectionAdapter extends BaseQuickAdapter<AnswerDetailSelectionDataBean, AutoBaseViewHolder> {
    private Context context;

    public AnswerDetailSelectionAdapter(Context context) {
        super(R.layout.layout_exam_answer_detail_selection_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, AnswerDetailSelectionDataBean item) {
        if (item == null) return;
        TextView codeView = (TextView) helper.getView(R.id.tv_item_code);
        TextView contentView = (TextView) helper.getView(R.id.tv_item_content);
        codeView.setText(item.getItemCode());
        // Content is parsed as HTML so markup in an option shows as formatting; null content
        // becomes empty text, not the word null.
        contentView.setText(item.getItemContent() == null ? "" : android.text.Html.fromHtml(item.getItemContent()));
        // Both cases set the color and the background, since a recycled row may have shown a
        // picked option before.
        if (item.isSelected()) {
            codeView.setTextColor(Color.parseColor("#ffffff"));
            codeView.setBackgroundResource(R.drawable.exam_check_button_solid_bg);
        } else {
            codeView.setTextColor(Color.parseColor("#333333"));
            codeView.setBackgroundResource(R.drawable.exam_check_button_bg);
        }
    }
}

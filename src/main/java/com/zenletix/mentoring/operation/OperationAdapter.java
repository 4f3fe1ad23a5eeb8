package com.zenletix.mentoring.operation;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * List adapter for practice items: a numbered name with a coloured type label, and an optional
 * description.
 */
public class OperationAdapter extends BaseQuickAdapter<PracticeContent, AutoBaseViewHolder> {

    public OperationAdapter() {
        super(R.layout.mentoring_layout_activity_operation_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, PracticeContent item) {
        TextView mentoringOperationItemName = helper.getView(R.id.mentoring_operation_item_name);
        String type = "";
        // Types 0, 1, 2 and 4 get a label; any other value leaves type empty, so the span below
        // covers zero characters.
        switch (item.getType()) {
            case 0:
                type = "(" + mContext.getString(R.string.ojt_label_graphic) + ")";
                break;
            case 1:
                type = "(" + mContext.getString(R.string.ojt_label_graphicdubbing) + ")";
                break;
            case 2:
                type = "(" + mContext.getString(R.string.ojt_label_voice) + ")";
                break;
            case 4:
                type = "(" + mContext.getString(R.string.ojt_label_video) + ")";
        }
        // The number is the layout position plus one, so the first row reads "1、". The type label
        // always comes last in the string.
        String name = helper.getLayoutPosition() + 1 + "、" + item.getName() + " " + type;
        SpannableString spannable = new SpannableString(name);
        // The colour span covers the last type.length() characters, which is the type label.
        // Example: "1、Intro (Video)" colours just "(Video)".
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9a00")), name.length() - type.length(), name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mentoringOperationItemName.setText(spannable);
        // Detail text is shown only when there is a description.
        if (Utils.isEmpty(item.getDescription())) {
            helper.setGone(R.id.mentoring_operation_item_detail, false);
        } else {
            helper.setGone(R.id.mentoring_operation_item_detail, true);
            helper.setText(R.id.mentoring_operation_item_detail, item.getDescription());
        }
    }
}

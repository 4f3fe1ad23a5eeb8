package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.ChoiceItemsBean;
import com.zenletix.module.exams.widget.ExamCheckButton;
import com.zenletix.module.exams.widget.RichTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Shows each multi-choice option as a check button titled by its item code, with the answer text
 * rendered from HTML.
 */
public class MultiAnswerAdapter extends BaseQuickAdapter<ChoiceItemsBean, AutoBaseViewHolder> {

    private Context context;

    private RichTextUtils richTextUtils;

    public MultiAnswerAdapter(Context context) {
        super(R.layout.layout_exam_multi_item);
        this.context = context;
        richTextUtils = new RichTextUtils();
    }

    @Override
    protected void convert(final AutoBaseViewHolder helper, ChoiceItemsBean item) {
        if (item == null) {
            return;
        }

        // A new TextView is made on every bind and passed to loadHtml in both of its extra view
        // slots.
        TextView textView = new TextView(context);
        ExamCheckButton ivItemCode = helper.getView(R.id.img_item_code);
        ivItemCode.setIsSelect(item.isIsSelected());
        ivItemCode.setTitleText(item.getItemCode());
        TextView tvItemAnswer = helper.getView(R.id.tv_item_answer);
        richTextUtils.loadHtml(context,tvItemAnswer,textView,textView,item.getItemContent(),2);
        // A tap on the answer text is passed on as an item click at the holder's current position.
        // With no listener set, the tap is ignored.
        tvItemAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep the instrumentation enter and exit calls paired around the listener call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(MultiAnswerAdapter.this, v, helper.getPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}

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

public class SingleAnswerAdapter extends BaseQuickAdapter<ChoiceItemsBean, AutoBaseViewHolder> {

    private Context context;

    private RichTextUtils richTextUtils;

    public SingleAnswerAdapter(Context context) {
        super(R.layout.layout_exam_singe_item);
        this.context = context;
        richTextUtils = new RichTextUtils();
    }

    @Override
    protected void convert(final AutoBaseViewHolder helper, ChoiceItemsBean item) {
        if (item == null) {
            return;
        }

        TextView textView = new TextView(context);
        ExamCheckButton ivItemCode = helper.getView(R.id.img_item_code);
        TextView tvItemAnswer = helper.getView(R.id.tv_item_answer);
        ivItemCode.setIsSelect(item.isIsSelected());
        ivItemCode.setTitleText(item.getItemCode());
        richTextUtils.loadHtml(context,tvItemAnswer,textView,textView,item.getItemContent(),2);
        tvItemAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SingleAnswerAdapter.this, v, helper.getPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}

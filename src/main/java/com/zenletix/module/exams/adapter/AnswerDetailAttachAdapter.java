/*
 * Loads each attachment's file URL into a grid cell with Glide, using the context given at
 * construction.
 */
package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.AttachmentsQuestionBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/** The pictures attached to a submitted question-and-answer, in a grid. */
public class AnswerDetailAttachAdapter extends BaseQuickAdapter<AttachmentsQuestionBean, AutoBaseViewHolder> {
    private Context context;

    public AnswerDetailAttachAdapter(Context context) {
        super(R.layout.layout_exam_answer_detail_attach_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, AttachmentsQuestionBean item) {
        if (item == null) return;
        ImageView imageView = (ImageView) helper.getView(R.id.img_attach);
        // Glide drops the earlier request on the same view, so a recycled cell is not overwritten
        // by a previous picture arriving late.
        Glide.with(context).load(item.getFileUrl()).into(imageView);
    }
}

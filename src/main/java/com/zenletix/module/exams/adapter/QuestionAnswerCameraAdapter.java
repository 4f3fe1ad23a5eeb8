package com.zenletix.module.exams.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.AttachmentsQuestionBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Lists question attachments by file name only. FileUrl is not shown in the row.
 */
public class QuestionAnswerCameraAdapter extends BaseQuickAdapter<AttachmentsQuestionBean, AutoBaseViewHolder> {
    private Context context;
    public QuestionAnswerCameraAdapter(Context context) {
        super(R.layout.layout_exam_question_camera_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, AttachmentsQuestionBean item) {
        // A null item returns before binding, so the row's views keep whatever they held before.
        if(item==null){
            return;
        }
        helper.setText(R.id.tv_item_name,item.getFileName());
    }
}

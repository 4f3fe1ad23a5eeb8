package com.zenletix.module.exams.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.AnalysisBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Shows one AnalysisBean per row: description, content, and rank with a localized ranking label.
 */
public class GeneralAnalysisAdapter extends BaseQuickAdapter<AnalysisBean, AutoBaseViewHolder> {
    private Context context;
    public GeneralAnalysisAdapter(Context context) {
        super(R.layout.layout_exam_general_analysis_item);
        this.context = context;
    }
    @Override
    protected void convert(AutoBaseViewHolder helper, AnalysisBean item) {
        if(item==null){
            return;
        }
        helper.setText(R.id.tv_content_des,item.getContentDes());
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_rank,item.getRank());
        // The full-width colon is appended here rather than taken from the string resource.
        helper.setText(R.id.tv_rank_des,context.getResources().getString(R.string.common_ranking)+"：");
    }
}

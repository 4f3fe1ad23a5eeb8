/*
 * Binds each comment row with the knowledge title, the comment text, a formatted creation date and
 * a star score.
 */
package com.zenletix.module.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyCommentBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;

/**
 * 我的评论: one row per comment of the user: the knowledge, the stars given, the text and the date.
 */
public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.DatasBean, BaseViewHolder> {

    public MyCommentAdapter() {
        super(R.layout.layout_my_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.DatasBean item) {
        // Every field is written on each bind, so a recycled row keeps nothing from the previous
        // comment.
        helper.setText(R.id.my_comment_item_title, item.getKnowledgeTitle());
        helper.setText(R.id.my_comment_item_content, item.getContent());
        // An empty date shows as blank instead of being passed to formatData2.
        helper.setText(R.id.my_comment_item_date, Utils.isEmpty(item.getCreateDate()) ? "" : Utils.formatData2(item.getCreateDate()));
        ((StarBar) helper.getView(R.id.my_comment_item_score)).setStarMark((float) item.getScore());
    }
}

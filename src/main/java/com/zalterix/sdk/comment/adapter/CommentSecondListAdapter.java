package com.zalterix.sdk.comment.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.bean.KngComments;

/**
 * 二级评论列表
 */
public class CommentSecondListAdapter extends BaseQuickAdapter<KngComments.DatasBean.ReplyCommentsBean, BaseViewHolder> {


    public CommentSecondListAdapter(){
        super(R.layout.fragment_lib_comment_second_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, KngComments.DatasBean.ReplyCommentsBean replyCommentsBean) {
        if(replyCommentsBean == null){
            return;
        }
        //待审核的评论显示审核中标记
        helper.setVisible(R.id.comment_item_second_checkpadding,replyCommentsBean.getAuditStatus()==1);

        // The name is shown grey as a "name: " prefix before the content. Both are parsed as HTML,
        // and null values show as "null".
        helper.setText(R.id.second_comment_name,Html.fromHtml("<font color='#999999'>"+replyCommentsBean.getUserCName()+": </font>"+replyCommentsBean.getCommentContent()));
    }
}

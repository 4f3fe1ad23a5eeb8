package com.zalterix.sdk.comment.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalterix.autosize.utils.AutoSizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.comment.R;
import com.zalterix.sdk.comment.bean.CommentScoreBean;

import java.text.DecimalFormat;
import java.util.List;

public class CommentScoreListAdapter extends BaseQuickAdapter<CommentScoreBean, BaseViewHolder> {
    public CommentScoreListAdapter(Context context) {
        this(context, true);
    }

    int maxWidth = 0;
    boolean isEdite = true;
    Context context;
    TextPaint paint;

    /**
     * With isEdite true, scores are whole numbers, the bar is editable and has at least one star.
     * With false, the bar is read-only and scores show one decimal.
     */
    public CommentScoreListAdapter(Context context, boolean isEdite) {
        super(R.layout.comment_lib_layout_multi_score_item);
        paint = new TextPaint();
        paint.setTextSize(AutoSizeUtils.mm2px(context, 40));
        this.context = context;
        this.isEdite = isEdite;
        decimalFormat = new DecimalFormat("#0.0");
    }

    /**
     * 设置展示的数据
     *
     * @param newData
     */
    @Override
    public void setNewData(List<CommentScoreBean> newData) {
        super.setNewData(newData);
        //找出宽度最大的textView
        float maxWidth = AutoSizeUtils.mm2px(context, 40) * 2;//默认最大宽度
        for (CommentScoreBean commentScoreBean : newData) {
            if (TextUtils.isEmpty(commentScoreBean.getDimensionName())) {
                continue;
            }
            float tmpWidth = paint.measureText(commentScoreBean.getDimensionName());
            if (maxWidth < tmpWidth) {
                maxWidth = tmpWidth;
            }
        }
        this.maxWidth = (int) maxWidth;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        TextView scoreName = holder.getView(R.id.tv_comment_score_name);
        // Every name gets the same width so the rating bars line up.
        scoreName.setWidth(maxWidth);
    }

    DecimalFormat decimalFormat;

    @Override
    protected void convert(BaseViewHolder helper, final CommentScoreBean item) {
        if (item == null) {
            return;
        }
        TextView scoreName = helper.getView(R.id.tv_comment_score_name);
        scoreName.setText("" + item.getDimensionName());
        if (isEdite) {
            // The cast truncates, so 3.7 shows "3" here while line 332 rounds to 4 stars. The
            // read-only branch shows "3.7".
            helper.setText(R.id.tv_comment_score, (int) item.getAvgScore() + context.getString(R.string.check_score));
        } else {
            helper.setText(R.id.tv_comment_score, decimalFormat.format(item.getAvgScore()) + context.getString(R.string.check_score));
        }
        RatingBar scoreRatingBar = helper.getView(R.id.rating_score);
        scoreRatingBar.setIsIndicator(!isEdite);
        scoreRatingBar.setOnRatingBarChangeListener(null);
        scoreRatingBar.setRating(Math.round(item.getAvgScore()));
        // The listener is replaced on each bind so that it writes to the item currently bound.
        scoreRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                //修改传过来的这个item评分改变
                item.setAvgScore((int) v);
                if (isEdite) {
                    //可编辑状态
                    if (v <= 1) {
                        //至少一颗星星
                        ratingBar.setRating(1);
                        v = 1;
                    }
                    // A rating at or below 1, including 0, is stored as 1. The setRating(1) call
                    // can fire this listener again with v = 1, which changes nothing.
                    item.setAvgScore((int) v);
                    helper.setText(R.id.tv_comment_score, (int) item.getAvgScore() + context.getString(R.string.check_score));
                } else {
                    helper.setText(R.id.tv_comment_score, decimalFormat.format(item.getAvgScore()) + context.getString(R.string.check_score));
                }

            }
        });
    }

}

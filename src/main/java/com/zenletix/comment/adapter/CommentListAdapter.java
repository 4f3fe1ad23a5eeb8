package com.zenletix.comment.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.comment.R;
import com.zalterix.sdk.comment.bean.KngComments;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.comment.view.shineview.ShineButton;
import com.zalterix.sdk.comment.adapter.CommentSecondListAdapter;
import com.zalterix.log.alert.Alert;

import java.util.List;

/**
 * Comment list rows with praise, delete, recommended badge and a nested reply list per row.
 */
public class CommentListAdapter extends BaseQuickAdapter<KngComments.DatasBean, AutoBaseViewHolder> {
    private Activity activity;
    private ChildCommentListener childCommentListener;

    public CommentListAdapter(Activity _activity) {
        super(R.layout.fragment_lib_comment_item);
        activity = _activity;
    }

    @Override
    protected void convert(final AutoBaseViewHolder holder, final KngComments.DatasBean datasBean) {
        if (datasBean != null) {
            // Appending "" shows a null name as the text "null" instead of passing null.
            holder.setText(R.id.comment_item_name, datasBean.getUserCName() + "");
            holder.addOnClickListener(R.id.comment_item_second);
            // Calling equals on the current user id means that id must not be null; only the
            // author's own comments show the delete button.
            if (ZenletixDbUtils.getInstance().getUserId().equals(datasBean.getUserId())) {
                holder.setGone(R.id.comment_item_del, true).addOnClickListener(R.id.comment_item_del);
            } else {
                holder.setGone(R.id.comment_item_del, false);
            }
            // getIsTop() equal to 1 marks a recommended comment; getTuijianNum counts the same
            // flag.
            if (datasBean.getIsTop() == 1) {
                holder.setGone(R.id.comment_item_img_recommend, true);
            } else {
                holder.setGone(R.id.comment_item_img_recommend, false);
            }
            final ShineButton btnPraise = holder.getView(R.id.comment_item_praise);
            // init runs on every bind because the view may be recycled.
            btnPraise.init(activity);
            holder.addOnClickListener(R.id.btn_praise);
            // Setting a click listener directly replaces the one added by addOnClickListener on
            // the line above, so the praise tap goes through this code instead.
            holder.getView(R.id.btn_praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Praise is only forwarded while getIsSupport() is 0; a second tap shows the
                    // repeat-praise toast and sends nothing.
                    if (datasBean.getIsSupport() == 0) {
                        btnPraise.setChecked(true, true);
                        if (getOnItemChildClickListener() != null) {
                            // The header count is subtracted so the position matches the data
                            // list; with one header, layout position 3 gives data index 2.
                            getOnItemChildClickListener().onItemChildClick(CommentListAdapter.this, holder.getView(R.id.btn_praise), holder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    } else {
                        Alert.getInstance().showToast(mContext.getString(R.string.comment_msg_repeatpraise));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Both branches set the colour and checked state so a recycled row never keeps the
            // previous item's praise look.
            if (datasBean.getIsSupport() == 0) {
                holder.setTextColor(R.id.tv_praise_count, mContext.getResources().getColor(R.color.praise_nopressed));
                btnPraise.setChecked(false);
            } else {
                btnPraise.setChecked(true);
                holder.setTextColor(R.id.tv_praise_count, mContext.getResources().getColor(R.color.praise_pressed));
            }
            holder.setText(R.id.tv_praise_count, "" + datasBean.getPraiseCount());
            Utils.loadImg(mContext, datasBean.getUserPhotoUrl(), ((ImageView) holder.getView(R.id.comment_item_head)), true);
            holder.setText(R.id.comment_item_time, Utils.formatDisplayTime(datasBean.getCommentTime(), "yyyy-MM-dd HH:mm:ss"));
            // Appending "" turns null content into the text "null" before HTML parsing.
            holder.setText(R.id.comment_item_des, Html.fromHtml("" + datasBean.getCommentContent()));
            // The reply list is hidden when there are no replies, whether the list is null or
            // empty.
            if (datasBean.getReplyComments() == null || datasBean.getReplyComments().size() == 0) {
                holder.setGone(R.id.comment_item_second_list_layout, false);
            } else {
                holder.setGone(R.id.comment_item_second_list_layout, true);
                RecyclerView child_recycler = holder.getView(R.id.comment_item_second_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // Auto-measure and disabled nested scrolling let the inner list take its full
                // height inside the outer row.
                layoutManager.setAutoMeasureEnabled(true);
                child_recycler.setLayoutManager(layoutManager);
                child_recycler.setHasFixedSize(true);
                child_recycler.setNestedScrollingEnabled(false);
                child_recycler.setItemAnimator(new DefaultItemAnimator());
                // A new adapter and layout manager are made on every bind of a row with replies.
                CommentSecondListAdapter secondListAdapter2 = new CommentSecondListAdapter();
                child_recycler.setAdapter(secondListAdapter2);
                secondListAdapter2.setNewData(datasBean.getReplyComments());
                secondListAdapter2.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        if (childCommentListener != null) {
                            // Passes the outer row's layout position without subtracting headers,
                            // unlike the praise click.
                            childCommentListener.onChildCommentLongClickListener(adapter, holder.getLayoutPosition(), view, position);
                        }
                        // Returning false leaves the long click not consumed.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Counts loaded comments whose getIsTop() is 1; an empty list gives 0.
     */
    public int getTuijianNum() {
        int tuijianNum = 0;
        List<KngComments.DatasBean> datasBeans = getData();
        for (KngComments.DatasBean data : datasBeans) {
            if (data.getIsTop() == 1) {
                tuijianNum++;
            }
        }
        return tuijianNum;
    }

    public void setChildCommentListener(ChildCommentListener childCommentListener) {
        this.childCommentListener = childCommentListener;
    }

    public interface ChildCommentListener {
        void onChildCommentLongClickListener(BaseQuickAdapter adapter, int position, View view, int secondPosition);
    }
}

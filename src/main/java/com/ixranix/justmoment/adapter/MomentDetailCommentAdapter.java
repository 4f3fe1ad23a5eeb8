package com.ixranix.justmoment.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_String;
import com.privalio.ui.customize.CircleImageView;

import java.util.List;

/**
 * Full comment list for the moment detail screen, with avatar, name, time and text per row and no
 * limit on row count.
 */
public class MomentDetailCommentAdapter extends RecyclerView.Adapter<MomentDetailCommentAdapter.MomentContentViewHold> {
    private List<MomentModule.DatasBean.CommentUsersBean> momentCommentList;
    private Context mContext;
    private SharedPreferencesUtil spf;
    private OnCommentPersonClickListen onCommentPersonClickListen;

    public MomentDetailCommentAdapter(Context context,
                                      List<MomentModule.DatasBean.CommentUsersBean> list) {
        this.momentCommentList = list;
        this.mContext = context;
        spf = new SharedPreferencesUtil(mContext);
    }

    public void setOnCommentPersonClickListen(OnCommentPersonClickListen onCommentPersonClickListen) {
        this.onCommentPersonClickListen = onCommentPersonClickListen;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear after the next
     * notify.
     */
    public void updateDates(List<MomentModule.DatasBean.CommentUsersBean> list) {
        this.momentCommentList = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object the adapter holds, which is the same one the caller passed in.
     */
    public void clear() {
        momentCommentList.clear();
        notifyDataSetChanged();
    }

    @Override
    public MomentContentViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MomentContentViewHold(LayoutInflater.from(mContext)
                .inflate(R.layout.activity_moment_detail_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MomentContentViewHold holder, final int position) {
        final MomentModule.DatasBean.CommentUsersBean momentComment = momentCommentList.get(position);
        // Each view is tagged with the comment id and filled only while its tag equals that id, so
        // getCommentId() must not be null.
        holder.tv_moment_detail_comment_name.setTag(momentComment.getCommentId());
        holder.tv_moment_detail_comment_time.setTag(momentComment.getCommentId());
        holder.ci_moment_detail_comment_head.setTag(momentComment.getCommentId());
        holder.tv_moment_comment_content.setTag(momentComment.getCommentId());
        if (holder.tv_moment_detail_comment_name.getTag().equals(momentComment.getCommentId())) {
            holder.tv_moment_detail_comment_name.setText(momentComment.getCreatorName());
        }
        if (holder.tv_moment_detail_comment_time.getTag().equals(momentComment.getCommentId())) {
            // createTime must contain a ".", or substring(0, -1) throws. Only the part before the
            // first "." is parsed with yyyy-MM-dd HH:mm:ss, so anything after it is dropped.
            holder.tv_moment_detail_comment_time.setText(MomentUtil.formatDisplayTime(mContext, momentComment.getCreateTime().substring(0, momentComment.getCreateTime().indexOf(".")), "yyyy-MM-dd HH:mm:ss"));
        }
        if (holder.ci_moment_detail_comment_head.getTag().equals(momentComment.getCommentId())) {
            // moment_head is passed as the default avatar image.
            new UILImageLoader().displayImageView(mContext, momentComment.getImageUrl(), holder.ci_moment_detail_comment_head, R.drawable.moment_head);
        }
        // Reply form without the creator name, which has its own view: "reply target: content".
        // With a two-character reply word, target "Bob" and content "hi", the pieces are "xx "
        // 0-3, "Bob " 3-7 and ": hi" 7-11.
        if (!Utils_String.isEmpty(momentComment.getTargetUserId())) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            int start = 0, end = 0;
            end = start + (mContext.getString(R.string.moment_index_reply).length() + 1);
            spannableString.append(mContext.getString(R.string.moment_index_reply) + " ")
                    .setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_333333)
                    ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start = end;
            // Target name must not be null here. The +1 is its trailing space.
            end = end + (momentComment.getTargetUserName().length() + 1);
            spannableString.append(momentComment.getTargetUserName() + " ")
                    .setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_1a81da)
                    ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start = end;
            // Content must not be null. The +2 covers the ": " prefix.
            end = end + momentComment.getContent().length() + 2;
            spannableString.append(": " + momentComment.getContent())
                    .setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_333333)
                    ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (momentComment.getCommentId().equals(holder.tv_moment_comment_content.getTag())) {
                holder.tv_moment_comment_content.setText(spannableString);
            }
        } else {
            // Plain form shows only the content, coloured over its full length.
            if (momentComment.getCommentId().equals(holder.tv_moment_comment_content.getTag())) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                int start = 0, end = 0;
                end = momentComment.getContent().length();
                spannableString.append(momentComment.getContent())
                        .setSpan(new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.color_333333)
                        ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (momentComment.getCommentId().equals(holder.tv_moment_comment_content.getTag())) {
                    holder.tv_moment_comment_content.setText(spannableString);
                }
            }
        }
        // Tapping your own comment (creator equal to MomentConstantsData.MOMENT_USERID) calls
        // deletComment, and any other comment goes to showMomentComment. The listener must be set
        // first, and getCreator() must not be null.
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (momentComment.getCreator().equals(MomentConstantsData.MOMENT_USERID)) {
                    onCommentPersonClickListen.deletComment(holder.ll_comment, momentComment);
                } else {
                    onCommentPersonClickListen.showMomentComment(holder.ll_comment, momentComment);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hides the separator on the last row only. Other rows set it back to visible because
        // holders are reused.
        if (position == momentCommentList.size() - 1) {
            holder.tv_moment_detail_comment_line.setVisibility(View.GONE);
        } else {
            holder.tv_moment_detail_comment_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike MomentCommentAdapter, every comment is shown.
        return momentCommentList.size();
    }

    class MomentContentViewHold extends RecyclerView.ViewHolder {
        TextView tv_moment_comment_content;//内容
        TextView tv_moment_detail_comment_name;//姓名
        TextView tv_moment_detail_comment_time;//时间
        CircleImageView ci_moment_detail_comment_head;//头像
        TextView tv_moment_detail_comment_line;//分割线
        LinearLayout ll_comment;//点击回复

        public MomentContentViewHold(View itemView) {
            super(itemView);
            tv_moment_comment_content = (TextView) itemView.findViewById(R.id.moment_detail_comment_content);
            tv_moment_detail_comment_name = (TextView) itemView.findViewById(R.id.moment_detail_comment_name);
            tv_moment_detail_comment_time = (TextView) itemView.findViewById(R.id.moment_detail_comment_time);
            ci_moment_detail_comment_head = (CircleImageView) itemView.findViewById(R.id.moment_detail_comment_head);
            tv_moment_detail_comment_line = (TextView) itemView.findViewById(R.id.moment_detail_comment_line);
            ll_comment = (LinearLayout) itemView.findViewById(R.id.moment_detail_comment);
        }
    }

    public interface OnCommentPersonClickListen {
        void showMomentComment(View view, MomentModule.DatasBean.CommentUsersBean momentComment);

        void deletComment(View view, MomentModule.DatasBean.CommentUsersBean momentComment);
    }
}

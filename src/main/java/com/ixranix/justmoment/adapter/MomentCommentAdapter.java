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
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_String;

import java.util.List;

/**
 * Compact comment list under one moment. Each row is a single styled line, and at most 20 rows are
 * shown however long the list is.
 */
public class MomentCommentAdapter extends RecyclerView.Adapter<MomentCommentAdapter.MomentContentViewHold> {
    private List<MomentModule.DatasBean.CommentUsersBean> momentCommentList;
    private Context mContext;
    private SharedPreferencesUtil spf;
    private OnCommentPersonClickListen onCommentPersonClickListen;

    public MomentCommentAdapter(Context context,
                                List<MomentModule.DatasBean.CommentUsersBean> list) {
        this.momentCommentList = list;
        this.mContext = context;
        spf = new SharedPreferencesUtil(mContext);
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

    public void setOnCommentPersonClickListen(OnCommentPersonClickListen onCommentPersonClickListen) {
        this.onCommentPersonClickListen = onCommentPersonClickListen;
    }

    @Override
    public MomentContentViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MomentContentViewHold(LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_index_moment_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final MomentContentViewHold holder, final int position) {
        final MomentModule.DatasBean.CommentUsersBean momentComment = momentCommentList.get(position);
        // The tag records which comment this row shows. Text below is set only while the tag
        // equals this comment's id, so getCommentId() must not be null.
        holder.tv_moment_comment_content.setTag(momentComment.getCommentId());
        // Reply form, "creator reply target: content". With creator "Ann", a two-character reply
        // word, target "Bob" and content "hi", the pieces are "Ann" 0-3, " xx " 3-7 (coloured from
        // 4, skipping the space), "Bob " 7-11 and ": hi" 11-15.
        if (!Utils_String.isEmpty(momentComment.getTargetUserId())) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            int start = 0, end = 0;
            // A null creator name gives a zero-length name span.
            end = momentComment.getCreatorName() == null ? 0 : momentComment.getCreatorName().length();
            spannableString.append(momentComment.getCreatorName() == null ? "" : momentComment.getCreatorName())
                    .setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_1a81d1)
                    ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start = end;
            // The +2 covers the spaces on both sides of the reply word.
            end = end + (mContext.getString(R.string.moment_index_reply).length() + 2);
            spannableString.append(" " + mContext.getString(R.string.moment_index_reply) + " ")
                    .setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_333333)
                    ), start + 1, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start = end;
            // Advances by the target name plus its trailing space, or by 0 when the name is null.
            end = end + (momentComment.getTargetUserName() != null ? momentComment.getTargetUserName().length() + 1 : 0);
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
            // Plain form, "creator : content". With creator "Ann" and content "hi" the text is
            // "Ann : hi", and the content colour runs 4-8, starting after the separating space.
            if (momentComment.getCommentId().equals(holder.tv_moment_comment_content.getTag())) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                int start = 0, end = 0;
                end = momentComment.getCreatorName() == null ? 0 : momentComment.getCreatorName().length();
                spannableString.append(momentComment.getCreatorName() == null ? "" : momentComment.getCreatorName())
                        .setSpan(new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.color_1a81da)
                        ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.append(" ");
                start = end;
                // The +3 covers the space appended above plus the ": " prefix.
                end = end + momentComment.getContent().length() + 3;
                spannableString.append(": " + momentComment.getContent())
                        .setSpan(new ForegroundColorSpan(
                                mContext.getResources().getColor(R.color.color_333333)
                        ), start + 1, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_moment_comment_content.setText(spannableString);
            }
        }
        // Tapping your own comment (creator equal to MomentConstantsData.MOMENT_USERID) calls
        // deletComment, and any other comment goes to showMomentComment. The listener must be set
        // before a row can be tapped, and getCreator() must not be null.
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

    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at 20. Items past that stay in the list but are never bound.
        return momentCommentList.size() >= 20 ? 20 : momentCommentList.size();
    }

    class MomentContentViewHold extends RecyclerView.ViewHolder {
        TextView tv_moment_comment_content;//内容
        LinearLayout ll_comment;//评论整体

        public MomentContentViewHold(View itemView) {
            super(itemView);
            tv_moment_comment_content = (TextView) itemView.findViewById(R.id.tv_moment_comment_content);
            ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_moment_comment);
        }
    }

    /**
     * Callbacks for a tapped comment row. Both receive the row's container view and the comment.
     */
    public interface OnCommentPersonClickListen {
        void showMomentComment(View view, MomentModule.DatasBean.CommentUsersBean momentComment);

        void deletComment(View view, MomentModule.DatasBean.CommentUsersBean momentComment);
    }
}

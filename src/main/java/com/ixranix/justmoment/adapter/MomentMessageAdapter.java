/*
 * Binds each message to a row: head picture, name, either the comment text or a praise heart, and
 * a display time. The caller fills the list through the base adapter and then calls setItemCount.
 * Until it does, itemCount stays 0 and no rows show, because getItemCount takes the smaller of
 * itemCount and the number of rows held.
 */
package com.ixranix.justmoment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranix.community.widget.ListBaseAdapter;
import com.ixranix.community.widget.SuperViewHolder;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.entity.MomentMessage;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.zalterix.goldteam.util.Utils_String;
import com.privalio.ui.customize.CircleImageView;

/**
 * The rows of the moment messages: who praised or commented on one of your moments, and when.
 * The screen may show fewer rows than it holds (the unread ones first, the rest behind "more"):
 * {@link #setItemCount} sets how many are shown.
 */
public class MomentMessageAdapter extends ListBaseAdapter<MomentMessage.DatasBean> {

    private final UILImageLoader uilImageLoader = new UILImageLoader();
    private int itemCount;

    public MomentMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment_message_item;
    }

    /** How many of the held rows are shown; never more than are held. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        // With 12 rows held and itemCount 5, five rows show. With itemCount 20, all 12 show, so
        // onBindItemHolder never reads past the list.
        return Math.min(itemCount, mDataList.size());
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MomentMessage.DatasBean message = mDataList.get(position);
        CircleImageView head = holder.getView(R.id.img_moment_message_head);
        TextView name = holder.getView(R.id.tv_moment_message_name);
        TextView content = holder.getView(R.id.tv_moment_message_content);
        ImageView praise = holder.getView(R.id.img_moment_message_praise);
        TextView time = holder.getView(R.id.tv_moment_message_time);
        uilImageLoader.displayImageView(mContext, message.getImageUrl(), head, R.drawable.moment_head);
        name.setText(message.getFullName());
        // A message without text is a praise: the heart shows instead of the comment.
        if (Utils_String.isEmpty(message.getContent())) {
            content.setVisibility(View.GONE);
            praise.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(message.getContent());
            praise.setVisibility(View.GONE);
        }
        String created = message.getCreateTime();
        // Everything from the first dot on is cut so that the rest fits the pattern passed below.
        // A dot at index 0 is left as it is.
        if (created != null && created.indexOf(".") > 0) created = created.substring(0, created.indexOf("."));
        time.setText(created == null ? "" : MomentUtil.formatDisplayTime(mContext, created, "yyyy-MM-dd HH:mm:ss"));
    }
}

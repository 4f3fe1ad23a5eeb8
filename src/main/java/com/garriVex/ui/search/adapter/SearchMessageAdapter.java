package com.garriVex.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.logic.config.Constants;
import com.elteVia.model.message.AnnouncementMessage;

import java.util.Date;
import java.util.List;

/**
 * List adapter for message search hits, one row per EMMessage.
 */
public class SearchMessageAdapter extends BaseAdapter {
    private List<EMMessage> messages;
    private Context context;

    public SearchMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes to it show up on the next bind.
     */
    public void setMessages(List<EMMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        if (CommonUtil.isValid(messages)) {
            return messages.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_row_search_message, null);
            holder = new ViewHolder(view);
            view.setTag(Constants.VIEW_TAG_KEY, holder);
        } else {
            holder = (ViewHolder) view.getTag(Constants.VIEW_TAG_KEY);
        }
        EMMessage message = messages.get(position);
        // Announcement messages show a fixed icon and name instead of the sender's contact info.
        if (AnnouncementMessage.isMe(message)) {
            ImageLoaderUtil.disPlay("drawable://" + R.drawable.im_announcement_icon, holder.avatar, R.drawable.im_announcement_icon);
            holder.avatar.setTag(Constants.VIEW_TAG_KEY, message.getFrom());
            holder.name.setText(R.string.im_announcement_group_name);
            // Replaces whatever tag a recycled row's name view still carries.
            holder.name.setTag(Constants.VIEW_TAG_KEY, "");
        } else {
            ContactInfoShowUtil.getInstance().showUserAvatar(message.getFrom(), holder.avatar);
            ContactInfoShowUtil.getInstance().showUserName(message.getFrom(), holder.name);
        }
        // getMsgTime is passed to Date as milliseconds since the epoch.
        holder.time.setText(CommonUtil.getTimestampString(new Date(message.getMsgTime())));
        // Every message must have a text body, or this cast throws ClassCastException.
        holder.message.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
        return view;
    }

    private static class ViewHolder {
        private TextView name;
        private TextView message;
        private TextView time;
        private ImageView avatar;

        private ViewHolder(View view) {
            name = view.findViewById(R.id.name);
            message = view.findViewById(R.id.message);
            time = view.findViewById(R.id.time);
            avatar = view.findViewById(R.id.avatar);
        }
    }
}

package com.garriVex.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.privalio.ui.customize.CircleImageView;
import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.logic.config.Constants;
import com.elteVia.manager.StudyGroupManager;
import com.elteVia.model.common.Contact;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * List adapter for conversation search results. Row 0 also carries a tip header above its content.
 */
public class SearchCVSAdapter extends BaseAdapter {
    private List<Item> items;
    private boolean showTime = false;
    private String tipMessage;
    private Context context;

    public SearchCVSAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter. Null
     * or empty input leaves an empty list.
     */
    public void setItems(List<Item> items) {
        this.items = new ArrayList<>();
        if (CommonUtil.isValid(items)) {
            this.items.addAll(items);
        }
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    @Override
    public int getCount() {
        if (CommonUtil.isValid(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_search_cvs_item, null);
            holder = new ViewHolder();
            holder.messageTip = view.findViewById(R.id.message_tip);
            holder.tipLine = view.findViewById(R.id.conversation_view_tip_line);
            holder.avatar = view.findViewById(R.id.avatar);
            holder.name = view.findViewById(R.id.name);
            holder.time = view.findViewById(R.id.time);
            holder.content = view.findViewById(R.id.content);
            view.setTag(Constants.VIEW_TAG_KEY, holder);
        } else {
            holder = (ViewHolder) view.getTag(Constants.VIEW_TAG_KEY);
        }
        // Only row 0 shows the tip label and line. Every other row hides them explicitly, because
        // a recycled view may have been row 0.
        if (position == 0) {
            holder.messageTip.setVisibility(View.VISIBLE);
            holder.tipLine.setVisibility(View.VISIBLE);
            // With a null or empty tipMessage the label keeps whatever text it already holds.
            if (CommonUtil.isValid(tipMessage)) {
                holder.messageTip.setText(tipMessage);
            }
        } else {
            holder.messageTip.setVisibility(View.GONE);
            holder.tipLine.setVisibility(View.GONE);
        }
        // This only shows or hides the time view. Its text is set below either way.
        if (showTime) {
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
        }
        Item item = (Item) getItem(position);
        if (item != null) {
            String key = item.key;
            if (CommonUtil.isValid(key)) {
                String id = Contact.getIDFromKey(key);
                // key type 2 is a group conversation
                if (Contact.getTypeFromKey(key) == 2) {
                    if (StudyGroupManager.isStudyGroup(id)) {
                        ImageLoaderUtil.disPlay("drawable://" + R.drawable.im_study_group_avatar, holder.avatar, ImageLoaderUtil.getGroupDefaultAvatarIconId());
                    } else {
                        ImageLoaderUtil.disPlay(ImageLoaderUtil.getGroupDefaultAvatarIconUrl(), holder.avatar, ImageLoaderUtil.getGroupDefaultAvatarIconId());
                    }
                    // Keeps the group id on the avatar under VIEW_TAG_KEY. This is the avatar's
                    // own tag, separate from the holder stored on the row view under the same key.
                    holder.avatar.setTag(Constants.VIEW_TAG_KEY, id);
                    ContactInfoShowUtil.getInstance().showGroupName(id, holder.name);
                } else {
                    ContactInfoShowUtil.getInstance().showUserAvatar(id, holder.avatar);
                    ContactInfoShowUtil.getInstance().showUserName(id, holder.name);
                }
            }
            // item.time is read as milliseconds since the epoch.
            holder.time.setText(CommonUtil.getTimestampString(new Date(item.time)));
            // Content goes through the smiley converter and is set as spannable text so emoji
            // spans render.
            holder.content.setText(EaseSmileUtils.getSmiledText(context, item.content), (TextView.BufferType.SPANNABLE));
        }
        return view;
    }

    private static class ViewHolder {
        private TextView messageTip;
        private View tipLine;
        private CircleImageView avatar;
        private TextView name;
        private TextView time;
        private TextView content;
    }

    public static class Item {
        public String key;
        public long time;
        public String content;
    }
}

/*
 * Binds each user ID to a row showing the name and avatar from UserPool, falling back to the ID
 * and a default icon. setContactList copies its input into a fresh list, so later changes to the
 * caller's list do not show, and the caller refreshes after setting it. A ViewHolder stored as the
 * view tag saves the view lookups on recycled rows.
 */
package com.garriVex.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.R;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the people of the recent one-to-one conversations: each row is a user ID (the
 * conversation's ID), shown with the user's name and avatar from UserPool, or the bare ID when
 * the user is not known.
 */
public class ShowRecentConversationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setContactList runs; until then getCount reports 0, so no row is bound before it.
     */
    private List<String> contactList;

    public ShowRecentConversationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list. Null or empty input leaves no rows.
     */
    public void setContactList(List<String> contactList) {
        this.contactList = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            this.contactList.addAll(contactList);
        }
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(contactList) ? contactList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position must lie within getCount.
        return CommonUtil.isValid(contactList) ? contactList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_show_recent_conversation_item, null);
            holder = new ViewHolder(convertView);
            // The holder travels with the view, so a recycled row reuses its found views in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String userId = contactList.get(position);
        User user = UserPool.getInstance().getUserById(userId);
        // Unknown users or an empty name show the bare user ID.
        holder.name.setText(user != null && CommonUtil.isValid(user.getName()) ? user.getName() : userId);
        if (user != null && CommonUtil.isValid(user.getAvatarUrl())) {
            ImageLoaderUtil.disPlay(user.getAvatarUrl(), holder.photo, R.drawable.im_member_info_default_icon);
        } else {
            // The default icon is set explicitly so a recycled row does not keep the previous
            // user's avatar.
            holder.photo.setImageResource(R.drawable.im_member_info_default_icon);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView photo;
        private TextView name;

        private ViewHolder(View convertView) {
            name = convertView.findViewById(R.id.recent_conversation_name);
            photo = convertView.findViewById(R.id.conversation_item_photo);
        }
    }
}

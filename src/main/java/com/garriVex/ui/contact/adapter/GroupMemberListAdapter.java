/*
 * Lists a header row followed by one row per member, shifting every position by one to reach the
 * member list. The header shows the member count and hides the avatar. Member rows show the user's
 * name or bare ID, and the avatar or a default icon. setContactItems copies the list, and the
 * caller refreshes afterwards.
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
 * A group's members (Hyphenate user IDs) with name and avatar from UserPool. The first row is the
 * header with the member count; from the second row on, getItem gives the member's user ID.
 */
public class GroupMemberListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> contactItems = new ArrayList<>();

    public GroupMemberListAdapter(Context context) {
        this.context = context;
    }

    public void setContactItems(List<String> value) {
        contactItems.clear();
        if (CommonUtil.isValid(value)) {
            contactItems.addAll(value);
        }
    }

    @Override
    public int getCount() {
        // The header always counts, so an empty group still shows one row with a count of zero.
        return contactItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header, which has no user ID.
        return position > 0 ? contactItems.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_select_multi_group_member_item, parent, false);
            // Every row of this adapter hides the check box, so doing it once at inflation also
            // covers recycled views.
            convertView.findViewById(R.id.group_member_check).setVisibility(View.GONE);
        }
        TextView name = convertView.findViewById(R.id.group_member_name);
        ImageView avatar = convertView.findViewById(R.id.group_member_avatar);
        if (position == 0) {
            avatar.setVisibility(View.GONE);
            name.setText(context.getString(R.string.im_group_member_num, contactItems.size()));
            return convertView;
        }
        // E.g. position 3 reads the third member, at index 2.
        String id = contactItems.get(position - 1);
        User user = UserPool.getInstance().getUserById(id);
        // A recycled header view arrives with its avatar hidden, so member rows must show it
        // again.
        avatar.setVisibility(View.VISIBLE);
        name.setText(user != null && CommonUtil.isValid(user.getName()) ? user.getName() : id);
        if (user != null && CommonUtil.isValid(user.getAvatarUrl())) {
            ImageLoaderUtil.disPlay(user.getAvatarUrl(), avatar, R.drawable.im_member_info_default_icon);
        } else {
            avatar.setImageResource(R.drawable.im_member_info_default_icon);
        }
        return convertView;
    }
}

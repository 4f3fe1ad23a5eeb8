/*
 * Shows a copy of a group list as rows, each with a name and a fixed default icon. setGroups
 * replaces the copy but does not notify, so the caller must call notifyDataSetChanged afterwards.
 * Until the first setGroups the list is null and the adapter reports no rows.
 */
package com.garriVex.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.R;
import com.elteVia.common.util.CommonUtil;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the Hyphenate groups the user joined, by name, for the group picker.
 */
public class GroupAdapter extends BaseAdapter {
    private Context context;
    private List<EMGroup> groups;

    public GroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list. Null or empty input leaves the adapter with no rows.
     */
    public void setGroups(List<EMGroup> value) {
        // A fresh list each time, so later changes to the caller's list do not reach the adapter.
        groups = new ArrayList<>();
        if (CommonUtil.isValid(value)) {
            groups.addAll(value);
        }
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(groups) ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return CommonUtil.isValid(groups) && position >= 0 && position < groups.size() ? groups.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupHoldView holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters on the item's root in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.im_contact_item_child, null);
            holder = new GroupHoldView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHoldView) convertView.getTag();
        }
        // getView is only asked for positions below getCount, so groups is non-null here.
        EMGroup group = groups.get(position);
        // A group with no usable name is shown by its id.
        holder.name.setText(CommonUtil.isValid(group.getGroupName()) ? group.getGroupName() : group.getGroupId());
        holder.photo.setImageResource(R.drawable.im_member_info_default_icon);
        return convertView;
    }

    /**
     * Caches the two child views in the row's tag, so reused rows skip the lookups.
     */
    private static class GroupHoldView {
        private ImageView photo;
        private TextView name;

        private GroupHoldView(View convertView) {
            photo = convertView.findViewById(R.id.contact_item_photo);
            name = convertView.findViewById(R.id.contact_item_name);
        }
    }
}

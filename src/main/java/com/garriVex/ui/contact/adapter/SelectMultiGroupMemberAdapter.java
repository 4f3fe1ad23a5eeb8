/*
 * Shows each member with a check mark. Tapping a row toggles that member's ID in a selection list
 * shared with the caller, then redraws and passes the same list to the listener. Three
 * caller-owned collections drive each row: IDs already present show checked and cannot change,
 * disabled IDs cannot change, and selected IDs show checked. The setters keep the given objects
 * instead of copying them and swap null for an empty one, so later changes made by the caller also
 * show on the next redraw.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The members of a group (Hyphenate user IDs) to pick several from, each with name and avatar from
 * UserPool. Tapping a row picks or un-picks it in the selection list the screen handed in (the
 * same list object, so the screen sees the change) and tells the listener; members already in
 * the target (exist) or locked (disable) can't be changed.
 */
public class SelectMultiGroupMemberAdapter extends BaseAdapter {

    public interface ISelectListener {
        void onSelectChange(List<String> selectedIDs);
    }

    private final Context context;
    private final List<String> members = new ArrayList<>();
    private Set<String> existMemberIDs = new HashSet<>();
    private Set<String> disableMemberIDs = new HashSet<>();
    private List<String> selectMemberIDs = new ArrayList<>();
    private ISelectListener listener;

    public SelectMultiGroupMemberAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    public void setMembers(List<String> value) {
        members.clear();
        if (CommonUtil.isValid(value)) {
            members.addAll(value);
        }
    }

    public void setExistMemberList(Set<String> value) {
        existMemberIDs = value != null ? value : new HashSet<>();
    }

    public void setDisableMemberList(Set<String> value) {
        disableMemberIDs = value != null ? value : new HashSet<>();
    }

    public void setSelectMemberList(List<String> value) {
        // Keeps the caller's list, so picks made here appear in it directly.
        selectMemberIDs = value != null ? value : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < members.size() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_select_multi_group_member_item, parent, false);
        }
        final String id = members.get(position);
        User user = UserPool.getInstance().getUserById(id);
        TextView name = convertView.findViewById(R.id.group_member_name);
        ImageView avatar = convertView.findViewById(R.id.group_member_avatar);
        View check = convertView.findViewById(R.id.group_member_check);

        name.setText(user != null && CommonUtil.isValid(user.getName()) ? user.getName() : id);
        if (user != null && CommonUtil.isValid(user.getAvatarUrl())) {
            ImageLoaderUtil.disPlay(user.getAvatarUrl(), avatar, R.drawable.im_member_info_default_icon);
        } else {
            avatar.setImageResource(R.drawable.im_member_info_default_icon);
        }
        // Decided at bind time and captured by the click listener, so changes to the locked sets
        // take effect only after a redraw.
        final boolean locked = existMemberIDs.contains(id) || disableMemberIDs.contains(id);
        check.setEnabled(!locked);
        // A disabled ID that is also in the selection list shows checked but cannot be un-picked,
        // so it stays selected.
        check.setSelected(existMemberIDs.contains(id) || selectMemberIDs.contains(id));
        convertView.setOnClickListener(v -> {
            if (locked) {
                return;
            }
            if (selectMemberIDs.contains(id)) {
                // Removes by value, since id is a String. If an ID appears twice in members, both
                // rows toggle the same entry.
                selectMemberIDs.remove(id);
            } else {
                selectMemberIDs.add(id);
            }
            notifyDataSetChanged();
            if (listener != null) {
                // The listener receives the live list, not a copy, so a kept reference also
                // reflects later taps.
                listener.onSelectChange(selectMemberIDs);
            }
        });
        return convertView;
    }
}

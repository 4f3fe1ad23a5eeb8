package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.pool.MemberPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing member ids to be added. Ids already present in existMemberList are dropped from
 * the list.
 */
public class ShowMemberListAdapter extends BaseAdapter {
    private static class ViewHolder {
        private CircleImageView photo;
        private TextView name;
        private CheckBox isCheck;
        private ImageView onlineStatus;

        public ViewHolder(View convertView) {
            photo = (CircleImageView) convertView.findViewById(R.id.group_members_edit_item_photo);
            name = (TextView) convertView.findViewById(R.id.group_members_edit_item_name);
            isCheck = (CheckBox) convertView.findViewById(R.id.group_members_edit_item_ischeck);
            onlineStatus = (ImageView) convertView.findViewById(R.id.group_members_item_online_state);
            // The checkbox is hidden for the life of the row, so this list is display only.
            isCheck.setVisibility(View.GONE);
        }
    }

    private Context context = null;

    public ShowMemberListAdapter(Context context) {
        this.context = context;
    }

    private List<Long> pendingMemberList = null; // 待添加的成员列表
    private List<Long> existMemberList = null; // 已存在的成员列表

    /**
     * setExistMembers must be called first for its ids to be filtered out. Setting it afterward
     * does not filter the current list again.
     */
    public void setContactItems(List<Long> contactEditItems) {
        if (pendingMemberList == null) {
            pendingMemberList = new ArrayList<Long>();
        }
        pendingMemberList.clear();
        if (CommonUtil.isValid(contactEditItems)) {
            pendingMemberList.addAll(contactEditItems);
        }

        // 检查是否包含已存在的成员
        if (CommonUtil.isValid(existMemberList)) {
            // Unboxing to a long makes remove() take the Object overload, which removes the first
            // equal id. A long cannot match the int index overload, so the value is never used as
            // a position. If an id appears twice, one copy is left.
            for (long exitId : existMemberList) {
                pendingMemberList.remove(exitId);
            }
        }
    }

    public void setExistMembers(List<Long> values) {
        // The caller's list is kept by reference, not copied.
        existMemberList = values;
    }

    /**
     * Returns a copy, so callers cannot change the adapter's list.
     */
    public List<Long> getContactItems() {
        List<Long> result = new ArrayList<Long>();
        if (CommonUtil.isValid(pendingMemberList)) {
            result.addAll(pendingMemberList);
        }
        return result;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(pendingMemberList) ? pendingMemberList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object ret = null;
        // The bounds check returns null for a position outside the list instead of throwing.
        if (position >= 0 && position < pendingMemberList.size()) {
            ret = pendingMemberList.get(position);
        }
        return ret;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ShowMemberListAdapter.ViewHolder hdv = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_select_member_item, null);
            hdv = new ShowMemberListAdapter.ViewHolder(view);
            view.setTag(hdv);
        }
        // The tag is read in both cases. Views are only inflated here, so every recycled view
        // already has a holder.
        hdv = (ShowMemberListAdapter.ViewHolder) view.getTag();

        if (CommonUtil.isValid(pendingMemberList)) {
            if (position < pendingMemberList.size()) {
                long curMemberID = pendingMemberList.get(position);
                // The name and avatar come from the shared member pool at bind time, not from the
                // stored id list.
                Member curMember = MemberPool.getInstance().getMemberByID(curMemberID);
                hdv.name.setText(curMember.getName());
                ImageUtil.displayUserOnline(curMember.getId(), hdv.onlineStatus);
                ImageLoaderUtil.displayContactAvatar(curMember, hdv.photo, R.drawable.im_member_info_default_icon);
            }
        }
        return view;
    }
}

package com.privalio.ui.organization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.customize.ViewHolder;

import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists groups as checkable rows and keeps the checked set in selectedGroup. Every item in the
 * list must be a Department, because the constructor casts each one.
 */
public class ChooseGroupAdapter extends BaseAdapter{
    private List<Contact> groupList;
    private List<Contact>selectedGroup = new ArrayList<>();

    private Context context;

    /**
     * Groups that already contain curMemberId start out checked.
     */
    public ChooseGroupAdapter(Context context, long curMemberId, List<Contact> mGroupList) {
        this.context = context;
        groupList = mGroupList;
        for(Contact g : groupList)
            if (((Department)g).isContainMember(curMemberId))
                selectedGroup.add(g);
    }

    public List<Contact>getSelectedGroup(){
        // Sorts in place by id, with nulls first, so callers get the same list object in sorted
        // order.
        Collections.sort(selectedGroup, (lhs, rhs) -> lhs == null ? -1 : rhs == null ? 1 : (int)(lhs.getId() - rhs.getId()));
        return selectedGroup;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.get(context, convertView, parent, R.layout.im_contact_item_child);

        ((TextView)vh.getView(R.id.contact_item_name)).setText(groupList.get(position).getName());
        ImageLoaderUtil.displayContactAvatar(groupList.get(position), (ImageView)vh.getView(R.id.contact_item_photo), R.drawable.im_member_info_default_icon);
        CheckBox checkBox = (CheckBox)vh.getView(R.id.group_checkbox);

        checkBox.setVisibility(View.VISIBLE);
        // Check state comes from selectedGroup, not from the recycled view, so reused rows show
        // the right state.
        checkBox.setChecked(selectedGroup.contains(groupList.get(position)));
        vh.getConvertView().setOnClickListener(v -> {
            // The set is updated before the box is toggled, so the box's current state still means
            // "was selected".
            if (!checkBox.isChecked()) selectedGroup.add(groupList.get(position));
            else selectedGroup.remove(groupList.get(position));
            checkBox.setChecked(!checkBox.isChecked());
        });

        return vh.getConvertView();
    }
}

package com.privalio.ui.contact.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ImageUtil;
import com.privalio.ui.customize.CircleImageView;
import com.privalio.ui.customize.CommonDialog;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List adapter mixing departments and members. Members can be checked or unchecked, and tapping a
 * department is passed on to the listener. Members in the exist set show as checked but disabled,
 * and they count toward maxNum.
 */
public class SingleSelectDepartmentAdapter extends BaseAdapter {
    private List<Contact>       depOrMemberList;
    private List<Long>          selectMemberList;
    private Set<Long>           existMemberList;
    private Context             context;
    private ISelectListener     listener;

    private String  maxTip = "";
    private int     maxNum = Integer.MAX_VALUE;

    public SingleSelectDepartmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter. A
     * null or empty list leaves the adapter with no rows.
     */
    public void setContacts(List<Contact> contactList){
        depOrMemberList = new ArrayList<>();
        if( CommonUtil.isValid(contactList) ){
            depOrMemberList.addAll(contactList);
        }
    }

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and onItemClick adds to and removes from it.
     * getView calls contains on it for every member row, so it must be set before the list is
     * shown.
     */
    public void setSelectMemberList(List<Long> value) {
        selectMemberList = value;
    }

    /**
     * Copies the given set; null or empty gives an empty set. Until this is called the field is
     * null, which the code treats as having no existing members.
     */
    public void setExistMemberList(Set<Long> value){
        existMemberList = new HashSet<>();
        if( CommonUtil.isValid(value) ){
            existMemberList.addAll(value);
        }
    }

    public void setMaxNum(int value){
        maxNum = value;
    }

    public void setMaxTip(String value){
        maxTip = value;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(depOrMemberList) ?  depOrMemberList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtil.isValid(depOrMemberList) ? depOrMemberList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private CheckBox isCheck;
        private ImageView onlineStatus;
        private ImageView nextIcon;
        private ImageView departmentSeparateLine;

        public ViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            isCheck = (CheckBox) view.findViewById(R.id.is_check);
            onlineStatus = (ImageView) view.findViewById(R.id.online_state);
            nextIcon = (ImageView) view.findViewById(R.id.next_image);
            departmentSeparateLine = (ImageView) view.findViewById(R.id.department_separate_line);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a ViewHolder tag cannot be reused, so it is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.department_single_select_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Contact contact = depOrMemberList.get(position);
        if (contact != null) {
            if (contact instanceof Member) {
                final Member curMember = (Member) contact;
                final long curMemberID = contact.getId();
                holder.name.setText(contact.getName());
                holder.onlineStatus.setVisibility(View.VISIBLE);
                ImageUtil.displayUserOnline(curMember.getId(), holder.onlineStatus);

                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.member_info_default_icon);

                holder.isCheck.setVisibility(View.VISIBLE);
                // The click lambda toggles this checkbox, which belongs to the row being bound
                // here.
                final CheckBox tmpCheckBox = holder.isCheck;

                if ( existMemberList != null && existMemberList.contains(curMemberID)) {
                    tmpCheckBox.setButtonDrawable(R.drawable.selected_icon_diable);
                    holder.isCheck.setEnabled(false);
                } else {
                    tmpCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
                    holder.isCheck.setEnabled(true);
                }
                // The checked state is set again on every bind, because a recycled view keeps the
                // state of the row it showed before.
                holder.isCheck.setChecked(selectMemberList.contains(curMemberID));
                holder.nextIcon.setVisibility(View.GONE);
                holder.departmentSeparateLine.setVisibility(View.GONE);
                convertView.setOnClickListener(v -> onItemClick(tmpCheckBox, curMemberID));
            } else if (contact instanceof Department) {
                holder.name.setText(contact.getName());
                holder.onlineStatus.setVisibility(View.GONE);
                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.member_info_default_icon);
                holder.isCheck.setVisibility(View.GONE);
                holder.nextIcon.setVisibility(View.VISIBLE);
                // The separator shows only under the department whose next row is a member, which
                // marks where the departments end and the members begin.
                if (isLastDepartment(position)) {
                    holder.departmentSeparateLine.setVisibility(View.VISIBLE);
                } else {
                    holder.departmentSeparateLine.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDepartmentSelect((Department) contact);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Rows in the exist set ignore clicks. A new selection is refused with the maxTip dialog once
     * selected plus existing members reach maxNum. For example, with maxNum 10, 3 existing and 7
     * selected, the next pick shows the dialog.
     */
    private void onItemClick(CheckBox mCheckBox, long curMemberID){
        if ( (existMemberList == null) || !existMemberList.contains(curMemberID)) {
            if (selectMemberList != null) {
                if (!selectMemberList.contains(curMemberID)) {
                    int existCount = existMemberList == null ? 0 : existMemberList.size();
                    // Uses ==, not >=, so the limit only holds while the count never passes maxNum
                    // by some other route.
                    if (selectMemberList.size() + existCount == maxNum) {
                        DialogUtil.showOneButtonDialog(context, context.getString(R.string.determine), maxTip, new CommonDialog.IDialogClickCallBack() {
                            @Override
                            public void onLeftClick(Dialog singleSelectExceedDialog) {
                                singleSelectExceedDialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        selectMemberList.add(curMemberID);
                        mCheckBox.toggle();
                    }
                } else {
                    // remove(Object) is used here, since curMemberID is boxed to a Long, not
                    // remove(int index).
                    selectMemberList.remove(curMemberID);
                    mCheckBox.toggle();
                }
                // The listener is told even when the limit dialog was shown and nothing changed.
                if ( listener != null) {
                    listener.onSelectChange(selectMemberList);
                }
            }
        }
    }

    private boolean isLastDepartment(int position) {
        return (position + 1) < (depOrMemberList.size()) && (depOrMemberList.get(position + 1) instanceof Member);
    }

    public interface ISelectListener {
        void onSelectChange(List<Long> selectMemberIDs);

        void onDepartmentSelect(Department department);
    }
}

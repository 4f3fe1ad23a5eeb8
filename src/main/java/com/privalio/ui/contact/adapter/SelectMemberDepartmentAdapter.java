package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.customize.CircleImageView;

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
 * List adapter mixing Department and Member rows. Tapping a member row toggles its selection,
 * while tapping a department row only reports the department to the listener; department rows are
 * still selected through their checkbox.
 */
public class SelectMemberDepartmentAdapter extends BaseAdapter {

    /**
     * Rows are laid out in list order, and a department is treated as the last one when the next
     * row is a member, so departments are expected to come before members.
     */
    private List<Contact> depOrMemberList;
    private boolean isSelectAll;
    private Set<Long> existMemberList;
    /**
     * Held by reference, not copied, so every toggle here changes the caller's list. It must be
     * set before the first getView, which reads it without a null check.
     */
    private List<String> selectContactKeyList;

    private ISelectListener listener;
    private Context context;

    public SelectMemberDepartmentAdapter(Context mActivity) {
        this.context = mActivity;
    }

    /**
     * Copies the input, so later changes to the caller's list are not seen until this is called
     * again. A null or empty input leaves an empty list.
     */
    public void setContacts(List<Contact> contactList) {
        depOrMemberList = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            depOrMemberList.addAll(contactList);
        }
    }

    public void setListener(ISelectListener mListener) {
        this.listener = mListener;
    }

    public void setSelectContactKeyList(List<String> selectContactKeyList) {
        this.selectContactKeyList = selectContactKeyList;
    }

    /**
     * Members in this set are shown as already chosen and cannot be toggled. A null or empty input
     * gives an empty set.
     */
    public void setExistMemberList(Set<Long> existMemberList) {
        this.existMemberList = new HashSet<>();
        if (CommonUtil.isValid(existMemberList)) {
            this.existMemberList.addAll(existMemberList);
        }
    }

    /**
     * While this is true every row is drawn checked and no row can be unchecked.
     */
    public void setIsSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(depOrMemberList) ? depOrMemberList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtil.isValid(depOrMemberList) ? depOrMemberList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;
        // A recycled view without a holder tag is replaced by a newly inflated one.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            //创建新的view
            view = View.inflate(context, R.layout.im_department_single_select_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        //子元素为部门或者成员,先判断类型，然后再进行逻辑处理
        final Contact contact = depOrMemberList.get(position);
        if (contact != null) {
            if (contact instanceof Member) {
                Member curMember = (Member) contact;
                final long curMemberID = contact.getId();
                holder.name.setText(contact.getName());
                holder.onlineStatus.setVisibility(View.VISIBLE);
                ImageUtil.displayUserOnline(curMember.getId(), holder.onlineStatus);
                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.im_member_info_default_icon);
                //校验存在的成员，设置无法编辑
                if (existMemberList != null && existMemberList.contains(curMemberID)) {
                    // Every checkbox state is set on both branches because recycled views keep
                    // whatever the previous row left behind.
                    holder.isCheck.setButtonDrawable(R.drawable.im_selected_icon_diable);
                    holder.isCheck.setEnabled(false);
                } else {
                    holder.isCheck.setButtonDrawable(R.drawable.im_checkbox_selector);
                    holder.isCheck.setEnabled(true);
                }
                holder.nextIcon.setVisibility(View.GONE);
                holder.departmentSeparateLine.setVisibility(View.GONE);
                // Both the row and the checkbox route to onCheckBoxClick. A disabled checkbox
                // ignores its own clicks, and the row listener skips a disabled checkbox, so an
                // existing member cannot be toggled by tapping the row.
                view.setOnClickListener(v -> {
                    if (holder.isCheck.isEnabled()) {
                        onCheckBoxClick(holder.isCheck, contact.getContactKey());
                    }
                });
            } else if (contact instanceof Department) {
                holder.name.setText(contact.getName());
                holder.onlineStatus.setVisibility(View.GONE);
                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.im_member_info_default_icon);
                holder.nextIcon.setVisibility(View.GONE);
                holder.isCheck.setButtonDrawable(R.drawable.im_checkbox_selector);
                holder.isCheck.setEnabled(true);
                //子类部门与成员的分割线Icon
                if (this.isLastDepartment(position)) {
                    holder.departmentSeparateLine.setVisibility(View.VISIBLE);
                } else {
                    holder.departmentSeparateLine.setVisibility(View.GONE);
                }
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDepartmentSelect((Department) contact);
                    }
                });
            }
            // Checked state is recomputed from the key list on every bind instead of being kept on
            // the view.
            holder.isCheck.setChecked(selectContactKeyList.contains(contact.getContactKey()));
            holder.isCheck.setOnClickListener(v -> onCheckBoxClick(holder.isCheck, contact.getContactKey()));
            // Applied after the key-list check so select-all always wins over the list contents.
            if (isSelectAll) {
                holder.isCheck.setChecked(true);
            }
        }
        return view;
    }

    class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private CheckBox isCheck;
        private ImageView onlineStatus;
        private ImageView nextIcon;
        private ImageView departmentSeparateLine;

        public ViewHolder(View view) {
            this.avatar = view.findViewById(R.id.avatar);
            this.name = view.findViewById(R.id.name);
            this.isCheck = view.findViewById(R.id.is_check);
            this.onlineStatus = view.findViewById(R.id.online_state);
            this.nextIcon = view.findViewById(R.id.next_image);
            this.departmentSeparateLine = view.findViewById(R.id.department_separate_line);
        }
    }

    /**
     * Records the change in the key list before setting the box to match, so the two stay in step. Nothing
     * changes and no callback fires when the key list is null.
     */
    private void onCheckBoxClick(CheckBox mCheckBox, String contactKey) {
        //限定全选不能去除选择成员的相关限制
        if (isSelectAll) {
            ToastUtil.showToast(context.getString(R.string.im_un_select_member_fail_tip));
            // Clicking has already flipped the box, so it is forced back to checked.
            mCheckBox.setChecked(true);
        } else {
            if (selectContactKeyList != null) {
                if (!selectContactKeyList.contains(contactKey)) {
                    selectContactKeyList.add(contactKey);
                    mCheckBox.setChecked(true);
                } else {
                    selectContactKeyList.remove(contactKey);
                    mCheckBox.setChecked(false);
                }
                if (listener != null) {
                    listener.onSelectChange(selectContactKeyList);
                }
            }
        }
    }

    //判断该部门是不是最后一个部门（下一项为成员）
    private boolean isLastDepartment(int position) {
        // This returns false for the final row, so a trailing department gets no separator line.
        return ((position + 1) < this.depOrMemberList.size())
                && this.depOrMemberList.get(position + 1) instanceof Member;
    }

    public interface ISelectListener {

        void onSelectChange(List<String> selectList);

        void onDepartmentSelect(Department department);
    }
}

package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows members and departments in one list. Rows are recycled, so each branch
 * must set every view state it depends on.
 */
public class SendMsgToHierarchyMemberAdapter extends BaseAdapter {
    private Context context;
    private List<Contact> memberOrDepList;

    public interface ISelectListener {
        void onSelectChange(Long memberID);

        void onDepartmentSelect(Department department);
    }

    public SendMsgToHierarchyMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is copied, so later changes to it are not seen until this is called again.
     * A null or empty input gives an empty list.
     */
    public void setContacts(List<Contact> contactList) {
        memberOrDepList = new ArrayList<Contact>();
        if (CommonUtil.isValid(contactList)) {
            memberOrDepList.addAll(contactList);
        }
    }

    private ISelectListener listener;

    public void setListener(ISelectListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (CommonUtil.isValid(memberOrDepList)) {
            count = memberOrDepList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtil.isValid(memberOrDepList) ? memberOrDepList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no holder tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.im_send_msg_to_hierarchy_member_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Contact contact = memberOrDepList.get(position);
        if (null != contact) {

            if (contact instanceof Member) {

                final Member curMember = (Member) contact;
                // The id is captured before the listener is created so the click handler reports
                // this row's member even after the view is recycled.
                final long curMemberID = contact.getId();
                holder.name.setText(contact.getName());
                // Visibility is reset on every bind because a recycled department row leaves this
                // view GONE.
                holder.onlineStatus.setVisibility(View.VISIBLE);
                ImageUtil.displayUserOnline(curMember.getId(), holder.onlineStatus);
                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.im_member_info_default_icon);
                holder.nextIcon.setVisibility(View.GONE);
                holder.departmentSeparateLine.setVisibility(View.GONE);
                // The listener is replaced on every bind so a reused row never fires for the
                // contact it showed before.
                convertView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelectChange(curMemberID);
                    }
                });

            } else if (contact instanceof Department) {
                holder.name.setText(contact.getName());
                holder.onlineStatus.setVisibility(View.GONE);
                ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.im_member_info_default_icon);
                holder.nextIcon.setVisibility(View.VISIBLE);
                // The separator shows only under the department directly followed by a member,
                // which marks the border between departments and members.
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
     * True only when a next item exists and it is a Member. The last position in the list always
     * gives false.
     */
    private boolean isLastDepartment(int pos) {
        return pos + 1 < memberOrDepList.size() &&
                memberOrDepList.get(pos + 1) instanceof Member;
    }

    class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private ImageView onlineStatus;
        private ImageView nextIcon;
        private ImageView departmentSeparateLine;

        public ViewHolder(View view) {
            this.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            this.name = (TextView) view.findViewById(R.id.name);
            this.onlineStatus = (ImageView) view.findViewById(R.id.online_state);
            this.nextIcon = (ImageView) view.findViewById(R.id.next_image);
            this.departmentSeparateLine = (ImageView) view.findViewById(R.id.department_separate_line);
        }
    }
}

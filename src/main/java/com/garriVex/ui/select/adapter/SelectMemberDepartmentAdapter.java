package com.garriVex.ui.select.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.ui.customize.CircleImageView;
import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.logic.config.Constants;
import com.elteVia.model.common.Contact;
import com.elteVia.ui.select.SelectUserFromHierarchyPresenter;
import com.elteVia.ui.skin.IMSkinRes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List adapter for picking users (key type 1) and departments (key type 3), tracking picks by
 * contact key.
 */
public class SelectMemberDepartmentAdapter extends BaseAdapter {

    private Context context;

    private List<SelectUserFromHierarchyPresenter.ContactInfo> contactInfoList;

    public interface ISelectListener {

        void onDepartmentSelect(SelectUserFromHierarchyPresenter.ContactInfo contactInfo);

        /**
         * check whether the user can be selected
         * true: can be selected
         * false: can't be selected
         */
        boolean canContactSelect(String contactKey, int memberCount);

        void onContactSelected(String contactKey);

        void onContactUnSelected(String contactKey);

    }

    private class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView countTv;
        private ImageView isCheck;
        private ImageView nextIcon;
        private View checkContainer;
        private ImageView departmentSeparateLine;

        private ViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            countTv = (TextView) view.findViewById(R.id.count);
            checkContainer = view.findViewById(R.id.checkbox_parent);
            isCheck = (ImageView) view.findViewById(R.id.is_check);
            nextIcon = (ImageView) view.findViewById(R.id.next_image);
            departmentSeparateLine = (ImageView) view.findViewById(R.id.department_separate_line);
        }

    }

    private ISelectListener listener;
    private Set<String> selectContactKeyList;

    private boolean isSelectOne = false;

    private Set<String> existContactKeySet;// 默认存在的数据集

    /**
     * Lists stay null until the setters run. setSelectContactKeyList must be called before the
     * list is shown, since getView reads that set without a null check.
     */
    public SelectMemberDepartmentAdapter(Context context){
        this.context = context;
    }

    /**
     * Always replaces the list with a fresh copy; a null or empty argument leaves an empty list.
     */
    public void setContacts(List<SelectUserFromHierarchyPresenter.ContactInfo> contacts) {
        this.contactInfoList = new ArrayList<>();
        if(CommonUtil.isValid(contacts)){
            contactInfoList.addAll(contacts);
        }
    }

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    public void setIsSelectOne(boolean isSelectOne){
        this.isSelectOne = isSelectOne;
    }

    /**
     * Copies into a new set, so later changes to the caller's set are not seen here.
     */
    public void setSelectContactKeyList(Set<String> selectList) {
        selectContactKeyList = new HashSet<String>();
        if(CommonUtil.isValid(selectList)) {
            selectContactKeyList.addAll(selectList);
        }
    }

    /**
     * Keys in this set are drawn with the disabled icon and cannot be toggled.
     */
    public void setExistContactKeys(Set<String> existKeys) {
        existContactKeySet = new HashSet<String>();
        if(CommonUtil.isValid(existKeys)) {
            existContactKeySet.addAll(existKeys);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if(CommonUtil.isValid(contactInfoList)) {
            count = contactInfoList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if(CommonUtil.isValid(contactInfoList)) {
            return contactInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view is reused only if it carries a holder under VIEW_TAG_KEY; otherwise a
        // new row is inflated.
        if (convertView != null && convertView.getTag(Constants.VIEW_TAG_KEY) != null) {
            viewHolder = (ViewHolder) convertView.getTag(Constants.VIEW_TAG_KEY);
        } else {
            convertView = View.inflate(context, R.layout.im_garrivex_department_select_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(Constants.VIEW_TAG_KEY, viewHolder);
        }

        final SelectUserFromHierarchyPresenter.ContactInfo contactInfo =  contactInfoList.get(position);

        int type = Contact.getTypeFromKey(contactInfo.key);
        final String id = Contact.getIDFromKey(contactInfo.key);

        // Set for contacts already present, so both the row and the check area get no click
        // handler.
        boolean shouldCancelClickListener = false;
        // The selection icon is set first; the disabled icon below overwrites it for existing
        // contacts.
        if (selectContactKeyList.contains(contactInfo.key)) {
            IMSkinRes.setImageRes(viewHolder.isCheck, IMSkinRes.SKIN_ITEM_SELECT_ICON);
        } else {
            IMSkinRes.setImageRes(viewHolder.isCheck,IMSkinRes.SKIN_ITEM_UN_SELECT_ICON);
        }

        if (type == 1) {
            // 用户
            final String contactId = Contact.getIDFromKey(contactInfo.key);
            viewHolder.name.setText(contactInfo.name);
            viewHolder.countTv.setVisibility(View.GONE);
            ContactInfoShowUtil.getInstance().showUserAvatar(id, viewHolder.avatar);

            // Existence is tested with a user key rebuilt from the id, not with contactInfo.key
            // itself.
            if(existContactKeySet != null && existContactKeySet.contains(Contact.getUserKey(contactId))) {
                shouldCancelClickListener = true;
                viewHolder.isCheck.setImageResource(R.drawable.im_selected_icon_diable);
            }
            viewHolder.nextIcon.setVisibility(View.GONE);

            viewHolder.departmentSeparateLine.setVisibility(View.GONE);

            // Listeners are always set or cleared because a recycled row keeps the listener of its
            // previous item.
            if(shouldCancelClickListener) {
                convertView.setOnClickListener(null);
            } else {
                convertView.setOnClickListener(v -> {
                    onCheckBoxClick(viewHolder.isCheck, contactInfo.key, contactInfo.count);
                });
            }
        } else if (type == 3) {
            // 部门
            viewHolder.name.setText(contactInfo.name);
            viewHolder.avatar.setTag(Constants.VIEW_TAG_KEY, "");
            ImageLoaderUtil.disPlay(ImageLoaderUtil.getDepDefaultAvatarIconUrl(), viewHolder.avatar, ImageLoaderUtil.getDepDefaultAvatarIconId());

            viewHolder.nextIcon.setVisibility(View.GONE);

            if(existContactKeySet != null && existContactKeySet.contains(contactInfo.key)) {
                shouldCancelClickListener = true;
                viewHolder.isCheck.setImageResource(R.drawable.im_selected_icon_diable);
            }
            // The member count shows only when positive, e.g. 12 shows as "(12)".
            if (contactInfo.count > 0) {
                viewHolder.countTv.setVisibility(View.VISIBLE);
                viewHolder.countTv.setText("(" + contactInfo.count + ")");
            } else {
                viewHolder.countTv.setVisibility(View.GONE);
            }

            // A separator goes under the last department row that is directly followed by a user
            // row.
            if (isLastDepartment(position)) {
                viewHolder.departmentSeparateLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.departmentSeparateLine.setVisibility(View.GONE);
            }

            // Tapping a department opens it only when it is neither picked nor already present;
            // picking it goes through the check area.
            convertView.setOnClickListener((view) -> {

                if(!selectContactKeyList.contains(contactInfo.key) && (existContactKeySet == null || !existContactKeySet.contains(contactInfo.key))) {
                    if (listener != null) {
                        listener.onDepartmentSelect(contactInfo);
                    }
                }

            });

        }

        // 如果只选择一个 
        if(isSelectOne) {
            viewHolder.isCheck.setVisibility(View.GONE);
        } else {
            if(shouldCancelClickListener) {
                viewHolder.checkContainer.setOnClickListener(null);
            } else {
                viewHolder.checkContainer.setOnClickListener(view -> onCheckBoxClick(viewHolder.isCheck, contactInfo.key, contactInfo.count));
            }
        }
        
        return convertView;
    }
    
    /**
     * Does nothing while the selection set is null. With no listener every pick is allowed;
     * unpicking never asks canContactSelect.
     */
    private void onCheckBoxClick(ImageView checkIcon, String key, int count) {
        if(selectContactKeyList != null) {
            if(!selectContactKeyList.contains(key)) {
                if(listener == null || listener.canContactSelect(key, count)) {
                    selectContactKeyList.add(key);
                    IMSkinRes.setImageRes(checkIcon, IMSkinRes.SKIN_ITEM_SELECT_ICON);
                    if(listener != null) {
                        listener.onContactSelected(key);
                    }
                }
            } else {
                selectContactKeyList.remove(key);
                IMSkinRes.setImageRes(checkIcon, IMSkinRes.SKIN_ITEM_UN_SELECT_ICON);
                if(listener != null) {
                    listener.onContactUnSelected(key);
                }
            }
        }
        
    }

    /**
     * 该部门是否是最后一个部门,如果是最后一个，添加个分割线
     */
    private boolean isLastDepartment(int index) {
        // Stays -1 when there is no next row, so the final row always yields false.
        int type = -1;
        int nextIndex = index + 1;

        if (nextIndex < contactInfoList.size()) {
            SelectUserFromHierarchyPresenter.ContactInfo nextContactInfo = contactInfoList.get(nextIndex);
            type = Contact.getTypeFromKey(nextContactInfo.key);
        }

        // Example: for [dept, dept, user], index 1 gives true and index 0 gives false.
        return (type == 1 && nextIndex < contactInfoList.size());
    }

}

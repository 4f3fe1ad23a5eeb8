package com.privalio.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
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

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Member picker for search results; a tap adds or removes a contact key in the caller's selection
 * list and reports the change.
 */
public class SearchSelectMemberAdapter extends BaseAdapter {
    private List<String> memberKeys;
    /**
     * Shared by reference with the caller, not copied, so selections made here change the caller's
     * list.
     */
    private List<String> selectContactKeyList;//当前选中的成员列表
    private List<String> contactNames; //联系人名称
    /**
     * Ids of members already in the group; they count toward the limit and cannot be toggled.
     */
    private Set<Long> existMemberList;//已经存在的成员列表

    private String maxTip=""; //超过最大人数的预警内容
    /**
     * Maximum total of existing plus selected members; the default means no limit.
     */
    private int maxNum = Integer.MAX_VALUE; //限制条数

    private ISelectChange listener;

    public interface ISelectChange{
        void onSelectChange(List<String> contactKeyList);
        void onItemClick();    //ITEM点击
    }

    public void setContactKeys(List<String> contactList) {
        memberKeys = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            memberKeys.addAll(contactList);
        }
    }

    public void setContactNames(List<String> contactList) {
        contactNames = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            contactNames.addAll(contactList);
        }
    }

    /**
     * Stored as given; while it is null, taps do nothing and no box shows as checked.
     */
    public void setSelectContactKeyList(List<String> contactList) {
        selectContactKeyList = contactList;
    }

    public void setExistMemberList(Set<Long> memberList) {
        existMemberList = new HashSet<>();
        if (CommonUtil.isValid(memberList)) {
            existMemberList.addAll(memberList);
        }
    }

    public void setSelectChangeListener(ISelectChange lis) {
        listener = lis;
    }

    public void setMaxNum(int num){maxNum=num;}
    public void setMaxTip(String tip){maxTip=tip;}

    private Context context;
    public SearchSelectMemberAdapter (Context context){
        this.context = context;
    }

    private static class ViewHolder {
        private CircleImageView photo;// 头像
        private TextView name;// 昵称
        private CheckBox isCheck;// 选中状态
        private ImageView onlineStatus;

        public ViewHolder(View view) {
            photo = (CircleImageView) view.findViewById(R.id.group_members_edit_item_photo);
            name = (TextView) view.findViewById(R.id.group_members_edit_item_name);
            isCheck = (CheckBox) view.findViewById(R.id.group_members_edit_item_ischeck);
            onlineStatus = (ImageView) view.findViewById(R.id.group_members_item_online_state);
        }
    }

    @Override
    public int getCount() {
        return (CommonUtil.isValid(memberKeys)) ? memberKeys.size(): 0;
    }

    @Override
    public Object getItem(int i) {
        return memberKeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_create_conversation_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        Contact contact = DataStore.getContactByKey(memberKeys.get(i)); //根据关键字，获取当前
        if (contact != null) {
            final long curMemberID = contact.getId();
            final String curMemberKey = contact.getContactKey();
            final CheckBox tmpCheckBox=holder.isCheck;
            // A new listener per bind captures this row's contact, so a recycled view never acts
            // on a former row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean canChoose = false;
                    // A tap selects only when the member is not already present and a selection
                    // list exists.
                    if (existMemberList==null || !existMemberList.contains(curMemberID) ){
                        if (selectContactKeyList!=null){
                            canChoose = true;
                        }
                    }

                    if (canChoose){
                        if (!selectContactKeyList.contains(curMemberKey)) //未勾选
                        {
                            // Existing members fill part of the limit, e.g. maxNum 10 with 3
                            // existing allows 7 selections.
                            int existCount = existMemberList == null ? 0 : existMemberList.size();
                            // Equality is checked, not greater-or-equal, so the limit only blocks
                            // if the count reaches it exactly.
                            if ((selectContactKeyList.size() + existCount) == maxNum) { //判断是否到达最大人数
                                DialogUtil.showOneButtonDialog(context, maxTip,context.getString(R.string.im_determine),null);
                            } else { //可勾选
                                selectContactKeyList.add(curMemberKey);
                                // The box is toggled by hand so it stays in step with the list
                                // without rebinding.
                                tmpCheckBox.toggle();

                                if (listener != null){
                                    listener.onSelectChange(selectContactKeyList);
                                    listener.onItemClick();
                                }
                            }
                        } else {
                            // Deselecting is allowed even at the limit, since it lowers the count.
                            selectContactKeyList.remove(curMemberKey);
                            tmpCheckBox.toggle();

                            if (listener != null){
                                listener.onSelectChange(selectContactKeyList);
                                listener.onItemClick();
                            }
                        }
                    }
                }
            });


            //已经存在的群成员
            if (existMemberList != null && existMemberList.contains(curMemberID) ){
                // Existing members show a disabled selected icon and cannot be changed.
                holder.isCheck.setButtonDrawable(R.drawable.im_selected_icon_diable);
                holder.isCheck.setEnabled(false);
            }else{
                holder.isCheck.setButtonDrawable(R.drawable.im_checkbox_selector);
                holder.isCheck.setEnabled(true);
            }
            // The checked state comes from the selection list each bind, clearing any state left
            // by a recycled view.
            holder.isCheck.setChecked(selectContactKeyList != null && selectContactKeyList.contains(curMemberKey));

            ImageLoaderUtil.displayContactAvatar(contact, holder.photo, R.drawable.im_member_info_default_icon);
            if (CommonUtil.isValid(contactNames) && i < contactNames.size()){
                holder.name.setText(Html.fromHtml(contactNames.get(i)));
            }

            // Online status is shown only for Member contacts; other contacts keep the reused
            // view's indicator.
            if(contact instanceof Member){
                Member curMember = (Member)contact;
                ImageUtil.displayUserOnline(curMember.getId(), holder.onlineStatus);
            }
        }
        return view;
    }
}

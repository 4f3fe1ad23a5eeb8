package com.zenletix.ui.accountManagement.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.bean.accountManagement.UserDepsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * 通讯录adapter
 */

public class AccountManagementContactAdapter extends BaseQuickAdapter<AccountManagementContactAdapter.Item, AutoBaseViewHolder> {

    /**
     * Used to load avatars with Utils.loadImg.
     */
    private Context context;

    public AccountManagementContactAdapter(Context context) {
        super(R.layout.layout_account_management_contact_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, Item item) {
        if (item != null) {
            ImageView avatarIv = helper.getView(R.id.avatar);
            if (item.isDep) {
                Utils.loadImg(context, R.drawable.account_management_dep_icon, avatarIv, true, R.drawable.account_management_dep_icon, R.drawable.account_management_dep_icon);
                helper.setText(R.id.name, item.depData.getOuName());
                helper.setGone(R.id.forbidden_tip, false);
                helper.setGone(R.id.lock_tip, false);
            } else {
                Utils.loadImg(context, item.userData.getHeadPictureUrl(), avatarIv, true, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
                helper.setText(R.id.name, item.userData.getFullName());
                helper.setGone(R.id.forbidden_tip, item.userData.getIsEnabled() == 0);
                helper.setGone(R.id.lock_tip, item.userData.getIsLockedOut() == 1);
            }
            // Item does not override equals, so indexOf finds this exact instance. If the same
            // instance is in the list twice, its first index is used.
            int position = -1;
            if (mData != null) {
                position = mData.indexOf(item);
            }
            // The split-line flag is only set when a next row exists. It is true for a department
            // row followed by a user row. For example, with [dep, dep, user], row 1 gets true and
            // row 0 gets false.
            if (position >= 0 && mData != null && mData.size() > position + 1) {
                helper.setGone(R.id.dep_split_line, item.isDep && !mData.get(position + 1).isDep);
            }
        }
    }

    /**
     * A list row holding either a department (isDep true, depData used) or a user (userData used).
     * convert reads only the field that matches isDep.
     */
    public static class Item {
        private boolean isDep;
        private UserDepsBean.DepData depData;
        private DepUsersBean.Data userData;

        public Item(boolean isDep, UserDepsBean.DepData depData, DepUsersBean.Data userData) {
            this.isDep = isDep;
            this.depData = depData;
            this.userData = userData;
        }

        public boolean isDep() {
            return isDep;
        }

        public UserDepsBean.DepData getDepData() {
            return depData;
        }

        public DepUsersBean.Data getUserData() {
            return userData;
        }
    }
}

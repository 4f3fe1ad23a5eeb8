package com.zenletix.module.accountManagement.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zenletix.module.accountManagement.bean.UserDepsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Binds one list that mixes department rows and user rows; isDep decides which of the two data
 * fields a row reads.
 */
public class AccountManagementContactAdapter extends BaseQuickAdapter<AccountManagementContactAdapter.Item, AutoBaseViewHolder> {
    private Context context;

    public AccountManagementContactAdapter(Context context) {
        super(R.layout.layout_account_management_contact_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, AccountManagementContactAdapter.Item item) {
        if (item == null) {
            return;
        }
        ImageView avatar = holder.getView(R.id.avatar);
        if (item.isDep) {
            Utils.loadImg(
                    context,
                    R.drawable.account_management_dep_icon,
                    avatar,
                    true,
                    R.drawable.account_management_dep_icon,
                    R.drawable.account_management_dep_icon
            );
            holder.setText(R.id.name, item.depData.getOuName());
            // Department rows never show the forbidden or lock tips.
            holder.setGone(R.id.forbidden_tip, false);
            holder.setGone(R.id.lock_tip, false);
        } else {
            Utils.loadImg(
                    context,
                    item.userData.getHeadPictureUrl(),
                    avatar,
                    true,
                    R.drawable.ease_default_avatar,
                    R.drawable.ease_default_avatar
            );
            holder.setText(R.id.name, item.userData.getCnName());
            // The forbidden tip shows only when isEnabled is 0, the lock tip only when isLockedOut
            // is 1.
            holder.setGone(R.id.forbidden_tip, item.userData.getIsEnabled() == 0);
            holder.setGone(R.id.lock_tip, item.userData.getIsLockedOut() == 1);
        }
        // Item does not override equals, so indexOf finds this exact instance; it scans the list
        // on each bind.
        int position = mData != null ? mData.indexOf(item) : -1; //分割线显示与否
        if (position >= 0 && mData != null && mData.size() > position + 1) {
            // The split line is visible only on a department row followed by a user row, e.g.
            // [dep, dep, user] shows it on index 1 alone.
            holder.setGone(R.id.dep_split_line, !item.isDep || mData.get(position + 1).isDep ? false : true);
        }
    }

    /**
     * depData is read only when isDep is true and userData only when it is false.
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

package com.zenletix.ui.accountManagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.bean.accountManagement.UserDepsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * 头部部门adapter
 */

public class AccountManagementDepAdapter extends BaseQuickAdapter<UserDepsBean.DepData, AutoBaseViewHolder> {

    private Context context;

    public AccountManagementDepAdapter(Context context) {
        super(R.layout.layout_account_management_dep_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, UserDepsBean.DepData item) {
        if (item != null) {
            int position = -1;
            if (mData != null) {
                position = mData.indexOf(item);
            }
            helper.setText(R.id.dep_name, item.getOuName());
            // The arrow flag is false only for the first crumb.
            helper.setGone(R.id.arrow_icon, position != 0);
            // Only the last crumb gets grey, and only when it is not also the first. For example,
            // with three crumbs, index 2 is grey and indexes 0 and 1 are blue. A single crumb
            // stays blue.
            if (position == mData.size() - 1 && position != 0) {
                helper.setTextColor(R.id.dep_name, 0xff999999);
            } else {
                helper.setTextColor(R.id.dep_name, 0xff1a81d1);
            }
        }
    }

}

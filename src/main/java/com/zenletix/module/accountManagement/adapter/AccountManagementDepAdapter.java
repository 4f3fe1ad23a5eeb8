package com.zenletix.module.accountManagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.UserDepsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import skin.support.content.res.SkinCompatResources;

/**
 * Binds a chain of departments; the first entry has no arrow and the last entry, unless it is also
 * the first, is grey.
 */
public class AccountManagementDepAdapter extends BaseQuickAdapter<UserDepsBean.DepData, AutoBaseViewHolder> {
    private Context context;

    public AccountManagementDepAdapter(Context context) {
        super(R.layout.layout_account_management_dep_item);
        this.context = context;
    }


    @Override
    protected void convert(AutoBaseViewHolder holder, UserDepsBean.DepData depData) {
        if (depData == null) {
            return;
        }
        int position = mData != null ? mData.indexOf(depData) : -1;
        holder.setText(R.id.dep_name, depData.getOuName());
        // The arrow is visible on every row except index 0.
        holder.setGone(R.id.arrow_icon, position != 0);
        if (position == mData.size() - 1 && position != 0) {
            // Opaque grey marks the last entry; a one-entry list keeps the skin main colour.
            holder.setTextColor(R.id.dep_name, 0xff999999);
        } else {
            holder.setTextColor(R.id.dep_name, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
        }
    }
}

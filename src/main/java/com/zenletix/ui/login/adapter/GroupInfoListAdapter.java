package com.zenletix.ui.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.login.bean.CustomGroupInfoBean;

/**
 * Fills one list row per org, cycling the row background through four drawables so neighbouring
 * rows differ.
 */
public class GroupInfoListAdapter extends BaseQuickAdapter<CustomGroupInfoBean.OrgsBean, BaseViewHolder> {
    private int[] colors = {R.drawable.zenletix_custom_login_list_item_bg1,R.drawable.zenletix_custom_login_list_item_bg2,R.drawable.zenletix_custom_login_list_item_bg3,R.drawable.zenletix_custom_login_list_item_bg4};

    public GroupInfoListAdapter() {
        super(R.layout.layout_group_info_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomGroupInfoBean.OrgsBean item) {
        if (item != null) {
            // Position modulo 4 picks the drawable, so rows 0 and 4 share a background; the 4 must
            // match the length of colors.
            int c = colors[helper.getLayoutPosition() % 4];
            helper.getView(R.id.item_bg_color).setBackgroundResource(c);
            ((TextView) helper.getView(R.id.group_item_name)).setText(item.getOrgName()+"");
        }
    }
}

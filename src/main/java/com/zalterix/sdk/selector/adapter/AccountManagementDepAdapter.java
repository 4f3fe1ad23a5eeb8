package com.zalterix.sdk.selector.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.selector.R;
import com.zalterix.sdk.selector.bean.ItemEntry;

import skin.support.content.res.SkinCompatResources;

/**
 * Shows a row of department names. Each row's position decides its arrow and its text color.
 */
public class AccountManagementDepAdapter  extends BaseQuickAdapter<ItemEntry, AutoBaseViewHolder> {
    private Context context;

    public AccountManagementDepAdapter(Context context) {
        super(R.layout.layout_selector_management_dep_item);
        this.context = context;
    }

    protected void convert(AutoBaseViewHolder helper, ItemEntry item) {
        if (item == null) {
            return;
        }
        // indexOf matches by ItemEntry.equals, which compares ids. A repeated id therefore gets
        // its first position, and a missing item gets -1.
        int position = mData != null ? mData.indexOf(item) : -1;

        //更新部门名字
        helper.setText(R.id.dep_name, item.getName());

        //箭头显示设置
        helper.setGone(R.id.arrow_icon, position != 0);

        //设置字体颜色
        if(position == mData.size() -1 && position != 0){
            helper.setTextColor(R.id.dep_name,Color.parseColor("#999999"));
        }else {
            helper.setTextColor(R.id.dep_name,SkinCompatResources.getColor(context,R.color.skin_main_color));
        }
    }
}

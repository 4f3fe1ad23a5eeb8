package com.zenletix.module.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.login.bean.CustomGroupInfoBean;

public class GroupInfoListAdapter extends BaseQuickAdapter<CustomGroupInfoBean.OrgsBean, BaseViewHolder> {
    public GroupInfoListAdapter() {
        super(R.layout.layout_group_info_list_item);
    }

    private int[] colors = new int[]{
            R.drawable.zenletix_custom_login_list_item_bg1,
            R.drawable.zenletix_custom_login_list_item_bg2,
            R.drawable.zenletix_custom_login_list_item_bg3,
            R.drawable.zenletix_custom_login_list_item_bg4
    };

    @Override
    protected void convert(BaseViewHolder viewHolders, CustomGroupInfoBean.OrgsBean bean) {
        // A null item leaves the recycled view showing its previous content.
        if (bean == null) {
            return;
        }

        // Backgrounds cycle through the four drawables by position, e.g. position 5 gives 5 % 4 =
        // 1, the second one.
        int pos = viewHolders.getLayoutPosition() % colors.length;
        int colorTop = colors[pos];
        //设置各条目背景
        viewHolders.getView(R.id.item_bg_color).setBackgroundResource(colorTop);

        TextView tv = ((TextView) viewHolders.getView(R.id.group_item_name));
        // String concatenation never passes null to setText; a null name shows as the text "null".
        tv.setText(bean.getOrgName() + "");
    }
}

package com.zenletix.ui.accountManagement.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * 通讯录搜索adapter
 */

public class AccountManagementSearchAdapter extends BaseQuickAdapter<DepUsersBean.Data, AutoBaseViewHolder> {

    private Context context;
    /**
     * Set before refreshing, so that rows highlight the current query.
     */
    private String searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public AccountManagementSearchAdapter(Context context) {
        super(R.layout.layout_account_management_search_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, DepUsersBean.Data item) {
        if (item != null) {
            Utils.loadImg(context, item.getHeadPictureUrl(), (ImageView) helper.getView(R.id.avatar), true, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar);
            String name = item.getFullName();
            // The name stays empty unless both the name and the search text pass
            // CommonUtil.isValid, so rows render blank without a query.
            String key = "";
            if (CommonUtil.isValid(name) && CommonUtil.isValid(searchText)) {
                // literal match, so search text with regex characters doesn't break highlighting
                key = name.replace(searchText, "<font color=\"#1a81d1\">" + searchText + "</font>");
            }
            helper.setText(R.id.name, Html.fromHtml(key));
            // The position line is shown only when a position name is present. Otherwise it is
            // hidden.
            if (CommonUtil.isValid(item.getPositionName())) {
                helper.setGone(R.id.department_info, true);
                helper.setText(R.id.department_info, item.getPositionName());
            } else {
                helper.setGone(R.id.department_info, false);
            }
            helper.setText(R.id.account_info, context.getString(R.string.common_label_account) + ": " + item.getUserName());
        }
    }

}

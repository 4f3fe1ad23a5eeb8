package com.zenletix.module.accountManagement.adapter;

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
 * Lists users found by a search, with the searched text highlighted in blue in each name.
 */
public class AccountManagementSearchAdapter extends BaseQuickAdapter<DepUsersBean.Data, AutoBaseViewHolder> {
    private Context context;
    private String searchText;

    /**
     * Rows bound after this call use the new text.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public AccountManagementSearchAdapter(Context context) {
        super(R.layout.layout_account_management_search_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, DepUsersBean.Data userData) {
        if (userData == null) {
            return;
        }
        ImageView avatar = holder.getView(R.id.avatar);
        Utils.loadImg(
                context,
                userData.getHeadPictureUrl(),
                avatar,
                true,
                R.drawable.ease_default_avatar,
                R.drawable.ease_default_avatar
        );

        String name = userData.getCnName();
        if (CommonUtil.isValid(name) && CommonUtil.isValid(searchText)) {
            // String.replace is literal and case-sensitive and wraps every occurrence, e.g. "Li"
            // in "Li Lili" yields two highlighted spans; the result is parsed as HTML below.
            name = name.replace(searchText, "<font color=\"#1a81d1\">" + searchText + "</font>");
        } else {
            // With no valid name or no valid search text the name line is blank.
            name = "";
        }
        holder.setText(R.id.name, Html.fromHtml(name));
        if (CommonUtil.isValid(userData.getPositionName())) {
            // The position line shows only when a position name is present.
            holder.setGone(R.id.department_info, true);
            holder.setText(R.id.department_info, userData.getPositionName());
        } else {
            holder.setGone(R.id.department_info, false);
        }
        holder.setText(R.id.account_info, context.getString(R.string.common_account) + ": " + userData.getUserName());
    }
}

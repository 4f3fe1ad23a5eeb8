package com.zenletix.module.accountManagement.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.DepSelBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Lists departments found by a search, each with the same department icon and the searched text
 * highlighted in its full name.
 */
public class DepartmentSearchAdapter extends BaseQuickAdapter<DepSelBean.DatasBean, AutoBaseViewHolder> {
    private Context context;
    private String searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public DepartmentSearchAdapter(Context context) {
        super(R.layout.layout_department_management_search_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, DepSelBean.DatasBean chooseBean) {
        if (chooseBean == null) {
            return;
        }
        ImageView avatar = holder.getView(R.id.avatar);
        Utils.loadImg(
                context,
                R.drawable.icon_sel_department,
                avatar,
                true,
                R.drawable.icon_sel_department,
                R.drawable.icon_sel_department
        );

        String name = chooseBean.getFullName();
        if (CommonUtil.isValid(name) && CommonUtil.isValid(searchText)) {
            // Every literal, case-sensitive occurrence of searchText is wrapped in a blue font tag
            // before Html.fromHtml parses it.
            name = name.replace(searchText, "<font color=\"#1a81d1\">" + searchText + "</font>");
        } else {
            // The name stays blank when either the full name or the search text is not valid.
            name = "";
        }
        holder.setText(R.id.name, Html.fromHtml(name));
    }
}

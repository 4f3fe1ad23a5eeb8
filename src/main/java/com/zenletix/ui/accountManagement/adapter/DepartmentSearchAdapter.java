package com.zenletix.ui.accountManagement.adapter;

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
 * 部门搜索adapter
 */

public class DepartmentSearchAdapter extends BaseQuickAdapter<DepSelBean.DatasBean, AutoBaseViewHolder> {

    private Context context;
    /**
     * Set before refreshing, so that rows highlight the current query.
     */
    private String searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public DepartmentSearchAdapter(Context context) {
        super(R.layout.layout_department_management_search_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, DepSelBean.DatasBean item) {
        if (item != null) {
            // Department results always use the same icon as the placeholder and the error image.
            Utils.loadImg(context, R.drawable.icon_sel_department, (ImageView) helper.getView(R.id.avatar), true, R.drawable.icon_sel_department, R.drawable.icon_sel_department);
            String name = item.getFullName();
            // The name stays empty unless both the name and the search text pass
            // CommonUtil.isValid.
            String key = "";
            if (CommonUtil.isValid(name) && CommonUtil.isValid(searchText)) {
                // literal match, so search text with regex characters doesn't break highlighting
                key = name.replace(searchText, "<font color=\"#1a81d1\">" + searchText + "</font>");
            }
            helper.setText(R.id.name, Html.fromHtml(key));
        }
    }

}

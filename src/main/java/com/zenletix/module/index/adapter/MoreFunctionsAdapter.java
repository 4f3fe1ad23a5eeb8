/*
 * Binds each FunctionsListBean group to a row holding the group name and a nested RecyclerView.
 * Each bind builds a fresh MoreFunctionsChildAdapter and a four-column grid for that row, gives it
 * the row's adapter position, then hands it the group's list.
 */
package com.zenletix.module.index.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.FunctionsListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * The "more functions" list: one row per group, its name over a grid of its functions (four to a
 * line); tapping a function posts it, as MoreFunctionsChildAdapter does.
 */
public class MoreFunctionsAdapter extends BaseQuickAdapter<FunctionsListBean, AutoBaseViewHolder> {
    /**
     * Kept from the constructor only to build the grid layout manager in convert.
     */
    private Context context;

    public MoreFunctionsAdapter(Context context) {
        super(R.layout.layout_more_function_item);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, FunctionsListBean item) {
        if (item == null) return;
        holder.setText(R.id.function_group_name, item.getFunName());
        RecyclerView children = holder.getView(R.id.function_child_list);
        // A new child adapter on every bind, so a recycled row never shows another group's
        // functions.
        MoreFunctionsChildAdapter childAdapter = new MoreFunctionsChildAdapter();
        childAdapter.setOrderIndex(holder.getAdapterPosition());
        children.setLayoutManager(new GridLayoutManager(context, 4));
        children.setAdapter(childAdapter);
        childAdapter.setNewData(item.getList());
    }
}

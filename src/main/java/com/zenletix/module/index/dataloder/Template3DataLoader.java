package com.zenletix.module.index.dataloder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenletix.module.index.adapter.IndexColumnItem3Adapter;
import com.zenletix.module.index.adapter.IndexColumnItem3AutoAdapter;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.index.widget.MarginDecoration;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * 首页模板3 设置UI及请求数据回来时的处理逻辑
 */

public class Template3DataLoader extends BaseTemplateDataLoader {
    private IndexColumnItem3Adapter item3Adapter;
    private IndexColumnItem3AutoAdapter item3AdapterAuto;

    //分割线
    private MarginDecoration decoration;
    private NewIndexTemplateItemClickImpl newIndexTemplateItemClick;

    public Template3DataLoader(AutoBaseViewHolder holder, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(holder, item, presenter, context);
    }

    @Override
    public void initUI() {
        super.initUI();
        item3Adapter = new IndexColumnItem3Adapter();
        item3AdapterAuto = new IndexColumnItem3AutoAdapter();
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        schemeList.setLayoutManager(gridLayoutManager);
        setLayoutParams(0, Utils.dip2px(Utils.px2dip(24)),0, Utils.dip2px(Utils.px2dip(24)));
    }

    @Override
    public void normalModel(TemplateBean item) {
        //分割线设置
        if (schemeList.getItemDecorationCount() == 0) {
            // The spacing values 43 and 24 are each converted px to dip and back, so they stay
            // near those pixel sizes.
            decoration = new MarginDecoration(Utils.dip2px(Utils.px2dip(43)), Utils.dip2px(Utils.px2dip(24)));
            schemeList.addItemDecoration(decoration);
        }
        // The adapter is reused only on a refresh with the manual adapter already attached. On a
        // first load, or after the auto adapter was shown, it is attached again with a new
        // listener.
        if(isRefresh && schemeList.getAdapter() instanceof IndexColumnItem3Adapter){
            item3Adapter.setNewData(item.getColumnItems());
            if (newIndexTemplateItemClick != null) {
                newIndexTemplateItemClick.setType(item.getAutoModel());
            }
        }else {     //第一次加载
            schemeList.setAdapter(item3Adapter);
            item3Adapter.setNewData(item.getColumnItems());
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext, item.getAutoModel());
            item3Adapter.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

    @Override
    public void autoModel(TemplateBean item) {
        //分割线设置
        if (schemeList.getItemDecorationCount() == 0) {
            decoration = new MarginDecoration(Utils.dip2px(Utils.px2dip(43)), Utils.dip2px(Utils.px2dip(24)));
            schemeList.addItemDecoration(decoration);
        }
        // Same rule for auto mode. This path fills through replaceData, while the first load uses
        // setNewData.
        if (isRefresh && schemeList.getAdapter() instanceof IndexColumnItem3AutoAdapter) {
            item3AdapterAuto.replaceData(item.getCourseItems());
            if (newIndexTemplateItemClick != null)
                newIndexTemplateItemClick.setType(item.getAutoModel());
        } else {
            schemeList.setAdapter(item3AdapterAuto);
            item3AdapterAuto.setNewData(item.getCourseItems());
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
            item3AdapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

}

package com.zenletix.module.index.dataloder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenletix.module.index.adapter.IndexColumnItem4Adapter;
import com.zenletix.module.index.adapter.IndexColumnItem4AutoAdapter;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * 首页模板4 设置UI及请求数据回来时的处理逻辑
 */

public class Template4DataLoader extends BaseTemplateDataLoader {
    private IndexColumnItem4Adapter item4Adapter;
    private IndexColumnItem4AutoAdapter item4AdapterAuto;
    private NewIndexTemplateItemClickImpl newIndexTemplateItemClick;
    public Template4DataLoader(AutoBaseViewHolder holder, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(holder, item, presenter, context);
    }

    @Override
    public void initUI() {
        super.initUI();
        // Both adapters are created up front, so a refresh can switch between manual and auto mode
        // without a null adapter.
        item4Adapter = new IndexColumnItem4Adapter();
        item4AdapterAuto = new IndexColumnItem4AutoAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        schemeList.setLayoutManager(linearLayoutManager);
        // Only the last argument is set: 50 px, converted to dip and back.
        setLayoutParams(0,0,0, Utils.dip2px(Utils.px2dip(50)));
    }

    @Override
    public void normalModel(TemplateBean item) {
        // The data is only swapped when refreshing with this adapter already on the list. A first
        // load, or a switch from the auto adapter, takes the else branch.
        if (isRefresh && schemeList.getAdapter() instanceof IndexColumnItem4Adapter) {
            item4Adapter.setNewData(item.getColumnItems());
            if (newIndexTemplateItemClick != null)  //如果有点击事件，那么需要把自动状态同步更新
                newIndexTemplateItemClick.setType(item.getAutoModel());
        } else {
            schemeList.setAdapter(item4Adapter);
            item4Adapter.setNewData(item.getColumnItems());
            // A new listener is created each time the adapter is attached, so it starts with the
            // current auto model.
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
            item4Adapter.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

    @Override
    public void autoModel(TemplateBean item) {
        if (isRefresh && schemeList.getAdapter() instanceof IndexColumnItem4AutoAdapter) {
            item4AdapterAuto.setNewData(item.getCourseItems());
            if (newIndexTemplateItemClick != null)  //如果有点击事件，那么需要把自动状态同步更新
                newIndexTemplateItemClick.setType(item.getAutoModel());
        } else {
            // On a switch from manual to auto, the auto adapter replaces the manual one and gets
            // its own listener.
            schemeList.setAdapter(item4AdapterAuto);
            item4AdapterAuto.setNewData(item.getCourseItems());
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
            item4AdapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }
}

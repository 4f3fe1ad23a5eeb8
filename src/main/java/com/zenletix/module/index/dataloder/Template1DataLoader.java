package com.zenletix.module.index.dataloder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenletix.module.index.adapter.IndexColumnItem1Adapter;
import com.zenletix.module.index.adapter.IndexColumnItem1AutoAdapter;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.index.widget.MarginDecoration;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * A two-column grid. Normal mode shows column items and auto mode shows course items, each with
 * its own adapter.
 */
public class Template1DataLoader extends BaseTemplateDataLoader {
    private IndexColumnItem1Adapter adapter;
    private IndexColumnItem1AutoAdapter adapterAuto;
    private MarginDecoration marginDecoration;
    private GridLayoutManager manager;
    private NewIndexTemplateItemClickImpl newIndexTemplateItemClick;

    public Template1DataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context mContext) {
        super(helper, item, presenter,mContext);
    }

    @Override
    public void initUI() {
        super.initUI();
        adapter = new IndexColumnItem1Adapter();
        adapterAuto = new IndexColumnItem1AutoAdapter();
        manager = new GridLayoutManager(mContext, 2);
        schemeList.setLayoutManager(manager);
        int top = 15; //间距15px
        int bottom = 20; //间距20px
        // The top 15 and bottom 20 values pass through px2dip, then dip2px, before use. The left
        // and right margins stay 0.
        setLayoutParams(0, Utils.dip2px(Utils.px2dip(top)), 0, Utils.dip2px(Utils.px2dip(bottom)));
    }

    @Override
    public void normalModel(TemplateBean bean) {
        // The view holder's list is reused across binds. Adding the decoration only when none
        // exists keeps margins from stacking on each refresh.
        if (schemeList.getItemDecorationCount() == 0) {
            int space = 43;//间距43px
            int padding = 30;//边距30px
            marginDecoration = new MarginDecoration(Utils.dip2px(Utils.px2dip(space)), Utils.dip2px(Utils.px2dip(padding)));
            schemeList.addItemDecoration(marginDecoration);
        }
        adapter.setColumnType(columnType);
        // On refresh, the same adapter is kept when it is already attached, and only the listener
        // type is updated. Switching modes, or binding for the first time, attaches the adapter
        // and creates a new listener.
        if(isRefresh&&schemeList.getAdapter() instanceof IndexColumnItem1Adapter){
            adapter.setNewData(bean.getColumnItems());
            if( newIndexTemplateItemClick!=null ){
                newIndexTemplateItemClick.setType(bean.getAutoModel());
            }
        }else {
            schemeList.setAdapter(adapter);
            adapter.setNewData(bean.getColumnItems());
            // The listener type is taken from getAutoModel(). It must be 0 here, because the
            // listener casts items to ColumnItemsBean to match getColumnItems().
            newIndexTemplateItemClick=new NewIndexTemplateItemClickImpl(mContext,bean.getAutoModel());
            adapter.setOnItemClickListener(newIndexTemplateItemClick);
        }

    }

    @Override
    public void autoModel(TemplateBean bean) {
        // This check is shared with normalModel, so switching modes never adds a second
        // decoration.
        if (schemeList.getItemDecorationCount() == 0) {
            int space = 43;//间距43px
            int padding = 30;//边距30px
            marginDecoration = new MarginDecoration(Utils.dip2px(Utils.px2dip(space)), Utils.dip2px(Utils.px2dip(padding)));
            schemeList.addItemDecoration(marginDecoration);
        }
        adapterAuto.setColumnType(columnType);
        if(isRefresh &&schemeList.getAdapter() instanceof IndexColumnItem1AutoAdapter){
            adapterAuto.setNewData(bean.getCourseItems());
            if(newIndexTemplateItemClick!=null) {
                newIndexTemplateItemClick.setType(bean.getAutoModel());
            }
        }else {
            schemeList.setAdapter(adapterAuto);
            adapterAuto.setNewData(bean.getCourseItems());
            // Here getAutoModel() must be 1, so that the listener casts items to CourseItemsBean
            // to match getCourseItems().
            newIndexTemplateItemClick=new NewIndexTemplateItemClickImpl(mContext,bean.getAutoModel());
            adapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

}

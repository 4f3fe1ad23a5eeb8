package com.zenletix.module.index.dataloder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenletix.module.index.adapter.IndexColumnItem2Adapter;
import com.zenletix.module.index.adapter.IndexColumnItem2ApplyAdapter;
import com.zenletix.module.index.adapter.IndexColumnItem2AutoAdapter;
import com.zenletix.module.index.adapter.IndexColumnItem2LecturerAdapter;
import com.zenletix.module.index.adapter.IndexColumnItem2LecturerAutoAdapter;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

/**
 * 首页模板2 设置UI及请求数据回来时的处理逻辑
 */

public class Template2DataLoader extends BaseTemplateDataLoader {
    /**
     * Only one of the five adapters below is created in initUI; the others stay null, so every
     * later call must take the branch that uses that same adapter unless it creates the one it needs.
     */
    public Template2DataLoader(AutoBaseViewHolder holder, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(holder, item, presenter, context);
    }
    private IndexColumnItem2Adapter item2Adapter;
    private IndexColumnItem2LecturerAdapter lecturerAdapter;//讲师
    private IndexColumnItem2AutoAdapter item2AdapterAuto;
    private IndexColumnItem2LecturerAutoAdapter lecturerAutoAdapter;//自动讲师模板
    private IndexColumnItem2ApplyAdapter applyAdapter;//报名中
    private NewIndexTemplateItemClickImpl newIndexTemplateItemClick;

   @Override
    public void initUI() {
        super.initUI();
        // The second and fourth arguments are both 18 px, converted to dip and back to px, so the
        // result stays near 18 apart from rounding.
        setLayoutParams(0, Utils.dip2px(Utils.px2dip(18)),0, Utils.dip2px(Utils.px2dip(18)));

        // The adapter is chosen by columnType and the auto flag: 4 picks a lecturer adapter, 6 the
        // apply adapter, and anything else the learning adapter.
        if(columnType == 4){    //讲师
            if (item.getContentsBean().getAutoModel() == 0) {   //手动
                lecturerAdapter = new IndexColumnItem2LecturerAdapter();
            } else {  //自动
                lecturerAutoAdapter = new IndexColumnItem2LecturerAutoAdapter();
            }
        }else if(columnType == 6){ //报名中
            applyAdapter = new IndexColumnItem2ApplyAdapter();
        }else {// 学习中
            if (item.getContentsBean().getAutoModel() == 0) {//手动
                item2Adapter = new IndexColumnItem2Adapter();
            } else {//自动模式
                item2AdapterAuto = new IndexColumnItem2AutoAdapter();
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        schemeList.setLayoutManager(manager);
    }

    @Override
    public void normalModel(List<ColumnItemsBean> list) {
        super.normalModel(list);
    }

    @Override
    public void autoModel(List<CourseItemsBean> list) {
        super.autoModel(list);
        // Keeping the list in tempBean means later setType calls read the auto model from the bean
        // that holds these items.
        tempBean.setCourseItems(list);
        // The first delivery attaches the adapter and listener and sets isRefresh, so later lists
        // only replace the data.
        if(!isRefresh){
            isRefresh = true;
            // This uses lecturerAutoAdapter whatever columnType is, so it depends on initUI having
            // created that adapter.
            schemeList.setAdapter(lecturerAutoAdapter);
            lecturerAutoAdapter.setNewData(list);
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,tempBean.getAutoModel());
            lecturerAutoAdapter.setOnItemClickListener(newIndexTemplateItemClick);
        }else{
            lecturerAutoAdapter.setNewData(list);
            if (newIndexTemplateItemClick != null) {
                newIndexTemplateItemClick.setType(tempBean.getAutoModel());
            }
        }
    }

    @Override
    public void normalModel(TemplateBean item) {
        // When isRefresh is false this is the first bind: attach the adapter, fill it, then hook
        // up a listener created with the current auto model.
        if(!isRefresh){
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
            if(columnType == 4){    //讲师
                schemeList.setAdapter(lecturerAdapter);
                lecturerAdapter.setNewData(item.getColumnItems());
                lecturerAdapter.setOnItemClickListener(newIndexTemplateItemClick);
            }else if(columnType == 6){     //报名中
                schemeList.setAdapter(applyAdapter);
                applyAdapter.setNewData(item.getColumnItems());
                applyAdapter.setOnItemClickListener(newIndexTemplateItemClick);
            }else {
                // The column type is passed before the adapter is attached and filled.
                item2Adapter.setColumnType(columnType);//自定义  学习中，传入自定义字段
                schemeList.setAdapter(item2Adapter);
                item2Adapter.setNewData(item.getColumnItems());
                item2Adapter.setOnItemClickListener(newIndexTemplateItemClick);
            }
        }else{
            if(columnType == 4){    //讲师
                // If the matching adapter is already attached, only its data is replaced.
                // Otherwise the adapter is attached again with a new listener, which covers a
                // switch from another mode.
                if(schemeList.getAdapter() instanceof IndexColumnItem2LecturerAdapter){
                }else {
                    if (lecturerAdapter == null) {
                        lecturerAdapter = new IndexColumnItem2LecturerAdapter();
                    }
                    schemeList.setAdapter(lecturerAdapter);
                    newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
                    lecturerAdapter.setOnItemClickListener(newIndexTemplateItemClick);
                }
                lecturerAdapter.setNewData(item.getColumnItems());
            }else if(columnType == 6){
                if(schemeList.getAdapter() instanceof IndexColumnItem2ApplyAdapter){
                }else{
                    if (applyAdapter == null) {
                        applyAdapter = new IndexColumnItem2ApplyAdapter();
                    }
                    schemeList.setAdapter(applyAdapter);
                    newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
                    applyAdapter.setOnItemClickListener(newIndexTemplateItemClick);
                }
                applyAdapter.setNewData(item.getColumnItems());
            }else{
                if(schemeList.getAdapter() instanceof IndexColumnItem2Adapter){
                }else{
                    if (item2Adapter == null) {
                        item2Adapter = new IndexColumnItem2Adapter();
                    }
                    item2Adapter.setColumnType(columnType);
                    schemeList.setAdapter(item2Adapter);
                    newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
                    item2Adapter.setOnItemClickListener(newIndexTemplateItemClick);
                }
                item2Adapter.setNewData(item.getColumnItems());
            }
            // The auto model can change between loads, so the listener type is updated on every
            // refresh. A listener created just above already has this value.
            if (newIndexTemplateItemClick != null) {
                newIndexTemplateItemClick.setType(item.getAutoModel());
            }
        }
    }

    @Override
    public void autoModel(TemplateBean item) {
        if(!isRefresh){
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
            if(columnType == 4){    //讲师
                schemeList.setAdapter(lecturerAutoAdapter);
                lecturerAutoAdapter.setNewData(item.getCourseItems());
                lecturerAutoAdapter.setOnItemClickListener(newIndexTemplateItemClick);
            }else{
                schemeList.setAdapter(item2AdapterAuto);
                item2AdapterAuto.setNewData(item.getCourseItems());
                item2AdapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
                item2AdapterAuto.setColumnType(columnType);
            }
        }else{
            if(columnType == 4){    //讲师
                // This works like normalModel: the adapter and listener are reattached only when a
                // different adapter is currently on the list.
                if(schemeList.getAdapter() instanceof IndexColumnItem2LecturerAutoAdapter){
                }else {
                    if (lecturerAutoAdapter == null) {
                        lecturerAutoAdapter = new IndexColumnItem2LecturerAutoAdapter();
                    }
                    schemeList.setAdapter(lecturerAutoAdapter);
                    newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
                    lecturerAutoAdapter.setOnItemClickListener(newIndexTemplateItemClick);
                }
                lecturerAutoAdapter.setNewData(item.getCourseItems());
            }else{
                if(schemeList.getAdapter() instanceof IndexColumnItem2AutoAdapter){
                }else{
                    if (item2AdapterAuto == null) {
                        item2AdapterAuto = new IndexColumnItem2AutoAdapter();
                    }
                    schemeList.setAdapter(item2AdapterAuto);
                    newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
                    item2AdapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
                    item2AdapterAuto.setColumnType(columnType);
                }
                item2AdapterAuto.setNewData(item.getCourseItems());
            }
            if (newIndexTemplateItemClick != null) {
                newIndexTemplateItemClick.setType(item.getAutoModel());
            }
        }
    }

}

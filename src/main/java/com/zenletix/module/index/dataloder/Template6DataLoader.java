package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenletix.module.index.adapter.IndexColumnItem6Adapter;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.log.Log;

/**
 *首页首屏广告位 设置UI及请求数据回来时的处理逻辑
 */

public class Template6DataLoader extends BaseTemplateDataLoader implements View.OnTouchListener{

    private IndexColumnItem6Adapter item6Adapter;

    public Template6DataLoader(AutoBaseViewHolder holder, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(holder, item, presenter, context);
    }

    @Override
    public void initUI() {
        super.initUI();
        item6Adapter = new IndexColumnItem6Adapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        schemeList.setLayoutManager(linearLayoutManager);
        // This loader listens to its own strip so a horizontal swipe is not taken by the parent
        // list.
        schemeList.setOnTouchListener(this);
    }

    @Override
    public void normalModel(TemplateBean item) {
        // The first bind attaches the adapter, and later loads only replace its data. No item
        // click listener is set in this loader.
        if(!isRefresh){
            schemeList.setAdapter(item6Adapter);
            item6Adapter.setNewData(item.getColumnItems());
        }else{
            item6Adapter.setNewData(item.getColumnItems());
        }
    }

    float x, y;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("Template5DataLoader>>>>触摸了");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These coordinates are the reference point for the MOVE checks below.
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Same thresholds as Template5: horizontal over 10 px and vertical under 120 px
                // keeps the gesture in this strip.
                if(Math.abs(event.getX() - x) > 10 && Math.abs(event.getY() - y) < 120) {
                    schemeList.getParent().requestDisallowInterceptTouchEvent(true); //让父类别拦截事件
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger lets the parent intercept again.
                schemeList.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false lets RecyclerView still process the touch itself.
        return false;
    }

}

package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenletix.module.index.adapter.IndexColumnItem5Adapter;
import com.zenletix.module.index.adapter.IndexColumnItem5AutoAdapter;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.List;

/**
 * 首页模板5 设置UI及请求数据回来时的处理逻辑
 */

public class Template5DataLoader extends BaseTemplateDataLoader implements View.OnTouchListener{
    private IndexColumnItem5Adapter item5Adapter;
    private IndexColumnItem5AutoAdapter item5AdapterAuto;

    private NewIndexTemplateItemClickImpl newIndexTemplateItemClick;

    public Template5DataLoader(AutoBaseViewHolder holder, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context context) {
        super(holder, item, presenter, context);
    }

    @Override
    public void initUI() {
        super.initUI();
        item5Adapter = new IndexColumnItem5Adapter();
        item5AdapterAuto = new IndexColumnItem5AutoAdapter();
        // A horizontal strip, so the touch listener below has to decide whether the parent may
        // take the gesture.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        schemeList.setLayoutManager(linearLayoutManager);
        // This loader handles touches itself in onTouch to keep horizontal swipes from being taken
        // by the parent.
        schemeList.setOnTouchListener(this);
    }

    @Override
    public void normalModel(TemplateBean item) {
        if (isRefresh && schemeList.getAdapter() instanceof IndexColumnItem5Adapter) {
            item5Adapter.setNewData(item.getColumnItems());
            if (newIndexTemplateItemClick != null)
                newIndexTemplateItemClick.setType(item.getAutoModel());
        } else {
            schemeList.setAdapter(item5Adapter);
            item5Adapter.setNewData(item.getColumnItems());
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext,item.getAutoModel());
            item5Adapter.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

    @Override
    public void autoModel(TemplateBean item) {
        if (isRefresh && schemeList.getAdapter() instanceof IndexColumnItem5AutoAdapter) {
            item5AdapterAuto.setNewData(item.getCourseItems());
            if (newIndexTemplateItemClick != null)
                newIndexTemplateItemClick.setType(item.getAutoModel());
        } else {
            schemeList.setAdapter(item5AdapterAuto);
            item5AdapterAuto.setNewData(item.getCourseItems());
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext, item.getAutoModel());
            item5AdapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

    @Override
    public void autoModel(List<CourseItemsBean> list) {
        super.autoModel(list);
        tempBean.setCourseItems(list);
        // Lists arrive here without a TemplateBean. The auto model is read from tempBean, which
        // now holds this list.
        if (isRefresh && schemeList.getAdapter() instanceof IndexColumnItem5AutoAdapter) {
            item5AdapterAuto.setNewData(list);
            if (newIndexTemplateItemClick != null)
                newIndexTemplateItemClick.setType(tempBean.getAutoModel());
        } else {
            // Setting isRefresh here makes the next list take the replace-only path.
            isRefresh = true;
            schemeList.setAdapter(item5AdapterAuto);
            item5AdapterAuto.setNewData(list);
            newIndexTemplateItemClick = new NewIndexTemplateItemClickImpl(mContext, tempBean.getAutoModel());
            item5AdapterAuto.setOnItemClickListener(newIndexTemplateItemClick);
        }
    }

    /**
     * Position of the last ACTION_DOWN in view pixels, which MOVE events are compared against.
     */
    float x, y;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The parent is blocked when the horizontal move is over 10 px and the vertical
                // move is under 120 px. Example: dx 15 with dy 50 blocks the parent, while dx 5
                // with dy 50 leaves it free.
                if(Math.abs(event.getX() - x) > 10 && Math.abs(event.getY() - y) < 120) {
                    schemeList.getParent().requestDisallowInterceptTouchEvent(true); //让父类别拦截事件
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger gives interception back to the parent for the next gesture.
                schemeList.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event to RecyclerView, so scrolling and item clicks still
        // work.
        return false;
    }
}

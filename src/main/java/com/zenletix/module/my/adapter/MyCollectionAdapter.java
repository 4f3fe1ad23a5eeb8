/*
 * Shows one group row per MyCollectionWrapperBean, each with a nested list built by a private
 * ItemAdapter. The outer adapter owns the edit flag, and the inner adapters read it directly when
 * they bind. setEdited refreshes the outer list, which builds every inner adapter again. Item taps
 * from every group go to the one listener the caller passed in.
 */
package com.zenletix.module.my.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.my.bean.MyCollectionBean;
import com.zenletix.module.my.bean.MyCollectionWrapperBean;
import com.zalterix.base.frame.utils.Utils;

/**
 * 我的收藏: the favourites grouped by the day they were added (today, yesterday, n days ago), each
 * day a list of items. In edit mode each item shows its check box; a tap on an item goes to the
 * listener given (the screen), which selects it in edit mode or opens it.
 */
public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionWrapperBean, BaseViewHolder> {
    /**
     * Shared by every inner adapter, so one listener receives taps from all groups.
     */
    private final OnItemClickListener itemClickListener;
    /**
     * Read by each ItemAdapter at bind time; change it only through setEdited so that the rows
     * redraw.
     */
    private boolean edited;

    public MyCollectionAdapter(OnItemClickListener itemClickListener) {
        super(R.layout.layout_my_collection_group);
        this.itemClickListener = itemClickListener;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionWrapperBean group) {
        // getTime must hold a whole number of days; parseInt throws on null or non-numeric text.
        int days = Integer.parseInt(group.getTime());
        // Example: 0 gives the today string, 1 the yesterday string, and 5 is formatted into
        // my_collection_days_ago.
        helper.setText(R.id.my_collection_group_time, days == 0 ? mContext.getString(R.string.common_today)
                : days == 1 ? mContext.getString(R.string.common_yesterday) : mContext.getString(R.string.my_collection_days_ago, days));
        RecyclerView list = helper.getView(R.id.my_collection_group_list);
        // A recycled row keeps its layout manager, so it is set only on the first bind; with
        // nested scrolling off, the outer list scrolls the whole content.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(mContext));
            list.setNestedScrollingEnabled(false);
        }
        // A new inner adapter on every bind; it reads edited as its rows bind, which is why
        // setEdited only has to refresh the outer list.
        ItemAdapter items = new ItemAdapter();
        items.setNewData(group.getDatas());
        items.setOnItemClickListener(itemClickListener);
        list.setAdapter(items);
    }

    private class ItemAdapter extends BaseQuickAdapter<MyCollectionBean.DatasBean, BaseViewHolder> {
        ItemAdapter() {
            super(R.layout.layout_my_collection_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCollectionBean.DatasBean item) {
            // The second argument is visibility: true shows the check box, false removes it from
            // the layout.
            helper.setGone(R.id.my_collection_item_check, edited);
            helper.setChecked(R.id.my_collection_item_check, item.isSelected());
            helper.setText(R.id.my_collection_item_title, item.getKnowledgeTitle());
            // Falls back to a default picture chosen by file type when the knowledge URL is empty;
            // cover is an Object because either source may supply it.
            Object cover = !Utils.isEmpty(item.getKnowledgeUrl()) ? item.getKnowledgeUrl() : UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            Utils.loadImg(mContext, cover, (ImageView) helper.getView(R.id.my_collection_item_image));
        }
    }
}

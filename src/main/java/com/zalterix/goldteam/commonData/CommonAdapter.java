/*
 * Base for the list adapters. It keeps the item list and serves count, items and ids from it, and
 * subclasses build rows, usually through ViewHolder.get.
 */
package com.zalterix.goldteam.commonData;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the items (mDatas) and the context; subclasses draw each row
 * in getView with a ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so getCount never throws. A given list is kept as is,
        // so outside changes show after notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it is not stable when items move.
        return position;
    }
}

/*
 * A row holder for list adapters: get either inflates a new row and attaches a holder to it as its
 * tag, or returns the holder already on a recycled row. getView then finds each child view by id
 * once and serves it from a cache on later calls.
 */
package com.privalio.ui.customize;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的列表行 ViewHolder：行视图第一次创建时挂在 tag 上，按 id 缓存查找过的子视图。
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row whose tag isn't one of these holders is not reused; a fresh row is
        // inflated instead of failing on the cast.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int viewId) {
        // SparseArray returns null both for an unknown id and for a stored null, so an id with no
        // view is looked up again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}

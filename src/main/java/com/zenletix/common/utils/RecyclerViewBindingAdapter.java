/*
 * Wires a RecyclerView's BaseQuickAdapter to item-click and load-more callbacks, enables or
 * disables load-more, and installs the custom load-more footer.
 */
package com.zenletix.common.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.base.frame.view.CustomLoadMoreView;

public class RecyclerViewBindingAdapter {
    public static void setupAdapter(RecyclerView recyclerView, ItemClickListener clickListener, LoadMoreListener loadMoreListener, boolean isLoadMore) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The adapter must already be set. If it is not a BaseQuickAdapter, the call does nothing.
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }

        BaseQuickAdapter baseAdapter = (BaseQuickAdapter) adapter;


        // Method references dereference both listeners at once, so a null listener throws here.
        baseAdapter.setOnItemClickListener(clickListener::onItemClick);
        baseAdapter.setOnLoadMoreListener(loadMoreListener::onLoadMore, recyclerView);
        baseAdapter.setEnableLoadMore(isLoadMore);
        baseAdapter.setLoadMoreView(new CustomLoadMoreView());

    }
    public interface LoadMoreListener {

        void onLoadMore();
    }

    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}

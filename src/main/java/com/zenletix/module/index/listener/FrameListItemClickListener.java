/*
 * A single callback whose arguments match a BaseQuickAdapter item click: the raw adapter, the
 * tapped view and its position.
 */
package com.zenletix.module.index.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Told by the home page's frame loaders when one of the function icons is tapped. */
public interface FrameListItemClickListener {
    void onFunctionItemClick(BaseQuickAdapter adapter, View view, int position);
}

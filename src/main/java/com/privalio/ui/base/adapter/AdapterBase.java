package com.privalio.ui.base.adapter;

import android.widget.BaseAdapter;

/**
 * 列表适配器的基类。
 */
public abstract class AdapterBase extends BaseAdapter {
}

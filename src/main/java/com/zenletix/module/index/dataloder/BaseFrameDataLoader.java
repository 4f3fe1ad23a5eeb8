package com.zenletix.module.index.dataloder;

import android.content.Context;

import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.index.listener.FrameListItemClickListener;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Base for the per-item loaders of the home list. The constructor calls initUI before any subclass
 * field initializers run. Fields assigned in initUI must therefore have no initializer, or the
 * initializer would overwrite them.
 */
public abstract class BaseFrameDataLoader<T> {
    public Context mContext;
    public AutoBaseViewHolder helper;
    public NewIndexMultipleItem item;
    public NewIndexContract.Presenter presenter;
    public FrameListItemClickListener listener;

    public BaseFrameDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context mContext) {
        this.helper = helper;
        this.item = item;
        this.presenter = presenter;
        this.mContext = mContext;
        initUI();
    }

    public abstract void showData(T object);

    public abstract void initUI();

    public abstract void loadData();

    public void setListener(FrameListItemClickListener listener) {
        this.listener = listener;
    }


}

/*
 * Binds each ColumnItemsBean to a single logo image, falling back to the outlink placeholder.
 */
package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * 描述：多介质推广的 logo 列表：one logo per item, the link placeholder while an item has no picture.
 */
public class ManyExtensionAdapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    public ManyExtensionAdapter() {
        super(R.layout.layout_fragment_index_many_extension_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        // Unlike the other adapters this one does not return on a null item; the placeholder is
        // loaded instead, so a recycled holder never keeps an old logo.
        Object logo = item == null || Utils.isEmpty(item.getImageUrl()) ? R.drawable.common_default_outlink : item.getImageUrl();
        Utils.loadImg(mContext, logo, (ImageView) helper.getView(R.id.many_extension_logo));
    }
}

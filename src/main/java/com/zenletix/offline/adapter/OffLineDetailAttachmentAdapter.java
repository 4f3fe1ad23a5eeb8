/*
 * Binds each AttachementsBean to one offline_item_attachment row and sets only its name; the
 * constructor takes no list, so the data is supplied through the adapter's data methods.
 */
package com.zenletix.offline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.offline.bean.AttachementsBean;

/** The attachments of an offline course, by name. */
public class OffLineDetailAttachmentAdapter extends BaseQuickAdapter<AttachementsBean, BaseViewHolder> {

    public OffLineDetailAttachmentAdapter() {
        super(R.layout.offline_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachementsBean item) {
        helper.setText(R.id.offline_item_attachment_name, item.getName());
    }
}

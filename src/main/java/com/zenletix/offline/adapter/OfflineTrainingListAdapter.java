/*
 * Fills one offline_item_training_list row per training as BaseQuickAdapter calls convert: name,
 * time span and address go into the row's three text views.
 */
package com.zenletix.offline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.offline.bean.MyTrainingListBean;

/** The user's offline trainings: name, time and place of each. */
public class OfflineTrainingListAdapter extends BaseQuickAdapter<MyTrainingListBean.DatasBean, BaseViewHolder> {

    public OfflineTrainingListAdapter() {
        super(R.layout.offline_item_training_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTrainingListBean.DatasBean item) {
        helper.setText(R.id.offline_item_training_name, item.getName());
        // Either end may be null: "09:00" with no end shows "09:00", no start with "17:00" shows "
        // - 17:00", and both null show nothing.
        helper.setText(R.id.offline_item_training_time, (item.getStartTime() == null ? "" : item.getStartTime())
                + (item.getEndTime() == null ? "" : " - " + item.getEndTime()));
        helper.setText(R.id.offline_item_training_address, item.getAddress());
    }
}

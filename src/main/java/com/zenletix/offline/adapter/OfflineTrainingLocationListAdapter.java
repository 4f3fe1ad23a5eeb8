/*
 * Shows the list it is given, one offline_item_location row per place, and removes a place from
 * that same list when its delete view is clicked. It then redraws and calls the optional listener,
 * so the owner can react to the shorter list.
 */
package com.zenletix.offline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.offline.bean.MyTrainingSignManagementInfo;

import java.util.List;

/** The places where trainees may sign in; each can be deleted, which the listener hears of. */
public class OfflineTrainingLocationListAdapter extends BaseQuickAdapter<MyTrainingSignManagementInfo.CoordinateListBean, BaseViewHolder> {

    public interface OnItemDeleteListener {
        void onItemDelete();
    }

    private OnItemDeleteListener onItemDeleteListener;

    public OfflineTrainingLocationListAdapter(List<MyTrainingSignManagementInfo.CoordinateListBean> data) {
        super(R.layout.offline_item_location, data);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTrainingSignManagementInfo.CoordinateListBean item) {
        helper.setText(R.id.offline_item_location_name, item.getName());
        helper.getView(R.id.offline_item_location_delete).setOnClickListener(v -> {
            // The item is looked up again at click time because earlier deletions shift positions;
            // a place that is already gone gives -1, and the click does nothing.
            int position = getData().indexOf(item);
            if (position >= 0) {
                getData().remove(position);
                notifyDataSetChanged();
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete();
                }
            }
        });
    }
}

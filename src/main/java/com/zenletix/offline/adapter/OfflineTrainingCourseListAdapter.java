/*
 * Header rows and item rows come from one list of DataBean, and the layout is chosen by each
 * item's itemType, so the data passed in must already place each day header before that day's
 * items.
 */
package com.zenletix.offline.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.offline.bean.MyTrainingCourseListBean;

import java.util.List;

/** A training's plan: a header row per day (itemType 1), then the day's items with their time. */
public class OfflineTrainingCourseListAdapter extends BaseMultiItemQuickAdapter<MyTrainingCourseListBean.DataBean, BaseViewHolder> {

    public OfflineTrainingCourseListAdapter(List<MyTrainingCourseListBean.DataBean> data) {
        super(data);
        addItemType(0, R.layout.offline_item_course_list);
        addItemType(1, R.layout.offline_item_course_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTrainingCourseListBean.DataBean item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.offline_item_course_day, item.getFday());
            return;
        }
        helper.setText(R.id.offline_item_course_name, item.getName());
        // Example: a start of 09:00 and an end of 10:30 show as "09:00 - 10:30"; a null end shows
        // only the start, and a null start leaves only " - 10:30".
        helper.setText(R.id.offline_item_course_time, (item.getStartTime() == null ? "" : item.getStartTime())
                + (item.getEndTime() == null ? "" : " - " + item.getEndTime()));
    }
}

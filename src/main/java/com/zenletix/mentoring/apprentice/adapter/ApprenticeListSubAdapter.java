package com.zenletix.mentoring.apprentice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

/**
 * Rows of a project's pending tasks. The ids set on it are not used for drawing; the parent's
 * click handler reads them back to build task screens.
 */
public class ApprenticeListSubAdapter extends BaseQuickAdapter<ApprenticeListBean.TasksBean,AutoBaseViewHolder> {
    private String userId;
    private String projectId;
    private String mapId;
    private String studentId;
    public ApprenticeListSubAdapter() {
        super(R.layout.mentoring_layout_fragment_tutorlist_item_sublist);
    }
    @Override
    protected void convert(AutoBaseViewHolder holder, ApprenticeListBean.TasksBean item) {
        holder.setText(R.id.mentoring_tutorlist_item_sublist_name,item.getName());
        // The status view is always removed in this list.
        holder.setGone(R.id.mentoring_tutorlist_item_sublist_status,false);
        // The divider is removed only under the last row, so a list of three shows two dividers.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setGone(R.id.mentoring_list_line, false);
        } else {
            holder.setGone(R.id.mentoring_list_line, true);
        }

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}

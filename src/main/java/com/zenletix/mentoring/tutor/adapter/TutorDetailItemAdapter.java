/*
 * Binds each task row in convert: the name, an icon chosen from the task type, and a status text
 * and color chosen from the task status, plus the qualified flag for the marked types. The score
 * and lock views are always hidden, and the divider shows on every row but the last. A tap on a
 * row passes that row's bean to whatever listener is set when the tap happens.
 */
package com.zenletix.mentoring.tutor.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.TutorDetailBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.List;

/**
 * The tasks of one period of an apprentice's scheme, as the tutor sees them: the kind of task, its
 * name and where it stands (sent back, done, or passed/failed for the marked kinds). A tap hands
 * the task to the listener.
 */
public class TutorDetailItemAdapter extends BaseQuickAdapter<TutorDetailBean.PeriodsBean.TasksBean, AutoBaseViewHolder> {

    /** 0 while the scheme runs; another value for an ended scheme. */
    private int type;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives clicks; while it is null, taps do nothing.
     */
    private SchemeItemOnclickListener itemOnclickListener;

    public TutorDetailItemAdapter(List<TutorDetailBean.PeriodsBean.TasksBean> data) {
        super(R.layout.mentoring_layout_activit_tutordetail_perioddetail);
        setNewData(data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemOnclickListener(SchemeItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, final TutorDetailBean.PeriodsBean.TasksBean bean) {
        // A null entry is skipped without touching the row.
        if (bean == null)
            return;
        holder.setText(R.id.mentoring_tutordetail_perioddetail_name, "" + bean.getName());
        // The same icons as the apprentice's task list.
        int drawableId = 0;
        // Type 7 and any value outside 0 to 8 leave drawableId at 0.
        switch (bean.getType()) {
            case 0:
                drawableId = R.drawable.mentoring_icon_online;
                break;
            case 1:
                drawableId = R.drawable.mentoring_icon_offline;
                break;
            case 2:
                drawableId = R.drawable.mentoring_icon_comment;
                break;
            case 3:
                drawableId = R.drawable.mentoring_icon_exam;
                break;
            case 4:
                drawableId = R.drawable.mentoring_icon_homework;
                break;
            case 5:
                drawableId = R.drawable.mentoring_icon_experience;
                break;
            case 6:
                drawableId = R.drawable.mentoring_icon_operation;
                break;
            case 8:
                drawableId = R.drawable.mentoring_icon_offlinescore;
                break;
        }
        holder.setImageResource(R.id.mentoring_tutordetail_perioddetail_type, drawableId);
        // The second argument of setGone is visibility, so passing false hides the score and lock
        // views on every row.
        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, false);
        holder.setGone(R.id.mentoring_detail_perioddetail_lock, false);

        // Statuses 0 and 1, and any other value not listed below, keep the empty text in grey.
        String status = "";
        int color = Color.parseColor("#999999");
        switch (bean.getStatus()) {
            case 2:
            case 3:
                // Exams, homework, practice and offline marks are passed or failed; the rest
                // are done.
                if (bean.getType() == 3 || bean.getType() == 4 || bean.getType() == 6 || bean.getType() == 8) {
                    // Example: status 3, type 4 and qualified 0 give the failed text in red; with
                    // qualified 1 the same task shows passed in green.
                    boolean passed = bean.getQualified() == 1;
                    status = mContext.getString(passed ? R.string.common_passed : R.string.common_failed);
                    color = Color.parseColor(passed ? "#3dd27f" : "#ff3b30");
                } else {
                    status = mContext.getString(R.string.common_alreadycompleted);
                }
                break;
            case 4:
                status = mContext.getString(R.string.common_rework);
                color = Color.parseColor("#ff3b30");
                break;
        }
        holder.setText(R.id.mentoring_tutordetail_perioddetail_status, status);
        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, color);
        // No line under the last task.
        holder.setGone(R.id.mentoring_tutordetail_perioddetail_line, holder.getLayoutPosition() != getData().size() - 1);
        // Each bind replaces the listener, so a reused row always reports the bean it currently
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (itemOnclickListener != null) {
                itemOnclickListener.onSchemeItemClick(bean);
            }
        });
    }

    public interface SchemeItemOnclickListener {
        void onSchemeItemClick(TutorDetailBean.PeriodsBean.TasksBean tasksBean);
    }
}

package com.zenletix.mentoring.apprentice.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Binds one task row of a period: type icon, name, status text and score. The look depends on the
 * type given to setType: 0 for in-progress, anything else for completed.
 */
public class ApprenticeDetailItemAdapter extends BaseQuickAdapter<ApprenticeDetailBean.PeriodsBean.TasksBean, AutoBaseViewHolder> {

    /**
     * Every row uses the same layout. setNewData replaces the adapter data with this list.
     */
    public ApprenticeDetailItemAdapter(List<ApprenticeDetailBean.PeriodsBean.TasksBean> data) {
        super(R.layout.mentoring_layout_activit_tutordetail_perioddetail);
        setNewData(data);
    }

    /**
     * While null, row clicks do nothing.
     */
    private SchemeItemOnclickListener itemOnclickListener;

    @Override
    protected void convert(AutoBaseViewHolder holder, final ApprenticeDetailBean.PeriodsBean.TasksBean bean) {
        // A null entry returns before any view is set, so the row keeps the contents of the item
        // it last showed.
        if (bean == null)
            return;
        holder.setText(R.id.mentoring_tutordetail_perioddetail_name, "" + bean.getName());//名字
        int drawableId = 0;
        // Types without a case (7, or any other value) leave drawableId at 0, which clears the
        // icon instead of keeping one from a recycled row.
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
            case 8://线下成绩单
                drawableId = R.drawable.mentoring_icon_offlinescore;
                break;
        }
        holder.setImageResource(R.id.mentoring_tutordetail_perioddetail_type, drawableId);

        // type stays 0 until setType is called, so rows use the in-progress style by default. Any
        // nonzero value selects the completed style.
        if (type==0){
            apprenticeProcessing(holder,bean);
        }else {
            apprenticeCompleted(holder,bean);
        }

        // The bean is captured at bind time, but the position is read when the click happens, so
        // it reflects moves since binding. Each bind replaces the previous listener.
        holder.itemView.setOnClickListener(view -> {

            if (itemOnclickListener != null) {
                itemOnclickListener.onSchemeItemClick(bean, holder.getLayoutPosition());
            }
        });

        //最后一条隐藏竖线
        if (holder.getLayoutPosition() == getData().size() - 1) {
            // setGone(id, false) hides the view. The check runs only at bind time, so a row's line
            // changes only when that row is rebound, e.g. after items are appended.
            holder.setGone(R.id.mentoring_tutordetail_perioddetail_line, false);
        } else {
            holder.setGone(R.id.mentoring_tutordetail_perioddetail_line, true);
        }
    }

    /**
     * Renders a task row in the completed style: pass in green, fail in red, and the lock hidden.
     */
    private void apprenticeCompleted(AutoBaseViewHolder holder, ApprenticeDetailBean.PeriodsBean.TasksBean bean) {
        // Same reset as the in-progress style, with a lighter gray as the neutral color.
        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#999999"));
        holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, true);
        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, false);
        holder.setGone(R.id.mentoring_detail_perioddetail_lock, false);
        String status = "";
        switch (bean.getStatus()) {//状态：2:已完成，3:延迟完成，4:被驳回
            case 2:
                if (bean.getType() == 0) {//在线影音
                    status = mContext.getString(R.string.common_btn_done);
                } else if (bean.getType() == 2) {//在线测评
                    // Online evaluations show only the score: the status view is hidden and the
                    // score view shown.
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, false);
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    // The score is followed by the unit string, e.g. a score of 85 shows as "85"
                    // plus common_scores.
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 4) {//作业
                    // replayStatus 0 shows the pending text in the neutral color. Any other value
                    // shows the qualified result instead.
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobereview);
                    } else {
                        // 判断作业测评方式，1=点评  2=评分
                        if (bean.getQualified() == 0) {//0=不合格  1=合格
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                        }
                        // The comment above gives scoreType 1 as review-only, so the score view is
                        // shown only for other scoring modes. The status shows pass or fail either
                        // way.
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 6) {//线下实操
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobeinstructed);
                    } else {
                        if (bean.getQualified() == 0) {
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 3) {//在线考试
                    if (!Utils.isEmpty(bean.getScoreLevel())) {
                        status = bean.getScoreLevel();
                    }
                    // Levels other than these three are shown as returned. With no level, the
                    // status stays empty while the score is still shown.
                    if (status.equals("不通过") || status.equals("未通过")) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else if (status.equals("通过")) {
                        status = mContext.getString(R.string.common_passed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                    }
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 5) {//体验课
                    status = mContext.getString(R.string.common_view);
                } else if (bean.getType() == 8) {//线下成绩单
                    if (bean.getQualified() == 0) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else {
                        status = mContext.getString(R.string.common_passed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                    }
                    if (bean.getScoreType() != 1) {
                        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                        holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                    }
                }
                break;
            case 3:
                if (bean.getType() == 0) {//在线影音
                    status = mContext.getString(R.string.common_completewithdelay);
                } else if (bean.getType() == 2) {//在线测评
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, false);
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 4) {//作业
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobereview);
                    } else {
                        // 判断作业测评方式，1=点评  2=评分
                        if (bean.getQualified() == 0) {//0=不合格  1=合格
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 6) {//线下实操
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobeinstructed);
                    } else {
                        if (bean.getQualified() == 0) {
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 3) {//在线考试
                    if (!Utils.isEmpty(bean.getScoreLevel())) {
                        status = bean.getScoreLevel();
                    }
                    // This delayed branch maps only 不通过 to failed. 未通过 is shown as the raw level
                    // text, unlike the on-time branch.
                    if (status.equals("不通过")) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else if (status.equals("通过")) {
                        status = mContext.getString(R.string.common_passed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                    }
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 5) {//体验课
                    status = mContext.getString(R.string.common_view);
                } else if (bean.getType() == 8) {//线下成绩单
                    if (bean.getQualified() == 0) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else {
                        status = mContext.getString(R.string.common_passed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#3dd27f"));
                    }
                    if (bean.getScoreType() != 1) {
                        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                        holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                    }
                }
                break;
            case 4:
                // A rejected task gets the rework text only for homework and offline practice
                // (types 4 and 6). Other types leave the status blank.
                if (bean.getType() == 4 || bean.getType() == 6) {
                    status = mContext.getString(R.string.common_rework);
                }
                break;
        }
        holder.setText(R.id.mentoring_tutordetail_perioddetail_status, status);
    }

    /**
     * Renders a task row in the in-progress style, which also covers not-yet-started tasks and
     * their lock icon.
     */
    private void apprenticeProcessing(AutoBaseViewHolder holder, ApprenticeDetailBean.PeriodsBean.TasksBean bean) {
        // Rows are recycled, so the color and the visibilities are reset first, and each branch
        // below overrides only what differs. Without this reset a row could keep the red color,
        // the lock or hidden views of an earlier task.
        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#333333"));
        holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, true);
        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, false);
        holder.setGone(R.id.mentoring_detail_perioddetail_lock, false);
        // Status and type combinations not handled below leave this empty, so the status view
        // stays visible with no text.
        String status = "";
        switch (bean.getStatus()) {//状态：0:未开始，2:已完成，3:延迟完成，4:被驳回
            case 0:
                // Both branches set the lock again: canClick is true when the order check blocks
                // the task, so only such a not-yet-started task shows the lock. Every other status
                // keeps the lock hidden by the reset above.
                holder.setGone(R.id.mentoring_detail_perioddetail_lock, false);
                if (bean.isCanClick()) {

                    holder.setGone(R.id.mentoring_detail_perioddetail_lock, true);
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, false);

                } else {
                    holder.setGone(R.id.mentoring_detail_perioddetail_lock, false);
                    // A locked task still shows the status view, with empty text.
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, true);
                }
                break;
            case 2:
                if (bean.getType() == 0) {//在线影音
                    status = mContext.getString(R.string.common_btn_done);
                } else if (bean.getType() == 2) {//在线测评
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, false);
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 4) {//作业
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobereview);
                    } else {
                        // 判断作业测评方式，1=点评  2=评分
                        if (bean.getQualified() == 0) {//0=不合格  1=合格
                            // Unlike the completed style, a pass here keeps the neutral color and
                            // only a failure turns red.
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 6) {//线下实操
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobeinstructed);
                    } else {
                        if (bean.getQualified() == 0) {
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 3) {//在线考试
                    if (!Utils.isEmpty(bean.getScoreLevel())) {
                        status = bean.getScoreLevel();
                    }

                    // In the in-progress style, a pass or fail level on a finished exam becomes a
                    // view prompt in the skin color, and the score is hidden. Any other level text
                    // is shown as is, and an empty level leaves the status blank.
                    if (status.equals("不通过") || status.equals("未通过")||status.equals("通过")) {
                        status = mContext.getString(R.string.common_view);
                        // SkinCompatResources reads the color from the active skin, so the prompt
                        // follows skin switches.
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
                        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, false);
                    }
                } else if (bean.getType() == 5) {//体验课
                    status = mContext.getString(R.string.common_view);
                    holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
                } else if (bean.getType() == 8) {//线下成绩单
                    if (bean.getQualified() == 0) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else {
                        status = mContext.getString(R.string.common_passed);
                    }
                    if (bean.getScoreType() != 1) {
                        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                        holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                    }
                }
                break;
            case 3:
                if (bean.getType() == 0) {//在线影音
                    status = mContext.getString(R.string.common_completewithdelay);
                } else if (bean.getType() == 2) {//在线测评
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_status, false);
                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 4) {//作业
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobereview);
                    } else {
                        // 判断作业测评方式，1=点评  2=评分
                        if (bean.getQualified() == 0) {//0=不合格  1=合格
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 6) {//线下实操
                    if (bean.getReplayStatus() == 0) {
                        status = mContext.getString(R.string.common_tobeinstructed);
                    } else {
                        if (bean.getQualified() == 0) {
                            status = mContext.getString(R.string.common_failed);
                            holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                        } else {
                            status = mContext.getString(R.string.common_passed);
                        }
                        if (bean.getScoreType() != 1) {
                            holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                            holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                        }
                    }
                } else if (bean.getType() == 3) {//在线考试
                    if (!Utils.isEmpty(bean.getScoreLevel())) {
                        status = bean.getScoreLevel();
                    }

                    if (status.equals("不通过")) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else if (status.equals("通过")) {
                        status = mContext.getString(R.string.common_passed);
                    }

                    holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                    holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                } else if (bean.getType() == 5) {//体验课
                    status = mContext.getString(R.string.common_view);
                    holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
                } else if (bean.getType() == 8) {//线下成绩单
                    if (bean.getQualified() == 0) {
                        status = mContext.getString(R.string.common_failed);
                        holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, Color.parseColor("#ff3b30"));
                    } else {
                        status = mContext.getString(R.string.common_passed);
                    }
                    if (bean.getScoreType() != 1) {
                        holder.setGone(R.id.mentoring_tutordetail_perioddetail_score, true);
                        holder.setText(R.id.mentoring_tutordetail_perioddetail_score, bean.getScore() + mContext.getString(R.string.common_scores));
                    }
                }
                break;
            case 4:
                if (bean.getType() == 4 || bean.getType() == 6) {
                    status = mContext.getString(R.string.common_rework);
                    holder.setTextColor(R.id.mentoring_tutordetail_perioddetail_status, SkinCompatResources.getColor(mContext, R.color.skin_main_color));
                }
                break;
        }
        holder.setText(R.id.mentoring_tutordetail_perioddetail_status, status);
    }

    public void setItemOnclickListener(SchemeItemOnclickListener mItemOnclickListener) {
        this.itemOnclickListener = mItemOnclickListener;
    }

    /**
     * position is the layout position at the moment of the click.
     */
    public interface SchemeItemOnclickListener {
        void onSchemeItemClick(ApprenticeDetailBean.PeriodsBean.TasksBean bean, int position);
    }

    private int type;
    /**
     * This does not refresh rows, so rows already on screen keep the style they were bound with.
     * Call it before setting data, or refresh the adapter afterwards.
     */
    public void setType(int mType) {
       this.type=mType;
    }
}

package com.zenletix.module.my.adapter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.my.bean.StudyTrackBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import skin.support.content.res.SkinCompatResources;

/**
 * 学习历史adapter
 */
public class StudyTrackAdapter extends BaseQuickAdapter<StudyTrackBean.DatasBean, AutoBaseViewHolder> {

    /**
     * Rows come from getData() in list order. Consecutive entries whose createTime formats to the
     * same value share one date header, which shows only on the first row of each run.
     */
    public StudyTrackAdapter() {
        super(R.layout.activity_layout_study_track_item);
    }

    /**
     * Every view whose visibility depends on the item is set on each bind, because holders are
     * recycled and would otherwise keep the state of the row they last showed. setGone(id, true)
     * shows a view and false removes it.
     */
    @Override
    protected void convert(AutoBaseViewHolder holder, StudyTrackBean.DatasBean item) {

        // A null entry returns before any view is touched, so the recycled row keeps whatever it
        // displayed before.
        if(item == null) {
            return;
        }

        /**
         * 设置显示 年月
         */
        int layoutPosition = holder.getLayoutPosition();

        // Row 0 has no row above it to compare with, and reading index -1 would throw, so it
        // always shows the header.
        if (layoutPosition == 0) {// 第一条数据不需要判断

            holder.setGone(R.id.study_history_item_time_layout, true);
            holder.setText(R.id.study_history_item_time, Utils.formatData1(item.getCreateTime()));

            holder.setTextColor(R.id.study_history_item_time, mContext.getResources().getColor(R.color.color_666666));
            holder.getView(R.id.study_history_item_time_view).setBackgroundDrawable(getCircleDrawable(mContext));
        } else {
            // The layout position is used directly as an index into getData(), so this lines up
            // only when no header views shift positions.
            StudyTrackBean.DatasBean previousBean = getData().get(layoutPosition - 1);

            // When the formatted value matches the row above, the header is hidden so the group
            // reads as one block.
            if (Utils.formatData1(previousBean.getCreateTime()).equals(Utils.formatData1(item.getCreateTime()))) {
                holder.setGone(R.id.study_history_item_time_layout, false);
            } else {
                holder.setGone(R.id.study_history_item_time_layout, true);
                holder.setText(R.id.study_history_item_time, Utils.formatData1(item.getCreateTime()));

                holder.setTextColor(R.id.study_history_item_time, mContext.getResources().getColor(R.color.color_666666));
                holder.getView(R.id.study_history_item_time_view).setBackgroundDrawable(getCircleDrawable(mContext));
            }
        }

        // studyDate is expected as "yyyy-MM-dd". The midnight suffix makes it fit the parse
        // pattern, so both sides compare at day precision.
        long min =Utils.timeDiffCustomMiao(item.getStudyDate()+" 00:00:00","2020-06-19 00:00:00","yyyy-MM-dd HH:mm:ss");

        // 学习日期不早于 2020-06-19 时显示进度
        boolean result = false;
        if(min>=0){
            result = true;
        }

        /**
         * 根据不同TargetType对样式进行处理
         */
        int imgResId = R.drawable.study_track_knowledge;//0 代表知识
        // Target types not listed here keep the knowledge icon and leave the duration and progress
        // views as they were.
        switch (item.getTargetType()) {
            case 0:
                // 知识
                holder.setGone(R.id.study_history_track_sub_item_studytime, true);

                // With progress, the upper duration line and the progress bar show and the lower
                // duration line hides. Without it, only the lower duration line shows, and the
                // hide in this branch overrides the show set just above.
                if(result){
                    holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                    holder.setGone(R.id.study_history_sub_item_progress_layout, true);
                    // Progress is truncated, not rounded: an end progress of 87.9 displays as 87
                    // and "87%".
                    holder.setProgress(R.id.study_history_sub_item_progressbar,Double.valueOf(item.getEndProgress()).intValue());
                    holder.setText(R.id.study_history_sub_item_progress, Double.valueOf(item.getEndProgress()).intValue()+"%");
                }else {
                    holder.setGone(R.id.study_history_track_sub_item_studytime_hou, true);
                    holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                    holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                }
                imgResId = R.drawable.study_track_knowledge;
                break;
            case 1:
                // 线下培训
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_offline;
                break;
            case 2:
                // 直播录像
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_comment;
                break;
            // Exams show only the lower duration line, which gets the exam prefix further down.
            case 3:
                // 测验问卷  测验
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, true);
                imgResId = R.drawable.study_track__exam;
                break;
            case 4:
                // 作业
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_homework;
                break;
            case 5:
                // 课程体验
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_experience;
                break;
            case 6:
                // 运营培训
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_operation;
                break;
            case 7:
                // 调查问卷
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_survey;
                break;
            // Course packages follow the same progress rule as knowledge items.
            case 10:
                // 课程包
                imgResId = R.drawable.study_track_package;

                if(result){
                    holder.setGone(R.id.study_history_track_sub_item_studytime, true);
                    holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                    holder.setGone(R.id.study_history_sub_item_progress_layout, true);
                    holder.setProgress(R.id.study_history_sub_item_progressbar,Double.valueOf(item.getEndProgress()).intValue());
                    holder.setText(R.id.study_history_sub_item_progress, Double.valueOf(item.getEndProgress()).intValue()+"%");
                }else{
                    holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                    holder.setGone(R.id.study_history_track_sub_item_studytime_hou, true);
                    holder.setGone(R.id.study_history_sub_item_progress_layout,false);
                }
                break;
            case 9:
                // 直播
                holder.setGone(R.id.study_history_track_sub_item_studytime, false);
                holder.setGone(R.id.study_history_sub_item_progress_layout, false);
                holder.setGone(R.id.study_history_track_sub_item_studytime_hou, false);
                imgResId = R.drawable.study_track_live;
                break;
        }

        holder.setImageResource(R.id.study_history_track_sub_item_icon, imgResId);

        StringBuilder sb = new StringBuilder();

        // Builds the "label:name" caption from the parent. Unlisted parent types leave it empty.
        switch (item.getParentType()) {
            case 1:
                //课程包
                sb.append(mContext.getString(R.string.course_download_label_course_package)+":");
                sb.append(item.getParentName());
                break;
            case 2:
                // 学习计划
                sb.append(mContext.getString(R.string.common_studyplan)+":");
                sb.append(item.getParentName());
                break;
            case 3:
                //混合班
                if (item.getTargetType() != 0) {
                    sb.append(mContext.getString(R.string.project_title_mixedtraining)+":");
                    sb.append(item.getParentName());

                }
                break;
            case 4:
                // 线下培训
                sb.append(mContext.getString(R.string.project_title_offlinetraining)+":");
                sb.append(item.getParentName());
                break;
            case 5:
                // 流量池直播间
                sb.append(mContext.getString(R.string.study_track_liveroom)+":");
                sb.append(item.getParentName());
                break;
        }

        // An empty caption hides the name row instead of showing a blank line.
        if (Utils.isEmpty(sb.toString())) {
            holder.setGone(R.id.study_history_track_sub_item_name, false);
        } else {
            holder.setGone(R.id.study_history_track_sub_item_name, true);
            holder.setText(R.id.study_history_track_sub_item_name, sb.toString());
        }

        holder.setText(R.id.study_history_track_sub_item_title, item.getTargetName());


        // Both duration views get identical text, for example prefix + 15 + the minute label. Only
        // the switch above decides which one is visible.
        holder.setText(R.id.study_history_track_sub_item_studytime, (item.getTargetType() == 3 ? mContext.getString(R.string.common_exam) : mContext.getString(R.string.face_progress_learning)) + item.getDuration() + mContext.getString(R.string.common_min));
        holder.setText(R.id.study_history_track_sub_item_studytime_hou,(item.getTargetType() == 3 ? mContext.getString(R.string.common_exam) : mContext.getString(R.string.face_progress_learning)) + item.getDuration() + mContext.getString(R.string.common_min));


        // On the last row, the full-width line replaces the short connector line.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setGone(R.id.study_history_track_sub_item_line, false);
            holder.setGone(R.id.study_history_track_sub_item_full_line, true);
        } else {
            holder.setGone(R.id.study_history_track_sub_item_line, true);
            holder.setGone(R.id.study_history_track_sub_item_full_line, false);
        }

        // A row whose next neighbour starts a new date group also ends with the full line. This
        // runs after the last-row check and overrides its short-line result.
        if (layoutPosition < getData().size() - 1) {
            StudyTrackBean.DatasBean nextBean = getData().get(layoutPosition + 1);
            if (!Utils.formatData1(nextBean.getCreateTime()).equals(Utils.formatData1(item.getCreateTime()))) {
                holder.setGone(R.id.study_history_track_sub_item_line, false);
                holder.setGone(R.id.study_history_track_sub_item_full_line, true);
            }
        }

        // Clicks arrive through the adapter's child-click listener for this view id, not through
        // the item click listener.
        holder.addOnClickListener(R.id.study_history_item_layout);
    }

    /**
     * A new drawable is built per call, so dots never share paint state. The 18 is in pixels. The
     * color is read from the skin at bind time, so it follows the current theme.
     */
    private ShapeDrawable getCircleDrawable(Context context) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicHeight(18);
        drawable.setIntrinsicWidth(18);
        drawable.getPaint().setColor(SkinCompatResources.getColor(context, R.color.skin_main_color));
        return drawable;
    }

}

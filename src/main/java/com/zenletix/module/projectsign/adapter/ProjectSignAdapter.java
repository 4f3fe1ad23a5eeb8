package com.zenletix.module.projectsign.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.projectsign.bean.ProjectBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatProgressBar;

/**
 * Binds one project row, and `type` picks what the row shows. Views are reused, so every branch
 * below must set its own text, background and visibility.
 */
public class ProjectSignAdapter extends BaseQuickAdapter<ProjectBean.DatasBean, AutoBaseViewHolder> {
    private Context mContext;
    /**
     * Values other than 0 or 1 bind only the image, the name and the divider.
     */
    public int type = 0; // 0 全部项目  1 已加入项目

    public ProjectSignAdapter(Context context) {
        super(R.layout.fragment_projectsign);
        mContext = context;
    }

    @Override
    protected void convert(final AutoBaseViewHolder holder, final ProjectBean.DatasBean item) {
        // A null item returns before any view is set, so a reused holder keeps the previous row's
        // content.
        if (item == null) {
            return;
        }
        Utils.loadImg(mContext, item.getImgeUrl(), (ImageView) holder.getView(R.id.project_image));

        ((TextView) holder.getView(R.id.project_name)).setText(item.getName());
        if (type == 0) {
            //全部项目
            holder.setGone(R.id.project_info, true);       // 项目详情
            holder.setGone(R.id.project_xueyuan, false);   // 正式/待审核...
            if (item.getPrice() == 0) {
                holder.setGone(R.id.project_price, false); // 积分
            } else {
                holder.setGone(R.id.project_price, true);  // 积分
                // The last two characters of the price are drawn smaller, so the common_points
                // suffix must be exactly two characters. For example, 120 plus a two-character
                // suffix gives characters 0..3 at 48px and 3..5 at 36px.
                String value = (item.getPrice() + mContext.getString(R.string.common_points));
                Spannable sp = new SpannableString(value);
                sp.setSpan(new AbsoluteSizeSpan(48), 0, value.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(36), (value.length() - 2), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.project_price, sp);
            }
            // Method 1 times sign-up by the project dates; any other value uses the apply dates.
            showProjectTime(item.getApplyTimeMethod(), item.getApplyTimeMethod() == 1 ? item.getProjectStartDate() : item.getApplyStartDate()
                    , item.getApplyTimeMethod() == 1 ? item.getProjectEndDate() : item.getApplyEndDate(), holder);
            // -1 means no attendee limit. This runs after showProjectTime so the full-house
            // background replaces the one set there. Reversing the order would undo it.
            if (item.getMaxUserCount() != -1) {
                if (item.getAttendUserCount() >= item.getMaxUserCount()) {
                    holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_btn_applynow));
                    holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_disable));
                    holder.getView(R.id.project_sign_btn).setOnClickListener(null);
                }
            }

            SkinCompatProgressBar progressBar = (SkinCompatProgressBar) holder.getView(R.id.project_item_progressbar);
            // For an unlimited project the max is -1, but the bar is hidden below.
            progressBar.setMax(item.getMaxUserCount());
            progressBar.setProgress(item.getAttendUserCount());
            if (item.getMaxUserCount() != -1) {
                holder.setGone(R.id.project_item_progressbar, true);
                holder.setGone(R.id.project_item_progress, true);

                // Remaining seats are clamped at 0 when attendees exceed the limit. For example,
                // 32 of 30 shows 0/30.
                holder.setText(R.id.project_people_num, "(" + mContext.getResources().getString(R.string.project_label_yu)
                        + ((item.getMaxUserCount() - item.getAttendUserCount()) < 0 ? 0 : (item.getMaxUserCount() - item.getAttendUserCount()))
                        + "/" + item.getMaxUserCount() + ")");
                // The percentage is truncated and capped at 100, so 7 of 30 shows 23%. With a
                // limit of 0, no attendees give NaN and any attendees give Infinity: both show 100%.
                holder.setText(R.id.project_item_progress, ((100 * (((double) item.getAttendUserCount() / (double) item.getMaxUserCount())) <= 100 ? (int) (100 * (((double) item.getAttendUserCount() / (double) item.getMaxUserCount()))) : 100) + "%"));
            } else {
                holder.setText(R.id.project_people_num, String.format(mContext.getResources().getString(R.string.project_label_limitesignupnum2), (item.getAttendUserCount() + "")));
                holder.setGone(R.id.project_item_progressbar, false);
                holder.setGone(R.id.project_item_progress, false);
            }
        } else if (type == 1) {
            //已加入项目
            holder.setGone(R.id.project_info, false);       // 项目详情
            holder.setGone(R.id.project_xueyuan, true);   // 正式/待审核...
            // Status values outside 0..5 leave the label text from the previously bound row.
            switch (item.getStatus()) {
                case 0:
                    //待审核
                    holder.setText(R.id.project_xueyuan, mContext.getResources().getString(R.string.project_label_pendingreview));
                    break;
                case 1:
                    //正式学员
                    holder.setText(R.id.project_xueyuan, mContext.getResources().getString(R.string.project_label_officialstudent));
                    break;
                case 2:
                    //未通过审核
                    holder.setText(R.id.project_xueyuan, mContext.getResources().getString(R.string.project_tip_unapproval));
                    break;
                case 3:
                    //替补学员
                    holder.setText(R.id.project_xueyuan, mContext.getResources().getString(R.string.project_label_substitutestudent));
                    break;
                case 4:
                    //取消报名
                    holder.setText(R.id.project_xueyuan, mContext.getResources().getString(R.string.project_btn_applycancel));
                    break;
                case 5:
                    //取消资格
                    holder.setText(R.id.project_xueyuan, mContext.getResources().getString(R.string.project_label_disqualification));
                    break;
            }
        }
        // The divider is hidden only under the last row.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setVisible(R.id.project_view, false);
        } else {
            holder.setVisible(R.id.project_view, true);
        }
    }

    /**
     * The dates are parsed as "yyyy-MM-dd HH:mm", and each difference is in seconds. It is
     * positive while the date is still ahead. Negative differences fall into the seconds branch,
     * but each string is shown only when its difference is positive.
     */
    private void showProjectTime(int applyTimeMethod, String applyStartDate, String applyEndDate, AutoBaseViewHolder holder) {
        //报名开始
        String startTimeStr = "";
        long signStartTime = Utils.timeDiffCustomMiao(applyStartDate, "yyyy-MM-dd HH:mm");
        // For example, 90061 s gives 1 day and shows days only. 3700 s shows 1 hour 1 minute, and
        // 59 s shows 59 seconds.
        long days_start = (signStartTime / (24 * 60 * 60));// 距离开始天数
        long hours_start = ((signStartTime - 24 * 60 * 60 * days_start) / 3600); // 距离开始小时数
        long min_start = (signStartTime - 24 * 60 * 60 * days_start - 3600 * hours_start) / 60; // 距离开始分钟数
        if (days_start > 0) {
            startTimeStr = days_start + mContext.getResources().getString(R.string.common_day);
        } else if (hours_start > 0) {
            startTimeStr = hours_start + mContext.getResources().getString(R.string.common_datepick_hour)
                    + min_start + mContext.getResources().getString(R.string.common_datepick_minute);
        } else if (min_start > 0) {
            startTimeStr = min_start + mContext.getResources().getString(R.string.common_min);
        } else {
            startTimeStr = signStartTime + mContext.getResources().getString(R.string.common_sec);
        }

        //报名结束
        String endTimeStr = "";
        long signEndTime = Utils.timeDiffCustomMiao(applyEndDate, "yyyy-MM-dd HH:mm");
        long days_end = (signEndTime / (24 * 60 * 60));// 距离结束天数
        long hours_end = ((signEndTime - 24 * 60 * 60 * days_end) / 3600); // 距离结束小时数
        long min_end = (signEndTime - 24 * 60 * 60 * days_end - 3600 * hours_end) / 60; // 距离结束分钟数

        if (days_end > 0) {
            endTimeStr = days_end + mContext.getResources().getString(R.string.common_day);
        } else if (hours_end > 0) {
            endTimeStr = hours_end + mContext.getResources().getString(R.string.common_datepick_hour) + min_end + mContext.getResources().getString(R.string.common_datepick_minute);
        } else if (min_end > 0) {
            endTimeStr = min_end + mContext.getResources().getString(R.string.common_min);
        } else {
            endTimeStr = signEndTime + mContext.getResources().getString(R.string.common_sec);
        }
        // Apply-time mode has three states: before the start, a countdown to the start with the
        // button disabled; open, a countdown to the end with the button enabled; after the end,
        // expired. A start difference of exactly 0 falls into the expired branch.
        if (applyTimeMethod == 0) {
            //按报名时间
            if (Utils.isEmpty(applyStartDate)) {
                // With no start date, the time row is hidden and sign-up is always enabled. The
                // differences computed above go unused.
                holder.setGone(R.id.project_time, false);
                holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_btn_applynow));
                holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_enable));
                holder.addOnClickListener(R.id.project_sign_btn);
            } else {
                holder.setGone(R.id.project_time, true);
                holder.setText(R.id.project_time,
                        signStartTime > 0 ? mContext.getResources().getString(R.string.project_msg_signup_timefromstart) + startTimeStr
                                : signEndTime > 0 ? mContext.getResources().getString(R.string.project_msg_signup_timefromend) + endTimeStr
                                : mContext.getResources().getString(R.string.project_msg_signup_timeinvalid));
                if (signStartTime > 0) {
                    holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_btn_applynow));
                    holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_disable));
                    // Clears any click listener a reused holder got from addOnClickListener in an
                    // earlier bind.
                    holder.getView(R.id.project_sign_btn).setOnClickListener(null);
                } else if (signStartTime < 0 && signEndTime > 0) {
                    holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_btn_applynow));
                    holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_enable));
                    holder.addOnClickListener(R.id.project_sign_btn);
                } else {
                    holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_label_expired));
                    holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_disable));
                    holder.getView(R.id.project_sign_btn).setOnClickListener(null);

                }
            }
        } else {
            //按项目时间
            if (Utils.isEmpty(applyStartDate)) {
                holder.setGone(R.id.project_time, false);
                holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_btn_applynow));
                holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_enable));
                holder.addOnClickListener(R.id.project_sign_btn);
            } else {
                // Project-time mode: only the start difference matters, and the end difference
                // goes unused. Sign-up stays enabled until the project starts, and the countdown
                // reuses the time-from-end label.
                holder.setGone(R.id.project_time, true);
                holder.setText(R.id.project_time,
                        signStartTime > 0 ? mContext.getResources().getString(R.string.project_msg_signup_timefromend) + startTimeStr
                                : mContext.getResources().getString(R.string.project_msg_signup_timeinvalid));
                if (signStartTime > 0) {
                    holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_btn_applynow));
                    holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_enable));
                    holder.addOnClickListener(R.id.project_sign_btn);
                } else {
                    // 活动已经结束
                    holder.setText(R.id.project_sign_btn, mContext.getResources().getString(R.string.project_label_expired));
                    holder.getView(R.id.project_sign_btn).setBackgroundDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.shape_project_btn_disable));
                    // Clears any click listener a reused holder got from an earlier bind.
                    holder.getView(R.id.project_sign_btn).setOnClickListener(null);
                }
            }
        }
    }
}

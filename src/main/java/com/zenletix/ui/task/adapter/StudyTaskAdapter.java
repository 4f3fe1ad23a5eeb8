package com.zenletix.ui.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.ui.task.bean.TaskListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * type defaults to 0 until setType is called, so items are laid out as in-progress tasks by
 * default.
 */
public class StudyTaskAdapter extends BaseQuickAdapter<TaskListBean.DatasBean, AutoBaseViewHolder> {
    private Context context;
    private int type;//0进行中的任务 1已结束任务

    public StudyTaskAdapter( @Nullable List<TaskListBean.DatasBean> data, Context context) {
        super(R.layout.fragment_study_task_item, data);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, TaskListBean.DatasBean bean) {
        if (bean != null) {
            AutoRelativeLayout rootView= (AutoRelativeLayout) helper.getView(R.id.study_task_item_layout_root);
            ViewGroup.LayoutParams layoutParams= rootView.getLayoutParams();
            // A type other than 0 or 1 leaves the height as the layout gave it. The raw values are
            // then rescaled by AutoUtils.autoSize below.
            if (type == 0) {
                layoutParams.height=301;
            } else if (type == 1) {
                layoutParams.height=244;
            }
            rootView.setLayoutParams(layoutParams);
            AutoUtils.autoSize(rootView);
            final String colorStr;
            TextView circleText = (TextView) helper.getView(R.id.study_task_item_circle);
            // The circle shows at most the first two characters of the name. A null name throws
            // here.
            if (bean.getName().length() > 2) {
                helper.setText(R.id.study_task_item_circle, bean.getName().substring(0, 2));
            } else {
                helper.setText(R.id.study_task_item_circle, bean.getName());
            }
            // Colour cycles with the position, for example position 5 gives 5 % 4 = 1, which is
            // "#fa9a00". Positions are never negative, so the default branch, which would pass
            // null to parseColor, is not reached.
            switch (helper.getLayoutPosition() % 4) {
                case 0:
                    colorStr = "#3584F2";
                    break;
                case 1:
                    colorStr = "#fa9a00";
                    break;
                case 2:
                    colorStr = "#81d200";
                    break;
                case 3:
                    colorStr = "#ff7800";
                    break;
                default:
                    colorStr = null;
                    break;
            }
            circleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45);
            circleText.setBackgroundDrawable(getRoundDrawable(Color.parseColor(colorStr)));
            helper.setText(R.id.study_task_item_name, bean.getName() + "");
            helper.setText(R.id.study_task_item_director, bean.getCreateUserName() + "");
            helper.setText(R.id.study_task_item_time, context.getString(R.string.common_label_taskdirectdate) + Utils.formatData1(bean.getCreateDate()));
            // For in-progress tasks the end-time row shows one of three states: completed when
            // progress is exactly "100", days left when leftDays is 0 or more, and update
            // otherwise.
            if (type == 0) {
                helper.setGone(R.id.study_task_item_end_time, true);
                TextView tv = (TextView) helper.getView(R.id.study_task_item_end_time);
                // This is a string comparison, so "100.0" does not match and falls through to the
                // leftDays checks. A null progress throws.
                if (bean.getProgress().equals("100")) {
                    Drawable left = mContext.getResources().getDrawable(R.drawable.common_task_intime_icon);
                    tv.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                    helper.setTextColor(R.id.study_task_item_end_time, Color.parseColor("#666666"));
                    helper.setText(R.id.study_task_item_end_time, String.format(context.getString(R.string.common_label_taskcompletedtip), bean.getStandardStudyScore() + ""));
                } else if(Double.valueOf(bean.getLeftDays()).intValue()>= 0){
                    Drawable left = mContext.getResources().getDrawable(R.drawable.common_task_intime_icon);
                    tv.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                    helper.setTextColor(R.id.study_task_item_end_time, Color.parseColor("#666666"));
                    if(Double.valueOf(bean.getLeftDays()).intValue() >0){
                        helper.setText(R.id.study_task_item_end_time, String.format(context.getString(R.string.common_label_taskendtime), bean.getLeftDays() + ""));
                    }else{
                        helper.setText(R.id.study_task_item_end_time, context.getString(R.string.common_label_tasktoexpiretoday));
                    }
                } else {
                    Drawable left = mContext.getResources().getDrawable(R.drawable.common_task_update_icon);
                    tv.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                    helper.setTextColor(R.id.study_task_item_end_time, Color.parseColor("#FF5253"));
                    helper.setText(R.id.study_task_item_end_time,  context.getString(R.string.common_label_taskupdate));
                }
            } else {
                helper.setGone(R.id.study_task_item_end_time, false);
            }
            if (bean.getUpTop() == 1) {
                helper.setGone(R.id.study_task_item_join_num, true);
            } else {
                helper.setGone(R.id.study_task_item_join_num, false);
            }
            // Progress is parsed as a double and truncated, for example "66.7" becomes 66 in both
            // the bar and the "%" label. Text that is not a number throws NumberFormatException.
            helper.setProgress(R.id.study_task_item_progressbar, Double.valueOf(bean.getProgress()).intValue());
            helper.setText(R.id.study_task_item_progress, Double.valueOf(bean.getProgress()).intValue() + "%");
            if (bean.getIsOpenFaceId() == 1) {
                helper.setGone(R.id.study_task_item_face, true);
            } else {
                helper.setGone(R.id.study_task_item_face, false);
            }

        }
    }

    /**
     * The 126 by 126 intrinsic size matters only where the view sizes itself to its background.
     */
    private ShapeDrawable getRoundDrawable(int circleColor) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setIntrinsicWidth(126);
        shapeDrawable.setIntrinsicHeight(126);
        shapeDrawable.getPaint().setColor(circleColor);
        return shapeDrawable;
    }

    /**
     * This must be called before the items are bound. Cells that are already bound keep their old
     * layout until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }
}

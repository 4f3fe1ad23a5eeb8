package com.zenletix.module.my.adapter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.my.bean.StudyHistoryBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import skin.support.content.res.SkinCompatResources;

/**
 * Study history timeline. Each item's position is used as its data index, so items are grouped by
 * the formatted study date.
 */
public class StudyHistoryAdapter extends BaseQuickAdapter<StudyHistoryBean.DatasBean, AutoBaseViewHolder> {

    public StudyHistoryAdapter() {
        super(R.layout.activity_layout_study_history_item);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, StudyHistoryBean.DatasBean item) {
        if (item == null) {
            return;
        }
        int position = helper.getLayoutPosition();
        // A date header starts a group: the first item, or one whose formatted date differs from
        // the previous item's.
        if (position == 0 || !Utils.formatData1(getData().get(position - 1).getStudyDateTime()).equals(Utils.formatData1(item.getStudyDateTime()))) {
            helper.setGone(R.id.study_history_item_time_layout, true);
            helper.setText(R.id.study_history_item_time, Utils.formatData1(item.getStudyDateTime()));
            helper.setTextColor(R.id.study_history_item_time, mContext.getResources().getColor(R.color.color_666666));
            helper.getView(R.id.study_history_item_time_view).setBackgroundDrawable(getCircleDrawable(mContext));
        } else {
            helper.setGone(R.id.study_history_item_time_layout, false);
        }
        helper.setText(R.id.study_history_item_time, Utils.formatData1(item.getStudyDateTime()));
        helper.getView(R.id.study_history_item_time_view).setBackgroundDrawable(getCircleDrawable(mContext));

        helper.setImageResource(R.id.study_history_sub_item_icon, UtilsMain.choiceCover(item.getFileType()));
        helper.setText(R.id.study_history_sub_item_title, item.getKnowledgeTitle());
        helper.setText(R.id.study_history_sub_item_score, mContext.getString(R.string.common_credits) + " " + item.getActualObtainedScore() + "/" + item.getStandardStudyScore());
        helper.setText(R.id.study_history_sub_item_studytime, mContext.getString(R.string.common_periods) + " " + item.getStandardStudyHours() + mContext.getString(R.string.common_min));
        helper.setProgress(R.id.study_history_sub_item_progressbar, Double.valueOf(item.getStudySchedule()).intValue());
        helper.setText(R.id.study_history_sub_item_progress, Double.valueOf(item.getStudySchedule()).intValue() + "%");
        // The last item ends with the full-width line instead of the indented one.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.study_history_sub_item_line, false);
            helper.setGone(R.id.study_history_sub_item_full_line, true);
        } else {
            helper.setGone(R.id.study_history_sub_item_line, true);
            helper.setGone(R.id.study_history_sub_item_full_line, false);
        }
        // The item before a date change also closes its group with the full-width line.
        if (position < getData().size() - 1 && !Utils.formatData1(getData().get(position + 1)
                .getStudyDateTime())
                .equals(Utils.formatData1(item.getStudyDateTime()))) {
            helper.setGone(R.id.study_history_sub_item_line, false);
            helper.setGone(R.id.study_history_sub_item_full_line, true);
        }
        helper.addOnClickListener(R.id.study_history_sub_item_layout);
    }


    /**
     * An 18 px oval in the skin's main color, so the dot follows the active theme.
     */
    private ShapeDrawable getCircleDrawable(Context context) {
        ShapeDrawable shap = new ShapeDrawable(new OvalShape());
        shap.setIntrinsicHeight(18);
        shap.setIntrinsicWidth(18);
        shap.getPaint().setColor((SkinCompatResources.getColor(context, R.color.skin_main_color)));
        return shap;
    }
}

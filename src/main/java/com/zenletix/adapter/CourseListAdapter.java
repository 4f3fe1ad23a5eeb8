package com.zenletix.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.List;

/**
 * 课程包
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseSubKnowledge, AutoBaseViewHolder> {
    private Context context;

    public CourseListAdapter(Context context, List<CourseSubKnowledge> data) {
        super(R.layout.fragment_course_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseSubKnowledge item) {
        if (item != null) {
            // Numbering is 1-based from the layout position, so the first row reads "1".
            helper.setText(R.id.course_list_item_num, (helper.getLayoutPosition() + 1) + "");
            helper.setImageResource(R.id.course_list_item_image, choiceCover(item.getFileType()));
            helper.setText(R.id.course_list_item_title, item.getTitle());
            // ScormCourse and SourceCode always show the "not supported" marker. EBookCourse shows
            // it only when getIsSupportApp() is 0. Other file types never show it.
            if (item.getFileType().equals("ScormCourse") || (item.getFileType().equals("SourceCode")) || (item.getFileType().equals("EBookCourse") && item.getIsSupportApp() == 0)) {
                helper.setVisible(R.id.course_list_item_no_support, true);
            } else {
                helper.setVisible(R.id.course_list_item_no_support, false);
            }
            //积分
            helper.setText(R.id.course_list_item_score, context.getString(R.string.common_label_coursepackagecredit)+" "+item.getActualObtainedScore() + "/" + item.getStandardStudyScore());
            // Exam items have no progress bar or percentage. Their study time reads "no limit"
            // when it parses to 0; for example "0" or "0.0" gives "no limit", while "30" gives
            // "30" followed by the minute label.
            if (item.getFileType().equals("OteExam")) {
                helper.setVisible(R.id.course_list_item_progressbar, false);
                helper.setVisible(R.id.course_list_item_progress, false);
                //课时
                helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_label_coursepackagehours) + " " + (Double.valueOf(item.getStandardStudyHours()) == 0 ? (context.getString(R.string.common_label_coursepackagehoursnolimit)) : (item.getStandardStudyHours()+context.getString(R.string.common_label_coursepackageminute))));
            } else {
                helper.setVisible(R.id.course_list_item_progressbar, true);
                helper.setVisible(R.id.course_list_item_progress, true);
                //课时
                helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_label_coursepackagehours) + " " + item.getStandardStudyHours()+context.getString(R.string.common_label_coursepackageminute));
                //进度
                helper.setProgress(R.id.course_list_item_progressbar, Double.valueOf(item.getStudySchedule()).intValue());
                //进度
                helper.setText(R.id.course_list_item_progress, Double.valueOf(item.getStudySchedule()).intValue() + "%");
            }
        }
    }


    /**
     * 选择封面
     */
    private @DrawableRes
    int choiceCover(String fileType) {
        @DrawableRes int cover;
        // A switch on a String throws NullPointerException for null; an unrecognised type falls
        // through to the "unknown" cover.
        switch (fileType) {
            case "Image":
                cover = R.drawable.common_coursepackage_image;
                break;
            case "Audio":
                cover = R.drawable.common_coursepackage_audio;
                break;
            case "Video":
                cover = R.drawable.common_coursepackage__video;
                break;
            case "Article":
                cover = R.drawable.common_coursepackage_article;
                break;
            case "PDF":
                cover = R.drawable.common_coursepackage_pdf;
                break;
            case "Word":
                cover = R.drawable.common_coursepackage_doc;
                break;
            case "PPT":
                cover = R.drawable.common_coursepackage_ppt;
                break;
            case "Excel":
                cover = R.drawable.common_coursepackage_xls;
                break;
            case "TXT":
                cover = R.drawable.common_coursepackage_txt;
                break;
            case "OteExam":
                cover = R.drawable.common_coursepackage_exam;
                break;
            case "ScormCourse":
                cover = R.drawable.common_coursepackage_scorm;
                break;
            case "XuanYes":
                cover = R.drawable.common_coursepackage_xuanye;
                break;
            case "EBookCourse":
                cover = R.drawable.common_coursepackage_online;
                break;
            case "SourceCode":
                cover = R.drawable.common_coursepackage_zip;
                break;
            default:
                cover = R.drawable.common_coursepackage_unknow;
        }
        return cover;
    }
}

package com.zenletix.ui.coursepackage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zalterix.base.frame.base.AutoBaseViewHolder;

import java.util.List;

/**
 * Binds each CourseSubKnowledge to one row of fragment_course_list_item; the context is kept only
 * for looking up label strings.
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseSubKnowledge, AutoBaseViewHolder> {

    private Context context;

    public CourseListAdapter(Context context, List<CourseSubKnowledge> subKnowledge) {
        super(R.layout.fragment_course_list_item, subKnowledge);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseSubKnowledge item) {
        if (item != null) {
            // Row number is 1-based from the adapter position, so the first row shows "1", not
            // "0".
            helper.setText(R.id.course_list_item_num, "" + (helper.getLayoutPosition() + 1));
            helper.setImageResource(R.id.course_list_item_image, choiceCover(item.getFileType()));
            helper.setText(R.id.course_list_item_title, item.getTitle());
            //SourceCode,类型是源代码课程.EBookCourse类型是电子书，ScormCourse类型是SCORM课程，如果这2种类型的IsSuppotApp=0，代表不支持移动端
            if (item.getFileType().equals("SourceCode") || (item.getFileType().equals("EBookCourse") && item.getIsSupportApp() == 0) || (item.getFileType().equals("ScormCourse") && item.getIsSupportApp() == 0)) {
                helper.setGone(R.id.course_list_item_no_support, true);
            } else {
                helper.setGone(R.id.course_list_item_no_support, false);
            }
            // Credit text reads label, space, obtained, "/", standard, for example "label 2/5".
            helper.setText(R.id.course_list_item_score, context.getString(R.string.common_label_coursepackagecredit) + " "
                    + item.getActualObtainedScore() + "/" + item.getStandardStudyScore());
            // An OteExam row hides the progress bar and percentage, and a study-hours value that
            // parses to 0.0 shows the "no limit" text instead of a minute count.
            if (item.getFileType().equals("OteExam")) {//测试的特殊设置
                helper.setGone(R.id.course_list_item_progressbar, false);
                helper.setGone(R.id.course_list_item_progress, false);
                // Double.valueOf throws NumberFormatException if getStandardStudyHours() is not a
                // numeric string, and that exception escapes convert.
                helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_label_coursepackagehours) + " "
                        + (Double.valueOf(item.getStandardStudyHours()).doubleValue() == 0.0 ? context.getString(R.string.common_label_coursepackagehoursnolimit) :
                        (item.getStandardStudyHours() + context.getString(R.string.common_label_coursepackageminute))));
            } else {
                helper.setGone(R.id.course_list_item_progressbar, true);
                helper.setGone(R.id.course_list_item_progress, true);
                helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_label_coursepackagehours) + " "
                        + item.getStandardStudyHours() + context.getString(R.string.common_label_coursepackageminute));
                // The percentage is cut down toward zero, not rounded, so "66.9" shows 66; bar and
                // text use the same value, so they always match.
                helper.setProgress(R.id.course_list_item_progressbar, Double.valueOf(item.getStudySchedule()).intValue());
                helper.setText(R.id.course_list_item_progress, Double.valueOf(item.getStudySchedule()).intValue() + "%");
            }
        }
    }

    /**
     * Maps a file type string to its cover drawable. Matching is exact and case-sensitive, so an
     * unlisted type falls back to the unknown icon, and a null type throws from the switch.
     */
    private int choiceCover(String type) {
        switch (type) {
            case "XuanYes":
                return R.drawable.common_coursepackage_xuanye;
            case "Image"://图片课程
                return R.drawable.common_coursepackage_image;
            case "OteExam":
                return R.drawable.common_coursepackage_exam;
            case "Video":
                return R.drawable.common_coursepackage__video;
            case "SourceCode":
                return R.drawable.common_coursepackage_zip;
            case "ScormCourse":
                return R.drawable.common_coursepackage_scorm;
            case "EBookCourse":
                return R.drawable.common_coursepackage_online;
            case "Article":
                return R.drawable.common_coursepackage_article;
            case "Word":
                return R.drawable.common_coursepackage_doc;
            case "Excel":
                return R.drawable.common_coursepackage_xls;
            case "PPT":
                return R.drawable.common_coursepackage_ppt;
            case "PDF":
                return R.drawable.common_coursepackage_pdf;
            case "TXT":
                return R.drawable.common_coursepackage_txt;
            case "Audio":
                return R.drawable.common_coursepackage_audio;
            default:
                return R.drawable.common_coursepackage_unknow;
        }
    }
}

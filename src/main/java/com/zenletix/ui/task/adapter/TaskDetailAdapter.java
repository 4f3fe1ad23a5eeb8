package com.zenletix.ui.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.R;
import com.zenletix.ui.task.bean.DetailBean;
import com.zenletix.ui.task.bean.TaskDetailMultipleItem;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Recycler adapter that draws two kinds of rows, phase headers and content rows, choosing the
 * layout from each item's getItemType(). Rows are recycled, so every branch in convert has to set
 * each view it touches, or a reused row keeps the visibility and text of the row it last showed.
 */
public class TaskDetailAdapter extends BaseMultiItemQuickAdapter<TaskDetailMultipleItem, AutoBaseViewHolder> {


    private Context context;
    private int type;
    /**
     * Registers one layout per item type. An item whose type is neither TASK_DETAIL_TYPE nor
     * TASK_DETAIL_LIST has no layout mapped here.
     */
    public TaskDetailAdapter(List<TaskDetailMultipleItem> data, Context context) {
        super(data);
        addItemType(TaskDetailMultipleItem.TASK_DETAIL_TYPE, R.layout.activity_layout_task_detail_item_type);
        addItemType(TaskDetailMultipleItem.TASK_DETAIL_LIST, R.layout.activity_layout_task_detail_list_item_type);
        this.context = context;
    }

    /**
     * Sets the mode that convert checks. Only the value 6 changes anything: it gives a compact row
     * with no cover, score, hours or enter-exam button. Changing it does not redraw rows already
     * bound, so a data refresh has to follow.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, TaskDetailMultipleItem item) {
        if (item != null) {


            DetailBean bean = item.getDetailBean();
            switch (item.getItemType()) {
                case TaskDetailMultipleItem.TASK_DETAIL_LIST:
                    // The content line is shown and the header line hidden, because both views sit
                    // in the recycled row layout.
                    helper.setGone(R.id.course_list_item_line, false);
                    helper.setGone(R.id.task_detail_item_line, true);
                    helper.setText(R.id.course_list_item_num, bean.getOrderId() + "");
                    AutoRelativeLayout rootView = helper.getView(R.id.course_list_item_layout);
                    ViewGroup.LayoutParams params = rootView.getLayoutParams();
                    // Raw pixel heights of 144 in compact mode and 219 otherwise, set before
                    // AutoUtils.autoSize so the auto-layout library scales them to the screen
                    // together with the rest of the row.
                    if(type==6)
                        params.height=144;
                    else
                        params.height = 219;
                    rootView.setLayoutParams(params);
                    AutoUtils.autoSize(rootView);

                    helper.setText(R.id.course_list_item_title, bean.getKnowledgeTitle());
                    // The compact row hides the score, hours, cover and unsupported tag, then
                    // centres the order number vertically with a 42 px left margin. Each bind
                    // builds fresh params for the number view.
                    if(type==6)
                    {
                        TextView numView= helper.getView(R.id.course_list_item_num);
                        AutoRelativeLayout.LayoutParams numViewLayoutParams =
                                new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.WRAP_CONTENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT);

                        helper.setGone(R.id.course_list_item_score, false);
                        helper.setGone(R.id.course_list_item_hours, false);
                        helper.setGone(R.id.course_list_item_image, false);
                        helper.setGone(R.id.course_list_item_no_support, false);
                        numViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                        numViewLayoutParams.leftMargin = 42;
                        numView.setLayoutParams(numViewLayoutParams);
                    }
                    else
                    {
                        // choiceCover switches on the string, so a null file type throws here, and
                        // the equals calls just below would also throw.
                        helper.setImageResource(R.id.course_list_item_image, choiceCover(bean.getFileType()));
                        // The unsupported tag shows for every SourceCode item and for EBookCourse
                        // or ScormCourse items whose supportApp is false. Any other type always
                        // has it hidden.
                        if (bean.getFileType().equals("SourceCode") ||
                                (bean.getFileType().equals("EBookCourse") && !bean.isSupportApp()) ||
                                (bean.getFileType().equals("ScormCourse") && !bean.isSupportApp())
                                ) {
                            helper.setGone(R.id.course_list_item_no_support, true);
                        } else {
                            helper.setGone(R.id.course_list_item_no_support, false);
                        }
                        // Shows credit as obtained/standard, for example "2/5", with both values
                        // taken as the raw strings.
                        helper.setText(R.id.course_list_item_score, context.getString(R.string.common_label_coursepackagecredit) + " " + bean.getActualObtainedScore() + "/" + bean.getStandardStudyScore());


                    }
                    // Exam rows drop the progress bar and instead show a status that depends on
                    // examStatus. All other rows show study progress.
                    if (bean.getFileType().equals("OteExam")) {


                        helper.setGone(R.id.course_list_item_progressbar, false);
                        helper.setGone(R.id.course_list_item_progress, false);
                        // A standard duration of 0 shows the "no limit" label, and any other value
                        // shows the number followed by the minute unit. Double.valueOf throws on
                        // null or on text that is not a number.
                        helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_label_coursepackagehours)
                                + " " + (Double.valueOf(bean.getStandardStudyHours()).doubleValue() == 0 ? context.getString(R.string.common_label_coursepackagehoursnolimit) : bean.getStandardStudyHours() + context.getString(R.string.common_label_coursepackageminute)));

                        // An empty status counts as NotStarted. In compact mode it shows the
                        // not-passed label with no button, and otherwise it shows the enter-exam
                        // button.
                        if (Utils.isEmpty(bean.getExamStatus()) || bean.getExamStatus().equals("NotStarted")) {
                            if(type==6)
                            {

                                helper.setGone(R.id.course_list_item_exam_btn, false);
                                helper.setGone(R.id.course_list_item_exam_score_layout, true);
                                helper.setGone(R.id.course_list_item_exam_score, false);
                                TextView viewStart=helper.getView(R.id.course_list_item_exam_status);
                                viewStart.setText(mContext.getString(R.string.common_label_taskexamnopass));
                                viewStart.setTextColor(Color.parseColor("#333333"));
                            }
                            else
                            {
                                helper.setGone(R.id.course_list_item_exam_btn, true);
                                helper.setGone(R.id.course_list_item_exam_score_layout, false);
                                helper.setText(R.id.course_list_item_exam_btn, mContext.getString(R.string.common_btn_taskenterexam));
                            }

                        } else if (bean.getExamStatus().equals("Evaluating")) {//继续考试按钮

                            if(type==6)
                            {
                                helper.setGone(R.id.course_list_item_exam_btn, false);
                                helper.setGone(R.id.course_list_item_exam_score_layout, true);
                                helper.setGone(R.id.course_list_item_exam_score, false);
                                TextView viewStill=helper.getView(R.id.course_list_item_exam_status);
                                viewStill.setText(mContext.getString(R.string.common_label_taskexamnopass));
                                viewStill.setTextColor(Color.parseColor("#333333"));
                            }
                            else
                            {
                                helper.setGone(R.id.course_list_item_exam_btn, true);
                                helper.setGone(R.id.course_list_item_exam_score_layout, false);
                                helper.setText(R.id.course_list_item_exam_btn, mContext.getString(R.string.common_btn_taskcontiuneexam));
                            }

                        } else if (bean.getExamStatus().equals("Submited") || bean.getExamStatus().equals("Marking")) {//已交卷、改卷中
                            // Submitted and marking states look the same in both modes: no button,
                            // just the submitted label.
                            helper.setGone(R.id.course_list_item_exam_btn, false);
                            helper.setGone(R.id.course_list_item_exam_score_layout, true);
                            helper.setGone(R.id.course_list_item_exam_score, false);
                            TextView view = helper.getView(R.id.course_list_item_exam_status);
                            view.setText(mContext.getString(R.string.common_label_tasksumbitted));
                            view.setTextColor(Color.parseColor("#333333"));

                        } else if (bean.getExamStatus().equals("Done")) {//考试得分
                            helper.setGone(R.id.course_list_item_exam_btn, false);
                            helper.setGone(R.id.course_list_item_exam_score_layout, true);
                            // In compact mode the score is hidden, and only the pass or fail label
                            // is shown.
                            if(type==6)
                            {
                                helper.setGone(R.id.course_list_item_exam_score, false);
                            }
                            else
                            {
                                helper.setGone(R.id.course_list_item_exam_score, true);
                                helper.setText(R.id.course_list_item_exam_score, String.format(mContext.getString(R.string.common_label_taskexamscore), bean.getExamScore()));
                            }

                            TextView view = helper.getView(R.id.course_list_item_exam_status);
                            // Only the string "1" counts as passed, and it is drawn in dark grey.
                            // Any other value is drawn as not passed in red. A null examIsPass
                            // throws here.
                            if(bean.getExamIsPass().equals("1"))
                            {
                                view.setTextColor(Color.parseColor("#333333"));
                                view.setText(mContext.getString(R.string.common_label_taskexampassed));
                            }
                            else
                            {
                                view.setTextColor(Color.parseColor("#ff3b30"));
                                view.setText(mContext.getString(R.string.common_label_taskexamnopass));
                            }

                        } else {
                            // An unknown exam status hides both the score block and the button.
                            helper.setGone(R.id.course_list_item_exam_score_layout, false);
                            helper.setGone(R.id.course_list_item_exam_btn, false);
                        }

                    } else {
                        helper.setGone(R.id.course_list_item_exam_score_layout, false);
                        helper.setGone(R.id.course_list_item_exam_btn, false);
                        helper.setGone(R.id.course_list_item_progressbar, true);
                        helper.setGone(R.id.course_list_item_progress, true);
                        helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_label_coursepackagehours) + " " + bean.getStandardStudyHours() + context.getString(R.string.common_label_coursepackageminute));
                        // studySchedule is parsed as a double and cut to an int for both the bar
                        // and the label, so "87.6" shows as 87%. Null or text that is not a number
                        // throws.
                        helper.setProgress(R.id.course_list_item_progressbar, Double.valueOf(bean.getStudySchedule()).intValue());
                        helper.setText(R.id.course_list_item_progress, Double.valueOf(bean.getStudySchedule()).intValue() + "%");
                    }

                    break;
                case TaskDetailMultipleItem.TASK_DETAIL_TYPE:
                    // The header reads as the phase label, then the phase order index, then a
                    // full-width colon, then the phase name.
                    helper.setText(R.id.task_detail_item_phase_name, mContext.getString(R.string.common_label_taskphase) + bean.getPhase_orderIndex() + "：" + bean.getPhase_name());
                    break;

            }
        }
    }

    /**
     * 选择封面
     */
    private int choiceCover(String fileType) {

        int resId;
        switch (fileType) {
            case "Article":
                resId = R.drawable.common_coursepackage_article;
                break;
            case "Audio":
                resId = R.drawable.common_coursepackage_audio;
                break;
            case "CoursePackage":
                resId = R.drawable.common_coursepackage_package;
                break;
            case "EBookCourse":
                resId = R.drawable.common_coursepackage_online;
                break;
            case "Excel":
                resId = R.drawable.common_coursepackage_xls;
                break;
            case "OteExam":
                resId = R.drawable.common_coursepackage_exam;
                break;
            case "Image":
                resId = R.drawable.common_coursepackage_image;
                break;
            case "PDF":
                resId = R.drawable.common_coursepackage_pdf;
                break;
            case "PPT":
                resId = R.drawable.common_coursepackage_ppt;
                break;
            case "ScormCourse":
                resId = R.drawable.common_coursepackage_scorm;
                break;
            case "SourceCode":
                resId = R.drawable.common_coursepackage_zip;
                break;
            case "TXT":
                resId = R.drawable.common_coursepackage_txt;
                break;
            case "Video":
                resId = R.drawable.common_coursepackage__video;
                break;
            case "XuanYes":
                resId = R.drawable.common_coursepackage_xuanye;
                break;
            case "Word":
                resId = R.drawable.common_coursepackage_doc;
                break;
            default:
                resId = R.drawable.common_coursepackage_unknow;
                break;
        }
        return resId;
    }
}

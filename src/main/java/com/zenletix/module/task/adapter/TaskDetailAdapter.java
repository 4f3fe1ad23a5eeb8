package com.zenletix.module.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.task.bean.DetailBean;
import com.zenletix.module.task.bean.TaskDetailMultipleItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds type-1 rows as phase headers that fold their phase and type-2 rows as items that hide
 * while their phase is folded.
 */
public class TaskDetailAdapter extends BaseMultiItemQuickAdapter<TaskDetailMultipleItem, AutoBaseViewHolder> {
    /**
     * 折叠的阶段序号
     */
    private List<String> listFold = new ArrayList<>();
    /**
     * 类型
     */
    private int type;

    private Context context;

    public TaskDetailAdapter(List<TaskDetailMultipleItem> data, Context context) {
        super(data);
        addItemType(TaskDetailMultipleItem.TASK_DETAIL_TYPE, R.layout.activity_layout_task_detail_item_type);
        addItemType(TaskDetailMultipleItem.TASK_DETAIL_LIST, R.layout.activity_layout_task_detail_list_item_type);
        this.context = context;
    }

    private boolean isLoad = false;

    @Override
    public void setNewData(List<TaskDetailMultipleItem> data) {
        super.setNewData(data);
        // Default folding runs only on the first non-empty load; later setNewData calls keep
        // whatever the user has folded or opened.
        if (!isLoad && !Utils.isEmpty(data) && data.size() > 0) {
            isLoad = true;
            // 只展开第一个阶段，其余阶段默认折叠
            String phase_orderIndex = "";
            // The phase kept open is the first type-2 row with a non-empty phase index; type-1
            // rows are not considered here.
            for (int i = 0; i < data.size(); i++) {
                if (TaskDetailMultipleItem.TASK_DETAIL_LIST == data.get(i).getItemType() && !Utils.isEmpty(data.get(i).getDetailBean().getPhase_orderIndex())) {
                    phase_orderIndex = data.get(i).getDetailBean().getPhase_orderIndex();
                    break;
                }
            }
            // Every other distinct phase index is folded once; the contains check keeps listFold
            // free of duplicates. Every item must carry a non-null DetailBean.
            for (int i = 0; i < data.size(); i++) {
                if (!Utils.isEmpty(phase_orderIndex) && !Utils.isEmpty(data.get(i).getDetailBean().getPhase_orderIndex()) && !phase_orderIndex.equals(data.get(i).getDetailBean().getPhase_orderIndex()) && !listFold.contains(data.get(i).getDetailBean().getPhase_orderIndex())) {
                    listFold.add(data.get(i).getDetailBean().getPhase_orderIndex());
                }
            }
        }
    }

    /**
     * Keyed by the numeric phase index; set from outside before any header can be clicked.
     */
    HashMap<Integer, Integer> localIndexMap = new HashMap<>();

    public void setLocalIndexMap(HashMap<Integer, Integer> map) {
        localIndexMap = map;
    }

    /**
     * With isRefresh false this only draws the stored state; with true it flips the state and
     * records it in listFold before drawing.
     */
    public void doFold(AutoBaseViewHolder helper, DetailBean detailBean, boolean isRefresh) {
        ImageView imgFold = helper.getView(R.id.img_fold);
        // Leaves the tap to the surrounding layout_type, whose listener does the folding.
        imgFold.setClickable(false);
        boolean isFold = false;
        for (int i = 0; i < listFold.size(); i++) {
            if (listFold.get(i).equals(detailBean.getPhase_orderIndex())) {
                isFold = true;
            }
        }
        if (isRefresh) {
            isFold = !isFold;
        }
        if (isFold) {
            if (isRefresh) {
                listFold.add(detailBean.getPhase_orderIndex());
            }
            // Folded header: the divider is hidden and the phase summary shows only when it is
            // non-empty.
            helper.setGone(R.id.item_type_line, false);
            if (!Utils.isEmpty(detailBean.getPhase_summary())) {
                helper.setGone(R.id.tv_type_des, true);
                helper.setText(R.id.tv_type_des, detailBean.getPhase_summary());
            } else {
                helper.setGone(R.id.tv_type_des, false);
            }
            imgFold.setBackgroundResource(R.drawable.icon_task_detail_down);
        } else {
            if (isRefresh) {
                // remove(Object) drops the first equal string, which is enough because listFold
                // holds no duplicates.
                listFold.remove(detailBean.getPhase_orderIndex());
            }
            helper.setGone(R.id.item_type_line, true);
            helper.setGone(R.id.tv_type_des, false);
            imgFold.setBackgroundResource(R.drawable.icon_task_detail_up);
        }
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, TaskDetailMultipleItem item) {
        if (item == null) {
            return;
        }

        final DetailBean detailBean = item.getDetailBean();
        switch (item.getItemType()) {
            case TaskDetailMultipleItem.TASK_DETAIL_TYPE:
                helper.setText(R.id.tv_index, detailBean.getPhase_orderIndex());
                helper.setText(R.id.task_detail_item_phase_name, detailBean.getPhase_name());
                RelativeLayout layoutType = helper.getView(R.id.layout_type);
                layoutType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        doFold(helper, detailBean, true);
                        // Redraws from this header down by the mapped value plus one rows; a
                        // mapped 3 refreshes the header and the next 3 rows so they re-run convert
                        // with the new fold state. The phase index must parse as an integer and
                        // have an entry in localIndexMap, or the click throws.
                        notifyItemRangeChanged(helper.getPosition(), localIndexMap.get(Integer.valueOf(detailBean.getPhase_orderIndex())) + 1);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                doFold(helper, detailBean, false);
                break;
            case TaskDetailMultipleItem.TASK_DETAIL_LIST:
                // Rows are recycled, so both branches set the visibility of every layout and line
                // they rely on.
                boolean isFold = false;
                for (int i = 0; i < listFold.size(); i++) {
                    if (listFold.get(i).equals(detailBean.getPhase_orderIndex())) {
                        isFold = true;
                    }
                }
                if (isFold) {
                    helper.setGone(R.id.course_list_item_layout, false);
                    helper.setGone(R.id.course_list_item_layout_6, false);
                    helper.setGone(R.id.course_list_item_line_6, false);
                    helper.setGone(R.id.task_detail_item_line_6, false);
                    helper.setGone(R.id.task_detail_item_line, false);
                } else {
                    // initType6 picks the layout set first; initOteExam then fills progress or
                    // exam state in that set.
                    initType6(helper, detailBean);
                    initOteExam(helper, detailBean);
                }
                break;
        }
    }

    private void initOteExam(AutoBaseViewHolder helper, DetailBean detailBean) {
        // fileType must be non-null; only "OteExam" rows get the exam state, all others get a
        // progress bar.
        if (detailBean.getFileType().equals("OteExam")) {
            helper.setGone(R.id.course_list_item_progressbar, false);
            helper.setGone(R.id.course_list_item_progress, false);
            helper.setGone(R.id.course_list_item_progressbar_6, false);
            helper.setGone(R.id.course_list_item_progress_6, false);
            // StandardStudyHours must parse as a number; 0 shows the unlimited text, any other
            // value shows it followed by the minute unit.
            helper.setText(R.id.course_list_item_hours, new StringBuilder().append(context.getString(R.string.common_periods)).append(" ").append(Double.valueOf(detailBean.getStandardStudyHours()).doubleValue() == 0 ? context.getString(R.string.lexue_card_timeunlimited) : detailBean.getStandardStudyHours() + context.getString(R.string.common_min)).toString());
            initView1(helper, detailBean);
        } else {
            if (type == 6) {
                helper.setGone(R.id.course_list_item_exam_score_layout_6, false);
                helper.setGone(R.id.course_list_item_exam_btn_6, false);
                helper.setGone(R.id.course_list_item_progressbar_6, true);
                helper.setGone(R.id.course_list_item_progress_6, true);
                // StudySchedule is truncated, not rounded: "66.7" gives a bar at 66 and the text
                // "66%".
                helper.setProgress(R.id.course_list_item_progressbar_6, Double.valueOf(detailBean.getStudySchedule()).intValue());
                helper.setText(R.id.course_list_item_progress_6, Double.valueOf(detailBean.getStudySchedule()).intValue() + "%");
            } else {
                helper.setGone(R.id.course_list_item_exam_score_layout, false);
                helper.setGone(R.id.course_list_item_exam_btn, false);
                helper.setGone(R.id.course_list_item_progressbar, true);
                helper.setGone(R.id.course_list_item_progress, true);
                helper.setText(R.id.course_list_item_hours, context.getString(R.string.common_periods) + " " + detailBean.getStandardStudyHours() + context.getString(R.string.common_min));
                helper.setProgress(R.id.course_list_item_progressbar, Double.valueOf(detailBean.getStudySchedule()).intValue());
                helper.setText(R.id.course_list_item_progress, Double.valueOf(detailBean.getStudySchedule()).intValue() + "%");
            }
        }
    }

    private void initType6(AutoBaseViewHolder helper, DetailBean detailBean) {
        if (type == 6) {
            helper.setGone(R.id.course_list_item_line_6, false);
            helper.setGone(R.id.task_detail_item_line_6, true);
            helper.setGone(R.id.course_list_item_layout, false);
            helper.setGone(R.id.course_list_item_layout_6, true);
            final TextView textView = helper.getView(R.id.course_list_item_title_6);
            textView.setText(detailBean.getOrderId() + ". " + detailBean.getKnowledgeTitle());
            // 标题占两行时加高条目
            textView.post(() -> {
                int lineCount = textView.getLineCount();
                AutoRelativeLayout layout = helper.getView(R.id.course_list_item_layout_6);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                if (lineCount == 2) {
                    // Heights are design-size pixels that AutoUtils.autoSize scales to the screen;
                    // any count other than 2 gets the shorter 141.
                    layoutParams.height = 189;
                } else {
                    layoutParams.height = 141;
                }
                layout.setLayoutParams(layoutParams);
                AutoUtils.autoSize(layout);
            });
        } else {
            helper.setText(R.id.course_list_item_title, detailBean.getKnowledgeTitle());
            helper.setText(R.id.course_list_item_num, "" + detailBean.getOrderId());
            helper.setGone(R.id.course_list_item_line, false);
            helper.setGone(R.id.task_detail_item_line, true);
            helper.setGone(R.id.course_list_item_layout, true);
            helper.setGone(R.id.course_list_item_layout_6, false);
            helper.setImageResource(R.id.course_list_item_image, UtilsMain.choiceCover(detailBean.getFileType()));
            // SourceCode is always marked unsupported; EBookCourse and ScormCourse only when
            // isSupportApp is false.
            if (detailBean.getFileType().equals("SourceCode") || ((detailBean.getFileType().equals("EBookCourse") && !detailBean.isSupportApp())) || ((detailBean.getFileType().equals("ScormCourse") && !detailBean.isSupportApp()))) {
                helper.setGone(R.id.course_list_item_no_support, true);
            } else {
                helper.setGone(R.id.course_list_item_no_support, false);
            }
            // Survey rows show neither credits nor hours.
            if ("Survey".equals(detailBean.getFileType())) {

                helper.setGone(R.id.course_list_item_score, false);
                helper.setGone(R.id.course_list_item_hours, false);
            } else {
                helper.setGone(R.id.course_list_item_score, true);
                helper.setGone(R.id.course_list_item_hours, true);
                helper.setText(R.id.course_list_item_score, context.getString(R.string.common_credits) + " " + detailBean.getActualObtainedScore() + "/" + detailBean.getStandardStudyScore());
            }
        }
    }

    private void initView1(AutoBaseViewHolder helper, DetailBean detailBean) {
        // An empty status counts as not started.
        if (Utils.isEmpty(detailBean.getExamStatus()) || detailBean.getExamStatus().equals("NotStarted")) {
            if (type == 6) {
                helper.setGone(R.id.course_list_item_exam_btn_6, false);
                helper.setGone(R.id.course_list_item_exam_score_layout_6, true);
                helper.setGone(R.id.course_list_item_exam_score_6, false);
                TextView textView = helper.getView(R.id.course_list_item_exam_status_6);
                textView.setText(mContext.getString(R.string.common_notexam));
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                helper.setGone(R.id.course_list_item_exam_btn, true);
                helper.setGone(R.id.course_list_item_exam_score_layout, false);
                helper.setText(R.id.course_list_item_exam_btn, mContext.getString(R.string.studyplan_examimmediately));
            }
        } else if (detailBean.getExamStatus().equals("Evaluating")) {
            if (type == 6) {
                helper.setGone(R.id.course_list_item_exam_btn_6, false);
                helper.setGone(R.id.course_list_item_exam_score_layout_6, true);
                helper.setGone(R.id.course_list_item_exam_score_6, false);
                TextView textView = helper.getView(R.id.course_list_item_exam_status_6);
                textView.setText(mContext.getString(R.string.common_notpass));
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                helper.setGone(R.id.course_list_item_exam_btn, true);
                helper.setGone(R.id.course_list_item_exam_score_layout, false);
                helper.setText(R.id.course_list_item_exam_btn, mContext.getString(R.string.exam_continuew));
            }
        } else if (detailBean.getExamStatus().equals("Submited") || detailBean.getExamStatus().equals("Marking")) {
            if (type == 6) {
                helper.setGone(R.id.course_list_item_exam_btn_6, false);
                helper.setGone(R.id.course_list_item_exam_score_layout_6, true);
                helper.setGone(R.id.course_list_item_exam_score_6, false);
                TextView textView = helper.getView(R.id.course_list_item_exam_status_6);
                textView.setText(mContext.getString(R.string.exam_marking));
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                helper.setGone(R.id.course_list_item_exam_btn, false);
                helper.setGone(R.id.course_list_item_exam_score_layout, true);
                helper.setGone(R.id.course_list_item_exam_score, false);
                TextView textView = helper.getView(R.id.course_list_item_exam_status);
                textView.setText(mContext.getString(R.string.exam_marking));
                textView.setTextColor(Color.parseColor("#333333"));
            }
        } else if (detailBean.getExamStatus().equals("Done")) {
            if (type == 6) {
                helper.setGone( R.id.course_list_item_exam_btn_6, false);
                helper.setGone( R.id.course_list_item_exam_score_layout_6, true);
                helper.setGone( R.id.course_list_item_exam_score_6, false);
                // examIsPass "1" means passed; any other value shows the not-passed text.
                helper.setText(R.id.course_list_item_exam_status_6, detailBean.getExamIsPass().equals("1") ? mContext.getString(R.string.studyplan_taskexampassed) : mContext.getString(R.string.common_notpass));
            } else {
                helper.setGone(R.id.course_list_item_exam_btn, false);
                helper.setGone(R.id.course_list_item_exam_score_layout, true);
                helper.setGone(R.id.course_list_item_exam_score, false);
                helper.setText(R.id.course_list_item_exam_status, mContext.getString(R.string.common_view));
            }
        } else {
            // Unknown statuses hide both the score area and the button.
            if (type == 6) {
                helper.setGone(R.id.course_list_item_exam_score_layout_6, false);
                helper.setGone(R.id.course_list_item_exam_btn_6, false);
            } else {
                helper.setGone(R.id.course_list_item_exam_score_layout, false);
                helper.setGone(R.id.course_list_item_exam_btn, false);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}

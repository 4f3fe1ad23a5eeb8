package com.zenletix.module.exams.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.DateUtils;
import com.zenletix.module.exams.bean.ExamListBean;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;

/**
 * @ClassName: ExamListAdapter
 * @Description: 考试列表
 */

public class ExamListAdapter extends BaseQuickAdapter<ExamListBean.DatasBean, AutoBaseViewHolder> {

    /**
     * The context is kept for the lifetime of the adapter, because every bound row reads its
     * labels, colours and status strings through it.
     */
    private Context context;
    private DateUtils dateUtils;

    private static final String USER_STATUS_DONE = "Done";
    private static final String USER_STATUS_MARKING = "Marking";
    private static final String USER_STATUS_NOTSTARTED = "NotStarted";
    private static final String USER_STATUS_EVALUATING = "Evaluating";
    private static final String ARRANGE_STATUS_STARTED = "StartTest";
    private static final String ARRANGE_STATUS_END = "EndTest";

    public ExamListAdapter(Context context) {
        super(R.layout.layout_exam_item);
        this.context = context;
        dateUtils = new DateUtils();
    }

    /**
     * Rows are recycled, so every flag sets both the shown and the hidden state of its view. For
     * the time-limit, submit-time and date rows, a flag that is neither 0 nor 1 sets nothing, and
     * the row keeps the text from the previous item.
     */
    @Override
    protected void convert(AutoBaseViewHolder holder, ExamListBean.DatasBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.exam_name, item.getArrangeName());  //考试名称
        holder.setText(R.id.tv_arrange_time, context.getResources().getString(R.string.exam_arrangetime) + "："
                + dateUtils.getNoYearDate(item.getReleaseDate()));  //试卷安排发布日期
        holder.setText(R.id.tv_total_question, context.getResources().getString(R.string.exam_examlist_questionscount) + "：" + item.getTotalQuestionQty());
        if (item.getIsControlTime() == 1) {  //是否控制考试时间时长
            holder.setText(R.id.exam_time_limit, context.getResources().getString(R.string.exam_examlist_timelimit) + "：" + getExamTime(item.getDuration()));
        } else if (item.getIsControlTime() == 0) {
            holder.setText(R.id.exam_time_limit, context.getResources().getString(R.string.exam_examlist_timelimit) + "：" + context.getString(R.string.exam_notimelimit));
        }

        if (item.getIsControlSameTime() == 1) {
            holder.setText(R.id.tv_controlsubmit, context.getResources().getString(R.string.exam_examlist_assignment) + "：" + dateUtils.getNoYearDate(item.getControlSubmitTime()));
        } else if (item.getIsControlSameTime() == 0) {
            holder.setText(R.id.tv_controlsubmit, context.getResources().getString(R.string.exam_examlist_assignment) + "：" + "-");
        }

        if (item.getIsControlDate() == 1) {
            holder.setText(R.id.exam_begin_time, context.getString(R.string.exam_examlist_startdate) + "："
                    + dateUtils.getNoYearDate(item.getStartDate()) + " ~ " + dateUtils.getNoYearDate(item.getEndDate()));
        } else if (item.getIsControlDate() == 0) {
            holder.setText(R.id.exam_begin_time, context.getString(R.string.exam_examlist_startdate) + "：" + "-");
        }
        if (item.getIsImportant() == 1) {
            holder.setText(R.id.tv_import, "[" + context.getString(R.string.common_important) + "]");
            // setGone with true shows the view and false hides it. The important tag is filled in
            // just before true is passed.
            holder.setGone(R.id.tv_import, true);
        } else {
            holder.setGone(R.id.tv_import, false);
        }
        //未参加
        if (isNotJoinExam(item)){
            holder.setGone(R.id.tv_exam_label_notjoin,true);
        }else {
            holder.setGone(R.id.tv_exam_label_notjoin,false);
        }
        //未开始
        if (isNotStartExam(item)) {
            holder.setGone(R.id.tv_exam_label_notstarted, true);
        } else {
            holder.setGone(R.id.tv_exam_label_notstarted, false);
        }

        //是否是补考 1=true  0=false
        if (item.getIsResit() == 1) {
            holder.setGone(R.id.tv_exam_label_resit, true);
        } else {
            holder.setGone(R.id.tv_exam_label_resit, false);
        }

        //自测(免费)
        if (item.getFreeLevel() == 1) {
            holder.setGone(R.id.tv_exam_label_selftest, true);
        } else {
            holder.setGone(R.id.tv_exam_label_selftest, false);
        }

        //是否匹配重考
        if (item.getIsAllowRepeat() == 1) {
            holder.setGone(R.id.tv_exam_label_repeat, true);
        } else {
            holder.setGone(R.id.tv_exam_label_repeat, false);
        }
        //已开始
        if (isStartedExam(item)) {
            holder.setGone(R.id.tv_exam_label_start, true);
        } else {
            holder.setGone(R.id.tv_exam_label_start, false);
        }

        if (item.getIsGroupData() == 1) {
            holder.setGone(R.id.tv_exam_label_group, true);
        } else {
            holder.setGone(R.id.tv_exam_label_group, false);
        }
        //是否开启人脸
        if (item.getIsEnableFaceRecognize() == 1) {
            holder.setGone(R.id.tv_exam_face_icon, true);
        } else {
            holder.setGone(R.id.tv_exam_face_icon, false);
        }
        //考试成绩
        if (USER_STATUS_DONE.equals(item.getUserStatus()) && item.getSubmitTime() != null && !"".equals(item.getSubmitTime()) && item.getIsShowScore() == 1) {
            holder.setGone(R.id.layout_avatar, false);
            holder.setGone(R.id.layout_score, true);
            holder.setText(R.id.tv_score_time, dateUtils.getNoYearDate(item.getSubmitTime()));//提交时间
            holder.setText(R.id.tv_score_score, new ExamUtils().getKeep1DecimalPoint(item.getScore()) + context.getResources().getString(R.string.common_scores));//我的成绩
            //判断是否显示成绩
            if (item.getIsShowPass() == 1 && item.getIsShowExamScore() == 1) {
                if (item.getIsPass() == 1) {
                    holder.setTextColor(R.id.tv_score_score, context.getResources().getColor(R.color.exam_history_pass_text));
                } else {
                    holder.setTextColor(R.id.tv_score_score, context.getResources().getColor(R.color.exam_score_fail_text));
                }
            } else if (item.getIsShowPass() == 0 && item.getIsShowExamScore() == 1) {
                holder.setTextColor(R.id.tv_score_score, context.getResources().getColor(R.color.exam_score_deflute_text));
                holder.setText(R.id.tv_score_score, new ExamUtils().getKeep1DecimalPoint(item.getScore()) + context.getResources().getString(R.string.common_scores));
            } else if (item.getIsShowPass() == 1 && item.getIsShowExamScore() == 0) {
                holder.setText(R.id.tv_score_score, "*" + context.getResources().getString(R.string.common_scores));
                holder.setTextColor(R.id.tv_score_score, context.getResources().getColor(R.color.exam_score_deflute_text));
            } else {
                holder.setGone(R.id.layout_avatar, true);
                holder.setGone(R.id.layout_score, false);
            }
            // The max score is written in every Done branch, including the one that hides the
            // panel. This keeps the recycled view from showing a stale value.
            holder.setText(R.id.tv_max_score, new ExamUtils().getKeep1DecimalPoint(item.getMaxScore()) + context.getResources().getString(R.string.common_scores));
        } else {
            holder.setGone(R.id.layout_avatar, true);
            holder.setGone(R.id.layout_score, false);
        }

        final String startText = getStartText(item);
        holder.setText(R.id.exam_tip, startText);

        // The button background is chosen by comparing the status text with the localized strings
        // returned by getStartText. If getStartText starts returning a new actionable text, it has
        // to be added to this list too, or the button gets the browse background.
        if (context.getResources().getString(R.string.exam_enterexam).equals(startText)
                || context.getResources().getString(R.string.exam_testagain).equals(startText)
                || context.getResources().getString(R.string.exam_enterresit).equals(startText)
                || context.getResources().getString(R.string.exam_continuew).equals(startText)
                ) {
            holder.setBackgroundRes(R.id.exam_tip, R.drawable.shape_exam_enter_bg);
        } else {
            holder.setBackgroundRes(R.id.exam_tip, R.drawable.shape_exam_browse_bg);
        }

        //测试中,测试结果弃权提示
        if (context.getResources().getString(R.string.exam_testagain).equals(startText) && USER_STATUS_DONE.equals(item.getUserStatus())) {
            holder.setGone(R.id.tv_giveup_exam, false);
        } else {
            holder.setGone(R.id.tv_giveup_exam, false);
        }
        Utils.loadImg(context, item.getCreatorAvatar(), (ImageView) holder.getView(R.id.exam_publisher_avatar), null, R.drawable.common_my_default_header_pic,
                R.drawable.common_my_default_header_pic, null);
        holder.setText(R.id.exam_publisher_name, item.getCreateUserName());
        // Both checks require isShowPass to be 1, so when the pass result is hidden no pass or
        // fail icon appears, whatever isPass holds.
        if (isNotCompass(item)) {
            holder.setGone(R.id.status_icon, true);
            holder.setImageResource(R.id.status_icon, R.drawable.icon_exam_fail);

        } else if (isCompass(item)) {
            holder.setGone(R.id.status_icon, true);
            holder.setImageResource(R.id.status_icon, R.drawable.icon_exam_pass);
        } else {
            holder.setGone(R.id.status_icon, false);
        }
    }

    /**
     * 弃权
     */
    private void giveUpExam(String examId, final AutoBaseViewHolder holder) {
        String url = String.format(ApiSuffix.PUT_EXAM_GIVEUP, examId);
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.put(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {

            @Override
            public void onSuccess(int code, String dataBody) {
                super.onSuccess(code, dataBody);
                holder.setText(R.id.exam_tip, context.getResources().getString(R.string.common_alreadycompleted));
                holder.setBackgroundRes(R.id.exam_tip, R.drawable.shape_exam_browse_bg);
                holder.setGone(R.id.tv_giveup_exam, false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }
        });

    }

    /**
     * 不合格
     */
    private boolean isNotCompass(ExamListBean.DatasBean item) {
        return (USER_STATUS_DONE.equals(item.getUserStatus())) && item.getIsPass() == 0 && item.getIsShowPass() == 1;
    }

    /**
     * 合格
     */
    private boolean isCompass(ExamListBean.DatasBean item) {
        return (USER_STATUS_DONE.equals(item.getUserStatus())) && item.getIsPass() == 1 && item.getIsShowPass() == 1;
    }

    /**
     * 未开始
     */
    private boolean isNotStartExam(ExamListBean.DatasBean item) {
        // Comparisons use the item's currentSystemTime, not the device clock. The strict
        // greater-than means an exam whose start equals that time is no longer "not started".
        return ((item.getIsControlDate() == 1) && (item.getStartDate() != null) && !"".equals(item.getStartDate())
                && (dateUtils.getTimeFromStr(item.getStartDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()));
    }
    /**
     * 未参与
     */
    private boolean isNotJoinExam(ExamListBean.DatasBean item) {
        // The order of the checks matters. A NotStarted user of an ended arrangement is always
        // "not joined". Done or Marking never is. Only the remaining statuses go on to the time
        // checks.
        if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus()) && ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {
            return true;
        } else if (USER_STATUS_DONE.equals(item.getUserStatus()) || USER_STATUS_MARKING.equals(item.getUserStatus())) {
            return false;
        } else {
            // Evaluating is exempt from a passed end date but not from a passed unified submit
            // time. An in-progress attempt past the submit time counts as not joined.
            if ((item.getIsControlDate() == 1) && (item.getEndDate() != null) && !"".equals(item.getEndDate()) && (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) && !USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                return true;
            } else if ((item.getIsControlSameTime() == 1) && (item.getControlSubmitTime() != null)
                    && !"".equals(item.getControlSubmitTime())
                    && (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 已开始
     */
    private boolean isStartedExam(ExamListBean.DatasBean item) {
        boolean isStarted = false;//默认未开始
        if (ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {
            return false;
        } else {
            if (ARRANGE_STATUS_STARTED.equals(item.getArrangeStatus()) && item.getIsAllowRepeat() == 1) {
                //试卷安排匹配重考
                final boolean done = USER_STATUS_DONE.equals(item.getUserStatus());
                final boolean marking = USER_STATUS_MARKING.equals(item.getUserStatus());
                // An examTimes of 0 means attempts are unlimited, while a positive value is a cap.
                // For example, with examTimes 3, used 2 is still started and used 3 is not.
                if ((done || marking) && ((item.getExamTimes() > 0 && item.getExamTimes() > item.getUsedExamTimes())
                        || item.getExamTimes() == 0)) {
                    isStarted = true;
                } else if (!done && !marking) {
                    //测试完成状态未测试完成
                    isStarted = true;
                }

                //存在限定日期
                if (item.getIsControlDate() == 1) {

                    if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                        isStarted = true;
                    }
                    if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getStartDate() != null && !"".equals(item.getStartDate())) {
                        // If currentSystemTime equals the start or the end exactly, neither branch
                        // matches, and isStarted keeps the value from the attempt-count rules.
                        if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime() ||
                                dateUtils.getTimeFromStr(item.getStartDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                            //当前系统时间大于结束时间||系统时间小于开始时间
                            if (!USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                                //不在考试中
                                return false;
                            }
                        } else if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()
                                && dateUtils.getTimeFromStr(item.getStartDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                            //当前系统时间小于结束时间&&系统时间大于开始时间
                            isStarted = !done || !(item.getExamTimes() > 0 && item.getExamTimes() == item.getUsedExamTimes());
                        }
                    }
                }
                //指定统一交卷时间
                if (item.getIsControlSameTime() == 1) {
                    // A passed unified submit time overrides everything set above in the repeat
                    // branch.
                    if ((item.getControlSubmitTime() != null) && !"".equals(item.getControlSubmitTime())
                            && (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime())) {
                        isStarted = false;
                    }
                }
            }

            if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus()) || USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                //不存任何时间限制
                if (item.getIsControlDate() == 0 && item.getIsControlSameTime() == 0) {
                    isStarted = true;
                }
                //存在限定日期
                if (item.getIsControlDate() == 1) {
                    //考试结束日期、考试开始日期不为空
                    if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getStartDate() != null && !"".equals(item.getStartDate())) {
                        if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                            isStarted = true;//考试中，未测试完
                        }
                        if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()
                                || dateUtils.getTimeFromStr(item.getStartDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                            //当前系统时间大于结束时间或当前系统时间小于开始时间
                            if (!USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                                return false;
                            }
                        } else if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()
                                && dateUtils.getTimeFromStr(item.getStartDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                            //当前系统时间小于结束时间&&系统时间大于开始时间
                            isStarted = true;
                        }
                    }
                }
                //指定统一交卷时间
                if (item.getIsControlSameTime() == 1) {
                    if ((item.getControlSubmitTime() != null) && !"".equals(item.getControlSubmitTime())) {
                        if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                            //当前系统时间大于控制交卷时间
                            isStarted = false;
                        }
                        // The two submit-time checks are both strict. At exactly the submit time
                        // neither applies, and the value from the date rules stands.
                        if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                            //当前系统时间小于控制交卷时间
                            isStarted = true;
                        }
                    }
                }
            }

            // Abandonment is applied before the resit block. A resit that is NotStarted or
            // Evaluating can still be set to started again below.
            if (item.getIsAbandoned() == 1) {
                isStarted = false;
            }

            //补考逻辑
            if (item.getIsResit() == 1) {
                //未开始或考试中
                if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus()) || USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                    //判断是否控制考试日期
                    if (item.getIsControlDate() == 1) {
                        if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                            isStarted = true;
                        }
                        if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getStartDate() != null
                                && !"".equals(item.getStartDate())) {
                            if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()
                                    || dateUtils.getTimeFromStr(item.getStartDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                                //当前系统时间大于结束时间||系统时间小于开始时间
                                if (!USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                                  //不在考试中
                                    return false;
                                }

                            }
                        }
                    }
                    // This is reached by any resit that did not return above, including one whose
                    // dates are empty or that is Evaluating outside the window. Only a passed
                    // submit time turns it back off.
                    isStarted = true;
                    //判断是否控制交卷
                    if (item.getIsControlSameTime() == 1) {
                        if ((item.getControlSubmitTime() != null) && !"".equals(item.getControlSubmitTime())) {
                            if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                                //当前系统时间大于控制交卷时间时，不允许参与考试
                                isStarted = false;
                            }
                        }
                    }

                }
            }

            return isStarted;
        }
    }

    /**
     * 根据分钟数获取考试时长
     */
    private String getExamTime(int duration) {
        String time;
        if (duration > 60) {
            time = duration / 60 + context.getResources().getString(R.string.common_hour) + duration % 60 + context.getResources().getString(R.string.common_min);
            return time;
        } else {
            time = duration + context.getResources().getString(R.string.common_min);
            return time;
        }
    }

    /**
     * 获取考试状态文字
     */
    private String getStartText(ExamListBean.DatasBean item) {
        String startText;
        if (item.getIsControlDate() == 1 && item.getStartDate() != null && !"".equals(item.getStartDate())
                && dateUtils.getTimeFromStr(item.getStartDate()).getTime() > dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()
                && !ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {
            return context.getResources().getString(R.string.exam_exanlist_notbegin);
        } else {
            startText = "";
        }
        if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getIsControlDate() == 1
                && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {

            startText = context.getResources().getString(R.string.exam_examlist_expired);
            // Evaluating is excluded here, so an in-progress user past the end date falls through
            // and gets "continue".
            if (item.getIsResit() == 0 && !ARRANGE_STATUS_END.equals(item.getArrangeStatus())
                    && !USER_STATUS_MARKING.equals(item.getUserStatus())
                    && !USER_STATUS_DONE.equals(item.getUserStatus())
                    && !USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                return startText;
            }
        }
        if (item.getIsControlSameTime() == 1) {
            // This check uses less-than-or-equal, unlike the strict comparisons elsewhere, so the
            // text reads expired at exactly the submit time. Evaluating is not excluded on the
            // next line, so an in-progress user past the submit time gets "expired".
            if ((item.getControlSubmitTime() != null) && !"".equals(item.getControlSubmitTime())
                    && dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() <= dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                startText = context.getResources().getString(R.string.exam_examlist_expired);
                if (item.getIsResit() == 0 && !ARRANGE_STATUS_END.equals(item.getArrangeStatus()) && !USER_STATUS_MARKING.equals(item.getUserStatus()) && !USER_STATUS_DONE.equals(item.getUserStatus())) {
                    return startText;
                }
            }
        }
        // An ended arrangement shows "finished" whatever the user status is, and this takes
        // precedence over the expired text set above.
        if (ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {
            startText = context.getResources().getString(R.string.common_finished);
        } else if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
            startText = context.getResources().getString(R.string.exam_continuew);
        }
        //是否补考 考试是否结束
        else if (item.getIsResit() == 1) {
            if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus())) {
                startText = context.getResources().getString(R.string.exam_enterresit);
            } else if (USER_STATUS_MARKING.equals(item.getUserStatus())) {
                startText = context.getResources().getString(R.string.exam_marking);
            } else if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                startText = context.getResources().getString(R.string.common_alreadycompleted);
            }
            // After the deadlines, a Done resit keeps "completed" and any other status becomes
            // "expired". Past the submit time, Marking keeps "marking".
            if (item.getIsControlDate() == 1 && item.getEndDate() != null && !"".equals(item.getEndDate())
                    && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                //大于考试结束日期
                if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.common_alreadycompleted);
                } else {
                    startText = context.getResources().getString(R.string.exam_examlist_expired);
                }
            }
            if (item.getIsControlSameTime() == 1 && (item.getControlSubmitTime() != null) && !""
                    .equals(item.getControlSubmitTime()) && dateUtils.getTimeFromStr(item.getControlSubmitTime())
                    .getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                //大于控制交卷日期
                if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.common_alreadycompleted);
                } else if (USER_STATUS_MARKING.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.exam_marking);
                } else {
                    startText = context.getResources().getString(R.string.exam_examlist_expired);
                }
            }
        } else { //未补考匹配重考逻辑
            // NotStarted gets "enter" before the repeat rules are read, so the attempt count and
            // abandonment below never apply to it.
            if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus())) {
                startText = context.getResources().getString(R.string.exam_enterexam);
            } else if (item.getIsAllowRepeat() == 1) {
                if (USER_STATUS_MARKING.equals(item.getUserStatus()) || USER_STATUS_DONE.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.exam_testagain);
                }
                if (item.getIsControlDate() == 1 && item.getEndDate() != null && !"".equals(item.getEndDate())
                        && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                    if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.common_alreadycompleted);
                    } else {
                        startText = context.getResources().getString(R.string.exam_examlist_expired);
                    }
                }
                if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null
                        && !"".equals(item.getControlSubmitTime()) && dateUtils.getTimeFromStr(item.getControlSubmitTime())
                        .getTime() < dateUtils.getTimeFromStr(item.getCurrentSystemTime()).getTime()) {
                    if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.common_alreadycompleted);
                    } else {
                        startText = context.getResources().getString(R.string.exam_examlist_expired);
                    }
                }
                // Used-up attempts are checked after the deadlines, so they replace "expired" with
                // "marking" or "completed". For example, with examTimes 2 and used 2, a Done user
                // sees "completed" even past the end date.
                if (item.getExamTimes() > 0 && item.getExamTimes() == item.getUsedExamTimes()) {
                    if (USER_STATUS_MARKING.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.exam_marking);
                    } else {
                        startText = context.getResources().getString(R.string.common_alreadycompleted);
                    }
                }
                // Abandonment is applied last, so it wins over every text chosen above in the
                // repeat branch.
                if (item.getIsAbandoned() == 1) {
                    startText = context.getResources().getString(R.string.common_alreadycompleted);
                }
            } else {
                if (USER_STATUS_MARKING.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.exam_marking);
                } else {
                    startText = context.getResources().getString(R.string.common_alreadycompleted);
                }
            }
        }
        return startText;
    }

}

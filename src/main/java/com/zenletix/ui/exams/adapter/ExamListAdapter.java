package com.zenletix.ui.exams.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.exams.bean.ExamListBean;
import com.zenletix.common.utils.DateUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class ExamListAdapter extends BaseQuickAdapter<ExamListBean.DatasBean, AutoBaseViewHolder> {
    private static final String USER_STATUS_NOTSTARTED = "NotStarted";//	未开始（未参加考试）
    private static final String USER_STATUS_DONE = "Done";//	已完成（已参加考试）
    private static final String USER_STATUS_EVALUATING = "Evaluating";//	考试中（已完成部分考试，等待下次继续考试）
    private static final String USER_STATUS_MARKING = "Marking";//批改中
    private static final String ARRANGE_STATUS_STARTED = "StartTest";//	考试可开始（在开始时间和结束时间之中）
    private static final String ARRANGE_STATUS_END = "EndTest";//	考试已结束（超过结束时间的考试）
    private Context context;
    private DateUtils dateUtils;

    public ExamListAdapter(Context context) {
        // One row layout for every item. All view ids used in convert must exist in it.
        super(R.layout.layout_exam_item);
        this.context = context;
        // All date text parsing and formatting in this adapter goes through this single instance.
        dateUtils = new DateUtils();
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, final ExamListBean.DatasBean item) {
        // A null item leaves the recycled holder unchanged, so it still shows the previous row's
        // content.
        if (item != null) {
            holder.setText(R.id.exam_name, item.getArrangeName());//考试名称

            holder.setText(R.id.tv_arrange_time, context.getResources().getString(R.string.exam_label_arrange_time) + "：" + dateUtils.getNoYearDate(item.getReleaseDate()));//发布日期
            holder.setText(R.id.tv_total_question, context.getResources().getString(R.string.exam_label_questions_count) + "：" + item.getTotalQuestionQty());//考试考试题数
            // Values other than 0 or 1 leave the previous text in place. Holders are recycled, so
            // that text may come from another row. The same holds for the submit-time and date
            // fields below.
            if (item.getIsControlTime() == 1) {
                holder.setText(R.id.exam_time_limit, context.getResources().getString(R.string.exam_label_new_time_limit) + "：" + getExamTime(item.getDuration()));//考试时长
            } else if (item.getIsControlTime() == 0) {
                holder.setText(R.id.exam_time_limit, context.getResources().getString(R.string.exam_label_new_time_limit) + "：" + context.getString(R.string.exam_label_no_time_limit));//无限制
            }
            if (item.getIsControlSameTime() == 1) {//开启
                holder.setText(R.id.tv_controlsubmit, context.getResources().getString(R.string.exam_label_unified_assignment) + "：" + dateUtils.getNoYearDate(item.getControlSubmitTime()));//统一交卷
            } else if (item.getIsControlSameTime() == 0) {
                holder.setText(R.id.tv_controlsubmit, context.getResources().getString(R.string.exam_label_unified_assignment) + "：" + "-");//统一交卷
            }
            if (item.getIsControlDate() == 1) {//开启
                holder.setText(R.id.exam_begin_time, context.getString(R.string.exam_label_start_exam_date) + "：" + dateUtils.getNoYearDate(item.getStartDate()) + " ~ " + dateUtils.getNoYearDate(item.getEndDate()));//考试日期
            } else if (item.getIsControlDate() == 0) {//无限制
                holder.setText(R.id.exam_begin_time, context.getString(R.string.exam_label_start_exam_date) + "：" + "-");//考试日期
            }

            // Each tag is set in both branches so a recycled holder never keeps another row's
            // visibility.
            if (isNotJoinExam(item)) {
                holder.setGone(R.id.tv_exam_label_notjoin, true);//未参加
            } else {
                holder.setGone(R.id.tv_exam_label_notjoin, false);
            }

            if (isNotStartExam(item)) {
                holder.setGone(R.id.tv_exam_label_notstarted, true);//未开始
            } else {
                holder.setGone(R.id.tv_exam_label_notstarted, false);
            }
            if (item.getIsResit() == 1) {
                holder.setGone(R.id.tv_exam_label_resit, true);//补考
            } else {
                holder.setGone(R.id.tv_exam_label_resit, false);
            }

            if (item.getFreeLevel() == 1) {
                holder.setGone(R.id.tv_exam_label_selftest, true);//自测
            } else {
                holder.setGone(R.id.tv_exam_label_selftest, false);
            }
            if (item.getIsAllowRepeat() == 1) {
                holder.setGone(R.id.tv_exam_label_repeat, true);//可重考
            } else {
                holder.setGone(R.id.tv_exam_label_repeat, false);
            }
            if (isStartedExam(item)) {//进行中
                holder.setGone(R.id.tv_exam_label_start, true);
            } else {
                holder.setGone(R.id.tv_exam_label_start, false);
            }
            //人脸识别
            if (item.getIsEnableFaceRecognize() == 1) {//判断是否为开启人脸识别的考试
                holder.setGone(R.id.tv_exam_face_icon, true);
            } else {
                holder.setGone(R.id.tv_exam_face_icon, false);
            }
            // Resits take the score branch even when not Done. The score shows only when there is
            // a non-empty submit time and the score is visible; otherwise the avatar layout shows
            // instead.
            if (USER_STATUS_DONE.equals(item.getUserStatus()) || item.getIsResit() == 1) {//补考暂定

                if (item.getSubmitTime() != null && !"".equals(item.getSubmitTime()) && item.getIsShowScore() == 1) {//交卷时间不为空并且成绩可见
                    holder.setGone(R.id.layout_avatar, false);
                    holder.setGone(R.id.layout_score, true);
                    holder.setText(R.id.tv_score_time, dateUtils.getNoYearDate(item.getSubmitTime()));//时间
                    holder.setText(R.id.tv_score_score, item.getScore() + context.getResources().getString(R.string.exam_label_score));//分数
                    // Any value other than 1 uses the fail colour, while the status icon below
                    // needs exactly 0 for the fail state.
                    if (item.getIsPass() == 1) {
                        holder.setTextColor(R.id.tv_score_score, context.getResources().getColor(R.color.exam_history_pass_text));
                    } else {
                        holder.setTextColor(R.id.tv_score_score, context.getResources().getColor(R.color.exam_score_fail_text));
                    }
                    holder.setText(R.id.tv_max_score, item.getMaxScore() + context.getResources().getString(R.string.exam_label_score));//总分
                } else {
                    holder.setGone(R.id.layout_avatar, true);
                    holder.setGone(R.id.layout_score, false);
                }
            } else {//未完成，显示头像布局
                holder.setGone(R.id.layout_avatar, true);
                holder.setGone(R.id.layout_score, false);
            }

            String startText = getStartText(item);
            holder.setText(R.id.exam_tip, startText);

            // The button background is chosen by comparing the label text from getStartText, so
            // any label added there that should look enterable must also be listed here, or it
            // gets the browse background.
            if (context.getResources().getString(R.string.exam_btn_enter_exam).equals(startText)
                    || context.getResources().getString(R.string.exam_btn_test_again).equals(startText)
                    || context.getResources().getString(R.string.exam_btn_enter_resit).equals(startText)
                    || context.getResources().getString(R.string.exam_btn_continuew).equals(startText)) {//进入(蓝色)
                holder.setBackgroundRes(R.id.exam_tip, R.drawable.shape_exam_enter_bg);
            } else {
                holder.setBackgroundRes(R.id.exam_tip, R.drawable.shape_exam_browse_bg);
            }

            if (context.getResources().getString(R.string.exam_btn_test_again).equals(startText) && USER_STATUS_DONE.equals(item.getUserStatus())) {
                holder.setGone(R.id.tv_giveup_exam, true);
            } else {
                holder.setGone(R.id.tv_giveup_exam, false);
            }
            //加载图像
            Utils.loadImg(context, item.getCreatorAvatar(), (ImageView) holder.getView(R.id.exam_publisher_avatar),
                    null, R.drawable.common_my_default_header_pic, R.drawable.common_my_default_header_pic, null);
            holder.setText(R.id.exam_publisher_name, item.getCreateUserName());//发布人姓名

            // Neither matches, so the icon is hidden for non-Done rows and rows with a hidden
            // score.
            if (isNotCompass(item)) {
                holder.setGone(R.id.status_icon, true);
                holder.setImageResource(R.id.status_icon, R.drawable.icon_exam_fail);
            } else if (isCompass(item)) {
                holder.setGone(R.id.status_icon, true);
                holder.setImageResource(R.id.status_icon, R.drawable.icon_exam_pass);
            } else {
                holder.setGone(R.id.status_icon, false);
            }
            holder.setOnClickListener(R.id.tv_giveup_exam, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The alert is initialised with the adapter's context before each show. Only
                    // the left button sends the give-up request.
                    Alert.getInstance().init(context);
                    Alert.getInstance().showTwo(context.getResources().getString(R.string.exam_msg_give_up_exam), new AlertBackLinstenerImpl() {
                        @Override
                        public void leftBtn() {
                            giveUpExam(item.getArrangeId(), holder);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends an empty JSON object as the PUT body. On success it only updates the row through the
     * holder it was given. The bound item is left unchanged, so a rebind shows the label from
     * getStartText again.
     */
    private void giveUpExam(String arrangeId, final AutoBaseViewHolder holder) {
        String url = String.format(ApiSuffix.PUT_EXAM_GIVEUP, arrangeId);
        Map<String, String> map = new HashMap<>();
        HttpUtil.put(url, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String datas) {
                super.onSuccess(code, datas);
                // The holder may have been recycled to another row by the time the response
                // arrives. The text is written to whatever row it shows then.
                holder.setText(R.id.exam_tip, context.getResources().getString(R.string.exam_btn_completed));
                holder.setBackgroundRes(R.id.exam_tip, R.drawable.shape_exam_browse_bg);
                holder.setGone(R.id.tv_giveup_exam, false);
            }

            @Override
            public void onFailure(int code, String datas) {
                super.onFailure(code, datas);
            }
        });
    }

    /**
     * Both pass-state checks require Done and a visible score. Marking, or a hidden score, shows
     * no status icon at all.
     */
    private boolean isNotCompass(ExamListBean.DatasBean item) {
        return USER_STATUS_DONE.equals(item.getUserStatus()) && item.getIsPass() == 0 && item.getIsShowScore() == 1;
    }

    private boolean isCompass(ExamListBean.DatasBean item) {
        return USER_STATUS_DONE.equals(item.getUserStatus()) && item.getIsPass() == 1 && item.getIsShowScore() == 1;
    }

    /**
     * Empty or null start dates count as already started, so no not-started tag shows.
     */
    private boolean isNotStartExam(ExamListBean.DatasBean item) {
        return item.getIsControlDate() == 1 && item.getStartDate() != null && !"".equals(item.getStartDate())
                && dateUtils.getTimeFromStr(item.getStartDate()).getTime() > System.currentTimeMillis();

    }

    /**
     * Decides whether the not-joined tag shows. Finishing the exam (Done or Marking) always
     * suppresses it.
     */
    private boolean isNotJoinExam(ExamListBean.DatasBean item) {
        boolean isNotJoinExam = false;
        // NotStarted on an arrangement that has ended is not-joined without any date checks.
        if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus()) && ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {
            isNotJoinExam = true;
        } else {
            if (USER_STATUS_DONE.equals(item.getUserStatus()) || USER_STATUS_MARKING.equals(item.getUserStatus())) {
                isNotJoinExam = false;
            } else {
                // Both deadline checks below can only set the flag. A passed end date alone does
                // not mark an Evaluating user, but a passed submit time does.
                if (item.getIsControlDate() == 1 && item.getEndDate() != null && !"".equals(item.getEndDate())
                        && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis()
                        && !USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                    isNotJoinExam = true;
                }
                if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime())
                        && dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < System.currentTimeMillis()) {
                    isNotJoinExam = true;

                }
            }
        }

        return isNotJoinExam;
    }

    /**
     * Decides whether the in-progress tag shows. Later blocks overwrite earlier ones, and the
     * early returns skip the abandoned and resit checks below them.
     */
    private boolean isStartedExam(ExamListBean.DatasBean item) {
        boolean isShowProcessStatus = false;

        if (ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {//考试结束,不显示（已完成）
            isShowProcessStatus = false;
        } else {

            if (ARRANGE_STATUS_STARTED.equals(item.getArrangeStatus())) {//考试中
                if (item.getIsAllowRepeat() == 1) {//可重复考试
                    // With exam count 0 retakes are unlimited. With count 3 and 2 used a Done or
                    // Marking user still gets the tag, but with 3 used they do not.
                    if ((USER_STATUS_DONE.equals(item.getUserStatus()) || USER_STATUS_MARKING.equals(item.getUserStatus())) && (item.getExamTimes() > 0 && item.getExamTimes() > item.getUsedExamTimes() || item.getExamTimes() == 0)) {//已完成，考试次数为0无限制，或考试次数大于已考次数
                        isShowProcessStatus = true;
                    } else {
                        if (!USER_STATUS_DONE.equals(item.getUserStatus()) && !USER_STATUS_MARKING.equals(item.getUserStatus()))
                            isShowProcessStatus = true;
                    }
                    if (item.getIsControlDate() == 1) {
                        if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {//进行中
                            isShowProcessStatus = true;
                        }
                        if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getStartDate() != null && !"".equals(item.getStartDate())) {
                            // Outside the date window the method returns false at once unless the
                            // user is Evaluating. This bypasses the submit-time, abandoned and
                            // resit checks.
                            if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis() || dateUtils.getTimeFromStr(item.getStartDate()).getTime() > System.currentTimeMillis()) {//过期或者未开始，不显示考试
                                if (!USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                                    return false;
                                }
                            }
                            if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() > System.currentTimeMillis() && dateUtils.getTimeFromStr(item.getStartDate()).getTime() < System.currentTimeMillis()) {//未过期,并且已开始
                                // Inside the window, only a Done user with every attempt used
                                // loses the tag. A count of 0 never hits this case.
                                if ((USER_STATUS_DONE.equals(item.getUserStatus()) && (item.getExamTimes() > 0 && item.getExamTimes() == item.getUsedExamTimes()))) {
                                    isShowProcessStatus = false;
                                } else {
                                    isShowProcessStatus = true;
                                }
                            }
                        }
                    }
                    // A passed unified submit time clears the tag even if the date-window check
                    // above set it.
                    if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime())) {
                        if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < System.currentTimeMillis())
                            isShowProcessStatus = false;
                    }
                }

            }
            // This runs for any arrange status other than EndTest, including a repeatable exam
            // already handled above, so it can overwrite that result.
            if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus()) || USER_STATUS_EVALUATING.equals(item.getUserStatus())) {//未开始或者进行中
                // With no date window and no unified submit time, a user who has not finished
                // always gets the tag.
                if (item.getIsControlDate() == 0 && item.getIsControlSameTime() == 0) {//不控制时间和考试日期
                    isShowProcessStatus = true;
                }
                if (item.getIsControlDate() == 1) {//控制考试日期
                    if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getStartDate() != null && !"".equals(item.getStartDate())) {
                        if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                            isShowProcessStatus = true;
                        }
                        if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis() || dateUtils.getTimeFromStr(item.getStartDate()).getTime() > System.currentTimeMillis()) {//过期或者未开始，不显示考试
                            if (!USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                                return false;
                            }
                        }
                        if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() > System.currentTimeMillis() && dateUtils.getTimeFromStr(item.getStartDate()).getTime() < System.currentTimeMillis()) {//未过期,并且已开始
                            isShowProcessStatus = true;
                        }
                    }
                }


                if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime())) {//交卷时间不为空
                    if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < System.currentTimeMillis())
                        isShowProcessStatus = false;
                    // A submit time still in the future sets the tag even when the date checks
                    // above cleared it. A submit time exactly equal to now leaves the flag
                    // unchanged.
                    if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() > System.currentTimeMillis())
                        isShowProcessStatus = true;
                }
            }

            // Abandoned clears the tag, but the resit block below can set it again.
            if (item.getIsAbandoned() == 1) {
                isShowProcessStatus = false;
            }

            // A resit that is not finished shows the tag. The date window and submit time below
            // can still turn it off.
            if (item.getIsResit() == 1) {
                if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus()) || USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                    isShowProcessStatus = true;


                    if (item.getIsControlDate() == 1) {
                        if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {//进行中
                            isShowProcessStatus = true;
                        }
                        if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getStartDate() != null && !"".equals(item.getStartDate())) {
                            if (dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis() || dateUtils.getTimeFromStr(item.getStartDate()).getTime() > System.currentTimeMillis()) {//过期或者未开始，不显示考试
                                if (!USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                                    return false;
                                }
                            }
                        }
                    }
                    if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime())) {
                        if (dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < System.currentTimeMillis())
                            isShowProcessStatus = false;
                    }
                }

            }

        }
        return isShowProcessStatus;
    }


    /**
     * Duration is in minutes. 90 gives 1 hour 30 minutes. 60 and below stay in minutes only, so 60
     * gives 60 minutes and 0 gives 0 minutes.
     */
    private String getExamTime(int totalTestTime) {
        String totalTime = "";
        if (totalTestTime > 60) {
            totalTime = totalTestTime / 60 + context.getResources().getString(R.string.common_label_hour) + totalTestTime % 60 + context.getResources().getString(R.string.common_label_minute);
        } else {
            totalTime = totalTestTime + context.getResources().getString(R.string.common_label_minute);
        }
        return totalTime;
    }

    /**
     * Works out the action label for one row. Date checks run first and may return early; later
     * branches can overwrite the label, so the last matching assignment wins.
     */
    private String getStartText(ExamListBean.DatasBean item) {
        String startText = "";
        // A start date still in the future wins over every other state, including resit and
        // abandoned.
        if (item.getIsControlDate() == 1 && item.getStartDate() != null && !"".equals(item.getStartDate())
                && dateUtils.getTimeFromStr(item.getStartDate()).getTime() > System.currentTimeMillis()) {
            startText = context.getResources().getString(R.string.exam_btn_not_begin);
        } else {
            // A passed end date gives the expired label. For a non-resit row that the user never
            // entered and whose arrange status is not EndTest, it returns at once. Otherwise the
            // label can still be replaced by the branches below.
            if (item.getEndDate() != null && !"".equals(item.getEndDate()) && item.getIsControlDate() == 1 && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis()) {
                startText = context.getResources().getString(R.string.exam_btn_new_expired);//已过期
                if (item.getIsResit() == 0) {
                    if (!ARRANGE_STATUS_END.equals(item.getArrangeStatus())
                            && !USER_STATUS_MARKING.equals(item.getUserStatus())
                            && !USER_STATUS_DONE.equals(item.getUserStatus())
                            && !USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                        return startText;
                    }
                }
            }
            // Uses <= while the later submit-time checks use <, so a submit time exactly equal to
            // now already counts as expired here.
            if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime())
                    && dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() <= System.currentTimeMillis()) {
                startText = context.getResources().getString(R.string.exam_btn_new_expired);//已过期
                if (item.getIsResit() == 0) {
                    if (!ARRANGE_STATUS_END.equals(item.getArrangeStatus())
                            && !USER_STATUS_MARKING.equals(item.getUserStatus())
                            && !USER_STATUS_DONE.equals(item.getUserStatus())) {
                        return startText;
                    }
                }

            }


            // Precedence after the date checks: EndTest, then Evaluating, then resit, then
            // NotStarted, then repeatable, then Marking. Changing the order changes which label a
            // row shows.
            if (ARRANGE_STATUS_END.equals(item.getArrangeStatus())) {
                startText = context.getResources().getString(R.string.exam_btn_finished);//已结束

            } else if (USER_STATUS_EVALUATING.equals(item.getUserStatus())) {
                startText = context.getResources().getString(R.string.exam_btn_continuew);//继续作答
            } else if (item.getIsResit() == 1) {//补考
                if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.exam_btn_enter_resit);//进入补考
                } else if (USER_STATUS_MARKING.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.exam_label_marking);//批改中
                } else if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                    startText = context.getResources().getString(R.string.exam_btn_completed);//已完成
                }

                //以下是处理补考的时间的
                if (item.getIsControlDate() == 1 && item.getEndDate() != null && !"".equals(item.getEndDate()) && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis()) {
                    if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.exam_btn_completed);//已完成

                    } else {
                        startText = context.getResources().getString(R.string.exam_btn_new_expired);//已过期
                    }
                }

                if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime()) && dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < System.currentTimeMillis()) {
                    if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.exam_btn_completed);//已完成
                    } else if (USER_STATUS_MARKING.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.exam_label_marking);//批改中
                    } else {
                        startText = context.getResources().getString(R.string.exam_btn_new_expired);//已过期
                    }

                }

                //以上
            } else if (USER_STATUS_NOTSTARTED.equals(item.getUserStatus())) {
                startText = context.getResources().getString(R.string.exam_btn_enter_exam);//进入考试
            } else if (item.getIsAllowRepeat() == 1) {
                if (USER_STATUS_MARKING.equals(item.getUserStatus()) || USER_STATUS_DONE.equals(item.getUserStatus()))
                    startText = context.getResources().getString(R.string.exam_btn_test_again);//重新考试

                //以下是处理可重复考试的时间的
                if (item.getIsControlDate() == 1 && item.getEndDate() != null && !"".equals(item.getEndDate()) && dateUtils.getTimeFromStr(item.getEndDate()).getTime() < System.currentTimeMillis()) {
                    if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.exam_btn_completed);//已完成
                    } else {
                        startText = context.getResources().getString(R.string.exam_btn_new_expired);//已过期
                    }
                }

                if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime()) && dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime() < System.currentTimeMillis()) {
                    if (USER_STATUS_DONE.equals(item.getUserStatus())) {
                        startText = context.getResources().getString(R.string.exam_btn_completed);//已完成
                    } else {
                        startText = context.getResources().getString(R.string.exam_btn_new_expired);//已过期
                    }
                }
                // An exam count of 0 skips this check, so a repeatable exam with no limit keeps
                // the test-again label. With a count of 3 and 3 used, the label becomes completed,
                // or marking while grading.
                if (item.getExamTimes() > 0) {//可重复考试，考试次数大于0
                    if (item.getExamTimes() == item.getUsedExamTimes()) {//参加次数等于考试次数
                        if (USER_STATUS_MARKING.equals(item.getUserStatus())) {//批改中
                            startText = context.getResources().getString(R.string.exam_label_marking);
                        } else {
                            startText = context.getResources().getString(R.string.exam_btn_completed);
                        }
                    }
                }
                //以上
                if (item.getIsAbandoned() == 1) {
                    startText = context.getResources().getString(R.string.exam_btn_completed);
                }

            } else if (USER_STATUS_MARKING.equals(item.getUserStatus())) {//批改中
                startText = context.getResources().getString(R.string.exam_label_marking);
            } else {
                startText = context.getResources().getString(R.string.exam_btn_completed);//不可重复考
            }
        }
        return startText;
    }
}

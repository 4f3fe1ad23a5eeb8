package com.zenletix.ui.exams.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.bean.event.EventFacePass;
import com.zenletix.module.exams.bean.ExamDetailBean;
import com.zenletix.module.exams.bean.ExamHistoryBean;
import com.zenletix.presenter.examCenter.ExamDetailPresenter;
import com.zenletix.ui.exams.view.ExamHistoryItemView;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.OnClickToPlayEvent;
import com.zenletix.common.utils.DateUtils;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.EventUpdatePackage;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.ui.layout.CButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatRelativeLayout;

@NBSInstrumented
public class ExamDetailFragment extends BaseFragment implements ExamDetailPresenter.IViewListener {
    private static final String USER_STATUS_NOTSTARTED = "NotStarted";//未开始
    private static final String USER_STATUS_MARKING = "Marking";//阅卷中
    private static final String USER_STATUS_DONE = "Done";//完成
    private static final String USER_STATUS_EVALUATING = "Evaluating";//答题中
    private static final String ARRANGE_STATUS_END = "EndTest";//完成

    @BindView(R.id.layout_exam_info)
    LinearLayout layoutExamInfo;

    private ExamDetailPresenter presenter;
    private Bundle bundleExamData;
    private ExamDetailBean examDetailBean;
    private int isEnableFaceRecognize;
    private int faceRecognizeMaxvalue;
    private int faceRecognizeMinvalue;
    private boolean isFaceViewClosed = false;

    //顶部bar
    @BindView(R.id.back_icon)
    ImageView backIcon;

    //未开始，提前进入
    @BindView(R.id.exam_not_start_layout)
    SkinCompatRelativeLayout examNotStartLayout;
    @BindView(R.id.day)
    TextView preDayTv;
    @BindView(R.id.hour)
    TextView preHourTv;
    @BindView(R.id.minute)
    TextView preMinuteTv;
    @BindView(R.id.second)
    TextView preSecondTv;

    //试题信息
    @BindView(R.id.exam_title)
    TextView examTitleTv;
    @BindView(R.id.number_tip1)
    TextView examNumberTipTv;
    @BindView(R.id.number)
    TextView examNumberTv;
    @BindView(R.id.time_tip1)
    TextView timeTipTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.time_tip2)
    TextView tvSameTimeDis;
    @BindView(R.id.same_time)
    TextView tvSameTime;
    @BindView(R.id.score_tip1)
    TextView scoreTipTv;
    @BindView(R.id.score)
    TextView scoreTv;
    @BindView(R.id.submit_time_tip1)
    TextView submitTimeTipTv;
    @BindView(R.id.submit_time)
    TextView submitTimeTv;
    @BindView(R.id.tv_exam_explain)
    TextView tvExamExplain;
    @BindView(R.id.tv_exam_target)
    TextView tvExamTarget;
    @BindView(R.id.tv_check_answer)
    TextView tvCheckAnswer;

    //历史记录
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.line_history)
    ImageView lineHistory;

    @BindView(R.id.exam_history_items)
    LinearLayout examHistoryItemsLayout;

    @BindView(R.id.bottom_btn)
    CButton bottomBtnTv;

    private CountDownTimer countDownTimer;
    private String examGoal;

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_detail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is created here, before initEventAndData runs, so that onResume and any
        // click can use it.
        presenter = new ExamDetailPresenter(mbContext, this);
        bundleExamData = getArguments();
        presenter.initState(bundleExamData);
        return view;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        initView();
        initEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.doRefresh();
        // Asks the face view to come back on every resume unless the user closed it.
        if (isEnableFaceRecognize == 1 && !isFaceViewClosed) {
            EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        }
    }

    @Override
    public void onDestroyView() {
        // With face recognition on, the face view is closed as well. The timer is cancelled so
        // that its callbacks do not touch views that are gone. The presenter is set to null, so
        // any later use of it here would fail.
        super.onDestroyView();
        if (isEnableFaceRecognize == 1) {
            EventBus.getDefault().post( new FaceCodeClose());
        }

        presenter.onDestroy();
        presenter = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        EventBus.getDefault().post( new EventUpdatePackage());
        // Unregisters after posting, so this fragment does not receive its own update event and no
        // later events reach it.
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        examTitleTv.setText("");
        examNumberTv.setText("-");
        timeTv.setText("-");
        scoreTv.setText("-");
        submitTimeTv.setText("-");


        backIcon.setOnClickListener(this);
        bottomBtnTv.setEnabled(false);
        bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_detail_bar_color));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_icon:
                backImgClick("back");
                break;
            case R.id.bottom_btn:
                bottomOnClick();
                break;
            default:
                super.onClick(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * With face recognition on, the exam starts only later, from OnClickToPlayEvent, after the
     * camera permission and the face check. The flag is cleared so that onResume shows the face
     * view again.
     */
    private void bottomOnClick() {
        if(isEnableFaceRecognize==1){
            getFaceConfig();
            isFaceViewClosed = false;
        }else{
            presenter.startExam();
        }
    }

    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void updateExamInfo(ExamDetailBean item) {
        DateUtils dateUtils = new DateUtils();
        errorLayout.setVisibility(View.GONE);
        if (item != null) {
            examGoal = item.getExamGoal();
            examTitleTv.setText(item.getExamName());
            if (item.getTotalQuestionQty() > 0) {
                examNumberTv.setText("" + item.getTotalQuestionQty());
                examNumberTipTv.setVisibility(View.VISIBLE);
            } else {
                examNumberTv.setText(R.string.exam_label_no_limit);
                examNumberTipTv.setVisibility(View.INVISIBLE);
            }

            // The time-limit row shows, in order of priority: the duration or the lock deadline
            // when both are set (chosen by isShowDate); only the lock deadline; only the duration;
            // or "no limit".
            if (item.getIsControlTime() == 1 && item.getDuration() != 0 && isSameTimeNotExpired(item)) {
                if (isShowDate(item)) {
                    timeTipTv.setVisibility(View.INVISIBLE);
                    tvSameTime.setVisibility(View.VISIBLE);
                    timeTv.setVisibility(View.INVISIBLE);
                    tvSameTimeDis.setText(R.string.exam_label_submit_limit);
                    tvSameTime.setText(dateUtils.getNoYearDate(item.getControlSubmitTime()));
                } else {
                    timeTv.setText("" + item.getDuration());
                    timeTipTv.setVisibility(View.VISIBLE);
                    tvSameTime.setVisibility(View.INVISIBLE);
                    tvSameTimeDis.setText(R.string.exam_label_time_limit);
                }
            } else if (isSameTimeNotExpired(item)) {
                timeTipTv.setVisibility(View.INVISIBLE);
                tvSameTime.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.INVISIBLE);
                tvSameTimeDis.setText(R.string.exam_label_submit_limit);
                tvSameTime.setText(dateUtils.getNoYearDate(item.getControlSubmitTime()));
            } else if (item.getIsControlTime() == 1 && item.getDuration() != 0) {
                timeTv.setText("" + item.getDuration());
                timeTipTv.setVisibility(View.VISIBLE);
                tvSameTimeDis.setText(R.string.exam_label_time_limit);
            } else {//不限制时间
                timeTv.setText(R.string.exam_label_no_limit);
                tvSameTimeDis.setText(R.string.exam_label_time_limit);
                timeTipTv.setVisibility(View.INVISIBLE);
            }


            if (item.getIsAllowViewResult() == 1) {
                // The text depends on which view bounds are set: both gives a range, only a start
                // gives "after", only an end gives "before", and neither gives no limit.
                if (!Utils.isEmpty(item.getViewStartTime()) && !Utils.isEmpty(item.getViewEndTime())) {//有时间限制
                    tvCheckAnswer.setText(item.getViewStartTime() + getResources().getString(R.string.common_label_cardtrainto) + item.getViewEndTime());
                } else if (!Utils.isEmpty(item.getViewStartTime()) && Utils.isEmpty(item.getViewEndTime())) {
                    tvCheckAnswer.setText(item.getViewStartTime() + getResources().getString(R.string.exam_label_after));
                } else if (Utils.isEmpty(item.getViewStartTime()) && !Utils.isEmpty(item.getViewEndTime())) {
                    tvCheckAnswer.setText(item.getViewEndTime() + getResources().getString(R.string.exam_label_before));
                } else {
                    tvCheckAnswer.setText(getResources().getString(R.string.exam_label_no_time_limit));
                }
            } else {
                tvCheckAnswer.setText(getResources().getString(R.string.exam_label_not_allowed_view_answer));
            }


            // A negative max score means no score limit; zero still counts as a real score and is
            // shown.
            if (item.getMaxScore() >= 0) {
                // Fractional part of the max score. Example: 80.0 gives 0 and shows "80"; 80.5
                // gives 0.5 and shows "80.5". The 0.00001 tolerance absorbs floating-point error,
                // so whole scores never show ".0".
                double value = item.getMaxScore() - (int) item.getMaxScore();
                if (value < 0.00001) {
                    scoreTv.setText("" + (int) item.getMaxScore());
                } else {
                    scoreTv.setText("" + item.getMaxScore());
                }
                scoreTipTv.setVisibility(View.VISIBLE);
            } else {
                scoreTv.setText(R.string.exam_label_no_limit);
                scoreTipTv.setVisibility(View.INVISIBLE);
            }

            // A limited retake shows used/total attempts. An exam without retakes always shows
            // used out of 1.
            if (item.getIsAllowRepeat() == 1) {//允许重考
                if (item.getExamTimes() > 0) {
                    submitTimeTv.setText(item.getUsedExamTimes() + "/" + item.getExamTimes());
                    submitTimeTipTv.setVisibility(View.VISIBLE);
                } else {
                    submitTimeTv.setText(R.string.exam_label_no_limit);
                    submitTimeTipTv.setVisibility(View.INVISIBLE);
                }
            } else {
                submitTimeTv.setText(item.getUsedExamTimes() + "/1");
                submitTimeTipTv.setVisibility(View.VISIBLE);
            }
            tvExamExplain.setText(item.getDescription());
            tvExamTarget.setText(item.getExamGoal());


            showOrHideHistoryLayout(false);
            examNotStartLayout.setVisibility(View.GONE);
            bottomBtnTv.setText(getStartText(item));
            bottomBtnTv.setOnClickListener(this);

            examDetailBean = item;
            isEnableFaceRecognize = item.getIsEnableFaceRecognize();
            faceRecognizeMaxvalue = item.getFaceRecognizeMaxvalue();
            faceRecognizeMinvalue = item.getFaceRecognizeMinvalue();
            // When the user failed and resit ids are present, the presenter switches to the resit
            // record and reloads. That reload calls this method again with the resit data.
            if (item.getUserIsPass() == 0 && item.getResitUserExamMapId() != null && item.getResitExamArrangeId() != null && !"".equals(item.getResitUserExamMapId()) && !"".equals(item.getResitExamArrangeId())) {
                presenter.updateResitId(item.getResitUserExamMapId(), item.getResitExamArrangeId());
                presenter.doRefresh();
            }
        }
    }

    /**
     * Requests the camera permission with code 230. If it is granted, the face check runs with the
     * stored exam ids and snapshot bounds. If the permission is denied again, the host activity is
     * closed.
     */
    private void getFaceConfig() {
        YXTPermissionsBuilder permissionsBuilder = new YXTPermissionsBuilder.Builder(activity)
                //设置权限被授予的回调监听。
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        UtilsMain.faceCodeCheck(2, examDetailBean.getUserExamMapId(), examDetailBean.getArrangeId(), examDetailBean.getExamId(), "", examDetailBean.getBatch(), examDetailBean.getBatchName(), faceRecognizeMaxvalue, faceRecognizeMinvalue);
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                //设置用户选择“禁止后不再询问”时，应用弹框提醒用户自己去设置中授予权限 的 提示词。
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.commom_msg_camera), getString(R.string.app_name), getString(R.string.app_name)) :
                        String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.commom_msg_camera), getString(R.string.app_name)))
                //设置请求权限的requestCode，此方法一般用在Fragment或 FragmentActivity 中，当回调时，用来确定是哪里请求的权限。
                .setRequestCode(230)
                .build();   //调用build() 方法创建YXTPermissionsBuilder对象
        permissionsBuilder.requestPermissions(Manifest.permission.CAMERA);    //调用 requestPermissions() 方法，开始请求权限。
    }


    /**
     * True only when the same-time lock is enabled and a submit time is present. Any nonzero flag
     * value counts as enabled here.
     */
    private boolean isSameTimeNotExpired(ExamDetailBean item) {
        return item.getIsControlSameTime() != 0 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime());
    }

    /**
     * 一口价考(即控制交卷时间内完成考试)，交卷时间显示出来，其余的只显示小时
     */
    private boolean isShowDate(ExamDetailBean item) {
        boolean result = true;
        DateUtils dateUtils = new DateUtils();
        // A finished arrangement or a Done user status never shows the date, even when a lock time
        // is set.
        if (!ARRANGE_STATUS_END.equals(item.getArrangeStatus()) && !USER_STATUS_DONE.equals(item.getUserStatus())) {//安排已结束或者已经完成的不显示日期
            if (item.getIsControlSameTime() == 1 && item.getControlSubmitTime() != null && !"".equals(item.getControlSubmitTime())) {
                long controlSubmitTimeTemp = dateUtils.getTimeFromStr(item.getControlSubmitTime()).getTime();
                // Whole minutes left before the lock time, minus the exam duration. Example: lock
                // in 90 minutes with a 60-minute duration gives 30, so only the duration is shown;
                // with a 120-minute duration it is -60, so the submit deadline is shown, because
                // the lock ends the exam first.
                if ((controlSubmitTimeTemp - System.currentTimeMillis()) / 60000 - item.getDuration() >= 0) {//要么锁卷剩余时间大于考试时间
                    result = false;
                } else {//要么锁卷剩余时间小于考试时间
                    result = true;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    private void showOrHideHistoryLayout(boolean isShow) {
        if (isShow) {
            tvHistoryTitle.setVisibility(View.VISIBLE);
        } else {
            tvHistoryTitle.setVisibility(View.GONE);
        }
    }

    private String getStartText(ExamDetailBean examDetailBean) {
        DateUtils dateUtils = new DateUtils();
        String startText = getResources().getString(R.string.exam_btn_startthetest);
        if (examDetailBean.getIsCanAnswer() == 1) {   //影响考试信息的功能
            //判断当前时间是否超出考试结束时间
            if ((examDetailBean.getStartDate() == null || "".equals(examDetailBean.getStartDate()) || ((dateUtils.getTimeFromStr(examDetailBean.getStartDate()).getTime()) <= System.currentTimeMillis())) &&
                    examDetailBean.getIsControlDate() == 1 && examDetailBean.getEndDate() != null && !"".equals(examDetailBean.getEndDate()) && dateUtils.getTimeFromStr(examDetailBean.getEndDate()).getTime() < System.currentTimeMillis()) {
                //重考或者评阅中的继续可用
                startText = getResources().getString(R.string.exam_btn_arrange_expired);
                setBtnStatus(false);
                // Expired and neither a resit nor in progress, so the button stays disabled and no
                // later rule can re-enable it.
                if (examDetailBean.getIsResit() == 0 && !USER_STATUS_EVALUATING.equals(examDetailBean.getUserStatus())) {
                    return startText;
                }

            }
            //判断锁卷时间
            if (examDetailBean.getIsControlSameTime() == 1 && examDetailBean.getControlSubmitTime() != null && !"".equals(examDetailBean.getControlSubmitTime())) {
                long controlSubmitTimeTemp = dateUtils.getTimeFromStr(examDetailBean.getControlSubmitTime()).getTime();
                if (controlSubmitTimeTemp <= System.currentTimeMillis()) {//锁卷时间到了
                    startText = getResources().getString(R.string.exam_btn_arrange_expired);
                    setBtnStatus(false);
                    if (examDetailBean.getIsResit() == 0) {//重考模式下锁卷还可用
                        return startText;
                    }
                }
            }
            // The order matters: an ended arrangement outranks every user status, and in-progress
            // outranks the resit and retake rules.
            if (ARRANGE_STATUS_END.equals(examDetailBean.getArrangeStatus())) {//安排时间过期
                startText = getResources().getString(R.string.exam_btn_arrange_over);
                setBtnStatus(false);
            } else if (USER_STATUS_EVALUATING.equals(examDetailBean.getUserStatus())) {//评阅中
                startText = getResources().getString(R.string.exam_btn_continuew);
                setBtnStatus(true);
            } else if (examDetailBean.getIsResit() == 1) {//补考
                if (USER_STATUS_NOTSTARTED.equals(examDetailBean.getUserStatus())) {//未进行补考
                    startText = getResources().getString(R.string.exam_btn_enter_resit);
                    setBtnStatus(true);
                } else {//已进行过补考
                    startText = getResources().getString(R.string.exam_btn_second_used_up);
                    setBtnStatus(false);
                }
            } else if (USER_STATUS_NOTSTARTED.equals(examDetailBean.getUserStatus())) {//未考
                startText = getResources().getString(R.string.exam_btn_startthetest);
                setBtnStatus(true);
            } else if (examDetailBean.getIsAllowRepeat() == 1) {//允许重考
                if (USER_STATUS_MARKING.equals(examDetailBean.getUserStatus()) || USER_STATUS_DONE.equals(examDetailBean.getUserStatus())) {//允许重考时，不论考没考完，最新的状态都会返回已考完或阅卷中
                    startText = getResources().getString(R.string.exam_btn_test_again);
                    setBtnStatus(true);
                }
                if (USER_STATUS_EVALUATING.equals(examDetailBean.getLastStatus())) {//评阅中
                    //重考并未用完时，上次未考试
                    startText = getResources().getString(R.string.exam_btn_continuew);
                    setBtnStatus(true);
                }
                // An exam-times value of 0 means unlimited retakes, so only a positive limit can
                // ever be used up.
                if (examDetailBean.getExamTimes() > 0 && examDetailBean.getExamTimes() == examDetailBean.getUsedExamTimes()) {//达到重考次数，重考次数/0不限制
                    if (USER_STATUS_EVALUATING.equals(examDetailBean.getLastStatus())) {//评阅中
                        //重考次数用尽时，上次未考试，但是继续评阅中的
                        startText = getResources().getString(R.string.exam_btn_continuew);
                        setBtnStatus(true);
                    } else if (USER_STATUS_MARKING.equals(examDetailBean.getUserStatus())) {//补考的阅卷中
                        startText = getResources().getString(R.string.exam_btn_second_used_up);
                        setBtnStatus(false);
                    } else {
                        startText = getResources().getString(R.string.exam_btn_second_used_up);
                        setBtnStatus(false);
                    }
                }
            } else {
                startText = getResources().getString(R.string.exam_btn_second_used_up);
                setBtnStatus(false);
            }
        } else {   //如果开启传输错误字段
            startText = getApiInternationalization(examDetailBean.getErrorKey());
            setBtnStatus(false);
        }

        return startText;
    }

    private String getApiInternationalization(String errorKey) {
        String language = "";
        if (!"".equals(LocalDataTool.getInstance().getLanguage())) {
            language = LocalDataTool.getInstance().getLanguage();
        } else {

            language = LanguageUtils.getAppCurrentLanguage(true);
        }
        String msg = "";
        // A saved language takes priority over the app's current language. Any language other than
        // zh_CN or English falls back to the "error_hk" table.
        if (language.contains("zh_CN")) {
            msg = Utils.getErrorMsgForApi(errorKey, "error_zh");
        } else if (language.contains("en")) {
            msg = Utils.getErrorMsgForApi(errorKey, "error_en");
        } else {
            msg = Utils.getErrorMsgForApi(errorKey, "error_hk");
        }
        return msg;
    }

    /**
     * A disabled button also drops its click listener and switches to the inactive skin color.
     */
    private void setBtnStatus(boolean isEnable) {
        bottomBtnTv.setEnabled(isEnable);
        if (isEnable) {
            bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
            bottomBtnTv.setOnClickListener(this);
        } else {
            bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_detail_bar_color));
            bottomBtnTv.setOnClickListener(null);
        }
    }


    @Override
    public void updateFailed(String errorKey) {
        UiThreadUtil.post(() -> {
            backImgClick("back");
        });
    }


    @Override
    public void showNotStartView(final long leftTime, int isResit) {
        if (leftTime > 0) {
            examNotStartLayout.setVisibility(View.VISIBLE);
            bottomBtnTv.setVisibility(View.GONE);
            updateTimeBeforeExamStart(leftTime);

            // Cancels any earlier timer so that two timers never write to the same views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateTimeBeforeExamStart(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Posting to the UI thread keeps the view updates on the main thread however
                    // the timer callback is delivered.
                    UiThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            examNotStartLayout.setVisibility(View.GONE);
                            bottomBtnTv.setVisibility(View.VISIBLE);

                            bottomBtnTv.setEnabled(true);
                            bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
                            if (isResit == 1) {
                                bottomBtnTv.setText(getResources().getString(R.string.exam_btn_enter_resit));
                            } else {
                                bottomBtnTv.setText(getResources().getString(R.string.common_btn_startexam));
                            }
                            bottomBtnTv.setOnClickListener(ExamDetailFragment.this);
                            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_DETAIL);//访问提前考试在线考详情
                        }
                    });
                }
            };

            countDownTimer.start();
        }

    }

    @Override
    public void hideNotStartView() {
        examNotStartLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryView(List<ExamHistoryBean> datasBean) {
        // A null or empty list leaves the existing history untouched. Otherwise the rows are
        // rebuilt from scratch, so repeated refreshes never duplicate them.
        if (datasBean != null && datasBean.size() > 0) {
            showOrHideHistoryLayout(true);

            examHistoryItemsLayout.removeAllViews();
            for (ExamHistoryBean item : datasBean) {
                ExamHistoryItemView itemView = new ExamHistoryItemView(mbContext);
                itemView.setData(item);
                examHistoryItemsLayout.addView(itemView);
                itemView.updateView();
            }
        }
    }

    @Override
    public void hideHistoryView() {
        showOrHideHistoryLayout(false);
    }


    private void updateTimeBeforeExamStart(long time) {
        final int ss = 1 * 1000;
        final int mi = ss * 60;
        final int hh = mi * 60;
        final int dd = hh * 24;

        // Splits the milliseconds into days, hours, minutes and seconds, each padded to two
        // digits. Example: 90061000 ms gives 01 day, 01 hour, 01 minute, 01 second. The int unit
        // sizes stay in range because a day is 86400000 ms.
        final long day = time / dd;
        final long hour = (time - day * dd) / hh;
        final long minute = (time - day * dd - hour * hh) / mi;
        final long second = (time - day * dd - hour * hh - minute * mi) / ss;

        preDayTv.setText(day < 10 ? "0" + day : "" + day);
        preHourTv.setText(hour < 10 ? "0" + hour : "" + hour);
        preMinuteTv.setText(minute < 10 ? "0" + minute : "" + minute);
        preSecondTv.setText(second < 10 ? "0" + second : "" + second);
    }


    @Override
    public void showOutTimeView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Captured once, so each tick rebuilds the text from the original label rather than
        // stacking suffixes.
        final String bottomTip = bottomBtnTv.getText().toString();
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bottomBtnTv.setText(bottomTip + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    public void updateSubmitTime(ExamDetailBean examDetailBean, List<ExamHistoryBean> datas) {
        if (examDetailBean.getIsAllowRepeat() == 0) {
            if (datas != null && datas.size() > 0) {
                submitTimeTv.setText("1/1");
                submitTimeTipTv.setVisibility(View.VISIBLE);
            } else {
                submitTimeTv.setText("0/1");
                submitTimeTipTv.setVisibility(View.VISIBLE);
            }
            if (examDetailBean.getIsResit() == 1 && USER_STATUS_NOTSTARTED.equals(examDetailBean.getUserStatus())) {//进入补考阶段， 不是直接查看
                submitTimeTv.setText("0/1");
                submitTimeTipTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void jumpFaceView() {
        // Depends on updateExamInfo having set examDetailBean. It does nothing when face
        // recognition is off.
        if(isEnableFaceRecognize==1) {
            Intent intent = new Intent(activity, FaceCodeContrastActivity.class);
            intent.putExtra("facecode_type", 2);
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            intent.putExtra("masterId",examDetailBean.getUserExamMapId());
            intent.putExtra("refId1",examDetailBean.getArrangeId());
            intent.putExtra("refId2", examDetailBean.getExamId());
            intent.putExtra("bachNo", examDetailBean.getBatch());
            intent.putExtra("bachName", examDetailBean.getBatchName());
            startActivity(intent);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventFacePass eventFacePass) {
        jumpFaceView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnClickToPlayEvent onClickToPlayEvent) {
        if(isEnableFaceRecognize==1){
            presenter.startExam();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FaceCodeCloseViewEvent faceCodeCloseViewEvent) {
        isFaceViewClosed = true;
    }
}

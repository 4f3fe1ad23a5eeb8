package com.zenletix.module.exams.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.bean.event.EventFacePass;
import com.zenletix.common.utils.DateUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.exams.bean.ExamDetailBean;
import com.zenletix.module.exams.bean.ExamHistoryBean;
import com.zenletix.module.exams.event.ReexaminationEvent;
import com.zenletix.module.exams.presenter.ExamDetailPresenter;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zenletix.module.exams.widget.AntiCheatDialogUtils;
import com.zenletix.module.exams.widget.ExamHistoryItemView;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.ui.facecodeContrast.event.FaceCodeCloseViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeResumeViewEvent;
import com.zenletix.ui.facecodeContrast.event.FaceCodeStateControlEvent;
import com.zenletix.ui.facecodeContrast.event.OnClickToPlayEvent;
import com.zenletix.module.play.bean.EventDirList;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.EventUpdatePackage;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatRelativeLayout;

/**
 * Exam detail screen. It shows exam limits, history and a pre-start countdown, and controls the
 * start button, the statement panel, the anti-cheat notices and the face-check hand-off.
 */
public class ExamDetailFragment extends BaseFragment implements ExamDetailPresenter.IViewListener {
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.exam_title)
    TextView examTitleTv;
    @BindView(R.id.number)
    TextView examNumberTv;
    @BindView(R.id.number_tip1)
    TextView examNumberTipTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.time_tip2)
    TextView tvSameTimeDis;
    @BindView(R.id.time_tip1)
    TextView timeTipTv;
    @BindView(R.id.score_tip1)
    TextView scoreTipTv;
    @BindView(R.id.score)
    TextView scoreTv;
    @BindView(R.id.submit_time)
    TextView submitTimeTv;
    @BindView(R.id.submit_time_tip1)
    TextView submitTimeTipTv;
    @BindView(R.id.layout_exam_info)
    LinearLayout layoutExamInfo;
    @BindView(R.id.line_history)
    ImageView lineHistory;
    @BindView(R.id.exam_history_items)
    LinearLayout examHistoryItemsLayout;
    @BindView(R.id.bottom_btn)
    CButton bottomBtnTv;
    @BindView(R.id.btn_start_info)
    CButton examInfoBtn;
    @BindView(R.id.mixed_error_layout)//加载失败
    View mixedErrorLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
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

    @BindView(R.id.tv_check_answer)
    TextView tvCheckAnswer;
    @BindView(R.id.same_time)
    TextView tvSameTime;
    @BindView(R.id.tv_exam_explain)
    TextView tvExamExplain;
    @BindView(R.id.tv_exam_target)
    TextView tvExamTarget;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.img_statement_close)
    ImageView imgStatementClose;
    @BindView(R.id.tv_statement_title)
    TextView tvStatementTitle;
    @BindView(R.id.tv_statement_content)
    TextView tvStatementContent;
    @BindView(R.id.layout_statement)
    AutoFrameLayout statementLayout;

    private boolean isFaceViewClosed = false;

    /**
     * Compared with server status strings using constant.equals, so a null status simply matches
     * nothing.
     */
    private static final String ARRANGE_STATUS_END = "EndTest"; // 安排状态结束考试
    private static final String USER_STATUS_NOTSTARTED = "NotStarted";//未开始
    private static final String USER_STATUS_MARKING = "Marking";//已批阅
    private static final String USER_STATUS_EVALUATING = "Evaluating";//已提交，评测中
    private static final String USER_STATUS_DONE = "Done";//已查看结果
    private ExamUtils examUtils = new ExamUtils();
    private CountDownTimer countDownTimer;
    private ExamDetailPresenter presenter;
    private Bundle bundleExamData;
    private ExamDetailBean examDetailBean;
    /**
     * 1 means face recognition is on. Any other value is treated as off.
     */
    private int isEnableFaceRecognize;
    private int faceRecognizeMaxvalue;
    private int faceRecognizeMinvalue;

    private AntiCheatDialogUtils antiCheatDialogUtils = new AntiCheatDialogUtils();

    @Override
    protected int getLayout() {
        return R.layout.fragment_exam_detail;
    }

    @Override
    public void onAttach(Context mbContext) {
        super.onAttach(mbContext);
        this.mbContext = mbContext;
        // The host must be an AppCompatActivity, or this cast throws.
        this.activity = (AppCompatActivity) mbContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new ExamDetailPresenter(mbContext, this);
        bundleExamData = getArguments();
        // The presenter is created and given the fragment arguments before the view is
        // initialised, because onResume calls doRefresh on it.
        presenter.initState(bundleExamData);
        return rootView;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        setStatusBarWhiteText();
        ViewGroup rootContainer = view.findViewById(R.id.fragment_layout_root);
        View statusView = view.findViewById(R.id.title_bar);
        setStatusBarView(null, rootContainer, statusView, true);
        initView();
        initEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.doRefresh();
        // Face checking resumes only when it is enabled and the face view was not closed by a
        // FaceCodeCloseViewEvent.
        if (isEnableFaceRecognize == 1 && !isFaceViewClosed) {
            EventBus.getDefault().post(new FaceCodeResumeViewEvent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The order here matters. The face close event is sent first, the presenter is released,
        // and the pre-start timer is cancelled so no tick touches the destroyed views.
        // Unregistering comes last.
        if (isEnableFaceRecognize == 1) {
            EventBus.getDefault().post(new FaceCodeClose());
        }
        presenter.onDestroy();
        presenter = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().post(new EventUpdatePackage());
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        examTitleTv.setText("");
        examNumberTv.setText("-");
        timeTv.setText("-");
        scoreTv.setText("-");
        submitTimeTv.setText("-");
        backIcon.setOnClickListener(this);
        // The button starts disabled until updateExamInfo sets its real state.
        bottomBtnTv.setEnabled(false);
        bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_detail_bar_color));
        examInfoBtn.setStytle(1, Utils.px2dip(63), Color.parseColor("#00000000"), SkinCompatResources.getColor(mbContext, R.color.skin_main_color));

        // Lets long statement text scroll inside its view.
        tvStatementContent.setMovementMethod(new ScrollingMovementMethod());

        imgStatementClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statementLayout.setVisibility(View.GONE);
            }
        });

        examInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the statement and goes on with the normal start flow.
                statementLayout.setVisibility(View.GONE);
                bottomOnClick();
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_icon:
                backImgClick("back");
                break;
            case R.id.bottom_btn:

                judgeShowStatementLayout();

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void judgeShowStatementLayout() {
        // The statement panel is shown only when the button reads exactly start, test again or
        // enter resit, and both statement title and content are non-empty. Any other label,
        // including one with the countdown suffix added by showOutTimeView, skips the panel and
        // goes straight to starting the exam.
        if (examDetailBean != null
                && (bottomBtnTv.getText().equals(getResources().getString(R.string.exam_startthetest))
                || bottomBtnTv.getText().equals(getResources().getString(R.string.exam_testagain))
                || bottomBtnTv.getText().equals(getResources().getString(R.string.exam_enterresit)))
                && !Utils.isEmpty(examDetailBean.getStatementTitle())
                && !Utils.isEmpty(examDetailBean.getStatementContent())) {
            statementLayout.setVisibility(View.VISIBLE);
        } else {
            bottomOnClick();
            statementLayout.setVisibility(View.GONE);
        }
    }

    private void bottomOnClick() {
        if (isEnableFaceRecognize == 1) {
            getFaceConfig();
            // Clears the closed flag so onResume resumes the face view again after this start.
            isFaceViewClosed = false;
        } else {
            openExamDialog(); //用户点击,默认打开
        }
    }


    private void openExamDialog() {
        // Switch-away allowance left for this attempt: the allowed count minus the count stored
        // locally under the last user exam id. Example: 3 allowed and 1 stored gives 2. With no
        // last id, the full allowance is shown. This is only computed when leaving the screen is
        // allowed and stays 0 otherwise.
        int currentTime = 0;
        if (examDetailBean.getIsAllowBack() == 1) {
            if (!Utils.isEmpty(examDetailBean.getLastUserExamId())) {
                int lastTime = LocalDataTool.getInstance().getInt(examDetailBean.getLastUserExamId());
                currentTime = examDetailBean.getBackBreakTimes() - lastTime;
            } else {
                currentTime = examDetailBean.getBackBreakTimes();
            }
        }

        // Picks the notice dialog. With both switch-away and auto-submit limits you get the
        // combined dialog, with only one of them the matching single dialog, and with neither the
        // exam starts at once. Requires examDetailBean already set by updateExamInfo.
        if (examDetailBean.getIsAllowBack() == 1 && examDetailBean.getAutoHandSeconds() > 0) {
            if (isEnableFaceRecognize == 1) {
                // Face checking is held while the notice is open. Confirming starts the exam and
                // then posts the release event, whether or not face recognition is on.
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            }
            // Auto-submit seconds become whole minutes by integer division. Example: 90 gives 1
            // and 30 gives 0.
            antiCheatDialogUtils.openCutScreenOrNoTouchDialog(mbContext, examDetailBean.getBackBreakTimes(), currentTime, examDetailBean.getAutoHandSeconds() / 60, new AlertBackLinstener() {
                @Override
                public void oneBtn() {
                    presenter.startExam(isEnableFaceRecognize, examDetailBean);
                    EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
                }

                @Override
                public void leftBtn() {
                }

                @Override
                public void rightBtn() {
                }

                @Override
                public void leftBtn(String token) {
                }

                @Override
                public void rightBtn(String token) {
                }

                @Override
                public void middleBtn() {

                }
            }, null);
        } else if (examDetailBean.getIsAllowBack() == 1) {
            if (isEnableFaceRecognize == 1) {
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            }
            antiCheatDialogUtils.openCutScreenDialog(mbContext, examDetailBean.getBackBreakTimes(), currentTime, new AlertBackLinstener() {
                @Override
                public void oneBtn() {
                    presenter.startExam(isEnableFaceRecognize, examDetailBean);
                    EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
                }

                @Override
                public void leftBtn() {
                }

                @Override
                public void rightBtn() {
                }

                @Override
                public void leftBtn(String token) {
                }

                @Override
                public void rightBtn(String token) {
                }

                @Override
                public void middleBtn() {

                }
            }, null);
        } else if (examDetailBean.getAutoHandSeconds() > 0) {
            if (isEnableFaceRecognize == 1) {
                EventBus.getDefault().post(new FaceCodeStateControlEvent(true));
            }
            antiCheatDialogUtils.openNoTouchDialog(mbContext, examDetailBean.getAutoHandSeconds() / 60, new AlertBackLinstener() {
                @Override
                public void oneBtn() {
                    presenter.startExam(isEnableFaceRecognize, examDetailBean);
                    EventBus.getDefault().post(new FaceCodeStateControlEvent(false));
                }

                @Override
                public void leftBtn() {
                }

                @Override
                public void rightBtn() {
                }

                @Override
                public void leftBtn(String token) {
                }

                @Override
                public void rightBtn(String token) {
                }

                @Override
                public void middleBtn() {

                }
            }, null);
        } else {
            presenter.startExam(isEnableFaceRecognize, examDetailBean);
        }
    }

    /**
     * Registers only once. onDestroyView unregisters, so a recreated view registers again here.
     */
    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void updateExamInfo(ExamDetailBean detailBean) {
        DateUtils dateUtils = new DateUtils();
        errorLayout.setVisibility(View.GONE);
        if (detailBean == null) {
            return;
        }
        LocalDataTool.getInstance().putInt("facecode_match_degree", detailBean.getKngFaceMatchDegree());
        LocalDataTool.getInstance().putInt("facecode_time", 2);

        //标题赋值
        examTitleTv.setText(detailBean.getArrangeName());
        if (detailBean.getTotalQuestionQty() > 0) {
            examNumberTv.setText(detailBean.getTotalQuestionQty() + "");
            examNumberTipTv.setVisibility(View.VISIBLE);
        } else {
            examNumberTv.setText(R.string.exam_nolimit);
            examNumberTipTv.setVisibility(View.INVISIBLE);
        }

        // Time display has four cases: duration and deadline both set (shows the deadline only
        // when it cuts the duration short), deadline only, duration only, or neither ("no limit").
        if (detailBean.getIsControlTime() == 1 && detailBean.getDuration() != 0
                && isSameTimeNotExpired(detailBean)) {

            if (isShowDate(detailBean)) {
                timeTipTv.setVisibility(View.INVISIBLE);
                tvSameTime.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.INVISIBLE);
                tvSameTimeDis.setText(R.string.exam_detail_submitlimit);
                tvSameTime.setText(dateUtils.getNoYearDate(detailBean.getControlSubmitTime()));
            } else {
                timeTv.setText(detailBean.getDuration() + "");
                timeTipTv.setVisibility(View.VISIBLE);
                tvSameTime.setVisibility(View.INVISIBLE);
                tvSameTimeDis.setText(R.string.exam_detail_timelimit);
            }
        } else if (isSameTimeNotExpired(detailBean)) {
            timeTipTv.setVisibility(View.INVISIBLE);
            tvSameTime.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.INVISIBLE);
            tvSameTimeDis.setText(R.string.exam_detail_submitlimit);
            tvSameTime.setText(dateUtils.getNoYearDate(detailBean.getControlSubmitTime()));
        } else if (detailBean.getIsControlTime() == 1 && detailBean.getDuration() != 0) {
            timeTv.setText(detailBean.getDuration() + "");
            timeTipTv.setVisibility(View.VISIBLE);
            tvSameTimeDis.setText(R.string.exam_detail_timelimit);
        } else {
            timeTv.setText(R.string.exam_nolimit);
            tvSameTimeDis.setText(R.string.exam_detail_timelimit);
            timeTipTv.setVisibility(View.INVISIBLE);
        }

        // Answer-viewing window has four cases: neither bound ("no time limit"), both ("start to
        // end"), start only ("after start") and end only ("before end").
        if (detailBean.getIsAllowViewResult() == 1) {
            if (Utils.isEmpty(detailBean.getViewStartTime()) &&
                    Utils.isEmpty(detailBean.getViewEndTime())) {
                tvCheckAnswer.setText(getResources().getString(R.string.exam_notimelimit));
            } else if (!Utils.isEmpty(detailBean.getViewStartTime()) &&
                    !Utils.isEmpty(detailBean.getViewEndTime())) {
                String startTime = ExamUtils.dateToStamp(detailBean.getViewStartTime());
                String endTime = ExamUtils.dateToStamp(detailBean.getViewEndTime());
                String timeStamp = startTime + " " + getResources().getString(R.string.common_to) + " " + endTime;
                tvCheckAnswer.setText(timeStamp);

            } else if (!Utils.isEmpty(detailBean.getViewStartTime()) &&
                    Utils.isEmpty(detailBean.getViewEndTime())) {
                String startTime = ExamUtils.dateToStamp(detailBean.getViewStartTime());
                String timeStamp = startTime + getResources().getString(R.string.exam_after);
                tvCheckAnswer.setText(timeStamp);

            } else if (Utils.isEmpty(detailBean.getViewStartTime()) &&
                    !Utils.isEmpty(detailBean.getViewEndTime())) {
                String endTime = ExamUtils.dateToStamp(detailBean.getViewEndTime());
                String timeStamp = endTime + getResources().getString(R.string.exam_before);
                tvCheckAnswer.setText(timeStamp);
            }

        } else {
            tvCheckAnswer.setText(getResources().getString(R.string.exam_notallowedviewanswer));
        }


        if (detailBean.getMaxScore() >= 0) {
            if (detailBean.getMaxScore() - ((int) detailBean.getMaxScore()) < 0.00001) {
                scoreTv.setText(examUtils.getKeep1DecimalPoint(detailBean.getMaxScore()) + "");
            } else {
                scoreTv.setText(examUtils.getKeep1DecimalPoint(detailBean.getMaxScore()) + "");
            }
            scoreTipTv.setVisibility(View.VISIBLE);
        } else {
            scoreTv.setText(R.string.exam_nolimit);
            scoreTipTv.setVisibility(View.INVISIBLE);
        }

        // With repeats allowed, attempts show as used/limit, or "no limit" when the limit is 0.
        // Without repeats the limit is always shown as 1.
        if (detailBean.getIsAllowRepeat() == 1) {
            if (detailBean.getExamTimes() > 0) {
                submitTimeTv.setText(detailBean.getUsedExamTimes() + "/" + detailBean.getExamTimes());
                submitTimeTipTv.setVisibility(View.VISIBLE);
            } else {
                submitTimeTv.setText(R.string.exam_nolimit);
                submitTimeTipTv.setVisibility(View.INVISIBLE);
            }
        } else {
            submitTimeTv.setText((detailBean.getUsedExamTimes() + "") + "/1");
            submitTimeTipTv.setVisibility(View.VISIBLE);
        }

        tvExamExplain.setText(detailBean.getDescription());
        tvExamTarget.setText(detailBean.getExamGoal());

        showOrHideHistoryLayout(false);
        examNotStartLayout.setVisibility(View.GONE);
        bottomBtnTv.setText(getStartText(detailBean));
        // The listener is attached again even if getStartText disabled the button. A disabled view
        // gets no click events, so the disabled state is what blocks taps.
        bottomBtnTv.setOnClickListener(this);
        // Stored only after the null check. Until the first update, judgeShowStatementLayout sees
        // null and the face settings stay 0.
        this.examDetailBean = detailBean;

        isEnableFaceRecognize = examDetailBean.getIsEnableFaceRecognize();//是否打开考试刷脸
        faceRecognizeMaxvalue = examDetailBean.getFaceRecognizeMaxvalue();//刷脸间隔时间最大值
        faceRecognizeMinvalue = examDetailBean.getFaceRecognizeMinvalue();//刷脸间隔时间最小值


        // A user who has not passed and has both resit ids non-empty switches the presenter to the
        // resit and refreshes.
        if ( detailBean.getUserIsPass() == 0) {
            if (detailBean.getResitUserExamMapId() != null &&
                    detailBean.getResitExamArrangeId() != null &&
                    !"".equals(detailBean.getResitUserExamMapId()) &&
                    !"".equals(detailBean.getResitExamArrangeId())) {
                presenter.updateResitId(detailBean.getResitUserExamMapId(), detailBean.getResitExamArrangeId());
                presenter.doRefresh();
            }
        }

        // Statement text is filled only when both parts exist. Otherwise the views keep their
        // previous text.
        if (!Utils.isEmpty(examDetailBean.getStatementTitle()) &&
                !Utils.isEmpty(examDetailBean.getStatementContent())) {
            tvStatementTitle.setText(examDetailBean.getStatementTitle());
            tvStatementContent.setText(examDetailBean.getStatementContent());
        }
    }

    private void getFaceConfig() {
        new YXTPermissionsBuilder.Builder(activity)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> permissions) {
                        UtilsMain.faceCodeCheck(2, examDetailBean.getUserExamMapId(), examDetailBean.getArrangeId(), examDetailBean.getExamId(), "", examDetailBean.getBatch(), examDetailBean.getBatchName(), faceRecognizeMaxvalue, faceRecognizeMinvalue);
                    }
                }).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refusing the camera permission again closes the whole host activity, because
                // face checking cannot run without it.
                activity.finish();
            }
        })
                .setRationale4NeverAskAgain(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), getString(R.string.common_camera), getString(R.string.app_name), getString(R.string.app_name)) :
                        String.format(getString(R.string.permission_tips), getString(R.string.app_name), getString(R.string.common_camera), getString(R.string.app_name)))
                .setRequestCode(230)
                .build()
                .requestPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Despite the name, no time is compared here. It returns true whenever shared-deadline control
     * is non-zero and a submit time is given.
     */
    private boolean isSameTimeNotExpired(ExamDetailBean detailBean) {
        if (detailBean.getIsControlSameTime() != 0 && detailBean.getControlSubmitTime() != null
                && !"".equals(detailBean.getControlSubmitTime())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isShowDate(ExamDetailBean detailBean) {

        DateUtils dateUtils = new DateUtils();
        // An ended arrangement or a user whose result is done never shows the deadline date.
        if (ARRANGE_STATUS_END.equals(detailBean.getArrangeStatus())
                || USER_STATUS_DONE.equals(detailBean.getUserStatus())) {
            return false;
        }

        if (detailBean.getIsControlSameTime() == 1
                && detailBean.getControlSubmitTime() != null
                && !"".equals(detailBean.getControlSubmitTime())) {
            Date controlDate = dateUtils.getTimeFromStr(detailBean.getControlSubmitTime());
            DateUtils dateUtilcurrent = new DateUtils();
            Date currentDate = dateUtilcurrent.getTimeFromStr(detailBean.getCurrentSystemTime());

            // Minutes left until the shared submit deadline, minus the exam duration. A negative
            // result means the deadline comes before a full sitting could end, so the deadline is
            // shown instead of the duration. Example: deadline 10:30, server time 10:00, duration
            // 45 gives 30 - 45 = -15, so this returns true.
            long d = (controlDate.getTime() - currentDate.getTime())/ (60 * 1000) - detailBean.getDuration();
            if (d < 0) {
                return true;
            }

        }
        return false;
    }

    private void showOrHideHistoryLayout(boolean isShow) {
        if (isShow) {
            tvHistoryTitle.setVisibility(View.VISIBLE);
        } else {
            tvHistoryTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the bottom button label from server time and statuses, and sets the button's enabled
     * state as a side effect. Later checks overwrite earlier ones, so the last setBtnStatus call
     * wins. The times are parsed from the server's current time, not the device clock.
     */
    private String getStartText(ExamDetailBean detailBean) {
        DateUtils dateUtils = new DateUtils();
        String bottomText = getResources().getString(R.string.exam_startthetest);
        if (detailBean.getIsCanAnswer() == 1) {
            Date currentDate;
            // End-date expiry is checked only when there is no start date or the start time has
            // been reached by server time.
            if (detailBean.getStartDate() == null || "".equals(detailBean.getStartDate()) ||
                    (dateUtils.getTimeFromStr(detailBean.getStartDate()).getTime() <= new DateUtils().getTimeFromStr(detailBean.getCurrentSystemTime()).getTime())) {
                if (detailBean.getIsControlDate() == 1
                        && detailBean.getEndDate() != null
                        && !"".equals(detailBean.getEndDate())) {
                    Date controlDate = dateUtils.getTimeFromStr(detailBean.getEndDate());
                    DateUtils dateUtilcurrent = new DateUtils();
                    currentDate = dateUtilcurrent.getTimeFromStr(detailBean.getCurrentSystemTime());
                    if (controlDate.getTime() < currentDate.getTime()) {
                        bottomText = getResources().getString(R.string.exam_detail_arrangeexpired);
                        setBtnStatus(false);
                        // An expired end date returns early only for a normal attempt that is not
                        // being evaluated. A resit or an evaluating attempt falls through, and
                        // later checks may overwrite this text and button state.
                        if (detailBean.getIsResit() == 0 && !USER_STATUS_EVALUATING.equals(detailBean.getUserStatus())) {
                            return bottomText;
                        }
                    }
                }
            }

            // At the shared submit deadline itself the arrangement counts as expired, because the
            // check here is <=. The end-date check above uses <, so the end time itself is still
            // open.
            if (detailBean.getIsControlSameTime() == 1
                    && detailBean.getControlSubmitTime() != null
                    && !"".equals(detailBean.getControlSubmitTime())) {
                Date controlDate = dateUtils.getTimeFromStr(detailBean.getControlSubmitTime());
                DateUtils dateUtilcurrent = new DateUtils();
                currentDate = dateUtilcurrent.getTimeFromStr(detailBean.getCurrentSystemTime());
                if (controlDate.getTime() <= currentDate.getTime()) {
                    bottomText = getResources().getString(R.string.exam_detail_arrangeexpired);
                    setBtnStatus(false);
                    // A passed shared deadline ends the check only for a non-resit. A resit
                    // continues to the status checks below.
                    if (detailBean.getIsResit() == 0) {
                        return bottomText;
                    }
                }
            }


            if (ARRANGE_STATUS_END.equals(detailBean.getArrangeStatus())) {//考试已结束
                bottomText = getResources().getString(R.string.exam_detail_arrangeover);
                setBtnStatus(false);
            } else if (USER_STATUS_EVALUATING.equals(detailBean.getUserStatus())) {//已提交,评测中
                bottomText = getResources().getString(R.string.exam_continuew);
                setBtnStatus(true);
            } else {
                if (detailBean.getIsResit() == 1) {//查看补考
                    if (USER_STATUS_NOTSTARTED.equals(detailBean.getUserStatus())) {//补考未开始,可进入补考
                        bottomText = getResources().getString(R.string.exam_enterresit);
                        setBtnStatus(true);
                    } else {
                        bottomText = getResources().getString(R.string.exam_secondusedup);
                        setBtnStatus(false);
                    }
                } else {//不是补考
                    if (USER_STATUS_NOTSTARTED.equals(detailBean.getUserStatus())) {//无考试记录
                        bottomText = getResources().getString(R.string.exam_startthetest);
                        setBtnStatus(true);
                    } else {//有考试记录
                        if (detailBean.getIsAllowRepeat() == 1) {//是否允许重试，
                            if ((USER_STATUS_MARKING.equals(detailBean.getUserStatus())
                                    || USER_STATUS_DONE.equals(detailBean.getUserStatus()))) {//userStatus 已批阅，表明可以显示按钮再考一次
                                bottomText = getResources().getString(R.string.exam_testagain);
                                setBtnStatus(true);
                            }
                            // Checked after the marked or done case, so an evaluating last attempt
                            // overrides "test again" with "continue".
                            if (USER_STATUS_EVALUATING.equals(detailBean.getLastStatus())) {//lastStatus：最后一次考试记录的状态 //评测中，表明继续考试
                                bottomText = getResources().getString(R.string.exam_continuew);
                                setBtnStatus(true);
                            }
                            //使用次数是否已达到每次考试时间，所有的状态都判断
                            if (detailBean.getExamTimes() > 0
                                    && detailBean.getExamTimes() == detailBean.getUsedExamTimes()) {
                                if (USER_STATUS_EVALUATING.equals(detailBean.getLastStatus())) {//已提交,评测中
                                    bottomText = getResources().getString(R.string.exam_continuew);
                                    setBtnStatus(true);
                                } else {
                                    //已提交,已批阅
                                    //未提交,已批阅
                                    bottomText = getResources().getString(R.string.exam_secondusedup);
                                    setBtnStatus(false);
                                }
                            }
                        } else {
                            bottomText = getResources().getString(R.string.exam_secondusedup);
                            setBtnStatus(false);
                        }
                    }
                }
            }
        } else {

            // When answering is not allowed, the label comes from the server error key and the
            // button stays disabled.
            bottomText = Utils.getErrorMsgForApi(detailBean.getErrorKey());
            setBtnStatus(false);

            if ("apis.ote.examinee.NotChangeDevice".equals(detailBean.getErrorKey())) {
                String appName = "";
                // Maps the last source code to a display name for the device-change message. An
                // unlisted code leaves the name empty.
                switch (detailBean.getLastSource()) {
                    case "501":
                        appName = "pc";
                        break;
                    case "504":
                        appName = getResources().getString(R.string.live_base_weChat);
                        break;
                    case "506":
                        appName = "H5";
                        break;
                    case "502":
                        appName = "iOS app";
                        break;
                    case "503":
                        appName = "Android app";
                        break;

                }
                String error = String.format(getResources().getString(R.string.exam_msg_change_device), appName);
                showToast(error, true);
            }
        }

        return bottomText;
    }

    /**
     * Disabling also removes the click listener and switches to the inactive colour. Enabling
     * restores both.
     */
    private void setBtnStatus(boolean isOpen) {
        bottomBtnTv.setEnabled(isOpen);
        if (isOpen) {
            bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
            bottomBtnTv.setOnClickListener(this);
        } else {
            bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_detail_bar_color));
            bottomBtnTv.setOnClickListener(null);
        }
    }

    @Override
    public void updateFailed(String errorKey, String examType) {
        // Any load failure leaves the screen. It is posted so the back action runs on the UI
        // thread.
        UiThreadUtil.post(() -> backImgClick("back"));
    }

    @Override
    public void showNotStartView(long startMillis, int isResit) {
        // Only a positive time to start shows the countdown. Zero or less leaves the layout as it
        // is.
        if (startMillis > 0) {//距离开考还有剩余时间
            examNotStartLayout.setVisibility(View.VISIBLE);
            bottomBtnTv.setVisibility(View.GONE);
            updateTimeBeforeExamStart(startMillis);
            // Cancels any earlier pre-start countdown so two timers do not update the same fields.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(startMillis, 1000) {

                public void onTick(long millisUntilFinished) {
                    updateTimeBeforeExamStart(millisUntilFinished);
                }

                public void onFinish() {//考试时间到
                    // When the countdown ends, the button is shown and enabled with the resit or
                    // start label, and the detail view is logged.
                    UiThreadUtil.post(() -> {
                        examNotStartLayout.setVisibility(View.GONE);
                        bottomBtnTv.setVisibility(View.VISIBLE);
                        bottomBtnTv.setEnabled(true);
                        bottomBtnTv.setBackgroundColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
                        if (isResit == 1) {
                            bottomBtnTv.setText(getResources().getString(R.string.exam_enterresit));
                        } else {
                            bottomBtnTv.setText(getResources().getString(R.string.exam_startthetest));
                        }
                        bottomBtnTv.setOnClickListener(ExamDetailFragment.this);

                        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_DETAIL);
                    });
                }
            }.start();
        }
    }

    @Override
    public void hideNotStartView() {
        examNotStartLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryView(List<ExamHistoryBean> historyBeans, int isShowPass, int isShowExamScore) {
        // Null or empty history returns early and leaves the title and any existing rows as they
        // are.
        if (historyBeans == null || historyBeans.isEmpty()) {
            return;
        } else {
            showOrHideHistoryLayout(true);
        }

        // Old rows are cleared first so a refresh does not duplicate entries.
        examHistoryItemsLayout.removeAllViews();
        for (int i = 0; i < historyBeans.size(); i++) {
            ExamHistoryBean examHistoryBean = historyBeans.get(i);
            ExamHistoryItemView examHistoryItemView = new ExamHistoryItemView(mbContext);
            examHistoryItemView.setIsShowExamScore(isShowExamScore);
            examHistoryItemView.setIsShowPass(isShowPass);
            examHistoryItemView.setData(examHistoryBean);
            examHistoryItemsLayout.addView(examHistoryItemView);
            examHistoryItemView.updateView();
        }
    }

    @Override
    public void hideHistoryView() {
        showOrHideHistoryLayout(false);
    }

    private void updateTimeBeforeExamStart(long startMillis) {
        // Splits the remaining milliseconds into days, hours, minutes and seconds by repeated
        // division. Example: 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second, shown as "01",
        // "01", "01", "01".
        long day = startMillis / (24 * 60 * 60 * 1000);
        long hour = (startMillis - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (startMillis - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (startMillis - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

        // Values under 10 get a leading zero. A count of 100 or more days shows three digits.
        preDayTv.setText(day < 10 ? "0" + day : "" + day);
        preHourTv.setText(hour < 10 ? "0" + hour : "" + hour);
        preMinuteTv.setText(minute < 10 ? "0" + minute : "" + minute);
        preSecondTv.setText(second < 10 ? "0" + second : "" + second);
    }

    @Override
    public void showOutTimeView() {
        // Only one countdown runs at a time. The earlier one is cancelled so two timers never
        // write to the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        String startText = bottomBtnTv.getText().toString();
        // Appends the remaining seconds to the label as it was when this was called, for 10
        // seconds. onFinish leaves the last suffixed text in place.
        countDownTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                bottomBtnTv.setText(startText + "(" + millisUntilFinished / 1000 + ")");
            }

            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void updateSubmitTime(ExamDetailBean bean, List<ExamHistoryBean> historyBeans) {
        // Only when repeats are not allowed. The count is then shown against the server's
        // exam-times value.
        if (bean.getIsAllowRepeat() == 0) {//是否允许重复
            submitTimeTv.setText(bean.getUsedExamTimes() + "/" + bean.getExamTimes());
            submitTimeTipTv.setVisibility(View.VISIBLE);
        }
    }

    private void jumpFaceView() {
        if (isEnableFaceRecognize == 1) {
            Intent intent = new Intent(activity, FaceCodeContrastActivity.class);
            intent.putExtra("facecode_type", 2);
            intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
            intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
            intent.putExtra("masterId", examDetailBean.getUserExamMapId());
            intent.putExtra("refId1", examDetailBean.getArrangeId());
            intent.putExtra("refId2", examDetailBean.getExamId());
            intent.putExtra("bachNo", examDetailBean.getBatch());
            intent.putExtra("bachName", examDetailBean.getBatchName());
            startActivity(intent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDirList event) {
    }

    /**
     * The face check activity opens only when face recognition is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventFacePass event) {
        //强制人脸识别
        jumpFaceView();
    }

    /**
     * The exam dialog is reopened only when face recognition is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnClickToPlayEvent onClickToPlayEvent) {
        //点击后重新跳转过来
        if (isEnableFaceRecognize == 1) {
            openExamDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FaceCodeCloseViewEvent faceCodeCloseViewEvent) {
        isFaceViewClosed = true;
    }

    /**
     * A re-examination event always opens the exam dialog and requires examDetailBean to be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReexaminationEvent event) {
        openExamDialog();
    }

}

package com.zenletix.mentoring.performance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.R2;
import com.zenletix.mentoring.performance.bean.PerformanceBean;
import com.zenletix.mentoring.performance.contract.PerformanceContract;
import com.zenletix.mentoring.performance.present.PerformancePresent;
import com.zenletix.mentoring.utils.TypeUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.utils.DateUtil;
import com.zalterix.sdk.utils.StringUtil;

/**
 * The mentor's view of an offline task's result. It shows the task details, then either the
 * recorded score or a score entry form. Which one depends on whether a work detail exists and
 * whether PERFORMANCE_COMPLETE is 1.
 */
public class PerformanceMentoringFragment extends BaseFragment implements PerformanceContract.View {
    private static final String TAG = PerformanceMentoringFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.tv_mentoring_task_title)
    TextView tv_mentoring_task_title;

    @BindView(R2.id.tv_performance_train_type)
    TextView tv_performance_train_type;

    @BindView(R2.id.tv_mentoring_task_content)
    TextView tv_mentoring_task_content;

    @BindView(R2.id.tv_mentoring_task_site)
    TextView tv_mentoring_task_site;

    @BindView(R2.id.tv_mentoring_task_s_data)
    TextView tv_mentoring_task_s_data;

    @BindView(R2.id.tv_mentoring_task_s_time)
    TextView tv_mentoring_task_s_time;

    @BindView(R2.id.tv_mentoring_task_time)
    TextView tv_mentoring_task_time;

    @BindView(R2.id.tv_mentoring_task_e_data)
    TextView tv_mentoring_task_e_data;

    @BindView(R2.id.tv_mentoring_task_e_time)
    TextView tv_mentoring_task_e_time;

    @BindView(R2.id.img_performance_pass)
    ImageView img_performance_pass;

    @BindView(R2.id.tv_mentoring_task_people)
    TextView tv_mentoring_task_people;

    @BindView(R2.id.ll_mentoring_performance)
    LinearLayout ll_mentoring_performance;

    @BindView(R2.id.tv_mentoring_performance_name)
    TextView tv_mentoring_performance_name;

    @BindView(R2.id.et_mentoring_performance_content)
    EditText et_mentoring_performance_content;

    @BindView(R2.id.tv_mentoring_task_score)
    TextView tv_mentoring_task_score;

    @BindView(R2.id.tv_mentoring_performance_tips)
    TextView tv_mentoring_performance_tips;

    @BindView(R2.id.et_mentoring_performance_score)
    EditText et_mentoring_performance_score;

    @BindView(R2.id.tv_mentoring_performance_save)
    TextView tv_mentoring_performance_save;

    @BindView(R2.id.ll_mentoring_performance_result)
    LinearLayout ll_mentoring_performance_result;

    @BindView(R2.id.tv_mentoring_performance_score_result)
    TextView tv_mentoring_performance_score_result;

    @BindView(R2.id.tv_mentoring_performance_name_result)
    TextView tv_mentoring_performance_name_result;

    @BindView(R2.id.tv_mentoring_performance_mentoring_name_result)
    TextView tv_mentoring_performance_mentoring_name_result;

    @BindView(R2.id.tv_mentoring_performance_modify_result)
    TextView tv_mentoring_performance_modify_result;

    @BindView(R2.id.tv_mentoring_performance_score_result_lever)
    TextView tv_mentoring_performance_score_result_lever;

    @BindView(R2.id.tv_mentoring_appraise_content_result)
    TextView tv_mentoring_appraise_content_result;

    @BindView(R2.id.ll_people_linear)
    LinearLayout ll_people_linear;

    @BindView(R2.id.ll_study_linear)
    LinearLayout ll_study_linear;

    @BindView(R2.id.ll_site_linear)
    LinearLayout ll_site_linear;

    @BindView(R2.id.ll_s_time_linear)
    LinearLayout ll_s_time_linear;

    @BindView(R2.id.ll_e_time_linear)
    LinearLayout ll_e_time_linear;


    private PerformanceContract.Presenter presenter;
    private String resultId;
    /**
     * Taken from the last loaded bean; they bound and grade the entered score. Both stay 0 until
     * data arrives.
     */
    private int passScore = 0;
    private int topScore = 0;
    private PerformanceBean.WorkDetailsBean bean;
    private int performance_complete = 0;// 1 -- 导师不能提交或修改成绩

    /**
     * Once the modify link is tapped, this stays true for the life of the fragment, and every
     * later save goes through modify instead of submit.
     */
    private boolean isModify = false;
    private String taskId = "";

    @Override
    public void setPresenter(PerformanceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static PerformanceMentoringFragment newInstance() {
        Bundle args = new Bundle();
        PerformanceMentoringFragment fragment = new PerformanceMentoringFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.mentoring_layout_fragment_performance_mentoring_layout;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.ojt_btl_achievement));

        // Claims the touch stream so the scrolling parent does not take drags meant for the
        // comment text. The claim is released on ACTION_UP. Returning false leaves normal EditText
        // handling intact.
        et_mentoring_performance_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment",container);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // onResume calls the presenter, so it must be in place before then; this view is handed to
        // PerformancePresent here.
        new PerformancePresent(this).initParams(getArguments());

        if (getArguments()!=null){
            Bundle bundle = getArguments().getBundle("extra_params");
            if (bundle!=null){
                // taskId stays "" when the bundle or key is absent. It is only sent with the save
                // log entry.
                taskId = bundle.getString("taskId","");
                performance_complete = bundle.getInt("PERFORMANCE_COMPLETE",0);
            }
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext = context;
        activity = (AppCompatActivity) mbContext;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment");
        super.onResume();
        // Details are refetched on every resume, so returning to the screen shows the latest
        // result.
        presenter.getPerformanceDetail();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The next onCreateView builds a new presenter before onResume uses it again.
            presenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int id = v.getId();
        // Save validates and posts the score. Modify turns the result card back into the entry
        // form, prefilled with the recorded values.
        if (id == R.id.mentoring_performance_save) {
            LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_OFFLINEPERFORMANXE_SUBMIT, taskId);//m_保存_线下成绩（导师）提交
            submitPerformanceResult();
        } else if (id == R.id.mentoring_performance_modify_result) {
            isModify = true;
            showModifyDate();
        } else {
            super.onClick(v);
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void loadDataSuccess(PerformanceBean bean) {
        // The int cast drops any fractional part of the pass and full marks.
        this.passScore = (int)bean.getQualifiedScore();
        this.topScore = (int)bean.getTotalScore();
        tv_mentoring_performance_tips.setText(String.format(getString(R.string.ojt_btl_marktip), (int)bean.getTotalScore()+"",(int)bean.getQualifiedScore()+""));

        tv_mentoring_task_title.setText(bean.getName());
        tv_performance_train_type.setText(TypeUtils.getTrainType(getActivity(),bean.getOfflineType()));
        tv_mentoring_task_content.setText(StringUtil.isEmpty(bean.getDescription())?getString(R.string.common_nointroduction):bean.getDescription());

        // The teacher row appears only for offline type 1.
        if (bean.getOfflineType()==1){
            ll_people_linear.setVisibility(View.VISIBLE);
            tv_mentoring_task_people.setText(getString(R.string.ojt_performance_teacher)+":"+bean.getTeacherName());
        }else {
            ll_people_linear.setVisibility(View.GONE);
        }
        // A study hour value of 0 hides the duration row.
        if (bean.getStudyhour()!=0){
            ll_study_linear.setVisibility(View.VISIBLE);
            tv_mentoring_task_time.setText(getString(R.string.common_duration)+":"+bean.getStudyhour()+getString(R.string.common_hour));
        }else {
            ll_study_linear.setVisibility(View.GONE);
        }


        // This local variable shadows the field of the same name; this method leaves the field
        // untouched.
        String resultId = "";
        String province = StringUtil.isEmpty(bean.getProvince())?"":bean.getProvince();
        String city = StringUtil.isEmpty(bean.getCity())?"":bean.getCity();
        String address = StringUtil.isEmpty(bean.getAddress())?"":bean.getAddress();
        // Equal province and city: if both are empty, the result is the address alone; otherwise
        // it is city + city suffix + address. If they differ: province + province suffix + city +
        // city suffix + address.
        resultId += province.equals(city) ?
                (StringUtil.isEmpty(province)?address:(city + getString(R.string.common_city) + address)) :
                province + getString(R.string.common_province)  +
                        city + getString(R.string.common_city) + address;
        if (!StringUtil.isEmpty(resultId)){
            ll_site_linear.setVisibility(View.VISIBLE);
            tv_mentoring_task_site.setText(getString(R.string.common_location)+":"+resultId);
        }else {
            ll_site_linear.setVisibility(View.GONE);
        }


        // The date rows are shown when at least one of start or end is set. An unset side keeps
        // whatever text the layout already holds.
        if (!(StringUtil.isEmpty(bean.getStartDate()) && StringUtil.isEmpty(bean.getEndDate()))){

            ll_e_time_linear.setVisibility(View.VISIBLE);
            ll_s_time_linear.setVisibility(View.VISIBLE);

            if (!StringUtil.isEmpty(bean.getStartDate())){
                // Parsing and re-formatting with "yyyy-MM-dd HH:mm" yields one space, so s[0] is
                // the date and s[1] is the time.
                String mTCouresStart = DateUtil.date2String(DateUtil.string2Date(bean.getStartDate(),"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
                String[] s = mTCouresStart.split(" ");
                tv_mentoring_task_s_data.setText(s[0]);
                tv_mentoring_task_s_time.setText(s[1]);
            }

            if (!StringUtil.isEmpty(bean.getEndDate())){
                String mTCouresStart = DateUtil.date2String(DateUtil.string2Date(bean.getEndDate(),"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
                String[] s = mTCouresStart.split(" ");
                tv_mentoring_task_e_data.setText(s[0]);
                tv_mentoring_task_e_time.setText(s[1]);
            }

        }else {
            ll_e_time_linear.setVisibility(View.GONE);
            ll_s_time_linear.setVisibility(View.GONE);
        }

        // Only the first work detail is shown. It is kept in this.bean so the modify form can be
        // prefilled.
        if (!bean.getWorkDetails().isEmpty()){
            this.bean = bean.getWorkDetails().get(0);
            ll_mentoring_performance_result.setVisibility(View.VISIBLE);
            ll_mentoring_performance.setVisibility(View.GONE);
            img_performance_pass.setVisibility(View.VISIBLE);

            // When PERFORMANCE_COMPLETE is 1, the score is locked: no modify link here, and no
            // entry form when nothing is recorded.
            if (performance_complete==1){
                tv_mentoring_performance_modify_result.setVisibility(View.GONE);
            }else {
                tv_mentoring_performance_modify_result.setVisibility(View.VISIBLE);
                tv_mentoring_performance_modify_result.setOnClickListener(this);
            }

            // Qualified 0 means failed and shows a red score with the fail badge. Any other value
            // is shown as passed.
            if (this.bean.getQualified()==0){
                tv_mentoring_performance_score_result.setText(this.bean.getScore()+"");
                tv_mentoring_performance_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_ff5253));
                tv_mentoring_performance_score_result_lever.setText("("+getString(R.string.common_failed)+")");

                img_performance_pass.setImageResource(R.drawable.mentoring_work_fail);
            }else {
                tv_mentoring_performance_score_result.setText(this.bean.getScore()+"");
                tv_mentoring_performance_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_3DD27F));
                img_performance_pass.setImageResource(R.drawable.mentoring_work_success);
                tv_mentoring_performance_score_result_lever.setText("("+getString(R.string.common_passed)+")");

            }
            tv_mentoring_appraise_content_result.setText(this.bean.getComments());
            tv_mentoring_performance_mentoring_name_result.setText(bean.getTeacherName()+" "+DateUtil.date2String(DateUtil.string2Date(this.bean.getMarkDate(),"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm"));
        }else {
            if (performance_complete==1){
                ll_mentoring_performance_result.setVisibility(View.GONE);
                ll_mentoring_performance.setVisibility(View.GONE);
            }else {
                ll_mentoring_performance_result.setVisibility(View.GONE);
                ll_mentoring_performance.setVisibility(View.VISIBLE);
                tv_mentoring_performance_save.setOnClickListener(this);
            }

        }
    }

    private void showModifyDate(){
        ll_mentoring_performance_result.setVisibility(View.GONE);
        ll_mentoring_performance.setVisibility(View.VISIBLE);
        img_performance_pass.setVisibility(View.GONE);
        tv_mentoring_performance_save.setOnClickListener(this);
        // Relies on this.bean from loadDataSuccess. The modify link is only wired once a work
        // detail has been loaded.
        et_mentoring_performance_score.setText(this.bean.getScore()+"");
        et_mentoring_performance_content.setText(this.bean.getComments());
    }


    private void submitPerformanceResult(){
        // Checks run in order: a score is present, it is not above topScore, and a comment is
        // present. The first check that fails shows a toast and stops the save.
        if (StringUtil.isEmpty(et_mentoring_performance_score.getText().toString())){
            Alert.getInstance().showToast(getString(R.string.ojt_performance_enterscore));
            return;
        }

        if (Integer.parseInt(et_mentoring_performance_score.getText().toString())>topScore){
            Alert.getInstance().showToast(getString(R.string.ojt_performance_exceedfullscore));
            return;
        }

        if (StringUtil.isEmpty(et_mentoring_performance_content.getText().toString())){
            Alert.getInstance().showToast(getString(R.string.ojt_homework_enterremark));
            return;
        }


        if (isModify){
            // is_qualified is 1 when score >= passScore. With a pass mark of 60, a score of 59
            // sends 0 and 60 sends 1.
            this.presenter.modifyPerformanceAppraise(Integer.parseInt(et_mentoring_performance_score.getText().toString()),
                    Integer.parseInt(et_mentoring_performance_score.getText().toString())<passScore?0:1,
                    et_mentoring_performance_content.getText().toString());
        }else {
            this.presenter.submitPerformanceAppraise(Integer.parseInt(et_mentoring_performance_score.getText().toString()),
                    Integer.parseInt(et_mentoring_performance_score.getText().toString())<passScore?0:1,
                    et_mentoring_performance_content.getText().toString());
        }

    }


    @Override
    public void refreshPerformanceSummarize() {
        // Reloads the details, so after a save the result card replaces the entry form.
        this.presenter.getPerformanceDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

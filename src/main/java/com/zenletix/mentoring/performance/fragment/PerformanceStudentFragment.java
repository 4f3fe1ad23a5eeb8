package com.zenletix.mentoring.performance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.sdk.utils.DateUtil;
import com.zalterix.sdk.utils.StringUtil;

/**
 * 导师带教绩效
 */

public class PerformanceStudentFragment extends BaseFragment implements PerformanceContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.mentoring_task_title)
    TextView tv_mentoring_task_title;
    @BindView(R2.id.mentoring_task_content)
    TextView tv_mentoring_task_content;
    @BindView(R2.id.mentoring_task_s_data)
    TextView tv_mentoring_task_s_data;
    /**
     * The field is bound to R.id.performance_e_data, not to a mentoring_task_ id. Keep this in
     * step with the generated binding and the layout.
     */
    @BindView(R2.id.performance_e_data)
    TextView tv_mentoring_task_e_data;
    @BindView(R2.id.mentoring_task_s_time)
    TextView tv_mentoring_task_s_time;
    @BindView(R2.id.mentoring_task_e_time)
    TextView tv_mentoring_task_e_time;
    @BindView(R2.id.mentoring_task_site)
    TextView tv_mentoring_task_site;
    @BindView(R2.id.mentoring_task_time)
    TextView tv_mentoring_task_time;
    @BindView(R2.id.mentoring_task_score)
    TextView tv_mentoring_task_score;
    @BindView(R2.id.mentoring_task_people)
    TextView tv_mentoring_task_people;
    @BindView(R2.id.performance_train_type)
    TextView tv_performance_train_type;

    /**
     * This view exists only in the student layout. It is shown when the task has no work details,
     * and hidden when a result is shown.
     */
    @BindView(R2.id.student_performance_empty)
    LinearLayout student_performance_empty;

    @BindView(R2.id.mentoring_performance_result)
    LinearLayout ll_mentoring_performance_result;
    @BindView(R2.id.mentoring_performance_name_result)
    TextView tv_mentoring_performance_name_result;
    @BindView(R2.id.mentoring_performance_mentoring_name_result)
    TextView tv_mentoring_performance_mentoring_name_result;
    @BindView(R2.id.mentoring_performance_score_result)
    TextView tv_mentoring_performance_score_result;
    @BindView(R2.id.mentoring_performance_score_result_lever)
    TextView tv_mentoring_performance_score_result_lever;
    @BindView(R2.id.mentoring_appraise_content_result)
    TextView tv_mentoring_appraise_content_result;
    @BindView(R2.id.performance_pass)
    ImageView img_performance_pass;

    @BindView(R2.id.s_time_linear)
    LinearLayout ll_s_time_linear;
    @BindView(R2.id.e_time_linear)
    LinearLayout ll_e_time_linear;
    @BindView(R2.id.site_linear)
    LinearLayout ll_site_linear;
    @BindView(R2.id.study_linear)
    LinearLayout ll_study_linear;
    @BindView(R2.id.people_linear)
    LinearLayout ll_people_linear;

    /**
     * Assigned only through setPresenter and cleared in onDestroyView. onResume dereferences it,
     * so it must be set before the fragment resumes.
     */
    private PerformanceContract.Presenter presenter;
    /**
     * The first work detail from the last successful load, which is the only one shown.
     */
    private PerformanceBean.WorkDetailsBean bean;

    /**
     * An empty Bundle is still attached, so getArguments() in onCreateView returns a Bundle rather
     * than null for instances created here.
     */
    public static PerformanceStudentFragment newInstance() {
        Bundle args = new Bundle();
        PerformanceStudentFragment fragment = new PerformanceStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.mentoring_layout_fragment_performance_student_layout;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {

        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.ojt_btl_achievement));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing begin and end calls bracket both the inflation in super.onCreateView and the
        // presenter set-up, so the traced span covers both.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment", container);
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is built after the view is inflated. This method does not store it; the
        // fragment's reference comes only from setPresenter.
        PerformancePresent performancePresent = new PerformancePresent(this);
        performancePresent.initParams(getArguments());
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment");
        return onCreateView;
    }

    @Override
    public void onAttach(Context mbContext) {
        super.onAttach(mbContext);
        this.mbContext = mbContext;
        // The host must be an AppCompatActivity. Attaching to any other context throws
        // ClassCastException here.
        activity = (AppCompatActivity) mbContext;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment");
        super.onResume();
        // Details are requested on every resume, so returning to this screen reloads and redraws
        // it.
        presenter.getPerformanceDetail();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter = null;
        }
    }


    @Override
    public void refreshPerformanceSummarize() {

    }

    @Override
    public void loadDataSuccess(PerformanceBean performanceBean) {
        tv_mentoring_task_title.setText(performanceBean.getName());
        tv_performance_train_type.setText(TypeUtils.getTrainType(getActivity(), performanceBean.getOfflineType()));
        tv_mentoring_task_content.setText((StringUtil.isEmpty(performanceBean.getDescription()) ? getString(R.string.common_nointroduction) : performanceBean.getDescription()));

        // Only offlineType 1 shows the lecturer row. Every other value hides it.
        if (performanceBean.getOfflineType() == 1) {
            ll_people_linear.setVisibility(View.VISIBLE);
            tv_mentoring_task_people.setText(getString(R.string.common_lecturer) + ":" + performanceBean.getTeacherName());

        } else {
            ll_people_linear.setVisibility(View.GONE);
        }

        // A study hour of 0 hides the duration row. For 2, the text is the duration label, ":",
        // "2" and the hour label.
        if (performanceBean.getStudyhour() != 0) {
            tv_mentoring_task_time.setText(getString(R.string.common_duration) + ":" + performanceBean.getStudyhour() + getString(R.string.common_hour));
            ll_study_linear.setVisibility(View.VISIBLE);
        } else {
            ll_study_linear.setVisibility(View.GONE);
        }
        // Null or empty parts become "", so the joined address never contains "null".
        String province = StringUtil.isEmpty(performanceBean.getProvince()) ? "" : performanceBean.getProvince();
        String city = StringUtil.isEmpty(performanceBean.getCity()) ? "" : performanceBean.getCity();
        String address = StringUtil.isEmpty(performanceBean.getAddress()) ? "" : performanceBean.getAddress();

        // Equal province and city are written once, with only the city suffix: "A", "A", "x" gives
        // "A" + city label + "x". When both are empty, the address stays as given. Otherwise both
        // are written with their labels.
        if (province.equals(city)) {
            if (!StringUtil.isEmpty(province)) {
                address = city + getString(R.string.common_city) + address;
            }
        } else {
            address = province + getString(R.string.common_province) + city + getString(R.string.common_city) + address;
        }

        // The location row is hidden only when the built address is empty.
        if (!StringUtil.isEmpty(address)) {
            ll_site_linear.setVisibility(View.VISIBLE);
            tv_mentoring_task_site.setText(getString(R.string.common_location) + ":" + address);
        } else {
            ll_site_linear.setVisibility(View.GONE);
        }

        // Both time rows are shown when either date is present. A row whose own date is empty
        // keeps the text it already had.
        if (!StringUtil.isEmpty(performanceBean.getStartDate()) || !StringUtil.isEmpty(performanceBean.getEndDate())) {
            ll_e_time_linear.setVisibility(View.VISIBLE);
            ll_s_time_linear.setVisibility(View.VISIBLE);

            if (!StringUtil.isEmpty(performanceBean.getStartDate())) {

                // The date is parsed and written back with the same pattern, so splitting on the
                // single space yields the date at index 0 and the time at index 1.
                String s_date = DateUtil.date2String(DateUtil.string2Date(performanceBean.getStartDate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                String[] strings = s_date.split(" ");
                tv_mentoring_task_s_data.setText(strings[0]);//开始日期
                tv_mentoring_task_s_time.setText(strings[1]);//开始时间
            }

            if (!StringUtil.isEmpty(performanceBean.getEndDate())) {

                String e_date = DateUtil.date2String(DateUtil.string2Date(performanceBean.getEndDate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                String[] strings = e_date.split(" ");
                tv_mentoring_task_e_data.setText(strings[0]);//结束日期
                tv_mentoring_task_e_time.setText(strings[1]);//结束时间
            }

        } else {
            ll_e_time_linear.setVisibility(View.GONE);
            ll_s_time_linear.setVisibility(View.GONE);
        }


        // Only the first work detail is shown, even when there are several.
        if (!performanceBean.getWorkDetails().isEmpty()) {
            bean = performanceBean.getWorkDetails().get(0);
            ll_mentoring_performance_result.setVisibility(View.VISIBLE);
            student_performance_empty.setVisibility(View.GONE);
            img_performance_pass.setVisibility(View.VISIBLE);
            // The teacher name is shown with the mark date, reformatted to "yyyy-MM-dd HH:mm".
            tv_mentoring_performance_mentoring_name_result.setText(performanceBean.getTeacherName() + " " + DateUtil.date2String(DateUtil.string2Date(bean.getMarkDate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));

            // A qualified value of 0 gets the fail colour, label and icon. Any other value is
            // shown as passed.
            if (bean.getQualified() == 0) {
                tv_mentoring_performance_score_result.setText(bean.getScore() + "");
                tv_mentoring_performance_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_ff5253));
                tv_mentoring_performance_score_result_lever.setText("(" + getString(R.string.common_failed) + ")");
                img_performance_pass.setImageResource(R.drawable.mentoring_work_fail);

            } else {
                tv_mentoring_performance_score_result.setText(bean.getScore() + "");
                tv_mentoring_performance_score_result.setTextColor(getActivity().getResources().getColor(R.color.color_3DD27F));
                img_performance_pass.setImageResource(R.drawable.mentoring_work_success);
                tv_mentoring_performance_score_result_lever.setText("(" + getString(R.string.common_passed) + ")");
            }

            tv_mentoring_appraise_content_result.setText(bean.getComments());

        } else {
            ll_mentoring_performance_result.setVisibility(View.GONE);
            student_performance_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(PerformanceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the traced span includes it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment");
    }

    @Override
    public void onPause() {
        // The pause is recorded before super.onPause, together with whether the fragment is
        // visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }
}

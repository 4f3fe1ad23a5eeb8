package com.zenletix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.view.BaseEmptyView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Summary tab of a course package. Shows the summary text, or an empty-state view when it is
 * missing or blank.
 */
public class CourseSummaryFragment extends BaseFragment {

    @BindView(R.id.course_package_summary)
    TextView coursePackageSummary;
    @BindView(R.id.course_package_summary_layout)
    AutoRelativeLayout coursePackageSummaryLayout;
    private static final String SUMMARY = "summary";



    public static CourseSummaryFragment newInstance(String summary) {

        Bundle bundle = new Bundle();
        bundle.putString(SUMMARY,summary);
        CourseSummaryFragment fragment = new CourseSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_summary;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {

        setSetStatus(false);

        Bundle bundle = getArguments();
        // Both null and "" count as no summary and get the empty view instead of an empty
        // TextView.
        if (bundle != null && bundle.getString(SUMMARY) != null && !"".equals(bundle.getString(SUMMARY))){
            coursePackageSummary.setText(bundle.getString(SUMMARY));
        }else {
            View notDataView = new BaseEmptyView(activity,coursePackageSummaryLayout, R.drawable.common_coursepackage_summary_empty,0).getEmptyView();
            coursePackageSummaryLayout.addView(notDataView);
        }
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_INTRODUCTION);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_INTRODUCTION);

    }

}

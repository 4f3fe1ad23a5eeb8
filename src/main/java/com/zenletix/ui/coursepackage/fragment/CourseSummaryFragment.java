package com.zenletix.ui.coursepackage.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.presenter.VideoPlayPresenter;
import com.zenletix.ui.play.adapter.RecommendVideoAdapter;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zenletix.utils.OpenMedia;
import com.zenletix.view.VideoPlayView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.List;

public class CourseSummaryFragment extends BaseFragment implements VideoPlayView, BaseQuickAdapter.OnItemClickListener {
    private static final String SUMMARY = "summary";
    private static final String PACKAGE_ID = "packageId";
    @BindView(R.id.course_package_summary_recyclerview)
    RecyclerView coursePackageSummaryRecyclerview;
    private TextView summaryTextView;
    private LinearLayout coursePackageSummaryLayout;
    private RecommendVideoAdapter adapter;
    private VideoPlayPresenter presenter;
    private LinearLayout coursePackageRecommendTip;

    /**
     * 实例化 参数传递
     *
     * @param packageId
     * @param summary
     * @return
     */
    public static CourseSummaryFragment newInstance(String packageId,String summary) {
        Bundle args = new Bundle();
        args.putString(SUMMARY, summary);
        args.putString(PACKAGE_ID, packageId);
        CourseSummaryFragment fragment = new CourseSummaryFragment();
        fragment.setArguments(args);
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

        initView();
        // A missing or empty summary shows the no-summary text.
        if (bundle != null && bundle.getString(SUMMARY) != null && !"".equals(bundle.getString(SUMMARY))) {
            // Prefixing with "" ensures a String is passed to setText.
            summaryTextView.setText("" + bundle.getString(SUMMARY));
        } else {
            summaryTextView.setText(getResources().getString(R.string.common_tip_nosummary));
        }
    }

    private void initView() {
        presenter = new VideoPlayPresenter(mbContext, this);
        adapter = new RecommendVideoAdapter();
        coursePackageSummaryRecyclerview.setLayoutManager(new LinearLayoutManager(mbContext));
        coursePackageSummaryRecyclerview.setAdapter(adapter);
        // The header is inflated against the RecyclerView's parent for layout parameters, without
        // attaching it; it holds the summary and the recommendation tip.
        View headView = LayoutInflater.from(mbContext).inflate(R.layout.fragment_course_summary_headview, (ViewGroup) coursePackageSummaryRecyclerview.getParent(), false);
        coursePackageSummaryLayout = (LinearLayout) headView.findViewById(R.id.course_package_summary_layout);
        summaryTextView = (TextView) headView.findViewById(R.id.course_package_summary);
        coursePackageRecommendTip = (LinearLayout) headView.findViewById(R.id.course_package_recommend_tip);
        // Keeps the header visible while the adapter shows its empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(headView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // When isYXTOnly is set, recommendations are never requested, so the tip stays in its
        // layout default state.
        if(!ConstantsData.isYXTOnly)
            presenter.getRecommendCourseList(getArguments().getString(PACKAGE_ID) + "");
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_INTRODUCTION);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_INTRODUCTION);
    }

    @Override
    public void videoNeedShowLecture(String recommendMasterIdStr) {

    }

    @Override
    public void getRecommendVideoSuccess(List<RecommendVideoBean> recommendVideoBeanList) {
        // The tip appears only when there are recommendations; an empty result leaves the earlier
        // data in place.
        if(recommendVideoBeanList.size() > 0){
            coursePackageRecommendTip.setVisibility(View.VISIBLE);
            adapter.setNewData(recommendVideoBeanList);
        }else{
            coursePackageRecommendTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void noteCommitSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter's click listener and indexes getData() directly.
        RecommendVideoBean bean = (RecommendVideoBean) adapter.getData().get(position);
        final NativeKnowledgeWrapperBean knowledgeWrapperBean = new NativeKnowledgeWrapperBean();
        knowledgeWrapperBean.setKnowledgeType(bean.getKnowledgeType());
        knowledgeWrapperBean.setFileType(bean.getFileType());
        knowledgeWrapperBean.setSupportApp(bean.getIsSupportApp() == 1);
        KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        // Only the kngId is set on the detail; no course or plan ids travel with a recommended
        // item.
        knowDetailFromH5.setId(bean.getKngId());
        knowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
        OpenMedia.openNativeKnowledge(knowledgeWrapperBean);
    }
}

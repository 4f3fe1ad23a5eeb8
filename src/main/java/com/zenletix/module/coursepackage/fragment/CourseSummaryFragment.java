package com.zenletix.module.coursepackage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.comment.bean.CoursePackageEvent;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.play.adapter.RecommendVideoAdapter;
import com.zenletix.module.play.bean.RecommendVideoBean;
import com.zenletix.module.play.presenter.VideoPlayPresenter;
import com.zenletix.module.play.view.VideoPlayView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.comment.utils.CommentUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Description:获取课程简介
 */
public class CourseSummaryFragment extends BaseFragment implements VideoPlayView , BaseQuickAdapter.OnItemClickListener {
    private static final String PACKAGE_ID = "packageId";
    private static final String SUMMARY = "summary";
    private static final String PACKAGE_INFO = "packageInfo";
    private TextView summaryTextView;
    private CoursePackageDetail packageDetail;
    RelativeLayout layoutContributor;
    ImageView tvContributorHeadUrl;
    TextView tvContributorName, tvContributorDes;
    private VideoPlayPresenter presenter;
    @BindView(R.id.course_package_summary_recyclerview)
    RecyclerView coursePackageSummaryRecyclerview;
    private LinearLayout coursePackageRecommendTip;
    private RecommendVideoAdapter adapter;
    TextView course_score;
    StarBar course_rating_score;
    boolean isOpenMultiEvaluation;

    public static CourseSummaryFragment newInstance(CoursePackageDetail packageDetail) {
        Bundle args = new Bundle();
        if (packageDetail != null) {
            args.putString(SUMMARY, packageDetail.getSummary());
            args.putString(PACKAGE_ID, packageDetail.getId());
            args.putSerializable(PACKAGE_INFO, packageDetail);
        }
        CourseSummaryFragment fragment = new CourseSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null)
            packageDetail = (CoursePackageDetail) arguments.getSerializable(PACKAGE_INFO);

        // Must run before the summary is set, because it assigns summaryTextView.
        initView();
        if (packageDetail == null)
            return;
        // A null or empty summary falls back to the no-introduction text.
        if (arguments != null && arguments.getString(SUMMARY) != null && !"".equals(arguments.getString(SUMMARY))) {
            String desc = arguments.getString(SUMMARY);
            summaryTextView.setText("" + desc);
        } else {
            summaryTextView.setText(getResources().getString(R.string.common_nointroduction));
        }

    }

    private void initView() {
        if (packageDetail == null) {//防止数据异常崩掉
            getActivity().finish();
            return;
        }
        // This flag is read only once here. The click handler below and onEventBase both use this
        // stored value.
        isOpenMultiEvaluation = LocalDataTool.getInstance().getBoolean("OpenMultiEvaluation", false);
        presenter = new VideoPlayPresenter(mbContext, this);
        adapter = new RecommendVideoAdapter();
        coursePackageSummaryRecyclerview.setLayoutManager(new LinearLayoutManager(mbContext));
        coursePackageSummaryRecyclerview.setAdapter(adapter);
        // The parent is passed only for layout params. The header is not attached because the
        // adapter adds it.
        View headview = LayoutInflater.from(mbContext).inflate(R.layout.fragment_course_summary_headview, (ViewGroup) coursePackageSummaryRecyclerview.getParent(), false);
        TextView tvTitle = (TextView) headview.findViewById(R.id.course_head_title);
        tvTitle.setText(packageDetail.getTitle());
        summaryTextView = (TextView) headview.findViewById(R.id.course_package_summary);
        coursePackageRecommendTip = (LinearLayout) headview.findViewById(R.id.course_package_recommend_tip);
        TextView course_score_multi_all = (TextView) headview.findViewById(R.id.course_score_multi_all);
        course_score_multi_all.setVisibility(isOpenMultiEvaluation ? View.VISIBLE : View.GONE);
        if (isOpenMultiEvaluation) {
            course_score_multi_all.setOnClickListener(v -> {
                // If the argument is missing, "" + null sends the text "null".
                CommentUtils.getMultiEvaluationInfo(getActivity(), "" + getArguments().getString(PACKAGE_ID));
            });
        }
        TextView tvPeople = (TextView) headview.findViewById(R.id.course_people);
        tvPeople.setText(String.format(getString(R.string.common_my_learned), Utils.formatNumberWan(Integer.valueOf(packageDetail.getStudyPersonCount()))));
        TextView tvLookPeople = (TextView) headview.findViewById(R.id.course_look_people);
        tvLookPeople.setText(String.format(getString(R.string.common_viewers), Utils.formatNumberWan(Integer.valueOf(packageDetail.getReadCount()))));
        course_rating_score = (StarBar) headview.findViewById(R.id.course_rating_score);

        // Rounds twice, first to one decimal place and then to a whole star, which can differ from
        // a single round. For example, 2.46 becomes 2.5 and then 3 stars, where a single round
        // would give 2.
        int i1 = Math.round(new BigDecimal(packageDetail.getAverageCommentScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        course_rating_score.setStarMark(i1);
        course_score = (TextView) headview.findViewById(R.id.course_score);
        // "#0.0" always shows one decimal place. For example, 4 is shown as "4.0".
        course_score.setText("" + new DecimalFormat("#0.0").format(packageDetail.getAverageCommentScore()));
        // Keeps the header visible together with the empty view while there are no
        // recommendations.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(headview);
        adapter.setOnItemClickListener(this);

        layoutContributor = (RelativeLayout) headview.findViewById(R.id.course_gxz_root);
        tvContributorHeadUrl = (ImageView) headview.findViewById(R.id.course_gxz_head);
        tvContributorName = (TextView) headview.findViewById(R.id.course_gxz_name);
        tvContributorDes = (TextView) headview.findViewById(R.id.course_gxz_des);
        // 课程贡献者name为空时不显示View，name不为空 description为空时提示无简介
        if (!Utils.isEmpty(packageDetail.getLecturesTeacherUserName())) {
            layoutContributor.setVisibility(View.VISIBLE);
            Utils.loadImg(mbContext, packageDetail.getLecturesTeacherAvator(), tvContributorHeadUrl, true);
            tvContributorName.setText(packageDetail.getLecturesTeacherUserName());
            if (!Utils.isEmpty(packageDetail.getLecturesTeacherDescription())) {
                tvContributorDes.setText(packageDetail.getLecturesTeacherDescription());
            } else
                tvContributorDes.setText(getResources().getString(R.string.common_nointroduction));
        } else {
            layoutContributor.setVisibility(View.GONE);
        }
    }


    /**
     * @param bean 功能: 接收用户评分后的广播
     */
    @Override
    public void onEventBase(Object bean) {
        if (bean instanceof CoursePackageEvent) {
            CoursePackageEvent coursePackageEvent = (CoursePackageEvent) bean;
            if (coursePackageEvent.getType() == CoursePackageEvent.Type.USERSCORED.getType()) {
                int totalCount = packageDetail.getTotalCommentScoreCount() + 1;
                // This keeps a running average without the individual scores. For example, an
                // average of 4.0 over 3 scores plus a new 5 gives (12 + 5) / 4 = 4.25.
                float averageScore = (packageDetail.getAverageCommentScore() * packageDetail.getTotalCommentScoreCount()
                        + coursePackageEvent.getScore()) / totalCount;
                // The count goes up even in multi-evaluation mode, where the average below is
                // replaced by the user's own score.
                packageDetail.setTotalCommentScoreCount(totalCount);
                if (isOpenMultiEvaluation) averageScore = coursePackageEvent.getScore(); //多维度评级
                packageDetail.setAverageCommentScore(averageScore);
                // Rounds once here, unlike the two-step rounding used when the header is built.
                course_rating_score.setStarMark(Math.round(averageScore));
                course_score.setText("" + new DecimalFormat("#0.0").format(averageScore));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_summary;
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();

        // Recommendations are fetched only when isYXTOnly is false. Otherwise the tip keeps its
        // layout default.
        if (!ConstantsData.isYXTOnly)
            presenter.getRecommendCourseList("" + getArguments().getString(PACKAGE_ID));

        // The access log is sent on lazy init and again on every visible resume. It uses an empty
        // id when there is no detail.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_INTRODUCTION,
                packageDetail != null ? packageDetail.getId() : "");
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_INTRODUCTION,
                packageDetail != null ? packageDetail.getId() : "");
    }

    @Override
    public void getRecommendVideoSuccess(List<RecommendVideoBean> beanList) {
        // An empty list hides the tip but leaves any earlier adapter data in place.
        if (beanList.size() > 0) {
            coursePackageRecommendTip.setVisibility(View.VISIBLE);
            adapter.setNewData(beanList);
        } else
            coursePackageRecommendTip.setVisibility(View.GONE);
    }

    @Override
    public void noteCommitSuccess() {

    }

    @Override
    public void planDetail(int faceRecognizeMaxValue, int faceRecognizeMinValue) {

    }

    @Override
    public void planDetailSpeedplay(int speed) {

    }

    @Override
    public void planDetailFinish() {

    }

    @Override
    public void videoNeedShowLecture(String lectureId) {

    }

    @Override
    public void fZBTime(int time) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passes a position within its data list, so the header is not counted.
        RecommendVideoBean bean = (RecommendVideoBean) adapter.getData().get(position);
        NativeKnowledgeWrapperBean knowledgeWrapperBean = new NativeKnowledgeWrapperBean();
        knowledgeWrapperBean.setKnowledgeType(bean.getKnowledgeType());
        knowledgeWrapperBean.setFileType(bean.getFileType());
        // Only 1 means supported. Any other value is treated as unsupported.
        knowledgeWrapperBean.setSupportApp(bean.getIsSupportApp() == 1 ? true : false);

        com.zalterix.base.frame.bean.KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
        knowDetailFromH5.setId(bean.getKngId());
        knowDetailFromH5.setRecommend(true);
        // The log id reuses the knowledge id.
        knowDetailFromH5.setLogId(bean.getKngId());
        knowDetailFromH5.setLogExtend(bean.getExtend());
        knowDetailFromH5.setLogPolicyId(bean.getPolicyId());
        knowDetailFromH5.setLogVersion(bean.getVersion());
        knowledgeWrapperBean.setKnowDetailFromH5(knowDetailFromH5);
        OpenMedia.openNativeKnowledge(knowledgeWrapperBean);
    }

    /**
     * This only swaps the field. Views already built in initView and the arguments keep the
     * earlier values. Later score events update the new object.
     */
    public void setPackageDetail(CoursePackageDetail packageDetail) {
        this.packageDetail = packageDetail;
    }
}

package com.zenletix.mentoring.onlinecourse.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.R2;
import com.zenletix.mentoring.onlinecourse.bean.OnlineCourseBean;
import com.zenletix.mentoring.onlinecourse.contract.OnlineCourseContract;
import com.zenletix.mentoring.onlinecourse.present.OnlineCoursePresent;
import com.zenletix.mentoring.utils.TypeUtils;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.utils.DateUtil;
import com.zalterix.sdk.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one online course and opens it for playback. The presenter is created in onCreateView and
 * released in onDestroyView.
 */
public class OnlineCourseFragment extends BaseFragment implements OnlineCourseContract.View {

    private static final String TAG = "OnlineCourseFragment";

    /**
     * Arguments start empty. Callers that need ids must add an "extra_params" bundle, because the
     * play handler reads targetId and projectId from it.
     */
    public static OnlineCourseFragment newInstance() {

        Bundle args = new Bundle();

        OnlineCourseFragment fragment = new OnlineCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R2.id.online_course_title)
    TextView tv_online_course_title;

    @BindView(R2.id.online_course_study_time)
    TextView tv_online_course_study_time;

    @BindView(R2.id.online_course_study_score)
    TextView tv_online_course_study_score;

    @BindView(R2.id.online_course_study_score_icon)
    ImageView online_course_study_score_icon;

    @BindView(R2.id.online_course_content)
    TextView tv_online_course_content;

    @BindView(R2.id.online_course_s_time)
    TextView tv_online_course_s_time;

    @BindView(R2.id.online_course_e_time)
    TextView tv_online_course_e_time;

    @BindView(R2.id.online_course_type)
    TextView tv_online_course_type;

    private OnlineCourseBean onlineCourseBean;

    private OnlineCourseContract.Presenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.mentoring_layout_fragment_online_course_layout;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        showToolbar();
        showBackImg();
        setToolbarTitle(getString(R.string.common_atlcourse));
        // The score text and its icon stay hidden, but loadDataSuccess still fills in the score
        // text.
        tv_online_course_study_score.setVisibility(View.GONE);
        online_course_study_score_icon.setVisibility(View.GONE);
        // Needs the presenter to have been set through setPresenter before this runs.
        presenter.getOnlineCourseDetail();
    }

    @Override
    public void setPresenter(OnlineCourseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // the presenter registers itself with this view
        new OnlineCoursePresent(this).initParams(getArguments());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        this.mbContext = context;
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the presenter is not kept once the view is gone.
        if (presenter != null) {
            presenter = null;
        }
    }

    @OnClick(R2.id.ll_play_course)
    public void gotoPlayCourse(){
        if (onlineCourseBean == null) {
            return;
        }
        //进入播放页
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_ONLINECOURSE_PLAY_COURSE);
        OpenKnowledgeEvent openKnowledgeEvent;
        // Keys that are not listed below keep the type "doc".
        String kntype = "doc";
        String fileType= onlineCourseBean.getFileType();
        String fileTypeKey = onlineCourseBean.getFileType();
        // A String switch throws NullPointerException when getFileType() returns null.
        switch (fileTypeKey) {
            // XuanYes and EBookCourse both map to "xuanyes", and the four media keys below share
            // "video".
            case "XuanYes":
                kntype = "xuanyes";
                break;
            case "EBookCourse":
                kntype = "xuanyes";
                break;
            case "ScormCourse":
                //Scorm
                kntype = "scormcourse";
                break;
            case "OteExam":
                kntype = "exam";
                break;
            case "VideoKnowledge":
            case "Audio":
            case "Video":
            case "RecordingCourse":
                kntype = "video";
                break;
            case "ArticleKnowledge":
                kntype = "article";
                break;
            case "DocumentKnowledge":
                if ("Image".equals(fileType)) {
                    kntype = "photo";
                }
                break;
            case "CoursePackage":
                kntype = "package";
                break;
            default:
                kntype = "doc";
        }
        // The payload is JSON built by hand: id and pid come from "extra_params", cid is empty and
        // t is 5. The ids are joined in unescaped, so they must not contain quotes or backslashes.
        openKnowledgeEvent = new OpenKnowledgeEvent("{\"id\":\"" + getArguments().getBundle("extra_params").getString("targetId") + "\",\"pid\":\"" + getArguments().getBundle("extra_params").getString("projectId") + "\",\"cid\":\"" + "" + "\",\"t\":\"5\",\"type\":\"" + kntype + "\",\"isNeedSubmitStudy\":false}", kntype, "", true);
        EventBus.getDefault().post(openKnowledgeEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadDataSuccess(OnlineCourseBean onlineCourseBean) {
        this.onlineCourseBean = onlineCourseBean;
        tv_online_course_type.setText(getString(TypeUtils.getKngType(onlineCourseBean.getFileType())));
        tv_online_course_title.setText(this.onlineCourseBean.getName());
        tv_online_course_content.setText(StringUtil.isEmpty(this.onlineCourseBean.getDescription()) ? getString(R.string.common_nointroduction) : this.onlineCourseBean.getDescription());
        // Start and finish times are parsed and written back with the same "yyyy-MM-dd HH:mm"
        // pattern. Empty values show "-".
        tv_online_course_s_time.setText(StringUtil.isEmpty(this.onlineCourseBean.getActualstudystartdate()) ? "-" : DateUtil.date2String(DateUtil.string2Date(this.onlineCourseBean.getActualstudystartdate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        tv_online_course_e_time.setText(StringUtil.isEmpty(this.onlineCourseBean.getActualstudyfinishdate()) ? "-" : DateUtil.date2String(DateUtil.string2Date(this.onlineCourseBean.getActualstudyfinishdate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        // The cast to int drops the fraction, so 12.9 shows as 12 followed by the minutes label.
        tv_online_course_study_time.setText(getString(R.string.common_duration) + ":" + (int)this.onlineCourseBean.getStudyhour() + getString(R.string.common_min));
        tv_online_course_study_score.setText(getString(R.string.common_credits) + ":" + this.onlineCourseBean.getStudyScore());
    }
}

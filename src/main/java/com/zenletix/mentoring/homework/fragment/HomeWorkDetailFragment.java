package com.zenletix.mentoring.homework.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityHomewrokResultBinding;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.adapter.HomeworkDetailImgAdapter;
import com.zenletix.mentoring.homework.adapter.SpaceItemDecoration;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.result.MentoringResultBean;
import com.zenletix.mentoring.result.MentoringResultFragment;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.event.EventOpenDocByImageList;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.http.utils.OKHttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,MentoringResultFragment.MentoringResultListener {


    private HomeworkDetailImgAdapter homeworkDetailImgAdapter;
    private MentoringLayoutActivityHomewrokResultBinding dataBinding;
    /**
     * 作业详情对象
     */
    private WorkDetails workDetails;
    /**
     * 跳转来源：学员作业或师徒作业
     */
    private int type;
    private boolean isHistory;
    private int scoreType;
    private TaskDetails taskDetails;
    private TutorEditListener tutorEditListener;

    public static HomeWorkDetailFragment newInstance(WorkDetails workDetails,
                                               int type ,// 学员作业或师徒作业
                                                     boolean isHistory) {
        Bundle args = new Bundle();
        args.putSerializable("workDetails",workDetails);
        args.putInt("type",type);
        args.putBoolean("isHistory",isHistory);
        HomeWorkDetailFragment fragment = new HomeWorkDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This factory also passes scoreType. The other factory leaves it out, so getInt reads 0.
     */
    public static HomeWorkDetailFragment newInstance(TaskDetails taskDetails ,
                                                     int type ,// 学员作业或师徒作业
                                                     boolean isHistory,
                                                     int scoreType) {
        Bundle args = new Bundle();
        args.putSerializable("key",taskDetails);
        args.putInt("type",type);
        args.putInt("scoreType",scoreType);
        args.putBoolean("isHistory",isHistory);
        HomeWorkDetailFragment fragment = new HomeWorkDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setUseDataBinding(true);
        return R.layout.mentoring_layout_activity_homewrok_result;
    }

    @Override
    protected void initEventAndData(View contentView, Bundle savedInstanceState) {
        dataBinding = (MentoringLayoutActivityHomewrokResultBinding) binding;
        // The "key" argument wins. When a TaskDetails is present, its first work detail is used
        // and any "workDetails" argument is ignored, so that task's work list must be non-empty.
        taskDetails = (TaskDetails) getArguments().getSerializable("key");
        if (taskDetails != null) {
            workDetails = taskDetails.getWorkDetails().get(0);
        } else {
            workDetails = (WorkDetails) getArguments().getSerializable("workDetails");
        }
        type = getArguments().getInt("type");
        scoreType = getArguments().getInt("scoreType");
        isHistory = getArguments().getBoolean("isHistory");
        homeworkDetailImgAdapter = new HomeworkDetailImgAdapter(R.layout.mentoring_layout_activity_homework_detial_image_item);
        // The grid has 3 columns. The SpaceItemDecoration span count must match, with 43 as its
        // spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mbContext, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        dataBinding.homeworkResultPhotoLayout.addItemDecoration
                (new SpaceItemDecoration(3, 43, true));
        dataBinding.homeworkResultPhotoLayout.setNestedScrollingEnabled(false);
        dataBinding.homeworkResultPhotoLayout.setLayoutManager(gridLayoutManager);
        dataBinding.homeworkResultPhotoLayout.setAdapter(homeworkDetailImgAdapter);
        // Status 3 shows the lableYanqi label, and any other status hides it.
        if (workDetails.getStatus() == 3) {
            dataBinding.lableYanqi.setVisibility(View.VISIBLE);
        } else {
            dataBinding.lableYanqi.setVisibility(View.GONE);
        }
        homeworkDetailImgAdapter.setOnItemClickListener(this);
        showHomeworkContent();
    }

    /**
     * The review panel is recomputed on every resume, so it shows the current workDetails.
     */
    @Override
    public void onResume() {
        super.onResume();
        reviewStatus();
    }

    private void showHomeworkContent() {

        // The adapter is cleared first so that refreshData replaces attachments instead of
        // appending them. This also keeps imgIndex equal to the adapter position.
        homeworkDetailImgAdapter.setNewData(null);
        dataBinding.homeworkResultContent.setText(Html.fromHtml(workDetails.getContent()));
        if (workDetails.getStudentWorkAttachements() != null && workDetails.getStudentWorkAttachements().size() > 0) {
            for (int i = 0; i < workDetails.getStudentWorkAttachements().size(); i++) {
                TaskAttachement attachements = workDetails.getStudentWorkAttachements().get(i);
                PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                // Documents keep viewUrl and store url as videoPath. Everything else uses url as
                // its photo path.
                if (Utils.isDoc(attachements.getFileType())) {
                    photoInfoSelect.setViewUrl(attachements.getViewUrl());
                    photoInfoSelect.setVideoPath(attachements.getUrl());
                } else {
                    photoInfoSelect.setPhotoPath(attachements.getUrl());
                }
                // Video and audio override both paths. A non-empty videoPath later marks an
                // attachment that must pass the transcode-status check before it opens.
                if (Utils.isVideo(attachements.getFileType()) || Utils.isAudio(attachements.getFileType())){
                    photoInfoSelect.setPhotoPath(attachements.getViewUrl());
                    photoInfoSelect.setVideoPath(attachements.getUrl());
                }
                photoInfoSelect.setFileId(attachements.getFileId());
                photoInfoSelect.setImgIndex(i);
                photoInfoSelect.setStatus(attachements.getStatus());
                photoInfoSelect.setFileName(attachements.getName());
                photoInfoSelect.setFileType(attachements.getFileType());
                homeworkDetailImgAdapter.addData(photoInfoSelect);
            }
        }
    }

    private static final String RESULT_TAG = "HomeWorkDetailFragment";

    /**
     * Decides whether to show a review result. For student homework, status 4 gives the short
     * result form, replayStatus 0 hides the panel, and replayStatus 1 gives the scored form with
     * its first flag false. For master homework, only replayStatus 1 shows anything: status 4
     * gives the short form, and any other status gives the scored form with its first flag true.
     */
    private void reviewStatus() {
        MentoringResultBean resultBean = null;
        if (type == HomeworkActivity.Type.STUDENT_HOMEWORK.getType()) {/*学员作业*/
            if (workDetails.getStatus() == 4) {
                dataBinding.homeworkResultReviewStatusLayout.setVisibility(View.VISIBLE);
                resultBean = new MentoringResultBean(workDetails.getTeacherFullName(), workDetails.getMarkDate(), workDetails.getComments(), true);
            } else if (workDetails.getReplayStatus() == 0) {/*未批改*/
                dataBinding.homeworkResultReviewStatusLayout.setVisibility(View.GONE);
            } else if (workDetails.getReplayStatus() == 1) {/*已批改*/
                dataBinding.homeworkResultReviewStatusLayout.setVisibility(View.VISIBLE);
                resultBean = new MentoringResultBean(false,workDetails.getScore(), workDetails.getQualified(),"", workDetails.getTeacherFullName(), workDetails.getMarkDate(), workDetails.getComments(),false);
            }
        } else if (type == HomeworkActivity.Type.MASTER_HOMEWORK.getType()) {
            if (workDetails.getReplayStatus() == 1) {
                if (workDetails.getStatus() == 4) {
                    dataBinding.homeworkResultReviewStatusLayout.setVisibility(View.VISIBLE);
                    resultBean = new MentoringResultBean(workDetails.getTeacherFullName(), workDetails.getMarkDate(), workDetails.getComments(), true);
                } else {
                    dataBinding.homeworkResultReviewStatusLayout.setVisibility(View.VISIBLE);

                    resultBean = new MentoringResultBean(true,
                            workDetails.getScore(), workDetails.getQualified(),"",
                            workDetails.getTeacherFullName(), workDetails.getMarkDate(),
                            workDetails.getComments(), false);
                }
            } else if (workDetails.getReplayStatus() == 0) {
                //未批改
                dataBinding.homeworkResultReviewStatusLayout.setVisibility(View.GONE);
            }
        }
        // Any other status combination leaves the panel's visibility unchanged and does not update
        // an existing result fragment.
        if (resultBean == null) {
            return;
        }
        // History entries hide the edit action.
        if (isHistory) {
            resultBean.setShowEdit(false);
        }
        resultBean.setScoreType(scoreType);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The result fragment is reused by tag, so repeated onResume or refreshData calls update
        // it instead of stacking copies.
        MentoringResultFragment mentoringResultFragment =
                (MentoringResultFragment) childFragmentManager.findFragmentByTag(RESULT_TAG);
        if (mentoringResultFragment == null) {
            mentoringResultFragment = MentoringResultFragment.newInstance(resultBean);
            childFragmentManager.beginTransaction().add(R.id.homework_result_layout, mentoringResultFragment, RESULT_TAG).commitAllowingStateLoss();
            // Runs the add right away, so an immediately following reviewStatus finds the fragment
            // by tag instead of adding a second one.
            childFragmentManager.executePendingTransactions();
        } else {
            mentoringResultFragment.showUI(resultBean);
        }
        // The listener is set on every pass because the fragment found by tag may be a new
        // instance.
        mentoringResultFragment.setMentoringResultListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only attachments with a videoPath (documents, video and audio) are checked. Status 0 and
        // 2 show a toast and stop, while -1 and any other value open the attachment. Plain images
        // go straight to preview.
        PhotoInfoSelect infoSelect = homeworkDetailImgAdapter.getItem(position);
        if (!Utils.isEmpty(infoSelect.getVideoPath())){//转码中或转码失败的附件不可查看
            if (infoSelect.getStatus() == 0){
                Alert.getInstance().showToast(getString(R.string.ojt_homework_referencetranscoding));
                return;
            }else if (infoSelect.getStatus() == 2){
                Alert.getInstance().showToast(getString(R.string.ojt_homework_referencetranscodingfail));
                return;
            }else if (infoSelect.getStatus() == -1){
                if (Utils.isVideo(infoSelect.getFileType()) || Utils.isAudio(infoSelect.getFileType())) {
                    Utils.openPreview(homeworkDetailImgAdapter.getData(), position);
                } else if (Utils.isDoc(infoSelect.getFileType()) ) {
                    openAttach(infoSelect);
                }
                return;
            }else {
                if (Utils.isVideo(infoSelect.getFileType()) || Utils.isAudio(infoSelect.getFileType())) {
                    Utils.openPreview(homeworkDetailImgAdapter.getData(), position);
                } else if (Utils.isDoc(infoSelect.getFileType())) {
                    openAttach(infoSelect);
                }
            }

        }else {
            Utils.openPreview(homeworkDetailImgAdapter.getData(), position);
        }

    }

    public List<PhotoInfoSelect> getAttachments(){
        return homeworkDetailImgAdapter.getData();
    }

    public void refreshData(WorkDetails workDetails){
        this.workDetails = workDetails;
        showHomeworkContent();
        reviewStatus();
    }

    @Override
    public void onResultItemClick() {
        if (tutorEditListener!=null){
            tutorEditListener.onTutorEditResult();
        }
    }

    public interface TutorEditListener{
        void onTutorEditResult();
    }

    public void setTutorEditListener(TutorEditListener tutorEditListener) {
        this.tutorEditListener = tutorEditListener;
    }

    /**
     * The status is checked again here because this method is public and can be called directly.
     * The document's image list is fetched and posted with the file name cut at its first dot:
     * "report.pdf" becomes "report". A name without a dot is posted whole.
     */
    public void openAttach(PhotoInfoSelect itemImageList) {
        if (itemImageList.getStatus() == 0){
            Alert.getInstance().showToast(mbContext.getString(R.string.ojt_homework_referencetranscoding));
            return;
        }else if (itemImageList.getStatus() == 2){
            Alert.getInstance().showToast(mbContext.getString(R.string.ojt_homework_referencetranscodingfail));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("fileId", itemImageList.getFileId());
        params.put("fileUrl", "");
        params.put("originType", "50");
        OKHttpUtil.getInstance().setHeaderStatic("appid", "ojt");
        params.put("clientIP", ConstantsData.clientip);
        Alert.getInstance().showDialog();
        HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseObj) {
                super.onSuccessJSONObject(statusCode, responseObj);
                Alert.getInstance().hideDialog();
                JSONObject newPlayListItem = responseObj.optJSONObject("newPlayListItem");
                JSONArray imageList = newPlayListItem == null ? null : newPlayListItem.optJSONArray("imageList");
                if (imageList == null) {
                    return;
                }
                int dotIndex = itemImageList.getFileName().indexOf(".");
                EventBus.getDefault().post(new EventOpenDocByImageList(!(imageList instanceof JSONArray) ? imageList.toString() : NBSJSONArrayInstrumentation.toString(imageList),
                        dotIndex >= 0 ? itemImageList.getFileName().substring(0, dotIndex) : itemImageList.getFileName(),false));

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Alert.getInstance().hideDialog();
            }
        });
    }

}

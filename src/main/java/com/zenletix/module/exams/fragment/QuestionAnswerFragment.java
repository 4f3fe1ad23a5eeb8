package com.zenletix.module.exams.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.module.exams.activity.ExamAttachPreviewActivity;
import com.zenletix.module.exams.adapter.QuestionAnswerCameraAdapter;
import com.zenletix.module.exams.bean.AttachmentsQuestionBean;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.SingleQuestionSubmitBean;
import com.zenletix.module.exams.bean.UploadImageBean;
import com.zenletix.module.exams.event.QuestionTagChangeEvent;
import com.zenletix.module.exams.event.SubmitSingleEvent;
import com.zenletix.module.exams.examinterface.LastQuestionCommitStatus;
import com.zenletix.module.exams.utils.ExamUtils;
import com.zenletix.module.exams.widget.RichTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen for one answer-text sub-question of a combined question. It keeps the typed answer and
 * the uploaded images in combinedQuestionsBean, and posts them to the host as a SubmitSingleEvent.
 */
public class QuestionAnswerFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.list_camera)
    RecyclerView listAnswer;
    @BindView(R.id.tv_questions)
    TextView tvQuestionsContent;
    @BindView(R.id.tv_dividing)
    TextView tvScoro;
    @BindView(R.id.tv_questions_no)
    TextView tvQuestionNo;

    @BindView(R.id.img_btn_camera)
    ImageView btnCamera;
    @BindView(R.id.edit_answer)
    EditText editContent;

    @BindView(R.id.layout_btn_tag)
    RelativeLayout btnTag;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.img_camera)
    ImageView imgCameraDes;
    @BindView(R.id.tv_camera_des)
    TextView tvCameraDes;

    @BindView(R.id.tv_top_des)
    TextView tvTopView;
    private String imgPath;

    private CombinedQuestionsBean combinedQuestionsBean;
    private Bundle bundleExamData;
    private QuestionAnswerCameraAdapter questionAnswerCameraAdapter;
    private String topDesStr="";
    private int isAllowAnnex=0;
    /**
     * Stays in the same order as the adapter's data, because delSingleAttach removes the same
     * position from both. Each entry holds the file id and the file name.
     */
    private List<SingleQuestionSubmitBean.AttachBean> attachList = new ArrayList<>();//与服务器保存格式一样 图片路径

    /**
     * False until the first onResume after the view is created. onDestroyView resets it so that a
     * recreated view reloads the saved answer once.
     */
    private boolean isClearEdit=false;

    @Override
    protected void initEventAndData(View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mbContext = context;
        this.activity = (AppCompatActivity) context;
    }

    protected int getLayout() {
        return R.layout.fragment_exam_questionanswer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zenletix.module.exams.fragment.QuestionAnswerFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Recreated with every view because initView refills it from the bean's attachments.
        // Keeping the old list would add each attachment a second time.
        attachList=new ArrayList<>();
        bundleExamData = this.getArguments();
        if (bundleExamData != null) {
            // Required: initView, the tag button and commSingleQuestion all use this bean without
            // a null check.
            combinedQuestionsBean = (CombinedQuestionsBean) bundleExamData.getSerializable("combinedQuestionsBean");
            // getInt returns 0 when the key is absent, which hides all attachment controls.
            isAllowAnnex=bundleExamData.getInt("isAllowAnnex");//附件
            topDesStr=bundleExamData.getString("questionTopDes");
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zenletix.module.exams.fragment.QuestionAnswerFragment");
        return view;
    }

    private void initView() {
        editContent.getText().clear();
        listAnswer.setHasFixedSize(true);
        listAnswer.setNestedScrollingEnabled(false);

        // The order index is 1-based. Events below send orderIndex - 1 as the 0-based position on
        // the answer card.
        tvQuestionNo.setText(combinedQuestionsBean.getOrderIndex() + ".");

        if(!Utils.isEmpty(topDesStr)){
            tvTopView.setText(topDesStr);
            tvTopView.setVisibility(View.VISIBLE);
        }else{
            tvTopView.setVisibility(View.GONE);
        }

        RichTextUtils richTextUtils = new RichTextUtils();
        richTextUtils.loadHtml(mbContext, tvQuestionsContent, tvQuestionNo, new TextView(mbContext), combinedQuestionsBean.getQuestionContent(), 1);
        tvScoro.setText("（" + new ExamUtils().getKeep1DecimalPoint(combinedQuestionsBean.getMaxScore().doubleValue()) + getResources().getString(R.string.common_scores) + "）");
        if(!Utils.isEmpty(combinedQuestionsBean.getSubmitContent())){
            editContent.setText(combinedQuestionsBean.getSubmitContent());
        }

        questionAnswerCameraAdapter = new QuestionAnswerCameraAdapter(activity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        // Overrides the setHasFixedSize(true) above, since the grid grows as uploads are added.
        listAnswer.setHasFixedSize(false);
        listAnswer.setLayoutManager(gridLayoutManager);
        listAnswer.setAdapter(questionAnswerCameraAdapter);
        questionAnswerCameraAdapter.setNewData(combinedQuestionsBean.getAttachments());
        questionAnswerCameraAdapter.setOnItemClickListener(this);
        //添加附件资源
        if (combinedQuestionsBean.getAttachments() != null) {
            for (int i = 0; i < combinedQuestionsBean.getAttachments().size(); i++) {
                SingleQuestionSubmitBean.AttachBean attachBean = new SingleQuestionSubmitBean.AttachBean();
                // fileUrl carries the file id here, the same value uploadImageToServer writes into
                // it. Both lists therefore hold ids, not URLs.
                attachBean.setFileId(combinedQuestionsBean.getAttachments().get(i).getFileUrl());
                attachBean.setName(combinedQuestionsBean.getAttachments().get(i).getFileName());

                attachList.add(attachBean);
            }
        }

        //设置标签状态
        initTagView(combinedQuestionsBean.isTaged());
        initAttachView();

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cameraChoice();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The skin value is stored per user. The text before the first '.' becomes a colour, e.g.
        // "1e88e5.x" gives "#1e88e5".
        String skinName = LocalDataTool.getInstance().getString("nowSkin"+ ZenletixDbUtils.getInstance().getUserId());
        if (!Utils.isEmpty(skinName)) {
            skinName = "#" + skinName.substring(0,skinName.indexOf("."));
            imgCameraDes.setColorFilter(Color.parseColor(skinName));
        }

        btnTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The bean is toggled first so that initTagView and the event both see the new
                // state.
                combinedQuestionsBean.setTaged(!combinedQuestionsBean.isTaged());//取反
                initTagView(combinedQuestionsBean.isTaged());

                EventBus.getDefault().post(new QuestionTagChangeEvent(combinedQuestionsBean.getOrderIndex() - 1, combinedQuestionsBean.isTaged()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    //附件初始状态
    private void initAttachView(){
        if(isAllowAnnex==1){//1为允许上传
            imgCameraDes.setVisibility(View.VISIBLE);
            tvCameraDes.setVisibility(View.VISIBLE);
            listAnswer.setVisibility(View.VISIBLE);
            btnCamera.setVisibility(View.VISIBLE);
        }else{//默认不显示
            imgCameraDes.setVisibility(View.GONE);
            tvCameraDes.setVisibility(View.GONE);
            listAnswer.setVisibility(View.GONE);
            btnCamera.setVisibility(View.GONE);
        }
    }


    //修改标签状态
    private void initTagView(boolean isTag){
        // The tag state is set up at init as well as on click, so the log body changes even
        // without a tap. When tagged, the button offers cancelling.
        if(isTag){
            tvTag.setText(getResources().getString(R.string.exam_cancelling));
            btnTag.setBackgroundResource(R.drawable.exam_tag_layout_select_bg);
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_PROCESS_CANCEL_TAG);
        }else{
            tvTag.setText(getResources().getString(R.string.exam_sign));
            btnTag.setBackgroundResource(R.drawable.exam_tag_layout_bg);
            LogSubmit.getInstance().setLogBody(LogEnum.EXAM_VIEW_PROCESS_TAG);
        }
    }



    private void cameraChoice() {
        PhotoViewerUtils.openSingleSelectPopupWindow(getActivity(), true, false, false, 500, 500, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Only the first picked photo is used; an empty result does nothing.
                if (resultList.size() > 0) {
                    checkImageFile(resultList.get(0).getPhotoPath());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }


    private void checkImageFile(final String path) {
        // The size limit is fetched again before each upload. File length is converted to whole KB
        // by integer division, e.g. 1,536,500 bytes gives 1500. A missing ImageMaxFileSize reads
        // as 0, so any file of 1 KB or more goes through compression. A compression error is only
        // logged, and the upload still goes ahead with the same path.
        HttpUtil.get(String.format(ApiSuffix.UPLOADCONFIGGET, "AppAttachConfigKey", "ote", ZenletixDbUtils.getInstance().getToken()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                int ImageMaxFileSize = response.optInt("ImageMaxFileSize");
                File imgFile = new File(path);
                long size = imgFile.length() / 1024;
                if (ImageMaxFileSize < size) {//如果图片文件大小超过规定大小，对图片进行压缩
                    ImageUtils imageUtils = new ImageUtils();
                    try {
                        Bitmap user_face = imageUtils.getBitmap(path);
                        imageUtils.compressAndGenImage(user_face, path, ImageMaxFileSize);
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                }
                uploadImageToServer(path);
            }
        });
    }


    /**
     * 上传图片到云服务器
     */
    private void uploadImageToServer(final String path) {
        OKHttpUtil.getInstance().setHeaderStatic("AppId", "ote");
        // The path is COMMON_UPLOAD_IMAGE/<orgCode>/ote/ote_userexam, with the local file name and
        // the same config key as the size lookup. For example, "a.jpg" for org "o1" gives
        // ".../o1/ote/ote_userexam?filename=a.jpg&configkey=AppAttachConfigKey&buckettype=2".
        HttpUtil.uploadFileToBaiduProgress(this.activity, path, ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode() + "/ote/ote_userexam" + "?filename=" + new File(path).getName() + "&configkey=AppAttachConfigKey&buckettype=2", path, ZenletixDbUtils.getInstance().getToken(), "503", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                UploadImageBean uploadImageBean = HttpUtil.getGson().fromJson(response.toString(), UploadImageBean.class);
                SingleQuestionSubmitBean.AttachBean attachBean = new SingleQuestionSubmitBean.AttachBean();
                attachBean.setName(new File(path).getName());
                // The returned file id goes into both attachList and the adapter in the same
                // order, keeping positions aligned. commSingleQuestion then saves at once, so the
                // upload is recorded even if the page is left.
                attachBean.setFileId(uploadImageBean.getFileId());

                imgPath = uploadImageBean.getFileDomain() + uploadImageBean.getFileKey();
                attachList.add(attachBean);
                AttachmentsQuestionBean attachmentsQuestionBean = new AttachmentsQuestionBean();
                attachmentsQuestionBean.setFileName( attachBean.getName());
                attachmentsQuestionBean.setFileUrl( attachBean.getFileId());
                questionAnswerCameraAdapter.addData(attachmentsQuestionBean);

                commSingleQuestion(null);

            }

            // A failed upload adds nothing, so both lists stay unchanged.
            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, ExamAttachPreviewActivity.class);
        // The position indexes the adapter data, which matches attachList. Type 1 marks a
        // server-side attachment identified by file id.
        intent.putExtra("examAttachFileid", questionAnswerCameraAdapter.getData().get(position).getFileUrl());
        intent.putExtra("examAttachIndex",position);
        intent.putExtra("examAttachType",1);//服务器附件
        startActivity(intent);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // This runs before super.onDestroyView() while editContent is still bound, so the current
        // text and attachments are posted when the page is left.
        commSingleQuestion(null);
        isClearEdit=false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zenletix.module.exams.fragment.QuestionAnswerFragment");
        super.onResume();
        // Clearing first makes the bean's saved answer the only source. Any text already in the
        // box is dropped, even when no answer was saved.
        if(!isClearEdit){//首次恢复时用已保存的答案重置输入框
            isClearEdit=true;
            editContent.getText().clear();
            if(!Utils.isEmpty(combinedQuestionsBean.getSubmitContent())){

                editContent.setText(combinedQuestionsBean.getSubmitContent());
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zenletix.module.exams.fragment.QuestionAnswerFragment");

    }

    /**
     * 不做完整答案 答题录提交，只做组合题小题提交，获取组合题大题数据
     * @param questionCommitStatus
     */
    private void commSingleQuestion(final LastQuestionCommitStatus questionCommitStatus) {
        SingleQuestionSubmitBean dataBean = new SingleQuestionSubmitBean();
        dataBean.setQuestionId(combinedQuestionsBean.getID());
        dataBean.setQuestionType( "QuestionAnswer");
        dataBean.setIndex( combinedQuestionsBean.getOrderIndex());
        List<String> submit_answer = new ArrayList<>();
        if(!Utils.isEmpty(editContent.getText())){
            submit_answer.add(editContent.getText().toString());
        }
        //保存Tab 数据，自动覆盖
        combinedQuestionsBean.setSubmitContent(editContent.getText().toString());
        dataBean.setAnswer( submit_answer);
        dataBean.setAttach( attachList);

        List<AttachmentsQuestionBean> attachmentsLists=new ArrayList<>();
        for(int x=0;x<attachList.size();x++){
            AttachmentsQuestionBean attachmentsQuestionBean=new AttachmentsQuestionBean();
            attachmentsQuestionBean.setFileUrl(attachList.get(x).getFileId());
            attachmentsQuestionBean.setFileName(attachList.get(x).getName());

            attachmentsLists.add(attachmentsQuestionBean);
        }
        //强行将数据保存到本地
        combinedQuestionsBean.setAttachments(attachmentsLists);


        /**
         *  答题卡切换操作
         */
        EventBus.getDefault().post(new SubmitSingleEvent(dataBean, true, combinedQuestionsBean.getOrderIndex() - 1, combinedQuestionsBean, questionCommitStatus));


    }

    /**
     * 提交当前题数据 (LastQuestionCommitStatus)
     *
     */
    public void commitCurrentQuestion(final LastQuestionCommitStatus questionCommitStatus) {
        // Entry point for the host. questionCommitStatus travels in the event, while internal
        // saves pass null.
        commSingleQuestion(questionCommitStatus);
    }

    /**
     * 删除单张附件
     *
     * @param position
     */
    public void delSingleAttach(int position) {

        // position must be valid for both lists, since they share positions. The check only guards
        // calls made before the view exists.
        if (questionAnswerCameraAdapter != null && attachList != null) {
            attachList.remove(position);
            questionAnswerCameraAdapter.remove(position);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zenletix.module.exams.fragment.QuestionAnswerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zenletix.module.exams.fragment.QuestionAnswerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

package com.zenletix.mentoring.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityCommentDetailBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.widget.SkinCompatButton;

/**
 * Shows one task's evaluation detail and opens the questionnaire web page for filling it in or
 * viewing it.
 */
public class CommentDetailActivity extends BaseActivity{
    public NBSTraceUnit _nbs_trace;
    private MentoringLayoutActivityCommentDetailBinding binding;
    private String taskId;
    private String teacherId;
    private String studentId;
    private String mapId;
    private int type;

@Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end mark is the last step, so the timing
        // covers the whole setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle)
                ;
        binding = DataBindingUtil.setContentView(this,R.layout.mentoring_layout_activity_comment_detail);
        setToolbarTitle(getString(R.string.common_evaluation));
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        mapId = intent.getStringExtra("mapId");
        // type defaults to 0 when absent. Any nonzero type forces the view-only state below, and
        // type 1 also selects the detail routes.
        type = intent.getIntExtra("type", 0);
        // When hideWrite is absent the button is shown; only an explicit true hides it.
        boolean isHideWrite = intent.getBooleanExtra("hideWrite", false);
        if(isHideWrite) {
            binding.setIsShowView(false);
        }else{
            binding.setIsShowView(true);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the task each time the page returns to
        // the front, so status changes made elsewhere show up.
        getCommentDetail();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void getCommentDetail() {
        // The path placeholders are filled in the order mapId, taskId, studentId.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_COMMENT_DETAIL, mapId, taskId, studentId)
                , new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskBean taskBean = JsonToBean.getBean(NBSJSONObjectInstrumentation.toString(response), TaskBean.class);
                binding.setTaskBean(taskBean);

                // isStudent is true only when the status is neither 2 nor 3 and type is 0.
                if (taskBean.getStatus() == 2 || taskBean.getStatus() == 3||type!=0) {
                    binding.setIsStudent(false);
                } else {
                    binding.setIsStudent(true);
                }

                // The questionnaire flag comes from the clicked bean, but status and userId come
                // from the fetched taskBean.
                binding.setClickListener(bean -> {
                    // If isnewquestionnaire is neither 1 nor 0, url stays empty and only the main
                    // web domain is opened.
                    String url = "";
                    //1新问卷 0旧问卷
                    if(bean.getIsnewquestionnaire()==1){
                        String param = "";
                        if(type==1){

                            // Example: tid T1 and userId U9 give
                            // "o/#/app/question/transfer/detail?tid=T1&uid=U9&isScan=2".
                            param = "o/#/app/question/transfer/detail?tid="+taskId+"&uid="+taskBean.getUserId()+"&isScan=2";
                        }else{
                            // This uses the same status rule as isStudent: 2 or 3 opens the
                            // read-only detail, any other status opens the fill-in page.
                            if(taskBean.getStatus()==2||taskBean.getStatus()==3) {
                                param = "o/#/app/question/transfer/detail?tid="+taskId+"&isScan=2";
                            }else{
                                //评价界面
                                param = "o/#/app/question/transfer/do?tid="+taskId+"&isScan=2";
                            }

                        }
                        url=param;
                    }else if(bean.getIsnewquestionnaire()==0){
                        String param = "";
                        if(type==1){
                            // Old questionnaire routes carry taskId, teacherId and studentId as
                            // path segments, in that order.
                            param = "#/app/trainingmine/studentevaluatingdetail/"+taskId+"/"+teacherId+"/"+studentId;
                        }else{
                            param = "#/app/mixedtraining/studentevaluating/"+taskId+"/"+teacherId+"/"+studentId;
                        }
                        url=param;
                    }

                    // The route is appended to the main web domain as is, with no separator added.
                    EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance()
                            .getApiDomain().getMainWebDomain() + url
                            , "webview", "", false, false , true
                    ));}
                );
            }
        });
    }

    /**
     * 绑定button的文字（去评价or查看评价）
     */
    @BindingAdapter(value = "btn_status")
    public static void bindBtnStatus(SkinCompatButton button, boolean status) {
        if (status) {
            button.setText(R.string.ojt_evaluation_doevaluation);
        } else {
            button.setText(R.string.ojt_evaluation_checkevaluation);
        }
    }

    /**
     * When status is false the button is set to GONE, so it also gives up its layout space.
     */
    @BindingAdapter(value = "btn_view_status")
    public static void bindViewStatus(SkinCompatButton button, boolean status) {
        if (status) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


@Override
    protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

@Override
    protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

@Override
    protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

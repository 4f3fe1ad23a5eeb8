package com.zenletix.module.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.eventbus.EventXuankeCreated;
import com.zenletix.bean.event.EventXuankeSelectknowledge;
import com.zenletix.common.utils.UtilsMain;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.xuanke.bean.DaXueFirstEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 分享
 */

public class XuankeShareToActivity extends BaseActivity implements CheckBox.OnCheckedChangeListener {
    /**
     * These fields are filled by the generated ViewBinding class, so they must stay non-private.
     */
    @BindView(R.id.xuanke_share_to_knowledge_name)
    TextView xuankeShareToKnowledgeName;
    @BindView(R.id.xuanke_share_to_knowledge_select_name)
    AutoRelativeLayout xuankeShareToKnowledgeSelectName;
    @BindView(R.id.xuanke_share_to_knowledge_select_show)
    AutoRelativeLayout xuankeShareToKnowledgeSelectShow;
    @BindView(R.id.xuanke_share_to_knowledge)
    AutoRelativeLayout xuankeShareToKnowledge;
    @BindView(R.id.xuanke_share_to_knowledge_time)
    TextView xuankeShareToKnowledgeTime;
    @BindView(R.id.xuanke_share_is_or_not)
    CheckBox allowXuankeShare;
    private String workId;
    /**
     * 0 means sharing to the knowledge base. onResume, initView and moreBtnClick act only on this
     * value.
     */
    private int type = 0;
    private List<String> selectKnowledgeBreadCrumbs;//选中的知识库面包屑
    private String knowledgeCatalogId;
    private String knowledgeCatalogName;
    private String knowledgeParentCatalogId;
    /**
     * 0 means no study time chosen, and moreBtnClick refuses to submit while it stays 0.
     */
    private int knowledgeStudyTime = 0;
    private boolean isKnowledgeShow = true;  //知识库，是否在我的作品展示
    /**
     * Starts true. It is later overwritten by the org setting response and by the checkbox.
     */
    private boolean isAllowXuankeShare = true;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initView touches bound views, so the layout must be set before it.
        setContentView(R.layout.activity_xuanke_share_to);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (type==0){//分享到知识库
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_SHARE_KNOWLEDGE_LIBRAETRY);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }
    private void initView() {
        showToolbar();
        showBackImg();
        showMoreBtn(getResources().getString(R.string.common_btn_ok));
        Intent intent=getIntent();
        workId=intent.getStringExtra("workId");
        // A missing extra falls back to 0, the knowledge-base share.
        type=intent.getIntExtra("showType",0);
        if (type==0){//分享到知识库
            xuankeShareToKnowledge.setVisibility(View.VISIBLE);
            setToolbarTitle(getResources().getString(R.string.weike_knowledbase_workshare_lab_share_knowledge));
        }
        allowXuankeShare.setOnCheckedChangeListener(this);//是否同意共享 listener
        checkIsAllowToShare();
    }

    /**
     * 判断是否能够分享到公开社区
     * true:可以的，默认显示
     * false:不可以的，不显示
     */
    private void checkIsAllowToShare(){
        // Fills the org code and the setting key "isAllowToShare" into the URL template.
        String url = String.format(ApiSuffix.ORG_SETTING_INFO, ZenletixDbUtils.getInstance().getOrgCode(), "isAllowToShare");
        HttpUtil.get(url, new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Only a non-null, non-empty response changes anything. Otherwise the flag and the
                // row visibility stay as they were.
                if (response != null && !Utils.isEmpty(!(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response))){
                    // Only "1" allows sharing. Any other value, or a missing key (optString gives
                    // ""), turns sharing off and hides the row.
                    if(response.optString("PARAMETERVALUE").equals("1")){
                        isAllowXuankeShare = true;
                        xuankeShareToKnowledgeSelectShow.setVisibility(View.VISIBLE);
                    }else{
                        isAllowXuankeShare = false;
                        xuankeShareToKnowledgeSelectShow.setVisibility(View.GONE);
                    }
                }

            }
        });
    }
    @Override
    public void moreBtnClick(String typeId) {
        if (type==0){
            // knowledgeCatalogId is set only by the selection event handled in onEventBase.
            if (knowledgeCatalogId==null){
                Alert.getInstance().showToast(getResources().getString(R.string.weike_selectknowledgedirectory));
                return;
            }
            // knowledgeStudyTime changes only when the time dialog input parses as an integer.
            if (knowledgeStudyTime==0){
                Alert.getInstance().showToast(getResources().getString(R.string.weike_knowledbase_creatknowledge_tf_choseTime));
                return;
            }
            // The progress dialog is hidden in onFinish, whatever the outcome.
            Alert.getInstance().showDialog();
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("catalogId", knowledgeCatalogId);
            paramsMap.put("catalogName", knowledgeCatalogName);
            paramsMap.put("workId", workId);
            // Booleans are sent as 1 or 0, e.g. isKnowledgeShow true gives isVisiableForUser 1.
            paramsMap.put("isVisiableForUser", isKnowledgeShow?1:0);
            paramsMap.put("isAllowToShare", isAllowXuankeShare?1:0);
            paramsMap.put("from", 0);
            paramsMap.put("studyHours", knowledgeStudyTime);
            // A JSON body lands in onSuccessJSONObject and a plain body in onSuccess. Both post
            // the same events and differ only in the action, "1" versus "0".
            HttpUtil.post(ApiSuffix.SHARETOKNOWLEDGE, paramsMap, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    DaXueFirstEvent daXueFirstEvent=new DaXueFirstEvent();
                    daXueFirstEvent.setType("DaXue");
                    daXueFirstEvent.setLock("3");
                    EventBus.getDefault().post(daXueFirstEvent);

                    EventXuankeCreated xuankeCreated = new EventXuankeCreated();
                    xuankeCreated.setAction("1");
                    EventBus.getDefault().post(xuankeCreated);
                    // Index 0 is hidden only when there are at least two buttons, and index 1 only
                    // when there are at least three.
                    if(null != UtilsMain.getButtons() &&  UtilsMain.getButtons().size() > 1) {
                        UtilsMain.getButtons().get(0).setVisibility(View.GONE);
                    }
                    if(null != UtilsMain.getButtons() &&  UtilsMain.getButtons().size() > 2) {
                        UtilsMain.getButtons().get(1).setVisibility(View.GONE);
                    }
                    Alert.getInstance().showToast(getResources().getString(R.string.common_sharesuccess));
                    // Runs after the events are posted, so subscribers get them before this screen
                    // closes.
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    // The server's error key decides the message: an already-shared catalog gets
                    // its own toast, and anything else gets the generic failure text.
                    if (responseString.contains("apis.xuanke.catalog.hasshared")){//目录下已存在工作
                        Alert.getInstance().showToast(getResources().getString(R.string.weike_alreadyexistindirectory));
                    }else {//其他原因分享失败
                        Alert.getInstance().showToast(getResources().getString(R.string.common_sharefailed));
                    }
                }

                @Override
                public void onSuccess(int statusCode, String responseString) {
                    super.onSuccess(statusCode, responseString);
                    DaXueFirstEvent daXueFirstEvent=new DaXueFirstEvent();
                    daXueFirstEvent.setType("DaXue");
                    daXueFirstEvent.setLock("3");
                    EventBus.getDefault().post(daXueFirstEvent);
                    EventXuankeCreated xuankeCreated = new EventXuankeCreated();
                    xuankeCreated.setAction("0");
                    EventBus.getDefault().post(xuankeCreated);
                    if (null != UtilsMain.getButtons() && UtilsMain.getButtons().size() > 1) {
                        UtilsMain.getButtons().get(0).setVisibility(View.GONE);
                    }
                    if (null != UtilsMain.getButtons() && UtilsMain.getButtons().size() > 2) {
                        UtilsMain.getButtons().get(1).setVisibility(View.GONE);
                    }

                   Alert.getInstance().showToast(getResources().getString(R.string.common_sharesuccess));
                   finish();

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Alert.getInstance().hideDialog();
                }
            });
        }
    }
    @OnClick(R.id.xuanke_share_to_knowledge_select_name)
    public void onXuankeShareToKnowledgeSelectNameClicked() {
        //知识库的
        Intent intent=new Intent();
        // Passes the previous selection so the picker can reopen at the same place.
        if (selectKnowledgeBreadCrumbs!=null){
            intent.putStringArrayListExtra("selectKnowledgeBreadCrumbs", (ArrayList<String>) selectKnowledgeBreadCrumbs);
        }
        if(knowledgeParentCatalogId != null) {//上次选中的父级id
            intent.putExtra("knowledgeParentCatalogId",knowledgeParentCatalogId);
        }
        if(knowledgeCatalogId != null) {//选中的id
            intent.putExtra("knowledgeCatalogId",knowledgeCatalogId);
        }
        // The picker does not return a result to this activity. Its choice arrives as
        // EventXuankeSelectknowledge in onEventBase.
        intent.setClass(getMbContext(), XuankeSelectKnowledgeActivity.class);
        startActivity(intent);

    }
    @OnClick(R.id.xuanke_share_to_knowledge_select_time)
    public void onXuankeShareToKnowledgeSelectTime() {
        Alert.getInstance().showEdit(getResources().getString(R.string.weike_knowledbase_creatknowledge_tf_choseTime),
                getResources().getString(R.string.weike_knowledbase_creatknowledge_tip_chosetime),
                new AlertBackLinstenerImpl() {
                    @Override
                    public void rightBtn(String editContent) {
                        // The label takes any non-empty input, but knowledgeStudyTime updates only
                        // for an integer. A non-numeric entry leaves the earlier value, 0
                        // included.
                        if (!TextUtils.isEmpty(editContent)){
                            xuankeShareToKnowledgeTime.setText(editContent+getResources().getString(R.string.common_min));
                            if (Utils.isInteger(editContent)){
                                knowledgeStudyTime =Integer.parseInt(editContent);
                                LogSubmit.getInstance().setLogBody(LogEnum.XUANKE_SHARE_SETTING_HOURS);//点击“保存”
                            }
                        }else {
                            Alert.getInstance().showToast(getResources().getString(R.string.weike_knowledbase_creatknowledge_tip_chosetime));
                        }
                    }

                    @Override
                    public void leftBtn() {
                        LogSubmit.getInstance().setLogBody(LogEnum.XUANKE_SHARE_SETTING_HOURS_CANCEL);//点击“关闭”
                    }
                },3,true,knowledgeStudyTime==0?"":knowledgeStudyTime+"");
        // Logged when the dialog opens, before either button is pressed.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_SHARE_SETTING_HOURS);//进入学习时长页面
    }
    @Override
    public void onEventBase(Object object) {
        // Stores the catalog chosen in XuankeSelectKnowledgeActivity, along with its parent id and
        // breadcrumbs for the next visit.
        if (object instanceof EventXuankeSelectknowledge){//接受返回的知识库选择
            EventXuankeSelectknowledge selectknowledge= (EventXuankeSelectknowledge) object;
            knowledgeCatalogName =selectknowledge.getCatalogName();
            knowledgeCatalogId=selectknowledge.getCatalogId();
            knowledgeParentCatalogId=selectknowledge.getParentCatalogId();
            xuankeShareToKnowledgeName.setText(""+ knowledgeCatalogName);
            selectKnowledgeBreadCrumbs=selectknowledge.getDatasBeenList();
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state. The flag follows it and sends isAllowToShare 1 or 0 on
        // submit.
        if (b){
            isAllowXuankeShare=true;
            LogSubmit.getInstance().setLogBody(LogEnum.XUANKE_TO_KNOWLEDGE_ALLOW_SHARE);//点击选中“同意共享”
        }else {
            isAllowXuankeShare=false;
            LogSubmit.getInstance().setLogBody(LogEnum.XUANKE_TO_KNOWLEDGE_NOT_ALLOW_SHARE);//点击取消“同意共享”
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before the default handling runs.
        NBSActionInstrumentation.onKeyDownAction( keyCode,this.getClass().getName());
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
        // The app state monitor is told before super.onStart, and timing ends after it.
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

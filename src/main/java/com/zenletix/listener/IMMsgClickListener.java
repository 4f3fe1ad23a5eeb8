package com.zenletix.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privalio.ui.chat.view.AppAccountMsgBaseView;
import com.privalio.ui.chat.view.WebPageView;
import com.elteVia.manager.ActivityManager;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.module.meeting.Zoom_newMeetingRecordDetailsActivity;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.apprentice.bean.event.OpenKnowledgeEvent;
import com.zenletix.mentoring.homework.activity.ExperienceActivity;
import com.zenletix.mentoring.homework.activity.HomeWorkDetailActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.mentoring.performance.activity.PerformanceActivity;
import com.zenletix.mentoring.projectsummarize.activity.ProjectSummariseActivity;
import com.zenletix.mentoring.tutor.activity.TutorDetailActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.ui.mixtrain.util.MixTrainUtils;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.utils.VersionControlUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.meeting.ui.activity.Zoom_MeetingDetailsActivity;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Routes a tapped IM template or web-page message to a screen, chosen by the message's app_id, its
 * nested imJson.code, or, failing both, a plain url field.
 */
@NBSInstrumented
public class IMMsgClickListener implements AppAccountMsgBaseView.IMsgClickListener, WebPageView.IMsgClickListener {
    private Context mContext;

    /**
     * The context is kept but only read by the offline-score branch; every other branch launches
     * from the top activity found at click time.
     */
    public IMMsgClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(JSONObject json) {
        if (json != null) {
            // json is already typed JSONObject here, so the instrumented toString branch is the
            // one that runs.
            Log.i(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json));
            // With no foreground activity the click is dropped silently, since every target below
            // needs an activity to start from.
            Activity activity = ActivityManager.getTopActivity();
            if (activity != null) {
                Alert.getInstance().init(activity);
                Intent intent = new Intent();
                // A message needs both app_id and lint_target to use the app routing; otherwise it
                // falls through to the url branch, and with neither present nothing happens.
                if (!json.isNull("app_id") && !json.isNull("lint_target")) {
                    //手机是否需要强更：需要则不跳转，不需要则跳转
                    boolean result = VersionControlUtils.getInstance().isNeedUpgrade(json.optString("lint_target"));
                    // When the target needs a newer app version, navigation stops here and nothing
                    // is opened.
                    if (result)
                        return;
                    String appId = json.optString("app_id");
                    if ("assist__50__1".equals(appId)) {
                        // For a target ending in ".../playrecording?x=..." the path segment
                        // "playrecording" comes back as the meeting id, which marks it as a
                        // recording link rather than a meeting.
                        String meetingId = getMeetingId(json.optString("lint_target"));
                        if ("playrecording".equals(meetingId)) {
                            String urlstr = getConfigId(json.optString("lint_target"));
                            String confid = "";
                            try {
                                // The conference id arrives URL-encoded; if decoding throws,
                                // confid stays empty and no screen opens.
                                confid = URLDecoder.decode(urlstr, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A recording link with no value after "=" is ignored rather than
                            // opening an empty detail page.
                            if (confid != null && !"".equals(confid)) {
                                intent.setClass(activity, Zoom_newMeetingRecordDetailsActivity.class);
                                intent.putExtra("confid", confid);
                                activity.startActivity(intent);
                            }
                        } else {
                            intent.setClass(activity, Zoom_MeetingDetailsActivity.class);
                            // Any other segment is passed through as the meeting id, even an empty
                            // string when the target has no "/" and no meetingId parameter.
                            intent.putExtra("meetingId", meetingId);
                            activity.startActivity(intent);
                        }
                    }else if ("assist__50__2".equals(appId)) {
                        JSONObject imJson = json.optJSONObject("imJson");
                        String code = null;
                        if(imJson!=null){
                            // A missing code becomes "", so both a missing imJson and an empty
                            // code take the web fallback below.
                            code = imJson.optString("code", "");
                        }
                        if (!Utils.isEmpty(code)) {
                            //师带徒
                            Intent intentMentoring = new Intent();
                            // These five ids are set on every mentoring intent up front; the
                            // activity branches below add only their own type or title.
                            intentMentoring.putExtra("teacherId", imJson.optString("teacherId"));
                            intentMentoring.putExtra("studentId", imJson.optString("studentId"));
                            intentMentoring.putExtra("taskId", imJson.optString("taskId"));
                            intentMentoring.putExtra("mapId", imJson.optString("mapId"));
                            intentMentoring.putExtra("projectId", imJson.optString("projectId"));
                            switch (code) {
                                case "mentoringTeacher"://师傅列表
                                    intentMentoring.setClass(activity, TutorListActivity.class);
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "mentoringStudent"://徒弟列表
                                    intentMentoring.setClass(activity, ApprenticeListActivity.class);
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "mentoringWorkToTeacher"://发送作业给师傅
                                    intentMentoring.setClass(activity, HomeWorkDetailActivity.class);
                                    intentMentoring.putExtra("type", HomeworkActivity.Type.MASTER_HOMEWORK.getType());
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "mentoringPracticeToTeacher"://发送实操给师傅
                                    intentMentoring.setClass(activity, OperationActivity.class);
                                    intentMentoring.putExtra("title", imJson.optString("taskName"));
                                    // 1 marks the teacher's view of an operation task; the student
                                    // branches below pass 0.
                                    intentMentoring.putExtra("OPERATION_APPRENTICE", 1);
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "mentoringSummaryToTeacher"://发送心得体会给师傅
                                    intentMentoring.setClass(activity, ExperienceActivity.class);
                                    intentMentoring.putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "mentoringQuestionnareToTeacher":
                                    // This opens a web page through the event bus instead of an
                                    // intent; the ids become path segments, so an absent id leaves
                                    // an empty segment in the URL.
                                    EventBus.getDefault().post(new OpenKnowledgeEvent(ConstantsData.DEFAULT_BASE_WEB+"#/app/trainingmine/studentevaluatingdetail/"+imJson.optString("projectId")+"/"+imJson.optString("teacherId")+"/"+imJson.optString("studentId")+"?t=1"
                                            , "webview", "", false));
                                    break;
                                case "mentoringExamScoreToTeacher":
                                    // Exam statistics live under the "e/" sub-path of the web
                                    // base, unlike the evaluation page above.
                                    EventBus.getDefault().post(new OpenKnowledgeEvent(ConstantsData.DEFAULT_BASE_WEB+"e/#/app/exams/"+imJson.optString("examArrangeId")+"/userexamstatistics?userexamid="+imJson.optString("userExamId")
                                            , "webview", "", false));
                                    break;
                                case "selfRatingMsgToTeacher":  //学员提交自评 IM消息
                                    intentMentoring.setClass(activity, TutorDetailActivity.class);
                                    intentMentoring.putExtra("TYPE_TUTOR_DETAIL", 0);
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "UpdatePlanNotice":  //重新分配任务
                                case "SendUrgencyNotice":  //催促任务
                                case "PromotePlanNotice":
                                    OpenMedia.openPlanDetail(imJson.optString("id"));  //任务详情
                                    break;
                                case "MtReleaseUser":
                                    MixTrainUtils.openMixDetail(imJson.optString("id"));
                                    break;
                                case "LiveAnnouncement":
                                   String roomId = imJson.optString("roomId");
                                   String password = imJson.optString("password");
                                    UtilsMain.openLive(activity, roomId,password);

                                    break;
                                case "StartExamNotice":
                                    OpenMedia.openExam(imJson.optString("id"), imJson.optString("examid"), imJson.optString("userexammapid"));
                                    break;
                                //尽调
                                case "checkingListNoti":
                                    // The check SDK is initialised with the base URLs before every
                                    // entry, so either branch works without the other having run.
                                    CheckSDKhelper.getIns().init(activity, ConstantsData.DEFAULT_BASE_API, ConstantsData.DEFAULT_BASE_COMMON_URL);
                                    CheckSDKhelper.getIns().goModule(activity);
                                    break;
                                case "checkingResultNoti":
                                    String shopId = imJson.optString("shopId");
                                    CheckSDKhelper.getIns().init(activity, ConstantsData.DEFAULT_BASE_API, ConstantsData.DEFAULT_BASE_COMMON_URL);
                                    CheckSDKhelper.getIns().goResult(activity, shopId);
                                    break;
                                //current student apprentice board submit project summary //学生-学习看板-我的项目-提交总结
                                case "endProjectMsgToStudent":
                                    // The endProject and principal branches use the outer intent
                                    // and a Bundle under extra_params, not the flat extras of
                                    // intentMentoring.
                                    intent.setClass(activity, ProjectSummariseActivity.class);
                                    Bundle bundleStudent = new Bundle();
                                    bundleStudent.putInt("role_type", 1);
                                    bundleStudent.putString("mapId", imJson.optString("mapId"));
                                    bundleStudent.putString("projectId", imJson.optString("projectId"));
                                    bundleStudent.putString("teacherId", imJson.optString("teacherId"));
                                    bundleStudent.putString("studentId", imJson.optString("studentId"));
                                    intent.putExtra("extra_params", bundleStudent);
                                    activity.startActivity(intent);
                                    break;
                                //current principal school board:project mangement  //校长-学校看板-项目管理
                                case "endProjectMsgToPrincipal":
                                    intent.setClass(activity, ProjectSummariseActivity.class);
                                    Bundle bundleAdministrator = new Bundle();
                                    bundleAdministrator.putInt("role_type", 2);
                                    bundleAdministrator.putString("mapId", imJson.optString("mapId"));
                                    bundleAdministrator.putString("projectId", imJson.optString("projectId"));
                                    bundleAdministrator.putString("teacherId", imJson.optString("teacherId"));
                                    intent.putExtra("extra_params", bundleAdministrator);
                                    activity.startActivity(intent);
                                    break;
                                //学员-学习看板-我的项目-作业-校长评价
                                //学员-学习看板-我的项目-实操-校长评语
                                //学员-学习看板-我的项目-自评-校长评语
                                //学员-学习看板-我的项目-心得体会-校长评语
                                //学员-学习看板-我的项目-线下考评-校长评语
                                //自评-校长评语
                                case "principalCommentsMsg":
                                    //当前用户即该老师时 role_type=0，否则 role_type=1
                                    intent.setClass(activity, ProjectSummariseActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    // role_type 0 when the current user is the teacher named in
                                    // the message, otherwise 1.
                                    if(imJson.optString("teacherId").equals(ZenletixDbUtils.getInstance().getUserId())){
                                        bundle2.putInt("role_type", 0);
                                    }else{
                                        bundle2.putInt("role_type", 1);
                                    }
                                    bundle2.putString("mapId", imJson.optString("mapId"));
                                    bundle2.putString("projectId", imJson.optString("projectId"));
                                    bundle2.putString("teacherId", imJson.optString("teacherId"));
                                    bundle2.putString("studentId", imJson.optString("studentId"));
                                    intent.putExtra("extra_params", bundle2);
                                    activity.startActivity(intent);
                                    break;
                                //学生的作业 老师的批注
                                case "backWorkMsgToStudent":
                                    intentMentoring.setClass(activity, HomeWorkDetailActivity.class);
                                    intentMentoring.putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
                                    activity.startActivity(intentMentoring);
                                    break;
                                //学生-实操-老师批注
                                case "backPracticeMsgToStudent":
                                    intentMentoring.setClass(activity, OperationActivity.class);
                                    intentMentoring.putExtra("title", imJson.optString("taskName"));
                                    intentMentoring.putExtra("OPERATION_APPRENTICE", 0);
                                    activity.startActivity(intentMentoring);
                                    break;
                                case "experiencesMsgToStudent":
                                    intentMentoring.setClass(activity, ExperienceActivity.class);
                                    intentMentoring.putExtra("type", HomeworkActivity.Type.STUDENT_EXPERIENCE.getType());
                                    activity.startActivity(intentMentoring);
                                    break;
                                //学生-学习看板-我的项目-作业-老师评分
                                case "workScoreMsgToStudent":
                                    intentMentoring.setClass(activity, HomeWorkDetailActivity.class);
                                    intentMentoring.putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
                                    activity.startActivity(intentMentoring);
                                    break;
                                //学生-学习看板-我的项目-实操-老师评分
                                case "practiceScoreMsgToStudent":
                                    intentMentoring.setClass(activity, OperationActivity.class);
                                    intentMentoring.putExtra("title", imJson.optString("taskName"));
                                    intentMentoring.putExtra("OPERATION_APPRENTICE", 0);
                                    activity.startActivity(intentMentoring);
                                    break;
                                //学生-学习看板-我的项目-线下考评-考评反馈
                                case "offlineScoreMsgToStudent":
                                    //跳转到线下成绩页面.
                                    intent.setClass(mContext, PerformanceActivity.class);
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putInt("role_type", 1);
                                    bundle3.putString("periodId", imJson.optString("periodId"));
                                    bundle3.putString("projectId", imJson.optString("projectId"));
                                    bundle3.putString("taskId", imJson.optString("taskId"));
                                    bundle3.putString("studentId", imJson.optString("studentId"));
                                    bundle3.putString("teacherId", imJson.optString("teacherId"));
                                    bundle3.putString("mapId", imJson.optString("mapId"));
                                    intent.putExtra("extra_params", bundle3);
                                    activity.startActivity(intent);
                                    break;

                                default:
                                    // An unknown code opens lint_target in the in-app web view,
                                    // the same as the no-code path.
                                    intent.putExtra("isReplace", true);
                                    intent.setClass(activity, InnerWebViewActivity.class);
                                    intent.putExtra("url", json.optString("lint_target"));
                                    activity.startActivity(intent);
                                    break;
                            }
                        } else {
                            // Community links, recognised by "bbs/#" in the target, open in the
                            // community web view instead of the general one.
                            if (json.optString("lint_target").contains("bbs/#")) {
                                Intent intentCOmmunity = new Intent();
                                intentCOmmunity.setClass(activity, CommunityWebViewActivity.class);
                                intentCOmmunity.putExtra("COMMUNITY_WEBVIEW_URL", json.optString("lint_target"));
                                activity.startActivity(intentCOmmunity);
                            } else {
                                intent.putExtra("isReplace", true);
                                intent.setClass(activity, InnerWebViewActivity.class);
                                intent.putExtra("url", json.optString("lint_target"));
                                activity.startActivity(intent);
                            }
                        }
                    } else {
                        // Any app_id other than the two handled ones opens lint_target as a web
                        // page.
                        intent.putExtra("isReplace", true);
                        intent.setClass(activity, InnerWebViewActivity.class);
                        intent.putExtra("url", json.optString("lint_target"));
                        Log.w("IM打开的链接:" + json.optString("lint_target"));
                        activity.startActivity(intent);
                    }
                } else if (!json.isNull("url")) {
                    intent.setClass(activity, InnerWebViewActivity.class);
                    intent.putExtra("url", json.optString("url"));
                    intent.putExtra("title", json.optString("title"));
                    intent.putExtra("imageUrl", json.optString("img"));
                    intent.putExtra("summary", json.optString("summary"));
                    intent.putExtra("isReplace", true);
                    intent.putExtra("isShowToolBar", true);
                    // optString turns a present extra object into its JSON text, so a non-empty
                    // result means extra exists; a non-object extra would make optJSONObject
                    // return null here.
                    if (!"".equals(json.optString("extra", ""))) {
                        intent.putExtra("id", json.optJSONObject("extra").optString("id",""));
                        intent.putExtra("sqId", json.optJSONObject("extra").optString("sqId",""));
                        intent.putExtra("type", json.optJSONObject("extra").optInt("type",0));
                    }
                    intent.putExtra("isShare", true);
                    Log.w("IM打开的链接:" + json.optString("url"));
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Prefers the meetingId query parameter; otherwise takes the last path segment, cut at "?".
     * For "a/b/123?x=1" the result is "123".
     */
    private String getMeetingId(String url) {
        String mid = Utils.getParamByKey(url, "meetingId");
        if ("".equals(mid) && url.contains("/")) {
            if (url.contains("?"))
                mid = url.substring(url.lastIndexOf("/", url.indexOf("?")) + 1, url.indexOf("?"));
            else
                mid = url.substring(url.lastIndexOf("/") + 1);
        }
        return mid;
    }

    /**
     * Returns everything after the first "=", so "p?confid=abc&k=v" gives "abc&k=v"; an empty,
     * null or "="-less url gives "".
     */
    private String getConfigId(String url) {
        String confid = "";
        if (!TextUtils.isEmpty(url) && url.contains("=")) {
            confid = url.substring(url.indexOf("=") + 1, url.length());
        }
        return confid;
    }
}

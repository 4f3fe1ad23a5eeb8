/*
 * Routes a tapped push notification or IM message, given as a JSONObject payload, to the screen it
 * points at. click takes the current top activity from ActivityManager and branches on which keys
 * the payload carries. With app_id and lint_target it opens meeting screens for one app id, or
 * switches on the imJson "code" for another. With only a url it opens MainWebViewActivity with
 * sharing extras; with neither, an IM click opens the message list. Many branches ask UtilsMain
 * whether a module is served as H5 and whether it needs an upgrade before starting a native
 * screen, and openWebview is the shared fallback that loads lint_target.
 */
package com.zenletix.module.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elteVia.manager.ActivityManager;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.mentoring.apprentice.activity.ApprenticeDetailActivity;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.offlinecourse.activity.OfflineCourseActivity;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.mentoring.projectsummarize.activity.ProjectSummaryActivity;
import com.zenletix.mentoring.tutor.activity.TutorDetailActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.meeting.Zoom_newMeetingRecordDetailsActivity;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.projectsign.activity.ProjectSignDetailActivity;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zenletix.module.xuanke.activity.XuankeSquareMyActivity;
import com.zenletix.offline.utils.OfflineUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.meeting.ui.activity.Zoom_MeetingDetailsActivity;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.ui.activity.PaiseActivity;

import java.io.Serializable;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds no state: every member is static and each click reads the top activity again, so nothing
 * carries over from one click to the next.
 */
public class NotifyOnClick {
	/**
	 * The context argument is used only for some upgrade checks and to set the
	 * OfflineCourseActivity class; every screen is started from the top activity instead. isIM
	 * matters only when the payload has neither the app_id/lint_target pair nor a url.
	 */
	public static void click(JSONObject openJson,Context context,boolean isIM) {
		if (null == openJson)
			return;
		Log.i(openJson instanceof JSONObject?NBSJSONObjectInstrumentation.toString(openJson):openJson.toString());
		// Screens are started from the visible activity, so no new-task flag is needed; when no
		// activity is on top the click is dropped without any feedback.
		Activity activity = ActivityManager.getTopActivity();
		if (null == activity)
			return;
		// Binds Alert to the same activity so later Alert calls, such as the dialog in the
		// Apply_Created branch, use the window that is on screen.
		Alert.getInstance().init(activity);
		// Shared intent for the branches that start MainWebViewActivity, ProjectSummaryActivity,
		// OfflineCourseActivity or the meeting screens; other branches use the preloaded intent
		// below or build their own.
		Intent intent1 = new Intent();

		// isNull is true both for a missing key and for a JSON null, so both keys must hold real
		// values; otherwise control falls through to the url check.
		if (!openJson.isNull("app_id") && !openJson.isNull("lint_target")) {
			// When VersionControlUtils reports that this target needs an upgrade, click ends here
			// and opens nothing.
			if (VersionControlUtils.getInstance().isNeedUpgrade(openJson.optString("lint_target"))){
				return;
			}
			String appId = openJson.optString("app_id");
			if ("assist__50__1".equals(appId)) {
				String urlTarget = openJson.optString("lint_target");
				// The last path segment, or the meetingId parameter, decides the screen: a segment
				// of "playrecording" means a replay and anything else is taken as a meeting id.
				String meetingId = getMeetingId(urlTarget);

				if ("playrecording".equals(meetingId)) {// 现原生webview和基础webview
														// 打开回放的app_id
					String id = "";
					// getConfigId returns everything after the first '=', so
					// ".../playrecording?confid=ab%20c" gives "ab%20c", which decodes to "ab c".
					// If decoding throws, id stays empty and no screen opens.
					String configId = getConfigId(openJson.optString("lint_target"));
					try {
						id = URLDecoder.decode(configId, "UTF-8");
					} catch (Exception e) {
						Log.e(e.getMessage());
					}
					if (null != id && !"".equals(id)) {
						intent1.setClass(activity, Zoom_newMeetingRecordDetailsActivity.class);
						intent1.putExtra("confid", id);
						activity.startActivity(intent1);
					}
				} else {// 原生webview 打开会议的app_id
					// Any other value is passed on as the meeting id, including an empty one when
					// the link has neither a meetingId parameter nor a '/'.
					intent1.setClass(activity, Zoom_MeetingDetailsActivity.class);
					intent1.putExtra("meetingId", meetingId);
					activity.startActivity(intent1);
				}
			} else if ("assist__50__2".equals(appId)) {
                String key = "";
                // imJson is optional; when it is missing or has no code, key stays empty and
                // control goes to the link-based branch after the switch.
                JSONObject imJson = openJson.optJSONObject("imJson");
                if(imJson != null){
                    key = imJson.optString("code","");
                }
                if(!Utils.isEmpty(key)){
                    // Preloaded with the five ids every mentoring screen reads; the
                    // HomeworkActivity, OperationActivity, tutor and apprentice branches start
                    // this intent, while the remaining branches ignore it.
                    Intent intent = new Intent();
                    intent.putExtra("teacherId", imJson.optString("teacherId"));
                    intent.putExtra("studentId", imJson.optString("studentId"));
                    intent.putExtra("taskId", imJson.optString("taskId"));
                    intent.putExtra("mapId", imJson.optString("mapId"));
                    intent.putExtra("projectId", imJson.optString("projectId"));
                    // Matching is exact and case-sensitive; any code not listed here goes to the
                    // default branch, which opens lint_target in the web view.
                    switch (key) {
                        case "principalCommentsMsg":
                            intent1.setClass(activity, ProjectSummaryActivity.class);
							// role_type is 0 only when the current user is the teacher named in
							// the message; every other user, including when teacherId is absent,
							// gets 1.
							if(imJson.optString("teacherId").equals(ZenletixDbUtils.getInstance().getUserId())){
								intent1.putExtra("role_type", 0);//导师
							}else{
								intent1.putExtra("role_type", 1);//学员
							}
                            intent1.putExtra("mapId", imJson.optString("mapId"));
                            intent1.putExtra("projectId", imJson.optString("projectId"));
                            intent1.putExtra("teacherId", imJson.optString("teacherId"));
                            intent1.putExtra("studentId", imJson.optString("studentId"));
                            activity.startActivity(intent1);
                            break;

                        case "mentoringExamScoreToTeacher":
                            // Nothing is started here: the exam statistics link is posted as an
                            // OpenKnowledgeEvent for an EventBus subscriber to open. With
                            // examArrangeId 7 and userExamId 9 the path becomes
                            // "e/#/app/exams/7/userexamstatistics?userexamid=9&isTutor=1" after
                            // the main web domain.
                            EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "e/#/app/exams/" + imJson.optString("examArrangeId") + "/userexamstatistics?userexamid=" + imJson.optString("userExamId") + "&isTutor=1", "webview", "",false));
                            break;

                        case "mentoringQuestionnareToTeacher":
                            // Only isNewQuestionnaire equal to 1 picks the transfer detail route;
                            // any other value, including a missing key (optInt then gives 0),
                            // picks the route built from the project, teacher and student ids.
                            String temp = imJson.optInt("isNewQuestionnaire") == 1
                                    ? "o/#/app/question/transfer/detail?tid=" + imJson.optString("projectId") + "&uid=" + imJson.optString("studentUserId") + "&isScan=2"
                                    : "#/app/trainingmine/studentevaluatingdetail/" + imJson.optString("projectId") + "/" + imJson.optString("teacherId") + "/" + imJson.optString("studentId") + "?t=1";
                            EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + temp, "webview", "",false));
                            break;

                        case "mentoringSummaryToTeacher":

                            // The five HomeworkActivity codes differ only in the Type they pass;
                            // the returned-work code and the work-score code both open
                            // STUDENT_HOMEWORK.
                            intent.setClass(activity, HomeworkActivity.class);
                            intent.putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
                            activity.startActivity(intent);
                            break;

                        case "experiencesMsgToStudent":
                            intent.setClass(activity, HomeworkActivity.class);
                            intent.putExtra("type", HomeworkActivity.Type.STUDENT_EXPERIENCE.getType());
                            activity.startActivity(intent);
                            break;

                        case "mentoringWorkToTeacher":
                            intent.setClass(activity, HomeworkActivity.class);
                            intent.putExtra("type", HomeworkActivity.Type.MASTER_HOMEWORK.getType());
                            activity.startActivity(intent);
                            break;

                        case "backWorkMsgToStudent":
                            intent.setClass(activity, HomeworkActivity.class);
                            intent.putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
                            activity.startActivity(intent);
                            break;

                        case "workScoreMsgToStudent":
                            intent.setClass(activity, HomeworkActivity.class);
                            intent.putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
                            activity.startActivity(intent);
                            break;

                        case "mentoringPracticeToTeacher":
                            // OPERATION_APPRENTICE is 1 for this teacher-facing code and 0 for the
                            // two student-facing codes below; all three take their title from
                            // taskName.
                            intent.setClass(activity, OperationActivity.class);
                            intent.putExtra("title", imJson.optString("taskName"));
                            intent.putExtra("OPERATION_APPRENTICE", 1);
                            activity.startActivity(intent);
                            break;

                        case "backPracticeMsgToStudent":
                            intent.setClass(activity, OperationActivity.class);
                            intent.putExtra("title", imJson.optString("taskName"));
                            intent.putExtra("OPERATION_APPRENTICE", 0);
                            activity.startActivity(intent);
                            break;

                        case "practiceScoreMsgToStudent":
                            intent.setClass(activity, OperationActivity.class);
                            intent.putExtra("title", imJson.optString("taskName"));
                            intent.putExtra("OPERATION_APPRENTICE", 0);
                            activity.startActivity(intent);
                            break;

                        case "LiveAnnouncement":
                            // A pending "live" upgrade routes to the update check; otherwise the
                            // room opens with the roomId and password from the message.
                            if(UtilsMain.isNeedUpgrade("live")){
								UtilsMain.checkUpdate(context,true,true);
							}else {
								UtilsMain.openLive(activity,imJson.optString("roomId"),imJson.optString("password"));
							}
                            break;

                        // Both codes share this branch. When the mentoringTeacher module is H5 and
                        // lint_target is present, the link opens and click returns. In every other
                        // case, H5 or not, the same rule applies: run the upgrade check if one is
                        // needed, else start the tutor list.
                        case "modifyLaunchedOjtTutorTemplate":
                        case "mentoringTeacher":
                            intent.setClass(activity, TutorListActivity.class);
                            if (UtilsMain.isOpenH5("mentoringTeacher")){
								String mentoringTeacherUrl = openJson.optString("lint_target");
								if (!Utils.isEmpty(mentoringTeacherUrl)) {
									OpenMedia.loadInner(mentoringTeacherUrl,false);
									return;
								}
								if(UtilsMain.isNeedUpgrade("mentoringTeacher")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}else {
								if(UtilsMain.isNeedUpgrade("mentoringTeacher")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}

                            break;

                        // Uses the mentoringStudent flags but opens the apprentice detail screen,
                        // which receives only the five ids preloaded into the intent.
                        case "modifyLaunchedOjtStuTemplate":
                            intent.setClass(activity, ApprenticeDetailActivity.class);
							if (UtilsMain.isOpenH5("mentoringStudent")){
								String mentoringStudentUrl = openJson.optString("lint_target");
								if (!Utils.isEmpty(mentoringStudentUrl)) {
									OpenMedia.loadInner(mentoringStudentUrl,false);
									return;
								}
								if(UtilsMain.isNeedUpgrade("mentoringStudent")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}else {
								if(UtilsMain.isNeedUpgrade("mentoringStudent")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}
                            break;

                        case "mentoringStudent":
                            intent.setClass(activity, ApprenticeListActivity.class);
							if (UtilsMain.isOpenH5("mentoringStudent")){
								String mentoringStudentUrl = openJson.optString("lint_target");
								if (!Utils.isEmpty(mentoringStudentUrl)) {
									OpenMedia.loadInner(mentoringStudentUrl,false);
									return;
								}
								if(UtilsMain.isNeedUpgrade("mentoringStudent")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}else {
								if(UtilsMain.isNeedUpgrade("mentoringStudent")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}

                            break;

                        case "PlanExpirationReminder":
                            // Builds a relative plan path from the message id instead of using
                            // lint_target.
                            OpenMedia.loadInner("#/mycontrol/project/plan/" + imJson.optString("id"),true);
                            break;

                        case "SendUrgencyNotice":
                        case "PromotePlanNotice":
                        case "UpdatePlanNotice":
                            // All three plan notices share one rule: H5 opens lint_target, a
                            // pending upgrade runs the update check, and otherwise the native plan
                            // detail opens for the message id.
                            if (UtilsMain.isOpenH5("plans")) {
                                openWebview(openJson);
                            } else {
								if(UtilsMain.isNeedUpgrade("plans")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									OpenMedia.openPlanDetail(imJson.optString("id"));
								}
                            }
                            break;
                        case "o2o_CourseDetails":

                            // Order of checks: H5 first, then a pending train upgrade, then
                            // whether in-app training is enabled. Only in that last case is the
                            // native detail opened by courseId (default ""); otherwise lint_target
                            // loads in the web view.
                            if (UtilsMain.isOpenH5("train")) {
                                openWebview(openJson);
                            } else {
								if(UtilsMain.isNeedUpgrade("train")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									if (LocalDataTool.getInstance().isApptrainenabled()){
										OfflineUtils.INSTANCE.openTrainingDetail(imJson.optString("courseId",""),false,false);
									}else {
										intent1.setClass(activity, MainWebViewActivity.class);
										intent1.putExtra("isReplace", true);
										intent1.putExtra("url", openJson.optString("lint_target"));
										activity.startActivity(intent1);
									}
								}
                            }
                            break;

                        case "o2o_ProjectDetails":

                            if (UtilsMain.isOpenH5("train")) {
                                openWebview(openJson);
                            } else {
								if(UtilsMain.isNeedUpgrade("train")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									if (LocalDataTool.getInstance().isApptrainenabled()){
										// Same rule as the course branch above, but the id comes
										// from trainingId.
										OfflineUtils.INSTANCE.openTrainingDetail(imJson.optString("trainingId",""),false,false);
									}else {
										intent1.setClass(activity, MainWebViewActivity.class);
										intent1.putExtra("isReplace", true);
										intent1.putExtra("url", openJson.optString("lint_target"));
										activity.startActivity(intent1);
									}
								}
							}
                            break;
						case "XUANKE_UPDATE_BACK":
							// Either H5 opens lint_target, or, without a pending upgrade, the
							// native "my" selection screen opens with no extras.
							if (UtilsMain.isOpenH5("xuanyecenter")) {
								openWebview(openJson);
							} else {
								if(UtilsMain.isNeedUpgrade("xuanyecenter")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									Intent XUANKE_UPDATE_BACK = new Intent(activity, XuankeSquareMyActivity.class);
									activity.startActivity(XUANKE_UPDATE_BACK);
								}
							}
							break;
						case "CREDIT_THUMBS_UP":
                            if (UtilsMain.isOpenH5("rank")) {
                                openWebview(openJson);
                            } else {
								if(UtilsMain.isNeedUpgrade("rank")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									// ConstantHelper is initialised with the main API domain
									// before each native ranking screen opens; thumbsType is 1
									// here and 0 in the hour branch below.
									ConstantHelper.getIns().init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
									Intent CREDIT_THUMBS_UP = new Intent(activity, PaiseActivity.class);
									CREDIT_THUMBS_UP.putExtra("thumbsType", 1);
									activity.startActivity(CREDIT_THUMBS_UP);
								}
							}
                            break;
						case "HOUR_THUMBS_UP":
							if (UtilsMain.isOpenH5("rank")) {
								openWebview(openJson);
							} else {
								if(UtilsMain.isNeedUpgrade("rank")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									ConstantHelper.getIns().init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
									Intent HOUR_THUMBS_UP = new Intent(activity, PaiseActivity.class);
									HOUR_THUMBS_UP.putExtra("thumbsType", 0);
									activity.startActivity(HOUR_THUMBS_UP);
								}
							}
							break;
						case "Urge_OJT_Pro_Tutor":
						case "selfRatingMsgToTeacher":
							// TYPE_TUTOR_DETAIL 0 is set before the H5 check, so it applies only
							// when the native tutor detail is started.
							intent.setClass(activity, TutorDetailActivity.class);
							intent.putExtra("TYPE_TUTOR_DETAIL", 0);
							if (UtilsMain.isOpenH5("mentoringTeacher")){
								String provide = openJson.optString("lint_target");
								if (!Utils.isEmpty(provide)) {
									OpenMedia.loadInner(provide,false);
									return;
								}
								if(UtilsMain.isNeedUpgrade("mentoringTeacher")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}else {
								if(UtilsMain.isNeedUpgrade("mentoringTeacher")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}
							break;
						case "Urge_OJT_Pro_Stu":
						case "projectDetailRemindTemplate":
							intent.setClass(activity, ApprenticeListActivity.class);
							// Same flow as the tutor codes above, but with the mentoringStudent
							// flags and the apprentice list screen.
							if (UtilsMain.isOpenH5("mentoringStudent")){
								String provide = openJson.optString("lint_target");
								if (!Utils.isEmpty(provide)) {
									OpenMedia.loadInner(provide,false);
									return;
								}
								if(UtilsMain.isNeedUpgrade("mentoringStudent")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}else {
								if(UtilsMain.isNeedUpgrade("mentoringStudent")){
									UtilsMain.checkUpdate(activity,true,true);
								}else {
									activity.startActivity(intent);
								}
							}
							break;

                        case "MtReleaseUser":
                            if (UtilsMain.isOpenH5("mixed")) {
                                openWebview(openJson);
                                // Returning here ends click just as break would, since nothing
                                // runs after the switch.
                                return;
                            } else {
								if(UtilsMain.isNeedUpgrade("mixed")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									MixTrainUtils.openMixDetail(imJson.optString("id"));
								}
                            }
                            break;
						case "qidaSparringInvitation":
						{
							// Opens lint_target straight away, without consulting any H5 or
							// upgrade flag.
							MainWebViewActivity.startActivity(activity,
									true, true,
									true,"",openJson.optString("lint_target"));
						}
							break;
						case "Apply_Created":
                            if (UtilsMain.isOpenH5("projectsign")) {
                                openWebview(openJson);
                            } else {
								if(UtilsMain.isNeedUpgrade("projectsign")){
									UtilsMain.checkUpdate(context,true,true);
								}else {
									// applyType defaults to "0"; only "1" opens the web sign
									// detail route for the id, and every other value fetches the
									// project detail and opens the native screen.
									if ("1".equals(imJson.optString("applyType", "0"))){
										// 课程报名
										OpenMedia.loadInner("o/#/app/training/trainingsigndetail?sid="+imJson.optString("id", ""),true);
									} else {
										// The dialog is shown before the request starts so the
										// user sees progress while the detail loads.
										Alert.getInstance().showDialog();
										// Closes a project sign detail screen that is already
										// open, so the one started on success does not stack on
										// top of it.
										if (AppManager.getAppManager().isStartActivity(ProjectSignDetailActivity.class)){
											AppManager.getAppManager().finishActivity(ProjectSignDetailActivity.class);
										}
										// GET_APPLYDETAIL is formatted with the message id. Only
										// the success callback is overridden, so on failure no
										// screen opens beyond whatever JsonHttpHandler does by
										// default.
										HttpUtil.get(String.format(ApiSuffix.GET_APPLYDETAIL, imJson.optString("id", "")), new JsonHttpHandler(){

											@Override
											public void onSuccessJSONObject(int statusCode, JSONObject response) {
												super.onSuccessJSONObject(statusCode, response);
												Intent intent = new Intent(activity, ProjectSignDetailActivity.class);
												// The response is turned back into text and parsed
												// by Gson into a ProjectDetailBean, which travels as
												// a Serializable extra alongside type 0.
												intent.putExtra("projectDetail", (Serializable) NBSGsonInstrumentation.fromJson(HttpUtil.getGson(), response instanceof JSONObject?NBSJSONObjectInstrumentation.toString(response):response.toString(), ProjectDetailBean.class));
												intent.putExtra("type", 0);
												activity.startActivity(intent);
											}
										});
									}
								}
                            }
                            break;
						case "checkingResultNoti":
							String shopId=imJson.optString("shopId");

							// CheckSDKhelper is initialised with the main and common API domains
							// before every call into it, here and in the list branch below.
							CheckSDKhelper.getIns().init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain(), ApiDomainUtils.getInstance().getApiDomain().getCommonApiDomain());
							CheckSDKhelper.getIns().goResult(activity,shopId);
							break;
                        case "checkingListNoti":
                            CheckSDKhelper.getIns().init(activity, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain(), ApiDomainUtils.getInstance().getApiDomain().getCommonApiDomain());
                            CheckSDKhelper.getIns().goModule(activity);
                            break;

							case "offlineScoreMsgToStudent":
								// The Bundle goes in as a single extra, extra_params, holding
								// role_type 1 and the ids. If the H5 branch then switches the
								// class to MainWebViewActivity, the bundle stays attached to the
								// intent.
								intent1.setClass(context, OfflineCourseActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("role_type", 1);
								bundle.putString("periodId", imJson.optString("periodId"));
								bundle.putString("projectId", imJson.optString("projectId"));//项目ID
								bundle.putString("taskId", imJson.optString("taskId"));
								bundle.putString("studentId", imJson.optString("studentId"));//学员ID
								bundle.putString("teacherId", imJson.optString("teacherId"));//导师ID
								bundle.putString("mapId", imJson.optString("mapId"));
								intent1.putExtra("extra_params", bundle);
								if (UtilsMain.isOpenH5("mentoringStudent")) {
									intent1.setClass(activity, MainWebViewActivity.class);
									intent1.putExtra("isReplace", true);
									intent1.putExtra("url", openJson.optString("lint_target"));
									activity.startActivity(intent1);
								}else {
									if(UtilsMain.isNeedUpgrade("mentoringStudent")){
										UtilsMain.checkUpdate(activity,true,true);
									}else {
										activity.startActivity(intent1);
									}
								}

								break;
							case "endProjectMsgToStudent":
								// role_type is 1 when the project ends for a student and 2 for a
								// principal, next to 0 and 1 used for teacher and student in the
								// comments branch.
								intent1.setClass(activity, ProjectSummaryActivity.class);
								intent1.putExtra("role_type", 1);
								intent1.putExtra("mapId", imJson.optString("mapId"));
								intent1.putExtra("projectId", imJson.optString("projectId"));//项目ID
								intent1.putExtra("teacherId", imJson.optString("teacherId"));//导师ID
								intent1.putExtra("studentId", imJson.optString("studentId"));//学员ID
								activity.startActivity(intent1);
								break;
							case "endProjectMsgToPrincipal":
								intent1.setClass(activity, ProjectSummaryActivity.class);
								intent1.putExtra("role_type", 2);
								intent1.putExtra("mapId", imJson.optString("mapId"));
								intent1.putExtra("projectId", imJson.optString("projectId"));//项目ID
								intent1.putExtra("teacherId", imJson.optString("teacherId"));//导师ID
								intent1.putExtra("studentId", imJson.optString("studentId"));//学员ID
								activity.startActivity(intent1);
								break;
							default:
								// unknown template codes open the target link in the web view
								intent1.putExtra("isReplace", true);
								intent1.setClass(activity, MainWebViewActivity.class);
								intent1.putExtra("url", openJson.optString("lint_target"));
								activity.startActivity(intent1);
								break;
                    }
                } else {
                    // Without a code, the link alone decides: links containing "bbs/#" get the
                    // community config set up and open in the community web view, and all other
                    // links open in the main web view.
                    if (openJson.optString("lint_target").contains("bbs/#")) {
                        UtilsMain.initCommunityConfig();
                        intent1.setClass(activity, CommunityWebViewActivity.class);
                        intent1.putExtra("COMMUNITY_WEBVIEW_URL", openJson.optString("lint_target"));
                        activity.startActivity(intent1);
                    } else {
                        openWebview(openJson);
                    }
                }
            } else {
				// Any app_id other than the two handled above just loads lint_target.
				openWebview(openJson);
			}
		} else if (!openJson.isNull("url")) {
            // 打开原生webview
            intent1.setClass(activity, MainWebViewActivity.class);
            intent1.putExtra("url", openJson.optString("url"));
            intent1.putExtra("title", openJson.optString("title"));
            intent1.putExtra("imageUrl", openJson.optString("img"));
            intent1.putExtra("summary", openJson.optString("summary"));
            intent1.putExtra("isReplace", true);
            intent1.putExtra("isShowToolBar", true);
			// Both checks are needed: optString rules out a missing or empty extra, and
			// optJSONObject rules out an extra that is not an object. Only then are id, sqId and
			// type copied, with defaults "", "" and 0.
			if (!"".equals(openJson.optString("extra",""))&&null!=openJson.optJSONObject("extra")){
				intent1.putExtra("id", openJson.optJSONObject("extra").optString("id",""));
				intent1.putExtra("sqId", openJson.optJSONObject("extra").optString("sqId",""));
				intent1.putExtra("type", openJson.optJSONObject("extra").optInt("type",0));
			}
			intent1.putExtra("isShare", true);
            Log.w("IM打开的链接:" + openJson.optString("url"));
            activity.startActivity(intent1);
        } else {
			// Reached when the payload has neither key pair nor url. IM clicks open the message
			// screen at tab index 1, and other clicks do nothing.
			if (isIM){
				/**
				 * 为推送服务，判断其他是否需要处理
				 */
				intent1.setClass(activity, MessageActivity.class);
				intent1.putExtra("extra_select_tab",1);
				activity.startActivity(intent1);
			}
        }
	}

	/**
	 * Prefers the meetingId query parameter. When that comes back empty and the link has a '/',
	 * the last path segment before any '?' is used instead. For "a/b/991?x=1", indexOf('?') is 7,
	 * the last '/' before it is at 3, and the substring from 4 to 7 is "991". Without a '/', the
	 * empty parameter result is returned.
	 */
	private static String getMeetingId(String url) {
		String meetingid = Utils.getParamByKey(url, "meetingId");
		if ("".equals(meetingid) && url.contains("/")) {
			if (url.contains("?")) {
				meetingid = url.substring(url.lastIndexOf("/", url.indexOf("?")) + 1, url.indexOf("?"));
			} else {
				meetingid = url.substring(url.lastIndexOf("/") + 1);
			}
		}
		return meetingid;
	}

	/**
	 * Takes everything after the first '=', so "x?confid=12&y=3" yields "12&y=3", later parameters
	 * included. A null, empty or '='-free url yields "".
	 */
	private static String getConfigId(String url) {
		String id = "";
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("=")) {
				id = url.substring(url.indexOf("=") + 1, url.length());
			}
		}
		return id;
	}

	/**
	 * Fetches the top activity again so it can be called with only the payload. It opens
	 * lint_target in MainWebViewActivity with isReplace set, and does nothing when no activity is
	 * on top.
	 */
	private static void openWebview(JSONObject openJson){
		Activity activity = ActivityManager.getTopActivity();
		if (null == activity)
			return;
		Alert.getInstance().init(activity);
		Intent intent1 = new Intent();
		intent1.setClass(activity, MainWebViewActivity.class);
		intent1.putExtra("isReplace", true);
		intent1.putExtra("url", openJson.optString("lint_target"));
		Log.w("IM打开的链接:" + openJson.optString("lint_target"));
		activity.startActivity(intent1);
	}
}

package com.zenletix.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenletix.R;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.exams.activity.ExamDetailActivity;
import com.zenletix.module.login.activity.UnboundMobileActivity;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.play.activity.AudioPlayActivity;
import com.zenletix.module.play.activity.KnowledgeNoPermissionActivity;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.play.activity.PDFViewActivity;
import com.zenletix.module.play.activity.PdfPicReaderActivity;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.task.activity.TaskDetailActivity;
import com.zenletix.module.task.bean.TaskDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.bean.BaiDuDocBean;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that turn a knowledge item into the screen that shows it. Most paths start
 * activities from AppManager's current context rather than a caller's context, and most network
 * paths show the shared Alert loading dialog first and hide it in the response handler.
 */
public class OpenMedia {

	/**
	 * URL of the most recent download started by gotoDocDownloadPage. cancelDown cancels only this
	 * one URL, so starting a second download replaces the one that can be cancelled.
	 */
	private static volatile String nowDown="";
	/**
	 * Shared by every download. It is reset in onStart and checked in onDownLoadedFinsh, so
	 * opening the reader after a finished download depends on no failure having been reported
	 * since the last start.
	 */
	private static boolean downloadFailed=false;

	/**
	 * On a mobile connection, when Utils.needShowNetwork() asks for it, the permission check runs
	 * only after the user confirms. Cancel just hides the dialog and opens nothing.
	 */
	public static void openKnowledgeProtocol(final Context context, final String type,final JSONObject prm){
		if (Utils.needShowNetwork()) {
			if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.MOBILE) {
				Alert.getInstance().showTwo(context.getString(R.string.knowledge_downloadselectlist_msg_wwantip), context.getString(R.string.common_msg_prompt1), context.getString(R.string.common_cancel), context.getString(R.string.common_btn_continue), new AlertBackLinstenerImpl() {
					@Override
					public void rightBtn() {
						super.rightBtn();
						// Must be set before the check continues, because the check may go on to
						// start a player.
						PlaymoduleLogic.getIns().getPlayerSession().setAllowMobilePlay(true);
						Utils.updateShowNetwork();
						knowledgePermissionCheck(context,type,prm);
					}

					@Override
					public void leftBtn() {
						super.leftBtn();
						Alert.getInstance().hideDialog();
					}
				});
			}else {
				knowledgePermissionCheck(context,type,prm);
			}
		}else {
			knowledgePermissionCheck(context,type,prm);
		}
	}

	/**
	 * Returns silently when classifyId, type or id is empty. Otherwise it maps classifyId to the
	 * protocol type used by openKnowledge(Context, String, JSONObject). A classifyId not listed
	 * here leaves type as passed in.
	 */
	public static void openKnowledge(final Context context, String type, String classifyId,
									 String id, String pid, String cid, int t){
		if(Utils.isEmpty(classifyId) || Utils.isEmpty(type) || Utils.isEmpty(id)){
			return;
		}
		switch (classifyId){
			case "CourseKnowledge"://课程包
				// Both arguments are type, so the incoming type is what gets matched. For example,
				// type "ScormCourse" becomes "scormcourse", and an unmatched type such as "Other"
				// is returned unchanged.
				type =getCoursePackageType(type, type);
				break;
			case "DocumentKnowledge"://文档
				if("Image".equals(type)){
					type="photo";
				}else{
					type="doc";
				}
				break;
			case "VideoKnowledge"://视频
				type="video";
				break;
			case "OteExam":
				type="exam";
				break;
			case "ArticleKnowledge":
				type="article";
				break;
			case "XuanYes":
				type="xuanyes";
				break;
		}
		// Built by string concatenation, so a quote or backslash in any id makes the text invalid
		// JSON. The JSONException is then logged and nothing opens. A null pid becomes the string
		// "null". t goes into "origin", not "t". Example: id "a1", pid "p9", cid "c3", type
		// "video", t 2 gives {"id":"a1","pid":"p9","cid":"c3","type":"video","origin":2}.
		String prm="{\"id\":\""+id+"\",\"pid\":\""+pid+"\",\"cid\":\""+cid+"\",\"type\":\""+type+"\",\"origin\":"+t+"}";
		try{
			openKnowledgeProtocol(context, type, new JSONObject(prm));
		}catch(JSONException e){
			Log.e(e.getMessage());
		}	
	}

	/**
	 * Returns type unchanged unless classifyId is one of the four course package kinds.
	 */
	private static String getCoursePackageType(String classifyId, String type) {
		if("CoursePackage".equals(classifyId)){
			type="package";
		}else if("EBookCourse".equals(classifyId)){
			type="xuanyes";
		}else if("RecordingCourse".equals(classifyId)){
			type="video";
		}else if("ScormCourse".equals(classifyId)){
			type="scormcourse";
		}
		return type;
	}

	/**
	 * Only origins 0 and 1 are checked against the server before opening. Any other origin goes
	 * straight to checkKng.
	 */
	private static void knowledgePermissionCheck(final Context context, final String type, final JSONObject prm) {
		final KnowDetailFromH5 bean = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		if(bean.getOrigin() == 0 || bean.getOrigin() ==1){
			HttpUtil.get(String.format(ApiSuffix.ROLE_APP_PERMISSION, bean.getId(), "" + bean.getOrigin()), new JsonHttpHandler(){

                @Override
                public void onSuccess(int code, String res) {
                    super.onSuccess(code, res);
					checkKng(context, type, prm, bean);
                }

				@Override
				public void onFailure(int statusCode, String res) {
					super.onFailure(statusCode, res);
					try {
						JSONObject json = new JSONObject(res);
						// Status 400 alone is enough to show the no-permission page. Any other
						// status needs a JSON body with an "error" object whose key matches. A
						// body that is not JSON is only logged and opens nothing.
						if(statusCode == 400 || (json.optJSONObject("error") != null && "apis.knowledge.view.nopermission".equals(json.optJSONObject("error").optString("key")))) {
							context.startActivity(new Intent(context, KnowledgeNoPermissionActivity.class));
						}
					} catch (JSONException e) {
						Log.e(e.getMessage());
					}
				}
			});
		}else {
			checkKng(context, type, prm, bean);
		}
	}

	/**
	 * For items inside a project (t > 0) that are not exams and have no cid, the server must first
	 * confirm project permission. Everything else opens directly.
	 */
	private static void checkKng(Context context, String type, JSONObject prm, KnowDetailFromH5 bean) {
		// A non-integer t counts as 0, which skips the project check.
		int t = Utils.isInteger(bean.getT()) ? Integer.valueOf(bean.getT()) : 0;
		if (t > 0 && !"exam".equals(type)) {
			if (Utils.isEmpty(bean.getCid())) {
				String objType = "";
				// t outside 1..5 leaves objType empty, and it is still sent as type "".
				switch (t) {
					case 1:
						objType = "plan";
						break;
					case 2:// 岗位
						objType = "position";
						break;
					case 3:// 导师
						objType = "mit";
						break;
					case 4:// 岗后
						objType = "poststudy";
						break;
					case 5:// ojt
						objType = "ojt";
						break;
				}
				Map<String, Object> kngPermissionMap = new HashMap<>();
				kngPermissionMap.put("knowledgeId", bean.getId());
				kngPermissionMap.put("type", objType);
				kngPermissionMap.put("objectId", bean.getPid());
				HttpUtil.post(ApiSuffix.ROLE_APP_PROJECT_PERMISSION, kngPermissionMap, new JsonHttpHandler(){

					@Override
					public void onSuccess(int code, String res) {
						super.onSuccess(code, res);
						openKnowledge(context, type, prm);
					}

					@Override
					public void onFailure(int statusCode, String res) {
						super.onFailure(statusCode, res);
						try {
							JSONObject json = new JSONObject(res);
							if(statusCode == 400 || (json.optJSONObject("error") != null && "apis.knowledge.view.nopermission".equals(json.optJSONObject("error").optString("key")))) {
								context.startActivity(new Intent(context, KnowledgeNoPermissionActivity.class));
							}
						} catch (JSONException e) {
							Log.e(e.getMessage());
						}
					}
				});
			} else {
				openKnowledge(context, type, prm);
			}
		}else {
			openKnowledge(context, type, prm);
		}
	}

	/**
	 * Dispatch on the protocol type. A null type throws at the switch. An unknown type does
	 * nothing and shows no message.
	 */
	private static void openKnowledge(Context context, String type, JSONObject prm){
		switch (type){
			case "package":
				openPackage(prm);
				break;
			case "video":
				openVideo(prm, true);
				break;
			case "doc":
				openDoc(prm);
				break;
			case "xuanyes":
			case "scormcourse":
			case "xuanye":
				getXuanYe(prm);
				break;
			case "article":
				getArticle(prm);
				break;
			case "photo":
				getPicture(prm);
				break;
			case "exam":
				openExam(prm, null);
				break;
			case "xuanke":
				// "xuanke" reads workId from the parameters instead of the parsed bean. If it is
				// missing, "" is used.
				openXuanKe(context, prm.optString("workId", ""));
				break;
			default:
				break;
		}
	}

	public static void enterpriseKnowledgeOpen(EnterpriseKnowledgeBean.DatasBean datasBean){
		knowledgePermissionCheck(datasBean);
	}

	/**
	 * 获取公司知识库路由权限
	 * @param datasBean
	 */
	private static void knowledgePermissionCheck(final EnterpriseKnowledgeBean.DatasBean datasBean) {
		HttpUtil.get(String.format(ApiSuffix.ROLE_APP_PERMISSION, datasBean.getId(), "1"), new JsonHttpHandler() {
			@Override
			public void onSuccess(int code, String res) {
				super.onSuccess(code, res);
				NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
				KnowDetailFromH5 kgnBean = new KnowDetailFromH5();
				kgnBean.setId(datasBean.getId());
				// The wrapper gets t "0" and uses the item id as packageId, so later steps treat
				// the item as single study with no plan.
				kgnBean.setT("0");
				kgnBean.setPackageId(datasBean.getId());
				kgnBean.setType(datasBean.getFileType());
				nativeKnowledgeWrapperBean.setKnowDetailFromH5(kgnBean);
				nativeKnowledgeWrapperBean.setKnowledgeType(datasBean.getKnowledgeType());
				nativeKnowledgeWrapperBean.setFileType(datasBean.getFileType());
				nativeKnowledgeWrapperBean.setSupportApp(datasBean.getIsSupportApp() == 1);
				openNativeKnowledge(nativeKnowledgeWrapperBean);
			}

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				try {
					JSONObject json = new JSONObject(res);
					if(json.optJSONObject("error") != null && "apis.knowledge.view.nopermission".equals(json.optJSONObject("error").optString("key"))) {
						AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class));
					}
				} catch (JSONException e) {
					Log.e(e.getMessage());
				}
			}
		});
	}

	/**
	 * Unknown knowledge types show the "not supported" toast. "Survey" is only handled here and
	 * not in the overload that takes needOpen.
	 */
	public static void openNativeKnowledge(NativeKnowledgeWrapperBean nativeKnowledge){
		KnowDetailFromH5 knowDetail = nativeKnowledge.getKnowDetailFromH5();
		switch (nativeKnowledge.getKnowledgeType()){
			case "DocumentKnowledge"://文档
				openDoc(nativeKnowledge,knowDetail);
				break;
			case "VideoKnowledge"://视频
				openVideo(knowDetail,true);
				break;
			case "CourseKnowledge"://课程包
				openCoursePackage(nativeKnowledge,knowDetail);
				break;
			case "ArticleKnowledge":
				loadActivity(knowDetail,"Article",null);
				break;
			case "XuanYes":
				loadActivity(knowDetail,"XuanYes",null);
				break;
			case "OteExam":
				openExam(nativeKnowledge,knowDetail);
				break;
			case "Survey":
				// isGroupPlat is "0" when orgGroupId is empty and "1" otherwise. The URL is
				// relative and gets the main web domain from loadInner.
				String url = "#/app/plans/survey/"+ knowDetail.getUserKnowledgeId() +"?pid="+ knowDetail.getSurveyId() +"&isGroupPlat="+(Utils.isEmpty(knowDetail.getOrgGroupId())?"0":"1")+"&t=1&og="+ZenletixDbUtils.getInstance().getOrgId();
				loadInner(url, true);
				break;
			default:
				Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_coursepackagenotsupport));
				break;
		}
	}

	/**
	 * needOpen only reaches openVideo, as its isInnerCourse argument. The other branches ignore
	 * it.
	 */
	public static void openNativeKnowledge(NativeKnowledgeWrapperBean nativeKnowledge,boolean needOpen){
		KnowDetailFromH5 knowDetail = nativeKnowledge.getKnowDetailFromH5();
		switch (nativeKnowledge.getKnowledgeType()){
			case "VideoKnowledge"://视频
				openVideo(knowDetail,needOpen);
				break;
			case "CourseKnowledge"://课程包
				openCoursePackage(nativeKnowledge,knowDetail);
				break;
			case "OteExam":
				openExam(nativeKnowledge,knowDetail);
				break;
			case "DocumentKnowledge":
				openDoc(nativeKnowledge,knowDetail);
				break;
			case "ArticleKnowledge":
				loadActivity(knowDetail,"Article",null);
				break;
			case "XuanYes":
				loadActivity(knowDetail,"XuanYes",null);
				break;
			default:
				Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_coursepackagenotsupport));
				break;
		}
	}

	/**
	 * Nothing opens when there is no exam bean, or when isNeedSubmitStudy is false. Both the exam
	 * bean and the whole wrapper are sent to the exam page as JSON.
	 */
	private static void openExam(NativeKnowledgeWrapperBean nativeKnowledge,KnowDetailFromH5 knowDetail){
		if (nativeKnowledge.getExamBean()==null){
			return;
		}
		try{
			if (knowDetail.isNeedSubmitStudy()) {
				String objStr = HttpUtil.getGson().toJson(nativeKnowledge.getExamBean());
				JSONObject objj = new JSONObject(objStr);
				String str= HttpUtil.getGson().toJson(nativeKnowledge);
				openExam(objj, new JSONObject(str));
			}
		}catch(JSONException e){
			Log.e(e.getMessage());
		}

	}

	private static void openCoursePackage(NativeKnowledgeWrapperBean nativeKnowledge,KnowDetailFromH5 knowDetail){
		// getFileType() must be non-null here. EBook and SCORM courses open only when isSupportApp
		// is true.
		if (nativeKnowledge.getFileType().equals("CoursePackage")){
			openPackage(knowDetail);
		}else if (nativeKnowledge.getFileType().equals("EBookCourse")||nativeKnowledge.getFileType().equals("ScormCourse")){
			if (nativeKnowledge.isSupportApp()){
				loadActivity(knowDetail,null,null);
			}else {
				Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_coursepackagenotsupport));
			}

		}else if (nativeKnowledge.getFileType().equals("RecordingCourse")){
			openVideo(knowDetail,true);
		}else {
			Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_coursepackagenotsupport));
		}
	}

	private static void openDoc(NativeKnowledgeWrapperBean nativeKnowledge,KnowDetailFromH5 knowDetail){
		if (nativeKnowledge.getFileType().equals("Image")){
			loadActivity(knowDetail,"Image",null);
		}else {
			openDoc(knowDetail);
		}
	}

	/**
	 * 打开文档 解析json 然后执行详情请求
	 * 
	 * @param prm
	 */
	public static void openDoc(final JSONObject prm) {
		Alert.getInstance().showDialog();
		KnowDetailFromH5 docBeanFromH5 = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		if(docBeanFromH5.isShop()){
			KnowDetailFromApi knowledgeFromApi=new KnowDetailFromApi();
			knowledgeFromApi.setKnowDetailFromH5(docBeanFromH5);
			knowledgeFromApi.setIsNewModel(docBeanFromH5.getIsNew());
			knowledgeFromApi.setTitle(docBeanFromH5.getTitle());
			knowledgeFromApi.setRelativeFileUrl(docBeanFromH5.getUrl());
			knowledgeFromApi.setFileType(docBeanFromH5.getFileType());
			knowledgeFromApi.setDistributeOrgId(prm.optString("distributeOrgId"));
			knowledgeFromApi.setDistributeSourceType(prm.optInt("distributeSourceType"));
			knowledgeFromApi.setShareSourceType(prm.optString("shareSourceType"));
			knowledgeFromApi.setFileid(prm.optString("fileId"));
			openPdfType(knowledgeFromApi);
		}else {
			openDoc(docBeanFromH5);
		}
	}
	
	/**
	 * 请求文档详情
	 * 
	 * @param docBeanFromH5
	 */
	public static void openDoc(final KnowDetailFromH5 docBeanFromH5) {
		Alert.getInstance().showDialog();
		String pid = docBeanFromH5.getPid();
		// A non-integer t counts as 0.
		int t = Utils.isInteger(docBeanFromH5.getT()) ? Integer.parseInt(docBeanFromH5.getT()) : 0;
		String kngId = docBeanFromH5.getId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("knowledgeId", kngId);
		if (!Utils.isEmpty(docBeanFromH5.getCid())) {
			params.put("packageId", docBeanFromH5.getCid());
		}
		// With a pid, masterId and planId both take it. Only t 1, 2 and 4 add a masterType. Any
		// other t, including 3 and 5, is sent as SingleStudy.
		if (!Utils.isEmpty(pid)) {
			params.put("masterId", pid);
			params.put("planId", pid);
			if (1 == t) {
				params.put("masterType", "Plan");
				params.put("sourceType", "DistributePlan");
			} else if (2 == t) {
				params.put("masterType", "Position");
				params.put("sourceType", "PositionStudy");
			} else if (4 == t) {
				params.put("masterType", "PostStudy");
				params.put("sourceType", "PostStudy");
			} else{
				params.put("sourceType", "SingleStudy");
			}
		} else {
			params.put("sourceType", "SingleStudy");
		}
		// Must stay after the sourceType branches above, because it overwrites whatever they set
		// with "0" for lecture documents.
		if(docBeanFromH5.isLecture()){
			params.put("sourceType", "0");
		}
		String mainUrl = UtilsMain.getKngApi(kngId);
		HttpUtil.post(mainUrl, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				// The listed "not found" and "deleted" keys end silently, with no toast. The same
				// key list appears in every detail handler in this class and should be changed in
				// all of them together.
				if (res.contains("apis.knowledgePermission.verification.failed")) {
					AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class));
				}else if(res.contains("apis.studyplan.plan.knowledge.notfound") || res.contains("apis.userknowledge.hasdeleted")||res.contains("apis.userExam.hasdeleted") || res.contains("apis.studyplan.validation.onfile") ||res.contains("apis.userStudyPlan.plan.notfound")||res.contains("apis.study.validation.groupmember.notfound") ){
				}else{
					Alert.getInstance().showToast(R.string.course_openfailure);
				}
				Alert.getInstance().hideDialog();
			}

			@Override
			public void onSuccessJSONObject(int code, JSONObject res) {
				super.onSuccessJSONObject(code, res);
				KnowDetailFromApi knowledgeFromApi = JsonToBean.getBean((!(res instanceof JSONObject) ? res.toString() : NBSJSONObjectInstrumentation.toString(res)), KnowDetailFromApi.class);
				knowledgeFromApi.setKnowDetailFromH5(docBeanFromH5);
				openPdfType(knowledgeFromApi);

			}

		});
	}

	/**
	 * New-model txt documents go straight to the vertical reader. Everything else first fetches
	 * file data from the common detail API.
	 */
	private static void openPdfType(KnowDetailFromApi knowledgeDetailBean) {
		//Txt格式文档
		if(knowledgeDetailBean.getIsNewModel() == 1 && knowledgeDetailBean.getFileType().equalsIgnoreCase("txt")){
			Intent intent = new Intent();
			intent.putExtra("docInfo", knowledgeDetailBean);
			intent.putExtra("isLocal", false);
			intent.setClass(AppManager.getAppManager().getNowContext(), PdfVerticalReaderActivity.class);
			// 判断activity是否已经存在
			if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
				Alert.getInstance().hideDialog();
				return;
			}
			AppManager.getAppManager().getNowContext().startActivity(intent);
			Alert.getInstance().hideDialog();
		}else{
			getNewPdfUrlFromCommonApi(knowledgeDetailBean);
		}

	}

	public static void openPdf(KnowDetailFromApi knowledgeDetailBean) {
		openPdf(knowledgeDetailBean, false);
	}

	/**
	 * The URL must be non-empty and end in exactly ".pdf", in lower case. Examples: "a/b.pdf"
	 * passes, while "b.PDF" and "b.pdf?x=1" are rejected. A URL with no dot is compared whole and
	 * rejected.
	 */
	public static void openPdf(KnowDetailFromApi knowledgeDetailBean, boolean isInnerCourse) {
		String url = knowledgeDetailBean.getKnowledgeFileUrl();
		if (TextUtils.isEmpty(url)) {
			Alert.getInstance().hideDialog();
			Alert.getInstance().showToast(R.string.course_typenotsupport);
			return;
		}
		if (!"pdf".equals(url.substring(url.lastIndexOf(".") + 1))) {
			Alert.getInstance().hideDialog();
			Alert.getInstance().showToast(R.string.course_typenotsupport);
			return;
		}
		NetWorkUtils nw = NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext());
		CommitteeNetworkStatus state = nw.nowNetStatus(AppManager.getAppManager().getNowContext());

		// Only a full outage stops the download. Mobile data is allowed here.
		if (state == CommitteeNetworkStatus.OUTAGE) {
			Alert.getInstance().hideDialog();
			Alert.getInstance().showToast(R.string.course_videoplay_label_network_failure);
			return;
		}
		gotoDocDownloadPage(url, knowledgeDetailBean); // 下载pdf文件并显示
	}
	
	/**
	 * urlList is used by the new model, where pages are shown as images. url is used by the old
	 * model, where it is a local PDF path.
	 */
	private static void openPDFReader(ArrayList<String> urlList,String url, KnowDetailFromApi knowledgeDetailBean, boolean isInnerCourse) {
		// Other player, reader and exam activities are closed first so only one knowledge page is
		// open. CLEAR_TOP then reuses an existing vertical reader.
		if(knowledgeDetailBean.getIsNewModel() == 1){
			//doc详情模块
			// 判断activity是否已经存在
			if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
			}
			if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
			}
			if (AppManager.getAppManager().isStartActivity(NativeLoadActivity.class)) {
				AppManager.getAppManager().finishActivity(NativeLoadActivity.class);
			}
			if (AppManager.getAppManager().isStartActivity(ExamDetailActivity.class)) {
				AppManager.getAppManager().finishActivity(ExamDetailActivity.class);
			}
			Intent prm = new Intent();
			prm.putExtra("docInfo", knowledgeDetailBean);
			// Page images go through the static ConstantsData.imgLists, not the intent. A null
			// urlList leaves whatever list was stored before.
			if(urlList!=null){
				ConstantsData.imgLists = urlList;
			}
			prm.putExtra("isLocal",isInnerCourse);
			prm.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			prm.setClass(AppManager.getAppManager().getNowContext(), PdfVerticalReaderActivity.class);
			AppManager.getAppManager().getNowContext().startActivity(prm);
			Alert.getInstance().hideDialog();
			LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_WORD, knowledgeDetailBean.getKnowDetailFromH5().getId(), knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
		}else{
			Alert.getInstance().hideDialog();
			File file = new File(url);
			// 先判断文件是否存在
			if (file.exists()) {
				Intent prm = new Intent();
				prm.putExtra("docInfo", knowledgeDetailBean);
				prm.putExtra("url", url);
				prm.putExtra("isLocal", isInnerCourse);
				prm.setClass(AppManager.getAppManager().getNowContext(), PDFViewActivity.class);
				// 判断activity是否已经存在
				if (AppManager.getAppManager().isStartActivity(PDFViewActivity.class)) {
					Alert.getInstance().hideDialog();
					return;
				}
				// Lecture documents keep the other activities open. All other documents close them
				// first.
				if(!knowledgeDetailBean.getKnowDetailFromH5().isLecture()){
					// 关闭其他type的页面，避免“播放课程”
					closeAllTypeActivity();
				}

				AppManager.getAppManager().getNowContext().startActivity(prm);
				Alert.getInstance().hideDialog();
			} else {
				Alert.getInstance().hideDialog();

				Alert.getInstance().showToast(R.string.course_typenotsupport);
			}
		}
	}

	private static void gotoDocDownloadPage(String url, KnowDetailFromApi knowledgeDetailBean) {
		String fileName = "";
		if(knowledgeDetailBean.getKnowDetailFromH5().getId().isEmpty()){
			fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
		}else{
			fileName = knowledgeDetailBean.getKnowDetailFromH5().getId();
		}
		// Cancelling the loading dialog cancels the download through nowDown.
		Alert.getInstance().showDialog(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				//取消下载
				cancelDown();
			}
		});
		//保存当前下载的url 为了取消下载的是
		final String _url = url;
		final String _fileName=fileName;
		// Stores a per-URL "downloaded" flag under the URL as key. It is false until
		// onDownLoadedFinsh sets it to true.
		LocalDataTool.getInstance().putBoolean(_url,false);
		HttpUtil.downloadFile(url, _url,ConstantsData.DEFAULT_PDF_CACHE_FOLDER, _fileName, new JsonHttpHandler() {
			@Override
			public void onStart() {
				super.onStart();
				downloadFailed=false;
				nowDown=_url;
				Log.w("开始下载的URL:"+_url);
			}

			@Override
			public void onProgress(double progress, double total, double percentage) {
				// percentage is shown with two decimals. For example, 37.5 is shown as "37.50%".
				super.onProgress(progress, total);
				Alert.getInstance().setDialogText(String.format("%.2f", percentage) + "%");
			}

			@Override
			public void onDownLoadedFinsh(int statusCode, String flag, double progress) {
				super.onDownLoadedFinsh(statusCode, flag, progress);
				// A failure reported during the same download stops the reader from opening on a
				// file that may be partial.
				if(!downloadFailed) {
					Alert.getInstance().setDialogText("");
					LocalDataTool.getInstance().putBoolean(_url, true);
					openPDFReader(null, ConstantsData.DEFAULT_PDF_CACHE_FOLDER + _fileName, knowledgeDetailBean, false);
				}
			}

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				downloadFailed=true;
				File file = new File(ConstantsData.DEFAULT_PDF_CACHE_FOLDER + _fileName);
				if (file.exists()) {
					// A file is kept when the error text mentions a closed socket or a bad file
					// descriptor. Any other failure deletes it, so openPDFReader's exists() check
					// does not open a broken file later.
					if (!res.contains("Bad file descriptor") && !res.contains("Socket closed") && !res.contains("java.net.SocketException")) {
						file.delete();
					}
				}

				Alert.getInstance().hideDialog();
				Alert.getInstance().setDialogText("");
				if (res.contains("apis.studyplan.plan.knowledge.notfound") || res.contains("apis.userknowledge.hasdeleted")||res.contains("apis.userExam.hasdeleted") || res.contains("apis.studyplan.validation.onfile") ||res.contains("apis.userStudyPlan.plan.notfound")||res.contains("apis.study.validation.groupmember.notfound") ){
				}else{
					Alert.getInstance().showToast(R.string.course_openfailure);
				}
			}
		});
	}


	public static void cancelDown(){
		Log.w("取消下载的URL:"+nowDown);
		HttpUtil.cancel(nowDown);
	}

	/**
	 * Asks the common detail API for the file. originType is 40 for distributeSourceType 2 with
	 * shareSourceType "2", and 20 with sourceOrgId for distributeSourceType 2 with any other share
	 * type. Everything else gets 50. getShareSourceType() must be non-null when
	 * distributeSourceType is 2.
	 */
	public static void getNewPdfUrlFromCommonApi(final KnowDetailFromApi knowledgeDetailBean) {
		Map<String, String> map = new HashMap<>();
		map.put("fileId", knowledgeDetailBean.getFileid());
		map.put("fileUrl", knowledgeDetailBean.getRelativeFileUrl());

		if(knowledgeDetailBean.getDistributeSourceType() == 2 && knowledgeDetailBean.getShareSourceType().equals("2")){
			map.put("originType", "40");
		}else if(knowledgeDetailBean.getDistributeSourceType() == 2 && !knowledgeDetailBean.getShareSourceType().equals("2")) {
			map.put("originType", "20");
			map.put("sourceOrgId", knowledgeDetailBean.getDistributeOrgId());
		}else{
			map.put("originType", "50");
		}

		HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, map,new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int state, JSONObject res) {
                super.onSuccessJSONObject(state, res);
                try {
					// The new model reads page images from newPlayListItem. The old model
					// downloads pdfFullUrl through openPdf. A missing newPlayListItem or imageList
					// throws, and the catch below shows "open failure".
					if(knowledgeDetailBean.getIsNewModel() == 1){
						JSONObject newPlayListItem = res.getJSONObject("newPlayListItem");
						JSONArray imageList = newPlayListItem.getJSONArray("imageList");

						//水印
						String hasWatermark = res.optString("hasWatermark", "0");
						knowledgeDetailBean.setHasWatermark(hasWatermark);
						String fromJson = res.optString("watermarkConfig", "");
						WaterMarkBean markBean = GsonUtils.fromJson(fromJson, WaterMarkBean.class);
						knowledgeDetailBean.setWaterMarkBean(markBean);

						List<BaiDuDocBean> baiduList = JsonToBean.getBeans((!(imageList instanceof JSONArray) ? imageList.toString() : NBSJSONArrayInstrumentation.toString(imageList)), BaiDuDocBean.class);
						if(!baiduList.isEmpty()){
							ArrayList<String> imgLists = new ArrayList<>();
							for (BaiDuDocBean bean : baiduList) {
								// Each page is inserted at pageIndex - 1. This only works when
								// pages arrive in ascending order starting at 1 with no gaps. For
								// example, 1, 2, 3 gives indexes 0, 1, 2, but a first page of 2
								// throws IndexOutOfBoundsException, and the catch turns that into
								// "open failure".
								imgLists.add(bean.getPageIndex() - 1, bean.getUrl());
							}
							openPDFReader(imgLists,null,knowledgeDetailBean,false);
						}else {
							Alert.getInstance().hideDialog();
							Alert.getInstance().showToast(R.string.course_openfailure);
						}
					}else{
						String pdfUrl = res.optString("pdfFullUrl");
						knowledgeDetailBean.setKnowledgeFileUrl(pdfUrl);
						openPdf(knowledgeDetailBean);
					}
                } catch (Exception e) {
                    Log.e(e.getMessage());
					Alert.getInstance().hideDialog();
					Alert.getInstance().showToast(R.string.course_openfailure);
                }
            }

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				Alert.getInstance().hideDialog();
				// When the IP is not allowed, the reader is still opened with no pages and
				// isNoPermission set, so the reader shows the restriction. Here an existing reader
				// is finished first, not kept.
				if (res.contains("apis.configex.currentIp.notAllowed") && statusCode == 400) {
					Intent intent = new Intent();
					intent.putExtra("docInfo", knowledgeDetailBean);
					intent.putExtra("isNoPermission", true);
					intent.putStringArrayListExtra("urls", new ArrayList<String>());
					intent.putExtra("isLocal", false);
					intent.setClass(AppManager.getAppManager().getNowContext(), PdfVerticalReaderActivity.class);
					// 判断activity是否已经存在
					if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
						AppManager.getAppManager().finishActivity(PdfVerticalReaderActivity.class);
					}
					if(!knowledgeDetailBean.getKnowDetailFromH5().isLecture()){
						// 关闭其他type的页面，避免“播放课程”
						closeAllTypeActivity();
					}

					AppManager.getAppManager().getNowContext().startActivity(intent);
					Alert.getInstance().hideDialog();
				}else if (res.contains("apis.studyplan.plan.knowledge.notfound") || res.contains("apis.userknowledge.hasdeleted")||res.contains("apis.userExam.hasdeleted") || res.contains("apis.studyplan.validation.onfile") ||res.contains("apis.userStudyPlan.plan.notfound")||res.contains("apis.study.validation.groupmember.notfound") ){
				}else{
					Alert.getInstance().showToast(R.string.course_openfailure);
				}
			}
        });
	}

	/**
	 * Builds a shop and lecture document from a JSON page list. pageIndex must run 1, 2, 3 and so
	 * on in order, as in getNewPdfUrlFromCommonApi. There is no catch here.
	 */
	public static void openDocByImgList(String baiduDocBeanList,String title,boolean showSummary){
		List<BaiDuDocBean> baiduList=JsonToBean.getBeans(baiduDocBeanList,BaiDuDocBean.class);
		if(baiduList.size()>0){
			ArrayList<String> imgLists = new ArrayList<>();
			for (BaiDuDocBean bean: baiduList) {
				imgLists.add(bean.getPageIndex()-1, bean.getUrl());
			}
			KnowDetailFromApi knowledgeDetailFromApi = new KnowDetailFromApi();
			KnowDetailFromH5 knowledgeDetailFromH5 = new KnowDetailFromH5();
			knowledgeDetailFromH5.setShop(true);
			knowledgeDetailFromH5.setLecture(true);
			knowledgeDetailFromH5.setShowSummary(showSummary);
			knowledgeDetailFromApi.setKnowDetailFromH5(knowledgeDetailFromH5);
			knowledgeDetailFromApi.setIsNewModel(1);
			knowledgeDetailFromApi.setKnowledgeType("DocumentKnowledge");
			knowledgeDetailFromApi.setFileType("doc");
			knowledgeDetailFromApi.setTitle(title);
			openPDFReader(imgLists,null,knowledgeDetailFromApi,false);
		}else {
			Alert.getInstance().showToast(R.string.course_openfailure);
		}
	}

	/**
	 * 打开video
	 * @param prm
	 */
	public static void openVideo(JSONObject prm, boolean isInnerCourse) {
		Alert.getInstance().showDialog();
		Log.w("打开了课程视频");
		KnowDetailFromH5 knowledgeFromH5 = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		if(knowledgeFromH5.isShop()){
			Log.w("打开了商城视频");
			KnowDetailFromApi knowledgeDetailBean=new KnowDetailFromApi();
			knowledgeDetailBean.setKnowDetailFromH5(knowledgeFromH5);
			knowledgeDetailBean.setIsNewModel(knowledgeFromH5.getIsNew());
			knowledgeDetailBean.setTitle(knowledgeFromH5.getTitle());
			knowledgeDetailBean.setRelativeFileUrl(knowledgeFromH5.getUrl());
			knowledgeDetailBean.setFileType(knowledgeFromH5.getFileType());
			knowledgeDetailBean.setDistributeOrgId(prm.optString("distributeOrgId"));
			knowledgeDetailBean.setDistributeSourceType(prm.optInt("distributeSourceType"));
			knowledgeDetailBean.setShareSourceType(prm.optString("shareSourceType"));
			knowledgeDetailBean.setFileid(prm.optString("fileId"));
			knowledgeDetailBean.setKnowledgeType("VideoKnowledge");
			startVideoPlayer(knowledgeDetailBean,0,isInnerCourse);
		}else {
			openVideo(knowledgeFromH5,isInnerCourse);
		}


	}

	public static void openVideo(KnowDetailFromH5 knowledgeFromH5, boolean isInnerCourse) {
		Alert.getInstance().showDialog();
		String pid = knowledgeFromH5.getPid();
		int t = Utils.isInteger(knowledgeFromH5.getT()) ? Integer.parseInt(knowledgeFromH5.getT()) : 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("knowledgeId", knowledgeFromH5.getId());
		if (!Utils.isEmpty(knowledgeFromH5.getCid())) {
			params.put("packageId", knowledgeFromH5.getCid()); 
		}
		if (!Utils.isEmpty(pid)) {
			params.put("masterId", pid);
			params.put("planId", pid);
			if (1 == t) {
				params.put("masterType", "Plan");
				params.put("sourceType", "DistributePlan");
			} else if (2 == t) {
				params.put("masterType", "Position");
				params.put("sourceType", "PositionStudy");
			} else if (4 == t) {
				params.put("masterType", "PostStudy");
				params.put("sourceType", "PostStudy");
			} else{
				params.put("sourceType", "SingleStudy");
			}
		} else {
			params.put("sourceType", "SingleStudy");
		}
		String mainUrl = UtilsMain.getKngApi(knowledgeFromH5.getId());
		HttpUtil.post(mainUrl, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				Alert.getInstance().hideDialog();
				if (res.contains("apis.knowledgePermission.verification.failed")) {
					AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class));
				}else if(res.contains("apis.studyplan.plan.knowledge.notfound") || res.contains("apis.userknowledge.hasdeleted")||res.contains("apis.userExam.hasdeleted") || res.contains("apis.studyplan.validation.onfile") ||res.contains("apis.userStudyPlan.plan.notfound")||res.contains("apis.study.validation.groupmember.notfound") ){
				}else{
					Alert.getInstance().showToast(R.string.course_openfailure);
				}
			}

			@Override
			public void onSuccessJSONObject(int code, JSONObject res) {
				super.onSuccessJSONObject(code, res);
				KnowDetailFromApi knowledgeDetailBean = JsonToBean.getBean((!(res instanceof JSONObject) ? res.toString() : NBSJSONObjectInstrumentation.toString(res)), KnowDetailFromApi.class);
				knowledgeDetailBean.setKnowDetailFromH5(knowledgeFromH5);

				//1为新视频模块
				if(knowledgeDetailBean.getIsNewModel() == 1){
					startVideoPlayer(knowledgeDetailBean, StudyUtils.getKnowledgeHistoryPosition(knowledgeFromH5.getCid(), knowledgeFromH5.getId(), t, knowledgeFromH5.getPid()),isInnerCourse);
				}else{
					startVideoPlayer(knowledgeDetailBean, StudyUtils.getKnowledgeHistoryPosition(knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowledgeFileUrl(), t, knowledgeDetailBean.getKnowDetailFromH5().getPid()),isInnerCourse);
				}

				// Logged only after the player start has been requested.
				LogSubmit.getInstance().setLogBody(LogEnum.FETCH_KNOWLEDGE_DETAIL, knowledgeFromH5.getId());
			}
		});
	}

	/**
	 * positon is the start offset passed as "current". A fileType of "Video", in any case, opens
	 * NewVideoPlayActivity. Anything else, including null, opens AudioPlayActivity.
	 */
	private static void startVideoPlayer(KnowDetailFromApi knowledgeDetailBean, long positon, boolean isInnerCourse) {
		Alert.getInstance().hideDialog();
		UtilsMain.getIsStartEnableDragCheat();
		UtilsMain.getIsOpenPlayRate();

		/*** 新视频播放模块**/
		PlaymoduleLogic.getIns(AppManager.getAppManager().getNowContext()).getPlayerSession().setShowBackBtn(true);
		if("Video".equalsIgnoreCase(knowledgeDetailBean.getFileType())){
			// 关闭其他type的页面
			if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
			}
			LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_VIDEO, knowledgeDetailBean.getKnowDetailFromH5().getId(), knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
		} else{
			if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
			}
			LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_AUDIO, knowledgeDetailBean.getKnowDetailFromH5().getId(), knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
		}

		// 关闭其他type的页面
		if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
			AppManager.getAppManager().finishActivity(PdfVerticalReaderActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(NativeLoadActivity.class)) {
			AppManager.getAppManager().finishActivity(NativeLoadActivity.class);
		}
		if(AppManager.getAppManager().isStartActivity(ExamDetailActivity.class)){
			AppManager.getAppManager().finishActivity(ExamDetailActivity.class);
		}
		Intent intent = new Intent(AppManager.getAppManager().getNowContext(),"Video".equalsIgnoreCase(knowledgeDetailBean.getFileType())?NewVideoPlayActivity.class:AudioPlayActivity.class);

		Bundle b=new Bundle();
		b.putLong("current",positon);
		b.putSerializable("videoInfo",knowledgeDetailBean);
		intent.putExtras(b);

		// FLAG_ACTIVITY_TASK_ON_HOME is added only while ConstantsData.isAppBackground is set.
		if(ConstantsData.isAppBackground){
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		}else{
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		AppManager.getAppManager().getNowContext().startActivity(intent);
	}

	/**
	 * Finishes every knowledge viewer: video, audio, the two image readers, the PDF views and the
	 * exam page.
	 */
	private static void closeAllTypeActivity(){
		// 关闭其他type的页面
		if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
			AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
			AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
			AppManager.getAppManager().finishActivity(PdfVerticalReaderActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(NativeLoadActivity.class)) {
			AppManager.getAppManager().finishActivity(NativeLoadActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(PdfPicReaderActivity.class)) {
			AppManager.getAppManager().finishActivity(PdfPicReaderActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(PDFViewActivity.class)) {
			AppManager.getAppManager().finishActivity(PDFViewActivity.class);
		}
		if(AppManager.getAppManager().isStartActivity(ExamDetailActivity.class)){
			AppManager.getAppManager().finishActivity(ExamDetailActivity.class);
		}
	}

	public static void getPicture(final JSONObject prm) {
		KnowDetailFromH5 mData = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		// An empty fileType falls back to the default for the kind. A null fileType throws.
		loadActivity(mData, mData.getFileType().isEmpty()?"Image":mData.getFileType(), prm);
	}

	public static void getXuanYe(final JSONObject prm) {
		KnowDetailFromH5 mData = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		loadActivity(mData, mData.getFileType().isEmpty()?"XuanYes":mData.getFileType(), prm);
	}

	public static void getArticle(final JSONObject prm) {
		KnowDetailFromH5 mData = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		loadActivity(mData,  mData.getFileType().isEmpty()?"Article":mData.getFileType(), prm);
	}

	/**
	 * 通用获取详情接口替代
	 * 
	 * @param knowledgeFromH5
	 *            h5的实体Bean
	 * @param fileType
	 *            文件类型 默认值为空
	 * @param prm
	 *            参数
	 */
	public static void loadActivity(final KnowDetailFromH5 knowledgeFromH5, final String fileType, final JSONObject prm) {
		Alert.getInstance().showDialog();
		final int t = Utils.isInteger(knowledgeFromH5.getT()) ? Integer.parseInt(knowledgeFromH5.getT()) : 0;
		String pid = knowledgeFromH5.getPid();
		if(knowledgeFromH5.isShop()){
			KnowDetailFromApi knowledgeFromApi=new KnowDetailFromApi();
			knowledgeFromApi.setKnowDetailFromH5(knowledgeFromH5);
			knowledgeFromApi.setIsNewModel(knowledgeFromH5.getIsNew());
			knowledgeFromApi.setTitle(knowledgeFromH5.getTitle());
			knowledgeFromApi.setKnowledgeFileUrl(knowledgeFromH5.getUrl());
			knowledgeFromApi.setRelativeFileUrl(knowledgeFromH5.getUrl());
			knowledgeFromApi.setFileType(fileType);
			knowledgeFromApi.setContent(knowledgeFromH5.getContent());
			knowledgeFromApi.setDistributeOrgId(prm.optString("distributeOrgId"));
			knowledgeFromApi.setDistributeSourceType(prm.optInt("distributeSourceType"));
			knowledgeFromApi.setShareSourceType(prm.optString("shareSourceType"));
			knowledgeFromApi.setFileid(prm.optString("fileId"));
			whereToGo(knowledgeFromApi);
		}else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("knowledgeId", knowledgeFromH5.getId());
			if (!Utils.isEmpty(knowledgeFromH5.getCid())) {
				params.put("packageId", knowledgeFromH5.getCid());
			}
			if (!Utils.isEmpty(pid)) {
				params.put("planId",pid);
				params.put("masterId",pid);
				if (1 == t) {
					params.put("masterType", "Plan");
					params.put("sourceType", "DistributePlan");
				} else if (2 == t) {
					params.put("masterType", "Position");
					params.put("sourceType", "PositionStudy");
				} else if (4 == t) {
					params.put("masterType", "PostStudy");
					params.put("sourceType", "PostStudy");
				}else{
					params.put("sourceType", "SingleStudy");
				}
			} else {
				params.put("sourceType", "SingleStudy");
			}

			// Only group-org XuanYes reads send act=read.
			if (fileType != null && fileType.equals("XuanYes") && !Utils.isEmpty(knowledgeFromH5.getOrgGroupId())) {
				params.put("act", "read");
			}

			String mainUrl = UtilsMain.getKngApi(knowledgeFromH5.getId());
			HttpUtil.post(mainUrl, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
				@Override
				public void onFailure(int statusCode, String res) {
					super.onFailure(statusCode, res);
					if (res.contains("apis.knowledgePermission.verification.failed")) {
						AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class));
					}else if(res.contains("apis.studyplan.plan.knowledge.notfound") || res.contains("apis.userknowledge.hasdeleted")||res.contains("apis.userExam.hasdeleted") || res.contains("apis.studyplan.validation.onfile") ||res.contains("apis.userStudyPlan.plan.notfound")||res.contains("apis.study.validation.groupmember.notfound") ){
					}else{
						Alert.getInstance().showToast(R.string.course_openfailure);
					}
					Alert.getInstance().hideDialog();
				}

				@Override
				public void onSuccessJSONObject(int code, JSONObject res) {
					super.onSuccessJSONObject(code, res);
					KnowDetailFromApi knowledgeDetailBean = JsonToBean.getBean((!(res instanceof JSONObject) ? res.toString() : NBSJSONObjectInstrumentation.toString(res)), KnowDetailFromApi.class);
					knowledgeDetailBean.setKnowDetailFromH5(knowledgeFromH5);
					whereToGo(knowledgeDetailBean);
					LogSubmit.getInstance().setLogBody(LogEnum.FETCH_KNOWLEDGE_DETAIL, knowledgeFromH5.getId());
				}
			});
		}
	}

	private static void whereToGo(KnowDetailFromApi knowledgeDetailBean) {

		// Logging is kept in its own try block so a logging failure never stops the item from
		// opening.
		try {
			String id = knowledgeDetailBean.getKnowDetailFromH5().getId();
			String type = knowledgeDetailBean.getFileType();
			String url = knowledgeDetailBean.getKnowledgeFileUrl();
			if ("Image".equalsIgnoreCase(type)) {
				LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_PIC, id, knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
			} else if ("Article".equalsIgnoreCase(type)) {
				LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_ARTICLE, id);
			} else if("XuanYes".equalsIgnoreCase(type)){
				// When id is empty, the file URL is logged in its place.
				LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_XUANYE, Utils.isEmpty(id) ? url : id, knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
			}else if("EBookCourse".equalsIgnoreCase(type)){
				LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_EBOOK, id, knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
			}else if("ScormCourse".equalsIgnoreCase(type)){
				LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_PLAY_SCORM, id, knowledgeDetailBean.getKnowDetailFromH5().getCid(), knowledgeDetailBean.getKnowDetailFromH5().getPid(), getLogMaterType(knowledgeDetailBean.getKnowDetailFromH5().getT()));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// && binds tighter than ||. Images always go to getPicDetail. EBook and SCORM courses go
		// there only when isNewModel is 1. Everything else opens NativeLoadActivity directly.
		if(knowledgeDetailBean.getIsNewModel() == 1 && (knowledgeDetailBean.getFileType().equalsIgnoreCase("EBookCourse") || knowledgeDetailBean.getFileType().equalsIgnoreCase("ScormCourse")) || knowledgeDetailBean.getFileType().equalsIgnoreCase("Image")){
			getPicDetail(knowledgeDetailBean);
		}else{
			Intent nativePic = new Intent(AppManager.getAppManager().getNowContext(), NativeLoadActivity.class);
			nativePic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			nativePic.putExtra("picArticleInfo", knowledgeDetailBean);
			// 关闭其他type的页面，避免“播放课程”
			if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
			}
			if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
			}

			// 关闭其他type的页面，避免“播放课程”
			if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
				AppManager.getAppManager().finishActivity(PdfVerticalReaderActivity.class);
			}
			// 关闭其他type的页面，避免“播放课程”
			if (AppManager.getAppManager().isStartActivity(PdfPicReaderActivity.class)) {
				AppManager.getAppManager().finishActivity(PdfPicReaderActivity.class);
			}
			if (AppManager.getAppManager().isStartActivity(PDFViewActivity.class)) {
				AppManager.getAppManager().finishActivity(PDFViewActivity.class);
			}
			if(AppManager.getAppManager().isStartActivity(ExamDetailActivity.class)){
				AppManager.getAppManager().finishActivity(ExamDetailActivity.class);
			}

			AppManager.getAppManager().getNowContext().startActivity(nativePic);
			Alert.getInstance().hideDialog();
		}
	}

	/**
	 * 图片新接口
	 * @param knowledgeDetailBean
	 */
	private static void getPicDetail(final KnowDetailFromApi knowledgeDetailBean) {
		Map<String, String> map = new HashMap<>();
		map.put("fileId", knowledgeDetailBean.getFileid());
		map.put("fileUrl", knowledgeDetailBean.getRelativeFileUrl());
		if(knowledgeDetailBean.getDistributeSourceType() == 2 && knowledgeDetailBean.getShareSourceType().equals("2")){
			map.put("originType", "40");
		}else if(knowledgeDetailBean.getDistributeSourceType() == 2 && !knowledgeDetailBean.getShareSourceType().equals("2")) {
			map.put("originType", "20");
			map.put("sourceOrgId", knowledgeDetailBean.getDistributeOrgId());
		}else{
			map.put("originType", "50");
		}

		HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, map,new JsonHttpHandler(){
			@Override
			public void onSuccessJSONObject(int code, JSONObject res) {
				super.onSuccessJSONObject(code, res);
				try{
					String bookUrl = null;
					String zipUrl = null;
					// optString gives "" for a missing key and "null" for a JSON null, both 5
					// characters or fewer, while any non-empty object text such as {"a":1} is
					// longer. "{}" is 2 characters, so an empty object is also skipped.
					if(res.optString("newPlayListItem").length() > 5){
						JSONObject newPlayListItem = res.getJSONObject("newPlayListItem");
						bookUrl = newPlayListItem.optString("imageFullPath");
						zipUrl = newPlayListItem.optString("zipFullPath");
					}

					//水印
					String fromJson = res.optString("watermarkConfig", "");
					WaterMarkBean markBean = GsonUtils.fromJson(fromJson, WaterMarkBean.class);
					knowledgeDetailBean.setWaterMarkBean(markBean);
					// Unlike getNewPdfUrlFromCommonApi, a missing hasWatermark is stored as ""
					// here.
					String hasWatermark = res.optString("hasWatermark");
					knowledgeDetailBean.setHasWatermark(hasWatermark);

					String imageFullUrl = res.optString("imageFullUrl");

					if (knowledgeDetailBean.getFileType().equalsIgnoreCase("Image")){
						//新模块
						if(knowledgeDetailBean.getIsNewModel() == 1){
							knowledgeDetailBean.setKnowledgeFileUrl(bookUrl);
						}else{
							knowledgeDetailBean.setKnowledgeFileUrl(imageFullUrl);
						}
					}else if(knowledgeDetailBean.getFileType().equalsIgnoreCase("EBookCourse")){
						// EBook URL is zipFullPath followed by the bean's HTML suffix.
						knowledgeDetailBean.setKnowledgeFileUrl(zipUrl+knowledgeDetailBean.getHtmlSuffix());
					}else if(knowledgeDetailBean.getFileType().equalsIgnoreCase("ScormCourse")){
						if(Utils.isEmpty(zipUrl)){
							Alert.getInstance().hideDialog();
							Alert.getInstance().showToast(R.string.course_openfailure);
							return;
						}
						String baseUrl = zipUrl.substring(0, zipUrl.indexOf("//") + 2);
						String mUrl = zipUrl.substring(zipUrl.indexOf("//") + 2);
						mUrl = mUrl.substring(0, mUrl.indexOf("/"));
						baseUrl = baseUrl + mUrl;

						String mtype = "";
						// mttype is "Plan" for t "1", "Position" for t "2", and empty otherwise.
						String t = knowledgeDetailBean.getKnowDetailFromH5().getT();
						if ("1".equals(t)) {
							mtype = "Plan";
						}else if ("2".equals(t)) {
							mtype = "Position";
						}
						//判断下是否有值
						if(knowledgeDetailBean.getScormKnowledge4Gets() != null && !knowledgeDetailBean.getScormKnowledge4Gets().isEmpty()){
							// Only the first SCORM chapter is used as the start page.
							String scormUrl = baseUrl+"/Media/scowrapperstudy.html?userid="+ZenletixDbUtils.getInstance().getUserId()
									+"&username="+URLEncoder.encode(ZenletixDbUtils.getInstance().getUser().getFullName())
									+"&sco="+zipUrl+knowledgeDetailBean.getScormKnowledge4Gets().get(0).getChapterUrl()
									+"&id="+knowledgeDetailBean.getScormKnowledge4Gets().get(0).getChapterID()
									+"&version="+knowledgeDetailBean.getCurrentVersion()
									+"&source=503"+"&kngid="+knowledgeDetailBean.getKnowDetailFromH5().getId()
									+"&mtid="+(!Utils.isEmpty(knowledgeDetailBean.getKnowDetailFromH5().getPid())?knowledgeDetailBean.getKnowDetailFromH5().getPid():"")
									+"&mttype="+mtype
									+"&pid="+ knowledgeDetailBean.getKnowDetailFromH5().getCid()
									+"&token="+ZenletixDbUtils.getInstance().getToken();
							knowledgeDetailBean.setKnowledgeFileUrl(scormUrl);
						}else{
							Alert.getInstance().hideDialog();
							Alert.getInstance().showToast(R.string.course_openfailure);
							return;
						}
					}


					Intent nativePic = new Intent(AppManager.getAppManager().getNowContext(), NativeLoadActivity.class);
					nativePic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					nativePic.putExtra("picArticleInfo", knowledgeDetailBean);
					// 关闭其他type的页面，避免“播放课程”
					if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
						AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
					}
					if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
						AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
					}

					// 关闭其他type的页面，避免“播放课程”
					if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
						AppManager.getAppManager().finishActivity(PdfVerticalReaderActivity.class);
					}
					// 关闭其他type的页面，避免“播放课程”
					if (AppManager.getAppManager().isStartActivity(PdfPicReaderActivity.class)) {
						AppManager.getAppManager().finishActivity(PdfPicReaderActivity.class);
					}
					if (AppManager.getAppManager().isStartActivity(PDFViewActivity.class)) {
						AppManager.getAppManager().finishActivity(PDFViewActivity.class);
					}
					if(AppManager.getAppManager().isStartActivity(ExamDetailActivity.class)){
						AppManager.getAppManager().finishActivity(ExamDetailActivity.class);
					}

					AppManager.getAppManager().getNowContext().startActivity(nativePic);
					Alert.getInstance().hideDialog();
				}catch (JSONException e){
					Log.e(e.getMessage());
					Alert.getInstance().hideDialog();
				}
			}

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				Alert.getInstance().hideDialog();
				// When the IP is not allowed, the page is still opened with isNoPermission so it
				// shows the restriction.
				if (res.contains("apis.configex.currentIp.notAllowed") && statusCode == 400) {
					Intent nativePic = new Intent(AppManager.getAppManager().getNowContext(), NativeLoadActivity.class);
					nativePic.putExtra("picArticleInfo", knowledgeDetailBean);
					nativePic.putExtra("isNoPermission", true);
					// 关闭其他type的页面，避免“播放课程”
					closeAllTypeActivity();
					AppManager.getAppManager().getNowContext().startActivity(nativePic);
					Alert.getInstance().hideDialog();
				}else if(res.contains("apis.studyplan.plan.knowledge.notfound") || res.contains("apis.userknowledge.hasdeleted")||res.contains("apis.userExam.hasdeleted") || res.contains("apis.studyplan.validation.onfile") ||res.contains("apis.userStudyPlan.plan.notfound")||res.contains("apis.study.validation.groupmember.notfound") ){
				}else{
					Alert.getInstance().showToast(R.string.course_openfailure);
				}
			}
		});
	}


	// XUANKE
	public static void openXuanKe(final Context mContext, String workId) {
		// Opens the work page only when both workUrl and workId are non-empty and not the text
		// "null". There is no failure handler, so a failed request shows nothing.
		String url = String.format(ApiSuffix.XUANKE_DETAIL, workId);
		HttpUtil.get(url, new JsonHttpHandler() {
			@Override
			public void onSuccessJSONObject(int state, JSONObject res) {
				super.onSuccessJSONObject(state, res);
				if (!res.optString("workUrl", "").isEmpty() && !res.optString("workUrl","").equals("null") && !res.optString("workId","").isEmpty() && !res.optString("workId","").equals("null")) {
					Intent intent = new Intent();
					intent.setClass(mContext, MainWebViewActivity.class);
					intent.putExtra("isOutLink", true);
					intent.putExtra("url", res.optString("workUrl"));
					intent.putExtra("title", res.optString("title"));
					mContext.startActivity(intent);
				} else {
					Alert.getInstance().showToast(mContext.getString(R.string.course_openfailure));
				}
			}
		});
	}

	/**
	 * 打开课程包
	 * 
	 * @param prm
	 */
	public static void openPackage(JSONObject prm) {
		KnowDetailFromH5 knowledgeFromH5 = JsonToBean.getBean((!(prm instanceof JSONObject) ? prm.toString() : NBSJSONObjectInstrumentation.toString(prm)), KnowDetailFromH5.class);
		openPackage(knowledgeFromH5);
	}

	/**
	 * packageId is the id of the knowledge item itself. upid falls back to pid when it is empty or
	 * shorter than 5 characters. Example: upid "0" with pid "p123" sends "p123". The literal
	 * "null" counts as empty for both.
	 */
	public static void openPackage(final KnowDetailFromH5 knowledgeFromH5) {
		Alert.getInstance().showDialog();
		final String packageId = knowledgeFromH5.getId();
		String upid = "";
		if (knowledgeFromH5.getUpid() != null && !"null".equals(knowledgeFromH5.getUpid())) {
			upid = knowledgeFromH5.getUpid();
		}
		String pid = "";
		if (knowledgeFromH5.getPid() != null && !"null".equals(knowledgeFromH5.getPid())) {
			pid = knowledgeFromH5.getPid();
		}
		if (("".equals(upid) || upid.length() < 5) && !("".equals(pid))) {
			upid = pid;
		}

		JsonHttpHandler jsonHandler = new JsonHttpHandler() {

			@Override
			public void onSuccessJSONObject(int state, JSONObject res) {
				super.onSuccessJSONObject(state, res);
				CoursePackageDetail packageDetailData = JsonToBean.getBean(!(res instanceof JSONObject) ? res.toString() : NBSJSONObjectInstrumentation.toString(res), CoursePackageDetail.class);
				packageDetailData.setKnowDetailFromH5(knowledgeFromH5);
				Intent t = new Intent(AppManager.getAppManager().getNowContext(), CoursePackageActivity.class);
				t.putExtra("packageDetail", packageDetailData);

				// 关闭其他type的页面，避免“播放课程”
				if (AppManager.getAppManager().isStartActivity(CoursePackageActivity.class)) {
					AppManager.getAppManager().finishActivity(CoursePackageActivity.class);
				}
				if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
					AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
				}
				if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
					AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
				}

				AppManager.getAppManager().getNowContext().startActivity(t);

				Alert.getInstance().hideDialog();
				LogSubmit.getInstance().setLogBody(LogEnum.FETCH_PACKAGE_DETAIL, packageId);
				LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_DETAIL, knowledgeFromH5.getId(), knowledgeFromH5.getCid(), knowledgeFromH5.getPid(), getLogMaterType(knowledgeFromH5.getT()));
			}

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
                Alert.getInstance().hideDialog();
                // Only the permission key gets a response. Other failures just hide the dialog.
                if (res.contains("apis.knowledgePermission.verification.failed")) {
                    AppManager.getAppManager().getNowContext().startActivity(new Intent(AppManager.getAppManager().getNowContext(), KnowledgeNoPermissionActivity.class));
                }
			}
		};

		// The older API is a GET with the package id in the path. The newer one is a POST with
		// knowledgeId in the body. Both send studyPlanId only for t "1", "2" or "4".
		if (UtilsMain.isUserOlderKng()) {
			Map<String, String> prm = new HashMap<String, String>();
			if ("1".equalsIgnoreCase(knowledgeFromH5.getT()) || "2".equalsIgnoreCase(knowledgeFromH5.getT()) || "4".equalsIgnoreCase(knowledgeFromH5.getT())) {
				prm.put("studyPlanId", upid);
			}
			prm.put("t", knowledgeFromH5.getT());
			HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGE_URL_OLD, packageId), prm, jsonHandler);
		} else {
			Map<String, Object> prm = new HashMap<String, Object>();
			prm.put("knowledgeId", packageId);
			if ("1".equalsIgnoreCase(knowledgeFromH5.getT()) || "2".equalsIgnoreCase(knowledgeFromH5.getT()) || "4".equalsIgnoreCase(knowledgeFromH5.getT())) {
				prm.put("studyPlanId", upid);
			}
			prm.put("t", knowledgeFromH5.getT());
			HttpUtil.post(ApiSuffix.KNOWLEDGE_PACKAGE_URL, prm, jsonHandler);
		}
	}

	/**
	 * Reads lower-case keys from examInfo. The wrapper JSON, when present and non-empty, goes
	 * along as "examInfoJson". Nothing opens without a current context.
	 */
	public static void openExam(JSONObject examInfo,JSONObject nativeKnowledgeBeanJson) {
		if (examInfo == null) {
			return;
		}
		Context mContext = AppManager.getAppManager().getNowContext();
		if (mContext == null) {
			return;
		}
		Intent intent = new Intent(mContext, ExamDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("arrangeid", examInfo.optString("aid"));
		bundle.putString("examid", examInfo.optString("examid"));
		bundle.putString("userexammapid", examInfo.optString("userexammapid"));
		bundle.putString("parentPlanId", examInfo.optString("parentplanid"));
		bundle.putString("masterid", examInfo.optString("masterid"));
		bundle.putString("mastertype", examInfo.optString("mastertype"));
		bundle.putString("cid", examInfo.optString("cid"));
		if(nativeKnowledgeBeanJson != null){
			String wrapperJson=!(nativeKnowledgeBeanJson instanceof JSONObject)? nativeKnowledgeBeanJson.toString(): NBSJSONObjectInstrumentation.toString(nativeKnowledgeBeanJson);
			if(!Utils.isEmpty(wrapperJson)){
				bundle.putString("examInfoJson",wrapperJson);
			}
		}
		int t = examInfo.optInt("t", 0);
		String examType = "";
		// t outside 1..5 sends an empty exam type. These names differ from getLogMaterType; for
		// example, 3 gives "Mentoring" here but "mit" there.
		switch (t) {
			case 1:// 计划
				examType = "Plan";
				break;
			case 2:// 岗位
				examType = "Position";
				break;
			case 3:// 导师
				examType = "Mentoring";
				break;
			case 4:// 岗后
				examType = "PostStudy";
				break;
			case 5:// OJT
				examType = "OptTraining";
				break;
		}
		bundle.putString("examtype",examType);
		bundle.putString("t",t+"");

		intent.putExtra("extra_params", bundle);
		mContext.startActivity(intent);
	}

	/**
	 * Opens an exam from ids alone, with no type, t or wrapper data.
	 */
	public static void openExam(String arrangeid, String examid, String userexammapid) {
		Context mContext = AppManager.getAppManager().getNowContext();
		if (mContext == null) {
			return;
		}
		Intent intent = new Intent(mContext, ExamDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("arrangeid", arrangeid);
		bundle.putString("examid", examid);
		bundle.putString("userexammapid", userexammapid);
		intent.putExtra("extra_params", bundle);
		mContext.startActivity(intent);
	}

	/**
	 * 任务详情
	 *
	 * @param planId
	 */
	public static void openPlanDetail(String planId) {
		Alert.getInstance().showDialog();
		String url = String.format(ApiSuffix.STUDY_TASK_DETAIL, planId);

		HttpUtil.get(url, new JsonHttpHandler() {
			@Override
			public void onSuccessJSONObject(int code, JSONObject res) {
				super.onSuccessJSONObject(code, res);

				TaskDetailBean taskDetail = JsonToBean.getBean(!(res instanceof JSONObject) ? res.toString() : NBSJSONObjectInstrumentation.toString(res), TaskDetailBean.class);
				Intent intent = new Intent(AppManager.getAppManager().getNowContext(), TaskDetailActivity.class);
				intent.putExtra("task_detail", taskDetail);
				AppManager.getAppManager().getNowContext().startActivity(intent);

				Alert.getInstance().hideDialog();
			}

			@Override
			public void onFailure(int statusCode, String res) {
				super.onFailure(statusCode, res);
				Alert.getInstance().hideDialog();
			}
		});
	}

	/**
	 * 加载内部的web
	 * 
	 * @param url
	 * @param isRelative
	 *            是否为相对路径
	 *            true 相对路径
	 *            false 绝对路径
	 */
	public static void loadInner(String url, boolean isRelative) {
		loadInner(url,isRelative,false);
	}

	/**
	 * A relative url is appended directly to the main web domain. For example, "#/app/x" becomes
	 * the domain followed by "#/app/x".
	 */
	public static void loadInner(String url, boolean isRelative, boolean isOpenCache) {
		String mUrl = "";
		if (isRelative) {
			mUrl = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url;
		} else {
			mUrl = url;
		}
		Intent t = new Intent();
		t.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
		t.putExtra("url", mUrl);
		t.putExtra("isOpenCache", isOpenCache);
		AppManager.getAppManager().getNowContext().startActivity(t);
	}

	/**
	 * 加载外部的web
	 * @param url
	 * @param clazz
	 */
	public static void loadOut(String url, String clazz){
		loadOut(url,clazz, "");
	}

	/**
	 * 加载外部的web
	 * @param url
	 * @param clazz
	 * @param id
	 */
	public static void loadOut(String url, String clazz, String id) {
		loadOut(url, clazz, id, false);
	}

	/**
	 * 加载外部的web
	 * @param url
	 * @param clazz
	 * @param id
	 * @param isSkin （是否为换肤）
	 */
	public static void loadOut(String url, String clazz, String id, boolean isSkin) {
		// clazz is passed as the page title, and the page is marked as an outside link.
		Intent t = new Intent();
		t.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
		t.putExtra("url", url);
		t.putExtra("isOutLink", true);
		t.putExtra("title", clazz);
		t.putExtra("id", id);
		t.putExtra("isSkin", isSkin);
		AppManager.getAppManager().getNowContext().startActivity(t);
	}

	public static void openUrl(MyItemBean module){
		// These module codes open as outside links with a localized title. The stored language is
		// used if set, otherwise the app's current language. "zh_CN" is checked before "en", so a
		// value containing both gets the Chinese name. Any other value gets the traditional
		// Chinese name.
		if(module.getCode().equals("yxcs") || module.getCode().equals("mall")||module.getCode().equals("aries")||module.getCode().equals("CRM")){
			String app_title="";
			if(!"".equals(LocalDataTool.getInstance().getLanguage())){
				app_title=LocalDataTool.getInstance().getLanguage();
			}else{
				app_title=LanguageUtils.getAppCurrentLanguage(true);
			}
			String actionBarTitle="";
			if(app_title.contains("zh_CN")){
				actionBarTitle = module.getName();
			}else if(app_title.contains("en")){
				actionBarTitle = module.getEnName();
			}else{
				actionBarTitle = module.getTrCnName();
			}
			OpenMedia.loadOut(module.getAppUrl(),actionBarTitle);
			return;
		}

		// Without an appType, a URL starting with "http" is treated as absolute and anything else
		// as relative. appType "1" is absolute and "0" is relative. Any other appType opens
		// nothing.
		if(module.getAppType() == null){
			if(module.getAppUrl().startsWith("http")){
				OpenMedia.loadInner(module.getAppUrl(),false,  true);
			}else{
				OpenMedia.loadInner(module.getAppUrl(), true, true);
			}
		}else{
			if(module.getAppType().equals("1")){
				OpenMedia.loadInner(module.getAppUrl(),false,  true);
			}else if (module.getAppType().equals("0")){
				OpenMedia.loadInner(module.getAppUrl(), true, true);
			}
		}
	}

	/**
	 * Admins always pass. Otherwise the code must be in the stored permissions. On refusal, the
	 * no-permission page opens with type 1 and false is returned.
	 */
	public static boolean isHavePermission(String code){
		if(LocalDataTool.getInstance().isAdmin() || LocalDataTool.getInstance().getPermission().contains(code)){
			return true;
		}
		Intent intent = new Intent(AppManager.getAppManager().getNowContext(),KnowledgeNoPermissionActivity.class);
		intent.putExtra("type",1);
		AppManager.getAppManager().getNowContext().startActivity(intent);
		return false;
	}

	public static boolean permissionControl(String permission) {
		return LocalDataTool.getInstance().isAdmin() || LocalDataTool.getInstance().getPermission().contains(permission);
	}

	/**
	 * Admin status is not enough here, so the permission itself must be granted.
	 */
	public static boolean permissionIgnoreAdminControl(String permission) {
		return LocalDataTool.getInstance().getPermission().contains(permission);
	}

	/**
	 * Only folder 1 requires a validated mobile number. True means the bind page was opened and
	 * the caller should stop.
	 */
	public static boolean jumpUnBoundPhone(Context context, int folderId) {
		if (folderId ==1 && ZenletixDbUtils.getInstance().getUser().getIsMobileValidated() == 0){
			context.startActivity(new Intent(context, UnboundMobileActivity.class));
			return true;
		}
		return false;
	}

	/**
	 * Plays an already downloaded file, always marked local and full screen. The player-closing
	 * rules are the same as in startVideoPlayer.
	 */
	public static void openVideo(Context context,String videoPath, KnowDetailFromApi knowledgeBean,boolean isInnerCourse) {
		knowledgeBean.setKnowledgeFileUrl(videoPath);
		PlaymoduleLogic.getIns(context).getPlayerSession().setShowBackBtn(true);
		if("Video".equalsIgnoreCase(knowledgeBean.getFileType())){
			// 关闭其他type的页面
			if (AppManager.getAppManager().isStartActivity(AudioPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(AudioPlayActivity.class);
			}
		} else{
			if (AppManager.getAppManager().isStartActivity(NewVideoPlayActivity.class)) {
				AppManager.getAppManager().finishActivity(NewVideoPlayActivity.class);
			}
		}
		// 关闭其他type的页面
		if (AppManager.getAppManager().isStartActivity(PdfVerticalReaderActivity.class)) {
			AppManager.getAppManager().finishActivity(PdfVerticalReaderActivity.class);
		}
		if (AppManager.getAppManager().isStartActivity(NativeLoadActivity.class)) {
			AppManager.getAppManager().finishActivity(NativeLoadActivity.class);
		}
		if(AppManager.getAppManager().isStartActivity(ExamDetailActivity.class)){
			AppManager.getAppManager().finishActivity(ExamDetailActivity.class);
		}
		Intent intent = new Intent(context, "Video".equalsIgnoreCase(knowledgeBean.getFileType())?NewVideoPlayActivity.class:AudioPlayActivity.class);

		if(ConstantsData.isAppBackground){
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		}else{
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// An empty H5 bean is put in place so the position lookup below has an object to read.
		// With it, cid, id and pid are whatever a new KnowDetailFromH5 holds and t counts as 0.
		if(knowledgeBean.getKnowDetailFromH5() ==null){
			knowledgeBean.setKnowDetailFromH5(new KnowDetailFromH5());
		}
		// The new model looks up history by knowledge id and the old model by the local video
		// path, matching the keys used in openVideo.
		long positon = knowledgeBean.getIsNewModel() == 1 ? StudyUtils.getKnowledgeHistoryPosition(knowledgeBean.getKnowDetailFromH5().getCid(), knowledgeBean.getKnowDetailFromH5().getId(), Utils.isInteger(knowledgeBean.getKnowDetailFromH5().getT()) ? Integer.parseInt(knowledgeBean.getKnowDetailFromH5().getT()) : 0, knowledgeBean.getKnowDetailFromH5().getPid()) : StudyUtils.getKnowledgeHistoryPosition(knowledgeBean.getKnowDetailFromH5().getCid(), videoPath,Utils.isInteger(knowledgeBean.getKnowDetailFromH5().getT())? Integer.parseInt(knowledgeBean.getKnowDetailFromH5().getT()) : 0, knowledgeBean.getKnowDetailFromH5().getPid());

		Bundle b=new Bundle();
		b.putLong("current",positon);
		b.putSerializable("videoInfo",knowledgeBean);
		b.putBoolean("isLocal",true);
		b.putBoolean("isFullScreen",true);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	/**
	 * 打开本地已下载的PDF
	 *
	 * @param path 本地文件路径
	 */
	public static void openPDFReader(Context context, String pdfUrl, String path, KnowDetailFromApi knowledgeBean) {
		File file = new File(path);
		// 先判断文件是否存在
		if (file.exists()) {
			Intent prm = new Intent();
			prm.putExtra("docInfo", knowledgeBean);
			prm.putExtra("url", path);
			prm.putExtra("isLocal",true);
			prm.setClass(context, PDFViewActivity.class);
			context.startActivity(prm);
		} else {
			Alert.getInstance().showToast(context.getString(R.string.course_typenotsupport));
		}
	}

	public static void gotoDisplayImagePage(Context context,String url, String path, KnowDetailFromApi knowledgeBean) {
		Intent nativePic = new Intent(context, NativeLoadActivity.class);
		knowledgeBean.setKnowledgeFileUrl("file://"+path);
		nativePic.putExtra("picArticleInfo",knowledgeBean);
		nativePic.putExtra("whichTag", "image");
		nativePic.putExtra("isLocal",true);
		context.startActivity(nativePic);
	}

	/**
	 * Maps t to the log master type. A non-integer t, 0, or any value outside 1..5 gives
	 * "SingleStudy".
	 */
	public static String getLogMaterType(String t){
		int m = Utils.isInteger(t)?Integer.parseInt(t):0;
		String objType = "SingleStudy";
		switch (m) {
			case 1:
				objType = "plan";
				break;
			case 2:// 岗位
				objType = "position";
				break;
			case 3:// 导师
				objType = "mit";
				break;
			case 4:// 岗后
				objType = "poststudy";
				break;
			case 5:// ojt
				objType = "ojt";
				break;
		}
		return objType;
	}

}

package com.zenletix.presenter;

import android.content.Context;

import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for a course package screen; every result goes back through the CourseListView given
 * at construction.
 */
public class CourseListPresenter {

	private Context context;
	private CourseListView courseListView;

	public CourseListPresenter(Context context, CourseListView courseListView) {
		this.context = context;
		this.courseListView = courseListView;
	}

	public void getPackageInfo(final CoursePackageDetail data, final String knowledgeId) {
		KnowDetailFromH5 packageBeanFromH5 = data.getKnowDetailFromH5();
		String studyPlanId = "";
		// The literal string "null" counts as missing, like a real null, so it never reaches the
		// query.
		if (packageBeanFromH5.getUpid() != null &&
				!"null".equals(packageBeanFromH5.getUpid())) {
			studyPlanId = packageBeanFromH5.getUpid();
		}
		String pid = "";
		if (packageBeanFromH5.getPid() != null &&
				!"null".equals(packageBeanFromH5.getPid())) {
			pid = packageBeanFromH5.getPid();
		}
		// The upid takes precedence; pid is used only when upid is absent. When both are missing,
		// studyPlanId is still sent, as "".
		if("".equals(studyPlanId)&&!"".equals(pid)){
			studyPlanId = pid;
		}
		Map<String, String> mapUrl = new HashMap<>();
		mapUrl.put("studyPlanId", studyPlanId);
		HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGE_URL_OLD, data.getId()), mapUrl, new JsonHttpHandler() {
			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
				CoursePackageDetail detail = JsonToBean.getBean(response.toString(), CoursePackageDetail.class);
				// The knowledgeId passed in is handed back unchanged, so the view can tell which
				// item the masterId belongs to.
				courseListView.getPackInfoSuccess(detail.getMasterId(), knowledgeId);
			}
		});
	}

	public void getSubKnowledge(String sourceId, final String masterId, final String knowledgeId) {
		Map<String, String> map = new HashMap<>();
		map.put("masterId", masterId);
		HttpUtil.get(String.format(ApiSuffix.GET_KNOWLEDGE_PACKAGE_URL, sourceId), map, new JsonHttpHandler() {
			@Override
			public void onSuccessJSONArray(int statusCode, JSONArray response) {
				super.onSuccessJSONArray(statusCode, response);
				try {
					// Results are shown only for status 200. Parse errors are printed and dropped,
					// so the view gets no callback.
					if (statusCode == 200) {
						List<CourseSubKnowledge> subKnowledge = JsonToBean.getBeans(response.toString(), CourseSubKnowledge.class);
						courseListView.showSubKnowledge(subKnowledge, knowledgeId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}

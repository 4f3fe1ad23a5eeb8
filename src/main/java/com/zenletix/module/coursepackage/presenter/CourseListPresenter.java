package com.zenletix.module.coursepackage.presenter;

import android.content.Context;

import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;
import com.zenletix.module.coursepackage.view.CourseListView;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:获取课程列表网络请求
 */
public class CourseListPresenter {
    private Context context;
    private CourseListView courseListView;

    public CourseListPresenter(Context context, CourseListView courseListView) {
        this.context = context;
        this.courseListView = courseListView;
    }

    /**
     * 网络请求:请求获取课程包信息
     */
    public void getPackageInfo(final CoursePackageDetail packageInfo, final String knowledgeId) {
        KnowDetailFromH5 knowDetail = packageInfo.getKnowDetailFromH5();
        // The literal text "null" is treated the same as a missing value.
        final String upid = knowDetail.getUpid() != null && !"null".equals(knowDetail.getUpid()) ? knowDetail.getUpid() : "";
        final String pid = knowDetail.getPid() != null && !"null".equals(knowDetail.getPid()) ? knowDetail.getPid() : "";
        String realUpid= "";

        // An upid shorter than 5 characters is replaced by pid when pid is non-empty. For example,
        // upid "123" with pid "abc12" gives "abc12". With both empty, the result stays "".
        if ("".equals(upid) || upid.length() < 5 ) {//upid无效时改用pid
                realUpid= !"".equals(pid) ? pid : upid;
        } else {
            realUpid= upid;
        }
        // The log uses the raw pid, not the resolved plan id.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_KNOWLEDGE_COURSE_KNOWLEDGE_DETAIL, knowDetail.getId(),knowDetail.getCid(),knowDetail.getPid(), OpenMedia.getLogMaterType(knowDetail.getT()));//上报日志
        // The older API is a GET with the package id in the path. The newer one is a POST with the
        // id in the body.
        if (UtilsMain.isUserOlderKng()) {
            Map<String, String> rmap = new HashMap<>();
            // studyPlanId is sent only for types "1", "2" and "4". Other types send only t.
            if ("1".equalsIgnoreCase(knowDetail.getT()) || "2".equalsIgnoreCase(knowDetail.getT()) || "4".equalsIgnoreCase(knowDetail.getT())) {
                rmap.put("studyPlanId", realUpid);
            }
            rmap.put("t", knowDetail.getT());
            HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGE_URL_OLD, packageInfo.getId()), rmap, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    CoursePackageDetail coursePackageDetail = JsonToBean.getBean(NBSJSONObjectInstrumentation.toString(response), CoursePackageDetail.class);
                    // Only masterId is read from the response. knowledgeId is passed through
                    // unchanged for the view.
                    courseListView.getPackInfoSuccess(coursePackageDetail.getMasterId(), knowledgeId);
                }
            });
        } else {
            Map<String, Object> objectRequestParams = new HashMap<>();
            if ("1".equalsIgnoreCase(knowDetail.getT()) || "2".equalsIgnoreCase(knowDetail.getT()) || "4".equalsIgnoreCase(knowDetail.getT())) {
                objectRequestParams.put("studyPlanId", realUpid);
            }
            objectRequestParams.put("t", knowDetail.getT());
            objectRequestParams.put("knowledgeId", packageInfo.getId());
            HttpUtil.post(ApiSuffix.KNOWLEDGE_PACKAGE_URL, objectRequestParams, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    CoursePackageDetail coursePackageDetail = JsonToBean.getBean(NBSJSONObjectInstrumentation.toString(response), CoursePackageDetail.class);
                    courseListView.getPackInfoSuccess(coursePackageDetail.getMasterId(), knowledgeId);
                }
            });
        }

    }

    public void getSubKnowledge(String packageId, String masterId, final String knowledgeId) {
        Map<String, String> rmap = new HashMap<>();
        rmap.put("masterId", masterId);
        Log.w("masterId:" + masterId);
        HttpUtil.get(String.format(ApiSuffix.GET_KNOWLEDGE_PACKAGE_URL, packageId), rmap, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                // Only status 200 is parsed. A parse failure is logged and the view is never
                // notified.
                if (statusCode == 200) {
                    try {
                        List<CourseSubKnowledge> list = JsonToBean.getBeans(NBSJSONArrayInstrumentation.toString(response), CourseSubKnowledge.class);
                        courseListView.showSubKnowledge(list, knowledgeId);
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                }
            }
        });
    }
}

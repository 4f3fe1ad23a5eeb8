package com.zenletix.module.projectsign.presenter;

import android.content.Context;

import com.zenletix.module.projectsign.bean.ProjectBean;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zenletix.module.projectsign.view.IProjectView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProjectSignPresenter {


    private Context mContext;
    private IProjectView projectView;

    public ProjectSignPresenter(Context context, IProjectView projectView) {
        this.mContext = context;
        this.projectView = projectView;
    }


    /**
     * pageNum and applyType go into the URL with a fixed page size of 10. The other filters go in
     * the POST body.
     */
    public void doRefresh(final int pageNum, int applyType
            , final int status, int projectType, String startTime, String endTime, String applyStartTime, String applyEndTime
            , String keyword) {
        Map<String, Object> group = new HashMap<>();
        group.put("status", status);
        group.put("projectType", projectType);
        group.put("startTime", startTime);
        group.put("endTime", endTime);
        group.put("applyStartTime", applyStartTime);
        group.put("applyEndTime", applyEndTime);
        group.put("keyword", keyword);


        HttpUtil.post(String.format(ApiSuffix.GET_APPLY_APPLYLIST, pageNum, 10, applyType)
                , group, new JsonHttpHandler() {

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        ProjectBean projectBean = HttpUtil.getGson().fromJson(response.toString(), ProjectBean.class);
                        projectView.projectInfo(projectBean);
                    }
                });
    }

    /**
     * type is not sent with the request. It is passed back unchanged to projectDetail so the view
     * can tell callers apart.
     */
    public void getProjectDetail(String applyId, int type) {
        HttpUtil.get(String.format(ApiSuffix.GET_APPLYDETAIL, applyId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ProjectDetailBean detailBean = HttpUtil.getGson().fromJson(response.toString(), ProjectDetailBean.class);
                projectView.projectDetail(detailBean, type);
            }
        });
    }
}

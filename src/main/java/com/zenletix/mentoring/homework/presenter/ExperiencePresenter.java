package com.zenletix.mentoring.homework.presenter;

import android.content.Context;

import com.zenletix.mentoring.homework.activity.ExperienceActivity;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.view.IExperienceView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;

import org.json.JSONObject;

public class ExperiencePresenter {
    private IExperienceView experienceView;
    private Context mContext;

    public ExperiencePresenter(Context mContext, IExperienceView experienceView) {
        this.experienceView = experienceView;
        this.mContext = mContext;
    }

    /**
     * Loads the task result and hands it to the view.
     */
    public void getExperience(String projectId, String teacherId, String studentId, String taskId, String mapId) {
        String url = String.format(ApiSuffix.STUDENTTASKRESULT, projectId, teacherId, studentId, taskId);
        // mapId is appended as-is, without encoding. A null mapId yields the text "null" in the
        // query.
        url = url + "?mapId=" + mapId;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetails taskDetails = HttpUtil.getGson().fromJson(response.toString(), TaskDetails.class);
                experienceView.getExperienceDetail(taskDetails);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // On failure the activity is closed instead of showing an empty page.
                AppManager.getAppManager().finishActivity(ExperienceActivity.class);
            }
        });
    }

}

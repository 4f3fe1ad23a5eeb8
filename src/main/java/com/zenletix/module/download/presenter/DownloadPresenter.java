package com.zenletix.module.download.presenter;

import android.text.TextUtils;

import com.zenletix.download.entity.Course;
import com.zenletix.module.download.bean.CourseWare;
import com.zenletix.module.download.view.DownloadView;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a course's courseware list and reports the result to the view. If the view is null, the
 * result is dropped.
 */
public class DownloadPresenter {

    private DownloadView downloadView;

    public DownloadPresenter(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    /**
     * 获取课程的课件列表信息
     */
    public void getCourseInfo(Course courses) {
        String masterId = courses.getMasterId();
        String baseUrl = TextUtils.isEmpty(masterId) ? String.format(ApiSuffix.downloadUrl, courses.getId()) : String.format(ApiSuffix.downloadUrl, courses.getId());
        // masterId is appended as a query parameter only when it is non-empty.
        if (!TextUtils.isEmpty(masterId)) {
            baseUrl += "?masterId=" + masterId;
        }
        HttpUtil.get(baseUrl, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);
                JSONArray dataArray = jsonObject.optJSONArray("datas");
                if (dataArray == null) {
                    dataArray = new JSONArray();
                }
                String beanList = (!(dataArray instanceof JSONArray)) ? dataArray.toString() : (NBSJSONArrayInstrumentation.toString(dataArray));
                List<CourseWare> selectedDatas = JsonToBean.getBeans(beanList,
                        CourseWare.class);
                List<CourseWare> allData = new ArrayList<>();
                // Each item takes courseId, sourceId (the plan id) and sourceType from the Course
                // before filtering. Items of unsupported type are dropped, so downloadInfoSuccess
                // can receive an empty list.
                for (CourseWare courseWare : selectedDatas) {
                    courseWare.setCourseId(courses.getId());
                    courseWare.setSourceId(courses.getPlanId());
                    courseWare.setSourceType(courses.getSourceType());
                    if (isValidFileType(courseWare)) {
                        allData.add(courseWare);
                    }
                }
                if (downloadView != null) {
                    downloadView.downloadInfoSuccess(allData);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (downloadView != null) {
                    downloadView.downloadInfoFailure();
                }
            }
        });
    }


    /**
     * 下载文件是否为支持类型
     */
    public boolean isValidFileType(CourseWare courseWare) {
        // Case-insensitive match against eight type names. A null fileType yields false, because
        // equalsIgnoreCase(null) returns false.
        return "pdf".equalsIgnoreCase(courseWare.getFileType()) || "word".equalsIgnoreCase(courseWare.getFileType()) || "excel".equalsIgnoreCase(courseWare.getFileType())
                || "image".equalsIgnoreCase(courseWare.getFileType()) || "audio".equalsIgnoreCase(courseWare.getFileType()) || "ppt".equalsIgnoreCase(courseWare.getFileType())
                || "txt".equalsIgnoreCase(courseWare.getFileType()) || "video".equalsIgnoreCase(courseWare.getFileType());
    }

}

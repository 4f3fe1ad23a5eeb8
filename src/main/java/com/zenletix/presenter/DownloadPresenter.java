package com.zenletix.presenter;

import android.text.TextUtils;

import com.zenletix.download.entity.Course;
import com.zenletix.module.download.bean.CourseWare;
import com.zenletix.module.download.view.DownloadView;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadPresenter {

    private DownloadView downloadView;

    public DownloadPresenter(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    /**
     * The masterId query parameter is added only when one is present. Otherwise the bare download
     * URL is used.
     */
    public void getCourseInfo(final Course course) {
        String url;
        String masterId = course.getMasterId();
        if (TextUtils.isEmpty(masterId)) {
            url = String.format(ApiSuffix.downloadUrl, course.getId());
        } else {
            url = String.format(ApiSuffix.downloadUrl, course.getId()) + "?masterId=" + masterId;
        }
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONArray jsonarray = response.optJSONArray("datas");
                if (jsonarray == null) {
                    jsonarray = new JSONArray();
                }
                List<CourseWare> courseWares = JsonToBean.getBeans(jsonarray.toString(), CourseWare.class);
                List<CourseWare> courseWareList = new ArrayList<>();
                for (CourseWare courseWare : courseWares) {
                    // Course id, plan id and source type are copied onto every item before
                    // filtering, so the kept items carry their origin.
                    courseWare.setCourseId(course.getId());
                    courseWare.setSourceId(course.getPlanId());
                    courseWare.setSourceType(course.getSourceType());
                    if (isValidFileType(courseWare)) {
                        courseWareList.add(courseWare);
                    }
                }
                // The view may be null here; results are then dropped.
                if (downloadView != null) {
                    downloadView.downloadInfoSuccess(courseWareList);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                if (downloadView != null) {
                    downloadView.downloadInfoFailure();
                }
            }
        });
    }

    /**
     * Only these eight type names are accepted, in any letter case. A null or unknown type is left
     * out.
     */
    public boolean isValidFileType(CourseWare cache) {
        return "pdf".equalsIgnoreCase(cache.getFileType()) ||
                "word".equalsIgnoreCase(cache.getFileType()) ||
                "excel".equalsIgnoreCase(cache.getFileType()) ||
                "image".equalsIgnoreCase(cache.getFileType()) ||
                "audio".equalsIgnoreCase(cache.getFileType()) ||
                "ppt".equalsIgnoreCase(cache.getFileType()) ||
                "txt".equalsIgnoreCase(cache.getFileType()) ||
                "video".equalsIgnoreCase(cache.getFileType());
    }
}

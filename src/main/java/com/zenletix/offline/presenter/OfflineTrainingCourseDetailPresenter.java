/*
 * Fetches one course by id, parses the JSON object into MyTrainingCourseDetailBean with the shared
 * Gson and hands it to the view; nothing is reported on failure or on a null parse.
 */
package com.zenletix.offline.presenter;

import com.zenletix.offline.bean.MyTrainingCourseDetailBean;
import com.zenletix.offline.view.IOffLineTrainingCourseDetailView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

/** Loads an offline course again (after a sign-in or an evaluation). */
public class OfflineTrainingCourseDetailPresenter {

    private final IOffLineTrainingCourseDetailView view;

    public OfflineTrainingCourseDetailPresenter(IOffLineTrainingCourseDetailView view) {
        this.view = view;
    }

    public void getCourseDetail(String id) {
        // The id is formatted into the path; the handler does not override onFinish, so the view
        // gets no end-of-request signal.
        HttpUtil.get(String.format(ApiSuffix.MY_OPT_OPTCONTENT, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyTrainingCourseDetailBean bean = HttpUtil.getGson().fromJson(response.toString(), MyTrainingCourseDetailBean.class);
                if (bean != null) {
                    view.getCourseDetail(bean);
                }
            }
        });
    }
}

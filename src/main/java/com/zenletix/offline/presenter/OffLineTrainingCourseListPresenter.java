/*
 * Sends two GET requests for a training and runs one local filter. getList hands the raw plan
 * array to the view and then calls getDataFinish. getSignInfo sends the user's coordinates and
 * reports only a usable answer. dataFilter narrows the parsed days to one tab.
 */
package com.zenletix.offline.presenter;

import com.zenletix.offline.bean.MyTrainingCanSignInfo;
import com.zenletix.offline.bean.MyTrainingCourseListBean;
import com.zenletix.offline.view.IOffLineTrainingCourseListView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a training's plan (all items, or one type: 0 course, 1 exam, 2 evaluation, 5 sign-in and
 * sign-out) and whether the user can sign in or out at the place where they are.
 */
public class OffLineTrainingCourseListPresenter {

    private final IOffLineTrainingCourseListView view;

    public OffLineTrainingCourseListPresenter(IOffLineTrainingCourseListView view) {
        this.view = view;
    }

    public void getList(String id) {
        // -1 is sent as the type, which asks for every item.
        getList(id, -1);
    }

    public void getList(String id, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // The id goes into the path through String.format and type goes as a query parameter; the
        // view parses the array itself.
        HttpUtil.get(String.format(ApiSuffix.MY_OPT_COURSE_LIST, id), params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                view.getDataSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the view can end its loading state in either
                // case.
                view.getDataFinish();
            }
        });
    }

    /** Asks whether the user at (lat, lng) can sign in or out of the training now. */
    public void getSignInfo(String id, double lat, double lng) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        HttpUtil.get(String.format(ApiSuffix.MY_OPT_CAN_SIGN, id), params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyTrainingCanSignInfo info = HttpUtil.getGson().fromJson(response.toString(), MyTrainingCanSignInfo.class);
                // A reply without seriesId is dropped and the view hears nothing, so silence means
                // no sign is possible now.
                if (info != null && info.getSeriesId() != null) {
                    view.getSignInfo(info);
                }
            }
        });
    }

    /**
     * The days with only the items of the tab nowIndex (-1 all, 0 course, 1 exam, 2 evaluation,
     * 3 sign-in and sign-out); days left without items are dropped.
     */
    public ArrayList<MyTrainingCourseListBean> dataFilter(int nowIndex, List<MyTrainingCourseListBean> days) {
        ArrayList<MyTrainingCourseListBean> result = new ArrayList<>();
        for (MyTrainingCourseListBean day : days) {
            // With -1, every day passes untouched, empty days included.
            if (nowIndex == -1) {
                result.add(day);
                continue;
            }
            List<MyTrainingCourseListBean.DataBean> items = new ArrayList<>();
            if (day.getData() != null) {
                for (MyTrainingCourseListBean.DataBean item : day.getData()) {
                    // Tab 3 takes both sign-in (3) and sign-out (4); the other tabs match the type
                    // exactly. A day whose items have types 0, 3, 4 and 1 keeps 3 and 4 for tab 3
                    // and is dropped for tab 2.
                    boolean match = nowIndex == 3 ? item.getType() == 3 || item.getType() == 4 : item.getType() == nowIndex;
                    if (match) items.add(item);
                }
            }
            if (!items.isEmpty()) {
                // The kept day's own list is replaced, so the beans passed in change too, and a
                // later call sees only the filtered items.
                day.setData(items);
                result.add(day);
            }
        }
        return result;
    }
}

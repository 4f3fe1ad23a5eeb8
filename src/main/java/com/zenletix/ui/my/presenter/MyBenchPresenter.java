package com.zenletix.ui.my.presenter;

import android.support.annotation.NonNull;

import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.TodoListBean;
import com.zenletix.ui.my.contract.MyBenchContract;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the bench screen; every request is asynchronous and only the success callbacks
 * reach the view, so a failed request leaves the view unchanged.
 */
public class MyBenchPresenter implements MyBenchContract.Presenter {
    private MyBenchContract.View view;

    public MyBenchPresenter(@NonNull MyBenchContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        HttpUtil.get(String.format(ApiSuffix.MY_BENCH_LABEL, ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String cnName = response.optString("cnName");
                String headPictureUrl = response.optString("headPictureUrl");
                // Only the exact string "1" turns a role flag on; a missing field reads as an
                // empty string, so it counts as false.
                boolean isTeacher = "1".equals(response.optString("isTeacher"));
                boolean isTutor = "1".equals(response.optString("isTutor"));
                boolean isExpert = "1".equals(response.optString("isExpert"));
                boolean isDepartmentManager = "1".equals(response.optString("isDepartmentManager"));
                // A missing count reads as 0 through optInt, so the badges show zero rather than
                // failing.
                int auditCount = response.optInt("auditCount");
                int reviewCount = response.optInt("reviewCount");
                view.setBenchLabel(cnName, headPictureUrl, isTeacher,
                        isTutor, isExpert, isDepartmentManager);
                view.setItemNoticeNum(auditCount, reviewCount);
            }
        });
    }

    @Override
    public void getTodoListInfo() {
        HttpUtil.get(ApiSuffix.MY_BENCH_TODO_LIST, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                try {
                    // getJSONArray throws when "datas" is absent or not an array; the catch then
                    // skips both showTodoList and showEmptyTodoList.
                    JSONArray jsonArray = response.getJSONArray("datas");
                    //json解析
                    List<TodoListBean> listBeans = JsonToBean.getBeans(!(jsonArray instanceof JSONArray) ? jsonArray.toString() : NBSJSONArrayInstrumentation.toString(jsonArray), TodoListBean.class);
                    if (listBeans != null && listBeans.size() > 0) {
                        // Only the first to-do entry is shown; any further entries are dropped.
                        view.showTodoList(listBeans.get(0));  //显示待办事项
                    } else {
                        view.showEmptyTodoList();  //待办事项虽然请求成功，但是解析数据为空，则显示空界面
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getBenchItem() {
        HttpUtil.get(String.format(ApiSuffix.MY_INFO_ITEM, "mycontrol"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                List<MyItemBean> myBenchItemBeans = JsonToBean.getBeans(!(response instanceof JSONArray)?response.toString(): NBSJSONArrayInstrumentation.toString(response),MyItemBean.class);
                // An empty or unparsable item list leaves the view untouched, so earlier items
                // stay visible.
                if (myBenchItemBeans!=null&&myBenchItemBeans.size()>0){
                    view.showBenchItem(myBenchItemBeans);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);

            }
        });
    }

    @Override
    public void getCheckMessageNum() {
        HttpUtil.post(ApiSuffix.MY_BENCH_CHECK_ITEM, "", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A missing or non-numeric "number" reads as 0 through optInt, so the badge shows
                // zero rather than failing.
                view.setCheckItemNoticeNum(response.optInt("number"));
            }
        });
    }
}

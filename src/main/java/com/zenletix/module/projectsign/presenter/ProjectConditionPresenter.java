package com.zenletix.module.projectsign.presenter;

import android.content.Context;

import com.zenletix.module.projectsign.bean.ProjectCondition;
import com.zenletix.module.projectsign.view.IProjectConditionView;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectConditionPresenter {
    private Context mContext;
    private IProjectConditionView iProjectConditionView;
    private int passCount;
    private int total;

    public ProjectConditionPresenter(Context context, IProjectConditionView IProjectConditionView) {
        this.mContext = context;
        this.iProjectConditionView = IProjectConditionView;
    }

    /**
     * Fetches the project's preconditions, merges and sorts them, then checks each one. An empty
     * array or an unparsable body stops here, and the view is not called.
     */
    public void getProjectConditions(final String applyId) {
        HttpUtil.get(String.format(ApiSuffix.GET_PROJECT_PRECONDITION, applyId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                int length = response.length();
                if (length > 0) {
                    List<ProjectCondition> projectConditon = JsonToBean.getBeans(response.toString(), ProjectCondition.class);
                    if (projectConditon != null) {
                        checkConditions(applyId, managerConditionDatas(projectConditon));
                    }
                }

            }
        });
    }

    /**
     * Sends one check request per condition and calls the view once, after the last request
     * finishes. An empty list sends no request, so the view is never called.
     */
    public void checkConditions(String applyId, final List<ProjectCondition> conditions) {
        // These counters are shared by every callback started by this call, so they are reset
        // before any request goes out.
        passCount = 0;
        total = 0;
        for (final ProjectCondition projectConditon : conditions) {
            HttpUtil.get(String.format(ApiSuffix.CHECK_PROJECTCONDITION, applyId, projectConditon.getType(),
                    projectConditon.getId()), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // A missing "isPass" reads as false. The condition then counts as not passed.
                    boolean isPass = response.optBoolean("isPass");
                    if (isPass) {
                        passCount++;
                    }
                    Log.e("passCount:" + passCount);
                    // Writes into the same objects later handed to the view, so the view sees each
                    // condition's result.
                    projectConditon.setPass(isPass);

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs on success and on failure, so failed checks still count toward
                    // completion. A failed check keeps its pass flag unchanged and adds nothing to
                    // passCount.
                    total++;
                    if (total == conditions.size()) {
                        iProjectConditionView.getProjectConditions(conditions, passCount);
                    }

                }
            });
        }
    }

    /**
     * Merges all type 0 conditions into one entry, and all type 1 conditions into another. Other
     * types pass through one by one. The result is sorted by ascending type. For example, type 0
     * targets "A", "B" and "C" become a single type 0 entry named "A、B、C". That entry keeps the
     * first condition's id.
     */
    private List<ProjectCondition> managerConditionDatas(List<ProjectCondition> projectConditons) {
        Map<Integer, ProjectCondition> groupTypes = new HashMap<>();

        // 找到type为0和1的数据，其他type的直接添加到result中
        List<ProjectCondition> result = new ArrayList<>();
        for (ProjectCondition condition : projectConditons) {
            if (condition.getType() == 0 || condition.getType() == 1) {
                ProjectCondition projectCondition = groupTypes.get(condition.getType());
                if (projectCondition != null) {
                    projectCondition.setType(projectCondition.getType());
                    // Appends to the first condition seen for this type. That input object is
                    // changed in place.
                    projectCondition.setTargetName(projectCondition.getTargetName() + "、" + condition.getTargetName());
                } else {
                    groupTypes.put(condition.getType(), condition);
                }

            } else {
                result.add(condition);
            }
        }
        for (Integer type : groupTypes.keySet()) {
            result.add(groupTypes.get(type));
        }
        // Sorting makes the HashMap's iteration order irrelevant. The sort is stable, so entries
        // of equal type keep their input order.
        Collections.sort(result, (projectCondition, t1) -> projectCondition.getType() - t1.getType());


        return result;
    }
}

package com.zenletix.module.projectsign.utils;

import android.content.Intent;

import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.projectsign.activity.ProjectSignDetailActivity;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import java.util.List;

import org.json.JSONObject;

public class ProjectSignUtils {

    /**
     * Opens a project from its apply id. Managers of the project and admins get the web management
     * page. Other users get the sign-up detail screen, unless they are outside the project's
     * target.
     */
    public static void openProjectSign(String applyId) {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.GET_APPLYDETAIL, applyId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Alert.getInstance().hideDialog();
                ProjectDetailBean projectDetailBean = HttpUtil.getGson().fromJson(response.toString(), ProjectDetailBean.class);
                List<String> manageIds = projectDetailBean.getManageIds();
                // The null check guards contains(). Admins pass even when manageIds is null.
                if ((manageIds != null && projectDetailBean.getManageIds().contains(ZenletixDbUtils.getInstance().getUserId())) || LocalDataTool.getInstance().isAdmin()) {
                    OpenMedia.loadInner("#/mycontrol/projects/mixedtraining/" + projectDetailBean.getProjectId(), true);
                } else {
                    if (projectDetailBean.getIsNotInTarget() != 1) {
                        Intent intent = new Intent(AppManager.getAppManager().getNowContext(), ProjectSignDetailActivity.class);
                        intent.putExtra("projectDetail", projectDetailBean);
                        // An attendUserStatus of -1 opens the detail screen as type 0. Every other
                        // status opens it as type 1.
                        intent.putExtra("type", projectDetailBean.getAttendUserStatus() == -1 ? 0 : 1);
                        AppManager.getAppManager().getNowContext().startActivity(intent);
                    } else {
                        // The loading dialog shown above is hidden on every success and in onFailure.
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().showToast("您无权参与此项目");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Alert.getInstance().hideDialog();
            }
        });
    }
}

package com.zenletix.ui.mixtrain.util;

import android.content.Intent;

import com.zenletix.R;
import com.zenletix.ui.mixtrain.activity.MixTrainCancelDetailActivity;
import com.zenletix.module.mixtrain.activity.MixTrainDetailActivity;
import com.zenletix.module.mixtrain.activity.SmartCityActivity;
import com.zenletix.module.mixtrain.bean.MixTrainInfoBean;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

/**
 * Static helpers that turn a mixed-training project into the screen that matches its status.
 */
public class MixTrainUtils {

    /**
     * Fetches the project by id, then opens the matching screen; a null parse result opens
     * nothing, but the dialog is still hidden.
     */
    public static void openMixDetail(String projectId){
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_DETAIL_INFO, projectId), new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MixTrainInfoBean infoBean = JsonToBean.getBean(response.toString(), MixTrainInfoBean.class);
                if (infoBean != null) {
                    openMixDetail(infoBean);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hidden in onFinish so the progress dialog closes on failure as well as on
                // success.
                Alert.getInstance().hideDialog();
            }

        });
    }

    /**
     * Status 1 opens the running detail, status 2 the cancelled detail, and any other status only
     * shows a toast.
     */
    private static void openMixDetail(MixTrainInfoBean infoBean){
        if (infoBean.getStatus() == 1) {
            Intent intent = new Intent();
            intent.putExtra("startTime", infoBean.getStartDate());
            intent.putExtra("periodSkipped", infoBean.getPeriodSkipped());
            intent.putExtra("taskId", infoBean.getId());
            intent.putExtra("taskName", infoBean.getName());
            intent.putExtra("groupId", infoBean.getOrgGroupId());
            intent.putExtra("taskStatus", MixTrainDetailActivity.MIX_TRAIN_DETAIL_PROCESSING);
            // The chat id is passed only for group projects, so the receiving screen gets no
            // chatId extra otherwise.
            if (infoBean.getIsGroup() == 1) {
                intent.putExtra("chatId", infoBean.getGroupNo());
            }
            intent.putExtra("description", infoBean.getDescription());

            // Scene types 1 and 2 share the smart-city screen and carry their type and icon; any
            // other value opens nothing.
            switch (infoBean.getSceneType()) {
                case 0:
                    intent.setClass(AppManager.getAppManager().getNowContext(),
                            MixTrainDetailActivity.class);
                    break;
                case 1:
                case 2:
                    intent.putExtra("sceneType",infoBean.getSceneType());
                    intent.putExtra("sceneIco",infoBean.getSceneIco());
                    intent.setClass(AppManager.getAppManager().getNowContext(),SmartCityActivity.class);
                    break;
                default:
                    return;
            }

            // Started from whatever context AppManager reports as current, not from a context
            // passed in by the caller.
            AppManager.getAppManager().getNowContext().startActivity(intent);
        } else if (infoBean.getStatus() == 2) {
            Intent intent = new Intent(AppManager.getAppManager().getNowContext(),
                    MixTrainCancelDetailActivity.class);
            intent.putExtra("taskId", infoBean.getId());
            intent.putExtra("groupId", infoBean.getOrgGroupId());
            intent.putExtra("description", infoBean.getDescription());
            intent.putExtra("taskStatus", MixTrainDetailActivity.MIX_TRAIN_DETAIL_COMPLETED);
            AppManager.getAppManager().getNowContext().startActivity(intent);
        } else {
            Alert.getInstance().showToast(
                    AppManager.getAppManager().getNowContext().getString(
                            R.string.mixtrain_tip_mixtraindismiss));
        }
    }
}

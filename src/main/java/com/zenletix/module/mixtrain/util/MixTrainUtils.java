package com.zenletix.module.mixtrain.util;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.mixtrain.activity.MixTrainCancelDetailActivity;
import com.zenletix.module.mixtrain.activity.MixTrainCardActivity;
import com.zenletix.module.mixtrain.activity.MixTrainDetailActivity;
import com.zenletix.module.mixtrain.activity.SmartCityActivity;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.bean.MixTrainInfoBean;
import com.zenletix.module.mixtrain.presenter.MixTrainListPresenter;
import com.zenletix.module.mixtrain.view.SummaryPopup;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import java.util.List;

import org.json.JSONObject;

/**
 * Navigation and progress helpers for mix-train projects.
 */
public class MixTrainUtils {
    public static void openMixDetail(String projectId) {
        openMixDetail(projectId,false);
    }

    /**
     * Shows a blocking dialog while the project info loads. onFinish hides it after both success
     * and failure.
     */
    public static void openMixDetail(String projectId,final boolean isScan) {
        Alert.getInstance().showDialog();
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_DETAIL_INFO, projectId), new JsonHttpHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);
                MixTrainInfoBean bean = JsonToBean.getBean(jsonObject.toString(), MixTrainInfoBean.class);
                if (bean != null) {
                    // Only the scan entry checks managers. A user listed in manageIds gets the
                    // in-app web management page instead of the native screens.
                    if (isScan) {
                        List<String> manageList = bean.getManageIds();
                        if (manageList != null && manageList.size() > 0) {
                            if (manageList.contains(ZenletixDbUtils.getInstance().getUserId())) {
                                OpenMedia.loadInner("#/mycontrol/projects/mixedtraining/" + projectId, true);
                                return;
                            }
                        }
                    }
                    openMixDetail(bean);
                }
            }
        });

    }

    /**
     * Routing rule. Status 1 that is not isQualified 2 opens the active screens by sceneType.
     * Status 2, or isQualified 2 with any status, opens the cancel detail. Any other case shows
     * the dismissed toast.
     */
    private static void openMixDetail(MixTrainInfoBean bean) {
        if (bean.getStatus() == 1 && bean.getIsQualified() != 2) {
            Intent intent = new Intent();
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_TIME, bean.getStartDate());
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_TIME_END, bean.getEndDate());
            // Principal names are joined with "、", e.g. two principals A and B become "A、B". A
            // null or empty list adds no extra.
            if (bean.getPrincipalList() != null && bean.getPrincipalList().size() > 0) {
                StringBuilder principal = new StringBuilder();
                for (int i = 0; i < bean.getPrincipalList().size(); i++) {
                    if (i == 0) {
                        principal = new StringBuilder(bean.getPrincipalList().get(i).getCnName());
                    } else {
                        principal.append("、").append(bean.getPrincipalList().get(i).getCnName());
                    }
                }
                intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_PRINCIPAL, principal.toString());
            }
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_PERIOD_ORDER, bean.getPeriodSkipped());
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_ID, bean.getId());
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_NAME, bean.getName());
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_GROUP_ID, bean.getOrgGroupId());
            // taskStatus 0 marks the active route; the cancel route passes 1.
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_STATUS,0);
            // The chat id is passed only for group projects (isGroup 1).
            if (bean.getIsGroup() == 1) {
                intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_CHAT_ID, bean.getGroupNo());
            } 
            intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_DESC,bean.getDescription());

            // sceneType 3 opens the card screen, 1 and 2 open SmartCityActivity with scene type
            // and icon, 0 opens the detail screen, and any other value opens nothing.
            switch (bean.getSceneType()) {
                case 3: {
                    intent.setClass(AppManager.getAppManager().getNowContext(), MixTrainCardActivity.class);
                }
                break;
                case 1:
                case 2: {
                    intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_SCENETYPE, bean.getSceneType());
                    intent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_SCENE_ICON, bean.getSceneIco());
                    intent.setClass(AppManager.getAppManager().getNowContext(), SmartCityActivity.class);
                }
                break;
                case 0: {
                    intent.setClass(AppManager.getAppManager().getNowContext(), MixTrainDetailActivity.class);
                }
                break;
                default:
                    return;
            }
            AppManager.getAppManager().getNowContext().startActivity(intent);
        } else if (bean.getStatus() == 2 || bean.getIsQualified() == 2) {
            //进入撤营详情
            Intent cancelIntent = new Intent(AppManager.getAppManager().getNowContext(), MixTrainCancelDetailActivity.class);
            if (bean.getPrincipalList() != null && bean.getPrincipalList().size() > 0) {
                StringBuilder principal = new StringBuilder();
                for (int i = 0; i < bean.getPrincipalList().size(); i++) {
                    if (i == 0) {
                        principal = new StringBuilder(bean.getPrincipalList().get(i).getCnName());
                    } else {
                        principal.append("、").append(bean.getPrincipalList().get(i).getCnName());
                    }
                }
                cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_PRINCIPAL, principal.toString());
            }
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_TIME, bean.getStartDate());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_TIME_END, bean.getEndDate());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_ID, bean.getId());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_NAME, bean.getName());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_GROUP_ID, bean.getOrgGroupId());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_DESC,bean.getDescription());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_SCENETYPE,bean.getSceneType());
            cancelIntent.putExtra(MixTrainListPresenter.MIX_TRAIN_TASK_STATUS,1);
            AppManager.getAppManager().getNowContext().startActivity(cancelIntent);
        } else {
            Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.mix_mixtraindismisstip));
        }
    }

    /**
     * Returns 0 for not started, 1 for in progress, 2 for all done, and 3 when a checked task is
     * not qualified. Each task scores 0, 1 or 2 points and the total is compared with 2 *
     * taskCount. Example: 3 tasks with statuses 2, 1 and 0 score 3 of 6, giving 1. A null or empty
     * task list returns 0.
     */
    public static int currentProgress(MixTrainDetailBean bean, int type, boolean isOnline) {
        int result = 0;
        if (bean.getTasks() != null && bean.getTasks().size() > 0) {
            // Online only: once the project is complete (isComplete 1), every task counts 2
            // whatever its status.
            boolean hasIssueCert = bean.getIsComplete() == 1;
            boolean hasException = false;
            int taskCount = bean.getTasks().size();
            int currentProgress = 0;
            for (MixTrainDetailBean.TasksBean task : bean.getTasks()) {
                if (isOnline) {
                    if (!hasIssueCert){
                        // Unknown statuses fall into default and add 0.
                        switch (task.getStatus()) {
                            default:
                            case 0: {
                                currentProgress += 0;
                            }
                            break;
                            case 1: {
                                currentProgress += 1;
                            }
                            break;
                            case 2: {
                                // With type 1, tasks of type 3, 4, 6 or 8 need isQualified 1 for
                                // full credit. Otherwise they score 1 and flag an exception.
                                if (type == 1) {
                                    if (task.getType()==3
                                            ||task.getType()==4
                                            ||task.getType()==6
                                            ||task.getType()==8) {
                                        if (task.getIsQualified() != 1) {
                                            currentProgress += 1;
                                            hasException = true;
                                        } else {
                                            currentProgress += 2;
                                        }
                                    }else {
                                        currentProgress += 2;
                                    }
                                } else {
                                    currentProgress += 2;
                                }
                            }
                            break;
                            case 3: {
                                if (type == 1) {
                                    if (task.getType()==3
                                            ||task.getType()==4
                                            ||task.getType()==6
                                            ||task.getType()==8) {
                                        if (task.getIsQualified() != 1) {
                                            currentProgress += 1;
                                            hasException = true;
                                        } else {
                                            currentProgress += 2;
                                        }
                                    }else {
                                        currentProgress += 2;
                                    }
                                } else {
                                    currentProgress += 2;
                                }
                            }
                            break;
                            case 4: {
                                currentProgress += 1;
                            }
                            break;
                        }
                    }else {
                        currentProgress +=2;
                    }
                } else {
                    // Offline scoring uses the same rules as online, without the completion
                    // shortcut.
                    switch (task.getStatus()){
                        case 0:default:{
                            currentProgress += 0;
                        }
                        break;
                        case 1:{
                            currentProgress+=1;
                        }
                        break;
                        case 2:{
                            if(type ==1){
                                if (task.getType()==3
                                        ||task.getType()==4
                                        ||task.getType()==6
                                        ||task.getType()==8) {
                                    if (task.getIsQualified() != 1) {
                                        currentProgress += 1;
                                        hasException = true;
                                    } else {
                                        currentProgress += 2;
                                    }
                                }else {
                                    currentProgress += 2;
                                }
                            }else {
                                currentProgress+=2;
                            }
                        }
                        break;
                        case 3:{
                            if(type ==1){
                                if (task.getType()==3
                                        ||task.getType()==4
                                        ||task.getType()==6
                                        ||task.getType()==8) {
                                    if (task.getIsQualified() != 1) {
                                        currentProgress += 1;
                                        hasException = true;
                                    } else {
                                        currentProgress += 2;
                                    }
                                }else {
                                    currentProgress += 2;
                                }
                            }else {
                                currentProgress+=2;
                            }
                        }
                        break;
                        case 4:{
                            currentProgress +=1;
                        }
                        break;
                    }
                }
            }
            // The exception result wins over any total and is checked only after all tasks are
            // scored.
            if (hasException) {
                return 3;
            }
            if (currentProgress ==0) {
                result=0;
            } else if(currentProgress > 0 && currentProgress < 2 * taskCount) {
                // 进行中
                result = 1;
            } else if(currentProgress == 2 * taskCount) {
                result = 2;
            }
        }
        return result;
    }


    /**
     * Builds the summary popup from the intent and shows it at the bottom of mParent's window,
     * with the animation style applied before showing.
     */
    public static void showIntro(Context mContext, Intent intent,View mParent) {
        SummaryPopup popupView = SummaryPopup.create(AppManager.getAppManager().getNowContext(),intent);
        popupView
                .setAnimationStyle(R.style.BottomPopAnim)
                .apply();
        popupView.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }
}

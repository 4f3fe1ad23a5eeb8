package com.zenletix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.xuanke.activity.WeikeClassiActivity;
import com.zenletix.module.xuanke.widget.WeikeShareDialog;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueFirstEvent;
import com.zalterix.sdk.xuanke.bean.DaXueItemInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles the action buttons on a work detail page. A non-empty weikeIds lets "classi" skip the id
 * lookup.
 */
final class WeikeItemChoice implements DaXueItemInterface {

    final String[] weikeIds;

    WeikeItemChoice(String[] strings) {
        weikeIds = strings;
    }

    @Override
    public void itemChoice(int i) {
        Log.i(String.valueOf(i));
    }

    @Override
    public void itemChoice(int position, Activity context, WorkResBean mWorkResBean) {
        Log.i(String.valueOf(position));
    }

    /**
     * bean.getType() must be non-null. Types other than delete, share and classi do nothing.
     */
    @Override
    public void itemChoice(final ButtonBean bean, final Activity mActivity, final WorkResBean mWorkResBean) {
        Alert.getInstance().init(mActivity);
        if (bean.getType().equals("delete")) {
            Alert.getInstance().showTwo(AppManager.getAppManager().getNowContext().getResources().getString(R.string.sure_delete_xk), AppManager.getAppManager().getNowContext().getResources().getString(R.string.common_cancel), AppManager.getAppManager().getNowContext().getResources().getString(R.string.common_btn_ok), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    // The delete request is sent only after the user confirms with the right
                    // button.
                    HttpUtil.delete(String.format(ApiSuffix.XUANKEDELETE, mWorkResBean.getData().getResult().getId()), "", new JsonHttpHandler() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            super.onSuccess(statusCode, response);
                            // The event lets other screens drop the deleted item before this page
                            // closes.
                            EventBus.getDefault().post(new DaXueFirstEvent("DaXueDelete", "DaXueDelete"));
                            Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getResources().getString(R.string.mine_favorites_deleted));
                            mActivity.finish();
                        }

                    });
                }
            });
        } else if (bean.getType().equals("share")) {
            // Permission is checked before the progress dialog appears, so a refused share leaves
            // no dialog on screen.
            if (!LocalDataTool.getInstance().getBoolean("OrgCanShareXuanke")) {
                Alert.getInstance().showToast("不允许分享，请联系管理员");
                return;
            }

            Alert.getInstance().showDialog();
            if (mWorkResBean == null) {
                return;
            }
            if (mWorkResBean.getData() == null) {
                return;
            }
            if (mWorkResBean.getData().getResult() == null) {
                return;
            }

            if (LocalDataTool.getInstance().getBoolean("OrgCanShareXuanke")) {
                final WeikeShareDialog dialog = new WeikeShareDialog(mActivity, R.layout.dialog_weike_share, new int[]{R.id.tv_cancel, R.id.tv_commit});
                dialog.setOnCenterItemClickListener((dialog1, view) -> {
                    switch (view.getId()) {
                        // Cancel also hides the progress dialog, since no request follows to hide
                        // it.
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            Alert.getInstance().hideDialog();
                            break;
                        case R.id.tv_commit:
                            // Commit leaves the progress dialog up. WeikeDetailHandler hides it
                            // when the detail arrives.
                            dialog.dismiss();
                            HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, mWorkResBean.getData().getResult().getId(), "2", ""), new WeikeDetailHandler(WeikeItemChoice.this, mActivity, mWorkResBean));
                            break;
                    }
                });
                dialog.show();
            } else {
                Alert.getInstance().showToast(mActivity.getResources().getString(R.string.weike_notallowedshare));

            }


        } else if (bean.getType().equals("classi")) {
            // The first supplied id is used directly. Without one, the id is fetched from the
            // server.
            if (weikeIds.length > 0) {
                Intent intent = new Intent();
                intent.putExtra("weikeID", weikeIds[0]);
                intent.setClass(AppManager.getAppManager().getNowContext(), WeikeClassiActivity.class);
                AppManager.getAppManager().getNowContext().startActivity(intent);
            } else {
                HttpUtil.get(String.format(ApiSuffix.GET_WEIKE_ID, mWorkResBean.getData().getResult().getId()), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // Navigation happens only when the response carries a non-empty "id".
                        // Otherwise the tap has no visible effect.
                        if (!Utils.isEmpty(response.optString("id"))) {
                            Intent intent = new Intent();
                            intent.putExtra("weikeID", response.optString("id"));
                            intent.setClass(AppManager.getAppManager().getNowContext(), WeikeClassiActivity.class);
                            AppManager.getAppManager().getNowContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void viewList(List<View> views) {
        // The views are kept in a static field shared through UtilsMain.
        UtilsMain.buttons = views;
    }
}

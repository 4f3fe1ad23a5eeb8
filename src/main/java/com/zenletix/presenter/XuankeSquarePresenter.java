package com.zenletix.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenletix.R;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zenletix.bean.RoleAppPermission;
import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.bean.event.EventXuankeCreated;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.view.IXuankeSquare;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.xuanke.activity.AddNewTextActivity;
import com.zalterix.sdk.xuanke.activity.AddNewVoiceActivity;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;
import com.zalterix.sdk.xuanke.activity.WorkChoiseActivity;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.utils.WorkDetailUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Presenter for the square screen. It starts activities from the context given to the constructor,
 * and list results go back through IXuankeSquare.
 */
public class XuankeSquarePresenter {
    private IXuankeSquare xuankeSquare;
    private Context mContext;


    public XuankeSquarePresenter(Context context, IXuankeSquare xuankeSquare) {
        this.mContext = context;
        this.xuankeSquare = xuankeSquare;
    }

    /**
     * The value passed in fills the first slot of the WEIKELIST format, the same slot the search
     * presenter fills with a page number. No failure handler is set, so the view gets nothing when
     * the request fails.
     */
    public void initSquareData(int commitType) {
        HttpUtil.get(String.format(ApiSuffix.WEIKELIST, commitType + ""), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                XuankeSquareBean squareBean = HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean.class);
                xuankeSquare.squareDataSuccess(squareBean);
            }
        });
    }

    public void initSquareMineData(int commitType) {
        HttpUtil.get(String.format(ApiSuffix.WEIKEMINELIST, commitType + ""), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                XuankeSquareBean squareBean = HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean.class);
                xuankeSquare.squareMineDataSuccess(squareBean);
            }
        });
    }

    /**
     * The listener is set before the network check, so it is replaced even when the network is
     * down and nothing opens.
     */
    public void menuToDo(final int position) {
        WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
            @Override
            public void workRes(String result) {
                EventBus.getDefault().post(new EventXuankeCreated());
            }

            @Override
            public void workBean(String name, WorkResBean wb, String logoUrl) {

            }
        });
        // Anything other than NO_NETWORK or OUTAGE counts as usable. The status is read twice,
        // once for each comparison.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) != CommitteeNetworkStatus.NO_NETWORK
                && NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) != CommitteeNetworkStatus.OUTAGE) {
            // Only positions 4, 1 and 2 open anything; any other position does nothing.
            switch (position) {
                case 4:
                    Intent voiceIntent = new Intent(mContext, VoiceBroadcastActivity.class);
                    voiceIntent.putExtra("new", "0");
                    mContext.startActivity(voiceIntent);
                    break;
                case 1:
                    jumpWhichToOpen(0);
                    break;
                case 2:
                    jumpWhichToOpen(1);
                    break;
            }
        } else {
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_netunavailable));
        }
    }

    /**
     * activityType 0 opens the text editor, and any other value opens the voice editor.
     */
    private void jumpWhichToOpen(int activityType) {
        // Sets the delete and share buttons before the picker opens, so the editor that follows
        // starts with both buttons.
        UtilsMain.initXuanKeButton(new String[]{
                        AppManager.getAppManager().getNowContext().getResources().getString(R.string.comment_label_delete), "分享"},
                new int[]{R.drawable.item_activity_delete, R.drawable.xuanke_share_icon});
        // Opens photo multi-select. 150 and 20 are passed to the library as they stand.
        PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // An empty selection shows a toast and opens no editor.
                if (resultList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("photo_list", (Serializable) resultList);
                    // An empty workId together with new "0" is what both editors receive for a
                    // fresh item.
                    intent.putExtra("workId", "");
                    intent.putExtra("new", "0");
                    if (activityType == 0) {
                        intent.setClass(mContext, AddNewTextActivity.class);
                    } else {
                        intent.setClass(mContext, AddNewVoiceActivity.class);
                    }
                    mContext.startActivity(intent);
                } else {
                    Alert.getInstance().showToast(mContext.getString(R.string.must_select_one));
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });

    }

    /**
     * isMineType 0 opens the item in a web view using the returned workUrl. Any other value caches
     * the detail and opens it through WorkDetailUtil. A dialog is shown first, and these handlers
     * never hide it.
     */
    public void openXuankeDetail(final Activity context, final XuankeSquareBean.DatasBean xuanke, final int isMineType) {
        Alert.getInstance().showDialog();
        if (isMineType == 0) {
            // Square items request detail with type "3" and the item id.
            HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, xuanke.getWorkId(),
                    "3", xuanke.getId()), new JsonHttpHandler() {

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    Intent intent = new Intent();
                    intent.setClass(mContext, OutLinkWebViewActivity.class);
                    intent.putExtra("url", response.optString("workUrl"));
                    intent.putExtra("isXuanke", true);
                    intent.putExtra("title", "");
                    mContext.startActivity(intent);
                }
            });
        } else {
            // The shareType from the bean picks the type handed to WorkDetailUtil: 0 and 2 give
            // "2" with delete and share buttons, while 1 and 3 give "3" with share only. Any other
            // value keeps "2" and leaves the buttons as they were.
            String sharType = "2";
            switch (xuanke.getShareType()) {
                case 0:
                    sharType = "2";
                    UtilsMain.initXuanKeButton(new String[]{
                                    AppManager.getAppManager().getNowContext().getResources().getString(R.string.comment_label_delete), "分享"},
                            new int[]{R.drawable.item_activity_delete, R.drawable.xuanke_share_icon});
                    break;
                case 1:
                    sharType = "3";
                    UtilsMain.initXuanKeButton(new String[]{"分享"},
                            new int[]{R.drawable.xuanke_share_icon});
                    break;
                case 2:
                    sharType = "2";
                    UtilsMain.initXuanKeButton(new String[]{
                                    AppManager.getAppManager().getNowContext().getResources().getString(R.string.comment_label_delete), "分享"},
                            new int[]{R.drawable.item_activity_delete, R.drawable.xuanke_share_icon});
                    break;
                case 3:
                    sharType = "3";
                    UtilsMain.initXuanKeButton(new String[]{"分享"},
                            new int[]{R.drawable.xuanke_share_icon});
            }
            // The switch reassigns sharType, so this final copy is what the anonymous handler
            // below can capture.
            final String finalSharType = sharType;
            // Mine items request detail with type "2" and an empty id.
            HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, xuanke.getWorkId(),
                    "2", ""), new JsonHttpHandler() {

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // The detail is stored as "xuankeDetail" before WorkDetailUtil runs.
                    LocalDataTool.getInstance().putString("xuankeDetail", response.toString());
                    // This branch only runs when isMineType is not 0, so the ternary always passes
                    // "mine".
                    WorkDetailUtil.getInstance().getWorkDetail(context, xuanke.getWorkId(), isMineType == 0 ? "square" : "mine", finalSharType);
                }
            });
        }

    }

    /**
     * Saves "haveShequ" as true for admins, or when any permission entry is named "community". It
     * is false otherwise, including when the list is empty.
     */
    public void getUserShQu() {
        HttpUtil.get(ApiSuffix.ROLEAPPPERMISSION, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                RoleAppPermission userInfoBean = HttpUtil.getGson().fromJson(response.toString(), RoleAppPermission.class);
                RoleAppPermission.DatasBean datasBean;
                boolean issh = false;
                if (userInfoBean.isIsAdmin()) {
                    issh = true;
                } else {
                    for (int i = 0; i < userInfoBean.getDatas().size(); i++) {
                        datasBean = userInfoBean.getDatas().get(i);
                        // "community" is the receiver of equals, so an entry with a null name
                        // throws rather than returning false.
                        if (datasBean.getName().equals("community")) {
                            issh = true;
                            break;
                        }
                    }
                }
                LocalDataTool.getInstance().putBoolean("haveShequ", issh);
            }
        });
    }
}

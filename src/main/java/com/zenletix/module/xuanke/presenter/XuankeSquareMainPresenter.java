package com.zenletix.module.xuanke.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenletix.R;
import com.zenletix.common.eventbus.EventXuankeCreated;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.xuanke.activity.XuankeSquareMyActivity;
import com.zenletix.module.xuanke.bean.WeikeClassiBean;
import com.zenletix.module.xuanke.bean.WeikeClassiTreeBean;
import com.zenletix.module.xuanke.bean.XuankeZenleTixBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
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
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.ksvs.PicMainActivity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This presenter drives the square's create menu, its classification lists and the review-required
 * flag. Results go to IXuankeInterface or EventBus.
 */
public class XuankeSquareMainPresenter {
private IXuankeInterface iXuankeInterface;
private Context mContext;

public XuankeSquareMainPresenter(Context mContext, IXuankeInterface ixuanke) {
    this.mContext = mContext;
    this.iXuankeInterface = ixuanke;
}
/**
 * After this, mContext is null, and most methods here dereference it, so none of them should be
 * called afterwards.
 */
public void onDestroy() {
    mContext = null;
}

public void menuToDo(int position) {
    // This is registered before the network check on every call. workRes reads the result as
    // XuankeZenleTixBean and posts its action as EventXuankeCreated. workBean ignores its input.
    WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
        @Override
        public void workBean(String lessonId, WorkResBean resBean, String lessonName) {
        }//工作台返回

        @Override
        public void workRes(String result) {
            Gson gson = HttpUtil.getGson();
            XuankeZenleTixBean xuankeZenleTixBean = gson.fromJson(result, XuankeZenleTixBean.class);
            EventXuankeCreated gotoStudy = new EventXuankeCreated();
            gotoStudy.setAction(xuankeZenleTixBean.getData().getResult().getAction());
            EventBus.getDefault().post(gotoStudy);
        }
    });
    // With no network or an outage, only a toast is shown. The callback registered above still
    // stays set.
    if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.NO_NETWORK || (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.OUTAGE)) {
        Alert.getInstance().showToast(mContext.getString(R.string.course_videoplay_label_network_failure));
    } else {
        List<ButtonBean> list = new ArrayList<>();
        list.clear();
        ButtonBean btnBean = new ButtonBean();
        btnBean.setBtnName(mContext.getResources().getString(R.string.common_delete));
        btnBean.setBtnPic(R.drawable.tool_loc_del + "");
        btnBean.setType("delete");
        list.add(btnBean);
        ButtonBean btnBean1 = new ButtonBean();
        btnBean1.setBtnName(mContext.getResources().getString(R.string.common_share));
        btnBean1.setBtnPic(R.drawable.tool_button_share + "");
        btnBean1.setType("share");
        list.add(btnBean1);
        // The delete and share buttons are rebuilt and handed over before any screen opens,
        // whatever the position.
        UtilsMain.initXuanKeButton(list);
        // Positions 1 and 2 go through the photo picker. Position 3 needs API 19 or higher. Any
        // other value opens nothing.
        switch (position) {
            case 1:
            case 2:
                jumpWhichToOpen(position);
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PicMainActivity mainActivity = new PicMainActivity("NewMainActivity");
                    mainActivity.startPictureConfig(mContext);
                } else {
                    Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_featureunsupport));
                }
                break;
            case 4:
                Intent intent1 = new Intent(mContext, VoiceBroadcastActivity.class);
                intent1.putExtra("new", "0");
                mContext.startActivity(intent1);
                break;
            case 5:
                Intent intent2 = new Intent(mContext, XuankeSquareMyActivity.class);
                mContext.startActivity(intent2);
                break;
        }
    }
}

private void jumpWhichToOpen(final int position) {
    PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // An empty selection opens nothing and asks the user to pick at least one. Picker
            // failures are ignored.
            if (resultList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("photo_list", (Serializable) resultList);
                intent.putExtra("workId", "");
                intent.putExtra("new", "0");
                // Position 1 opens the text editor. Any other position reaching here opens the
                // voice editor.
                if (position == 1) {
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

public void getClassifyList() {
    String classifiUrl=String.format(ApiSuffix.GET_WEIKE_CLASSIFY_TREE,ZenletixDbUtils.getInstance().getOrgId());
    HttpUtil.get(classifiUrl, new JsonHttpHandler() {
        @Override
        public void onSuccessJSONArray(int statusCode, JSONArray response) {
            super.onSuccessJSONArray(statusCode, response);
            Gson gson = new Gson();
            Type type = new TypeToken<List<WeikeClassiTreeBean>>() {
            }.getType();
            List<WeikeClassiTreeBean> list = gson.fromJson(response.toString(), type);
            if (iXuankeInterface != null && mContext != null) {
              // The top-level "All" entry, with an empty id, is added only when the list is
              // non-empty and its first id differs from the org id in LocalDataTool.
              if (!Utils.isEmpty(list) && (list.size() > 0 && !list.get(0).getId().equals(LocalDataTool.getInstance().getOrgId()))) {
                WeikeClassiTreeBean weikeClassiTreeBean = new WeikeClassiTreeBean();
                weikeClassiTreeBean.setId("");
                weikeClassiTreeBean.setName(mContext.getResources().getString(R.string.common_btn_all));
                list.add(0, weikeClassiTreeBean);
                //二级
                for(int i=0; i<list.size();i++){
                  if(!Utils.isEmpty(list.get(i).getId()) && (list.get(i).getSencondLevel() != null
                          && list.get(i).getSencondLevel().size() > 0)){
                    WeikeClassiTreeBean.SencondLevelBean weikeClassiTreeBean1 = new WeikeClassiTreeBean.SencondLevelBean();
                    weikeClassiTreeBean1.setId(list.get(i).getId());
                    weikeClassiTreeBean1.setName(mContext.getResources().getString(R.string.common_btn_all));
                    list.get(i).getSencondLevel().add(0,weikeClassiTreeBean1);
                  }
                }
              }
                // The list reaches the listener whether or not any "All" entries were added.
                iXuankeInterface.getClassiFyListSuccess(list);
            }
        }
    });
}
    /**
     * 对接是否需要审核接口
     */
    public void isNeedCheck() {
        String apiSuffix = ApiSuffix.XUANKE_IS_NEED_CHECK;
        HttpUtil.get(apiSuffix, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONArray jsonArray = response.optJSONArray("datas");
                // The stored flag is true only when "datas" is non-empty by Utils.isEmpty. There
                // is no failure handler, so the previous flag stays after a failed request.
                if(!Utils.isEmpty(jsonArray)){
                    //需要审核
                    LocalDataTool.getInstance().setXuankeCheckStatus(true);
                }else {
                    //不需要审核
                    LocalDataTool.getInstance().setXuankeCheckStatus(false);
                }

            }
        });
    }


public void getChildClassiFyList(String classifyId) {
    String url=String.format(ApiSuffix.GET_WEIKE_CLASSIFY,classifyId);
    HttpUtil.get(url, new JsonHttpHandler() {
        @Override
        public void onSuccessJSONArray(int statusCode, JSONArray response) {
            super.onSuccessJSONArray(statusCode, response);
            Gson gson = new Gson();
            Type type = new TypeToken<List<WeikeClassiBean>>() {
            }.getType();
            List<WeikeClassiBean> list = gson.fromJson(response.toString(), type);
            // The listener is optional. Without one, the parsed list is dropped.
            if (iXuankeInterface != null) {
                iXuankeInterface.getChildClassiFyListSuccess(list);
            }
        }
    });
}

public interface IXuankeInterface {

    void getClassiFyListSuccess(List<WeikeClassiTreeBean> list);

    void getChildClassiFyListSuccess(List<WeikeClassiBean> list);
}
}

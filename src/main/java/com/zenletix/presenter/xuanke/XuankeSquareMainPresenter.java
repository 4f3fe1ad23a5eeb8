package com.zenletix.presenter.xuanke;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenletix.R;
import com.zenletix.bean.event.EventXuankeCreated;
import com.zenletix.module.xuanke.activity.XuankeSquareMyActivity;
import com.zenletix.module.xuanke.bean.XuankeZenleTixBean;
import com.zenletix.common.utils.UtilsMain;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XuankeSquareMainPresenter {
    private Context mContext;

    public XuankeSquareMainPresenter(Context context) {
        this.mContext = context;
    }

    public void onDestroy() {
        mContext = null;
    }

    public void menuToDo(int position) {
        // The callback is registered on the shared WorkChoiseActivity instance before any action,
        // so a later workRes result posts an EventXuankeCreated even if the network check below
        // stops this call.
        WorkChoiseActivity.getInstance().setInterface(new DaXueWorkInterface() {
            @Override
            public void workBean(String json, WorkResBean workResBean, String type) {
            }

            @Override
            public void workRes(String workIdString) {
                XuankeZenleTixBean xuankeCreated = HttpUtil.getGson().fromJson(workIdString, XuankeZenleTixBean.class);
                EventXuankeCreated event = new EventXuankeCreated();
                event.setAction(xuankeCreated.getData().getResult().getAction());
                EventBus.getDefault().post(event);
            }
        });
        //判断网络是否可用
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.NO_NETWORK
                || NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.OUTAGE) {
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_netunavailable));
        } else {
            // The button list always holds delete first and share second, and it is set before any
            // screen opens.
            List<ButtonBean> babtonBeanList = new ArrayList<ButtonBean>();
            babtonBeanList.clear();
            for (int i = 0; i < 2; i++) {
                ButtonBean bbl = new ButtonBean();
                if (i == 0) {
                    bbl.setBtnName(mContext.getResources().getString(R.string.comment_label_delete));
                    bbl.setBtnPic(R.drawable.icon_feedback_delete + "");
                    bbl.setType("delete");
                } else {
                    bbl.setBtnName(mContext.getResources().getString(R.string.share));
                    bbl.setBtnPic(R.drawable.actionbar_share + "");
                    bbl.setType("share");
                }
                babtonBeanList.add(bbl);
            }
            UtilsMain.initXuanKeButton(babtonBeanList);

            Intent intent = null;
            // Positions 1 to 5 map to text, voice, photo, voice broadcast and "my" pages; any
            // other value does nothing after the buttons are set.
            switch (position) {
                case 1:
                    //文字选课
                    jumpWhichToOpen(1);
                    break;
                case 2:
                    //语音选课
                    jumpWhichToOpen(2);
                    break;
                case 3:
                    //拍照选课
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        PicMainActivity picMain = new PicMainActivity("MainActivity");
                        picMain.startPictureConfig(mContext);
                    } else {
                        Alert.getInstance().showToast(mContext.getResources().getString(R.string.common_msg_oslow));
                    }
                    break;
                case 4:
                    //语音广播
                    intent = new Intent(mContext, VoiceBroadcastActivity.class);
                    // The same "new" = "0" extra is also sent by jumpWhichToOpen for text and
                    // voice.
                    intent.putExtra("new", "0");
                    mContext.startActivity(intent);
                    break;
                case 5:
                    //我的选课
                    intent = new Intent(mContext, XuankeSquareMyActivity.class);
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private void jumpWhichToOpen(final int classType) {
        // The picker result decides the target screen: class type 1 opens the text editor and any
        // other value opens the voice editor.
        PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

                // An empty selection opens nothing and asks the user to pick at least one photo.
                if (resultList.size() > 0) {
                    Intent intent = new Intent();
                    // The list is cast to Serializable to go in the Intent, so the concrete list
                    // returned by the picker must support that.
                    intent.putExtra("photo_list", (Serializable) resultList);
                    // An empty workId is passed on every new entry from this path.
                    intent.putExtra("workId", "");
                    intent.putExtra("new", "0");
                    if (classType == 1) {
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

    public void isNeedCheck() {
        HttpUtil.get(ApiSuffix.XUANKE_IS_NEED_CHECK, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A non-empty "datas" array turns checking on; a missing or empty array turns it
                // off, so every successful reply overwrites the stored flag.
                if (!Utils.isEmpty(response.optJSONArray("datas"))) {
                    LocalDataTool.getInstance().setXuankeCheckStatus(true);
                } else {
                    LocalDataTool.getInstance().setXuankeCheckStatus(false);
                }
            }
        });
    }
}

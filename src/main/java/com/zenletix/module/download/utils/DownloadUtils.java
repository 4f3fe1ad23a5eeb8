package com.zenletix.module.download.utils;

import android.content.Context;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

/**
 * Entry point for queueing a knowledge item for offline download through one shared
 * DownloadManager.
 */
public class DownloadUtils {
    private static DownloadManager downloadManager;

    /**
     * Created lazily with the context and user id current at first call and then reused. A later
     * user change does not rebuild it unless setDownloadManager replaces it.
     */
    public static DownloadManager getDownloadManager(){
        if(downloadManager == null){
            downloadManager = DownloadManager.getInstance(AppManager.getAppManager().getNowContext(), ZenletixDbUtils.getInstance().getUserId(), 4);
        }
        return downloadManager;
    }
    /**
     * Passing null makes the next getDownloadManager call build a fresh instance.
     */
    public static void setDownloadManager(DownloadManager downloadManager) {
        DownloadUtils.downloadManager = downloadManager;
    }

    /**
     * Queues the item unless it is already queued. Origin type: distribute type 2 with share type
     * "2" gives "40", type 2 with any other share type gives "20", anything else gives "50". Share
     * type is only read when distribute type is 2.
     */
    public static void downloadKnowledge1(final Context context,  final KnowDetailFromApi courseWare) {
        final SDCardUtil sdCardUtils = SDCardUtil.getInstance(context);
        // Without SD card access nothing is queued and no message is shown.
        if (sdCardUtils == null) {
            return;
        }
        // Origin type code derived from the distribution and share source types
        String originType=courseWare.getDistributeSourceType()==2&&courseWare.getShareSourceType().equals("2")?"40":courseWare.getDistributeSourceType()==2&&!courseWare.getShareSourceType().equals("2")?"20":"50";
        // The task queue must be running before checkExist and addProgramTask are used.
        if (!getDownloadManager().isDownloadManagerRunning()) {
            getDownloadManager().initDownloadTask();
        }
        int status = getDownloadManager().checkExist(courseWare.getCourseId(), courseWare.getKnowDetailFromH5().getId(), null);

        // Status 2 or 3 counts as already queued, so only a toast is shown and no task is added.
        boolean incache = status == 2 || status == 3;
        if (incache) {
            Alert.getInstance().showToast(context.getString(R.string.course_downloadincachequeue), true);
        }else {
            // When not on Wi-Fi, the task is added only if the user presses the right button;
            // cancel adds nothing.
            if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(context) != CommitteeNetworkStatus.WIFI) {
                Alert.getInstance().showTwo(context.getString(R.string.common_netstatus), context.getString(R.string.common_msg_prompt1), context.getString(R.string.common_btn_cancel), context.getString(R.string.knowledge_downloadselectlist_btn_continue_download), new AlertBackLinstenerImpl() {
                    @Override
                    public void rightBtn() {
                        // Arguments must stay identical to the Wi-Fi branch below; the whole item
                        // is stored as JSON with the task.
                        getDownloadManager().addProgramTask(courseWare.getCourseId(), courseWare.getKnowDetailFromH5().getId(), courseWare.getFileid(), courseWare.getRelativeFileUrl(), null, originType, false, "", null, courseWare.getPhotoUrl(), "本地缓存", courseWare.getTitle(), 0, "", NBSGsonInstrumentation.toJson(HttpUtil.getGson(), courseWare), courseWare.getDownloadType(),null);
                        Alert.getInstance().showToast(context.getString(R.string.course_videoplay_label_cache_queue));
                    }
                });
            } else {
                getDownloadManager().addProgramTask(courseWare.getCourseId(), courseWare.getKnowDetailFromH5().getId(), courseWare.getFileid(), courseWare.getRelativeFileUrl(), null, originType, false, "", null, courseWare.getPhotoUrl(), "本地缓存", courseWare.getTitle(), 0, "", NBSGsonInstrumentation.toJson(HttpUtil.getGson(), courseWare), courseWare.getDownloadType(),null);
                Alert.getInstance().showToast(context.getString(R.string.course_videoplay_label_cache_queue));
            }
        }
    }
}

/*
 * Static helpers the video list calls around its player, with no state of their own. judgeMobile
 * pauses playback on mobile data, asks the user first, and resumes only on the agree button. share
 * pauses and opens a share panel with a web link built from the row. scoreSummit stores the
 * watched time locally and then submits progress online.
 */
package com.zenletix.module.videoListPlay.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.yxtsdk.ccb.player.manager.VideoPlayerManager;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;

/**
 * What the video list does around its player: asking before playing on mobile data, sharing a
 * row's knowledge item, and handing in the study time when a row's video stops.
 */
public class VideoPlayMobileUtils {

    /** On mobile data, while the prompt is still due, the video waits until the user agrees. */
    public static void judgeMobile(Context context, final VideoPlayerManager videoPlayerManager) {
        // The network state is read through the app's current context; the context passed in is
        // used only for the dialog's strings.
        Context now = AppManager.getAppManager().getNowContext();
        // Returns at once, leaving the video playing, when the prompt is no longer due or the
        // network is not mobile data.
        if (!Utils.needShowNetwork() || NetWorkUtils.getInstance(now).nowNetStatus(now) != CommitteeNetworkStatus.MOBILE) {
            return;
        }
        // Paused before the dialog, so playback does not go on while the user decides.
        videoPlayerManager.pauseCurrentMediaPlayer();
        Alert.getInstance().showTwo(context.getString(R.string.common_msg_wwantip), context.getString(R.string.common_label_tip),
                context.getString(R.string.cancel), context.getString(R.string.common_msg_watch), new AlertBackLinstenerImpl() {
                    @Override
                    public void rightBtn() {
                        super.rightBtn();
                        // Only the right (watch) button resumes playback. It first calls
                        // updateShowNetwork, the counterpart of the needShowNetwork check above.
                        Utils.updateShowNetwork();
                        videoPlayerManager.resumeCurrentMediaPlayer();
                    }
                });
    }

    /** Pauses the video and opens the share panel for the row's knowledge item. */
    public static void share(Activity activity, VideoPlayerManager videoPlayerManager, SimpleKnowledgeListBean.DatasBean datasBean, View root) {
        // A null row does nothing, not even pausing.
        if (datasBean == null) return;
        videoPlayerManager.pauseCurrentMediaPlayer();
        // The link is the main web domain plus a hash route carrying the row's knowledge type,
        // file type, id, source id and app-support flag, then the organisation code and id, with
        // isScan fixed at 2.
        String link = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()
                + "#/knowledges/commonknowledge?kt=" + datasBean.getKnowledgeType() + "&ft=" + datasBean.getFileType()
                + "&id=" + datasBean.getId() + "&sid=" + datasBean.getSourceId() + "&isapp=" + datasBean.getIsSupportApp()
                + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&isScan=2&orgid=" + ZenletixDbUtils.getInstance().getOrgId();
        // Offers the share targets WEIXIN, WEIXIN_CIRCLE and QQ, with the row's photo, title and
        // summary making up the shared card.
        ShareUtils.shareWithWindows(activity, new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ},
                datasBean.getPhotoUrl(), datasBean.getTitle(), datasBean.getSummary(), link, new ShareCallBack());
    }

    /**
     * Keeps the time the row's video was watched (seconds) and hands it in with the position
     * reached, as the video screen does.
     */
    public static void scoreSummit(int learnTime, int hasPlayedTime, int duration, SimpleKnowledgeListBean.DatasBean datasBean) {
        // Nothing is handed in when there is no row or learnTime is 0 or negative, so a video
        // stopped at once leaves no record.
        if (datasBean == null || learnTime <= 0) return;
        // learnTime arrives in seconds and is stored in milliseconds: 45 seconds becomes 45000.
        StudyUtils.saveDB(datasBean.getId(), learnTime * 1000L, hasPlayedTime, duration, null, null, 0);
        // Runs after the local save and sends the played position and duration along with the
        // row's title and standard study hours.
        StudyUtils.submitKnowledgeOnline(datasBean.getId(), 0, hasPlayedTime, duration, null, null, 0, 1, false,
                datasBean.getTitle(), datasBean.getStandardStudyHours());
    }
}

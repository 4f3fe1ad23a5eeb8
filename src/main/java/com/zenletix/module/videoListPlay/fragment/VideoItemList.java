package com.zenletix.module.videoListPlay.fragment;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.zalterix.base.frame.utils.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.player.YXTPlayerListBase;
import com.yxtsdk.ccb.player.manager.VideoPlayerManager;
import com.yxtsdk.ccb.player.manager.meta.MetaData;
import com.yxtsdk.ccb.player.model.BaseVideoItem;

public class VideoItemList extends BaseVideoItem {
    SimpleKnowledgeListBean.DatasBean datasBean;
    private static final String TAG = "VideoItemList";

    public VideoItemList(SimpleKnowledgeListBean.DatasBean datasBean, VideoPlayerManager<MetaData> videoPlayerManager) {
        super(videoPlayerManager);
        this.datasBean = datasBean;
    }

    public SimpleKnowledgeListBean.DatasBean getDatasBean() {
        return datasBean;
    }

    @Override
    public void playNewVideo(MetaData currentItemMeta, YXTPlayerListBase player, VideoPlayerManager<MetaData> currentVideoPlayerManager) {
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        super.setActive(newActiveView, newActiveViewPosition);
        //点赞，收藏，更多点击事件的事件外部处理
    }

    /**
     * Binds all row views from datasBean, which must be non-null because it is dereferenced
     * without a check.
     */
    @Override
    public void update(int itemPosition, BaseViewHolder viewHolder, VideoPlayerManager videoPlayerManager) {
        //封面
        int defaultImg = UtilsMain.getDefaultKnowledgeImg(datasBean.getFileType());
        ImageView imageView = viewHolder.getView(R.id.img_cover);
        Object object = defaultImg;
        // Only URLs starting with "http", which includes https, are loaded, requested at 414x234;
        // anything else keeps the file type's default image.
        if (!Utils.isEmpty(datasBean.getPhotoUrl()) && datasBean.getPhotoUrl().startsWith("http")) {
            object = UtilsMain.getTargetUrl(414,234,datasBean.getPhotoUrl());
        }
        Utils.loadImg(com.blankj.utilcode.util.Utils.getApp(), object, imageView,defaultImg,defaultImg);
        //标题
        viewHolder.setText(R.id.tv_title, datasBean.getTitle());
        //观看人数
        viewHolder.setText(R.id.tv_view_count, String.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.common_people_viewers),Utils.formatNumberWan(datasBean.getStudyPersonCount())));
        //时长
        viewHolder.setText(R.id.tv_video_durtation, datasBean.getPagesize() + "");

        //点赞
        LottieAnimationView rePraise = viewHolder.getView(R.id.document_praise_img_lottie);
        // Progress is set directly to 0 or 1, the first or last frame, without playing, so a
        // reused row never keeps the previous item's state. Only a flag of exactly 1 counts as
        // liked.
        rePraise.setMaxProgress(1f);
        if (datasBean.getIsSupport() == 1) {
            rePraise.setProgress(1f);
        } else {
            rePraise.setProgress(0f);
        }

        viewHolder.setText(R.id.tv_praise_count, datasBean.getSupportCount() + "");

        //收藏
        LottieAnimationView recollect = viewHolder.getView(R.id.document_collect_img_lottie);
        recollect.setMaxProgress(1f);
        // Only a flag of exactly 1 shows collected.
        if (datasBean.getIsCollection() == 1) {
            recollect.setProgress(1f);
        } else {
            recollect.setProgress(0f);
        }
    }

    @Override
    public void stopPlayback(VideoPlayerManager videoPlayerManager) {
        // Stops whatever the shared manager is playing, not only this item.
        videoPlayerManager.stopAnyPlayback();
    }

    @Override
    public String toString() {
        return getClass() + ", mTitle[" + "]";
    }
}

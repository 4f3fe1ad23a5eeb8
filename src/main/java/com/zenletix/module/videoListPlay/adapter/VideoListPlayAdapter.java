package com.zenletix.module.videoListPlay.adapter;

import android.content.Context;

import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.zenletix.R;
import com.zenletix.module.videoListPlay.fragment.VideoItemList;
import com.zenletix.module.videoListPlay.fragment.VideoPlayMobileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.player.YXTPlayerListView;
import com.zalterix.sdk.player.YXTPlayerStatusChangeListener;
import com.yxtsdk.ccb.player.manager.VideoPlayerManager;

public class VideoListPlayAdapter extends BaseQuickAdapter<VideoItemList, BaseViewHolder> {
    private Context mContext;
    private final VideoPlayerManager mVideoPlayerManager;

    public VideoListPlayAdapter(Context context, VideoPlayerManager videoPlayerManager) {
        super(R.layout.fragment_listplay_knowledge_item);
        mContext = context;
        mVideoPlayerManager = videoPlayerManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoItemList item) {
        if (item == null) {
            return;
        }
        // Lets handlers that receive only the row view get back to its holder.
        helper.itemView.setTag(helper);
        item.update(helper.getLayoutPosition(), helper, mVideoPlayerManager);
        final YXTPlayerListView playerListView = helper.getView(R.id.player);
        // Rows are recycled, so the cover is shown again on every bind; a reused row may still
        // have it hidden from earlier playback.
        helper.setVisible(R.id.layout_cover, true);
        // The listener is replaced on each bind so callbacks use this row's holder and item, not
        // those of the item the view showed before.
        playerListView.setPlayerStatusChangeListener(new YXTPlayerStatusChangeListener() {

            @Override
            public void stopPlaybackSubmitScoreBefore(PlayInfo playInfo, SingleBDCloudVideoView videoView, int totalPlayedTime) {
                // Positions go from milliseconds to whole seconds, truncating, e.g. 90,900 ms
                // becomes 90.
                int hasPlayedTime = videoView.getCurrentPosition() / 1000;
                int duration = videoView.getDuration() / 1000;
                VideoPlayMobileUtils.scoreSummit(playerListView.getLearnTime(), hasPlayedTime, duration, item.getDatasBean());
            }

            @Override
            public void onPlayIdle(Context context) {
                helper.setVisible(R.id.layout_cover, true);
            }

            @Override
            public void onPlayPrepared(Context context) {
                helper.setVisible(R.id.layout_cover, false);
            }

            @Override
            public void onPlayStart(Context context) {
                // Runs on each start callback, not once per item.
                VideoPlayMobileUtils.judgeMobile(mContext, mVideoPlayerManager);
            }

            @Override
            public void onPlayPause(Context context) {

                helper.setVisible(R.id.layout_cover, false);
            }

            @Override
            public void onPlayError(Context context) {
                helper.setVisible(R.id.layout_cover, false);
            }

            @Override
            public void onPlayComplete(Context context) {
                helper.setVisible(R.id.layout_cover, false);
            }
        });
        helper.addOnClickListener(R.id.item_player_center_status);
        // The center status button gets the same holder tag, for its click handler.
        helper.setTag(R.id.item_player_center_status, helper);
        helper.addOnClickListener(R.id.document_praise_img_lottie);
        helper.addOnClickListener(R.id.document_collect_img_lottie);
        helper.addOnClickListener(R.id.img_more);
    }

}

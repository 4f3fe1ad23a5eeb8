// Stand-in for the CCB player SDK's list video view (com.yxtsdk.ccb.player), which no registry
// serves. A video player is not rebuilt: like the Baidu view it stands on, it decodes nothing; it
// keeps the path, position and state, tells its listeners of state changes, and tells the
// caching-hint callback when playback stops.
package com.yxtsdk.ccb.player.widget;

import android.content.Context;

import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.zalterix.sdk.player.YXTOnCachingHintViewVisibilityCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListVideoView extends SingleBDCloudVideoView {

    private static final List<WeakReference<ListVideoView>> VIEWS = new ArrayList<>();
    private YXTOnCachingHintViewVisibilityCallBack cachingCallBack;

    public ListVideoView(Context context, boolean useTextureView) {
        super(context);
        synchronized (VIEWS) {
            VIEWS.add(new WeakReference<>(this));
        }
    }

    public void setOnCachingHintViewVisibilityCallBack(YXTOnCachingHintViewVisibilityCallBack callBack) {
        cachingCallBack = callBack;
    }

    @Override
    public void setCachingHintViewVisibility(boolean visibility) {
        if (cachingCallBack != null) {
            cachingCallBack.setCachingViewVisibility(visibility);
        }
    }

    public boolean isPause() {
        return getCurrentPlayerState() == PlayerState.STATE_PAUSED;
    }

    public void setCurrentPlayState(PlayerState state) {
        setCurrentState(state);
    }

    @Override
    public void stopPlayback() {
        if (cachingCallBack != null) {
            cachingCallBack.stopPlaybackBefore();
        }
        super.stopPlayback();
    }

    /** Releases every list video view there is. */
    public static void releaseAll() {
        synchronized (VIEWS) {
            for (WeakReference<ListVideoView> ref : VIEWS) {
                ListVideoView view = ref.get();
                if (view != null) {
                    view.release();
                }
            }
            VIEWS.clear();
        }
    }
}

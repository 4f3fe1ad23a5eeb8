package com.zalterix.sdk.course.bplayer.presenter;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;

public class PlayerConfigInit {
    public static void setPlayerConfigInit(BDCloudVideoView playerView){
        if(playerView!=null){
            // The buffer is 4 MiB and the cache 5 MiB; 3000000 µs is 3 seconds.
            playerView.setBufferSizeInBytes(4*1024*1024);
            playerView.setBufferTimeInMs(2000);
            playerView.setMaxCacheSizeInBytes(5*1024*1024);
            playerView.setLogEnabled(false);
            playerView.setTimeoutInUs(3000000);

        }

    }
}

package com.ixranix.justmoment.view;

import android.app.Activity;

public interface IMomentOutEventCallback {

    /**
     * The Activity is passed so the handler has a context to start playback from.
     */
    void playVideo(Activity activity, String url);

    void MomentMsgCallBack();
}

/*
 * Not an Activity itself. It keeps a tag, writes it to the static ConfigData.eventBusType, and
 * then launches RecordActivity with ConfigData's static recording settings.
 */
package com.zalterix.sdk.xuanke.ksvs;

import android.content.Context;

import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.RecordActivity;

/**
 * Starts the recording of a micro video for a screen: the screen's tag, given here, becomes the
 * message of the FirstEvent (com.zalterix.sdk.ksyun) that announces the finished video, so only
 * that screen takes it (WeikeCenterActivity listens for "NewMainActivity", the mentoring
 * operation screen for "OperationActivity").
 */
public class PicMainActivity {

    private final String eventBusType;

    public PicMainActivity(String eventBusType) {
        this.eventBusType = eventBusType;
    }

    /** Opens the recorder with the recording settings of ConfigData. */
    public void startPictureConfig(Context context) {
        // The field is static, so it holds the tag of whichever screen started recording last. It
        // is set before the launch so the recording started here carries this screen's tag.
        ConfigData.eventBusType = eventBusType;
        RecordActivity.startActivity(context, ConfigData.fps, ConfigData.videoBitrate, ConfigData.audioBitrate,
                ConfigData.VIDEO_RESOLUTION, ConfigData.CODEC_ID_HEVCORAVC, ConfigData.ENCODE_METHOD, ConfigData.ENCODE_PROFILE);
    }
}

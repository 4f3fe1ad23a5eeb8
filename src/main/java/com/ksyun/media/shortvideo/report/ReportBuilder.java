package com.ksyun.media.shortvideo.report;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报的JSON信息创建类
 */
public class ReportBuilder {

    /**
     * 录制参数配置
     */
    public static class RecordConfig {
        /**
         * One config feeds both record and compose reports. Each builder reads only its own
         * subset: audio fields only for record, sticker, range and speed fields only for compose.
         */
        public int videoBitrate;        // 设置的视频编码码率
        public int audioBitrate;        // 设置的音频编码码率
        public String resolution;       // 当前分辨率
        public float framerate;         // 当前帧率
        public String videoEncodeType;  // 视频编码类型
        public String audioEncodeType;  // 音频编码类型
        public int audioChannels;       // 音频通道数
        public boolean isLandscape;     // 是否是横屏录制

        public float iframeInterval;    // 录制的I帧的间隔
        public int sampleAudioRate;     // 音频的采样率

        public String videoEncodePerf;  // 当前视频编码的模式
        public String liveScene;        // 当前直播的场景


        public int usingBeauty;         // 美颜
        public int usingReverb;         // 混响
        public int usingAudioEffect;    // 音效
        public boolean isFrontMirror;   // 是否开启前置镜像
        public int usingBgmEffect;      // BGM效果

        // compose
        public float usingSpeed;        // 变速
        public int usingVideoRange;     // 是否有视频裁剪
        public int usingBgmRange;       // 是否有音频裁剪
        public int usingTextSticker;    // 是否有文字贴纸
        public int usingBitmapSticker;  // 是否有图片贴纸

        public RecordConfig() {
        }

    }

    /**
     * 创建设备信息的JSON对象。
     */
    public static JSONObject buildDeviceInfo(Context context) {
        // jsonData is assigned before any put, so a JSONException returns a partly filled object
        // rather than null.
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject();
            jsonData.put(ReportKeys.SDK_TYPE, ReportKeys.SDK_NAME);
            jsonData.put(ReportKeys.SDK_VER_KEY, ReportKeys.SDK_VERSION);
            jsonData.put(ReportKeys.PLATFORM_KEY, ReportKeys.PLATFORM_ANDROID);
            jsonData.put(ReportKeys.OS_VER_KEY, Build.VERSION.RELEASE);
            // A null context still yields a pkg entry, so the key is always present.
            if (context != null) {
                jsonData.put(ReportKeys.PKG_KEY, context.getPackageName());
            } else {
                jsonData.put(ReportKeys.PKG_KEY, ReportKeys.UNKNOWN);
            }

            jsonData.put(ReportKeys.DEV_MODEL_KEY, Build.MODEL);
            // A null id becomes UNKNOWN, so dev_id is always present.
            String deviceId = getDeviceId(context);
            if (deviceId != null) {
                jsonData.put(ReportKeys.DEV_ID_KEY, deviceId);
            } else {
                jsonData.put(ReportKeys.DEV_ID_KEY, ReportKeys.UNKNOWN);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }


    /**
     * config must be non-null. A NullPointerException is not caught here. fail_code is written
     * only when success is false; otherwise it is ignored.
     */
    public static JSONObject buildRecordInfo(
            long recordingTime,
            boolean success,
            int failCode,
            RecordConfig config,
            long reportTime) {

        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject();
            jsonData.put(ReportKeys.TYPE_KEY, ReportKeys.REPORT_TYPE);
            jsonData.put(ReportKeys.BODY_TYPE, ReportKeys.RECORD);
            jsonData.put(ReportKeys.RECORDING_LEN, recordingTime);

            if (success) {
                jsonData.put(ReportKeys.RECORDING_STATE, ReportKeys.OK);
            } else {
                jsonData.put(ReportKeys.RECORDING_STATE, ReportKeys.FAIL);
                jsonData.put(ReportKeys.FAIL_CODE, failCode);
            }

            jsonData.put(ReportKeys.VIDEO_BITRATE, config.videoBitrate);
            jsonData.put(ReportKeys.AUDIO_BITRATE, config.audioBitrate);
            jsonData.put(ReportKeys.RESOLUTION, config.resolution);
            // framerate is written as a double. NaN or infinity makes put throw, so the remaining
            // keys, including date, are missing from the returned object.
            jsonData.put(ReportKeys.FRAMERATE, config.framerate);
            jsonData.put(ReportKeys.VIDEO_ENCODE_TYPE, config.videoEncodeType);
            jsonData.put(ReportKeys.AUDIO_ENCODE_TYPE, config.audioEncodeType);
            jsonData.put(ReportKeys.AUDIO_CHANNELS, config.audioChannels);

            jsonData.put(ReportKeys.IS_LANDSCAPE, config.isLandscape);
            jsonData.put(ReportKeys.USING_BEAUTY, config.usingBeauty);
            jsonData.put(ReportKeys.USING_REVERB, config.usingReverb);
            jsonData.put(ReportKeys.USING_AUDIO_EFFECT, config.usingAudioEffect);
            jsonData.put(ReportKeys.USING_BGM_EFFECT, config.usingBgmEffect);
            jsonData.put(ReportKeys.IS_FRONT_MIRROR, config.isFrontMirror);

            jsonData.put(ReportKeys.IFRAME_INTERVAL, config.iframeInterval);
            jsonData.put(ReportKeys.SAMPLE_AUDIO_RATE, config.sampleAudioRate);
            jsonData.put(ReportKeys.VIDEO_ENCODE_PERF, config.videoEncodePerf);
            jsonData.put(ReportKeys.LIVE_SCENE, config.liveScene);

            // date is written last, so any earlier failed put leaves it out.
            jsonData.put(ReportKeys.DATE, reportTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * Needs no config. Uses the same rule as the record report: fail_code appears only on failure.
     */
    public static JSONObject buildPartRecordInfo(
            int recordFileCount,
            boolean success,
            int failCode,
            long reportTime) {

        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject();
            jsonData.put(ReportKeys.TYPE_KEY, ReportKeys.REPORT_TYPE);
            jsonData.put(ReportKeys.BODY_TYPE, ReportKeys.PART_RECORD);
            jsonData.put(ReportKeys.RECORD_FILE_COUNT, recordFileCount);
            if (success) {
                jsonData.put(ReportKeys.PART_RECORD_STATE, ReportKeys.OK);
            } else {
                jsonData.put(ReportKeys.PART_RECORD_STATE, ReportKeys.FAIL);
                jsonData.put(ReportKeys.FAIL_CODE, failCode);
            }

            jsonData.put(ReportKeys.DATE, reportTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * Omits the audio encode type, channels and scene that the record report carries. usingTime
     * and fileLength go to separate keys in the order given here.
     */
    public static JSONObject buildComposeInfo(
            boolean success,
            int failCode,
            long usingTime,
            long fileLength,
            String clientAk,
            RecordConfig config,
            long reportTime) {

        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject();
            jsonData.put(ReportKeys.TYPE_KEY, ReportKeys.REPORT_TYPE);
            jsonData.put(ReportKeys.BODY_TYPE, ReportKeys.COMPOSE);
            jsonData.put(ReportKeys.COMPOSE_USING_TIME, usingTime);
            jsonData.put(ReportKeys.COMPOSE_FILE_LENGTH, fileLength);
            if (success) {
                jsonData.put(ReportKeys.COMPOSE_STATE, ReportKeys.OK);
            } else {
                jsonData.put(ReportKeys.COMPOSE_STATE, ReportKeys.FAIL);
                jsonData.put(ReportKeys.FAIL_CODE, failCode);
            }

            jsonData.put(ReportKeys.VIDEO_BITRATE, config.videoBitrate);
            jsonData.put(ReportKeys.AUDIO_BITRATE, config.audioBitrate);
            jsonData.put(ReportKeys.RESOLUTION, config.resolution);
            jsonData.put(ReportKeys.FRAMERATE, config.framerate);
            jsonData.put(ReportKeys.VIDEO_ENCODE_TYPE, config.videoEncodeType);

            jsonData.put(ReportKeys.USING_BEAUTY, config.usingBeauty);
            jsonData.put(ReportKeys.USING_REVERB, config.usingReverb);
            jsonData.put(ReportKeys.USING_AUDIO_EFFECT, config.usingAudioEffect);

            jsonData.put(ReportKeys.USING_TEXT_STICKER, config.usingTextSticker);
            jsonData.put(ReportKeys.USING_BITMAP_STICKER, config.usingBitmapSticker);
            jsonData.put(ReportKeys.USING_VIDEO_RANGE, config.usingVideoRange);
            jsonData.put(ReportKeys.USING_BGM_RANGE, config.usingBgmRange);

            jsonData.put(ReportKeys.VIDEO_ENCODE_PERF, config.videoEncodePerf);
            // A NaN or infinite speed aborts here, which drops client_ak and date.
            jsonData.put(ReportKeys.USING_SPEED, config.usingSpeed);

            // isEmpty covers both null and "".
            if (!TextUtils.isEmpty(clientAk)) {
                jsonData.put(ReportKeys.CLIENT_AK, clientAk);
            }

            jsonData.put(ReportKeys.DATE, reportTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * Returns null when the context is missing, READ_PHONE_STATE is not granted, or there is no
     * telephony service. Callers substitute UNKNOWN.
     */
    private static String getDeviceId(Context context) {
        String deviceId = null;
        if (context != null && hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    deviceId = null;
                }
            }
        }
        return deviceId;
    }

    /**
     * 检查权限
     */
    private static boolean hasPermission(Context context, String permName) {
        if (context == null) {
            return false;
        }

        // Also passes when the permission is held by the calling process of an IPC.
        int perm = context.checkCallingOrSelfPermission(permName);
        return (perm == PackageManager.PERMISSION_GRANTED);
    }
}

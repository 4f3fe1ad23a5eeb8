package com.ksyun.media.shortvideo.report;

/**
 * Field names and values written into the report JSON. Each string goes out verbatim, so changing
 * a value changes the emitted payload, not only the code.
 */
public class ReportKeys {

    /**
     * FAIL and OK are the only values the builders write under the three *_state keys.
     */
    public static final String FAIL = "fail";
    public static final String RECORD = "record";               // 录制体
    public static final String RECORDING_LEN = "recording_len"; // 录制时长
    public static final String RECORDING_STATE = "recording_state"; // 录制状态

    public static final String AUDIO_ENCODE_TYPE = "audio_encode_type";
    public static final String AUDIO_CHANNELS = "audio_channels";
    public static final String IS_LANDSCAPE = "is_landspace";
    public static final String USING_BGM_EFFECT = "using_bgm_effect";
    public static final String IS_FRONT_MIRROR = "is_front_mirror";
    public static final String IFRAME_INTERVAL = "iframe_interval";
    public static final String SAMPLE_AUDIO_RATE = "sample_audio_rate";
    public static final String VIDEO_ENCODE_PERF = "video_encode_perf";
    public static final String LIVE_SCENE = "live_scene";

    /**
     * Sent as the body_type value of segment reports. Unlike the other body types it is camelCase.
     */
    public static final String PART_RECORD = "partRecord";      //分段录制
    public static final String RECORD_FILE_COUNT = "record_file_count";
    public static final String PART_RECORD_STATE = "part_record_state";

    public static final String COMPOSE = "compose";             // 合成
    public static final String COMPOSE_STATE = "compose_state"; // 合成状态
    public static final String COMPOSE_USING_TIME = "compose_using_time"; // 合成文件耗时
    public static final String COMPOSE_FILE_LENGTH = "compose_file_length"; // 合成文件时长
    public static final String USING_BITMAP_STICKER = "using_bitmap_sticker"; // bitmap贴纸
    public static final String USING_VIDEO_RANGE = "using_video_range";       // 视频截取
    public static final String USING_BGM_RANGE = "using_bgm_range";           // 音乐截取
    public static final String USING_TEXT_STICKER = "using_text_sticker";     // 文字贴纸
    /**
     * Written only into compose reports, and only when the key is non-empty.
     */
    public static final String CLIENT_AK = "client_ak";
    public static final String USING_SPEED = "using_speed";     // 变速播放

    public static final String SDK_TYPE = "sdk_type";
    /**
     * Values returned by StatReporter.videoCodecName.
     */
    public static final String SOFT_264 = "soft264";
    public static final String SOFT_265 = "soft265";
    public static final String HARD_264 = "hard264";
    public static final String HARD_265 = "hard265";

    /**
     * Values returned by StatReporter.audioCodecName.
     */
    public static final String SOFT_AAC_HE = "soft_aac_he";
    public static final String AT_AAC_HE = "at_aac_he";
    public static final String SOFT_AAC_LC = "soft_aac_lc";
    public static final String AT_AAC_LC = "at_aac_lc";
    public static final String SOFT_AAC_HEV2 = "soft_aac_hev2";
    public static final String AT_AAC_HEV2 = "at_aac_hev2";

    /**
     * Values returned by performanceModeName. DEFAULT_PERFORMANCE and DEFAULT_SCENE share the text
     * "Default", so only the key they sit under tells them apart.
     */
    public static final String LOW_POWER = "LowPower";
    public static final String BALANCE = "Balance";
    public static final String HIGH_PERFORMANCE = "HighPerformance";
    public static final String DEFAULT_PERFORMANCE = "Default";

    public static final String SHOWSELF = "Showself";
    public static final String GAME = "Game";
    public static final String DEFAULT_SCENE = "Default";

    public static final int VALUE_ONE = 1;
    public static final int VALUE_ZERO = 0;

    /**
     * SDK_NAME goes under sdk_type and SDK_VERSION under sdk_ver in the device header.
     */
    public static final String SDK_NAME = "KSYMediaEditorKit";
    public static final String SDK_VER_KEY = "sdk_ver";
    public static final String SDK_VERSION = "1.1.2";

    public static final String PLATFORM_KEY = "platform";
    public static final String PLATFORM_ANDROID = "android";
    public static final String OS_VER_KEY = "os_ver";
    public static final String PKG_KEY = "pkg";
    public static final String DEV_MODEL_KEY = "dev_model";
    public static final String DEV_ID_KEY = "dev_id";

    /**
     * Log name passed both with the header params and with every put to LogClient.
     */
    public static final String KSY_EDITOR_ANDROID = "KSYMediaEditor_Android";
    /**
     * Written when the package name or device id cannot be read, and for codec, mode or scene
     * numbers that have no mapping.
     */
    public static final String UNKNOWN = "UNKNOWN";

    public static final String TYPE_KEY = "type";
    /**
     * Every body built by ReportBuilder carries this under "type". The device header does not.
     */
    public static final int REPORT_TYPE = 100;

    public static final String BODY_TYPE = "body_type";

    /**
     * Holds epoch milliseconds corrected by the time delta in StatReporter.currentTimeWithDelta.
     */
    public static final String DATE = "date";

    public static final String FAIL_CODE = "fail_code";

    public static final String USING_BEAUTY = "using_beauty"; // 美颜
    public static final String USING_REVERB = "using_reverb"; // 混响
    public static final String USING_AUDIO_EFFECT = "using_audio_effect"; // 音效
    public static final String VIDEO_BITRATE = "video_bitrate";
    public static final String AUDIO_BITRATE = "audio_bitrate";
    public static final String RESOLUTION = "resolution";
    public static final String FRAMERATE = "framerate";
    public static final String VIDEO_ENCODE_TYPE = "video_encode_type";

    public static final String OK = "ok";
}

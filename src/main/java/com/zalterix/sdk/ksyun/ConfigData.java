/*
 * Holds the recorder settings as plain mutable statics, so a value set by one screen stays for
 * every later recording in the process until it is set again; nothing here checks that a value is
 * one of the listed codes.
 */
package com.zalterix.sdk.ksyun;

/**
 * Settings of the short-video recorder and editor, shared by every screen that records.
 */
public final class ConfigData {

    /** Frames per second. */
    public static int fps = 20;
    /** Video bit rate, kbit/s. */
    public static int videoBitrate = 1000;
    /** Audio bit rate, kbit/s. */
    public static int audioBitrate = 48;
    /** 0 = 360p, 1 = 480p, 2 = 540p, 3 = 720p. */
    public static int VIDEO_RESOLUTION = 1;
    /** 1 = H.264, 2 = H.265. */
    public static int CODEC_ID_HEVCORAVC = 1;
    /** 1 = hardware, 2 = software encoding. */
    public static int ENCODE_METHOD = 2;
    /** 1 = low power, 2 = balanced, 3 = high quality. */
    public static int ENCODE_PROFILE = 2;
    /** The message of the FirstEvent posted with a finished video, so the right screen takes it. */
    public static String eventBusType = "";
    /** The module code that the screen which records logs under. */
    public static String YXTMoudle = "";
    /** The screen width the editor lays its preview out for. */
    public static int mDefaultWidth = 0;

    private ConfigData() {
    }
}

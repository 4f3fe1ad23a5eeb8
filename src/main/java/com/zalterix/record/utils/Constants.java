package com.zalterix.record.utils;

/**
 * State of the voice module shared by its screens.
 */
public class Constants {

    /** True while a recording (or the recogniser) is set up and holds the microphone. */
    public static boolean isRecordInited = false;
}

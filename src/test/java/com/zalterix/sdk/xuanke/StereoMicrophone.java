/*
 * Acts as a Robolectric shadow of AudioRecord with one implemented method.
 */
package com.zalterix.sdk.xuanke;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The microphone for the recorder tests. Robolectric's own AudioRecord shadow sizes the minimum
 * buffer for one channel only, which a stereo recorder (the xuanke recorder's permission probe)
 * refuses; this one sizes it by whole frames of the given channels, as a device does. Recording
 * otherwise does nothing.
 */
@Implements(AudioRecord.class)
public class StereoMicrophone {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        int bytes = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1;
        // This is a quarter second of audio. At 44100 Hz, 16-bit stereo gives 44100 / 4 = 11025
        // frames × 2 bytes × 2 channels = 44100 bytes. Integer division drops any remainder before
        // the multiply.
        return sampleRateInHz / 4 * bytes * channelCount;
    }
}

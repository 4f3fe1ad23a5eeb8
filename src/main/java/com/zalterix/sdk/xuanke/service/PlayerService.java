/*
 * Declares only the callback contract a voice player reports through; the class itself holds no
 * state or behaviour.
 */
package com.zalterix.sdk.xuanke.service;

/**
 * The voice playing of the recording screen. Its callers use only {@link FinishCallBack}, what a
 * playing voice reports: its level while it plays, a cancel, and its end with the seconds played.
 */
public class PlayerService {

    public interface FinishCallBack {
        void updatePlayVoiceLevel(int level, float seconds);

        void cancel();

        void finishCallBack(float seconds);
    }
}

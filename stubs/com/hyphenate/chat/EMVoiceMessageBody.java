package com.hyphenate.chat;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMVoiceMessageBody(java.io.File voiceFile) {
        this.localUrl = voiceFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }
}

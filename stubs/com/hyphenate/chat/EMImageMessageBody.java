package com.hyphenate.chat;

import java.io.File;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** Nothing is uploaded without a Hyphenate server, so no picture has a remote address. */
    public String getRemoteUrl() {
        return null;
    }

    /** No thumbnails are made here: the picture itself. */
    public String thumbnailLocalPath() {
        return localUrl;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }
}

package com.hyphenate.chat;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMMucSharedFile {
    /**
     * Always empty here; the SDK fills them from the server.
     */
    private String fileId = "";
    private String fileName = "";

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return fileName;
    }
}

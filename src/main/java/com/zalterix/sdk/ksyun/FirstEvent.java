/*
 * Carries a finished video as plain fields set one at a time, e.g. by ToolsUtil.videoEvent. times
 * holds the length in ms as a decimal string, which ToolsUtil.formatTime turns into mm:ss. thum is
 * null when no first frame could be saved.
 */
package com.zalterix.sdk.ksyun;

/**
 * Posted (EventBus) with a finished video: msg says for which screen (ConfigData.eventBusType),
 * videoFile is its path, thum the path of its first frame and times its length in ms.
 */
public class FirstEvent {

    private String msg;
    private String action;
    private String thum;
    private String videoFile;
    private String times;

    public FirstEvent() {
    }

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getThum() { return thum; }
    public void setThum(String thum) { this.thum = thum; }
    public String getVideoFile() { return videoFile; }
    public void setVideoFile(String videoFile) { this.videoFile = videoFile; }
    public String getTimes() { return times; }
    public void setTimes(String times) { this.times = times; }
}

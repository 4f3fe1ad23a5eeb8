package com.zenletix.ui.facecodeContrast.facecodeTimer;

/**
 * The first argument passed is the total seconds and the second the study seconds, opposite to the
 * parameter names.
 */
public interface FaceTimerListener {

    /**
     * 人脸识别（每秒回调）
     */
    public void faceSecond(int second, int totalSecond);

    /**
     * 人脸识别每隔一分钟回调一次
     */
    public void faceOneMinute(int second, int totalSecond);

    /**
     * 人脸识别（随机时间）
     * @param totalSecond
     */
    public void faceRandom(int totalSecond);
    /**
     * 二维码识别（刷卡时间）
     * @param totalSecond
     * */
    public void faceCheckCode(int totalSecond);
}

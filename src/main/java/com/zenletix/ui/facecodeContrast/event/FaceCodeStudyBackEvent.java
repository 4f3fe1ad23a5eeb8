package com.zenletix.ui.facecodeContrast.event;

/**
 * 人脸识别失败时点击 重试 返回上一界面且显示固定时长
 */

public class FaceCodeStudyBackEvent {
    private int backTime;

    /**
     * backTime is returned unchanged by getMsg.
     */
    public FaceCodeStudyBackEvent(int backTime){
        this.backTime=backTime;
    }

    public int getMsg(){
        return backTime;
    }
}

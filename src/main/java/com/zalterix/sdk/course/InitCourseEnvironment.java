package com.zalterix.sdk.course;

import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.download.DownloadInnerManager;

public class InitCourseEnvironment {

    /**
     * 设置下载模块和播放模块是否使用测试环境
     */
    public static void initTestEnvironment(boolean isTestEnvironment) {
        // Both sessions are set together so downloads and playback use the same environment.
        DownloadInnerManager.getDownloadSession().setTestEnvironment(isTestEnvironment);
        PlaymoduleLogic.getIns().getPlayerSession().setTestEnvironment(isTestEnvironment);
    }

}

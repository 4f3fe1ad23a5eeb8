package com.zalterix.sdk.course.bplayer.log;

import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

public class LogDetailUtils {



/*******************************错误信息start**************************************/

    /**
     * 上报错误日志，播放器设置隐藏日志时不上报
     */
    public static void logInfoErrorUp(String errorMessage,String errorMessageDetails,String referstr1) {
        if (PlaymoduleLogic.getIns().getPlayerSession().isHiddenLog()){
            return;
        }
        LogUtils.getInstance().logInfoUp(errorMessage,errorMessageDetails,referstr1, LogTypeEnum.YXTLogTypeError);
    }

/*******************************错误信息end**************************************/


}

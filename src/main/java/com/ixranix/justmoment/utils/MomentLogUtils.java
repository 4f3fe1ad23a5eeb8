package com.ixranix.justmoment.utils;

import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

/**
 * Desc  日志 Utils
 */
public class MomentLogUtils {
    public static void logActivityInfoUp(MomentLogEnum logEnum){
        LogEntity logEntity = new LogEntity();
        logEntity.target = logEnum.getTarget();
        logEntity.logtitle = logEnum.getLogTitle();
        logEntity.logcontent = logEnum.getContent();
        logEntity.description = logEnum.getDescription();
        logEntity.positionid = logEnum.getTarget();
        // The method is the last three characters of the target. For example, "026001004005" gives
        // "005". A target shorter than three characters throws here.
        logEntity.method=logEnum.getTarget().substring(logEnum.getTarget().length()-3);
        LogUtils.getInstance().logInfoUp(LogTypeEnum.YXTLogTypeAction, logEntity);
    }
}

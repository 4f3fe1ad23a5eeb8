package com.zalterix.sdk.check.utils;

import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

public class LogInfoUpUtil {

    /**
     *
     * @param position_id 位置ID
     * @param logtitle 日志title
     * @param logcontent logcontent
     * @param method 操作方式
     * @param description description
     */
    public static void InfoUp(String position_id, String logtitle, String logcontent,String method,String description){
        // Every entry is sent as an event log, with target copied from the position id and a fixed
        // SDK tag in referstr1.
        LogEntity log=new LogEntity();
        log.positionid = position_id;
        log.logtitle = logtitle;
        log.logcontent = logcontent;
        log.method = method;
        log.description = description;
        log.target =position_id;
        log.referstr1="YXTCheckSDK-Android-v1.1";
        LogUtils.getInstance().logInfoUp(LogTypeEnum.YXTLogTypeEvent,log);
    }
}

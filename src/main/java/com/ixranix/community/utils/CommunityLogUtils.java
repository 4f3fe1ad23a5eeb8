package com.ixranix.community.utils;

import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

public class CommunityLogUtils {
    /**
     * Builds one action log entry from the constant. The target is sent both as target and as
     * positionid.
     */
    public static void logActivityInfoUp(CommunityLogEnum communityLogEnum) {
        LogEntity logEntity = new LogEntity();
        logEntity.target = communityLogEnum.getTarget();
        logEntity.logtitle = communityLogEnum.getLogTitle();
        logEntity.logcontent = communityLogEnum.getContent();
        logEntity.description = communityLogEnum.getDescription();
        logEntity.positionid = communityLogEnum.getTarget();
        // method is the last three characters of target, e.g. "008003002004" gives "004". The
        // target must be at least three characters long.
        logEntity.method = communityLogEnum.getTarget().substring(communityLogEnum.getTarget().length() - 3);

        // This is whatever attribute was last set on the constant, or null if it was never set.
        logEntity.attribute = communityLogEnum.getAttribute();

        LogUtils.getInstance().logInfoUp(LogTypeEnum.YXTLogTypeAction, logEntity);
    }
}

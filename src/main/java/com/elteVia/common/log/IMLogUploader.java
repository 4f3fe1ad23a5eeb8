package com.elteVia.common.log;

import com.elteVia.IMLibManager;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.logger.AndroidLogAdapter;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.logger.PrettyFormatStrategy;

/**
 * Static wrapper over LogUtils; enable, domain, apiSource and platform hold for the whole process.
 */
public class IMLogUploader {
    private static String domain = "https://log-common.example/";
    private static String apiSource;
    private static String platform;
    private static boolean enable = true;

    private IMLogUploader() {
    }

    public static void setEnable(boolean enable) {
        IMLogUploader.enable = enable;
    }

    public static void setDomain(String domain) {
        IMLogUploader.domain = domain;
    }

    public static void setApiSource(String apiSource) {
        IMLogUploader.apiSource = apiSource;
    }

    public static void setPlatform(String platform) {
        IMLogUploader.platform = platform;
    }

    /**
     * Reads domain and apiSource at call time, so setDomain and setApiSource must run first.
     */
    public static void init(String siteId, String apiKey, String projectId, String appKeyVersionCode) {
        LogUtils.getInstance().init(domain, apiSource, siteId, apiKey, projectId, appKeyVersionCode, "");
    }

    /**
     * enable gates both upload methods, but not initLog.
     */
    public static void logErrorInfoUp(String title, String content) {
        if (!enable) {
            return;
        }

        LogUtils.getInstance().logInfoUp(IMLibManager.getContext(), title, content, platform, LogTypeEnum.YXTLogTypeError);
    }

    /**
     * Copies the constant's current values, including any set through its setters. platform goes
     * in referstr1.
     */
    public static void logInfoUp(IMLogBehaviorConstant logConstant) {
        if (!enable) {
            return;
        }

        LogEntity entity = new LogEntity();
        entity.positionid = logConstant.getPositionId();
        entity.logtitle = logConstant.getLogTitle();
        entity.logcontent = logConstant.getLogContent();
        entity.description = logConstant.getDescription();
        entity.method = logConstant.getMethod();
        entity.target = logConstant.getTarget();
        entity.referstr1 = platform;
        LogUtils.getInstance().logInfoUp(IMLibManager.getContext(), LogTypeEnum.YXTLogTypeAction, entity);
    }

    /**
     * Each call adds a further adapter rather than replacing one.
     */
    public static void initLog(String tag, final boolean showLog) {
        //日志设置
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(3)
                .methodOffset(7)
                .tag(tag)
                .build();
        Log.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // showLog is fixed when the adapter is created and applies to every priority and
                // tag.
                return showLog;
            }
        });
    }
}

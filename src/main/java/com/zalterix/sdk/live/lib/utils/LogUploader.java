/*
 * Static settings, an on switch and an attribute text, apply to every upload. Each action is
 * copied field by field into a LogEntity of the action type. The entity is then handed to LogUtils
 * with LiveLibManager's context.
 */
package com.zalterix.sdk.live.lib.utils;

import com.zalterix.sdk.live.lib.LiveLibManager;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

/**
 * Uploads the live pages' behaviour logs through LogUtils (as IMLogUploader does for IM). The
 * attribute (the live session id) goes with every entry; the init listener may fill in the user.
 */
public class LogUploader {
    /**
     * On by default; setEnable(false) makes every upload return at once.
     */
    private static boolean enable = true;
    /**
     * Never null, because setAttribute turns null into an empty string.
     */
    private static String attribute = "";
    private static InitListener initListener;

    public interface InitListener {
        void onInit(LogEntity logEntity);
    }

    private LogUploader() {
    }

    public static void setEnable(boolean enable) {
        LogUploader.enable = enable;
    }

    public static void setAttribute(String attribute) {
        LogUploader.attribute = attribute == null ? "" : attribute;
    }

    public static InitListener getInitListener() {
        return initListener;
    }

    public static void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public static void logInfoUp(LivePullAction action) {
        upload(action, LogTypeEnum.YXTLogTypeAction);
    }

    /** Entering a page. */
    public static void logActivityInfoUp(LivePullAction action) {
        // Takes the same log type and path as logInfoUp.
        upload(action, LogTypeEnum.YXTLogTypeAction);
    }

    private static void upload(LivePullAction action, LogTypeEnum type) {
        // Returns without logging when uploads are off, when the action is null, or while
        // LiveLibManager has no context.
        if (!enable || action == null || LiveLibManager.getContext() == null) {
            return;
        }
        LogEntity entity = new LogEntity();
        entity.setPositionid(action.getPositionId());
        entity.setLogtitle(action.getLogTitle());
        entity.setLogcontent(action.getLogContent());
        entity.setDescription(action.getDescription());
        entity.setMethod(action.getMethod());
        entity.setTarget(action.getTarget());
        // The platform is read from LiveLibManager at upload time and goes in referstr1.
        entity.setReferstr1(LiveLibManager.getPlatform());
        // The attribute is read at upload time, so a later setAttribute changes only the entries
        // that come after it.
        entity.setAttribute(attribute);
        LogUtils.getInstance().logInfoUp(LiveLibManager.getContext(), type, entity);
    }
}

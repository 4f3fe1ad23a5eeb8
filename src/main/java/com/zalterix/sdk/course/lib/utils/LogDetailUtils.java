package com.zalterix.sdk.course.lib.utils;

import android.util.Log;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.networkstate.receiver.NetWorkStatueService;

public class LogDetailUtils {
    public static void logInfoErrorUp(String positionid, String method, String errorString) {
        LogUtils.getInstance().logInfoUp(positionid, method, errorString, LogTypeEnum.YXTLogTypeError);
    }

    /**
     * The target field also receives positionid, and referstr1 is the same fixed SDK label for
     * every action.
     */
    public static void logInfoActionUp(LogActionEnum logActionEnum) {
        LogEntity logEntity = new LogEntity();
        logEntity.setPositionid(logActionEnum.positionid);
        logEntity.setTarget(logActionEnum.positionid);
        logEntity.setMethod(logActionEnum.method);
        logEntity.setLogtitle(logActionEnum.logtitle);
        logEntity.setLogcontent(logActionEnum.logcontent);
        logEntity.setDescription(logActionEnum.description);
        logEntity.setReferstr1("YXTCourseSDK-Android-v6.0");
        LogUtils.getInstance().logInfoUp(LogTypeEnum.YXTLogTypeAction, logEntity, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo hi, String responseString, String o) {
                super.onSuccess(statusCode, hi, responseString, o);
                // Only successful uploads are logged; failures are not handled here.
                Log.e("LogDetail", "--LogDetailUtils--statusCode : " + statusCode + "   responseString: " + responseString);
            }
        });
    }

    /**
     * Reports "wifi" while no network state has been recorded yet.
     */
    public static String getNetWork() {
        if (NetWorkStatueService.nowCns == null) {
            return "wifi";
        }
        return NetWorkStatueService.nowCns.getValue();
    }


}

package com.ksyun.media.shortvideo.report;

import android.content.Context;
import android.util.Log;

import com.ksy.statlibrary.log.LogClient;
import com.ksy.statlibrary.log.LogParams;
import com.ksy.statlibrary.util.ContextUtil;
import com.ksyun.media.streamer.util.StringWrapper;
import com.ksyun.media.streamer.util.TimeDeltaUtil;

import org.json.JSONObject;

/**
 * Process-wide reporter. It sends record, segment and compose events to LogClient and mirrors each
 * JSON string to an optional callback. Log client setup runs once, on a background thread, when a
 * context first becomes available.
 */
public class StatReporter {
    public interface LogCallback {
        /**
         * logBuffer is the reporter's shared builder. It is cleared and refilled on the next
         * report, so copy its contents if they must be kept.
         */
        void onLog(StringBuilder logBuffer);
    }

    public static final String TAG = "SVStatLogReport";

    /**
     * Only gates the Logcat echo. It is never cleared here, and reports are sent either way.
     */
    private boolean enabled = true;
    private Context context;
    private Thread worker;
    private LogCallback callback;
    private StringWrapper stringWrapper;
    private StringBuilder logBuffer;
    private String clientAk;

    // 私有化的静态变量
    private static StatReporter instance;

    // 私有的构造方法， 不允许外部创建
    private StatReporter() {
        // If this yields null, initialisation waits until setContext supplies one.
        context = ContextUtil.getContext();
        stringWrapper = StringWrapper.getInstance();
        logBuffer = new StringBuilder();
        // 加上下面的方法，立即初始化服务
        startInitLog();
    }

    /**
     * 提供外部调用的接口
     */
    public static StatReporter getInstance() {
        // Double-checked lock, so the constructor and its init start run only once.
        if (instance == null) {
            synchronized (StatReporter.class) {
                if (instance == null) {
                    instance = new StatReporter();
                }
            }

        }

        return instance;
    }

    public synchronized void setContext(Context context) {
        if (context == null){
            return;
        }

        // Only the first non-null context is kept. Later calls do nothing.
        if (this.context == null) {
            this.context = context;
            startInitLog();
        }
    }

    public void setCallback(LogCallback callback) {
        this.callback = callback;
    }

    private void release() {
        callback = null;
        StringWrapper.unInitInstance();
    }

    public void reportRecord(boolean success, int failCode, long usingTime, ReportBuilder.RecordConfig config) {
        boolean fail = !success;

        JSONObject jsonObject = ReportBuilder.buildRecordInfo(usingTime, fail, failCode, config, currentTimeWithDelta());
        if (jsonObject != null) {
            if (enabled) {
                Log.i(TAG, "***reportRecord: " + jsonObject.toString());
            }
            reportJson(jsonObject, false);
        }
    }

    /**
     * 录制分段
     * @param recordFileCount 分段个数
     */
    public void reportPartRecord(int recordFileCount, boolean success, int failCode) {
        boolean fail = !success;

        JSONObject jsonObject = ReportBuilder.buildPartRecordInfo(recordFileCount, fail, failCode, currentTimeWithDelta());
        if (jsonObject != null) {
            if (enabled) {
                Log.i(TAG, "***reportPartRecord: " + jsonObject.toString());
            }
            reportJson(jsonObject, false);
        }
    }

    public void reportCompose(boolean success, int failCode, long usingTime, long fileLength, ReportBuilder.RecordConfig config) {
        boolean fail = !success;
        JSONObject jsonObject = ReportBuilder.buildComposeInfo(fail, failCode, fileLength, usingTime, clientAk, config, currentTimeWithDelta());
        if (jsonObject != null) {
            if (enabled) {
                Log.i(TAG, "***reportCompose: " + jsonObject.toString());
            }
            reportJson(jsonObject, false);
        }
    }

    public void setClientAk(String clientAk) {
        this.clientAk = clientAk;
    }

    /**
     * Integer division truncates toward zero: 1999 gives 1, and -1500 gives -1.
     */
    public int toSeconds(int milliseconds) {
        return milliseconds / 1000;
    }

    /**
     * For example, (1280, 720) gives "1280x720".
     */
    public String formatResolution(int width, int height) {
        return String.valueOf(width) + "x" + String.valueOf(height);
    }

    // -----------------------------------------InitLog ---------------------
    private void startInitLog() {
        // worker is never reset, so at most one init thread ever starts per instance.
        if (context == null || worker != null) {
            return;
        }
        worker = new Thread(initLogTask);
        worker.start();
    }

    Runnable initLogTask = new Runnable() {
        @Override
        public void run() {
            if (context == null) {
                Log.i(TAG, "init log client failed because the context is null");
                return;
            }

            Log.i(TAG, "init log client begin");
            JSONObject headerJson = ReportBuilder.buildDeviceInfo(context);
            if (enabled) {
                Log.i(TAG, "***initLog header : " + headerJson.toString());
            }

            // The header and keys are registered with LogClient before start() is called.
            String accessKey = stringWrapper.getStringInfo(StringWrapper.LOG_ACCESS_KEY);
            String secretKey = stringWrapper.getStringInfo(StringWrapper.LOG_SECRET_KEY);
            LogClient.getInstance(context).addReportParam(
                    new LogParams(headerJson, accessKey, secretKey, ReportKeys.KSY_EDITOR_ANDROID));

            // The callback sees the device header first, on the worker thread. Report callbacks
            // run on the reporting caller's thread.
            updateLogBuffer(headerJson.toString());

            LogClient.getInstance(context).start();
            Log.i(TAG, "init log client end");
        }
    };

    private void updateLogBuffer(String message) {
        if (callback == null || message == null) {
            return;
        }
        // A non-empty buffer is cleared in place. A null or empty one is replaced by a new
        // builder.
        if (logBuffer != null && logBuffer.length() > 0) {
            logBuffer.delete(0, logBuffer.length());
        } else {
            logBuffer = new StringBuilder();
        }
        logBuffer.append(message);
        callback.onLog(logBuffer);
    }

    private void reportJson(JSONObject jsonObject, boolean toPlatform) {
        // LogClient comes first, then the callback, which still fires if the put failed. Every
        // report method here passes toPlatform false.
        putToLogClient(jsonObject, toPlatform);
        sendToCallback(jsonObject);
    }

    private void putToLogClient(JSONObject jsonObject, boolean toPlatform) {
        if (jsonObject == null) {
            return;
        }

        // Any exception from the log client is swallowed, so a reporting failure never reaches the
        // caller.
        try {
            LogClient.getInstance(context).put(jsonObject.toString(), ReportKeys.KSY_EDITOR_ANDROID, toPlatform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendToCallback(JSONObject jsonObject) {
        if (callback == null || jsonObject == null) {
            return;
        }

        if (logBuffer != null && logBuffer.length() > 0) {
            logBuffer.delete(0, logBuffer.length());
        } else {
            logBuffer = new StringBuilder();
        }

        logBuffer.append(jsonObject.toString());
        callback.onLog(logBuffer);
    }

    private long currentTimeWithDelta() {
        long milliseconds;
        long timeDelta = TimeDeltaUtil.getInstance().getTimeDelta();
        // Long.MAX_VALUE from TimeDeltaUtil is treated as "no delta". For example, a delta of
        // -2000 gives now minus 2 s.
        if (timeDelta == Long.MAX_VALUE) {
            milliseconds = 0;
        } else {
            milliseconds = timeDelta;
        }

        return System.currentTimeMillis() + milliseconds;
    }

    /**
     * Orientation 1 or 3 gives soft names, 2 gives hard names, and anything else gives UNKNOWN.
     * codecId 2 gives 265; every other codecId, including 1, gives 264.
     */
    public String videoCodecName(int orientation, int codecId) {
        String codecIdName;
        switch (orientation) {
            case 1:
            case 3:
                if (codecId != 1) {
                    if (codecId == 2) {
                        codecIdName = ReportKeys.SOFT_265;
                    } else {
                        codecIdName = ReportKeys.SOFT_264;
                    }
                } else {
                    codecIdName = ReportKeys.SOFT_264;
                }
                break;
            case 2:
                if (codecId != 1) {
                    if (codecId == 2) {
                        codecIdName = ReportKeys.HARD_265;
                    } else {
                        codecIdName = ReportKeys.HARD_264;
                    }
                } else {
                    codecIdName = ReportKeys.HARD_264;
                }
                break;
            default:
                codecIdName = ReportKeys.UNKNOWN;//unknown
                break;
        }
        return codecIdName;
    }

    /**
     * codecType 1 or 3 gives soft names, 2 gives at names, and anything else gives UNKNOWN.
     * Profile 4 maps to HE, 28 to HEV2 and 1 to LC; other profiles give UNKNOWN.
     */
    public String audioCodecName(int codecType, int profile) {
        String codeNameString;
        switch (codecType) {
            case 3:
            case 1:
                if (profile != 4) {
                    if (profile != 28) {
                        if (profile == 1) {
                            codeNameString = ReportKeys.SOFT_AAC_LC;
                        } else {
                            codeNameString = ReportKeys.UNKNOWN;
                        }
                    } else {
                        codeNameString = ReportKeys.SOFT_AAC_HEV2;
                    }
                } else {
                    codeNameString = ReportKeys.SOFT_AAC_HE;
                }
                break;
            case 2:
                if (profile != 4) {
                    if (profile != 28) {
                        if (profile == 1) {
                            codeNameString = ReportKeys.AT_AAC_LC;
                        } else {
                            codeNameString = ReportKeys.UNKNOWN;//unknown
                        }
                    } else {
                        codeNameString = ReportKeys.AT_AAC_HEV2;
                    }
                } else {
                    codeNameString = ReportKeys.AT_AAC_HE;
                }
                break;
            default:
                codeNameString = ReportKeys.UNKNOWN;//unknown
                break;
        }
        return codeNameString;
    }

    /**
     * codecType 2 always gives UNKNOWN whatever the mode. Otherwise only modes 0 to 3 are mapped.
     */
    public String performanceModeName(int codecType, int mode) {
        String encodePerf;
        switch (codecType) {
            case 2:
                encodePerf = ReportKeys.UNKNOWN;
                break;
            default:
                if (3 == mode) {
                    encodePerf = ReportKeys.LOW_POWER;
                } else if (2 == mode) {
                    encodePerf = ReportKeys.BALANCE;
                } else if (1 == mode) {
                    encodePerf = ReportKeys.HIGH_PERFORMANCE;
                } else if (0 == mode) {
                    encodePerf = ReportKeys.DEFAULT_PERFORMANCE;
                } else {
                    encodePerf = ReportKeys.UNKNOWN;
                }

                break;
        }
        return encodePerf;
    }

    /**
     * codecType 2 always gives UNKNOWN. Otherwise only scenes 0, 1 and 2 are mapped.
     */
    public String sceneName(int codecType, int scene) {
        String sceneName;
        switch (codecType) {
            case 2:
                sceneName = ReportKeys.UNKNOWN;
                break;
            default:
                if (0 == scene) {
                    sceneName = ReportKeys.DEFAULT_SCENE;
                } else if (2 == scene) {
                    sceneName = ReportKeys.GAME;
                } else if (1 == scene) {
                    sceneName = ReportKeys.SHOWSELF;
                } else {
                    sceneName = ReportKeys.UNKNOWN;
                }
                break;
        }
        return sceneName;
    }
}

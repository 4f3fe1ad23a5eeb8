package com.zenletix.module.update.utils;

import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zalterix.base.frame.utils.PHThreadPool;
import com.zalterix.log.Log;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Detects a stalled download. The timer ticks once a second. Every checkFileTime ticks, the file
 * size is compared with the size read when start() last ran.
 */
public class DownLoadTimeTaskUtils {
    public static final String TAG = "DownLoadTimeTaskUtils";
    private final int intervalTime = 1;//检查时间间隔

    private int checkedTime = 0;//轮询检查累计时间，单位秒
    private int checkFileTime = 5;//默认5秒时查看文件大小

    private Timer checkTimer;

    private OnCheckTimeResultCallBack onCheckTimeResultCallBack;

    private long currentFileSize = 0;//当前文件大小
    private long currentFileSize4FiveSecond = 0;//5秒时文件大小
    private int retryTimes = 0;//重试次数

    private File downLoadFile;
    private AppUpgradeBean appUpgradeBean;

    public DownLoadTimeTaskUtils(OnCheckTimeResultCallBack onCheckTimeResultCallBack) {
        this.onCheckTimeResultCallBack = onCheckTimeResultCallBack;
        checkTimer = new Timer();
    }

    /**
     * Must be positive, because zero makes the modulo in the timer task throw.
     */
    public void setCheckFileTime(int checkFileTime) {
        this.checkFileTime = checkFileTime;
    }

    public void setAppUpgradeBean(AppUpgradeBean appUpgradeBean) {
        this.appUpgradeBean = appUpgradeBean;
        if (appUpgradeBean != null) {
            downLoadFile = new File(appUpgradeBean.getDownloadPath() + appUpgradeBean.getApkName());
        }
    }

    public void reset() {
        stop();
    }

    public void resetCheckTime() {
        checkedTime = 0;
    }

    // 定义任务，配置定时器,开启任务
    public void start() {
        if (checkTimer != null) {
            // A cancelled Timer cannot be rescheduled, so a fresh one is created below. Cancelling
            // first keeps only one timer running.
            checkTimer.cancel();
            checkTimer = null;
        }
        if (downLoadFile != null && downLoadFile.exists()) {
            // Baseline for the next check. It is refreshed on every restart, so each comparison
            // covers one window.
            currentFileSize = downLoadFile.length();
        }
        Log.e("--------Timer-Task---定时器开始----: " + checkedTime + "====文件大小:" + currentFileSize);
        checkTimer = new Timer();
        // With delay 0 the first tick runs at once, so with checkFileTime 5 the check fires about
        // 4 seconds after start.
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkedTime++;
                //检查文件
                if (checkedTime % checkFileTime == 0) {
                    if (downLoadFile != null && downLoadFile.exists()) {
                        currentFileSize4FiveSecond = downLoadFile.length();
                    }
                    Log.e("--------Timer--Task--定时器完毕----: " + checkedTime + "====文件大小:" + currentFileSize4FiveSecond);
                    // Posted to the UI thread, where checkFileIsError restarts or stops the timer.
                    PHThreadPool.getInstance().executeUIThread(() -> checkFileIsError());
                }
            }
        }, 0, intervalTime * 1000);
    }

    public void stop() {
        Log.e("关闭定时器");
        checkedTime = 0;

        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer.purge();
            checkTimer = null;
        }
    }

    //轮询检查5秒 异常判断 ,已到检查时间
    private void checkFileIsError() {
        if (onCheckTimeResultCallBack != null) {
            resetCheckTime();
            if (currentFileSize == currentFileSize4FiveSecond) {
                //两次文件大小相同，下载没有进展，重试次数加一
                retryTimes++;
            } else {
                //否则重置为0，代表没问题，走正常流程 不重试。
                retryTimes = 0;
            }
            // Three windows in a row without growth. With the default 5, that is about 15 seconds
            // of no progress.
            if (retryTimes == 3) {
                //连续三次没有进展，停止检查并且回调
                stop();
                retryTimes = 0;
                onCheckTimeResultCallBack.onCheckOver(true);
            } else {
                start();
            }
        }
    }

    public interface OnCheckTimeResultCallBack {
        /**
         * 检查完成后 true 重试，false 不需要重试直接执行，倒计时继续
         *
         * @param isNeedRetry true 或 false
         */
        void onCheckOver(boolean isNeedRetry);
    }
}

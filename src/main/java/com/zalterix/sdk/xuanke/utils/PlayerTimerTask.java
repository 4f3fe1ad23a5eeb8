/*
 * Fires a callback once after a countdown that ticks on a daemon Timer thread and hands the result
 * to a Handler. startTimerTask stops any running countdown before it starts a new one, and stop
 * cancels both the timer and the task.
 */
package com.zalterix.sdk.xuanke.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 项目名称:定时刷新
 */
public class PlayerTimerTask {

    private long timerTimeUnit = 1000;  //计数时间长度
    private long timerTotalTime = 6000; //总时间

    private Timer timer;
    private MyTimerTask timerTask;//计时器任务

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so the
     * callback runs there rather than on the timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onPlayerTimerTaskCallBack!=null) {
                onPlayerTimerTaskCallBack.onTimerTaskCallBack();//回调完成任务
            }
        }
    };


    public void startTimerTask(OnPlayerTimerTaskCallBack listener){
        this.onPlayerTimerTaskCallBack = listener;
        // The first tick comes at delay 0 and each tick subtracts 1000, so 5000 reaches zero on
        // the fifth tick, about 4 seconds after the start.
        timerTotalTime = 5000;//重置计数时间
        stop();
        timer = new Timer(true);
        timerTask = new MyTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, timerTimeUnit);
    }

    public void stop(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(null!=timerTask){
            timerTask.cancel();
            timerTask = null;
        }
    }

    private class MyTimerTask extends TimerTask{
        @Override
        public void run() {
            timerTotalTime = timerTotalTime - timerTimeUnit;
            // Equality works because the count falls in exact steps of timerTimeUnit from a
            // multiple of it.
            if(timerTotalTime ==0){
                cancel();
                timerTotalTime = 6000;//重置计数时间
                handler.sendEmptyMessage(0);
            }
        }
    }

    /***
     * 回调接口
     */
    public OnPlayerTimerTaskCallBack onPlayerTimerTaskCallBack =null;
    public interface OnPlayerTimerTaskCallBack {
        void onTimerTaskCallBack();
    }
}

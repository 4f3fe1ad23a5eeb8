package com.zenletix.ui.facecodeContrast.facecodeTimer;

import android.content.Context;

import com.zalterix.log.Log;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FaceTimer implements FaceController{

    private static FaceTimer instance = new FaceTimer();

    private FaceTimerListener faceTimerListener;
    /**
     * 定时器
     */
    private Timer timer;
    /**
     * 任务
     */
    private TimerTask timerTask;
    /**
     * 随机人脸识别时间(s)
     */
    private int randomSecond = 0;
    /**
     * 刷脸时长(s),记录刷脸倒计时
     */
    private int cameraSecond = 0;

    /**
     * 二维码人脸识别时间(s),默认2分钟
     */
    private int faceCodeContrastSecond = 120;

    /**
     * 学习历时（s）
     */
    private int studySecond = 0;
    /**
     * 整个学习进程总历时刷卡人脸识别确认（s）
     */
    private int totalStudySecond=0;
    /**
     * 是否暂停定时器 默认暂停
     */
    private boolean isPause = true;
    /**
     * 一分钟
     */
    public static final int ONEMINUTE = 60;

    public static FaceTimer getInstance(){

        // Every call returns the shared static instance, building it only if it is missing.
        return instance == null ? (instance = new FaceTimer()) : instance;
    }

    private FaceTimer(){
    }

    public void setFaceTimerListener(FaceTimerListener faceTimerListener){
        this.faceTimerListener = faceTimerListener;
    }

    @Override
    public void create(Context mContext, int random, int maxRandom, int minRandom) {
        // A zero bound means use the fixed random minutes; otherwise a value is drawn between the
        // bounds. Either way minutes become seconds, so 3 gives 180.
        if(maxRandom == 0 || minRandom ==0){
            randomSecond = random*ONEMINUTE;
        }else{
            randomSecond = random(minRandom, maxRandom)*ONEMINUTE;
        }
        if(timer == null){
            timer = new Timer();
        }
        //判断任务是否存在
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(timerTask == null){
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs every second but counts only while unpaused; isPause starts
                    // true, so nothing counts until play.
                    if(!isPause){
                        studySecond++;
                        cameraSecond++;
                        totalStudySecond++;

                        Log.d("距离下次人脸识别还有"+(randomSecond - cameraSecond)+"秒");
                        if(faceTimerListener != null){
                            faceTimerListener.faceSecond(totalStudySecond, studySecond);
                            //每一分钟执行下面事件
                            if(studySecond%ONEMINUTE == 0){
                                faceTimerListener.faceOneMinute(totalStudySecond , studySecond);
                            }
                            //保证刷脸时长为randomSecond后执行下面事件,记录刷脸倒计时
                            if (cameraSecond%randomSecond == 0) {
                                cameraSecond = 0;
                                faceTimerListener.faceRandom(studySecond);
                            }
                            // studySecond is never reset here, so this fires at every multiple of
                            // 120 s, for example 120, 240 and 360.
                            if(studySecond%faceCodeContrastSecond==0){
                                faceTimerListener.faceCheckCode(studySecond);
                                //目前来说，人脸识别刷卡之后还要隔2分钟执行下次刷
                                faceCodeContrastSecond=120;
                            }

                        }
                    }
                }
            };
        }
        //延迟0ms后执行，并且每1000ms(1秒)执行一次
        if(timer != null && timerTask != null){
            // ONEMINUTE*1000/ONEMINUTE is 1000, so the period is one second with no initial delay.
            timer.schedule(timerTask, 0, ONEMINUTE*1000/ONEMINUTE);
        }
    }

    @Override
    public void play() {
        isPause = false;
    }

    @Override
    public void pause() {
        isPause = true;
    }

    @Override
    public void destroy() {
        // cameraSecond is not reset here, so a later create continues the random countdown from
        // its old value.
        studySecond = 0;
        totalStudySecond=0;
        // A cancelled Timer cannot schedule again, so it is nulled for create to build a new one.
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(timerTask !=null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    private int random(int min, int max) {
        int randomTime = 2;
        try {
            Random random = new Random();
            // nextInt(max) gives 0..max-1, and the modulo folds it into min..max; with min 2 and
            // max 5, a draw of 3 gives 3 % 4 + 2 = 5. A non-positive max throws, which returns 2.
            randomTime = random.nextInt(max) % (max - min + 1) + min;
            android.util.Log.e("当前随机生成抓拍时间/分钟：" , "" + randomTime);
        } catch (Exception e) {
            return 2;
        }
        return randomTime;
    }


    /**
     * 获取学习进程乙类拍照的时长
     * */
    public int getCurrentStudySecond(){
        return studySecond;
    }

    /**
     * 获取学习进程总时长（包括拍照前）
     * */
    public int getCurrentTotalStudySecond(){
        return totalStudySecond;
    }
}

package com.zenletix.module.play.presenter;

import com.zenletix.module.play.utils.TimerTaskUtils;
import com.zalterix.base.frame.bean.KnowDetailFromApi;

/**
 * Drives learning time through a TimerTaskUtils that calls back into this presenter. reset, start,
 * pause and stop only forward to that timer.
 */
public class LearnTimePresenter implements TimerTaskUtils.OnTimeScore2MinuteCallBack {
    private TimerTaskUtils timerTaskUtils;
    private KnowDetailFromApi knowDetailFromApi;
    private boolean isLocal;


    public LearnTimePresenter(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
        timerTaskUtils = new TimerTaskUtils(this);
    }


    /**
     * Same as the one-argument constructor, but also records isLocal.
     */
    public LearnTimePresenter(KnowDetailFromApi knowDetailFromApi, boolean isLocal) {
        this.isLocal = isLocal;
        this.knowDetailFromApi = knowDetailFromApi;
        timerTaskUtils = new TimerTaskUtils(this);
    }


    public void reset() {
        timerTaskUtils.reset();
    }

    public void start() {
        timerTaskUtils.start();
    }

    public void pause() {
        timerTaskUtils.pause();
    }

    public void stop() {
        timerTaskUtils.stop();
    }

    @Override
    public void onScore2MinuteCallBack() {
    }
}

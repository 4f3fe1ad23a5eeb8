package com.zalterix.sdk.course;

/**播放器Session
 * */
public class PlayerSession {

    /**
     * Plain flag holder with no synchronization; the defaults apply until a setter is called. The
     * test environment and playback over mobile data start off, and the network toast starts on.
     */
    private boolean isTestEnvironment = false;
    private boolean isNeedNetWorkToast =  true;
    private boolean isAllowMobilePlay =  false;

    boolean isShowShareBtn = true;
    boolean isShowReplayBtn = true;
    boolean isShowBackBtn = true;
    /**
     * Unlike the share, replay and back buttons, the speed button and the circulating lamp start
     * hidden or off.
     */
    boolean isShowPlaySpeedBtn = false;
    boolean isSupportCirculatingLamp = false;

    boolean hiddenLog = false;

    /**
     * Null until setNavigationColor() is called; no default colour is set.
     */
    String navigationColor;

    boolean useTextureViewFirst = true;

    public boolean isUseTextureViewFirst() {
        return useTextureViewFirst;
    }

    public void setUseTextureViewFirst(boolean useTextureViewFirst) {
        this.useTextureViewFirst = useTextureViewFirst;
    }

    public boolean isShowShareBtn() {
        return isShowShareBtn;
    }

    public void setShowShareBtn(boolean showShareBtn) {
        isShowShareBtn = showShareBtn;
    }


    public boolean isSupportCirculatingLamp() {
        return isSupportCirculatingLamp;
    }

    public void setSupportCirculatingLamp(boolean supportCirculatingLamp) {
        isSupportCirculatingLamp = supportCirculatingLamp;
    }

    public boolean isHiddenLog() {
        return hiddenLog;
    }

    public void setHiddenLog(boolean hiddenLog) {
        this.hiddenLog = hiddenLog;
    }

    public boolean isShowReplayBtn() {
        return isShowReplayBtn;
    }

    public void setShowReplayBtn(boolean showReplayBtn) {
        isShowReplayBtn = showReplayBtn;
    }

    public boolean isShowBackBtn() {
        return isShowBackBtn;
    }

    public void setShowBackBtn(boolean showBackBtn) {
        isShowBackBtn = showBackBtn;
    }

    public boolean isShowPlaySpeedBtn() {
        return isShowPlaySpeedBtn;
    }

    public void setShowPlaySpeedBtn(boolean showPlaySpeedBtn) {
        isShowPlaySpeedBtn = showPlaySpeedBtn;
    }

    public void setNavigationColor(String navigationColor) { this.navigationColor = navigationColor; }

    public String getNavigationColor() { return navigationColor; }

    public boolean isTestEnvironment() {
        return isTestEnvironment;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        isTestEnvironment = testEnvironment;
    }

    public boolean isNeedNetWorkToast() {
        return isNeedNetWorkToast;
    }

    public void setNeedNetWorkToast(boolean needNetWorkToast) {
        isNeedNetWorkToast = needNetWorkToast;
    }

    public boolean isAllowMobilePlay() {
        return isAllowMobilePlay;
    }

    public void setAllowMobilePlay(boolean allowMobilePlay) {
        isAllowMobilePlay = allowMobilePlay;
    }
}

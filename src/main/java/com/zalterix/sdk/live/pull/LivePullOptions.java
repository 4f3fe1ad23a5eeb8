/*
 * Mutable settings holder whose field initialisers are the defaults, so a fresh instance is usable
 * without any setter. Every setter stores its value unchecked. The two nested option objects are
 * created per instance, and the getters return them directly, so changing them alters this options
 * object.
 */
package com.zalterix.sdk.live.pull;

import com.zalterix.sdk.live.lib.LiveUiConfig;
import com.zalterix.sdk.live.lib.LiveUrlOption;

import java.io.Serializable;

/**
 * Options of the pull SDK, handed to LivePullManager.init. The defaults are those of an SDK
 * embedded in a phone app, on the live servers, with every alert shown.
 */
public class LivePullOptions implements Serializable {
    /**
     * A fixed id keeps serialized options readable when fields change.
     */
    private static final long serialVersionUID = 1L;

    private boolean testEnvironment = false;
    /**
     * The only field without a default; it stays null until set.
     */
    private String apiSource;
    private boolean showDisconnectedAlert = true;
    private boolean showMobileAlert = true;
    private boolean showBindTip = true;
    private boolean sdk = true;
    private boolean tablet = false;
    private boolean thirdParty = false;
    /**
     * 0 unless set; no range is enforced.
     */
    private int videoScaleType = 0;
    private LiveUrlOption liveUrlOption = new LiveUrlOption();
    private LiveUiConfig liveUiConfig = new LiveUiConfig();

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    public String getApiSource() {
        return apiSource;
    }

    public void setApiSource(String apiSource) {
        this.apiSource = apiSource;
    }

    public boolean isShowDisconnectedAlert() {
        return showDisconnectedAlert;
    }

    public void setShowDisconnectedAlert(boolean showDisconnectedAlert) {
        this.showDisconnectedAlert = showDisconnectedAlert;
    }

    public boolean isShowMobileAlert() {
        return showMobileAlert;
    }

    public void setShowMobileAlert(boolean showMobileAlert) {
        this.showMobileAlert = showMobileAlert;
    }

    public boolean isShowBindTip() {
        return showBindTip;
    }

    public void setShowBindTip(boolean showBindTip) {
        this.showBindTip = showBindTip;
    }

    public boolean isSDK() {
        return sdk;
    }

    public void setSDK(boolean sdk) {
        this.sdk = sdk;
    }

    public boolean isTablet() {
        return tablet;
    }

    public void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    public LiveUrlOption getLiveUrlOption() {
        return liveUrlOption;
    }

    /**
     * Accepts null, which replaces the default object, and getLiveUrlOption then returns null.
     */
    public void setLiveUrlOption(LiveUrlOption liveUrlOption) {
        this.liveUrlOption = liveUrlOption;
    }

    public LiveUiConfig getLiveUiConfig() {
        return liveUiConfig;
    }

    /**
     * Likewise, null replaces the default UI config.
     */
    public void setLiveUiConfig(LiveUiConfig liveUiConfig) {
        this.liveUiConfig = liveUiConfig;
    }

    /** How the video fills the player (VideoScaleType). */
    public int getVideoScaleType() {
        return videoScaleType;
    }

    public void setVideoScaleType(int videoScaleType) {
        this.videoScaleType = videoScaleType;
    }
}

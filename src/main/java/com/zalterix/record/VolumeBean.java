package com.zalterix.record;

/**
 * Posted while recording: the loudness of the voice just heard, for the level display.
 */
public class VolumeBean {

    private double volume;

    public VolumeBean() {
    }

    public VolumeBean(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}

package com.zalterix.library.zxing.camera;

/**
 * Enumerates settings of the preference controlling the front light.
 */
public enum FrontLightMode {

    /** Always on. */
    ON,
    /** On only when ambient light is low. */
    AUTO,
    /** Always off. */
    OFF;

    /**
     * The stored preference is never read; this always returns OFF.
     */
    public static FrontLightMode readPref() {
        return OFF;
    }

}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only from JitPack): keeps the
// settings the app makes; no chart is drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mInverted;

    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }
}

package com.zalterix.sparring.ui.animation;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    private float factor;

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // factor is the oscillation period in input units and must be nonzero. Input 0 gives 0; at
        // 0.3 with factor 0.6, 0.125 × 1 + 1 = 1.125.
        double pow = Math.pow(2, -10 * input);
        double sin = Math.sin((input - factor / 4) * (2 * Math.PI) / factor);
        return (float) (pow * sin + 1);
    }
}

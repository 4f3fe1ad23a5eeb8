/*
 * Scales the four DefaultItemAnimator durations in the constructor: the default 120 ms add with
 * speed 2 gives 60 ms. speed must be above 0.
 */
package com.zenletix.ui.cardstudy;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the card stack: the default animations, their durations divided by the
 * given speed (1 keeps the defaults, 2 runs them twice as fast).
 */
public class CardAnimation extends DefaultItemAnimator {

    public CardAnimation(float speed) {
        setAddDuration((long) (getAddDuration() / speed));
        setRemoveDuration((long) (getRemoveDuration() / speed));
        setMoveDuration((long) (getMoveDuration() / speed));
        setChangeDuration((long) (getChangeDuration() / speed));
    }
}

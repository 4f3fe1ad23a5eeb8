// Stand-in for the Baidu cloud player SDK's star rating view (no registry serves it): a plain
// read-only RatingBar of five stars.
package com.baidu.cloud.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class StarBar extends RatingBar {
    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }

    public float getStarMark() {
        return getRating();
    }
}

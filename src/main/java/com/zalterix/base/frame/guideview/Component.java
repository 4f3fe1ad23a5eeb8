package com.zalterix.base.frame.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ROUNDRECT = 0;
    int CIRCLE = 1;

    /**
     * ANCHOR values run from 1 to 5 and FIT values are 16, 32 and 48, so the two sets never
     * collide.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 48;
    int FIT_CENTER = 32;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}

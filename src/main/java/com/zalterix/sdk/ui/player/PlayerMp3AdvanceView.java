/*
 * Supplies a 260 dp cover in place of the 200 dp default and keeps the same layout and controls.
 */
package com.zalterix.sdk.ui.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The audio player face of the full-screen player: as PlayerMp3SimpleView with a larger cover.
 */
public class PlayerMp3AdvanceView extends PlayerMp3SimpleView {

    public PlayerMp3AdvanceView(Context context) {
        super(context);
    }

    public PlayerMp3AdvanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the superclass constructor before this class's fields exist, so it must return a
     * constant.
     */
    @Override
    protected int coverSizeDp() {
        return 260;
    }
}

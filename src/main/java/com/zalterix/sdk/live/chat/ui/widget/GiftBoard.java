/*
 * A vertical LinearLayout of gift rows. Its openBoard and closeBoard go through the
 * GiftBoardManager singleton, which calls onBoardVisibilityChanged only on the board registered
 * with setBoard. An unregistered board therefore doesn't change when its own openBoard is called.
 */
package com.zalterix.sdk.live.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.chat.controller.GiftBoardManager;
import com.zalterix.sdk.live.chat.model.GiftModel;

import java.util.List;

/**
 * The gift board of the live room: the gifts to send, each with its points. Opening and closing go
 * through GiftBoardManager, which keeps the board's state for the whole screen and shows or hides
 * the board of the pull view now shown.
 */
public class GiftBoard extends LinearLayout {
    public GiftBoard(Context context) {
        this(context, null);
    }

    public GiftBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starts hidden until the manager opens it.
        setVisibility(GONE);
    }

    public void openBoard() {
        GiftBoardManager.getInstance().openBoard();
    }

    public void closeBoard() {
        GiftBoardManager.getInstance().closeBoard();
    }

    /** Shows the gifts when opened, hides the board when closed. */
    public void onBoardVisibilityChanged(boolean visible, List<GiftModel> gifts) {
        // Old rows are removed on every call, so reopening doesn't duplicate them, and a closed
        // board holds no rows.
        removeAllViews();
        if (visible) {
            // The manager always passes its own list, which is never null; an empty list opens an
            // empty board.
            for (GiftModel gift : gifts) {
                TextView item = new TextView(getContext());
                item.setTextColor(Color.WHITE); // over the dark player
                item.setText(gift.getPid() + " (" + gift.getPoint() + ")");
                addView(item);
            }
        }
        setVisibility(visible ? VISIBLE : GONE);
    }
}

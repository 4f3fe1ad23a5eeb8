/*
 * Holds the gift board's state as one process-wide instance, written by setters and read by the
 * screen's parts. openBoard and closeBoard route through setBoardVisible, which redraws the
 * GiftBoard registered by setBoard with the current gift list. It posts an EventGiftBoardStatus
 * through EventDelegate only when the visible flag really flips. clear resets everything when the
 * room is left.
 */
package com.zalterix.sdk.live.chat.controller;

import com.zalterix.sdk.live.chat.model.GiftModel;
import com.zalterix.sdk.live.chat.ui.widget.GiftBoard;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.eventbus.gift.EventGiftBoardStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The live gift board's state, shared by the screen's parts: the gifts, the user's points and
 * name, the bind prompt (type 0 none, 1 WeChat, 2 phone, with the points it gives), which bind
 * prompts may show, whether the board is open, and who hears its sends and bind taps.
 */
public class GiftBoardManager {
    /**
     * The instance lives as long as the process, so the board view and listeners from a previous
     * room stay referenced until clear runs.
     */
    private static GiftBoardManager instance;

    private final List<GiftModel> giftList = new ArrayList<>();
    private boolean showWechat;
    private boolean showPhone;
    private int bindType;
    private int givenPoint;
    private int points;
    private String userName;
    private boolean boardVisible;
    private GiftBoard board;
    private GiftBoardContract.OnStateListener onStateListener;
    private GiftBoardContract.OnBindClickListener onBindClickListener;

    private GiftBoardManager() {
    }

    public static synchronized GiftBoardManager getInstance() {
        if (instance == null) {
            instance = new GiftBoardManager();
        }
        return instance;
    }

    public boolean hasData() {
        return !giftList.isEmpty();
    }

    /**
     * Replaces the whole list, copying the elements into the manager's own list, so later edits to
     * the caller's list don't reach the board. A null argument leaves it empty, and then hasData
     * returns false.
     */
    public void setData(List<GiftModel> gifts) {
        giftList.clear();
        if (gifts != null) {
            giftList.addAll(gifts);
        }
    }

    public void setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    public boolean canShowWechat() {
        return showWechat;
    }

    public boolean canShowPhone() {
        return showPhone;
    }

    public void setBindData(int bindType, int givenPoint) {
        this.bindType = bindType;
        this.givenPoint = givenPoint;
    }

    public int getGivenPoint() {
        return givenPoint;
    }

    /** The bind prompt is done: the board shows none. */
    public void hideBindView() {
        // Resets bindType and givenPoint to 0, so getGivenPoint returns 0 afterwards.
        setBindData(0, 0);
    }

    public void updatePoints(int points) {
        this.points = points;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The board view of the screen that opens and closes with the state. */
    public void setBoard(GiftBoard board) {
        this.board = board;
    }

    public void openBoard() {
        setBoardVisible(true);
    }

    public void closeBoard() {
        setBoardVisible(false);
    }

    private void setBoardVisible(boolean visible) {
        // The changed flag is computed before the assignment. Calling openBoard twice therefore
        // rebuilds the board's rows twice but posts only one EventGiftBoardStatus(true).
        boolean changed = boardVisible != visible;
        boardVisible = visible;
        // With no board registered, only the flag changes and the event still fires.
        if (board != null) {
            board.onBoardVisibilityChanged(visible, giftList);
        }
        if (changed) {
            EventDelegate.sendEventMsg(new EventGiftBoardStatus(visible));
        }
    }

    public boolean isBoardVisible() {
        return boardVisible;
    }

    public void setOnStateListener(GiftBoardContract.OnStateListener listener) {
        this.onStateListener = listener;
    }

    public void setOnBindClickListener(GiftBoardContract.OnBindClickListener listener) {
        this.onBindClickListener = listener;
    }

    /** The room is left: the board closes and forgets its gifts, user and listeners. */
    public void clear() {
        giftList.clear();
        showWechat = false;
        showPhone = false;
        setBindData(0, 0);
        points = 0;
        userName = null;
        // The flag is set directly rather than through setBoardVisible, so clear posts no
        // EventGiftBoardStatus and doesn't redraw the board before dropping it.
        boardVisible = false;
        board = null;
        onStateListener = null;
        onBindClickListener = null;
    }
}

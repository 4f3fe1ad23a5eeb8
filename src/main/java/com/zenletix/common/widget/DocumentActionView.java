/*
 * The constructor builds five equal-weight text actions in the order collect, praise, reward,
 * note, download. Each forwards its tap to the listener if one is set, and the constructor then
 * calls the setters to show their first texts. The is…/set… methods change only text, selection
 * and stored state and never call the listener; the getters return what was last set.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletix.R;

/**
 * The action row under a knowledge being studied: collect, praise (with its count), reward (with
 * the number of rewarders), note and download (its state). Taps go to the IViewListener; the
 * screen tells the row the states its server gives.
 */
public class DocumentActionView extends LinearLayout {

    /** What a tap on the row asks for. */
    public interface IViewListener {
        void onCollectClick();

        void onPraiseClick();

        void onRewardClick();

        void onNoteClick();

        void onDownloadClick();
    }

    private final TextView collect;
    private final TextView praise;
    private final TextView reward;
    private final TextView note;
    private final TextView download;
    /**
     * Null until setViewListener is called; taps before that are ignored.
     */
    private IViewListener listener;
    private boolean collected;
    private boolean praised;
    private int praiseNum;
    private int downloadState;

    public DocumentActionView(Context context) {
        this(context, null);
    }

    public DocumentActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The fields are final and the setters at the end of the constructor read them, so every
        // action must be built before its first text is set.
        collect = addAction(v -> {
            if (listener != null) listener.onCollectClick();
        });
        praise = addAction(v -> {
            if (listener != null) listener.onPraiseClick();
        });
        reward = addAction(v -> {
            if (listener != null) listener.onRewardClick();
        });
        note = addAction(v -> {
            if (listener != null) listener.onNoteClick();
        });
        note.setText(R.string.doc_action_note);
        download = addAction(v -> {
            if (listener != null) listener.onDownloadClick();
        });
        isCollected(false, false);
        setPraiseNum(0);
        setRewordNum(0);
        isDownloaded(0);
    }

    private TextView addAction(OnClickListener onClick) {
        TextView action = new TextView(getContext());
        action.setGravity(Gravity.CENTER);
        // pad is 8 dp in pixels: the full 8 dp goes above and below, and a quarter of it (2 dp) on
        // each side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        // Each action takes its text's width and a share of the rest, so "Download" and
        // "Reward 0" stay on one line each on a narrow screen.
        action.setPadding(pad / 4, pad, pad / 4, pad);
        action.setMaxLines(1);
        action.setOnClickListener(onClick);
        // Actions are added in call order, so the row reads left to right in the order the
        // constructor builds them.
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        return action;
    }

    public void setViewListener(IViewListener listener) {
        this.listener = listener;
    }

    /** Whether the user has collected the knowledge (fromServer: the state as loaded, not a tap's). */
    public void isCollected(boolean collected, boolean fromServer) {
        this.collected = collected;
        collect.setText(collected ? R.string.doc_action_collected : R.string.doc_action_collect);
        collect.setSelected(collected);
    }

    /** Whether the user has praised it; a praise of a tap adds one to the count. */
    public void isPraised(boolean praised, boolean fromServer) {
        // Counts a tap's praise once. With 5 praises, isPraised(true, false) shows 6, and a repeat
        // still shows 6 because praised is already true. isPraised(true, true) leaves the count at
        // 5.
        if (praised && !this.praised && !fromServer) {
            praiseNum++;
        }
        this.praised = praised;
        praise.setSelected(praised);
        showPraise();
    }

    public void setPraiseNum(int num) {
        // Overwrites any count added by a tap; praised keeps its value.
        praiseNum = num;
        showPraise();
    }

    private void showPraise() {
        // The count fills the string's format argument, so the resource has to take one number.
        praise.setText(getResources().getString(R.string.doc_action_praise, praiseNum));
    }

    public void setRewordNum(int num) {
        reward.setText(getResources().getString(R.string.doc_action_reward, num));
    }

    /** The download's state: 0 none, 1 loading, 2 done, 3 starting. */
    public void isDownloaded(int state) {
        downloadState = state;
        // States 1 and 3 show the same downloading text, and any value other than 1, 2 or 3 shows
        // the plain download text. Only 2 marks the action selected.
        download.setText(state == 2 ? R.string.doc_action_downloaded
                : state == 1 || state == 3 ? R.string.doc_action_downloading : R.string.doc_action_download);
        download.setSelected(state == 2);
    }

    public void isHideDownload(boolean hide) {
        // A GONE action takes no space, so its share of the row goes to the other actions.
        download.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void isHideCollect(boolean hide) {
        collect.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isPraised() {
        return praised;
    }

    public int getDownloadState() {
        return downloadState;
    }
}

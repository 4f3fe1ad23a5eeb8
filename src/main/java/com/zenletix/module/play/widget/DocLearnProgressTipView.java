/*
 * The seconds needed are the standard study hours times 60; the seconds studied are the server's
 * schedule share of that plus the history StudyUtils keeps for the H5 identifiers. doUpdate
 * compares the two and either shows the completion text or starts a CountDownTimer over the gap.
 * setKnowledgeDetail must come first, because doUpdate does nothing without a knowledge. onResume,
 * onPause and onDestroy are not lifecycle overrides; the screen calls them to restart, cancel and
 * release the timer.
 */
package com.zenletix.module.play.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.play.utils.StudyUtils;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 文档学习要求: the bar over a document that tells how much study time the knowledge still needs
 * (its standard study hours are minutes; what the server counted and what this device saved count
 * as studied) and counts it down. Each second of the countdown tells the listener the seconds
 * studied so far and the seconds needed, so the screen can submit its progress in spans.
 */
public class DocLearnProgressTipView extends AutoRelativeLayout {

    public interface IDocViewListener {
        void onDocTimeBack(long progress, long total);
    }

    private KnowDetailFromApi knowledgeDetail;
    private IDocViewListener listener;
    private CountDownTimer counterDownTimer;
    /**
     * The seconds left, updated every tick, so onResume can restart from where onPause stopped.
     */
    private long currentTime;
    /**
     * The full requirement, not the time left; the progress sent to the listener is measured
     * against it.
     */
    private long needTimeSec;
    private boolean isStart;
    private boolean isPause;
    private TextView tip;

    public DocLearnProgressTipView(Context context) {
        this(context, null);
    }

    public DocLearnProgressTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocLearnProgressTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_doc_learn_progress_tip, this);
        tip = findViewById(R.id.tip);
        tip.setText("");
    }

    public void setKnowledgeDetail(KnowDetailFromApi knowDetailFromApi, IDocViewListener listener) {
        this.knowledgeDetail = knowDetailFromApi;
        this.listener = listener;
    }

    /** A zero stime (no study requirement) shows the knowledge as complete. */
    public void doUpdate(int stime) {
        if (knowledgeDetail == null) {
            return;
        }
        // Standard hours of 30 give 1800 seconds needed.
        needTimeSec = knowledgeDetail.getStandardStudyHours() * 60L;
        long total = getTotalTime();
        // With 1800 needed and 1020 studied, 780 seconds are shown and counted down; with 1800 or
        // more studied, or stime 0, the completion text shows and no timer starts.
        if (total < needTimeSec && stime != 0) {
            showNeedTime(needTimeSec - total);
        } else {
            showComplete();
        }
    }

    private long getTotalTime() {
        // A schedule of 50 with standard 30 gives 50 × 30 × 60 / 100 = 900 seconds already counted
        // by the server.
        long total = (long) (knowledgeDetail.getStudyschedule() * knowledgeDetail.getStandardStudyHours() * 60 / 100);
        KnowDetailFromH5 h5 = knowledgeDetail.getKnowDetailFromH5();
        if (h5 != null) {
            // An empty type gives 0, and a non-numeric one is caught and also gives 0, so a bad
            // type never stops the tip from showing.
            int sourceType = 0;
            try {
                sourceType = Utils.isEmpty(h5.getT()) ? 0 : Integer.parseInt(h5.getT());
            } catch (NumberFormatException ignored) {
            }
            // Local history is added on top of the server's share; with 120 local seconds the
            // example total is 1020.
            total += StudyUtils.getKnowledgeHistoryStudyTime(h5.getId(), h5.getPid(), h5.getCid(), sourceType);
        }
        return total;
    }

    private void showComplete() {
        tip.setText(getContext().getString(R.string.common_label_knowledge_study_complete));
    }

    private void showNeedTime(long needSec) {
        tip.setText(Html.fromHtml(String.format(getContext().getString(R.string.common_label_knowledge_study_time_left),
                getTranslateTimeStr(needSec))));
        // Marks that a countdown exists, which onResume needs before it restarts one; a knowledge
        // already complete never sets it.
        isStart = true;
        startTimer(needSec);
    }

    private void startTimer(long time) {
        currentTime = time;
        // Cancelling the old timer first leaves only one countdown writing the text and calling
        // the listener.
        if (counterDownTimer != null) {
            counterDownTimer.cancel();
        }
        counterDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, rounded down; the text and the listener both use this value.
                currentTime = millisUntilFinished / 1000;
                tip.setText(Html.fromHtml(String.format(getContext().getString(R.string.common_label_knowledge_study_time_left),
                        getTranslateTimeStr(currentTime))));
                if (listener != null) {
                    // Progress counts from the full requirement, so it includes earlier study: 780
                    // left at the start gives about 1021 of 1800 on the first tick.
                    listener.onDocTimeBack(needTimeSec - currentTime, needTimeSec);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    // The finish always reports the full requirement, so the listener's last value
                    // is the total over the total.
                    listener.onDocTimeBack(needTimeSec, needTimeSec);
                }
                showComplete();
            }
        };
        counterDownTimer.start();
    }

    /** Days, hours, minutes and seconds, each left out when zero. */
    String getTranslateTimeStr(long sec) {
        // 3725 seconds give 0 days, 1 hour, 2 minutes and 5 seconds, so three highlighted numbers
        // with their labels; 0 gives an empty string.
        long day = sec / (3600 * 24);
        long hour = (sec % (3600 * 24)) / 3600;
        long minute = (sec % 3600) / 60;
        long second = sec % 60;
        StringBuilder result = new StringBuilder();
        if (day > 0) result.append(highlight(day)).append(getContext().getString(R.string.common_label_day));
        if (hour > 0) result.append(highlight(hour)).append(getContext().getString(R.string.common_label_hour));
        if (minute > 0) result.append(highlight(minute)).append(getContext().getString(R.string.common_label_minute));
        if (second > 0) result.append(highlight(second)).append(getContext().getString(R.string.common_label_second));
        return result.toString();
    }

    private String highlight(long num) {
        // Wrapped in a font tag with a fixed colour, which Html.fromHtml renders in the tip.
        return "<font color=\"#fa9a00\">" + num + "</font>";
    }

    public void onResume() {
        // Restarts only a countdown that was started and then paused, from the seconds left at the
        // last tick.
        if (isStart && isPause) {
            isPause = false;
            startTimer(currentTime);
        }
    }

    public void onPause() {
        if (counterDownTimer != null) {
            counterDownTimer.cancel();
            counterDownTimer = null;
        }
        // Set even when no timer ran, but onResume also needs isStart, so nothing restarts for a
        // completed knowledge.
        isPause = true;
    }

    public void onDestroy() {
        // With the listener dropped and the timer cancelled, no later tick or finish reaches the
        // screen.
        listener = null;
        if (counterDownTimer != null) {
            counterDownTimer.cancel();
            counterDownTimer = null;
        }
    }
}

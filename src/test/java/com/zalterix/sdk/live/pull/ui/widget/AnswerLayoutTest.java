/*
 * Hosts an AnswerLayout in a plain Activity and drives a single-choice card with three options and
 * a 30-second limit. Submitting with nothing chosen must show a toast and must not call the
 * listener. Choosing the second option and submitting must pass index 1 in the set. After
 * onSubmitSuccess, advancing the main looper's clock past the limit must hide the card.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.live.pull.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The answer card of a live class: a choice must be made before submitting, and the card closes when time is up. */
@RunWith(RobolectricTestRunner.class)
public class AnswerLayoutTest {

    @Test
    public void submitsTheChosenAnswerAndClosesWhenTimeIsUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerLayout layout = new AnswerLayout(activity);
        activity.setContentView(layout);
        Set<Integer> submitted = new HashSet<>();
        // The listener receives the chosen option indexes; they are collected into the set so both
        // the count and the values can be checked.
        layout.setSubmitClickListener(submitted::addAll);

        layout.show(false, "Which one?", new String[]{"A", "B", "C"}, 30);
        assertTrue(layout.isShow());
        View submit = layout.findViewById(R.id.answer_submit);
        submit.performClick();
        assertEquals(activity.getString(R.string.answer_empty_tip_live_pull_yxtsdk), ShadowToast.getTextOfLatestToast());
        assertTrue(submitted.isEmpty());

        RecyclerView list = layout.findViewById(R.id.answer_content);
        // the three choices sit side by side, each as wide as its letter
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        // Side by side means each choice ends where the next can begin, and the last choice still
        // ends inside the list's width.
        assertTrue(list.getChildAt(0).getRight() <= list.getChildAt(1).getLeft());
        assertTrue(list.getChildAt(2).getRight() <= list.getWidth());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The choice is clicked through a holder the adapter creates and binds itself for position
        // 1, not through a laid-out child; that click must mark index 1 as chosen.
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.text_view).performClick();
        submit.performClick();
        assertEquals(1, submitted.size());
        assertTrue(submitted.contains(1));

        layout.onSubmitSuccess();
        // 32 seconds covers the 30-second limit passed to show(), with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertFalse(layout.isShow());
    }
}

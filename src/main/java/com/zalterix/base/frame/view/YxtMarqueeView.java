/*
 * startWithList builds one single-line TextView per notice, and ViewFlipper cycles them every
 * three seconds. The overridden showNext keeps the optional picture flipper in step with the
 * notice on show. Child index and notice index stay equal, so getPosition and the click positions
 * index the list passed in. The picture flipper has to be set before startWithList for the first
 * notice's picture to be chosen; otherwise the pictures only follow from the first flip on.
 */
package com.zalterix.base.frame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's notice bar: one line per notice, flipping up in turn. A line may start with a
 * marker ("@zhongyao@", "@faban@", "@growthCollege@"); the marker is not shown, and a growth
 * college line turns the picture flipper beside the bar to its second picture, any other line to
 * its first.
 */
public class YxtMarqueeView extends ViewFlipper {
    private static final String GROWTH_COLLEGE = "@growthCollege@";
    private static final String[] MARKERS = {"@zhongyao@", "@faban@", GROWTH_COLLEGE};
    private static final int INTERVAL = 3000;

    private final List<String> notices = new ArrayList<>();
    private ViewFlipper picFlipper;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View textView);
    }

    public YxtMarqueeView(Context context) {
        this(context, null);
    }

    public YxtMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void setYxtMarqueeViewPic(ViewFlipper picFlipper) {
        this.picFlipper = picFlipper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void startWithList(List<String> list, int inAnimResId, int outAnimResId) {
        // The list is copied into notices, so later changes to the caller's list do not reach the
        // bar.
        notices.clear();
        notices.addAll(list);
        // Old views and any running animation are cleared first, so a second call replaces the
        // notices instead of adding to them.
        removeAllViews();
        clearAnimation();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(stripMarker(notices.get(i)));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Each view captures its own index, so the listener learns which notice was tapped.
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(textView);
        }
        showPicOf(0);
        // A single notice, or none, stays still; flipping with the animations starts only with two
        // or more.
        if (notices.size() > 1) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
            startFlipping();
        }
    }

    /** The position of the notice on show. */
    public int getPosition() {
        return getDisplayedChild();
    }

    @Override
    public void showNext() {
        // ViewFlipper's automatic flipping goes through showNext, so every flip updates the
        // picture too.
        super.showNext();
        showPicOf(getDisplayedChild());
    }

    private void showPicOf(int position) {
        // With no picture flipper, or with an empty notice list, the pictures are left alone.
        if (picFlipper == null || position >= notices.size()) {
            return;
        }
        // Only a growth college line picks the second picture, and only if the picture flipper has
        // one; every other line picks the first.
        int child = notices.get(position).startsWith(GROWTH_COLLEGE) ? 1 : 0;
        if (child < picFlipper.getChildCount()) {
            picFlipper.setDisplayedChild(child);
        }
    }

    private static String stripMarker(String text) {
        for (String marker : MARKERS) {
            // Only the first matching marker is removed: "@faban@text" shows as "text".
            if (text.startsWith(marker)) {
                return text.substring(marker.length());
            }
        }
        return text;
    }
}

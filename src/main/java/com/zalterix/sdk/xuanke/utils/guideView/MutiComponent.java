/*
 * Builds a guide hint that has a line of text above a tappable text button. The guide asks it for
 * its view, and through the anchor, fit and offset methods for where to place that view. The
 * button only reports the tap to the GuideViewInterface given at construction. It does not dismiss
 * the guide itself, so closing the guide is left to whoever implements viewClick.
 */
package com.zalterix.sdk.xuanke.utils.guideView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.base.frame.guideview.Component;
import com.zalterix.sdk.xuanke.R;

/** The hint shown under the title bar: a text and a button that tells the listener it was tapped. */
public class MutiComponent implements Component {

    /**
     * May be null, which the click handler checks before calling it.
     */
    private final GuideViewInterface guideViewInterface;

    public MutiComponent(GuideViewInterface guideViewInterface) {
        this.guideViewInterface = guideViewInterface;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Vertical layout, so the hint text comes first and the button goes under it.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(inflater.getContext());
        hint.setText(R.string.xk_guide_title_bar);
        hint.setTextColor(Color.WHITE);
        // Padding is in raw pixels, so it looks smaller on denser screens.
        hint.setPadding(20, 20, 20, 20);
        layout.addView(hint);
        TextView ok = new TextView(inflater.getContext());
        ok.setText(R.string.xk_guide_ok);
        ok.setTextColor(Color.WHITE);
        ok.setPadding(20, 10, 20, 10);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap on the button does nothing.
                if (guideViewInterface != null) {
                    guideViewInterface.viewClick();
                }
            }
        });
        layout.addView(ok);
        return layout;
    }

    @Override
    public int getAnchor() {
        // Places the hint below the target and lines it up with the target's start edge, 10 pixels
        // lower, with no sideways shift.
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}

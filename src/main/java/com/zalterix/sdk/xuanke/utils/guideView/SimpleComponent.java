/*
 * Builds a guide hint that is a single white line of text. It is placed below the target and
 * centred on it, 10 pixels lower. It has no tap handling, so dismissing the guide depends on the
 * guide's own settings.
 */
package com.zalterix.sdk.xuanke.utils.guideView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.guideview.Component;
import com.zalterix.sdk.xuanke.R;

/** The hint shown under the "record again" button: one line of text. */
public class SimpleComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = new TextView(inflater.getContext());
        hint.setText(R.string.xk_guide_record_again);
        hint.setTextColor(Color.WHITE);
        hint.setPadding(20, 20, 20, 20);
        return hint;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        // Centred under the target, unlike MutiComponent, which lines up with the start edge.
        return Component.FIT_CENTER;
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

package com.zenletix.ui.cardstudy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenletix.R;
import com.zalterix.base.frame.guideview.Component;

public class CardGuideComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.fragment_study_card_guide_layer, null);
        return ll;
    }

    @Override
    public int getAnchor() {
        // Anchor and fit position are plain numbers given to the guide framework; their meaning is
        // defined there.
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}

// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, served only from
// JitPack, not from Maven Central): a plain view that draws no chart. Only the type is used so far
// (the study chart slot of fragment_myinfo_item_study's binding).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

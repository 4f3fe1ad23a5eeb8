// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only from JitPack): keeps the
// settings the app makes; no chart is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    /**
     * These start at 0 in this stub and the setters store any value; the library starts them at
     * set defaults and bounds some, such as the cubic intensity.
     */
    private float mLineWidth, mCircleRadius, mCircleHoleRadius, mCubicIntensity, mValueTextSize;
    private int mColor, mCircleColor, mCircleHoleColor, mValueTextColor;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircleHole = true;
    private ValueFormatter mValueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setLineWidth(float width) { mLineWidth = width; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }

    public void setCubicIntensity(float intensity) { mCubicIntensity = intensity; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public void setColor(int color) { mColor = color; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    public void setMode(Mode mode) { mMode = mode; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}

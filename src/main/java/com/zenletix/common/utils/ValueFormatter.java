package com.zenletix.common.utils;

/**
 * Formats the values and axis labels of the "my" page's study-time chart. Callers override
 * whichever of the chart formatter's two forms they need.
 */
public abstract class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
}

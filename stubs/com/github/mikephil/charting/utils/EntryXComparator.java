// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only from JitPack): keeps the
// settings the app makes; no chart is drawn.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

public class EntryXComparator implements Comparator<Entry> {
    @Override
    public int compare(Entry a, Entry b) {
        return Float.compare(a.getX(), b.getX());
    }
}

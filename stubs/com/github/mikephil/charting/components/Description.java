// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only from JitPack): keeps the
// settings the app makes; no chart is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

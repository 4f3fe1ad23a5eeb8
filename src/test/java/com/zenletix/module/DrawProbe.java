package com.zenletix.module;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

/** A part of a share card that notes the thread it is drawn on. */
public class DrawProbe extends View {
    private final List<Thread> drawnOn;

    public DrawProbe(Context context, List<Thread> drawnOn) {
        super(context);
        this.drawnOn = drawnOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawnOn.add(Thread.currentThread());
    }
}

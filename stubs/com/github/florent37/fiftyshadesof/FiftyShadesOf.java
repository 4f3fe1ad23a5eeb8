// Stand-in for FiftyShadesOf (com.github.florent37:fiftyshadesof), the loading placeholder
// library, which no registry here serves. Written from its callers: with(context).on(views...)
// greys the views out while data loads; start() shows the placeholder, stop() gives the views
// back their own look.
package com.github.florent37.fiftyshadesof;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FiftyShadesOf {

    private static final int SHADE = Color.rgb(0xE0, 0xE0, 0xE0);

    private final List<View> views = new ArrayList<>();
    private final List<Drawable> backgrounds = new ArrayList<>();
    private final List<Integer> textColors = new ArrayList<>();
    private boolean started;

    private FiftyShadesOf() {
    }

    public static FiftyShadesOf with(Context context) {
        return new FiftyShadesOf();
    }

    public FiftyShadesOf on(View... targets) {
        if (targets != null) {
            for (View v : targets) {
                if (v != null) {
                    views.add(v);
                }
            }
        }
        return this;
    }

    public FiftyShadesOf start() {
        if (started) {
            return this;
        }
        started = true;
        backgrounds.clear();
        textColors.clear();
        for (View v : views) {
            backgrounds.add(v.getBackground());
            // A fixed flat grey with no animation, whereas the library animates its shades of grey
            // on the views while started.
            v.setBackgroundColor(SHADE);
            if (v instanceof TextView) {
                textColors.add(((TextView) v).getCurrentTextColor());
                ((TextView) v).setTextColor(Color.TRANSPARENT);
            } else {
                textColors.add(null);
            }
        }
        return this;
    }

    public FiftyShadesOf stop() {
        if (!started) {
            return this;
        }
        started = false;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            v.setBackground(backgrounds.get(i));
            Integer color = textColors.get(i);
            if (color != null && v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            }
        }
        return this;
    }

    public boolean isStarted() {
        return started;
    }
}

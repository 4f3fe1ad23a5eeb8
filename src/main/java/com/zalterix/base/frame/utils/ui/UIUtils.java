/*
 * Converts sizes drawn for a 1080 x 1920 design into this screen's pixels, and sets up views that
 * stand in for the status bar. One shared instance holds a context and the screen's short and long
 * sides, read in init. Every scaling call divides by those stored sides, so they keep their first
 * values until init runs again. The status-bar helpers measure the bar from the system resource
 * and apply it as a height, a top padding or an inserted strip.
 */
package com.zalterix.base.frame.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalterix.base.frame.R;
import com.zalterix.log.AppManager;

/**
 * Sizes of the 1080 x 1920 design scaled to this screen, and the status bar (its height, its
 * colour, drawing the screen under it).
 */
public class UIUtils {

    public static final float STANDARD_WIDTH = 1080f;
    public static final float STANDARD_HEIGHT = 1920f;

    private static UIUtils instance;
    private Context context;
    private float displayWidth;
    private float displayHeight;

    private UIUtils(Context context) {
        init(context);
    }

    /**
     * The first call of either getInstance fixes the context; later calls, including
     * getInstance(Context), return the same object and ignore their argument.
     */
    public static UIUtils getInstance() {
        if (instance == null) {
            instance = new UIUtils(AppManager.getAppManager().getAppContext());
        }
        return instance;
    }

    public static UIUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UIUtils(context);
        }
        return instance;
    }

    /** Reads this screen's size (portrait). */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // Taking the shorter side as width and the longer as height gives portrait sizes even when
        // init runs in landscape: 1280 x 720 and 720 x 1280 both give width 720 and height 1280.
        displayWidth = Math.min(dm.widthPixels, dm.heightPixels);
        displayHeight = Math.max(dm.widthPixels, dm.heightPixels);
    }

    public float getHorizontalScale() {
        return displayWidth / STANDARD_WIDTH;
    }

    public float getVerticalScale() {
        return displayHeight / STANDARD_HEIGHT;
    }

    /** A width of the design in this screen's pixels. */
    public int getRealWidth(int designPx) {
        // With a width of 720 the scale is 720 / 1080, so a design width of 300 becomes
        // round(200.0) = 200 pixels.
        return Math.round(designPx * getHorizontalScale());
    }

    /** A height of the design in this screen's pixels. */
    public int getRealHeight(int designPx) {
        return Math.round(designPx * getVerticalScale());
    }

    public int getStatusBarHeight() {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is used when it exists; otherwise 24 dp is converted by density,
        // e.g. 24 x 3.0 = 72 pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar colour of the theme. */
    public int curStatusbarColor() {
        return context.getResources().getColor(R.color.base_status_bar);
    }

    /** The status bar colour of screens with a white title bar. */
    public int curStatusbarColor2() {
        return Color.WHITE;
    }

    /** Lets the screen in front draw under a transparent status bar. */
    public void immersive() {
        Context c = AppManager.getAppManager().getNowContext();
        // Only an activity has a window to change, so any other current context leaves the screen
        // as it is.
        if (!(c instanceof Activity)) return;
        Activity a = (Activity) c;
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        a.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = a.getWindow().getDecorView();
        // The layout flags are added to the existing ones, so content is laid out from the top of
        // the screen behind the bar while other visibility flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Makes the view the status bar's stand-in: a plain view (a strip) takes its height, a layout
     * (a title bar, a page) starts below it (its top padding); both take the colour.
     */
    public void setStatusBar(View bar, int color) {
        if (bar == null) return;
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (bar instanceof ViewGroup) {
            // The status bar height replaces the layout's top padding rather than adding to it.
            bar.setPadding(bar.getPaddingLeft(), getStatusBarHeight(), bar.getPaddingRight(), bar.getPaddingBottom());
        } else if (lp != null) {
            // A plain view without layout params keeps its height and only takes the colour.
            lp.height = getStatusBarHeight();
            bar.setLayoutParams(lp);
        }
        bar.setBackgroundColor(color);
    }

    /**
     * As {@link #setStatusBar(View, int)}; with padding the view keeps its size (a full-screen page)
     * and only starts below the status bar, on the colour.
     */
    public void setStatusBar(View bar, int color, boolean padding) {
        if (!padding) {
            setStatusBar(bar, color);
            return;
        }
        if (bar == null) return;
        // Here any view, a plain one too, takes the height as top padding, so its layout params
        // stay untouched.
        bar.setPadding(bar.getPaddingLeft(), getStatusBarHeight(), bar.getPaddingRight(), bar.getPaddingBottom());
        bar.setBackgroundColor(color);
    }

    /** Puts a status-bar-high strip of the colour at the top of a fragment's container. */
    public void setFragmentStatusBar(ViewGroup container, View view, int color) {
        if (container == null) return;
        View strip = new View(container.getContext());
        strip.setBackgroundColor(color);
        ViewGroup.LayoutParams lp = container instanceof LinearLayout
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight())
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        // Index 0 puts the strip before the fragment's existing children; in a LinearLayout that
        // makes it the topmost item.
        container.addView(strip, 0, lp);
    }
}

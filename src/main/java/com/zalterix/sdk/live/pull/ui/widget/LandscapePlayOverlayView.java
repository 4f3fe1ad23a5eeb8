/*
 * Builds the landscape control bars in code and turns their taps into callbacks. The screen button
 * asks for the opposite of the current mode, judged by the fullScreen flag. Only the owner's calls
 * to onFullScreenMode and onSmallScreenMode change that flag, and the same calls show or hide the
 * bullet switch. The rate button opens a RatePopupWindow, made from the hosting activity on the
 * first tap and reused after. The whole overlay stays hidden until onLandscapeMode, and
 * onExitLandscapeMode hides it again with the rate menu closed.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 * The controls over a landscape push's player: the close button and the class name at the top;
 * at the bottom the bullet-chat switch (full screen only), the rate menu and the full/small
 * screen button.
 */
public class LandscapePlayOverlayView extends RelativeLayout {

    public interface ChangeScreenClickedListener {
        void onFullScreenClicked();

        void onSmallScreenClicked();
    }

    public interface BulletCheckedListener {
        void onBulletChecked();

        void onBulletUnchecked();
    }

    private final ImageView closeView;
    private final TextView nameView;
    private final CheckBox bulletBox;
    private final Button rateButton;
    private final ImageView screenButton;
    /**
     * Starts false; the click handler reads it to choose which callback to fire.
     */
    private boolean fullScreen;
    private ChangeScreenClickedListener changeScreenClickedListener;
    private BulletCheckedListener bulletCheckedListener;
    /**
     * Null until the rate button is first tapped.
     */
    private RatePopupWindow ratePopupWindow;

    public LandscapePlayOverlayView(Context context) {
        this(context, null);
    }

    public LandscapePlayOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        closeView = new ImageView(context);
        closeView.setId(R.id.live_overlay_close);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        nameView = new TextView(context);
        nameView.setId(R.id.live_overlay_name);
        topBar.addView(closeView);
        topBar.addView(nameView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bulletBox = new CheckBox(context);
        bulletBox.setId(R.id.live_overlay_bullet);
        bulletBox.setText(R.string.live_pull_ui_bullet);
        // Checked before the listener is set, so the initial state fires no callback; the switch
        // starts on.
        bulletBox.setChecked(true);
        rateButton = new Button(context);
        rateButton.setId(R.id.live_overlay_rate);
        rateButton.setText(R.string.live_pull_ui_rate);
        screenButton = new ImageView(context);
        screenButton.setId(R.id.live_overlay_screen);
        screenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomBar.addView(bulletBox);
        bottomBar.addView(rateButton);
        bottomBar.addView(screenButton);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pins the controls to the bottom; the top bar stays at the top, where RelativeLayout
        // places children by default.
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, bottomParams);

        // With no listener set, a tap still flips the box but tells no one.
        bulletBox.setOnCheckedChangeListener((button, checked) -> {
            if (bulletCheckedListener != null) {
                if (checked) {
                    bulletCheckedListener.onBulletChecked();
                } else {
                    bulletCheckedListener.onBulletUnchecked();
                }
            }
        });
        screenButton.setOnClickListener(v -> {
            if (changeScreenClickedListener == null) {
                return;
            }
            // Example: after onFullScreenMode, a tap asks for small screen; if the owner never
            // calls onSmallScreenMode, the next tap asks for small screen again.
            if (fullScreen) {
                changeScreenClickedListener.onSmallScreenClicked();
            } else {
                changeScreenClickedListener.onFullScreenClicked();
            }
        });
        rateButton.setOnClickListener(v -> {
            // The popup needs an activity; when the view's context leads to none, the tap does
            // nothing.
            Activity activity = findActivity();
            if (activity == null) {
                return;
            }
            if (ratePopupWindow == null) {
                ratePopupWindow = new RatePopupWindow(activity);
            }
            ratePopupWindow.showRateMenu(rateButton);
        });
        setVisibility(GONE);
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is found; returns
     * null when the chain ends without one.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void onLandscapeMode() {
        setVisibility(VISIBLE);
    }

    public void onExitLandscapeMode() {
        // Closing the menu first keeps it from staying on screen after the controls are hidden.
        dismissRatePopupWindow();
        setVisibility(GONE);
    }

    public void onFullScreenMode() {
        fullScreen = true;
        // Until one of these two is called, the switch shows while fullScreen is false, because
        // the CheckBox starts visible.
        bulletBox.setVisibility(VISIBLE);
    }

    public void onSmallScreenMode() {
        fullScreen = false;
        bulletBox.setVisibility(GONE);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isBulletChecked() {
        // Reads the box itself, so the answer holds even while the switch is hidden in small
        // screen.
        return bulletBox.isChecked();
    }

    public void setLiveName(String name) {
        nameView.setText(name);
    }

    public void setOnCloseBtnClickedListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setChangeScreenClickedListener(ChangeScreenClickedListener listener) {
        this.changeScreenClickedListener = listener;
    }

    public void setBulletCheckedListener(BulletCheckedListener listener) {
        this.bulletCheckedListener = listener;
    }

    public void dismissRatePopupWindow() {
        if (ratePopupWindow != null) {
            ratePopupWindow.dismissRateMenu();
        }
    }
}

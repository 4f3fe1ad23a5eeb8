/*
 * Wraps every screen's layout in a shared frame with a toolbar, and gives small setters that show,
 * hide, fill and wire up the toolbar's parts. setContentView is the entry point: it inflates the
 * base frame, places the screen's view in the frame's content area, and only then looks up the
 * toolbar views. Every toolbar method below therefore needs setContentView to have run first, or
 * it hits a null field. A screen can also hand over a loading image that spins while work is in
 * flight, and permission answers are passed on to permissionsBuilder when one is set.
 */
package com.ixranix.community.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixranix.community.R;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;

/**
 * Base of the community screens: each screen's layout sits under a title bar with a left icon
 * (ll_left_view), a title, a right icon and a right text button (right_textview). The screens
 * show the parts they need and route the clicks to their own listeners, mostly themselves.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** The permission request of the screen; its answer is handed back to it. */
    protected YXTPermissionsBuilder permissionsBuilder;

    /**
     * These toolbar views are found in setContentView and stay null until then.
     */
    private View llLeftView;
    private ImageView imgLeftIcon;
    private TextView tvTitle;
    private View llRightView;
    private ImageView imgRightIcon;
    private TextView rightTextView;
    /**
     * Set only through initImageLoading; the start and stop methods do nothing while it is null.
     */
    private ImageView imageLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so the layout params of its root are dropped; the
        // View overload then gives it MATCH_PARENT both ways.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_community_base, null);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.community_base_content);
        // The screen's view fills the whole content frame, whatever size its own layout asked for.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The toolbar ids are looked up only after the frame is set as the content, because
        // findViewById searches the activity's current content.
        super.setContentView(root);
        llLeftView = findViewById(R.id.ll_left_view);
        imgLeftIcon = (ImageView) findViewById(R.id.img_community_left_icon);
        tvTitle = (TextView) findViewById(R.id.tv_community_toolbar_title);
        llRightView = findViewById(R.id.ll_community_right_view);
        imgRightIcon = (ImageView) findViewById(R.id.img_community_right_icon);
        rightTextView = (TextView) findViewById(R.id.right_textview);
    }

    /**
     * Does nothing by default; subclasses that pass themselves as a toolbar listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * There is no matching hide for the left view; its starting visibility comes from the base
     * layout.
     */
    public void showToolbarLeftIcon() {
        llLeftView.setVisibility(View.VISIBLE);
    }

    public void setToolbarLeftIcon(int resId) {
        imgLeftIcon.setImageResource(resId);
    }

    public void setToolbarLeftIconListener(View.OnClickListener listener) {
        llLeftView.setOnClickListener(listener);
    }

    public void setToolbarTitle(String title) {
        tvTitle.setText(title);
    }

    public void showToolbarRightIcon() {
        llRightView.setVisibility(View.VISIBLE);
    }

    public void hideToolbarRightIcon() {
        llRightView.setVisibility(View.GONE);
    }

    public void setToolbarRightIcon(int resId) {
        imgRightIcon.setImageResource(resId);
    }

    /**
     * The tag lets one shared listener tell which action the right icon stands for.
     */
    public void setToolbarRightIconTag(String tag) {
        llRightView.setTag(tag);
    }

    public void setToolbarRightIconListener(View.OnClickListener listener) {
        llRightView.setOnClickListener(listener);
    }

    public void showToolbarRightTextView() {
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void hideToolbarRightTextView() {
        rightTextView.setVisibility(View.GONE);
    }

    public void setToolbarRightTextString(String text) {
        rightTextView.setText(text);
    }

    /** The right text button in a colour resource (greyed while it does nothing). */
    public void setToolbarRightTextViewColor(int colorResId) {
        rightTextView.setTextColor(getResources().getColor(colorResId));
    }

    /** The right text button in its selected (enabled) colour resource. */
    public void setToolbarRightTextViewSelectedColor(int colorResId) {
        rightTextView.setTextColor(getResources().getColor(colorResId));
    }

    public void setToolbarRightTextViewListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    /** The image that turns while a page loads. */
    public void initImageLoading(ImageView imageView) {
        imageLoading = imageView;
    }

    public void startImageLoading() {
        if (imageLoading == null) {
            return;
        }
        imageLoading.setVisibility(View.VISIBLE);
        // The pivot is at 0.5 of the view's own width and height, so the image turns about its
        // centre: one full turn every 1000 ms, repeated until stopImageLoading.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        imageLoading.startAnimation(rotate);
    }

    public void stopImageLoading() {
        if (imageLoading == null) {
            return;
        }
        // Clearing the animation ends the endless repeat; hiding the view alone would leave the
        // animation attached to it.
        imageLoading.clearAnimation();
        imageLoading.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass handles the result first; then the builder, if one is set, gets the same
        // arguments along with this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsBuilder != null) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
}

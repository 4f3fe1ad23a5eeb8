package com.zalterix.sdk.ui.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of the SDK's screens: the back arrow and close on the left, the title in the middle
 * and a text button on the right (hidden until it has text). Taps go to the bar click listener.
 */
public class NavigationView extends FrameLayout {

    public interface OnBarClickListener {
        default void onBarLeft1Back(View v) {
        }

        default void onBarLeft2Back(View v) {
        }

        default void onBarRight1Tv(View v) {
        }

        default void onBarRight2Btn(View v) {
        }

        default void onBarRight3Btn(View v) {
        }
    }

    private final TextView left1;
    private final TextView left2;
    private final TextView left2Tv;
    private final TextView centerTitle;
    private final TextView right1;
    private final ImageView left1Img;
    private final ImageView right2;
    private final ImageView right3;
    private OnBarClickListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * d));
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        // The back arrow icon is the bar's back button: callers set its image and listener or hide
        // it. The "<" text shows only where a caller shows it.
        left1Img = image(context, android.R.drawable.ic_media_previous);
        left1Img.setVisibility(VISIBLE);
        left1 = button(context, "<");
        left1.setVisibility(GONE);
        left2 = button(context, "×");
        left2.setVisibility(GONE);
        left.addView(left1Img);
        left.addView(left1);
        left.addView(left2);
        left2Tv = button(context, "");
        left2Tv.setVisibility(GONE);
        left.addView(left2Tv);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        centerTitle = new TextView(context);
        centerTitle.setTextSize(17);
        centerTitle.setTextColor(Color.BLACK);
        centerTitle.setSingleLine(true);
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        right1 = button(context, "");
        right1.setVisibility(GONE);
        right2 = image(context, android.R.drawable.ic_input_add);
        right3 = image(context, android.R.drawable.ic_delete);
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.addView(right2);
        right.addView(right3);
        right.addView(right1);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        left1.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarLeft1Back(v);
            }
        });
        left1Img.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarLeft1Back(v);
            }
        });
        right2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarRight2Btn(v);
            }
        });
        right3.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarRight3Btn(v);
            }
        });
        left2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarLeft2Back(v);
            }
        });
        left2Tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarLeft2Back(v);
            }
        });
        right1.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarRight1Tv(v);
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /** An icon button, hidden until a caller shows it. */
    private static ImageView image(Context context, int res) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(res);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        iv.setPadding(pad, 0, pad, 0);
        iv.setVisibility(GONE);
        return iv;
    }

    public void setOnBarClickListener(OnBarClickListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTvTitle() {
        return centerTitle;
    }

    public TextView getLeft1Back() {
        return left1;
    }

    /** The back arrow icon (shown until hidden); taps go to onBarLeft1Back. */
    public ImageView getLeft1Imgback() {
        return left1Img;
    }

    public ImageView getRight2Btn() {
        return right2;
    }

    public ImageView getRight3Btn() {
        return right3;
    }

    public TextView getLeft2Back() {
        return left2;
    }

    /** The left text button (hidden until shown); taps go to onBarLeft2Back. */
    public TextView getLeft2Tvback() {
        return left2Tv;
    }

    /** The right text button; giving it text shows it. */
    public TextView getRight1Tv() {
        return right1;
    }

    public void setRight1Text(CharSequence text) {
        right1.setText(text);
        right1.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public View getToolbar() {
        return this;
    }
}

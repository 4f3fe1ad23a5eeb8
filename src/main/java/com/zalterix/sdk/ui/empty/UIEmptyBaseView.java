package com.zalterix.sdk.ui.empty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.ui.R;

/**
 * The "nothing here" view of lists: an optional picture over a message, centred, with an
 * optional top margin (dp). Without a message it says "No data".
 */
public class UIEmptyBaseView {

    private final LinearLayout view;

    public UIEmptyBaseView(Context context) {
        this(context, 0, 0, 0);
    }

    public UIEmptyBaseView(Context context, int imageRes) {
        this(context, imageRes, 0, 0);
    }

    public UIEmptyBaseView(Context context, int imageRes, int textRes) {
        this(context, imageRes, textRes, 0);
    }

    public UIEmptyBaseView(Context context, int imageRes, int textRes, int marginTopDp) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL | (marginTopDp > 0 ? Gravity.TOP : Gravity.CENTER_VERTICAL));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setPadding(0, (int) (marginTopDp * density), 0, 0);
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            view.addView(image);
        }
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, (int) (12 * density), 0, 0);
        text.setText(textRes != 0 ? textRes : R.string.common_nodata);
        view.addView(text);
    }

    public View getEmptyView() {
        return view;
    }
}

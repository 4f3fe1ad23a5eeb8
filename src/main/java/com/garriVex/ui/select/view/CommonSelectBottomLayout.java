/*
 * Inflates its own layout and offers updateView for the host to call whenever the selection
 * changes. A confirm tap goes to whatever listener is set at the moment of the tap; if none is
 * set, nothing happens.
 */
package com.garriVex.ui.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriVex.R;

/**
 * The bottom bar of the member pickers: how many are picked (of the limit, when one is set) and
 * the confirm button, which is enabled once something is picked.
 */
public class CommonSelectBottomLayout extends LinearLayout {

    public interface IDetermineListener {
        void onDetermine();
    }

    private TextView selectedCountTv;
    private TextView determineBtn;
    private IDetermineListener determineListener;
    /**
     * When false, updateView leaves the count text alone but still enables or disables the button.
     */
    private boolean isShowSelectedCount = true;

    public CommonSelectBottomLayout(Context context) {
        this(context, null);
    }

    public CommonSelectBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.im_common_select_bottom_layout, this, true);
        selectedCountTv = findViewById(R.id.select_bottom_count);
        determineBtn = findViewById(R.id.select_bottom_determine);
        determineBtn.setOnClickListener(v -> {
            if (determineListener != null) {
                determineListener.onDetermine();
            }
        });
        // Starts with no selection and no limit: the count reads 0 and the button is disabled.
        updateView(0, Integer.MAX_VALUE);
    }

    public void setDetermineListener(IDetermineListener listener) {
        determineListener = listener;
    }

    public void setIsShowSelectedCount(boolean show) {
        isShowSelectedCount = show;
        selectedCountTv.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the count picked; a limit below Integer.MAX_VALUE is shown after it ("3/10").
     */
    public void updateView(int selectCount, int maxCount) {
        if (isShowSelectedCount) {
            // Integer.MAX_VALUE means no limit. (3, 10) gives "3/10" and (3, Integer.MAX_VALUE)
            // gives "3".
            String count = maxCount < Integer.MAX_VALUE ? selectCount + "/" + maxCount : String.valueOf(selectCount);
            selectedCountTv.setText(getContext().getString(R.string.im_select_bottom_count, count));
        }
        // Enabled only for a count of 1 or more.
        determineBtn.setEnabled(selectCount > 0);
    }
}

/*
 * Builds its header TextView in every constructor and registers a UI handler that rewrites the
 * header text as PtrFrameLayout reports prepare, position, refresh and reset. The header is added
 * before inflated children arrive, so it is child 0 and the layout's own child becomes the
 * content. getHeader lets callers style the text.
 */
package com.zalterix.base.frame.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.pulltorefresh.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A {@link PtrFrameLayout} with a plain header of words: "pull down", "release to refresh",
 * "refreshing", and when it was last refreshed.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView classicHeader;
    private long lastUpdate;
    private Object lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        classicHeader = new TextView(getContext());
        // 16 dp in pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        classicHeader.setPadding(0, pad, 0, pad);
        classicHeader.setGravity(Gravity.CENTER);
        classicHeader.setText(R.string.cube_ptr_pull_down);
        // Runs in the constructor, before XML children are added, so the header goes in at index 0
        // and no content is set yet.
        setHeaderView(classicHeader);
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                classicHeader.setText(R.string.cube_ptr_pull_down);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                // In pull-to-refresh mode the pull itself starts the refresh, so the text says so
                // from the start. Otherwise it says pull down until the position handler switches
                // it.
                classicHeader.setText(isPullToRefresh() ? R.string.cube_ptr_pull_down_to_refresh : R.string.cube_ptr_pull_down);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                classicHeader.setText(R.string.cube_ptr_refreshing);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // The text shows this time as hours and minutes in the device locale.
                lastUpdate = System.currentTimeMillis();
                classicHeader.setText(getResources().getString(R.string.cube_ptr_refresh_complete)
                        + " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastUpdate)));
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ind) {
                // Only in release mode and while the finger is down: the text flips to release
                // once the pull reaches the header height, and back when it falls below.
                if (isUnderTouch && status == PTR_STATUS_PREPARE && !isPullToRefresh()) {
                    classicHeader.setText(ind.getCurrentPosY() >= getOffsetToRefresh()
                            ? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        // The parent keeps the header already set and takes the last child as content.
        super.onFinishInflate();
        // the classic header was added first; the layout's own view is the content
        if (getChildCount() > 0 && getChildAt(getChildCount() - 1) != classicHeader) {
            setHeaderView(classicHeader);
        }
    }

    /** The screen whose last refresh time the header shows. */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object;
    }

    public TextView getHeader() {
        return classicHeader;
    }
}

// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh), which no registry serves. It
// wraps one refreshable view (made by the subclass) between a header and a footer that show while
// refreshing. A pull down at the top (PULL_FROM_START) or a pull up at the end (PULL_FROM_END),
// or setRefreshing() from code, tells the listener; the caller ends it with onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final String STATE_SUPER = "ptr_super";

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private View mHeaderLayout;
    private View mFooterLayout;
    private boolean mLayoutReady;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshingEnabled;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private final int mTouchSlop;
    private final float mPullThreshold;
    private float mDownY;
    private Mode mPulling;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A release 48 dp past the down point refreshes here, and nothing moves with the finger;
        // the library moves the header at half the finger's travel and refreshes when it is pulled
        // past the header's height.
        mPullThreshold = 48 * getResources().getDisplayMetrics().density;
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // animStyle is ignored here; the library uses it to choose a rotating or flipping image.
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = createLoadingLayout(context);
        mFooterLayout = createLoadingLayout(context);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams wrapperParams = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        super.addView(mRefreshableViewWrapper, -1, wrapperParams);
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLayoutReady = true;
    }

    /**
     * The loading layout is a bare spinner in this stub; the library's also shows an image and a
     * label that follow the pull.
     */
    private View createLoadingLayout(Context context) {
        FrameLayout layout = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        lp.topMargin = lp.bottomMargin = size / 3;
        layout.addView(progress, lp);
        layout.setVisibility(GONE);
        return layout;
    }

    /** Views added from outside (XML children, addView) go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!mLayoutReady) {
            super.addView(child, index, params);
            return;
        }
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Whether the refreshable view is scrolled to its start, where a pull from the start begins. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view is scrolled to its end, where a pull from the end begins. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    /** false turns pulling off (Mode.DISABLED); true turns pulling from the start on. */
    public void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return mScrollingWhileRefreshingEnabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts refreshing from the start (as a pull down would) and tells the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing) {
            return;
        }
        // doScroll is ignored: the header or footer appears at once, where the library can scroll
        // it into view first.
        startRefresh(mMode.showFooterLoadingLayout() && !mMode.showHeaderLoadingLayout()
                ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
    }

    private void startRefresh(Mode from) {
        mRefreshing = true;
        mCurrentMode = from;
        (from == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout).setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** The refresh is over: the header or footer hides again. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.setVisibility(GONE);
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // While refreshing, this stub takes every event, down included, so the list gets no taps
        // either; the library takes only move events then.
        if (mRefreshing && !mScrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing) {
                    break;
                }
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                    mPulling = Mode.PULL_FROM_START;
                    return true;
                }
                if (-dy > mTouchSlop && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                    mPulling = Mode.PULL_FROM_END;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                if (!mRefreshing && mPulling == Mode.PULL_FROM_START && dy > mPullThreshold) {
                    // A release past the threshold starts a refresh here even with no listener
                    // set, which lasts until onRefreshComplete(); the library starts none without
                    // a listener.
                    startRefresh(Mode.PULL_FROM_START);
                } else if (!mRefreshing && mPulling == Mode.PULL_FROM_END && -dy > mPullThreshold) {
                    startRefresh(Mode.PULL_FROM_END);
                }
                mPulling = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = null;
                return true;
            default:
                return mPulling != null;
        }
    }

    // ---- saved state ----

    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    protected void onPtrSaveInstanceState(Bundle saveState) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the view's own state and the subclass hook are saved here; the library also saves
        // the mode, the current mode and whether it is refreshing.
        Bundle bundle = new Bundle();
        onPtrSaveInstanceState(bundle);
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            onPtrRestoreInstanceState(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}

/*
 * Hides the header above the content with a negative top margin equal to its measured height. As
 * the finger pulls down, it raises that margin by half the finger's travel. A four-state machine
 * drives the holder's callbacks, and loading more has its own flag. Touches are not taken until
 * setRefreshViewHolder has run. The content child is found lazily as the first child that is
 * neither the header nor the footer.
 */
package com.zalterix.sdk.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull down to refresh, and pull up at the end of the content to load more. Holds one content
 * view (from its layout); the header and footer come from the refresh view holder. The delegate
 * is told when refreshing or loading more begins; endRefreshing and endLoadingMore close them.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return whether more is being loaded (then the footer shows until endLoadingMore) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private enum State { IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING }

    private BGARefreshViewHolder mViewHolder;
    private BGARefreshLayoutDelegate mDelegate;
    private View mHeader;
    private View mFooter;
    private View mContent;
    /**
     * Measured once in setRefreshViewHolder; the hidden offset is its negative.
     */
    private int mHeaderHeight;
    /**
     * REFRESHING blocks new pulls and loading more until endRefreshing.
     */
    private State mState = State.IDLE;
    private boolean mLoadingMore;
    /**
     * Y of the latest ACTION_DOWN, stored by whichever of the two touch hooks receives it.
     */
    private float mDownY;
    /**
     * Minimum travel in pixels before a move counts as a pull or a swipe up.
     */
    private final int mTouchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        mViewHolder = holder;
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = holder.getRefreshHeaderView();
        // A header view still held by another parent would make addView throw, so it is detached
        // first.
        if (mHeader.getParent() != null) {
            ((android.view.ViewGroup) mHeader.getParent()).removeView(mHeader);
        }
        // Index 0 puts the header above the content.
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeaderOffset(0); // measured as it is laid out: without its top padding
        // Unspecified specs give the header's natural height.
        mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeader.getMeasuredHeight();
        // E.g. a height of 120 gives a margin of -120, which hides the header just above the
        // content.
        setHeaderOffset(-mHeaderHeight);
        mFooter = holder.getLoadMoreFooterView();
        if (mFooter != null) {
            if (mFooter.getParent() != null) {
                ((android.view.ViewGroup) mFooter.getParent()).removeView(mFooter);
            }
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Hidden until loading more begins.
            mFooter.setVisibility(GONE);
        }
    }

    /**
     * Cached after the first lookup; children after the first match are ignored.
     */
    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != mHeader && c != mFooter) {
                    mContent = c;
                    // A MATCH_PARENT child would take all the height and push the footer out.
                    // Height 0 with weight 1 makes it fill only the space left by the header and
                    // footer.
                    if (c.getLayoutParams() instanceof LayoutParams && ((LayoutParams) c.getLayoutParams()).height == LayoutParams.MATCH_PARENT) {
                        LayoutParams lp = (LayoutParams) c.getLayoutParams();
                        lp.height = 0;
                        lp.weight = 1;
                    }
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content();
    }

    private void setHeaderOffset(int top) {
        if (mHeader != null) {
            // Top padding is zeroed every time, so only the margin moves the header; e.g. -120
            // hides it and 0 shows it fully.
            mHeader.setPadding(mHeader.getPaddingLeft(), 0, mHeader.getPaddingRight(), mHeader.getPaddingBottom());
            LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
            lp.topMargin = top;
            mHeader.setLayoutParams(lp);
        }
    }

    public boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Shows the header and tells the delegate that refreshing begins. */
    public void beginRefreshing() {
        // A repeated call does not notify the delegate again.
        if (mState == State.REFRESHING) {
            return;
        }
        mState = State.REFRESHING;
        // Margin 0 shows the whole header.
        setHeaderOffset(0);
        if (mViewHolder != null) {
            mViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        // Also used to cancel a short pull: it resets to idle, hides the header and calls
        // onEndRefreshing even when no refresh ran.
        mState = State.IDLE;
        setHeaderOffset(-mHeaderHeight);
        if (mViewHolder != null) {
            mViewHolder.onEndRefreshing();
        }
    }

    /** Asks the delegate for more; when it takes the job the footer shows until endLoadingMore. */
    public void beginLoadingMore() {
        if (mLoadingMore || mState == State.REFRESHING || mDelegate == null || mViewHolder == null
                || !mViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        // If the delegate returns false nothing changes, so the next swipe up asks again.
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mLoadingMore = true;
            if (mFooter != null) {
                mFooter.setVisibility(VISIBLE);
            }
        }
    }

    public void endLoadingMore() {
        mLoadingMore = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Downward travel past the slop, with no refresh running and a holder set, while
                // the content is at its top (or absent) takes the gesture here; onTouchEvent then
                // handles the rest.
                if (dy > mTouchSlop && mState != State.REFRESHING && mViewHolder != null && (c == null || !c.canScrollVertically(-1))) {
                    return true;
                }
                // Upward travel past the slop at the content's end asks for more, but the gesture
                // stays with the children.
                if (dy < -mTouchSlop && c != null && !c.canScrollVertically(1)) {
                    beginLoadingMore();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no holder, or during a refresh, the default handling applies.
        if (mViewHolder == null || mState == State.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the following moves coming here when no child took the
                // touch.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Half the finger's travel and never negative; e.g. 300 px down gives 150, and
                // with a 120 px header the margin becomes 30, which means RELEASE_REFRESH.
                float pulled = Math.max(0, (ev.getY() - mDownY) / 2f);
                setHeaderOffset((int) (pulled - mHeaderHeight));
                // E.g. 150 / 120 passes 1.25 to the holder; a header of height 0 passes 1 instead
                // of dividing by zero.
                mViewHolder.handleScale(mHeaderHeight == 0 ? 1f : pulled / mHeaderHeight);
                State s = pulled >= mHeaderHeight ? State.RELEASE_REFRESH : State.PULL_DOWN;
                // The holder is told only when the state changes, not on every move.
                if (s != mState) {
                    mState = s;
                    if (s == State.RELEASE_REFRESH) {
                        mViewHolder.changeToReleaseRefresh();
                    } else {
                        mViewHolder.changeToPullDown();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The state is reset to IDLE first so that the REFRESHING guard in beginRefreshing
                // passes; a release short of the threshold hides the header again.
                if (mState == State.RELEASE_REFRESH) {
                    mState = State.IDLE;
                    beginRefreshing();
                } else {
                    endRefreshing();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

package com.zenletix.ui.cardstudy;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.ui.cardstudy.listener.OnSwipeRightListener;

/**
 * 卡片式效果.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Set once the first top-card animation runs, so later layout passes do not animate it again.
     */
    private boolean isScroll;
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private OnSwipeRightListener onSwipeRightListener;

    public CardLayoutManager(@NonNull RecyclerView mRecyclerView, @NonNull ItemTouchHelper mItemTouchHelper) {
        this.mRecyclerView = checkIsNull(mRecyclerView);
        this.mItemTouchHelper = checkIsNull(mItemTouchHelper);
    }

    public void setOnSwipeRightListener(OnSwipeRightListener onSwipeRightListener) {
        this.onSwipeRightListener = onSwipeRightListener;
    }

    /**
     * 检测是否为空.
     */
    private <T> T checkIsNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

    /**
     * Only the long-press message uses this handler, so it is the only "what" value handled.
     */
    private static int VIEW_LONG_CLICK = 1;

    private int itemCount;

    private Runnable mLongPressRunnable = new Runnable() {
        public void run() {
            Message message = new Message();
            message.what = VIEW_LONG_CLICK;
            handler.sendMessage(message);
        }
    };

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == VIEW_LONG_CLICK) {
                // No null check here, unlike the swipe-right path, so a long press with no
                // listener set throws.
                onSwipeRightListener.itemOnLongClickListener();
            }
            return false;
        }
    });

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        // X position recorded at ACTION_DOWN; every later move or up event measures dx from it.
        int x = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(v);
            // Movement past 20 pixels in either direction cancels the pending long press.
            int LONG_CLICK_OFFSETX = 20;
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                x = (int) event.getX();
                // The long press fires after 500 ms unless a move past the offset or the finger
                // lift removes it first.
                handler.postDelayed(mLongPressRunnable, 500);
            } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_MOVE) {
                int finalX = (int) event.getX();
                int dx = finalX - x;
                if (Math.abs(dx) > LONG_CLICK_OFFSETX) {
                    handler.removeCallbacks(mLongPressRunnable);
                }
                // A left drag starts a swipe only when more than one item exists, so the last card
                // cannot be swiped away.
                if (dx < -LONG_CLICK_OFFSETX && itemCount > 1) {
                    mItemTouchHelper.startSwipe(viewHolder);
                }
            } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                int finalX = (int) event.getX();
                int dx = finalX - x;
                handler.removeCallbacks(mLongPressRunnable);
                if (dx < -LONG_CLICK_OFFSETX && itemCount > 1) {
                    mItemTouchHelper.startSwipe(viewHolder);
                } else {
                    // A right drag on release calls the listener instead of swiping; checkIsNull
                    // throws if no listener is set.
                    if (dx > LONG_CLICK_OFFSETX) {
                        checkIsNull(onSwipeRightListener).swipeRightListener();
                    }
                }
            }

            // Always consumes the event, so the card's own click handling never sees the touch.
            return true;
        }
    };


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // 设置宽高为 WRAP_CONTENT.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Cards are added from the deepest position to position 0, so the top card is added last and
     * draws over the others.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 将视图分离放入scrap缓存中 防止RecyclerView重复初始化Item.
        detachAndScrapAttachedViews(recycler);
        // Saved for the touch listener, which uses it to block swiping when one item is left.
        itemCount = getItemCount();

        // 布局View逻辑(越靠后越小并向上堆叠).
        if (itemCount >  CardConfig.DEFAULT_SHOW_ITEM) {
            // 布局item
            for (int position = CardConfig.DEFAULT_SHOW_ITEM; position >= 0; position--) {
                // 根据postion获取View
                View view = recycler.getViewForPosition(position);
                addView(view);
                //测量child，在布局之前，调用它去测量每个child View的大小
                measureChildWithMargins(view, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                // 布局item
                layoutDecoratedWithMargins(view,
                        widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view),
                        heightSpace / 2 + getDecoratedMeasuredHeight(view)
                );
                // 设置Scale（越远越小）
                if (position == CardConfig.DEFAULT_SHOW_ITEM) {
                    // The deepest card uses position - 1, so it matches the card at depth 2 and
                    // sits hidden behind it.
                    view.setScaleX(1 - (position - 1) * CardConfig.DEFAULT_SCALE);
                    view.setScaleY(1 - (position - 1) * CardConfig.DEFAULT_SCALE);
                    // With a card 300 pixels high at depth 3, this gives 2 * 300 / -15 = -40, the
                    // same offset as depth 2.
                    view.setTranslationY((position - 1) * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                } else if (position > 0) {
                    view.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
                    view.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);
                    view.setTranslationY(position * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                } else {
                    if (!isScroll) {
                        isScroll = true;
                        // Passes the horizontal centre and the bottom edge of the top card.
                        onSwipeRightListener.animateView(view,
                                widthSpace / 2 + getDecoratedMeasuredWidth(view) / 2,
                                heightSpace / 2 + getDecoratedMeasuredHeight(view));
                    }
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setTranslationY(0);
                    // Only the top card gets the touch listener; the cards behind it do not react
                    // to touch.
                    view.setOnTouchListener(mOnTouchListener);
                }
            }
        } else {
            // A single card is laid out at full size with no entrance animation and no check of
            // isScroll.
            if(itemCount==1){
                 // 根据postion获取View
                View view = recycler.getViewForPosition(0);
                addView(view);
                //测量child，在布局之前，调用它去测量每个child View的大小
                measureChildWithMargins(view, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                layoutDecoratedWithMargins(view,
                        widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view),
                        heightSpace / 2 + getDecoratedMeasuredHeight(view)
                );
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
                view.setOnTouchListener(mOnTouchListener);
            }else{
                // With two or three items every card is laid out; with zero items the loop does
                // nothing.
                for (int position = itemCount - 1; position >= 0; position--) {
                    // 根据postion获取View
                    View view = recycler.getViewForPosition(position);
                    addView(view);
                    //测量child，在布局之前，调用它去测量每个child View的大小
                    measureChildWithMargins(view, 0, 0);
                    int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                    int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                    layoutDecoratedWithMargins(view,
                            widthSpace / 2, heightSpace / 2,
                            widthSpace / 2 + getDecoratedMeasuredWidth(view),
                            heightSpace / 2 + getDecoratedMeasuredHeight(view)
                    );
                    if(position>0){
                        view.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
                        view.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);
                        view.setTranslationY(position * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
                    }else{
                        if (!isScroll) {
                            isScroll = true;
                            onSwipeRightListener.animateView(view,
                                    widthSpace / 2 + getDecoratedMeasuredWidth(view) / 2,
                                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
                        }
                        view.setScaleX(1);
                        view.setScaleY(1);
                        view.setTranslationY(0);
                        view.setOnTouchListener(mOnTouchListener);
                    }
                }
            }
        }
    }
}

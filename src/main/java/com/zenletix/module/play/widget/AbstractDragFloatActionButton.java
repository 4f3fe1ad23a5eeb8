/*
 * All three constructors end in the three-argument one, which inflates getLayoutId() into this
 * layout and passes the result to renderView. onTouchEvent then moves the view by the finger's
 * screen-coordinate steps, kept inside the parent, and on release animates only x to the parent's
 * left or right edge.
 */
package com.zenletix.module.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A floating button that the finger drags within its parent; let go, it moves to the nearer side.
 * A subclass gives its layout (getLayoutId) and wires the inflated views (renderView).
 */
public abstract class AbstractDragFloatActionButton extends RelativeLayout {

    /**
     * The finger's last raw screen coordinates; raw values are used because view-relative ones
     * shift as the view itself moves.
     */
    private float lastX, lastY;

    public AbstractDragFloatActionButton(Context context) {
        this(context, null);
    }

    public AbstractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and renderView run inside the constructor, before a subclass's own field
        // initialisers, so neither may rely on subclass fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        renderView(view);
    }

    public abstract int getLayoutId();

    public abstract void renderView(View floatLayout);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                if (parent != null) {
                    // Clamped to 0 through parent width minus own width: with parent 1080, width
                    // 120 and x 1000, a move of 100 gives 960.
                    float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + rawX - lastX));
                    float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + rawY - lastY));
                    setX(x);
                    setY(y);
                }
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewGroup group = (ViewGroup) getParent();
                if (group != null) {
                    // The side is chosen by the view's centre: x 300 and width 120 give a centre
                    // of 360, left of 540 in a 1080-wide parent, so it slides to 0.
                    boolean left = getX() + getWidth() / 2f < group.getWidth() / 2f;
                    animate().x(left ? 0 : group.getWidth() - getWidth()).setDuration(200).start();
                }
                break;
        }
        // Every event is consumed, so the move and up events keep arriving after the down.
        return true;
    }
}

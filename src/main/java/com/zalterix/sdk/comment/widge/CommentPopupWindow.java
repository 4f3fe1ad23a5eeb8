package com.zalterix.sdk.comment.widge;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.comment.R;

/**
 * Popup anchored below a comment with copy and an optional delete item. The listener must be set
 * before any item is tapped.
 */
public class CommentPopupWindow implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private onPopupItemClickListener popupItemClickListener;

    /**
     * @param hasDelete 是否有删除按钮
     */
    public void showPopupWindow(View anchorView, boolean hasDelete) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.comment_popup, null);
        // Measuring with UNSPECIFIED lets the popup take the content's natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);

        contentView.findViewById(R.id.sub_comment_copy).setOnClickListener(this);
        TextView delete = contentView.findViewById(R.id.sub_comment_delete);
        View line = contentView.findViewById(R.id.sub_comment_line);
        if (hasDelete) {
            delete.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
        } else {
            delete.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Runs once after layout, when isAboveAnchor and screen positions are known. Removing the
        // listener stops it from running on later layouts.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(mPopupWindow, contentView, anchorView);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // On older platform versions, outside taps dismiss the popup only when a background
        // drawable is set.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // Not focusable, so the window underneath keeps key and input focus.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go through normal dispatch.
                return false;
            }
        });
        mPopupWindow.showAsDropDown(anchorView);
    }

    private void autoAdjustArrowPos(PopupWindow mPopupWindow, View contentView, View anchorView) {
        View upArrow = contentView.findViewById(R.id.comment_up_arrow);
        View downArrow = contentView.findViewById(R.id.comment_down_arrow);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        anchorView.getLocationOnScreen(location);
        // Only one arrow shows. The up arrow shows when the popup drops below the anchor, and the
        // down arrow when it is flipped above it.
        upArrow.setVisibility(mPopupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(mPopupWindow.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.sub_comment_copy) {
            // 0 means copy and 1 means delete, matching the listener's documentation. There is no
            // null check, so the listener must be set first.
            popupItemClickListener.onPopupItemClickListener(0);
        } else if (id == R.id.sub_comment_delete) {
            popupItemClickListener.onPopupItemClickListener(1);
        }
        // Any item tap closes the popup and drops it. Each showPopupWindow call builds a new one.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setPopupItemClickListener(onPopupItemClickListener popupItemClickListener) {
        this.popupItemClickListener = popupItemClickListener;
    }

    /**
     * This can be called when nothing is shown. Afterwards the instance can show again.
     */
    public void destroy() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (null != mPopupWindow) {
            mPopupWindow = null;
        }
    }

    public interface onPopupItemClickListener {
        /**
         * @param item 0:复制
         *             1:删除
         */
        void onPopupItemClickListener(int item);
    }
}

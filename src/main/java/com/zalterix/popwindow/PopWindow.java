package com.zalterix.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalterix.popwindow.viewinterface.IPopDismissListener;

/**
 * A pop-up that covers the screen with the view set by setView; it closes on back or on
 * dismiss(), and then tells its dismiss listener.
 */
public class PopWindow {
    private PopupWindow popupWindow;
    private View view;
    private IPopDismissListener dismissListener;

    /** The pop-up of the given screen. */
    public PopWindow(Context context) {
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setDismissListener(IPopDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Shows the view over the window that holds parent. */
    public void show(View parent) {
        if (view == null || parent == null || isShowing()) return;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                if (dismissListener != null) dismissListener.popDismiss();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) popupWindow.dismiss();
    }
}

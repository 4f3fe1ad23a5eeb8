/*
 * A focusable drop-down popup inflated from its layout. Its two menu rows share one click handler
 * that closes the popup and then passes the clicked view to the listener given with the latest
 * showAsDropDown call.
 */
package com.zalterix.sdk.course.download.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalterix.sdk.course.download.R;

/**
 * Menu of the download screen's edit button: delete cached items (R.id.linear_delete) or clear
 * the whole cache (R.id.linear_clear_cache). A click closes the menu and goes to the listener.
 */
public class PopEidteDownloadMenu extends PopupWindow {
    private final View contentView;
    private OnPopEidteDownloadMenuClickListener listener;

    public interface OnPopEidteDownloadMenuClickListener {
        void onClick(View v);
    }

    public PopEidteDownloadMenu(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.sdk_download_pop_edit_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView = getContentView();
        setOutsideTouchable(true);
        // A transparent background together with outside touchability lets a touch outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        // The popup is dismissed before the listener runs, and the listener tells the two rows
        // apart by the clicked view's id.
        View.OnClickListener click = v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        };
        contentView.findViewById(R.id.linear_delete).setOnClickListener(click);
        contentView.findViewById(R.id.linear_clear_cache).setOnClickListener(click);
    }

    public void showAsDropDown(View anchor, OnPopEidteDownloadMenuClickListener listener) {
        this.listener = listener;
        showAsDropDown(anchor);
    }
}

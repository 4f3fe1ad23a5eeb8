/*
 * Inflates its own layout, finds the three rows and marks row 0 as chosen during construction, so
 * selectState starts at 0. A row's index in rows is its sort number, so the order recommend, hot,
 * new must be kept. onClick passes the tapped view to the listener, not an index, so a listener
 * reads the choice through getSelectState, which onClick updates before calling the listener.
 */
package com.zenletix.module.xuanke.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenletix.R;

/**
 * The sort choice of the xuanke square, dropped down from the toolbar: recommended (0), hot (1)
 * or new (2). A tap selects the row, tells the listener and closes the popup.
 */
public class SelectClassiPopWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    private final View[] rows;
    private int selectState;
    private OnItemClickListener onItemClickListener;

    public SelectClassiPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_classi, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable and the focusable flag passed to super, this lets a
        // touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View content = getContentView();
        rows = new View[]{content.findViewById(R.id.layout_recommend), content.findViewById(R.id.layout_hot),
                content.findViewById(R.id.layout_new)};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
        setType(0);
    }

    /** Marks the row of the given sort as chosen. */
    public void setType(int type) {
        // A type outside 0 to 2 is stored as it is but selects no row.
        selectState = type;
        for (int i = 0; i < rows.length; i++) {
            rows[i].setSelected(i == type);
        }
    }

    public int getSelectState() {
        return selectState;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == v) {
                setType(i);
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClick(v);
        }
        dismiss();
    }
}

/*
 * Inflates the empty-state layout once and fills it from resource ids, where 0 keeps the layout's
 * own picture and hides the text line; callers take the result from getEmptyView and place it
 * themselves.
 */
package com.zalterix.base.frame.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.base.frame.R;

/**
 * The "nothing here" view of a list: a picture and, when given (not 0), a line of text.
 */
public class BaseEmptyView {

    private final View emptyView;

    public BaseEmptyView(Context context, ViewGroup parent, int imageRes, int textRes) {
        // Passing the parent with attach set to false gives the view the parent's layout params
        // without adding it, so the caller adds it, for example as a list's empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.base_view_empty, parent, false);
        ImageView image = emptyView.findViewById(R.id.base_empty_image);
        TextView text = emptyView.findViewById(R.id.base_empty_text);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        if (textRes != 0) {
            text.setText(textRes);
        } else {
            text.setVisibility(View.GONE);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }
}

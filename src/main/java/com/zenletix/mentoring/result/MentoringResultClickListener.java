package com.zenletix.mentoring.result;

import android.view.View;

/**
 * Bound to the layout as its click handler, which dispatches on the view id.
 */
public interface MentoringResultClickListener {
    void onItemClick(View view);
}

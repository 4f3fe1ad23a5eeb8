package com.zenletix.module.index.listener;

import android.view.View;

/**
 * Clicks of the study home's head (its shortcut items and the continue-study bar), bound in
 * fragment_new_index and fragment_study_head; NewIndexFragment answers them.
 */
public interface NewIndexHeadListener {

    /** A head item was tapped; the view tells which. */
    void onHeadItemClick(View view);

    /** The continue-study bar was tapped: open the course last studied. */
    void onContinueStudyClick();

    /** The continue-study bar's close button was tapped: hide the bar. */
    void onContinueStudyCloseClick();
    /** The birthday icon of the head was tapped. */
    void onBirthdayClick(View view);
}

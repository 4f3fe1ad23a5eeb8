/*
 * One callback serves every header item, so implementers branch on the view they get.
 */
package com.zenletix.mentoring.listener;

import android.view.View;

/**
 * Clicks in the header of the mentoring detail screens (back, more, the tabs), bound from their
 * layouts; the view tells which item was tapped.
 */
public interface HeadListener {
    void onHeadItemClick(View v);
}
